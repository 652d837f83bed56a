/*
 * Lists Manufacturer records in a RecyclerView, each row a single label showing the manufacturer
 * name, and forwards taps to an optional RecyclerViewListener together with the tapped record. The
 * list is held by reference and may be null, which counts as empty. onBindViewHolder tags each
 * holder with its position. ViewHolder.onClick turns that tag back into an index into
 * manufacturerList, so binding must run before a tap can reach the listener.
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
import sge.aladdin.cmms.database.entity.realm.Manufacturer;
import sge.aladdin.cmms.ui.interfaces.RecyclerViewListener;

/**
 * Adapter used to display list of manufacturers
 *
 */
public class AdapterManufacturer extends RecyclerView.Adapter<AdapterManufacturer.ViewHolder> {

    private Context context;
    private List<Manufacturer> manufacturerList;
    private RecyclerViewListener<ViewHolder, Manufacturer> listener;


    public AdapterManufacturer(Context context) {
        init(context, null);
    }

    public AdapterManufacturer(Context context, List<Manufacturer> manufacturerList) {
        init(context, manufacturerList);
    }

    private void init(Context context, List<Manufacturer> manufacturerList) {
        this.context = context;
        setManufacturerList(manufacturerList);
    }

    public List<Manufacturer> getManufacturerList() {
        return manufacturerList;
    }

    /**
     * Stores the new reference without notifying the RecyclerView; the caller must refresh the
     * view after calling this on an attached adapter.
     */
    public void setManufacturerList(List<Manufacturer> manufacturerList) {
        this.manufacturerList = manufacturerList;
    }

    /**
     * A null listener makes every tap a no-op.
     */
    public void setListener(RecyclerViewListener<ViewHolder, Manufacturer> listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Null stands for no data yet and yields zero rows instead of failing.
        return manufacturerList == null ? 0 : manufacturerList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_simple_textview, viewGroup, false);
        // The int passed here is the view type, which is 0 because getItemViewType is not
        // overridden.
        return new ViewHolder(view, i);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        // Setting the position on each bind keeps recycled holders pointing at the row they
        // currently show.
        viewHolder.setTag(i);
        Manufacturer manufacturer = manufacturerList.get(i);
        viewHolder.label.setText(manufacturer.getManufacturerName());
    }


    /**
     * Class of view-holder to save and get data in each item
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView label;

        public ViewHolder(View itemView, int tag) {
            super(itemView);
            label = (TextView) itemView.findViewById(R.id.label);

            // Only the label view receives the click listener.
            label.setOnClickListener(this);
        }

        private int getTag() {
            // The label tag takes precedence over the row tag. -1 is returned when no Integer tag
            // is present, and onClick treats that as unbound.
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
            // The index is looked up in manufacturerList at click time, so the listener gets the
            // entry now at that position.
            if (i > -1 && listener != null) {
                listener.onItemClick(i, view, this, manufacturerList.get(i));
            }
        }
    }

}
