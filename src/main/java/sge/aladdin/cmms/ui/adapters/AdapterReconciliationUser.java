/*
 * Renders ReconciliationUser entries as single-label rows from item_simple_textview and reports
 * taps through an optional RecyclerViewListener. Binding writes the row's adapter position into
 * the item view's tag. The ViewHolder is also the row's click listener: it reads the tag back,
 * fetches the matching user from the adapter's list and passes position, view, holder and user to
 * onItemClick. The list and listener live in the outer adapter, so replacing them affects rows
 * already on screen.
 */
package sge.aladdin.cmms.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import sge.aladdin.cmms.R;
import sge.aladdin.cmms.database.entity.realm.ReconciliationUser;
import sge.aladdin.cmms.ui.interfaces.RecyclerViewListener;

public class AdapterReconciliationUser extends RecyclerView.Adapter<AdapterReconciliationUser.ViewHolder> {
    /**
     * Needed only when inflating rows.
     */
    private Context context;
    /**
     * Null is allowed and counts as zero rows.
     */
    private List<ReconciliationUser> reconciliationUserList;
    private RecyclerViewListener<ViewHolder, ReconciliationUser> recyclerViewListener;

    public AdapterReconciliationUser(Context context) {
        init(context, null, null);
    }

    public AdapterReconciliationUser(Context context, List<ReconciliationUser> reconciliationUserList) {
        init(context, reconciliationUserList, null);
    }

    public AdapterReconciliationUser(Context context, List<ReconciliationUser> reconciliationUserList, RecyclerViewListener<ViewHolder, ReconciliationUser> recyclerViewListener) {
        init(context, reconciliationUserList, recyclerViewListener);
    }

    /**
     * Shared by every constructor; parameters a constructor does not take are stored as null.
     */
    private void init(Context context, List<ReconciliationUser> reconciliationUserList, RecyclerViewListener<ViewHolder, ReconciliationUser> recyclerViewListener) {
        this.context = context;
        setReconciliationUserList(reconciliationUserList);
        setRecyclerViewListener(recyclerViewListener);
    }

    public List<ReconciliationUser> getReconciliationUserList() {
        return reconciliationUserList;
    }

    /**
     * Stores the reference without notifying the RecyclerView, so callers refresh the adapter
     * themselves after changing it.
     */
    public void setReconciliationUserList(List<ReconciliationUser> reconciliationUserList) {
        this.reconciliationUserList = reconciliationUserList;
    }

    public void setRecyclerViewListener(RecyclerViewListener<ViewHolder, ReconciliationUser> recyclerViewListener) {
        this.recyclerViewListener = recyclerViewListener;
    }

    @Override
    public int getItemCount() {
        return reconciliationUserList == null ? 0 : reconciliationUserList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_simple_textview, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.setTag(position);
        // Reads the user's name from the list at this position, so the list must be non-null and
        // hold this index whenever a row is bound.
        holder.name.setText(reconciliationUserList.get(position).getName());
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView name;

        public ViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.label);
            itemView.setOnClickListener(this);
        }

        private int getTag() {
            // A tag that is missing or not an Integer yields -1.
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
        public void onClick(View view) {
            int position = getTag();
            // Ignores taps on rows that were never bound (-1) and taps made while no listener is
            // set.
            if (position > -1 && recyclerViewListener != null)
                recyclerViewListener.onItemClick(position, view, this, reconciliationUserList.get(position));
        }
    }
}
