/*
 * Shows a work order's status history as a timeline, newest entry first.
 * setWorkOrderStatusHistoryList copies the input into the adapter's own list, sorts it by the
 * parsed modified date and then reverses it. getItemViewType asks TimelineView for a type based on
 * the row's position and the row count, and each ViewHolder passes that type to its timeline line
 * when it is created. Binding reformats the date, looks up the status name in the database's
 * WORK_ORDER_STATUS parameters and stores the position as a tag. onViewAttachedToWindow reads that
 * tag to give only the first and last rows outer margins.
 */
package sge.aladdin.cmms.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import sge.aladdin.cmms.R;
import sge.aladdin.cmms.constants.Constants;
import sge.aladdin.cmms.database.entity.realm.WorkOrderStatusHistory;
import sge.aladdin.cmms.database.manager.DatabaseManager;
import sge.aladdin.timelineview.TimelineView;

public class AdapterWorkOrderHistory extends RecyclerView.Adapter<AdapterWorkOrderHistory.ViewHolder> {

    private Context                        context;
    private List<WorkOrderStatusHistory> workOrderHistoryList;

    public AdapterWorkOrderHistory(Context context) {
        init(context, null);
    }

    public AdapterWorkOrderHistory(Context context, List<WorkOrderStatusHistory> workOrderHistoryList) {
        init(context, workOrderHistoryList);
    }

    private void init(Context context, List<WorkOrderStatusHistory> workOrderHistoryList) {
        this.context = context;
        setWorkOrderStatusHistoryList(workOrderHistoryList);
    }

    public List<WorkOrderStatusHistory> getWorkOrderStatusHistoryList() {
        return workOrderHistoryList;
    }

    public void setWorkOrderStatusHistoryList(List<WorkOrderStatusHistory> workOrderHistoryList) {
        // The input is copied before the held list is cleared. When the caller passes back the
        // list from the getter, clear() would otherwise empty the source before addAll. A null
        // input gives an empty list. Like the other setter, this does not notify the RecyclerView.
        List<WorkOrderStatusHistory> items = workOrderHistoryList == null ? new ArrayList<WorkOrderStatusHistory>() : new ArrayList<>(workOrderHistoryList);
        if (this.workOrderHistoryList == null)
            this.workOrderHistoryList = new ArrayList<>();
        this.workOrderHistoryList.clear();
        this.workOrderHistoryList.addAll(items);

        // Uses a 12-hour pattern with an AM/PM marker. Locale.US makes the marker parse as English
        // text whatever the device locale is.
        final SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy hh:mm a", Locale.US);
        try {
            Collections.sort(this.workOrderHistoryList, new Comparator<WorkOrderStatusHistory>() {
                @Override
                public int compare(WorkOrderStatusHistory history, WorkOrderStatusHistory workRequestHistory) {
                    Long t1 = parseTime(dateFormat, history.getModifiedStatusDateString());
                    Long t2 = parseTime(dateFormat, workRequestHistory.getModifiedStatusDateString());
                    if (t1 != null && t2 != null)
                        return t1.compareTo(t2);
                    // When only one date parses, the parsed one counts as greater. So before the
                    // reverse, unparsed entries sort ahead of every parsed one.
                    if (t1 != null || t2 != null)
                        return t1 != null ? 1 : -1;
                    String s1 = history.getModifiedStatusDateString();
                    String s2 = workRequestHistory.getModifiedStatusDateString();
                    // Neither date parsed: null sorts lowest, then raw strings compare lexically.
                    // The final order after reversing is parsed dates from newest to oldest, then
                    // unparseable strings in reverse text order, then null dates last.
                    if (s1 == null || s2 == null)
                        return s1 == null ? (s2 == null ? 0 : -1) : 1;
                    return s1.compareTo(s2);
                }
            });
            // The sort is ascending, so reversing it puts the latest status first in the timeline.
            Collections.reverse(this.workOrderHistoryList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null for a null or unparseable value so the comparator can sort those entries apart
     * from real timestamps.
     */
    private static Long parseTime(SimpleDateFormat dateFormat, String value) {
        if (value == null)
            return null;
        try {
            return dateFormat.parse(value).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public int getItemCount() {
        return workOrderHistoryList == null ? 0 : workOrderHistoryList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return TimelineView.getTimeLineViewType(position, getItemCount());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_work_order_history, viewGroup, false);
        return new ViewHolder(itemView, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.setTag(position);
        WorkOrderStatusHistory item = workOrderHistoryList.get(position);
        try {
            // Converts between the two Constants formats. A null date shows as empty text, and a
            // date that fails to parse is shown unchanged.
            holder.dateTime.setText(item.getModifiedStatusDateString() == null ? "" : Constants.WORK_ORDER_HISTORY_TO_DATE_FORMAT.format(Constants.WORK_ORDER_HISTORY_FROM_DATE_FORMAT.parse(item.getModifiedStatusDateString())));
        } catch (ParseException e) {
            e.printStackTrace();
            holder.dateTime.setText(item.getModifiedStatusDateString() == null ? "" : item.getModifiedStatusDateString());
        }
        // Resolves the status id to its display name through the database read manager's parameter
        // lookup.
        holder.message.setText(DatabaseManager.getInstance(context).getReadManager().getParameter("WORK_ORDER_STATUS", item.getStatusId()).getName());
        // A note equal to the text "null" in any letter case is treated as no note.
        holder.note.setText(item.getNotes() == null || item.getNotes().equalsIgnoreCase("null") ? "" : item.getNotes());
        // A note that is empty or only whitespace collapses its view, so it takes no space in the
        // row.
        if (holder.note.getText().toString().trim().isEmpty())
            holder.note.setVisibility(View.GONE);
        else
            holder.note.setVisibility(View.VISIBLE);
    }

    @Override
    public void onViewAttachedToWindow(ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        // Captures the layout's original bottom margin on this holder's first attach only. Later
        // attaches see parameters this method has already changed.
        if (holder.bottomMargin == -1)
            holder.bottomMargin = layoutParams.bottomMargin;
        layoutParams.topMargin = holder.bottomMargin;
        layoutParams.bottomMargin = holder.bottomMargin;
        holder.itemView.setLayoutParams(layoutParams);

        // Rows are told apart by the position tag from onBindViewHolder. With one item, position 0
        // is also the last position, so the last-row branch below runs after this one and the row
        // ends with top 0 and the original bottom margin.
        if (holder.getTag() == 0) {
            layoutParams.topMargin = holder.bottomMargin;
            layoutParams.bottomMargin = 0;
            holder.itemView.setLayoutParams(layoutParams);
        }

        // In the end the first row keeps the original top margin, the last row keeps the original
        // bottom margin, and every other row gets zero top and bottom margins.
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
         * -1 means the original margin has not been captured yet.
         */
        private int bottomMargin = -1;

        public ViewHolder(View itemView, int viewType) {
            super(itemView);
            dateTime = itemView.findViewById(R.id.date_time);
            message = itemView.findViewById(R.id.message);
            note = itemView.findViewById(R.id.note);
            timelineView = itemView.findViewById(R.id.timeline);
            // The line style is fixed once per holder, from the view type given at creation.
            timelineView.initLine(viewType);
        }

        /**
         * Reads the position from the first of the three tagged views that holds an Integer, or -1
         * if none does.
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

        /**
         * Writes the same position onto all three views that getTag checks.
         */
        private void setTag(int tag) {
            dateTime.setTag(tag);
            message.setTag(tag);
            timelineView.setTag(tag);
        }
    }
}
