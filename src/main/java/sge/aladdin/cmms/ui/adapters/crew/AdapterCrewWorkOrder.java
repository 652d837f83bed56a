/*
 * Binds a list of work orders to crew cards in a RecyclerView. Each bind fills one card from a
 * WorkOrder: optional fields are shown or hidden, the scheduled date is worded relative to today,
 * the signed-in user's own start status is found in the order's personnel list, and closed or
 * cancelled orders are drawn muted. The user is read from the database once, when the adapter is
 * built, and reused for every bind. onBindViewHolder stores the row position as the item view's
 * tag, and the click handler and onViewAttachedToWindow read it back to report clicks and to ask
 * for more rows when the last one appears.
 */
package sge.aladdin.cmms.ui.adapters.crew;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import sge.aladdin.cmms.R;
import sge.aladdin.cmms.constants.Constants;
import sge.aladdin.cmms.database.entity.realm.User;
import sge.aladdin.cmms.database.entity.realm.WorkOrder;
import sge.aladdin.cmms.database.entity.realm.WorkOrderAllocatedPersonnel;
import sge.aladdin.cmms.database.manager.DatabaseManager;
import sge.aladdin.cmms.ui.interfaces.LoadMoreListener;
import sge.aladdin.cmms.ui.interfaces.RecyclerViewListener;
import sge.aladdin.cmms.utils.StringUtils;
import sge.aladdin.cmms.utils.Validator;

public class AdapterCrewWorkOrder extends RecyclerView.Adapter<AdapterCrewWorkOrder.ViewHolder> {

    /**
     * May be null, as with the first constructor; getItemCount then reports zero rows.
     */
    private List<WorkOrder> workOrderList;
    private Context context;
    private RecyclerViewListener<ViewHolder, WorkOrder> recyclerViewListener;
    private LoadMoreListener loadMoreListener;
    /**
     * Read once in init and never refreshed, so a user who changes later is not seen by this
     * adapter; it is never null after init.
     */
    private User user;

    public AdapterCrewWorkOrder(Context context) {
        // Leaves the list and the click listener null until the setters are called.
        init(context, null, null);
    }

    public AdapterCrewWorkOrder(Context context, List<WorkOrder> workOrderList) {
        init(context, workOrderList, null);
    }

    public AdapterCrewWorkOrder(Context context, List<WorkOrder> workOrderList,
                                RecyclerViewListener<ViewHolder, WorkOrder> recyclerViewListener) {
        init(context, workOrderList, recyclerViewListener);
    }

    private void init(Context context, List<WorkOrder> workOrderList,
                      RecyclerViewListener<ViewHolder, WorkOrder> recyclerViewListener) {
        this.context = context;
        // A missing or invalid stored user is replaced by an empty User, so the personnel
        // comparisons in onBindViewHolder can call its getters without a null check.
        user = DatabaseManager.getInstance(context).getReadManager().getUser();
        if (user == null || !user.isValid()) {
            user = new User();
        }
        setWorkOrderList(workOrderList);
        setRecyclerViewListener(recyclerViewListener);
    }

    public List<WorkOrder> getWorkOrderList() {
        return workOrderList;
    }

    /**
     * Only stores the reference; the adapter does not notify RecyclerView, so the caller has to do
     * that for the rows to redraw.
     */
    public void setWorkOrderList(List<WorkOrder> workOrderList) {
        this.workOrderList = workOrderList;
    }

    public void setRecyclerViewListener(RecyclerViewListener<ViewHolder, WorkOrder> recyclerViewListener) {
        this.recyclerViewListener = recyclerViewListener;
    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    @Override
    public int getItemCount() {
        return workOrderList == null ? 0 : workOrderList.size();
    }

    @Override
    public AdapterCrewWorkOrder.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent so the card gets its layout params, but with attachToRoot
        // false because RecyclerView attaches the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_crew_work_order_new, parent, false);
        return new ViewHolder(view);
    }

    private String getFrequency(WorkOrder workOrder) {
        // Period id 0 means no repeat and yields an empty suffix; otherwise the period name is
        // wrapped, e.g. a period named Monthly gives " (Monthly)", which is appended after the
        // date text.
        return workOrder.getPeriodId() == 0 ? "" : " (" + workOrder.getPeriodName() + ")";
    }

