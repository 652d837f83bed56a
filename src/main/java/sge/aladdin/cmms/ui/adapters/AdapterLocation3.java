/*
 * A RecyclerView adapter that lists Location3 entries as single text rows showing each entry's
 * level-3 name, one row per list item. Binding records the position on both the label and the row
 * view. The label's click handler recovers that position and passes it, with the clicked view, the
 * holder and the Location3 at that index, to the listener set through setListener.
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
import sge.aladdin.cmms.database.entity.realm.Location3;
import sge.aladdin.cmms.ui.interfaces.RecyclerViewListener;

public class AdapterLocation3 extends RecyclerView.Adapter<AdapterLocation3.ViewHolder>{

    private Context context;
    private List<Location3> location3List;
    private RecyclerViewListener<ViewHolder, Location3> listener;

    public AdapterLocation3(Context context) {
        init(context, null);
    }

    public AdapterLocation3(Context context, List<Location3> location3List) {
        init(context, location3List);
    }

    private void init(Context context, List<Location3> location3List) {
        this.context = context;
        setLocation3List(location3List);
    }

    public List<Location3> getLocation3List() {
        return location3List;
    }

    /**
     * The adapter keeps this exact reference and is not notified here, so the caller must refresh
     * it after a change.
     */
    public void setLocation3List(List<Location3> location3List) {
        this.location3List = location3List;
    }

    public void setListener(RecyclerViewListener<ViewHolder, Location3> listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, giving zero rows.
        return location3List == null ? 0 : location3List.size();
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

        // Both tags hold the position so getTag can read whichever view has one.
        viewHolder.setTag(position);

        Location3 location = location3List.get(position);

        viewHolder.label.setText(location.getLocationLevel3Name());
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView label;

        public ViewHolder(@NonNull View itemView, int viewType) {
            super(itemView);

            label = itemView.findViewById(R.id.label);
            // Only the label is clickable here; taps elsewhere on the row are not reported.
            label.setOnClickListener(this);
        }

        private int getTag() {
            if (label.getTag() != null && label.getTag() instanceof Integer) {
                return (int) label.getTag();
            } else if (itemView.getTag() != null && itemView.getTag() instanceof Integer) {
                return (int) itemView.getTag();
            } else {
                // No Integer tag on either view yet means the holder is unbound, signalled by -1.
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

            // Clicks on an unbound holder or with no listener are ignored; otherwise the Location3
            // at the stored position is passed on.
            if (tag > -1 && listener != null) {
                listener.onItemClick(tag, v, this, location3List.get(tag));
            }
        }
    }
}
