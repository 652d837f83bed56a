/*
 * A RecyclerView adapter that shows a list of work orders as cards on a manager screen. Each bind
 * reads one WorkOrder and hides the optional lines that have no value. It looks up the status name
 * in the database parameter table and uses that name to pick the chip colour, row background and
 * card style. The scheduled date is parsed with a primary format, then with a second format on the
 * text before the last hyphen, and if both fail the raw text is shown. The bound position is
 * stored as the item view's tag, so clicks and attach events can read it back to report the item
 * or to ask for more data when the last row appears.
 */
package sge.aladdin.cmms.ui.adapters.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import sge.aladdin.cmms.R;
import sge.aladdin.cmms.constants.Constants;
import sge.aladdin.cmms.database.entity.realm.WorkOrder;
import sge.aladdin.cmms.database.manager.DatabaseManager;
import sge.aladdin.cmms.ui.interfaces.LoadMoreListener;
import sge.aladdin.cmms.ui.interfaces.RecyclerViewListener;
import sge.aladdin.cmms.utils.StringUtils;
import sge.aladdin.cmms.utils.Validator;

import static sge.aladdin.cmms.constants.Constants.SIMPLE_DATE_FORMAT;
import static sge.aladdin.cmms.constants.Constants.SIMPLE_TIME_FORMAT_SCHEDULED;
import static sge.aladdin.cmms.constants.Constants.WORK_ORDER_SCHEDULED_2_DATE_FORMAT;
import static sge.aladdin.cmms.constants.Constants.WORK_ORDER_SCHEDULED_DATE_FORMAT;

public class AdapterManagerWorkOrder extends RecyclerView.Adapter<AdapterManagerWorkOrder.ViewHolder> {

    /**
     * Used to inflate rows, resolve strings and dimensions, and open the database manager during
     * each bind.
     */
    private Context context;

    /**
     * The list is held by reference and may be null; getItemCount reports 0 for null.
     * setWorkOrderList only swaps the reference and makes no notify call, so the caller must
     * refresh the RecyclerView after changing it.
     */
    private List<WorkOrder> workOrderList;
    /**
     * Optional; when it is null, taps on a row are ignored.
     */
    private RecyclerViewListener<ViewHolder, WorkOrder> recyclerViewListener;
    /**
     * Optional; consulted from onViewAttachedToWindow to request the next page.
     */
    private LoadMoreListener loadMoreListener;

    /**
     * With this constructor the list stays null, so the adapter shows zero rows until
     * setWorkOrderList is called.
     */
    public AdapterManagerWorkOrder(Context context) {
        init(context, null, null);
    }

    public AdapterManagerWorkOrder(Context context, List<WorkOrder> workOrderList) {
        init(context, workOrderList, null);
    }

    public AdapterManagerWorkOrder(Context context, List<WorkOrder> workOrderList, RecyclerViewListener<ViewHolder, WorkOrder> recyclerViewListener) {
        init(context, workOrderList, recyclerViewListener);
    }

    /**
     * All constructors funnel through here and use the public setters, so an initial value and a
     * later update take the same path.
     */
    private void init(Context context, List<WorkOrder> workOrderList, RecyclerViewListener<ViewHolder, WorkOrder> recyclerViewListener) {
        this.context = context;
        setWorkOrderList(workOrderList);
        setRecyclerViewListener(recyclerViewListener);
    }

