/*
 * Renders work-order time history as a vertical timeline in which each row shows the crew, the
 * start time and the end time. getItemViewType derives each row's timeline style from its place in
 * the list, and the holder applies that style once, when it is created. The adapter owns its list
 * and copies incoming entries into it. Binding tags three child views with the row position, and
 * onViewAttachedToWindow reads that tag back to set the row's margins, so only the first and last
 * rows keep outer spacing. Times are parsed with one date format and shown in another, and the raw
 * string is shown when parsing fails.
 */
package sge.aladdin.cmms.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import sge.aladdin.cmms.R;
import sge.aladdin.cmms.constants.Constants;
import sge.aladdin.cmms.database.entity.realm.travel_history.WorkOrderTimeHistoryList;
import sge.aladdin.timelineview.TimelineView;

public class AdapterTravelWorkOrderHistory extends RecyclerView.Adapter<AdapterTravelWorkOrderHistory.ViewHolder> {

    private List<WorkOrderTimeHistoryList> workOrderHistoryList;
    private Context context;

    public AdapterTravelWorkOrderHistory(Context context) {
        init(context, null);
    }

    public AdapterTravelWorkOrderHistory(Context context, List<WorkOrderTimeHistoryList> workOrderHistoryList) {
        init(context, workOrderHistoryList);
    }

    private void init(Context context, List<WorkOrderTimeHistoryList> workOrderHistoryList){
        this.context = context;
        setWorkOrderStatusHistoryList(workOrderHistoryList);
    }

    public List<WorkOrderTimeHistoryList> getWorkOrderStatusHistoryList() {
        return workOrderHistoryList;
    }

    /**
     * Copies into a list owned by the adapter, creating it on the first call. Passing that same
     * list back returns early, because clear() would empty it before addAll could read it. A null
     * argument leaves the list empty. Nothing is notified here.
     */
    public void setWorkOrderStatusHistoryList(List<WorkOrderTimeHistoryList> workOrderHistoryList) {
        if (this.workOrderHistoryList == null) {
            this.workOrderHistoryList = new ArrayList<>();
        }
        if (workOrderHistoryList == this.workOrderHistoryList) {
            return;
        }
        this.workOrderHistoryList.clear();
        if (workOrderHistoryList != null) {
            this.workOrderHistoryList.addAll(workOrderHistoryList);
        }
    }

    @Override
    public int getItemCount() {
        return workOrderHistoryList == null ? 0 : workOrderHistoryList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type depends on both position and count, so the first, middle and last rows get
        // different types. RecyclerView only reuses a holder for rows of the same type, which
        // keeps the line style set in the constructor correct.
        return TimelineView.getTimeLineViewType(position, getItemCount());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the parent's context rather than the stored one.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_work_order_history, parent, false);
        return new ViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The tag must be set during bind because onViewAttachedToWindow relies on it to choose
        // the margins.
        holder.setTag(position);
        WorkOrderTimeHistoryList item = workOrderHistoryList.get(position);
        // The dateTime view shows the crew label and personnel, not a date.
        holder.dateTime.setText(context.getString(R.string.crew_coln) + " " + item.getPersonnel());
        try {
            // A null start time leaves only the label. Otherwise the string is parsed with
            // TRAVEL_DATE_TIME_FORMAT and reformatted with WORK_ORDER_HISTORY_TO_DATE_FORMAT.
            holder.message.setText(context.getString(R.string.start_time_coln) + " " + (item.getStartTime() == null ? "" : Constants.WORK_ORDER_HISTORY_TO_DATE_FORMAT.format(Constants.TRAVEL_DATE_TIME_FORMAT.parse(item.getStartTime()))));
        } catch (ParseException e) {
            e.printStackTrace();
            // If the text does not match the input format, the unformatted start time is shown
            // instead.
            holder.message.setText(context.getString(R.string.start_time_coln) + " " + (item.getStartTime() == null ? "" : item.getStartTime()));
        }
        try {
            // Same handling as the start time: a null value gives an empty value after the label,
            // and a valid string is reformatted.
            holder.note.setText(context.getString(R.string.end_time_coln) + " " + (item.getEndTime() == null ? "" : Constants.WORK_ORDER_HISTORY_TO_DATE_FORMAT.format(Constants.TRAVEL_DATE_TIME_FORMAT.parse(item.getEndTime()))));
        } catch (ParseException e) {
            e.printStackTrace();
            holder.note.setText(context.getString(R.string.end_time_coln) + " " + (item.getEndTime() == null ? "" : item.getEndTime()));
        }
    }

    @Override
    public void onViewAttachedToWindow(ViewHolder holder) {
        super.onViewAttachedToWindow(holder);

        // The cast holds because RecyclerView gives its children RecyclerView.LayoutParams.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();

        // Remember the layout's original margin the first time the holder is attached
        if (holder.bottomMargin == -1) {
            holder.bottomMargin = layoutParams.bottomMargin;
        }
        // Both margins are first reset to the remembered value, so settings left from the holder's
        // previous row don't carry over.
        layoutParams.topMargin = holder.bottomMargin;
        layoutParams.bottomMargin = holder.bottomMargin;
        holder.itemView.setLayoutParams(layoutParams);

        // With a remembered margin of 16, row 0 gets top 16 and bottom 0, the last row gets top 0
        // and bottom 16, and other rows get 0 and 0. In a one-row list both branches run, so that
        // row ends with top 0 and bottom 16.
        if (holder.getTag() == 0) {
            layoutParams.topMargin = holder.bottomMargin;
            layoutParams.bottomMargin = 0;
            holder.itemView.setLayoutParams(layoutParams);
        }
        // The last row keeps only its bottom margin. Any other row but the first ends with both
        // margins at zero.
        if (holder.getTag() == getItemCount() - 1) {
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

        /**
         * -1 marks that the layout's own margin has not been read yet. Because the field lives on
         * the holder, it is captured once and reused each time the holder is recycled.
         */
        private int bottomMargin = -1;

        private TextView dateTime;
        private TextView message;
        private TextView note;
        private TimelineView timelineView;

        public ViewHolder(View itemView, int viewType) {
            super(itemView);
            dateTime = (TextView) itemView.findViewById(R.id.date_time);
            message = (TextView) itemView.findViewById(R.id.message);
            note = (TextView) itemView.findViewById(R.id.note);
            timelineView = (TimelineView) itemView.findViewById(R.id.timeline);
            timelineView.initLine(viewType);
        }

        /**
         * Returns the first Integer tag found on the three views, or -1 if none has one.
         */
        private int getTag() {
            int pos = -1;
            if (dateTime.getTag() != null && (dateTime.getTag() instanceof Integer)) {
                pos = (Integer) dateTime.getTag();
            } else if (message.getTag() != null && (message.getTag() instanceof Integer)) {
                pos = (Integer) message.getTag();
            } else if (timelineView.getTag() != null && (timelineView.getTag() instanceof Integer)) {
                pos = (Integer) timelineView.getTag();
            }
            return pos;
        }

        /**
         * Writes the same position to all three views so that getTag finds it on whichever one it
         * checks first.
         */
        private void setTag(int pos) {
            dateTime.setTag(pos);
            message.setTag(pos);
            timelineView.setTag(pos);
        }

    }

}
