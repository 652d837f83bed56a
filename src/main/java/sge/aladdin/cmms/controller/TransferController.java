/*
 * Talks to the server's asset-transfer endpoints and copies the results into the local Realm
 * store. Static and private helpers format the list, search, detail and save URLs from the
 * configured prefix, and the public methods send the requests. The three list methods parse
 * "TransferList" into Transfer entities, save them and report whether the page held any rows; only
 * the company-wide list clears the transfer cache, and only on page 0. getTransferDetails stores
 * the detail record with its type, status, user, custody and configuration lists.
 * updateTransferDetails later reads the saved transfer type back to decide which location or
 * custodian fields to post.
 */
package sge.aladdin.cmms.controller;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.androidnetworking.interfaces.StringRequestListener;

import io.realm.RealmObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import sge.aladdin.cmms.R;
import sge.aladdin.cmms.constants.Constants;
import sge.aladdin.cmms.database.entity.BaseEntity;
import sge.aladdin.cmms.database.entity.realm.AssetListConfiguration;
import sge.aladdin.cmms.database.entity.realm.Attachment;
import sge.aladdin.cmms.database.entity.realm.Transfer;
import sge.aladdin.cmms.database.entity.realm.TransferCustody;
import sge.aladdin.cmms.database.entity.realm.TransferDetails;
import sge.aladdin.cmms.database.entity.realm.TransferStatus;
import sge.aladdin.cmms.database.entity.realm.TransferToUser;
import sge.aladdin.cmms.database.entity.realm.TransferType;
import sge.aladdin.cmms.database.entity.realm.User;
import sge.aladdin.cmms.database.manager.DatabaseManager;
import sge.aladdin.cmms.utils.FileUtils;
import sge.aladdin.cmms.utils.PreferencesMobileConfig;

public class TransferController extends APIController
{
    /**
     * The filter in the second slot is pasted raw into the path, and rows are ordered by
     * AssetTransferId descending. In the third slot callers put the page index multiplied by
     * PAGE_SIZE, not the index itself.
     */
    private static final String URL_TRANSFER_LIST = "%sMAssetTransfer/GetTransferList/%s/AssetTransferId/desc/%s/%s";
    //1: url_prefix
    //2: filter
    //3: page number
    //4: page size
    private final String URL_TRANSFER_LIST_BY_NUMBER = "%sMAssetTransfer/GetTransferList/(Comp.CompanyId = %s AND Ast.AssetTransferNo = '%s')/AssetTransferId/desc/%s/%s";
    //1: url_prefix
    //2: companyId
    //3: transfer number
    //4: page number
    //5: page size
    private final String URL_TRANSFER_DETAILS = "%sMAssetTransfer/GetAssetTransferDetail/%s/%s";
    //1: url_prefix
    //2: assetTransferId
    //3: companyId
    private final String URL_UPDATE_TRANSFER_DETAILS = "%sMAssetTransfer/SaveAssetTransfer";
    /**
     * Same text as URL_TRANSFER_LIST; the crew helpers put a combined company-and-user filter in
     * the second slot.
     */
    private static final String URL_CREW_TRANSFER_LIST = "%sMAssetTransfer/GetTransferList/%s/AssetTransferId/desc/%s/%s";
    /**
     * Also identical to URL_TRANSFER_LIST; this is the template the paged company list actually
     * requests, through getURLTransferListAssetTransferId.
     */
    private static final String URL_TRANSFER_LIST_SORT_BY_ASSET_TRANSFER_ID = "%sMAssetTransfer/GetTransferList/%s/AssetTransferId/desc/%s/%s";
    //1: url_prefix
    //2: filter
    //3: page number
    //4: page size

    public TransferController()
    {

    }

    /**
     * Example: companyId 5 and pageNumber 40 give
     * "<prefix>MAssetTransfer/GetTransferList/(Comp.CompanyId = 5)/AssetTransferId/desc/40/"
     * followed by PAGE_SIZE.
     */
    private static String getURLTransferList(String urlPrefix, int companyId, int pageNumber)
    {
        return String.format(URL_TRANSFER_LIST, urlPrefix, "(Comp.CompanyId = " + companyId + ")", pageNumber, PAGE_SIZE);
    }

