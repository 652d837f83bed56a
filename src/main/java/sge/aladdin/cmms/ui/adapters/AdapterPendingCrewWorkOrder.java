/*
 * Builds a grouped timeline of one user's pending crew work statuses, with a header row for each
 * work order followed by that order's status rows. setPendingCrewWorkStatusList reads the statuses
 * from the database, collects the distinct work order ids in ascending order and maps each id to
 * its own status list. Each method that takes a position walks that sorted id list and the map
 * with a running counter to find which header or status the position means. Headers get
 * TYPE_WORK_ORDER and status rows get a TimelineView line type, which also picks the layout; only
 * the sync button on a header reports a click to the listener.
 */
package sge.aladdin.cmms.ui.adapters;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import sge.aladdin.cmms.R;
import sge.aladdin.cmms.constants.Constants;
import sge.aladdin.cmms.database.entity.realm.PendingCrewWorkStatus;
import sge.aladdin.cmms.database.manager.DatabaseManager;
import sge.aladdin.cmms.ui.interfaces.RecyclerViewListener;
import sge.aladdin.timelineview.TimelineView;

public class AdapterPendingCrewWorkOrder extends RecyclerView.Adapter<AdapterPendingCrewWorkOrder.ViewHolder> {

    private Context context;
    private int userId;
    /**
     * Distinct work order ids sorted ascending; they fix the order of the groups and are the keys
     * into pendingCrewWorkStatusList.
     */
    private List<Integer> workOrderList;
    /**
     * Status rows for each work order id, filled in the same pass as workOrderList; both must stay
     * in step for the position walks to agree.
     */
    private HashMap<Integer, List<PendingCrewWorkStatus>> pendingCrewWorkStatusList;
    private RecyclerViewListener<AdapterPendingCrewWorkOrder.ViewHolder, PendingCrewWorkStatus> listener;

    /**
     * View type of header rows; a status row whose TimelineView type equalled this value would be
     * given the header layout by onCreateViewHolder.
     */
    private final int TYPE_WORK_ORDER = -2;
    private final int TYPE_WORK_STATUS = -1;

    public AdapterPendingCrewWorkOrder(Context context, int userId) {

        init(context, userId, null);
    }

    public AdapterPendingCrewWorkOrder(Context context, int userId, RecyclerViewListener<AdapterPendingCrewWorkOrder.ViewHolder, PendingCrewWorkStatus> listener) {

        init(context, userId, listener);
    }

    private void init(Context context, int userId, RecyclerViewListener<AdapterPendingCrewWorkOrder.ViewHolder, PendingCrewWorkStatus> listener) {

        this.context = context;
        this.userId = userId;
        setListener(listener);
        setPendingCrewWorkStatusList();
    }

    public int getUserId() {
        return userId;
    }

    /**
     * Changing the user does not reload rows; setPendingCrewWorkStatusList has to be called
     * afterwards, followed by a notify call, for the list to follow.
     */
    public void setUserId(int userId) {
        this.userId = userId;
    }

    public HashMap<Integer, List<PendingCrewWorkStatus>> getPendingCrewWorkStatusList() {
        return pendingCrewWorkStatusList;
    }

    /**
     * Rebuilds both collections in place for the current userId, clearing the existing instances
     * rather than replacing them, and does not notify the RecyclerView itself. The first query
     * supplies the ids, the contains check drops repeats, and a second query for each id fetches
     * that order's statuses.
     */
    public void setPendingCrewWorkStatusList() {

        if (workOrderList == null) workOrderList = new ArrayList<>();
        workOrderList.clear();

        if (pendingCrewWorkStatusList == null) pendingCrewWorkStatusList = new HashMap<>();
        pendingCrewWorkStatusList.clear();

        for (PendingCrewWorkStatus work : DatabaseManager.getInstance(context).getReadManager().getPendingCrewWorkStatus(userId)) {

            if (!workOrderList.contains(work.getWorkOrderId())) {

                workOrderList.add(work.getWorkOrderId());
            }
        }
        // Sorting fixes the display order, e.g. ids read as 9 then 5 are shown as 5 then 9;
        // positions never depend on the HashMap's own key order.
        Collections.sort(workOrderList);

        for (int workOrderId : workOrderList) {

            pendingCrewWorkStatusList.put(workOrderId, DatabaseManager.getInstance(context).getReadManager().getPendingCrewWorkStatus(userId, workOrderId));
        }
    }

