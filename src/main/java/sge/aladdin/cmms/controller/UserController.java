/*
 * Wraps the app's user-related REST calls: login validation, push token registration, profile read
 * and edit, password change, linked companies, the company switching flag, team locations and crew
 * location reports. Each public method builds its URL from the prefix in PreferencesMobileConfig
 * and a fixed template, then sends the request with AndroidNetworking. It reports back
 * asynchronously to an OnServerResponseListener through the sendResult helpers inherited from
 * APIController. Login, profile and linked-company replies are first written to the local database
 * through DatabaseManager, and the listener then gets the outcome of that write. Failures whose
 * detail mentions an unresolved host or a connection error become the localized no_internet
 * string; other failures pass on the server's error body.
 */
package sge.aladdin.cmms.controller;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONArrayRequestListener;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.androidnetworking.interfaces.StringRequestListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sge.aladdin.cmms.R;
import sge.aladdin.cmms.database.entity.BaseEntity;
import sge.aladdin.cmms.database.entity.realm.User;
import sge.aladdin.cmms.database.entity.realm.companyswitch.BinLinkedCompany;
import sge.aladdin.cmms.database.entity.realm.teamlocation.BinRespTeamLocation;
import sge.aladdin.cmms.database.manager.DatabaseManager;
import sge.aladdin.cmms.utils.PreferencesMobileConfig;
import sge.aladdin.cmms.utils.TimeManager;
import sge.aladdin.cmms.utils.Validator;

/**
 * The only fields are final URL templates; per-call data travels through parameters and callback
 * closures, which is why context and listener are declared final in every public method.
 */
public class UserController extends APIController {

    /**
     * The first %s of each template is the server prefix, joined with no separator, so the stored
     * prefix must end where the path begins. With prefix P, user "a b" and company 7, the GET
     * login URL is P + "MUser/ValidateMobileLogin/a%20b/<encoded password>/7", so the credentials
     * are part of the URL itself.
     */
    private final String URL_GET_VALIDATE_USER = "%sMUser/ValidateMobileLogin/%s/%s/%s";
    private final String URL_POST_VALIDATE_USER = "%sMUser/ValidateMobileLogin";
    private final String URL_SAVE_FIREBASE_MESSAGING_TOKEN = "%sUser/UpdateToken";
    private final String URL_USER_PROFILE_DETAILS = "%sUser/GetUserDetailsById/%s/%s";
    private final String URL_USER_LINKED_COMPANIES = "%sMUser/GetLinkedCompaniesAndRoles/%s";
    private final String URL_COMPANY_SWITCHING_ENABLED = "%sTenant/CheckIfCompanySwitchingIsEnabled";
    private final String URL_TEAM_LOCATION = "%sUser/GetAllUsersLocation/%s";
    private final String URL_TRACK_CREW = "%sMUser/SaveUserLocation";
    /**
     * The profile-edit and password templates end with a slash and take only the prefix; their
     * data travels in a JSON body instead.
     */
    private final String URL_USER_PROFILE_EDIT_DETAILS = "%sUser/UpdateUserProfile/";
    private final String URL_USER_PROFILE_CHANGE_PASSWORD = "%sUser/UpdatePassword/";


    /**
     * Uri.encode percent-escapes the user name and password, so a space, slash or question mark
     * cannot split or end the path; companyId is formatted as a plain decimal.
     */
    private String getURLValidateUser_GET(String API_URL, String userName, String password, int companyId) {
        return String.format(URL_GET_VALIDATE_USER, API_URL, Uri.encode(userName), Uri.encode(password), companyId);
    }

    private String getURLValidateUser_POST(String API_URL) {
        return String.format(URL_POST_VALIDATE_USER, API_URL);
    }

    private String getURLSaveFirebaseMessagingToken(String API_URL) {
        return String.format(URL_SAVE_FIREBASE_MESSAGING_TOKEN, API_URL);
    }

    private String getURLUserProfile(String API_URL, int userId, int companyId) {
        return String.format(URL_USER_PROFILE_DETAILS, API_URL, userId, companyId);
    }

    private String getURLLinkedCompanies(String API_URL, int companyId) {
        return String.format(URL_USER_LINKED_COMPANIES, API_URL, companyId);
    }

    private String getUrlCompanySwitchingEnabled(String API_URL) {
        return String.format(URL_COMPANY_SWITCHING_ENABLED, API_URL);
    }

