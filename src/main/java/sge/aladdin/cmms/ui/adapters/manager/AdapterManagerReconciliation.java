/*
 * Shows reconciliation records as cards in a RecyclerView and asks for more data when the last
 * card comes on screen. Binding fills the number, date, asset counts, discrepancy, status and
 * assignee, styles the border, and stores the position as the item view's tag. That tag serves two
 * purposes. Clicks use it to hand the tapped Reconciliation to the listener, and
 * onViewAttachedToWindow compares it with the last index to fire the load-more callback.
 */
package sge.aladdin.cmms.ui.adapters.manager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Locale;

import sge.aladdin.cmms.R;
import sge.aladdin.cmms.constants.Constants;
import sge.aladdin.cmms.database.entity.realm.Reconciliation;
import sge.aladdin.cmms.ui.interfaces.LoadMoreListener;
import sge.aladdin.cmms.ui.interfaces.RecyclerViewListener;

public class AdapterManagerReconciliation extends RecyclerView.Adapter<AdapterManagerReconciliation.ViewHolder> {

    private Context context;
    private List<Reconciliation> reconciliationList;
    private RecyclerViewListener<ViewHolder, Reconciliation> recyclerViewListener;
    /**
     * Not set by any constructor; it starts null and only setLoadMoreListener assigns it, so
     * paging stays off until that is called.
     */
    private LoadMoreListener loadMoreListener;

    public AdapterManagerReconciliation(Context context) {
        init(context, null, null);
    }

    public AdapterManagerReconciliation(Context context, List<Reconciliation> reconciliationList) {
        init(context, reconciliationList, null);
    }

    public AdapterManagerReconciliation(Context context,
                                        List<Reconciliation> reconciliationList,
                                        RecyclerViewListener<ViewHolder, Reconciliation> recyclerViewListener) {
        init(context, reconciliationList, recyclerViewListener);
    }

    private void init(Context context,
                      List<Reconciliation> reconciliationList,
                      RecyclerViewListener<ViewHolder, Reconciliation> recyclerViewListener) {
        this.context = context;
        setReconciliationList(reconciliationList);
        setRecyclerViewListener(recyclerViewListener);
    }

    public List<Reconciliation> getReconciliationList() {
        return reconciliationList;
    }

    public void setReconciliationList(List<Reconciliation> reconciliationList) {
        // Swaps the reference only; after appending a page, the caller must notify the adapter for
        // the new rows to show and for the last-card check to move to the new end.
        this.reconciliationList = reconciliationList;
    }

    public void setRecyclerViewListener(RecyclerViewListener<ViewHolder, Reconciliation> recyclerViewListener) {
        this.recyclerViewListener = recyclerViewListener;
    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, which is also the base for the last-index check in
        // onViewAttachedToWindow.
        return reconciliationList == null ? 0 : reconciliationList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_manager_reconciliation, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The tag has to be current because both onClick and onViewAttachedToWindow read it to
        // learn which row the holder shows.
        holder.setTag(position);

        holder.reconciliationNumber.setText(reconciliationList.get(position).getReconciliationNumber());
        holder.dateTime.setText(reconciliationList.get(position).getReconciliationDateString());
        // The three counts go through %d with Locale.US, so they show as plain ASCII integers,
        // such as 42 and not a localised form.
        holder.totalAssets.setText(String.format(Locale.US, "%d", reconciliationList.get(position).getAssetCount()));
        holder.reconciledAssets.setText(String.format(Locale.US, "%d", reconciliationList.get(position).getReconciledAssetCount()));
        holder.discrepancy.setText(String.format(Locale.US, "%d", reconciliationList.get(position).getDiscrepancy()));
        holder.status.setText(reconciliationList.get(position).getStatusCaption());
        holder.assignedTo.setText(reconciliationList.get(position).getAssignedToUserName());

        // Applied on each bind so that recycled cards are styled the same as new ones.
        Constants.setCardBorderColor(this.context, holder.parent);
    }

    @Override
    public void onViewAttachedToWindow(ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        try {
            // Fires when the card bound to the last row attaches. With 20 rows, getItemCount() - 1
            // is 19, so the holder tagged 19 triggers loadMore. Any exception from the check or
            // the callback is printed and dropped, so attaching the view goes on.
            if (holder.getTag() == getItemCount() - 1 && loadMoreListener != null) {
                loadMoreListener.loadMore();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inner class, so onClick reads the adapter's current list and listener when the tap happens.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private RelativeLayout parent;
        private TextView reconciliationNumber;
        private TextView location;
        private TextView dateTime;
        private TextView totalAssets;
        private TextView reconciledAssets;
        private TextView discrepancy;
        private TextView status;
        private TextView assignedTo;

        private ViewHolder(View itemView) {
            super(itemView);
            parent = itemView.findViewById(R.id.parent);
            reconciliationNumber = itemView.findViewById(R.id.value_reconciliation_number);
            location = itemView.findViewById(R.id.value_location);
            dateTime = itemView.findViewById(R.id.value_date_time);
            totalAssets = itemView.findViewById(R.id.value_total_assets);
            reconciledAssets = itemView.findViewById(R.id.value_reconciled_assets);
            discrepancy = itemView.findViewById(R.id.value_discrepancy);
            status = itemView.findViewById(R.id.value_status);
            assignedTo = itemView.findViewById(R.id.value_assigned_to);

            itemView.setOnClickListener(this);
        }

        /**
         * Returns -1 when no Integer tag is set; onClick treats -1 as unbound.
         */
        private int getTag() {
            if (itemView.getTag() == null) return -1;
            if (itemView.getTag() instanceof Integer) return (int) itemView.getTag();
            return -1;
        }

        private void setTag(int position) {
            itemView.setTag(position);
        }

        @Override
        public void onClick(View v) {
            int tag = getTag();
            if (tag > -1 && recyclerViewListener != null) {
                // The position from the tag picks the Reconciliation out of the current list, so
                // the listener gets the record shown on the tapped card.
                recyclerViewListener.onItemClick(tag, v, this, reconciliationList.get(tag));
            }
        }
    }
}
