/*
 * Fetches personnel lists and per-person details from the server with AndroidNetworking and hands
 * them back through OnServerResponseListener callbacks. The plain list path builds a GET URL whose
 * filter expression depends on the SUPERVISOR_ADD preference and the user's role. It saves the
 * parsed Personnel rows through DatabaseManager and reports only after the save finishes. The
 * contract-service path first asks the asset controller for a service id, then POSTs a JSON body
 * and returns the parsed rows without saving them. The details path saves one PersonnelDetails row
 * and reports the save status, and each network error is reduced to either the no-internet string
 * or the server's error body.
 */
package sge.aladdin.cmms.controller;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONArrayRequestListener;
import com.androidnetworking.interfaces.JSONObjectRequestListener;

import io.realm.RealmObject;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import sge.aladdin.cmms.Aladdin;
import sge.aladdin.cmms.R;
import sge.aladdin.cmms.database.entity.BaseEntity;
import sge.aladdin.cmms.database.entity.realm.Personnel;
import sge.aladdin.cmms.database.entity.realm.PersonnelDetails;
import sge.aladdin.cmms.database.manager.DatabaseManager;
import sge.aladdin.cmms.utils.Preferences;
import sge.aladdin.cmms.utils.PreferencesMobileConfig;

public class PersonnelController extends APIController {

    /**
     * The format slots are URL prefix, server-side filter expression and trailing user id. Sorting
     * by Name ascending and the 0/10000 offset and count are fixed, so one request asks for up to
     * 10000 rows in a single page.
     */
    private static final String URL_GET_PERSONNEL_LIST = "%sMSchedule/GetPersonalList/%s/Name/asc/0/10000/%s";
    private static final String URL_GET_PERSONNEL_LIST_FOR_CONTRACT_SERVICE = "%sMWorkOrder/GetPersonalInTeam";
    private final String URL_GET_PERSONNEL_DETAILS = "%sMSchedule/GetPersonalDetail/%s/%s";

    /**
     * Builds the unfiltered list URL. With an empty user id the filter holds only the company,
     * type and status conditions and the last path segment is empty, so the URL ends in a slash.
     * Otherwise a CL.UserId condition is added and the id also fills the last segment: companyId 5
     * and userId "12" give a filter starting (P.CompanyId=5)  and (CL.UserId=12), with 12 as the
     * final segment.
     */
    private static String getURLPersonnelList(String prefix, int companyId, String userId) {
        if (TextUtils.isEmpty(userId)) {
            return String.format(URL_GET_PERSONNEL_LIST, prefix, "(P.CompanyId=" + companyId + ") and (P.TypeId in (0,1,3)) and (P.StatusId=1)", "");
        } else {

            return String.format(URL_GET_PERSONNEL_LIST, prefix, "(P.CompanyId=" + companyId + ")  and (CL.UserId=" + userId + ") and (P.TypeId in (0,1,3)) and (P.StatusId=1)", userId);
        }
    }


    /**
     * Builds the same URL as the three-argument form, but filter is appended directly after the
     * status condition with no separator, so the caller must start it with its own conjunction
     * such as " and (...)". A filter that is blank after trimming falls back to the unfiltered
     * form, and filter must not be null because trim is called on it.
     */
    public static String getURLPersonnelList(String prefix, int companyId, String filter, String userId) {
        if (filter.trim().isEmpty())
            return getURLPersonnelList(prefix, companyId, userId);
        else {
            if (TextUtils.isEmpty(userId)) {
                return String.format(URL_GET_PERSONNEL_LIST, prefix, "(P.CompanyId=" + companyId + ") and (P.TypeId in (0,1,3)) and (P.StatusId=1)" + filter, "");
            } else {
                return String.format(URL_GET_PERSONNEL_LIST, prefix, "(P.CompanyId=" + companyId + ")  and (CL.UserId=" + userId + ") and (P.TypeId in (0,1,3)) and (P.StatusId=1)" + filter, userId);
            }
        }
    }

    /**
     * The contract-service endpoint takes no path parameters; all its criteria travel in the POST
     * body built by the seven-argument getPersonnelList.
     */
    private static String getURLPersonnelListForContractService(String prefix) {
        return String.format(URL_GET_PERSONNEL_LIST_FOR_CONTRACT_SERVICE, prefix);
    }

