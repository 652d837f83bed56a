/*
 * Adapter for transfer asset rows: it inflates item_manager_asset and reports taps to a
 * RecyclerViewListener. Binding only records each row's position as the item view tag. A tap on a
 * bound row passes that position and the holder to the listener, with null in place of an item.
 * The list is held by reference and exposed through getAssetList, which is where a listener can
 * resolve the tapped position.
 */
package sge.aladdin.cmms.ui.adapters.manager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import sge.aladdin.cmms.R;
import sge.aladdin.cmms.database.entity.realm.Asset;
import sge.aladdin.cmms.ui.interfaces.RecyclerViewListener;

public class AdapterManagerTransferAssets extends RecyclerView.Adapter<AdapterManagerTransferAssets.ViewHolder> {

    private Context context;
    private List<Asset> assetList;
    private RecyclerViewListener<ViewHolder, Asset> recyclerViewListener;

    public AdapterManagerTransferAssets(Context context) {
        init(context, null, null);
    }

    public AdapterManagerTransferAssets(Context context, List<Asset> assetList) {
        init(context, assetList, null);
    }

    public AdapterManagerTransferAssets(Context context, List<Asset> assetList, RecyclerViewListener<ViewHolder, Asset> recyclerViewListener) {
        init(context, assetList, recyclerViewListener);
    }

    /**
     * Shared by all constructors. The list and the listener may be null and can be set later
     * through the setters; a null list shows no rows.
     */
    private void init(Context context, List<Asset> assetList, RecyclerViewListener<ViewHolder, Asset> recyclerViewListener) {
        this.context = context;
        setAssetList(assetList);
        setRecyclerViewListener(recyclerViewListener);
    }

    public List<Asset> getAssetList() {
        return assetList;
    }

    /**
     * Keeps the caller's list by reference. Changes to its contents need an adapter notification
     * before the rows reflect them.
     */
    public void setAssetList(List<Asset> assetList) {
        this.assetList = assetList;
    }

    public void setRecyclerViewListener(RecyclerViewListener<ViewHolder, Asset> recyclerViewListener) {
        this.recyclerViewListener = recyclerViewListener;
    }

    @Override
    public int getItemCount() {
        return assetList == null ? 0 : assetList.size();
    }

    @Override
    public AdapterManagerTransferAssets.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_manager_asset, viewGroup, false);
        return new AdapterManagerTransferAssets.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(AdapterManagerTransferAssets.ViewHolder viewHolder, int i) {
        // Stores the position that onClick reads back through getTag.
        viewHolder.setTag(i);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView assetName;
        private TextView assetNumber;
        private TextView model;
        private TextView category;

        private ViewHolder(View itemView) {
            super(itemView);
            assetName = (TextView) itemView.findViewById(R.id.value_asset_name);
            assetNumber = (TextView) itemView.findViewById(R.id.value_asset_number);
            model = (TextView) itemView.findViewById(R.id.value_model);
            category = (TextView) itemView.findViewById(R.id.value_category);

            itemView.setOnClickListener(this);
        }

        /**
         * Returns the position from the last bind, or -1 when no Integer tag has been set.
         */
        private int getTag() {
            return itemView.getTag() != null && itemView.getTag() instanceof Integer ? (int) itemView.getTag() : -1;
        }

        private void setTag(int position) {
            itemView.setTag(position);
        }

        @Override
        public void onClick(View v) {
            int position = getTag();
            if (position > -1 && recyclerViewListener != null) {
                // The item argument is null, so a listener for this adapter has to look the
                // position up in getAssetList to find the asset.
                recyclerViewListener.onItemClick(position, v, this, null);
            }
        }
    }
}
