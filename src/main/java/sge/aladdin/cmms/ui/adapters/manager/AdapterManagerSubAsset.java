/*
 * Lists sub-assets as rows showing name, number and location, and reports the tapped row's asset
 * to a listener. Each bind stores the row position as the item view's tag. The click handler reads
 * that tag back and passes the asset at that position in assetList. Taps do nothing when no
 * listener is set or when the row has not been bound yet.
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
import sge.aladdin.cmms.database.entity.realm.AssetSimpleDetails;
import sge.aladdin.cmms.ui.interfaces.RecyclerViewListener;

public class AdapterManagerSubAsset extends RecyclerView.Adapter<AdapterManagerSubAsset.ViewHolder> {

    private Context context;
    private List<AssetSimpleDetails> assetList;
    private RecyclerViewListener<ViewHolder, AssetSimpleDetails> recyclerViewListener;

    public AdapterManagerSubAsset(Context context) {
        init(context, null, null);
    }

    public AdapterManagerSubAsset(Context context, List<AssetSimpleDetails> assetList) {
        init(context, assetList, null);
    }

    public AdapterManagerSubAsset(Context context, List<AssetSimpleDetails> assetList, RecyclerViewListener<ViewHolder, AssetSimpleDetails> recyclerViewListener) {
        init(context, assetList, recyclerViewListener);
    }

    /**
     * Shared by all constructors. The list and the listener may be null and can be set later
     * through the setters; a null list shows no rows.
     */
    private void init(Context context, List<AssetSimpleDetails> assetList, RecyclerViewListener<ViewHolder, AssetSimpleDetails> recyclerViewListener) {
        this.context = context;
        setAssetList(assetList);
        setRecyclerViewListener(recyclerViewListener);
    }

    public List<AssetSimpleDetails> getAssetList() {
        return assetList;
    }

    /**
     * Keeps the caller's list by reference. After changing its contents, the caller must notify
     * the adapter for the rows to update.
     */
    public void setAssetList(List<AssetSimpleDetails> assetList) {
        this.assetList = assetList;
    }

    public void setRecyclerViewListener(RecyclerViewListener<ViewHolder, AssetSimpleDetails> recyclerViewListener) {
        this.recyclerViewListener = recyclerViewListener;
    }

    @Override
    public int getItemCount() {
        return assetList == null ? 0 : assetList.size();
    }

    @Override
    public AdapterManagerSubAsset.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_manager_subasset, viewGroup, false);
        return new AdapterManagerSubAsset.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(AdapterManagerSubAsset.ViewHolder viewHolder, int i) {
        // Stores the position on the item view so onClick can look up the same asset.
        viewHolder.setTag(i);
        viewHolder.assetName.setText(assetList.get(i).getAssetName());
        viewHolder.assetNumber.setText(assetList.get(i).getAssetNumber());
        viewHolder.location.setText(assetList.get(i).getLocation());
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView assetName;
        private TextView assetNumber;
        private TextView location;

        private ViewHolder(View itemView) {
            super(itemView);
            assetName = (TextView) itemView.findViewById(R.id.value_asset_name);
            assetNumber = (TextView) itemView.findViewById(R.id.value_asset_number);
            location = (TextView) itemView.findViewById(R.id.value_location);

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
            // A position of -1 means the row was never bound. The asset is read from assetList at
            // click time, so the listener gets whatever the list holds at that index now.
            if (position > -1 && recyclerViewListener != null) {
                recyclerViewListener.onItemClick(position, v, this, assetList.get(position));
            }
        }
    }
}
