/*
 * Talks to the maintenance server during setup. It validates a mobile code against an
 * installation-config service, fetches the app logo URL, checks whether a location or category
 * code already exists, and creates location and category records at levels one to four. Each
 * public method sends one asynchronous AndroidNetworking request and reports back only through the
 * inherited sendResult, with true or false on the success paths and a message string on most
 * failures. validateMobileCode has to succeed first, because it stores the URL prefix in
 * PreferencesMobileConfig that every other public method reads to build its address. The validate
 * and logo calls read their status fields from inside a "result" object, while the check and
 * create calls read StatusCode and Payload at the top level; all of them treat StatusCode 2 as
 * success.
 */
package sge.aladdin.cmms.controller;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;

import org.json.JSONArray;
import org.json.JSONObject;

import sge.aladdin.cmms.R;
import sge.aladdin.cmms.utils.PreferencesMobileConfig;

/**
 * Keeps no mutable state: its only fields are the URL templates, and each call reads the current
 * URL prefix from PreferencesMobileConfig at the moment it runs.
 */
public class SetupController extends APIController {

    /**
     * The template joins the base and "api/..." with no separator, so the installation-config base
     * must end in a slash.
     */
    private final String URL_VALIDATE_MOBILE_CODE = "%sapi/Installation/GetAppNameAndAPIURL/%s";
    /**
     * The base comes from the system property cmms.installationConfigUrl when it is set, else from
     * the built-in default. The mobile code is inserted as given, without URL encoding. For
     * example, code ABC produces the base followed by api/Installation/GetAppNameAndAPIURL/ABC.
     */
    private String getURLValidateMobileCode(String mobileCode) {
        return String.format(URL_VALIDATE_MOBILE_CODE, System.getProperty("cmms.installationConfigUrl", "https://installation-config.example/"), mobileCode);
    }

    /**
     * The logo path is joined to the stored prefix with no separator, so any slash between them
     * has to come from the prefix itself.
     */
    private final String URL_APP_LOGO = "%sSettings/GetURLLogo";
    private String getURLAppLogo(String urlPrefix) {
        return String.format(URL_APP_LOGO, urlPrefix);
    }

    /**
     * Resolves the logo URL for the current installation and saves it in preferences. The listener
     * gets true once the URL is saved and an empty string on any other outcome.
     */
    public void getAppLogo(Context context, OnServerResponseListener<Boolean> listener) {
        String urlPrefix = PreferencesMobileConfig.getInstance(context).getUrlPrefix();
        Log.e("AppLogo url", getURLAppLogo(urlPrefix));
        // The saved logo URL is cleared before the request, so a failed or non-2 response leaves
        // it empty rather than keeping a value stored earlier.
        PreferencesMobileConfig.getInstance(context).setAppLogoUrl("");
        // The tag lets AndroidNetworking cancel this request by the name getAppLogo.
        AndroidNetworking.get(getURLAppLogo(urlPrefix))
            .setTag("getAppLogo")
            .build()
            .getAsJSONObject(new JSONObjectRequestListener() {
                @Override
                public void onResponse(JSONObject response) {
                    // The server wraps its status in a "result" object here. A reply without that
                    // object is handled like a rejected one.
                    JSONObject jsonResultObject = response.optJSONObject("result");
                    if (jsonResultObject != null) {
                        int statusCode = jsonResultObject.optInt("StatusCode");
                        String message = jsonResultObject.optString("Message");
                        String payload = jsonResultObject.optString("Payload");
                        String additionalPayload = jsonResultObject.optString("AdditionalPayload");
                        // Only StatusCode 2 counts as success. Payload then holds the logo URL,
                        // which is stored as is; optString turns a missing Payload into an empty
                        // string.
                        if (statusCode == 2) {
                            PreferencesMobileConfig.getInstance(context).setAppLogoUrl(payload);
                            sendResult(listener, true);
                        } else sendResult(listener, "");
                    } else sendResult(listener, "");
                }

                @Override
                public void onError(ANError error) {
                    // Network and HTTP failures end the same way as a rejected response, with an
                    // empty string, so the listener cannot tell these cases apart.
                    sendResult(listener, "");
                }
            });
    }

