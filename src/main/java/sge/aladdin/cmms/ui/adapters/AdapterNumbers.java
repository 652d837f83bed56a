/*
 * Shows a list of strings in the parameter row layout, putting each string in the code column and
 * hiding the name column, and supports live text filtering. Two list references are kept: list
 * drives display and clicks, and listOriginal is the base that every filter runs against. Both
 * start as the same list passed to the constructor. setFilter builds a new matching list and hands
 * it to updateList, which also refreshes the view. Taps report the string at the tapped position
 * of the filtered list.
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

import sge.aladdin.cmms.R;
import sge.aladdin.cmms.ui.interfaces.RecyclerViewListener;

/**
 * Adapter used to display list of numbers
 *
 */
public class AdapterNumbers extends RecyclerView.Adapter<AdapterNumbers.ViewHolder> {

    private Context context;
    /**
     * The list currently shown; after a filter it is a new list holding a subset of listOriginal.
     */
    private List<String> list;

    /**
     * The unfiltered base. It must be non-null before setFilter runs with non-empty text, because
     * the filter loop iterates it.
     */
    private List<String> listOriginal;
    private RecyclerViewListener<ViewHolder, String> recyclerViewListener;

    public AdapterNumbers(Context context) {
        init(context, null, null);
    }

    public AdapterNumbers(Context context, List<String> parameterList) {
        init(context, parameterList, null);
    }

    public AdapterNumbers(Context context, List<String> parameterList, RecyclerViewListener<ViewHolder, String> recyclerViewListener) {
        init(context, parameterList, recyclerViewListener);
    }

    private void init(Context context, List<String> list, RecyclerViewListener<ViewHolder, String> recyclerViewListener) {
        this.context = context;
        // Both fields get the same reference, so until a filter runs they are one list.
        setParameterList(list);
        setParameterListOriginal(list);
        setRecyclerViewListener(recyclerViewListener);
    }

    public List<String> getParameterListOriginal() {
        return listOriginal;
    }

    public void setParameterListOriginal(List<String> list) {
        this.listOriginal = list;
    }

    public List<String> getParameterList() {
        return list;
    }

    /**
     * Unlike updateList, this does not notify the RecyclerView.
     */
    public void setParameterList(List<String> parameterList) {
        this.list = parameterList;
    }

    public void setRecyclerViewListener(RecyclerViewListener<ViewHolder, String> recyclerViewListener) {
        this.recyclerViewListener = recyclerViewListener;
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Reuses the parameter layout and inflates it with the adapter's context.
        View view = LayoutInflater.from(context).inflate(R.layout.item_parameter, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        viewHolder.setTag(i);
        viewHolder.parameterCode.setText(list.get(i));
        // Plain strings have no name, so that column is hidden on every bind.
        viewHolder.parameterName.setVisibility(View.GONE);
    }

    /**
     * charText must not be null. An empty string restores the original list. Otherwise both sides
     * are lowercased and trimmed before a substring check: with original ["120", "45", "312"], "
     * 12" trims to "12" and keeps "120" and "312". Each call starts again from listOriginal, so
     * filters do not narrow each other.
     */
    public void setFilter(String charText) {
        if (charText.isEmpty()) {
            updateList(getParameterListOriginal());
        } else {
            List<String> list = new ArrayList<>();
            for (String parameter : getParameterListOriginal()) {
                if (parameter.toLowerCase().trim().contains(charText.toLowerCase().trim()))
                    list.add(parameter);
            }
            updateList(list);
        }
    }

    public void updateList(List<String> parameterList) {
        this.list = parameterList;
        // A full data-set refresh, needed because the list reference changed.
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView parameterCode, parameterName;

        public ViewHolder(View itemView) {
            super(itemView);
            parameterCode = (TextView) itemView.findViewById(R.id.parameter_code);
            parameterName = (TextView) itemView.findViewById(R.id.parameter_name);

            itemView.setOnClickListener(this);
        }

        /**
         * Returns -1 for a holder with no Integer tag, meaning it has not been bound.
         */
        private int getTag() {
            if (itemView.getTag() != null && itemView.getTag() instanceof Integer)
                return (Integer) itemView.getTag();

            return -1;
        }

        private void setTag(int i) {
            itemView.setTag(i);
        }

        @Override
        public void onClick(View view) {
            int i = getTag();
            if (i > -1 && recyclerViewListener != null) {
                // The index points into the filtered list, so the listener gets the position and
                // value as shown, not the position in the original list.
                recyclerViewListener.onItemClick(i, view, this, list.get(i));
            }
        }
    }

}
