/*
 * Shows a work request's history entries as a timeline, newest first.
 * setWorkRequestHistoryList-style setter setWorkOrderStatusHistoryList copies entries into the
 * adapter's own list, sorts them by parsed date and reverses the result. Timeline view types come
 * from TimelineView based on position and row count. Binding shows the raw date, message and note
 * text and stores the position as a tag, which onViewAttachedToWindow uses to give only the first
 * and last rows outer margins.
 */
package sge.aladdin.cmms.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import sge.aladdin.cmms.R;
import sge.aladdin.cmms.database.entity.realm.WorkHistory;
import sge.aladdin.cmms.utils.Validator;
import sge.aladdin.timelineview.TimelineView;

public class AdapterWorkRequestHistory extends RecyclerView.Adapter<AdapterWorkRequestHistory.ViewHolder> {

    private Context           context;
    private List<WorkHistory> workOrderHistoryList;

    public AdapterWorkRequestHistory(Context context) {
        init(context, null);
    }

    public AdapterWorkRequestHistory(Context context, List<WorkHistory> workOrderHistoryList) {
        init(context, workOrderHistoryList);
    }

    private void init(Context context, List<WorkHistory> workOrderHistoryList) {
        this.context = context;
        setWorkOrderStatusHistoryList(workOrderHistoryList);
    }

    public List<WorkHistory> getWorkOrderStatusHistoryList() {
        return workOrderHistoryList;
    }

    public void setWorkOrderStatusHistoryList(List<WorkHistory> workOrderHistoryList) {
        // The held list is created once and then reused. A null input on the first call leaves it
        // empty.
        if (this.workOrderHistoryList == null)
            this.workOrderHistoryList = new ArrayList<>();
        // Passing back the adapter's own list returns early. Clearing it would otherwise empty the
        // source before addAll, and the list is left unsorted again.
        if (workOrderHistoryList == this.workOrderHistoryList)
            return;
        // Entries are copied into the held list, so later changes to the caller's list do not
        // affect it. Nothing is notified here.
        this.workOrderHistoryList.clear();
        if (workOrderHistoryList != null)
            this.workOrderHistoryList.addAll(workOrderHistoryList);

        final SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy hh:mm a", Locale.US);
        try {
            Collections.sort(this.workOrderHistoryList, new Comparator<WorkHistory>() {
                @Override
                public int compare(WorkHistory workOrderHistory, WorkHistory workOrderRequestHistory) {
                    // Both dates are parsed to milliseconds and compared as decimal strings. If
                    // either parse fails, including a null date, both entries fall back to their
                    // raw date text, with null treated as "".
                    String s1, s2;
                    Date date1, date2;
                    try {
                        Calendar calendar = Calendar.getInstance();
                        date1 = dateFormat.parse(workOrderHistory.getWorkHistoryDate());
                        calendar.setTime(date1);
                        s1 = Long.toString(calendar.getTimeInMillis());
                        calendar = Calendar.getInstance();
                        date2 = dateFormat.parse(workOrderRequestHistory.getWorkHistoryDate());
                        calendar.setTime(date2);
                        s2 = Long.toString(calendar.getTimeInMillis());
                    } catch (Exception e) {
                        e.printStackTrace();
                        s1 = workOrderHistory.getWorkHistoryDate() == null ? "" : workOrderHistory.getWorkHistoryDate();
                        s2 = workOrderRequestHistory.getWorkHistoryDate() == null ? "" : workOrderRequestHistory.getWorkHistoryDate();
                    }
                    return s1.compareTo(s2);
                }
            });
            // The sort is ascending, so reversing it shows the latest entry first. A failure
            // during sorting is printed, and the copied entries are kept.
            Collections.reverse(this.workOrderHistoryList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return workOrderHistoryList == null ? 0 : workOrderHistoryList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type comes from the row's position and the total count, so holders are only reused
        // for rows with the same timeline line type.
        return TimelineView.getTimeLineViewType(position, getItemCount());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_work_request_history, viewGroup, false);
        return new ViewHolder(itemView, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.setTag(position);
        WorkHistory item = workOrderHistoryList.get(position);
        // The date is shown exactly as stored, and null becomes empty text.
        holder.dateTime.setText(item.getWorkHistoryDate() == null ? "" : item.getWorkHistoryDate());
        holder.message.setText(Validator.isNullEmpty(item.getMessage()) ? "" : item.getMessage());
        // A note equal to "null" in any letter case is treated as absent. An empty or
        // whitespace-only note hides its view.
        holder.note.setText(item.getNote() == null || item.getNote().equalsIgnoreCase("null") ? "" : item.getNote());
        if (holder.note.getText().toString().trim().isEmpty())
            holder.note.setVisibility(View.GONE);
        else
            holder.note.setVisibility(View.VISIBLE);
    }

    @Override
    public void onViewAttachedToWindow(ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        // The layout's original bottom margin is captured on the first attach only, before this
        // method overwrites the parameters.
        if (holder.bottomMargin == -1)
            holder.bottomMargin = layoutParams.bottomMargin;
        layoutParams.topMargin = holder.bottomMargin;
        layoutParams.bottomMargin = holder.bottomMargin;
        holder.itemView.setLayoutParams(layoutParams);

        // Uses the position tag set in onBindViewHolder. In a one-row list the last-row branch
        // below also matches and wins, leaving top 0 and the original bottom margin.
        if (holder.getTag() == 0) {
            layoutParams.topMargin = holder.bottomMargin;
            layoutParams.bottomMargin = 0;
            holder.itemView.setLayoutParams(layoutParams);
        }

        // The first row ends up with the original top margin and the last row with the original
        // bottom margin. All other rows end with zero margins.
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

        private TextView     dateTime;
        private TextView     message;
        private TextView     note;
        private TimelineView timelineView;

        /**
         * -1 marks that the original margin has not been captured yet.
         */
        private int bottomMargin = -1;

        public ViewHolder(View itemView, int viewType) {
            super(itemView);
            dateTime = itemView.findViewById(R.id.date_time);
            message = itemView.findViewById(R.id.message);
            note = itemView.findViewById(R.id.note);
            timelineView = itemView.findViewById(R.id.timeline);
            timelineView.initLine(viewType);
        }

        /**
         * Returns the position from the first of the three views carrying an Integer tag, or -1
         * before any bind.
         */
        private int getTag() {
            if (dateTime.getTag() != null && dateTime.getTag() instanceof Integer)
                return (int) dateTime.getTag();
            if (message.getTag() != null && message.getTag() instanceof Integer)
                return (int) message.getTag();
            if (timelineView.getTag() != null && timelineView.getTag() instanceof Integer)
                return (int) timelineView.getTag();
            return -1;
        }

        private void setTag(int tag) {
            dateTime.setTag(tag);
            message.setTag(tag);
            timelineView.setTag(tag);
        }
    }
}
