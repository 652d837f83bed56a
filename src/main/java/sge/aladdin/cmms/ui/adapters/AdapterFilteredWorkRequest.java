/*
 * A RecyclerView adapter that shows one header row of active filter chips at position 0, followed
 * by one card per work request, so adapter position p maps to list index p - 1. The filter values
 * (user name, work type, status, date label with range, custom) are only stored by their setters
 * and are read when the header is bound. Binding the header queries the database read manager to
 * decide which type and status chips to show. Binding a card formats the request's fields, styles
 * it by status, and calls the load-more listener when the last row is bound. Clicks on any wired
 * view go to the RecyclerViewListener with the bound position and the matching request, or null
 * for the header.
 */
package sge.aladdin.cmms.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import sge.aladdin.cmms.R;
import sge.aladdin.cmms.constants.Constants;
import sge.aladdin.cmms.database.entity.realm.Parameter;
import sge.aladdin.cmms.database.entity.realm.WorkRequest;
import sge.aladdin.cmms.database.manager.DatabaseManager;
import sge.aladdin.cmms.ui.interfaces.LoadMoreListener;
import sge.aladdin.cmms.ui.interfaces.RecyclerViewListener;

public class AdapterFilteredWorkRequest extends RecyclerView.Adapter<AdapterFilteredWorkRequest.ViewHolder> {

    /**
     * View type for position 0; getItemViewType returns it only there, and onCreateViewHolder
     * inflates the filter layout for it and the card layout for anything else.
     */
    private final int VIEW_TYPE_FILTER = 1;
    private final int VIEW_TYPE_WORK_REQUEST = 2;

    private Context context;
    private List<WorkRequest> workRequestList;
    private RecyclerViewListener<ViewHolder, WorkRequest> recyclerViewListener;
    private LoadMoreListener loadMoreListener;
    /**
     * dateLabel starts as "" and its setter maps null to "", so it is never null; the other filter
     * strings may be null or empty, and either means that filter is not shown.
     */
    private String userName, workType, workStatus, dateLabel = "", custom;
    /**
     * Zero means no range; the date chip appears only when both bounds are above zero.
     */
    private long startDateTime = 0, endDateTime = 0;

    /**
     * With no list, getItemCount returns 1, so only the filter header is shown.
     */
    public AdapterFilteredWorkRequest(Context context) {
        init(context, null, null);
    }

    public AdapterFilteredWorkRequest(Context context, List<WorkRequest> workRequestList) {
        init(context, workRequestList, null);
    }

    public AdapterFilteredWorkRequest(Context context, List<WorkRequest> workRequestList,
                                      RecyclerViewListener<ViewHolder, WorkRequest> recyclerViewListener) {
        init(context, workRequestList, recyclerViewListener);
    }

    private void init(Context context, List<WorkRequest> workRequestList,
                      RecyclerViewListener<ViewHolder, WorkRequest> recyclerViewListener) {
        this.context = context;
        setWorkRequestList(workRequestList);
        setRecyclerViewListener(recyclerViewListener);
    }

    public List<WorkRequest> getWorkRequestList() {
        return workRequestList;
    }

    /**
     * Stores the reference as given and does not notify the adapter, so the caller must trigger a
     * refresh after replacing the list.
     */
    public void setWorkRequestList(List<WorkRequest> workRequestList) {
        this.workRequestList = workRequestList;
    }