    /**
     * Blank or whitespace-only additionalFilters fall back to the plain company filter. Any other
     * text is appended after one space, outside the parentheses, so it must start with its own
     * operator: "AND Ast.AssetTransferNo = 'T1'" gives "(Comp.CompanyId = 5) AND
     * Ast.AssetTransferNo = 'T1'".
     */
    public static String getURLTransferList(String urlPrefix, int companyId, int pageNumber, String additionalFilters)
    {
        if(additionalFilters.trim().isEmpty())
            return getURLTransferList(urlPrefix, companyId, pageNumber);

        return String.format(URL_TRANSFER_LIST, urlPrefix, "(Comp.CompanyId = " + companyId + ") " + additionalFilters, pageNumber, PAGE_SIZE);
    }

    /**
     * The pageNumber parameter receives the value the caller has already multiplied by PAGE_SIZE;
     * a null transferNumber is formatted as the text "null" inside the quotes.
     */
    private String getURLTransferList(String urlPrefix, int companyId, String transferNumber, int pageNumber)
    {
        // Single quotes are doubled so the number stays inside the quoted filter value
        return String.format(URL_TRANSFER_LIST_BY_NUMBER, urlPrefix, companyId, transferNumber == null ? null : transferNumber.replace("'", "''"), pageNumber, PAGE_SIZE);
    }

    private String getURLTransferDetails(String urlPrefix, int companyId, int transferId)
    {
        return String.format(URL_TRANSFER_DETAILS, urlPrefix, transferId, companyId);
    }

    private String getURLUpdateTransferDetails(String urlPrefix)
    {
        return String.format(URL_UPDATE_TRANSFER_DETAILS, urlPrefix);
    }

    /**
     * Loads one page of the company's transfers, newest AssetTransferId first, and stores them
     * locally.
     */
    public void getTransferList(final Context context, int companyId, final int pageNumber, final OnServerResponseListener<Boolean> listener)
    {
        // The URL is built twice, once for the log and once for the GET; page index 3 is sent as 3
        // * PAGE_SIZE.
        Log.e("GET TRANSFER LIST", getURLTransferListAssetTransferId(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), companyId, pageNumber * PAGE_SIZE));

