/*
 * Presents spare parts as bordered cards in a RecyclerView, showing part number, name, inventory
 * name and three quantities with two decimals, and supports paged loading. Each bind writes the
 * row's position into the item view's tag. A click handler in the holder uses that tag to fetch
 * the part for the click listener, and onViewAttachedToWindow compares it with the last index to
 * ask the LoadMoreListener for more data.
 */
package sge.aladdin.cmms.ui.adapters.manager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Locale;

import sge.aladdin.cmms.R;
import sge.aladdin.cmms.constants.Constants;
import sge.aladdin.cmms.database.entity.realm.SparePart;
import sge.aladdin.cmms.ui.interfaces.LoadMoreListener;
import sge.aladdin.cmms.ui.interfaces.RecyclerViewListener;
import sge.aladdin.cmms.utils.Validator;

public class AdapterManagerInventorySparePart extends RecyclerView.Adapter<AdapterManagerInventorySparePart.ViewHolder> {
    private Context context;
    private List<SparePart> sparePartList;
    private RecyclerViewListener<AdapterManagerInventorySparePart.ViewHolder, SparePart> recyclerViewListener;
    /**
     * Optional; while null, reaching the end of the list triggers nothing.
     */
    private LoadMoreListener loadMoreListener;

    public AdapterManagerInventorySparePart(Context context) {
        this.init(context, null, null);
    }

    public AdapterManagerInventorySparePart(Context context, List<SparePart> sparePartList) {
        this.init(context, sparePartList, null);
    }

    public AdapterManagerInventorySparePart(Context context, List<SparePart> sparePartList, RecyclerViewListener<AdapterManagerInventorySparePart.ViewHolder, SparePart> recyclerViewListener) {
        this.init(context, sparePartList, recyclerViewListener);
    }

    /**
     * The load-more listener is not part of this setup and has to be set separately through
     * setLoadMoreListener.
     */
    private void init(Context context, List<SparePart> sparePartList, RecyclerViewListener<AdapterManagerInventorySparePart.ViewHolder, SparePart> recyclerViewListener) {
        this.context = context;
        this.setSparePartList(sparePartList);
        this.setRecyclerViewListener(recyclerViewListener);
    }

    public List<SparePart> getSparePartList() {
        return sparePartList;
    }

    /**
     * Replaces the reference only; the RecyclerView is not notified, so the caller must refresh
     * it, including after appending a loaded page.
     */
    public void setSparePartList(List<SparePart> sparePartList) {
        this.sparePartList = sparePartList;
    }

    public void setRecyclerViewListener(RecyclerViewListener<AdapterManagerInventorySparePart.ViewHolder, SparePart> recyclerViewListener) {
        this.recyclerViewListener = recyclerViewListener;
    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    @Override
    public int getItemCount() {
        return this.sparePartList == null ? 0 : this.sparePartList.size();
    }

    @NonNull
    @Override
    public AdapterManagerInventorySparePart.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_manager_inventory_spare_part, parent, false);
        return new AdapterManagerInventorySparePart.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterManagerInventorySparePart.ViewHolder adptHolder, int position) {
        // Set before anything else because both the click handler and the load-more check depend
        // on this tag.
        adptHolder.setTag(position);

        SparePart sparePart = this.sparePartList.get(position);
        // A part number that Validator.isNullEmpty flags is shown as N/A instead of an empty
        // field.
        adptHolder.partNo.setText(Validator.isNullEmpty(sparePart.getSparePartNumber()) ? "N/A" : sparePart.getSparePartNumber());
        adptHolder.partName.setText(sparePart.getSparePartName());
        adptHolder.inventoryType.setText(sparePart.getInventoryName());
        // Locale.US fixes the decimal point and the .2 precision gives two decimals without
        // grouping, so 1234.5 shows as 1234.50 on any device locale.
        adptHolder.orderQuantity.setText(String.format(Locale.US,"%#.2f", sparePart.getOrderQuantity()));
        adptHolder.threshold.setText(String.format(Locale.US,"%#.2f", sparePart.getMinQuantity()));
        adptHolder.stockOn.setText(String.format(Locale.US,"%#.2f", sparePart.getActualQuantityOnHand()));

        Constants.setCardBorderColor(this.context, adptHolder.parent);
    }

    /**
     * Uses the tag from the last bind to tell whether the final entry just came onto the screen:
     * with 20 parts, attaching the row tagged 19 calls loadMore. It fires each time that row is
     * reattached, so the listener can get repeated calls until the list grows.
     */
    @Override
    public void onViewAttachedToWindow(@NonNull ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Any exception here, including one thrown by loadMore, is printed and swallowed so the
        // attach callback still completes.
        try {
            int tag = holder.getTag();
            if (tag == getItemCount() - 1 && loadMoreListener != null){
                loadMoreListener.loadMore();
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private RelativeLayout parent;
        private TextView partNo;
        private TextView partName;
        private TextView inventoryType;
        private TextView orderQuantity;
        private TextView threshold;
        private TextView stockOn;

        private ViewHolder(View itemView) {
            super(itemView);
            // Root layout of the card, passed to Constants.setCardBorderColor on each bind.
            this.parent = itemView.findViewById(R.id.parent);
            this.partNo = itemView.findViewById(R.id.value_part_no);
            this.partName = itemView.findViewById(R.id.value_part_name);
            this.inventoryType = itemView.findViewById(R.id.value_inventory_type);
            this.orderQuantity = itemView.findViewById(R.id.value_order_quantity);
            this.threshold = itemView.findViewById(R.id.value_threshold);
            this.stockOn = itemView.findViewById(R.id.value_stock_on);
            itemView.setOnClickListener(this);
        }

        /**
         * Returns -1 until the holder has been bound and tagged with an Integer position.
         */
        private int getTag() {
            return (itemView.getTag() != null && itemView.getTag() instanceof Integer) ?
                    (int) itemView.getTag() : -1;
        }

        private void setTag(int tag) {
            itemView.setTag(tag);
        }

        @Override
        public void onClick(View v) {
            int tag = this.getTag();
            // Ignores never-bound rows and a missing listener; the list is read at tap time, so it
            // reflects the latest setSparePartList call.
            if (tag > -1 && recyclerViewListener != null) {
                SparePart sparePart = sparePartList.get(tag);
                recyclerViewListener.onItemClick(tag, v, this, sparePart);
            }
        }
    }
}
