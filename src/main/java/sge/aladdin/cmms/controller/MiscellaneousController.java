/*
 * Downloads reference data for the mobile app from the server, turns each JSON row into a Realm
 * entity, stores it through DatabaseManager and reports the outcome to an
 * OnServerResponseListener. Every request URL is a format template filled with the prefix read
 * from PreferencesMobileConfig at call time, plus company, user or record ids. Most fetchers share
 * one shape: GET a JSON array, skip elements that are not objects, save the resulting list, and
 * pass the save result on. Network failures become either a localized no-internet message or the
 * server's error body. getMiscellaneousData runs the fetchers one after another, continues past
 * failures, and ends by requesting the KPI list with the caller's listener; the work order type
 * create, update and delete calls talk to the server without touching the local database.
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
import org.json.JSONException;
import org.json.JSONObject;

import sge.aladdin.cmms.Aladdin;
import sge.aladdin.cmms.R;
import sge.aladdin.cmms.database.entity.BaseEntity;
import sge.aladdin.cmms.database.entity.realm.Configuration;
import sge.aladdin.cmms.database.entity.realm.Country;
import sge.aladdin.cmms.database.entity.realm.FailureType;
import sge.aladdin.cmms.database.entity.realm.Parameter;
import sge.aladdin.cmms.database.entity.realm.Permission;
import sge.aladdin.cmms.database.entity.realm.ThemeColor;
import sge.aladdin.cmms.database.entity.realm.UserRole;
import sge.aladdin.cmms.database.entity.realm.WorkOrderStatus;
import sge.aladdin.cmms.database.entity.realm.WorkRequestType;
import sge.aladdin.cmms.database.manager.DatabaseManager;
import sge.aladdin.cmms.utils.Preferences;
import sge.aladdin.cmms.utils.PreferencesMobileConfig;

/**
 * Holds no mutable state of its own: every call reads the URL prefix afresh, so a prefix change in
 * PreferencesMobileConfig affects the next request. Results reach callers only through the
 * listener passed to each method, by way of the sendResult helpers, which are not declared here
 * and so come from APIController or its ancestors.
 */
public class MiscellaneousController extends APIController {

    /**
     * Templates are expanded with String.format. Each %s receives either the prefix or an int,
     * which %s renders as plain decimal. The prefix is inserted verbatim with no separator, so it
     * must already end with a slash; with prefix "api/" this template gives
     * "api/User/GetAllUserRole".
     */
    private final String URL_GET_USER_ROLE_LIST = "%sUser/GetAllUserRole";
    /**
     * Takes the user id before the company id, the reverse of the work request type template
     * below. For user 12 in company 7 the result is "api/MUser/GetPermissionListForMobile/12/7".
     */
    private final String URL_GET_USER_PERMISSIONS = "%sMUser/GetPermissionListForMobile/%s/%s";
    /**
     * Has no ids, so countries are requested the same way for every company and user.
     */
    private final String URL_GET_ALL_COUNTRIES = "%sCountry/getAllCountry";
    /**
     * Company id comes first, then user id: company 7 and user 12 give
     * "api/WorkRequestType/GetWorkRequestTypeByCompanyId/7/12".
     */
    private final String URL_WORK_REQUEST_TYPES = "%sWorkRequestType/GetWorkRequestTypeByCompanyId/%s/%s";
    /**
     * The work request priority and work order priority templates hit the same WorkClass
     * controller with different actions. Both results are stored as Parameter entities, each built
     * with its own label.
     */
    private final String URL_GET_WORK_REQUEST_PRIORITY = "%sWorkClass/GetWorkRequestClassByCompanyId/%s";
    private final String URL_GET_WORK_ORDER_PRIORITY = "%sWorkClass/GetWorkClassByCompanyId/%s";
    private final String URL_GET_WORK_ORDER_FAILURE_TYPE = "%sFailureType/GetFailureTypeByCompanyId/%s";
    /**
     * The WorkType controller also receives the SaveWorkType and DeleteWorkType calls below, so
     * reading, saving and deleting work order types share one path family.
     */
    private final String URL_GET_WORK_ORDER_TYPE = "%sWorkType/GetWorkTypeByCompanyId/%s";
    /**
     * Answered with an array that getWorkOrderStatusWithColors parses into WorkOrderStatus
     * entities.
     */
    private final String URL_GET_WORK_ORDER_STATUS_WITH_COLORS = "%sParameter/GetWorkOrderStatusColors/%s";
    /**
     * Has no company or user id, so the same parameter list is requested for every company.
     */
    private final String URL_GET_ALL_PARAMETERS = "%sParameter/GetAllParameterValues";
    /**
     * Answered with a single JSON object, unlike most templates here, which are answered with
     * arrays; getConfiguration reads it.
     */
    private final String URL_GET_CONFIGURATION = "%sMSettings/GetSystemConfigByCompanyId/%s";
    /**
     * Answered with a JSON array whose first element must hold the threshold row;
     * getConfigurationGeoFenceThreshold reads only that element.
     */
    private final String URL_GET_CONFIG_GEOFENCE = "%sSettings/GetGeoFenceThresholdConfiguration/%s";
    /**
     * Posted to with a JSON array body for both creation and update. Only the WorkOrderTypeId
     * inside the body differs between the two.
     */
    private final String URL_CREATE_UPDATE_WORK_ORDER_TYPE = "%sWorkType/SaveWorkType";
    /**
     * Used with a GET request, and the id travels only in the path: id 9 gives
     * "api/WorkType/DeleteWorkType/9".
     */
    private final String URL_DELETE_WORK_ORDER_TYPE = "%sWorkType/DeleteWorkType/%s";
    /**
     * Answered with one JSON object that is handed back to the caller rather than saved.
     */
    private final String URL_GET_THEME_COLOR = "%sSettings/GetThemeColorByCompanyId/%s";


