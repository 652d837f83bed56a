/*
 * Calls the server's asset improvement-cost and depreciation endpoints. Each URL is built by
 * filling a template with the configured URL prefix and, for the list call, the asset id. The
 * save, delete and calculate methods POST a JSON body and report only a Boolean through the
 * base-class sendResult helpers. getCostsList fetches a JSON array, replaces the asset's locally
 * stored cost rows with it, and reports whether the local save succeeded. Failures whose detail
 * mentions host resolution or a connection error become the no_internet string; any other failure
 * passes the server's error body to onError.
 */
package sge.aladdin.cmms.controller;

import android.content.Context;
import android.util.Log;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONArrayRequestListener;
import com.androidnetworking.interfaces.StringRequestListener;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import sge.aladdin.cmms.R;
import sge.aladdin.cmms.database.entity.BaseEntity;
import sge.aladdin.cmms.database.entity.realm.AssetAdditionalImprovementCost;
import sge.aladdin.cmms.database.entity.realm.User;
import sge.aladdin.cmms.database.manager.DatabaseManager;
import sge.aladdin.cmms.utils.PreferencesMobileConfig;

public class AssetDepreciationAdditionalCostController extends APIController {

    // Costs list of an asset
    private final String URL_COSTS_LIST = "%sAsset/GetAssetImprovementCostList/%s"; // + assetID
    // Save cost(expense) item data
    private final String URL_SAVE_COST_ITEM = "%sAsset/SaveAssetImprovementCostInfo/";
    // Delete cost(expense) item data
    private final String URL_DELETE_COST_ITEM = "%sAsset/DeleteImprovementCostItem/";

    //calculate depreciation data
    private final String URL_CALCULATE_DATA = "%sAsset/CalculateAssetDepreciation/";

    /**
     * The prefix is placed directly before "Asset/", so it must end with its own separator. For
     * example, prefix "P/" gives "P/Asset/SaveAssetImprovementCostInfo/".
     */
    private String getURLSaveCostItem(String urlPrefix) {
        return String.format(URL_SAVE_COST_ITEM, urlPrefix);
    }

    private String getURLDeleteCostItem(String urlPrefix) {
        return String.format(URL_DELETE_COST_ITEM, urlPrefix);
    }

    private String getURLCalculateData(String urlPrefix) {
        return String.format(URL_CALCULATE_DATA, urlPrefix);
    }

    /**
     * The int fills the second %s. For example, prefix "P/" with asset 42 gives
     * "P/Asset/GetAssetImprovementCostList/42".
     */
    private String getURLCostsList(String urlPrefix, int assetID) {
        return String.format(URL_COSTS_LIST, urlPrefix, assetID);
    }


    /**
     * Sends one cost item as JSON, tied to assetID and the user's time zone. Any exception thrown
     * while building the body or the request, including one caused by a null costItem or mUser, is
     * caught and reported through onError. Failures after the request has started arrive through
     * the listener's onError callback instead.
     */
    public void saveCostsData(Context context, AssetAdditionalImprovementCost costItem, int assetID, User mUser, OnServerResponseListener<Boolean> responseListener) {
        try {
            JSONObject params = new JSONObject();
            params.put("AssetAdditionalImprovementCostId", costItem.getAssetAdditionalImprovementCostId());
            params.put("AssetId", assetID);
            params.put("Amount", costItem.getAmount());
            params.put("Year", costItem.getYear());
            params.put("Month", costItem.getMonth());
            params.put("Description", costItem.getDescription());
            params.put("ExpenseDateString", costItem.getExpenseDateString());
            // Derived flag: an ExtendUsefulLifeBy of 0 sends false, and a value such as 12 sends
            // true together with the 12.
            params.put("ExtendUsefulLife", costItem.getExtendUsefulLifeBy() != 0);
            params.put("ExtendUsefulLifeBy", costItem.getExtendUsefulLifeBy());
            params.put("Timezone", mUser.getTimeZone());
            Log.e("DEPRECIATION: SAVE COST", getURLSaveCostItem(PreferencesMobileConfig.getInstance(context).getUrlPrefix()));
            // The call is asynchronous and returns at once; the result arrives later in one of the
            // two callbacks. The tag names the request within the networking library.
            AndroidNetworking.post(getURLSaveCostItem(PreferencesMobileConfig.getInstance(context).getUrlPrefix()))
                    .addJSONObjectBody(params)
                    .setTag("saveAdditionalImprovementCost")
                    .build()
                    .getAsString(new StringRequestListener() {
                        @Override
                        public void onResponse(String response) {
                            // Any non-null body counts as success, including an empty string. The
                            // body's content is not inspected, and nothing is stored locally.
                            sendResult(responseListener, response != null);
                        }

                        @Override
                        public void onError(ANError error) {
                            // The detail is lowercased before matching, so the case of the
                            // library's wording does not matter.
                            if (error.getErrorDetail().toLowerCase().contains("unable to resolve host") || error.getErrorDetail().toLowerCase().contains("connectionerror"))
                                sendResult(responseListener, context.getString(R.string.no_internet));
                            else
                                sendResult(responseListener, error.getErrorBody());
                        }
                    });
        } catch (Exception e) {
            // Because the argument is a String, this resolves to the base-class overload that
            // calls onError.
            sendResult(responseListener, e.getMessage());
        }
    }

