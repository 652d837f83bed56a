/*
 * Lists work request types with a running number and a name, and filters them by text. Two lists
 * are held: the original list, which is the filter's source, and the displayed list, which drives
 * the row count, binding and clicks. Both start as the same reference. setFilter builds a new list
 * of matches from the original, and updateList swaps it in and refreshes every row. Each row's
 * position is stored as its tag at bind time, and clicks pass the item at that position in the
 * displayed list to the listener.
 */
package sge.aladdin.cmms.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import sge.aladdin.cmms.R;
import sge.aladdin.cmms.database.entity.realm.WorkRequestType;
import sge.aladdin.cmms.ui.interfaces.RecyclerViewListener;

public class AdapterWorkRequestType extends RecyclerView.Adapter<AdapterWorkRequestType.ViewHolder> {

    private Context                                         context;
    private List<WorkRequestType>                           workRequestTypeList;
    /**
     * The source list for setFilter. Filtering only builds new lists, so this list is never
     * changed by the adapter.
     */
    private List<WorkRequestType>                           workRequestTypeListOriginal;
    private RecyclerViewListener<ViewHolder, WorkRequestType> recyclerViewListener;

    public AdapterWorkRequestType(Context context) {
        init(context, null, null);
    }

    public AdapterWorkRequestType(Context context, List<WorkRequestType> workRequestTypeList) {
        init(context, workRequestTypeList, null);
    }

    public AdapterWorkRequestType(Context context, List<WorkRequestType> workRequestTypeList, RecyclerViewListener<ViewHolder, WorkRequestType> recyclerViewListener) {
        init(context, workRequestTypeList, recyclerViewListener);
    }

    private void init(Context context, List<WorkRequestType> workRequestTypeList, RecyclerViewListener<ViewHolder, WorkRequestType> recyclerViewListener) {
        this.context = context;
        // Displayed and original lists start as the same reference, so an empty query later
        // restores exactly this list.
        setWorkRequestTypeList(workRequestTypeList);
        setWorkRequestTypeListOriginal(workRequestTypeList);
        setRecyclerViewListener(recyclerViewListener);
    }

    public List<WorkRequestType> getWorkRequestTypeListOriginal() {
        return workRequestTypeListOriginal;
    }

    public void setWorkRequestTypeListOriginal(List<WorkRequestType> workRequestTypeListOriginal) {
        this.workRequestTypeListOriginal = workRequestTypeListOriginal;
    }

    public List<WorkRequestType> getWorkRequestTypeList() {
        return workRequestTypeList;
    }

    /**
     * Replaces the displayed list without notifying the RecyclerView, unlike updateList.
     */
    public void setWorkRequestTypeList(List<WorkRequestType> workRequestTypeList) {
        this.workRequestTypeList = workRequestTypeList;
    }

    public void setRecyclerViewListener(RecyclerViewListener<ViewHolder, WorkRequestType> recyclerViewListener) {
        this.recyclerViewListener = recyclerViewListener;
    }

    @Override
    public int getItemCount() {
        return workRequestTypeList == null ? 0 : workRequestTypeList.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Inflates with the adapter's stored context rather than the parent's.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_parameter, viewGroup, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterWorkRequestType.ViewHolder holder, int position) {
        holder.setTag(position);
        // The number is the row's position plus one, not a stored code, so filtered results are
        // renumbered. A match that is fifth in the original list but first after filtering shows
        // "1".
        holder.workRequestTypeCode.setText(String.format(Locale.US, "%d", position + 1));
        holder.workRequestTypeName.setText(workRequestTypeList.get(position).getWorkRequestType());
    }

    /**
     * The query must be non-null. An empty query shows the original list again. A non-empty query
     * needs a non-null original list whose names are non-null.
     */
    public void setFilter(String query) {
        if (query.isEmpty())
            updateList(getWorkRequestTypeListOriginal());
        else {
            List<WorkRequestType> temp = new ArrayList<>();
            for (WorkRequestType workRequestType : getWorkRequestTypeListOriginal())
                if (workRequestType.getWorkRequestType().toLowerCase().trim().contains(query.toLowerCase().trim()))
                    temp.add(workRequestType);
            updateList(temp);
        }
    }

    /**
     * Swaps the displayed reference and redraws every row. Click lookups use this list from then
     * on.
     */
    public void updateList(List<WorkRequestType> workRequestTypes) {
        this.workRequestTypeList = workRequestTypes;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView workRequestTypeCode;
        private TextView workRequestTypeName;

        public ViewHolder(View itemView) {
            super(itemView);
            workRequestTypeCode = itemView.findViewById(R.id.parameter_code);
            workRequestTypeName = itemView.findViewById(R.id.parameter_name);
            itemView.setOnClickListener(this);
        }

        /**
         * Returns -1 until the row has been bound and tagged with an Integer position.
         */
        private int getTag() {
            if (itemView.getTag() != null && itemView.getTag() instanceof Integer)
                return (int) itemView.getTag();
            return -1;
        }

        private void setTag(int tag) {
            itemView.setTag(tag);
        }

        @Override
        public void onClick(View view) {
            // Ignores clicks on untagged rows or when no listener is set. Otherwise the item is
            // taken from the displayed list, so after a filter it matches what the row shows.
            int tag = getTag();
            if (tag > -1 && recyclerViewListener != null)
                recyclerViewListener.onItemClick(tag, view, this, workRequestTypeList.get(tag));
        }
    }
}
