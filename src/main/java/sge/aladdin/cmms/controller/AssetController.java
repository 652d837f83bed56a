/*
 * Fetches asset data from a REST backend with AndroidNetworking, turns the JSON replies into
 * entity objects and, for most lookups, writes them to the local database through the
 * DatabaseManager write manager before calling back. Every URL is one of the templates below,
 * filled with the server prefix from PreferencesMobileConfig and the ids the caller passes. Some
 * methods call the next one from their database callback: loading one asset runs information,
 * documents, meters, spare parts, purchase info, custody and then the status list, and
 * depreciation runs the yearly request before the monthly one. A failed free-text search falls
 * back to a POST and then a GET lookup by asset number. The update methods build JSON bodies from
 * edited entities, embed new attachment files as base64 and report whether a reply arrived.
 */
package sge.aladdin.cmms.controller;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONArrayRequestListener;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.androidnetworking.interfaces.StringRequestListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.realm.RealmObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sge.aladdin.cmms.R;
import sge.aladdin.cmms.database.entity.AssetContract;
import sge.aladdin.cmms.database.entity.AssetWarranty;
import sge.aladdin.cmms.database.entity.BaseEntity;
import sge.aladdin.cmms.database.entity.realm.Asset;
import sge.aladdin.cmms.database.entity.realm.AssetContractService;
import sge.aladdin.cmms.database.entity.realm.AssetCustody;
import sge.aladdin.cmms.database.entity.realm.AssetDepreciationInfo;
import sge.aladdin.cmms.database.entity.realm.AssetDepreciationInfoForMonth;
import sge.aladdin.cmms.database.entity.realm.AssetDocument;
import sge.aladdin.cmms.database.entity.realm.AssetInformation;
import sge.aladdin.cmms.database.entity.realm.AssetMeter;
import sge.aladdin.cmms.database.entity.realm.AssetMeterDetails;
import sge.aladdin.cmms.database.entity.realm.AssetPurchaseInfo;
import sge.aladdin.cmms.database.entity.realm.AssetSimpleDetails;
import sge.aladdin.cmms.database.entity.realm.AssetStatus;
import sge.aladdin.cmms.database.entity.realm.AssetType;
import sge.aladdin.cmms.database.entity.realm.Attachment;
import sge.aladdin.cmms.database.entity.realm.Category1;
import sge.aladdin.cmms.database.entity.realm.Category2;
import sge.aladdin.cmms.database.entity.realm.Category3;
import sge.aladdin.cmms.database.entity.realm.Category4;
import sge.aladdin.cmms.database.entity.realm.ClientDetail;
import sge.aladdin.cmms.database.entity.realm.CustomField;
import sge.aladdin.cmms.database.entity.realm.Location1;
import sge.aladdin.cmms.database.entity.realm.Location2;
import sge.aladdin.cmms.database.entity.realm.Location3;
import sge.aladdin.cmms.database.entity.realm.Location4;
import sge.aladdin.cmms.database.entity.realm.SparePartListItem;
import sge.aladdin.cmms.database.entity.realm.TransferCustody;
import sge.aladdin.cmms.database.entity.realm.User;
import sge.aladdin.cmms.database.entity.realm.assets.BinRespAssetsList;
import sge.aladdin.cmms.database.manager.DatabaseManager;
import sge.aladdin.cmms.utils.FileUtils;
import sge.aladdin.cmms.utils.Preferences;
import sge.aladdin.cmms.utils.PreferencesMobileConfig;
import sge.aladdin.cmms.utils.Validator;
import sge.aladdin.cmms.utils.sorting.AlphabeticalNaturalSort;

/**
 * Holds no mutable fields of its own; every request is independent apart from the chained
 * callbacks. Failures and many outcomes go out through the sendResult overloads inherited from
 * APIController, with either a Boolean, a message string or the server's error text.
 */
public class AssetController extends APIController {

    /**
     * Each template starts with %s for the server prefix, and the prefix is joined to the path
     * with no separator added, so the prefix must carry its own trailing separator. Only the %s
     * slots after it change between requests.
     */
    private final String URL_ASSET_DETAILS_SIMPLE = "%sMAssetTransfer/GetAssetListFromIds";
    /**
     * The first path segment is always -1 and the fourth always 0; getURLUserAssets fills the
     * remaining slots with userId, roleId and the search expression, in that order.
     */
    private final String URL_USER_ASSETS_FILTER_EXP = "%sAsset/GetAssetLevelListBasedOnUser/-1/%s/%s/0/%s/";
    /**
     * Five slots after the prefix, filled by getURLUserSubAssets in its own parameter order:
     * companyId, userId, roleId, assetId and then the search expression.
     */
    private final String URL_USER_SUBASSETS_EXP = "%sAsset/GetAssetLevelListBasedOnUser/%s/%s/%s/%s/%s/";
    /**
     * Unlike the filtered template above, this one takes roleId before userId in the path.
     */
    private final String URL_USER_ASSETS = "%sAsset/GetAssets/%s/%s";
    private final String URL_GET_ASSET_STATUS_LIST = "%sAsset/GetAssetStatusList";
    private final String URL_FILTER_LOCATION_LEVEL_1 = "%sCategory/GetLocationLevel1ByCompanyId/%s";
    private final String URL_FILTER_LOCATION_LEVEL_1_CONTRACT = "%sCategory/GetLocationLevel1ByCompanyId/%s/%s";
    private final String URL_FILTER_LOCATION_LEVEL_2 = "%sCategory/GetLocationLevel2ByLocation1Id/%s";
    private final String URL_FILTER_LOCATION_LEVEL_3 = "%sCategory/GetLocationLevel3ByLocation2Id/%s";
    private final String URL_FILTER_LOCATION_LEVEL_4 = "%sCategory/GetLocationLevel4ByLocation3Id/%s";
    private final String URL_FILTER_CATEGORY_1 = "%sCategory/GetCategory1ByCompanyId/%s";
    private final String URL_FILTER_CATEGORY_2 = "%sCategory/GetCategory2ByCategory1Id/%s";
    private final String URL_FILTER_CATEGORY_3 = "%sCategory/GetCategory3ByCategory2Id/%s";
    private final String URL_FILTER_CATEGORY_4 = "%sCategory/GetCategory4ByCategory3Id/%s";
    /**
     * The asset id comes before the company id here, the reverse of the helper's parameter order;
     * the trailing AssetInfo segment is fixed.
     */
    private final String URL_ASSET_INFORMATION = "%sMAsset/GetAssetInfo/%s/%s/AssetInfo";
    private final String URL_ASSET_INFORMATION_INSPECTION = "%sAsset/FetchAssetDetails/%s/%s";
    private final String URL_ASSET_DOCUMENTS = "%sMAsset/GetDocumentList/%s";
    /**
     * There are no id slots in this template or the spare-part one below; the asset and company
     * ids travel in the POST body's SearchExpression instead.
     */
    private final String URL_ASSET_METER_LIST = "%sAsset/GetAssetMeterList/";
    private final String URL_ASSET_SPARE_PART_LIST = "%sInventory/GetSparePartList/";
    private final String URL_ASSET_PURCHASE_INFO = "%sMAsset/GetPurchaseInfo/%s/%s";
    private final String URL_ASSET_DEPRECIATION_INFO = "%sAsset/GetAssetDepreciationInfo/%s";
    private final String URL_ASSET_DEPRECIATION_INFO_FOR_MONTH = "%sAsset/GetDepreciationDetailsForMonth";
    private final String URL_ASSET_CUSTODY = "%sAsset/GetAssetCustodyList/%s";
    /**
     * The path holds assetId, companyId, a fixed false segment and then userId.
     */
    private final String URL_ASSET_CUSTOM_FIELDS = "%sAsset/GetAssetCustomFieldDetails/%s/%s/false/%s";
    private final String URL_SAVE_ASSET_DETAILS = "%sAsset/MSaveAsset";
    private final String URL_UPDATE_ASSET_INFORMATION = "%sAsset/UpdateAsset/";
    private final String URL_SAVE_ASSET_PURCHASE_INFO = "%sMAsset/SaveAssetPurchaseInfo";
    private final String URL_SAVE_ASSET_METER_DETAILS = "%sAsset/SaveAssetMeterDetail";
    private final String URL_SAVE_ASSET_CUSTOM_FIELDS = "%sMAsset/SaveAssetCustomFeilds";
    private final String URL_ASSET_WARRANTY_INFORMATION = "%sAsset/IsAssetUnderWarenty/%s";
    private final String URL_ASSET_CONTRACT = "%sContract/GetAssetContractInfo/%s";
    private final String URL_ASSET_CONTRACT_SERVICES = "%sContract/GetContractServicesByAssetId/%s";
    private final String URL_ASSET_SUB_CONTRACT_SERVICE = "%sWorkOrder/GetSubContractforServiceId/%s";
    private final String URL_GET_CUSTODY_BY_COMPANY_ID = "%sAsset/GetCustodyByCompanyId/%s";
    private final String URL_ASSETS_SEARCH_FREETEXT = "%sAsset/GetAssetDetailsFromAssetInfo";
    private final String URL_ASSETS_VERIFY = "%sAsset/GetAssetDetailsFromAssetNo";
    /**
     * Two verification templates exist so that the contract id segment can be left out entirely
     * when no contract is selected; getURLAssetContractVerification picks between them.
     */
    private final String URL_ASSETS_CONTRACT_VERIFY = "%sAsset/GetAssetDetailsFromAssetNo/%s/%s/%s";
    private final String URL_ASSETS_CONTRACT_VERIFY_NO_CONTRACT_ID = "%sAsset/GetAssetDetailsFromAssetNo/%s/%s";
    private final String URL_CONTRACT_LIST = "%sMContract/GetContractList/%s";
    private final String URL_CONTRACT_LIST_CLIENT_ID = "%sMContract/GetContractList/%s/%s";
    private final String URL_GET_ASSET_TYPES = "%sAsset/GetCommonAssetNamesByCompanyId/%s";



    /**
     * Each helper below formats one template. Several reorder their arguments to match the slots,
     * so callers must pass parameters in the helper's order, not the URL's.
     */
    private String getURLAssetDetailSimple(String prefix) { return String.format(URL_ASSET_DETAILS_SIMPLE, prefix); }
    /**
     * An empty search expression is replaced by a quoted space so the path segment is never empty.
     * Example: prefix P, roleId 3, userId 7, expression "" gives
     * "PAsset/GetAssetLevelListBasedOnUser/-1/7/3/0/' '/", with userId ahead of roleId.
     */
    private String getURLUserAssets(String prefix, int roleId, int userId, String searchExpr) { return String.format(URL_USER_ASSETS_FILTER_EXP, prefix, userId, roleId, (searchExpr.isEmpty() ? "' '" : searchExpr)); }
    /**
     * Arguments go into the path in parameter order. Example: companyId 2, userId 7, roleId 3,
     * assetId 5, expression "" gives "PAsset/GetAssetLevelListBasedOnUser/2/7/3/5/' '/".
     */
    private String getURLUserSubAssets(String prefix, int companyId, int userId, int roleId, int assetId, String searchExpr) { return String.format(URL_USER_SUBASSETS_EXP, prefix, companyId, userId, roleId, assetId, (searchExpr.isEmpty() ? "' '" : searchExpr)); }
    /**
     * This overload writes roleId first. Example: roleId 3, userId 7 gives "PAsset/GetAssets/3/7",
     * while the filtered overload puts 7 before 3.
     */
    private String getURLUserAssets(String prefix, int roleId, int userId) { return String.format(URL_USER_ASSETS, prefix, roleId, userId); }
    private String getURLAssetStatusList(String prefix) { return String.format(URL_GET_ASSET_STATUS_LIST, prefix); }
    private String getURLFilterLocationLevel1(String prefix, int companyId) { return String.format(URL_FILTER_LOCATION_LEVEL_1, prefix, companyId); }
    private String getURLFilterLocationLevel1_CONTRACT(String prefix, int companyId, String contractId) { return String.format(URL_FILTER_LOCATION_LEVEL_1_CONTRACT, prefix, companyId, contractId); }
    private String getURLFilterLocationLevel2(String prefix, int locationLevel1Id) { return String.format(URL_FILTER_LOCATION_LEVEL_2, prefix, locationLevel1Id); }
    private String getURLFilterLocationLevel3(String prefix, int locationLevel2Id) { return String.format(URL_FILTER_LOCATION_LEVEL_3, prefix, locationLevel2Id); }
    private String getURLFilterLocationLevel4(String prefix, int locationLevel3Id) { return String.format(URL_FILTER_LOCATION_LEVEL_4, prefix, locationLevel3Id); }
    private String getURLFilterCategory1(String prefix, int companyId) { return String.format(URL_FILTER_CATEGORY_1, prefix, companyId); }
    private String getURLFilterCategory2(String prefix, int category1Id) { return String.format(URL_FILTER_CATEGORY_2, prefix, category1Id); }
    private String getURLFilterCategory3(String prefix, int category2Id) { return String.format(URL_FILTER_CATEGORY_3, prefix, category2Id); }
    private String getURLFilterCategory4(String prefix, int category3Id) { return String.format(URL_FILTER_CATEGORY_4, prefix, category3Id); }
    /**
     * companyId and assetId are swapped into the template's order. Example: companyId 2, assetId 5
     * gives "PMAsset/GetAssetInfo/5/2/AssetInfo".
     */
    private String getURLAssetInformation(String prefix, int companyId, int assetId) { return String.format(URL_ASSET_INFORMATION, prefix, assetId, companyId); }
    private String getURLAssetDocuments(String prefix, int assetId) { return String.format(URL_ASSET_DOCUMENTS, prefix, assetId); }
    private String getURLAssetMeterList(String prefix) {return String.format(URL_ASSET_METER_LIST, prefix); }
    private String getURLAssetSparePartList(String prefix) { return String.format(URL_ASSET_SPARE_PART_LIST, prefix); }
    /**
     * The same swap as the asset information helper: companyId 2, assetId 5 gives
     * "PMAsset/GetPurchaseInfo/5/2".
     */
    private String getURLAssetPurchaseInfo(String prefix, int companyId, int assetId) { return String.format(URL_ASSET_PURCHASE_INFO, prefix, assetId, companyId); }
    private String getURLAssetDepreciationInfo(String prefix, int assetId) { return String.format(URL_ASSET_DEPRECIATION_INFO, prefix, assetId); }
    private String getURLAssetDepreciationInfoForMonth(String prefix) { return String.format(URL_ASSET_DEPRECIATION_INFO_FOR_MONTH, prefix); }
    private String getURLAssetCustody(String prefix, int assetId) { return String.format(URL_ASSET_CUSTODY, prefix, assetId); }
    /**
     * Example: companyId 2, assetId 5, userId 9 gives
     * "PAsset/GetAssetCustomFieldDetails/5/2/false/9".
     */
    private String getURLAssetCustomFields(String prefix, int companyId, int assetId, int userId) { return String.format(URL_ASSET_CUSTOM_FIELDS, prefix, assetId, companyId, userId); }
    private String getURLAssetWarrantyInformation(String prefix, int assetId) { return String.format(URL_ASSET_WARRANTY_INFORMATION, prefix, assetId); }
    private String getURLAssetContract(String prefix, int assetId) { return String.format(URL_ASSET_CONTRACT, prefix, assetId); }
    private String getURLAssetContractServices(String prefix, int assetId) { return String.format(URL_ASSET_CONTRACT_SERVICES, prefix, assetId); }
    private String getURLAssetSubContractorServiceId(String prefix, int serviceId) { return String.format(URL_ASSET_SUB_CONTRACT_SERVICE, prefix, serviceId); }
    private String getURLSaveAssetInformation(String prefix) { return String.format(URL_SAVE_ASSET_DETAILS, prefix); }
    private String getURLUpdateAssetInformation(String prefix) { return String.format(URL_UPDATE_ASSET_INFORMATION, prefix); }
    private String getURLSaveAssetPurchaseInfo(String prefix) { return String.format(URL_SAVE_ASSET_PURCHASE_INFO, prefix); }
    private String getURLSaveAssetMeterDetails(String prefix) { return String.format(URL_SAVE_ASSET_METER_DETAILS, prefix); }
    private String getURLSaveAssetCustomFields(String prefix) { return String.format(URL_SAVE_ASSET_CUSTOM_FIELDS, prefix); }
    /**
     * Shares its name with the public getCustodyByCompanyId further down; Java tells them apart by
     * parameter list, so (String, int) builds the URL and (Context, int, listener) sends the
     * request.
     */
    private String getCustodyByCompanyId(String prefix, int companyId) { return String.format(URL_GET_CUSTODY_BY_COMPANY_ID, prefix, companyId); }