    /**
     * Sends the user's mobile code to the installation-config service. On success it stores the
     * code, the installation's URL prefix and its name. The listener gets true, or a message
     * string explaining the failure.
     */
    public void validateMobileCode(Context context, String mobileCode, OnServerResponseListener<Boolean> listener) {
        Log.e("VALIDATE MOBILE CODE", getURLValidateMobileCode(mobileCode));
        AndroidNetworking.get(getURLValidateMobileCode(mobileCode))
                .setTag("validateMobileCode")
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Unlike the check and create calls, this response nests StatusCode,
                        // Message and Payload under "result". Without that object, the listener
                        // gets a fixed retry message.
                        JSONObject jsonResultObject = response.optJSONObject("result");
                        if (jsonResultObject != null) {
                            int statusCode = jsonResultObject.optInt("StatusCode");
                            String message = jsonResultObject.optString("Message");
                            String payload = jsonResultObject.optString("Payload");
                            // On any status other than 2, the server's Message is passed on as the
                            // error text. That text is empty if the field is absent.
                            if (statusCode == 2) {
                                // The chained setters write three values. Payload becomes the URL
                                // prefix that getAppLogo and every check and create method read
                                // later, and Message is kept as the installation name.
                                PreferencesMobileConfig.getInstance(context).setMobileCode(mobileCode).setUrlPrefix(payload).setInstallationName(message);
                                sendResult(listener, true);
                            } else  sendResult(listener, message);
                        } else sendResult(listener, "Error validating mobile code. Please try again");
                    }