        AndroidNetworking
            .get(getURLTransferListAssetTransferId(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), companyId, pageNumber * PAGE_SIZE))
            .setTag("getTransferList")
            .build()
            .getAsJSONObject(new JSONObjectRequestListener()
            {
                @Override
                public void onResponse(JSONObject jsonObject)
                {
                    // A missing "TransferList" and non-object entries leave this list short or
                    // empty, and even an empty list is still handed to saveData.
                    final List<RealmObject> transferList = new ArrayList<RealmObject>();

                    if(jsonObject != null)
                    {
                        JSONArray jsonArray = jsonObject.optJSONArray("TransferList");

                        if(jsonArray != null)
                        {
                            for(int i = 0; i < jsonArray.length(); i++)
                            {
                                JSONObject jsonTransfer = jsonArray.optJSONObject(i);

                                if(jsonTransfer != null)
                                {
                                    transferList.add(BaseEntity.getEntity(jsonTransfer, new Transfer()));
                                }
                            }
                        }
                    }

                    // On the first page the cached transfers are deleted before saving, so a fresh
                    // listing replaces rows stored by earlier paging; later pages only add rows.
                    if(pageNumber == 0)
                    {
                        DatabaseManager.getInstance(context)
                                .getWriteManager()
                                .deleteTransferCache();
                    }

                    DatabaseManager.getInstance(context)
                            .getWriteManager()
                            .saveData(transferList, new DatabaseManager.DatabaseListener()
                            {
                                @Override
                                public void success(boolean status)
                                {
                                    // The listener gets true only when this page produced at least
                                    // one transfer; the write status is ignored, so an empty page
                                    // reports false even when the save succeeded.
                                    sendResult(listener, transferList.size() > 0);
                                }
                            });
                }

                @Override
                public void onError(ANError anError)
                {
                    // Error handling here, and in every other request of this class, turns
                    // host-resolution or connection failures into the localized no-internet text
                    // and passes any other error body through unchanged.
                    if(anError.getErrorDetail().toLowerCase().contains("unable to resolve host")
                            || anError.getErrorDetail().toLowerCase().contains("connectionerror"))
                    {
                        sendResult(listener, context.getString(R.string.no_internet));
                    }
                    else
                    {
                        sendResult(listener, anError.getErrorBody());
                    }
                }
            });
    }

    /**
     * Searches for an exact transfer number within the company. Unlike the paged company list it
     * never clears the transfer cache, so matches are merged into whatever is already stored.
     */
    public void getTransferList(final Context context, int companyId, String transferNumber, final int pageNumber, final OnServerResponseListener<Boolean> listener)
    {
        Log.e("GET TRANSFER LIST", getURLTransferList(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), companyId, transferNumber, pageNumber * PAGE_SIZE));

        AndroidNetworking
                .get(getURLTransferList(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), companyId, transferNumber, pageNumber * PAGE_SIZE))
                .setTag("getTransferList")
                .build()
                .getAsJSONObject(new JSONObjectRequestListener()
                {
                    @Override
                    public void onResponse(JSONObject jsonObject)
                    {
                        final List<RealmObject> transferList = new ArrayList<RealmObject>();

                        if(jsonObject != null)
                        {
                            JSONArray jsonArray = jsonObject.optJSONArray("TransferList");

                            if(jsonArray != null)
                            {
                                for(int i = 0; i < jsonArray.length(); i++)
                                {
                                    JSONObject jsonTransfer = jsonArray.optJSONObject(i);

                                    if(jsonTransfer != null)
                                    {
                                        transferList.add(BaseEntity.getEntity(jsonTransfer, new Transfer()));
                                    }
                                }
                            }
                        }

                        DatabaseManager.getInstance(context)
                                .getWriteManager()
                                .saveData(transferList, new DatabaseManager.DatabaseListener()
                                {
                                    @Override
                                    public void success(boolean status)
                                    {
                                        sendResult(listener, transferList.size() > 0);
                                    }
                                });
                    }

                    @Override
                    public void onError(ANError anError)
                    {
                        if(anError.getErrorDetail().toLowerCase().contains("unable to resolve host")
                                || anError.getErrorDetail().toLowerCase().contains("connectionerror"))
                        {
                            sendResult(listener, context.getString(R.string.no_internet));
                        }
                        else
                        {
                            sendResult(listener, anError.getErrorBody());
                        }
                    }
                });
    }

    /**
     * Example: companyId 5 and userId 12 give the filter "(Comp.CompanyId = 5 and U.UserId = 12)"
     * in the second slot.
     */
    public static String getURLCrewTransferList(String urlPrefix, int companyId, int userId, int pageNumber)
    {
        return String.format(URL_CREW_TRANSFER_LIST, urlPrefix, "(Comp.CompanyId = " + companyId + " and U.UserId = " + userId + ")", pageNumber, PAGE_SIZE);
    }

    /**
     * Extra filters follow the same rule as getURLTransferList: blank text falls back to the base
     * filter, and anything else is appended after a space outside the parentheses.
     */
    public static String getURLCrewTransferList(String urlPrefix, int companyId, int userId, int pageNumber, String additionalFilters)
    {
        if(additionalFilters.trim().isEmpty())
            return getURLCrewTransferList(urlPrefix, companyId, userId, pageNumber);

        return String.format(URL_CREW_TRANSFER_LIST, urlPrefix, "(Comp.CompanyId = " + companyId + " and U.UserId = " + userId + ") " + additionalFilters, pageNumber, PAGE_SIZE);
    }

    /**
     * Lists the transfers tied to one user in the company. Parsing, saving and the
     * true-when-non-empty result match the search variant, and the cache is not cleared on page 0.
     */
    public void getCrewTransferList(final Context context, int companyId, final int userId, int pageNumber, final OnServerResponseListener<Boolean> listener)
    {
        Log.e("GET CREW TRANSFER LIST", getURLCrewTransferList(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), companyId, userId, pageNumber * PAGE_SIZE));

        AndroidNetworking
                .get(getURLCrewTransferList(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), companyId, userId, pageNumber * PAGE_SIZE))
                .setTag("getTransferList")
                .build()
                .getAsJSONObject(new JSONObjectRequestListener()
                {
                    @Override
                    public void onResponse(JSONObject jsonObject)
                    {
                        final List<RealmObject> transferList = new ArrayList<RealmObject>();

                        if(jsonObject != null)
                        {
                            JSONArray jsonArray = jsonObject.optJSONArray("TransferList");

                            if(jsonArray != null)
                            {
                                for(int i = 0; i < jsonArray.length(); i++)
                                {
                                    JSONObject jsonTransfer = jsonArray.optJSONObject(i);

                                    if(jsonTransfer != null)
                                    {
                                        transferList.add(BaseEntity.getEntity(jsonTransfer, new Transfer()));
                                    }
                                }
                            }
                        }

                        DatabaseManager.getInstance(context)
                                .getWriteManager()
                                .saveData(transferList, new DatabaseManager.DatabaseListener()
                                {
                                    @Override
                                    public void success(boolean status)
                                    {
                                        sendResult(listener, transferList.size() > 0);
                                    }
                                });
                    }

                    @Override
                    public void onError(ANError anError)
                    {
                        if(anError.getErrorDetail().toLowerCase().contains("unable to resolve host")
                                || anError.getErrorDetail().toLowerCase().contains("connectionerror"))
                        {
                            sendResult(listener, context.getString(R.string.no_internet));
                        }
                        else
                        {
                            sendResult(listener, anError.getErrorBody());
                        }
                    }
                });
    }

    /**
     * Fetches one transfer together with its lookup lists and saves them in a single write
     * request, whose status goes to the listener.
     */
    public void getTransferDetails(final Context context, int companyId, final int transferId, final OnServerResponseListener<Boolean> listener)
    {
        Log.e("TRANSFER DETAILS", getURLTransferDetails(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), companyId, transferId));

        AndroidNetworking
            .get(getURLTransferDetails(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), companyId, transferId))
            .setTag("getTransferDetails")
            .build()
            .getAsJSONObject(new JSONObjectRequestListener()
            {
                @Override
                public void onResponse(JSONObject jsonObject)
                {
                    final TransferDetails transferDetails;
                    final List<RealmObject> transferTypeList = new ArrayList<RealmObject>();
                    final List<RealmObject> transferStatusList = new ArrayList<RealmObject>();
                    final List<RealmObject> transferToUserList = new ArrayList<RealmObject>();
                    final List<RealmObject> custodyList = new ArrayList<RealmObject>();

                    if(jsonObject != null)
                    {
                        // The detail record is read from the top level of the response, and the
                        // same object also feeds AssetListConfiguration below.
                        transferDetails = BaseEntity.getEntity(jsonObject, new TransferDetails());
                        JSONArray jsonArray = jsonObject.optJSONArray("TransferTypeList");

                        if(jsonArray != null)
                        {
                            for(int i = 0; i < jsonArray.length(); i++)
                            {
                                // Type and status entries are converted as they are; the user and
                                // custody entries below also get transferId passed to getEntity.
                                transferTypeList.add(BaseEntity.getEntity(jsonArray.optJSONObject(i), new TransferType()));
                            }
                        }

                        jsonArray = jsonObject.optJSONArray("TransferStatusList");

                        if(jsonArray != null)
                        {
                            for(int i = 0; i < jsonArray.length(); i++)
                            {
                                transferStatusList.add(BaseEntity.getEntity(jsonArray.optJSONObject(i), new TransferStatus()));
                            }
                        }

                        jsonArray = jsonObject.optJSONArray("UserList");

                        if(jsonArray != null)
                        {
                            for(int i = 0; i < jsonArray.length(); i++)
                            {
                                // transferId goes to getEntity with each user row, unlike the type
                                // and status lists.
                                transferToUserList.add(BaseEntity.getEntity(jsonArray.optJSONObject(i), transferId, new TransferToUser()));
                            }
                        }

                        jsonArray = jsonObject.optJSONArray("Custody");

                        if(jsonArray != null)
                        {
                            for(int i = 0; i < jsonArray.length(); i++)
                            {
                                custodyList.add(BaseEntity.getEntity(jsonArray.optJSONObject(i), transferId, new TransferCustody()));
                            }
                        }

                        // The whole response object becomes one AssetListConfiguration, wrapped in
                        // an immutable single-element list so it can be passed beside the other
                        // lists.
                        final List<RealmObject> configList = Collections.singletonList(new AssetListConfiguration(jsonObject));

                        // The listener is passed first and is the only callback given for the
                        // detail record and all five lists.
                        DatabaseManager.getInstance(context)
                                .getWriteManager()
                                .saveData(new DatabaseManager.DatabaseListener()
                                        {
                                            @Override
                                            public void success(boolean status)
                                            {
                                                sendResult(listener, status);
                                            }
                                        },
                                        transferDetails,
                                        transferTypeList,
                                        transferStatusList,
                                        transferToUserList,
                                        custodyList,
                                        configList);
                    }
                }

                @Override
                public void onError(ANError anError)
                {
                    if(anError.getErrorDetail().toLowerCase().contains("unable to resolve host")
                            || anError.getErrorDetail().toLowerCase().contains("connectionerror"))
                    {
                        sendResult(listener, context.getString(R.string.no_internet));
                    }
                    else
                    {
                        sendResult(listener, anError.getErrorBody());
                    }
                }
            });
    }

    /**
     * Builds the SaveAssetTransfer body from transferDetails and the given user, then posts it.
     * Any exception while building, from JSON, the transfer-type lookup or attachment file access,
     * goes to the listener as its message, and no request is sent.
     */
    public void updateTransferDetails(final Context context, User user, TransferDetails transferDetails, final OnServerResponseListener<Boolean> listener)
    {
        JSONObject transferJSONObject = new JSONObject();

        try
        {
            transferJSONObject.put("AssetId", transferDetails.getAssetId());
            transferJSONObject.put("AssetIdString", transferDetails.getAssetIdString());
            transferJSONObject.put("AssetTransferId", transferDetails.getTransferId());
            transferJSONObject.put("AssetTransferNo", transferDetails.getTransferNumber());
            // TextUtils.isEmpty is true for both null and "", so AssignedTo is left out rather
            // than sent empty; CurrentLocation below follows the same rule.
            if(!TextUtils.isEmpty(transferDetails.getAssignedTo()))
                transferJSONObject.put("AssignedTo", transferDetails.getAssignedTo());
            // Company, creator and modifier ids come from the user argument, not from
            // transferDetails.
            transferJSONObject.put("CompanyId", user.getCompanyId());
            transferJSONObject.put("CreatedBy", user.getUserId());
            transferJSONObject.put("ModifiedBy", user.getUserId());
            // ModifiedDate is the device's current time formatted with
            // Constants.SIMPLE_DATE_FORMAT_EXTENDED_2.
            transferJSONObject.put("ModifiedDate", Constants.SIMPLE_DATE_FORMAT_EXTENDED_2.format(new Date()));
            // OldAssetTransferNo repeats the current number, so both fields carry the same value.
            transferJSONObject.put("OldAssetTransferNo", transferDetails.getTransferNumber());
            transferJSONObject.put("StatusId", transferDetails.getStatusId());
            transferJSONObject.put("TransferDateTime", transferDetails.getTransferDateTime());
            transferJSONObject.put("TransferReason", transferDetails.getTransferReason());
            transferJSONObject.put("TransferTypeId", transferDetails.getTransferTypeId());
            if(!TextUtils.isEmpty(transferDetails.getCurrentLocation()))
                transferJSONObject.put("CurrentLocation", transferDetails.getCurrentLocation());
            // Work request and work order ids are sent only when positive, while the parent asset
            // id is sent for any non-zero value, negatives included.
            if(transferDetails.getWorkRequestId() > 0)
                transferJSONObject.put("WorkRequestId", transferDetails.getWorkRequestId());
            if(transferDetails.getWorkOrderId() > 0)
                transferJSONObject.put("WorkOrderId", transferDetails.getWorkOrderId());
            if(transferDetails.getParentAssetId() != 0)
                transferJSONObject.put("TransferToParentAssetId", transferDetails.getParentAssetId());

            // The transfer type is read from the local database, which getTransferDetails fills
            // from "TransferTypeList".
            TransferType transferType = DatabaseManager.getInstance(context)
                    .getReadManager()
                    .getTransferType(transferDetails.getTransferTypeId());

            // The type text is trimmed and compared without regard to case; a type that is neither
            // "location" nor "custody" leaves all location and custodian keys out of the body.
            if(transferType.getType().trim().toLowerCase().equalsIgnoreCase("location"))
            {
                // Android's JSONObject.put removes the key when the value is null, so a location
                // id of 0 or less is left out rather than sent as JSON null, and CustodianId is
                // never present for location transfers.
                transferJSONObject.put("TransferredLocation1Id", transferDetails.getTransferToLocation1Id() > 0 ? transferDetails.getTransferToLocation1Id() : null);
                transferJSONObject.put("TransferredLocation2Id", transferDetails.getTransferToLocation2Id() > 0 ? transferDetails.getTransferToLocation2Id() : null);
                transferJSONObject.put("TransferredLocation3Id", transferDetails.getTransferToLocation3Id() > 0 ? transferDetails.getTransferToLocation3Id() : null);
                transferJSONObject.put("TransferredLocation4Id", transferDetails.getTransferToLocation4Id() > 0 ? transferDetails.getTransferToLocation4Id() : null);
                transferJSONObject.put("CustodianId", null);
            }
            else if(transferType.getType().trim().toLowerCase().equalsIgnoreCase("custody"))
            {
                // For custody transfers the four location keys are removed the same way, so only
                // CustodianId is sent.
                transferJSONObject.put("TransferredLocation1Id", null);
                transferJSONObject.put("TransferredLocation2Id", null);
                transferJSONObject.put("TransferredLocation3Id", null);
                transferJSONObject.put("TransferredLocation4Id", null);
                transferJSONObject.put("CustodianId", transferDetails.getCustodianId());
            }

            // Null remarks and a null cancel reason become empty strings, so these two keys are
            // always present.
            transferJSONObject.put("Remarks", transferDetails.getWoCompletionRemarks() != null ? transferDetails.getWoCompletionRemarks() : "");
            transferJSONObject.put("Email", transferDetails.getEmail());
            transferJSONObject.put("CancelReason", transferDetails.getCancelReason() != null ? transferDetails.getCancelReason()  : "");

            JSONArray attachmentsJSONArray = new JSONArray();

            if(transferDetails.getAttachments() != null)
            {
                for(Attachment attachment : transferDetails.getAttachments())
                {
                    // Attachments whose id is 0 carry their content: the file at attachmentUrl is
                    // embedded, and when that file is gone the attachment is left out of the body
                    // entirely.
                    if(attachment.getAttachmentId() == 0)
                    {
                        File file = new File(attachment.getAttachmentUrl());

                        if(file.exists())
                        {
                            JSONObject attachmentJSONObject = new JSONObject();
                            attachmentJSONObject.put("AttachmentId", attachment.getAttachmentId());
                            // These attachments take the transfer id as ReferenceId and are always
                            // flagged as asset attachments; attachments with a non-zero id keep
                            // their stored values instead.
                            attachmentJSONObject.put("ReferenceId", transferDetails.getTransferId());
                            attachmentJSONObject.put("IsAssetAttachment", true);
                            // Example: if getMimeType returns image/jpeg for the name, the value
                            // is "data:image/jpeg;base64," followed by the Base64 text of the
                            // file.
                            attachmentJSONObject.put("FileContentInString", "data:" + FileUtils.getMimeType(attachment.getAttachmentName()) + ";base64," + FileUtils.getBase64(file));
                            attachmentJSONObject.put("FileName", attachment.getAttachmentName());
                            attachmentJSONObject.put("FileLength", FileUtils.getFileSize(file));
                            attachmentJSONObject.put("FromWorkRequest", attachment.isFromWorkRequest());
                            attachmentsJSONArray.put(attachmentJSONObject);
                        }
                    }
                    else
                    {
                        File file = FileUtils.getAttachmentFile(context, "asset-attachment", transferDetails.getTransferId(), attachment.getAttachmentName());

                        //Fall back to the Azure file name when no file exists under the attachment name
                        if(!file.exists())
                        {
                            file = FileUtils.getAttachmentFile(context, "asset-attachment", transferDetails.getTransferId(), attachment.getAttachmentAzureName());
                        }

                        // Attachments with a non-zero id are described by metadata only.
                        // FileContentInString is set to JSONObject.NULL, so the key is sent as an
                        // explicit JSON null instead of being removed as a Java null would be.
                        JSONObject attachmentJSONObject = new JSONObject();
                        attachmentJSONObject.put("AttachmentId", attachment.getAttachmentId());
                        attachmentJSONObject.put("ReferenceId", attachment.getReferenceId());
                        attachmentJSONObject.put("IsAssetAttachment", attachment.isAssetAttachment());
                        attachmentJSONObject.put("FileContentInString", JSONObject.NULL);
                        attachmentJSONObject.put("FileName", attachment.getAttachmentName());
                        attachmentJSONObject.put("FileLength", attachment.getFileSize());
                        attachmentJSONObject.put("AzureFileName", attachment.getAttachmentAzureName());
                        attachmentJSONObject.put("FileExt", attachment.getFileExtension());
                        attachmentJSONObject.put("AttachmentParentId", attachment.getAttachmentParentId());
                        attachmentJSONObject.put("FromWorkRequest", attachment.isFromWorkRequest());
                        attachmentJSONObject.put("IsAssetAttachment", attachment.isAssetAttachment());
                        attachmentsJSONArray.put(attachmentJSONObject);
                    }
                }
            }

            transferJSONObject.put("Attachments", attachmentsJSONArray);
            // The same array is sent twice: as a nested array and as its serialized text in
            // AttachmentsDataString.
            transferJSONObject.put("AttachmentsDataString", attachmentsJSONArray.toString());
        }
        catch(Exception e)
        {
            e.printStackTrace();

            sendResult(listener, e.getLocalizedMessage());

            return;
        }

        Log.e("UpdateTransfer", getURLUpdateTransferDetails(PreferencesMobileConfig.getInstance(context).getUrlPrefix()));

        Log.e("UpdateTransferReq", transferJSONObject.toString());

        AndroidNetworking
            .post(getURLUpdateTransferDetails(PreferencesMobileConfig.getInstance(context).getUrlPrefix()))
            .addJSONObjectBody(transferJSONObject)
            .setTag("updateTransferDetails")
            .build()
            .getAsString(new StringRequestListener()
                         {
                             @Override
                             public void onResponse(String response)
                             {
                                 Log.e("UpdateTransferRes", response == null ? "" : response);

                                 // Any non-null response counts as success; its content is only
                                 // logged, not examined.
                                 sendResult(listener, response != null);
                             }

                             @Override
                             public void onError(ANError anError)
                             {
                                 if(anError.getErrorDetail().toLowerCase().contains("unable to resolve host")
                                         || anError.getErrorDetail().toLowerCase().contains("connectionerror"))
                                 {
                                     sendResult(listener, context.getString(R.string.no_internet));
                                 }
                                 else
                                 {
                                     sendResult(listener, anError.getErrorBody());
                                 }
                             }
                         });
    }

    /**
     * Produces the same URL as getURLTransferList(urlPrefix, companyId, pageNumber), because both
     * templates hold identical text.
     */
    private static String getURLTransferListAssetTransferId(String urlPrefix, int companyId, int pageNumber)
    {
        return String.format(URL_TRANSFER_LIST_SORT_BY_ASSET_TRANSFER_ID, urlPrefix, "(Comp.CompanyId = " + companyId + ")", pageNumber, PAGE_SIZE);
    }
}
