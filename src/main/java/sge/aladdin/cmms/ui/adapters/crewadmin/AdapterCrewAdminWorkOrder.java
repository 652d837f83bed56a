/*
 * Binds a list of work orders to crew-admin cards in a RecyclerView. Each card shows the asset,
 * location, contract, schedule, overall status, the current user's own status and a star rating.
 * The user is loaded once at construction. It is compared with each order's creator and allocated
 * personnel to pick the personal status line and to decide whether the edit icon shows. Each bound
 * holder stores its position as the item view's tag, and both click handling and the load-more
 * trigger read that tag instead of the adapter position. setWorkOrderList only swaps the list
 * reference and does not notify RecyclerView of the change.
 */
package sge.aladdin.cmms.ui.adapters.crewadmin;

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

public class AdapterCrewAdminWorkOrder extends RecyclerView.Adapter<AdapterCrewAdminWorkOrder.ViewHolder> {

    /**
     * Current user, used in onBindViewHolder to match allocated personnel and the order's creator.
     * It is never null after init, because a missing or invalid stored user is replaced by a fresh
     * User.
     */
    private User user;
    private Context context;
    /**
     * Backing data. It may be null, in which case getItemCount reports 0 and nothing is bound.
     */
    private List<WorkOrder> workOrderList;
    private RecyclerViewListener<ViewHolder, WorkOrder> recyclerViewListener;
    /**
     * Optional paging hook, called from onViewAttachedToWindow when the last item's card attaches.
     * When it is null, no further items are requested.
     */
    private LoadMoreListener loadMoreListener;

    public AdapterCrewAdminWorkOrder(Context context) {
        init(context, null, null);
    }

    public AdapterCrewAdminWorkOrder(Context context, List<WorkOrder> workOrderList) {
        init(context, workOrderList, null);
    }

    public AdapterCrewAdminWorkOrder(Context context, List<WorkOrder> workOrderList, RecyclerViewListener<ViewHolder, WorkOrder> recyclerViewListener) {
        init(context, workOrderList, recyclerViewListener);
    }

    /**
     * Shared by all three constructors. Absent arguments arrive as null, which leaves the list
     * empty and clicks unhandled until the setters are called.
     */
    private void init(Context context, List<WorkOrder> workOrderList, RecyclerViewListener<ViewHolder, WorkOrder> recyclerViewListener) {
        this.context = context;
        this.user = DatabaseManager.getInstance(context).getReadManager().getUser();
        // isValid is false for a Realm object that was deleted or whose realm is closed, and
        // reading such an object throws. An empty User is used instead so the id comparisons in
        // onBindViewHolder still run.
        if (user == null || !user.isValid())
            this.user = new User();
        setWorkOrderList(workOrderList);
        setRecyclerViewListener(recyclerViewListener);
    }

    public List<WorkOrder> getWorkOrderList() {
        return workOrderList;
    }