    /**
     * The personnel id goes into the path before the company id.
     */
    private String getURLPersonnelDetails(String prefix, int personnelId, int companyId) {
        return String.format(URL_GET_PERSONNEL_DETAILS, prefix, personnelId, companyId);
    }

    /**
     * Lists personnel with a GET request. The user id is sent only when the SUPERVISOR_ADD
     * preference is set and the user's role is neither crew-admin nor crew. In every other case it
     * stays empty and the query covers the whole company.
     */
    public void getPersonnelList(final Context context, int userId, int companyId, final OnServerResponseListener<List<Personnel>> listener) {

        String userid = "";
        if (Preferences.getInstance(context).getBoolean("SUPERVISOR_ADD")) {
            if (!Preferences.getInstance(context).getUserRole().toLowerCase().equalsIgnoreCase("crew-admin")
                    && !Preferences.getInstance(context).getUserRole().toLowerCase().equalsIgnoreCase("crew"))
                userid = String.valueOf(userId);
        }
        Log.e("PERSONNEL LIST", PersonnelController.getURLPersonnelList(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), companyId, userid));
        AndroidNetworking.get(PersonnelController.getURLPersonnelList(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), companyId, userid))
                .setTag("getPersonnelList")
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.e("PERSONNEL", response == null ? "" : response.toString());
                        List<Personnel> personnelList = new ArrayList<>();
                        // Two lists are filled from the same JSON. list holds the RealmObject
                        // instances handed to saveData, while personnelList holds separate
                        // Personnel instances built by a second getEntity call and given to the
                        // listener.
                        final List<RealmObject> list = new ArrayList<>();
                        JSONArray personnelArray = response.optJSONArray("PersonalList");
                        // A missing or non-array PersonalList key is treated as a failure, while
                        // an empty array still goes through the save and yields an empty success
                        // list.
                        if (personnelArray != null) {
                            for (int i = 0; i < personnelArray.length(); i++) {
                                JSONObject personnel = personnelArray.optJSONObject(i);
                                if (personnel != null) {
                                    list.add(BaseEntity.getEntity(personnel, new Personnel()));
                                    personnelList.add(BaseEntity.getEntity(personnel, new Personnel()));
                                }
                            }
                            // The listener is called only from the save callback, so callers
                            // receive the list after the rows are written; the status passed to
                            // success is not examined.
                            DatabaseManager.getInstance(context).getWriteManager().saveData(list, new DatabaseManager.DatabaseListener() {
                                @Override
                                public void success(boolean status) {
                                    if (listener != null)
                                        listener.onSuccess(personnelList);
                                }
                            });
                        } else {
                            sendResult(listener, "Error getting personnels");
                        }
                    }

                    @Override
                    public void onError(ANError error) {
                        // Host-resolution and connection failures are detected by a substring
                        // match on the lowercased error detail and mapped to the no_internet
                        // string. Any other failure passes the raw error body on to the listener.
                        if (error.getErrorDetail().toLowerCase().contains("unable to resolve host") || error.getErrorDetail().toLowerCase().contains("connectionerror"))
                            sendResult(listener, context.getString(R.string.no_internet));
                        else
                            sendResult(listener, error.getErrorBody());
                    }
                });
    }

    /**
     * Chooses between two sources. When both assetId and assetSubContractorId are positive, the
     * contract-service endpoint is used; otherwise the call falls through to the four-argument GET
     * version, which does not use workOrderId.
     */
    public void getPersonnelList(final Context context, int userId, int companyId, final int workOrderId, final int assetId,
                                 final int assetSubContractorId, final OnServerResponseListener<List<Personnel>> listener) {
        if (assetId > 0 && assetSubContractorId > 0) {
            // The sub-contractor's service id must be known before the body can be built, so the
            // POST is issued inside this callback. A failure here is forwarded as-is and no
            // personnel request is made.
            Aladdin.getInstance().getApiController().getAssetController().getAssetSubContractorServiceId(context, assetSubContractorId,
                    new OnServerResponseListener<Double>() {
                        @Override
                        public void onSuccess(Double result) {
                            try {
                                JSONObject object = new JSONObject();
                                object.put("WorkOrderId", workOrderId);
                                object.put("AssetId", assetId);
                                object.put("CompanyId", companyId);
                                // ContractId carries the Double returned by the asset controller,
                                // not assetSubContractorId itself.
                                object.put("ContractId",result);
                                // This follows the same role rule as the GET path. UserId is added
                                // only for a SUPERVISOR_ADD user whose role is neither crew-admin
                                // nor crew; otherwise the key is absent from the body.
                                if (Preferences.getInstance(context).getBoolean("SUPERVISOR_ADD")) {
                                    if (!Preferences.getInstance(context).getUserRole().toLowerCase().equalsIgnoreCase("crew-admin")
                                            && !Preferences.getInstance(context).getUserRole().toLowerCase().equalsIgnoreCase("crew"))
                                    object.put("UserId", userId);
                                }
                                Log.e("getPersonnelList", PersonnelController.getURLPersonnelListForContractService(PreferencesMobileConfig.getInstance(context).getUrlPrefix()));
                                Log.e("PERSONNEL Request", object.toString());
                                AndroidNetworking.post(PersonnelController.getURLPersonnelListForContractService(PreferencesMobileConfig.getInstance(context).getUrlPrefix()))
                                        .addJSONObjectBody(object)
                                        .setTag("getPersonnelList")
                                        .build()
                                        .getAsJSONArray(new JSONArrayRequestListener() {
                                            @Override
                                            public void onResponse(JSONArray response) {
                                                // Unlike the GET path, rows from this endpoint are
                                                // returned directly and not written to the database.
                                                List<Personnel> personnelList = new ArrayList<>();
                                                Log.e("PERSONNEL Response",response==null ? "":response.toString());
                                                if (response != null) {
                                                    for (int i = 0; i < response.length(); i++) {
                                                        JSONObject obj = response.optJSONObject(i);
                                                        if (obj != null) {
                                                            personnelList.add(BaseEntity.getEntity(obj, new Personnel()));
                                                        }
                                                    }
                                                    if (listener != null)
                                                        listener.onSuccess(personnelList);
                                                } else {
                                                    sendResult(listener, "Error getting personnels");
                                                }
                                            }

                                            @Override
                                            public void onError(ANError error) {
                                                if (error.getErrorDetail().toLowerCase().contains("unable to resolve host") || error.getErrorDetail().toLowerCase().contains("connectionerror"))
                                                    sendResult(listener, context.getString(R.string.no_internet));
                                                else
                                                    sendResult(listener, error.getErrorBody());
                                            }
                                        });
                            } catch (Exception e) {
                                // A failure while building the JSON body or setting up the request
                                // is reported with an empty message string.
                                e.printStackTrace();
                                sendResult(listener, "");
                            }
                        }

                        @Override
                        public void onError(String message) {
                            sendResult(listener, message);
                        }
                    });
        } else {
            getPersonnelList(context, userId, companyId, listener);

        }
    }

    /**
     * Fetches one person's details, stores them as a PersonnelDetails row and reports the save
     * status as the Boolean result. companyId and personnelId are passed to the URL builder in
     * swapped order to match its parameter list.
     */
    public void getPersonnelDetails(final Context context, int companyId, int personnelId, final OnServerResponseListener<Boolean> listener) {
        Log.e("PERSONNEL DETAILS", getURLPersonnelDetails(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), personnelId, companyId));
        AndroidNetworking.get(getURLPersonnelDetails(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), personnelId, companyId))
                .setTag("getPersonnelDetails")
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        if (response != null) {
                            PersonnelDetails details = new PersonnelDetails();
                            // The return value of getEntity is kept, so the object saved is
                            // whatever that call gives back for the fresh instance.
                            details = BaseEntity.getEntity(response, details);
                            DatabaseManager.getInstance(context).getWriteManager().saveData(details, new DatabaseManager.DatabaseListener() {
                                @Override
                                public void success(boolean status) {
                                    sendResult(listener, status);
                                }
                            });
                        } else {
                            sendResult(listener, "Error getting personnels");
                        }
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
