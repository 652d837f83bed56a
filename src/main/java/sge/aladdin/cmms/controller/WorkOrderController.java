/*
 * Fetches, filters, creates and updates maintenance work orders through the server's work-order
 * endpoints, using Fast Android Networking, and turns the JSON replies into Realm entities or
 * plain lists. Each public method builds a URL from the prefix held by PreferencesMobileConfig.
 * Many also send a JSON body carrying a search expression, a page window, sort settings and a time
 * zone, and the request is sent asynchronously. Some replies are stored through DatabaseManager's
 * write manager, after which the listener learns only a flag; other replies go straight back to
 * the caller as lists, strings or ids. Some calls chain: loading details may fetch meter data, and
 * saving a work order may then push a meter reading. Every network error callback maps connection
 * failures to the no_internet string and otherwise forwards the server's error body.
 */
package sge.aladdin.cmms.controller;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.ANRequest;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONArrayRequestListener;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.androidnetworking.interfaces.StringRequestListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.realm.RealmObject;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sge.aladdin.cmms.R;
import sge.aladdin.cmms.database.entity.BaseEntity;
import sge.aladdin.cmms.database.entity.realm.Attachment;
import sge.aladdin.cmms.database.entity.realm.BinRespStartStopTraveTime;
import sge.aladdin.cmms.database.entity.realm.BinRespWoDesc;
import sge.aladdin.cmms.database.entity.realm.PendingCrewWorkStatus;
import sge.aladdin.cmms.database.entity.realm.SimpleInteger;
import sge.aladdin.cmms.database.entity.realm.User;
import sge.aladdin.cmms.database.entity.realm.WorkOrder;
import sge.aladdin.cmms.database.entity.realm.WorkOrderDetail;
import sge.aladdin.cmms.database.entity.realm.WorkOrderDetailMeterReading;
import sge.aladdin.cmms.database.entity.realm.WorkOrderSparePart;
import sge.aladdin.cmms.database.entity.realm.WorkOrderStatusHistory;
import sge.aladdin.cmms.database.entity.realm.WorkOrderSubInstruction;
import sge.aladdin.cmms.database.entity.realm.travel_history.WorkOrderTimeHistoryList;
import sge.aladdin.cmms.database.manager.DatabaseManager;
import sge.aladdin.cmms.utils.FileUtils;
import sge.aladdin.cmms.utils.PreferencesMobileConfig;
import sge.aladdin.cmms.utils.Validator;

/**
 * Methods here return at once. Results arrive only through the OnServerResponseListener passed in,
 * through onSuccess, sendResult or the other sendResult variants, once the networking library
 * calls back. PAGE_SIZE and the sendResult helpers come from APIController, so paging and result
 * delivery follow that class.
 */
public class WorkOrderController extends APIController {

    /**
     * The single placeholder takes only the URL prefix. The list endpoint receives its paging,
     * filter and sort settings in the POST body, not in the path.
     */
    private static final String URL_WORK_ORDER = "%sMWorkOrder/GetWorkOrderList";

    /**
     * Public and static so other code can build the same URL without a controller instance. A
     * one-argument call always resolves here.
     */
    public static String getURLWorkOrderList(String urlPrefix) {
        return String.format(URL_WORK_ORDER, urlPrefix);
    }

    /**
     * Crew list endpoint used with a JSON body by getCrewWorkOrderList and
     * getFilteredWorkOrderList. The GET template below reaches the same path with its parameters
     * appended as segments.
     */
    private static final String URL_CREW_WORK_ORDER = "%sMWorkOrder/GetCrewWorkOrderList";

    public static String getURLCrewWorkOrderList(String urlPrefix) {
        return String.format(URL_CREW_WORK_ORDER, urlPrefix);
    }

    /**
     * Eight placeholders, in order: prefix, user slot, start index, page size, time zone name,
     * search expression, sort direction and sort column. All of them travel in the path of a GET
     * request.
     */
    private static final String URL_CREW_ADMIN_WORK_ORDER = "%sMWorkOrder/GetCrewWorkOrderList/%s/%s/%s/%s/%s/%s/%s";

    /**
     * The user slot is always 0, and the scope clause limits rows to the company and to orders the
     * user created or where the personnel id is allocated. A non-empty filter is appended verbatim
     * after the closing brackets. Example with companyId 3, userId 10, personalId 20 and an empty
     * filter: the expression is (WO.CompanyId = 3 AND (WO.CREATEDBY = 10 OR WOSP.PERSONALID =
     * 20)), followed by /desc/WorkOrderId.
     */
    public static String getURLCrewAdminWorkOrderList(String urlPrefix, int userId, int personalId, int companyId, int startIndex, String filter) {
        if (filter.trim().isEmpty())
            return String.format(URL_CREW_ADMIN_WORK_ORDER, urlPrefix, 0, startIndex,
                    PAGE_SIZE, "Arabian Standard Time", "(WO.CompanyId = " + companyId + " AND (WO.CREATEDBY = " + userId + " OR " +
                            "WOSP.PERSONALID = " + personalId + "))", "desc", "WorkOrderId");
        else
            return String.format(URL_CREW_ADMIN_WORK_ORDER, urlPrefix, 0, startIndex,
                    PAGE_SIZE, "Arabian Standard Time", "(A.CompanyId = " + companyId + " AND (WO.CREATEDBY = " + userId + " OR " +
                            "WOSP.PERSONALID = " + personalId + ")) " + filter, "desc", "WorkOrderId");
    }

    /**
     * Like the other instance templates below, the first placeholder is the prefix and the second
     * is the company whose latest number is requested.
     */
    private final String URL_GENERATE_WORK_ORDER_NUMBER = "%sWorkOrder/GetLatestWorkOrderNumberForMobile/%s";

    private String getURLGenerateWorkOrderNumber(String urlPrefix, int companyId) {
        return String.format(URL_GENERATE_WORK_ORDER_NUMBER, urlPrefix, companyId);
    }

    private final String URL_IS_EXIST_WORK_ORDER_NUMBER = "%sWorkOrder/IsExistWOnumber/%s/%s/%s";

    /**
     * The number is URI-encoded so characters such as spaces or slashes stay within one path
     * segment. The company id follows it, and the last placeholder is always 0.
     */
    private String getURLIsWorkOrderNumberExist(String urlPrefix, String workOrderNumber, int companyId) {
        return String.format(URL_IS_EXIST_WORK_ORDER_NUMBER, urlPrefix, Uri.encode(workOrderNumber), companyId, 0);
    }

    private String getURLWorkOrderList(String urlPrefix, int userId, int companyId, int assetId, int startIndex) {
        return String.format(URL_WORK_ORDER, urlPrefix, userId, startIndex, PAGE_SIZE, "Arabian Standard Time",
                "(A.CompanyId = " + companyId + ") and (WO.AssetId = " + assetId + ")", "desc", "WorkOrderId");

    }

    private final String URL_WORK_ORDER_DETAILS = "%sWorkOrder/GetWorkOrderDetails/%s";

    /**
     * Single id placeholder. The reply is read as one JSON object describing the whole work order.
     */
    private String getURLWorkOrderDetails(String urlPrefix, int workOrderId) {
        return String.format(URL_WORK_ORDER_DETAILS, urlPrefix, workOrderId);
    }

    private final String URL_WORK_ORDER_SERVICE_REPORT = "%sWorkOrder/PrintWOServiceReport/%s/%s";

    /**
     * The reply carries a status code and a Payload string that getWorkOrderServiceReport passes
     * on.
     */
    private String getURLWorkOrderServiceReport(String urlPrefix, int workOrderId, int companyId) {
        return String.format(URL_WORK_ORDER_SERVICE_REPORT, urlPrefix, workOrderId, companyId);
    }

    private final String URL_WORK_ORDER_DETAILS_METER_READING = "%sWorkOrder/GetAssetMeterDetailsForWorkorder/%s/%s";

    /**
     * The company id is placed after the work order id, matching the order of the template.
     */
    private String getURLWorkOrderDetailsMeterReading(String urlPrefix, int workOrderId, int companyId) {
        return String.format(URL_WORK_ORDER_DETAILS_METER_READING, urlPrefix, workOrderId, companyId);
    }

    private final String URL_WORK_ORDER_STATUS_HISTORY = "%sWorkOrder/GetWorkOrderStatusHistoryListById/%s";

    /**
     * The reply is expected to wrap its rows under WorkOrderStatusHistoryList.
     */
    private String getURLWorkOrderStatusHistory(String urlPrefix, int workOrderId) {
        return String.format(URL_WORK_ORDER_STATUS_HISTORY, urlPrefix, workOrderId);
    }

    /**
     * Takes only the prefix. The work order id travels inside the POST body's search expression.
     */
    private final String URL_TRAVEL_WORK_ORDER_HISTORY = "%sMWorkOrder/GetWorkOrderTravelHistory";

    private String getURLTravelWorkOrderHistory(String urlPrefix) {
        return String.format(URL_TRAVEL_WORK_ORDER_HISTORY, urlPrefix);
    }

    private final String URL_WORK_ORDER_SPARE_PARTS = "%sWorkOrder/GetWorkOrderActualAndEstSparepartList/%s/%s/%s";

    /**
     * The filter string is placed into the path exactly as given, as the last segment after the
     * company id.
     */
    private String getURLWorkOrderSpareParts(String urlPrefix, int workOrderId, int companyId, String filter) {
        return String.format(URL_WORK_ORDER_SPARE_PARTS, urlPrefix, workOrderId, companyId, filter);
    }

