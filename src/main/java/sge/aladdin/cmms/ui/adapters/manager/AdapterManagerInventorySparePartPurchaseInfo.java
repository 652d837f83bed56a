/*
 * Lists purchase records of a spare part as bordered cards in a RecyclerView, with supplier,
 * manufacturer, part number and price per row, and requests more records when the last row
 * appears. Rows whose spare part id is 0 are shown blank. Binding saves the row position as the
 * item view's tag. The holder's click handler turns that tag back into the list entry for the
 * click listener, and onViewAttachedToWindow compares it with the last index to call the
 * LoadMoreListener.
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

import sge.aladdin.cmms.R;
import sge.aladdin.cmms.constants.Constants;
import sge.aladdin.cmms.database.entity.realm.SparePartPurchaseInfo;
import sge.aladdin.cmms.ui.interfaces.LoadMoreListener;
import sge.aladdin.cmms.ui.interfaces.RecyclerViewListener;

public class AdapterManagerInventorySparePartPurchaseInfo extends RecyclerView.Adapter<AdapterManagerInventorySparePartPurchaseInfo.ViewHolder> {
    private Context context;
    private List<SparePartPurchaseInfo> sparePartPurchaseInfoList;
    private RecyclerViewListener<AdapterManagerInventorySparePartPurchaseInfo.ViewHolder, SparePartPurchaseInfo> recyclerViewListener;
    /**
     * Optional; with no listener set, showing the last row has no effect.
     */
    private LoadMoreListener loadMoreListener;

    public AdapterManagerInventorySparePartPurchaseInfo(Context context) {
        this.init(context, null, null);
    }

    public AdapterManagerInventorySparePartPurchaseInfo(Context context, List<SparePartPurchaseInfo> sparePartPurchaseInfoList) {
        this.init(context, sparePartPurchaseInfoList, null);
    }

    public AdapterManagerInventorySparePartPurchaseInfo(Context context, List<SparePartPurchaseInfo> sparePartPurchaseInfoList, RecyclerViewListener<AdapterManagerInventorySparePartPurchaseInfo.ViewHolder, SparePartPurchaseInfo> recyclerViewListener) {
        this.init(context, sparePartPurchaseInfoList, recyclerViewListener);
    }

    /**
     * Only the list and click listener are set here; paging needs a separate setLoadMoreListener
     * call.
     */
    private void init(Context context, List<SparePartPurchaseInfo> sparePartPurchaseInfoList, RecyclerViewListener<AdapterManagerInventorySparePartPurchaseInfo.ViewHolder, SparePartPurchaseInfo> recyclerViewListener) {
        this.context = context;
        this.setSparePartPurchaseInfoList(sparePartPurchaseInfoList);
        this.setRecyclerViewListener(recyclerViewListener);
    }

    public List<SparePartPurchaseInfo> getSparePartPurchaseInfoList() {
        return sparePartPurchaseInfoList;
    }

    /**
     * Stores the given reference and does not notify the RecyclerView; after replacing or
     * extending the list the caller has to refresh it.
     */
    public void setSparePartPurchaseInfoList(List<SparePartPurchaseInfo> sparePartPurchaseInfoList) {
        this.sparePartPurchaseInfoList = sparePartPurchaseInfoList;
    }

    public void setRecyclerViewListener(RecyclerViewListener<AdapterManagerInventorySparePartPurchaseInfo.ViewHolder, SparePartPurchaseInfo> recyclerViewListener) {
        this.recyclerViewListener = recyclerViewListener;
    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    @Override
    public int getItemCount() {
        return this.sparePartPurchaseInfoList == null ? 0 : this.sparePartPurchaseInfoList.size();
    }

    @NonNull
    @Override
    public AdapterManagerInventorySparePartPurchaseInfo.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false; the RecyclerView attaches the row itself and the
        // parent only supplies layout params.
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_manager_inventory_spare_part_purchase_info, parent, false);
        return new AdapterManagerInventorySparePartPurchaseInfo.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterManagerInventorySparePartPurchaseInfo.ViewHolder adptHolder, int position) {
        // Recorded first because both onClick and the load-more check read this tag to know which
        // entry the holder shows.
        adptHolder.setTag(position);

        SparePartPurchaseInfo purchaseInfo = this.sparePartPurchaseInfoList.get(position);
        // Only entries with a non-zero spare part id write supplier, manufacturer, part number and
        // price. For id 0, the text views of this holder are cleared.
        if (purchaseInfo.getSparePartId() != 0) {
            adptHolder.supplier.setText(purchaseInfo.getSupplierName());
            adptHolder.manufacturer.setText(purchaseInfo.getManufacturerName());
            adptHolder.partNumber.setText(purchaseInfo.getPartNo());
            adptHolder.price.setText(purchaseInfo.getPrice());
        } else {
            // Holders are recycled, so without clearing, a blank record would keep the supplier,
            // manufacturer, part number and price of whatever row used this holder before.
            adptHolder.supplier.setText(null);
            adptHolder.manufacturer.setText(null);
            adptHolder.partNumber.setText(null);
            adptHolder.price.setText(null);
        }

        // Applied to every row, including blank ones, using the card's root layout.
        Constants.setCardBorderColor(this.context, adptHolder.parent);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull AdapterManagerInventorySparePartPurchaseInfo.ViewHolder adptHolder) {
        super.onViewAttachedToWindow(adptHolder);
        // Any exception, including one raised by loadMore, is printed and swallowed so the attach
        // callback finishes normally.
        try {
            int tag = adptHolder.getTag();
            if (tag == getItemCount() - 1 && loadMoreListener != null){
                loadMoreListener.loadMore();
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private RelativeLayout parent;
        private TextView supplier;
        private TextView manufacturer;
        private TextView partNumber;
        private TextView price;

        private ViewHolder(View itemView) {
            super(itemView);
            // Root layout of the card, kept for the border call in onBindViewHolder.
            this.parent = itemView.findViewById(R.id.parent);
            this.supplier = itemView.findViewById(R.id.value_supplier);
            this.manufacturer = itemView.findViewById(R.id.value_manufacturer);
            this.partNumber = itemView.findViewById(R.id.value_part_number);
            this.price = itemView.findViewById(R.id.value_price);
            itemView.setOnClickListener(this);
        }

        /**
         * Returns -1 while no Integer tag is stored, i.e. before the first bind.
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
            // Skips rows that were never bound and the case of no listener; list and listener are
            // looked up on the adapter when the tap happens.
            if (tag > -1 && recyclerViewListener != null) {
                SparePartPurchaseInfo purchaseInfo = sparePartPurchaseInfoList.get(tag);
                recyclerViewListener.onItemClick(tag, v, this, purchaseInfo);
            }
        }
    }
}
