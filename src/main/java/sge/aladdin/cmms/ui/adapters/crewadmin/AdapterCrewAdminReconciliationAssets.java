/*
 * Lists the assets of a reconciliation, each row showing name, number, a location path and a
 * status. assetStatusMap maps an asset id, written as a decimal string, to a status code, and
 * statusNameMap maps a code to its caption. Tapping a row flips that asset's code between "3",
 * shown as Pending, and "2", writes it back into assetStatusMap, rebinds the row and hands the
 * listener a one-entry map of asset id to new code. assetStatusMap is stored by reference and
 * changed in place, so the map object the caller passed in reflects every toggle.
 */
package sge.aladdin.cmms.ui.adapters.crewadmin;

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

public class AdapterCrewAdminReconciliationAssets
        extends RecyclerView.Adapter<AdapterCrewAdminReconciliationAssets.ViewHolder> {

    private Context context;
    private List<AssetSimpleDetails> assetSimpleDetailsList;
    private RecyclerViewListener<ViewHolder, HashMap<String, String>> recyclerViewListener;
    /**
     * Keyed by Integer.toString of the asset id; an asset with no entry is treated as status ""
     * when binding and as not pending when clicked.
     */
    private HashMap<String, String> assetStatusMap;
    /**
     * Reused on every click and cleared first, so it holds only the latest change; a listener that
     * keeps it past the next click must copy it.
     */
    private HashMap<String, String> resultMap;
    private HashMap<String, String> statusNameMap;

    /**
     * Leaves both maps null; setAssetStatusMap must be called before any row binds, because
     * onBindViewHolder dereferences both maps.
     */
    public AdapterCrewAdminReconciliationAssets(Context context) {
        init(context, null, null, null, null);
    }

    public AdapterCrewAdminReconciliationAssets(Context context, List<AssetSimpleDetails> assetSimpleDetailsList,
                                                HashMap<String, String> assetStatusMap, HashMap<String, String> statusNameMap) {
        init(context, assetSimpleDetailsList, assetStatusMap, statusNameMap, null);
    }

    public AdapterCrewAdminReconciliationAssets(Context context, List<AssetSimpleDetails> assetSimpleDetailsList,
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
        // Created here so the first click already has a map to clear and fill.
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
     * Replaces both references without notifying; visible rows keep their old status until the
     * adapter is notified.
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
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_crew_admin_reconciliation_asset, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        holder.setTag(position);
        AssetSimpleDetails assetSimpleDetails = this.assetSimpleDetailsList.get(position);
        // An id missing from assetStatusMap yields "", which later falls into the non-pending
        // branch and shows whatever statusNameMap holds for "", or null.
        String assetStatus = (assetStatusMap
                .containsKey(Integer.toString(assetSimpleDetails.getAssetId()))) ?
                assetStatusMap.get(Integer.toString(assetSimpleDetails.getAssetId())) : "";
        String assetStatusName = statusNameMap.get(assetStatus);
        holder.assetName.setText(assetSimpleDetails.getAssetName());
        holder.assetNumber.setText(assetSimpleDetails.getAssetNumber());

        // Joins four location levels with " > ", turning a null level into an empty piece. Levels
        // 1 and 2 set with 3 and 4 null give "Site > Block >  > ", which the loop below cuts to
        // "Site > Block "; a null middle level is not removed, so "Site >  > Floor > Room" stays
        // as is.
        String location = (assetSimpleDetails.getLocationLevel1Name() == null ? "" :
                assetSimpleDetails.getLocationLevel1Name()) + " > ";
                location +=  (assetSimpleDetails.getLocationLevel2Name() == null ? "" :
                assetSimpleDetails.getLocationLevel2Name()) + " > ";
                location +=  (assetSimpleDetails.getLocationLevel3Name() == null ? "" :
                assetSimpleDetails.getLocationLevel3Name()) + " > ";
                location +=  assetSimpleDetails.getLocationLevel4Name() == null ? "" :
                assetSimpleDetails.getLocationLevel4Name();
        // Drop trailing separators left by missing levels
        while ( location.trim().endsWith(">") ) {
            // Each pass trims and cuts at the last ">", removing one empty trailing level per
            // pass; with all four levels null the result is the empty string.
            location = location.trim().substring(0, location.trim().lastIndexOf(">"));
        }
        holder.assetLocation.setText(location);

        // Code "3" gets the muted indicator, the alert text color and the fixed text Pending;
        // every other code, including "", gets the primary colors and its caption from
        // statusNameMap.
        if (assetStatus.equalsIgnoreCase("3")) {
            holder.indicator.setBackgroundColor(ColorUtils.getColor(context, R.color.colorDivider));
            holder.indicator.setImageResource(R.drawable.ic_done_transparent);
            holder.assetStatus.setTextColor(ColorUtils.getColor(context, R.color.colorAlert));
            holder.assetStatus.setText("Pending");
        } else {
            holder.indicator.setBackgroundColor(ColorUtils.getColor(context, R.color.colorPrimaryLight));
            holder.indicator.setImageResource(R.drawable.ic_done_dark);
            holder.assetStatus.setTextColor(ColorUtils.getColor(context, R.color.colorPrimaryDark));
            holder.assetStatus.setText(assetStatusName);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView indicator;
        private TextView assetName, assetNumber, assetLocation, assetStatus;

        private ViewHolder(View view) {
            super(view);
            indicator = view.findViewById(R.id.asset_indicator);
            assetName = view.findViewById(R.id.asset_name);
            assetNumber = view.findViewById(R.id.asset_number);
            assetLocation = view.findViewById(R.id.asset_location);
            assetStatus = view.findViewById(R.id.asset_status);
            view.setOnClickListener(this);
        }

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
                String status;
                // The current code is read from assetStatusMap rather than from the row's views,
                // so the toggle follows the map even if the row has not been rebound.
                AssetSimpleDetails assetSimpleDetails = assetSimpleDetailsList.get(position);
                String containsStatus = (assetStatusMap
                        .containsKey(Integer.toString(assetSimpleDetails.getAssetId()))) ?
                        assetStatusMap.get(Integer.toString(assetSimpleDetails.getAssetId())) : "";
                // Toggle between pending ("3") and "2"
                if (containsStatus.equalsIgnoreCase("3")) {
                    status = "2";
                } else {
                    // Any code other than "3", including a missing entry, becomes "3": missing
                    // gives "3", "3" gives "2", "5" gives "3".
                    status = "3";
                }
                String statusName = statusNameMap.get(status);
                // Written before notifyItemChanged so that the rebind of this row reads the new
                // code.
                assetStatusMap.put(Integer.toString(assetSimpleDetails.getAssetId()), status);
                // Dropping the previous click's entry leaves exactly one entry, this asset's new
                // code.
                if (resultMap == null) {
                    resultMap = new HashMap<>();
                } else { resultMap.clear(); }
                resultMap.put(Integer.toString(assetSimpleDetails.getAssetId()), status);
                notifyItemChanged(position);
                // The listener runs after the row is marked changed and receives the shared
                // resultMap, not a copy.
                recyclerViewListener.onItemClick(position, v, this, resultMap);
            }
        }
    }
}
