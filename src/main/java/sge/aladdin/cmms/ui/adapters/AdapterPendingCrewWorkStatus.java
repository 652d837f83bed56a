/*
 * Shows a list of pending status entries as a vertical timeline, each row with its date and time,
 * status and an optional note. getItemViewType passes the position and item count to TimelineView,
 * and each new holder uses that type to set up its line before onBindViewHolder fills the texts.
 * The row position is stored as a tag on the holder's date, status and timeline views.
 * onViewAttachedToWindow reads it back to give only the first and last rows their outer margins.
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

import java.util.Calendar;
import java.util.List;

import sge.aladdin.cmms.R;
import sge.aladdin.cmms.constants.Constants;
import sge.aladdin.cmms.database.entity.realm.PendingCrewWorkStatus;
import sge.aladdin.timelineview.TimelineView;

public class AdapterPendingCrewWorkStatus extends RecyclerView.Adapter<AdapterPendingCrewWorkStatus.ViewHolder> {

    private Context context;
    /**
     * Rows in display order; null counts as zero rows. The setter only swaps the reference, so
     * callers must notify the RecyclerView themselves.
     */
    private List<PendingCrewWorkStatus> pendingCrewWorkStatusList;

    public AdapterPendingCrewWorkStatus(Context context) {

        init(context, null);
    }

    public AdapterPendingCrewWorkStatus(Context context, List<PendingCrewWorkStatus> pendingCrewWorkStatusList) {

        init(context, pendingCrewWorkStatusList);
    }

    private void init(Context context, List<PendingCrewWorkStatus> pendingCrewWorkStatusList) {

        this.context = context;
        setPendingCrewWorkStatusList(pendingCrewWorkStatusList);
    }

    public List<PendingCrewWorkStatus> getPendingCrewWorkStatusList() {
        return pendingCrewWorkStatusList;
    }

    public void setPendingCrewWorkStatusList(List<PendingCrewWorkStatus> pendingCrewWorkStatusList) {
        this.pendingCrewWorkStatusList = pendingCrewWorkStatusList;
    }

    @Override
    public int getItemCount() {

        return pendingCrewWorkStatusList == null ? 0 : pendingCrewWorkStatusList.size();
    }

    @Override
    public int getItemViewType(int position) {

        // A row's type depends on the total count as well as its position, so changing the list
        // size can change the type of rows already shown.
        return TimelineView.getTimeLineViewType(position, getItemCount());
    }

    @NonNull
    @Override
    public AdapterPendingCrewWorkStatus.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Every view type inflates the same layout; the type only reaches the holder, where it
        // sets up the timeline line.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pending_work_order_status, parent, false);
        return new ViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Definir a tag
        holder.setTag(position);

        // Recuperar o item
        PendingCrewWorkStatus pendingCrewWorkStatus = pendingCrewWorkStatusList.get(position);

        // The timestamp is read as epoch milliseconds and formatted with the shared pending-work
        // date format.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(pendingCrewWorkStatus.getTimestamp());

        holder.dateTime.setText(Constants.PENDING_WORK_DATE_FORMAT.format(calendar.getTime()));
        holder.status.setText(pendingCrewWorkStatus.getWorkStatus());
        // Null or blank notes become empty and the note view is hidden; both branches set
        // visibility because a recycled holder keeps the previous row's state.
        holder.note.setText(pendingCrewWorkStatus.getNotes() == null || pendingCrewWorkStatus.getNotes().trim().isEmpty() ? "" : pendingCrewWorkStatus.getNotes().trim());
        if (holder.note.getText().toString().trim().isEmpty()) holder.note.setVisibility(GONE);
        else holder.note.setVisibility(VISIBLE);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull ViewHolder holder) {
        super.onViewAttachedToWindow(holder);

        ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        // The layout's original bottom margin is captured on the first attach only, so it outlives
        // this method zeroing the margins of middle rows.
        if (holder.bottomMargin == -1) {
            holder.bottomMargin = layoutParams.bottomMargin;
        }
        layoutParams.topMargin = holder.bottomMargin;
        layoutParams.bottomMargin = holder.bottomMargin;
        holder.itemView.setLayoutParams(layoutParams);

        // In a single-row list this block and the last-row block both apply, leaving top at 0 and
        // the base margin at the bottom.
        if (holder.getTag() == 0) {
            // Define a margem superior
            layoutParams.topMargin = holder.bottomMargin;
            layoutParams.bottomMargin = 0;
            holder.itemView.setLayoutParams(layoutParams);
        }

        // The last row keeps the base margin below it; every other row except the first ends with
        // no top or bottom margin.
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

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView dateTime;
        private TextView status;
        private TextView note;
        private TimelineView timelineView;

        private int bottomMargin = -1;

        public ViewHolder(@NonNull View itemView, int type) {
            super(itemView);
            dateTime = itemView.findViewById(R.id.date_time);
            status = itemView.findViewById(R.id.status);
            note = itemView.findViewById(R.id.note);
            timelineView = itemView.findViewById(R.id.timeline);
            // There is no null check here, so the status layout has to contain the timeline view.
            timelineView.initLine(type);
        }

        private int getTag() {

            // Reads the first Integer tag found on the date, status and timeline views, in that
            // order; setTag writes the same position to all three, and -1 means none has been
            // bound.
            return (dateTime.getTag() != null && dateTime.getTag() instanceof Integer) ? (int) dateTime.getTag() : (status.getTag() != null && status.getTag() instanceof Integer) ? (int) status.getTag() : (timelineView.getTag() != null && timelineView.getTag() instanceof Integer) ? (int) timelineView.getTag() : -1;
        }

        private void setTag(int position) {

            dateTime.setTag(position);
            status.setTag(position);
            timelineView.setTag(position);
        }
    }
}
