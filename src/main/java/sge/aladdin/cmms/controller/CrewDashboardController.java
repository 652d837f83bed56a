/*
 * Loads the work orders assigned to one person for one month, groups them by scheduled date and
 * stores them locally. The URL helper packs paging, sort order, time zone and a SQL-style filter
 * into path segments. The response listener turns the CrewWorkOrderList array into WorkOrder
 * entities, keys each by its parsed scheduled date in a HashMap, saves the list through
 * DatabaseManager, and only then hands the map to the listener. Errors follow the same split as
 * the other controllers: no-internet text for unreachable hosts or connection errors, otherwise
 * the raw error body.
 */
package sge.aladdin.cmms.controller;

import android.content.Context;
import android.util.Log;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;

import io.realm.RealmObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import sge.aladdin.cmms.R;
import sge.aladdin.cmms.constants.Constants;
import sge.aladdin.cmms.database.entity.BaseEntity;
import sge.aladdin.cmms.database.entity.realm.WorkOrder;
import sge.aladdin.cmms.database.manager.DatabaseManager;
import sge.aladdin.cmms.utils.PreferencesMobileConfig;
import sge.aladdin.cmms.utils.StringUtils;

public class CrewDashboardController extends APIController {

    /**
     * After the prefix come seven values in this order: _search, nd, rows, timeZone, filter, sord,
     * sidx.
     */
    private final String URL_CREW_DASHBOARD_WORK_ORDERS = "%sMWorkOrder/GetCrewWorkOrderList/%s/%s/%s/%s/%s/%s/%s";

    private String getURLCrewDashboardWorkOrderList(String URLPrefix, int loginPersonalId, int companyId, int year, int month, int day){

        String sidx         =   "WorkOrderNo";
        String sord         =   "desc";
        Integer _search     =   0;
        Integer nd          =   0;
        // Requests up to 20000 rows in a single call, sorted by WorkOrderNo descending.
        Integer rows        =   20000;
        String timeZone     =   "Arabian Standard Time";
        // Keeps the first three characters of the month name from StringUtils.getMonth; substring
        // throws if that name is shorter than three.
        String monthFormat  =   StringUtils.getMonth(month).substring(0,3);
        // With companyId 5, loginPersonalId 12 and day 1, the text is "(A.CompanyId = 5 AND
        // WOSP.PERSONALID = 12 AND DATEDIFF(MM,'<year>-<Mon>-1',WOS.WORKORDERDATE) = 0)". A month
        // DATEDIFF of 0 matches any day in that month, so day does not narrow the result. The
        // string goes into the path without URL-encoding.
        String filter       =   "(A.CompanyId = " + companyId + " AND WOSP.PERSONALID = " + loginPersonalId + " AND DATEDIFF(MM,'" + year + "-" + monthFormat + "-" + day + "',WOS.WORKORDERDATE) = 0)";

        return String.format(URL_CREW_DASHBOARD_WORK_ORDERS, URLPrefix, _search, nd, rows, timeZone, filter, sord, sidx);
    }

    public void getCrewDashboardWorkOrderList(final Context context, int loginPersonalId,
                                              int companyId, int year, int month, int day,
                                              final OnServerResponseListener<HashMap<Date, List<WorkOrder>>> listener){

        Log.e("SCHEDULED W/O LIST", getURLCrewDashboardWorkOrderList(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), loginPersonalId, companyId, year, month, day));

        AndroidNetworking.get(getURLCrewDashboardWorkOrderList(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), loginPersonalId, companyId, year, month, day))
                .setTag("getCrewDashboardWorkOrderList")
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {

                        List<RealmObject>       workOrderList   = new ArrayList<>();
                        HashMap<Date, List<WorkOrder>> workOrderMap = new HashMap<>();

                        if (response != null){

                            JSONArray jsonArray = response.optJSONArray("CrewWorkOrderList");
                            if (jsonArray != null){

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonWorkOrder = jsonArray.optJSONObject(i);
                                    if (jsonWorkOrder != null){

                                        // The JSON is mapped twice: this instance goes into the
                                        // date map, and a separate one built on the next line goes
                                        // into the list that is saved.
                                        WorkOrder contentEntity = BaseEntity.getEntity(jsonWorkOrder, new WorkOrder());
                                        workOrderList.add(BaseEntity.getEntity(jsonWorkOrder, new WorkOrder()));

                                        // map each work order to its date
                                        Date date = null;
                                        try{
                                            // A null or unparseable scheduled-date string leaves
                                            // date null, so that work order is still saved but
                                            // left out of the map.
                                            date = Constants.WORK_ORDER_SCHEDULED_DATE_FORMAT.parse(contentEntity.getScheduledDateString());
                                        }
                                        catch (Exception e){ }

                                        if (date != null){
                                            // The bucket list is created the first time a date is
                                            // seen; parsed dates with the same millisecond value
                                            // land in the same bucket.
                                            if (workOrderMap.get(date) == null) { workOrderMap.put(date, new ArrayList<WorkOrder>()); }
                                            workOrderMap.get(date).add(contentEntity);
                                        }
                                    }
                                }
                            }
                        }

                        // save fetched work orders in database
                        if (workOrderList.size() > 0){
                            DatabaseManager.getInstance(context).getWriteManager().saveData(workOrderList, new DatabaseManager.DatabaseListener() {
                                @Override
                                public void success(boolean isSuccess) {
                                    // The save's isSuccess flag is ignored, so the map is
                                    // delivered whether or not the write succeeded, and only when
                                    // a listener was given.
                                    if (listener != null) {
                                        listener.onSuccess(workOrderMap);
                                    }
                                }
                            });
                        }
                        else{
                            if (listener != null){
                                listener.onSuccess(workOrderMap);
                            }
                        }
                    }

                    @Override
                    @SuppressWarnings("NewApi")
                    public void onError(ANError anError) {
                        // Lowercasing makes the two substring checks case-insensitive.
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