    public void setRecyclerViewListener(RecyclerViewListener<ViewHolder, WorkRequest> recyclerViewListener) {
        this.recyclerViewListener = recyclerViewListener;
    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getWorkType() {
        return workType;
    }

    public void setWorkType(String workType) {
        this.workType = workType;
    }

    public String getWorkStatus() {
        return workStatus;
    }

    public void setWorkStatus(String workStatus) {
        this.workStatus = workStatus;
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
        this.custom = custom;
    }

    @Override
    public int getItemCount() {
        // The header is always counted: with 5 requests there are 6 items, and the last position,
        // 5, maps to list index 4; with a null list there is 1 item.
        return workRequestList != null ? (1 + workRequestList.size()) : 1;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Both row types use the same ViewHolder class, so fields whose ids are absent from the
        // inflated layout end up null from findViewById.
        View view = LayoutInflater.from(context).inflate(
                viewType == VIEW_TYPE_FILTER
                        ? R.layout.item_work_request_filter
                        : R.layout.item_manager_work_request_new,
                parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {

        // The position is stored on the row so onClick and the load-more check can read it back
        // later.
        viewHolder.setTag(position);

        if (position == 0) {

            // A non-empty custom filter takes precedence: it hides the user, type and status chips
            // and shows the literal text "Custom" rather than the value, while the date chip is
            // still decided below.
            if (custom != null && !custom.isEmpty()) {
                viewHolder.filterByCustom.setText("Custom");
                viewHolder.filterByCustomParent.setVisibility(View.VISIBLE);
                viewHolder.filterByUserNameParent.setVisibility(View.GONE);
                viewHolder.filterByWorkStatusParent.setVisibility(View.GONE);
                viewHolder.filterByWorkTypeParent.setVisibility(View.GONE);
            } else {

                viewHolder.filterByCustomParent.setVisibility(View.GONE);

                if (userName != null && !userName.isEmpty()) {
                    viewHolder.filterByUserName.setText(userName);
                    viewHolder.filterByUserNameParent.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.filterByUserNameParent.setVisibility(View.GONE);
                }

                if (workType != null && !workType.isEmpty()) {

                    // Collapses, for example, "Preventative Maintenance" to
                    // "PreventativeMaintenance" and writes it back to the field, so later binds
                    // and getWorkType return the collapsed form.
                    if (workType.replace(" ", "").trim().contentEquals("PreventativeMaintenance")) {
                        workType = workType.replace(" ", "").trim();
                    }

                    // The type chip is shown only when the database lookup by name yields a type
                    // id above zero; otherwise it is hidden even though a type was set.
                    if (DatabaseManager.getInstance(context).getReadManager().getWorkRequestType(workType)
                            .getWorkRequestTypeId() > 0) {
                        viewHolder.filterByWorkType.setText(workType);
                        viewHolder.filterByWorkTypeParent.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.filterByWorkTypeParent.setVisibility(View.GONE);
                    }

                } else {
                    viewHolder.filterByWorkTypeParent.setVisibility(View.GONE);
                }

                if (workStatus != null && !workStatus.isEmpty()) {

                    // The status is first matched against WORK_REQUEST_STATUS parameters and then
                    // against WORK_ORDER_STATUS. A match with a non-empty name shows the chip
                    // coloured by the status text, and no match hides it.
                    Parameter parameter = DatabaseManager.getInstance(context).getReadManager()
                            .getParameter("WORK_REQUEST_STATUS", workStatus);
                    if (parameter != null && !parameter.getName().isEmpty()) {
                        viewHolder.filterByWorkStatus.setText(workStatus);
                        viewHolder.filterByWorkStatusParent.setCardBackgroundColor(
                                Constants.getWorkRequestStatusColor(context, workStatus));
                        viewHolder.filterByWorkStatusParent.setVisibility(View.VISIBLE);
                    } else {

                        parameter = DatabaseManager.getInstance(context).getReadManager()
                                .getParameter("WORK_ORDER_STATUS", workStatus);
                        if (parameter != null && !parameter.getName().isEmpty()) {
                            viewHolder.filterByWorkStatus.setText(workStatus);
                            viewHolder.filterByWorkStatusParent.setCardBackgroundColor(
                                    Constants.getWorkRequestStatusColor(context, workStatus));
                            viewHolder.filterByWorkStatusParent.setVisibility(View.VISIBLE);
                        } else {
                            viewHolder.filterByWorkStatusParent.setVisibility(View.GONE);
                        }

                    }
                } else {
                    viewHolder.filterByWorkStatusParent.setVisibility(View.GONE);
                }
            }

            // Runs for both branches above; the date chip needs a non-empty label and both
            // startDateTime and endDateTime above zero.
            if (dateLabel != null && !dateLabel.isEmpty()) {
                if (startDateTime > 0 && endDateTime > 0) {
                    viewHolder.filterByDate.setText(dateLabel);
                    viewHolder.filterByDateParent.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.filterByDateParent.setVisibility(View.GONE);
                }
            } else {
                viewHolder.filterByDateParent.setVisibility(View.GONE);
            }

            // Stops here so the header never reaches the card code, which would read index
            // position - 1 = -1.
            return;
        }

        // Shifts by one for the header row.
        WorkRequest workRequest = workRequestList.get(position - 1);
        String firstName = null;
        // A null value or the text "null" in any letter case counts as missing; the same rule
        // applies to the other fields read below.
        if (workRequest.getFirstName() != null && !workRequest.getFirstName().equalsIgnoreCase("null")) {
            firstName = workRequest.getFirstName();
        }
        String lastName = null;
        if (workRequest.getLastName() != null && !workRequest.getLastName().equalsIgnoreCase("null")) {
            lastName = workRequest.getLastName();
        }
        // Local name shadows the filter field; the card shows the request's full name, or an empty
        // string when it is missing.
        String userName = "";
        if (workRequest.getFullName() != null && !workRequest.getFullName().equalsIgnoreCase("null")) {
            userName = workRequest.getFullName();
        }
        viewHolder.userName.setText(userName);

        // The type name looked up by the request's type id takes precedence; the request's own
        // workType text is used only when that name is empty.
        String workType = DatabaseManager.getInstance(context).getReadManager()
                .getWorkRequestType(workRequest.getWorkTypeId()).getWorkRequestType();

        if (workType.isEmpty()) {

            if (workRequest.getWorkType() != null && !workRequest.getWorkType().equalsIgnoreCase("null")) {
                workType = workRequest.getWorkType();
            } else {
                workType = "";
            }
        }

        viewHolder.workType.setText(workType);
        // An empty or blank type hides the label instead of leaving an empty gap.
        if (viewHolder.workType.getText().toString().trim().isEmpty()) {
            viewHolder.workType.setVisibility(View.GONE);
        } else {
            viewHolder.workType.setVisibility(View.VISIBLE);
        }

        String workRequestNumber = "";
        if (workRequest.getWorkRequestNumber() != null) {
            workRequestNumber = workRequest.getWorkRequestNumber();
        }
        viewHolder.workRequestNumber.setText(workRequestNumber);

        String assetName = "";
        if (workRequest.getAssetName() != null && !workRequest.getAssetName().equalsIgnoreCase("null")) {
            assetName = workRequest.getAssetName();
        }
        String assetNumber = "";
        if (workRequest.getAssetNumber() != null && !workRequest.getAssetNumber().equalsIgnoreCase("null")) {
            assetNumber = workRequest.getAssetNumber();
        }
        // Example: name "Pump" and number "P-7" give "Pump [P-7]"; name "Pump" with no number
        // gives "Pump []"; both missing gives "", which hides the field below.
        String asset = "";
        if (!assetName.isEmpty() || !assetNumber.isEmpty()) {
            asset = String.format("%s [%s]", assetName, assetNumber);
        }
        viewHolder.asset.setText(asset);

        if (viewHolder.asset.getText().toString().trim().isEmpty()) {
            viewHolder.asset.setVisibility(View.GONE);
        } else {
            viewHolder.asset.setVisibility(View.VISIBLE);
        }

        String description = "";
        if (workRequest.getProblemDescription() != null) {
            // Trims the text and turns newlines into spaces so a multi-line description shows as
            // one line.
            description = workRequest.getProblemDescription().trim().replace("\n", " ");
        }
        viewHolder.description.setText(description);

        // The status text set here also drives the status card colour, the row background and the
        // elevation below.
        viewHolder.workStatus.setText(workRequest.getWorkStatus());
        viewHolder.workStatusParent.setCardBackgroundColor(Constants.getWorkRequestStatusColor(context,
                viewHolder.workStatus.getText().toString()));
        viewHolder.parent.setBackgroundResource(Constants.getWorkRequestStatusBg(
                viewHolder.workStatus.getText().toString()));

        // Statuses starting with "approved" or containing "cancel", compared case-insensitively
        // after trimming, get the lower card elevation; all others get the normal one.
        if (viewHolder.workStatus.getText().toString().trim().toLowerCase().startsWith("approved") ||
                viewHolder.workStatus.getText().toString().trim().toLowerCase().contains("cancel")) {
            viewHolder.cardView.setCardElevation(context.getResources()
                    .getDimension(R.dimen.work_request_card_elevation_low));
        } else {
            viewHolder.cardView.setCardElevation(context.getResources()
                    .getDimension(R.dimen.work_request_card_elevation));
        }

        try {

            // Fires when the last row is bound, for example at position 10 of 11 items with 10
            // requests. The tag > 0 check skips the header, which is also the last row when the
            // list is empty. It fires again each time that last row is rebound.
            if (viewHolder.getTag() > 0 && viewHolder.getTag() == (getItemCount() - 1) &&
                    loadMoreListener != null) {
                loadMoreListener.loadMore();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? VIEW_TYPE_FILTER : VIEW_TYPE_WORK_REQUEST;
    }

    /**
     * One holder type serves both the header and the card layouts; it keeps references to the
     * views of both, and only those in the inflated layout are non-null.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private CardView filterByUserNameParent, filterByWorkTypeParent, filterByWorkStatusParent,
                filterByDateParent, filterByCustomParent, cardView, workTypeParent,
                workStatusParent;
        private TextView filterByUserName, filterByWorkType, filterByWorkStatus, filterByDate,
                filterByCustom, userName, workRequestNumber, asset, description, workType, workStatus;
        private RelativeLayout parent;
        private View indicator;

        private ViewHolder(@NonNull View itemView) {
            super(itemView);

            filterByUserNameParent = itemView.findViewById(R.id.filter_user_name_parent);
            filterByUserName = itemView.findViewById(R.id.filter_user_name);

            filterByWorkTypeParent = itemView.findViewById(R.id.filter_work_type_parent);
            filterByWorkType = itemView.findViewById(R.id.filter_work_type);

            filterByWorkStatusParent = itemView.findViewById(R.id.filter_work_status_parent);
            filterByWorkStatus = itemView.findViewById(R.id.filter_work_status);

            filterByDateParent = itemView.findViewById(R.id.filter_date_parent);
            filterByDate = itemView.findViewById(R.id.filter_date);

            filterByCustomParent = itemView.findViewById(R.id.filter_custom_parent);
            filterByCustom = itemView.findViewById(R.id.filter_custom);

            cardView = itemView.findViewById(R.id.card);
            parent = itemView.findViewById(R.id.parent);
            indicator = itemView.findViewById(R.id.indicator);

            userName = itemView.findViewById(R.id.value_user_name);
            workRequestNumber = itemView.findViewById(R.id.value_work_number);
            asset = itemView.findViewById(R.id.value_asset);
            description = itemView.findViewById(R.id.value_description);
            workTypeParent = itemView.findViewById(R.id.value_work_type_parent);
            workType = itemView.findViewById(R.id.value_work_type);
            workStatusParent = itemView.findViewById(R.id.value_work_status_parent);
            workStatus = itemView.findViewById(R.id.value_work_status);

            // Each listener is set in its own try block so an exception on one view does not skip
            // the remaining ones.
            try {
                filterByUserName.setOnClickListener(this);
            } catch (Exception e) {
                e.printStackTrace();
            }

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
                userName.setOnClickListener(this);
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
         * Returns -1 until onBindViewHolder has stored an Integer position on the row.
         */
        private int getTag() {
            if (itemView.getTag() != null && itemView.getTag() instanceof Integer) {
                return (int) itemView.getTag();
            } else {
                return -1;
            }
        }

        private void setTag(int tag) {
            itemView.setTag(tag);
        }

        @Override
        public void onClick(View v) {

            int tag = getTag();

            // An unbound row (-1) is ignored. The header (tag 0) passes a null item, and a card
            // passes the request at tag - 1.
            if (tag > -1 && recyclerViewListener != null) {
                recyclerViewListener.onItemClick(tag, v, this, tag == 0 ? null
                        : workRequestList.get(tag - 1));
            }
        }
    }
}
