/*
 * Lists the assets of a reconciliation and lets a tap toggle each asset between status IDs "3" and
 * "2". assetStatusMap maps an asset ID, written as a decimal string, to its status ID, and
 * statusNameMap maps a status ID to the caption shown. A click writes the new status into
 * assetStatusMap, which is the caller's own map object since the setter keeps the reference. The
 * click then rebinds that row and hands the listener resultMap holding only the changed asset.
 * resultMap is one reused object that is cleared on every click, so a listener that needs the
 * entry later must copy it.
 */
package sge.aladdin.cmms.ui.adapters.crew;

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
import sge.aladdin.cmms.ui.interfaces.RecyclerViewListener;
import sge.aladdin.cmms.utils.ColorUtils;

public class AdapterCrewReconciliationAssets extends RecyclerView.Adapter<AdapterCrewReconciliationAssets.ViewHolder> {

    private Context context;
    private List<AssetSimpleDetails> assetSimpleDetailsList;
    /**
     * Asset ID string to status ID; must be non-null before any bind or click, as both call
     * containsKey on it directly.
     */
    private HashMap<String, String> assetStatusMap;
    /**
     * Status ID to caption; also read without a null check.
     */
    private HashMap<String, String> statusNameMap;
    /**
     * Single-entry map reused for every click result.
     */
    private HashMap<String, String> resultMap;
    private RecyclerViewListener<ViewHolder, HashMap<String, String>> recyclerViewListener;

    public AdapterCrewReconciliationAssets(Context context) {
        init(context, null, null, null, null);
    }

    public AdapterCrewReconciliationAssets(Context context, List<AssetSimpleDetails> assetSimpleDetailsList,
                                           HashMap<String, String> assetStatusMap, HashMap<String, String> statusNameMap) {
        init(context, assetSimpleDetailsList, assetStatusMap, statusNameMap, null);
    }

    public AdapterCrewReconciliationAssets(Context context, List<AssetSimpleDetails> assetSimpleDetailsList,
                                           HashMap<String, String> assetStatusMap, HashMap<String, String> statusNameMap,
                                           RecyclerViewListener<ViewHolder, HashMap<String, String>> recyclerViewListener) {
        init(context, assetSimpleDetailsList, assetStatusMap, statusNameMap, recyclerViewListener);
    }

    private void init(Context context, List<AssetSimpleDetails> assetSimpleDetailsList,
                      HashMap<String, String> assetStatusMap, HashMap<String, String> statusNameMap,
                      RecyclerViewListener<ViewHolder, HashMap<String, String>> recyclerViewListener) {
        this.context = context;
        setAssetSimpleDetailsList(assetSimpleDetailsList);
        setAssetStatusMap(assetStatusMap, statusNameMap);
        setRecyclerViewListener(recyclerViewListener);
        // Created here so the first click finds a map to fill.
        resultMap = new HashMap<>();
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

    /**
     * Both maps are replaced together; nothing is redrawn until the caller notifies.
     */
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
    public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_crew_reconciliation_asset, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.setTag(position);

        // Looked up by position, so the list must not shrink between notify and bind.
        AssetSimpleDetails assetSimpleDetails = assetSimpleDetailsList.get(position);

        // An asset absent from assetStatusMap keeps this empty ID, so it takes the non-pending
        // branch below and a click moves it to "3".
        String statusId = "";

        // Keys are the asset ID in decimal, e.g. asset 1024 is looked up as "1024".
        if (assetStatusMap.containsKey(Integer.toString(assetSimpleDetails.getAssetId())))
            statusId = assetStatusMap.get(Integer.toString(assetSimpleDetails.getAssetId()));

        String status = statusNameMap.get(statusId);

        holder.assetName.setText(assetSimpleDetails.getAssetName());
        holder.assetNumber.setText(assetSimpleDetails.getAssetNumber());

        // Joins the four location levels with " > ", turning null levels into empty text.
        String fullLocation = (assetSimpleDetails.getLocationLevel1Name() != null ? assetSimpleDetails.getLocationLevel1Name() : "") + " > "
                + (assetSimpleDetails.getLocationLevel2Name() != null ? assetSimpleDetails.getLocationLevel2Name() : "") + " > "
                + (assetSimpleDetails.getLocationLevel3Name() != null ? assetSimpleDetails.getLocationLevel3Name() : "") + " > "
                + (assetSimpleDetails.getLocationLevel4Name() != null ? assetSimpleDetails.getLocationLevel4Name() : "");

        // strip trailing separators left by empty location levels
        while (fullLocation.trim().endsWith(">")) {
            // Example with levels "Plant", "Hall", null, null: "Plant > Hall >  > " trims and cuts
            // at the last ">" to "Plant > Hall >  ", then again to "Plant > Hall ". Empty middle
            // levels stay, as in "Plant >  > Room", and all-null levels end as "".
            fullLocation = fullLocation.trim().substring(0, fullLocation.trim().lastIndexOf(">"));
        }

        holder.assetLocation.setText(fullLocation);

        // Status "3" shows a fixed "Pending" label in the alert colour instead of the mapped
        // caption; every other ID shows its caption from statusNameMap.
        if (statusId.equalsIgnoreCase("3")) {
            holder.indicator.setBackgroundColor(ColorUtils.getColor(context, R.color.colorDivider));
            holder.indicator.setImageResource(R.drawable.ic_done_transparent);

            holder.assetStatus.setTextColor(ColorUtils.getColor(context, R.color.colorAlert));
            holder.assetStatus.setText("Pending");
        } else {
            holder.indicator.setBackgroundColor(ColorUtils.getColor(context, R.color.colorPrimaryLight));
            holder.indicator.setImageResource(R.drawable.ic_done_dark);

            holder.assetStatus.setTextColor(ColorUtils.getColor(context, R.color.colorPrimaryDark));
            holder.assetStatus.setText(status);
        }
    }