    private String getUrlTeamLocations(String API_URL, int companyId) {
        return String.format(URL_TEAM_LOCATION, API_URL, companyId);
    }

    private String getUrlTrackingCrews(String API_URL) {
        return String.format(URL_TRACK_CREW, API_URL);
    }

    /**
     * Puts the profile fields into a JSON object and delegates to the String overload. The URL
     * that comes back is the fixed update-profile address for API_URL, whatever the field values.
     * The put calls can throw JSONException, which postEditUserProfile catches.
     */
    private String editURLUserProfile(String API_URL, int userId, String fullName, String address, String phone) throws JSONException {

        JSONObject jsObj = new JSONObject();
        jsObj.put("UserId", userId);
        jsObj.put("FullName", fullName);
        jsObj.put("Address", address);
        jsObj.put("Phone", phone);

        return editURLUserProfile(API_URL, jsObj.toString());
    }

    /**
     * Formats the update-profile template with API_URL alone.
     */
    private String editURLUserProfile(String API_URL, JSONObject jsObj) {
        return String.format(URL_USER_PROFILE_EDIT_DETAILS, API_URL);
    }

    private String editURLUserProfile(String API_URL, String json) {
        return String.format(URL_USER_PROFILE_EDIT_DETAILS, API_URL);
    }

    /**
     * Puts the user id and the old, new and confirmation passwords into JSON and delegates. The
     * URL returned depends only on API_URL, so the URL logged in postChangeUserPassword holds just
     * the prefix and the path.
     */
    private String editURLUserProfileChangePassword(String API_URL, int userId, String oldPass, String newPass, String confirmPass) throws JSONException {

        JSONObject jsObj = new JSONObject();
        jsObj.put("UserId", userId);
        jsObj.put("Password", oldPass);
        jsObj.put("NewPassword", newPass);
        jsObj.put("ConfirmPassword", confirmPass);

        return editURLUserProfileChangePassword(API_URL, jsObj.toString());
    }

    /**
     * Formats the password-change template with API_URL alone.
     */
    private String editURLUserProfileChangePassword(String API_URL, JSONObject jsObj) {
        return String.format(URL_USER_PROFILE_CHANGE_PASSWORD, API_URL);
    }

    private String editURLUserProfileChangePassword(String API_URL, String json) {
        return String.format(URL_USER_PROFILE_CHANGE_PASSWORD, API_URL);
    }


    /**
     * Login through GET, with the credentials as path segments. The listener gets the Boolean
     * result of saving the returned user locally when the server answers status 2 with a payload
     * object, or a message string in every other case.
     */
    public void validateUser_GET(final Context context, String userName, String password, int companyId, final OnServerResponseListener<Boolean> listener) {

        // The password is masked so it does not end up in the log
        Log.e("VALIDATE USER GET", getURLValidateUser_GET(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), userName, "****", companyId));

