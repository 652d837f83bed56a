/*
 * Shows a list of Reconciliation records as cards in a RecyclerView, one row per record. Each bind
 * writes the row's position into the item view's tag. The holder's click handler reads that tag
 * back to pass the listener the record at that index, and onViewAttachedToWindow compares it with
 * the last index to ask the LoadMoreListener for another page. The list is kept by reference and
 * the setters do not notify, so a caller that replaces or appends to it must call one of
 * RecyclerView's notify methods itself.
 */
package sge.aladdin.cmms.ui.adapters.crewadmin;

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

public class AdapterCrewAdminReconciliation
        extends RecyclerView.Adapter<AdapterCrewAdminReconciliation.ViewHolder> {

    /**
     * Used to inflate each row and passed to Constants.setCardBorderColor on every bind.
     */
    private Context context;
    private List<Reconciliation> reconciliationList;
    private RecyclerViewListener<ViewHolder, Reconciliation> recyclerViewListener;
    /**
     * Optional; while null, reaching the last row requests nothing. No constructor sets it, only
     * setLoadMoreListener.
     */
    private LoadMoreListener loadMoreListener;

    /**
     * Leaves the list null, so getItemCount reports 0 and nothing is bound until
     * setReconciliationList is called and the adapter is notified.
     */
    public AdapterCrewAdminReconciliation(Context context) {
        init(context, null, null);
    }

    public AdapterCrewAdminReconciliation(Context context, List<Reconciliation> reconciliationList) {
        init(context, reconciliationList, null);
    }

    public AdapterCrewAdminReconciliation(Context context,
                                          List<Reconciliation> reconciliationList,
                                          RecyclerViewListener<ViewHolder, Reconciliation> recyclerViewListener) {
        init(context, reconciliationList, recyclerViewListener);
    }

    /**
     * Routes through the setters so construction and later updates assign the same fields.
     */
    private void init(Context context, List<Reconciliation> reconciliationList,
                      RecyclerViewListener<ViewHolder, Reconciliation> recyclerViewListener) {
        this.context = context;
        setReconciliationList(reconciliationList);
        setRecyclerViewListener(recyclerViewListener);
    }

    public List<Reconciliation> getReconciliationList() {
        return reconciliationList;
    }

    public void setReconciliationList(List<Reconciliation> reconciliationList) {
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
        // A null list counts as empty rather than throwing.
        return reconciliationList == null ? 0 : reconciliationList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_crew_admin_reconciliation, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The tag is overwritten on every bind, so a recycled holder carries the position it was
        // last bound to; getTag returns -1 only before the first bind.
        holder.setTag(position);
        holder.reconciliationNumber.setText(reconciliationList.get(position).getReconciliationNumber());
        holder.dateTime.setText(reconciliationList.get(position).getReconciliationDateString());
        // Locale.US keeps the counts in ASCII digits whatever the device locale is; %d needs an
        // integral value from the getter.
        holder.totalAssets.setText(String.format(Locale.US, "%d", reconciliationList.get(position).getAssetCount()));
        holder.reconciledAssets.setText(String.format(Locale.US, "%d", reconciliationList.get(position).getReconciledAssetCount()));
        holder.discrepancy.setText(String.format(Locale.US, "%d", reconciliationList.get(position).getDiscrepancy()));
        holder.status.setText(reconciliationList.get(position).getStatusCaption());
        holder.assignedTo.setText(reconciliationList.get(position).getAssignedToUserName());
        Constants.setCardBorderColor(context, holder.parent);
    }

    @Override
    public void onViewAttachedToWindow(ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Any exception here is printed and swallowed so paging cannot break view attachment. With
        // 20 records, attaching the holder tagged 19 calls loadMore; the same row re-attaching
        // after scrolling away and back calls it again, so the listener has to tolerate repeated
        // calls.
        try {
            // Request the next page once the last item becomes visible
            if (holder.getTag() == getItemCount() -1) {
                if (loadMoreListener != null) {
                    loadMoreListener.loadMore();
                }
            }
        } catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * Not static, so clicks can read the adapter's current list and listener directly.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private RelativeLayout parent;
        private TextView reconciliationNumber, location, dateTime,
                totalAssets, reconciledAssets, discrepancy, status, assignedTo;

        private ViewHolder(View view) {
            super(view);
            parent = view.findViewById(R.id.parent);
            reconciliationNumber = view.findViewById(R.id.value_reconciliation_number);
            location = view.findViewById(R.id.value_location);
            dateTime = view.findViewById(R.id.value_date_time);
            totalAssets = view.findViewById(R.id.value_total_assets);
            reconciledAssets = view.findViewById(R.id.value_reconciled_assets);
            discrepancy = view.findViewById(R.id.value_discrepancy);
            status = view.findViewById(R.id.value_status);
            assignedTo = view.findViewById(R.id.value_assigned_to);
            view.setOnClickListener(this);
        }

        /**
         * Returns -1 when the tag is missing or not an Integer, which onClick treats as no
         * position.
         */
        private int getTag() {
            if (itemView.getTag() != null && itemView.getTag() instanceof Integer) {
                return (int) itemView.getTag();
            }
            return -1;
        }

        private void setTag(int position) {
            itemView.setTag(position);
        }

        @Override
        public void onClick(View v) {
            // The index is the one stored at the last bind, so it matches the list only while the
            // list has not changed since this row was bound.
            int position = getTag();
            if (position  > -1 && recyclerViewListener != null) {
                recyclerViewListener.onItemClick(position, v, this, reconciliationList.get(position));
            }
        }
    }
}