                    @Override
                    public void onError(ANError error) {
                        // The error detail is compared in lower case. A detail that mentions an
                        // unresolvable host or a connection error becomes the localized
                        // no-internet text; anything else passes the raw HTTP error body through.
                        if (error.getErrorDetail().toLowerCase().contains("unable to resolve host") || error.getErrorDetail().toLowerCase().contains("connectionerror")) sendResult(listener, context.getString(R.string.no_internet));
                        else sendResult(listener, error.getErrorBody());
                    }
                });
    }

    /**
     * Unlike the save and logo templates, this one places a slash after the prefix itself. The
     * encoded code comes first, then the company id and the four level ids.
     */
    private final String URL_CHECK_LOCATION_EXISTS = "%s/Asset/CheckLocationExist/%s/%s/%s/%s/%s/%s";
    /**
     * Only the code is URL-encoded, since the ids are ints. For example, prefix P, company 3,
     * levels 5, 0, 0, 0 and code "A B" give P/Asset/CheckLocationExist/A%20B/3/5/0/0/0.
     */
    private String getURLCheckLocationExists(String urlPrefix, int companyId, int locationLevel1Id, int locationLevel2Id, int locationLevel3Id, int locationLevel4Id, String locationCode) {
        return String.format(URL_CHECK_LOCATION_EXISTS, urlPrefix, Uri.encode(locationCode), companyId, locationLevel1Id, locationLevel2Id, locationLevel3Id, locationLevel4Id);
    }

    /**
     * Asks whether a location code is already taken under the given company and level ids. The
     * listener gets true only when the server returns StatusCode 2 with a positive Payload, false
     * for any other reply, and a message string when the request itself fails.
     */
    public void checkLocationExists(Context context, int companyId, int locationLevel1Id, int locationLevel2Id, int locationLevel3Id, int locationLevel4Id, String locationCode, OnServerResponseListener<Boolean> listener) {
        Log.e("IS LOCATION EXISTS", getURLCheckLocationExists(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), companyId, locationLevel1Id, locationLevel2Id, locationLevel3Id, locationLevel4Id, locationCode));
        AndroidNetworking.get(getURLCheckLocationExists(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), companyId, locationLevel1Id, locationLevel2Id, locationLevel3Id, locationLevel4Id, locationCode))
                .setTag("checkLocationExists")
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Here StatusCode and Payload sit at the top level of the response. optInt
                        // yields 0 for a missing or non-numeric field, so such a reply reads as
                        // false.
                        int statusCode = response.optInt("StatusCode");
                        int payload = response.optInt("Payload");
                        // For example, StatusCode 2 with Payload 1 gives true. StatusCode 2 with
                        // Payload 0, or StatusCode 1 with Payload 7, gives false.
                        if (statusCode == 2 && payload > 0) sendResult(listener, true);
                        else sendResult(listener, false);
                    }

                    @Override
                    public void onError(ANError error) {
                        // Only the unresolved-host case is mapped to the no-internet text here.
                        // Other failures pass the error detail rather than the error body, unlike
                        // validateMobileCode.
                        if (error.getErrorDetail().toLowerCase().contains("unable to resolve host")) sendResult(listener, context.getString(R.string.no_internet));
                        else sendResult(listener, error.getErrorDetail());
                    }
                });
    }

    /**
     * The save path for a top-level location is appended to the prefix with no separator.
     */
    private final String URL_CREATE_NEW_LOCATION_1 = "%sMSettings/SaveLocationLevel1";
    private String getURLCreateNewLocationLevel1(String urlPrefix) { return String.format(URL_CREATE_NEW_LOCATION_1, urlPrefix); }

    /**
     * Creates a top-level location for a company, recording userId as the creator. Success is
     * reported as true only for StatusCode 2 with a positive Payload.
     */
    public void createLocation1(Context context, int userId, int companyId, String location1, String locationCode, OnServerResponseListener<Boolean> listener) {
        // The record is wrapped in a one-element JSONArray, and that array is what gets posted as
        // the body.
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            // The record carries LocationId 0 and reuses the name as its Description, so both
            // fields hold the same text.
            jsonObject.put("LocationId", 0);
            jsonObject.put("CompanyId", companyId);
            jsonObject.put("LocationLevel1Name", location1);
            jsonObject.put("Description", location1);
            jsonObject.put("LocationLevel1Code", locationCode);
            jsonObject.put("CreatedBy", userId);
            // The record is added to the array inside the try, and the catch is empty. If building
            // the object throws, the array stays empty and is still posted.
            jsonArray.put(jsonObject);
        } catch (Exception ex) {}

        // Both the URL and the JSON body are written to the log at error level before sending.
        Log.e("CREATE LOCATION 1", getURLCreateNewLocationLevel1(PreferencesMobileConfig.getInstance(context).getUrlPrefix()));
            Log.e("CREATE LOCATION 1", jsonArray.toString());
            // The reply is judged by the same top-level StatusCode and Payload test as the
            // existence checks.
            AndroidNetworking.post(getURLCreateNewLocationLevel1(PreferencesMobileConfig.getInstance(context).getUrlPrefix()))
                    .addJSONArrayBody(jsonArray)
                    .setTag("createLocation1")
                    .build()
                    .getAsJSONObject(new JSONObjectRequestListener() {
                        @Override
                        public void onResponse(JSONObject response) {
                            int statusCode = response.optInt("StatusCode");
                            int payload = response.optInt("Payload");
                            if (statusCode == 2 && payload > 0) sendResult(listener, true);
                            else sendResult(listener, false);
                        }

                        @Override
                        public void onError(ANError error) {
                            // A request failure yields either the localized no-internet text or
                            // the library's error detail string, never a boolean.
                            if (error.getErrorDetail().toLowerCase().contains("unable to resolve host")) sendResult(listener, context.getString(R.string.no_internet));
                            else sendResult(listener, error.getErrorDetail());
                        }
                    });
    }

    /**
     * The second-level save path is joined to the prefix without a separator.
     */
    private final String URL_CREATE_NEW_LOCATION_2 = "%sMSettings/SaveLocationLevel2";
    private String getURLCreateNewLocationLevel2(String urlPrefix) { return String.format(URL_CREATE_NEW_LOCATION_2, urlPrefix); }

    /**
     * Creates a level-two location whose record links to its level-one parent through
     * locationLevel1Id. The result follows the same true, false or message rules as
     * createLocation1.
     */
    public void createLocation2(Context context, int userId, int companyId, int locationLevel1Id, String location2, String locationCode, OnServerResponseListener<Boolean> listener) {
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("LocationId", 0);
            // Each deeper level carries the ids of all its ancestors. Level two sends
            // LocationLevel1Id, level three adds LocationLevel2Id, and level four adds
            // LocationLevel3Id.
            jsonObject.put("LocationLevel1Id", locationLevel1Id);
            jsonObject.put("LocationLevel2Name", location2);
            jsonObject.put("Description", location2);
            jsonObject.put("LocationLevel2Code", locationCode);
            jsonObject.put("CreatedBy", userId);
            jsonArray.put(jsonObject);
        } catch (Exception ex) {}

        Log.e("CREATE LOCATION 2", getURLCreateNewLocationLevel2(PreferencesMobileConfig.getInstance(context).getUrlPrefix()));
        Log.e("CREATE LOCATION 2", jsonArray.toString());
        AndroidNetworking.post(getURLCreateNewLocationLevel2(PreferencesMobileConfig.getInstance(context).getUrlPrefix()))
                .addJSONArrayBody(jsonArray)
                .setTag("createLocation2")
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        int statusCode = response.optInt("StatusCode");
                        int payload = response.optInt("Payload");
                        // Success still requires StatusCode 2 and a positive Payload, so a reply
                        // of StatusCode 2 with Payload 0 reports false.
                        if (statusCode == 2 && payload > 0) sendResult(listener, true);
                        else sendResult(listener, false);
                    }

                    @Override
                    public void onError(ANError error) {
                        if (error.getErrorDetail().toLowerCase().contains("unable to resolve host")) sendResult(listener, context.getString(R.string.no_internet));
                        else sendResult(listener, error.getErrorDetail());
                    }
                });

    }

    /**
     * The third-level save path is joined to the prefix without a separator.
     */
    private final String URL_CREATE_NEW_LOCATION_3 = "%sMSettings/SaveLocationLevel3";
    private String getURLCreateNewLocationLevel3(String urlPrefix) { return String.format(URL_CREATE_NEW_LOCATION_3, urlPrefix); }

    /**
     * Creates a level-three location under the given level-one and level-two ids. The code, name
     * and creator go into the same one-element array layout as the other levels.
     */
    public void createLocation3(Context context, int userId, int companyId, int locationLevel1Id, int locationLevel2Id, String location3, String locationCode, OnServerResponseListener<Boolean> listener) {
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("LocationId", 0);
            jsonObject.put("LocationLevel1Id", locationLevel1Id);
            jsonObject.put("LocationLevel2Id", locationLevel2Id);
            jsonObject.put("LocationLevel3Name", location3);
            jsonObject.put("Description", location3);
            jsonObject.put("LocationLevel3Code", locationCode);
            jsonObject.put("CreatedBy", userId);
            jsonArray.put(jsonObject);
        } catch (Exception ex) {}

        Log.e("CREATE LOCATION 3", getURLCreateNewLocationLevel3(PreferencesMobileConfig.getInstance(context).getUrlPrefix()));
        Log.e("CREATE LOCATION 3", jsonArray.toString());
        AndroidNetworking.post(getURLCreateNewLocationLevel3(PreferencesMobileConfig.getInstance(context).getUrlPrefix()))
                .addJSONArrayBody(jsonArray)
                .setTag("createLocation3")
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        int statusCode = response.optInt("StatusCode");
                        int payload = response.optInt("Payload");
                        if (statusCode == 2 && payload > 0) sendResult(listener, true);
                        else sendResult(listener, false);
                    }

                    @Override
                    public void onError(ANError error) {
                        if (error.getErrorDetail().toLowerCase().contains("unable to resolve host")) sendResult(listener, context.getString(R.string.no_internet));
                        else sendResult(listener, error.getErrorDetail());
                    }
                });

    }

    /**
     * The fourth-level save path is built the same way as the others, just formatted over several
     * lines.
     */
    private final String URL_CREATE_NEW_LOCATION_4 = "%sMSettings/SaveLocationLevel4";
    private String getURLCreateNewLocationLevel4(String urlPrefix) {
        return String.format(URL_CREATE_NEW_LOCATION_4, urlPrefix);
    }

    /**
     * Creates a level-four location, the deepest level handled here, and sends all three ancestor
     * ids in the record.
     */
    public void createLocation4(Context context, int userId, int companyId, int locationLevel1Id, int locationLevel2Id, int locationLevel3Id, String location4, String locationCode, OnServerResponseListener<Boolean> listener) {
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("LocationId", 0);
            jsonObject.put("LocationLevel1Id", locationLevel1Id);
            jsonObject.put("LocationLevel2Id", locationLevel2Id);
            jsonObject.put("LocationLevel3Id", locationLevel3Id);
            jsonObject.put("LocationLevel4Name", location4);
            jsonObject.put("Description", location4);
            jsonObject.put("LocationLevel4Code", locationCode);
            jsonObject.put("CreatedBy", userId);
            jsonArray.put(jsonObject);
        } catch (Exception ex) {}

        Log.e("CREATE LOCATION 4", getURLCreateNewLocationLevel4(PreferencesMobileConfig.getInstance(context).getUrlPrefix()));
        Log.e("CREATE LOCATION 4", jsonArray.toString());
        AndroidNetworking.post(getURLCreateNewLocationLevel4(PreferencesMobileConfig.getInstance(context).getUrlPrefix()))
                .addJSONArrayBody(jsonArray)
                .setTag("createLocation4")
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        int statusCode = response.optInt("StatusCode");
                        int payload = response.optInt("Payload");
                        if (statusCode == 2 && payload > 0) sendResult(listener, true);
                        else sendResult(listener, false);
                    }

                    @Override
                    public void onError(ANError error) {
                        // For server-side failures, the listener receives the raw error detail
                        // rather than the response body.
                        if (error.getErrorDetail().toLowerCase().contains("unable to resolve host")) sendResult(listener, context.getString(R.string.no_internet));
                        else sendResult(listener, error.getErrorDetail());
                    }
                });

    }

    /**
     * The category existence check mirrors the location one: a slash after the prefix, the encoded
     * code first, then the company id and four category ids.
     */
    private final String URL_CHECK_CATEGORY_EXISTS = "%s/Asset/CheckCategoryExist/%s/%s/%s/%s/%s/%s";
    private String getURLCheckCategoryExists(String urlPrefix, int companyId, int category1Id, int category2Id, int category3Id, int category4Id, String categoryCode) {
        // For example, prefix P, company 2, categories 4, 9, 0, 0 and code X1 give
        // P/Asset/CheckCategoryExist/X1/2/4/9/0/0.
        return String.format(URL_CHECK_CATEGORY_EXISTS, urlPrefix, Uri.encode(categoryCode), companyId, category1Id, category2Id, category3Id, category4Id);
    }

    /**
     * Asks whether a category code is already used under the given ids. It reports true only for
     * StatusCode 2 with a positive Payload, false for other replies, and a message when the
     * request fails.
     */
    public void checkCategoryExists(Context context, int companyId, int category1Id, int category2Id, int category3Id, int category4Id, String categoryCode, OnServerResponseListener<Boolean> listener) {
        Log.e("IS CATEGORY EXISTS", getURLCheckCategoryExists(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), companyId, category1Id, category2Id, category3Id, category4Id, categoryCode));
        AndroidNetworking.get(getURLCheckCategoryExists(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), companyId, category1Id, category2Id, category3Id, category4Id, categoryCode))
                .setTag("checkCategoryExists")
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        int statusCode = response.optInt("StatusCode");
                        int payload = response.optInt("Payload");
                        if (statusCode == 2 && payload > 0) sendResult(listener, true);
                        else sendResult(listener, false);
                    }

                    @Override
                    public void onError(ANError error) {
                        if (error.getErrorDetail().toLowerCase().contains("unable to resolve host")) sendResult(listener, context.getString(R.string.no_internet));
                        else sendResult(listener, error.getErrorDetail());
                    }
                });
    }

    /**
     * The save path for level-four categories is joined to the prefix without a separator.
     */
    private final String URL_CREATE_NEW_CATEGORY_4 = "%sMSettings/SaveCategory4";
    private String getURLCreateNewCategory4(String urlPrefix) {
        return String.format(URL_CREATE_NEW_CATEGORY_4, urlPrefix);
    }

    /**
     * Creates a level-four category below the three given ancestor ids. The name doubles as
     * Description, and userId is recorded as CreatedBy.
     */
    public void createCategory4(Context context, int userId, int companyId, int category1Id, int category2Id, int category3Id, String category4, String categoryCode, OnServerResponseListener<Boolean> listener) {
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            // CategoryId goes out as 0 in each category create call, just as LocationId does in
            // the location saves.
            jsonObject.put("CategoryId", 0);
            jsonObject.put("Category1Id", category1Id);
            jsonObject.put("Category2Id", category2Id);
            jsonObject.put("Category3Id", category3Id);
            jsonObject.put("Category4Name", category4);
            jsonObject.put("Description", category4);
            jsonObject.put("Category4Code", categoryCode);
            jsonObject.put("CreatedBy", userId);
            jsonArray.put(jsonObject);
        } catch (Exception ex) {}

        Log.e("CREATE CATEGORY 4", getURLCreateNewCategory4(PreferencesMobileConfig.getInstance(context).getUrlPrefix()));
        Log.e("CREATE CATEGORY 4", jsonArray.toString());
        AndroidNetworking.post(getURLCreateNewCategory4(PreferencesMobileConfig.getInstance(context).getUrlPrefix()))
                .addJSONArrayBody(jsonArray)
                .setTag("createCategory4")
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        int statusCode = response.optInt("StatusCode");
                        int payload = response.optInt("Payload");
                        // The success rule is the same as for every create call: StatusCode 2 and
                        // a Payload above 0.
                        if (statusCode == 2 && payload > 0) sendResult(listener, true);
                        else sendResult(listener, false);
                    }

                    @Override
                    public void onError(ANError error) {
                        if (error.getErrorDetail().toLowerCase().contains("unable to resolve host")) sendResult(listener, context.getString(R.string.no_internet));
                        else sendResult(listener, error.getErrorDetail());
                    }
                });

    }

    /**
     * The save path for top-level categories is joined to the prefix without a separator.
     */
    private final String URL_CREATE_NEW_CATEGORY_1 = "%sMSettings/SaveCategory1";
    private String getURLCreateNewCategory1(String urlPrefix) { return String.format(URL_CREATE_NEW_CATEGORY_1, urlPrefix); }

    /**
     * Creates a top-level category. As with locations, only level one sends CompanyId, while
     * deeper levels identify their place through ancestor ids.
     */
    public void createCategory1(Context context, int userId, int companyId, String category1, String categoryCode, OnServerResponseListener<Boolean> listener) {
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CategoryId", 0);
            jsonObject.put("CompanyId", companyId);
            jsonObject.put("Category1Name", category1);
            jsonObject.put("Description", category1);
            jsonObject.put("Category1Code", categoryCode);
            jsonObject.put("CreatedBy", userId);
            jsonArray.put(jsonObject);
        } catch (Exception ex) {}

        Log.e("CREATE CATEGORY 1", getURLCreateNewCategory1(PreferencesMobileConfig.getInstance(context).getUrlPrefix()));
        Log.e("CREATE CATEGORY 1", jsonArray.toString());
        AndroidNetworking.post(getURLCreateNewCategory1(PreferencesMobileConfig.getInstance(context).getUrlPrefix()))
                .addJSONArrayBody(jsonArray)
                .setTag("createCategory1")
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        int statusCode = response.optInt("StatusCode");
                        int payload = response.optInt("Payload");
                        if (statusCode == 2 && payload > 0) sendResult(listener, true);
                        else sendResult(listener, false);
                    }

                    @Override
                    public void onError(ANError error) {
                        if (error.getErrorDetail().toLowerCase().contains("unable to resolve host")) sendResult(listener, context.getString(R.string.no_internet));
                        else sendResult(listener, error.getErrorDetail());
                    }
                });

    }

    /**
     * The save path for level-two categories is joined to the prefix without a separator.
     */
    private final String URL_CREATE_NEW_CATEGORY_2 = "%sMSettings/SaveCategory2";
    private String getURLCreateNewCategory2(String urlPrefix) { return String.format(URL_CREATE_NEW_CATEGORY_2, urlPrefix); }

    /**
     * Creates a level-two category linked to category1Id, using the same body layout and result
     * handling as the other category saves.
     */
    public void createCategory2(Context context, int userId, int companyId, int category1Id, String category2, String categoryCode, OnServerResponseListener<Boolean> listener) {
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CategoryId", 0);
            jsonObject.put("Category1Id", category1Id);
            jsonObject.put("Category2Name", category2);
            jsonObject.put("Description", category2);
            jsonObject.put("Category2Code", categoryCode);
            jsonObject.put("CreatedBy", userId);
            jsonArray.put(jsonObject);
        } catch (Exception ex) {}

        Log.e("CREATE CATEGORY 2", getURLCreateNewCategory2(PreferencesMobileConfig.getInstance(context).getUrlPrefix()));
        Log.e("CREATE CATEGORY 2", jsonArray.toString());
        AndroidNetworking.post(getURLCreateNewCategory2(PreferencesMobileConfig.getInstance(context).getUrlPrefix()))
                .addJSONArrayBody(jsonArray)
                .setTag("createCategory2")
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        int statusCode = response.optInt("StatusCode");
                        int payload = response.optInt("Payload");
                        if (statusCode == 2 && payload > 0) sendResult(listener, true);
                        else sendResult(listener, false);
                    }

                    @Override
                    public void onError(ANError error) {
                        if (error.getErrorDetail().toLowerCase().contains("unable to resolve host")) sendResult(listener, context.getString(R.string.no_internet));
                        else sendResult(listener, error.getErrorDetail());
                    }
                });

    }

    /**
     * The save path for level-three categories is joined to the prefix without a separator.
     */
    private final String URL_CREATE_NEW_CATEGORY_3 = "%sMSettings/SaveCategory3";
    private String getURLCreateNewCategory3(String urlPrefix) { return String.format(URL_CREATE_NEW_CATEGORY_3, urlPrefix); }

    /**
     * Creates a level-three category under category1Id and category2Id. Together with
     * createCategory1, createCategory2 and createCategory4, it covers each of the four category
     * levels.
     */
    public void createCategory3(Context context, int userId, int companyId, int category1Id, int category2Id, String category3, String categoryCode, OnServerResponseListener<Boolean> listener) {
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CategoryId", 0);
            jsonObject.put("Category1Id", category1Id);
            jsonObject.put("Category2Id", category2Id);
            jsonObject.put("Category3Name", category3);
            jsonObject.put("Description", category3);
            jsonObject.put("Category3Code", categoryCode);
            jsonObject.put("CreatedBy", userId);
            jsonArray.put(jsonObject);
        } catch (Exception ex) {}

        Log.e("CREATE CATEGORY 3", getURLCreateNewCategory3(PreferencesMobileConfig.getInstance(context).getUrlPrefix()));
        Log.e("CREATE CATEGORY 3", jsonArray.toString());
        AndroidNetworking.post(getURLCreateNewCategory3(PreferencesMobileConfig.getInstance(context).getUrlPrefix()))
                .addJSONArrayBody(jsonArray)
                .setTag("createCategory3")
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        int statusCode = response.optInt("StatusCode");
                        int payload = response.optInt("Payload");
                        if (statusCode == 2 && payload > 0) sendResult(listener, true);
                        else sendResult(listener, false);
                    }

                    @Override
                    public void onError(ANError error) {
                        // As in the other calls, only an unresolved host becomes the no-internet
                        // message; otherwise the listener receives the error detail text.
                        if (error.getErrorDetail().toLowerCase().contains("unable to resolve host")) sendResult(listener, context.getString(R.string.no_internet));
                        else sendResult(listener, error.getErrorDetail());
                    }
                });

    }
}
