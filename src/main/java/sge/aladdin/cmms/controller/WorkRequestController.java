/*
 * Sends work-request calls to the server whose URL prefix comes from PreferencesMobileConfig,
 * using AndroidNetworking, and reports each outcome asynchronously to an OnServerResponseListener.
 * The private helpers fill the URL templates held in the fields, and the public calls build a URL
 * or JSON body, send it, and parse the reply into WorkRequest, WorkHistory or WorkRequestDetail
 * entities through BaseEntity. History, details and the unfiltered list calls save the parsed
 * entities through the DatabaseManager write manager and report only after that save finishes. The
 * two filtered list calls hand the entity list straight to the listener. Create, update and cancel
 * share one endpoint and one body layout, differing only in a few fields.
 */
package sge.aladdin.cmms.controller;

import android.content.Context;
import android.util.Log;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.androidnetworking.interfaces.StringRequestListener;

import io.realm.RealmObject;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sge.aladdin.cmms.R;
import sge.aladdin.cmms.constants.Constants;
import sge.aladdin.cmms.database.entity.BaseEntity;
import sge.aladdin.cmms.database.entity.realm.AssetTransferDetails;
import sge.aladdin.cmms.database.entity.realm.Attachment;
import sge.aladdin.cmms.database.entity.realm.User;
import sge.aladdin.cmms.database.entity.realm.WorkHistory;
import sge.aladdin.cmms.database.entity.realm.WorkRequest;
import sge.aladdin.cmms.database.entity.realm.WorkRequestDetail;
import sge.aladdin.cmms.database.manager.DatabaseManager;
import sge.aladdin.cmms.utils.FileUtils;
import sge.aladdin.cmms.utils.PreferencesMobileConfig;

/**
 * This class to link between the DAO and Restful APIs server, cloud.
 */
public class WorkRequestController extends APIController {
    /**
     * Filled by getURLWorkRequestDetails with the URL prefix and the request id; prefix "<prefix>"
     * and id 15 give "<prefix>WorkOrder/GetWorkRequestDetails/15".
     */
    private final String URL_WORK_REQUEST_DETAILS = "%sWorkOrder/GetWorkRequestDetails/%s";
    /**
     * The single endpoint used by postCreateWorkRequest, postUpdateWorkRequest and
     * postCancelWorkRequest; the server tells them apart only by the body they send.
     */
    private final String URL_CREATE_UPDATE_WORK_REQUEST = "%sWorkOrder/UpdateWorkRequest";
    /**
     * Placeholders are filled in the order prefix, companyId, userId, startIndex, pageSize,
     * companyId, so the company id appears twice: company 5, user 12, first page of 20 gives
     * "<prefix>WorkOrder/GetMiniWorkRequestListByUser/5/12/0/20/CompanyId=5".
     */
    private final String URL_GET_WORK_REQUEST_LIST_BY_PAGE = "%sWorkOrder/GetMiniWorkRequestListByUser/%s/%s/%s/%s/CompanyId=%s";
    /**
     * Same path as the GET template but without path parameters; getFilteredWorkRequestListByPage
     * sends paging and filter in the JSON body instead.
     */
    private final String URL_POST_WORK_REQUEST_LIST_BY_PAGE = "%sWorkOrder/GetMiniWorkRequestListByUser";
    /**
     * Filled as prefix, request id, company id, user id; getURLWorkRequestHistory passes its
     * arguments in exactly that order.
     */
    private final String URL_WORK_REQUEST_HISTORY = "%sWorkOrder/GetWorkRequestHistoryDetailsByID/%s/%s/%s";
    private final String URL_SAVE_WR_CONTRACT = "%sWorkOrder/SaveWorkRequestContract";


    private static final String URL_WORK_REQUEST = "%sMWorkOrder/GetWorkRequestList/%s/%s/%s/%s/%s/%s/%s/%s"; // https://<url>/MWorkOrder/
    /**
     * Generate work request list URL.
     *
     * @param domain for organization instance
     * @return URL as string
     */
    public static String getURLWorkRequestList(String domain) {
        // No separator is added between the domain and the path, so the domain must already end
        // with one, as the prefix from PreferencesMobileConfig does for every other URL in this
        // class.
        return String.format("%sWorkOrder/GetWorkRequestList",domain);
    }

    private String getURLWorkRequestDetails(String domain, int wrId) {
        // The int id is formatted through %s, which writes it as plain decimal text.
        return String.format(URL_WORK_REQUEST_DETAILS, domain, wrId);
    }

    private String postURLCreateUpdateWorkRequest(String domain) {
        return String.format(URL_CREATE_UPDATE_WORK_REQUEST, domain);
    }

    private String getURLWorkRequestListByPage(String domain, int companyId, int userId, int startIndex, int pageSize) {
        // companyId is passed twice because the template has two company slots, one in the path
        // and one in the trailing CompanyId= segment.
        return String.format(URL_GET_WORK_REQUEST_LIST_BY_PAGE, domain, companyId, userId, startIndex, pageSize, companyId);
    }

    private String post_URLWorkRequestListByPage(String domain) {
        return String.format(URL_POST_WORK_REQUEST_LIST_BY_PAGE, domain);
    }

