/*
 * Shows a scrolling list whose first row lists the active filters as chips and whose other rows
 * are work order cards. Callers set the filter values through the setters, and the header row
 * reads them each time it is bound. Each card turns stored work order fields and looked-up
 * parameter names into text, colours, a schedule line and a star rating. Every row remembers its
 * position on its item view, so one click handler can pass the row, the tapped view and its work
 * order to the listener. Binding the last card asks the load-more listener for the next page.
 */
package sge.aladdin.cmms.ui.adapters;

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
import sge.aladdin.cmms.database.entity.realm.WorkOrder;
import sge.aladdin.cmms.database.manager.DatabaseManager;
import sge.aladdin.cmms.ui.interfaces.LoadMoreListener;
import sge.aladdin.cmms.ui.interfaces.RecyclerViewListener;
import sge.aladdin.cmms.utils.StringUtils;
import sge.aladdin.cmms.utils.Validator;

/**
 * Position 0 is always the filter header. Position n (n ≥ 1) shows workOrderList element n - 1, so
 * every list index is offset by one.
 */
public class AdapterFilteredWorkOrder extends RecyclerView.Adapter<AdapterFilteredWorkOrder.ViewHolder> {
    private Context context;
    private List<WorkOrder> workOrderList;
    private RecyclerViewListener<ViewHolder, WorkOrder> recyclerViewListener;
    private LoadMoreListener loadMoreListener;
    /**
     * These are the two view types returned by getItemViewType. onCreateViewHolder tests for the
     * literal 1, which matches VIEW_TYPE_FILTER.
     */
    private final int VIEW_TYPE_FILTER = 1, VIEW_TYPE_WORK_ORDER = 2;
    /**
     * Filter state shown only in the header row. workType, workStatus and custom start as null
     * until their setters run. dateLabel starts empty, and the setters turn null into "".
     */
    private String workType, workStatus, dateLabel = "", custom;
    /**
     * Both bounds must be above zero for the date chip to appear, so 0 means "no date filter".
     */
    private long startDateTime = 0, endDateTime = 0;

    public AdapterFilteredWorkOrder(Context context) {
        init(context, null, null);
    }

    public AdapterFilteredWorkOrder(Context context, List<WorkOrder> workOrderList) {
        init(context, workOrderList, null);
    }

    public AdapterFilteredWorkOrder(Context context, List<WorkOrder> workOrderList, RecyclerViewListener<ViewHolder, WorkOrder> recyclerViewListener) {
        init(context, workOrderList, recyclerViewListener);
    }

    /**
     * All three constructors pass through here. A null list is allowed, and getItemCount then
     * reports only the header.
     */
    private void init(Context context, List<WorkOrder> workOrderList, RecyclerViewListener<ViewHolder, WorkOrder> recyclerViewListener) {
        this.context = context;
        setWorkOrderList(workOrderList);
        setRecyclerViewListener(recyclerViewListener);
    }

    public List<WorkOrder> getWorkOrderList() {
        return workOrderList;
    }

    /**
     * The list is kept by reference, not copied. The caller must call the usual RecyclerView
     * notify methods after changing it, or after replacing it here.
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

    public String getWorkType() {
        return workType;
    }

    /**
     * Null becomes "" so the header can treat "unset" and "cleared" the same way. onBindViewHolder
     * may later rewrite this value with a normalized form.
     */
    public void setWorkType(String workType) {
        this.workType = workType == null ? "" : workType;
    }

    public String getWorkStatus() {
        return workStatus;
    }

    public void setWorkStatus(String workStatus) {
        this.workStatus = workStatus == null ? "" : workStatus;
    }

    public String getDateLabel() {
        return dateLabel;
    }

    public void setDateLabel(String dateLabel) {
        this.dateLabel = dateLabel == null ? "" : dateLabel;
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
        this.custom = custom == null ? "" : custom;
    }