        // The URL is rebuilt here with the real password. The tag names the request inside
        // AndroidNetworking.
        AndroidNetworking.get(getURLValidateUser_GET(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), userName, password, companyId))
                .setTag("validateUser_GET")
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {

                    @Override
                    public void onResponse(JSONObject response) {


                        // Success needs both status 2 and a non-null payload object. Status 2 with
                        // no payload, or status 1 with a payload, both go to the message branch.
                        if (response.optInt("status") == 2 && response.optJSONObject("payload") != null) {

                            // The payload is mapped onto a fresh User and stored. The listener
                            // hears nothing until the database write calls back, so its Boolean
                            // reflects the local save, not the server reply alone.
                            User user = BaseEntity.getEntity(response.optJSONObject("payload"), new User());
                            DatabaseManager.getInstance(context).getWriteManager().saveData(user, new DatabaseManager.DatabaseListener() {
                                @Override
                                public void success(boolean isSaved) {
                                    sendResult(listener, isSaved);
                                }
                            });

                        } else {

                            // Reads "Message" with a capital M, while the success check uses
                            // lowercase "status" and "payload". org.json's optString returns an
                            // empty string for a missing key.
                            sendResult(listener, response.optString("Message") == null ? "" : response.optString("Message"));

                        }
                    }

                    @Override
                    public void onError(ANError anError) {

                        // Lowercasing makes the match case-insensitive, so a detail containing
                        // "connectionError" matches. Only these two patterns map to no_internet;
                        // every other failure, HTTP error statuses included, forwards the raw
                        // error body.
                        if (anError.getErrorDetail().toLowerCase().contains("unable to resolve host") || anError.getErrorDetail().toLowerCase().contains("connectionerror")) {
                            sendResult(listener, context.getString(R.string.no_internet));
                        } else {
                            sendResult(listener, anError.getErrorBody());
                        }

                    }
                });
    }

    /**
     * POST variant of login: user name, password, company and subscription flag travel in a JSON
     * body rather than the URL. The reply is handled with the same rules as validateUser_GET.
     */
    public void validateUser_POST(final Context context, String userName, String password, int companyId, boolean isSubscription, final OnServerResponseListener<Boolean> listener) {


        // The catch covers JSON building and request setup. An exception there reaches the
        // listener as its localized message instead of propagating to the caller.
        try {

            JSONObject paramaters = new JSONObject();
            paramaters.put("UserName", userName);
            paramaters.put("Password", password);
            paramaters.put("CompanyId", companyId);
            paramaters.put("IsSubscription", isSubscription);


            // Only the URL is logged here, not the body that carries the password.
            Log.e("VALIDATE USER POST", getURLValidateUser_POST(PreferencesMobileConfig.getInstance(context).getUrlPrefix()));

            AndroidNetworking.post(getURLValidateUser_POST(PreferencesMobileConfig.getInstance(context).getUrlPrefix()))
                    .addJSONObjectBody(paramaters)
                    .setTag("validateUser_POST")
                    .build()
                    .getAsJSONObject(new JSONObjectRequestListener() {

                        @Override
                        public void onResponse(JSONObject response) {


                            // Same success rule as the GET login: status 2 plus a payload object,
                            // then the user is saved and the save result is forwarded.
                            if (response.optInt("status") == 2 && response.optJSONObject("payload") != null) {

                                User user = BaseEntity.getEntity(response.optJSONObject("payload"), new User());
                                DatabaseManager.getInstance(context).getWriteManager().saveData(user, new DatabaseManager.DatabaseListener() {
                                    @Override
                                    public void success(boolean isSaved) {
                                        sendResult(listener, isSaved);
                                    }
                                });

                            } else {

                                sendResult(listener, response.optString("Message") == null ? "" : response.optString("Message"));

                            }
                        }

                        @Override
                        public void onError(ANError error) {

                            if (error.getErrorDetail().toLowerCase().contains("unable to resolve host") || error.getErrorDetail().toLowerCase().contains("connectionerror")) {
                                sendResult(listener, context.getString(R.string.no_internet));
                            } else {
                                sendResult(listener, error.getErrorBody());
                            }

                        }
                    });


        } catch (Exception e) {
            e.printStackTrace();
            sendResult(listener, e.getLocalizedMessage());
        }

    }

    /**
     * Registers a messaging token for the given user and company. The reply is read as plain text
     * and not inspected, so any successful HTTP response reports true.
     */
    public void saveFirebaseMessagingToken(final Context context, int userId, int companyId, String token, final OnServerResponseListener<Boolean> listener) {


        try {

            JSONObject params = new JSONObject();
            params.put("UserId", userId);
            params.put("CompanyId", companyId);
            // Key names are sent exactly as written, including the lowercase "token" next to the
            // capitalized ids.
            params.put("token", token);

            Log.e("SAVE FIREBASE TOKEN", getURLSaveFirebaseMessagingToken(PreferencesMobileConfig.getInstance(context).getUrlPrefix()));

            AndroidNetworking.post(getURLSaveFirebaseMessagingToken(PreferencesMobileConfig.getInstance(context).getUrlPrefix()))
                    .addJSONObjectBody(params)
                    .setTag("saveFirebaseMessagingToken")
                    .build()
                    .getAsString(new StringRequestListener() {

                        @Override
                        public void onResponse(String response) {
                            sendResult(listener, true);
                        }

                        @Override
                        public void onError(ANError error) {
                            if (error.getErrorDetail().toLowerCase().contains("unable to resolve host") || error.getErrorDetail().toLowerCase().contains("connectionerror")) {
                                sendResult(listener, context.getString(R.string.no_internet));
                            } else {
                                sendResult(listener, error.getErrorBody());
                            }
                        }
                    });


        } catch (JSONException ex) {
            sendResult(listener, ex.getLocalizedMessage());
        }


    }

    /**
     * Downloads the profile of userId in userComparison's company. It maps the "result" object
     * onto the passed-in userComparison instance rather than a new User, then saves it locally.
     */
    public void getUserProfile(final Context context, int userId, final User userComparison, final OnServerResponseListener<Boolean> listener) {


        // userComparison supplies the company id for the URL, so callers must pass a non-null
        // User.
        Log.e("USER PROFILE DETAILS", getURLUserProfile(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), userId, userComparison.getCompanyId()));

        AndroidNetworking.get(getURLUserProfile(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), userId, userComparison.getCompanyId()))
                .setTag("getUserProfile")
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {

                        Log.e("USER PROFILE DETAILS", response == null ? "" : response.toString());

                        // The profile is read from the "result" key. Without it the listener gets
                        // false rather than a message.
                        JSONObject jsObj = response.optJSONObject("result");
                        if (jsObj != null) {

                            User user = BaseEntity.getEntity(jsObj, userComparison == null ? new User() : userComparison);
                            DatabaseManager.getInstance(context).getWriteManager().saveData(user, new DatabaseManager.DatabaseListener() {
                                @Override
                                public void success(boolean isSaved) {
                                    sendResult(listener, isSaved);
                                }
                            });

                        } else {

                            sendResult(listener, false);

                        }

                    }

                    @Override
                    public void onError(ANError error) {
                        if (error.getErrorDetail().toLowerCase().contains("unable to resolve host") || error.getErrorDetail().toLowerCase().contains("connectionerror")) {
                            sendResult(listener, context.getString(R.string.no_internet));
                        } else {
                            sendResult(listener, error.getErrorBody());
                        }
                    }
                });
    }


    /**
     * Asks the tenant whether company switching is enabled. The body is read as plain text and
     * only "true", ignoring case, gives true: "True" gives true, while "1", "false" or an empty
     * body give false.
     */
    public void isCompanySwitchingEnabled(final Context context, final OnServerResponseListener<Boolean> listener) {

        Log.e("isCompanySwitchEnabled", getUrlCompanySwitchingEnabled(PreferencesMobileConfig.getInstance(context).getUrlPrefix()));

        AndroidNetworking.get(getUrlCompanySwitchingEnabled(PreferencesMobileConfig.getInstance(context).getUrlPrefix()))
                .setTag("isCompanySwitchEnabled")
                .build()
                .getAsString(new StringRequestListener() {

                    @Override
                    public void onResponse(String response) {

                        Log.e("isCompanySwitchEnabled", response == null ? "" : response);

                        // The null-or-empty check runs first, so equalsIgnoreCase is never called
                        // on a null body.
                        if (!Validator.isNullEmpty(response) && response.equalsIgnoreCase("true")) {

                            sendResult(listener, true);

                        } else {

                            sendResult(listener, false);

                        }

                    }

                    @Override
                    public void onError(ANError error) {

                        if (error.getErrorDetail().toLowerCase().contains("unable to resolve host") || error.getErrorDetail().toLowerCase().contains("connectionerror")) {
                            sendResult(listener, context.getString(R.string.no_internet));
                        } else {
                            sendResult(listener, error.getErrorBody());
                        }

                    }
                });

    }

    /**
     * Fetches the companies and roles linked to uId and stores them locally. The listener receives
     * the outcome of that save.
     */
    public void getLinkedCompaniesAndRoles(final Context context, int uId, final OnServerResponseListener<Boolean> listener) {


        Log.e("LinkedCompaniesAndRoles", getURLLinkedCompanies(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), uId));

        AndroidNetworking.get(getURLLinkedCompanies(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), uId))
                .setTag("getLinkedCompanies")
                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {
                    @Override
                    public void onResponse(JSONArray response) {

                        Log.e("LinkedCompaniesAndRoles", response == null ? "" : response.toString());

                        if (response != null) {

                            ArrayList<BinLinkedCompany> binLinkedCompanyArrayList = new ArrayList<>();
                            // Gson parses the array text into a list of BinLinkedCompany; the
                            // TypeToken keeps the element type, which erasure would otherwise
                            // lose. An empty array gives an empty list, which is still passed to
                            // saveData. The ArrayList created on the line above is replaced by
                            // Gson's result.
                            binLinkedCompanyArrayList = (new Gson().fromJson(response.toString(), new TypeToken<List<BinLinkedCompany>>() {
                            }.getType()));

                            DatabaseManager.getInstance(context).getWriteManager().saveData(binLinkedCompanyArrayList, new DatabaseManager.DatabaseListener() {
                                @Override
                                public void success(boolean isSaved) {
                                    sendResult(listener, isSaved);
                                }
                            });

                        } else {

                            sendResult(listener, false);

                        }

                    }

                    @Override
                    public void onError(ANError error) {

                        if (error.getErrorDetail().toLowerCase().contains("unable to resolve host") || error.getErrorDetail().toLowerCase().contains("connectionerror")) {
                            sendResult(listener, context.getString(R.string.no_internet));
                        } else {
                            sendResult(listener, error.getErrorBody());
                        }

                    }
                });
    }

    /**
     * Sends the old, new and confirmation passwords in a JSON body. The result is true only when
     * the reply holds a "response" object whose StatusCode is 2. Every other reply gives false
     * with no message, so callers have no server reason to show.
     */
    public void postChangeUserPassword(final Context context, int userId, String oldPass, String newPass, String confirmPass, final OnServerResponseListener<Boolean> listener) {

        try {

            // The logged URL comes from editURLUserProfileChangePassword and contains only the
            // prefix and path; the params object is not logged.
            Log.e("USER UPDATE PASSWORD", editURLUserProfileChangePassword(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), userId, oldPass, newPass, confirmPass));

            JSONObject params = new JSONObject();
            params.put("UserId", userId);
            params.put("Password", oldPass);
            params.put("NewPassword", newPass);
            params.put("ConfirmPassword", confirmPass);


            AndroidNetworking.post(editURLUserProfileChangePassword(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), userId, oldPass, newPass, confirmPass))
                    .addJSONObjectBody(params)
                    .setTag("postChangeUserPassword")
                    .build()
                    .getAsJSONObject(new JSONObjectRequestListener() {
                        @Override
                        public void onResponse(JSONObject response) {

                            // The success shape differs from login: a nested "response" object
                            // with a capitalized "StatusCode". For example,
                            // {"response":{"StatusCode":2}} gives true,
                            // {"response":{"StatusCode":1}} gives false and {"status":2} gives
                            // false.
                            JSONObject object = response.optJSONObject("response");
                            if (object != null) {

                                sendResult(listener, object.optInt("StatusCode") == 2 ? true : false);

                            } else {

                                sendResult(listener, false);

                            }

                        }

                        @Override
                        public void onError(ANError error) {

                            if (error.getErrorDetail().toLowerCase().contains("unable to resolve host") || error.getErrorDetail().toLowerCase().contains("connectionerror")) {
                                sendResult(listener, context.getString(R.string.no_internet));
                            } else {
                                sendResult(listener, error.getErrorBody());
                            }

                        }
                    });

        } catch (JSONException ex) {

            ex.printStackTrace();
            sendResult(listener, ex.getLocalizedMessage());

        }
    }

    /**
     * Updates full name, address and phone. The body also carries companyId, which the URL helper
     * does not take. Success follows the same nested StatusCode 2 rule as the password change.
     */
    public void postEditUserProfile(final Context context, int companyId, int userId, String fullName, String address, String phone, final OnServerResponseListener<Boolean> listener) {

        try {

            Log.e("USER UPDATE PROFILE", editURLUserProfile(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), userId, fullName, address, phone));

            JSONObject params = new JSONObject();
            params.put("CompanyId", companyId);
            params.put("UserId", userId);
            params.put("FullName", fullName);
            params.put("Address", address);
            params.put("Phone", phone);

            AndroidNetworking.post(editURLUserProfile(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), userId, fullName, address, phone))
                    .addJSONObjectBody(params)
                    .setTag("postEditUserProfile")
                    .build()
                    .getAsJSONObject(new JSONObjectRequestListener() {
                        @Override
                        public void onResponse(JSONObject response) {

                            JSONObject object = response.optJSONObject("response");
                            if (object != null) {

                                sendResult(listener, object.optInt("StatusCode") == 2 ? true : false);

                            } else {

                                sendResult(listener, false);

                            }

                        }

                        @Override
                        public void onError(ANError error) {

                            if (error.getErrorDetail().toLowerCase().contains("unable to resolve host") || error.getErrorDetail().toLowerCase().contains("connectionerror")) {
                                sendResult(listener, context.getString(R.string.no_internet));
                            } else {
                                sendResult(listener, error.getErrorBody());
                            }

                        }
                    });

        } catch (JSONException ex) {

            ex.printStackTrace();
            sendResult(listener, ex.getLocalizedMessage());

        }

    }

    /**
     * Fetches the locations of all users in the company as plain text and parses them with Gson
     * into BinRespTeamLocation objects. Results go through sendResultTeamLocation, while failures
     * use sendResult with a message.
     */
    public void getTeamLocations(final Context context, int companyId, final OnServerResponseListener<List<BinRespTeamLocation>> listener) {


        Log.e("getTeamLocations", getUrlTeamLocations(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), companyId));

        AndroidNetworking.get(getUrlTeamLocations(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), companyId))
                .setTag("getTeamLocations")
                .build()
                .getAsString(new StringRequestListener() {

                    @Override
                    public void onResponse(String response) {

                        Log.e("getTeamLocations", response == null ? "" : response);

                        // Starting from an empty list means a null or empty body reaches the
                        // listener as an empty list rather than as an error.
                        ArrayList<BinRespTeamLocation> binRespTeamLocationArrayList = new ArrayList<>();
                        if (!Validator.isNullEmpty(response)) {
                            binRespTeamLocationArrayList = (new Gson().fromJson(response, new TypeToken<List<BinRespTeamLocation>>() {
                            }.getType()));
                        }


                        sendResultTeamLocation(listener, binRespTeamLocationArrayList);

                    }

                    @Override
                    public void onError(ANError error) {

                        if (error.getErrorDetail().toLowerCase().contains("unable to resolve host") || error.getErrorDetail().toLowerCase().contains("connectionerror")) {
                            sendResult(listener, context.getString(R.string.no_internet));
                        } else {
                            sendResult(listener, error.getErrorBody());
                        }

                    }
                });

    }


    /**
     * Reports one location fix for userId and personalId, stamped with the device's current time.
     */
    public void trackCrew_POST(final Context context, int userId, int personalId, double latitude, double longitude, final OnServerResponseListener<Boolean> listener) {


        try {

            // The time is formatted once, so CreatedDate and ModifiedDate always carry the same
            // string. It comes from the device clock, in the format and time zone of TimeManager's
            // formatter.
            String nowDateTimeString = TimeManager.slashDateTimeFormat2.format(new Date());

            JSONObject params = new JSONObject();
            params.put("UserId", userId);
            params.put("PersonalId", personalId);
            params.put("Latitude", latitude);
            params.put("Longitude", longitude);
            params.put("CreatedDate", nowDateTimeString);
            params.put("ModifiedDate", nowDateTimeString);


            Log.e("trackCrew_POST", getUrlTrackingCrews(PreferencesMobileConfig.getInstance(context).getUrlPrefix()));
            // Unlike the other methods, this logs the full request body, coordinates included.
            Log.e("trackCrew_POST", params.toString());

            AndroidNetworking.post(getUrlTrackingCrews(PreferencesMobileConfig.getInstance(context).getUrlPrefix()))
                    .addJSONObjectBody(params)
                    .setTag("trackCrew_POST")
                    .build()
                    .getAsJSONObject(new JSONObjectRequestListener() {

                        @Override
                        public void onResponse(JSONObject response) {

                            Log.e("trackCrew_POST", response == null ? "" : response.toString());

                            // Success needs a "result" object with StatusCode 2. Otherwise the
                            // top-level Message is forwarded, so
                            // {"result":{"StatusCode":0},"Message":"x"} reports "x".
                            JSONObject result = response.optJSONObject("result");

                            if (result != null && result.optInt("StatusCode") == 2) {
                                sendResult(listener, true);
                            } else {
                                sendResult(listener, response.optString("Message"));
                            }

                        }

                        @Override
                        public void onError(ANError error) {

                            Log.e("trackCrew_POST", error == null ? "" : error.getErrorBody());

                            if (error.getErrorDetail().toLowerCase().contains("unable to resolve host") || error.getErrorDetail().toLowerCase().contains("connectionerror")) {
                                sendResult(listener, context.getString(R.string.no_internet));
                            } else {
                                sendResult(listener, error.getErrorBody());
                            }
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
            sendResult(listener, e.getLocalizedMessage());
        }


    }

}
