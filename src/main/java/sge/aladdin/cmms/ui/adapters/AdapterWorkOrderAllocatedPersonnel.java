/*
 * Shows the personnel allocated to a work order as a RecyclerView list, one row per entry with
 * bold-labelled name, team and status lines and a divider under every row except the last. The
 * adapter holds the caller's list by reference and reads it on every bind and click.
 * onBindViewHolder stores each row's position as the row view's tag, and the holder's click
 * handler reads that tag back to pass the position, view, holder and item to the registered
 * listener. Replacing the list does not refresh the view, so the caller must notify the adapter
 * itself.
 */
package sge.aladdin.cmms.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import sge.aladdin.cmms.R;
import sge.aladdin.cmms.database.entity.realm.User;
import sge.aladdin.cmms.database.entity.realm.WorkOrderAllocatedPersonnel;
import sge.aladdin.cmms.ui.interfaces.RecyclerViewListener;
import sge.aladdin.cmms.utils.StringUtils;

public class AdapterWorkOrderAllocatedPersonnel extends RecyclerView.Adapter<AdapterWorkOrderAllocatedPersonnel.ViewHolder> {

    private Context                                                               context;
    private User                                                                  user;
    private List<WorkOrderAllocatedPersonnel>                                     personnelList;
    private RecyclerViewListener<AdapterWorkOrderAllocatedPersonnel.ViewHolder,
            WorkOrderAllocatedPersonnel> listener;

    /**
     * Starts with no list, so the adapter reports zero rows until setPersonnelList is called and
     * the adapter is notified.
     */
    public AdapterWorkOrderAllocatedPersonnel(Context context, User user) {
        init(context, user, null);
    }

    public AdapterWorkOrderAllocatedPersonnel(Context context, User user, List<WorkOrderAllocatedPersonnel> personnelList) {
        init(context, user, personnelList);
    }

    private void init(Context context, User user, List<WorkOrderAllocatedPersonnel> personnelList) {
        this.context = context;
        this.user = user;
        setPersonnelList(personnelList);
    }

    public List<WorkOrderAllocatedPersonnel> getPersonnelList() {
        return personnelList;
    }

    /**
     * Keeps the given reference without copying and without notifying, so later changes to the
     * caller's list appear only after a notify call.
     */
    public void setPersonnelList(List<WorkOrderAllocatedPersonnel> personnelList) {
        this.personnelList = personnelList;
    }

    public void setListener(RecyclerViewListener<ViewHolder, WorkOrderAllocatedPersonnel> listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, which lets the RecyclerView query the adapter before any
        // data is set.
        return personnelList == null ? 0 : personnelList.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_work_order_allocated_personnel, viewGroup, false);
        return new ViewHolder(itemView, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Holders are recycled across positions, so the tag is rewritten on every bind to keep
        // onClick pointing at the row's current position.
        holder.setTag(position);
        WorkOrderAllocatedPersonnel item = personnelList.get(position);
        // Each line is built as label plus value, and the label is passed separately to
        // StringUtils.getBoldString. String.format turns a null name into the text "null".
        holder.name.setText(StringUtils.getBoldString(String.format("Name: %s", item.getPersonnelName()), "Name: "));
        holder.team.setText(StringUtils.getBoldString(String.format("Team: %s", item.getTeamName()), "Team: "));
        // The numeric start status goes through getStatus, so an unknown code leaves only the
        // "Status: " label.
        holder.status.setText(StringUtils.getBoldString(String.format("Status: %s", holder.getStatus(item.getStartStatus())), "Status: "));
        // Only the final row hides its divider: with 3 items, positions 0 and 1 show it and
        // position 2 does not.
        holder.divider.setVisibility(position >= getItemCount() - 1 ? View.GONE : View.VISIBLE);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView name;
        private TextView team;
        private TextView status;
        private View divider;

        public ViewHolder(View itemView, int viewType) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            team = itemView.findViewById(R.id.team);
            status = itemView.findViewById(R.id.status);
            divider = itemView.findViewById(R.id.divider);
            itemView.setOnClickListener(this);
        }

        /**
         * Returns -1 while the row has no Integer tag, meaning it has not been bound yet.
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
            // A tag of -1 or a missing listener makes the click do nothing. Otherwise the item is
            // looked up in the current list at the bound position.
            int tag = getTag();
            if (tag > -1 && listener != null)
                listener.onItemClick(tag, view, this, personnelList.get(tag));
        }

        /**
         * Maps status codes 0 to 3 to display names. Any other value gives an empty string.
         */
        public String getStatus(int status) {
            String statusName;
            switch (status) {
                case 0:
                    statusName = "Scheduled";
                    break;
                case 1:
                    statusName = "In Progress";
                    break;
                case 2:
                    statusName = "On Hold";
                    break;
                case 3:
                    statusName = "Completed";
                    break;
                default:
                    statusName = "";
                    break;
            }
            return statusName;
        }
    }
}