    /**
     * One endpoint serves both creation and update. postUpdateWorkOrder tells them apart only
     * through the fields of the model it sends.
     */
    private final String URL_CREATE_UPDATE_WORK_ORDER = "%sMWorkOrder/SaveWorkOrder";

    private String postURLCreateUpdateWorkOrder(String urlPrefix) {
        return String.format(URL_CREATE_UPDATE_WORK_ORDER, urlPrefix);
    }

    /**
     * Receives a JSON array of spare-part lines rather than a single object.
     */
    private final String URL_SAVE_WORK_ORDER_SPARE_PARTS = "%sMWorkOrder/SaveWorkOrderSpareParts";

    private String postURLSaveWorkOrderSpareParts(String urlPrefix) {
        return String.format(URL_SAVE_WORK_ORDER_SPARE_PARTS, urlPrefix);
    }

    private final String URL_UPDATE_SEENBY_DETAIL = "%sMWorkOrder/UpdateSeenByDetails/%s/%s/%s";

    /**
     * seenByDetails becomes a path segment exactly as given, after the work order and user ids.
     */
    private String getUpdatedSeenByDetailURL(String urlPrefix, int workOrderId, int userId, String seenByDetails) {
        return String.format(URL_UPDATE_SEENBY_DETAIL, urlPrefix, workOrderId, userId, seenByDetails);
    }

    /**
     * Receives a JSON array. Both updateWorkOrderStatusByCrew overloads post here.
     */
    private final String URL_UPDATE_WORK_ORDER_STATUS_BY_CREW = "%sMWorkOrder/CrewWorkOrderProgressUpdate";

    private String getURLUpdateWorkOrderStatusByCrew(String urlPrefix) {
        return String.format(URL_UPDATE_WORK_ORDER_STATUS_BY_CREW, urlPrefix);
    }

    private final String URL_SAVE_WORK_ORDER_TRAVEL = "%sMWorkOrder/SaveWorkOrderTravel";

    private String postURLSaveWoTravel(String urlPrefix) {
        return String.format(URL_SAVE_WORK_ORDER_TRAVEL, urlPrefix);
    }

    /**
     * Lives under the WorkOrder path rather than MWorkOrder, like the detail and history
     * templates.
     */
    private final String URL_UPDATE_WORK_ORDER_METER_READING = "%sWorkOrder/UpdateAssetMeterReading";

    private String getURLUpdateWorkOrderMeterReading(String urlPrefix) {
        return String.format(URL_UPDATE_WORK_ORDER_METER_READING, urlPrefix);
    }

    private final String URL_SAVE_WORK_ORDER_COMPLETION_FORM = "%sMWorkOrder/SaveWOCompletionForm";

    private String getURLSaveWorkOrderCompletionForm(String urlPrefix) {
        return String.format(URL_SAVE_WORK_ORDER_COMPLETION_FORM, urlPrefix);
    }

    private final String URL_SAVE_WORK_ORDER_CUSTOMER_RATING = "%sMWorkOrder/SaveWorkOrderCustomerRating";

    private String getURLSaveWorkOrderCustomerRating(String urlPrefix) {
        return String.format(URL_SAVE_WORK_ORDER_CUSTOMER_RATING, urlPrefix);
    }

