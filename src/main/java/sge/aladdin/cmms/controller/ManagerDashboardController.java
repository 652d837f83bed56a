/*
 * Fetches manager-dashboard KPI data from the server with the Fast Android Networking library and
 * either stores it in the local Realm database or hands it straight back to the caller. Each
 * public method fills a constant URL template with the configured prefix and its arguments, then
 * sends the request. Most methods pass the JSON reply to one of the two readKPIResponse overloads,
 * which build KPI entities tied to the tenant and save them through saveManagerKPI. getKPIList
 * stores KPIMaster rows instead, and getKPIDetails posts a JSON body and returns KPIDetail objects
 * without saving them. Every call is asynchronous, and its outcome arrives later through the
 * OnServerResponseListener.
 */
package sge.aladdin.cmms.controller;

import android.content.Context;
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

import sge.aladdin.cmms.R;
import sge.aladdin.cmms.database.entity.BaseEntity;
import sge.aladdin.cmms.database.entity.realm.KPI;
import sge.aladdin.cmms.database.entity.realm.KPIDetail;
import sge.aladdin.cmms.database.entity.realm.KPIMaster;
import sge.aladdin.cmms.database.manager.DatabaseManager;
import sge.aladdin.cmms.utils.PreferencesMobileConfig;

/**
 * Every field is a constant URL template, so an instance keeps no request state, and overlapping
 * calls do not interfere through it. Each call reads the URL prefix from PreferencesMobileConfig
 * when it runs, so a changed server setting takes effect on the next request. Outcomes reach the
 * listener through the inherited sendResult helpers, as a Boolean or as a message string.
 * getKPIDetails is the exception on success: it calls onSuccess directly.
 */
public class ManagerDashboardController extends APIController {

    /**
     * Templates are filled by String.format with the prefix first, and nothing is inserted between
     * the prefix and the path. The prefix must therefore already end with the separator the path
     * needs. With prefix "P/", tenant 5 and user 7, this template gives
     * "P/Settings/GetKPIList/5/7".
     */
    private final String URL_KPI_LIST = "%sSettings/GetKPIList/%s/%s";
    /**
     * Has only the prefix slot. getIfNewDashboardAPIAvailable sends a GET to this path as a probe,
     * while getKPIDetails POSTs a JSON body to it.
     */
    private final String URL_KPI_DETAILS = "%sDashboard/GenericAPIForDashboard";
    /**
     * Tenant then user, the same two-slot shape as the pending work request and new work order
     * templates.
     */
    private final String URL_KPI_WORK_ORDER_BACKLOG = "%sDashboard/GetWorkOrderBackLogKPIData/%s/%s";
    private final String URL_KPI_PENDING_WORK_REQUEST = "%sDashboard/GetPendingWorkRequestKPIData/%s/%s";
    /**
     * %s renders Java booleans as the words "true" or "false". With flags true, false, true,
     * tenant 3 and user 9, the path ends "GetWorkOrderDistributionByWorkType/true/false/true/3/9".
     */
    private final String URL_KPI_WORK_ORDER_BY_WORK_TYPE = "%sDashboard/GetWorkOrderDistributionByWorkType/%s/%s/%s/%s/%s";
    /**
     * The slots after the prefix are filter type, warranty period, tenant and user, in that order.
     */
    private final String URL_KPI_ASSET_WARRANTY_EXPIRED = "%sDashboard/GetExpiredWarrentyAssetKPI/%s/%s/%s/%s";
    /**
     * Same five-slot shape as the work-type template: three boolean words, then tenant and user.
     */
    private final String URL_KPI_WORK_ORDER_BY_WORK_STATUS = "%sDashboard/GetWorkOrderDistributionByWorkStatus/%s/%s/%s/%s/%s";
    /**
     * The second slot receives the value getKPIWorkOrderByPersonnelType passes as personnelType.
     */
    private final String URL_KPI_WORK_ORDER_BY_PERSONNEL_TYPE = "%sDashboard/GetWorkOrderOutSourceVsTotalKPIData/%s/%s/%s/%s";
    private final String URL_KPI_NEW_WORK_ORDER = "%sDashboard/GetUnScheduledWOrderKPIData/%s/%s";
    /**
     * Year, currency, tenant and user. The labour cost template below uses the same order.
     */
    private final String URL_KPI_MONTHLY_MAINTENANCE_COST = "%sDashboard/GetMaintenanceCostKPIData/%s/%s/%s/%s";
    private final String URL_KPI_MONTHLY_LABOUR_COST = "%sDashboard/GetPlannedLabourCostKPIData/%s/%s/%s/%s";
    /**
     * Has no user slot: currency, site and tenant follow the prefix.
     */
    private final String URL_KPI_STOCK_VALUE = "%sDashboard/GetStockValueKPIData/%s/%s/%s";
    /**
     * Has a single slot after the prefix, which is filled with the tenant id.
     */
    private final String URL_KPI_PURCHASE_REQUEST_AUTO_GENERATED = "%sDashboard/GetAutoPurchaseOrderGenerateKPIData/%s";
    /**
     * Year, currency and tenant, with no user slot.
     */
    private final String URL_KPI_MONTHLY_INVENTORY_COST = "%sDashboard/GetPlannedMonthlyInventoryCostKPIData/%s/%s/%s";
    /**
     * The slots take certificate type, site and tenant, so no user id is sent.
     */
    private final String URL_KPI_CERTIFICATES_EXPIRED = "%sDashboard/GetExpireCertificationKPIData/%s/%s/%s";
    /**
     * Three boolean words, then tenant and user. The PPM, skill, completed and schedule-compliance
     * templates all share this layout.
     */
    private final String URL_KPI_PPM_BY_WORK_STATUS = "%sDashboard/GetPPMDistributionByWorkStatus/%s/%s/%s/%s/%s";
    private final String URL_KPI_ASSET_METER_READING = "%sDashboard/GetAssetMeterReadingKPIData/%s/%s";
    private final String URL_KPI_WORK_ORDER_BY_SKILL = "%sDashboard/GetWorkOrderBySkill/%s/%s/%s/%s/%s";
    private final String URL_KPI_WORK_ORDERS_COMPLETED = "%sDashboard/GetWorkOrderCompletedKPI/%s/%s/%s/%s/%s";
    private final String URL_KPI_SCHEDULE_COMPLIANCE = "%sDashboard/GetWorkOrderActualEstimatedKPI/%s/%s/%s/%s/%s";