    @Override
    public int getItemCount() {
        // The header row is counted even when there are no work orders. A null list gives 1, and a
        // list of 10 gives 11.
        return workOrderList != null ? 1 + workOrderList.size() : 1;
    }

    @Override
    public AdapterFilteredWorkOrder.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 inflates the filter layout and any other type inflates the work order card.
        // ViewHolder then looks up the views of both layouts.
        View view = LayoutInflater.from(context).inflate(viewType == 1 ? R.layout.item_work_order_filter : R.layout.item_manager_work_order_new, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The position is stored on the item view. Both the click handler and the load-more check
        // read it back from there instead of asking the adapter.
        holder.setTag(position);

        // The first row shows the active filters
        if (position == 0) {
            // A non-empty custom filter takes the place of the work type and status chips and
            // hides them. The date chip below is handled separately in either case.
            if (custom != null && !custom.isEmpty()) {
                holder.filterByCustom.setText("Custom");
                holder.filterByCustomParent.setVisibility(View.VISIBLE);

                holder.filterByWorkStatusParent.setVisibility(View.GONE);
                holder.filterByWorkTypeParent.setVisibility(View.GONE);
            } else {
                holder.filterByCustomParent.setVisibility(View.GONE);

                if (workType != null && !workType.isEmpty()) {
                    // With spaces removed, the value is compared to "PreventativeMaintenance". On
                    // a match, the field itself is replaced, so "Preventative Maintenance" is
                    // looked up, and later returned by getWorkType, without spaces.
                    if (workType.replace(" ", "").trim().contentEquals("PreventativeMaintenance")) {
                        workType = workType.replace(" ", "").trim();
                    }

                    // The chip appears only when a WORK_ORDER_TYPE parameter exists for this value
                    // and its name is not empty. The chip text is the filter value itself, not the
                    // parameter's name.
                    Parameter workTypeParameter = DatabaseManager.getInstance(context).getReadManager().getParameter("WORK_ORDER_TYPE", workType);
                    if (workTypeParameter != null && !workTypeParameter.getName().isEmpty()) {
                        holder.filterByWorkType.setText(workType);
                        holder.filterByWorkTypeParent.setVisibility(View.VISIBLE);
                    } else {
                        holder.filterByWorkTypeParent.setVisibility(View.GONE);
                    }
                } else {
                    holder.filterByWorkTypeParent.setVisibility(View.GONE);
                }

                if (workStatus != null && !workStatus.isEmpty()) {
                    // This uses the same lookup as the work type, under WORK_ORDER_STATUS. The
                    // status string also chooses the chip's card colour.
                    Parameter workStatusParameter = DatabaseManager.getInstance(context).getReadManager().getParameter("WORK_ORDER_STATUS", workStatus);
                    if (workStatusParameter != null && !workStatusParameter.getName().isEmpty()) {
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

            // The date chip needs a label and both time bounds above zero. For example, a label
            // with endDateTime still 0 keeps the chip hidden.
            if (dateLabel != null && !dateLabel.isEmpty()) {
                if (startDateTime > 0 && endDateTime > 0) {
                    holder.filterByDate.setText(dateLabel);
                    holder.filterByDateParent.setVisibility(View.VISIBLE);
                } else {
                    holder.filterByDateParent.setVisibility(View.GONE);
                }
            } else {
                holder.filterByDateParent.setVisibility(View.GONE);
            }
        } else {
            // The header takes position 0, so card position 3 shows list element 2.
            WorkOrder workOrder = workOrderList.get(position - 1);

            // Each optional detail line is hidden when its value is null or empty. It is filled
            // from a format string resource otherwise. Views are recycled, so both branches must
            // set visibility.
            if (Validator.isNullEmpty(workOrder.getCBSCode())) {
                holder.value_cbs.setVisibility(View.GONE);
            } else {
                holder.value_cbs.setText(String.format(Locale.getDefault(), context.getString(R.string.cbs_code_s), workOrder.getCBSCode()));
                holder.value_cbs.setVisibility(View.VISIBLE);
            }

            if (Validator.isNullEmpty(workOrder.getContractNo())) {
                holder.value_contract.setVisibility(View.GONE);
            } else {
                holder.value_contract.setText(String.format(Locale.getDefault(), context.getString(R.string.contract_details), workOrder.getContractNo(), workOrder.getContractTitle()));
                holder.value_contract.setVisibility(View.VISIBLE);
            }

            if (Validator.isNullEmpty(workOrder.getModel())) {
                holder.modelNo.setVisibility(View.GONE);
            } else {
                holder.modelNo.setText(String.format(Locale.getDefault(), context.getString(R.string.model_no_s), workOrder.getModel()));
                holder.modelNo.setVisibility(View.VISIBLE);
            }

            if (Validator.isNullEmpty(workOrder.getSerialNumber())) {
                holder.serialNo.setVisibility(View.GONE);
            } else {
                holder.serialNo.setText(String.format(Locale.getDefault(), context.getString(R.string.serial_no_s), workOrder.getSerialNumber()));
                holder.serialNo.setVisibility(View.VISIBLE);
            }

            holder.workOrderNumber.setText(workOrder.getWorkOrderNumber() == null ? "" : workOrder.getWorkOrderNumber());

            // The status text comes from the parameter name found by the order's status id. The
            // colour, background and elevation below are all chosen from that displayed text, not
            // from the id.
            Parameter workStatusParam = DatabaseManager.getInstance(context).getReadManager().getParameter("WORK_ORDER_STATUS", workOrder.getWorkStatusId());
            holder.workStatus.setText(workStatusParam.getName());
            holder.workStatusParent.setCardBackgroundColor(Constants.getWorkOrderStatusColor(context, holder.workStatus.getText().toString()));

            holder.workType.setText(workOrder.getWorkType());
            // The literal text "null" is treated as a missing value. A name "Pump" with no number
            // gives "Pump []", and both missing gives an empty line.
            String assetName = workOrder.getAssetName() == null || workOrder.getAssetName().equalsIgnoreCase("null") ? "" : workOrder.getAssetName();
            String assetNumber = workOrder.getAssetNumber() == null || workOrder.getAssetNumber().equalsIgnoreCase("null") ? "" : workOrder.getAssetNumber();
            holder.asset.setText(assetName.isEmpty() && assetNumber.isEmpty() ? "" : String.format("%s [%s]", assetName, assetNumber));
            holder.location.setText(workOrder.getLocation() == null ? "" : StringUtils.capitalizeFirstLetterOfEachWord(workOrder.getLocation()));
            // Newlines become spaces, so a multi-line description shows as one run of text.
            holder.description.setText(workOrder.getDescription() == null ? "" : workOrder.getDescription().trim().replace("\n", " "));

            try {
                Calendar currentCalendar = Calendar.getInstance();
                Calendar scheduledCalendar = Calendar.getInstance();
                // Tomorrow is built from a clone, so currentCalendar still holds now. Adding one
                // day to the clone rolls the month and year over as needed.
                Calendar tomorrowCalendar = (Calendar) currentCalendar.clone();
                tomorrowCalendar.add(Calendar.DAY_OF_MONTH, 1);
                // If the stored string does not match WORK_ORDER_SCHEDULED_DATE_FORMAT, parsing
                // throws. The catch below then shows the raw string instead.
                scheduledCalendar.setTime(Constants.WORK_ORDER_SCHEDULED_DATE_FORMAT.parse(workOrder.getScheduledDateString()));

                // Day, month and year are compared field by field, not as a time span. "Today"
                // needs all three equal to now. "Tomorrow" needs all three equal to the day after
                // today, so a date on the 1st seen on the last day of the month is tomorrow too.
                int diffDays = currentCalendar.get(Calendar.DAY_OF_MONTH) - scheduledCalendar.get(Calendar.DAY_OF_MONTH);
                int diffMonths = currentCalendar.get(Calendar.MONTH) - scheduledCalendar.get(Calendar.MONTH);
                int diffYears = currentCalendar.get(Calendar.YEAR) - scheduledCalendar.get(Calendar.YEAR);

                if (diffDays == 0 && diffMonths == 0 && diffYears == 0) {
                    holder.scheduleDate.setVisibility(View.VISIBLE);
                    // The time text is passed again as a separate argument to getBoldColoredString
                    // along with the "today" word, together with a fixed colour. The frequency
                    // suffix is appended last.
                    holder.scheduleDate.setText(StringUtils.getBoldColoredString(context.getString(R.string.scheduled_today_at) + " " + Constants.SIMPLE_TIME_FORMAT_SCHEDULED.format(scheduledCalendar.getTime()), context.getString(R.string.today), Constants.SIMPLE_TIME_FORMAT_SCHEDULED.format(scheduledCalendar.getTime()), Color.parseColor("#D50000"), getFrequency(workOrder)));
                } else if (scheduledCalendar.get(Calendar.DAY_OF_MONTH) == tomorrowCalendar.get(Calendar.DAY_OF_MONTH) && scheduledCalendar.get(Calendar.MONTH) == tomorrowCalendar.get(Calendar.MONTH) && scheduledCalendar.get(Calendar.YEAR) == tomorrowCalendar.get(Calendar.YEAR)) {
                    holder.scheduleDate.setVisibility(View.VISIBLE);
                    holder.scheduleDate.setText(StringUtils.getBoldColoredString(context.getString(R.string.scheduled_tomorrow_at) + " " + Constants.SIMPLE_TIME_FORMAT_SCHEDULED.format(scheduledCalendar.getTime()), context.getString(R.string.tomorrow), Constants.SIMPLE_TIME_FORMAT_SCHEDULED.format(scheduledCalendar.getTime()), Color.parseColor("#D50000"), getFrequency(workOrder)));
                } else {
                    holder.scheduleDate.setVisibility(View.VISIBLE);
                    // Dates that are neither today nor tomorrow show both the formatted date and
                    // the time, so both are passed for highlighting.
                    holder.scheduleDate.setText(StringUtils.getBoldColoredString(context.getString(R.string.scheduled_for) + " " + Constants.SIMPLE_DATE_FORMAT.format(scheduledCalendar.getTime()) + " " + context.getString(R.string.at) + " " + Constants.SIMPLE_TIME_FORMAT_SCHEDULED.format(scheduledCalendar.getTime()), Constants.SIMPLE_DATE_FORMAT.format(scheduledCalendar.getTime()), Constants.SIMPLE_TIME_FORMAT_SCHEDULED.format(scheduledCalendar.getTime()), Color.parseColor("#D50000"), getFrequency(workOrder)));
                }
            } catch (Exception e) {
                // On any failure in the block above, the unparsed text is still shown with the
                // "scheduled for" prefix. The line is hidden and cleared only when no schedule
                // text exists.
                String scheduleDate = workOrder.getScheduledDateString() == null ? "" : workOrder.getScheduledDateString();

                if (!scheduleDate.isEmpty()) {
                    holder.scheduleDate.setVisibility(View.VISIBLE);
                    holder.scheduleDate.setText(StringUtils.getBoldColoredString(context.getString(R.string.scheduled_for) + " " + scheduleDate, scheduleDate, Color.parseColor("#D50000"), getFrequency(workOrder)));
                } else {
                    holder.scheduleDate.setVisibility(View.GONE);
                    holder.scheduleDate.setText("");
                }
            }

            if (holder.workStatus.getText().toString().toLowerCase().contains("cancel") || holder.workStatus.getText().toString().toLowerCase().contains("close")) {
                holder.scheduleDate.setText(holder.scheduleDate.getText().toString());
            }

            // The background is picked from the status text. Any status containing "close",
            // checked without regard to case, such as "Closed", also gets the lower card
            // elevation.
            holder.parent.setBackgroundResource(Constants.getWorkOrderStatusBg(holder.workStatus.getText().toString()));
            if (holder.workStatus.getText().toString().trim().toLowerCase().contains("close")) {
                holder.cardView.setCardElevation(context.getResources().getDimension(R.dimen.work_order_card_elevation_low));
            } else {
                holder.cardView.setCardElevation(context.getResources().getDimension(R.dimen.work_order_card_elevation));
            }

            // The rating row is shown only for a rating above zero. All five stars are hidden
            // first, because recycled holders may still show an earlier order's stars.
            holder.llRatings.setVisibility(workOrder.getCustomerRating() > 0 ? View.VISIBLE : View.GONE);
            holder.imgStar1.setVisibility(View.GONE);
            holder.imgStar2.setVisibility(View.GONE);
            holder.imgStar3.setVisibility(View.GONE);
            holder.imgStar4.setVisibility(View.GONE);
            holder.imgStar5.setVisibility(View.GONE);
            // The first N stars are shown for a rating N from 1 to 5. Any other value matches no
            // case and leaves every star hidden.
            switch (workOrder.getCustomerRating()) {
                case 1: {
                    holder.imgStar1.setVisibility(View.VISIBLE);
                    break;
                }

                case 2: {
                    holder.imgStar1.setVisibility(View.VISIBLE);
                    holder.imgStar2.setVisibility(View.VISIBLE);
                    break;
                }

                case 3: {
                    holder.imgStar1.setVisibility(View.VISIBLE);
                    holder.imgStar2.setVisibility(View.VISIBLE);
                    holder.imgStar3.setVisibility(View.VISIBLE);
                    break;
                }

                case 4: {
                    holder.imgStar1.setVisibility(View.VISIBLE);
                    holder.imgStar2.setVisibility(View.VISIBLE);
                    holder.imgStar3.setVisibility(View.VISIBLE);
                    holder.imgStar4.setVisibility(View.VISIBLE);
                    break;
                }

                case 5: {
                    holder.imgStar1.setVisibility(View.VISIBLE);
                    holder.imgStar2.setVisibility(View.VISIBLE);
                    holder.imgStar3.setVisibility(View.VISIBLE);
                    holder.imgStar4.setVisibility(View.VISIBLE);
                    holder.imgStar5.setVisibility(View.VISIBLE);
                    break;
                }
            }
        }

        // This runs for both row types after binding. A tag above zero means at least one card
        // exists, so a header-only list never triggers it. With 10 orders, binding position 10
        // (count 11 - 1) calls loadMore.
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

    /**
     * A period id of 0 means no recurrence and gives an empty suffix. Id 3 with name "Monthly"
     * gives " (Monthly)".
     */
    private String getFrequency(WorkOrder workOrder) {
        if (workOrder.getPeriodId() == 0) {
            return "";
        }

        return " (" + workOrder.getPeriodName() + ")";
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the filter header. Every later position is a work order card.
        return position == 0 ? VIEW_TYPE_FILTER : VIEW_TYPE_WORK_ORDER;
    }

    /**
     * One holder class serves both layouts. Lookups for views the inflated layout does not contain
     * return null, so only the fields for the current row type are usable.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView asset, location, modelNo, serialNo, value_cbs, value_contract, workOrderNumber;
        private TextView workStatus, scheduleDate, description, workType, filterByWorkType, filterByWorkStatus, filterByDate, filterByCustom;
        private CardView workTypeParent, workStatusParent, filterByWorkTypeParent, filterByWorkStatusParent, filterByDateParent, filterByCustomParent, cardView;
        private View indicator;
        private RelativeLayout parent;
        private LinearLayout llRatings;
        private ImageView imgStar1, imgStar2, imgStar3, imgStar4, imgStar5;

        /**
         * Each click registration sits in its own try. That way a view missing from this layout
         * cannot stop the registrations after it.
         */
        private ViewHolder(View itemView) {
            super(itemView);

            filterByWorkTypeParent = (CardView) itemView.findViewById(R.id.filter_work_type_parent);
            filterByWorkType = (TextView) itemView.findViewById(R.id.filter_work_type);
            filterByWorkStatusParent = (CardView) itemView.findViewById(R.id.filter_work_status_parent);
            filterByWorkStatus = (TextView) itemView.findViewById(R.id.filter_work_status);
            filterByDateParent = (CardView) itemView.findViewById(R.id.filter_date_parent);
            filterByDate = (TextView) itemView.findViewById(R.id.filter_date);
            filterByCustomParent = (CardView) itemView.findViewById(R.id.filter_custom_parent);
            filterByCustom = (TextView) itemView.findViewById(R.id.filter_custom);

            cardView = (CardView) itemView.findViewById(R.id.card);
            parent = (RelativeLayout) itemView.findViewById(R.id.parent);
            indicator = itemView.findViewById(R.id.indicator);
            asset = (TextView) itemView.findViewById(R.id.value_asset);
            location = (TextView) itemView.findViewById(R.id.value_location);
            modelNo = (TextView) itemView.findViewById(R.id.value_model_no);
            serialNo = (TextView) itemView.findViewById(R.id.value_serial_no);
            value_cbs = (TextView) itemView.findViewById(R.id.value_cbs);
            value_contract = (TextView) itemView.findViewById(R.id.value_contract);
            workOrderNumber = (TextView) itemView.findViewById(R.id.value_work_number);
            description = (TextView) itemView.findViewById(R.id.value_description);
            workTypeParent = (CardView) itemView.findViewById(R.id.value_work_type_parent);
            workType = (TextView) itemView.findViewById(R.id.value_work_type);
            workStatusParent = (CardView) itemView.findViewById(R.id.value_work_status_parent);
            workStatus = (TextView) itemView.findViewById(R.id.value_work_status);
            scheduleDate = (TextView) itemView.findViewById(R.id.value_scheduled_date);

            llRatings = (LinearLayout) itemView.findViewById(R.id.llRatings);
            imgStar1 = (ImageView) itemView.findViewById(R.id.imgStar1);
            imgStar2 = (ImageView) itemView.findViewById(R.id.imgStar2);
            imgStar3 = (ImageView) itemView.findViewById(R.id.imgStar3);
            imgStar4 = (ImageView) itemView.findViewById(R.id.imgStar4);
            imgStar5 = (ImageView) itemView.findViewById(R.id.imgStar5);

            try {
                filterByWorkType.setOnClickListener(this);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                filterByWorkStatus.setOnClickListener(this);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                filterByDate.setOnClickListener(this);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                filterByCustom.setOnClickListener(this);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                itemView.setOnClickListener(this);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                workStatus.setOnClickListener(this);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                workType.setOnClickListener(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * It returns -1 when no integer tag has been set yet, for example before the first bind.
         * onClick treats -1 as "ignore the click".
         */
        private int getTag() {
            return itemView.getTag() != null && itemView.getTag() instanceof Integer ? (int) itemView.getTag() : -1;
        }

        private void setTag(int position) {
            itemView.setTag(position);
        }

        /**
         * The chips, the status and type labels and the whole row all share this handler. The
         * listener gets the tapped view to tell them apart, and gets a null work order for header
         * clicks (position 0).
         */
        @Override
        public void onClick(View view) {
            int position = getTag();
            if (position > -1) {
                if (recyclerViewListener != null) {
                    // The index is read from the tag stored at bind time. It stays correct only
                    // while the list matches what was last bound.
                    recyclerViewListener.onItemClick(position, view, this, position == 0 ? null : workOrderList.get(position - 1));
                }
            }
        }
    }
}