    public void setListener(RecyclerViewListener<AdapterPendingCrewWorkOrder.ViewHolder, PendingCrewWorkStatus> listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {

        // One header per work order plus all of its statuses, e.g. order 5 with two statuses and
        // order 9 with one gives 2 + 3 = 5 rows.
        int count = workOrderList.size();
        for (int key : pendingCrewWorkStatusList.keySet()) {

            count += pendingCrewWorkStatusList.get(key).size();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {

        // Walks the groups in sorted order, incrementing len for each header and then for each of
        // its statuses until len reaches position. With orders 5 and 9 above, position 0 is header
        // 5, positions 1 and 2 are its statuses j = 0 and 1, position 3 is header 9 and position 4
        // its only status.
        for (int i = 0, len = -1, size = workOrderList.size(); i < size; i++) {

            if (++len == position) return TYPE_WORK_ORDER;

            for (int j = 0, jSize = pendingCrewWorkStatusList.get(workOrderList.get(i)).size(); j < jSize; j++) {

                if (++len == position) {

                    // The line type comes from the status's index within its own work order and
                    // that order's size, not from the flat position, so each group draws its own
                    // timeline.
                    return TimelineView.getTimeLineViewType(j, pendingCrewWorkStatusList.get(workOrderList.get(i)).size());
                }
            }
        }

        // Positions past the end fall back to the header type.
        return TYPE_WORK_ORDER;
    }

    /**
     * Uses the same walk as getItemViewType. A header position returns the first status of its
     * work order, which supplies the work order number and problem description the header shows. A
     * position out of range yields a new empty PendingCrewWorkStatus instead of throwing.
     */
    public PendingCrewWorkStatus getItem(int position) {

        for (int i = 0, len = -1, size = workOrderList.size(); i < size; i++) {

            if (++len == position) return pendingCrewWorkStatusList.get(workOrderList.get(i)).get(0);

            for (int j = 0, jSize = pendingCrewWorkStatusList.get(workOrderList.get(i)).size(); j < jSize; j++) {

                if (++len == position) return pendingCrewWorkStatusList.get(workOrderList.get(i)).get(j);
            }
        }

        return new PendingCrewWorkStatus();
    }

    @NonNull
    @Override
    public AdapterPendingCrewWorkOrder.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // viewType is the value from getItemViewType and is handed to the holder, so the status
        // layout's timeline line is set up for that type.
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType == TYPE_WORK_ORDER ? R.layout.item_pending_work_order : R.layout.item_pending_work_order_status, parent, false);
        return new ViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Definir a tag
        holder.setTag(position);

        // Recuperar o item
        PendingCrewWorkStatus pendingCrewWorkStatus = getItem(position);

        if (getItemViewType(position) == TYPE_WORK_ORDER) {

            holder.workOrderNumber.setText(pendingCrewWorkStatus.getWorkOrderNumber());
            holder.problemDescription.setText(pendingCrewWorkStatus.getProblemDescription());
        } else {

            // The timestamp is read as epoch milliseconds and formatted with the shared
            // pending-work date format.
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(pendingCrewWorkStatus.getTimestamp());

            holder.dateTime.setText(Constants.PENDING_WORK_DATE_FORMAT.format(calendar.getTime()));
            holder.status.setText(pendingCrewWorkStatus.getWorkStatus());
            // Null or blank notes become an empty string and the note view is hidden. Visibility
            // is set in both branches because a recycled holder keeps the state of the row it
            // showed before.
            holder.note.setText(pendingCrewWorkStatus.getNotes() == null || pendingCrewWorkStatus.getNotes().trim().isEmpty() ? "" : pendingCrewWorkStatus.getNotes().trim());
            if (holder.note.getText().toString().trim().isEmpty()) holder.note.setVisibility(GONE);
            else holder.note.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull AdapterPendingCrewWorkOrder.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);

        // bottomMargin starts at -1, so the margin from the inflated layout is captured once per
        // holder; later attaches reuse it instead of reading back a margin this method has already
        // zeroed.
        ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        if (holder.bottomMargin == -1) {
            holder.bottomMargin = layoutParams.bottomMargin;
        }
        layoutParams.topMargin = holder.bottomMargin;
        layoutParams.bottomMargin = holder.bottomMargin;
        holder.itemView.setLayoutParams(layoutParams);

        // The tag is the position stored at bind time. With a single row both tests pass: this
        // block sets top to the base margin and bottom to 0, then the last-row block leaves top at
        // 0 and bottom at the base margin.
        if (holder.getTag() == 0) {
            // Define a margem superior
            layoutParams.topMargin = holder.bottomMargin;
            layoutParams.bottomMargin = 0;
            holder.itemView.setLayoutParams(layoutParams);
        }

        // The last row keeps the base margin below it; every row other than the first and last
        // ends with no top or bottom margin.
        if (holder.getTag() == getItemCount() - 1) {
            // Define a margem inferior
            layoutParams.topMargin = 0;
            layoutParams.bottomMargin = holder.bottomMargin;
            holder.itemView.setLayoutParams(layoutParams);
        } else if (holder.getTag() != 0) {
            layoutParams.topMargin = 0;
            layoutParams.bottomMargin = 0;
            holder.itemView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Serves both layouts; views absent from the inflated layout stay null, which is why the
     * timeline and the sync button are checked before use.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView workOrderNumber;
        private TextView problemDescription;
        private TextView sync;
        private TextView dateTime;
        private TextView status;
        private TextView note;
        private TimelineView timelineView;

        /**
         * -1 marks that the layout's base margin has not been captured yet.
         */
        private int bottomMargin = -1;

        public ViewHolder(@NonNull View itemView, int type) {
            super(itemView);
            workOrderNumber = itemView.findViewById(R.id.work_order_number);
            problemDescription = itemView.findViewById(R.id.problem_description);
            sync = itemView.findViewById(R.id.sync_pending_button);
            dateTime = itemView.findViewById(R.id.date_time);
            status = itemView.findViewById(R.id.status);
            note = itemView.findViewById(R.id.note);
            timelineView = itemView.findViewById(R.id.timeline);
            if (timelineView != null) {

                timelineView.initLine(type);
            }
            if (sync != null) {

                sync.setOnClickListener(this);
            }
        }

        private int getTag() {

            return (itemView.getTag() != null && itemView.getTag() instanceof Integer) ? (int) itemView.getTag() : -1;
        }

        private void setTag(int position) {

            itemView.setTag(position);
        }

        @Override
        public void onClick(View view) {

            int position = getTag();

            // Only the sync button of a header row reports a click; the item sent is the work
            // order's first status, as returned by getItem.
            if (view.getId() == R.id.sync_pending_button) {

                if (position >= 0 && listener != null) {

                    PendingCrewWorkStatus pendingCrewWorkStatus = getItem(position);

                    if (AdapterPendingCrewWorkOrder.this.getItemViewType(position) == TYPE_WORK_ORDER) {

                        listener.onItemClick(position, view, this, pendingCrewWorkStatus);
                    }
                }
            }
        }
    }
}