    @Override
    public void onBindViewHolder(AdapterCrewWorkOrder.ViewHolder viewHolder, int position) {
        // The position tag is what the ViewHolder's click handler and onViewAttachedToWindow use
        // to find this row's work order.
        viewHolder.setTag(position);
        WorkOrder workOrder = workOrderList.get(position);

        // Holders are recycled, so each optional field sets its visibility in both branches;
        // otherwise a row could keep another row's GONE or VISIBLE state.
        if (Validator.isNullEmpty(workOrder.getCBSCode())) {
            viewHolder.value_cbs.setVisibility(View.GONE);
        } else {
            viewHolder.value_cbs.setText(
                    String.format(Locale.getDefault(), context.getString(R.string.cbs_code_s),
                            workOrder.getCBSCode()));
            viewHolder.value_cbs.setVisibility(View.VISIBLE);
        }

        if (Validator.isNullEmpty(workOrder.getContractNo())) {
            viewHolder.value_contract.setVisibility(View.GONE);
        } else {
            viewHolder.value_contract.setText(
                    String.format(Locale.getDefault(), context.getString(R.string.contract_details),
                            workOrder.getContractNo(), workOrder.getContractTitle()));
            viewHolder.value_contract.setVisibility(View.VISIBLE);
        }

        if (Validator.isNullEmpty(workOrder.getModel())) {
            viewHolder.modelNo.setVisibility(View.GONE);
        } else {
            viewHolder.modelNo.setText(String.format(Locale.getDefault(), context.getString(R.string.model_no_s),
                    workOrder.getModel()));
            viewHolder.modelNo.setVisibility(View.VISIBLE);
        }

        if (Validator.isNullEmpty(workOrder.getSerialNumber())) {
            viewHolder.serialNo.setVisibility(View.GONE);
        } else {
            viewHolder.serialNo.setText(String.format(Locale.getDefault(), context.getString(R.string.serial_no_s),
                    workOrder.getSerialNumber()));
            viewHolder.serialNo.setVisibility(View.VISIBLE);
        }

        // The literal text "null", in any case, is treated like a missing value. With name Pump
        // and no number the card shows "Pump []"; only when both are empty is the line blank.
        String assetName = (workOrder.getAssetName() == null || workOrder.getAssetName().equalsIgnoreCase("null")) ?
                "" : workOrder.getAssetName();
        String assetNumber = (workOrder.getAssetNumber() == null || workOrder.getAssetNumber().equalsIgnoreCase("null")) ?
                "" : workOrder.getAssetNumber();
        viewHolder.asset.setText(assetName.isEmpty() && assetNumber.isEmpty() ?
                "" : String.format("%s [%s]", assetName, assetNumber));
        viewHolder.location.setText(workOrder.getLocation() == null ?
                "" : StringUtils.capitalizeFirstLetterOfEachWord(workOrder.getLocation()));
        viewHolder.workOrderNumber.setText(workOrder.getWorkOrderNumber() == null ?
                "" : workOrder.getWorkOrderNumber());
        // Line breaks are turned into spaces so the description stays a single run of text on the
        // card.
        viewHolder.description.setText(workOrder.getDescription() == null ?
                "" : workOrder.getDescription().replace("\n", " "));
        viewHolder.workType.setText(workOrder.getWorkType() == null ?
                "" : workOrder.getWorkType());
        viewHolder.scheduleDate.setText(workOrder.getScheduledDateString() == null ?
                "" : workOrder.getScheduledDateString() + getFrequency(workOrder));
        // Whatever the date string holds, this try block or its catch replaces the text set just
        // above, and a string that cannot be parsed falls through to the catch.
        try {
            Calendar today = Calendar.getInstance();
            Calendar calendar = Calendar.getInstance();
            Calendar tomorrow = (Calendar) today.clone();
            tomorrow.add(Calendar.DAY_OF_MONTH, 1);
            calendar.setTime(Constants.WORK_ORDER_SCHEDULED_DATE_FORMAT.parse(workOrder.getScheduledDateString()));
            // Today is matched by comparing day, month and year fields one by one, so the clock
            // time is ignored: a date at 23:00 today still counts as today.
            if ((today.get(Calendar.DAY_OF_MONTH) - calendar.get(Calendar.DAY_OF_MONTH)) == 0 &&
                    (today.get(Calendar.MONTH) - calendar.get(Calendar.MONTH)) == 0 &&
                    (today.get(Calendar.YEAR) - calendar.get(Calendar.YEAR)) == 0) {
                viewHolder.scheduleDate.setVisibility(View.VISIBLE);
                viewHolder.scheduleDate.setText(
                        StringUtils.getBoldColoredString(context.getString(R.string.scheduled_today_at) + " " +
                                        Constants.SIMPLE_TIME_FORMAT_SCHEDULED.format(calendar.getTime()),
                                context.getString(R.string.today),
                                Constants.SIMPLE_TIME_FORMAT_SCHEDULED.format(calendar.getTime()),
                                Color.parseColor("#D50000"),
                                getFrequency(workOrder)));
            } else if ((calendar.get(Calendar.DAY_OF_MONTH) - tomorrow.get(Calendar.DAY_OF_MONTH)) == 0 &&
                    (tomorrow.get(Calendar.MONTH) - calendar.get(Calendar.MONTH)) == 0 &&
                    (tomorrow.get(Calendar.YEAR) - calendar.get(Calendar.YEAR)) == 0) {
                // This branch is reached when the scheduled date is the calendar day after today,
                // including across a month or year boundary.
                viewHolder.scheduleDate.setVisibility(View.VISIBLE);
                // The day word and the formatted time are passed along with the full sentence,
                // together with the highlight colour and the frequency suffix.
                viewHolder.scheduleDate.setText(
                        StringUtils.getBoldColoredString(
                                context.getString(R.string.scheduled_tomorrow_at) + " " +
                                        Constants.SIMPLE_TIME_FORMAT_SCHEDULED.format(calendar.getTime()),
                                context.getString(R.string.tomorrow),
                                Constants.SIMPLE_TIME_FORMAT_SCHEDULED.format(calendar.getTime()),
                                Color.parseColor("#D50000"),
                                getFrequency(workOrder)));
            } else {
                // Any other date, past or more than one day ahead, is written out with its full
                // date and time.
                viewHolder.scheduleDate.setVisibility(View.VISIBLE);
                viewHolder.scheduleDate.setText(
                        StringUtils.getBoldColoredString(
                                context.getString(R.string.scheduled_for) + " " +
                                        Constants.SIMPLE_DATE_FORMAT.format(calendar.getTime()) + " " +
                                        context.getString(R.string.at) + " " +
                                        Constants.SIMPLE_TIME_FORMAT_SCHEDULED.format(calendar.getTime()),
                                Constants.SIMPLE_DATE_FORMAT.format(calendar.getTime()),
                                Constants.SIMPLE_TIME_FORMAT_SCHEDULED.format(calendar.getTime()),
                                Color.parseColor("#D50000"),
                                getFrequency(workOrder)));
            }
        } catch (Exception e) {
            // Reached when the string is null, empty or does not fit the scheduled date format. An
            // empty string hides the line, and any other string is shown as it was received.
            String date = workOrder.getScheduledDateString() == null ? "" : workOrder.getScheduledDateString();
            if (date.isEmpty()) {
                viewHolder.scheduleDate.setVisibility(View.GONE);
                viewHolder.scheduleDate.setText("");
            } else {
                viewHolder.scheduleDate.setVisibility(View.VISIBLE);
                viewHolder.scheduleDate.setText(
                        StringUtils.getBoldColoredString(context.getString(R.string.scheduled_for) + " " + date,
                                date, Color.parseColor("#D50000"), getFrequency(workOrder)));
            }
        }

        viewHolder.workStatus.setText(workOrder.getWorkStatus() == null ?
                "" : workOrder.getWorkStatus());
        // Both the badge colour and the row background are chosen from the status text just set,
        // so an empty status is passed as an empty string.
        viewHolder.workStatusParent.setCardBackgroundColor(Constants.getWorkOrderStatusColor(context,
                viewHolder.workStatus.getText().toString()));
        viewHolder.parent.setBackgroundResource(Constants.getWorkOrderStatusBg(viewHolder.workStatus.getText().toString()));
        String status = "";
        // Only the first personnel entry matching the user by user id or by personnel id is used,
        // and the loop stops there. A start status outside the four known codes leaves status
        // empty, which hides the line below.
        if (workOrder.getPersonnelList() != null) {
            for (WorkOrderAllocatedPersonnel personnel : workOrder.getPersonnelList()) {
                if (personnel.getUserId() == user.getUserId() ||
                        personnel.getPersonnelId() == user.getPersonalId()) {
                    // start status codes: 0 scheduled, 1 in progress, 2 on hold, 3 completed
                    if (personnel.getStartStatus() == Constants.CREW_WORK_START_STATUS_NO_RECORD) {
                        status = "Scheduled";
                    } else if (personnel.getStartStatus() == Constants.CREW_WORK_START_STATUS_IN_PROGRESS) {
                        status = "InProgress";
                    } else if (personnel.getStartStatus() == Constants.CREW_WORK_START_STATUS_ON_HOLD) {
                        status = "OnHold";
                    } else if (personnel.getStartStatus() == Constants.CREW_WORK_START_STATUS_COMPLETED) {
                        status = "Completed";
                    }
                    break;
                }
            }
        }
        // The user's own status is hidden on orders whose overall status contains cancel or close
        // in any case, for example Closed or Cancelled.
        if (!status.isEmpty() &&
                !viewHolder.workStatus.getText().toString().toLowerCase().contains("cancel") &&
                !viewHolder.workStatus.getText().toString().toLowerCase().contains("close")) {
            viewHolder.yourWorkStatus.setVisibility(View.VISIBLE);
            viewHolder.yourWorkStatus.setText(
                    StringUtils.getBoldColoredString(
                            context.getString(R.string.your_work_status_coln) + " " + status,
                            status,
                            Constants.getWorkOrderStatusColor(context, status)));
        } else {
            viewHolder.yourWorkStatus.setVisibility(View.GONE);
            viewHolder.yourWorkStatus.setText("");
        }

        if (viewHolder.workStatus.getText().toString().toLowerCase().contains("cancel") ||
                viewHolder.workStatus.getText().toString().toLowerCase().contains("close")) {
            // getText().toString() drops any styling spans, so on cancelled or closed orders the
            // schedule line is shown as plain text without the bold colouring.
            viewHolder.scheduleDate.setText(viewHolder.scheduleDate.getText().toString());
        }

        // Closed or cancelled orders get a grey card and lower elevation; every other order is
        // reset to white and normal elevation, since the holder may have drawn a muted row before.
        if (viewHolder.workStatus.getText().toString().trim().toLowerCase().contains("close") ||
                viewHolder.workStatus.getText().toString().trim().toLowerCase().contains("cancel")) {
            viewHolder.cardView.setCardBackgroundColor(Color.parseColor("#F0F0F0"));
            viewHolder.cardView.setCardElevation(context.getResources().getDimension(R.dimen.work_order_card_elevation_low));
        } else {
            viewHolder.cardView.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
            viewHolder.cardView.setCardElevation(context.getResources().getDimension(R.dimen.work_order_card_elevation));
        }

        // The rating row is shown for any rating above zero. Only values 1 to 5 light stars, so a
        // rating above 5 shows the row with no stars.
        viewHolder.llRatings.setVisibility(workOrder.getCustomerRating() > 0 ? View.VISIBLE : View.GONE);

        // All five stars are hidden first because the holder may still show stars from an earlier
        // row; the switch then reveals the first N, e.g. rating 3 shows stars one to three.
        viewHolder.imgStar1.setVisibility(View.GONE);
        viewHolder.imgStar2.setVisibility(View.GONE);
        viewHolder.imgStar3.setVisibility(View.GONE);
        viewHolder.imgStar4.setVisibility(View.GONE);
        viewHolder.imgStar5.setVisibility(View.GONE);

        switch (workOrder.getCustomerRating()) {
            case 1:
                viewHolder.imgStar1.setVisibility(View.VISIBLE);
                break;

            case 2:
                viewHolder.imgStar1.setVisibility(View.VISIBLE);
                viewHolder.imgStar2.setVisibility(View.VISIBLE);
                break;

            case 3:
                viewHolder.imgStar1.setVisibility(View.VISIBLE);
                viewHolder.imgStar2.setVisibility(View.VISIBLE);
                viewHolder.imgStar3.setVisibility(View.VISIBLE);
                break;

            case 4:
                viewHolder.imgStar1.setVisibility(View.VISIBLE);
                viewHolder.imgStar2.setVisibility(View.VISIBLE);
                viewHolder.imgStar3.setVisibility(View.VISIBLE);
                viewHolder.imgStar4.setVisibility(View.VISIBLE);
                break;

            case 5:
                viewHolder.imgStar1.setVisibility(View.VISIBLE);
                viewHolder.imgStar2.setVisibility(View.VISIBLE);
                viewHolder.imgStar3.setVisibility(View.VISIBLE);
                viewHolder.imgStar4.setVisibility(View.VISIBLE);
                viewHolder.imgStar5.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onViewAttachedToWindow(ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        try {
            // Asks the listener for more data when the row at the last position is attached.
            // getTag returns -1 for a holder that was never bound, so an unbound holder only
            // matches when the list is empty.
            if (holder.getTag() == getItemCount() - 1 && loadMoreListener != null) {
                loadMoreListener.loadMore();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inner, not static, so its click handler can reach the adapter's listener and list.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private View indicator;
        private CardView cardView;
        private TextView asset, location, modelNo, serialNo, value_cbs, value_contract,
                workOrderNumber, description, workType, scheduleDate, workStatus, yourWorkStatus;
        private RelativeLayout parent;
        private CardView workTypeParent, workStatusParent;
        private LinearLayout llRatings;
        private ImageView imgStar1, imgStar2, imgStar3, imgStar4, imgStar5;

        private ViewHolder(View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.card);
            parent = itemView.findViewById(R.id.parent);
            indicator = itemView.findViewById(R.id.indicator);

            asset = itemView.findViewById(R.id.value_asset);
            location = itemView.findViewById(R.id.value_location);
            modelNo = itemView.findViewById(R.id.value_model_no);
            serialNo = itemView.findViewById(R.id.value_serial_no);
            value_cbs = itemView.findViewById(R.id.value_cbs);
            value_contract = itemView.findViewById(R.id.value_contract);
            workOrderNumber = itemView.findViewById(R.id.value_work_number);
            description = itemView.findViewById(R.id.value_description);
            workTypeParent = itemView.findViewById(R.id.value_work_type_parent);
            workType = itemView.findViewById(R.id.value_work_type);
            workStatusParent = itemView.findViewById(R.id.value_work_status_parent);
            workStatus = itemView.findViewById(R.id.value_work_status);
            scheduleDate = itemView.findViewById(R.id.value_scheduled_date);
            yourWorkStatus = itemView.findViewById(R.id.value_your_work_status);

            llRatings = itemView.findViewById(R.id.llRatings);
            imgStar1 = itemView.findViewById(R.id.imgStar1);
            imgStar2 = itemView.findViewById(R.id.imgStar2);
            imgStar3 = itemView.findViewById(R.id.imgStar3);
            imgStar4 = itemView.findViewById(R.id.imgStar4);
            imgStar5 = itemView.findViewById(R.id.imgStar5);

            // The whole card, the status badge and the work type badge all report clicks here, and
            // the tapped View is passed on so the listener can tell them apart.
            itemView.setOnClickListener(this);
            workStatus.setOnClickListener(this);
            workType.setOnClickListener(this);
        }

        /**
         * Returns -1 when the tag is missing or is not an Integer, and callers treat -1 as no
         * position.
         */
        private int getTag() {
            return itemView.getTag() != null && itemView.getTag() instanceof Integer ?
                    (Integer) itemView.getTag() : -1;
        }

        private void setTag(int position) {
            itemView.setTag(position);
        }

        @Override
        public void onClick(View v) {
            int position = getTag();
            // The position is read from the tag set at bind time, not from RecyclerView, and the
            // work order is taken from the list as it is now.
            if (position > -1 && recyclerViewListener != null) {
                recyclerViewListener.onItemClick(position, v, ViewHolder.this,
                        workOrderList.get(position));
            }
        }
    }
}
