package sge.aladdin.cmms.ui.activity.crewadmin;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.solnoto.imagepicker.ImagePicker;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import sge.aladdin.cmms.Aladdin;
import sge.aladdin.cmms.R;
import sge.aladdin.cmms.controller.APIController;
import sge.aladdin.cmms.database.entity.realm.Attachment;
import sge.aladdin.cmms.database.entity.realm.BinRespStartStopTraveTime;
import sge.aladdin.cmms.database.manager.DatabaseManager;
import sge.aladdin.cmms.ui.activity.BaseActivity;
import sge.aladdin.cmms.ui.adapters.AdapterAttachments;
import sge.aladdin.cmms.ui.interfaces.DateTimeListener;
import sge.aladdin.cmms.ui.interfaces.RecyclerViewListener;
import sge.aladdin.cmms.utils.AppUtils;

@SuppressWarnings("ConstantConditions")
public class ActivityCrewAdminWorkOrderEdit extends BaseActivity implements
        CompoundButton.OnCheckedChangeListener, TextWatcher, ViewPager.OnPageChangeListener,
        View.OnClickListener, DateTimeListener, RecyclerViewListener<AdapterAttachments.ViewHolder, Attachment>,
        APIController.OnServerResponseListener<Boolean>, ImagePicker.OnSingleImageSelectedListener,
        ImagePicker.OnMultiImageSelectedListener {

    private TextView Chronometer_TravelDuration;
    private TextView Chronometer_WODuration;

    String[] titles;

    private int workOrderId;
    private int workOrderTravelHistoryId = 0;
    private long startTravelTime = 0;

    private boolean running;
    private boolean runningWO;
    private int seconds = 0;
    private int secondsWO = 0;



    /**
     * travelTimeId 0 starts travel and any other value stops it. The progress dialog is hidden on
     * both success and error.
     */
    private void callApiToSaveTravelTime(int travelTimeId) {
        showProgressDialog(getString(R.string.saving_travrl_time_progress), false);
        Aladdin.getInstance().getApiController().getWorkOrderController().saveTravelTime(this,
                user.getUserId(), workOrderId, travelTimeId, user.getTimeZone(), new APIController.OnServerResponseListener<BinRespStartStopTraveTime>() {
                    @Override
                    public void onSuccess(BinRespStartStopTraveTime response) {
                        hideProgressDialog();
                        // Keeps the server's history id from every response, whether starting or
                        // stopping.
                        workOrderTravelHistoryId = response.getWorkOrderTravelHistoryId();
                        if (travelTimeId == 0) {
                            // Start time is device epoch seconds taken when the response arrives.
                            // A stop call keeps the value from the earlier start.
                            startTravelTime = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
                        }
                        response.setStartTravelTimeFirstTime(startTravelTime);
                        // The timer only keeps running after a start call, and the saved record
                        // carries the same flag.
                        running = travelTimeId == 0;
                        response.setTimerRunning(running);
                        DatabaseManager.getInstance(ActivityCrewAdminWorkOrderEdit.this).getWriteManager().saveData(response, new DatabaseManager.DatabaseListener() {
                            @Override
                            public void success(boolean added) {
                                Log.e("TRAVEL TIME", "" + added);
                            }
                        });
                    }

                    @Override
                    public void onError(String error) {
                        hideProgressDialog();
                        AppUtils.showToast(ActivityCrewAdminWorkOrderEdit.this, error);
                    }
                });
    }







    private void setChronometerWO(){
    }







    /**
     * Handler() binds to the calling thread's Looper, so this must run on a thread that has one,
     * such as the main thread. Each call starts another endless loop on the same seconds counter.
     */
    private void runTimer() {

        final android.os.Handler handler = new android.os.Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Hours are not capped. For example, 3725 seconds shows as 1:02:05 and 90000 shows
                // as 25:00:00.
                int hours = seconds / 3600;
                int minutes = (seconds % 3600) / 60;
                int secs = seconds % 60;
                String time = String.format(Locale.US, "%d:%02d:%02d", hours, minutes, secs);
                // While the view is null the text is not updated, but the counter still advances.
                if (Chronometer_TravelDuration != null) {
                    Chronometer_TravelDuration.setText(time);
                }
                if (running) {
                    seconds++;
                }
                // Reschedules itself every second even while stopped, so the display keeps
                // refreshing.
                handler.postDelayed(this, 1000);
            }
        });
    }



    private void runTimerForWO() {

        final android.os.Handler handlerWO = new android.os.Handler();
        handlerWO.post(new Runnable() {
            @Override
            public void run() {
                int hours = secondsWO / 3600;
                int minutes = (secondsWO % 3600) / 60;
                int secs = secondsWO % 60;
                String time = String.format(Locale.US, "%d:%02d:%02d", hours, minutes, secs);
                if (Chronometer_WODuration != null) {
                    Chronometer_WODuration.setText(time);
                }
                if (runningWO) {
                    secondsWO++;
                }
                handlerWO.postDelayed(this, 1000);
            }
        });
    }




    /**
     * Only status id 1 counts as in progress.
     */
    boolean isWoInProgress(int workOrderStatusId) {return workOrderStatusId == 1;}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) { }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }
    @Override
    public void onPageScrollStateChanged(int state) { }

    /**
     * Adapter for the ViewPager of this Activity
     */
    @SuppressWarnings("NullableProblems")
    private class Adapter extends PagerAdapter {
        /**
         * Sized from titles when the adapter is built, so titles must already be set by then.
         */
        private final View[] views = new View[titles.length];

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key.
            return view == object;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        private void setView(int position, View newView) {
            views[position] = newView;
        }

        private View getView(int position) {
            // Returns null past the end, and for pages not yet instantiated.
            return views.length > position ? views[position] : null;
        }

        /**
         * Only positions 0 and 1 inflate a page. Any other position returns null and adds nothing.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = null;
            switch (position) {
                case 0:
                    view = LayoutInflater.from(ActivityCrewAdminWorkOrderEdit.this).inflate(R.layout.pager_item_crew_admin_work_order_edit, null);
                    // Registering before populateViews lets getView(position) return this page
                    // while it is filled.
                    setView(position, view);
                    populateViews(position);
                    container.addView(view);
                    break;
                case 1:
                    view= LayoutInflater.from(ActivityCrewAdminWorkOrderEdit.this).inflate(R.layout.pager_item_crew_admin_work_order_completion_form, null);
                    setView(position, view);
                    populateViews(position);
                    container.addView(view);
            }

            return view;
        }
    }
}
