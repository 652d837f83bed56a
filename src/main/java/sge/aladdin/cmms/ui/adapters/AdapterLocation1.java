/*
 * A RecyclerView adapter that lists Location1 entries as single text rows showing each entry's
 * level-1 name, one row per list item with no header. onBindViewHolder writes the position into
 * both the label's tag and the row's tag. A click on the label reads that position back and passes
 * it, the view, the holder and the matching Location1 to the listener set through setListener.
 */
package sge.aladdin.cmms.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import sge.aladdin.cmms.R;
import sge.aladdin.cmms.database.entity.realm.Location1;
import sge.aladdin.cmms.ui.interfaces.RecyclerViewListener;

public class AdapterLocation1 extends RecyclerView.Adapter<AdapterLocation1.ViewHolder>{

    private Context context;
    private List<Location1> location1List;
    private RecyclerViewListener<ViewHolder, Location1> listener;

    public AdapterLocation1(Context context) {
        init(context, null);
    }

    public AdapterLocation1(Context context, List<Location1> location1List) {
        init(context, location1List);
    }

    private void init(Context context, List<Location1> location1List) {
        this.context = context;
        setLocation1List(location1List);
    }

    public List<Location1> getLocation1List() {
        return location1List;
    }

    /**
     * Stores the reference as given without notifying the adapter, so the caller must refresh it
     * after a change.
     */
    public void setLocation1List(List<Location1> location1List) {
        this.location1List = location1List;
    }

    public void setListener(RecyclerViewListener<ViewHolder, Location1> listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder is never asked to read from it.
        return location1List == null ? 0 : location1List.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_simple_textview,
                parent, false);
        return new ViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {

        // The position is written to both views; getTag reads the label first and then the row.
        viewHolder.setTag(position);

        Location1 location = location1List.get(position);

        viewHolder.label.setText(location.getLocationLevel1Name());
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView label;

        public ViewHolder(@NonNull View itemView, int viewType) {
            super(itemView);

            label = itemView.findViewById(R.id.label);

            // Only the label listens for clicks, so taps on the row outside the label are not
            // reported.
            label.setOnClickListener(this);
        }

        private int getTag() {
            if (label.getTag() != null && label.getTag() instanceof Integer) {
                return (int) label.getTag();
            } else if (itemView.getTag() != null && itemView.getTag() instanceof Integer) {
                return (int) itemView.getTag();
            } else {
                // -1 means the holder has not been bound yet.
                return -1;
            }
        }

        private void setTag(int tag) {
            label.setTag(tag);
            itemView.setTag(tag);
        }

        @Override
        public void onClick(View v) {

            int tag = getTag();

            // Unbound holders are ignored; the item is taken from the list at the stored position.
            if (tag > -1 && listener != null) {
                listener.onItemClick(tag, v, this, location1List.get(tag));
            }
        }
    }
}
