/*
 * Shows assets under reconciliation as rows with name, number, location path and status, and lets
 * a user with modify permission flip an asset between two status codes by tapping its row. Each
 * asset's code is looked up by its id, written as a decimal string, in assetStatusMap, and the
 * code's label comes from statusNameMap. Both maps are held by reference, so a toggle writes
 * straight into the caller's map. A tap updates that map, rebinds the row through
 * notifyItemChanged, and then hands the listener a one-entry map from the changed asset id to its
 * new code. setPermission must be given a permission whose isModify is true before taps have any
 * effect.
 */
package sge.aladdin.cmms.ui.adapters.manager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.List;

import sge.aladdin.cmms.R;
import sge.aladdin.cmms.database.entity.realm.AssetSimpleDetails;
import sge.aladdin.cmms.database.entity.realm.Permission;
import sge.aladdin.cmms.ui.interfaces.RecyclerViewListener;
import sge.aladdin.cmms.utils.ColorUtils;

public class AdapterManagerReconciliationAssets extends RecyclerView.Adapter<AdapterManagerReconciliationAssets.ViewHolder> {

    private Context context;
    private Permission permission;

    private List<AssetSimpleDetails> assetSimpleDetailsList;
    /**
     * Maps an asset id string to its status code. Code "3" is shown as Pending, and a tap switches
     * an asset between "3" and "2".
     */
    private HashMap<String, String> assetStatusMap;
    /**
     * Maps a status code to the label shown for every code other than "3"; a code with no entry
     * here gives a null label.
     */
    private HashMap<String, String> statusNameMap;

    /**
     * Reused for every tap and cleared first, so after a click it holds exactly one entry, and the
     * listener receives this same instance each time.
     */
    private HashMap<String, String> resultMap;

    private RecyclerViewListener<ViewHolder, HashMap<String, String>> recyclerViewListener;

    public AdapterManagerReconciliationAssets(Context context) {
        init(context, null, null, null, null);
    }

    public AdapterManagerReconciliationAssets(Context context, List<AssetSimpleDetails> assetSimpleDetailsList, HashMap<String, String> assetStatusMap, HashMap<String, String> statusNameMap) {
        init(context, assetSimpleDetailsList, assetStatusMap, statusNameMap, null);
    }

    public AdapterManagerReconciliationAssets(Context context, List<AssetSimpleDetails> assetSimpleDetailsList, HashMap<String, String> assetStatusMap, HashMap<String, String> statusNameMap, RecyclerViewListener<ViewHolder, HashMap<String, String>> recyclerViewListener) {
        init(context, assetSimpleDetailsList, assetStatusMap, statusNameMap, recyclerViewListener);
    }

    /**
     * All constructors route here, and resultMap is created last. The list and maps may stay null
     * until the setters run. A null list only gives zero rows, but the two maps are read without
     * checks during binding and tapping, so both must be set whenever the list has rows.
     */
    private void init(Context context, List<AssetSimpleDetails> assetSimpleDetailsList, HashMap<String, String> assetStatusMap, HashMap<String, String> statusNameMap, RecyclerViewListener<ViewHolder, HashMap<String, String>> recyclerViewListener) {
        this.context = context;
        setAssetSimpleDetailsList(assetSimpleDetailsList);
        setAssetStatusMap(assetStatusMap, statusNameMap);
        setRecyclerViewListener(recyclerViewListener);

        resultMap = new HashMap<>();
    }

    public Permission getPermission() {
        return permission;
    }

    public void setPermission(Permission permission) {
        this.permission = permission;
    }

    public List<AssetSimpleDetails> getAssetSimpleDetailsList() {
        return assetSimpleDetailsList;
    }

    public void setAssetSimpleDetailsList(List<AssetSimpleDetails> assetSimpleDetailsList) {
        this.assetSimpleDetailsList = assetSimpleDetailsList;
    }

    public HashMap<String, String> getAssetStatusMap() {
        return assetStatusMap;
    }

    public void setAssetStatusMap(HashMap<String, String> assetStatusMap, HashMap<String, String> statusNameMap) {
        this.assetStatusMap = assetStatusMap;
        this.statusNameMap = statusNameMap;
    }

    public void setRecyclerViewListener(RecyclerViewListener<ViewHolder, HashMap<String, String>> recyclerViewListener) {
        this.recyclerViewListener = recyclerViewListener;
    }

    @Override
    public int getItemCount() {
        return assetSimpleDetailsList == null ? 0 : assetSimpleDetailsList.size();
    }

