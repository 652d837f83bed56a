/*
 * Shows Location4 records in a RecyclerView as single-text rows holding each record's level-4
 * name, and passes row taps to an optional RecyclerViewListener. The adapter keeps the caller's
 * list by reference and only reads it. Binding stores the row position as a tag on both the label
 * and the row view. The holder's click handler reads that tag back and looks the record up in
 * whatever list is current at tap time.
 */
package sge.aladdin.cmms.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import sge.aladdin.cmms.R;
import sge.aladdin.cmms.database.entity.realm.Location4;
import sge.aladdin.cmms.ui.interfaces.RecyclerViewListener;

/**
 * Adapter class
 *
 */
public class AdapterLocation4 extends RecyclerView.Adapter<AdapterLocation4.ViewHolder> {

    private Context context;
    private List<Location4> location4List;
    private RecyclerViewListener<ViewHolder, Location4> listener;

    public AdapterLocation4(Context context) {
        init(context, null);
    }

    public AdapterLocation4(Context context, List<Location4> locationList) {
        init(context, locationList);
    }

    private void init(Context context, List<Location4> location4List) {
        this.context = context;
        setLocation4List(location4List);
    }

    public List<Location4> getLocation4List() {
        return location4List;
    }

    /**
     * Only the reference is replaced and nothing is notified, so an attached RecyclerView keeps
     * its old rows until the caller calls a notify method.
     */
    public void setLocation4List(List<Location4> location4List) {
        this.location4List = location4List;
    }

    /**
     * Optional; while it is null, taps are ignored.
     */
    public void setListener(RecyclerViewListener<ViewHolder, Location4> listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before any data is set.
        return location4List == null ? 0 : location4List.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_simple_textview, viewGroup, false);
        // i is the view type, not a position; with no getItemViewType override it is always 0.
        return new ViewHolder(view, i);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        // The tag is written on every bind so that a recycled holder reports its new position, not
        // the one it first showed.
        viewHolder.setTag(i);
        Location4 location4 = location4List.get(i);
        viewHolder.label.setText(location4.getLocationLevel4Name());
    }


    /**
     * Class of view-holder to save and get data in each item
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView label;

        public ViewHolder(View itemView, int tag) {
            super(itemView);
            label = (TextView) itemView.findViewById(R.id.label);

            // Taps are caught on the label only, not on the whole row.
            label.setOnClickListener(this);
        }

        private int getTag() {
            // Reads the label's tag first and then the row's, and returns -1 when neither holds an
            // Integer, meaning the holder has not been bound.
            if (label.getTag() != null && label.getTag() instanceof Integer)
                return (Integer) label.getTag();
            else if (itemView.getTag() != null && itemView.getTag() instanceof Integer)
                return (Integer) itemView.getTag();

            return -1;
        }

        private void setTag(int i) {
            label.setTag(i);
            itemView.setTag(i);
        }

        @Override
        public void onClick(View view) {
            int i = getTag();
            // The index is resolved against location4List when the tap happens, so the listener
            // gets the record at that position in the current list.
            if (i > -1 && listener != null) {
                listener.onItemClick(i, view, this, location4List.get(i));
            }
        }
    }

}
