/*
 * Runs paged server searches over the app's record lists and turns each JSON result row into a
 * Realm entity for an OnServerResponseListener. search posts one generic body to an endpoint
 * chosen by the user's role. searchManager and searchCrew first cancel any pending search, then
 * dispatch by search type to private methods. Those methods build an SQL-like filter from
 * string-array resource column tags, the escaped query and the company id, and call a list
 * endpoint with a POST body or a GET URL. Every request carries the tag "search", so the
 * forceCancel at the start of each public entry point drops the previous search's response. Each
 * response handler strips any HTML ahead of the JSON, accepts either a bare array or an object
 * holding a named array, and reports failures through sendResult or the shared error method.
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
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sge.aladdin.cmms.R;
import sge.aladdin.cmms.database.entity.BaseEntity;
import sge.aladdin.cmms.database.entity.realm.AssetSimpleDetails;
import sge.aladdin.cmms.database.entity.realm.Personnel;
import sge.aladdin.cmms.database.entity.realm.Reconciliation;
import sge.aladdin.cmms.database.entity.realm.SparePart;
import sge.aladdin.cmms.database.entity.realm.Transfer;
import sge.aladdin.cmms.database.entity.realm.WorkOrder;
import sge.aladdin.cmms.database.entity.realm.WorkRequest;
import sge.aladdin.cmms.utils.Preferences;
import sge.aladdin.cmms.utils.PreferencesMobileConfig;

/**
 * PAGE_SIZE and sendResult are not declared in this class, so they are inherited from
 * APIController. Each search method reports its result only asynchronously through the listener it
 * is given.
 */
public class SearchController extends APIController {

    /**
     * One generic endpoint serves every module. The searchType string is sent as "Module" and also
     * picks the response key and entity type below. page is zero-based and becomes a row offset.
     */
    public void search(final Context context, int companyId, int userId, final String value, final String searchType, int page, final String timezone, final OnServerResponseListener<List<RealmObject>> listener) {
        // Cancelling every request tagged "search" before sending a new one means a slow reply to
        // an older query cannot reach the listener after a newer query has started.
        AndroidNetworking.forceCancel("search");

        JSONObject params = new JSONObject();
        try {
            params.put("Module", searchType);
            params.put("SearchExpression", value);
            params.put("SortExpression", "");
            params.put("SortDirection", "desc");
            // The offset is counted in rows, not pages. Page 0 starts at row 0, and page 3 starts
            // at 3 × PAGE_SIZE, with PAGE_SIZE rows requested each time.
            params.put("StartIndex", page * PAGE_SIZE);
            params.put("PageSize", PAGE_SIZE);
            params.put("Timezone", timezone);
            params.put("UserId", userId);
            params.put("CompanyId", companyId);
            
            String url;

            // A user whose stored role is "crew" (compared without regard to case) is sent to the
            // crew variant of the generic endpoint. Every other role, including "crew-admin", uses
            // the standard one.
            if (Preferences.getInstance(context).getUserRole().toLowerCase().equalsIgnoreCase("crew"))
                url = String.format("%sMGeneric/GenericSearchForCrew", PreferencesMobileConfig.getInstance(context).getUrlPrefix());
            else
                url = String.format("%sMGeneric/GenericSearch", PreferencesMobileConfig.getInstance(context).getUrlPrefix());

            // The URL and the full request body are written to the log at error level, which makes
            // them visible in release logcat as well as debug.
            Log.e("Generic search", url);
            Log.e("Generic object", params.toString());
            
            // The body is sent as JSON. The tag set here is what forceCancel matches at the start
            // of every search entry point in this class.
            AndroidNetworking.post(url)
                    .addJSONObjectBody(params)
                    .setTag("search").build()
                    .getAsJSONObject(new JSONObjectRequestListener() {
                        @Override
                        public void onResponse(JSONObject response) {
                            // The list starts empty. If the response holds no usable array, an
                            // empty list is what reaches onSuccess.
                            List<RealmObject> myList = new ArrayList<>();
                            JSONArray receivedArray;
                            if (response != null) {

                                Log.e("Generic resp", response.toString());

                                String path = "";

                                // Each module returns its rows under its own key. For example,
                                // "Personnel" reads "PersonalList" and "Reconciliation" reads
                                // "ReconList". An unknown searchType leaves path as an empty
                                // string.
                                switch (searchType) {
                                    case "Work Request":
                                        path = "WorkRequestList";
                                        break;
                                    case "Work Order":
                                        path = "MWorkOrderList";
                                        break;
                                    case "Crew Work Order":
                                        path = "CrewWorkOrderList";
                                        break;
                                    case "Personnel":
                                        path = "PersonalList";
                                        break;
                                    case "Assets":
                                        path = "AssetList";
                                        break;
                                    case "Transfer":
                                        path = "TransferList";
                                        break;
                                    case "Reconciliation":
                                        path = "ReconList";
                                        break;
                                    case "Inventory":
                                        path = "SparePartList";
                                        break;
                                }

                                // If the module-specific key is missing or is not an array, the
                                // method falls back to a "Result" array. This covers replies that
                                // use a common wrapper key. If neither key is present,
                                // receivedArray stays null and nothing is added.
                                if (response.optJSONArray(path) != null)
                                    receivedArray = response.optJSONArray(path);
                                else
                                    receivedArray = response.optJSONArray("Result");

                                RealmObject mObj;
                                JSONObject obj;
                                if (receivedArray != null) {
                                    for (int i = 0; i < receivedArray.length(); i++) {
                                        // optJSONObject returns null for elements that are not
                                        // objects, so stray values in the array are skipped
                                        // instead of throwing.
                                        obj = receivedArray.optJSONObject(i);
                                        if (obj != null) {
                                            // The same searchType decides the entity class. "Work
                                            // Order" and "Crew Work Order" both map to WorkOrder,
                                            // and "Assets" maps to AssetSimpleDetails. A
                                            // searchType with no case here adds nothing, even when
                                            // rows are present.
                                            switch (searchType) {
                                                case "Work Request":
                                                    mObj = BaseEntity.getEntity(obj, new WorkRequest());
                                                    myList.add(mObj);
                                                    break;
                                                case "Work Order":
                                                    mObj = BaseEntity.getEntity(obj, new WorkOrder());
                                                    myList.add(mObj);
                                                    break;
                                                case "Crew Work Order":
                                                    mObj = BaseEntity.getEntity(obj, new WorkOrder());
                                                    myList.add(mObj);
                                                    break;
                                                case "Personnel":
                                                    mObj = BaseEntity.getEntity(obj, new Personnel());
                                                    myList.add(mObj);
                                                    break;
                                                case "Assets":
                                                    mObj = BaseEntity.getEntity(obj, new AssetSimpleDetails());
                                                    myList.add(mObj);
                                                    break;
                                                case "Transfer":
                                                    mObj = BaseEntity.getEntity(obj, new Transfer());
                                                    myList.add(mObj);
                                                    break;
                                                case "Reconciliation":
                                                    mObj = BaseEntity.getEntity(obj, new Reconciliation());
                                                    myList.add(mObj);
                                                    break;
                                                case "Inventory":
                                                    mObj = BaseEntity.getEntity(obj, new SparePart());
                                                    myList.add(mObj);
                                                    break;
                                            }
                                        }
                                    }
                                }
                            } else {
                                // A null response body is reported through onError with a fixed
                                // message.
                                if (listener != null)
                                    listener.onError("Error performing search");
                            }

                            if (listener != null) listener.onSuccess(myList);
                        }

                        @Override
                        public void onError(ANError anError) {
                            // Network and HTTP failures go through the shared error method, which
                            // turns DNS and connection failures into the localized no-internet
                            // text.
                            error(context, anError, listener);
                        }
                    });

        } catch (Exception e) {
            // Any exception raised while building the request is handed to onError with its
            // localized message and no request is sent. This includes a JSONException from put and
            // failures from the preference lookups.
            if (listener != null) listener.onError(e.getLocalizedMessage());
        }
    }