    @Override
    public AdapterManagerReconciliationAssets.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_manager_reconciliation_asset, viewGroup, false);
        return new AdapterManagerReconciliationAssets.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(AdapterManagerReconciliationAssets.ViewHolder viewHolder, int i) {
        // Records the bound position on the item view so the click handler can find this row's
        // asset again.
        viewHolder.setTag(i);

        AssetSimpleDetails details = assetSimpleDetailsList.get(i);
        // An asset with no entry gets the empty code. That code takes the non-pending branch below
        // and shows whatever statusNameMap holds for "".
        String status = assetStatusMap.containsKey(Integer.toString(details.getAssetId())) ? assetStatusMap.get(Integer.toString(details.getAssetId())) : "";
        String statusName = statusNameMap.get(status);

        viewHolder.assetName.setText(details.getAssetName());
        viewHolder.assetNumber.setText(details.getAssetNumber());

        // Builds a path from the four location levels, with null levels treated as empty text,
        // then strips trailing separators. Levels A, B, null, null give "A > B >  > ". The loop
        // removes one ">" per pass until the trimmed text is "A > B", which leaves "A > B " with
        // one trailing space. An empty level between filled ones stays as an empty segment.
        String location = "";
        location += (details.getLocationLevel1Name() == null ? "" : details.getLocationLevel1Name()) + " > ";
        location += (details.getLocationLevel2Name() == null ? "" : details.getLocationLevel2Name()) + " > ";
        location += (details.getLocationLevel3Name() == null ? "" : details.getLocationLevel3Name()) + " > ";
        location += details.getLocationLevel4Name() == null ? "" : details.getLocationLevel4Name();
        while (location.trim().endsWith(">")){
            location = location.trim().substring(0, location.trim().lastIndexOf(">"));
        }
        viewHolder.assetLocation.setText(location);

        // Only code "3" gets the pending look and the fixed label. Every other code, including "",
        // uses the primary colours and the mapped label.
        if (status.equalsIgnoreCase("3")) {
            viewHolder.indicator.setBackgroundColor(ColorUtils.getColor(context, R.color.colorDivider));
            viewHolder.indicator.setImageResource(R.drawable.ic_done_transparent);
            viewHolder.assetStatus.setTextColor(ColorUtils.getColor(context, R.color.colorAlert));
            viewHolder.assetStatus.setText("Pending");
        } else {
            viewHolder.indicator.setBackgroundColor(ColorUtils.getColor(context, R.color.colorPrimaryLight));
            viewHolder.indicator.setImageResource(R.drawable.ic_done_dark);
            viewHolder.assetStatus.setTextColor(ColorUtils.getColor(context, R.color.colorPrimaryDark));
            viewHolder.assetStatus.setText(statusName);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView indicator;
        private TextView assetName;
        private TextView assetNumber;
        private TextView assetLocation;
        private TextView assetStatus;

        private ViewHolder(View itemView) {
            super(itemView);

            indicator = (ImageView) itemView.findViewById(R.id.asset_indicator);
            assetName = (TextView) itemView.findViewById(R.id.asset_name);
            assetNumber = (TextView) itemView.findViewById(R.id.asset_number);
            assetLocation = (TextView) itemView.findViewById(R.id.asset_location);
            assetStatus = (TextView) itemView.findViewById(R.id.asset_status);

            itemView.setOnClickListener(this);
        }

        /**
         * Returns the position stored at the last bind, or -1 if the view has no Integer tag yet.
         */
        private int getTag() {
            return itemView.getTag() != null && itemView.getTag() instanceof Integer ? (int) itemView.getTag() : -1;
        }

        private void setTag(int position) {
            itemView.setTag(position);
        }

        @Override
        public void onClick(View v) {
            // Taps are ignored unless the row has been bound, a listener is set and the permission
            // allows modifying.
            int position = getTag();
            if (position > -1 && recyclerViewListener != null && permission != null && permission.isModify()) {
                AssetSimpleDetails details = assetSimpleDetailsList.get(position);
                String status = assetStatusMap.containsKey(Integer.toString(details.getAssetId())) ? assetStatusMap.get(Integer.toString(details.getAssetId())) : "";
                // Toggle: "3" becomes "2", and any other code, including a missing one, becomes
                // "3".
                status = status.equalsIgnoreCase("3") ? "2" : "3";
                String statusName = statusNameMap.get(status);
                // Writes into the shared assetStatusMap, so both the rebind below and the caller
                // holding the same map see the new code.
                assetStatusMap.put(Integer.toString(details.getAssetId()), status);

                if (resultMap == null){
                    resultMap = new HashMap<>();
                } else {
                    resultMap.clear();
                }

                resultMap.put(Integer.toString(details.getAssetId()), status);

                // Rebinds this row so its indicator and label switch before the listener runs.
                notifyItemChanged(position);
                recyclerViewListener.onItemClick(position, v, this, resultMap);
            }
        }
    }
}
