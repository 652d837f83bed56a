/*
 * Shows a list of Parameter rows, each with a sequence number, the parameter name and edit and
 * delete buttons, and reports taps to a RecyclerViewListener. The constructors store one list as
 * both the displayed list and the unfiltered original. setFilter builds a subset of the original
 * whose names match and swaps it in through updateList. onBindViewHolder stores each row's
 * position as the item view's tag, and on a click the ViewHolder reads that tag back to look up
 * the parameter in the list currently displayed.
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
import java.util.List;
import java.util.Locale;

import sge.aladdin.cmms.R;
import sge.aladdin.cmms.database.entity.realm.Parameter;
import sge.aladdin.cmms.ui.interfaces.RecyclerViewListener;

public class AdapterParameterEditable extends RecyclerView.Adapter<AdapterParameterEditable.ViewHolder> {

    private Context context;
    /**
     * Unfiltered source that setFilter searches and restores; init points it at the same list
     * reference as parameterList.
     */
    private List<Parameter> parameterListOriginal;
    /**
     * List actually shown, possibly a filtered subset of parameterListOriginal; null counts as
     * zero rows.
     */
    private List<Parameter> parameterList;
    /**
     * Adapter-wide switch; a row shows its edit and delete buttons only when this flag and the
     * parameter's own isEditable are both true.
     */
    private boolean isEditable;
    private RecyclerViewListener<ViewHolder, Parameter> recyclerViewListener;

    public AdapterParameterEditable(Context context) {
        init(context, null, false, null);
    }

    public AdapterParameterEditable(Context context, List<Parameter> parameterList, boolean isEditable) {
        init(context, parameterList, isEditable, null);
    }

    public AdapterParameterEditable(Context context, List<Parameter> parameterList, boolean isEditable, RecyclerViewListener<ViewHolder, Parameter> recyclerViewListener) {
        init(context, parameterList, isEditable, recyclerViewListener);
    }

    private void init(Context context, List<Parameter> parameterList, boolean isEditable, RecyclerViewListener<ViewHolder, Parameter> recyclerViewListener) {
        this.context = context;
        setParameterList(parameterList);
        setParameterListOriginal(parameterList);
        setEditable(isEditable);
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

    public void setParameterList(List<Parameter> parameterList) {
        this.parameterList = parameterList;
    }

    public void setRecyclerViewListener(RecyclerViewListener<ViewHolder, Parameter> recyclerViewListener) {
        this.recyclerViewListener = recyclerViewListener;
    }

    public boolean isEditable() {
        return isEditable;
    }

    public void setEditable(boolean editable) {
        isEditable = editable;
    }

    @Override
    public int getItemCount() {

        return parameterList == null ? 0 : parameterList.size();
    }

    /**
     * Matches by case-insensitive substring after trimming both sides, e.g. query " Pump " becomes
     * "pump" and keeps a parameter named "Main PUMP". An empty query shows the original list
     * again. The query must not be null, and a non-empty query needs the original list to be set.
     */
    public void setFilter(String query) {

        if (query.isEmpty()) {

            updateList(getParameterListOriginal());
        } else {

            List<Parameter> parameterList = new ArrayList<>();
            for (Parameter parameter : getParameterListOriginal()) {

                if (parameter.getName().toLowerCase().trim().contains(query.toLowerCase().trim())) {

                    parameterList.add(parameter);
                }
            }

            updateList(parameterList);
        }
    }

    /**
     * Replaces only the displayed list and leaves the original untouched, so later filters still
     * search every parameter; notifyDataSetChanged rebinds all rows because no finer change is
     * worked out.
     */
    public void updateList(List<Parameter> parameterList) {

        this.parameterList = parameterList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_parameter_editable, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Numbering follows the position in the displayed list, so a filter that leaves two parameters
     * shows them as 1 and 2 whatever their place in the original.
     */
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {

        // Definir a tag do item
        holder.setTag(position);

        // Número sequencial do parâmetro
        holder.parameterCode.setText(String.format(Locale.US, "%d", position + 1));

        // Descrição do parâmetro
        holder.parameterName.setText(parameterList.get(position).getName());

        // Caso seja editável, permite fazer alterações no parâmetro
        holder.edit.setVisibility(isEditable && parameterList.get(position).isEditable() ? VISIBLE : GONE);

        // Caso seja editável, permite eliminar o parâmetro
        holder.delete.setVisibility(isEditable && parameterList.get(position).isEditable() ? VISIBLE : GONE);
    }

    /**
     * Holds one row's views; the row itself and both buttons use this holder as their click
     * listener, and the clicked view is passed on so the listener can tell the three apart.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView parameterCode;
        private TextView parameterName;
        private View edit;
        private View delete;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            parameterCode = itemView.findViewById(R.id.parameter_code);
            parameterName = itemView.findViewById(R.id.parameter_name);
            edit = itemView.findViewById(R.id.parameter_edit);
            delete = itemView.findViewById(R.id.parameter_delete);

            itemView.setOnClickListener(this);
            edit.setOnClickListener(this);
            delete.setOnClickListener(this);
        }

        private int getTag() {

            // Returns -1 when the item view has no Integer tag, as before its first bind.
            return (itemView.getTag() != null && itemView.getTag() instanceof Integer) ? (int) itemView.getTag() : -1;
        }

        private void setTag(int position) {

            itemView.setTag(position);
        }

        @Override
        public void onClick(View view) {

            int position = getTag();

            // Clicou no item do parâmetro
            if (position > -1 && recyclerViewListener != null) {

                // Looks the parameter up in the displayed list, so while a filter is active the
                // position refers to the filtered subset, not the original.
                recyclerViewListener.onItemClick(position, view, this, parameterList.get(position));
            }
        }
    }
}