    /**
     * Inner so the click can change the adapter's maps and call notifyItemChanged.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView indicator;
        private TextView assetName, assetNumber, assetLocation, assetStatus;

        private ViewHolder(View view) {
            super(view);
            indicator = (ImageView) view.findViewById(R.id.asset_indicator);
            assetName = (TextView) view.findViewById(R.id.asset_name);
            assetNumber = (TextView) view.findViewById(R.id.asset_number);
            assetLocation = (TextView) view.findViewById(R.id.asset_location);
            assetStatus = (TextView) view.findViewById(R.id.asset_status);

            view.setOnClickListener(this);
        }

        private int getTag() {
            return itemView.getTag() != null && itemView.getTag() instanceof Integer ? (int) itemView.getTag() : -1;
        }

        private void setTag(int tag) {
            itemView.setTag(tag);
        }

        @Override
        public void onClick(View view) {
            int position = getTag();

            // Ignored for unbound rows (-1) or when no listener is set, so with no listener the
            // status never toggles.
            if (position > -1 && recyclerViewListener != null) {
                AssetSimpleDetails assetSimpleDetails = assetSimpleDetailsList.get(position);

                String statusId = "";

                if (assetStatusMap.containsKey(Integer.toString(assetSimpleDetails.getAssetId())))
                    statusId = assetStatusMap.get(Integer.toString(assetSimpleDetails.getAssetId()));

                // toggle between "3" (pending) and "2"
                String status = "3";

                // "3" becomes "2"; any other ID, including an empty one for an unmapped asset,
                // becomes "3".
                if (statusId.equalsIgnoreCase("3"))
                    status = "2";

                String action = statusNameMap.get(status);

                // Written back so the rebind below and later clicks read the new status.
                assetStatusMap.put(Integer.toString(assetSimpleDetails.getAssetId()), status);

                // Cleared rather than replaced, so the listener always gets the same object
                // holding exactly one entry.
                if (resultMap == null)
                    resultMap = new HashMap<>();
                else
                    resultMap.clear();

                resultMap.put(Integer.toString(assetSimpleDetails.getAssetId()), status);

                // Rebinds only this row so its indicator and label follow the new status.
                notifyItemChanged(position);

                // The map passed here is overwritten on the next click.
                recyclerViewListener.onItemClick(position, view, this, resultMap);
            }

        }
    }

}