    /**
     * This is the entry point for the manager-side screens. personalId is passed down to every
     * handler, but only the crew work order search puts it into its filter.
     */
    public void searchManager(final Context context, final int companyId, final int userId
            , int personalId, final String searchQuery
            , String searchType, int page,
                              final OnServerResponseListener<List<RealmObject>> listener) {

        // Cancellation happens here rather than in the private methods, so those methods must only
        // be reached through this dispatcher or searchCrew. Otherwise an older response could
        // still arrive.
        AndroidNetworking.forceCancel("search");
        // Only seven search types are handled; "Crew Work Order" belongs to searchCrew. For any
        // other string, no request is sent and the listener is never called.
        switch (searchType) {
            case "Work Request":
                searchManagerWorkRequest(context, companyId, userId, personalId, searchQuery
                        , searchType, page, listener);
                break;
            case "Work Order":
                searchManagerWorkOrder(context, companyId, userId, personalId, searchQuery
                        , searchType, page, listener);
               break;
            case "Personnel":
                searchManagerPersonnels(context, companyId, userId, personalId, searchQuery
                        , searchType, page, listener);
                break;
            case "Assets":
                searchManagerAsset(context, companyId, userId, personalId, searchQuery
                        , searchType, page, listener);
                break;
            case "Transfer":
                searchManagerTransfer(context, companyId, userId, personalId, searchQuery
                        , searchType, page, listener);
                break;
            case "Reconciliation":
                searchManagerReconciliation(context, companyId, userId, personalId, searchQuery
                        , searchType, page, listener);
                break;
            case "Inventory":
                searchManagerSparePart(context, companyId, userId, personalId, searchQuery
                        , searchType, page, listener);
                break;
        }
    }

    /**
     * This is the entry point for crew users. It covers work orders, transfers and reconciliations
     * through crew-specific endpoints, which filter by the crew member or user.
     */
    public void searchCrew(final Context context, final int companyId, final int userId
            , int personalId, final String searchQuery
            , String searchType, int page,
                              final OnServerResponseListener<List<RealmObject>> listener) {

        AndroidNetworking.forceCancel("search");
        // Types other than these three fall through silently, leaving the listener uncalled.
        switch (searchType) {
            case "Work Order":
                searchCrewWorkOrder(context, companyId, userId, personalId, searchQuery
                        , searchType, page, listener);
                break;
            case "Transfer":
                searchCrewTransfer(context, companyId, userId, personalId, searchQuery
                        , searchType, page, listener);
                break;
            case "Reconciliation":
                searchCrewReconciliation(context, companyId, userId, personalId, searchQuery
                        , searchType, page, listener);
                break;

        }
    }

