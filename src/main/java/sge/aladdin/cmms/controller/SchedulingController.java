/*
 * Fetches the scheduled work orders for one month and groups them by calendar day. The GET
 * response is an array of objects, each carrying a WorkOrderDetails array. Each work order whose
 * WorkScheduleDateString can be cut at the year and parsed is added under that day's Date key, and
 * nothing is written to the database.
 */
package sge.aladdin.cmms.controller;

import android.content.Context;
import android.util.Log;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONArrayRequestListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import sge.aladdin.cmms.R;
import sge.aladdin.cmms.database.entity.BaseEntity;
import sge.aladdin.cmms.database.entity.realm.WorkOrder;
import sge.aladdin.cmms.utils.PreferencesMobileConfig;

public class SchedulingController extends APIController {

    /**
     * The slots are prefix, company, user, site, month, year and timezone, all as path segments.
     * The timezone text is inserted as given.
     */
    private final String URL_SCHEDULED_WORK_ORDER = "%sMSchedule/GetScheduledList/%s/%s/%s/%s/%s/%s";

    private String getURLScheduledWorkOrderList(String prefix, int companyId, int userId, int siteId, int month, int year, String timezone){
        return String.format(URL_SCHEDULED_WORK_ORDER, prefix, companyId, userId, siteId, month, year, timezone);
    }

    public void getScheduledWorkOrderList(final Context context, int companyId, int userId, int siteId, int month, int year, String timezone, final OnServerResponseListener<HashMap<Date, List<WorkOrder>>> listener){
        Log.e("SCHEDULED W/O LIST", getURLScheduledWorkOrderList(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), companyId, userId, siteId, month, year, timezone));
        AndroidNetworking.get(getURLScheduledWorkOrderList(PreferencesMobileConfig.getInstance(context).getUrlPrefix(), companyId, userId, siteId, month, year, timezone))
                .setTag("getScheduledWorkOrderList")
                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {
                    @Override
                    public void onResponse(JSONArray response) {
                        // Parsing uses a fixed US-locale pattern so English month abbreviations
                        // parse on any device locale. Each resulting Date is midnight of that day
                        // in the default time zone, so work orders on the same day share one key.
                        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy",Locale.US);
                        HashMap<Date, List<WorkOrder>> calendarData = new HashMap<>();
                        if (response != null) {
                            Log.e("SCHEDULED W/O LIST", response == null ? "" : response.toString());
                            for (int i = 0; i < response.length(); i++) {
                                JSONObject calendarMonth = response.optJSONObject(i);
                                if (calendarMonth != null) {
                                    JSONArray workOrdersArray = calendarMonth.optJSONArray("WorkOrderDetails");
                                    if (workOrdersArray != null) {
                                        for (int j = 0; j < workOrdersArray.length(); j++) {
                                            JSONObject workOrder = workOrdersArray.optJSONObject(j);
                                            if (workOrder != null){
                                                Date date = null;
                                                String dateString = workOrder.optString("WorkScheduleDateString");

                                                // keep only the part of the date string up to the year
                                                int index = dateString.indexOf(year+"");
                                                // Text after the year is dropped before parsing: if
                                                // the four-digit year starts at index 7,
                                                // substring(0, 11) keeps the day-month-year part and
                                                // discards any time that follows. Strings without
                                                // the requested year, or that fail to parse, are
                                                // skipped without any error being reported.
                                                if(index > -1) {
                                                    String dateStr = dateString.substring(0, index + (year+"").length());

                                                    try {
                                                        date = sdf.parse(dateStr);
                                                    }catch (Exception e){

                                                    }
                                                }
                                                if (date != null){
                                                    // The first work order for a day creates that day's
                                                    // list, and later ones are appended to it.
                                                    if (calendarData.get(date) == null)
                                                        calendarData.put(date, new ArrayList<WorkOrder>());
                                                    calendarData.get(date).add(BaseEntity.getEntity(workOrder, new WorkOrder()));
                                                }
                                            }
                                        }

                                    }
                                }

                            }
                        }

                        // Success is reported even when the response is null, in which case the
                        // listener receives an empty map.
                        if (listener != null)
                            listener.onSuccess(calendarData);

                    }

                    @Override
                    public void onError(ANError error) {
                        if (error.getErrorDetail().toLowerCase().contains("unable to resolve host") || error.getErrorDetail().toLowerCase().contains("connectionerror"))
                            sendResult(listener, context.getString(R.string.no_internet));
                        else
                            sendResult(listener, error.getErrorBody());
                    }
                });
    }
}