    /**
     * Only swaps the reference. RecyclerView is not notified, so the caller has to call a notify
     * method afterwards for the change to appear.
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
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself, while parent still
        // supplies the layout params.
        View v = LayoutInflater.from(context).inflate(R.layout.item_crew_admin_work_order_new, parent, false);
        return new ViewHolder(v);
    }

    /**
     * Builds the suffix appended to the schedule text. A periodId of 0 yields an empty string;
     * otherwise, for example, periodName "Weekly" gives " (Weekly)".
     */
    private String getFrequency(WorkOrder workOrder) {
        if (workOrder.getPeriodId() == 0)
            return "";
        else
            return " (" + workOrder.getPeriodName() + ")";
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The position is kept in the item view's tag so ViewHolder.onClick and
        // onViewAttachedToWindow can find the bound item. It is rewritten on every bind because
        // holders are recycled.
        holder.setTag(position);
        WorkOrder workOrder = workOrderList.get(position);

        // Each optional line is hidden when its value is null or empty and made visible otherwise.
        // Both branches are needed because a recycled holder may still carry the previous item's
        // visibility.
        if (Validator.isNullEmpty(workOrder.getCBSCode()))
            holder.value_cbs.setVisibility(View.GONE);
        else {
            holder.value_cbs.setText(String.format(Locale.getDefault(), context.getString(R.string.cbs_code_s), workOrder.getCBSCode()));
            holder.value_cbs.setVisibility(View.VISIBLE);
        }

        if (Validator.isNullEmpty(workOrder.getContractNo()))
            holder.value_contract.setVisibility(View.GONE);
        else {
            holder.value_contract.
                    setText(
                            String.format(Locale.getDefault(), context.getString(R.string.contract_details), workOrder.getContractNo(), workOrder.getContractTitle()));
            holder.value_contract.setVisibility(View.VISIBLE);
        }

        if (Validator.isNullEmpty(workOrder.getModel()))
            holder.modelNo.setVisibility(View.GONE);
        else {
            holder.modelNo.
                    setText(
                            String.format(Locale.getDefault(), context.getString(R.string.model_no_s), workOrder.getModel()));
            holder.modelNo.setVisibility(View.VISIBLE);
        }

        if (Validator.isNullEmpty(workOrder.getSerialNumber()))
            holder.serialNo.setVisibility(View.GONE);
        else {
            holder.serialNo.
                    setText(
                            String.format(Locale.getDefault(), context.getString(R.string.serial_no_s), workOrder.getSerialNumber()));
            holder.serialNo.setVisibility(View.VISIBLE);
        }

        // The literal text "null", in any case, counts as missing. For example, name "Pump" with
        // number null gives "Pump []"; only when both are empty is the field blank.
        String asset_name = workOrder.getAssetName() == null || workOrder.getAssetName().equalsIgnoreCase("null") ? "" : workOrder.getAssetName();
        String asset_number = workOrder.getAssetNumber() == null || workOrder.getAssetNumber().equalsIgnoreCase("null") ? "" : workOrder.getAssetNumber();
        holder.asset.setText(asset_name.isEmpty() && asset_number.isEmpty() ? "" : String.format("%s [%s]", asset_name, asset_number));
        holder.location.setText(workOrder.getLocation() == null ? "" : StringUtils.capitalizeFirstLetterOfEachWord(workOrder.getLocation()));
        holder.workOrderNumber.setText(workOrder.getWorkOrderNumber() == null ? "" : workOrder.getWorkOrderNumber());
        // Line breaks become spaces so the description reads as one run of text.
        holder.description.setText(workOrder.getDescription() == null ? "" : workOrder.getDescription().replace("\n", " "));
        holder.workType.setText(workOrder.getWorkType() == null ? "" : workOrder.getWorkType());
        holder.workStatus.setText(workOrder.getWorkStatus() == null ? "" : workOrder.getWorkStatus());
        // The status chip colour is chosen from the status text just set, which is empty when the
        // status is null. The card background is chosen from the raw status.
        holder.workStatusParent.setCardBackgroundColor(Constants.getWorkOrderStatusColor(context, holder.workStatus.getText().toString()));
        holder.parent.setBackgroundResource(Constants.getWorkOrderStatusBg(workOrder.getWorkStatus()));

        FONT_COLOR:
        {
            holder.scheduleDate.
                    setText(
                            workOrder.getScheduledDateString() == null ?
                                    "" : workOrder.getScheduledDateString() + getFrequency(workOrder));

            try {
                Calendar calendar = Calendar.getInstance();
                Calendar woCalendar = Calendar.getInstance();
                // Tomorrow is today plus one calendar day. Calendar.add rolls the month and year
                // over, so on 31 December it yields 1 January of the next year, which is why day,
                // month and year are all compared below.
                Calendar tomorrow = (Calendar) calendar.clone();
                tomorrow.add(Calendar.DATE, 1);
                // Any exception from parsing, or from building the styled text inside this block,
                // jumps to the catch block, which falls back to the raw string.
                woCalendar.setTime(Constants.WORK_ORDER_SCHEDULED_DATE_FORMAT.parse(workOrder.getScheduledDateString()));

                // DATE is the day of the month, so month and year must also match before the order
                // counts as scheduled for today.
                if ((calendar.get(Calendar.DATE) - woCalendar.get(Calendar.DATE)) == 0
                        && (calendar.get(Calendar.MONTH) - woCalendar.get(Calendar.MONTH)) == 0
                        && (calendar.get(Calendar.YEAR) - woCalendar.get(Calendar.YEAR)) == 0) {
                    holder.scheduleDate.setVisibility(View.VISIBLE);
                    holder.scheduleDate
                            .setText(
                                    StringUtils.getBoldColoredString(
                                            context.getString(R.string.scheduled_today_at) + " " + Constants.SIMPLE_TIME_FORMAT_SCHEDULED.format(woCalendar.getTime()),
                                            context.getString(R.string.today),
                                            Constants.SIMPLE_TIME_FORMAT_SCHEDULED.format(woCalendar.getTime()),
                                            Color.parseColor("#D50000"),
                                            getFrequency(workOrder)));
                } else if (tomorrow.get(Calendar.DATE) == woCalendar.get(Calendar.DATE)
                        && tomorrow.get(Calendar.MONTH) == woCalendar.get(Calendar.MONTH)
                        && tomorrow.get(Calendar.YEAR) == woCalendar.get(Calendar.YEAR)) {
                    holder.scheduleDate.setVisibility(View.VISIBLE);
                    holder.scheduleDate
                            .setText(
                                    StringUtils.getBoldColoredString(
                                            context.getString(R.string.scheduled_tomorrow_at) + " " + Constants.SIMPLE_TIME_FORMAT_SCHEDULED.format(woCalendar.getTime()),
                                            context.getString(R.string.tomorrow),
                                            Constants.SIMPLE_TIME_FORMAT_SCHEDULED.format(woCalendar.getTime()),
                                            Color.parseColor("#D50000"),
                                            getFrequency(workOrder)));

                } else {
                    // Any other date, past or future, shows both the date and the time.
                    holder.scheduleDate.setVisibility(View.VISIBLE);
                    holder.scheduleDate
                            .setText(
                                    StringUtils.getBoldColoredString(
                                            context.getString(R.string.scheduled_for) + " " + Constants.SIMPLE_DATE_FORMAT.format(woCalendar.getTime()) + " " + context.getString(R.string.at) + " " + Constants.SIMPLE_TIME_FORMAT_SCHEDULED.format(woCalendar.getTime()),
                                            Constants.SIMPLE_DATE_FORMAT.format(woCalendar.getTime()),
                                            Constants.SIMPLE_TIME_FORMAT_SCHEDULED.format(woCalendar.getTime()),
                                            Color.parseColor("#D50000"),
                                            getFrequency(workOrder)));
                }

            } catch (Exception e) {
                // Fallback when parsing fails: a null or empty string hides the line, and anything
                // else is shown verbatim after the scheduled-for label.
                String date = workOrder.getScheduledDateString() == null ? "" : workOrder.getScheduledDateString();
                if (date.isEmpty()) {
                    holder.scheduleDate.setVisibility(View.GONE);
                    holder.scheduleDate.setText("");
                } else {
                    holder.scheduleDate.setVisibility(View.VISIBLE);
                    holder.scheduleDate
                            .setText(
                                    StringUtils.getBoldColoredString(
                                            context.getString(R.string.scheduled_for) + " " + date,
                                            date,
                                            Color.parseColor("#D50000"),
                                            getFrequency(workOrder)));
                }
            }
        }

        YOUR_STATUS_FONT_COLOR:
        {
            String yourStatus = "";
            // Finds the first allocation matching the current user by user id or personnel id and
            // maps its start status to a label. The label is also passed to
            // Constants.getWorkOrderStatusColor to pick its colour. A start status outside the
            // four constants leaves the label empty.
            if (workOrder.getPersonnelList() != null) {
                for (WorkOrderAllocatedPersonnel allocatedPersonnel : workOrder.getPersonnelList()) {
                    if (allocatedPersonnel.getUserId() == user.getUserId() || allocatedPersonnel.getPersonnelId() == user.getPersonalId()) {
                        if (allocatedPersonnel.getStartStatus() == Constants.CREW_WORK_START_STATUS_NO_RECORD) {
                            yourStatus = "Scheduled";
                        } else if (allocatedPersonnel.getStartStatus() == Constants.CREW_WORK_START_STATUS_IN_PROGRESS) {
                            yourStatus = "InProgress";
                        } else if (allocatedPersonnel.getStartStatus() == Constants.CREW_WORK_START_STATUS_ON_HOLD) {
                            yourStatus = "OnHold";
                        } else if (allocatedPersonnel.getStartStatus() == Constants.CREW_WORK_START_STATUS_COMPLETED) {
                            yourStatus = "Completed";
                        }
                        // Stops at the first matching allocation, even if its start status
                        // produced no label.
                        break;
                    }
                }
            }

            // The line is hidden when the user has no recognised start status, or when the overall
            // status text contains "cancel" or "close", ignoring case. For example, "Closed" hides
            // it.
            if (yourStatus.isEmpty() || holder.workStatus.getText().toString().toLowerCase().contains("cancel") || holder.workStatus.getText().toString().toLowerCase().contains("close")) {
                holder.yourWorkStatus.setVisibility(View.GONE);
                holder.yourWorkStatus.setText("");
            } else {
                holder.yourWorkStatus.setVisibility(View.VISIBLE);
                holder.yourWorkStatus.
                        setText(
                                StringUtils.getBoldColoredString(
                                        context.getString(R.string.your_work_status_coln) + " " + yourStatus,
                                        yourStatus,
                                        Constants.getWorkOrderStatusColor(context, yourStatus)));

            }
        }

        // For cancelled or closed orders, resetting the schedule text from its toString() drops
        // the bold and colour spans, leaving plain text.
        if (holder.workStatus.getText().toString().toLowerCase().contains("cancel") || holder.workStatus.getText().toString().toLowerCase().contains("close")) {
            String text = holder.scheduleDate.getText().toString();
            holder.scheduleDate.setText(text);
        }

        // Closed orders get the lower elevation resource. Only "close" is checked here, so
        // cancelled orders keep the normal elevation.
        if (holder.workStatus.getText().toString().trim().toLowerCase().contains("close"))
            holder.cardView.setCardElevation(context.getResources().getDimension(R.dimen.work_order_card_elevation_low));
        else
            holder.cardView.setCardElevation(context.getResources().getDimension(R.dimen.work_order_card_elevation));

        if (workOrder.getCustomerRating() > 0)
            holder.llRatings.setVisibility(View.VISIBLE);
        else
            holder.llRatings.setVisibility(View.GONE);

        // The edit icon shows for the order's creator or for a user allocated by user id. Unlike
        // the status loop above, the personnel id is not consulted here.
        boolean isAdmin = workOrder.getCreatedBy() == user.getUserId();
        boolean isWorkAllocated = false;
        if (workOrder.getPersonnelList() != null) {
            for (WorkOrderAllocatedPersonnel personnel : workOrder.getPersonnelList()) {
                if (personnel.getUserId() == user.getUserId()) {
                    isWorkAllocated = true;
                    break;
                }
            }
        }
        holder.mImgEdit.setVisibility(isAdmin || isWorkAllocated ? View.VISIBLE : View.GONE);
        // Sets the final ratings visibility. INVISIBLE rather than GONE keeps the row's space when
        // the rating is zero or negative.
        holder.llRatings.setVisibility(workOrder.getCustomerRating() > 0 ? View.VISIBLE : View.INVISIBLE);

        // All stars are reset before the switch because the holder may be recycled. Ratings 1 to 5
        // reveal that many stars, and any other value shows none.
        holder.imgStar1.setVisibility(View.GONE);
        holder.imgStar2.setVisibility(View.GONE);
        holder.imgStar3.setVisibility(View.GONE);
        holder.imgStar4.setVisibility(View.GONE);
        holder.imgStar5.setVisibility(View.GONE);
        switch (workOrder.getCustomerRating()) {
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

    @Override
    public void onViewAttachedToWindow(ViewHolder holder) {
        super.onViewAttachedToWindow(holder);

        try {
            // When the card bound to the last position attaches, the next page is requested.
            // getTag returns the position stored during bind. Exceptions here are printed and then
            // ignored.
            if (holder.getTag() == getItemCount() - 1) {
                if (loadMoreListener != null) {
                    loadMoreListener.loadMore();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inner (non-static) class so onClick can read the adapter's listener and list. The whole
     * card, the status and type labels and the edit icon share one click handler. The clicked view
     * is passed on so the listener can tell them apart.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private RelativeLayout parent;
        private CardView cardView;
        private View indicator;
        private TextView asset;
        private TextView location;
        private TextView value_cbs;
        private TextView value_contract;
        private TextView modelNo;
        private TextView serialNo;
        private TextView workOrderNumber;
        private TextView description;
        private CardView workTypeParent;
        private TextView workType;
        private CardView workStatusParent;
        private TextView workStatus;
        private TextView scheduleDate;
        private TextView yourWorkStatus;
        private ImageView mImgEdit;
        private LinearLayout llRatings;
        private ImageView imgStar1;
        private ImageView imgStar2;
        private ImageView imgStar3;
        private ImageView imgStar4;
        private ImageView imgStar5;

        private ViewHolder(View itemView) {
            super(itemView);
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
            yourWorkStatus = (TextView) itemView.findViewById(R.id.value_your_work_status);
            mImgEdit = itemView.findViewById(R.id.imgEdit);
            llRatings = itemView.findViewById(R.id.llRatings);
            imgStar1 = itemView.findViewById(R.id.imgStar1);
            imgStar2 = itemView.findViewById(R.id.imgStar2);
            imgStar3 = itemView.findViewById(R.id.imgStar3);
            imgStar4 = itemView.findViewById(R.id.imgStar4);
            imgStar5 = itemView.findViewById(R.id.imgStar5);

            itemView.setOnClickListener(this);
            workStatus.setOnClickListener(this);
            workType.setOnClickListener(this);
            mImgEdit.setOnClickListener(this);
        }

        /**
         * Returns the position stored by setTag, or -1 if the tag is missing or not an Integer.
         */
        private int getTag() {
            if (itemView.getTag() != null && itemView.getTag() instanceof Integer) {
                return (int) itemView.getTag();
            }
            return -1;
        }

        private void setTag(int pos) {
            itemView.setTag(pos);
        }

        @Override
        public void onClick(View view) {
            // Uses the position stored at bind time rather than the adapter position. A value of
            // -1 means the holder was never bound, and clicks are ignored while no listener is
            // set.
            int position = getTag();
            if (position > -1 && recyclerViewListener != null)
                recyclerViewListener.onItemClick(position, view, this, workOrderList.get(position));
        }
    }

}