    /**
     * Each URL builder below only formats its template: it passes its arguments to String.format
     * in declaration order. A template's slot order and its builder's parameter order must change
     * together, or values land in the wrong path segments. Integers come out in plain decimal,
     * e.g. tenant 12 becomes "12".
     */
    private String getURLKPIList(String urlPrefix, int tenantId, int userId) {
        return String.format(URL_KPI_LIST, urlPrefix, tenantId, userId);
    }
    /**
     * Named for the POST in getKPIDetails, but getIfNewDashboardAPIAvailable also uses it for its
     * GET probe.
     */
    private String postURLGetKPIDetails(String urlPrefix) {
        return String.format(URL_KPI_DETAILS, urlPrefix);
    }
    /**
     * The three flags fill the first three segments after the endpoint name, in the order
     * financialStatus, open, running.
     */
    private String getURLKPIWorkOrderByWorkType(String urlPrefix, boolean financialStatus, boolean open, boolean running,
                                                int tenantId, int userId) {
        return String.format(URL_KPI_WORK_ORDER_BY_WORK_TYPE, urlPrefix, financialStatus, open, running,tenantId, userId);
    }
    private String getURLKPIWorkOrderByWorkStatus(String urlPrefix, boolean financialStatus, boolean open, boolean running,
                                                  int tenantId, int userId) {
        return String.format(URL_KPI_WORK_ORDER_BY_WORK_STATUS, urlPrefix, financialStatus, open, running,tenantId, userId);
    }
    private String getURLKPINewWorkOrder(String urlPrefix, int tenantId, int userId) {
        return String.format(URL_KPI_NEW_WORK_ORDER, urlPrefix, tenantId, userId);
    }
    private String getURLKPIWorkOrderBacklog(String urlPrefix, int tenantId, int userId) {
        return String.format(URL_KPI_WORK_ORDER_BACKLOG, urlPrefix, tenantId, userId);
    }
    private String getURLKPIPendingWorkRequest(String urlPrefix, int tenantId, int userId) {
        return String.format(URL_KPI_PENDING_WORK_REQUEST, urlPrefix, tenantId, userId);
    }
    /**
     * The argument order differs from most builders here: certificate type and site come before
     * tenant, and there is no user.
     */
    private String getURLKPICertificatesExpired(String urlPrefix, int certificateType, int siteId, int tenantId) {
        return String.format(URL_KPI_CERTIFICATES_EXPIRED, urlPrefix, certificateType, siteId, tenantId);
    }
    private String getURLKPIAssetMeterReading(String urlPrefix, int tenantId, int userId) {
        return String.format(URL_KPI_ASSET_METER_READING, urlPrefix, tenantId, userId);
    }
    private String getURLKPIAssetWarrantyExpired(String urlPrefix, int filterType, int warrantyPeriod, int tenantId, int userId) {
        return String.format(URL_KPI_ASSET_WARRANTY_EXPIRED, urlPrefix, filterType, warrantyPeriod, tenantId, userId);
    }
    /**
     * The value that arrives as outSourcedId is the personnelType argument of
     * getKPIWorkOrderByPersonnelType.
     */
    private String getURLKPIWorkOrderByPersonnelType(String urlPrefix, int filterType, int outSourcedId, int tenantId, int userId) {
        return String.format(URL_KPI_WORK_ORDER_BY_PERSONNEL_TYPE, urlPrefix, filterType, outSourcedId, tenantId, userId);
    }
    private String getURLKPIMonthlyMaintenanceCost(String urlPrefix, int year, int currencyId, int tenantId, int userId) {
        return String.format(URL_KPI_MONTHLY_MAINTENANCE_COST, urlPrefix, year, currencyId, tenantId, userId);
    }
    private String getURLKPIMonthlyLabourCost(String urlPrefix, int year, int currencyId, int tenantId, int userId) {
        return String.format(URL_KPI_MONTHLY_LABOUR_COST, urlPrefix, year, currencyId, tenantId, userId);
    }
    private String getURLKPIStockValue(String urlPrefix, int currencyId, int siteId, int tenantId) {
        return String.format(URL_KPI_STOCK_VALUE, urlPrefix, currencyId, siteId, tenantId);
    }
    /**
     * Produces prefix + "Dashboard/GetAutoPurchaseOrderGenerateKPIData/" + tenant, e.g.
     * ".../GetAutoPurchaseOrderGenerateKPIData/4" for tenant 4.
     */
    private String getURLKPIPurchaseRequestAutoGenerated(String urlPrefix, int tenantId) {
        return String.format(URL_KPI_PURCHASE_REQUEST_AUTO_GENERATED, urlPrefix, tenantId);
    }
    private String getURLKPIMonthlyInventoryCost(String urlPrefix, int year, int currencyId, int tenantId) {
        return String.format(URL_KPI_MONTHLY_INVENTORY_COST, urlPrefix, year, currencyId, tenantId);
    }
    /**
     * Callers pass statusFilter, dateFilter and locationFilter. These fill the financialStatus,
     * open and running positions purely by position.
     */
    private String getURLKPIPPMByWorkStatus(String urlPrefix, boolean financialStatus, boolean open, boolean running,
                                            int tenantId, int userId) {
        return String.format(URL_KPI_PPM_BY_WORK_STATUS, urlPrefix, financialStatus, open, running, tenantId, userId);
    }
    /**
     * Fed positionally by getKPIWorkOrderBySkill in the same way as the PPM builder.
     */
    private String getURLKPIWorkOrderBySkill(String urlPrefix, boolean financialStatus, boolean open, boolean running,
                                             int tenantId, int userId) {
        return String.format(URL_KPI_WORK_ORDER_BY_SKILL, urlPrefix, financialStatus, open, running, tenantId, userId);
    }
    /**
     * Used by getKPIWorkOrdersCompleted, whose flags map positionally as in the PPM builder.
     */
    private String getURLKPIWorkOrdersCompleted(String urlPrefix, boolean financialStatus, boolean open, boolean running,
                                                int tenantId, int userId) {
        return String.format(URL_KPI_WORK_ORDERS_COMPLETED, urlPrefix, financialStatus, open, running, tenantId, userId);
    }
    /**
     * Used by getKPIScheduleCompliance, with the same positional flag mapping.
     */
    private String getURLKPIScheduleCompliance(String urlPrefix, boolean financialStatus, boolean open, boolean running,
                                               int tenantId, int userId) {
        return String.format(URL_KPI_SCHEDULE_COMPLIANCE, urlPrefix, financialStatus, open, running, tenantId, userId);
    }