    /**
     * Fetches one page of the company's work orders and stores them locally. The listener gets
     * true when the page held at least one entry and false when it was empty, which lets callers
     * detect the end of paging. The entries themselves must be read back from the database.
     */
    public void getWorkOrderList(final Context context, int userId, final int companyId, final int pageNumber,
                                 final OnServerResponseListener<Boolean> listener) {

        JSONObject requestObject = new JSONObject();
        try {
            requestObject.put("UserId", userId);
            // JSONObject.put with a null value removes the key, so PersonalId is left out of the
            // body entirely.
            requestObject.put("PersonalId", null);
            requestObject.put("SearchExpression", "(A.CompanyId = " + companyId + ")");
            // Page numbers start at 0: page 0 starts at index 0, and page 2 starts at twice
            // PAGE_SIZE.
            requestObject.put("StartIndex", (pageNumber * PAGE_SIZE));
            requestObject.put("PageSize", PAGE_SIZE);
            requestObject.put("SortDirection", "desc");
            requestObject.put("SortExpression", "WorkOrderId");
            // The time zone name is fixed here instead of being taken from the user.
            requestObject.put("Timezone", "Arabian Standard Time");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.e("W/O LIST", getURLWorkOrderList(PreferencesMobileConfig.getInstance(context).getUrlPrefix()));
        Log.e("W/O LIST-Req", requestObject.toString());

        // Posts the JSON body and expects a JSON object reply. The tag names the request so the
        // library can cancel it by tag.
        ANRequest jsonObjectRequest = AndroidNetworking.post(getURLWorkOrderList(PreferencesMobileConfig.getInstance(context).getUrlPrefix())).addJSONObjectBody(requestObject)
                .setTag("getWorkOrderList").build();

        // With getAsJSONObject the library parses the body before onResponse runs, so a body that
        // is not a JSON object reaches onError instead.
        jsonObjectRequest.getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject response) {
                Log.e("W/O LIST-Response", response.toString());
                final List<RealmObject> realmList = new ArrayList<>();

                // A missing MWorkOrderList key leaves an empty list. Array elements that are not
                // objects are skipped, so they do not fail the whole page.
                final JSONArray respList = response.optJSONArray("MWorkOrderList");
                if (respList != null) {
                    for (int x = 0; x < respList.length(); x++) {
                        JSONObject jsonObject = respList.optJSONObject(x);

                        if (jsonObject != null) {
                            WorkOrder workOrder = new WorkOrder();
                            workOrder = BaseEntity.getEntity(jsonObject, workOrder);
                            realmList.add(workOrder);
                        }
                    }
                }

                // clear all work orders from database if first page
                if (pageNumber == 0)
                    DatabaseManager.getInstance(context).getWriteManager().deleteWorkOrderListCache();

                // The save runs after the page-0 clear above, so pages after the first add to what
                // page 0 left. The database callback decides the result, so the rows are stored
                // before the listener hears anything. The save's own success flag is ignored, and
                // only the parsed count decides true or false.
                DatabaseManager.getInstance(context).getWriteManager().saveData(realmList, new DatabaseManager.DatabaseListener() {
                    @Override
                    public void success(boolean success) {
                        sendResult(listener, realmList.size() > 0);
                    }
                });

            }

            @Override
            public void onError(ANError error) {

                // The error detail is compared in lower case. A failed host lookup or a detail
                // containing connectionerror becomes the localized no-internet text; any other
                // error forwards the raw error body. The same mapping appears in every onError
                // below.
                if (error.getErrorDetail().toLowerCase().contains("unable to resolve host") || error.getErrorDetail().toLowerCase().contains("connectionerror"))
                    sendResult(listener, context.getString(R.string.no_internet));
                else
                    sendResult(listener, error.getErrorBody());

            }
        });

    }

    /**
     * Fetches one filtered page and returns the work orders straight to the listener without
     * storing them. apiType picks the endpoint and the scope by substring, ignoring case. Example:
     * apiType CrewAdmin, companyId 3, userId 10, personnelId 20 and an empty filter post
     * (A.CompanyId = 3 AND (WO.CREATEDBY = 10 OR WOSP.PERSONALID = 20)) to the crew URL. A
     * non-empty filter is appended after that scope.
     */
    public void getFilteredWorkOrderList(final Context context, int userId, final int personnelId,
                                         String apiType, final int companyId, String filter, final int pageNumber,
                                         final OnServerResponseListener<List<WorkOrder>> listener) {

        String url;
        String finalFilter;
        // Key of the array to read when the reply is an object. The crew endpoint wraps its rows
        // under CrewWorkOrderList, so each branch sets its own key.
        String arrayName = "MWorkOrderList";

        // The admin test must come first, because any type containing both words also contains
        // crew and would otherwise take the narrower crew branch.
        if (apiType.toLowerCase().contains("crew") && apiType.toLowerCase().contains("admin")) {
            url = getURLCrewWorkOrderList(PreferencesMobileConfig.getInstance(context).getUrlPrefix());
            arrayName = "CrewWorkOrderList";
            if (filter.trim().isEmpty())
                finalFilter = "(A.CompanyId = " + companyId + " AND (WO.CREATEDBY = " + userId + " OR " +
                        "WOSP.PERSONALID = " + personnelId + ")) ";
            else
                finalFilter = "(A.CompanyId = " + companyId + " AND (WO.CREATEDBY = " + userId + " OR " +
                        "WOSP.PERSONALID = " + personnelId + ")) " + filter;
        } else if (apiType.toLowerCase().contains("crew")) {
            url = getURLCrewWorkOrderList(PreferencesMobileConfig.getInstance(context).getUrlPrefix());
            arrayName = "CrewWorkOrderList";
            if (filter.trim().isEmpty())
                finalFilter = "(A.CompanyId = " + companyId + " AND WOSP.PERSONALID = " + personnelId + ")";
            else
                finalFilter = "(A.CompanyId = " + companyId + " AND WOSP.PERSONALID = " + personnelId + ") " + filter;
        } else {
            // Any other apiType uses the general list endpoint, scoped only by company.
            url = getURLWorkOrderList(PreferencesMobileConfig.getInstance(context).getUrlPrefix());
            arrayName = "MWorkOrderList";
            if (filter.trim().isEmpty())
                finalFilter = "(A.CompanyId = " + companyId + ")";
            else
                finalFilter = "(A.CompanyId = " + companyId + ") " + filter;
        }
        JSONObject requestObject = new JSONObject();
        try {
            requestObject.put("UserId", userId);
            // Removed from the body by the null put, as in getWorkOrderList. The scope lives
            // entirely in SearchExpression.
            requestObject.put("PersonalId", null);
            requestObject.put("SearchExpression", finalFilter);
            requestObject.put("StartIndex", (pageNumber * PAGE_SIZE));
            requestObject.put("PageSize", PAGE_SIZE);
            requestObject.put("SortDirection", "desc");
            requestObject.put("SortExpression", "WorkOrderId");
            requestObject.put("Timezone", "Arabian Standard Time");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.e("W/O LIST", url + requestObject.toString());

        ANRequest jsonObjectRequest = AndroidNetworking.post(url).addJSONObjectBody(requestObject)
                .setTag("getFilteredWorkOrderList").build();

        // Copied into an effectively final local so the anonymous listener can read it.
        String finalArrayName = arrayName;
        // The reply is read as raw text so that the cases handled below can be parsed by hand: an
        // HTML page in front of the JSON, a bare array, or an object.
        jsonObjectRequest.getAsString(new StringRequestListener() {
            @Override
            public void onResponse(String response) {

                Log.e("W/O LIST", response == null ? "" : response);

                // Drops everything up to and including the first closing html tag; 7 is the length
                // of "</html>". Example: "<html>…</html>\n[{…}]" becomes "[{…}]", ready to parse.
                if (response.contains("</html>")) {
                    int sub = response.indexOf("</html>");
                    response = response.substring(sub + 7).trim();

                }

                JSONArray respList = null;

                // Tries a top-level array first, then an object holding the named array. If both
                // attempts fail, respList stays null and the listener receives an empty list
                // instead of an error.
                try {
                    respList = new JSONArray(response);
                } catch (JSONException e) {
                    try {
                        JSONObject json = new JSONObject(response);
                        respList = json.optJSONArray(finalArrayName);
                    } catch (JSONException ex) {
                        respList = null;
                    }
                }

                List<WorkOrder> workOrders = new ArrayList<>();

                if (respList != null) {
                    for (int x = 0; x < respList.length(); x++) {
                        JSONObject jsonObject = respList.optJSONObject(x);

                        if (jsonObject != null) {
                            WorkOrder workOrder = new WorkOrder();
                            workOrder = BaseEntity.getEntity(jsonObject, workOrder);

                            workOrders.add(workOrder);
                        }
                    }
                }

                // Calls onSuccess directly instead of going through sendResult, and only when a
                // listener was given.
                if (listener != null)
                    listener.onSuccess(workOrders);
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
     * Pages through one asset's work orders on the general list endpoint and returns them without
     * storing them. It uses the same HTML stripping and array-or-object parsing as
     * getFilteredWorkOrderList. Example: companyId 3 and assetId 55 send (A.CompanyId = 3) and
     * (WO.AssetId = 55).
     */
    public void getWorkOrderListByAssetId(final Context context, int userId, final int companyId, final int pageNumber, final int assetId,
                                          final OnServerResponseListener<List<WorkOrder>> listener) {

        JSONObject requestObject = new JSONObject();
        try {
            requestObject.put("UserId", userId);
            requestObject.put("PersonalId", null);
            requestObject.put("SearchExpression", "(A.CompanyId = " + companyId + ") and (WO.AssetId = " + assetId + ")");
            requestObject.put("StartIndex", (pageNumber * PAGE_SIZE));
            requestObject.put("PageSize", PAGE_SIZE);
            requestObject.put("SortDirection", "desc");
            requestObject.put("SortExpression", "WorkOrderId");
            requestObject.put("Timezone", "Arabian Standard Time");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.e("W/O LIST", getURLWorkOrderList(PreferencesMobileConfig.getInstance(context).getUrlPrefix()));

        ANRequest jsonObjectRequest = AndroidNetworking.post(getURLWorkOrderList(PreferencesMobileConfig.getInstance(context).getUrlPrefix())).addJSONObjectBody(requestObject)
                .setTag("getWorkOrderListByAssetId").build();

        // The reply is read as text, like the filtered list, so an HTML page in front of the JSON
        // can be removed before parsing.
        jsonObjectRequest.getAsString(new StringRequestListener() {
            @Override
            public void onResponse(String response) {

                if (response.contains("</html>")) {
                    int sub = response.indexOf("</html>");
                    response = response.substring(sub + 7).trim();
                }

                JSONArray respList;

                try {
                    respList = new JSONArray(response);
                } catch (JSONException e) {
                    try {
                        JSONObject json = new JSONObject(response);
                        // An object reply is expected under MWorkOrderList, the general endpoint's
                        // key.
                        respList = json.optJSONArray("MWorkOrderList");
                    } catch (JSONException ex) {
                        respList = null;
                    }
                }

                List<WorkOrder> workOrders = new ArrayList<>();

                if (respList != null) {
                    for (int x = 0; x < respList.length(); x++) {
                        JSONObject jsonObject = respList.optJSONObject(x);

                        if (jsonObject != null) {
                            WorkOrder workOrder = new WorkOrder();
                            workOrder = BaseEntity.getEntity(jsonObject, workOrder);

                            workOrders.add(workOrder);
                        }
                    }
                }

                if (listener != null)
                    listener.onSuccess(workOrders);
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
     * Loads one page of work orders allocated to a personnel id and stores them. Unlike
     * getWorkOrderList, it never clears earlier rows, even on page 0. The listener learns only
     * whether the page was non-empty.
     */
    public void getCrewWorkOrderList(final Context context, int userId, final int personnelId, final int companyId, final int pageNumber,
                                     final OnServerResponseListener<Boolean> listener) {
        JSONObject obj = new JSONObject();
        try {
            // Example: companyId 3 and personnelId 20 give (A.CompanyId = 3 AND WOSP.PERSONALID =
            // 20). The userId parameter is not used in the body.
            obj.put("SearchExpression", "(A.CompanyId = " + companyId + " AND WOSP.PERSONALID = " + personnelId + ")");
            obj.put("SortExpression", "WorkOrderId");
            obj.put("SortDirection", "desc");
            obj.put("StartIndex", (pageNumber * PAGE_SIZE));
            obj.put("PageSize", PAGE_SIZE);
            // UserId is sent as 0, so the scope depends only on the PERSONALID clause.
            obj.put("UserId", 0);
            obj.put("TimeZone", "Arabian Standard Time");
        } catch (Exception e) {
        }
        Log.e("Crew W/O LIST", getURLCrewWorkOrderList(PreferencesMobileConfig.getInstance(context).getUrlPrefix()));
        Log.e("Request ", obj.toString());
        ANRequest stringRequest = AndroidNetworking.post(getURLCrewWorkOrderList(PreferencesMobileConfig.getInstance(context).getUrlPrefix())).addJSONObjectBody(obj)
                .setTag("getCrewWorkOrderList").build();

        // The reply is read as text and parsed with the same HTML stripping and array-or-object
        // fallback, using the CrewWorkOrderList key.
        stringRequest.getAsString(new StringRequestListener() {
            @Override
            public void onResponse(String response) {

                if (response.contains("</html>")) {
                    int sub = response.indexOf("</html>");
                    response = response.substring(sub + 7).trim();
                }

                JSONArray respList = null;

                try {
                    respList = new JSONArray(response);
                } catch (JSONException e) {
                    try {
                        JSONObject json = new JSONObject(response);
                        respList = json.optJSONArray("CrewWorkOrderList");
                    } catch (JSONException ex) {
                        respList = null;
                    }
                }
                final JSONArray finalArray = respList;


                final List<RealmObject> workOrderList = new ArrayList<>();

                if (finalArray != null) {
                    for (int x = 0; x < finalArray.length(); x++) {
                        JSONObject jsonObject = finalArray.optJSONObject(x);

                        if (jsonObject != null) {
                            WorkOrder workOrder = new WorkOrder();
                            workOrder = BaseEntity.getEntity(jsonObject, workOrder);
                            workOrderList.add(workOrder);
                        }
                    }
                }

                // Runs even when nothing was parsed. The listener result then reflects only
                // whether entries arrived, reported after the save completes.
                DatabaseManager.getInstance(context).getWriteManager().saveData(workOrderList, new DatabaseManager.DatabaseListener() {
                    @Override
                    public void success(boolean success) {
                        sendResult(listener, workOrderList.size() > 0);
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
     * GET form of the crew-admin list. Paging, sort settings and the scope expression all travel
     * in the path built by getURLCrewAdminWorkOrderList with an empty filter. Parsed entries are
     * stored without clearing earlier rows, and the listener learns whether the page was
     * non-empty.
     */
    public void getCrewAdminWorkOrderList(final Context context, int userId, final int personnelId, final int companyId, final int pageNumber,
                                          final OnServerResponseListener<Boolean> listener) {

        Log.e("W/O LIST", getURLCrewAdminWorkOrderList(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), userId, personnelId, companyId,
                (pageNumber * PAGE_SIZE), ""));

        // Reuses the tag getCrewWorkOrderList, so cancelling that tag stops this request as well
        // as the POST crew list.
        ANRequest jsonObjectRequest = AndroidNetworking.get(getURLCrewAdminWorkOrderList(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), userId, personnelId, companyId,
                (pageNumber * PAGE_SIZE), "")).setTag("getCrewWorkOrderList").build();

        jsonObjectRequest.getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject response) {
                final List<RealmObject> realmList = new ArrayList<>();

                // Only an object reply works here: the array is read from CrewWorkOrderList with
                // no HTML stripping or bare-array fallback.
                final JSONArray respList = response.optJSONArray("CrewWorkOrderList");
                if (respList != null) {
                    for (int x = 0; x < respList.length(); x++) {
                        JSONObject jsonObject = respList.optJSONObject(x);

                        if (jsonObject != null) {
                            WorkOrder workOrder = new WorkOrder();
                            workOrder = BaseEntity.getEntity(jsonObject, workOrder);
                            realmList.add(workOrder);
                        }
                    }
                }

                DatabaseManager.getInstance(context).getWriteManager().saveData(realmList, new DatabaseManager.DatabaseListener() {
                    @Override
                    public void success(boolean success) {
                        sendResult(listener, realmList.size() > 0);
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
     * Writes an already-built detail to the local database only. No request is sent and the
     * outcome is only logged, so callers get no completion signal.
     */
    public void saveWorkOrderDetails(final Context context, final WorkOrderDetail workOrderDetail) {

        DatabaseManager.getInstance(context).getWriteManager().saveData(workOrderDetail, new DatabaseManager.DatabaseListener() {
            @Override
            public void success(boolean success) {
                Log.e("saveWorkOrderDetails", success + "");
            }
        });

    }

    /**
     * Downloads one work order's details and stores them. companyId is used only when the
     * meter-reading call below is needed, and the listener receives the database save's success
     * flag from whichever path does the save.
     */
    public void getWorkOrderDetails(final Context context, final int companyId, final int workOrderId,
                                    final OnServerResponseListener<Boolean> listener) {

        Log.e("W/O DETAILS", getURLWorkOrderDetails(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), workOrderId));

        ANRequest jsonObjectRequest = AndroidNetworking.get(getURLWorkOrderDetails(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), workOrderId)).setTag("getWorkOrderDetails").build();

        jsonObjectRequest.getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject response) {

                WorkOrderDetail workOrderDetail = new WorkOrderDetail();
                if (response != null) {
                    Log.e("W/O DETAILS", "Resp: " + response.toString());
                    // Fields are copied from the reply into the fresh entity. Without a reply the
                    // entity keeps its defaults.
                    workOrderDetail = BaseEntity.getEntity(response, workOrderDetail);

                }

                // Both substrings must appear in the work type, ignoring case. A type containing
                // only one of them skips the meter fetch.
                if (workOrderDetail.getWorkType().toLowerCase().contains("meter") && workOrderDetail.getWorkType().toLowerCase().contains("read")) {
                    // The save and the listener call move to getWorkOrderDetailsMeterReading, so
                    // this branch must not save the detail itself.
                    getWorkOrderDetailsMeterReading(context, companyId, workOrderId, workOrderDetail, listener);
                } else {

                    DatabaseManager.getInstance(context).getWriteManager().saveData(workOrderDetail, new DatabaseManager.DatabaseListener() {
                        @Override
                        public void success(boolean success) {
                            sendResult(listener, success);
                        }
                    });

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

    /**
     * Asks the server to produce a service report. When the top-level StatusCode is 2, the Payload
     * string goes to sendResultSuccessString; any other status passes an empty string to
     * sendResult, so no server message reaches the caller.
     */
    public void getWorkOrderServiceReport(final Context context, int workOrderId, int companyId, final OnServerResponseListener<String> listener) {

        Log.e("ServiceReport", getURLWorkOrderServiceReport(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), workOrderId, companyId));

        ANRequest jsonObjectRequest = AndroidNetworking.get(getURLWorkOrderServiceReport(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), workOrderId, companyId)).setTag("ServiceReport").build();

        jsonObjectRequest.getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject response) {
                // With org.json, optInt and optString return 0 and an empty string for missing
                // keys, so a reply without these fields takes the non-2 branch.
                int statusCode = response.optInt("StatusCode");
                String payload = response.optString("Payload");
                if (statusCode == 2) {
                    sendResultSuccessString(listener, payload);
                } else
                    sendResult(listener, "");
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
     * Fetches the asset meter data for a work order and attaches it to the given detail, or clears
     * it when the reply is null. The detail is then saved and the save's success flag reported. It
     * is public and accepts any detail the caller holds, not only one coming from
     * getWorkOrderDetails.
     */
    public void getWorkOrderDetailsMeterReading(final Context context, int companyId, final int workOrderId,
                                                final WorkOrderDetail workOrderDetail, final OnServerResponseListener<Boolean> listener) {
        Log.e("W/O DETAILS - METER", getURLWorkOrderDetailsMeterReading(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), workOrderId, companyId));

        ANRequest jsonObjectRequest = AndroidNetworking.get(getURLWorkOrderDetailsMeterReading(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), workOrderId, companyId)).setTag("getWorkOrderDetailsMeterReading").build();

        jsonObjectRequest.getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject response) {
                if (response != null) {
                    WorkOrderDetailMeterReading workOrderDetailMeterReading = new WorkOrderDetailMeterReading();

                    // This getEntity overload receives the work order id as well as the JSON when
                    // building the reading.
                    workOrderDetailMeterReading = BaseEntity.getEntity(response, workOrderId, workOrderDetailMeterReading);
                    workOrderDetail.setWorkOrderDetailMeterReading(workOrderDetailMeterReading);
                } else
                    workOrderDetail.setWorkOrderDetailMeterReading(null);


                // The save covers the detail together with its attached reading.
                DatabaseManager.getInstance(context).getWriteManager().saveData(workOrderDetail, new DatabaseManager.DatabaseListener() {
                    @Override
                    public void success(boolean success) {
                        sendResult(listener, success);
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
     * Fetches the travel time history of one work order and stores the rows. The search expression
     * quotes the id, for example (TH.WorkOrderId = '42'). The sort fields are empty, and
     * StartIndex is fixed at 0, so only the first PAGE_SIZE rows are requested. The listener gets
     * the write's success flag.
     */
    public void getTravelWorkOrderHistory(final Context context, final int workOrderId, final OnServerResponseListener<Boolean> listener) {

        JSONObject obj = new JSONObject();
        try {
            obj.put("SearchExpression", "(TH.WorkOrderId = '" + workOrderId + "')");
            obj.put("SortExpression", "");
            obj.put("SortDirection", "");
            obj.put("StartIndex", 0);
            obj.put("PageSize", PAGE_SIZE);
            Log.e("Travel W/O HISTORY", "getTravelWorkOrderHistory: " + obj.toString());
        } catch (Exception e) {
        }
        Log.e("Travel W/O HISTORY", getURLTravelWorkOrderHistory(PreferencesMobileConfig.getInstance(context).getUrlPrefix()));

        ANRequest jsonObjectRequest = AndroidNetworking.post(getURLTravelWorkOrderHistory(PreferencesMobileConfig.getInstance(context).getUrlPrefix())).addJSONObjectBody(obj).setTag("getTravelWorkOrderHistory").build();

        jsonObjectRequest.getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject response) {
                Log.e("Travel W/O HISTORY", "Resp: " + response.toString());
                final List<RealmObject> realmList = new ArrayList<>();

                // Rows are expected under WorkOrderTimeHistoryList. A missing key saves an empty
                // list.
                final JSONArray respList = response.optJSONArray("WorkOrderTimeHistoryList");
                if (respList != null) {
                    for (int x = 0; x < respList.length(); x++) {

                        JSONObject jsonObject = respList.optJSONObject(x);

                        if (jsonObject != null) {
                            WorkOrderTimeHistoryList workOrderTimeHistoryList = new WorkOrderTimeHistoryList();
                            workOrderTimeHistoryList = BaseEntity.getEntity(jsonObject, workOrderTimeHistoryList);

                            realmList.add(workOrderTimeHistoryList);
                        }

                    }
                }

                DatabaseManager.getInstance(context).getWriteManager().saveData(realmList, new DatabaseManager.DatabaseListener() {
                    @Override
                    public void success(boolean success) {
                        sendResult(listener, success);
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
     * GETs the status change history of a work order, turns each object under
     * WorkOrderStatusHistoryList into an entity and saves them. The listener gets the write's
     * success flag rather than a count.
     */
    public void getWorkOrderStatusHistory(final Context context, int workOrderId, final OnServerResponseListener<Boolean> listener) {

        Log.e("W/O HISTORY", getURLWorkOrderStatusHistory(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), workOrderId));

        ANRequest jsonObjectRequest = AndroidNetworking.get(getURLWorkOrderStatusHistory(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), workOrderId)).setTag("getWorkOrderStatusHistory").build();

        jsonObjectRequest.getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject response) {
                final List<RealmObject> realmList = new ArrayList<>();

                final JSONArray respList = response.optJSONArray("WorkOrderStatusHistoryList");
                if (respList != null) {
                    for (int x = 0; x < respList.length(); x++) {
                        JSONObject jsonObject = respList.optJSONObject(x);

                        if (jsonObject != null) {
                            WorkOrderStatusHistory workOrderStatusHistory = new WorkOrderStatusHistory();
                            workOrderStatusHistory = BaseEntity.getEntity(jsonObject, workOrderStatusHistory);

                            realmList.add(workOrderStatusHistory);
                        }
                    }
                }

                DatabaseManager.getInstance(context).getWriteManager().saveData(realmList, new DatabaseManager.DatabaseListener() {
                    @Override
                    public void success(boolean success) {
                        sendResult(listener, success);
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
     * GETs the actual and estimated spare parts of a work order and returns them to the listener
     * without storing them. The filter becomes the last path segment exactly as given.
     */
    public void getWorkOrderSpareParts(final Context context, int workOrderId, int companyId, String filter,
                                       final OnServerResponseListener<List<WorkOrderSparePart>> listener) {
        Log.e("W/O SPARE PARTS", getURLWorkOrderSpareParts(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), workOrderId, companyId, filter));

        ANRequest jsonArrayRequest = AndroidNetworking.get(getURLWorkOrderSpareParts(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), workOrderId, companyId, filter))
                .setTag("getWorkOrderSpareParts").build();

        // The reply must be a top-level JSON array. An object body ends in onError.
        jsonArrayRequest.getAsJSONArray(new JSONArrayRequestListener() {
            @Override
            public void onResponse(JSONArray response) {


                List<WorkOrderSparePart> workOrderSpareParts = new ArrayList<>();

                if (response != null) {
                    Log.e("W/O SPARE PARTS", "resp: " + response);

                    for (int x = 0; x < response.length(); x++) {
                        JSONObject jsonObject = response.optJSONObject(x);
                        if (jsonObject != null) {
                            WorkOrderSparePart workOrderSparePart = new WorkOrderSparePart();
                            // This getEntity overload takes an extra false argument, unlike the
                            // other list conversions in this class.
                            workOrderSparePart = BaseEntity.getEntity(jsonObject, workOrderSparePart, false);
                            workOrderSpareParts.add(workOrderSparePart);
                        }
                    }
                } else
                    Log.e("W/O SPARE PARTS", "resp: null");

                // A null array still reaches the listener, as an empty list.
                if (listener != null)
                    listener.onSuccess(workOrderSpareParts);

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
     * Requests the next work order number for a company. The status is nested under result:
     * StatusCode 2 delivers result.Payload as the number, any other status delivers
     * result.Message, and a missing result or reply delivers a fixed error text.
     */
    public void generateWorkOrderNumber(final Context context, int companyId, final OnServerResponseListener<String> listener) {

        Log.e("GENERATE WO NUMBER", getURLGenerateWorkOrderNumber(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), companyId));

        ANRequest jsonObjectRequest = AndroidNetworking.get(getURLGenerateWorkOrderNumber(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), companyId)).setTag("generateWorkOrderNumber").build();

        jsonObjectRequest.getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject response) {

                if (response != null) {
                    JSONObject resultObj = response.optJSONObject("result");
                    if (resultObj != null) {
                        if (resultObj.optInt("StatusCode") == 2) {
                            // The success path calls onSuccess directly and only when a listener
                            // exists. The failure paths always go through sendResult.
                            if (listener != null)    {
                                listener.onSuccess(resultObj.optString("Payload"));
                            }
                        } else
                            sendResult(listener, resultObj.optString("Message") == null ? "" : resultObj.optString("Message"));
                    } else
                        sendResult(listener, "Error generating work order number");
                } else
                    sendResult(listener, "Error generating work order number");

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
     * Checks a proposed work order number with the server. The status is read at the top level,
     * not under result as in generateWorkOrderNumber. onSuccess(true) follows only StatusCode 2;
     * otherwise the server's Message is passed on.
     */
    public void checkOrderNumberExist(final Context context, String woNumber, int companyId, final OnServerResponseListener<Boolean> listener) {
        Log.e("WOnumberExist", getURLIsWorkOrderNumberExist(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), woNumber, companyId));

        ANRequest jsonObjectRequest = AndroidNetworking.get(getURLIsWorkOrderNumberExist(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), woNumber, companyId)).setTag("isWOnumberExist").build();

        jsonObjectRequest.getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject response) {

                // A null reply or a null listener falls to the else branch, which sends the
                // wo_number_is_exist text.
                if (response != null && listener != null) {
                    Log.e("WOnumberExist", "" + response.toString());
                    if (response.optInt("StatusCode") == 2) {
                        listener.onSuccess(true);
                    } else
                        sendResult(listener, response.optString("Message"));
                } else
                    sendResult(listener, context.getString(R.string.wo_number_is_exist));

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
     * Builds and posts the full create-or-update payload, including sub-instruction states,
     * attachments and completion-form fields. Local files not yet having an attachment id are read
     * and embedded as base64, which is why OutOfMemoryError is declared. On StatusCode 2, the
     * Payload is taken as the saved work order id. With a non-NaN meter reading, that id goes to
     * updateWorkOrderMeterReading, which reports it; otherwise it goes to the listener directly.
     */
    public void postUpdateWorkOrder(final Context context, final User user, final int parentWorkOrderId, final WorkOrderDetail workOrder, double subcontractId, String cancelReason,
                                    List<Integer> deletedFileIds, List<String> deletedFileNames, String modifiedDate, String nameInCharge, String contactNo,
                                    String remarks, final OnServerResponseListener<Integer> listener) throws OutOfMemoryError {

        try {
            JSONObject requestObject = new JSONObject();

            JSONObject workOrderModel = new JSONObject();

            // The reactive model with the parent id is added only when the parent id is positive.
            // Otherwise the key is absent.
            if (parentWorkOrderId > 0) {
                JSONObject workOrderReactiveModel = new JSONObject();
                workOrderReactiveModel.put("InspectedParentWorkOrderId", parentWorkOrderId);
                workOrderModel.put("WorkOrderReactiveModel", workOrderReactiveModel);
            }
            workOrderModel.put("IsPastWorkOrder", workOrder.isPastWorkOrder());
            workOrderModel.put("WorkOrderId", workOrder.getWorkOrderId());
            workOrderModel.put("WorkOrderDesc", workOrder.getDescription());
            // Ternaries that yield null rely on JSONObject.put removing a key whose value is null.
            // Ids of 0 or below are therefore left out of the body rather than sent as 0.
            workOrderModel.put("WorkRequestId", workOrder.getWorkRequestId() <= 0 ? null : workOrder.getWorkRequestId());
            workOrderModel.put("WorkRequestNo", workOrder.getWorkRequestNumber().isEmpty() ? null : workOrder.getWorkRequestNumber());
            workOrderModel.put("WorkOrderNo", workOrder.getWorkOrderNumber().isEmpty() ? "" : workOrder.getWorkOrderNumber());
            workOrderModel.put("WorkOrderLatitude", workOrder.getAssetLatitude());
            workOrderModel.put("WorkOrderLongitude", workOrder.getAssetLongitude());
            workOrderModel.put("AssetId", workOrder.getAssetId() <= 0 ? null : workOrder.getAssetId());
            workOrderModel.put("WorkRequestTypeId", workOrder.getProblemTypeId() <= 0 ? null : workOrder.getProblemTypeId());
            workOrderModel.put("WorkTypeId", workOrder.getWorkTypeId());
            // WorkClassId and FailureTypeId are dropped only when exactly 0, while the ids above
            // are dropped for any value not above 0.
            workOrderModel.put("WorkClassId", workOrder.getPriorityId() == 0 ? null : workOrder.getPriorityId());
            workOrderModel.put("FailureTypeId", workOrder.getFailureTypeId() == 0 ? null : workOrder.getFailureTypeId());
            workOrderModel.put("WorkOrderMainInstructionId", workOrder.getMainInstructionId() <= 0 ? null : workOrder.getMainInstructionId());
            // These three keys are removed here and filled in later only when a main instruction
            // is set.
            workOrderModel.put("WorkOrderSubInstructionSelectedList", null);
            workOrderModel.put("WorkOrderSubInstructionRemarks", null);
            workOrderModel.put("RemarksDictionary", null);
            workOrderModel.put("WorkStatusId", workOrder.getWorkStatusId());
            // CancelReason is included only when it has non-blank text. cancelReason must not be
            // null, since it is trimmed.
            if (!cancelReason.trim().isEmpty())
                workOrderModel.put("CancelReason", cancelReason);
            workOrderModel.put("ProblemDesc", workOrder.getProblemDescription().isEmpty() ? null : workOrder.getProblemDescription());

            // For a past work order, the actual travel minutes and hours are sent and also copied
            // into the estimated fields. Otherwise only the estimates are sent. Empty hour strings
            // are sent as "0".
            if (workOrder.isPastWorkOrder()) {
                workOrderModel.put("ActualTravelTimeMinutes", workOrder.getActualTravelTimeMinutes());
                workOrderModel.put("ActualHours", workOrder.getActualTime().isEmpty() ? "0" : workOrder.getActualTime());

                workOrderModel.put("EstimatedTravelTimeMinutes", workOrder.getActualTravelTimeMinutes());
                workOrderModel.put("EstimatedHours", workOrder.getActualTime().isEmpty() ? "0" : workOrder.getActualTime());
            } else {
                workOrderModel.put("EstimatedTravelTimeMinutes", workOrder.getEstimatedTravelTimeMinutes());
                workOrderModel.put("EstimatedHours", workOrder.getEstimatedTime().isEmpty() ? "0" : workOrder.getEstimatedTime());
            }

            workOrderModel.put("NoteDesc", workOrder.getNotes().isEmpty() ? null : workOrder.getNotes());
            workOrderModel.put("CreatedBy", user.getUserId());
            // CreatedDate comes from the stored detail, while ModifiedDate is the caller's value,
            // passed through exactly as given.
            workOrderModel.put("CreatedDate", workOrder.getCreatedDate());
            workOrderModel.put("ModifiedDate", modifiedDate);
            workOrderModel.put("Location", workOrder.getLocation().isEmpty() ? null : workOrder.getLocation());
            workOrderModel.put("Email", workOrder.getEmail().isEmpty() ? null : workOrder.getEmail());
            workOrderModel.put("ContractId", workOrder.getContractId() > 0 ? workOrder.getContractId() : null);
            workOrderModel.put("ServiceId", workOrder.getContractServiceId() > 0 ? workOrder.getContractServiceId() : null);
            // subcontractId is a double. A positive value is boxed and sent; zero or less drops
            // the key.
            workOrderModel.put("SubcontractId", subcontractId > 0 ? subcontractId : null);
            workOrderModel.put("ScheduleDateTime", workOrder.getScheduledDate());
            String personnel = "";
            if (workOrder.getPersonnelListIds() != null) {
                for (SimpleInteger simpleInteger : workOrder.getPersonnelListIds()) {
                    personnel += (simpleInteger).getValue() + ",";
                }
            }
            // Removes the trailing comma left by the loop above. Example: ids 4 and 9 build "4,9,"
            // and are sent as "4,9"; with no ids an empty string is sent.
            workOrderModel.put("AllocatedPersonalIdList", personnel.trim().endsWith(",") ? personnel.trim().substring(0, personnel.trim().lastIndexOf(",")) : personnel);
            workOrderModel.put("DeAllocatedPersonalIdList", null);
            // Company, user and time zone always come from the given user, not from the detail.
            workOrderModel.put("CompanyId", user.getCompanyId());
            workOrderModel.put("UserId", user.getUserId());
            workOrderModel.put("TimeZone", user.getTimeZone());

            // jsonArray collects only sub-instruction attachments. General attachments go into
            // attachmentsArray further down.
            JSONArray jsonArray;
            jsonArray = new JSONArray();
            // Runs only when the main instruction id is positive. It overwrites the keys removed
            // earlier and puts the main instruction id back.
            if (!(workOrder.getMainInstructionId() <= 0)) {
                workOrderModel.put("WorkOrderMainInstruction", workOrder.getMainInstruction());
                workOrderModel.put("WorkOrderMainInstructionId", workOrder.getMainInstructionId());

                JSONObject remarksDictionary = new JSONObject();
                JSONObject statusDictionary = new JSONObject();

                // statusDictionary is keyed by position (0, 1, 2…) with values of the form
                // id~status, while remarksDictionary is keyed by sub-instruction id. Example:
                // sub-instructions 7 then 9 give status keys "0" and "1" with values starting "7~"
                // and "9~", and the id list "7,9".
                int subInstructionParse = 0;
                String subInstructionIds = "";
                for (WorkOrderSubInstruction subInstruction : workOrder.getWorkOrderSubInstructions()) {
                    statusDictionary.put(String.valueOf(subInstructionParse), subInstruction.getSubInstructionId() + "~" + subInstruction.getStatus());
                    subInstructionParse++;
                    subInstructionIds += subInstruction.getSubInstructionId() + ",";
                    // Null or blank remarks are sent as empty strings, so each sub-instruction in
                    // the loop gets a remark key.
                    remarksDictionary.put(Integer.toString(subInstruction.getSubInstructionId()), Validator.isNullEmpty(subInstruction.getRemark()) ? "" : subInstruction.getRemark().trim());
                    // A sub-instruction gets an attachment entry only when it has an Azure name.
                    // An attachment id of 0 takes the local-path branch, which embeds the file
                    // content.
                    if (!Validator.isNullEmpty(subInstruction.getAttachmentAzureName())) {
                        if (subInstruction.getAttachmentId() == 0) {
                            File file = new File(subInstruction.getAttachmentUrl());
                            if (file.exists()) {
                                JSONObject json = new JSONObject();
                                json.put("AttachmentId", 0);
                                json.put("AttachmentParentId", 0);
                                json.put("ReferenceId", subInstruction.getWorkOrderId());
                                // Content is sent as data:<mime>;base64,<content>, read fully into
                                // memory. An IOException from the file helpers is caught at the
                                // end of the method.
                                json.put("FileContentInString", "data:" + FileUtils.getMimeType(file.getName()) + ";base64," + FileUtils.getBase64(file));
                                json.put("FileName", file.getName());
                                json.put("FileLength", FileUtils.getFileSize(file));
                                json.put("subInstructionId", subInstruction.getSubInstructionId());
                                jsonArray.put(json);
                            }
                        } else {
                            // An existing attachment is looked up in the local
                            // workorder-attachment folder by display name, then by Azure name. If
                            // neither file exists, the entry is left out.
                            File file = FileUtils.getAttachmentFile(context, "workorder-attachment", workOrder.getWorkOrderId(), subInstruction.getAttachmentName());
                            if (!file.exists())
                                file = FileUtils.getAttachmentFile(context, "workorder-attachment", workOrder.getWorkOrderId(), subInstruction.getAttachmentAzureName());
                            if (file.exists()) {
                                JSONObject json = new JSONObject();
                                json.put("AttachmentId", subInstruction.getAttachmentId());
                                json.put("AttachmentParentId", subInstruction.getAttachmentParentId());
                                json.put("ReferenceId", workOrder.getWorkOrderId());
                                // JSONObject.NULL keeps the key with an explicit JSON null, so
                                // only metadata travels. A plain put with null would remove the
                                // key.
                                json.put("FileContentInString", JSONObject.NULL);
                                json.put("AzureFileName", subInstruction.getAttachmentAzureName());
                                json.put("FileName", subInstruction.getAttachmentName());
                                json.put("FileLength", FileUtils.getFileSize(file));
                                json.put("subInstructionId", subInstruction.getSubInstructionId());
                                jsonArray.put(json);
                            }
                        }
                    }
                }
                // Same trailing-comma trim as the personnel list. Both dictionaries are sent
                // twice: once as JSON text and once as a nested object, under different keys.
                workOrderModel.put("WorkOrderSubInstructionSelectedList", subInstructionIds.trim().endsWith(",") ? subInstructionIds.trim().substring(0, subInstructionIds.trim().lastIndexOf(",")) : subInstructionIds);
                workOrderModel.put("WorkOrderSubInstructionRemarks", remarksDictionary.toString());
                workOrderModel.put("RemarksDictionary", remarksDictionary);
                workOrderModel.put("WorkOrderSubInstructionStatus", statusDictionary.toString());
                workOrderModel.put("StatusDictionary", statusDictionary);
            }

            // General attachments follow the same rules as sub-instruction ones: id 0 embeds the
            // local file, and any other id sends metadata only. They carry no subInstructionId
            // field and need no Azure name.
            JSONArray attachmentsArray = new JSONArray();
            if (workOrder.getAttachments() != null) {
                for (Attachment attachment : workOrder.getAttachments()) {
                    if (attachment.getAttachmentId() == 0) {
                        File file = new File(attachment.getAttachmentUrl());
                        if (file.exists()) {
                            JSONObject json = new JSONObject();
                            json.put("AttachmentId", 0);
                            json.put("AttachmentParentId", 0);
                            json.put("ReferenceId", workOrder.getWorkOrderId());
                            json.put("FileContentInString", "data:" + FileUtils.getMimeType(file.getName()) + ";base64," + FileUtils.getBase64(file));
                            json.put("FileName", file.getName());
                            json.put("FileLength", FileUtils.getFileSize(file));
                            attachmentsArray.put(json);
                        }
                    } else {
                        File file = FileUtils.getAttachmentFile(context, "workorder-attachment", workOrder.getWorkOrderId(), attachment.getAttachmentName());
                        if (!file.exists())
                            file = FileUtils.getAttachmentFile(context, "workorder-attachment", workOrder.getWorkOrderId(), attachment.getAttachmentAzureName());
                        if (file.exists()) {
                            JSONObject json = new JSONObject();
                            json.put("AttachmentId", attachment.getAttachmentId());
                            json.put("AttachmentParentId", attachment.getAttachmentParentId());
                            json.put("ReferenceId", workOrder.getWorkOrderId());
                            json.put("FileContentInString", JSONObject.NULL);
                            json.put("AzureFileName", attachment.getAttachmentAzureName());
                            json.put("FileName", attachment.getAttachmentName());
                            json.put("FileLength", FileUtils.getFileSize(file));
                            attachmentsArray.put(json);
                        }
                    }
                }
            }
            // Deleted ids and names become comma-separated strings with the trailing comma
            // removed. Example: ids 12 and 15 give "12,15". A null list leaves an empty string.
            String deletedIds = "";
            if (deletedFileIds != null) {
                for (int i : deletedFileIds) {
                    deletedIds += i + ",";
                }
                if (deletedIds.endsWith(","))
                    deletedIds = deletedIds.substring(0, deletedIds.lastIndexOf(","));
            }

            String deletedNames = "";
            if (deletedFileNames != null) {
                for (String name : deletedFileNames) {
                    deletedNames += name + ",";
                }
                if (deletedNames.endsWith(","))
                    deletedNames = deletedNames.substring(0, deletedNames.lastIndexOf(","));
            }

            // from completion form
            JSONObject completionFormObject = new JSONObject();
            // Completion fields are sent exactly as given. A null argument removes its key because
            // of the null put.
            completionFormObject.put("NameInCharge", nameInCharge);
            completionFormObject.put("ContactNo", contactNo);
            completionFormObject.put("Remarks", remarks);

            // Both attachment arrays are sent as JSON text strings, not as nested arrays.
            requestObject.put("WorkOrderModel", workOrderModel);
            requestObject.put("WorkOrderAttachmentsListDataString", jsonArray.toString());
            requestObject.put("WorkOrderAttachmentsDataString", attachmentsArray.toString());
            requestObject.put("DeletedFileIds", deletedIds);
            requestObject.put("DeletedFileName", deletedNames);
            requestObject.put("WorkOrderId", workOrder.getWorkOrderId());
            requestObject.put("SparePartId", null);
            requestObject.put("SparePartName", null);
            requestObject.put("UOMName", null);
            requestObject.put("QOHand", null);
            requestObject.put("WorkOrderEstSparePartId", null);
            requestObject.put("Quantity", null);
            requestObject.put("Reason", null);
            requestObject.put("WOCompletionDetails", completionFormObject);
            requestObject.put("TimeZone", user.getTimeZone());

            Log.e("SAVE WORK ORDER", postURLCreateUpdateWorkOrder(PreferencesMobileConfig.getInstance(context).getUrlPrefix()));
            Log.e("SAVE WORK ORDER", "attachmentsSubIns: " + jsonArray.toString());
            Log.e("SAVE WORK ORDER", "Request: " + requestObject.toString());

            // The request is built and sent inside the try, so a JSON or file error above means
            // nothing is posted.
            ANRequest jsonObjectRequest = AndroidNetworking.post(postURLCreateUpdateWorkOrder(PreferencesMobileConfig.getInstance(context).getUrlPrefix())).addJSONObjectBody(requestObject)
                    .setTag("postUpdateWorkOrder").build();

            jsonObjectRequest.getAsJSONObject(new JSONObjectRequestListener() {
                @Override
                public void onResponse(JSONObject response) {
                    // The status sits under result. A reply without result counts as a failure and
                    // sends the error_updating_wo text.
                    JSONObject resultObj = response.optJSONObject("result");
                    if (resultObj != null) {

                        Log.e("SAVE WORK ORDER", "Response: " + response.toString());

                        if (resultObj.optInt("StatusCode") == 2) {
                            // A reading present and not NaN chains the meter update with the
                            // returned Payload id. The listener then hears from
                            // updateWorkOrderMeterReading instead of from here.
                            if (workOrder.getWorkOrderDetailMeterReading() != null && !Double.isNaN(workOrder.getWorkOrderDetailMeterReading().getMeterReading())) {
                                updateWorkOrderMeterReading(context, user.getUserId(), user.getCompanyId(), user.getTimeZone(), workOrder.getWorkOrderDetailMeterReading(), resultObj.optInt("Payload"), listener);
                            } else
                                sendResult(listener, resultObj.optInt("Payload"));
                        } else
                            sendResult(listener, resultObj.optString("Message") == null ? "" : resultObj.optString("Message"));
                    } else {
                        Log.e("SAVE WORK ORDER", "Response: NULL");

                        sendResult(listener, context.getString(R.string.error_updating_wo));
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
        } catch (JSONException | IOException e) {
            // JSON or file-reading failures end the call before any request. The exception's
            // localized message goes to the listener.
            e.printStackTrace();
            sendResult(listener, e.getLocalizedMessage());
        }
    }


    /**
     * Posts every spare-part line of a work order as one JSON array, stamping each line with the
     * given work order and asset ids. StatusCode 2 under result reports true, other statuses pass
     * on result.Message, and a reply without result sends the error_updating_wo text.
     */
    public void saveWorkOrderSpareParts(final Context context, int workOrderId, int assetId, List<WorkOrderSparePart> workOrderSpareParts, final OnServerResponseListener<Boolean> listener) {

        try {
            JSONArray jsonArray = new JSONArray();
            // An empty list posts an empty array. A null list throws inside the try and its
            // message reaches the listener.
            for (WorkOrderSparePart workOrderSparePart : workOrderSpareParts) {
                JSONObject sparePartObj = new JSONObject();
                sparePartObj.put("WorkOrderActualSparePartId", workOrderSparePart.getWorkOrderActualSparePartId());
                sparePartObj.put("WorkOrderEstSparePartId", workOrderSparePart.getWorkOrderEstSparePartId());
                sparePartObj.put("WorkOrderId", workOrderId);
                sparePartObj.put("SparePartId", workOrderSparePart.getSparePartId());
                sparePartObj.put("ActualQuantity", workOrderSparePart.getActualQuantity());
                sparePartObj.put("EstQuantity", workOrderSparePart.getEstimatedQuantity());
                sparePartObj.put("Uom", workOrderSparePart.getUom());
                sparePartObj.put("SparePartName", workOrderSparePart.getSparePartName());
                sparePartObj.put("QOHand", workOrderSparePart.getQuantityOnHand());
                sparePartObj.put("QOHActual", workOrderSparePart.getQuantityOnHandActual());
                sparePartObj.put("AssetId", assetId);
                sparePartObj.put("QOReserve", workOrderSparePart.getQuantityOnReserve());
                sparePartObj.put("ActualQOHand", workOrderSparePart.getActualQuantityOnHand());
                sparePartObj.put("ChkFlag", workOrderSparePart.isCheckFlag());
                sparePartObj.put("Description", workOrderSparePart.getDescription());
                sparePartObj.put("ItemCost", workOrderSparePart.getItemCost());
                sparePartObj.put("InventorySourceId", workOrderSparePart.getSourceId());
                sparePartObj.put("InventorySourceName", workOrderSparePart.getSourceName());

                jsonArray.put(sparePartObj);
            }

            Log.e("SAVE WO SPARE PART", postURLSaveWorkOrderSpareParts(PreferencesMobileConfig.getInstance(context).getUrlPrefix()));
            Log.e("SAVE WO SPARE PART", "Req: " + jsonArray.toString());

            // addJSONArrayBody sends the array itself as the request body, not wrapped in an
            // object.
            ANRequest jsonObjectRequest = AndroidNetworking.post(postURLSaveWorkOrderSpareParts(PreferencesMobileConfig.getInstance(context).getUrlPrefix())).addJSONArrayBody(jsonArray)
                    .setTag("saveWorkOrderSpareParts").build();

            jsonObjectRequest.getAsJSONObject(new JSONObjectRequestListener() {
                @Override
                public void onResponse(JSONObject response) {

                    JSONObject resultObj = response.optJSONObject("result");
                    if (resultObj != null) {
                        Log.e("SAVE WO SPARE PART", "Resp: " + response.toString());
                        if (resultObj.optInt("StatusCode") == 2) {
                            sendResult(listener, true);
                        } else
                            sendResult(listener, resultObj.optString("Message") == null ? "" : resultObj.optString("Message"));
                    } else {
                        Log.e("SAVE WO SPARE PART", "Resp: NULL");
                        sendResult(listener, context.getString(R.string.error_updating_wo));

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
            // Any exception while building or sending is printed, and its localized message is
            // passed to the listener.
            e.printStackTrace();
            sendResult(listener, e.getLocalizedMessage());
        }

    }

    /**
     * Sends one crew status change wrapped in a one-element array, the same shape as the batched
     * overload below. CreatedDate is sent as 0, while the batched form sends each stored
     * timestamp. Success is judged only by a non-null reply, and the body is not read. If JSON
     * building fails, nothing is sent and the listener is not notified.
     */
    public void updateWorkOrderStatusByCrew(final Context context, final int userId, final int workOrderId, final int workOrderStatusId, String notes, String timeZone, final OnServerResponseListener<Boolean> listener) {

        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("UserId", userId);
            jsonObject.put("WorkOrderId", workOrderId);
            jsonObject.put("WorkOrderStatusId", workOrderStatusId);

            jsonObject.put("TimeZone", timeZone);
            jsonObject.put("CreatedDate", 0);
            // notes must not be null, because it is trimmed here.
            jsonObject.put("Notes", notes.trim());

            jsonArray.put(jsonObject);

            Log.e("W/O UPDATE STATUS CREW", jsonArray.toString());
            Log.e("W/O UPDATE STATUS CREW", getURLUpdateWorkOrderStatusByCrew(PreferencesMobileConfig.getInstance(context).getUrlPrefix()));

            ANRequest stringRequest = AndroidNetworking.post(getURLUpdateWorkOrderStatusByCrew(PreferencesMobileConfig.getInstance(context).getUrlPrefix())).addJSONArrayBody(jsonArray)
                    .setTag("updateWorkOrderStatusByCrew").build();

            stringRequest.getAsString(new StringRequestListener() {
                @Override
                public void onResponse(String response) {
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

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts a travel-history record for a work order, identified by travelId, with the user as
     * creator and CreatedDate sent as 0. On StatusCode 2, the whole reply is mapped by Gson into
     * BinRespStartStopTraveTime and passed to onSuccess directly, so the listener must not be null
     * on that path. Other statuses pass on the reply's Message.
     */
    public void saveTravelTime(final Context context, final int userId, final int workOrderId, final int travelId, String timeZone,
                               final OnServerResponseListener<BinRespStartStopTraveTime> listener) {

        JSONObject obj = new JSONObject();
        try {
            obj.put("WorkOrderTravelHistoryId", travelId);
            obj.put("WorkOrderId", workOrderId);
            obj.put("CreatedBy", userId);
            obj.put("TimeZone", timeZone);
            obj.put("CreatedDate", 0);
            Log.e("W/O startStopTravelTime", obj.toString());
            Log.e("W/O startStopTravelTime", postURLSaveWoTravel(PreferencesMobileConfig.getInstance(context).getUrlPrefix()));

            ANRequest jsonObjectRequest = AndroidNetworking.post(postURLSaveWoTravel(PreferencesMobileConfig.getInstance(context).getUrlPrefix())).addJSONObjectBody(obj).setTag("SaveWoTravel").build();
            jsonObjectRequest.getAsJSONObject(new JSONObjectRequestListener() {
                @Override
                public void onResponse(JSONObject response) {

                    if (response != null) {
                        Log.e("W/O startStopTravelTime", "Resp: " + response.toString());
                        if (response.optInt("StatusCode") == 2) {
                            Gson gson = new Gson();
                            // Gson maps the reply's fields by name onto BinRespStartStopTraveTime.
                            // Fields missing from the reply keep their defaults.
                            BinRespStartStopTraveTime binRespStartStopTraveTime = gson.fromJson(response.toString(), BinRespStartStopTraveTime.class);
                            // workOrderId for saving purposes
                            binRespStartStopTraveTime.setWorkOrderId(workOrderId);
                            listener.onSuccess(binRespStartStopTraveTime);
                        } else
                            sendResult(listener, response.optString("Message") == null ? "" : response.optString("Message"));
                    } else
                        sendResult(listener, "Error saving travel time");

                }

                @Override
                public void onError(ANError error) {

                    if (error.getErrorDetail().toLowerCase().contains("unable to resolve host") || error.getErrorDetail().toLowerCase().contains("connectionerror"))
                        sendResult(listener, context.getString(R.string.no_internet));
                    else
                        sendResult(listener, error.getErrorBody());

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Sends stored crew status entries in one array, each with its own user, time zone, timestamp
     * and trimmed notes, so notes must not be null. An empty list posts an empty array. As with
     * the single form, any non-null reply counts as success, and a JSONException ends the call
     * without notifying the listener.
     */
    public void updateWorkOrderStatusByCrew(final Context context, List<PendingCrewWorkStatus> pendingCrewWorkStatusList, final OnServerResponseListener<Boolean> listener) {

        JSONArray jsonArray = new JSONArray();

        try {

            for (PendingCrewWorkStatus pendingCrewWorkStatus : pendingCrewWorkStatusList) {

                JSONObject jsonObject = new JSONObject();

                jsonObject.put("UserId", pendingCrewWorkStatus.getUserId());
                jsonObject.put("WorkOrderId", pendingCrewWorkStatus.getWorkOrderId());
                jsonObject.put("WorkOrderStatusId", pendingCrewWorkStatus.getWorkStatusId());

                jsonObject.put("TimeZone", pendingCrewWorkStatus.getTimeZone());
                jsonObject.put("CreatedDate", pendingCrewWorkStatus.getTimestamp());
                jsonObject.put("Notes", pendingCrewWorkStatus.getNotes().trim());
                jsonArray.put(jsonObject);
            }

            Log.e("W/O UPDATE STATUS CREW", jsonArray.toString());
            Log.e("W/O UPDATE STATUS CREW", getURLUpdateWorkOrderStatusByCrew(PreferencesMobileConfig.getInstance(context).getUrlPrefix()));

            ANRequest stringRequest = AndroidNetworking.post(getURLUpdateWorkOrderStatusByCrew(PreferencesMobileConfig.getInstance(context).getUrlPrefix())).addJSONArrayBody(jsonArray)
                    .setTag("updateWorkOrderStatusByCrew").build();

            stringRequest.getAsString(new StringRequestListener() {
                @Override
                public void onResponse(String response) {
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

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the new reading for the meter and then reports workOrderId to the listener, whatever
     * the reply body says. A caller such as postUpdateWorkOrder therefore gets back the id it
     * passed in. A JSONException while building sends its message instead.
     */
    public void updateWorkOrderMeterReading(final Context context, int userId, int companyId, String timeZone, WorkOrderDetailMeterReading workOrderDetailMeterReading,
                                            final int workOrderId, final OnServerResponseListener<Integer> listener) {

        try {
            JSONObject obj = new JSONObject();
            obj.put("MeterReadingId", workOrderDetailMeterReading.getMeterReadingId());
            // If the reading is NaN, org.json's put throws JSONException, which is caught below.
            obj.put("Reading", workOrderDetailMeterReading.getMeterReading());
            obj.put("TimeZone", timeZone);
            obj.put("ModifiedBy", userId);
            obj.put("CompanyId", companyId);

            Log.e("W/O UPDATE METER", obj.toString());
            Log.e("W/O UPDATE METER", getURLUpdateWorkOrderMeterReading(PreferencesMobileConfig.getInstance(context).getUrlPrefix()));

            ANRequest stringRequest = AndroidNetworking.post(getURLUpdateWorkOrderMeterReading(PreferencesMobileConfig.getInstance(context).getUrlPrefix())).addJSONObjectBody(obj)
                    .setTag("updateWorkOrderMeterReading").build();

            stringRequest.getAsString(new StringRequestListener() {
                @Override
                public void onResponse(String response) {
                    // The reply body is ignored; reaching onResponse is enough to report the id.
                    sendResult(listener, workOrderId);
                }

                @Override
                public void onError(ANError error) {

                    if (error.getErrorDetail().toLowerCase().contains("unable to resolve host") || error.getErrorDetail().toLowerCase().contains("connectionerror"))
                        sendResult(listener, context.getString(R.string.no_internet));
                    else
                        sendResult(listener, error.getErrorBody());

                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
            sendResult(listener, e.getLocalizedMessage());
        }
    }

    /**
     * Sends the seen-by details through a GET whose parameters are all path segments. Any non-null
     * reply counts as success.
     */
    public void updateSeenByDetails(final Context context, int woId, int userId, String seenByDetails, final OnServerResponseListener<Boolean> listener) {

        Log.e("W/O SEEN BY STATUS", getUpdatedSeenByDetailURL(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), woId, userId, seenByDetails));

        ANRequest stringRequest = AndroidNetworking.get(getUpdatedSeenByDetailURL(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), woId, userId, seenByDetails)).setTag("updateSeenByDetails").build();

        stringRequest.getAsString(new StringRequestListener() {
            @Override
            public void onResponse(String response) {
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

    /**
     * Posts the completion form, including the signature string exactly as given, and reports true
     * for any non-null reply. If building the body throws, the exception is printed and the partly
     * filled body is still posted.
     */
    public void saveCompletionForm(final Context context, final int userId, final int workOrderId, String nicName, String contactNo, String problemDescription,
                                   String signatureString, String remarks, String timeZone, final OnServerResponseListener<Boolean> listener) {

        JSONObject requestObject = new JSONObject();

        try {
            requestObject.put("WorkOrderId", workOrderId);
            requestObject.put("NameInCharge", nicName);
            requestObject.put("ContactNo", contactNo);
            requestObject.put("ProblemDesc", problemDescription);
            requestObject.put("Signature", signatureString);
            requestObject.put("CreatedBy", userId);
            requestObject.put("Remarks", remarks);
            requestObject.put("Timezone", timeZone);
        } catch (Exception e) {
            e.printStackTrace();
        }

        ANRequest jsonObjectRequest = AndroidNetworking.post(getURLSaveWorkOrderCompletionForm(PreferencesMobileConfig.getInstance(context).getUrlPrefix())).addJSONObjectBody(requestObject)
                .setTag("saveCompletionForm").build();

        jsonObjectRequest.getAsString(new StringRequestListener() {
            @Override
            public void onResponse(String response) {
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

    /**
     * Posts a customer rating for a work order. Only a StatusCode of 2 in the reply reports true;
     * any other reply sends a fixed failure text. The Activity is used only as a Context here.
     */
    public void SaveWorkOrderCustomerRating(final Activity context, int workOrderId, int customerRating, final OnServerResponseListener<Boolean> listener) {

        JSONObject requestObject = new JSONObject();

        try {
            requestObject.put("WorkOrderId", workOrderId);
            requestObject.put("CustomerRating", customerRating);
            Log.e("RATINGS REQ", "" + requestObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.e("RATINGS URL", "" + getURLSaveWorkOrderCustomerRating(PreferencesMobileConfig.getInstance(context).getUrlPrefix()));

        ANRequest jsonObjectRequest = AndroidNetworking.post(getURLSaveWorkOrderCustomerRating(PreferencesMobileConfig.getInstance(context).getUrlPrefix())).addJSONObjectBody(requestObject)
                .setTag("SaveWorkOrderCustomerRating").build();

        jsonObjectRequest.getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject response) {

                Log.e("RATINGS RES", "" + response.toString());

                if (response != null && response.optInt("StatusCode") == 2) {
                    sendResult(listener, true);
                } else
                    sendResult(listener, "Unable to save customer ratings");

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
     * Unlike the other templates, the company id reaches this one as a string.
     */
    private static final String URL_WO_DESC_LIST = "%sMWorkOrder/GetWorkOrderCustomDescriptionByCompanyId/%s";

    public static String getURLWoDescList(String urlPrefix, String companyId) {
        return String.format(URL_WO_DESC_LIST, urlPrefix, companyId);
    }

    /**
     * Fetches the company's custom work order descriptions and returns them without storing them.
     * A null array yields an empty list. Results go through sendResultCustomDescription rather
     * than sendResult.
     */
    public void getWoDescriptionList(Context context, String companyId, OnServerResponseListener<List<BinRespWoDesc>> listener) {
        Log.e("woDescriptionList", getURLWoDescList(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), companyId));

        ANRequest jsonArrayRequest = AndroidNetworking.get(getURLWoDescList(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), companyId)).setTag("woDescriptionList").build();

        jsonArrayRequest.getAsJSONArray(new JSONArrayRequestListener() {
            @Override
            public void onResponse(JSONArray response) {


                List<BinRespWoDesc> list = new ArrayList<>();

                if (response != null) {
                    Gson gson = new Gson();
                    // The anonymous TypeToken subclass keeps the generic List<BinRespWoDesc> type
                    // at runtime. Gson needs that type to build the list elements, and a plain
                    // class literal would lose it to erasure.
                    list = gson.fromJson(response.toString(), new TypeToken<List<BinRespWoDesc>>() {
                    }.getType());
                }

                sendResultCustomDescription(listener, list);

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
