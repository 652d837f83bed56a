/*
 * Lists assets for a transfer screen, but only uses the Asset list to decide how many rows exist.
 * Binding writes the row position into the item view's tag and sets no text, so each row shows
 * whatever the item_crew_admin_asset layout holds by default. A click reports the position and
 * holder with a null item, so the listener has to fetch the Asset itself, for example through
 * getAssetList.
 */
package sge.aladdin.cmms.ui.adapters.crewadmin;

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

public class AdapterCrewAdminTransferAssets
        extends RecyclerView.Adapter<AdapterCrewAdminTransferAssets.ViewHolder> {

    private Context context;
    /**
     * Only its size and whether it is null are read by this adapter.
     */
    private List<Asset> assetList;
    private RecyclerViewListener<ViewHolder, Asset> recyclerViewListener;

    /**
     * A null list gives zero rows until setAssetList is called and the adapter notified.
     */
    public AdapterCrewAdminTransferAssets(Context context) {
        init(context, null, null);
    }

    public AdapterCrewAdminTransferAssets(Context context, List<Asset> assetList) {
        init(context, assetList, null);
    }

    public AdapterCrewAdminTransferAssets(Context context, List<Asset> assetList,
                                          RecyclerViewListener<ViewHolder, Asset> recyclerViewListener) {
        init(context, assetList, recyclerViewListener);
    }

    private void init(Context context, List<Asset> assetList,
                      RecyclerViewListener<ViewHolder, Asset> recyclerViewListener) {
        this.context = context;
        setAssetList(assetList);
        setRecyclerViewListener(recyclerViewListener);
    }

    public List<Asset> getAssetList() {
        return assetList;
    }

    /**
     * Swaps the reference without notifying the RecyclerView.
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
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_crew_admin_asset, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Only the position tag is set; no Asset field is read here.
        holder.setTag(position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView assetName, assetNumber, model, category;

        private ViewHolder(View view) {
            super(view);
            assetName = view.findViewById(R.id.value_asset_name);
            assetNumber = view.findViewById(R.id.value_asset_number);
            model = view.findViewById(R.id.value_model);
            category = view.findViewById(R.id.value_category);
            view.setOnClickListener(this);
        }

        /**
         * Returns -1 before the first bind, which makes onClick do nothing.
         */
        private int getTag() {
            if (itemView.getTag() != null && itemView.getTag() instanceof Integer) {
                return (int) itemView.getTag();
            }
            return -1;
        }

        private void setTag(int position) {
            itemView.setTag(position);
        }

        @Override
        public void onClick(View v) {
            int position = getTag();
            if (position  > -1 && recyclerViewListener != null) {
                // The item argument is always null here; the position indexes into getAssetList().
                recyclerViewListener.onItemClick(position, v, this, null);
            }
        }
    }
}
