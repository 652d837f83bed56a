/*
 * Fetches the tenant list from the server and stores it locally. getTenantList builds the URL from
 * the configured prefix and sends a GET request. It turns each object under "results" into a
 * Tenant entity carrying the installation name, saves the batch through the database write
 * manager, and then passes the write status to the listener. Request failures reach the listener
 * as text instead, with host-resolution and connection errors replaced by the localized
 * no-internet string.
 */
package sge.aladdin.cmms.controller;

import android.content.Context;
import android.util.Log;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;

import io.realm.RealmObject;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import sge.aladdin.cmms.R;
import sge.aladdin.cmms.database.entity.BaseEntity;
import sge.aladdin.cmms.database.entity.realm.Tenant;
import sge.aladdin.cmms.database.manager.DatabaseManager;
import sge.aladdin.cmms.utils.PreferencesMobileConfig;

public class TenantController extends APIController
{
    /**
     * The single %s takes the prefix from PreferencesMobileConfig as it is, with no separator
     * added, so a prefix ending in "/" yields "<prefix>Tenant/GetAllTenants".
     */
    private final String URL_GET_TENANT_LIST = "%sTenant/GetAllTenants"; //1: url_prefix

    public TenantController()
    {

    }

    private String getURLTenantList(String urlPrefix)
    {
        return String.format(URL_GET_TENANT_LIST, urlPrefix);
    }

    public void getTenantList(final Context context, final OnServerResponseListener<Boolean> listener)
    {
        Log.e("TENANT LIST", getURLTenantList(PreferencesMobileConfig.getInstance(context).getUrlPrefix()));

        AndroidNetworking
            .get(getURLTenantList(PreferencesMobileConfig.getInstance(context).getUrlPrefix()))
            .setTag("getTenantList")
            .build()
            .getAsJSONObject(new JSONObjectRequestListener()
            {
                @Override
                public void onResponse(JSONObject res)
                {
                    Log.e("TENANT LIST", res == null ? "" : res.toString());

                    List<RealmObject> list = new ArrayList<RealmObject>();

                    // When "results" is missing or is not an array this is null, and the listener
                    // gets the error text below without anything being written.
                    JSONArray resultArray = res.optJSONArray("results");

                    if(resultArray != null)
                    {
                        for(int i = 0; i < resultArray.length(); i++)
                        {
                            // Array entries that are not JSON objects are skipped, so the saved
                            // list can be shorter than the array.
                            JSONObject jsonObject = resultArray.optJSONObject(i);

                            if(jsonObject != null)
                            {
                                list.add(BaseEntity.getEntity(getInstallationName(context), jsonObject, new Tenant(getInstallationName(context))));
                            }
                        }

                        DatabaseManager.getInstance(context)
                                .getWriteManager()
                                .saveData(list, new DatabaseManager.DatabaseListener()
                                {
                                    @Override
                                    public void success(boolean status)
                                    {
                                        // The listener hears back only after the write finishes,
                                        // and it gets the write status, not the number of tenants.
                                        sendResult(listener, status);
                                    }
                                });
                    }
                    else
                    {
                        sendResult(listener, "Error getting tenants");
                    }
                }

                @Override
                public void onError(ANError anError)
                {
                    // Both checks are case-insensitive substring matches on the error detail, so
                    // any detail mentioning an unresolvable host or a connection error becomes the
                    // localized no-internet message, while every other failure forwards the raw
                    // error body.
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
}