    /**
     * Each builder below only fills one template and adds no encoding or validation. A null prefix
     * is formatted as the text "null".
     */
    private String getURLUserRoleList(String urlPrefix) {
        return String.format(URL_GET_USER_ROLE_LIST, urlPrefix);
    }
    private String getURLThemeColor(String urlPrefix, int companyId) {
        return String.format(URL_GET_THEME_COLOR, urlPrefix, companyId);
    }
    /**
     * The argument order matches the template, userId and then companyId. Swapping them at a call
     * site quietly builds a URL with the two ids exchanged.
     */
    private String getURLUserPermissions(String urlPrefix, int userId, int companyId) {
        return String.format(URL_GET_USER_PERMISSIONS, urlPrefix, userId, companyId);
    }

    private String getURLAllCountries(String urlPrefix) {
        return String.format(URL_GET_ALL_COUNTRIES, urlPrefix);
    }

    /**
     * The parameters are (companyId, userId), the opposite order from getURLUserPermissions.
     */
    private String getURLWorkRequestTypes(String urlPrefix, int companyId, int userId) {
        return String.format(URL_WORK_REQUEST_TYPES, urlPrefix, companyId, userId);
    }

    private String getURLWorkRequestPriority(String urlPrefix, int companyId) {
        return String.format(URL_GET_WORK_REQUEST_PRIORITY, urlPrefix, companyId);
    }

    private String getURLWorkOrderPriority(String urlPrefix, int companyId) {
        return String.format(URL_GET_WORK_ORDER_PRIORITY, urlPrefix, companyId);
    }

    private String getURLWorkOrderFailureType(String urlPrefix, int companyId) {
        return String.format(URL_GET_WORK_ORDER_FAILURE_TYPE, urlPrefix, companyId);
    }

    private String getURLWorkOrderType(String urlPrefix, int companyId) {
        return String.format(URL_GET_WORK_ORDER_TYPE, urlPrefix, companyId);
    }

    private String getURLWorkOrderStatusWithColors(String urlPrefix, int companyId) {
        return String.format(URL_GET_WORK_ORDER_STATUS_WITH_COLORS, urlPrefix, companyId);
    }

    private String getURLAllParameters(String urlPrefix) {
        return String.format(URL_GET_ALL_PARAMETERS, urlPrefix);
    }

    private String getURLConfiguration(String urlPrefix, int companyId) {
        return String.format(URL_GET_CONFIGURATION, urlPrefix, companyId);
    }

    private String getURLConfigGeoFence(String urlPrefix, int companyId) {
        return String.format(URL_GET_CONFIG_GEOFENCE, urlPrefix, companyId);
    }

    private String getURLCreateUpdateWorkOrderType(String urlPrefix) {
        return String.format(URL_CREATE_UPDATE_WORK_ORDER_TYPE, urlPrefix);
    }

    /**
     * The id is formatted as a decimal path segment; no check here rejects 0 or negative values.
     */
    private String getURLDeleteWorkOrderType(String urlPrefix, int workOrderTypeId) {
        return String.format(URL_DELETE_WORK_ORDER_TYPE, urlPrefix, workOrderTypeId);
    }