    /**
     * Builds two parallel filters from different column tag arrays. One is for the main work
     * request query, aliased WR. The other is for the query without assets, aliased R. Both are
     * posted with paging to the work request list endpoint.
     */
    private void searchManagerWorkRequest(final Context context, int companyId, final int userId, int personalId, final String searchQuery, String searchType, int page, final OnServerResponseListener<List<RealmObject>> listener) {
        String searchExpression = "";
        String searchExpressionWithoutAsset = "";
        // A blank or whitespace-only query leaves both expressions empty, so only the company
        // filter is sent.
        if (!searchQuery.trim().isEmpty()) {
            boolean isNumber = false;

            // Integer.parseInt decides between exact matching and substring matching. "120" and
            // "-7" count as numbers. "12.5", "12a" and values beyond the int range do not.
            try {
                Integer.parseInt(searchQuery);
                isNumber = true;
            } catch (Exception e) {
                isNumber = false;
            }


            String[] arr;
            // For text, every tag column gets a substring LIKE test with % wildcards on both
            // sides. A row matches if any column contains the query.
            if (!isNumber) {
                arr = context.getResources().getStringArray(R.array.search_work_request_string_tags);
                for (String anArr : arr) {
                    // Single quotes are doubled so the query stays inside the SQL string literal.
                    // For example, it's becomes it''s, giving (col LIKE '%it''s%').
                    searchExpression += "(" + anArr + " LIKE '%" + searchQuery.replace("'", "''") + "%') OR ";
                }
                arr = context.getResources().getStringArray(R.array.search_work_request_without_assets_string_tags);
                for (String anArr : arr) {
                    searchExpressionWithoutAsset += "(" + anArr + " LIKE '%" + searchQuery.replace("'", "''") + "%') OR ";
                }
            }
            // A numeric query replaces the LIKE tests with exact equality on the same columns. The
            // value is inserted unquoted, which is acceptable only because parseInt has confirmed
            // it is an integer. For example, "120" gives (col = 120) OR ….
            if (isNumber) {

                arr = context.getResources().getStringArray(R.array.search_work_request_string_tags);
                for (String anArr : arr)
                    searchExpression += "(" + anArr + " = " + searchQuery + ") OR ";

                arr = context.getResources().getStringArray(R.array.search_work_request_without_assets_string_tags);
                for (String anArr : arr)
                    searchExpressionWithoutAsset += "(" + anArr + " = " + searchQuery + ") OR ";
            }

            // The loops leave a trailing " OR ". Trimming and cutting at the last "OR" removes it.
            // With tags A and B and query x, "(A LIKE '%x%') OR (B LIKE '%x%') OR " becomes "(A
            // LIKE '%x%') OR (B LIKE '%x%')".
            if (searchExpression.trim().endsWith("OR"))
                searchExpression = searchExpression.trim().substring(0, searchExpression.trim().lastIndexOf("OR")).trim();
            if (searchExpressionWithoutAsset.trim().endsWith("OR"))
                searchExpressionWithoutAsset = searchExpressionWithoutAsset.trim().substring(0, searchExpressionWithoutAsset.trim().lastIndexOf("OR")).trim();

            // The OR group is parenthesised and prefixed with AND so it can be appended directly
            // after the company condition without changing operator precedence.
            searchExpression = "AND (" + searchExpression + ")";
            searchExpressionWithoutAsset = "AND (" + searchExpressionWithoutAsset + ")";
        }

        JSONObject params = new JSONObject();
        try {
            // The result is, for example, "(WR.CompanyId = 5) AND ((A LIKE '%x%') OR …)". With an
            // empty query, only "(WR.CompanyId = 5) " is sent, including the trailing space.
            params.put("SearchExpression", "(WR.CompanyId = " + companyId + ") " + searchExpression);
            // This key starts with a lowercase letter, unlike the other keys in the body, and its
            // company condition uses the alias R instead of WR.
            params.put("searchExpressionWithoutAsset", "(R.CompanyId = " + companyId + ") " + searchExpressionWithoutAsset);
            params.put("SortExpression", "RequestNo");
            params.put("SortDirection", "desc");
            params.put("StartIndex", page * PAGE_SIZE);
            params.put("PageSize", PAGE_SIZE);
            // A fixed timezone name is sent regardless of the device's own zone.
            params.put("Timezone", "Arabian Standard Time");
            params.put("UserId", userId);

            params.put("IsReport", false);

        } catch (Exception e) {
            // If a put fails, the stack trace is printed and the request still goes out with
            // whatever keys were already set.
            e.printStackTrace();
        }

        // The endpoint URL comes from WorkRequestController, so the list screen and this search
        // share the same server route.
        AndroidNetworking.post(WorkRequestController.getURLWorkRequestList(PreferencesMobileConfig.getInstance(context).getUrlPrefix()))
                .addJSONObjectBody(params)
                .setTag("search").build()
                .getAsString(new StringRequestListener() {
                     @Override
                     public void onResponse(String response) {
                         // If the body contains an HTML document before the JSON, everything up to
                         // and including the first closing html tag (7 characters) is removed and
                         // the rest is trimmed. For example, "<html>…</html> [{…}]" becomes
                         // "[{…}]".
                         if(response.contains("</html>"))
                             response = response.substring(response.indexOf("</html>") + 7).trim();

                         JSONArray myArray;
                         try {
                             // The method first tries a bare JSON array. If that fails, it tries
                             // an object and reads its "WorkRequestList" array. If the text is
                             // neither, myArray becomes null.
                             myArray = new JSONArray(response);
                         } catch (JSONException e) {
                             try {
                                 myArray = new JSONObject(response).optJSONArray("WorkRequestList");
                             } catch (JSONException err) {
                                 myArray = null;
                             }
                         }

                         List<RealmObject> myList = new ArrayList<>();
                         // A null array is reported as an error string. An empty array is still a
                         // success and yields an empty list.
                         if (myArray != null) {
                             for (int i = 0; i < myArray.length(); i++) {
                                 JSONObject obj = myArray.optJSONObject(i);
                                 if (obj != null) {
                                     // Each row object is converted through BaseEntity.getEntity
                                     // with a fresh WorkRequest instance, and the returned object
                                     // is added in server order.
                                     myList.add(BaseEntity.getEntity(obj, new WorkRequest()));
                                 }
                             }
                             sendResult(listener, myList);
                         } else
                             sendResult(listener, "Error searching work requests");
                     }

                     @Override
                     public void onError(ANError anError) {
                         // Connection errors become the localized no-internet message; other
                         // errors forward the server's error body.
                         error(context, anError, listener);
                     }
                 });
    }

