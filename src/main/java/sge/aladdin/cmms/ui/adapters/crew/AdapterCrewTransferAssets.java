/*
 * Backs a RecyclerView of Asset rows inflated from item_crew_asset. Each holder looks up its name,
 * number, model and category views once. Each bind tags the row with its position. A click reports
 * that position and the holder to the listener with null as the item argument, so the listener
 * must read the Asset itself through getAssetList().get(position).
 */
package sge.aladdin.cmms.ui.adapters.crew;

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

public class AdapterCrewTransferAssets extends RecyclerView.Adapter<AdapterCrewTransferAssets.ViewHolder> {

    private Context context;
    /**
     * May be null; replacing it through setAssetList needs a notify from the caller.
     */
    private List<Asset> assetList;
    private RecyclerViewListener<ViewHolder, Asset> recyclerViewListener;

    public AdapterCrewTransferAssets(Context context) {
        init(context, null, null);
    }

    public AdapterCrewTransferAssets(Context context, List<Asset> assetList) {
        init(context, assetList, null);
    }

    public AdapterCrewTransferAssets(Context context, List<Asset> assetList, RecyclerViewListener<ViewHolder, Asset> recyclerViewListener) {
        init(context, assetList, recyclerViewListener);
    }

    /**
     * Shared by all constructors; a null list or listener is accepted.
     */
    private void init(Context context, List<Asset> assetList, RecyclerViewListener<ViewHolder, Asset> recyclerViewListener) {
        this.context = context;
        setAssetList(assetList);
        setRecyclerViewListener(recyclerViewListener);
    }

    public List<Asset> getAssetList() {
        return assetList;
    }

    public void setAssetList(List<Asset> assetList) {
        this.assetList = assetList;
    }

    public void setRecyclerViewListener(RecyclerViewListener<ViewHolder, Asset> recyclerViewListener) {
        this.recyclerViewListener = recyclerViewListener;
    }

    @Override
    public int getItemCount() {
        // A null list yields no rows. Setting a list makes its size the count.
        return assetList == null ? 0 : assetList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // attachToRoot is false because the RecyclerView adds the row view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_crew_asset, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The tag is the only per-row state set here, and onClick relies on it.
        holder.setTag(position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView assetName;
        private TextView assetNumber;
        private TextView model;
        private TextView category;

        private ViewHolder(View view) {
            super(view);
            assetName = (TextView) view.findViewById(R.id.value_asset_name);
            assetNumber = (TextView) view.findViewById(R.id.value_asset_number);
            model = (TextView) view.findViewById(R.id.value_model);
            category = (TextView) view.findViewById(R.id.value_category);

            view.setOnClickListener(this);
        }

        /**
         * Returns -1 before the first bind, when no Integer tag is set.
         */
        private int getTag() {
            return itemView.getTag() != null && itemView.getTag() instanceof Integer ? (int) itemView.getTag() : -1;
        }

        private void setTag(int tag) {
            itemView.setTag(tag);
        }

        @Override
        public void onClick(View view) {
            // Ignored for unbound rows (-1) or when no listener is set; the listener gets null as
            // the item and must look the Asset up by position.
            int position = getTag();

            if (position > -1 && recyclerViewListener != null)
                recyclerViewListener.onItemClick(position, view, this, null);
        }
    }

}
