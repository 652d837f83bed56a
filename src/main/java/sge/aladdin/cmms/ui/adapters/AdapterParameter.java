/*
 * Displays Parameter records as numbered rows and supports filtering by name. The displayed list
 * and an original copy start as the same reference. Filtering always rebuilds from the original
 * and swaps the displayed list through updateList, which refreshes the view. Each row shows its
 * 1-based position in the displayed list and the parameter's name. A tap returns the Parameter at
 * the tapped position of the displayed list through the optional listener.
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
import sge.aladdin.cmms.database.entity.realm.Parameter;
import sge.aladdin.cmms.ui.interfaces.RecyclerViewListener;

/**
 * Adapter used to display list of parameters
 *
 */
public class AdapterParameter extends RecyclerView.Adapter<AdapterParameter.ViewHolder> {

    private Context context;
    /**
     * The list on screen; a filter replaces it with a new subset list.
     */
    private List<Parameter> parameterList;

    /**
     * The base that filters read from. It must be set before any non-empty filter, because the
     * loop iterates it.
     */
    private List<Parameter> parameterListOriginal;
    private RecyclerViewListener<ViewHolder, Parameter> recyclerViewListener;

    public AdapterParameter(Context context) {
        init(context, null, null);
    }

    public AdapterParameter(Context context, List<Parameter> parameterList) {
        init(context, parameterList, null);
    }

    public AdapterParameter(Context context, List<Parameter> parameterList, RecyclerViewListener<ViewHolder, Parameter> recyclerViewListener) {
        init(context, parameterList, recyclerViewListener);
    }

    private void init(Context context, List<Parameter> parameterList, RecyclerViewListener<ViewHolder, Parameter> recyclerViewListener) {
        this.context = context;
        // Display and original lists start as the same reference, so editing one before a filter
        // also edits the other.
        setParameterList(parameterList);
        setParameterListOriginal(parameterList);
        setRecyclerViewListener(recyclerViewListener);
    }

    public List<Parameter> getParameterListOriginal() {
        return parameterListOriginal;
    }

    public void setParameterListOriginal(List<Parameter> parameterListOriginal) {
        this.parameterListOriginal = parameterListOriginal;
    }

    public List<Parameter> getParameterList() {
        return parameterList;
    }

    /**
     * Sets the reference without notifying; updateList is the variant that also refreshes the
     * view.
     */
    public void setParameterList(List<Parameter> parameterList) {
        this.parameterList = parameterList;
    }

    public void setRecyclerViewListener(RecyclerViewListener<ViewHolder, Parameter> recyclerViewListener) {
        this.recyclerViewListener = recyclerViewListener;
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows, so the adapter can be attached before data is set.
        return parameterList == null ? 0 : parameterList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_parameter, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        viewHolder.setTag(i);
        // The number is the row's position in the current list plus one, not a stored code. With a
        // filter that leaves two matches, the rows read "1" and "2" whatever their original
        // places. Locale.US keeps the digits ASCII in every locale.
        viewHolder.parameterCode.setText(String.format(Locale.US, "%d", i + 1));
        viewHolder.parameterName.setText(parameterList.get(i).getName());
    }

    /**
     * charText must be non-null, and every Parameter name must be non-null for a non-empty filter.
     * Empty text restores the original list. Otherwise the match is a case-insensitive substring
     * test after trimming both sides, so "  pump" and "Pump" give the same result.
     */
    public void setFilter(String charText) {
        if (charText.isEmpty()) {
            updateList(getParameterListOriginal());
        } else {
            List<Parameter> parameterList = new ArrayList<>();
            for (Parameter parameter : getParameterListOriginal()) {
                if (parameter.getName().toLowerCase().trim().contains(charText.toLowerCase().trim()))
                    parameterList.add(parameter);
            }
            updateList(parameterList);
        }
    }

    public void updateList(List<Parameter> parameterList) {
        this.parameterList = parameterList;
        // A full refresh is used because the whole list reference has changed.
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView parameterCode, parameterName;

        public ViewHolder(View itemView) {
            super(itemView);
            parameterCode = (TextView) itemView.findViewById(R.id.parameter_code);
            parameterName = (TextView) itemView.findViewById(R.id.parameter_name);
            // The whole row responds to taps.
            itemView.setOnClickListener(this);
        }

        /**
         * -1 signals a holder that has never been bound, and onClick then does nothing.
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
                // The Parameter comes from the displayed, possibly filtered, list at tap time,
                // matching the row the user sees.
                recyclerViewListener.onItemClick(i, view, this, parameterList.get(i));
            }
        }
    }

}
