/*
 * Shows a crew member's work orders in a RecyclerView, with an extra header row at position 0 that
 * displays the active filter chips, so adapter position p maps to list index p - 1. The filter
 * state (work type, status, date range with its label, custom) is set through setters and read
 * only when the header is bound. Each work-order row shows optional asset and contract fields, a
 * schedule line worded relative to today, and the signed-in user's own start status from the
 * order's personnel list. Clicks go to the RecyclerViewListener with the row's position, and
 * binding the last row asks the LoadMoreListener for the next page.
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
import sge.aladdin.cmms.database.entity.realm.Parameter;
import sge.aladdin.cmms.database.entity.realm.User;
import sge.aladdin.cmms.database.entity.realm.WorkOrder;
import sge.aladdin.cmms.database.entity.realm.WorkOrderAllocatedPersonnel;
import sge.aladdin.cmms.database.manager.DatabaseManager;
import sge.aladdin.cmms.ui.interfaces.LoadMoreListener;
import sge.aladdin.cmms.ui.interfaces.RecyclerViewListener;
import sge.aladdin.cmms.utils.StringUtils;
import sge.aladdin.cmms.utils.Validator;

public class AdapterFilteredCrewWorkOrder extends RecyclerView.Adapter<AdapterFilteredCrewWorkOrder.ViewHolder> {

    /**
     * Used for inflating layouts, reading strings and dimensions, and reaching the DatabaseManager
     * singleton.
     */
    private Context                              context;
    /**
     * May be null, in which case only the header row exists; the adapter reads it directly and
     * keeps no copy.
     */
    private List<WorkOrder>                      workOrderList;
    private RecyclerViewListener<ViewHolder, WorkOrder> recyclerViewListener;
    private LoadMoreListener loadMoreListener;

    /**
     * Returned by getItemViewType and used in onCreateViewHolder to choose between the filter
     * layout and the work-order layout.
     */
    private final int VIEW_TYPE_FILTER       = 1, VIEW_TYPE_WORK_ORDER = 2;
    /**
     * The signed-in user, compared against each order's allocated personnel to derive "your work
     * status"; never null after init.
     */
    private User     user;

    /**
     * One holder class serves both layouts, so every lookup for a view the inflated layout lacks
     * returns null; a header holder has only the filter views and a row holder has only the
     * work-order views.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private RelativeLayout   parent;
        private View             indicator;
        private TextView         asset, location, modelNo, serialNo, value_cbs, value_contract, workOrderNumber, description;
        private CardView         workTypeParent;
        private CardView         workStatusParent;
        private TextView         workType, workStatus, scheduleDate, yourWorkStatus;
        private CardView         filterByWorkTypeParent;
        private CardView         filterByWorkStatusParent;
        private TextView         filterByWorkType, filterByWorkStatus;
        private CardView filterByDateParent;
        private CardView filterByCustomParent;
        private TextView filterByDate;
        private TextView filterByCustom;
        private CardView  cardView;
        LinearLayout llRatings;
        ImageView imgStar1,imgStar2,imgStar3,imgStar4,imgStar5;

        private ViewHolder(View v) {
            super(v);
            this.filterByWorkTypeParent = v.findViewById(R.id.filter_work_type_parent);
            this.filterByWorkType = v.findViewById(R.id.filter_work_type);

            this.filterByWorkStatusParent = v.findViewById(R.id.filter_work_status_parent);
            this.filterByWorkStatus = v.findViewById(R.id.filter_work_status);

            this.filterByDateParent = v.findViewById(R.id.filter_date_parent);
            this.filterByDate = v.findViewById(R.id.filter_date);

            this.filterByCustomParent = v.findViewById(R.id.filter_custom_parent);
            this.filterByCustom = v.findViewById(R.id.filter_custom);

            this.cardView = v.findViewById(R.id.card);

            this.parent = v.findViewById(R.id.parent);
            this.indicator = v.findViewById(R.id.indicator);
            this.asset = v.findViewById(R.id.value_asset);
            this.location = v.findViewById(R.id.value_location);
            this.modelNo = v.findViewById(R.id.value_model_no);
            this.serialNo = v.findViewById(R.id.value_serial_no);
            this.value_cbs = v.findViewById(R.id.value_cbs);
            this.value_contract = v.findViewById(R.id.value_contract);
            this.workOrderNumber = v.findViewById(R.id.value_work_number);
            this.description = v.findViewById(R.id.value_description);

            this.workTypeParent = v.findViewById(R.id.value_work_type_parent);
            this.workType = v.findViewById(R.id.value_work_type);
            this.workStatusParent = v.findViewById(R.id.value_work_status_parent);
            this.workStatus = v.findViewById(R.id.value_work_status);
            this.scheduleDate = v.findViewById(R.id.value_scheduled_date);
            this.yourWorkStatus = v.findViewById(R.id.value_your_work_status);


            llRatings = (LinearLayout) v.findViewById(R.id.llRatings);
            imgStar1 = (ImageView) v.findViewById(R.id.imgStar1);
            imgStar2 = (ImageView) v.findViewById(R.id.imgStar2);
            imgStar3 = (ImageView) v.findViewById(R.id.imgStar3);
            imgStar4 = (ImageView) v.findViewById(R.id.imgStar4);
            imgStar5 = (ImageView) v.findViewById(R.id.imgStar5);
            // Each registration is wrapped separately because half of these views are null in any
            // one layout; the NullPointerException is caught, so the remaining views still get
            // their listener.
            try {
                this.filterByWorkType.setOnClickListener(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                this.filterByWorkStatus.setOnClickListener(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                this.filterByDate.setOnClickListener(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                this.filterByCustom.setOnClickListener(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // The whole row is clickable too, so a tap anywhere on a work-order card reaches
                // onClick with the itemView as the clicked view.
                v.setOnClickListener(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                this.workStatus.setOnClickListener(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                this.workType.setOnClickListener(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Reads back the adapter position that onBindViewHolder stores on the itemView; returns -1
         * if the holder has not been bound yet or the tag holds something other than an Integer.
         */
        private int getTag() {
            if (this.itemView.getTag() != null && this.itemView.getTag() instanceof Integer) {
                return (int) this.itemView.getTag();
            } else {
                return -1;
            }
        }

        private void setTag(int tag) {
            this.itemView.setTag(tag);
        }

        @Override
        public void onClick(View view) {
            // The position comes from the tag set at bind time rather than from the RecyclerView,
            // so it reflects the last bind. Position 0 passes a null work order because the header
            // has no backing item; position 3 passes workOrderList.get(2).
            int position = this.getTag();
            if (position > -1 && recyclerViewListener != null) {
                recyclerViewListener.onItemClick(position, view, this, (position == 0)? null : workOrderList.get(position - 1));
            }
        }
    }

    public AdapterFilteredCrewWorkOrder(Context context) {
        init(context, null, null);
    }

    public AdapterFilteredCrewWorkOrder(Context context, List<WorkOrder> workOrders) {
        init(context, workOrders, null);
    }

    public AdapterFilteredCrewWorkOrder(Context context, List<WorkOrder> workOrders, RecyclerViewListener<ViewHolder, WorkOrder> recyclerViewListener) {
        init(context, workOrders, recyclerViewListener);
    }

    /**
     * All three constructors funnel here, so the user lookup runs once per adapter. A missing or
     * invalid User is replaced with a fresh one, so the personnel comparisons in onBindViewHolder
     * never dereference null.
     */
    private void init(Context context, List<WorkOrder> workOrders, RecyclerViewListener<ViewHolder, WorkOrder> recyclerViewListener) {
        this.context = context;
        user = DatabaseManager.getInstance(context).getReadManager().getUser();
        if (user == null || !user.isValid()) {
            this.user = new User();
        }
        setWorkOrderList(workOrders);
        setRecyclerViewListener(recyclerViewListener);
    }

    public List<WorkOrder> getWorkOrderList() {
        return workOrderList;
    }

    /**
     * Replaces the list reference only; the caller must still notify the adapter for the
     * RecyclerView to redraw.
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

    /**
     * Filter state shown in the header row. The setters turn null into "", but until a setter
     * runs, workType, workStatus and custom are null, so every read below checks for both null and
     * empty.
     */
    private String workType;
    private String workStatus;
    private String dateLabel = "";
    /**
     * Start and end of the date filter; the date chip appears only when both are positive, so 0
     * acts as "no range".
     */
    private long   startDateTime;
    private long   endDateTime;
    private String custom;

    public String getWorkType() {
        return workType;
    }

    public void setWorkType(String workType) {
        // Normalises null to "" so the header's isEmpty checks treat an unset and a cleared filter
        // alike.
        this.workType = workType == null? "" : workType;
    }

    public String getWorkStatus() {
        return workStatus;
    }

    public void setWorkStatus(String workStatus) {
        this.workStatus = workStatus == null? "" : workStatus;
    }

    public String getDateLabel() {
        return dateLabel;
    }

    public void setDateLabel(String dateLabel) {
        this.dateLabel = dateLabel == null? "" : dateLabel;
    }

    public long getStartDateTime() {
        return startDateTime;
    }

    public void setStartDateTime(long startDateTime) {
        this.startDateTime = startDateTime;
    }

    public long getEndDateTime() {
        return endDateTime;
    }

    public void setEndDateTime(long endDateTime) {
        this.endDateTime = endDateTime;
    }

    public String getCustom() {
        return custom;
    }

    public void setCustom(String custom) {
        this.custom = custom == null? "" : custom;
    }

    @Override
    public int getItemCount() {
        // One extra row at position 0 for the filter header
        return (workOrderList != null)? workOrderList.size() + 1 : 1;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is 1 only for position 0, so exactly one filter header is ever inflated
        // per bind pass.
        return new ViewHolder(LayoutInflater.from(context).inflate(viewType == VIEW_TYPE_FILTER? R.layout.item_work_order_filter : R.layout.item_crew_work_order_new, parent, false));
    }

    /**
     * Appends the recurrence period to the schedule text. Period id 0 means no recurrence and
     * yields "", otherwise e.g. " (Weekly)" for a period named Weekly.
     */
    private String getFrequency(WorkOrder workOrder) {
        return (workOrder.getPeriodId() == 0)? "" : " (" + workOrder.getPeriodName() + ")";
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Stored first so that onClick and the load-more check at the end both see this bind's
        // position.
        holder.setTag(position);
        if (position == 0) {
            // A custom filter overrides the others: only the custom chip shows and the type,
            // status and date chips are hidden.
            if (custom != null && !custom.isEmpty()) {
                holder.filterByCustom.setText("Custom");

                holder.filterByCustomParent.setVisibility(View.VISIBLE);

                holder.filterByWorkStatusParent.setVisibility(View.GONE);

                holder.filterByWorkTypeParent.setVisibility(View.GONE);

                holder.filterByDateParent.setVisibility(View.GONE);
            } else {
                holder.filterByCustomParent.setVisibility(View.GONE);

                if (workType != null && !workType.isEmpty()) {
                    // Spaced spellings are collapsed before the lookup. For example "Preventative
                    // Maintenance" becomes "PreventativeMaintenance", and this also overwrites the
                    // adapter's workType field, so getWorkType returns the collapsed form
                    // afterwards.
                    if (workType.replace(" ", "").trim().contentEquals("PreventativeMaintenance")) {
                        workType = workType.replace(" ", "").trim();
                    }
                    // The type chip shows only when the value is a known WORK_ORDER_TYPE parameter
                    // with a non-empty name; an unknown value hides the chip instead of showing
                    // raw text.
                    Parameter parameter = DatabaseManager.getInstance(context).getReadManager().getParameter("WORK_ORDER_TYPE", workType);
                    if (parameter != null && !parameter.getName().isEmpty()) {
                        holder.filterByWorkType.setText(workType);
                        holder.filterByWorkTypeParent.setVisibility(View.VISIBLE);
                    } else {
                        holder.filterByWorkTypeParent.setVisibility(View.GONE);
                    }
                } else {
                    holder.filterByWorkTypeParent.setVisibility(View.GONE);
                }

                if (workStatus != null && !workStatus.isEmpty()) {
                    // Same validation for the status, and the chip is tinted with the same status
                    // colour used on the work-order cards.
                    Parameter parameter = DatabaseManager.getInstance(context).getReadManager().getParameter("WORK_ORDER_STATUS", workStatus);
                    if (parameter != null && !parameter.getName().isEmpty()) {
                        holder.filterByWorkStatus.setText(workStatus);
                        holder.filterByWorkStatusParent.setCardBackgroundColor(Constants.getWorkOrderStatusColor(context, workStatus));
                        holder.filterByWorkStatusParent.setVisibility(View.VISIBLE);
                    } else {
                        holder.filterByWorkStatusParent.setVisibility(View.GONE);
                    }
                } else {
                    holder.filterByWorkStatusParent.setVisibility(View.GONE);
                }
            }

            // This block sets the date text and shows the chip unless the custom filter is active,
            // or hides the chip. It runs even when the custom filter is active.
            if (dateLabel != null && !dateLabel.isEmpty()) {
                if (startDateTime > 0 && endDateTime > 0) {
                    holder.filterByDate.setText(dateLabel);
                    // Both bounds must be positive; e.g. start 0 with end set hides the chip even
                    // though a label exists.
                    holder.filterByDateParent.setVisibility((custom == null || custom.isEmpty()) ? View.VISIBLE : View.GONE);
                } else {
                    holder.filterByDateParent.setVisibility(View.GONE);
                }
            } else {
                holder.filterByDateParent.setVisibility(View.GONE);
            }
        } else {
            // Rows are offset by one for the header, so position 1 shows the first list item.
            WorkOrder wd = workOrderList.get(position - 1);
            // CBS, contract, model and serial lines each collapse with GONE when empty, so a
            // recycled holder never keeps the previous order's value visible.
            if (Validator.isNullEmpty(wd.getCBSCode())) {
                holder.value_cbs.setVisibility(View.GONE);
            } else {
                holder.value_cbs.setText(String.format(Locale.getDefault(), context.getString(R.string.cbs_code_s), wd.getCBSCode()));
                holder.value_cbs.setVisibility(View.VISIBLE);
            }

            if (Validator.isNullEmpty(wd.getContractNo())) {
                holder.value_contract.setVisibility(View.GONE);
            } else {
                holder.value_contract.setText(String.format(Locale.getDefault(), context.getString(R.string.contract_details), wd.getContractNo(), wd.getContractTitle()));
                holder.value_contract.setVisibility(View.VISIBLE);
            }

            if (Validator.isNullEmpty(wd.getModel())) {
                holder.modelNo.setVisibility(View.GONE);
            } else {
                holder.modelNo.setText(String.format(Locale.getDefault(), context.getString(R.string.model_no_s), wd.getModel()));
                holder.modelNo.setVisibility(View.VISIBLE);
            }

            if (Validator.isNullEmpty(wd.getSerialNumber())) {
                holder.serialNo.setVisibility(View.GONE);
            } else {
                holder.serialNo.setText(String.format(Locale.getDefault(), context.getString(R.string.serial_no_s), wd.getSerialNumber()));
                holder.serialNo.setVisibility(View.VISIBLE);
            }

            // Both fields treat the literal text "null" (any case) like a missing value. With name
            // "Pump" and number "P-7" this shows "Pump [P-7]"; with only the name it shows "Pump
            // []"; with neither it shows nothing.
            String name = (wd.getAssetName() == null || wd.getAssetName().equalsIgnoreCase("null")) ? "" : wd.getAssetName();
            String num  = (wd.getAssetNumber() == null || wd.getAssetNumber().equalsIgnoreCase("null")) ? "" : wd.getAssetNumber();
            holder.asset.setText((name.isEmpty() && num.isEmpty()) ? "" : String.format("%s [%s]", name, num));
            holder.location.setText((wd.getLocation() == null) ? ""
                    : StringUtils.capitalizeFirstLetterOfEachWord(wd.getLocation()));
            holder.workOrderNumber.setText(wd.getWorkOrderNumber() == null? "" : wd.getWorkOrderNumber());
            holder.description.setText((wd.getDescription() == null) ? ""
                    : wd.getDescription().replace("\n", " "));
            holder.workType.setText(wd.getWorkType() == null? "" : wd.getWorkType());
            // Provisional schedule text; the block below replaces it once the date string parses.
            holder.scheduleDate.setText((wd.getScheduledDateString() == null? "" : wd.getScheduledDateString() + getFrequency(wd)));

            try {
                Calendar today     = Calendar.getInstance();
                Calendar scheduled = Calendar.getInstance();
                // Tomorrow is computed by adding a day to a clone of today, so a 31 December today
                // yields 1 January of the next year and the comparison below still matches.
                Calendar tomorrow  = (Calendar) today.clone();
                tomorrow.add(Calendar.DAY_OF_YEAR, 1);

                scheduled.setTime(Constants.WORK_ORDER_SCHEDULED_DATE_FORMAT.parse(wd.getScheduledDateString()));

                // Compares calendar day, month and year only, so any time earlier or later on
                // today's date counts as "today".
                if (today.get(Calendar.DAY_OF_MONTH) - scheduled.get(Calendar.DAY_OF_MONTH) == 0 && today.get(Calendar.MONTH) - scheduled.get(Calendar.MONTH) == 0 && today.get(Calendar.YEAR) - scheduled.get(Calendar.YEAR) == 0) {
                    holder.scheduleDate.setVisibility(View.VISIBLE);
                    holder.scheduleDate.setText(StringUtils.getBoldColoredString(context.getString(R.string.scheduled_today_at) + " " + Constants.SIMPLE_TIME_FORMAT_SCHEDULED.format(scheduled.getTime()), context.getString(R.string.today), Constants.SIMPLE_TIME_FORMAT_SCHEDULED.format(scheduled.getTime()), Color.parseColor("#D50000"), getFrequency(wd)));
                } else if (scheduled.get(Calendar.DAY_OF_MONTH) == tomorrow.get(Calendar.DAY_OF_MONTH) && scheduled.get(Calendar.MONTH) == tomorrow.get(Calendar.MONTH) && scheduled.get(Calendar.YEAR) == tomorrow.get(Calendar.YEAR)) {
                    holder.scheduleDate.setVisibility(View.VISIBLE);
                    holder.scheduleDate.setText(StringUtils.getBoldColoredString(context.getString(R.string.scheduled_tomorrow_at) + " " + Constants.SIMPLE_TIME_FORMAT_SCHEDULED.format(scheduled.getTime()), context.getString(R.string.tomorrow), Constants.SIMPLE_TIME_FORMAT_SCHEDULED.format(scheduled.getTime()), Color.parseColor("#D50000"), getFrequency(wd)));
                } else {
                    holder.scheduleDate.setVisibility(View.VISIBLE);
                    holder.scheduleDate.setText(StringUtils.getBoldColoredString(context.getString(R.string.scheduled_for) + " " + Constants.SIMPLE_DATE_FORMAT.format(scheduled.getTime()) + " " + context.getString(R.string.at) + " " + Constants.SIMPLE_TIME_FORMAT_SCHEDULED.format(scheduled.getTime()), Constants.SIMPLE_DATE_FORMAT.format(scheduled.getTime()), Constants.SIMPLE_TIME_FORMAT_SCHEDULED.format(scheduled.getTime()), Color.parseColor("#D50000"), getFrequency(wd)));
                }
            } catch (Exception e) {
                String scheduledDate = (wd.getScheduledDateString() == null) ? "" : wd.getScheduledDateString();
                if (scheduledDate.isEmpty()) {
                    holder.scheduleDate.setVisibility(View.GONE);
                    holder.scheduleDate.setText("");
                } else {
                    holder.scheduleDate.setVisibility(View.VISIBLE);
                    holder.scheduleDate.setText(StringUtils.getBoldColoredString(context.getString(R.string.scheduled_for) + " " + scheduledDate, scheduledDate, Color.parseColor("#D50000"), getFrequency(wd)));
                }
            }

            holder.workStatus.setText(wd.getWorkStatus() == null? "" : wd.getWorkStatus());
            // The card tint and the row background both use the status text just set, so a null
            // status looks up colours for "".
            holder.workStatusParent.setCardBackgroundColor(Constants.getWorkOrderStatusColor(context, holder.workStatus.getText().toString()));

            holder.parent.setBackgroundResource(Constants.getWorkOrderStatusBg(holder.workStatus.getText().toString()));

            String yourStatus = "";
            if (wd.getPersonnelList() != null) {
                // Only the first personnel entry matching the user by user id or personnel id is
                // used. Its start status maps to one of four labels; any other status value still
                // ends the loop and leaves the label empty, which hides the line.
                for (WorkOrderAllocatedPersonnel p : wd.getPersonnelList()) {
                    if (p.getUserId() == user.getUserId() || p.getPersonnelId() == user.getPersonalId()) {
                        if (p.getStartStatus() == Constants.CREW_WORK_START_STATUS_NO_RECORD) {
                            yourStatus = "Scheduled";
                            break;
                        }
                        if (p.getStartStatus() == Constants.CREW_WORK_START_STATUS_IN_PROGRESS) {
                            yourStatus = "InProgress";
                            break;
                        }
                        if (p.getStartStatus() == Constants.CREW_WORK_START_STATUS_ON_HOLD) {
                            yourStatus = "OnHold";
                            break;
                        }
                        if (p.getStartStatus() == Constants.CREW_WORK_START_STATUS_COMPLETED) {
                            yourStatus = "Completed";
                            break;
                        }
                        break;
                    }
                }
            }
            // The personal status is suppressed when the order's own status contains "cancel" or
            // "close" in any case, e.g. "Cancelled" or "Closed".
            if (yourStatus.isEmpty() || holder.workStatus.getText().toString().toLowerCase().contains("cancel") || holder.workStatus.getText().toString().toLowerCase().contains("close")) {
                holder.yourWorkStatus.setVisibility(View.GONE);
                holder.yourWorkStatus.setText("");
            } else {
                holder.yourWorkStatus.setVisibility(View.VISIBLE);
                holder.yourWorkStatus.setText(StringUtils.getBoldColoredString(context.getString(R.string.your_work_status_coln) + " " + yourStatus, yourStatus, Constants.getWorkOrderStatusColor(context, yourStatus)));
            }

            if (holder.workStatus.getText().toString().toLowerCase().contains("cancel") || holder.workStatus.getText().toString().toLowerCase().contains("close")) {
                // Only the plain String is written back, so any styled spans on the schedule text
                // are dropped for cancelled or closed orders.
                holder.scheduleDate.setText(holder.scheduleDate.getText().toString());
            }

            // Closed orders get a grey card with the lower elevation dimension; every other status
            // resets to white with normal elevation, which matters because holders are reused.
            if (holder.workStatus.getText().toString().trim().toLowerCase().contains("close")) {
                holder.cardView.setCardBackgroundColor(Color.parseColor("#F0F0F0"));
                holder.cardView.setCardElevation(context.getResources().getDimension(R.dimen.work_order_card_elevation_low));
            } else {
                holder.cardView.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
                holder.cardView.setCardElevation(context.getResources().getDimension(R.dimen.work_order_card_elevation));
            }

            // The ratings row is visible for any positive rating, and the stars are then reset and
            // shown one per point, so a rating of 3 shows the first three. A value outside 1 to 5
            // leaves every star hidden.
            holder.llRatings.setVisibility(wd.getCustomerRating()>0?View.VISIBLE:View.GONE);

            holder.imgStar1.setVisibility(View.GONE);
            holder.imgStar2.setVisibility(View.GONE);
            holder.imgStar3.setVisibility(View.GONE);
            holder.imgStar4.setVisibility(View.GONE);
            holder.imgStar5.setVisibility(View.GONE);
            switch (wd.getCustomerRating()) {
                case 1:
                    holder.imgStar1.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    holder.imgStar1.setVisibility(View.VISIBLE);
                    holder.imgStar2.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    holder.imgStar1.setVisibility(View.VISIBLE);
                    holder.imgStar2.setVisibility(View.VISIBLE);
                    holder.imgStar3.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    holder.imgStar1.setVisibility(View.VISIBLE);
                    holder.imgStar2.setVisibility(View.VISIBLE);
                    holder.imgStar3.setVisibility(View.VISIBLE);
                    holder.imgStar4.setVisibility(View.VISIBLE);
                    break;
                case 5:
                    holder.imgStar1.setVisibility(View.VISIBLE);
                    holder.imgStar2.setVisibility(View.VISIBLE);
                    holder.imgStar3.setVisibility(View.VISIBLE);
                    holder.imgStar4.setVisibility(View.VISIBLE);
                    holder.imgStar5.setVisibility(View.VISIBLE);
                    break;
            }
        }

        // Binding the last position triggers paging. With 10 orders the count is 11, so binding
        // position 10 calls loadMore. The header-only case (count 1, position 0) is excluded by
        // the greater-than-zero test. Any exception from the listener is printed and swallowed so
        // binding still completes.
        try {
            if (holder.getTag() > 0 && holder.getTag() == getItemCount() - 1) {
                if (loadMoreListener != null) {
                    loadMoreListener.loadMore();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always the filter header, even when the work-order list is null or empty.
        return (position == 0)? VIEW_TYPE_FILTER : VIEW_TYPE_WORK_ORDER;
    }
}