    /**
     * Handles endpoints that reply with one JSON object. It turns the reply into at most one KPI
     * entity and saves it through saveManagerKPI under kpiName and responseKey. The listener
     * learns the outcome of the database write, not of the HTTP call, which had already succeeded
     * to reach here.
     */
    private void readKPIResponse(final Context context,
                                 final int tenantId,
                                 final String kpiName,
                                 final String responseKey,
                                 final JSONObject object,
                                 final OnServerResponseListener<Boolean> listener) {

        // The list stays empty when the response is null, and the save below still runs with it,
        // so the listener is answered either way.
        List<RealmObject> realmObjects = new ArrayList<>();

        if (object != null) {
            // Log.e is used for ordinary tracing, so full response bodies appear at error level in
            // logcat.
            Log.e("RESPONSE", kpiName + " -- " + object.toString());
            // getEntity fills a fresh KPI from the JSON and links it to the tenant record looked
            // up by tenantId in the local database. The same kpiName and responseKey go to both
            // getEntity and saveManagerKPI, so the entity and the save use the same key pair.
            realmObjects.add(BaseEntity.getEntity(kpiName,
                    responseKey,
                    object,
                    new KPI(),
                    DatabaseManager.getInstance(context).getReadManager().getTenant(tenantId)));
        }

        // The listener is answered only inside this database callback. A caller must wait for the
        // listener rather than treat the method's return as completion.
        DatabaseManager.getInstance(context).getWriteManager()
                .saveManagerKPI(kpiName, responseKey, realmObjects, new DatabaseManager.DatabaseListener() {
                    @Override
                    public void success(boolean success) {
                        // Forwards the write result, so a failed save reaches the caller as false
                        // through the Boolean overload of sendResult.
                        sendResult(listener, success);
                    }
                });
    }

    /**
     * Array counterpart of the overload above. Each object element becomes one KPI entity, all
     * sharing the same kpiName, responseKey and tenant. The whole list is then saved in a single
     * saveManagerKPI call, and the listener hears that call's result.
     */
    private void readKPIResponse(final Context context,
                                 final int tenantId,
                                 final String kpiName,
                                 final String responseKey,
                                 final JSONArray array,
                                 final OnServerResponseListener<Boolean> listener) {

        List<RealmObject> realmObjects = new ArrayList<>();

        if (array != null) {
            Log.e("RESPONSE", kpiName + " -- " + array.toString());
            // optJSONObject returns null for elements that are not objects, such as numbers,
            // nested arrays or JSON null, so the loop skips them instead of failing. An array of
            // three objects and one number yields three entities.
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.optJSONObject(i);
                if (object != null) {
                    // The tenant is looked up again for every element, so n object elements cause
                    // n lookups of the same tenant id.
                    realmObjects.add(BaseEntity.getEntity(kpiName,
                            responseKey,
                            object,
                            new KPI(),
                            DatabaseManager.getInstance(context).getReadManager().getTenant(tenantId)));
                }
            }
        }

