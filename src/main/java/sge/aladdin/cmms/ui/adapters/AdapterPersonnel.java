/*
 * Shows personnel as a checkbox list and keeps the ids of the checked people in
 * selectedPersonnels, a list supplied from outside and changed in place as boxes are toggled.
 * setFilter narrows the displayed list to names containing a query while the original list stays
 * available for later searches. onBindViewHolder detaches the checkbox listener while it restores
 * a row's checked state, so only user taps reach onCheckedChanged. That handler finds the person
 * through the position tag set at bind.
 */
package sge.aladdin.cmms.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import sge.aladdin.cmms.R;
import sge.aladdin.cmms.database.entity.realm.Personnel;
import sge.aladdin.cmms.ui.interfaces.RecyclerViewListener;

public class AdapterPersonnel extends RecyclerView.Adapter<AdapterPersonnel.ViewHolder> {

    private Context context;
    private List<Personnel> personnelListOriginal;
    private List<Personnel> personnelList;
    /**
     * Ids of checked personnel; must be set before any row is bound, since binding and toggling
     * read and change this list directly, and whoever holds the same list reference sees those
     * changes.
     */
    private List<Integer> selectedPersonnels;
    private RecyclerViewListener<ViewHolder, Object[]> recyclerViewListener;

    public AdapterPersonnel(Context context) {

        init(context, null, null);
    }

    public AdapterPersonnel(Context context, List<Personnel> personnelList) {

        init(context, personnelList, null);
    }

    public AdapterPersonnel(Context context, List<Personnel> personnelList, RecyclerViewListener<ViewHolder, Object[]> recyclerViewListener) {

        init(context, personnelList, recyclerViewListener);
    }

    private void init(Context context, List<Personnel> personnelList, RecyclerViewListener<ViewHolder, Object[]> recyclerViewListener) {

        this.context = context;
        setPersonnelList(personnelList);
        setPersonnelListOriginal(personnelList);
        setRecyclerViewListener(recyclerViewListener);
    }

    public List<Personnel> getPersonnelList() {
        return personnelList;
    }

    public void setPersonnelList(List<Personnel> personnelList) {
        this.personnelList = personnelList;
    }

    public List<Personnel> getPersonnelListOriginal() {
        return personnelListOriginal;
    }

    public void setPersonnelListOriginal(List<Personnel> personnelListOriginal) {
        this.personnelListOriginal = personnelListOriginal;
    }

    public List<Integer> getSelectedPersonnels() {
        return selectedPersonnels;
    }

    public void setSelectedPersonnels(List<Integer> selectedPersonnels) {
        this.selectedPersonnels = selectedPersonnels;
    }

    public void setRecyclerViewListener(RecyclerViewListener<ViewHolder, Object[]>
                                                recyclerViewListener) {
        this.recyclerViewListener = recyclerViewListener;
    }

    @Override
    public int getItemCount() {

        return personnelList == null ? 0 : personnelList.size();
    }

    @NonNull
    @Override
    public AdapterPersonnel.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_personnel, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Definir a tag
        holder.setTag(position);

        // Remover o ouvinte enquanto se define o estado
        holder.removeCheckChangeListener();

        // Without the listener removed just above, this call on a recycled holder could fire
        // onCheckedChanged and toggle the id in the selection.
        holder.personnel.setChecked(selectedPersonnels.contains(personnelList.get(position).getPersonnelId()));
        holder.personnel.setText(personnelList.get(position).getPersonnelName());

        // Definir o ouvinte
        holder.addCheckChangeListener();
    }

    /**
     * Case-insensitive substring match on the trimmed name and query, e.g. query "ana " keeps
     * "Mariana"; an empty query restores the original list. Selection is kept by id, so people
     * hidden by the filter stay selected.
     */
    public void setFilter(String query) {

        if (query.isEmpty()) {

            updateList(getPersonnelListOriginal());
        } else {

            List<Personnel> personnelList = new ArrayList<>();
            for (Personnel personnel : getPersonnelListOriginal()) {

                if (personnel.getPersonnelName().toLowerCase().trim().contains(query.toLowerCase().trim())) {

                    personnelList.add(personnel);
                }
            }

            updateList(personnelList);
        }
    }

    /**
     * Changes only the displayed list; notifyDataSetChanged rebinds every row, which restores each
     * checkbox from selectedPersonnels.
     */
    public void updateList(List<Personnel> personnelList) {

        this.personnelList = personnelList;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements CompoundButton.OnCheckedChangeListener {

        private CheckBox personnel;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            personnel = itemView.findViewById(R.id.personnel);
        }

        private int getTag() {

            return (itemView.getTag() != null && itemView.getTag() instanceof Integer) ?
                    (int) itemView.getTag() : -1;
        }

        private void setTag(int position) {
            itemView.setTag(position);
        }

        private void addCheckChangeListener() {

            personnel.setOnCheckedChangeListener(this);
        }

        private void removeCheckChangeListener() {

            personnel.setOnCheckedChangeListener(null);
        }

        /**
         * Toggles membership without looking at the checked flag: an id already present is removed
         * and an absent one is added. This stays in step with the box only because setChecked
         * during binding runs with the listener detached.
         */
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

            int position = getTag();

            // Alterna a seleção do pessoal
            if (position > -1 && selectedPersonnels.contains(personnelList.get(position).getPersonnelId())) {

                // The Integer cast selects remove(Object). Without it remove(int) would treat the
                // id as an index, e.g. id 7 would remove the eighth element instead of the value
                // 7.
                selectedPersonnels.remove((Integer) personnelList.get(position).getPersonnelId());
            } else if (position > -1) {

                selectedPersonnels.add(personnelList.get(position).getPersonnelId());
            }
        }
    }
}