    /**
     * Work order search for managers. It always filters by company under alias A, adds a substring
     * match across the work order tag columns, and posts the body to the work order list endpoint.
     */
    private void searchManagerWorkOrder(final Context context, int companyId, int userId, int personalId, final String searchQuery, String searchType, int page, final OnServerResponseListener<List<RealmObject>> listener) {

        // The company condition is always present, so an empty query still returns one company's
        // work orders, page by page.
        String searchExpression = "(A.CompanyId = " + companyId + ")";
        if (!searchQuery.trim().isEmpty()) {
            try {
                Integer.parseInt(searchQuery);
            } catch (Exception e) {
            }


            // Numeric and text queries are handled the same way here, using LIKE substring tests
            // only.
            String[] arr = context.getResources().getStringArray(R.array.search_work_order_string_tags);
            String likeExpression = "";
            for (String anArr : arr) {
                likeExpression += "(" + anArr + " LIKE '%" + searchQuery.replace("'", "''") + "%') OR ";
            }
            if (likeExpression.trim().endsWith("OR"))
                likeExpression = likeExpression.trim().substring(0, likeExpression.trim().lastIndexOf("OR")).trim();

            // This produces, for example, "(A.CompanyId = 5) AND ((T1 LIKE '%x%') OR (T2 LIKE
            // '%x%'))". The leading space keeps the two parts separated.
            searchExpression += " AND (" + likeExpression + ")";
        }


        JSONObject params = new JSONObject();
        try {
            params.put("UserId", userId);
            // org.json removes a key when put is given a null value, so the body carries no
            // PersonalId entry at all.
            params.put("PersonalId", null);
            params.put("SearchExpression", searchExpression);

            params.put("StartIndex", page * PAGE_SIZE);
            params.put("PageSize", PAGE_SIZE);
            params.put("SortDirection", "desc");
            // Results are ordered by WorkOrderId, descending, which puts the highest ids on the
            // first page.
            params.put("SortExpression", "WorkOrderId");

            String time_zone = "Arabian Standard Time";

            params.put("Timezone", time_zone);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The POST goes to the same route WorkOrderController uses for the regular list, with the
        // search expression in the body.
        AndroidNetworking.post(WorkOrderController.getURLWorkOrderList(PreferencesMobileConfig.getInstance(context).getUrlPrefix()))
                .addJSONObjectBody(params)
                .setTag("search").build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {

                        if(response.contains("</html>"))
                            response = response.substring(response.indexOf("</html>") + 7).trim();

                        JSONArray myArray;
                        try {
                            myArray = new JSONArray(response);
                        } catch (JSONException e) {
                            try {
                                // The fallback object key for this endpoint is "MWorkOrderList".
                                myArray = new JSONObject(response).optJSONArray("MWorkOrderList");
                            } catch (JSONException err) {
                                myArray = null;
                            }
                        }

                        List<RealmObject> myList = new ArrayList<>();
                        if (myArray != null) {
                            for (int i = 0; i < myArray.length(); i++) {
                                JSONObject obj = myArray.optJSONObject(i);
                                if (obj != null) {
                                    myList.add(BaseEntity.getEntity(obj, new WorkOrder()));
                                }
                            }
                            sendResult(listener, myList);
                        } else
                            sendResult(listener, "Error searching work orders");
                    }

                    @Override
                    public void onError(ANError anError) {
                        error(context, anError, listener);
                    }
                });
    }

    /**
     * Crew work order search. The filter is always tied to both the company and the crew member's
     * personalId, and any query text narrows it further through the crew tag columns.
     */
    private void searchCrewWorkOrder(final Context context, int companyId, int userId, int personalId, final String searchQuery, String searchType, int page, final OnServerResponseListener<List<RealmObject>> listener) {

        String searchExpression = "";
        if (!searchQuery.trim().isEmpty()) {
            try {
                Integer.parseInt(searchQuery);
            } catch (Exception e) {
            }


            // This method uses a separate tag array from the manager work order search, since its
            // columns belong to the crew query.
            String[] arr = context.getResources().getStringArray(R.array.search_crew_work_order_string_tags);
            for (String anArr : arr) {
                searchExpression += "(" + anArr + " LIKE '%" + searchQuery.replace("'", "''") + "%') OR ";
            }
            if (searchExpression.trim().endsWith("OR"))
                searchExpression = searchExpression.trim().substring(0, searchExpression.trim().lastIndexOf("OR")).trim();

            // A leading space is added here because this fragment is appended straight after the
            // closing parenthesis of the base condition.
            searchExpression = " AND (" + searchExpression + ")";
        }


        JSONObject params = new JSONObject();
        try {

            // With an empty query, the filter is just "(A.CompanyId = c AND WOSP.PERSONALID = p)".
            // Otherwise the AND group follows it, for example "(A.CompanyId = 5 AND
            // WOSP.PERSONALID = 9)  AND ((…))".
            params.put("SearchExpression", searchExpression.trim().isEmpty() ? "(A.CompanyId = " + companyId + " AND WOSP.PERSONALID = " + personalId + ")" : "(A.CompanyId = " + companyId + " AND WOSP.PERSONALID = " + personalId + ") " + searchExpression );
            params.put("SortExpression", "WorkOrderId");
            params.put("SortDirection", "desc");
            params.put("StartIndex", page * PAGE_SIZE);
            params.put("PageSize", PAGE_SIZE);
            // The userId argument is not used. The body sends 0, and the user restriction is
            // carried by PERSONALID in the expression.
            params.put("UserId", 0);



            String time_zone = "Arabian Standard Time";

            params.put("TimeZone", time_zone);

        } catch (Exception e) {
        }
        // The request goes to the crew-specific work order list route rather than the manager
        // route.
        AndroidNetworking.post(WorkOrderController.getURLCrewWorkOrderList(PreferencesMobileConfig.getInstance(context).getUrlPrefix()))
                .addJSONObjectBody(params)
                .setTag("search").build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {

                        if(response.contains("</html>"))
                            response = response.substring(response.indexOf("</html>") + 7).trim();

                        JSONArray myArray;
                        try {
                            myArray = new JSONArray(response);
                        } catch (JSONException e) {
                            try {
                                // Crew replies wrap their rows under "CrewWorkOrderList", and each
                                // row is still turned into a WorkOrder below.
                                myArray = new JSONObject(response).optJSONArray("CrewWorkOrderList");
                            } catch (JSONException err) {
                                myArray = null;
                            }
                        }

                        List<RealmObject> myList = new ArrayList<>();
                        if (myArray != null) {
                            for (int i = 0; i < myArray.length(); i++) {
                                JSONObject obj = myArray.optJSONObject(i);
                                if (obj != null) {
                                    myList.add(BaseEntity.getEntity(obj, new WorkOrder()));
                                }
                            }
                            sendResult(listener, myList);
                        } else
                            sendResult(listener, "Error searching work orders");
                    }

                    @Override
                    public void onError(ANError anError) {
                        error(context, anError, listener);
                    }
                });
    }

    /**
     * Personnel search. It builds the filter, then sends it inside the URL of a GET request
     * instead of a JSON body, with an optional supervisor id for scoping.
     */
    private void searchManagerPersonnels(final Context context, int companyId, int userId, int personalId, final String searchQuery, String searchType, int page, final OnServerResponseListener<List<RealmObject>> listener) {

        String searchExpression = "";
        if (!searchQuery.trim().isEmpty()) {
            boolean isNumber;

            try {
                Integer.parseInt(searchQuery);
                isNumber = true;
            } catch (Exception e) {
                isNumber = false;
            }


            // %25 is the URL-encoded percent sign. It is used because this expression is placed in
            // a GET URL, where a bare % would start an escape sequence.
            String[] arr = context.getResources().getStringArray(R.array.search_personnel_string_tags);
            for (String anArr : arr) {
                searchExpression += "(" + anArr + " LIKE '%25" + searchQuery.replace("'", "''") + "%25') OR ";
            }

            // A numeric query keeps the LIKE tests and also adds exact-match tests on the
            // personnel number columns. A row then matches by either text or id. For example, "42"
            // gives (… LIKE '%2542%25') OR … OR (col = 42).
            if (isNumber) {
                arr = context.getResources().getStringArray(R.array.search_personnel_number_tags);
                for (String anArr : arr)
                    searchExpression += "(" + anArr + " = " + searchQuery + ") OR ";
            }

            if (searchExpression.trim().endsWith("OR"))
                searchExpression = searchExpression.trim().substring(0, searchExpression.trim().lastIndexOf("OR")).trim();

            // There is no leading space here. The expression is trimmed before use and handed to
            // PersonnelController, which decides how it is joined to the company filter.
            searchExpression = "AND (" + searchExpression + ")";
        }
        String urlPersonnels;
        String superUserId = "";

        // The supervisor id is sent only when the SUPERVISOR_ADD preference is set and the role is
        // neither "crew-admin" nor "crew". In every other case an empty string goes into the URL.
        if (Preferences.getInstance(context).getBoolean("SUPERVISOR_ADD") &&
                !(Preferences.getInstance(context).getUserRole().toLowerCase().equalsIgnoreCase("crew-admin") ||
                        Preferences.getInstance(context).getUserRole().toLowerCase().equalsIgnoreCase("crew"))
        )
            superUserId = String.valueOf(userId);

        // companyId, the trimmed expression and superUserId are all passed to the URL builder. The
        // page number is not part of this request.
        urlPersonnels = PersonnelController.getURLPersonnelList(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), companyId, searchExpression.trim(), superUserId);

        Log.e("searchManagerPersonnels", urlPersonnels);
        AndroidNetworking.get(urlPersonnels)
                .setTag("search").build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        // The raw reply is logged, with an empty string substituted when it is
                        // null.
                        Log.e("searchManagerPersonnels", response == null ? "" : response);

                        if(response.contains("</html>"))
                            response = response.substring(response.indexOf("</html>") + 7).trim();

                        JSONArray myArray;
                        try {
                            myArray = new JSONArray(response);
                        } catch (JSONException e) {
                            try {
                                // Personnel replies use the key "PersonalList" when they come
                                // wrapped in an object.
                                myArray = new JSONObject(response).optJSONArray("PersonalList");
                            } catch (JSONException err) {
                                myArray = null;
                            }
                        }

                        List<RealmObject> myList = new ArrayList<>();
                        if (myArray != null) {
                            for (int i = 0; i < myArray.length(); i++) {
                                JSONObject obj = myArray.optJSONObject(i);
                                if (obj != null) {
                                    myList.add(BaseEntity.getEntity(obj, new Personnel()));
                                }
                            }
                            sendResult(listener, myList);
                        } else
                            sendResult(listener, "Error searching personnels");
                    }

                    @Override
                    public void onError(ANError anError) {
                        error(context, anError, listener);
                    }
                });
    }

    /**
     * Asset search. Like the work order search, it starts from a company condition under alias A,
     * adds LIKE tests across the asset tag columns, and posts a JSON body.
     */
    private void searchManagerAsset(final Context context, int companyId, int userId, int personalId, final String searchQuery, String searchType, int page, final OnServerResponseListener<List<RealmObject>> listener) {

        String searchExpression = "(A.CompanyId = " + companyId + ")";
        if (!searchQuery.trim().isEmpty()) {
            try {
                Integer.parseInt(searchQuery);
            } catch (Exception e) {
            }


            String[] arr = context.getResources().getStringArray(R.array.search_assets_string_tags);
            String likeExpression = "";
            for (String anArr : arr) {
                likeExpression += "(" + anArr + " LIKE '%" + searchQuery.replace("'", "''") + "%') OR ";
            }
            if (likeExpression.trim().endsWith("OR"))
                likeExpression = likeExpression.trim().substring(0, likeExpression.trim().lastIndexOf("OR")).trim();

            searchExpression += " AND (" + likeExpression + ")";
        }


        JSONObject params = new JSONObject();
        try {
            params.put("UserId", userId);
            // IsFilterApplied is false because only the free-text expression is sent and no grid
            // filters are set.
            params.put("IsFilterApplied", false);
            params.put("SearchExpression", searchExpression);

            params.put("StartIndex", page * PAGE_SIZE);
            params.put("PageSize", PAGE_SIZE);
            // The sort fields are sent empty, so the server's default order applies.
            params.put("SortDirection", "");
            params.put("SortExpression", "");

            String time_zone = "Arabian Standard Time";

            params.put("Timezone", time_zone);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The asset grid route is formatted inline here rather than taken from another
        // controller's URL helper.
        AndroidNetworking.post(String.format("%sAsset/GetAssetGridList", PreferencesMobileConfig.getInstance(context).getUrlPrefix()))
                .addJSONObjectBody(params)
                .setTag("search").build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {

                        if(response.contains("</html>"))
                            response = response.substring(response.indexOf("</html>") + 7).trim();

                        JSONArray myArray;
                        try {
                            myArray = new JSONArray(response);
                        } catch (JSONException e) {
                            try {
                                // Asset rows sit under "AssetList" and become AssetSimpleDetails,
                                // the lighter asset entity, rather than a full asset record.
                                myArray = new JSONObject(response).optJSONArray("AssetList");
                            } catch (JSONException err) {
                                myArray = null;
                            }
                        }

                        List<RealmObject> myList = new ArrayList<>();
                        if (myArray != null) {
                            for (int i = 0; i < myArray.length(); i++) {
                                JSONObject obj = myArray.optJSONObject(i);
                                if (obj != null) {
                                    myList.add(BaseEntity.getEntity(obj, new AssetSimpleDetails()));
                                }
                            }
                            sendResult(listener, myList);
                        } else
                            sendResult(listener, "Error searching assets");
                    }

                    @Override
                    public void onError(ANError anError) {
                        error(context, anError, listener);
                    }
                });
    }

    /**
     * Transfer search for managers. It builds a LIKE expression with URL-encoded wildcards and
     * sends it in a GET URL together with the company and row offset.
     */
    private void searchManagerTransfer(final Context context, int companyId, int userId, int personalId, final String searchQuery, String searchType, int page, final OnServerResponseListener<List<RealmObject>> listener) {

        String searchExpression = "";
        if (!searchQuery.trim().isEmpty()) {
            try {
                Integer.parseInt(searchQuery);
            } catch (Exception e) {
            }


            String[] arr = context.getResources().getStringArray(R.array.search_transfer_string_tags);
            for (String anArr : arr) {
                // Because this expression travels in a URL, the wildcards are written as %25, as
                // in the personnel search. There is no numeric exact-match branch for transfers.
                searchExpression += "(" + anArr + " LIKE '%25" + searchQuery.replace("'", "''") + "%25') OR ";
            }

            if (searchExpression.trim().endsWith("OR"))
                searchExpression = searchExpression.trim().substring(0, searchExpression.trim().lastIndexOf("OR")).trim();

            searchExpression = "AND (" + searchExpression + ")";
        }

        // TransferController builds the URL from the prefix, companyId, the row offset (page ×
        // PAGE_SIZE) and the trimmed expression, which is empty when the query is blank.
        AndroidNetworking.get(TransferController.getURLTransferList(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), companyId, page * PAGE_SIZE, searchExpression.trim()))
                .setTag("search").build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {

                        if(response.contains("</html>"))
                            response = response.substring(response.indexOf("</html>") + 7).trim();

                        JSONArray myArray;
                        try {
                            myArray = new JSONArray(response);
                        } catch (JSONException e) {
                            try {
                                // Both transfer searches read the wrapped array from
                                // "TransferList".
                                myArray = new JSONObject(response).optJSONArray("TransferList");
                            } catch (JSONException err) {
                                myArray = null;
                            }
                        }

                        List<RealmObject> myList = new ArrayList<>();
                        if (myArray != null) {
                            for (int i = 0; i < myArray.length(); i++) {
                                JSONObject obj = myArray.optJSONObject(i);
                                if (obj != null) {
                                    myList.add(BaseEntity.getEntity(obj, new Transfer()));
                                }
                            }
                            sendResult(listener, myList);
                        } else
                            sendResult(listener, "Error searching transfers");
                    }

                    @Override
                    public void onError(ANError anError) {
                        error(context, anError, listener);
                    }
                });
    }

    /**
     * Crew transfer search. It builds the same filter as the manager version from the same tag
     * array and differs only in the endpoint.
     */
    private void searchCrewTransfer(final Context context, int companyId, int userId, int personalId, final String searchQuery, String searchType, int page, final OnServerResponseListener<List<RealmObject>> listener) {

        String searchExpression = "";
        if (!searchQuery.trim().isEmpty()) {
            try {
                Integer.parseInt(searchQuery);
            } catch (Exception e) {
            }


            String[] arr = context.getResources().getStringArray(R.array.search_transfer_string_tags);
            for (String anArr : arr) {
                searchExpression += "(" + anArr + " LIKE '%25" + searchQuery.replace("'", "''") + "%25') OR ";
            }

            if (searchExpression.trim().endsWith("OR"))
                searchExpression = searchExpression.trim().substring(0, searchExpression.trim().lastIndexOf("OR")).trim();

            searchExpression = "AND (" + searchExpression + ")";
        }


        // The crew URL also carries userId, which lets the server restrict transfers to that user.
        AndroidNetworking.get(TransferController.getURLCrewTransferList(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), companyId, userId, page * PAGE_SIZE, searchExpression.trim()))
                .setTag("search").build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {

                        if(response.contains("</html>"))
                            response = response.substring(response.indexOf("</html>") + 7).trim();

                        JSONArray myArray;
                        try {
                            myArray = new JSONArray(response);
                        } catch (JSONException e) {
                            try {
                                // The fallback key is the same as in the manager transfer search,
                                // because both endpoints return the same reply shape.
                                myArray = new JSONObject(response).optJSONArray("TransferList");
                            } catch (JSONException err) {
                                myArray = null;
                            }
                        }

                        List<RealmObject> myList = new ArrayList<>();
                        if (myArray != null) {
                            for (int i = 0; i < myArray.length(); i++) {
                                JSONObject obj = myArray.optJSONObject(i);
                                if (obj != null) {
                                    myList.add(BaseEntity.getEntity(obj, new Transfer()));
                                }
                            }
                            sendResult(listener, myList);
                        } else
                            sendResult(listener, "Error searching transfers");
                    }

                    @Override
                    public void onError(ANError anError) {
                        error(context, anError, listener);
                    }
                });
    }

    /**
     * Reconciliation search for managers. It applies a LIKE-only filter over the reconciliation
     * tag columns and sends a GET request with the company and row offset.
     */
    private void searchManagerReconciliation(final Context context, int companyId, int userId, int personalId, final String searchQuery, String searchType, int page, final OnServerResponseListener<List<RealmObject>> listener) {

        String searchExpression = "";
        if (!searchQuery.trim().isEmpty()) {
            try {
                Integer.parseInt(searchQuery);
            } catch (Exception e) {
            }


            String[] arr = context.getResources().getStringArray(R.array.search_reconciliation_string_tags);
            for (String anArr : arr) {
                // The wildcards are URL-encoded as %25 because the expression becomes part of the
                // request URL.
                searchExpression += "(" + anArr + " LIKE '%25" + searchQuery.replace("'", "''") + "%25') OR ";
            }

            if (searchExpression.trim().endsWith("OR"))
                searchExpression = searchExpression.trim().substring(0, searchExpression.trim().lastIndexOf("OR")).trim();

            searchExpression = "AND (" + searchExpression + ")";
        }

        // ReconciliationController builds the URL in the same argument order as the transfer
        // helper: prefix, company, offset, expression.
        AndroidNetworking.get(ReconciliationController.getURLReconciliationList(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), companyId, page * PAGE_SIZE, searchExpression.trim()))
                .setTag("search").build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {

                        if(response.contains("</html>"))
                            response = response.substring(response.indexOf("</html>") + 7).trim();

                        JSONArray myArray;
                        try {

                            myArray = new JSONArray(response);

                        } catch (JSONException e) {
                            try {
                                // Reconciliation replies use the short key "ReconList".
                                myArray = new JSONObject(response).optJSONArray("ReconList");
                            } catch (JSONException err) {

                                myArray = null;
                            }
                        }

                        List<RealmObject> myList = new ArrayList<>();
                        if (myArray != null) {
                            for (int i = 0; i < myArray.length(); i++) {
                                JSONObject obj = myArray.optJSONObject(i);
                                if (obj != null) {
                                    myList.add(BaseEntity.getEntity(obj, new Reconciliation()));
                                }
                            }
                            sendResult(listener, myList);
                        } else
                            sendResult(listener, "Error searching reconciliations");
                    }

                    @Override
                    public void onError(ANError anError) {
                        error(context, anError, listener);
                    }
                });
    }

    /**
     * Crew reconciliation search. It builds the same expression as the manager version and uses an
     * endpoint that also takes userId.
     */
    private void searchCrewReconciliation(final Context context, int companyId, int userId, int personalId, final String searchQuery, String searchType, int page, final OnServerResponseListener<List<RealmObject>> listener) {

        String searchExpression = "";
        if (!searchQuery.trim().isEmpty()) {
            try {
                Integer.parseInt(searchQuery);
            } catch (Exception e) {
            }


            String[] arr = context.getResources().getStringArray(R.array.search_reconciliation_string_tags);
            for (String anArr : arr) {
                searchExpression += "(" + anArr + " LIKE '%25" + searchQuery.replace("'", "''") + "%25') OR ";
            }

            if (searchExpression.trim().endsWith("OR"))
                searchExpression = searchExpression.trim().substring(0, searchExpression.trim().lastIndexOf("OR")).trim();

            searchExpression = "AND (" + searchExpression + ")";
        }

        // The crew reconciliation URL places userId between companyId and the row offset.
        AndroidNetworking.get(ReconciliationController.getURLCrewReconciliationList(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), companyId, userId, page * PAGE_SIZE, searchExpression.trim()))
                .setTag("search").build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {

                        if(response.contains("</html>"))
                            response = response.substring(response.indexOf("</html>") + 7).trim();

                        JSONArray myArray;
                        try {
                            myArray = new JSONArray(response);
                        } catch (JSONException e) {
                            try {
                                myArray = new JSONObject(response).optJSONArray("ReconList");
                            } catch (JSONException err) {
                                myArray = null;
                            }
                        }

                        List<RealmObject> myList = new ArrayList<>();
                        if (myArray != null) {
                            for (int i = 0; i < myArray.length(); i++) {
                                JSONObject obj = myArray.optJSONObject(i);
                                if (obj != null) {
                                    myList.add(BaseEntity.getEntity(obj, new Reconciliation()));
                                }
                            }
                            sendResult(listener, myList);
                        } else
                            sendResult(listener, "Error searching reconciliations");
                    }

                    @Override
                    public void onError(ANError anError) {
                        error(context, anError, listener);
                    }
                });
    }

    /**
     * Spare part (inventory) search. It combines LIKE tests on text columns with exact tests on
     * numeric columns when the query is an integer, and sends everything in a GET URL.
     */
    private void searchManagerSparePart(final Context context, int companyId, int userId, int personalId, final String searchQuery, String searchType, int page, final OnServerResponseListener<List<RealmObject>> listener) {

        String searchExpression = "";
        if (!searchQuery.trim().isEmpty()) {
            boolean isNumber;

            try {
                Integer.parseInt(searchQuery);
                isNumber = true;
            } catch (Exception e) {
                isNumber = false;
            }


            // All inventory text columns get a URL-encoded %25 substring test, whether or not the
            // query is numeric.
            String[] arr = context.getResources().getStringArray(R.array.search_inventory_string_tags);
            for (String anArr : arr) {
                searchExpression += "(" + anArr + " LIKE '%25" + searchQuery.replace("'", "''") + "%25') OR ";
            }

            // A numeric query also adds exact comparisons on the inventory number columns, so a
            // part can be found by its numeric id as well as by text.
            if (isNumber) {
                arr = context.getResources().getStringArray(R.array.search_inventory_number_tags);
                for (String anArr : arr)
                    searchExpression += "(" + anArr + " = " + searchQuery + ") OR ";
            }

            if (searchExpression.trim().endsWith("OR"))
                searchExpression = searchExpression.trim().substring(0, searchExpression.trim().lastIndexOf("OR")).trim();

            searchExpression = "AND (" + searchExpression + ")";
        }

        // The URL helper receives 0, the row offset, PAGE_SIZE, the company and the trimmed
        // expression. Unlike the other GET searches, this one passes the page size explicitly.
        AndroidNetworking.get(InventoryController.getURLSpareParts(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), 0, page * PAGE_SIZE, PAGE_SIZE, companyId, searchExpression.trim()))
                .setTag("search").build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        if(response.contains("</html>"))
                            response = response.substring(response.indexOf("</html>") + 7).trim();

                        JSONArray myArray;
                        try {
                            myArray = new JSONArray(response);
                        } catch (JSONException e) {
                            try {
                                // Wrapped replies list parts under "SparePartList", and each row
                                // becomes a SparePart entity.
                                myArray = new JSONObject(response).optJSONArray("SparePartList");
                            } catch (JSONException err) {
                                myArray = null;
                            }
                        }

                        List<RealmObject> myList = new ArrayList<>();
                        if (myArray != null) {
                            for (int i = 0; i < myArray.length(); i++) {
                                JSONObject obj = myArray.optJSONObject(i);
                                if (obj != null) {
                                    myList.add(BaseEntity.getEntity(obj, new SparePart()));
                                }
                            }
                            sendResult(listener, myList);
                        } else
                            sendResult(listener, "Error searching spare parts");
                    }

                    @Override
                    public void onError(ANError anError) {
                        error(context, anError, listener);
                    }
                });
    }

    /**
     * This is the shared failure path for every request in this class. It picks a user-facing
     * message from the ANError and passes it to sendResult.
     */
    private void error(Context context, ANError anError, final OnServerResponseListener listener) {
        // The detail text is lowercased before matching, so "UnableToResolveHost"-style casing
        // still matches. A DNS failure or connection error shows the localized no_internet string.
        // Any other error passes the raw server error body through unchanged.
        if (anError.getErrorDetail().toLowerCase().contains("unable to resolve host") || anError.getErrorDetail().toLowerCase().contains("connectionerror"))
            sendResult(listener, context.getString(R.string.no_internet));
        else
            sendResult(listener, anError.getErrorBody());
    }
}