    /**
     * This will call API to get all countries and save them in database
     *
     * @param context  - Context
     * @param listener - OnServerResponseListener
     */
    public void getCountry(final Context context, final OnServerResponseListener<Boolean> listener) {
        // Logs the URL built from the current prefix at error level. The request on the next line
        // rebuilds the same URL, reading PreferencesMobileConfig a second time.
        Log.e("COUNTRY", getURLAllCountries(PreferencesMobileConfig.getInstance(context).getUrlPrefix()));
        // Issues an asynchronous GET. The tag names the request inside Android Networking so it
        // can be identified or cancelled by tag, and the body is parsed as a JSON array before
        // onResponse runs.
        AndroidNetworking.get(getURLAllCountries(PreferencesMobileConfig.getInstance(context).getUrlPrefix()))
                .setTag("getCountry")
                .build().getAsJSONArray(new JSONArrayRequestListener() {
            @Override
            public void onResponse(JSONArray jsonArray) {
                // An empty or null response still leads to a saveData call with an empty list, so
                // the listener hears the outcome of that save rather than a failure.
                List<RealmObject> entities = new ArrayList<>();
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // optJSONObject returns null for elements that are not JSON objects, and
                        // those are skipped instead of aborting the whole list. For a response
                        // like [{...}, 5, {...}], two Country entities are saved.
                        JSONObject object = jsonArray.optJSONObject(i);
                        if (object != null)
                            entities.add(BaseEntity.getEntity(object, new Country()));
                    }
                }
                // Saving is asynchronous too. The listener is notified only from the
                // DatabaseListener callback, with the boolean that saveData reports.
                DatabaseManager.getInstance(context).getWriteManager().saveData(entities, new DatabaseManager.DatabaseListener() {
                    @Override
                    public void success(boolean isSuccess) {
                        sendResult(listener, isSuccess);
                    }
                });
            }

            @Override
            public void onError(ANError anError) {
                // Errors are sorted by text. A lowercased error detail containing "unable to
                // resolve host" or "connectionerror" yields the localized no_internet string, and
                // lowercasing lets the second test match a detail such as "connectionError".
                // Anything else forwards the server's error body.
                if (anError.getErrorDetail().toLowerCase().contains("unable to resolve host") ||
                        anError.getErrorDetail().toLowerCase().contains("connectionerror"))
                    sendResult(listener, context.getString(R.string.no_internet));
                else
                    sendResult(listener, anError.getErrorBody());
            }
        });
    }

    /**
     * This will call API to get all work request types and save them in database
     *
     * @param context  - Context
     * @param listener - OnServerResponseListener
     */
    public void getWorkRequestTypes(final Context context, final int companyId, final int userId, final OnServerResponseListener<Boolean> listener) {
        // Unlike the country list, this request is scoped by company and by user, in that order in
        // the path.
        Log.e("GET WORK REQUEST TYPES", getURLWorkRequestTypes(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), companyId, userId));
        AndroidNetworking.get(getURLWorkRequestTypes(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), companyId, userId))
                .setTag("getWorkRequestTypes")
                .build().getAsJSONArray(new JSONArrayRequestListener() {
            @Override
            public void onResponse(JSONArray jsonArray) {
                List<RealmObject> entities = new ArrayList<>();
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.optJSONObject(i);
                        if (object != null)
                            entities.add(BaseEntity.getEntity(object, new WorkRequestType()));
                    }
                }
                // The listener's Boolean is whatever saveData reports; the fact that the network
                // request succeeded is not passed on separately.
                DatabaseManager.getInstance(context).getWriteManager().saveData(entities, new DatabaseManager.DatabaseListener() {
                    @Override
                    public void success(boolean isSuccess) {
                        sendResult(listener, isSuccess);
                    }
                });
            }

            @Override
            public void onError(ANError anError) {
                if (anError.getErrorDetail().toLowerCase().contains("unable to resolve host") ||
                        anError.getErrorDetail().toLowerCase().contains("connectionerror"))
                    sendResult(listener, context.getString(R.string.no_internet));
                else
                    sendResult(listener, anError.getErrorBody());
            }
        });
    }

    /**
     * This will call API to get all W/R Priority and save them in database
     *
     * @param context  - Context
     * @param listener - OnServerResponseListener
     */
    public void getWorkRequestPriority(final Context context, final int companyId, final OnServerResponseListener<Boolean> listener) {
        // Priorities come back as rows of the shared Parameter entity rather than as a type of
        // their own.
        Log.e("W/R PRIORITY", getURLWorkRequestPriority(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), companyId));
        AndroidNetworking.get(getURLWorkRequestPriority(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), companyId))
                .setTag("getWorkRequestPriority")
                .build().getAsJSONArray(new JSONArrayRequestListener() {
            @Override
            public void onResponse(JSONArray jsonArray) {
                List<RealmObject> entities = new ArrayList<>();
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.optJSONObject(i);
                        // Parameter holds several kinds of list. The third getEntity argument,
                        // "WORK_REQUEST_PRIORITY" here, is the label this list is built with;
                        // getWorkOrderPriority and getWorkOrderType pass their own labels.
                        if (object != null)
                            entities.add(BaseEntity.getEntity(object, new Parameter(), "WORK_REQUEST_PRIORITY"));
                    }
                }
                DatabaseManager.getInstance(context).getWriteManager().saveData(entities, new DatabaseManager.DatabaseListener() {
                    @Override
                    public void success(boolean isSuccess) {
                        sendResult(listener, isSuccess);
                    }
                });
            }

            @Override
            public void onError(ANError anError) {
                if (anError.getErrorDetail().toLowerCase().contains("unable to resolve host") ||
                        anError.getErrorDetail().toLowerCase().contains("connectionerror"))
                    sendResult(listener, context.getString(R.string.no_internet));
                else
                    sendResult(listener, anError.getErrorBody());
            }
        });
    }

    /**
     * This will call API to get all W/O Priority and save them in database
     *
     * @param context  - Context
     * @param listener - OnServerResponseListener
     */
    public void getWorkOrderPriority(final Context context, final int companyId, final OnServerResponseListener<Boolean> listener) {
        Log.e("W/O PRIORITY", getURLWorkOrderPriority(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), companyId));
        AndroidNetworking.get(getURLWorkOrderPriority(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), companyId))
                .setTag("getWorkOrderPriority")
                .build().getAsJSONArray(new JSONArrayRequestListener() {
            @Override
            public void onResponse(JSONArray jsonArray) {
                List<RealmObject> entities = new ArrayList<>();
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.optJSONObject(i);
                        // Uses the "WORK_ORDER_PRIORITY" label. These rows come from the same
                        // WorkClass controller as work request priorities but are built with a
                        // different label.
                        if (object != null)
                            entities.add(BaseEntity.getEntity(object, new Parameter(), "WORK_ORDER_PRIORITY"));
                    }
                }
                DatabaseManager.getInstance(context).getWriteManager().saveData(entities, new DatabaseManager.DatabaseListener() {
                    @Override
                    public void success(boolean isSuccess) {
                        sendResult(listener, isSuccess);
                    }
                });
            }

            @Override
            public void onError(ANError anError) {
                if (anError.getErrorDetail().toLowerCase().contains("unable to resolve host") ||
                        anError.getErrorDetail().toLowerCase().contains("connectionerror"))
                    sendResult(listener, context.getString(R.string.no_internet));
                else
                    sendResult(listener, anError.getErrorBody());
            }
        });
    }

    /**
     * This will call API to get all W/O Failure Type and save them in database
     *
     * @param context  - Context
     * @param listener - OnServerResponseListener
     */
    public void getWorkOrderFailureType(final Context context, final int companyId, final OnServerResponseListener<Boolean> listener) {
        Log.e("W/O FAILURE TYPE", getURLWorkOrderFailureType(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), companyId));
        AndroidNetworking.get(getURLWorkOrderFailureType(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), companyId))
                .setTag("getWorkOrderFailureType")
                .build().getAsJSONArray(new JSONArrayRequestListener() {
            @Override
            public void onResponse(JSONArray jsonArray) {
                List<RealmObject> entities = new ArrayList<>();
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.optJSONObject(i);
                        // Failure types have their own FailureType entity, so no label is passed.
                        if (object != null)
                            entities.add(BaseEntity.getEntity(object, new FailureType()));
                    }
                }
                DatabaseManager.getInstance(context).getWriteManager().saveData(entities, new DatabaseManager.DatabaseListener() {
                    @Override
                    public void success(boolean isSuccess) {
                        sendResult(listener, isSuccess);
                    }
                });
            }

            @Override
            public void onError(ANError anError) {
                if (anError.getErrorDetail().toLowerCase().contains("unable to resolve host") ||
                        anError.getErrorDetail().toLowerCase().contains("connectionerror"))
                    sendResult(listener, context.getString(R.string.no_internet));
                else
                    sendResult(listener, anError.getErrorBody());
            }
        });
    }

    /**
     * This will call API to get all W/O Type and save them in database
     *
     * @param context  - Context
     * @param listener - OnServerResponseListener
     */
    public void getWorkOrderType(final Context context, final int companyId, final OnServerResponseListener<Boolean> listener) {
        // The list is read through the same WorkType path family that createUpdateWorkOrderType
        // and deleteWorkOrderType write to. A caller can therefore call this after either of them
        // to download the server's current list.
        Log.e("W/O TYPE", getURLWorkOrderType(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), companyId));
        AndroidNetworking.get(getURLWorkOrderType(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), companyId))
                .setTag("getWorkOrderType")
                .build().getAsJSONArray(new JSONArrayRequestListener() {
            @Override
            public void onResponse(JSONArray jsonArray) {
                List<RealmObject> entities = new ArrayList<>();
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.optJSONObject(i);
                        // Work order types are built with the "WORK_ORDER_TYPE" label.
                        // getParameter discards rows whose ParameterName is WORK_ORDER_TYPE, so
                        // within this controller this method is where such rows are created.
                        if (object != null)
                            entities.add(BaseEntity.getEntity(object, new Parameter(), "WORK_ORDER_TYPE"));
                    }
                }
                DatabaseManager.getInstance(context).getWriteManager().saveData(entities, new DatabaseManager.DatabaseListener() {
                    @Override
                    public void success(boolean isSuccess) {
                        sendResult(listener, isSuccess);
                    }
                });
            }

            @Override
            public void onError(ANError anError) {
                if (anError.getErrorDetail().toLowerCase().contains("unable to resolve host") ||
                        anError.getErrorDetail().toLowerCase().contains("connectionerror"))
                    sendResult(listener, context.getString(R.string.no_internet));
                else
                    sendResult(listener, anError.getErrorBody());
            }
        });
    }

    /**
     * This will call API to get all W/O Status with colors and save them in database
     *
     * @param context  - Context
     * @param listener - OnServerResponseListener
     */
    public void getWorkOrderStatusWithColors(final Context context, final int companyId, final OnServerResponseListener<Boolean> listener) {
        Log.e("W/O STATUS WITH COLORS", getURLWorkOrderStatusWithColors(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), companyId));
        AndroidNetworking.get(getURLWorkOrderStatusWithColors(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), companyId))
                .setTag("getWorkOrderStatusWithColors")
                .build().getAsJSONArray(new JSONArrayRequestListener() {
            @Override
            public void onResponse(JSONArray jsonArray) {
                // Dumps the raw status list to the log before parsing. A null response is logged
                // as an empty string instead of throwing.
                Log.e("W/O STATUS", jsonArray == null ? "" : jsonArray.toString());
                List<RealmObject> entities = new ArrayList<>();
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.optJSONObject(i);
                        if (object != null)
                            entities.add(BaseEntity.getEntity(object, new WorkOrderStatus()));
                    }
                }
                DatabaseManager.getInstance(context).getWriteManager().saveData(entities, new DatabaseManager.DatabaseListener() {
                    @Override
                    public void success(boolean isSuccess) {
                        sendResult(listener, isSuccess);
                    }
                });
            }

            @Override
            public void onError(ANError anError) {
                if (anError.getErrorDetail().toLowerCase().contains("unable to resolve host") ||
                        anError.getErrorDetail().toLowerCase().contains("connectionerror"))
                    sendResult(listener, context.getString(R.string.no_internet));
                else
                    sendResult(listener, anError.getErrorBody());
            }
        });
    }

    /**
     * This will call API to get all Parameters and save them in database
     *
     * @param context  - Context
     * @param listener - OnServerResponseListener
     */
    public void getParameter(final Context context, final int companyId, final OnServerResponseListener<Boolean> listener) {
        Log.e("PARAMETER", getURLAllParameters(PreferencesMobileConfig.getInstance(context).getUrlPrefix()));
        AndroidNetworking.get(getURLAllParameters(PreferencesMobileConfig.getInstance(context).getUrlPrefix()))
                .setTag("getParameter")
                .build().getAsJSONArray(new JSONArrayRequestListener() {
            @Override
            public void onResponse(JSONArray jsonArray) {
                List<RealmObject> entities = new ArrayList<>();
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.optJSONObject(i);
                        // Rows whose ParameterName equals WORK_ORDER_TYPE, ignoring case, are
                        // dropped. optString returns "" for a missing name, so rows without the
                        // key are kept. For names "WORK_ORDER_TYPE", "work_order_type" and
                        // "PRIORITY", only the third is saved, and it is built without a label.
                        if (object != null && !object.optString("ParameterName")
                                .equalsIgnoreCase("WORK_ORDER_TYPE"))
                            entities.add(BaseEntity.getEntity(object, new Parameter()));
                    }
                }
                DatabaseManager.getInstance(context).getWriteManager().saveData(entities, new DatabaseManager.DatabaseListener() {
                    @Override
                    public void success(boolean isSuccess) {
                        sendResult(listener, isSuccess);
                    }
                });
            }

            @Override
            public void onError(ANError anError) {
                if (anError.getErrorDetail().toLowerCase().contains("unable to resolve host") ||
                        anError.getErrorDetail().toLowerCase().contains("connectionerror"))
                    sendResult(listener, context.getString(R.string.no_internet));
                else
                    sendResult(listener, anError.getErrorBody());
            }
        });
    }

    /**
     * This will call API to get the system configuration and save it in database
     *
     * @param context  - Context
     * @param listener - OnServerResponseListener
     */
    public void getConfiguration(final Context context, final int companyId, final OnServerResponseListener<Boolean> listener) {
        // The configuration reply is a JSON object, so getAsJSONObject is used instead of the
        // array form.
        Log.e("CONFIGURATION", getURLConfiguration(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), companyId));
        AndroidNetworking.get(getURLConfiguration(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), companyId))
                .setTag("getConfiguration")
                .build().getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                Log.e("CONFIGURATION", "" + jsonObject.toString());
                // The configuration is a single object, not a list. The Configuration is created
                // with the company id, filled from the response through the getEntity overload
                // that takes a Context, and saved on its own.
                Configuration configuration = BaseEntity.getEntity(context, jsonObject, new Configuration(companyId));
                // saveData receives one entity here, which is a different overload from the list
                // form used by the array fetchers.
                DatabaseManager.getInstance(context).getWriteManager().saveData(configuration, new DatabaseManager.DatabaseListener() {
                    @Override
                    public void success(boolean isSuccess) {
                        sendResult(listener, isSuccess);
                    }
                });
            }

            @Override
            public void onError(ANError anError) {
                if (anError.getErrorDetail().toLowerCase().contains("unable to resolve host") ||
                        anError.getErrorDetail().toLowerCase().contains("connectionerror"))
                    sendResult(listener, context.getString(R.string.no_internet));
                else
                    sendResult(listener, anError.getErrorBody());
            }
        });
    }

    /**
     * This will call API to get the geofence threshold and save it in preferences
     *
     * @param context  - Context
     * @param listener - OnServerResponseListener
     */
    public void getConfigurationGeoFenceThreshold(final Context context, final int companyId, final OnServerResponseListener<Boolean> listener) {
        // The request tag, getConfigGeoFence, differs from the method name; code that cancels by
        // tag must use the tag.
        Log.e("CONFIG_GeoFence", getURLConfigGeoFence(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), companyId));
        AndroidNetworking.get(getURLConfigGeoFence(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), companyId))
                .setTag("getConfigGeoFence")
                .build().getAsJSONArray(new JSONArrayRequestListener() {
            @Override
            public void onResponse(JSONArray jsonArray) {
                Log.e("CONFIG_GeoFence", jsonArray == null ? "" : jsonArray.toString());
                try {
                    // Only the first element is examined. An empty array or a null body saves
                    // nothing but still reports success through the finally block.
                    if (jsonArray != null && jsonArray.length() > 0) {
                        // The key must equal "Geo_Fence_Threshold" exactly, including case. opt
                        // returns null for an absent key, and the null checks keep equals from
                        // being called on a missing value.
                        if (jsonArray.getJSONObject(0).opt("ConfigurationKey") != null &&
                                jsonArray.getJSONObject(0).opt("ConfigurationKey").equals("Geo_Fence_Threshold") &&
                                jsonArray.getJSONObject(0).opt("ConfigurationValueString") != null) {
                            // optString converts the stored value to text, so a numeric 150 and a
                            // string "150" both arrive as "150".
                            String value = jsonArray.getJSONObject(0).optString("ConfigurationValueString");
                            // An empty value stores 0; otherwise the text must parse as a whole
                            // number. "150" stores 150, while "12.5" or "abc" throws
                            // NumberFormatException, which is caught below and leaves the stored
                            // preference as it was.
                            Preferences.getInstance(context).savePreference("GEOFENCE_THRESHOLD",!TextUtils.isEmpty(value)?Integer.parseInt(value):0);
                            Log.e("CONFIG_GeoFence", "Preference value - " + value);
                        }
                    }
                } catch (JSONException | NumberFormatException e) {
                    // A first element that is not an object makes getJSONObject throw
                    // JSONException. Both kinds of exception are only printed.
                    e.printStackTrace();
                }finally {
                    // Runs on every response path, so the listener gets true whenever the server
                    // answered, whether or not a threshold was stored.
                    sendResult(listener, true);
                }
            }

            @Override
            public void onError(ANError anError) {
                Log.e("CONFIG_GeoFence error", anError == null ? "" : anError.toString());
                if (anError.getErrorDetail().toLowerCase().contains("unable to resolve host") ||
                        anError.getErrorDetail().toLowerCase().contains("connectionerror"))
                    sendResult(listener, context.getString(R.string.no_internet));
                else{
                    sendResult(listener, anError.getErrorBody());
                }
            }
        });
    }

    /**
     * This will call API to get all user permissions and save them in database
     *
     * @param context  - Context
     * @param listener - OnServerResponseListener
     */
    public void getUserPermissions(final Context context, final int userId, final int companyId, final OnServerResponseListener<Boolean> listener) {
        // The path puts userId before companyId, matching getURLUserPermissions.
        Log.e("USER PERMISSIONS", getURLUserPermissions(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), userId, companyId));
        AndroidNetworking.get(getURLUserPermissions(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), userId, companyId))
                .setTag("getUserPermissions")
                .build().getAsJSONArray(new JSONArrayRequestListener() {
            @Override
            public void onResponse(JSONArray jsonArray) {
                // Each Permission is constructed with the user id before it is filled, which ties
                // every downloaded row to the user whose permissions were requested.
                List<RealmObject> entities = new ArrayList<>();
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        entities.add(BaseEntity.getEntity(jsonArray.optJSONObject(i),
                                new Permission(userId)));
                    }
                }

                DatabaseManager.getInstance(context).getWriteManager().saveData(entities, new DatabaseManager.DatabaseListener() {
                    @Override
                    public void success(boolean isSuccess) {
                        sendResult(listener, isSuccess);
                    }
                });
            }

            @Override
            public void onError(ANError anError) {
                if (anError.getErrorDetail().toLowerCase().contains("unable to resolve host") ||
                        anError.getErrorDetail().toLowerCase().contains("connectionerror"))
                    sendResult(listener, context.getString(R.string.no_internet));
                else
                    sendResult(listener, anError.getErrorBody());
            }
        });
    }

    /**
     * This will call API to get the theme color of the company
     *
     * @param context  - Context
     * @param listener - OnServerResponseListener
     */
    public void getThemeColor(final Context context, final int companyId, final OnServerResponseListener<ThemeColor> listener) {
        // The listener is typed ThemeColor, so success carries the colors themselves rather than a
        // save flag.
        Log.e("getThemeColor", getURLThemeColor(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), companyId));
        AndroidNetworking.get(getURLThemeColor(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), companyId))
                .setTag("getThemeColor")
                .build().getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                // Starts from an empty ThemeColor, so a null body still gives the listener a
                // non-null object with default values.
                ThemeColor themeColor = new ThemeColor();
                if (jsonObject != null) {
                    // Replaced by the parsed entity when a body exists. Nothing is written to the
                    // database; the caller receives the ThemeColor directly.
                    themeColor = BaseEntity.getEntity(jsonObject, new ThemeColor());
                }
                sendResult(listener, themeColor);

            }

            @Override
            public void onError(ANError anError) {
                if (anError.getErrorDetail().toLowerCase().contains("unable to resolve host") ||
                        anError.getErrorDetail().toLowerCase().contains("connectionerror"))
                    sendResult(listener, context.getString(R.string.no_internet));
                else
                    sendResult(listener, anError.getErrorBody());
            }
        });
    }

    /**
     * This will call APIs for miscellaneous data
     *
     * @param context  - Context
     * @param listener - OnServerResponseListener
     */
    public void getMiscellaneousData(final Context context, final int userId, final String userRoleName, final int userRoleId,
                                     final int companyId,
                                     final OnServerResponseListener<Boolean> listener) {
        // Runs the fetches strictly one after another. Each anonymous listener's private next()
        // starts the following request, and both onSuccess and onError call it, so a failed step
        // is skipped rather than ending the run. Intermediate results and error messages are
        // discarded, and only the final getKPIList call receives the caller's listener, so the
        // caller hears only that outcome. Because the chain advances only from callbacks, a step
        // whose callback never fires halts every later step.
        getCountry(context, new OnServerResponseListener<Boolean>() {
            @Override
            public void onSuccess(Boolean object) {
                next();
            }

            @Override
            public void onError(String message) {
                next();
            }

            // Each next() is a private method of its own anonymous listener, so the same name is
            // reused at every level without clashing. Each one starts the step that follows it in
            // the chain.
            private void next() {
                getWorkRequestTypes(context, companyId, userId, new OnServerResponseListener<Boolean>() {
                    @Override
                    public void onSuccess(Boolean object) {
                        next();
                    }

                    @Override
                    public void onError(String message) {
                        next();
                    }

                    private void next() {
                        getWorkRequestPriority(context, companyId, new OnServerResponseListener<Boolean>() {
                            @Override
                            public void onSuccess(Boolean object) {
                                next();
                            }

                            @Override
                            public void onError(String message) {
                                next();
                            }

                            private void next() {
                                getWorkOrderPriority(context, companyId, new OnServerResponseListener<Boolean>() {
                                    @Override
                                    public void onSuccess(Boolean object) {
                                        next();
                                    }

                                    @Override
                                    public void onError(String message) {
                                        next();
                                    }

                                    private void next() {
                                        getWorkOrderFailureType(context, companyId, new OnServerResponseListener<Boolean>() {
                                            @Override
                                            public void onSuccess(Boolean object) {
                                                next();
                                            }

                                            @Override
                                            public void onError(String message) {
                                                next();
                                            }

                                            private void next() {
                                                getWorkOrderType(context, companyId, new OnServerResponseListener<Boolean>() {
                                                    @Override
                                                    public void onSuccess(Boolean object) {
                                                        next();
                                                    }

                                                    @Override
                                                    public void onError(String message) {
                                                        next();
                                                    }

                                                    private void next() {
                                                        getWorkOrderStatusWithColors(context, companyId, new OnServerResponseListener<Boolean>() {
                                                            @Override
                                                            public void onSuccess(Boolean object) {
                                                                next();
                                                            }

                                                            @Override
                                                            public void onError(String message) {
                                                                next();
                                                            }

                                                            private void next() {
                                                                // Work order types are fetched before the general
                                                                // parameters. getParameter leaves out
                                                                // WORK_ORDER_TYPE rows, so the two downloads do not
                                                                // produce the same rows.
                                                                getParameter(context, companyId, new OnServerResponseListener<Boolean>() {
                                                                    @Override
                                                                    public void onSuccess(Boolean object) {
                                                                        next();
                                                                    }

                                                                    @Override
                                                                    public void onError(String message) {
                                                                        next();
                                                                    }

                                                                    private void next() {
                                                                        getConfiguration(context, companyId, new OnServerResponseListener<Boolean>() {
                                                                            @Override
                                                                            public void onSuccess(Boolean object) {
                                                                                next();
                                                                            }

                                                                            @Override
                                                                            public void onError(String message) {
                                                                                next();
                                                                            }

                                                                            private void next() {
                                                                                // Permissions are fetched with the same user id that
                                                                                // scoped the work request types earlier in the
                                                                                // chain.
                                                                                getUserPermissions(context, userId, companyId, new OnServerResponseListener<Boolean>() {
                                                                                    @Override
                                                                                    public void onSuccess(Boolean object) {
                                                                                        next();
                                                                                    }

                                                                                    @Override
                                                                                    public void onError(String message) {
                                                                                        next();
                                                                                    }

                                                                                    private  void next() {
                                                                                        // User roles are saved before the final step, which
                                                                                        // reads a UserRole back from the database when the
                                                                                        // caller supplied no positive role id.
                                                                                        getAllUserRoles(context, new OnServerResponseListener<Boolean>() {
                                                                                            @Override
                                                                                            public void onSuccess(Boolean object) {
                                                                                                next();
                                                                                            }

                                                                                            @Override
                                                                                            public void onError(String message) {
                                                                                                next();
                                                                                            }

                                                                                            private void next() {
                                                                                                // Asks the dashboard controller whether the newer
                                                                                                // dashboard API is available. The answer is stored
                                                                                                // in Preferences before the chain continues, so the
                                                                                                // remaining steps run with the flag already written.
                                                                                                Aladdin.getInstance().getApiController().getManagerDashboardController()
                                                                                                        .getIfNewDashboardAPIAvailable(context, new OnServerResponseListener<Boolean>() {
                                                                                                            @Override
                                                                                                            public void onSuccess(Boolean isNewDashboardAPI) {
                                                                                                                // Stores the server's answer as given.
                                                                                                                Preferences.getInstance(context).setIsNewDashboardAvailable(isNewDashboardAPI);
                                                                                                                next();
                                                                                                            }

                                                                                                            @Override
                                                                                                            public void onError(String message) {
                                                                                                                // Any failure is treated as the new dashboard being
                                                                                                                // unavailable. Both branches write the flag before
                                                                                                                // moving on.
                                                                                                                Preferences.getInstance(context).setIsNewDashboardAvailable(false);
                                                                                                                next();
                                                                                                            }

                                                                                                            private void next() {
                                                                                                                // Save the geofence threshold
                                                                                                                getConfigurationGeoFenceThreshold(context, companyId, new OnServerResponseListener<Boolean>() {
                                                                                                                    @Override
                                                                                                                    public void onSuccess(Boolean isSuccessGeoFence) {
                                                                                                                        next();
                                                                                                                    }

                                                                                                                    @Override
                                                                                                                    public void onError(String message) {
                                                                                                                        next();
                                                                                                                    }

                                                                                                                    // Final step. A positive userRoleId from the caller
                                                                                                                    // wins; otherwise the role stored for this company
                                                                                                                    // and userRoleName is used if it is found and still
                                                                                                                    // valid; otherwise 0 is sent. userRoleId 3 sends 3,
                                                                                                                    // userRoleId 0 with a stored role of id 5 sends 5,
                                                                                                                    // and userRoleId 0 with no stored role sends 0. The
                                                                                                                    // database lookup runs in every case.
                                                                                                                    private void next() {
                                                                                                                        // Get User Role
                                                                                                                        UserRole userRole = DatabaseManager.getInstance(context)
                                                                                                                                .getReadManager().getUserRole(companyId, userRoleName);
                                                                                                                        // Get KPI List
                                                                                                                        Aladdin.getInstance().getApiController().getManagerDashboardController()
                                                                                                                                .getKPIList(context, companyId, (userRoleId > 0) ? userRoleId
                                                                                                                                                : (userRole != null && userRole.isValid() ? userRole.getUserRoleId() : 0),
                                                                                                                                        listener);
                                                                                                                    }
                                                                                                                });

                                                                                                            }
                                                                                                        });
                                                                                            }
                                                                                        });
                                                                                    }
                                                                                });
                                                                            }
                                                                        });
                                                                    }
                                                                });
                                                            }
                                                        });
                                                    }
                                                });
                                            }
                                        });
                                    }
                                });
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * This will call API to create or update a work order type
     *
     * @param context         - Context
     * @param companyId       - Company Id
     * @param workOrderTypeId - Work Order Type Id, 0 to create a new one
     * @param workOrderType   - Work Order Type to be saved
     * @param listener        - OnServerResponseListener
     */
    public void createUpdateWorkOrderType(final Context context, final int companyId, final int workOrderTypeId, final String workOrderType,
                                          final OnServerResponseListener<Boolean> listener) {
        // Everything from building the JSON body to enqueuing the request sits in one try block.
        // An exception there reaches the listener as its localized message instead of propagating.
        try {
            // The body is an array even for one record, so the single work order type is wrapped
            // in a one-element JSON array.
            JSONArray array = new JSONArray();
            JSONObject workOrderTypeObject = new JSONObject();
            workOrderTypeObject.put("CompanyId", companyId);
            // Sent as given; the method's documentation marks 0 as a request to create. The same
            // value chooses "creating" or "updating" in the fallback error text below.
            workOrderTypeObject.put("WorkOrderTypeId", workOrderTypeId);
            workOrderTypeObject.put("WorkType", workOrderType);
            array.put(workOrderTypeObject);

            // A POST with the array as its body; the reply is parsed as one JSON object.
            AndroidNetworking.post(getURLCreateUpdateWorkOrderType(PreferencesMobileConfig.getInstance(context).getUrlPrefix()))
                    .addJSONArrayBody(array)
                    .setTag("createUpdateWorkOrderType")
                    .build().getAsJSONObject(new JSONObjectRequestListener() {
                @Override
                public void onResponse(JSONObject jsonObject) {
                    // With no body, the message is built from a localized verb placed in "Error %s
                    // work order": workOrderTypeId 0 picks R.string.creating, and any other id
                    // picks R.string.updating.
                    if (jsonObject != null) {
                        // Only StatusCode 2 counts as success. optInt yields 0 when the field is
                        // missing, so such a reply falls to the error branch. A reply with
                        // StatusCode 2 sends true, while StatusCode 1 with Message "Duplicate"
                        // sends "Duplicate".
                        if (jsonObject.optInt("StatusCode") == 2) {
                            sendResult(listener, true);
                        } else
                            sendResult(listener, (jsonObject.optString("Message") == null) ? "" : jsonObject.optString("Message"));
                    }else
                        sendResult(listener, String.format("Error %s work order", (workOrderTypeId == 0) ? context.getString(R.string.creating) : context.getString(R.string.updating)));
                }

                @Override
                public void onError(ANError anError) {
                    if (anError.getErrorDetail().toLowerCase().contains("unable to resolve host") ||
                            anError.getErrorDetail().toLowerCase().contains("connectionerror"))
                        sendResult(listener, context.getString(R.string.no_internet));
                    else
                        sendResult(listener, anError.getErrorBody());
                }
            });

        } catch (Exception e) {
            // The stack trace goes to the log, and the localized exception message becomes the
            // result. getLocalizedMessage can be null for exceptions created without a message.
            e.printStackTrace();
            sendResult(listener, e.getLocalizedMessage());
        }
    }

    /**
     * This will call API to delete work order type
     *
     * @param context        - Context
     * @param workOrderTypeId  - Work Order Type Id
     * @param listener       - OnServerResponseListener
     */
    public void deleteWorkOrderType(final Context context, final int workOrderTypeId, final OnServerResponseListener<Boolean> listener) {
        Log.e("DELETE W/O TYPE", getURLDeleteWorkOrderType(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), workOrderTypeId));
        // Deletion is requested with a GET, with the id only in the path.
        AndroidNetworking.get(getURLDeleteWorkOrderType(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), workOrderTypeId))
                .setTag("deleteWorkOrderType")
                .build().getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                // The server's Message text is handed to the String form of sendResult. optString
                // gives "" when the key is absent.
                sendResult(listener, jsonObject.optString("Message"));
            }

            @Override
            public void onError(ANError anError) {
                if (anError.getErrorDetail().toLowerCase().contains("unable to resolve host") ||
                        anError.getErrorDetail().toLowerCase().contains("connectionerror"))
                    sendResult(listener, context.getString(R.string.no_internet));
                else
                    sendResult(listener, anError.getErrorBody());
            }
        });
    }

    /**
     * This will call API to get all user roles and save in database
     *
     * @param context  - Context
     * @param listener - OnServerResponseListener
     */
    public void getAllUserRoles(final Context context, final OnServerResponseListener<Boolean> listener) {
        Log.e("USER ROLES", getURLUserRoleList(PreferencesMobileConfig.getInstance(context).getUrlPrefix()));
        AndroidNetworking.get(getURLUserRoleList(PreferencesMobileConfig.getInstance(context).getUrlPrefix()))
                .setTag("getAllUserRoles")
                .build().getAsJSONArray(new JSONArrayRequestListener() {
            @Override
            public void onResponse(JSONArray jsonArray) {
                // As with countries, the URL has no company id, and every role returned is saved.
                // getMiscellaneousData later looks roles up by company and name.
                List<RealmObject> entities = new ArrayList<>();
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.optJSONObject(i);
                        if (object != null)
                            entities.add(BaseEntity.getEntity(object, new UserRole()));
                    }
                }

                DatabaseManager.getInstance(context).getWriteManager().saveData(entities, new DatabaseManager.DatabaseListener() {
                    @Override
                    public void success(boolean isSuccess) {
                        sendResult(listener, isSuccess);
                    }
                });
            }

            @Override
            public void onError(ANError anError) {
                if (anError.getErrorDetail().toLowerCase().contains("unable to resolve host") ||
                        anError.getErrorDetail().toLowerCase().contains("connectionerror"))
                    sendResult(listener, context.getString(R.string.no_internet));
                else
                    sendResult(listener, anError.getErrorBody());
            }
        });
    }
}
