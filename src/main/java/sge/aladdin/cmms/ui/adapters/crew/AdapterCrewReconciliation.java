/*
 * Shows a list of Reconciliation records as RecyclerView cards, each filled with the
 * reconciliation number, date, asset counts, discrepancy, status caption and assignee. Each bind
 * stores the row's position as a tag on the item view. A click reads that tag back to give the
 * listener the position and its record. When a row attaches to the window, the same tag is
 * compared with the last index to ask the LoadMoreListener for another page. The list, click
 * listener and load-more hook are plain fields replaced through setters, and no setter calls a
 * notify method, so callers must notify after swapping the list.
 */
package sge.aladdin.cmms.ui.adapters.crew;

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

public class AdapterCrewReconciliation extends RecyclerView.Adapter<AdapterCrewReconciliation.ViewHolder> {

    /**
     * Used to inflate row layouts and to apply the card border colour on every bind.
     */
    private Context context;
    /**
     * Backing rows; may be null, which getItemCount reports as zero rows.
     */
    private List<Reconciliation> reconciliationList;
    /**
     * Optional paging hook; while null, reaching the last row does nothing.
     */
    private LoadMoreListener loadMoreListener;
    private RecyclerViewListener<ViewHolder, Reconciliation> recyclerViewListener;

    public AdapterCrewReconciliation(Context context) {
        init(context, null, null);
    }

    public AdapterCrewReconciliation(Context context, List<Reconciliation> reconciliationList) {
        init(context, reconciliationList, null);
    }

    public AdapterCrewReconciliation(Context context, List<Reconciliation> reconciliationList, RecyclerViewListener<ViewHolder, Reconciliation> recyclerViewListener) {
        init(context, reconciliationList, recyclerViewListener);
    }

    /**
     * Shared by all constructors; loadMoreListener is never set here and stays null until
     * setLoadMoreListener is called.
     */
    private void init(Context context, List<Reconciliation> reconciliationList, RecyclerViewListener<ViewHolder, Reconciliation> recyclerViewListener) {
        this.context = context;
        setReconciliationList(reconciliationList);
        setRecyclerViewListener(recyclerViewListener);
    }

    public List<Reconciliation> getReconciliationList() {
        return reconciliationList;
    }

    /**
     * Only swaps the reference, so the RecyclerView keeps showing old rows until the caller calls
     * notifyDataSetChanged or a finer notify.
     */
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
        return reconciliationList == null ? 0 : reconciliationList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // attachToRoot is false because the RecyclerView adds the row view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_crew_reconciliation, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Recycled holders are rebound through here, so the tag always holds the position of the
        // record last drawn into this view.
        holder.setTag(position);
        holder.reconciliationNumber.setText(reconciliationList.get(position).getReconciliationNumber());
        holder.dateTime.setText(reconciliationList.get(position).getReconciliationDateString());
        // Counts are turned into Strings before setText; Locale.US keeps the digits ASCII on every
        // device locale, so 42 always shows as "42".
        holder.totalAssets.setText(String.format(Locale.US, "%d", reconciliationList.get(position).getAssetCount()));
        holder.reconciledAssets.setText(String.format(Locale.US, "%d", reconciliationList.get(position).getReconciledAssetCount()));
        holder.discrepancy.setText(String.format(Locale.US, "%d", reconciliationList.get(position).getDiscrepancy()));
        holder.status.setText(reconciliationList.get(position).getStatusCaption());
        holder.assignedTo.setText(reconciliationList.get(position).getAssignedToUserName());

        // Applied on each bind so a recycled card gets the border colour again.
        Constants.setCardBorderColor(context, holder.parent);
    }

    @Override
    public void onViewAttachedToWindow(ViewHolder holder) {
        super.onViewAttachedToWindow(holder);

        // With 10 records, the row tagged 9 equals 10 - 1 and triggers loadMore; it can fire again
        // whenever that last row re-attaches. Any exception is printed and swallowed so attaching
        // still completes.
        try {
            // request the next page once the last item becomes visible
            if (holder.getTag() == (getItemCount() - 1) && loadMoreListener != null)
                loadMoreListener.loadMore();
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
    }

    /**
     * Inner (non-static) so onClick can reach the adapter's list and listener directly.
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

        private ViewHolder(View view) {
            super(view);
            parent = (RelativeLayout) view.findViewById(R.id.parent);
            reconciliationNumber = (TextView) view.findViewById(R.id.value_reconciliation_number);
            location = (TextView) view.findViewById(R.id.value_location);
            dateTime = (TextView) view.findViewById(R.id.value_date_time);
            totalAssets = (TextView) view.findViewById(R.id.value_total_assets);
            reconciledAssets = (TextView) view.findViewById(R.id.value_reconciled_assets);
            discrepancy = (TextView) view.findViewById(R.id.value_discrepancy);
            status = (TextView) view.findViewById(R.id.value_status);
            assignedTo = (TextView) view.findViewById(R.id.value_assigned_to);

            view.setOnClickListener(this);
        }

        /**
         * Returns -1 when the view carries no Integer tag, i.e. before its first bind.
         */
        private int getTag() {
            return itemView.getTag() != null && itemView.getTag() instanceof Integer ? (int) itemView.getTag() : -1;
        }

        private void setTag(int tag) {
            itemView.setTag(tag);
        }

        @Override
        public void onClick(View view) {
            // Rows without a bound position (-1) and adapters without a listener ignore the click.
            int position = getTag();

            if (position > -1 && recyclerViewListener != null)
                recyclerViewListener.onItemClick(position, view, this, reconciliationList.get(position));
        }
    }

}
