/*
 * Shows a list of spare part entries in a RecyclerView, one inflated row per entry with number,
 * name, inventory name, rate, ordered quantity and quantity on hand. The adapter holds the list
 * and an optional click listener, both replaceable through setters and read at bind or click time.
 * Each bind stores the row's position as the item view's tag, and the inner holder's click handler
 * reads that tag back to look up the entry and pass it to the listener.
 */
package sge.aladdin.cmms.ui.adapters.manager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.text.MessageFormat;
import java.util.List;

import sge.aladdin.cmms.R;
import sge.aladdin.cmms.database.entity.realm.SparePartListItem;
import sge.aladdin.cmms.ui.interfaces.RecyclerViewListener;

public class AdapterManagerAssetSpareParts extends RecyclerView.Adapter<AdapterManagerAssetSpareParts.ViewHolder> {
    /**
     * Used only to get a LayoutInflater for new rows.
     */
    private Context context;
    private List<SparePartListItem> listItems;
    private RecyclerViewListener<AdapterManagerAssetSpareParts.ViewHolder, SparePartListItem> recyclerViewListener;

    public AdapterManagerAssetSpareParts(Context context) {
        this.init(context, null, null);
    }

    public AdapterManagerAssetSpareParts(Context context, List<SparePartListItem> list) {
        this.init(context, list, null);
    }

    public AdapterManagerAssetSpareParts(Context context, List<SparePartListItem> list, RecyclerViewListener<AdapterManagerAssetSpareParts.ViewHolder, SparePartListItem> recyclerViewListener) {
        this.init(context, list, recyclerViewListener);
    }

    /**
     * Shared by all three constructors; a null list leaves the adapter empty and a null listener
     * leaves rows unclickable, since getItemCount and onClick both check for null.
     */
    private void init(Context context, List<SparePartListItem> list, RecyclerViewListener<AdapterManagerAssetSpareParts.ViewHolder, SparePartListItem> recyclerViewListener) {
        this.context = context;
        this.setListItems(list);
        this.setRecyclerViewListener(recyclerViewListener);
    }

    public List<SparePartListItem> getListItems() {
        return listItems;
    }

    /**
     * Stores the reference as given and does not notify the RecyclerView, so after replacing the
     * list the caller has to trigger a refresh such as notifyDataSetChanged.
     */
    public void setListItems(List<SparePartListItem> listItems) {
        this.listItems = listItems;
    }

    public void setRecyclerViewListener(RecyclerViewListener<AdapterManagerAssetSpareParts.ViewHolder, SparePartListItem> recyclerViewListener) {
        this.recyclerViewListener = recyclerViewListener;
    }

    @Override
    public int getItemCount() {
        return this.listItems == null ? 0 : this.listItems.size();
    }

    @NonNull
    @Override
    public AdapterManagerAssetSpareParts.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params
        // while leaving attachment to the RecyclerView.
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_manager_asset_details_spare_part, parent, false);
        return new AdapterManagerAssetSpareParts.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterManagerAssetSpareParts.ViewHolder adptHolder, int position) {
        // The position is saved first so that a later click on this recycled row maps to the entry
        // it now shows rather than the one it showed before.
        adptHolder.setTag(position);

        SparePartListItem listItem = this.listItems.get(position);
        adptHolder.number.setText(listItem.getSparePartNumber());
        adptHolder.name.setText(listItem.getSparePartName());
        adptHolder.type.setText(listItem.getInventoryName());
        // MessageFormat turns numeric values into text with the default locale's grouping, so
        // 1234.5 shows as 1,234.5 under a US locale.
        adptHolder.cost.setText(MessageFormat.format("{0}", listItem.getEstimatedRate()));
        adptHolder.qty.setText(MessageFormat.format("{0}", listItem.getOrderQty()));
        adptHolder.stock.setText(MessageFormat.format("{0}", listItem.getActualQOHand()));
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView number;
        private TextView name;
        private TextView type;
        private TextView cost;
        private TextView qty;
        private TextView stock;

        private ViewHolder(View itemView) {
            super(itemView);
            this.number = itemView.findViewById(R.id.value_asset_sp_number);
            this.name = itemView.findViewById(R.id.value_asset_sp_name);
            this.type = itemView.findViewById(R.id.value_asset_sp_type);
            this.cost = itemView.findViewById(R.id.value_asset_sp_cost);
            this.qty = itemView.findViewById(R.id.value_asset_sp_qty);
            this.stock = itemView.findViewById(R.id.value_asset_sp_stock);
            itemView.setOnClickListener(this);
        }

        /**
         * Returns -1 when the view carries no Integer tag, which is the case before the first
         * bind; onClick treats that as no position.
         */
        private int getTag() {
            return (this.itemView.getTag() != null && this.itemView.getTag() instanceof Integer) ?
                    (int) this.itemView.getTag() : -1;
        }

        private void setTag(int tag) {
            this.itemView.setTag(tag);
        }

        @Override
        public void onClick(View v) {
            int tag = this.getTag();
            // Being an inner class, the holder reads the adapter's current listener and list at
            // tap time, so a listener set after rows exist still receives clicks.
            if (tag > -1 && recyclerViewListener != null) {
                SparePartListItem listItem = listItems.get(tag);
                recyclerViewListener.onItemClick(tag, v, this, listItem);
            }
        }
    }
}
