/*
 * Downloads work instructions at two levels and caches them in the local database.
 * getMainInstructions requests every main instruction for a company, and getSubInstructions
 * requests the sub instructions of one main instruction. Each converts every array element into a
 * Realm entity with BaseEntity.getEntity, saves the whole list through DatabaseManager's write
 * manager, and reports the save's success flag to the caller. Unreachable-host or connection
 * errors yield the localized no-internet text, and other failures pass the server's error body.
 */
package sge.aladdin.cmms.controller;

import android.content.Context;
import android.util.Log;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONArrayRequestListener;

import io.realm.RealmObject;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import sge.aladdin.cmms.R;
import sge.aladdin.cmms.database.entity.BaseEntity;
import sge.aladdin.cmms.database.entity.realm.MainInstruction;
import sge.aladdin.cmms.database.entity.realm.SubInstruction;
import sge.aladdin.cmms.database.manager.DatabaseManager;
import sge.aladdin.cmms.utils.PreferencesMobileConfig;

public class InstructionsController extends APIController {

    private final String URL_MAIN_INSTRUCTIONS  =   "%sWorkInstruction/GetWorkMainInstructionByCompanyId/%s";
    /**
     * The last segment is always "0"; mainInstructionId 7 gives
     * "<prefix>WorkInstruction/GetWorkSubInstructionByMainInstructionId/7/0".
     */
    private final String URL_SUB_INSTRUCTIONS   =   "%sWorkInstruction/GetWorkSubInstructionByMainInstructionId/%s/0";

    private String getURLMainInstructions(String URLPrefix, int companyId){
        return String.format(URL_MAIN_INSTRUCTIONS, URLPrefix, companyId);
    }

    private String getURLSubInstructions(String URLPrefix, int mainInstructionId){
        return String.format(URL_SUB_INSTRUCTIONS, URLPrefix, mainInstructionId);
    }

    /**
     * The Boolean result tells whether the fetched list was stored, not whether any instructions
     * came back.
     */
    public void getMainInstructions(final Context context, int companyId, final OnServerResponseListener<Boolean> listener){

        Log.e("MAIN INSTRUCTION", getURLMainInstructions(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), companyId));
        AndroidNetworking.get(getURLMainInstructions(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), companyId))
                .setTag("getMainInstructions")
                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {
                    @Override
                    public void onResponse(JSONArray response) {

                        // A null response leaves this list empty, and the empty list is still
                        // passed to saveData.
                        List<RealmObject> mainInstructionList = new ArrayList<>();
                        if (response != null){
                            for (int i = 0; i < response.length(); i++) {
                                JSONObject jsonObject = response.optJSONObject(i);
                                // optJSONObject returns null for a non-object element, and that
                                // null is handed to getEntity unchanged.
                                mainInstructionList.add(BaseEntity.getEntity(jsonObject, new MainInstruction()));
                            }
                        }

                        DatabaseManager.getInstance(context).getWriteManager().saveData(mainInstructionList, new DatabaseManager.DatabaseListener() {
                            @Override
                            public void success(boolean isSuccess) {
                                // isSuccess comes from the database write, which runs only after
                                // the whole array has been converted.
                                sendResult(listener, isSuccess);
                            }
                        });
                    }

                    @Override
                    @SuppressWarnings("NewApi")
                    public void onError(ANError anError) {
                        // The detail is lowercased so the match is case-insensitive.
                        if (anError.getErrorDetail().toLowerCase().contains("unable to resolve host") ||
                                anError.getErrorDetail().toLowerCase().contains      ("connectionerror")){
                            sendResult(listener, context.getString(R.string.no_internet));
                        }
                        else {
                            sendResult(listener, anError.getErrorBody());
                        }
                    }
                });
    }

    /**
     * Mirrors getMainInstructions with a different endpoint and entity type; results arrive only
     * through the listener after the save.
     */
    public void getSubInstructions(final Context context, int mainInstructionId, final OnServerResponseListener<Boolean> listener){

        Log.e("SUB INSTRUCTION", getURLSubInstructions(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), mainInstructionId));
        AndroidNetworking.get(getURLSubInstructions(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), mainInstructionId))
                .setTag("getSubInstructions")
                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {
                    @Override
                    public void onResponse(JSONArray response) {

                        // As with main instructions, a null response still leads to a save call
                        // with an empty list.
                        List<RealmObject> subInstructionList = new ArrayList<>();
                        if (response != null){
                            for (int i = 0; i < response.length(); i++) {
                                JSONObject jsonObject = response.optJSONObject(i);
                                // Each element, including a null from optJSONObject, goes through
                                // getEntity into a new SubInstruction.
                                subInstructionList.add(BaseEntity.getEntity(jsonObject, new SubInstruction()));
                            }
                        }

                        DatabaseManager.getInstance(context).getWriteManager().saveData(subInstructionList, new DatabaseManager.DatabaseListener() {
                            @Override
                            public void success(boolean isSuccess) {
                                // The caller gets the write result, so a successful HTTP reply
                                // whose save fails is reported as false.
                                sendResult(listener, isSuccess);
                            }
                        });
                    }

                    @Override
                    @SuppressWarnings("NewApi")
                    public void onError(ANError anError) {
                        // Lowercasing lets both connection-failure phrases match regardless of
                        // case.
                        if (anError.getErrorDetail().toLowerCase().contains("unable to resolve host") ||
                                anError.getErrorDetail().toLowerCase().contains      ("connectionerror")){
                            sendResult(listener, context.getString(R.string.no_internet));
                        }
                        else {
                            sendResult(listener, anError.getErrorBody());
                        }
                    }
                });
    }
}