    public List<WorkOrder> getWorkOrderList() {
        return workOrderList;
    }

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

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; passing parent still
        // lets the layout params from the XML apply.
        View view = LayoutInflater.from(context).inflate(R.layout.item_manager_work_order_new, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        //store the position in the holder
        holder.setTag(position);

        // The adapter position is used directly as an index, so the list must still match what
        // RecyclerView was last told about its size.
        WorkOrder workOrder = workOrderList.get(position);

        // Holders are recycled, so each optional line is set to VISIBLE again when it has a value;
        // otherwise a GONE left over from an earlier row would stay.
        if(Validator.isNullEmpty(workOrder.getCBSCode())){
            holder.value_cbs.setVisibility(View.GONE);
        } else {
            holder.value_cbs.setText(String.format(Locale.getDefault(), context.getString(R.string.cbs_code_s), workOrder.getCBSCode()));
            holder.value_cbs.setVisibility(View.VISIBLE);
        }
        if(Validator.isNullEmpty(workOrder.getContractNo())){
            holder.value_contract.setVisibility(View.GONE);
        } else {
            // The contract line is filled from both the contract number and its title, using one
            // format string.
            holder.value_contract.setText(String.format(Locale.getDefault(), context.getString(R.string.contract_details), workOrder.getContractNo(), workOrder.getContractTitle()));
            holder.value_contract.setVisibility(View.VISIBLE);
        }
        if(Validator.isNullEmpty(workOrder.getModel())){
            holder.modelNo.setVisibility(View.GONE);
        } else {
            holder.modelNo.setText(String.format(Locale.getDefault(), context.getString(R.string.model_no_s), workOrder.getModel()));
            holder.modelNo.setVisibility(View.VISIBLE);
        }
        if(Validator.isNullEmpty(workOrder.getSerialNumber())){
            holder.serialNo.setVisibility(View.GONE);
        } else {
            holder.serialNo.setText(String.format(Locale.getDefault(), context.getString(R.string.serial_no_s), workOrder.getSerialNumber()));
            holder.serialNo.setVisibility(View.VISIBLE);
        }
        //work order
        holder.workOrderNumber.setText(workOrder.getWorkOrderNumber() == null? "": workOrder.getWorkOrderNumber());
        //work status
        holder.workStatus.setText(DatabaseManager.getInstance(context).getReadManager().getParameter("WORK_ORDER_STATUS", workOrder.getWorkStatusId()).getName());
        // The chip colour and, just below, the row background are both chosen from the displayed
        // status name, so the parameter name text decides the styling.
        holder.workStatusParent.setCardBackgroundColor(Constants.getWorkOrderStatusColor(context, holder.workStatus.getText().toString()));
        //work type
        holder.workType.setText(workOrder.getWorkType());

        //parent background color
        holder.parent.setBackgroundResource(Constants.getWorkOrderStatusBg(holder.workStatus.getText().toString()));

        //asset
        String name;
        // The literal text "null", in any case, is treated like a missing value. For example, name
        // "Pump" with a null number gives "Pump []", and when both are missing the line is blank.
        String code;
        if(workOrder.getAssetName() == null || workOrder.getAssetName().equalsIgnoreCase("null")){
            name = "";
        } else {
            name = workOrder.getAssetName();
        }
        if(workOrder.getAssetNumber() == null || workOrder.getAssetNumber().equalsIgnoreCase("null")){
            code = "";
        } else {
            code = workOrder.getAssetNumber();
        }
        holder.asset.setText(name.isEmpty() && code.isEmpty()? "" : String.format("%s [%s]", name, code));
        //location
        holder.location.setText(workOrder.getLocation() == null? "": StringUtils.capitalizeFirstLetterOfEachWord(workOrder.getLocation()));
        //description
        holder.description.setText(workOrder.getDescription() == null? "": workOrder.getDescription().trim().replace("\n", " "));
        //scheduled date
        try {
            Calendar today = Calendar.getInstance();
            Calendar date = Calendar.getInstance();
            // Cloning keeps today unchanged while the copy moves forward one day through
            // Calendar's own rollover, for example from the last day of a month to the first of
            // the next.
            Calendar tomorrow = (Calendar) today.clone();
            tomorrow.add(Calendar.DAY_OF_MONTH, 1);

            // Any exception here, whether a parse failure or a null string, drops to the
            // second-format attempt in the catch block.
            date.setTime(WORK_ORDER_SCHEDULED_DATE_FORMAT.parse(workOrder.getScheduledDateString()));
            // The check compares only the day, month and year fields, so the time of day does not
            // matter when deciding that a schedule is for today.
            if ((today.get(Calendar.DAY_OF_MONTH) - date.get(Calendar.DAY_OF_MONTH)) == 0 &&
                    (today.get(Calendar.MONTH) - date.get(Calendar.MONTH)) == 0 &&
                    (today.get(Calendar.YEAR) - date.get(Calendar.YEAR)) == 0) {
                holder.scheduleDate.setVisibility(View.VISIBLE);
                // The full label is passed first, then the day word and the formatted time as
                // separate pieces to be styled, then the red colour and the period suffix from
                // getFrequency.
                holder.scheduleDate.setText(
                        StringUtils.getBoldColoredString(context.getString(R.string.scheduled_today_at)
                                        + " " + SIMPLE_TIME_FORMAT_SCHEDULED.format(date.getTime()),
                                context.getString(R.string.today), SIMPLE_TIME_FORMAT_SCHEDULED.format(date.getTime()),
                                Color.parseColor("#d50000"),
                                getFrequency(workOrder)
                        ));

            } else if (date.get(Calendar.DAY_OF_MONTH) == tomorrow.get(Calendar.DAY_OF_MONTH)
                    && date.get(Calendar.MONTH) == tomorrow.get(Calendar.MONTH) && date.get(Calendar.YEAR) == tomorrow.get(Calendar.YEAR)) {
                // Tomorrow here means the calendar day after today, also across a month or year
                // boundary.
                holder.scheduleDate.setVisibility(View.VISIBLE);
                holder.scheduleDate.setText(
                        StringUtils.getBoldColoredString(context.getString(R.string.scheduled_tomorrow_at)
                                        + " " + SIMPLE_TIME_FORMAT_SCHEDULED.format(date.getTime()),
                                context.getString(R.string.tomorrow), SIMPLE_TIME_FORMAT_SCHEDULED.format(date.getTime()),
                                Color.parseColor("#d50000"),
                                getFrequency(workOrder)
                        ));

            } else {
                // Every other date, past or future, gets the explicit date-and-time label.
                holder.scheduleDate.setVisibility(View.VISIBLE);
                holder.scheduleDate.setText(
                        StringUtils.getBoldColoredString(context.getString(R.string.scheduled_for)
                                        + " " + SIMPLE_DATE_FORMAT.format(date.getTime()) + " " + context.getString(R.string.at)
                                        + " " + SIMPLE_TIME_FORMAT_SCHEDULED.format(date.getTime()),
                                SIMPLE_DATE_FORMAT.format(date.getTime()), SIMPLE_TIME_FORMAT_SCHEDULED.format(date.getTime()),
                                Color.parseColor("#d50000"),
                                getFrequency(workOrder)));
            }
        } catch (Exception e) {
            // Fallback: the text up to the last hyphen is parsed with the second format. If there
            // is no hyphen, lastIndexOf returns -1 and substring throws; a null string throws too.
            // Either case falls through to the raw-text branch.
            try {
                Calendar today = Calendar.getInstance();
                Calendar date = Calendar.getInstance();
                Calendar tomorrow = (Calendar) today.clone();
                tomorrow.add(Calendar.DAY_OF_MONTH, 1);

                date.setTime(WORK_ORDER_SCHEDULED_2_DATE_FORMAT.parse(workOrder.getScheduledDateString().substring(0, workOrder.getScheduledDateString().lastIndexOf("-"))));
                // Same three-way today, tomorrow or other-date choice as the first attempt,
                // applied to the date from the second format.
                if ((today.get(Calendar.DAY_OF_MONTH) - date.get(Calendar.DAY_OF_MONTH)) == 0 &&
                        (today.get(Calendar.MONTH) - date.get(Calendar.MONTH)) == 0 &&
                        (today.get(Calendar.YEAR) - date.get(Calendar.YEAR)) == 0) {
                    holder.scheduleDate.setVisibility(View.VISIBLE);
                    holder.scheduleDate.setText(
                            StringUtils.getBoldColoredString(context.getString(R.string.scheduled_today_at)
                                            + " " + SIMPLE_TIME_FORMAT_SCHEDULED.format(date.getTime()),
                                    context.getString(R.string.today), SIMPLE_TIME_FORMAT_SCHEDULED.format(date.getTime()),
                                    Color.parseColor("#d50000"),
                                    getFrequency(workOrder)
                            ));

                } else if (date.get(Calendar.DAY_OF_MONTH) == tomorrow.get(Calendar.DAY_OF_MONTH)
                        && date.get(Calendar.MONTH) == tomorrow.get(Calendar.MONTH) && date.get(Calendar.YEAR) == tomorrow.get(Calendar.YEAR)) {
                    holder.scheduleDate.setVisibility(View.VISIBLE);
                    holder.scheduleDate.setText(
                            StringUtils.getBoldColoredString(context.getString(R.string.scheduled_tomorrow_at)
                                            + " " + SIMPLE_TIME_FORMAT_SCHEDULED.format(date.getTime()),
                                    context.getString(R.string.tomorrow), SIMPLE_TIME_FORMAT_SCHEDULED.format(date.getTime()),
                                    Color.parseColor("#d50000"),
                                    getFrequency(workOrder)
                            ));

                } else {
                    holder.scheduleDate.setVisibility(View.VISIBLE);
                    holder.scheduleDate.setText(
                            StringUtils.getBoldColoredString(context.getString(R.string.scheduled_for)
                                            + " " + SIMPLE_DATE_FORMAT.format(date.getTime()) + " " + context.getString(R.string.at)
                                            + " " + SIMPLE_TIME_FORMAT_SCHEDULED.format(date.getTime()),
                                    SIMPLE_DATE_FORMAT.format(date.getTime()), SIMPLE_TIME_FORMAT_SCHEDULED.format(date.getTime()),
                                    Color.parseColor("#d50000"),
                                    getFrequency(workOrder)));
                }

            } catch (Exception ex) {
                //unparseable date: show the raw string as is
                holder.scheduleDate.setVisibility(workOrder.getScheduledDateString() == null || workOrder.getScheduledDateString().isEmpty() ? View.GONE : View.VISIBLE);
                // A null or empty string hides the line and clears it. Otherwise the unparsed
                // string is labelled and passed as the one styled piece, with no separate time.
                holder.scheduleDate.setText(workOrder.getScheduledDateString() == null || workOrder.getScheduledDateString().isEmpty() ?
                        "" :
                        StringUtils.getBoldColoredString(context.getString(R.string.scheduled_for)
                                        + " " + workOrder.getScheduledDateString(), workOrder.getScheduledDateString(),
                                Color.parseColor("#d50000"),
                                getFrequency(workOrder)));
            }
        }
        // The status match is a lowercase substring test, so "Closed" and "Cancelled" both match.
        // Setting the text to its own toString turns any styled text back into plain characters,
        // which drops the highlighting on those rows.
        if (holder.workStatus.getText().toString().toLowerCase().contains("cancel") || holder.workStatus.getText().toString().toLowerCase().contains("close")) {
            holder.scheduleDate.setText(holder.scheduleDate.getText().toString());
        }

        // Only statuses containing "close" get the grey card and the lower elevation; cancelled
        // rows keep the white card. The else branch restores both values for recycled holders.
        if (holder.workStatus.getText().toString().trim().toLowerCase().contains("close")) {
            holder.cardView.setCardBackgroundColor(Color.parseColor("#F0F0F0"));
            holder.cardView.setCardElevation(context.getResources().getDimension(R.dimen.work_order_card_elevation_low));
        } else {
            holder.cardView.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
            holder.cardView.setCardElevation(context.getResources().getDimension(R.dimen.work_order_card_elevation));
        }
        // The ratings row is shown for any positive rating, even one above five.
        holder.llRatings.setVisibility(workOrder.getCustomerRating() > 0? View.VISIBLE: View.GONE);

        // All stars are hidden first because a recycled holder may still show stars from an
        // earlier row.
        holder.imgStar1.setVisibility(View.GONE);
        holder.imgStar2.setVisibility(View.GONE);
        holder.imgStar3.setVisibility(View.GONE);
        holder.imgStar4.setVisibility(View.GONE);
        holder.imgStar5.setVisibility(View.GONE);

        // Only ratings 1 to 5 show stars, one star per point. For example, 3 shows stars one to
        // three. Any other value leaves every star hidden.
        switch(workOrder.getCustomerRating()) {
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

    /**
     * A period id of 0 means no repeat, so the suffix is empty. Otherwise the suffix is " (" plus
     * the period name plus ")", with a leading space so it can be appended directly to the label.
     */
    private String getFrequency(WorkOrder workOrder) {
        if(workOrder.getPeriodId() == 0){
            return "";
        } else {
            return " (" + workOrder.getPeriodName() + ")";
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull ViewHolder holder) {
        // The superclass call comes first, and then the load-more check runs every time a holder
        // attaches to the window.
        super.onViewAttachedToWindow(holder);
        try {
            // More data is requested when the attached holder's stored position is the last index.
            // The request can fire again each time the last row scrolls back into view. Exceptions
            // from the listener are printed and swallowed, so a failed load does not break
            // scrolling.
            if ((holder.getTag() == (getItemCount() - 1)) && loadMoreListener != null)
                loadMoreListener.loadMore();
        } catch (Exception ex) { ex.printStackTrace(); }
    }

    /**
     * Declared as an inner class so that onClick can reach the adapter's list and listener.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private CardView cardView;
        private View indicator;
        private RelativeLayout parent;
        private TextView asset;
        private TextView location;
        private TextView modelNo;
        private TextView serialNo;
        private TextView value_contract;
        private TextView value_cbs;
        private TextView workOrderNumber;
        private TextView description;
        private CardView workTypeParent;
        private TextView workType;
        private CardView workStatusParent;
        private TextView workStatus;
        private TextView scheduleDate;
        private LinearLayout llRatings;
        private ImageView imgStar1, imgStar2, imgStar3, imgStar4, imgStar5;

        /**
         * The constructor is private, so rows are built only through onCreateViewHolder, which
         * inflates the matching layout.
         */
        private ViewHolder(View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.card);
            indicator = itemView.findViewById(R.id.indicator);
            parent = itemView.findViewById(R.id.parent);
            asset = itemView.findViewById(R.id.value_asset);
            location = itemView.findViewById(R.id.value_location);
            modelNo = itemView.findViewById(R.id.value_model_no);
            serialNo = itemView.findViewById(R.id.value_serial_no);
            value_contract = itemView.findViewById(R.id.value_contract);
            value_cbs = itemView.findViewById(R.id.value_cbs);
            workOrderNumber = itemView.findViewById(R.id.value_work_number);
            description = itemView.findViewById(R.id.value_description);
            workTypeParent = itemView.findViewById(R.id.value_work_type_parent);
            workType = itemView.findViewById(R.id.value_work_type);
            workStatusParent = itemView.findViewById(R.id.value_work_status_parent);
            workStatus = itemView.findViewById(R.id.value_work_status);
            scheduleDate = itemView.findViewById(R.id.value_scheduled_date);
            llRatings = itemView.findViewById(R.id.llRatings);
            imgStar1 = itemView.findViewById(R.id.imgStar1);
            imgStar2 = itemView.findViewById(R.id.imgStar2);
            imgStar3 = itemView.findViewById(R.id.imgStar3);
            imgStar4 = itemView.findViewById(R.id.imgStar4);
            imgStar5 = itemView.findViewById(R.id.imgStar5);

            // The whole row, the status chip and the type chip all share one handler. The clicked
            // view is passed on so the listener can tell which one was tapped.
            itemView.setOnClickListener(this);

            workStatus.setOnClickListener(this);
            workType.setOnClickListener(this);
        }

        /**
         * Returns -1 when no Integer tag has been set yet, which onClick treats as "not bound".
         */
        private int getTag() {
            if (itemView.getTag() != null && itemView.getTag() instanceof Integer) {
                return (int) itemView.getTag();
            } else {
                return -1;
            }
        }

        /**
         * The tag records the position given at bind time, not the holder's live adapter position.
         */
        private void setTag(int rowTag) { itemView.setTag(rowTag); }

        @Override
        public void onClick(View view) {
            // The position is reread from the tag and passed together with the clicked view, this
            // holder, and the matching work order from the list.
            if (getTag() > -1 && recyclerViewListener != null)
                recyclerViewListener.onItemClick(getTag(), view, this, workOrderList.get(getTag()));
        }
    }
}