    /**
     * POSTs a company id and an id string, parses the reply into AssetSimpleDetails entities,
     * writes them to the database and only then hands a list to the listener. A null listener
     * still gets the write done; nothing is reported back.
     */
    public void getAssetDetailsSimple(Context context, int companyId, String assetIdString, OnServerResponseListener<List<AssetSimpleDetails>> listener) {
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("CompanyId", companyId);
            jsonBody.put("AssetIdString", assetIdString);
        } catch (Exception ignored) { }

        // The reply is read as a raw string rather than JSON so that markup in front of the
        // payload can be cut away before parsing.
        AndroidNetworking.post(getURLAssetDetailSimple(PreferencesMobileConfig.getInstance(context).getUrlPrefix())).addJSONObjectBody(jsonBody).setTag("getAssetDetailsSimple").build().getAsString(new StringRequestListener() {
            @Override
            public void onResponse(String response) {
                // Drop any HTML preceding the JSON payload
                if (response.contains("</html>"))
                    response = response.substring(response.indexOf("</html>") + 7).trim();

                // The payload may be a bare array or an object wrapping the array under
                // "AssetList"; the object form is only tried when parsing as an array fails.
                JSONArray jsonArray;
                try {
                    jsonArray = new JSONArray(response);
                } catch (JSONException ignored) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        jsonArray = jsonObject.optJSONArray("AssetList");
                    } catch (JSONException ignore) {
                        // With no usable payload both lists stay empty, so the write still runs
                        // and the listener receives an empty list rather than an error.
                        jsonArray = null;
                    }
                }

                // Two separate entities are built from each element: items goes to the write
                // manager and realmObjects to the listener, so the listener's objects are not the
                // ones handed to the save.
                final List<RealmObject> items = new ArrayList<>();
                final List<AssetSimpleDetails> realmObjects = new ArrayList<>();
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // optJSONObject returns null for an element that is not an object; that
                        // null is passed on to getEntity as is, since this loop does not skip such
                        // elements.
                        items.add(BaseEntity.getEntity(jsonArray.optJSONObject(i), new AssetSimpleDetails()));
                        realmObjects.add(BaseEntity.getEntity(jsonArray.optJSONObject(i), new AssetSimpleDetails()));
                    }
                }

                DatabaseManager.getInstance(context).getWriteManager().saveData(items, new DatabaseManager.DatabaseListener() {
                    @Override
                    public void success(boolean success) {
                        if (listener != null) {
                            // Called from the write callback whatever the success flag is, so a
                            // failed save still reports the parsed list.
                            listener.onSuccess(realmObjects);
                        }
                    }
                });
            }

            @Override
            public void onError(ANError anError) {
                // The check is a lowercase substring match on the error detail: either phrase
                // means the request never reached the server, and the caller gets the localized
                // no_internet text. Any other failure forwards the server's error body, which can
                // be null or empty when no reply arrived. Most methods below use this same pair of
                // checks.
                if (anError.getErrorDetail().toLowerCase().contains("unable to resolve host") || anError.getErrorDetail().toLowerCase().contains("connectionerror")) {
                    sendResult(listener, context.getString(R.string.no_internet));
                    return;
                }
                sendResult(listener, anError.getErrorBody());
            }
        });
    }

    /**
     * GETs every asset visible to the user and role, stores them as Asset entities and reports
     * only the write's success flag, so callers read the assets back from the database. A null
     * array stores an empty list and still reports through the write callback.
     */
    public void getAssets(Context context, int userId, int userRoleId, OnServerResponseListener<Boolean> listener) {
        Log.e("GET ASSETS", getURLUserAssets(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), userRoleId, userId));

        // The URL is built twice, once for the log and once for the request; both calls produce
        // the same text since nothing changes between them.
        AndroidNetworking.get(getURLUserAssets(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), userRoleId, userId)).setTag("getAssets").build().getAsJSONArray(new JSONArrayRequestListener() {
            @Override
            public void onResponse(JSONArray response) {
                final List<RealmObject> items = new ArrayList<>();
                if (response != null) {
                    for (int i = 0; i < response.length(); i++) {
                        JSONObject jsonObject = response.optJSONObject(i);
                        // Elements that are not JSON objects are skipped rather than stored as
                        // empty entities.
                        if (jsonObject == null) {
                            continue;
                        }
                        items.add(BaseEntity.getEntity(jsonObject, new Asset()));
                    }
                }

                DatabaseManager.getInstance(context).getWriteManager().saveData(items, new DatabaseManager.DatabaseListener() {
                    @Override
                    public void success(boolean success) {
                        sendResult(listener, success);
                    }
                });
            }

            @Override
            public void onError(ANError anError) {
                if (anError.getErrorDetail().toLowerCase().contains("unable to resolve host") || anError.getErrorDetail().toLowerCase().contains("connectionerror")) {
                    sendResult(listener, context.getString(R.string.no_internet));
                    return;
                }
                sendResult(listener, anError.getErrorBody());
            }
        });
    }

    private String postURLAssetSearchFreeText(String prefix) {
        return String.format(URL_ASSETS_SEARCH_FREETEXT, prefix);
    }

    /**
     * Runs a free-text asset search. Matches go to listener as a list; if the search fails for any
     * reason other than connectivity, the query is retried as an asset number lookup whose
     * JSON-string result goes to listener2 instead. Callers must therefore be ready for the answer
     * on either listener.
     */
    public void getURLAssetSearchFreeText(Context context,String query,int companyId,String contractId, OnServerResponseListener<String> listener2, OnServerResponseListener<List<sge.aladdin.cmms.database.entity.realm.assets.Asset>> listener) {

        String prefix =  PreferencesMobileConfig.getInstance(context).getUrlPrefix();
        String urlReq = postURLAssetSearchFreeText(prefix);

        Log.e("AssetSearchFreeText",urlReq);

        JSONObject postJsonModel = new JSONObject();
        try {
            postJsonModel.put("GeneralSearch", query);
            postJsonModel.put("CompanyId", companyId);
            // Validator.isNullEmpty treats null and "" alike, so both leave ContractId out of the
            // body and the search runs across all contracts of the company.
            if (!Validator.isNullEmpty(contractId )) {
                postJsonModel.put("ContractId", contractId);
            }
            Log.e("AssetSearchFreeTextReq",postJsonModel.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }


        AndroidNetworking.post(urlReq).addJSONObjectBody(postJsonModel).setTag("AssetSearchFreeText").build().getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject response) {

                Log.e("AssetSearchFreeTextReq",response == null ? "":response.toString());
                if (response != null) {
                    // Gson maps the whole reply onto BinRespAssetsList, so field names there must
                    // match the reply's keys; a null reply produces no callback at all.
                    BinRespAssetsList bean = new Gson().fromJson(response.toString(), BinRespAssetsList.class);

                    if (listener!=null)
                    {
                        // The free-search list is copied into the ordinary asset list field so
                        // that getAssetList returns the search matches; the copy only happens when
                        // a listener is present.
                        bean.setAssetList(bean.getAssetListFreeSearch());
                        listener.onSuccess(bean.getAssetList());
                    }
                }
            }

            @Override
            public void onError(ANError anError) {
                // A connectivity failure is reported to the list listener, not to listener2, and
                // ends the search without trying the fallback lookups.
                if (anError.getErrorDetail().toLowerCase().contains("unable to resolve host") || anError.getErrorDetail().toLowerCase().contains("connectionerror")) {
                    sendResult(listener, context.getString(R.string.no_internet));
                    return;
                }

                // Fall back to looking the asset up by its number
                getAssetVerificationDetails(context,query,companyId,contractId,listener2);
            }
        });
    }

    private String postURLAssetVerification(String prefix) {
        return String.format(URL_ASSETS_VERIFY, prefix);
    }

    /**
     * Looks an asset up by its number with a POST. On success the Asset built by getEntityVerify
     * is serialized back to JSON with Gson and delivered as a string through
     * sendResultSuccessString. A non-connectivity failure passes the same arguments on to the GET
     * variant.
     */
    public void getAssetVerificationDetails(Context context, String query, int companyId,String contractId, OnServerResponseListener<String> listener) {

        String prefix =  PreferencesMobileConfig.getInstance(context).getUrlPrefix();
        String urlReq = postURLAssetVerification(prefix);

        Log.e("AssetVerifyPost",urlReq);

        JSONObject postJsonModel = new JSONObject();
        try {
            postJsonModel.put("AssetNo", query);
            postJsonModel.put("CompanyId", companyId);
            // As in the free-text search, ContractId is only sent when the caller gave a non-empty
            // value.
            if (!Validator.isNullEmpty(contractId )) {
                postJsonModel.put("ContractId", contractId);
            }
            Log.e("AssetVerifyPostReq",postJsonModel.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }


        AndroidNetworking.post(urlReq).addJSONObjectBody(postJsonModel).setTag("AssetVerifi").build().getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject response) {

                Log.e("AssetVerifyPost",response == null ? "":response.toString());
                if (response != null) {
                    Asset asset = BaseEntity.getEntityVerify(response, new Asset());

                    // The entity is turned back into JSON text so it fits a String listener; the
                    // receiver has to parse it again with Gson to get an Asset.
                    String value = new Gson().toJson(asset);

                    sendResultSuccessString(listener,value);
                }
            }

            @Override
            public void onError(ANError anError) {
                if (anError.getErrorDetail().toLowerCase().contains("unable to resolve host") || anError.getErrorDetail().toLowerCase().contains("connectionerror")) {
                    sendResult(listener, context.getString(R.string.no_internet));
                    return;
                }

                // Fall back to the GET variant of the lookup
                getGETAssetVerificationDetails(context,query,companyId,contractId,listener);
            }
        });
    }

    /**
     * Chooses the URL by whether a contract is selected. Example: query "A-100", companyId 2 and
     * no contract give ".../GetAssetDetailsFromAssetNo/A-100/2"; with contractId "14" the path
     * becomes ".../A-100/2/14". The query is placed in the path as given, without encoding.
     */
    private String getURLAssetContractVerification(String prefix, String query, int companyId,String contractId) {
        if (Validator.isNullEmpty(contractId)) {
            return String.format(URL_ASSETS_CONTRACT_VERIFY_NO_CONTRACT_ID, prefix, query, companyId);
        }
        return String.format(URL_ASSETS_CONTRACT_VERIFY, prefix, query, companyId, contractId);
    }

    /**
     * Last step of the lookup chain: the same asset-number search as a GET with the values in the
     * path. Its failures are no longer passed on and reach the listener as the error body or the
     * no_internet text.
     */
    public void getGETAssetVerificationDetails(Context context, String query, int companyId,String contractId, OnServerResponseListener<String> listener) {

        String prefix =  PreferencesMobileConfig.getInstance(context).getUrlPrefix();
        String urlReq = getURLAssetContractVerification(prefix,query,companyId,contractId);

        Log.e("AssetVerifyGet",urlReq);

        AndroidNetworking.get(urlReq).setTag("AssetVerify").build().getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject response) {

                Log.e("AssetVerifyGet",response == null ? "":response.toString());
                if (response != null) {
                    // The parsed Asset goes out as Gson JSON text, matching what the POST variant
                    // delivers, so the listener sees one format whichever request succeeded.
                    Asset asset = BaseEntity.getEntityVerify(response, new Asset());

                    String value = new Gson().toJson(asset);
                    sendResultSuccessString(listener,value);
                }
            }

            @Override
            public void onError(ANError anError) {
                if (anError.getErrorDetail().toLowerCase().contains("unable to resolve host") || anError.getErrorDetail().toLowerCase().contains("connectionerror")) {
                    sendResult(listener, context.getString(R.string.no_internet));
                    return;
                }
                sendResult(listener, anError.getErrorBody());
            }
        });
    }

    /**
     * Lists the assets of a location without touching the database; the parsed BinRespAssetsList
     * goes straight to the listener. companyId fills the role slot and locationId the user slot of
     * getURLUserAssets, so companyId 2, locationId 11 and "" give ".../-1/11/2/0/' '/".
     */
    public void getAssetsInLocation(Context context, int companyId, int locationId, String assetSearchExp, final OnServerResponseListener<List<sge.aladdin.cmms.database.entity.realm.assets.Asset>> listener) {
        Log.e("GET ASSET IN LOCATION",getURLUserAssets(PreferencesMobileConfig.getInstance(context).getUrlPrefix(),companyId, locationId, assetSearchExp));

        AndroidNetworking.get(getURLUserAssets(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), companyId, locationId, assetSearchExp)).setTag("getAssetsInLocation").build().getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject response) {
                Log.e("ASSET IN LOCATION",response == null ? "":response.toString());
                // Gson maps the whole reply onto BinRespAssetsList and getAssetList hands back the
                // list it read.
                BinRespAssetsList bean = new Gson().fromJson(response.toString(), BinRespAssetsList.class);

                if (listener!=null)
                    listener.onSuccess(bean.getAssetList());
            }

            @Override
            public void onError(ANError anError) {
                if (anError.getErrorDetail().toLowerCase().contains("unable to resolve host") || anError.getErrorDetail().toLowerCase().contains("connectionerror")) {
                    sendResult(listener, context.getString(R.string.no_internet));
                    return;
                }
                sendResult(listener, anError.getErrorBody());
            }
        });
    }

    /**
     * Lists sub-assets under one asset; nothing is saved. The path gets roleId, userId,
     * locationId, assetId and the expression in that order: roleId 3, userId 7, locationId 11,
     * assetId 5 and "" give ".../3/7/11/5/' '/".
     */
    public void getSubAssetsInAssets(Context context, int roleId, int userId, int locationId , int assetId, String assetSearchExp, final OnServerResponseListener<List<AssetSimpleDetails>> listener) {
        Log.e("GET SUBASSET IN ASSETS",getURLUserSubAssets(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), roleId, userId, locationId,assetId, assetSearchExp));

        AndroidNetworking.get(getURLUserSubAssets(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), roleId, userId, locationId, assetId,  assetSearchExp)).setTag("getSubAssetsInAssets").build().getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject response) {
                Log.e("GET SUBASSET IN ASSETS",response == null ? "":response.toString());
                List<RealmObject>  objects =  new ArrayList<>();
                List<AssetSimpleDetails>  objects2 =  new ArrayList<>();

                // The key here is lowercase "assetList"; JSON keys are case-sensitive, so this
                // differs from the "AssetList" read in getAssetDetailsSimple.
                JSONArray jsonArray = response.optJSONArray("assetList");
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.optJSONObject(i);
                        if (jsonObject != null) {
                            objects.add(BaseEntity.getEntity(jsonObject, new AssetSimpleDetails()));
                            objects2.add(BaseEntity.getEntity(jsonObject, new AssetSimpleDetails()));
                        }
                    }
                }

                // Only objects2 reaches the listener, so the entities it receives are never
                // written to the database by this method.
                if (listener!=null)
                    listener.onSuccess(objects2);
            }

            @Override
            public void onError(ANError anError) {
                if (anError.getErrorDetail().toLowerCase().contains("unable to resolve host") || anError.getErrorDetail().toLowerCase().contains("connectionerror")) {
                    sendResult(listener, context.getString(R.string.no_internet));
                    return;
                }
                sendResult(listener, anError.getErrorBody());
            }
        });
    }

    /**
     * Refreshes the stored asset status list and reports the write's success flag. It is also the
     * final step of the asset detail chain, which is why that chain's listener ends up receiving
     * this Boolean.
     */
    public void getAssetStatusList(Context context, final OnServerResponseListener<Boolean> listener) {
        Log.e("GET ASSET STATUS LIST", getURLAssetStatusList(PreferencesMobileConfig.getInstance(context).getUrlPrefix()));

        AndroidNetworking.get(getURLAssetStatusList(PreferencesMobileConfig.getInstance(context).getUrlPrefix())).setTag("getAssetStatusList").build().getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject response) {
                final List<RealmObject> items = new ArrayList<>();
                // The status array sits under "assetStatusList"; if the key is missing the write
                // runs with an empty list.
                JSONArray jsonArray = response.optJSONArray("assetStatusList");
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.optJSONObject(i);
                        if (jsonObject == null) {
                            continue;
                        }
                        items.add(BaseEntity.getEntity(jsonObject, new AssetStatus()));
                    }
                }

                DatabaseManager.getInstance(context).getWriteManager().saveData(items, new DatabaseManager.DatabaseListener() {
                    @Override
                    public void success(boolean success) {
                        sendResult(listener, success);
                    }
                });
            }

            @Override
            public void onError(ANError anError) {
                if (anError.getErrorDetail().toLowerCase().contains("unable to resolve host") || anError.getErrorDetail().toLowerCase().contains("connectionerror")) {
                    sendResult(listener, context.getString(R.string.no_internet));
                    return;
                }
                sendResult(listener, anError.getErrorBody());
            }
        });
    }

    /**
     * Fetches the top location level for a company, stores it through the typed saveLocation1Data
     * and returns the same objects sorted. Its error handling only checks for "unable to resolve
     * host" and reports the error detail instead of the body, unlike the contract overload below.
     */
    public void getLocationLevel1(Context context, int companyId, final OnServerResponseListener<List<Location1>> listener) {
        Log.e("LOCATION LEVEL 1", getURLFilterLocationLevel1(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), companyId));

        AndroidNetworking.get(getURLFilterLocationLevel1(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), companyId)).setTag("getLocationLevel1").build().getAsJSONArray(new JSONArrayRequestListener() {
            @Override
            public void onResponse(JSONArray response) {
                final List<Location1> items = new ArrayList<>();
                if (response != null) {
                    for (int i = 0; i < response.length(); i++) {
                        JSONObject jsonObject = response.optJSONObject(i);
                        if (jsonObject == null) {
                            continue;
                        }
                        items.add(BaseEntity.getEntity(jsonObject, new Location1()));
                    }
                }

                // The location and category methods use dedicated save methods per level rather
                // than the generic saveData, each typed to that level's entity list.
                DatabaseManager.getInstance(context).getWriteManager().saveLocation1Data(items, new DatabaseManager.DatabaseListener() {
                    @Override
                    public void success(boolean success) {
                        if (listener != null) {
                            // The sort runs in place after the write callback fires, so the
                            // listener sees natural alphabetical order, e.g. "Floor 2" before
                            // "Floor 10", while the write was handed the list in server order.
                            Collections.sort(items, new AlphabeticalNaturalSort());
                            listener.onSuccess(items);
                        }
                    }
                });
            }

            @Override
            public void onError(ANError anError) {
                if (anError.getErrorDetail().toLowerCase().contains("unable to resolve host")) {
                    sendResult(listener, context.getString(R.string.no_internet));
                    return;
                }
                sendResult(listener, anError.getErrorDetail());
            }
        });
    }

    /**
     * Same as the company-only version but can limit level-1 locations to one contract, and it
     * uses the wider connectivity check on failure.
     */
    public void getLocationLevel1(Context context, int companyId, String contractId , final OnServerResponseListener<List<Location1>> listener) {

        String data ="";

        // TextUtils.isEmpty is true for both null and "", so either picks the company-only URL;
        // any other value adds the contract id as an extra path segment.
        if (TextUtils.isEmpty(contractId)) {
            data = getURLFilterLocationLevel1(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), companyId);
            Log.e("getLocationLevel1", data);
        }
        else
        {
            data =   getURLFilterLocationLevel1_CONTRACT(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), companyId,contractId);
            Log.e("getLocationLevel1", data);
        }

        AndroidNetworking.get(data).setTag("getLocationLevel1").build().getAsJSONArray(new JSONArrayRequestListener() {
            @Override
            public void onResponse(JSONArray response) {
                final List<Location1> items = new ArrayList<>();
                if (response != null) {
                    for (int i = 0; i < response.length(); i++) {
                        JSONObject jsonObject = response.optJSONObject(i);
                        if (jsonObject == null) {
                            continue;
                        }
                        items.add(BaseEntity.getEntity(jsonObject, new Location1()));
                    }
                }

                DatabaseManager.getInstance(context).getWriteManager().saveLocation1Data(items, new DatabaseManager.DatabaseListener() {
                    @Override
                    public void success(boolean success) {
                        if (listener != null) {
                            Collections.sort(items, new AlphabeticalNaturalSort());
                            listener.onSuccess(items);
                        }
                    }
                });
            }

            @Override
            public void onError(ANError anError) {
                if (anError.getErrorDetail().toLowerCase().contains("unable to resolve host") || anError.getErrorDetail().toLowerCase().contains("connectionerror")) {
                    sendResult(listener, context.getString(R.string.no_internet));
                    return;
                }
                sendResult(listener, anError.getErrorBody());
            }
        });
    }

    /**
     * Fetches the second location level under one level-1 id, stores it and returns it sorted.
     * Levels 3 and 4 below follow the same steps, each keyed by an id from the level above, so
     * they can only be asked for once a parent has been chosen.
     */
    public void getLocationLevel2(Context context, int location1Id, final OnServerResponseListener<List<Location2>> listener) {
        Log.e("LOCATION LEVEL 2", getURLFilterLocationLevel2(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), location1Id));

        AndroidNetworking.get(getURLFilterLocationLevel2(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), location1Id)).setTag("getLocationLevel2").build().getAsJSONArray(new JSONArrayRequestListener() {
            @Override
            public void onResponse(JSONArray response) {
                final List<Location2> items = new ArrayList<>();
                if (response != null) {
                    for (int i = 0; i < response.length(); i++) {
                        JSONObject jsonObject = response.optJSONObject(i);
                        if (jsonObject == null) {
                            continue;
                        }
                        items.add(BaseEntity.getEntity(jsonObject, new Location2()));
                    }
                }

                DatabaseManager.getInstance(context).getWriteManager().saveLocation2Data(items, new DatabaseManager.DatabaseListener() {
                    @Override
                    public void success(boolean success) {
                        if (listener != null) {
                            Collections.sort(items, new AlphabeticalNaturalSort());
                            listener.onSuccess(items);
                        }
                    }
                });
            }

            @Override
            public void onError(ANError anError) {
                if (anError.getErrorDetail().toLowerCase().contains("unable to resolve host") || anError.getErrorDetail().toLowerCase().contains("connectionerror")) {
                    sendResult(listener, context.getString(R.string.no_internet));
                    return;
                }
                sendResult(listener, anError.getErrorBody());
            }
        });
    }

    /**
     * Third level, keyed by a level-2 id; stored with saveLocation3Data, then sorted for the
     * listener.
     */
    public void getLocationLevel3(Context context, int location2Id, final OnServerResponseListener<List<Location3>> listener) {
        Log.e("LOCATION LEVEL 3", getURLFilterLocationLevel3(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), location2Id));

        AndroidNetworking.get(getURLFilterLocationLevel3(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), location2Id)).setTag("getLocationLevel3").build().getAsJSONArray(new JSONArrayRequestListener() {
            @Override
            public void onResponse(JSONArray response) {
                final List<Location3> items = new ArrayList<>();
                if (response != null) {
                    for (int i = 0; i < response.length(); i++) {
                        JSONObject jsonObject = response.optJSONObject(i);
                        if (jsonObject == null) {
                            continue;
                        }
                        items.add(BaseEntity.getEntity(jsonObject, new Location3()));
                    }
                }

                DatabaseManager.getInstance(context).getWriteManager().saveLocation3Data(items, new DatabaseManager.DatabaseListener() {
                    @Override
                    public void success(boolean success) {
                        if (listener != null) {
                            Collections.sort(items, new AlphabeticalNaturalSort());
                            listener.onSuccess(items);
                        }
                    }
                });
            }

            @Override
            public void onError(ANError anError) {
                if (anError.getErrorDetail().toLowerCase().contains("unable to resolve host") || anError.getErrorDetail().toLowerCase().contains("connectionerror")) {
                    sendResult(listener, context.getString(R.string.no_internet));
                    return;
                }
                sendResult(listener, anError.getErrorBody());
            }
        });
    }

    /**
     * Fourth and last location level, keyed by a level-3 id; stored with saveLocation4Data, then
     * sorted for the listener.
     */
    public void getLocationLevel4(Context context, int location3Id, final OnServerResponseListener<List<Location4>> listener) {
        Log.e("LOCATION LEVEL 4", getURLFilterLocationLevel4(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), location3Id));

        AndroidNetworking.get(getURLFilterLocationLevel4(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), location3Id)).setTag("getLocationLevel4").build().getAsJSONArray(new JSONArrayRequestListener() {
            @Override
            public void onResponse(JSONArray response) {
                final List<Location4> items = new ArrayList<>();
                if (response != null) {
                    for (int i = 0; i < response.length(); i++) {
                        JSONObject jsonObject = response.optJSONObject(i);
                        if (jsonObject == null) {
                            continue;
                        }
                        items.add(BaseEntity.getEntity(jsonObject, new Location4()));
                    }
                }

                DatabaseManager.getInstance(context).getWriteManager().saveLocation4Data(items, new DatabaseManager.DatabaseListener() {
                    @Override
                    public void success(boolean success) {
                        if (listener != null) {
                            Collections.sort(items, new AlphabeticalNaturalSort());
                            listener.onSuccess(items);
                        }
                    }
                });
            }

            @Override
            public void onError(ANError anError) {
                if (anError.getErrorDetail().toLowerCase().contains("unable to resolve host") || anError.getErrorDetail().toLowerCase().contains("connectionerror")) {
                    sendResult(listener, context.getString(R.string.no_internet));
                    return;
                }
                sendResult(listener, anError.getErrorBody());
            }
        });
    }

    /**
     * Fetches the top category level for a company. The four category methods follow the same
     * steps as the location levels: parse, store with the level's own save method, sort naturally
     * and call back from the write callback.
     */
    public void getCategory1(Context context, int companyId, final OnServerResponseListener<List<Category1>> listener) {
        Log.e("CATEGORY 1", getURLFilterCategory1(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), companyId));

        AndroidNetworking.get(getURLFilterCategory1(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), companyId)).setTag("getCategory1").build().getAsJSONArray(new JSONArrayRequestListener() {
            @Override
            public void onResponse(JSONArray response) {
                final List<Category1> items = new ArrayList<>();
                if (response != null) {
                    for (int i = 0; i < response.length(); i++) {
                        JSONObject jsonObject = response.optJSONObject(i);
                        if (jsonObject == null) {
                            continue;
                        }
                        items.add(BaseEntity.getEntity(jsonObject, new Category1()));
                    }
                }

                DatabaseManager.getInstance(context).getWriteManager().saveCategory1Data(items, new DatabaseManager.DatabaseListener() {
                    @Override
                    public void success(boolean success) {
                        if (listener != null) {
                            Collections.sort(items, new AlphabeticalNaturalSort());
                            listener.onSuccess(items);
                        }
                    }
                });
            }

            @Override
            public void onError(ANError anError) {
                if (anError.getErrorDetail().toLowerCase().contains("unable to resolve host") || anError.getErrorDetail().toLowerCase().contains("connectionerror")) {
                    sendResult(listener, context.getString(R.string.no_internet));
                    return;
                }
                sendResult(listener, anError.getErrorBody());
            }
        });
    }

    /**
     * The id passed in is placed into the GetCategory2ByCategory1Id path, whatever its parameter
     * name suggests; the reply is stored as Category2 entities.
     */
    public void getCategory2(Context context, int category2Id, final OnServerResponseListener<List<Category2>> listener) {
        Log.e("CATEGORY 2", getURLFilterCategory2(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), category2Id));

        AndroidNetworking.get(getURLFilterCategory2(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), category2Id)).setTag("getCategory2").build().getAsJSONArray(new JSONArrayRequestListener() {
            @Override
            public void onResponse(JSONArray response) {
                final List<Category2> items = new ArrayList<>();
                if (response != null) {
                    for (int i = 0; i < response.length(); i++) {
                        JSONObject jsonObject = response.optJSONObject(i);
                        if (jsonObject == null) {
                            continue;
                        }
                        items.add(BaseEntity.getEntity(jsonObject, new Category2()));
                    }
                }

                DatabaseManager.getInstance(context).getWriteManager().saveCategory2Data(items, new DatabaseManager.DatabaseListener() {
                    @Override
                    public void success(boolean success) {
                        if (listener != null) {
                            Collections.sort(items, new AlphabeticalNaturalSort());
                            listener.onSuccess(items);
                        }
                    }
                });
            }

            @Override
            public void onError(ANError anError) {
                if (anError.getErrorDetail().toLowerCase().contains("unable to resolve host") || anError.getErrorDetail().toLowerCase().contains("connectionerror")) {
                    sendResult(listener, context.getString(R.string.no_internet));
                    return;
                }
                sendResult(listener, anError.getErrorBody());
            }
        });
    }

    /**
     * The id passed in fills the GetCategory3ByCategory2Id path; the reply is stored as Category3
     * entities.
     */
    public void getCategory3(Context context, int category3Id, final OnServerResponseListener<List<Category3>> listener) {
        Log.e("CATEGORY 3", getURLFilterCategory3(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), category3Id));

        AndroidNetworking.get(getURLFilterCategory3(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), category3Id)).setTag("getCategory3").build().getAsJSONArray(new JSONArrayRequestListener() {
            @Override
            public void onResponse(JSONArray response) {
                final List<Category3> items = new ArrayList<>();
                if (response != null) {
                    for (int i = 0; i < response.length(); i++) {
                        JSONObject jsonObject = response.optJSONObject(i);
                        if (jsonObject == null) {
                            continue;
                        }
                        items.add(BaseEntity.getEntity(jsonObject, new Category3()));
                    }
                }

                DatabaseManager.getInstance(context).getWriteManager().saveCategory3Data(items, new DatabaseManager.DatabaseListener() {
                    @Override
                    public void success(boolean success) {
                        if (listener != null) {
                            Collections.sort(items, new AlphabeticalNaturalSort());
                            listener.onSuccess(items);
                        }
                    }
                });
            }

            @Override
            public void onError(ANError anError) {
                if (anError.getErrorDetail().toLowerCase().contains("unable to resolve host") || anError.getErrorDetail().toLowerCase().contains("connectionerror")) {
                    sendResult(listener, context.getString(R.string.no_internet));
                    return;
                }
                sendResult(listener, anError.getErrorBody());
            }
        });
    }

    /**
     * The id passed in fills the GetCategory4ByCategory3Id path; the reply is stored as Category4
     * entities.
     */
    public void getCategory4(Context context, int category4Id, final OnServerResponseListener<List<Category4>> listener) {
        Log.e("CATEGORY 4", getURLFilterCategory4(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), category4Id));

        AndroidNetworking.get(getURLFilterCategory4(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), category4Id)).setTag("getCategory4").build().getAsJSONArray(new JSONArrayRequestListener() {
            @Override
            public void onResponse(JSONArray response) {
                final List<Category4> items = new ArrayList<>();
                if (response != null) {
                    for (int i = 0; i < response.length(); i++) {
                        JSONObject jsonObject = response.optJSONObject(i);
                        if (jsonObject == null) {
                            continue;
                        }
                        items.add(BaseEntity.getEntity(jsonObject, new Category4()));
                    }
                }

                DatabaseManager.getInstance(context).getWriteManager().saveCategory4Data(items, new DatabaseManager.DatabaseListener() {
                    @Override
                    public void success(boolean success) {
                        if (listener != null) {
                            Collections.sort(items, new AlphabeticalNaturalSort());
                            listener.onSuccess(items);
                        }
                    }
                });
            }

            @Override
            public void onError(ANError anError) {
                if (anError.getErrorDetail().toLowerCase().contains("unable to resolve host") || anError.getErrorDetail().toLowerCase().contains("connectionerror")) {
                    sendResult(listener, context.getString(R.string.no_internet));
                    return;
                }
                sendResult(listener, anError.getErrorBody());
            }
        });
    }

    /**
     * Same slot order as the other detail helpers: assetId is placed first and companyId second.
     */
    private String getURLAssetInformationInspection(String prefix, int companyId, int assetId) {
        return String.format(URL_ASSET_INFORMATION_INSPECTION, prefix, assetId, companyId);
    }

    /**
     * Loads asset details for inspection through getEntityAssetInspection and stores them. It does
     * not start the detail chain; the listener gets the write flag, or false when the reply has no
     * "assetDetails" object.
     */
    public void getAssetInformationInspection(Context context, int companyId, int assetId, final OnServerResponseListener<Boolean> listener) {
        Log.e("GET ASSET INFORMATION", getURLAssetInformationInspection(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), companyId, assetId));

        // The tag "getAssetInformation" is shared with both getAssetInformation overloads;
        // AndroidNetworking cancels requests by tag, so cancelling it stops whichever of the three
        // is in flight.
        AndroidNetworking.get(getURLAssetInformationInspection(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), companyId, assetId)).setTag("getAssetInformation").build().getAsJSONObject(new JSONObjectRequestListener() {

            @Override
            public void onResponse(JSONObject response) {

                JSONObject jsonObject = response.optJSONObject("assetDetails");
                // A missing "assetDetails" object yields a null entity and skips the write
                // entirely.
                final AssetInformation asset = (jsonObject == null ? null : BaseEntity.getEntityAssetInspection(jsonObject, new AssetInformation()));

                if (asset != null) {
                    DatabaseManager.getInstance(context).getWriteManager().saveData(asset, new DatabaseManager.DatabaseListener() {
                        @Override
                        public void success(boolean success) {
                            sendResult(listener, success);
                        }
                    });
                } else {
                    sendResult(listener, false);
                }
            }

            @Override
            public void onError(ANError anError) {
                if (anError.getErrorDetail().toLowerCase().contains("unable to resolve host")) {
                    sendResult(listener, context.getString(R.string.no_internet));
                    return;
                }
                sendResult(listener, anError.getErrorDetail());
            }
        });
    }

    /**
     * Loads the nested "assetDetails" object as AssetInformation, stores it and reports the write
     * flag. Unlike the four-argument overload it triggers no follow-up requests.
     */
    public void getAssetInformation(Context context, int companyId, int assetId, final OnServerResponseListener<Boolean> listener) {
        Log.e("GET ASSET INFORMATION", getURLAssetInformation(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), companyId, assetId));

        AndroidNetworking.get(getURLAssetInformation(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), companyId, assetId)).setTag("getAssetInformation").build().getAsJSONObject(new JSONObjectRequestListener() {

            @Override
            public void onResponse(JSONObject response) {
                JSONObject jsonObject = response.optJSONObject("assetDetails");
                final AssetInformation asset = (jsonObject == null ? null : BaseEntity.getEntity(jsonObject, new AssetInformation()));

                if (asset != null) {
                    DatabaseManager.getInstance(context).getWriteManager().saveData(asset, new DatabaseManager.DatabaseListener() {
                        @Override
                        public void success(boolean success) {
                            sendResult(listener, success);
                        }
                    });
                } else {
                    sendResult(listener, false);
                }
            }

            @Override
            public void onError(ANError anError) {
                if (anError.getErrorDetail().toLowerCase().contains("unable to resolve host")) {
                    sendResult(listener, context.getString(R.string.no_internet));
                    return;
                }
                sendResult(listener, anError.getErrorDetail());
            }
        });
    }

    /**
     * Starts the full detail load for one asset. The chain runs information, documents, meters,
     * spare parts, purchase info, custody and the status list. Each step starts the next from its
     * database callback, whatever that write's success flag is; the listener is called once, from
     * the status-list step or from the first request that fails. The same asset object travels
     * through the chain so the custody step can attach to it.
     */
    public void getAssetInformation(Context context, int companyId, int userId, int assetId, final OnServerResponseListener<Boolean> listener) {
        Log.e("ASSET INFORMATION", getURLAssetInformation(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), companyId, assetId));

        AndroidNetworking.get(getURLAssetInformation(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), companyId, assetId)).setTag("getAssetInformation").build().getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject response) {
                if (response != null) {
                    // Here the whole reply is the asset, not a nested "assetDetails" object as in
                    // the three-argument overload.
                    final AssetInformation asset = BaseEntity.getEntity(response, new AssetInformation());
                    final List<RealmObject> clients = new ArrayList<>();

                    JSONArray jsonArray = response.optJSONArray("AssetClientDetailModelList");
                    if (jsonArray != null) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.optJSONObject(i);
                            if (jsonObject == null) {
                                continue;
                            }
                            // Each client is parsed twice: one instance is attached to the asset
                            // and another goes into the separate list saved alongside it.
                            asset.addClient(BaseEntity.getEntity(jsonObject, new ClientDetail()));
                            clients.add(BaseEntity.getEntity(jsonObject, new ClientDetail()));
                        }
                    }

                    // The two-argument saveData stores the asset and its clients in one call; the
                    // callback's success flag is not checked before moving on.
                    DatabaseManager.getInstance(context).getWriteManager().saveData(asset, clients, new DatabaseManager.DatabaseListener() {
                        @Override
                        public void success(boolean success) {
                            getAssetDocuments(context, companyId, userId, assetId, asset, listener);
                        }
                    });
                } else {
                    sendResult(listener, false);
                }
            }

            @Override
            public void onError(ANError anError) {
                if (anError.getErrorDetail().toLowerCase().contains("unable to resolve host") || anError.getErrorDetail().toLowerCase().contains("connectionerror")) {
                    sendResult(listener, context.getString(R.string.no_internet));
                    return;
                }
                sendResult(listener, anError.getErrorBody());
            }
        });
    }

    /**
     * Chain step two: stores the asset's documents and moves on to meters. A null reply or a
     * missing "AssetDocumentList" still writes an empty list and continues the chain.
     */
    public void getAssetDocuments(Context context, int companyId, int userId, int assetId, final AssetInformation asset, final OnServerResponseListener<Boolean> listener) {
        Log.e("GET ASSET DOCS", getURLAssetDocuments(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), assetId));

        AndroidNetworking.get(getURLAssetDocuments(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), assetId)).setTag("getAssetDocuments").build().getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject response) {
                final List<RealmObject> items = new ArrayList<>();
                if (response != null) {
                    JSONArray jsonArray = response.optJSONArray("AssetDocumentList");
                    if (jsonArray != null) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.optJSONObject(i);
                            if (jsonObject == null) {
                                continue;
                            }
                            items.add(BaseEntity.getEntity(jsonObject, new AssetDocument()));
                        }
                    }
                }

                DatabaseManager.getInstance(context).getWriteManager().saveData(items, new DatabaseManager.DatabaseListener() {
                    @Override
                    public void success(boolean success) {
                        // getAssetDocuments takes (companyId, userId, assetId) while getAssetMeter
                        // takes (companyId, assetId, userId), so the arguments are reordered here;
                        // swapping them would request meters for the wrong asset.
                        getAssetMeter(context, companyId, assetId, userId, asset, listener);
                    }
                });
            }

            @Override
            public void onError(ANError anError) {
                if (anError.getErrorDetail().toLowerCase().contains("unable to resolve host") || anError.getErrorDetail().toLowerCase().contains("connectionerror")) {
                    sendResult(listener, context.getString(R.string.no_internet));
                    return;
                }
                sendResult(listener, anError.getErrorBody());
            }
        });
    }

    /**
     * POSTs an asset id, year and month, stores the returned monthly depreciation and reports the
     * write flag. It also runs as the second half of getAssetDepreciationInfo.
     */
    public void getAssetDepreciationInfoForMonth(final Context context, final int assetId, final int year, final int month, final OnServerResponseListener<Boolean> listener) {
        try {
            JSONObject jsonBody = new JSONObject();
            jsonBody.put("AssetId", assetId);
            jsonBody.put("Year", year);
            jsonBody.put("Month", month);

            Log.e("GET DEPRECIATION MONTH", getURLAssetDepreciationInfoForMonth(PreferencesMobileConfig.getInstance(context).getUrlPrefix()));

            AndroidNetworking.post(getURLAssetDepreciationInfoForMonth(PreferencesMobileConfig.getInstance(context).getUrlPrefix())).addJSONObjectBody(jsonBody).setTag("getAssetDepreciationInfoForMonth").build().getAsJSONObject(new JSONObjectRequestListener() {
                @Override
                public void onResponse(JSONObject response) {
                    // When the reply is null an empty entity is stored instead, so the listener
                    // still sees the write's flag rather than false.
                    AssetDepreciationInfoForMonth depreciation = new AssetDepreciationInfoForMonth();
                    if (response != null) {
                        depreciation = BaseEntity.getEntity(response, new AssetDepreciationInfoForMonth());
                    }

                    DatabaseManager.getInstance(context).getWriteManager().saveData(depreciation, new DatabaseManager.DatabaseListener() {
                        @Override
                        public void success(boolean success) {
                            sendResult(listener, success);
                        }
                    });
                }

                @Override
                public void onError(ANError anError) {
                    if (anError.getErrorDetail().toLowerCase().contains("unable to resolve host") || anError.getErrorDetail().toLowerCase().contains("connectionerror")) {
                        sendResult(listener, context.getString(R.string.no_internet));
                        return;
                    }
                    sendResult(listener, anError.getErrorBody());
                }
            });
        } catch (Exception ex) {
            // Reached when building the body throws; the listener gets false without any request
            // being sent.
            sendResult(listener, false);
        }
    }

    /**
     * Loads the asset's overall depreciation, stores it and then runs the monthly request. year
     * and month play no part in this first URL; they are only passed on to the monthly step.
     */
    public void getAssetDepreciationInfo(final Context context, final int assetId, final int year, final int month, final OnServerResponseListener<Boolean> listener) {
        Log.e("GET DEPRECIATION INFO", getURLAssetDepreciationInfo(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), assetId));

        AndroidNetworking.get(getURLAssetDepreciationInfo(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), assetId)).setTag("getAssetDepreciationInfo").build().getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject response) {
                AssetDepreciationInfo depreciation = new AssetDepreciationInfo();
                if (response != null) {
                    depreciation = BaseEntity.getEntity(response, new AssetDepreciationInfo());
                }

                // The lambda is the DatabaseListener callback, written shorter than in the other
                // methods; the monthly request starts whatever the save reported.
                DatabaseManager.getInstance(context).getWriteManager().saveData(depreciation, (success)->getAssetDepreciationInfoForMonth(context, assetId, year, month, listener));
            }

            @Override
            public void onError(ANError anError) {
                if (anError.getErrorDetail().toLowerCase().contains("unable to resolve host") || anError.getErrorDetail().toLowerCase().contains("connectionerror")) {
                    sendResult(listener, context.getString(R.string.no_internet));
                    return;
                }
                sendResult(listener, anError.getErrorBody());
            }
        });
    }

    /**
     * Searches the asset's spare parts with an extra filter and returns the list without storing
     * it. Example: assetId 5, companyId 2 and filter "X" give the expression "(ASP.AssetId = 5)
     * and (SP.CompanyId = 2) and (X)".
     */
    public void getSparePartList(final Context context, final int companyId, final int assetId, String assetSearchExp, final OnServerResponseListener<List<SparePartListItem>> listener) {
        try {
            JSONObject jsonBody = new JSONObject();
            jsonBody.put("StartIndex", 0);
            // Only one page is asked for, starting at 0 with room for 1000 rows; no further pages
            // are requested.
            jsonBody.put("PageSize", 1000);
            jsonBody.put("SearchExpression", String.format(Locale.US, "(ASP.AssetId = %s) and (SP.CompanyId = %s) and (%s)", assetId, companyId, assetSearchExp));
            jsonBody.put("SortDirection", "");
            jsonBody.put("SortExpression", "");
            jsonBody.put("AssetId", assetId);

            Log.e("SEARCH SPARE PARTS LIST", getURLAssetSparePartList(PreferencesMobileConfig.getInstance(context).getUrlPrefix()));

            AndroidNetworking.post(getURLAssetSparePartList(PreferencesMobileConfig.getInstance(context).getUrlPrefix())).addJSONObjectBody(jsonBody).setTag("searchSparePartList").build().getAsJSONObject(new JSONObjectRequestListener() {
                @Override
                public void onResponse(JSONObject response) {
                    final List<SparePartListItem> items = new ArrayList<>();
                    if (response != null) {
                        JSONArray jsonArray = response.optJSONArray("SparePartList");
                        if (jsonArray != null) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.optJSONObject(i);
                                if (jsonObject == null) {
                                    continue;
                                }
                                // The three-argument getEntity also receives assetId along with
                                // the JSON object.
                                items.add(BaseEntity.getEntity(jsonObject, new SparePartListItem(), assetId));
                            }
                        }
                    }
                    // The list is handed over directly, with no database write in between.
                    listener.onSuccess(items);
                }

                @Override
                public void onError(ANError anError) {
                    if (anError.getErrorDetail().toLowerCase().contains("unable to resolve host") || anError.getErrorDetail().toLowerCase().contains("connectionerror")) {
                        sendResult(listener, context.getString(R.string.no_internet));
                        return;
                    }
                    sendResult(listener, anError.getErrorBody());
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Chain step four: fetches every spare part of the asset with no extra filter, stores them and
     * continues to purchase info. A failure to build the body reports false and ends the chain.
     */
    public void getSparePartList(final Context context, final int companyId, final int assetId, final AssetInformation asset, final OnServerResponseListener<Boolean> listener) {
        try {
            JSONObject jsonBody = new JSONObject();
            jsonBody.put("StartIndex", 0);
            jsonBody.put("PageSize", 1000);
            jsonBody.put("SearchExpression", String.format(Locale.US, "(ASP.AssetId = %s) and (SP.CompanyId = %s)", assetId, companyId));
            jsonBody.put("SortDirection", "");
            jsonBody.put("SortExpression", "");
            jsonBody.put("AssetId", assetId);

            Log.e("GET SPARE PARTS LIST", getURLAssetSparePartList(PreferencesMobileConfig.getInstance(context).getUrlPrefix()));

            AndroidNetworking.post(getURLAssetSparePartList(PreferencesMobileConfig.getInstance(context).getUrlPrefix())).addJSONObjectBody(jsonBody).setTag("GetSparePartList").build().getAsJSONObject(new JSONObjectRequestListener() {
                @Override
                public void onResponse(JSONObject response) {
                    final List<RealmObject> items = new ArrayList<>();
                    if (response != null) {
                        JSONArray jsonArray = response.optJSONArray("SparePartList");
                        if (jsonArray != null) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.optJSONObject(i);
                                if (jsonObject == null) {
                                    continue;
                                }
                                items.add(BaseEntity.getEntity(jsonObject, new SparePartListItem(), assetId));
                            }
                        }
                    }

                    DatabaseManager.getInstance(context).getWriteManager().saveData(items, new DatabaseManager.DatabaseListener() {
                        @Override
                        public void success(boolean success) {
                            // Continues the chain with the same asset object and listener; the
                            // success flag of the write is ignored.
                            getAssetPurchaseInfo(context, companyId, assetId, asset, listener);
                        }
                    });
                }

                @Override
                public void onError(ANError anError) {
                    if (anError.getErrorDetail().toLowerCase().contains("unable to resolve host") || anError.getErrorDetail().toLowerCase().contains("connectionerror")) {
                        sendResult(listener, context.getString(R.string.no_internet));
                        return;
                    }
                    sendResult(listener, anError.getErrorBody());
                }
            });
        } catch (Exception ex) {
            sendResult(listener, false);
        }
    }

    /**
     * Searches the asset's meters with an extra filter and returns the list unsaved. Example:
     * assetId 5, companyId 2 and filter "X" give "(M.AssetId = 5) and (A.CompanyId = 2) and (X)".
     * The user id travels in the body as well.
     */
    public void getAssetMeter(final Context context, final int companyId, final int assetId, final int userId, String searchExp, final OnServerResponseListener<List<AssetMeter>> listener) {
        try {
            JSONObject jsonBody = new JSONObject();
            jsonBody.put("StartIndex", 0);
            jsonBody.put("PageSize", 1000);
            jsonBody.put("SearchExpression", String.format(Locale.US, "(M.AssetId = %s) and (A.CompanyId = %s) and (%s)", assetId, companyId, searchExp));
            jsonBody.put("SortDirection", "");
            jsonBody.put("SortExpression", "");
            jsonBody.put("AssetId", assetId);
            jsonBody.put("UserId", userId);

            Log.e("SEARCH ASSET METER LIST", getURLAssetMeterList(PreferencesMobileConfig
                    .getInstance(context).getUrlPrefix()));

            AndroidNetworking.post(getURLAssetMeterList(PreferencesMobileConfig
                    .getInstance(context).getUrlPrefix())).addJSONObjectBody(jsonBody).setTag("assetMeterFiltersModel").build().getAsJSONObject(new JSONObjectRequestListener() {
                @Override
                public void onResponse(JSONObject response) {
                    final List<AssetMeter> items = new ArrayList<>();
                    if (response != null) {
                        JSONArray jsonArray = response.optJSONArray("AssetMeterList");
                        if (jsonArray != null) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.optJSONObject(i);
                                if (jsonObject == null) {
                                    continue;
                                }
                                items.add(BaseEntity.getEntity(jsonObject, new AssetMeter(), assetId));
                            }
                        }
                    }
                    listener.onSuccess(items);
                }

                @Override
                public void onError(ANError anError) {
                    if (anError.getErrorDetail().toLowerCase().contains("unable to resolve host") || anError.getErrorDetail().toLowerCase().contains("connectionerror")) {
                        sendResult(listener, context.getString(R.string.no_internet));
                        return;
                    }
                    sendResult(listener, anError.getErrorBody());
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Chain step three: fetches all meters of the asset, stores them and continues to spare parts.
     * The body matches the search overload apart from the missing extra filter.
     */
    public void getAssetMeter(final Context context, final int companyId, final int assetId, final int userId, final AssetInformation asset, final OnServerResponseListener<Boolean> listener) {
        try {
            JSONObject jsonBody = new JSONObject();
            jsonBody.put("StartIndex", 0);
            jsonBody.put("PageSize", 1000);
            jsonBody.put("SearchExpression", String.format(Locale.US, "(M.AssetId = %s) and (A.CompanyId = %s)", assetId, companyId));
            jsonBody.put("SortDirection", "");
            jsonBody.put("SortExpression", "");
            jsonBody.put("AssetId", assetId);
            jsonBody.put("UserId", userId);

            Log.e("GET ASSET METER LIST", getURLAssetMeterList(PreferencesMobileConfig
                    .getInstance(context).getUrlPrefix()));

            AndroidNetworking.post(getURLAssetMeterList(PreferencesMobileConfig
                    .getInstance(context).getUrlPrefix())).addJSONObjectBody(jsonBody).setTag("assetMeterFiltersModel").build().getAsJSONObject(new JSONObjectRequestListener() {
                @Override
                public void onResponse(JSONObject response) {
                    final List<RealmObject> items = new ArrayList<>();
                    if (response != null) {
                        JSONArray jsonArray = response.optJSONArray("AssetMeterList");
                        if (jsonArray != null) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.optJSONObject(i);
                                if (jsonObject == null) {
                                    continue;
                                }
                                items.add(BaseEntity.getEntity(jsonObject, new AssetMeter(), assetId));
                            }
                        }
                    }

                    DatabaseManager.getInstance(context).getWriteManager().saveData(items, new DatabaseManager.DatabaseListener() {
                        @Override
                        public void success(boolean success) {
                            // getSparePartList is overloaded; passing the AssetInformation and a
                            // Boolean listener selects the chain version, not the search version.
                            getSparePartList(context, companyId, assetId, asset, listener);
                        }
                    });
                }

                @Override
                public void onError(ANError anError) {
                    if (anError.getErrorDetail().toLowerCase().contains("unable to resolve host") || anError.getErrorDetail().toLowerCase().contains("connectionerror")) {
                        sendResult(listener, context.getString(R.string.no_internet));
                        return;
                    }
                    sendResult(listener, anError.getErrorBody());
                }
            });
        } catch (Exception ignored) { }
    }

    /**
     * Chain step five: stores the purchase info, or an empty entity when the reply is null, then
     * moves on to custody.
     */
    public void getAssetPurchaseInfo(final Context context, int companyId, final int assetId, final AssetInformation asset, final OnServerResponseListener<Boolean> listener) {
        Log.e("GET ASSET PURCHASE INFO", getURLAssetPurchaseInfo(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), companyId, assetId));

        AndroidNetworking.get(getURLAssetPurchaseInfo(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), companyId, assetId)).setTag("getAssetPurchaseInfo").build().getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject response) {
                AssetPurchaseInfo purchase = new AssetPurchaseInfo();
                if (response != null) {
                    purchase = BaseEntity.getEntity(response, new AssetPurchaseInfo());
                }

                DatabaseManager.getInstance(context).getWriteManager().saveData(purchase, new DatabaseManager.DatabaseListener() {
                    @Override
                    public void success(boolean success) {
                        getAssetCustody(context, companyId, assetId, asset, listener);
                    }
                });
            }

            @Override
            public void onError(ANError anError) {
                if (anError.getErrorDetail().toLowerCase().contains("unable to resolve host") || anError.getErrorDetail().toLowerCase().contains("connectionerror")) {
                    sendResult(listener, context.getString(R.string.no_internet));
                    return;
                }
                sendResult(listener, anError.getErrorBody());
            }
        });
    }

    /**
     * Chain step six: finds the asset's current custody, attaches it to the asset, stores the
     * asset and finishes with the status list. The asset id is sent both in the URL and in the
     * body's filter, with a page size of 10000.
     */
    public void getAssetCustody(final Context context, int companyId, final int assetId, final AssetInformation asset, final OnServerResponseListener<Boolean> listener) {
        try {
            JSONObject jsonBody = new JSONObject();
            jsonBody.put("StartIndex", 0);
            jsonBody.put("PageSize", 10000);
            jsonBody.put("SearchExpression", String.format(Locale.US, "(AC.AssetId = %s)", assetId));
            jsonBody.put("SortDirection", "");
            jsonBody.put("SortExpression", "");

            Log.e("GET ASSET CUSTODY", getURLAssetCustody(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), assetId));

            AndroidNetworking.post(getURLAssetCustody(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), assetId)).addJSONObjectBody(jsonBody).setTag("getAssetCustody").build().getAsJSONObject(new JSONObjectRequestListener() {
                @Override
                public void onResponse(JSONObject response) {
                    if (response != null) {
                        JSONArray jsonArray = response.optJSONArray("AssetCustodyList");
                        if (jsonArray != null) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.optJSONObject(i);
                                // Only the custody that has not been returned yet is current
                                if (jsonObject == null || (!jsonObject.isNull("DateReturned") && !jsonObject.optString("DateReturned").trim().isEmpty())) {
                                    // A JSON null is checked with isNull before optString because
                                    // org.json's optString turns JSON null into the text "null",
                                    // which would count as a return date. Entries with a blank
                                    // date are treated as still open.
                                    continue;
                                }
                                // Every open entry is passed to setAssetCustody in array order, so
                                // with several open entries the last call is the one made most
                                // recently.
                                asset.setAssetCustody(BaseEntity.getEntity(jsonObject, new AssetCustody()));
                            }
                        }
                    }

                    // The asset is written even when no open custody was found, and the chain then
                    // ends with the status list fetch.
                    DatabaseManager.getInstance(context).getWriteManager().saveData(asset, new DatabaseManager.DatabaseListener() {
                        @Override
                        public void success(boolean success) {
                            getAssetStatusList(context, listener);
                        }
                    });
                }

                @Override
                public void onError(ANError anError) {
                    if (anError.getErrorDetail().toLowerCase().contains("unable to resolve host") || anError.getErrorDetail().toLowerCase().contains("connectionerror")) {
                        sendResult(listener, context.getString(R.string.no_internet));
                        return;
                    }
                    sendResult(listener, anError.getErrorBody());
                }
            });
        } catch (Exception ex) {
            sendResult(listener, false);
        }
    }

    /**
     * Loads the asset's custom fields, adds each to the asset, stores the asset and reports the
     * write flag. It is not part of the detail chain, so callers run it on its own.
     */
    public void getAssetCustomFields(final Context context, final int companyId, final int assetId, final int userId, final AssetInformation asset, final OnServerResponseListener<Boolean> listener) {
        Log.e("GET ASSET CUSTOM FIELDS", getURLAssetCustomFields(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), companyId, assetId, userId));

        AndroidNetworking.get(getURLAssetCustomFields(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), companyId, assetId, userId)).setTag("getAssetCustomFields").build().getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject response) {
                if (response != null) {
                    JSONArray jsonArray = response.optJSONArray("CustomFields");
                    if (jsonArray != null) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            asset.addCustomField(BaseEntity.getEntity(jsonArray.optJSONObject(i), new CustomField()));
                        }
                    }
                }

                DatabaseManager.getInstance(context).getWriteManager().saveData(asset, new DatabaseManager.DatabaseListener() {
                    @Override
                    public void success(boolean success) {
                        sendResult(listener, success);
                    }
                });
            }

            @Override
            public void onError(ANError anError) {
                if (anError.getErrorDetail().toLowerCase().contains("unable to resolve host") || anError.getErrorDetail().toLowerCase().contains("connectionerror")) {
                    sendResult(listener, context.getString(R.string.no_internet));
                    return;
                }
                sendResult(listener, anError.getErrorBody());
            }
        });
    }

    /**
     * Checks whether an asset is under warranty without storing anything. The listener receives
     * either a populated AssetWarranty or null; null means the reply did not meet the warranty
     * condition, not that the request failed.
     */
    public void getAssetWarrantyInformation(Context context, final int assetId, final OnServerResponseListener<AssetWarranty> listener) {
        Log.e("GET ASSET WARRANTY INFO", getURLAssetWarrantyInformation(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), assetId));

        AndroidNetworking.get(getURLAssetWarrantyInformation(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), assetId)).setTag("getAssetWarrantyInformation").build().getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject response) {
                AssetWarranty warranty = null;
                // optInt yields 0 when StatusCode is missing, so only an explicit 2 together with
                // a Message key builds a warranty. Example:
                // {"StatusCode":2,"Message":"m","Payload":[{…}]} gives one DocumentInfo; a
                // StatusCode of 1 gives null.
                if (response != null && response.optInt("StatusCode") == 2 && response.has("Message")) {
                    warranty = new AssetWarranty();
                    warranty.setAssetId(assetId);
                    warranty.setMessage(response.optString("Message"));

                    JSONArray jsonArray = response.optJSONArray("Payload");
                    if (jsonArray != null) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.optJSONObject(i);
                            if (jsonObject == null) {
                                continue;
                            }
                            // Document entries are created through the warranty itself and then
                            // added back to it, one per object in "Payload"; non-object entries
                            // are skipped.
                            AssetWarranty.DocumentInfo document = warranty.createDocumentInfo();
                            document.setDocumentId(jsonObject.optInt("DocumentId"));
                            document.setDocumentNo(jsonObject.optString("DocumentNo"));
                            document.setIssueDateString(jsonObject.optString("IssueDateString"));
                            document.setExpiryDate(jsonObject.optString("ExpiryDate"));
                            document.setExpiryDateString(jsonObject.optString("ExpiryDateString"));
                            warranty.addDocumentInfo(document);
                        }
                    }
                }

                if (listener != null) {
                    listener.onSuccess(warranty);
                }
            }

            @Override
            public void onError(ANError anError) {
                if (anError.getErrorDetail().toLowerCase().contains("unable to resolve host") || anError.getErrorDetail().toLowerCase().contains("connectionerror")) {
                    sendResult(listener, context.getString(R.string.no_internet));
                    return;
                }
                sendResult(listener, anError.getErrorBody());
            }
        });
    }

    /**
     * Returns contracts split into all and expired lists without storing them. Both keys are
     * always present, so readers can call get on either without a null check even when the reply
     * is null.
     */
    public void getAssetContracts(Context context, int companyId, final OnServerResponseListener<HashMap<String, List<AssetContract>>> listener) {
        // The single path slot of the contract template is filled with the companyId argument.
        Log.e("GET ASSET CONTRACT", getURLAssetContract(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), companyId));

        AndroidNetworking.get(getURLAssetContract(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), companyId)).setTag("getAssetContracts").build().getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject response) {
                HashMap<String, List<AssetContract>> contracts = new HashMap<>();
                contracts.put("AllContracts", new ArrayList<AssetContract>());
                contracts.put("ExpiredContracts", new ArrayList<AssetContract>());

                if (response != null) {
                    JSONArray jsonArray = response.optJSONArray("AllContracts");
                    if (jsonArray != null) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.optJSONObject(i);
                            if (jsonObject == null) {
                                continue;
                            }
                            AssetContract contract = new AssetContract();
                            contract.setContractId(jsonObject.optInt("ContractId"));
                            contract.setContractNo(jsonObject.optString("ContractNo"));
                            contract.setContractorName(jsonObject.optString("ContractorName"));
                            contract.setTitle(jsonObject.optString("Title"));
                            contract.setTypeId(jsonObject.optInt("TypeId"));
                            // optInt narrows a fractional number, so a Value of 1500.75 is stored
                            // as 1500; BudgetValue behaves the same way.
                            contract.setValue(jsonObject.optInt("Value"));
                            contract.setStatusId(jsonObject.optInt("StatusId"));
                            contract.setCreatedBy(jsonObject.optInt("CreatedBy"));
                            contract.setCreatedDate(jsonObject.optString("CreatedDate"));
                            contract.setModifiedBy(jsonObject.optInt("ModifiedBy"));
                            contract.setCompanyId(jsonObject.optInt("CompanyId"));
                            contract.setOwnerId(jsonObject.optInt("OwnerId"));
                            contract.setOwnerType(jsonObject.optBoolean("OwnerType"));
                            contract.setBudgetValue(jsonObject.optInt("BudgetValue"));
                            contract.setBudgetid(jsonObject.optInt("Budgetid"));
                            contract.setIsSparePartsIncluded(jsonObject.optBoolean("IsSparePartsIncluded"));

                            contracts.get("AllContracts").add(contract);
                        }
                    }

                    // The expired list is filled with the same field copy as the list above, so a
                    // field added to one loop needs adding to the other.
                    jsonArray = response.optJSONArray("ExpiredContracts");
                    if (jsonArray != null) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject  jsonObject = jsonArray.optJSONObject(i);
                            if (jsonObject == null) {
                                continue;
                            }
                            AssetContract contract = new AssetContract();
                            contract.setContractId(jsonObject.optInt("ContractId"));
                            contract.setContractNo(jsonObject.optString("ContractNo"));
                            contract.setContractorName(jsonObject.optString("ContractorName"));
                            contract.setTitle(jsonObject.optString("Title"));
                            contract.setTypeId(jsonObject.optInt("TypeId"));
                            contract.setValue(jsonObject.optInt("Value"));
                            contract.setStatusId(jsonObject.optInt("StatusId"));
                            contract.setCreatedBy(jsonObject.optInt("CreatedBy"));
                            contract.setCreatedDate(jsonObject.optString("CreatedDate"));
                            contract.setModifiedBy(jsonObject.optInt("ModifiedBy"));
                            contract.setCompanyId(jsonObject.optInt("CompanyId"));
                            contract.setOwnerId(jsonObject.optInt("OwnerId"));
                            contract.setOwnerType(jsonObject.optBoolean("OwnerType"));
                            contract.setBudgetValue(jsonObject.optInt("BudgetValue"));
                            contract.setBudgetid(jsonObject.optInt("Budgetid"));
                            contract.setIsSparePartsIncluded(jsonObject.optBoolean("IsSparePartsIncluded"));

                            contracts.get("ExpiredContracts").add(contract);
                        }
                    }
                }

                if (listener != null) {
                    listener.onSuccess(contracts);
                }
            }

            @Override
            public void onError(ANError anError) {
                if (anError.getErrorDetail().toLowerCase().contains("unable to resolve host") || anError.getErrorDetail().toLowerCase().contains("connectionerror")) {
                    sendResult(listener, context.getString(R.string.no_internet));
                    return;
                }
                sendResult(listener, anError.getErrorBody());
            }
        });
    }

    /**
     * Builds contract services by hand, stores them and returns them. Each service object is added
     * to both lists, so the listener receives the very instances passed to the write.
     */
    public void getAssetContractServices(Context context, final int assetId, final OnServerResponseListener<List<AssetContractService>> listener) {
        Log.e("GET ASSET CONTRACT SRVC", getURLAssetContractServices(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), assetId));

        AndroidNetworking.get(getURLAssetContractServices(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), assetId)).setTag("getAssetContractServices").build().getAsJSONArray(new JSONArrayRequestListener() {
            @Override
            public void onResponse(JSONArray response) {
                final List<RealmObject> items = new ArrayList<>();
                final List<AssetContractService> services = new ArrayList<>();

                if (response != null) {
                    for (int i = 0; i < response.length(); i++) {
                        JSONObject jsonObject = response.optJSONObject(i);
                        if (jsonObject == null) {
                            continue;
                        }
                        AssetContractService service = new AssetContractService();
                        service.setAssetId(assetId);
                        // The server's ServiceTypeId key is copied into the service id field.
                        service.setServiceId(jsonObject.optInt("ServiceTypeId"));
                        service.setServiceName(jsonObject.optString("ServiceName"));
                        service.setContractTitle(jsonObject.optString("ContractTitle"));

                        services.add(service);
                        items.add(service);
                    }
                }

                DatabaseManager.getInstance(context).getWriteManager().saveData(items, new DatabaseManager.DatabaseListener() {
                    @Override
                    public void success(boolean success) {
                        if (listener != null) {
                            listener.onSuccess(services);
                        }
                    }
                });
            }

            @Override
            public void onError(ANError anError) {
                if (anError.getErrorDetail().toLowerCase().contains("unable to resolve host") || anError.getErrorDetail().toLowerCase().contains("connectionerror")) {
                    sendResult(listener, context.getString(R.string.no_internet));
                    return;
                }
                sendResult(listener, anError.getErrorBody());
            }
        });
    }

    private String getURL_ContractList(String prefix, int companyId) {
        return String.format(URL_CONTRACT_LIST, prefix, companyId);
    }

    private String getURL_ContractList_Client(String prefix, int companyId, int userId) {
        return String.format(URL_CONTRACT_LIST_CLIENT_ID, prefix, companyId, userId);
    }

    /**
     * Loads the contract list for the contract pickers; nothing is stored. Users whose role is
     * client get a list scoped to their user id as well as the company.
     */
    public void getContractList(Context context, int companyId,int userId, final OnServerResponseListener<List<AssetContract>> listener) {

        String url ="";
        // The role comparison ignores case, so "Client" and "CLIENT" also take the client URL.
        // Example: companyId 2, userId 9 gives ".../GetContractList/2/9" for a client and
        // ".../GetContractList/2" otherwise.
        if (Preferences.getInstance(context).getUserRole().equalsIgnoreCase("client")) {
            url = getURL_ContractList_Client(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), companyId,userId);
        }
        else
        {
            url = getURL_ContractList(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), companyId);
        }
        Log.e("getContractList", url);
        AndroidNetworking.get(url).setTag("getContractList").build().getAsJSONArray(new JSONArrayRequestListener() {
            @Override
            public void onResponse(JSONArray response) {
                Log.e("getContractList", response == null ? "" : response.toString());
                if (response != null)
                {
                    List<AssetContract> list = new ArrayList<>();
                    String toJson = response.toString();
                    Gson gson = new Gson();
                    // A TypeToken is needed because Gson cannot see the element type of a generic
                    // List at runtime; without it the elements would not be built as AssetContract
                    // objects.
                    list = gson.fromJson(toJson, new TypeToken<List<AssetContract>>(){}.getType());

                    // Only reached for a non-null reply; a null array produces no callback.
                    listener.onSuccess(list);
                }
            }

            @Override
            public void onError(ANError anError) {
                if (anError.getErrorDetail().toLowerCase().contains("unable to resolve host") || anError.getErrorDetail().toLowerCase().contains("connectionerror")) {
                    sendResult(listener, context.getString(R.string.no_internet));
                    return;
                }
                sendResult(listener, anError.getErrorBody());
            }
        });
    }

    /**
     * Reads one number from the "Payload" key of the reply for the given service id. optDouble
     * returns NaN when the key is missing or not numeric, so callers should test with Double.isNaN
     * rather than comparing to zero.
     */
    public void getAssetSubContractorServiceId(Context context, final int serviceId, final OnServerResponseListener<Double> listener) {
        Log.e("GET ASSET SUBCONTRACTOR", getURLAssetSubContractorServiceId(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), serviceId));

        AndroidNetworking.get(getURLAssetSubContractorServiceId(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), serviceId)).setTag("getAssetSubContractorServiceId").build().getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject response) {
                if (listener != null) {
                    listener.onSuccess(response.optDouble("Payload"));
                }
            }

            @Override
            public void onError(ANError anError) {
                if (anError.getErrorDetail().toLowerCase().contains("unable to resolve host") || anError.getErrorDetail().toLowerCase().contains("connectionerror")) {
                    sendResult(listener, context.getString(R.string.no_internet));
                    return;
                }
                sendResult(listener, anError.getErrorBody());
            }
        });
    }

    /**
     * Posts a full asset record, its attachments and the names of deleted files to the MSaveAsset
     * endpoint. The listener gets true for any non-null reply body, so server-side rejections that
     * still return text count as success.
     */
    public void updateAssetDetails(Context context, User user, AssetInformation asset, List<String> deletedFileNames, final OnServerResponseListener<Boolean> listener) {
        try {
            // Joins the four location names with " > ", using "" for missing levels, before the
            // trailing separators are stripped below.
            String jsplocation = (asset.getLocation1Name() == null ? "" : asset.getLocation1Name()) +  " > " +
                    (asset.getLocation2Name() == null ? "" : asset.getLocation2Name()) + " > " +
                    (asset.getLocation3Name() == null ? "" : asset.getLocation3Name()) + " > " +
                    (asset.getLocation4Name() == null ? "" : asset.getLocation4Name());

            // Strip trailing separators left by empty location levels
            while (jsplocation.trim().endsWith(">")) {
                // Each pass removes everything from the last ">" onwards. Example: "A", "B", null,
                // null gives "A > B >  > ", then "A > B >  ", then "A > B ". Gaps in the middle
                // remain: null, "B", null, null ends as " > B ".
                jsplocation = jsplocation.trim().substring(0, jsplocation.trim().lastIndexOf(">"));
            }

            JSONObject jsonBody = new JSONObject();
            jsonBody.put("AssetId", asset.getAssetId());
            jsonBody.put("MyParentAssetId", asset.getParentAssetId());
            jsonBody.put("AssetNo", asset.getAssetNumber());
            jsonBody.put("CompanyId", user.getCompanyId());
            jsonBody.put("Model", asset.getModelNumber());
            jsonBody.put("AssetName", asset.getAssetName());
            jsonBody.put("SerialNumber", asset.getSerialNumber());
            jsonBody.put("Description", asset.getDescription());
            jsonBody.put("Location", jsplocation);
            jsonBody.put("Latitude", asset.getLatitude());
            jsonBody.put("Longitude", asset.getLongitude());
            jsonBody.put("Location1", (asset.getLocation1Name() == null ? "" : asset.getLocation1Name()));
            jsonBody.put("Location2", (asset.getLocation2Name() == null ? "" : asset.getLocation2Name()));
            jsonBody.put("Location3", (asset.getLocation3Name() == null ? "" : asset.getLocation3Name()));
            jsonBody.put("Location4", (asset.getLocation4Name() == null ? "" : asset.getLocation4Name()));
            // org.json's put with a null value removes the key, so ids of zero or below are left
            // out of the body entirely rather than sent as JSON null.
            jsonBody.put("LocationLevel1Id", asset.getLocation1Id() <= 0 ? null : asset.getLocation1Id());
            jsonBody.put("LocationLevel2Id", asset.getLocation2Id() <= 0 ? null : asset.getLocation2Id());
            jsonBody.put("LocationLevel3Id", asset.getLocation3Id() <= 0 ? null : asset.getLocation3Id());
            jsonBody.put("LocationLevel4Id", asset.getLocation4Id() <= 0 ? null : asset.getLocation4Id());
            jsonBody.put("Category1", (asset.getCategory1Name() == null ? "" : asset.getCategory1Name()));
            jsonBody.put("Category2", (asset.getCategory2Name() == null ? "" : asset.getCategory2Name()));
            jsonBody.put("Category3", (asset.getCategory3Name() == null ? "" : asset.getCategory3Name()));
            jsonBody.put("Category4", (asset.getCategory4Name() == null ? "" : asset.getCategory4Name()));
            jsonBody.put("Category1Id", asset.getCategory1Id() <= 0 ? null : asset.getCategory1Id());
            jsonBody.put("Category2Id", asset.getCategory2Id() <= 0 ? null : asset.getCategory2Id());
            jsonBody.put("Category3Id", asset.getCategory3Id() <= 0 ? null : asset.getCategory3Id());
            jsonBody.put("Category4Id", asset.getCategory4Id() <= 0 ? null : asset.getCategory4Id());
            jsonBody.put("Status", asset.getStatus());
            jsonBody.put("ClientDetailId", asset.getClientDetailId());
            jsonBody.put("CreatedBy", user.getUserId());

            JSONArray attachments = new JSONArray();
            if (asset.getAttachments() != null) {
                for (Attachment attachment : asset.getAttachments()) {
                    // An attachment id of 0 marks a file added on the device: its path is read
                    // directly and its content sent inline. A file that no longer exists is left
                    // out of the list without any error.
                    if (attachment.getAttachmentId() == 0) {
                        File file = new File(attachment.getAttachmentUrl());
                        if (file.exists()) {
                            JSONObject attachment_ = new JSONObject();
                            attachment_.put("AttachmentId", attachment.getAttachmentId());
                            attachment_.put("AttachmentParentId", 0);
                            attachment_.put("ReferenceId", asset.getAssetId());
                            attachment_.put("IsAssetAttachment", true);
                            // The content is a data URI: "data:", the MIME type derived from the
                            // attachment name, ";base64," and then the base64 text of the whole
                            // file.
                            attachment_.put("FileContentInString", "data:" + FileUtils.getMimeType(attachment.getAttachmentName()) + ";base64," +
                                    FileUtils.getBase64(file));
                            attachment_.put("Remarks", "");
                            attachment_.put("FileName", attachment.getAttachmentName());
                            attachment_.put("FileLength", FileUtils.getFileSize(file));

                            attachments.put(attachment_);
                        }
                    } else {
                        // Stored attachments are looked up by display name first and by the
                        // cloud-storage name second; only files found locally are listed, with
                        // their content left out.
                        File file = FileUtils.getAttachmentFile(context, "asset-attachment", asset.getAssetId(), attachment.getAttachmentName());
                        if (!file.exists()) {
                            file = FileUtils.getAttachmentFile(context, "asset-attachment", asset.getAssetId(), attachment.getAttachmentAzureName());
                        }
                        if (file.exists()) {
                            JSONObject attachment_ = new JSONObject();
                            attachment_.put("AttachmentId", attachment.getAttachmentId());
                            attachment_.put("AttachmentParentId", attachment.getAttachmentParentId());
                            attachment_.put("ReferenceId", asset.getAssetId());
                            attachment_.put("IsAssetAttachment", true);
                            // JSONObject.NULL keeps the key with a JSON null value, unlike the put
                            // with plain null above, which drops the key.
                            attachment_.put("FileContentInString", JSONObject.NULL);
                            attachment_.put("Remarks", "");
                            attachment_.put("FileName", attachment.getAttachmentName());
                            attachment_.put("FileLength", FileUtils.getFileSize(file));

                            attachments.put(attachment_);
                        }
                    }
                }
            }
            // The attachment array is sent as a string inside the body, not as a nested array.
            jsonBody.put("AttachmentsDataString", attachments.toString());

            String files = "";
            // Builds a comma list and removes the final comma. Example: ["a.jpg", "b.png"] gives
            // "a.jpg,b.png,", which is sent as "a.jpg,b.png"; an empty list sends "".
            for (String s : deletedFileNames) files += s + ",";
            jsonBody.put("DeletedFileName", files.trim().endsWith(",") ? files.trim().substring(0, files.trim().lastIndexOf(",")) : files);

            AndroidNetworking.post(getURLSaveAssetInformation(PreferencesMobileConfig.getInstance(context).getUrlPrefix())).addJSONObjectBody(jsonBody).setTag("updateAssetDetails").build().getAsString(new StringRequestListener() {
                @Override
                public void onResponse(String response) {
                    sendResult(listener, response != null);
                }

                @Override
                public void onError(ANError anError) {
                    if (anError.getErrorDetail().toLowerCase().contains("unable to resolve host") || anError.getErrorDetail().toLowerCase().contains("connectionerror")) {
                        sendResult(listener, context.getString(R.string.no_internet));
                        return;
                    }
                    sendResult(listener, anError.getErrorBody());
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
            // Any exception while building the body, such as an unreadable file, is reported as
            // its localized message and no request is sent.
            sendResult(listener, ex.getLocalizedMessage());
        }
    }

    /**
     * Posts edited purchase info. When info is null the body stays empty and "{}" is still posted;
     * user is only read when info is present. Success means any non-null reply.
     */
    public void updateAssetPurchaseInfo(Context context, User user, AssetPurchaseInfo info, final OnServerResponseListener<Boolean> listener) {
        try {
            JSONObject jsonBody = new JSONObject();
            if (info != null) {
                jsonBody.put("PurchaseId", info.getPurchaseId());
                jsonBody.put("AssetSupplierId", info.getAssetSupplierId());
                jsonBody.put("AssetManufacturerId", info.getAssetManufacturerId());
                jsonBody.put("AssetId", info.getAssetId());
                jsonBody.put("PurchaseDate", info.getPurchaseDate());
                jsonBody.put("PurchaseDateString", info.getPurchaseDateString());
                jsonBody.put("AcquisitionDate", info.getAcquisitionDate());
                jsonBody.put("AcquisitionDateString", info.getAcquisitionDateString());
                jsonBody.put("ServiceStartDate", info.getServiceStartDate());
                jsonBody.put("ServiceStartDateString", info.getServiceStartDateString());
                jsonBody.put("UnitCost", info.getUnitCost());
                jsonBody.put("AcquisitionCost", info.getAcquisitionCost());
                jsonBody.put("SalvageValue", info.getSalvageValue());
                jsonBody.put("UsefulLife", info.getUsefulLife());
                jsonBody.put("VoucherNumber", info.getVoucherNumber());
                jsonBody.put("InvoiceNumber", info.getInvoiceNumber());
                jsonBody.put("ModifyBy", user.getUserId());
                // These three nulls remove their keys, so the supplier list, manufacturer list and
                // attachments are absent from the body rather than empty.
                jsonBody.put("AssetSupplierModelList", null);
                jsonBody.put("AssetManufacturerModelList", null);
                jsonBody.put("AttachmentsDataString", null);
                jsonBody.put("TimeZone", user.getTimeZone());
            }

            AndroidNetworking.post(getURLSaveAssetPurchaseInfo(PreferencesMobileConfig.getInstance(context).getUrlPrefix())).addJSONObjectBody(jsonBody).setTag("updateAssetPurchaseInfo").build().getAsString(new StringRequestListener() {
                @Override
                public void onResponse(String response) {
                    sendResult(listener, response != null);
                }

                @Override
                public void onError(ANError anError) {
                    if (anError.getErrorDetail().toLowerCase().contains("unable to resolve host") || anError.getErrorDetail().toLowerCase().contains("connectionerror")) {
                        sendResult(listener, context.getString(R.string.no_internet));
                        return;
                    }
                    sendResult(listener, anError.getErrorBody());
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
            sendResult(listener, ex.getLocalizedMessage());
        }
    }

    /**
     * Posts every custom field of the asset as one JSON array body; with no fields an empty array
     * "[]" is still posted. Success means any non-null reply.
     */
    public void updateAssetCustomFields(Context context, User user, AssetInformation asset, final OnServerResponseListener<Boolean> listener) {
        try {
            JSONArray jsonArray = new JSONArray();
            if (asset.getCustomFields() != null) {
                for (CustomField field : asset.getCustomFields()) {
                    JSONObject jsonBody = new JSONObject();
                    jsonBody.put("CustomFieldId", field.getCustomFieldId());
                    jsonBody.put("CompanyId", user.getCompanyId());
                    jsonBody.put("FieldTypeId", field.getFieldTypeId());
                    jsonBody.put("FieldLabel", field.getFieldLabel());
                    jsonBody.put("Value", field.getValue());
                    jsonBody.put("ReferenceId", field.getReferenceId());
                    jsonBody.put("CustomFieldValueId", field.getCustomFieldValueId());
                    // The category is the asset's level-1 category, the same for every field, and
                    // it is omitted when zero or below.
                    jsonBody.put("CategoryId", asset.getCategory1Id() <= 0 ? null : asset.getCategory1Id());

                    jsonArray.put(jsonBody);
                }
            }

            AndroidNetworking.post(getURLSaveAssetCustomFields(PreferencesMobileConfig.getInstance(context).getUrlPrefix())).addJSONArrayBody(jsonArray).setTag("updateAssetCustomFields").build().getAsString(new StringRequestListener() {
                @Override
                public void onResponse(String response) {
                    sendResult(listener, response != null);
                }

                @Override
                public void onError(ANError anError) {
                    if (anError.getErrorDetail().toLowerCase().contains("unable to resolve host") || anError.getErrorDetail().toLowerCase().contains("connectionerror")) {
                        sendResult(listener, context.getString(R.string.no_internet));
                        return;
                    }
                    sendResult(listener, anError.getErrorBody());
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
            sendResult(listener, ex.getLocalizedMessage());
        }
    }

    /**
     * Lists the custody holders of a company for transfers, returning them without storing them. A
     * null array returns an empty list.
     */
    public void getCustodyByCompanyId(Context context, int companyId, final OnServerResponseListener<List<TransferCustody>> listener) {
        Log.e("CUSTODY BY COMPANY", getCustodyByCompanyId(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), companyId));

        AndroidNetworking.get(getCustodyByCompanyId(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), companyId)).setTag("getCustodyByCompanyId").build().getAsJSONArray(new JSONArrayRequestListener() {
            @Override
            public void onResponse(JSONArray response) {
                List<TransferCustody> custody = new ArrayList<>();
                if (response != null) {
                    for (int i = 0; i < response.length(); i++) {
                        JSONObject jsonObject = response.optJSONObject(i);
                        if (jsonObject == null) {
                            continue;
                        }
                        custody.add(BaseEntity.getEntity(jsonObject, new TransferCustody()));
                    }
                }
                listener.onSuccess(custody);
            }

            @Override
            public void onError(ANError anError) {
                if (anError.getErrorDetail().toLowerCase().contains("unable to resolve host") || anError.getErrorDetail().toLowerCase().contains("connectionerror")) {
                    sendResult(listener, context.getString(R.string.no_internet));
                    return;
                }
                sendResult(listener, anError.getErrorBody());
            }
        });
    }

    /**
     * Returns the distinct model numbers recorded for an asset name. The name is encoded with
     * Uri.encode for the request but logged as given, so the logged URL can differ from the one
     * sent.
     */
    public void getAssetModelNumberOptions(final Context context, final String assetName, final int companyId, final OnServerResponseListener<List<String>> listener) {
        Log.e("ASSET MODEL NUMBERS", String.format("%sAsset/GetModelNumbersForTheAssetName/%s/%s", PreferencesMobileConfig.getInstance(context).getUrlPrefix(), assetName, companyId));

        AndroidNetworking.get(String.format("%sAsset/GetModelNumbersForTheAssetName/%s/%s", PreferencesMobileConfig.getInstance(context).getUrlPrefix(), Uri.encode(assetName), companyId)).setTag("getAssetModelNumberOptions").build().getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject response) {

                List<String> items = new ArrayList<>();
                JSONArray jsonArray = response.optJSONArray("modelNumbers");
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Values are trimmed before both checks, so blanks and repeats are
                        // dropped. Example: [" X1 ", "X1", "", "X2"] gives ["X1", "X2"].
                        if (jsonArray.optString(i).trim().isEmpty() || items.contains(jsonArray.optString(i).trim())) {
                            continue;
                        }
                        items.add(jsonArray.optString(i).trim());
                    }
                }

                if (listener != null) {
                    listener.onSuccess(items);
                }
            }

            @Override
            public void onError(ANError anError) {
                if (anError.getErrorDetail().toLowerCase().contains("unable to resolve host")) {
                    sendResult(listener, context.getString(R.string.no_internet));
                    return;
                }
                sendResult(listener, anError.getErrorDetail());
            }
        });
    }

    /**
     * Posts one meter's settings. A null details object sends "{}", and user is only read when
     * details is present. Success means any non-null reply.
     */
    public void updateMeterDetails(Context context, User user, AssetMeterDetails details, final OnServerResponseListener<Boolean> listener) {
        try {
            JSONObject jsonBody = new JSONObject();
            if (details != null) {
                jsonBody.put("MeterId", details.getMeterId());
                jsonBody.put("MeterCode", details.getMeterCode());
                jsonBody.put("MeterName", details.getMeterName());
                jsonBody.put("UomId", details.getUomId());
                jsonBody.put("FrequencyId", details.getFrequencyId());
                jsonBody.put("Every", details.getEvery());
                jsonBody.put("StatusId", details.getStatusId());
                jsonBody.put("MeterStartDateString", details.getMeterStartDateString());
                jsonBody.put("MeterStartDate", details.getMeterStartDate());
                jsonBody.put("MeterEndDateString", details.getMeterEndDateString());
                jsonBody.put("MeterEndDate", details.getMeterEndDate());
                jsonBody.put("MeterTypeId", details.getMeterTypeId());
                jsonBody.put("Crew", details.getCrew());
                // An asset id of 0 becomes null and drops the key, which separates meters with no
                // asset from those with one; AssetNo and AssetName are always left out the same
                // way.
                jsonBody.put("AssetId", details.getAssetId() == 0 ? null : details.getAssetId());
                jsonBody.put("AssetNo", null);
                jsonBody.put("AssetName", null);
                jsonBody.put("TimeZone", user.getTimeZone());
                jsonBody.put("Email", details.getEmail());
            }

            AndroidNetworking.post(getURLSaveAssetMeterDetails(PreferencesMobileConfig.getInstance(context).getUrlPrefix())).addJSONObjectBody(jsonBody).setTag("updateAssetMeterDetails").build().getAsString(new StringRequestListener() {
                @Override
                public void onResponse(String response) {
                    sendResult(listener, response != null);
                }

                @Override
                public void onError(ANError anError) {
                    if (anError.getErrorDetail().toLowerCase().contains("unable to resolve host") || anError.getErrorDetail().toLowerCase().contains("connectionerror")) {
                        sendResult(listener, context.getString(R.string.no_internet));
                        return;
                    }
                    sendResult(listener, anError.getErrorBody());
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
            sendResult(listener, ex.getLocalizedMessage());
        }
    }

    private String getURLAssetTypes(String prefix, int companyId) {
        return String.format(URL_GET_ASSET_TYPES, prefix, companyId);
    }

    /**
     * Stores the company's asset names as AssetType entities and reports only the write's flag;
     * its error handling checks only host resolution and reports the error detail.
     */
    public void getAssetTypes(Context context, int companyId, final OnServerResponseListener<Boolean> listener) {
        Log.e("ASSET TYPE LIST", getURLAssetTypes(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), companyId));

        AndroidNetworking.get(getURLAssetTypes(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), companyId)).setTag("getAssetTypes").build().getAsJSONArray(new JSONArrayRequestListener() {
            @Override
            public void onResponse(JSONArray response) {
                final List<RealmObject> items = new ArrayList<>();
                if (response != null) {
                    for (int i = 0; i < response.length(); i++) {
                        JSONObject jsonObject = response.optJSONObject(i);
                        if (jsonObject == null) {
                            continue;
                        }
                        items.add(BaseEntity.getEntity(jsonObject, new AssetType()));
                    }
                }

                DatabaseManager.getInstance(context).getWriteManager().saveData(items, new DatabaseManager.DatabaseListener() {
                    @Override
                    public void success(boolean success) {
                        sendResult(listener, success);
                    }
                });
            }

            @Override
            public void onError(ANError anError) {
                if (anError.getErrorDetail().toLowerCase().contains("unable to resolve host")) {
                    sendResult(listener, context.getString(R.string.no_internet));
                    return;
                }
                sendResult(listener, anError.getErrorDetail());
            }
        });
    }

    /**
     * Posts edited asset information to UpdateAsset and hands the server's message text to the
     * listener; the listener gets a string, not a success flag. Any exception while building the
     * body, including a null text field, is reported as its message with no request sent.
     */
    public void updateAssetInformation(Context context, int userId, int companyId, AssetInformation asset, List<String> attachmentsToDelete, final OnServerResponseListener<String> listener) {
        try {
            JSONObject jsonBody = new JSONObject();
            jsonBody.put("AssetId", asset.getAssetId());
            jsonBody.put("AssetName", asset.getAssetName());
            jsonBody.put("CompanyId", companyId);
            // Only an id of exactly 0 is dropped here; negative ids are sent as is, unlike
            // updateAssetDetails, which drops anything at or below 0.
            jsonBody.put("Category1Id", (asset.getCategory1Id() == 0 ? null : asset.getCategory1Id()));
            jsonBody.put("Category2Id", (asset.getCategory2Id() == 0 ? null : asset.getCategory2Id()));
            jsonBody.put("Category3Id", (asset.getCategory3Id() == 0 ? null : asset.getCategory3Id()));
            jsonBody.put("Category4Id", (asset.getCategory4Id() == 0 ? null : asset.getCategory4Id()));
            jsonBody.put("LocationLevel1Id", (asset.getLocationLevel1Id() == 0 ? null : asset.getLocationLevel1Id()));
            jsonBody.put("LocationLevel2Id", (asset.getLocationLevel2Id() == 0 ? null : asset.getLocationLevel2Id()));
            jsonBody.put("LocationLevel3Id", (asset.getLocationLevel3Id() == 0 ? null : asset.getLocationLevel3Id()));
            jsonBody.put("LocationLevel4Id", (asset.getLocationLevel4Id() == 0 ? null : asset.getLocationLevel4Id()));
            jsonBody.put("Status", asset.getStatus());
            // A "-" in these text fields is turned into null, so the key is left out instead of
            // sending the dash.
            jsonBody.put("Description", (asset.getDescription().equalsIgnoreCase("-") ? null : asset.getDescription()));
            jsonBody.put("Model", (asset.getModel().equalsIgnoreCase("-") ? null : asset.getModel()));
            jsonBody.put("SerialNumber", (asset.getSerialNumber().equalsIgnoreCase("-") ? null : asset.getSerialNumber()));
            jsonBody.put("TimeZone", (asset.getTimeZone().equalsIgnoreCase("-") ? null : asset.getTimeZone()));
            // OldAssetNo is sent as "" rather than dropped when it holds the text "null" or "-",
            // in any letter case.
            jsonBody.put("OldAssetNo", (asset.getOldAssetNumber().equalsIgnoreCase("null") || asset.getOldAssetNumber().equalsIgnoreCase("-") ? "" : asset.getOldAssetNumber()));
            jsonBody.put("AssetManufacturerId", asset.getManufacturerId());
            jsonBody.put("CustodianId", asset.getCustodianId());
            jsonBody.put("ModifyBy", userId);
            // This removes the key; attachments travel only in AttachmentsDataString below.
            jsonBody.put("Attachments", null);

            JSONArray jsonArray = new JSONArray();
            if (asset.getAttachments() != null) {
                JSONObject object;
                File file;
                for (Attachment attachment : asset.getAttachments()) {
                    object = new JSONObject();
                    // New attachments send their content inline and take their file name from the
                    // file on disk rather than from the stored attachment name.
                    if (attachment.getAttachmentId() == 0) {
                        file = new File(attachment.getAttachmentUrl());
                        if (file.exists()) {
                            object.put("AttachmentParentId", attachment.getAttachmentParentId());
                            object.put("AttachmentId", 0);
                            object.put("Remarks", "");
                            object.put("FileContentInString", "data:" + FileUtils.getMimeType(file.getName()) + ";base64," + FileUtils.getBase64(file));
                            object.put("FileName", file.getName());
                            object.put("FileLength", FileUtils.getFileSize(file));
                        }
                    } else if (FileUtils.attachmentExists(context, "asset-attachment", attachment.getAssetId(), attachment.getAttachmentName())) {
                        // Stored attachments are only listed when attachmentExists finds their
                        // local copy; their content is sent as JSON null.
                        file = FileUtils.getAttachmentFile(context, "asset-attachment", attachment.getAssetId(), attachment.getAttachmentName());
                        object.put("AttachmentParentId", attachment.getAttachmentParentId());
                        object.put("AttachmentId", attachment.getAttachmentId());
                        object.put("Remarks", "");
                        object.put("FileContentInString", JSONObject.NULL);
                        object.put("FileName", file.getName());
                        object.put("FileLength", FileUtils.getFileSize(file));
                    }

                    // An attachment whose file was not found leaves its object empty, and this
                    // check keeps it out of the array.
                    if (object.length() > 0) {
                        jsonArray.put(object);
                    }
                }

            }
            jsonBody.put("AttachmentsDataString", jsonArray.toString());

            String files = "";
            for (String s : attachmentsToDelete) files += s + ",";
            // Joined the same way as in updateAssetDetails, but sent under the key
            // "deletedAttachments" that this endpoint reads.
            jsonBody.put("deletedAttachments", files.trim().endsWith(",") ? files.trim().substring(0, files.trim().lastIndexOf(",")) : files);

            Log.e("UPDATE ASSET INFO JSON", jsonBody.toString());
            Log.e("UPDATE ASSET INFO", getURLUpdateAssetInformation(PreferencesMobileConfig.getInstance(context).getUrlPrefix()));

            AndroidNetworking.post(getURLUpdateAssetInformation(PreferencesMobileConfig.getInstance(context).getUrlPrefix())).addJSONObjectBody(jsonBody).setTag("updateAssetInformation").build().getAsJSONObject(new JSONObjectRequestListener() {
                @Override
                public void onResponse(JSONObject response) {
                    JSONObject jsonObject = response.optJSONObject("response");
                    // The message comes from the nested "response" object; when that object is
                    // absent a fixed English error text is delivered through onSuccess instead.
                    String message = (jsonObject == null ? "Error Updating Asset Information" : jsonObject.optString("Message"));

                    if (listener != null) {
                        listener.onSuccess(message);
                    }
                }


                @Override
                public void onError(ANError anError) {
                    // Only host resolution failures map to no_internet here; other failures report
                    // the error detail.
                    if (anError.getErrorDetail().toLowerCase().contains("unable to resolve host")) {
                        sendResult(listener, context.getString(R.string.no_internet));
                        return;
                    }
                    sendResult(listener, anError.getErrorDetail());
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
            sendResult(listener, ex.getLocalizedMessage());
        }
    }
}
