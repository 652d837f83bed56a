/*
 * Offers a fixed menu of two attachment sources, camera and file, as RecyclerView rows that each
 * show an icon and a label. The labels array is the whole data set, and the icon comes from the
 * label text. The adapter tags each row with its position when binding. A tap on a row reads that
 * tag back and hands the index and the label string to the listener, which decides what to do.
 */
package sge.aladdin.cmms.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import sge.aladdin.cmms.R;
import sge.aladdin.cmms.ui.interfaces.RecyclerViewListener;

public class AdapterNewAttachment extends RecyclerView.Adapter<AdapterNewAttachment.ViewHolder> {

    private Context context;
    /**
     * The order here sets row order, and the label text is both displayed and passed to the
     * listener on tap.
     */
    private final String[] labels = {"Open Camera", "Pick File"};
    private RecyclerViewListener<ViewHolder, String> recyclerViewListener;

    public AdapterNewAttachment(Context context) {
        init(context, null);
    }

    public AdapterNewAttachment(Context context, RecyclerViewListener<ViewHolder, String> recyclerViewListener) {
        init(context, recyclerViewListener);
    }

    /**
     * The listener may be null here and set later through setRecyclerViewListener.
     */
    private void init(Context context, RecyclerViewListener<ViewHolder, String> recyclerViewListener) {
        this.context = context;
        setRecyclerViewListener(recyclerViewListener);
    }

    public void setRecyclerViewListener(RecyclerViewListener<ViewHolder, String> recyclerViewListener) {
        this.recyclerViewListener = recyclerViewListener;
    }

    @Override
    public int getItemCount() {
        // labels is a final two-element array, so this returns 2.
        return labels == null ? 0 : labels.length;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflates with the adapter's own context rather than the parent's.
        View view = LayoutInflater.from(context).inflate(R.layout.item_new_attachment_option, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        viewHolder.setTag(i);
        // The icon is chosen by a case-insensitive "camera" match on the label: "Open Camera"
        // lowercases to "open camera" and gets the camera icon, while "Pick File" gets the file
        // icon.
        viewHolder.icon.setImageResource(labels[i].toLowerCase().contains("camera") ? R.drawable.new_attachment_camera : R.drawable.new_attachment_file);
        viewHolder.text.setText(labels[i]);
    }


    /**
     * Class of view-holder to save and get data in each item
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView icon;
        private TextView text;

        public ViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.icon);
            text = (TextView) itemView.findViewById(R.id.text);

            // The whole row is clickable, not just the text.
            itemView.setOnClickListener(this);
        }

        private int getTag() {
            if (itemView.getTag() != null && itemView.getTag() instanceof Integer)
                return (Integer) itemView.getTag();

            return -1;
        }

        private void setTag(int i) {
            itemView.setTag(i);
        }

        @Override
        public void onClick(View view) {
            int i = getTag();
            // The bounds check keeps a stray tag from indexing past the two labels, and -1 means
            // the holder was never bound.
            if (i > -1 && labels.length > i && recyclerViewListener != null) {
                recyclerViewListener.onItemClick(i, view, this, labels[i]);
            }
        }
    }

}
