/*
 * Fetches asset meter data from the configured server with Android Networking GET requests and
 * hands results back through OnServerResponseListener callbacks. Each public method builds its URL
 * from the stored prefix plus one path value, logs it, sends it, and handles the reply in an
 * anonymous listener. Meter details are mapped to an AssetMeterDetails entity and written through
 * DatabaseManager before the caller hears the save outcome. The unit list is built in memory and
 * returned directly, and the meter-code check returns the server's Payload flag. All three share
 * one error rule: host-resolution or connection failures become the localized no-internet text,
 * and anything else passes on the raw error body.
 */
package sge.aladdin.cmms.controller;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONArrayRequestListener;
import com.androidnetworking.interfaces.JSONObjectRequestListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import sge.aladdin.cmms.R;
import sge.aladdin.cmms.database.entity.BaseEntity;
import sge.aladdin.cmms.database.entity.realm.AssetMeterDetails;
import sge.aladdin.cmms.database.entity.realm.UOM;
import sge.aladdin.cmms.database.manager.DatabaseManager;
import sge.aladdin.cmms.utils.PreferencesMobileConfig;

public class AssetMeterController extends APIController {

    /**
     * The first %s takes the prefix, which is joined with no separator, so the prefix must end
     * with a slash: prefix "P/" and assetId 42 give "P/Asset/GetAssetMeterDetail/42".
     */
    private final String URL_ASSET_METER_DETAILS    =   "%sAsset/GetAssetMeterDetail/%s";
    private final String URL_ASSET_METER_UOM        =   "%sUOM/GetUOMByCompanyId/%s";
    private final String URL_ASSET_METER_CODE_CHECK =   "%sAsset/CheckValidMeterCode/%s";

    private String getURLAssetMeterDetails(String URLPrefix, int assetId){
        return String.format(URL_ASSET_METER_DETAILS, URLPrefix, assetId);
    }

    private String getURLAssetMeterUom(String URLPrefix, int companyId){
        return String.format(URL_ASSET_METER_UOM, URLPrefix, companyId);
    }

    private String getURLAssetMeterCodeCheck(String URLPrefix, String meterCode){
        // Uri.encode percent-encodes the code so a space or slash stays inside one path segment;
        // for example "M 1/2" is sent as "M%201%2F2".
        return String.format(URL_ASSET_METER_CODE_CHECK, URLPrefix, Uri.encode(meterCode));
    }

    /**
     * Reports true or false from the local save of the fetched details, not from the HTTP call
     * itself, which only decides whether there is anything to save.
     */
    public void getAssetMeterDetails(final Context context, int assetId, final OnServerResponseListener<Boolean> listener){

        Log.e("METER DETAILS", getURLAssetMeterDetails(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), assetId));
        AndroidNetworking.get(getURLAssetMeterDetails(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), assetId))
                .setTag("GetAssetMeterDetail")
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {

                        // The blank entity is kept when the response is null, so an empty
                        // AssetMeterDetails is still written and the save result is still
                        // reported.
                        AssetMeterDetails meterDetails = new AssetMeterDetails();
                        if (response != null){
                            meterDetails = BaseEntity.getEntity(response, meterDetails);
                        }

                        // The listener hears back only after the write finishes, and isSuccess is
                        // the database's answer.
                        DatabaseManager.getInstance(context).getWriteManager().saveData(meterDetails, new DatabaseManager.DatabaseListener() {
                            @Override
                            public void success(boolean isSuccess) {
                                sendResult(listener, isSuccess);
                            }
                        });
                    }

                    @Override
                    public void onError(ANError anError) {
                        // Lowercasing the detail makes both substring checks case-insensitive, so
                        // "ConnectionError" and "connectionError" both map to the no-internet
                        // message.
                        if (anError.getErrorDetail().toLowerCase().contains("unable to resolve host") ||
                                anError.getErrorDetail().toLowerCase().contains      ("connectionerror")){
                            sendResult(listener, context.getString(R.string.no_internet));
                        }
                        else{
                            sendResult(listener, anError.getErrorBody());
                        }
                    }
                });
    }

    public void getUomList(final Context context, int companyId, final OnServerResponseListener<List<UOM>> listener){

        Log.e("METER DETAILS", getURLAssetMeterUom(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), companyId));
        AndroidNetworking.get(getURLAssetMeterUom(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), companyId))
                .setTag("GetAssetMeterDetail")
                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {
                    @Override
                    public void onResponse(JSONArray response) {

                        List<UOM> uomList = new ArrayList<>();
                        try{
                            // A non-object element makes optJSONObject return null, so the optInt
                            // call throws; the catch below then reports the exception message and
                            // nothing is returned as a list.
                            for (int i = 0; i < response.length(); i++) {
                                JSONObject jObj = response.optJSONObject(i);
                                UOM uom = new UOM();
                                // optInt and optString fall back to 0 and an empty string when a
                                // key is missing, so partial records still produce a UOM.
                                uom.setUomId(jObj.optInt("UomId"));
                                uom.setCompanyId(jObj.optInt("CompanyId"));
                                uom.setName     (jObj.optString("Name"));
                                uomList.add(uom);
                            }
                        }catch (Exception ex){
                            sendResult(listener, ex.getMessage());
                            return;
                        }

                        // Success goes straight to listener.onSuccess, while failures go through
                        // sendResult.
                        listener.onSuccess(uomList);
                    }

                    @Override
                    public void onError(ANError anError) {

                        if (anError.getErrorDetail().toLowerCase().contains("unable to resolve host") ||
                                anError.getErrorDetail().toLowerCase().contains      ("connectionerror")){
                            sendResult(listener, context.getString(R.string.no_internet));
                        }
                        else{
                            sendResult(listener, anError.getErrorBody());
                        }
                    }
                });
    }

    public void checkMeterCode(final Context context, String meterCode, final OnServerResponseListener<Boolean> listener){

        Log.e("METER CODE CHECK", getURLAssetMeterCodeCheck(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), meterCode));
        AndroidNetworking.get(getURLAssetMeterCodeCheck(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), meterCode))
                .setTag("GetAssetMeterCodeCheck")
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // optBoolean yields false when Payload is absent or not a boolean, so a
                        // malformed reply is treated the same as an invalid code.
                        listener.onSuccess(response.optBoolean("Payload"));
                    }

                    @Override
                    public void onError(ANError anError) {
                        if (anError.getErrorDetail().toLowerCase().contains("unable to resolve host") ||
                                anError.getErrorDetail().toLowerCase().contains      ("connectionerror")){
                            sendResult(listener, context.getString(R.string.no_internet));
                        }
                        else{
                            sendResult(listener, anError.getErrorBody());
                        }
                    }
                });
    }
}
