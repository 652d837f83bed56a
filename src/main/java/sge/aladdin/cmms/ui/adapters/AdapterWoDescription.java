/*
 * Displays BinRespWoDesc descriptions as numbered rows and supports filtering them by text. Two
 * references are kept: list is what the rows show, and listOriginal is the full set that filtering
 * searches, and init points both at the same list. setFilter builds a new list of matches from the
 * original and swaps it in through updateList, which redraws everything. A click passes its
 * position and the entry from the shown list to an optional listener.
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
import sge.aladdin.cmms.database.entity.realm.BinRespWoDesc;
import sge.aladdin.cmms.ui.interfaces.RecyclerViewListener;

public class AdapterWoDescription extends RecyclerView.Adapter<AdapterWoDescription.ViewHolder> {

    private List<BinRespWoDesc> list;
    private List<BinRespWoDesc> listOriginal;
    private Context context;
    private RecyclerViewListener<ViewHolder, BinRespWoDesc> recyclerViewListener;

    public AdapterWoDescription(Context context) {
        init(context, null, null);
    }

    public AdapterWoDescription(Context context, List<BinRespWoDesc> rows) {
        init(context, rows, null);
    }

    public AdapterWoDescription(Context context, List<BinRespWoDesc> rows,
                                RecyclerViewListener<ViewHolder, BinRespWoDesc> recyclerViewListener) {
        init(context, rows, recyclerViewListener);
    }

    /**
     * Both fields start as the same list object. Filtering never changes that object; it only
     * makes list refer to a different one.
     */
    private void init(Context context, List<BinRespWoDesc> rows, RecyclerViewListener<ViewHolder, BinRespWoDesc> recyclerViewListener) {
        this.context = context;
        setParameterList(rows);
        setParameterListOriginal(rows);
        setRecyclerViewListener(recyclerViewListener);
    }

    public List<BinRespWoDesc> getParameterListOriginal() {
        return listOriginal;
    }

    public void setParameterListOriginal(List<BinRespWoDesc> listOriginal) {
        this.listOriginal = listOriginal;
    }

    public List<BinRespWoDesc> getParameterList() {
        return list;
    }

    /**
     * Unlike updateList, this does not notify the adapter.
     */
    public void setParameterList(List<BinRespWoDesc> list) {
        this.list = list;
    }

    public void setRecyclerViewListener(RecyclerViewListener<ViewHolder, BinRespWoDesc> recyclerViewListener) {
        this.recyclerViewListener = recyclerViewListener;
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_parameter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.setTag(position);
        // Numbers come from the visible position, so after filtering the matches are numbered from
        // 1 again rather than by their original index. Locale.US keeps the digits ASCII.
        holder.parameterCode.setText(String.format(Locale.US, "%d", position + 1));
        holder.parameterName.setText(list.get(position).getDescription());
    }

    /**
     * constraint must not be null, since isEmpty is called on it. An empty constraint restores the
     * original list. A constraint of only spaces trims to "", which every description contains, so
     * every row matches again, but as a new list.
     */
    public void setFilter(String constraint) {
        if (constraint.isEmpty()) {
            updateList(getParameterListOriginal());
        } else {
            List<BinRespWoDesc> filteredList = new ArrayList<>();
            for (BinRespWoDesc description : getParameterListOriginal()) {
                // The match is case-insensitive and trimmed on both sides, using the default
                // locale. "  Pump" matches "Main pump failure".
                if (description.getDescription().toLowerCase().trim().contains(constraint.toLowerCase().trim()))
                    filteredList.add(description);
            }
            updateList(filteredList);
        }
    }

    /**
     * Replaces the shown list and redraws every row, since it does not know which rows changed.
     */
    public void updateList(List<BinRespWoDesc> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView parameterCode;
        private TextView parameterName;

        public ViewHolder(View itemView) {
            super(itemView);
            parameterCode = (TextView) itemView.findViewById(R.id.parameter_code);
            parameterName = (TextView) itemView.findViewById(R.id.parameter_name);
            itemView.setOnClickListener(this);
        }

        private int getTag() {
            int pos = -1;
            if (itemView.getTag() != null && (itemView.getTag() instanceof Integer)) {
                pos = (Integer) itemView.getTag();
            }
            return pos;
        }

        private void setTag(int pos) {
            itemView.setTag(pos);
        }

        @Override
        public void onClick(View view) {
            int pos = getTag();
            // pos indexes the shown list, so after filtering the listener gets the entry from the
            // filtered list, not from listOriginal.
            if (pos > -1 && recyclerViewListener != null) {
                recyclerViewListener.onItemClick(pos, view, this, list.get(pos));
            }
        }

    }

}