        // Same save-then-report sequence as the object overload. An empty or null array still
        // calls saveManagerKPI, with no entities.
        DatabaseManager.getInstance(context).getWriteManager()
                .saveManagerKPI(kpiName, responseKey, realmObjects, new DatabaseManager.DatabaseListener() {
                    @Override
                    public void success(boolean success) {
                        sendResult(listener, success);
                    }
                });
    }



    /**
     * Checks whether the server offers the generic dashboard endpoint by sending it a GET and
     * reading the reply text; the real call, in getKPIDetails, is a POST. The listener receives
     * true or false. When the host cannot be reached, it receives the no_internet message string
     * instead, so the listener must handle both result kinds.
     */
    public void getIfNewDashboardAPIAvailable(final Context context,
                                              final OnServerResponseListener<Boolean> listener) {

        // The URL is formatted twice, once for the log and once for the request; both read the
        // current prefix.
        Log.e("NEW DASHBOARD AVAILABLE", postURLGetKPIDetails(PreferencesMobileConfig.getInstance(context).getUrlPrefix()));

        // The tag lets this probe be cancelled through AndroidNetworking's tag-based cancel,
        // separately from the other requests here.
        AndroidNetworking.get(postURLGetKPIDetails(PreferencesMobileConfig.getInstance(context).getUrlPrefix()))
                .setTag("getIfNewDashboardAPIAvailable")
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.e("NEW DASHBOARD AVAILABLE", response.toString());
                        boolean isAvailable;

                        // optString returns an empty string when Message is absent, so a reply
                        // without Message counts as available.
                        String message = response.optString("Message");
                        // The endpoint counts as missing only when all three words appear,
                        // compared case-insensitively. A Message of "No HTTP resource was found"
                        // gives false, while "Method not allowed" gives true. These are substring
                        // tests, so "no" also matches inside words such as "not" or "known".
                        if (!(message.toLowerCase().contains("no")
                                && message.toLowerCase().contains("resource")
                                && message.toLowerCase().contains("found"))) {
                            isAvailable = true;
                        } else {
                            isAvailable = false;
                        }

                        // Called with a plain boolean, so the Boolean overload of sendResult
                        // delivers the verdict.
                        sendResult(listener, isAvailable);
                    }

                    @Override
                    public void onError(ANError anError) {
                        boolean isAvailable;

                        String errorBody = anError.getErrorBody();
                        // Connection failures are recognised from the library's error detail text.
                        // A host lookup failure or a connection error produces the localized
                        // no_internet string, and the probe then gives no true/false answer at
                        // all.
                        if (anError.getErrorDetail().toLowerCase().contains("unable to resolve host")
                                || anError.getErrorDetail().toLowerCase().contains("connectionerror")) {
                            sendResult(listener, context.getString(R.string.no_internet));
                        } else {
                            // The endpoint is probed with GET; a "does not support GET" error means it exists
                            if (errorBody != null && errorBody.toLowerCase().contains("resource")
                                    && errorBody.toLowerCase().contains("not")
                                    && errorBody.toLowerCase().contains("support")
                                    && errorBody.contains("GET")) {
                                // "resource", "not" and "support" are matched in lower case, but
                                // "GET" must appear exactly in upper case. A body that mentions
                                // "get" only in lower case therefore gives false.
                                isAvailable = true;
                            } else {
                                // Any other failure, such as a server fault or an unrelated error
                                // body, is taken to mean the endpoint is absent.
                                isAvailable = false;
                            }

                            sendResult(listener, isAvailable);
                        }
                    }
                });
    }

    /**
     * Downloads the KPI list for a tenant and user, stores each entry as a KPIMaster through
     * saveData, and reports true. The per-KPI fetchers below load the KPI values themselves.
     */
    public void getKPIList(final Context context,
                           final int tenantId,
                           final int userId,
                           final OnServerResponseListener<Boolean> listener) {

        // The tenant and user ids appear in the logged URL exactly as sent.
        Log.e("KPI LIST", getURLKPIList(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), tenantId, userId));

        AndroidNetworking.get(getURLKPIList(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), tenantId, userId))
                .setTag("getKPIList")
                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {
                    @Override
                    public void onResponse(JSONArray response) {
                        // Non-object elements are dropped, because optJSONObject returns null for
                        // them.
                        List<RealmObject> realmObjects = new ArrayList<>();
                        if (response != null) {
                            for (int i = 0; i < response.length(); i++) {
                                JSONObject object = response.optJSONObject(i);
                                if (object != null) {
                                    // This uses the two-argument getEntity, so KPIMaster rows are
                                    // built from the JSON alone, with no tenant link or key pair
                                    // added here.
                                    realmObjects.add(BaseEntity.getEntity(object, new KPIMaster()));
                                }
                            }
                        }

                        // An empty reply skips the database write entirely, so this call leaves
                        // earlier KPIMaster rows untouched.
                        if (realmObjects.size() > 0) {
                            DatabaseManager.getInstance(context).getWriteManager()
                                    .saveData(realmObjects, new DatabaseManager.DatabaseListener() {
                                        @Override
                                        public void success(boolean success) {
                                            // The save's success flag is not consulted: the
                                            // listener gets true whether or not the write reported
                                            // success.
                                            sendResult(listener, true);
                                        }
                                    });
                        } else {
                            // An empty list still counts as a successful fetch.
                            sendResult(listener, true);
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        // Outside the two network phrases, the server's raw error body is passed
                        // on as the message string.
                        if (anError.getErrorDetail().toLowerCase().contains("unable to resolve host")
                                || anError.getErrorDetail().toLowerCase().contains("connectionerror")) {
                            sendResult(listener, context.getString(R.string.no_internet));
                        } else {
                            sendResult(listener, anError.getErrorBody());
                        }
                    }
                });
    }

    /**
     * Posts a date-range query for one KPI control and returns the parsed KPIDetail rows straight
     * to the listener, without writing them to the database as the other fetchers do. Failures,
     * including errors while building the request, reach the listener as message strings through
     * sendResult.
     */
    public void getKPIDetails(final Context context,
                              final int tenantId,
                              final int userId,
                              final String timeZone,
                              final String kpiControlName,
                              final long startDateTime,
                              final long endDateTime,
                              final OnServerResponseListener<List<KPIDetail>> listener) {

        try {
            // tenantId is sent under the key CompanyId. The start and end values are copied
            // unchanged into StartDateUnix and EndDateUnix, so no unit conversion happens here,
            // and callers must supply the unit the server reads.
            JSONObject postObject = new JSONObject();
            postObject.put("CompanyId", tenantId);
            postObject.put("UserId", userId);
            postObject.put("TimeZone", timeZone);
            postObject.put("KpiControlName", kpiControlName);
            postObject.put("StartDateUnix", startDateTime);
            postObject.put("EndDateUnix", endDateTime);

            // The URL and the request body are logged separately, so a failed call can be replayed
            // from logcat.
            Log.e("KPI DETAILS", postURLGetKPIDetails(PreferencesMobileConfig.getInstance(context).getUrlPrefix()));
            Log.e("KPI DETAILS REQ", postObject.toString());

            // Unlike the probe, this call POSTs to the same path, with the JSON object as the
            // body.
            AndroidNetworking.post(postURLGetKPIDetails(PreferencesMobileConfig.getInstance(context).getUrlPrefix()))
                    .addJSONObjectBody(postObject)
                    .setTag("getKPIDetails")
                    .build()
                    .getAsJSONArray(new JSONArrayRequestListener() {
                        @Override
                        public void onResponse(JSONArray response) {
                            Log.e("KPI DETAILS RESP", response.toString());
                            // Starts empty, so a reply with no object elements gives the listener
                            // an empty list, not an error.
                            List<KPIDetail> kpiDetails = new ArrayList<>();
                            if (response != null) {
                                for (int i = 0; i < response.length(); i++) {
                                    JSONObject object = response.optJSONObject(i);
                                    if (object != null) {
                                        // Each KPIDetail is built from the query's tenant, user,
                                        // control name and date range together with the row
                                        // object. Every element of one call's list therefore
                                        // receives the same five query values.
                                        kpiDetails.add(BaseEntity.getEntity(tenantId, userId, kpiControlName,
                                                startDateTime, endDateTime, object, new KPIDetail()));
                                    }
                                }
                            }

                            // Success skips sendResult and calls onSuccess only when a listener
                            // was given; without one, the parsed list is discarded.
                            if (listener != null) {
                                listener.onSuccess(kpiDetails);
                            }
                        }

                        @Override
                        public void onError(ANError anError) {
                            if (anError.getErrorDetail().toLowerCase().contains("unable to resolve host")
                                    || anError.getErrorDetail().toLowerCase().contains("connectionerror")) {
                                // A network failure yields the localized no_internet text; any
                                // other failure forwards the server's error body.
                                sendResult(listener, context.getString(R.string.no_internet));
                            } else {
                                sendResult(listener, anError.getErrorBody());
                            }
                        }
                    });
        } catch (Exception e) {
            // Reached when building the body or the request throws, for example a JSONException
            // from put. No request is sent in that case.
            e.printStackTrace();
            // The listener gets the exception's localized message through the same String path
            // used for network errors.
            sendResult(listener, e.getLocalizedMessage());
        }
    }

    /**
     * Fetches one distribution KPI as a JSON array and stores it through the array overload of
     * readKPIResponse under the caller's kpiName and responseKey. The listener then hears true or
     * false from the save, or a message string if the request fails.
     */
    public void getKPIWorkOrderByWorkType(final Context context,
                                          final String kpiName,
                                          final String responseKey,
                                          final boolean financialStatus,
                                          final boolean open,
                                          final boolean running,
                                          final int tenantId,
                                          final int userId,
                                          final OnServerResponseListener<Boolean> listener) {

        Log.e("KPI W/O BY WORK TYPE",
                getURLKPIWorkOrderByWorkType(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), financialStatus,
                        open, running, tenantId, userId));

        // The tag differs from the method name, so cancelling this request by tag needs
        // "getWorkOrderDistributionByWorkType".
        AndroidNetworking.get(getURLKPIWorkOrderByWorkType(PreferencesMobileConfig.getInstance(context).getUrlPrefix(),
                financialStatus, open, running, tenantId, userId))
                .setTag("getWorkOrderDistributionByWorkType")
                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {
                    @Override
                    public void onResponse(JSONArray response) {
                        // tenantId is used again to link the stored entities to the local tenant
                        // record, separately from its use in the URL.
                        readKPIResponse(context, tenantId, kpiName, responseKey, response, listener);
                    }

                    @Override
                    public void onError(ANError anError) {
                        // The failure test lowercases the library's error detail and looks for two
                        // phrases. Only those two map to the no_internet string. Every other
                        // failure, including HTTP error statuses, passes the server's error body
                        // through as the message.
                        if (anError.getErrorDetail().toLowerCase().contains("unable to resolve host")
                                || anError.getErrorDetail().toLowerCase().contains("connectionerror")) {
                            sendResult(listener, context.getString(R.string.no_internet));
                        } else {
                            sendResult(listener, anError.getErrorBody());
                        }
                    }
                });
    }

    /**
     * Same flow as the work-type fetcher, using the work-status template; the three flags reach
     * the server as "true"/"false" path words.
     */
    public void getKPIWorkOrderByWorkStatus(final Context context,
                                            final String kpiName,
                                            final String responseKey,
                                            final boolean financialStatus,
                                            final boolean open,
                                            final boolean running,
                                            final int tenantId,
                                            final int userId,
                                            final OnServerResponseListener<Boolean> listener) {

        Log.e("KPI W/O BY WORK STATUS",
                getURLKPIWorkOrderByWorkStatus(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), financialStatus,
                        open, running, tenantId, userId));

        AndroidNetworking.get(getURLKPIWorkOrderByWorkStatus(PreferencesMobileConfig.getInstance(context).getUrlPrefix(),
                financialStatus, open, running, tenantId, userId))
                .setTag("getKPIWorkOrderByWorkStatus")
                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {
                    @Override
                    public void onResponse(JSONArray response) {
                        // The array reply may hold several objects, each saved as its own KPI
                        // under the shared key pair.
                        readKPIResponse(context, tenantId, kpiName, responseKey, response, listener);
                    }

                    @Override
                    public void onError(ANError anError) {
                        if (anError.getErrorDetail().toLowerCase().contains("unable to resolve host")
                                || anError.getErrorDetail().toLowerCase().contains("connectionerror")) {
                            sendResult(listener, context.getString(R.string.no_internet));
                        } else {
                            sendResult(listener, anError.getErrorBody());
                        }
                    }
                });
    }

    /**
     * Only the tenant and user follow the prefix. The array reply goes through the array overload,
     * one KPI entity per object element.
     */
    public void getKPINewWorkOrder(final Context context, final String kpiName,
                                   final String responseKey, final int tenantId, final int userId,
                                   final OnServerResponseListener<Boolean> listener) {

        Log.e("KPI NEW W/O", getURLKPINewWorkOrder(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), tenantId, userId));

        AndroidNetworking.get(getURLKPINewWorkOrder(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), tenantId, userId))
                .setTag("getKPINewWorkOrder")
                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {
                    @Override
                    public void onResponse(JSONArray response) {
                        readKPIResponse(context, tenantId, kpiName, responseKey, response, listener);
                    }

                    @Override
                    public void onError(ANError anError) {
                        if (anError.getErrorDetail().toLowerCase().contains("unable to resolve host")
                                || anError.getErrorDetail().toLowerCase().contains("connectionerror")) {
                            sendResult(listener, context.getString(R.string.no_internet));
                        } else {
                            sendResult(listener, anError.getErrorBody());
                        }
                    }
                });
    }

    /**
     * This endpoint is read as a single JSON object, so each call saves at most one KPI entity.
     */
    public void getKPIPendingWorkRequest(final Context context, final String kpiName,
                                         final String responseKey, final int tenantId, final int userId,
                                         final OnServerResponseListener<Boolean> listener) {

        Log.e("KPI PENDING W/R", getURLKPIPendingWorkRequest(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), tenantId, userId));

        AndroidNetworking.get(getURLKPIPendingWorkRequest(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), tenantId, userId))
                .setTag("getKPIPendingWorkRequest")
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Dispatches to the JSONObject overload of readKPIResponse, because the
                        // listener type here delivers a JSONObject.
                        readKPIResponse(context, tenantId, kpiName, responseKey, response, listener);
                    }

                    @Override
                    public void onError(ANError anError) {
                        if (anError.getErrorDetail().toLowerCase().contains("unable to resolve host")
                                || anError.getErrorDetail().toLowerCase().contains("connectionerror")) {
                            sendResult(listener, context.getString(R.string.no_internet));
                        } else {
                            sendResult(listener, anError.getErrorBody());
                        }
                    }
                });
    }

    /**
     * Array reply: each object element becomes a separate KPI row under the same kpiName and
     * responseKey.
     */
    public void getKPIWorkOrderBacklog(final Context context, final String kpiName,
                                       final String responseKey, final int tenantId, final int userId,
                                       final OnServerResponseListener<Boolean> listener) {

        Log.e("KPI W/O Backlog", getURLKPIWorkOrderBacklog(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), tenantId, userId));

        AndroidNetworking.get(getURLKPIWorkOrderBacklog(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), tenantId, userId))
                .setTag("getKPIWorkOrderBacklog")
                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {
                    @Override
                    public void onResponse(JSONArray response) {
                        readKPIResponse(context, tenantId, kpiName, responseKey, response, listener);
                    }

                    @Override
                    public void onError(ANError anError) {
                        if (anError.getErrorDetail().toLowerCase().contains("unable to resolve host")
                                || anError.getErrorDetail().toLowerCase().contains("connectionerror")) {
                            sendResult(listener, context.getString(R.string.no_internet));
                        } else {
                            sendResult(listener, anError.getErrorBody());
                        }
                    }
                });
    }

    /**
     * Takes no user id. The URL carries certificate type, site and tenant, and tenantId also
     * selects the tenant record the stored KPI is linked to.
     */
    public void getKPICertificatesExpired(final Context context, final String kpiName, final String responseKey,
                                          final int certificateType, final int siteId, final int tenantId,
                                          final OnServerResponseListener<Boolean> listener) {

        Log.e("KPI CERTIFICATES EXP", getURLKPICertificatesExpired(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), certificateType, siteId, tenantId));

        AndroidNetworking.get(getURLKPICertificatesExpired(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), certificateType, siteId, tenantId))
                .setTag("getKPICertificatesExpired")
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        readKPIResponse(context, tenantId, kpiName, responseKey, response, listener);
                    }

                    @Override
                    public void onError(ANError anError) {
                        // A message string from here and the save's boolean from readKPIResponse
                        // reach the same listener, so it must accept both.
                        if (anError.getErrorDetail().toLowerCase().contains("unable to resolve host")
                                || anError.getErrorDetail().toLowerCase().contains("connectionerror")) {
                            sendResult(listener, context.getString(R.string.no_internet));
                        } else {
                            sendResult(listener, anError.getErrorBody());
                        }
                    }
                });
    }

    /**
     * Tenant and user fill the URL. The object reply goes through the single-entity overload.
     */
    public void getKPIAssetMeterReading(final Context context, final String kpiName, final String responseKey,
                                        final int tenantId, final int userId,final OnServerResponseListener<Boolean> listener) {

        Log.e("KPI ASSET METER READING", getURLKPIAssetMeterReading(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), tenantId, userId));

        AndroidNetworking.get(getURLKPIAssetMeterReading(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), tenantId, userId))
                .setTag("getKPIAssetMeterReading")
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        readKPIResponse(context, tenantId, kpiName, responseKey, response, listener);
                    }

                    @Override
                    public void onError(ANError anError) {
                        if (anError.getErrorDetail().toLowerCase().contains("unable to resolve host")
                                || anError.getErrorDetail().toLowerCase().contains("connectionerror")) {
                            sendResult(listener, context.getString(R.string.no_internet));
                        } else {
                            sendResult(listener, anError.getErrorBody());
                        }
                    }
                });
    }

    /**
     * filterType and warrantyPeriod come before tenant and user in the path. The object reply
     * yields at most one stored KPI.
     */
    public void getKPIAssetWarrantyExpired(final Context context, final String kpiName, final String responseKey,
                                           final int filterType, final int warrantyPeriod, final int tenantId, final int userId,
                                           final OnServerResponseListener<Boolean> listener) {

        Log.e("KPI ASSET WARRANTY EXP", getURLKPIAssetWarrantyExpired(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), filterType, warrantyPeriod, tenantId, userId));

        AndroidNetworking.get(getURLKPIAssetWarrantyExpired(PreferencesMobileConfig.getInstance(context).getUrlPrefix(),
                filterType, warrantyPeriod, tenantId, userId))
                .setTag("getKPIAssetWarrantyExpired")
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        readKPIResponse(context, tenantId, kpiName, responseKey, response, listener);
                    }

                    @Override
                    public void onError(ANError anError) {
                        if (anError.getErrorDetail().toLowerCase().contains("unable to resolve host")
                                || anError.getErrorDetail().toLowerCase().contains("connectionerror")) {
                            sendResult(listener, context.getString(R.string.no_internet));
                        } else {
                            sendResult(listener, anError.getErrorBody());
                        }
                    }
                });
    }

    /**
     * personnelType goes into the builder's outSourcedId slot, the path segment after the filter
     * type. The reply is read as an array.
     */
    public void getKPIWorkOrderByPersonnelType(final Context context, final String kpiName, final String responseKey,
                                               final int filterType, final int personnelType, final int tenantId, final int userId,
                                               final OnServerResponseListener<Boolean> listener) {

        Log.e("KPI WO PERSONNEL TYPE", getURLKPIWorkOrderByPersonnelType(PreferencesMobileConfig.getInstance(context).getUrlPrefix(),
                filterType, personnelType, tenantId, userId));

        AndroidNetworking.get(getURLKPIWorkOrderByPersonnelType(PreferencesMobileConfig.getInstance(context).getUrlPrefix(),
                filterType, personnelType, tenantId, userId))
                .setTag("getKPIWorkOrderByPersonnelType")
                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {
                    @Override
                    public void onResponse(JSONArray response) {
                        readKPIResponse(context, tenantId, kpiName, responseKey, response, listener);
                    }

                    @Override
                    public void onError(ANError anError) {
                        if (anError.getErrorDetail().toLowerCase().contains("unable to resolve host")
                                || anError.getErrorDetail().toLowerCase().contains("connectionerror")) {
                            sendResult(listener, context.getString(R.string.no_internet));
                        } else {
                            sendResult(listener, anError.getErrorBody());
                        }
                    }
                });
    }

    /**
     * year and currencyId come before tenant and user in the path. This fetcher expects an array
     * reply, so one call can store several KPI rows; the labour cost fetcher stores at most one.
     */
    public void getKPIMonthlyMaintenanceCost(final Context context, final String kpiName, final String responseKey,
                                             final int year, final int currencyId, final int tenantId, final int userId,
                                             final OnServerResponseListener<Boolean> listener) {

        Log.e("KPI MONTHLY MAINTENANCE", getURLKPIMonthlyMaintenanceCost(PreferencesMobileConfig.getInstance(context).getUrlPrefix(),
                year, currencyId, tenantId, userId));

        AndroidNetworking.get(getURLKPIMonthlyMaintenanceCost(PreferencesMobileConfig.getInstance(context).getUrlPrefix(),
                year, currencyId, tenantId, userId))
                .setTag("getKPIMonthlyMaintenanceCost")
                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {
                    @Override
                    public void onResponse(JSONArray response) {
                        readKPIResponse(context, tenantId, kpiName, responseKey, response, listener);
                    }

                    @Override
                    public void onError(ANError anError) {
                        if (anError.getErrorDetail().toLowerCase().contains("unable to resolve host")
                                || anError.getErrorDetail().toLowerCase().contains("connectionerror")) {
                            sendResult(listener, context.getString(R.string.no_internet));
                        } else {
                            sendResult(listener, anError.getErrorBody());
                        }
                    }
                });
    }

    /**
     * Uses the same four path values as the maintenance cost fetcher, but reads the reply as a
     * single JSON object.
     */
    public void getKPIMonthlyLabourCost(final Context context, final String kpiName, final String responseKey,
                                        final int year, final int currencyId, final int tenantId, final int userId,
                                        final OnServerResponseListener<Boolean> listener) {

        Log.e("KPI MONTHLY LABOUR COST", getURLKPIMonthlyLabourCost(PreferencesMobileConfig.getInstance(context).getUrlPrefix(),
                year, currencyId, tenantId, userId));

        AndroidNetworking.get(getURLKPIMonthlyLabourCost(PreferencesMobileConfig.getInstance(context).getUrlPrefix(),
                year, currencyId, tenantId, userId))
                .setTag("getKPIMonthlyLabourCost")
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        readKPIResponse(context, tenantId, kpiName, responseKey, response, listener);
                    }

                    @Override
                    public void onError(ANError anError) {
                        if (anError.getErrorDetail().toLowerCase().contains("unable to resolve host")
                                || anError.getErrorDetail().toLowerCase().contains("connectionerror")) {
                            sendResult(listener, context.getString(R.string.no_internet));
                        } else {
                            sendResult(listener, anError.getErrorBody());
                        }
                    }
                });
    }

    /**
     * No user id is sent: currency, site and tenant fill the path, and the object reply yields at
     * most one KPI row.
     */
    public void getKPIStockValue(final Context context, final String kpiName, final String responseKey,
                                 final int currencyId, final int siteId, final int tenantId,
                                 final OnServerResponseListener<Boolean> listener) {

        Log.e("KPI STOCK VALUE", getURLKPIStockValue(PreferencesMobileConfig.getInstance(context).getUrlPrefix(),
                currencyId, siteId, tenantId));

        AndroidNetworking.get(getURLKPIStockValue(PreferencesMobileConfig.getInstance(context).getUrlPrefix(),
                currencyId, siteId, tenantId))
                .setTag("getKPIStockValue")
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        readKPIResponse(context, tenantId, kpiName, responseKey, response, listener);
                    }

                    @Override
                    public void onError(ANError anError) {
                        if (anError.getErrorDetail().toLowerCase().contains("unable to resolve host")
                                || anError.getErrorDetail().toLowerCase().contains("connectionerror")) {
                            sendResult(listener, context.getString(R.string.no_internet));
                        } else {
                            sendResult(listener, anError.getErrorBody());
                        }
                    }
                });
    }

    /**
     * The tenant id is the only value in the path, so this request carries no user id.
     */
    public void getKPIPurchaseRequestAutoGenerated(final Context context, final String kpiName, final String responseKey,
                                                   final int tenantId, final OnServerResponseListener<Boolean> listener) {

        Log.e("KPI PURCHASE RQST AUTO", getURLKPIPurchaseRequestAutoGenerated(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), tenantId));

        AndroidNetworking.get(getURLKPIPurchaseRequestAutoGenerated(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), tenantId))
                .setTag("getKPIPurchaseRequestAutoGenerated")
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        readKPIResponse(context, tenantId, kpiName, responseKey, response, listener);
                    }

                    @Override
                    public void onError(ANError anError) {
                        if (anError.getErrorDetail().toLowerCase().contains("unable to resolve host")
                                || anError.getErrorDetail().toLowerCase().contains("connectionerror")) {
                            sendResult(listener, context.getString(R.string.no_internet));
                        } else {
                            sendResult(listener, anError.getErrorBody());
                        }
                    }
                });
    }

    /**
     * Year, currency and tenant form the path. The object reply is stored through the
     * single-entity overload.
     */
    public void getKPIMonthlyInventoryCost(final Context context, final String kpiName, final String responseKey,
                                           final int year, final int currencyId, final int tenantId,
                                           final OnServerResponseListener<Boolean> listener) {

        Log.e("KPI MONTHLY INVENTORY", getURLKPIMonthlyInventoryCost(PreferencesMobileConfig.getInstance(context).getUrlPrefix(),
                year, currencyId, tenantId));

        AndroidNetworking.get(getURLKPIMonthlyInventoryCost(PreferencesMobileConfig.getInstance(context).getUrlPrefix(),
                year, currencyId, tenantId))
                .setTag("getKPIMonthlyInventoryCost")
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        readKPIResponse(context, tenantId, kpiName, responseKey, response, listener);
                    }

                    @Override
                    public void onError(ANError anError) {
                        if (anError.getErrorDetail().toLowerCase().contains("unable to resolve host")
                                || anError.getErrorDetail().toLowerCase().contains("connectionerror")) {
                            sendResult(listener, context.getString(R.string.no_internet));
                        } else {
                            sendResult(listener, anError.getErrorBody());
                        }
                    }
                });
    }

    /**
     * statusFilter, dateFilter and locationFilter fill the builder's financialStatus, open and
     * running parameters by position, so their order here decides which path segment each lands
     * in.
     */
    public void getKPIPPMByWorkStatus(final Context context, final String kpiName, final String responseKey,
                                      final boolean statusFilter, final boolean dateFilter, final boolean locationFilter,
                                      final int tenantId, final int userId, final OnServerResponseListener<Boolean> listener) {

        Log.e("KPI PPM BY STATUS", getURLKPIPPMByWorkStatus(PreferencesMobileConfig.getInstance(context).getUrlPrefix(),
                statusFilter, dateFilter, locationFilter, tenantId, userId));

        AndroidNetworking.get(getURLKPIPPMByWorkStatus(PreferencesMobileConfig.getInstance(context).getUrlPrefix(),
                statusFilter, dateFilter, locationFilter, tenantId, userId))
                .setTag("getKPIPPMByWorkStatus")
                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {
                    @Override
                    public void onResponse(JSONArray response) {
                        readKPIResponse(context, tenantId, kpiName, responseKey, response, listener);
                    }

                    @Override
                    public void onError(ANError anError) {
                        if (anError.getErrorDetail().toLowerCase().contains("unable to resolve host")
                                || anError.getErrorDetail().toLowerCase().contains("connectionerror")) {
                            sendResult(listener, context.getString(R.string.no_internet));
                        } else {
                            sendResult(listener, anError.getErrorBody());
                        }
                    }
                });
    }

    /**
     * Uses the same positional flag mapping as the PPM fetcher; the array reply can store several
     * KPI rows.
     */
    public void getKPIWorkOrderBySkill(final Context context, final String kpiName, final String responseKey,
                                       final boolean statusFilter, final boolean dateFilter, final boolean locationFilter,
                                       final int tenantId, final int userId, final OnServerResponseListener<Boolean> listener) {

        Log.e("KPI WORK ORDER BY SKILL", getURLKPIWorkOrderBySkill(PreferencesMobileConfig.getInstance(context).getUrlPrefix(),
                statusFilter, dateFilter, locationFilter, tenantId, userId));

        AndroidNetworking.get(getURLKPIWorkOrderBySkill(PreferencesMobileConfig.getInstance(context).getUrlPrefix(),
                statusFilter, dateFilter, locationFilter, tenantId, userId))
                .setTag("getKPIWorkOrderBySkill")
                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {
                    @Override
                    public void onResponse(JSONArray response) {
                        readKPIResponse(context, tenantId, kpiName, responseKey, response, listener);
                    }

                    @Override
                    public void onError(ANError anError) {
                        if (anError.getErrorDetail().toLowerCase().contains("unable to resolve host")
                                || anError.getErrorDetail().toLowerCase().contains("connectionerror")) {
                            sendResult(listener, context.getString(R.string.no_internet));
                        } else {
                            sendResult(listener, anError.getErrorBody());
                        }
                    }
                });
    }

    /**
     * Same positional flag mapping as the PPM fetcher, but the reply is a single JSON object
     * rather than an array.
     */
    public void getKPIWorkOrdersCompleted(final Context context, final String kpiName, final String responseKey,
                                          final boolean statusFilter, final boolean dateFilter, final boolean locationFilter,
                                          final int tenantId, final int userId, final OnServerResponseListener<Boolean> listener) {

        Log.e("KPI WOs COMPLETED", getURLKPIWorkOrdersCompleted(PreferencesMobileConfig.getInstance(context).getUrlPrefix(),
                statusFilter, dateFilter, locationFilter, tenantId, userId));

        AndroidNetworking.get(getURLKPIWorkOrdersCompleted(PreferencesMobileConfig.getInstance(context).getUrlPrefix(),
                statusFilter, dateFilter, locationFilter, tenantId, userId))
                .setTag("getKPIWorkOrdersCompleted")
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        readKPIResponse(context, tenantId, kpiName, responseKey, response, listener);
                    }

                    @Override
                    public void onError(ANError anError) {
                        if (anError.getErrorDetail().toLowerCase().contains("unable to resolve host")
                                || anError.getErrorDetail().toLowerCase().contains("connectionerror")) {
                            sendResult(listener, context.getString(R.string.no_internet));
                        } else {
                            sendResult(listener, anError.getErrorBody());
                        }
                    }
                });
    }

    /**
     * Array reply with the same flag mapping. Its log line reuses the "KPI WOs COMPLETED" label,
     * so only the logged URL tells it apart from getKPIWorkOrdersCompleted.
     */
    public void getKPIScheduleCompliance(final Context context, final String kpiName, final String responseKey,
                                         final boolean statusFilter, final boolean dateFilter, final boolean locationFilter,
                                         final int tenantId, final int userId, final OnServerResponseListener<Boolean> listener) {

        Log.e("KPI WOs COMPLETED", getURLKPIScheduleCompliance(PreferencesMobileConfig.getInstance(context).getUrlPrefix(),
                statusFilter, dateFilter, locationFilter, tenantId, userId));

        AndroidNetworking.get(getURLKPIScheduleCompliance(PreferencesMobileConfig.getInstance(context).getUrlPrefix(),
                statusFilter, dateFilter, locationFilter, tenantId, userId))
                .setTag("getKPIScheduleCompliance")
                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {
                    @Override
                    public void onResponse(JSONArray response) {
                        readKPIResponse(context, tenantId, kpiName, responseKey, response, listener);
                    }

                    @Override
                    public void onError(ANError anError) {
                        if (anError.getErrorDetail().toLowerCase().contains("unable to resolve host")
                                || anError.getErrorDetail().toLowerCase().contains("connectionerror")) {
                            sendResult(listener, context.getString(R.string.no_internet));
                        } else {
                            sendResult(listener, anError.getErrorBody());
                        }
                    }
                });
    }

}
