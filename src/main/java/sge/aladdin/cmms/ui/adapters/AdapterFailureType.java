/*
 * Lists FailureType records with a 1-based row number and the failure type text, and filters them
 * by search text. It keeps the list shown and an unfiltered original, which start as the same
 * object. setFilter scans the original and builds a new list of matches. updateList installs that
 * list and notifies the RecyclerView, so later counts, binds and clicks use the filtered rows. It
 * reuses the item_parameter row layout, with its code and name views holding the number and the
 * failure type.
 */
package sge.aladdin.cmms.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import sge.aladdin.cmms.R;
import sge.aladdin.cmms.database.entity.realm.FailureType;
import sge.aladdin.cmms.ui.interfaces.RecyclerViewListener;

public class AdapterFailureType extends RecyclerView.Adapter<AdapterFailureType.ViewHolder> {
    private Context context;
    /**
     * failureTypeList is shown and clicked; failureTypeListOriginal is the full set that setFilter
     * searches and restores.
     */
    private List<FailureType> failureTypeList, failureTypeListOriginal;
    private RecyclerViewListener<ViewHolder, FailureType> recyclerViewListener;

    /**
     * With no lists, getItemCount returns 0. setFilter needs an original list set first, since it
     * iterates it.
     */
    public AdapterFailureType(Context context) {
        init(context, null, null);
    }

    public AdapterFailureType(Context context, List<FailureType> failureTypeList) {
        init(context, failureTypeList, null);
    }

    public AdapterFailureType(Context context, List<FailureType> failureTypeList, RecyclerViewListener<ViewHolder, FailureType> recyclerViewListener) {
        init(context, failureTypeList, recyclerViewListener);
    }

    private void init(Context context, List<FailureType> failureTypeList, RecyclerViewListener<ViewHolder, FailureType> recyclerViewListener) {
        this.context = context;
        // Both fields point to the same list at first. Filtering reassigns only failureTypeList,
        // so the original is kept whole.
        setFailureTypeList(failureTypeList);
        setFailureTypeListOriginal(failureTypeList);
        setRecyclerViewListener(recyclerViewListener);
    }

    public List<FailureType> getFailureTypeList() {
        return failureTypeList;
    }

    public List<FailureType> getFailureTypeListOriginal() {
        return failureTypeListOriginal;
    }

    /**
     * Sets the list shown without notifying; updateList is the method that redraws.
     */
    public void setFailureTypeList(List<FailureType> failureTypeList) {
        this.failureTypeList = failureTypeList;
    }

    public void setFailureTypeListOriginal(List<FailureType> failureTypeListOriginal) {
        this.failureTypeListOriginal = failureTypeListOriginal;
    }

    public void setRecyclerViewListener(RecyclerViewListener<ViewHolder, FailureType> recyclerViewListener) {
        this.recyclerViewListener = recyclerViewListener;
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return (failureTypeList == null) ? 0 : failureTypeList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates from the adapter's stored context and leaves attaching to RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_parameter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.setTag(position);
        // The number is the position in the list shown plus one, so filtered rows are renumbered
        // from 1. Locale.US keeps ASCII digits.
        holder.failureTypeCode.setText(String.format(Locale.US, "%d", position + 1));
        holder.failureTypeName.setText(failureTypeList.get(position).getFailureType());
    }


    /**
     * Empty text restores the full list. Otherwise it keeps records whose failure type, lowercased
     * and trimmed, contains the lowercased and trimmed text. For example, "LEAK" matches "Oil
     * leak". Text of only spaces is not empty but trims to "", so every record matches and is
     * copied into a new list.
     */
    public void setFilter(String text) {
        if (text.isEmpty()) {
            updateList(getFailureTypeListOriginal());
        } else {
            List<FailureType> filteredList = new ArrayList<>();
            for (FailureType item : getFailureTypeListOriginal()) {
                // Only the failure type text is searched.
                if (item.getFailureType().toLowerCase().trim().contains(text.toLowerCase().trim())) {
                    filteredList.add(item);
                }
            }
            // An empty result is installed as well, which leaves the list with no rows.
            updateList(filteredList);
        }
    }

    /**
     * notifyDataSetChanged redraws every row, because a filter can change the count and any row.
     */
    public void updateList(List<FailureType> filteredList) {
        this.failureTypeList = filteredList;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView failureTypeCode, failureTypeName;

        public ViewHolder(View itemView) {
            super(itemView);
            this.failureTypeCode = itemView.findViewById(R.id.parameter_code);
            this.failureTypeName = itemView.findViewById(R.id.parameter_name);
            // The whole row responds to taps.
            itemView.setOnClickListener(this);
        }

        /**
         * -1 marks a holder whose row has no Integer tag yet.
         */
        private int getTag() {
            if (itemView.getTag() != null && itemView.getTag() instanceof Integer) {
                return (int) itemView.getTag();
            } else {
                return -1;
            }
        }

        private void setTag(int position) {
            itemView.setTag(position);
        }

        @Override
        public void onClick(View v) {
            int tag = getTag();
            // The tag indexes failureTypeList, the list shown, so the listener gets the record
            // that is on screen.
            if (tag > -1 && recyclerViewListener != null) {
                recyclerViewListener.onItemClick(tag, v, this, failureTypeList.get(tag));
            }
        }
    }
}
