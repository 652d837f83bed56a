/*
 * Shows Transfer records as RecyclerView cards with number, type, current location, destination,
 * date, status, reason and assignee. The destination depends on the transfer type. A type equal to
 * "location", ignoring case, joins four destination location names with " > ". Any other type
 * shows the custodian name. Each bind tags the row with its position. A click passes that position
 * and the Transfer to the listener, and a row attaching at the last index asks the
 * LoadMoreListener for the next page.
 */
package sge.aladdin.cmms.ui.adapters.crew;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import sge.aladdin.cmms.R;
import sge.aladdin.cmms.database.entity.realm.Transfer;
import sge.aladdin.cmms.ui.interfaces.LoadMoreListener;
import sge.aladdin.cmms.ui.interfaces.RecyclerViewListener;

public class AdapterCrewTransfer extends RecyclerView.Adapter<AdapterCrewTransfer.ViewHolder> {

    private Context context;
    /**
     * May be null, which getItemCount reports as zero rows.
     */
    private List<Transfer> transferList;
    /**
     * Optional; while null, reaching the last row requests nothing.
     */
    private LoadMoreListener loadMoreListener;
    private RecyclerViewListener<ViewHolder, Transfer> recyclerViewListener;

    public AdapterCrewTransfer(Context context) {
        init(context, null, null);
    }

    public AdapterCrewTransfer(Context context, List<Transfer> transferList) {
        init(context, transferList, null);
    }

    public AdapterCrewTransfer(Context context, List<Transfer> transferList, RecyclerViewListener<ViewHolder, Transfer> recyclerViewListener) {
        init(context, transferList, recyclerViewListener);
    }

    /**
     * loadMoreListener is not set here; it stays null until setLoadMoreListener.
     */
    private void init(Context context, List<Transfer> transferList, RecyclerViewListener<ViewHolder, Transfer> recyclerViewListener) {
        this.context = context;
        setTransferList(transferList);
        setRecyclerViewListener(recyclerViewListener);
    }

    public List<Transfer> getTransferList() {
        return transferList;
    }

    /**
     * Only swaps the reference; callers must notify the adapter afterwards.
     */
    public void setTransferList(List<Transfer> transferList) {
        this.transferList = transferList;
    }

    public void setRecyclerViewListener(RecyclerViewListener<ViewHolder, Transfer> recyclerViewListener) {
        this.recyclerViewListener = recyclerViewListener;
    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    @Override
    public int getItemCount() {
        return transferList == null ? 0 : transferList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // attachToRoot is false because the RecyclerView adds the row view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_manager_transfer, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Overwritten on each rebind, so a recycled view always carries its current position.
        holder.setTag(position);
        holder.transferNumber.setText(transferList.get(position).getTransferNo());
        holder.transferType.setText(transferList.get(position).getTransferType());
        holder.currentLocation.setText(transferList.get(position).getCurrentLocation());

        String fullTransferTo = "";

        // getTransferType must be non-null here because equalsIgnoreCase is called on it;
        // "Location" and "LOCATION" also match.
        if (transferList.get(position).getTransferType().equalsIgnoreCase("location")) {
            fullTransferTo = transferList.get(position).getTransferredLocation1Name() + " > "
                    + transferList.get(position).getTransferredLocation2Name() + " > "
                    + transferList.get(position).getTransferredLocation3Name() + " > "
                    + transferList.get(position).getTransferredLocation4Name();
        } else {
            fullTransferTo = transferList.get(position).getCustodianName();
        }

        // strip trailing separators left by empty location levels
        while (fullTransferTo.trim().endsWith(">")) {
            // Example with names "Site", "Block", "", "": "Site > Block >  > " is cut at the last
            // ">" twice, giving "Site > Block ".
            fullTransferTo = fullTransferTo.trim().substring(0, fullTransferTo.trim().lastIndexOf(">"));
        }

        holder.transferTo.setText(fullTransferTo);
        holder.dateTime.setText(transferList.get(position).getTransferDateTimeString());
        holder.status.setText(transferList.get(position).getTransferStatus());
        holder.reason.setText(transferList.get(position).getTransferReason());
        holder.assignedTo.setText(transferList.get(position).getAssignedTo());
    }

    @Override
    public void onViewAttachedToWindow(ViewHolder holder) {
        super.onViewAttachedToWindow(holder);

        // With 20 transfers, the row tagged 19 equals 20 - 1 and triggers loadMore; it fires again
        // whenever that row re-attaches. Exceptions are printed and swallowed so attaching
        // continues.
        try {
            // request the next page once the last item becomes visible
            if (holder.getTag() == (getItemCount() - 1) && loadMoreListener != null)
                loadMoreListener.loadMore();
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
    }

    /**
     * Inner so onClick can read the adapter's list and listener.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView transferNumber;
        private TextView transferType;
        private TextView currentLocation;
        private TextView transferTo;
        private TextView dateTime;
        private TextView status;
        private TextView reason;
        private TextView assignedTo;

        private ViewHolder(View view) {
            super(view);
            transferNumber = (TextView) view.findViewById(R.id.value_transfer_number);
            transferType = (TextView) view.findViewById(R.id.value_transfer_type);
            currentLocation = (TextView) view.findViewById(R.id.value_current_location);
            transferTo = (TextView) view.findViewById(R.id.value_transfer_to);
            dateTime = (TextView) view.findViewById(R.id.value_date_time);
            status = (TextView) view.findViewById(R.id.value_status);
            reason = (TextView) view.findViewById(R.id.value_reason);
            assignedTo = (TextView) view.findViewById(R.id.value_assigned_to);

            view.setOnClickListener(this);
        }

        /**
         * Returns -1 before the first bind, when no Integer tag is set.
         */
        private int getTag() {
            return itemView.getTag() != null && itemView.getTag() instanceof Integer ? (int) itemView.getTag() : -1;
        }

        private void setTag(int tag) {
            itemView.setTag(tag);
        }

        @Override
        public void onClick(View view) {
            // Ignored for unbound rows (-1) or when no listener is set.
            int position = getTag();

            if (position > -1 && recyclerViewListener != null)
                recyclerViewListener.onItemClick(position, view, this, transferList.get(position));
        }
    }

}
