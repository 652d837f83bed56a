/*
 * Shows Transfer records as rows in a RecyclerView, with the destination column built from either
 * a four-level location path or a custodian name depending on the transfer type. Each bind stores
 * the row position as the item view's tag. Clicks use it to pass the listener the Transfer at that
 * index, and attachment compares it with the last index to request another page from the
 * LoadMoreListener. The list is held by reference and the setters do not notify the RecyclerView.
 */
package sge.aladdin.cmms.ui.adapters.crewadmin;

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

public class AdapterCrewAdminTransfer
        extends RecyclerView.Adapter<AdapterCrewAdminTransfer.ViewHolder> {

    private Context context;
    private List<Transfer> transferList;
    private RecyclerViewListener<ViewHolder, Transfer> recyclerViewListener;
    /**
     * Optional and only set through setLoadMoreListener; null disables paging.
     */
    private LoadMoreListener loadMoreListener;

    /**
     * The list starts null, so getItemCount returns 0 until setTransferList is called and the
     * adapter notified.
     */
    public AdapterCrewAdminTransfer(Context context) {
        init(context, null, null);
    }

    public AdapterCrewAdminTransfer(Context context, List<Transfer> transferList) {
        init(context, transferList, null);
    }

    public AdapterCrewAdminTransfer(Context context, List<Transfer> transferList,
                                    RecyclerViewListener<ViewHolder, Transfer> recyclerViewListener) {
        init(context, transferList, recyclerViewListener);
    }

    private void init(Context context,
                      List<Transfer> transferList,
                      RecyclerViewListener<ViewHolder, Transfer> recyclerViewListener) {
        this.context = context;
        setTransferList(transferList);
        setRecyclerViewListener(recyclerViewListener);
    }

    public List<Transfer> getTransferList() {
        return transferList;
    }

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
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates item_manager_transfer, whose views the holder looks up by id.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_manager_transfer, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String tempName;
        // Stored so onClick and onViewAttachedToWindow know which index this row shows.
        holder.setTag(position);
        holder.transferNumber.setText(transferList.get(position).getTransferNo());
        holder.transferType.setText(transferList.get(position).getTransferType());
        holder.currentLocation.setText(transferList.get(position).getCurrentLocation());

        // A type equal to "location", ignoring case, shows the four destination levels joined by "
        // > "; any other type shows the custodian name. getTransferType must not return null here,
        // as it is dereferenced directly.
        if (transferList.get(position).getTransferType().equalsIgnoreCase("location")) {
            // Plain concatenation turns a null level name into the text "null", and the loop below
            // only strips trailing separators, so an empty fourth level in "A > B > C > " leaves
            // "A > B > C ".
            tempName = transferList.get(position).getTransferredLocation1Name() + " > ";
            tempName += transferList.get(position).getTransferredLocation2Name() + " > ";
            tempName += transferList.get(position).getTransferredLocation3Name() + " > ";
            tempName += transferList.get(position).getTransferredLocation4Name();
        } else {
            tempName = transferList.get(position).getCustodianName();
        }
        // Drop trailing separators
        while ( tempName.trim().endsWith(">") ) {
            // The custodian name also passes through this loop, so it must be non-null and loses
            // any trailing ">".
            tempName = tempName.trim().substring(0, tempName.trim().lastIndexOf(">"));
        }

        holder.transferTo.setText(tempName);
        holder.dateTime.setText(transferList.get(position).getTransferDateTimeString());
        holder.status.setText(transferList.get(position).getTransferStatus());
        holder.reason.setText(transferList.get(position).getTransferReason());
        holder.assignedTo.setText(transferList.get(position).getAssignedTo());
    }

    @Override
    public void onViewAttachedToWindow(ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Exceptions are printed and ignored. With 15 transfers the holder tagged 14 triggers
        // loadMore each time it attaches, so the listener must cope with repeat requests.
        try {
            // Request the next page once the last item becomes visible
            if (holder.getTag() == getItemCount() -1) {
                if (loadMoreListener != null) {
                    loadMoreListener.loadMore();
                }
            }
        } catch (Exception e) { e.printStackTrace(); }
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView transferNumber, transferType, currentLocation,
                transferTo, dateTime, status, reason, assignedTo;

        private ViewHolder(View view) {
            super(view);
            transferNumber = view.findViewById(R.id.value_transfer_number);
            transferType = view.findViewById(R.id.value_transfer_type);
            currentLocation = view.findViewById(R.id.value_current_location);
            transferTo = view.findViewById(R.id.value_transfer_to);
            dateTime = view.findViewById(R.id.value_date_time);
            status = view.findViewById(R.id.value_status);
            reason = view.findViewById(R.id.value_reason);
            assignedTo = view.findViewById(R.id.value_assigned_to);
            view.setOnClickListener(this);
        }

        /**
         * -1 means the row has not been bound yet; onClick ignores such clicks.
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
            int position = getTag();
            if (position  > -1 && recyclerViewListener != null) {
                // Passes the Transfer at the position saved at the last bind.
                recyclerViewListener.onItemClick(position, v, this, transferList.get(position));
            }
        }
    }
}
