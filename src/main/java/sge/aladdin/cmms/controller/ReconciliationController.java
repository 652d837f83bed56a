/*
 * Loads paged reconciliation lists and single reconciliation details from the server, stores them
 * through DatabaseManager, and pushes asset status updates back with a POST. The list and
 * crew-list requests differ only in the filter expression, which adds an AssignedTo condition for
 * the crew variant. Both compute an offset from the page number and the inherited PAGE_SIZE.
 * Callers get only Boolean results, so the data itself has to be read from the database after the
 * callback fires.
 */
package sge.aladdin.cmms.controller;

import android.content.Context;
import android.util.Log;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.androidnetworking.interfaces.StringRequestListener;

import io.realm.RealmObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import sge.aladdin.cmms.R;
import sge.aladdin.cmms.database.entity.BaseEntity;
import sge.aladdin.cmms.database.entity.realm.Reconciliation;
import sge.aladdin.cmms.database.entity.realm.ReconciliationDetails;
import sge.aladdin.cmms.database.manager.DatabaseManager;
import sge.aladdin.cmms.utils.PreferencesMobileConfig;

public class ReconciliationController extends APIController{

    /**
     * The slots are prefix, filter expression, offset and page size. Results are sorted by
     * ReconciliationId descending, and the timezone segment is fixed text. This constant ends with
     * a space after the timezone, which URL_CREW_RECONCILIATION_LIST does not.
     */
    private static final String URL_RECONCILIATION_LIST = "%sMReconAPI/GetReconList/%s/ReconciliationId/desc/%s/%s/Arabian Standard Time ";
    private static final String URL_CREW_RECONCILIATION_LIST = "%sMReconAPI/GetReconList/%s/ReconciliationId/desc/%s/%s/Arabian Standard Time";
    private final String URL_RECONCILIATION_DETAILS = "%sMReconAPI/GetReconDetail/%s/%s";
    private final String URL_UPDATE_RECONCILIATION_DETAILS = "%sMReconAPI/UpdateReconAssetStatus";


    /**
     * Builds the company-only filter. For example, companyId 3 and offset 40 give the filter
     * (RO.CompanyId = 3) with 40 in the offset slot and PAGE_SIZE in the count slot.
     */
    private static String getURLReconciliationList(String prefix, int companyId, int offset){
        return String.format(URL_RECONCILIATION_LIST,prefix, "(RO.CompanyId = " + companyId + ")", offset, PAGE_SIZE);
    }

    /**
     * filter is appended after a single space, so it should begin with its own conjunction. A
     * blank filter falls back to the unfiltered form, and a null filter throws on trim.
     */
    public static String getURLReconciliationList(String prefix, int companyId, int offset, String filter){
        if (filter.trim().isEmpty())
            return getURLReconciliationList(prefix, companyId, offset);
        return String.format(URL_RECONCILIATION_LIST,prefix, "(RO.CompanyId = " + companyId + ") "+filter, offset, PAGE_SIZE);
    }



    /**
     * In the crew variant the company and AssignedTo conditions are combined inside one
     * parenthesised group, so an appended filter applies to both.
     */
    private static String getURLCrewReconciliationList(String prefix, int companyId, int userId, int offset){
        return String.format(URL_CREW_RECONCILIATION_LIST,prefix, "(RO.CompanyId = " + companyId + " AND RO.AssignedTo = " + userId + ")", offset, PAGE_SIZE);
    }

    /**
     * This applies the same blank-filter fallback and space-joined appending as
     * getURLReconciliationList, keeping the AssignedTo condition in both branches.
     */
    public static String getURLCrewReconciliationList(String prefix, int companyId, int userId, int offset, String filter){
        if (filter.trim().isEmpty())
        return getURLCrewReconciliationList(prefix,companyId,userId,offset);
        else
            return String.format(URL_CREW_RECONCILIATION_LIST,prefix, "(RO.CompanyId = " + companyId + " AND RO.AssignedTo = " + userId + ") "+filter, offset, PAGE_SIZE);
    }

    /**
     * The path order is reconId then companyId, the reverse of this method's parameter order.
     */
    private String getURLReconciliationDetails(String prefix, int companyId, int reconId){
        return String.format(URL_RECONCILIATION_DETAILS, prefix, reconId, companyId);
    }

    private String getURLUpdateReconciliationDetails(String prefix){
        return String.format(URL_UPDATE_RECONCILIATION_DETAILS, prefix);
    }