    private String getURLWorkRequestHistory(String domain, int wrid, int companyId, int userId) {
        return String.format(URL_WORK_REQUEST_HISTORY, domain,wrid, companyId, userId);
    }

    /**
     * Fetches the history rows of one request, turns each object in the "result" array into a
     * WorkHistory and saves them all; the listener receives the save outcome as a Boolean, not the
     * number of rows fetched.
     */
    public void getWorkRequestHistory(final Context context, int companyId, int wrId, int userId, final OnServerResponseListener<Boolean> listener) {
        Log.e("WORK REQUEST HISTORY", getURLWorkRequestHistory(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), wrId, companyId, userId));
        AndroidNetworking.get(getURLWorkRequestHistory(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), wrId, companyId, userId))
                .setTag("getWorkRequestHistory")
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Missing "result" arrays and non-object entries are skipped, so an empty
                        // list can still reach saveData and be reported with whatever flag the
                        // save returns.
                        List<RealmObject> workRequestHistories = new ArrayList<>();
                        JSONArray jsonArray = response.optJSONArray("result");
                        if (jsonArray != null) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject json = jsonArray.optJSONObject(i);
                                if (json != null) {
                                    workRequestHistories.add(BaseEntity.getEntity(json, new WorkHistory()));
                                }
                            }
                        }
                        // The listener is only notified from inside the save callback, so by the
                        // time the caller hears back the rows are already written.
                        DatabaseManager.getInstance(context).getWriteManager().saveData(workRequestHistories, new DatabaseManager.DatabaseListener() {
                            @Override
                            public void success(boolean isSuccess) {
                                sendResult(listener, isSuccess);
                            }
                        });
                    }

                    @Override
                    public void onError(ANError anError) {
                        // Every failure, whatever its detail, is reported as the localized
                        // no-internet text; the other calls in this class look at the error detail
                        // first.
                        sendResult(listener, context.getString(R.string.no_internet));
                    }
                });
    }

    /**
     *
     * @param context The Context.
     * @param userId The userId of the logged in user.
     * @param companyId current company Id to fetch request according to it.
     * @param searchExpression expression to filter the work request list.
     * @param pageNo page number to get the list.
     * @param listener OnServerResponseListener to notify the caller with the response.
     */
    public void getFilteredWorkRequestListByPage(final Context context, int userId, int companyId, String searchExpression, final int pageNo, final OnServerResponseListener<List<WorkRequest>> listener) {
        // CREATING JSON BODY
        JSONObject body = new JSONObject();
        // The company filter is prepended and the caller's expression appended after a space, so
        // companyId 5 with "AND StatusId = 1" yields "(CompanyId = 5) AND StatusId = 1"; the
        // caller supplies its own joining operator.
        try {
            body.put("SearchExpression", "(CompanyId = " + companyId + ") " + searchExpression);
            // StartIndex is a row offset with pages counted from zero: if PAGE_SIZE were 20, page
            // 0 starts at 0 and page 3 at 60.
            body.put("StartIndex", pageNo * PAGE_SIZE);
            body.put("PageSize", PAGE_SIZE);
            body.put("UserId", userId);
            body.put("CompanyId", companyId);
        } catch (Exception e) {
            // A failed put is only printed; the request is still sent with whatever keys were
            // already set.
            e.printStackTrace();
        }

        // Logs the URL together with the full body, so the search expression and user id appear in
        // the log.
        Log.e("WORK REQUEST LIST PAGE", post_URLWorkRequestListByPage(PreferencesMobileConfig.getInstance(context).getUrlPrefix()) + " " + body.toString());

        AndroidNetworking.post(post_URLWorkRequestListByPage(PreferencesMobileConfig.getInstance(context).getUrlPrefix()))
                .addJSONObjectBody(body)
                .setTag("search")
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        // The reply may carry an HTML block before the JSON; everything up to and
                        // including the first "</html>" (7 characters) is cut off, so
                        // "<html>...</html> [{...}]" becomes "[{...}]".
                        if (response.contains("</html>")) {
                            response = response.substring(response.indexOf("</html>") + 7).trim();
                        }
                        JSONArray jsonArray;
                        // Two reply shapes are accepted: a bare JSON array, or an object whose
                        // "result" key holds the array; text that is neither leaves jsonArray null
                        // and the listener gets an empty list.
                        try {
                            jsonArray = new JSONArray(response);
                        } catch (JSONException e) {
                            try {
                                JSONObject resJson = new JSONObject(response);
                                jsonArray = resJson.optJSONArray("result");
                            } catch (JSONException ee) {
                                jsonArray = null;
                            }
                        }

                        List<WorkRequest> workRequests = new ArrayList<>();
                        if (jsonArray != null) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject json = jsonArray.optJSONObject(i);
                                if (json != null) {
                                    // Each object is mapped onto a fresh WorkRequest through
                                    // BaseEntity.getEntity; entries that are not objects are
                                    // skipped.
                                    workRequests.add(BaseEntity.getEntity(json, new WorkRequest()));
                                }
                            }
                        }
                        // Filtered results are not cached; the parsed list, possibly empty, goes
                        // straight to the listener, and nothing is sent when no listener was
                        // given.
                        if (listener != null)
                            listener.onSuccess(workRequests);
                    }

                    @Override
                    public void onError(ANError anError) {
                        // The raw error body is forwarded as-is, with no check for a missing
                        // connection.
                        sendResult(listener, anError.getErrorBody());
                    }
                });
    }

    /**
     * Pages through the user's work requests by GET, with paging in the URL path, using
     * Constants.WORK_REQUEST_LIST_PAGE_SIZE rather than the inherited PAGE_SIZE, and caches the
     * results in the database.
     */
    public void getWorkRequestListByPage(final Context context, int userId, int companyId, final int pageNo, final OnServerResponseListener<Boolean> listener) {
        int pageSize = Constants.WORK_REQUEST_LIST_PAGE_SIZE;
        // Row offset for the requested page; with a page size of 20, pageNo 2 asks the server for
        // rows from index 40.
        int startIndex = pageNo * pageSize;
        Log.e("WORK REQUEST LIST PAGE", getURLWorkRequestListByPage(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), companyId, userId, startIndex, pageSize));
        AndroidNetworking.get(getURLWorkRequestListByPage(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), companyId, userId, startIndex, pageSize))
                .setTag("getWorkRequestListByPage")
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        List<RealmObject> workRequests = new ArrayList<>();
                        JSONArray jsonArray = response.optJSONArray("result");
                        if (jsonArray != null) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject json = jsonArray.optJSONObject(i);
                                if (json != null) {
                                    // Parsed with BaseEntity.getEntityCrewOrSupervisor, unlike the
                                    // other list calls, which use getEntity.
                                    workRequests.add(BaseEntity.getEntityCrewOrSupervisor(json, new WorkRequest()));
                                }
                            }
                        }
                        // HANDLING CACHE
                        if (pageNo == 0) {
                            // Loading page zero clears the cached list first, so a refresh from
                            // the top replaces the cache while later pages are appended to it.
                            DatabaseManager.getInstance(context).getWriteManager().deleteWorkRequestListCache();
                        }
                        DatabaseManager.getInstance(context).getWriteManager().saveData(workRequests, new DatabaseManager.DatabaseListener() {
                            @Override
                            public void success(boolean isSuccess) {
                                // The listener learns whether this page held any rows, which a
                                // caller can use to stop paging; the save's own success flag is
                                // not consulted.
                                sendResult(listener, workRequests.size() > 0);
                            }
                        });
                    }

                    @Override
                    public void onError(ANError anError) {
                        // The detail is lower-cased before matching, so either phrase in any case
                        // is reported as the no-internet text, and any other failure forwards the
                        // server's error body.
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
     * Posts a full list query for the company's requests, sorted by WorkRequestId in descending
     * order so the highest ids come first, and caches the parsed results the same way the paged
     * GET does.
     */
    public void getWorkRequestList(final Context context, int userId, int companyId, final int pageNo, final OnServerResponseListener<Boolean> listener) {

        // CREATING JSON BODY
        JSONObject body = new JSONObject();
        try {
            // The server receives the company filter twice: with the WR. alias in SearchExpression
            // and with the R. alias in searchExpressionWithoutAsset.
            body.put("SearchExpression", "(WR.CompanyId = " + companyId + ")");
            body.put("searchExpressionWithoutAsset", "(R.CompanyId = " + companyId + ")");
            body.put("SortExpression", "WorkRequestId");
            body.put("SortDirection", "desc");
            body.put("StartIndex", pageNo * PAGE_SIZE);
            body.put("PageSize", PAGE_SIZE);
            // The same fixed timezone name is sent with every request, whatever the device's own
            // timezone.
            body.put("Timezone", "Arabian Standard Time");
            body.put("UserId", userId);
            body.put("IsReport", false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.e("getWorkRequestList",PreferencesMobileConfig.getInstance(context).getUrlPrefix() + "WorkOrder/GetWorkRequestList");
        Log.e("getWorkRequestList","Req: " + body.toString());

        AndroidNetworking.post(PreferencesMobileConfig.getInstance(context).getUrlPrefix() + "WorkOrder/GetWorkRequestList")
                .addJSONObjectBody(body)
                .setTag("search")
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("getWorkRequestList", "Res: " + response);
                        // Same HTML stripping as in the paged filter call: the text after the
                        // first "</html>" is kept.
                        if (response.contains("</html>")) {
                            response = response.substring(response.indexOf("</html>") + 7).trim();
                        }
                        JSONArray jsonArray;
                        try {
                           jsonArray = new JSONArray(response);
                        } catch (JSONException e) {

                            JSONObject res = null;
                            try {
                                res = new JSONObject(response);
                                // In this endpoint's object-shaped reply the array sits under
                                // "WorkRequestList", not under "result" as in the paged calls.
                                jsonArray =  res.optJSONArray("WorkRequestList");
                            } catch (JSONException ee) {
                                jsonArray = null;
                            }
                        }
                        List<RealmObject> workRequests = new ArrayList<>();
                        if (jsonArray != null) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject json = jsonArray.optJSONObject(i);
                                if (json != null) {
                                    workRequests.add(BaseEntity.getEntity(json, new WorkRequest()));
                                }
                            }
                        }
                        // HANDLING CACHE
                        if (pageNo == 0) {
                            // Page zero replaces the cached list; other pages add to it.
                            DatabaseManager.getInstance(context).getWriteManager().deleteWorkRequestListCache();
                        }
                        DatabaseManager.getInstance(context).getWriteManager().saveData(workRequests, new DatabaseManager.DatabaseListener() {
                            @Override
                            public void success(boolean isSuccess) {
                                // Reports whether any rows arrived on this page, so an empty page
                                // tells the caller the list is exhausted.
                                sendResult(listener, workRequests.size() > 0);
                            }
                        });
                    }

                    @Override
                    public void onError(ANError anError) {
                        sendResult(listener, anError.getErrorBody());
                    }
                });
    }

    /**
     * Posts the same list query as getWorkRequestList with a caller-supplied filter appended, and
     * returns the parsed list to the listener without touching the cache.
     */
    public void getFilteredWorkRequestList(final Context context, int userId, int companyId, String searchExpression, final int pageNo, final OnServerResponseListener<List<WorkRequest>> listener) {

        // CREATING JSON BODY
        JSONObject body = new JSONObject();
        try {
            body.put("SearchExpression", "(WR.CompanyId = " + companyId + ") " + searchExpression);
            // The caller's filter is rewritten for the second alias set: "WR." becomes "R.",
            // "WorkRequestType.WorkRequestType" becomes "R.WorkRequestType" and "WO." becomes
            // "R.", so "AND WR.StatusId = 1 AND WO.Type = 2" turns into "AND R.StatusId = 1 AND
            // R.Type = 2".
            body.put("searchExpressionWithoutAsset", "(R.CompanyId = " + companyId + ") "
                    + searchExpression
                    .replace("WR.", "R.").replace("WorkRequestType.WorkRequestType", "R.WorkRequestType").replace("WO.", "R."));
            body.put("SortExpression", "WorkRequestId");
            body.put("SortDirection", "desc");
            body.put("StartIndex", pageNo * PAGE_SIZE);
            body.put("PageSize", PAGE_SIZE);
            body.put("Timezone", "Arabian Standard Time");
            body.put("UserId", userId);
            body.put("IsReport", false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.e("W/R LIST", PreferencesMobileConfig.getInstance(context).getUrlPrefix() + "WorkOrder/GetWorkRequestList" + body.toString());

        AndroidNetworking.post(PreferencesMobileConfig.getInstance(context).getUrlPrefix() + "WorkOrder/GetWorkRequestList")
                .addJSONObjectBody(body)
                .setTag("search")
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {

                        if (response.contains("</html>")) {
                            response = response.substring(response.indexOf("</html>") + 7).trim();
                        }
                        JSONArray jsonArray;
                        try {
                            jsonArray = new JSONArray(response);
                        } catch (JSONException e) {

                            JSONObject res = null;
                            try {
                                res = new JSONObject(response);
                                // Object-shaped replies are read from the "WorkRequestList" key,
                                // as in getWorkRequestList.
                                jsonArray =  res.optJSONArray("WorkRequestList");
                            } catch (JSONException ee) {
                                jsonArray = null;
                            }
                        }

                        List<WorkRequest> workRequests = new ArrayList<>();
                        if (jsonArray != null) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject json = jsonArray.optJSONObject(i);
                                if (json != null) {
                                    workRequests.add(BaseEntity.getEntity(json, new WorkRequest()));
                                }
                            }
                        }
                        // Unlike getWorkRequestList, nothing is saved, so the cached list is left
                        // as it was.
                        if (listener != null)
                            listener.onSuccess(workRequests);
                    }

                    @Override
                    public void onError(ANError anError) {
                        sendResult(listener, anError.getErrorBody());
                    }
                });
    }

    /**
     * Fetches one request's full details by id and saves them as a WorkRequestDetail; the listener
     * receives the save outcome.
     */
    public void getWorkRequestDetails(final Context context, int wrId, final OnServerResponseListener<Boolean> listener) {
        Log.e("W/R DETAILS", getURLWorkRequestDetails(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), wrId));
        AndroidNetworking.get(getURLWorkRequestDetails(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), wrId))
                .setTag("getWorkRequestDetails")
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.e("W/R DETAILS", response == null ? "" : response.toString());
                        WorkRequestDetail workRequestDetail = new WorkRequestDetail();
                        // With a null reply an empty WorkRequestDetail is still saved, so the
                        // listener hears whatever the save reports rather than a parse failure.
                        workRequestDetail = response != null ? BaseEntity.getEntity(response, workRequestDetail) : workRequestDetail;
                        DatabaseManager.getInstance(context).getWriteManager().saveData(workRequestDetail, new DatabaseManager.DatabaseListener() {
                            @Override
                            public void success(boolean isSuccess) {
                                sendResult(listener, isSuccess);
                            }
                        });
                    }

                    @Override
                    public void onError(ANError anError) {
                        // an unresolvable host or a connection error means there is no internet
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
     * Sends the request back through the create/update endpoint with CancelReason set, together
     * with the current attachments and the ids and names of attachments to delete.
     */
    public void postCancelWorkRequest(final Context context, User user, WorkRequestDetail workRequestDetail, String cancelReason, List<Integer> deleteAttachmentIds, List<String> deleteAttachmentNames, String ModifiedDate, final OnServerResponseListener<Boolean> listener) {

        JSONObject body = new JSONObject();

        try {
            JSONObject workRequest = new JSONObject();
            // The body is nested: the request's own fields go in the WorkRequestModel object,
            // while attachments, deletions and asset transfer details sit at the top level beside
            // it.
            workRequest.put("WorkRequestId", workRequestDetail.getWorkRequestId());
            workRequest.put("RequestNo", workRequestDetail.getWorkRequestNumber());
            workRequest.put("Address", workRequestDetail.getAddress());
            workRequest.put("CountryId", workRequestDetail.getCountryId());
            workRequest.put("Phone", workRequestDetail.getPhoneNumber());
            workRequest.put("Email", workRequestDetail.getEmail());
            workRequest.put("CompanyId", user.getCompanyId());
            workRequest.put("StatusId", workRequestDetail.getWorkStatusId());
            workRequest.put("CancelReason", cancelReason);
            workRequest.put("ProblemDescription", workRequestDetail.getProblemDescription());
            // An id of 0 becomes null, and putting null into an Android JSONObject removes the
            // key, so a request with priority 0 is sent with no WorkRequestClassId at all.
            workRequest.put("WorkRequestClassId",
                    workRequestDetail.getPriorityId() == 0 ? null : workRequestDetail.getPriorityId());
            workRequest.put("WorkRequestTypeId",
                    workRequestDetail.getWorkTypeId() == 0 ? null : workRequestDetail.getWorkTypeId());
            workRequest.put("WorkRequestType", workRequestDetail.getWorkRequestType());
            workRequest.put("FullName", workRequestDetail.getFullName());
            workRequest.put("CreatedDateString", workRequestDetail.getCreatedDateString());
            workRequest.put("AssetId", workRequestDetail.getAssetId() == 0 ? null : workRequestDetail.getAssetId());
            workRequest.put("UserId", user.getUserId());

            // The editing user is written as ModifyBy, and ModifiedDate is passed on exactly as
            // the caller formatted it.
            workRequest.put("ModifyBy", user.getUserId());
            workRequest.put("ModifiedDate", ModifiedDate);

            //add assetTranserDetail
            AssetTransferDetails assetTransferDetails = workRequestDetail.getAssetTransferDetails();


            if (assetTransferDetails != null) {
                // Asset transfer details are added only when the request carries them; otherwise
                // the key is left out.
                body.put("AssetTransferDetails", assetTransferDetails.toJSONObject());
            }

            JSONArray allAttachments = new JSONArray();
            if (workRequestDetail.getAttachments() != null) {
                for (Attachment attachment : workRequestDetail.getAttachments()) {
                    // Attachment id 0 marks a file that exists only on the device: it is read from
                    // its local path and sent in full.
                    if (attachment.getAttachmentId() == 0) {
                        File file = new File(attachment.getAttachmentUrl());
                        if (file.exists()) {
                            JSONObject attachments = new JSONObject();
                            attachments.put("AttachmentId", 0);
                            attachments.put("ReferenceId", workRequestDetail.getWorkRequestId());
                            // The content is sent as a data URI: "data:", the MIME type for the
                            // file name, ";base64,", then the whole file encoded, so the entire
                            // file is held in memory as a string.
                            attachments.put("FileContentInString", "data:" + FileUtils.getMimeType(file.getName()) + ";base64," + FileUtils.getBase64(file));
                            attachments.put("FileName", file.getName());
                            attachments.put("FileLength", FileUtils.getFileSize(file));
                            allAttachments.put(attachments);
                        }
                    } else {
                        // Attachments the server already has are looked up in the local
                        // work-request attachment folder by name, then by getAttachmentAzureName
                        // if the first file is absent; only their metadata is sent, with JSON null
                        // as the content.
                        File file = FileUtils.getAttachmentFile(context, "workrequest-attachment", workRequestDetail.getWorkRequestId(), attachment.getAttachmentName());
                        if (!file.exists()) {
                            file = FileUtils.getAttachmentFile(context, "workrequest-attachment",
                                    workRequestDetail.getWorkRequestId(), attachment.getAttachmentAzureName());
                        }
                        // A known attachment with no local file under either name is left out of
                        // the array without any error.
                        if (file.exists()) {
                            JSONObject attachments = new JSONObject();
                            attachments.put("AttachmentId", attachment.getAttachmentId());
                            attachments.put("ReferenceId", workRequestDetail.getWorkRequestId());
                            attachments.put("FileContentInString", JSONObject.NULL);
                            attachments.put("FileName", file.getName());
                            attachments.put("FileLength", FileUtils.getFileSize(file));
                            allAttachments.put(attachments);
                        }
                    }
                }
            }

            // The delete lists are joined into comma-separated strings: ids [3, 7] become "3,7,"
            // and then "3,7" once the trailing comma is cut; an empty list stays "".
            String deleteAttachmentIdsString = "";
            String deleteAttachmentNamesString = "";

            // Both delete lists are iterated directly here, so they must be non-null;
            // postUpdateWorkRequest checks for null first.
            for (int idx : deleteAttachmentIds) {
                deleteAttachmentIdsString += idx + ",";
            }
            if (deleteAttachmentIdsString.endsWith(",")) {
                deleteAttachmentIdsString = deleteAttachmentIdsString.substring(0, deleteAttachmentIdsString.lastIndexOf(","));
            }
            for (String idx : deleteAttachmentNames) {
                deleteAttachmentNamesString += idx + ",";
            }
            if (deleteAttachmentNamesString.endsWith(",")) {
                deleteAttachmentNamesString = deleteAttachmentNamesString.substring(0, deleteAttachmentNamesString.lastIndexOf(","));
            }

            body.put("WorkRequestModel", workRequest);
            // The attachment array is sent as JSON text inside a string field, not as a nested
            // array.
            body.put("AttachmentsDataString", allAttachments.toString());
            body.put("DeletedFileIds", deleteAttachmentIdsString);
            body.put("DeletedFileName", deleteAttachmentNamesString);
        } catch (JSONException | IOException e) {
            e.printStackTrace();
            sendResult(listener, e.getLocalizedMessage());
            return;
        }

        Log.e("UPDATE WORK REQUEST", postURLCreateUpdateWorkRequest(PreferencesMobileConfig.getInstance(context).getUrlPrefix()));
        AndroidNetworking.post(postURLCreateUpdateWorkRequest(PreferencesMobileConfig.getInstance(context).getUrlPrefix()))
                .addJSONObjectBody(body)
                .setTag("postUpdateWorkRequest")
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // The outcome sits in the reply's "result" object: StatusCode 2 is the
                        // only success, any other code forwards the server's Message, and a reply
                        // without "result" gives the localized update-error text.
                        JSONObject result = response.optJSONObject("result");
                        if (result != null) {
                            if (result.optInt("StatusCode") == 2) {
                                sendResult(listener, true);
                            } else {
                                sendResult(listener, result.optString("Message") == null ? "" : result.optString("Message"));
                            }
                        } else {
                            sendResult(listener, context.getString(R.string.error_updating_wr));
                        }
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
     * Sends the same body as postCancelWorkRequest without CancelReason and WorkRequestType; null
     * delete lists are accepted here and sent as empty strings.
     */
    public void postUpdateWorkRequest(final Context context, User user, WorkRequestDetail workRequestDetail, List<Integer> deleteAttachmentIds, List<String> deleteAttachmentNames, String ModifiedDate, final OnServerResponseListener<Boolean> listener) throws OutOfMemoryError {
        JSONObject body = new JSONObject();
        try {
            JSONObject workRequest = new JSONObject();
            workRequest.put("WorkRequestId", workRequestDetail.getWorkRequestId());
            workRequest.put("RequestNo", workRequestDetail.getWorkRequestNumber());
            workRequest.put("Address", workRequestDetail.getAddress());
            workRequest.put("CountryId", workRequestDetail.getCountryId());
            workRequest.put("Phone", workRequestDetail.getPhoneNumber());
            workRequest.put("Email", workRequestDetail.getEmail());
            workRequest.put("CompanyId", user.getCompanyId());
            workRequest.put("StatusId", workRequestDetail.getWorkStatusId());
            workRequest.put("ProblemDescription", workRequestDetail.getProblemDescription());
            workRequest.put("WorkRequestClassId",
                    workRequestDetail.getPriorityId() == 0 ? null : workRequestDetail.getPriorityId());
            workRequest.put("WorkRequestTypeId",
                    workRequestDetail.getWorkTypeId() == 0 ? null : workRequestDetail.getWorkTypeId());
            workRequest.put("FullName", workRequestDetail.getFullName());
            workRequest.put("CreatedDateString", workRequestDetail.getCreatedDateString());
            workRequest.put("AssetId", workRequestDetail.getAssetId() == 0 ? null : workRequestDetail.getAssetId());
            workRequest.put("UserId", user.getUserId());

            workRequest.put("ModifyBy", user.getUserId());
            workRequest.put("ModifiedDate", ModifiedDate);

            JSONArray allAttachments = new JSONArray();
            if (workRequestDetail.getAttachments() != null) {
                for (Attachment attachment : workRequestDetail.getAttachments()) {
                    // Attachments are split as in the cancel call: id 0 uploads the local file as
                    // a data URI, any other id sends only metadata for a file found locally under
                    // either stored name.
                    if (attachment.getAttachmentId() == 0) {
                        File file = new File(attachment.getAttachmentUrl());
                        if (file.exists()) {
                            JSONObject attachments = new JSONObject();
                            attachments.put("AttachmentId", 0);
                            attachments.put("ReferenceId", workRequestDetail.getWorkRequestId());
                            attachments.put("FileContentInString", "data:" + FileUtils.getMimeType(file.getName()) + ";base64," + FileUtils.getBase64(file));
                            attachments.put("FileName", file.getName());
                            attachments.put("FileLength", FileUtils.getFileSize(file));
                            allAttachments.put(attachments);
                        }
                    } else {
                        File file = FileUtils.getAttachmentFile(context, "workrequest-attachment", workRequestDetail.getWorkRequestId(), attachment.getAttachmentName());
                        if (!file.exists()) {
                            file = FileUtils.getAttachmentFile(context, "workrequest-attachment",
                                    workRequestDetail.getWorkRequestId(), attachment.getAttachmentAzureName());
                        }
                        if (file.exists()) {
                            JSONObject attachments = new JSONObject();
                            attachments.put("AttachmentId", attachment.getAttachmentId());
                            attachments.put("ReferenceId", workRequestDetail.getWorkRequestId());
                            attachments.put("FileContentInString", JSONObject.NULL);
                            attachments.put("FileName", file.getName());
                            attachments.put("FileLength", FileUtils.getFileSize(file));
                            allAttachments.put(attachments);
                        }
                    }
                }
            }

            String deleteAttachmentIdsString = "";
            String deleteAttachmentNamesString = "";
            // A null list leaves the string empty, so DeletedFileIds is sent as "".
            if (deleteAttachmentIds != null) {
                for (int idx : deleteAttachmentIds) {
                    deleteAttachmentIdsString += idx + ",";
                }
                if (deleteAttachmentIdsString.endsWith(",")) {
                    deleteAttachmentIdsString = deleteAttachmentIdsString.substring(0, deleteAttachmentIdsString.lastIndexOf(","));
                }
            }
            if (deleteAttachmentNames != null) {
                for (String idx : deleteAttachmentNames) {
                    deleteAttachmentNamesString += idx + ",";
                }
                if (deleteAttachmentNamesString.endsWith(",")) {
                    deleteAttachmentNamesString = deleteAttachmentNamesString.substring(0, deleteAttachmentNamesString.lastIndexOf(","));
                }
            }

            body.put("WorkRequestModel", workRequest);
            body.put("AttachmentsDataString", allAttachments.toString());
            body.put("DeletedFileIds", deleteAttachmentIdsString);
            body.put("DeletedFileName", deleteAttachmentNamesString);
            // Asset transfer details are added last and only when present, after all other
            // top-level keys.
            if (workRequestDetail.getAssetTransferDetails() != null)
                body.put("AssetTransferDetails", workRequestDetail.getAssetTransferDetails().toJSONObject());
        } catch (JSONException | IOException e) {
            e.printStackTrace();
            sendResult(listener, e.getLocalizedMessage());
            return;
        }
        // Logs the whole body, including any base64 attachment content, which can make this log
        // line very large.
        Log.e("UPDATE REQ OBJECT", "postUpdateWorkRequest: " + body.toString());
        Log.e("UPDATE WORK REQUEST", postURLCreateUpdateWorkRequest(PreferencesMobileConfig.getInstance(context).getUrlPrefix()));
        AndroidNetworking.post(postURLCreateUpdateWorkRequest(PreferencesMobileConfig.getInstance(context).getUrlPrefix()))
                .addJSONObjectBody(body)
                .setTag("postUpdateWorkRequest")
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.e("UPDATE WR RESP-", "" + response);
                        JSONObject result = response.optJSONObject("result");
                        if (result != null) {
                            // StatusCode 2 is the only success; any other code forwards the
                            // server's Message text.
                            if (result.optInt("StatusCode") == 2) {
                                sendResult(listener, true);
                            } else {
                                sendResult(listener, result.optString("Message") != null ? result.optString("Message") : "");
                            }
                        } else {
                            sendResult(listener, context.getString(R.string.error_updating_wr));
                        }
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
     * Creates a new request through the shared endpoint; the body has no RequestNo or delete
     * fields but adds CreatedBy and a CreatedDate taken from the device clock, and the listener
     * receives an Integer from the reply.
     */
    public void postCreateWorkRequest(final Context context, User user, WorkRequestDetail workRequestDetail, final OnServerResponseListener<Integer> listener) {
        JSONObject body = new JSONObject();
        try {
            JSONObject workRequest = new JSONObject();
            workRequest.put("WorkRequestId", workRequestDetail.getWorkRequestId());
            workRequest.put("Address", workRequestDetail.getAddress());
            workRequest.put("CountryId", workRequestDetail.getCountryId());
            workRequest.put("Phone", workRequestDetail.getPhoneNumber());
            workRequest.put("Email", workRequestDetail.getEmail());
            workRequest.put("CompanyId", user.getCompanyId());
            workRequest.put("StatusId", workRequestDetail.getWorkStatusId());
            workRequest.put("ProblemDescription", workRequestDetail.getProblemDescription());
            workRequest.put("WorkRequestClassId",
                    workRequestDetail.getPriorityId() == 0 ? null : workRequestDetail.getPriorityId());
            workRequest.put("WorkRequestTypeId",
                    workRequestDetail.getWorkTypeId() == 0 ? null : workRequestDetail.getWorkTypeId());
            workRequest.put("WorkRequestType", workRequestDetail.getWorkRequestType());
            workRequest.put("FullName", workRequestDetail.getFullName());
            workRequest.put("CreatedDateString", workRequestDetail.getCreatedDateString());
            workRequest.put("AssetId", workRequestDetail.getAssetId() == 0 ? null : workRequestDetail.getAssetId());
            workRequest.put("UserId", user.getUserId());
            workRequest.put("CreatedBy", user.getUserId());
            // CreatedDate joins the device's current date and time with a "T", each formatted by
            // the patterns in Constants; both parts are taken from the same Calendar reading.
            Calendar c = Calendar.getInstance();
            String DateNow = Constants.SIMPLE_DATE_FORMAT_EXTENDED.format(c.getTime());
            String TimeNow = Constants.SIMPLE_TIME_FORMAT.format(c.getTime());
            workRequest.put("CreatedDate", DateNow + "T" + TimeNow);

            JSONArray allAttachments = new JSONArray();
            if (workRequestDetail.getAttachments() != null) {
                for (Attachment attachment : workRequestDetail.getAttachments()) {
                    // New local files are uploaded as data URIs and already-stored ones are
                    // described by metadata only, exactly as in the update and cancel calls.
                    if (attachment.getAttachmentId() == 0) {
                        File file = new File(attachment.getAttachmentUrl());
                        if (file.exists()) {
                            JSONObject attachments = new JSONObject();
                            attachments.put("AttachmentId", 0);
                            attachments.put("ReferenceId", workRequestDetail.getWorkRequestId());
                            attachments.put("FileContentInString", "data:" + FileUtils.getMimeType(file.getName()) + ";base64," + FileUtils.getBase64(file));
                            attachments.put("FileName", file.getName());
                            attachments.put("FileLength", FileUtils.getFileSize(file));
                            allAttachments.put(attachments);
                        }
                    } else {
                        File file = FileUtils.getAttachmentFile(context, "workrequest-attachment", workRequestDetail.getWorkRequestId(), attachment.getAttachmentName());
                        if (!file.exists()) {
                            file = FileUtils.getAttachmentFile(context, "workrequest-attachment",
                                    workRequestDetail.getWorkRequestId(), attachment.getAttachmentAzureName());
                        }
                        if (file.exists()) {
                            JSONObject attachments = new JSONObject();
                            attachments.put("AttachmentId", attachment.getAttachmentId());
                            attachments.put("ReferenceId", workRequestDetail.getWorkRequestId());
                            attachments.put("FileContentInString", JSONObject.NULL);
                            attachments.put("FileName", file.getName());
                            attachments.put("FileLength", FileUtils.getFileSize(file));
                            allAttachments.put(attachments);
                        }
                    }
                }
            }

            body.put("WorkRequestModel", workRequest);
            body.put("AttachmentsDataString", allAttachments.toString());

            //add assetTranserDetail
            AssetTransferDetails assetTransferDetails = workRequestDetail.getAssetTransferDetails();
            // Asset transfer details are sent only when the request carries them.
            if (assetTransferDetails != null) {
                body.put("AssetTransferDetails", assetTransferDetails.toJSONObject());
            }

        } catch (JSONException | IOException e) {
            e.printStackTrace();
            sendResult(listener, e.getLocalizedMessage());
            return;
        }

        Log.e("CREATE WORK REQUEST", "Req: "+body.toString());
        Log.e("CREATE WORK REQUEST", postURLCreateUpdateWorkRequest(PreferencesMobileConfig.getInstance(context).getUrlPrefix()));
        AndroidNetworking.post(postURLCreateUpdateWorkRequest(PreferencesMobileConfig.getInstance(context).getUrlPrefix()))
                .addJSONObjectBody(body)
                .setTag("postCreateWorkRequest")
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.e("CREATE WORK REQUEST", "Resp: "+response.toString());
                        JSONObject result = response.optJSONObject("result");
                        if (result != null) {
                            // On StatusCode 2 the Payload integer is passed to the listener;
                            // optInt gives 0 when Payload is missing or not a number.
                            if (result.optInt("StatusCode") == 2) {
                                sendResult(listener, result.optInt("Payload"));
                            } else {
                                sendResult(listener, result.optString("Message") == null ? "" : result.optString("Message"));
                            }
                        } else {
                            // A reply without a "result" object is reported with the localized
                            // create-error text.
                            sendResult(listener, context.getString(R.string.error_creating_wr));
                        }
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

    private String postURLSaveWorkRequestContract(String domain) {
        return String.format(URL_SAVE_WR_CONTRACT, domain);
    }

    /**
     * Links a request to a contract: the same subContractId is sent as both ClientContractId and
     * SubContractId, and WorkRequestContractId is 0.
     */
    public void saveWorkRequestContract(final Context context, int workRequestId, int subContractId, final OnServerResponseListener<Boolean> listener) {
        JSONObject body = new JSONObject();
        try {
            body.put("ClientContractId", subContractId);
            body.put("SubContractId", subContractId);
            body.put("WorkRequestId", workRequestId);
            body.put("WorkRequestContractId", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e("saveWorkRequestContract","Req: "+body.toString());
        Log.e("saveWorkRequestContract", postURLSaveWorkRequestContract(PreferencesMobileConfig.getInstance(context).getUrlPrefix()));
        AndroidNetworking.post(postURLSaveWorkRequestContract(PreferencesMobileConfig.getInstance(context).getUrlPrefix()))
                .addJSONObjectBody(body)
                .setTag("postCreateWorkRequestContract")
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.e("saveWorkRequestContract", "Resp: "+response.toString());
                        // This endpoint's StatusCode and Message are read from the top level of
                        // the reply, not from a nested "result" object as in the create and update
                        // calls.
                        if (response != null) {
                            if (response.optInt("StatusCode") == 2) {
                                sendResult(listener, true);
                            } else {
                                sendResult(listener, response.optString("Message") == null ? "" : response.optString("Message"));
                            }
                        } else {
                            sendResult(listener, context.getString(R.string.error_creating_wr));
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        // Host-resolution and connection failures give the no-internet text; every
                        // other failure forwards the server's error body.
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