    /**
     * Identifies the row by the item's own id and its stored assetId, unlike saveCostsData, which
     * takes the asset id as a separate parameter. The local copy is left unchanged; getCostsList
     * can be run afterwards to refresh it.
     */
    public void deleteCostsData(Context context, AssetAdditionalImprovementCost costItem, OnServerResponseListener<Boolean> responseListener) {
        try {
            JSONObject params = new JSONObject();
            params.put("AssetAdditionalImprovementCostId", costItem.getAssetAdditionalImprovementCostId());
            params.put("AssetId", costItem.getAssetId());
            Log.e("DEPRECIATION: DELETE", getURLDeleteCostItem(PreferencesMobileConfig.getInstance(context).getUrlPrefix()));
            AndroidNetworking.post(getURLDeleteCostItem(PreferencesMobileConfig.getInstance(context).getUrlPrefix()))
                    .addJSONObjectBody(params)
                    .setTag("deleteAdditionalImprovementCost")
                    .build()
                    .getAsString(new StringRequestListener() {
                        @Override
                        public void onResponse(String response) {
                            sendResult(responseListener, response != null);
                        }

                        @Override
                        public void onError(ANError error) {
                            if (error.getErrorDetail().toLowerCase().contains("unable to resolve host") || error.getErrorDetail().toLowerCase().contains("connectionerror"))
                                sendResult(responseListener, context.getString(R.string.no_internet));
                            else
                                sendResult(responseListener, error.getErrorBody());
                        }
                    });
        } catch (Exception e) {
            sendResult(responseListener, e.getMessage());
        }
    }


    /**
     * Asks the server to recalculate depreciation for the asset on behalf of this user and
     * company. Only success or failure comes back; no depreciation data is read or stored here.
     */
    public void calculateDepreciationData(Context context, int assetID, User mUser, OnServerResponseListener<Boolean> responseListener) {
        try {
            JSONObject params = new JSONObject();
            params.put("AssetId", assetID);
            params.put("UserId", mUser.getUserId());
            params.put("CompanyID", mUser.getCompanyId());
            Log.e("DEPRECIATION: CALCULATE", getURLCalculateData(PreferencesMobileConfig.getInstance(context).getUrlPrefix()));
            AndroidNetworking.post(getURLCalculateData(PreferencesMobileConfig.getInstance(context).getUrlPrefix()))
                    .addJSONObjectBody(params)
                    .setTag("calculateDepreciationData")
                    .build()
                    .getAsString(new StringRequestListener() {
                        @Override
                        public void onResponse(String response) {
                            sendResult(responseListener, response != null);
                        }

                        @Override
                        public void onError(ANError error) {
                            if (error.getErrorDetail().toLowerCase().contains("unable to resolve host") || error.getErrorDetail().toLowerCase().contains("connectionerror"))
                                sendResult(responseListener, context.getString(R.string.no_internet));
                            else
                                sendResult(responseListener, error.getErrorBody());
                        }
                    });
        } catch (Exception e) {
            sendResult(responseListener, e.getMessage());
        }
    }

    /**
     * This method has no try/catch, so an exception thrown while building the URL or the request
     * reaches the caller rather than onError. The Boolean passed to onSuccess reflects the local
     * database write, not the server response.
     */
    public void getCostsList(Context context, int assetID, OnServerResponseListener<Boolean> responseListener) {
        Log.e("GET ADD.IMP.COSTS LIST", getURLCostsList(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), assetID));
        AndroidNetworking.get(getURLCostsList(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), assetID))
                .setTag("getAdditionalImprovementCostList")
                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {
                    @Override
                    public void onResponse(JSONArray response) {
                        // A raw List is used so it can be passed to saveData. Each array element
                        // becomes a new AssetAdditionalImprovementCost through
                        // BaseEntity.getEntity; non-object elements are skipped, and a null
                        // response leaves the list empty.
                        List additionalImprovementCostsList = new ArrayList<>();
                        if (response != null) {
                            for (int i = 0; i < response.length(); i++) {
                                JSONObject jsonObject = response.optJSONObject(i);
                                if (jsonObject != null)
                                    additionalImprovementCostsList.add(BaseEntity.getEntity(jsonObject, new AssetAdditionalImprovementCost()));
                            }
                        }

                        // Replace the locally stored costs of this asset with the fetched ones
                        RealmResults<AssetAdditionalImprovementCost> realmAdditionalImprovementCostsList = DatabaseManager.getInstance(context).getReadManager().getAdditionalImprovementCostsRealmList(assetID);
                        // The delete runs before the save. As a result, rows the server no longer
                        // returns are removed, and an empty array clears every stored cost for
                        // this asset.
                        DatabaseManager.getInstance(context).getWriteManager().delete(realmAdditionalImprovementCostsList);
                        // The listener is called from saveData's completion callback, so callers
                        // see the result only after the new rows have been written.
                        DatabaseManager.getInstance(context).getWriteManager().saveData(additionalImprovementCostsList, isSuccess -> sendResult(responseListener, isSuccess));
                    }

                    @Override
                    public void onError(ANError error) {
                        // Same mapping as the POST methods. On a network failure the local rows
                        // are left untouched.
                        if (error.getErrorDetail().toLowerCase().contains("unable to resolve host") || error.getErrorDetail().toLowerCase().contains("connectionerror"))
                            sendResult(responseListener, context.getString(R.string.no_internet));
                        else
                            sendResult(responseListener, error.getErrorBody());
                    }
                });
    }


}