    /**
     * Requests one page of reconciliations for the company. offset is page times PAGE_SIZE, so
     * page 0 starts at the first row and page 2 skips 2*PAGE_SIZE rows.
     */
    public void getReconciliationList(final Context context, int companyId, int page, final OnServerResponseListener<Boolean> listener){
        int offset = page*PAGE_SIZE;
        Log.e("GET RECONCILIATION LIST", getURLReconciliationList(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), companyId, offset));
        AndroidNetworking.get(getURLReconciliationList(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), companyId, offset))
                .setTag("getReconciliationList")
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        final List<RealmObject> reconciliationList = new ArrayList<>();
                        // A null response or a missing ReconList leaves the list empty, and the
                        // save still runs with that empty list.
                        if (response != null){
                            JSONArray reconList = response.optJSONArray("ReconList");
                            if (reconList != null){
                                for (int i=0; i<reconList.length(); i++){
                                    JSONObject reconciliation = reconList.optJSONObject(i);
                                    if (reconciliation != null)
                                        reconciliationList.add(BaseEntity.getEntity(reconciliation, new Reconciliation()));
                                }
                            }
                        }
                        DatabaseManager.getInstance(context).getWriteManager().saveData(reconciliationList, new DatabaseManager.DatabaseListener() {
                            @Override
                            public void success(boolean status) {
                                // The result means the page produced at least one row, not that
                                // the save succeeded, so false marks an empty or unreadable page.
                                sendResult(listener, reconciliationList.size() > 0);
                            }
                        });
                    }

                    @Override
                    public void onError(ANError error) {
                        if (error.getErrorDetail().toLowerCase().contains("unable to resolve host") || error.getErrorDetail().toLowerCase().contains("connectionerror"))
                            sendResult(listener, context.getString(R.string.no_internet));
                        else
                            sendResult(listener, error.getErrorBody());
                    }
                });
    }

    /**
     * Follows the same flow as getReconciliationList, limited to reconciliations whose AssignedTo
     * equals userId. The request reuses the getReconciliationList tag.
     */
    public void getCrewReconciliationList(final Context context, int companyId, int userId, int page, final OnServerResponseListener<Boolean> listener){
        int offset = page*PAGE_SIZE;
        Log.e("GET CREW RECONN LIST", getURLCrewReconciliationList(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), companyId, userId, offset));
        AndroidNetworking.get(getURLCrewReconciliationList(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), companyId, userId, offset))
                .setTag("getReconciliationList")
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        final List<RealmObject> reconciliationList = new ArrayList<>();
                        if (response != null){
                            JSONArray reconList = response.optJSONArray("ReconList");
                            if (reconList != null){
                                for (int i=0; i<reconList.length(); i++){
                                    JSONObject reconciliation = reconList.optJSONObject(i);
                                    if (reconciliation != null)
                                        reconciliationList.add(BaseEntity.getEntity(reconciliation, new Reconciliation()));
                                }
                            }
                        }
                        DatabaseManager.getInstance(context).getWriteManager().saveData(reconciliationList, new DatabaseManager.DatabaseListener() {
                            @Override
                            public void success(boolean status) {
                                // The result is true only when this page produced at least one
                                // entity; the save status is not examined.
                                sendResult(listener, reconciliationList.size() > 0);
                            }
                        });
                    }

                    @Override
                    public void onError(ANError error) {
                        if (error.getErrorDetail().toLowerCase().contains("unable to resolve host") || error.getErrorDetail().toLowerCase().contains("connectionerror"))
                            sendResult(listener, context.getString(R.string.no_internet));
                        else
                            sendResult(listener, error.getErrorBody());
                    }
                });
    }

    /**
     * Loads one reconciliation, stores it as a ReconciliationDetails row and reports the save
     * status as the Boolean result.
     */
    public void getReconciliationDetails(final Context context, int companyId, int reconId, final OnServerResponseListener<Boolean> listener){
        Log.e("RECONCILIATION DETAILS", getURLReconciliationDetails(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), companyId, reconId));
        AndroidNetworking.get(getURLReconciliationDetails(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), companyId, reconId))
                .setTag("getReconciliationDetails")
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        ReconciliationDetails reconciliationDetails = BaseEntity.getEntity(response, new ReconciliationDetails());
                        DatabaseManager.getInstance(context).getWriteManager().saveData(reconciliationDetails, new DatabaseManager.DatabaseListener() {
                            @Override
                            public void success(boolean status) {
                                sendResult(listener, status);
                            }
                        });
                    }

                    @Override
                    public void onError(ANError error) {
                        if (error.getErrorDetail().toLowerCase().contains("unable to resolve host") || error.getErrorDetail().toLowerCase().contains("connectionerror"))
                            sendResult(listener, context.getString(R.string.no_internet));
                        else
                            sendResult(listener, error.getErrorBody());
                    }
                });
    }

    /**
     * Sends the reconciliation status and the per-asset statuses as one JSON body. assetUpdateList
     * maps asset id to status text, and a null map still sends an empty ReconAssetStatusList.
     */
    public void updateReconciliationDetails(final Context context, final int reconId, final int userId, final int companyId, final int reconStatusId, String timezone, HashMap<String, String> assetUpdateList, final OnServerResponseListener<Boolean> listener){
        JSONObject object = new JSONObject();
        try {
            object.put("ReconId", reconId);
            object.put("UserId", userId);
            object.put("CompanyId", companyId);
            object.put("ReconStatusId", reconStatusId);
            object.put("Timezone",timezone);

            JSONArray reconAssetStatusList = new JSONArray();
            if (assetUpdateList != null) {
                // Each map entry becomes one object with AssetId and Status. HashMap iteration
                // order is unspecified, so the array order can differ between calls made with the
                // same map.
                Iterator<String> keys = assetUpdateList.keySet().iterator();
                while (keys.hasNext()) {
                    String assetId = keys.next();
                    JSONObject reconAsset = new JSONObject();
                    // AssetId is sent as the map's string key; it is not converted to a number.
                    reconAsset.put("AssetId", assetId);
                    reconAsset.put("Status", assetUpdateList.get(assetId));
                    reconAssetStatusList.put(reconAsset);
                }
            }
            object.put("ReconAssetStatusList", reconAssetStatusList);
        } catch (Exception e){
            e.printStackTrace();
            sendResult(listener, e.getLocalizedMessage());
        }
        AndroidNetworking.post(getURLUpdateReconciliationDetails(PreferencesMobileConfig.getInstance(context).getUrlPrefix()))
                .addJSONObjectBody(object)
                .setTag("updateReconciliationDetails")
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        // Any non-null response body, including an empty string, counts as
                        // success. The contents of the body are not inspected.
                        sendResult(listener, response != null);
                    }

                    @Override
                    public void onError(ANError error) {
                        if (error.getErrorDetail().toLowerCase().contains("unable to resolve host") || error.getErrorDetail().toLowerCase().contains("connectionerror"))
                            sendResult(listener, context.getString(R.string.no_internet));
                        else
                            sendResult(listener, error.getErrorBody());
                    }
                });

    }

}
