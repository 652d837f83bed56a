/*
 * Lists asset transfers as cards, with tap handling and paging. Binding fills each card from a
 * Transfer and builds the destination text: a location path or the custodian name, depending on
 * the transfer type. Binding also stores the row position as the view tag, and that tag drives two
 * things. onClick passes the transfer at that position to the RecyclerViewListener, and
 * onViewAttachedToWindow asks the LoadMoreListener for more data when the last row appears.
 * Callers that append loaded transfers must update transferList and notify the adapter, so the new
 * last row can trigger the next load.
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

import sge.aladdin.cmms.R;
import sge.aladdin.cmms.constants.Constants;
import sge.aladdin.cmms.database.entity.realm.Transfer;
import sge.aladdin.cmms.ui.interfaces.LoadMoreListener;
import sge.aladdin.cmms.ui.interfaces.RecyclerViewListener;

public class AdapterManagerTransfer extends RecyclerView.Adapter<AdapterManagerTransfer.ViewHolder> {

    private Context context;
    private List<Transfer> transferList;
    private RecyclerViewListener<ViewHolder, Transfer> recyclerViewListener;
    /**
     * Optional; while it is null, reaching the end of the list loads nothing.
     */
    private LoadMoreListener loadMoreListener;

    public AdapterManagerTransfer(Context context) {
        init(context, null, null);
    }

    public AdapterManagerTransfer(Context context, List<Transfer> transferList) {
        init(context, transferList, null);
    }

    public AdapterManagerTransfer(Context context, List<Transfer> transferList, RecyclerViewListener<ViewHolder, Transfer> recyclerViewListener) {
        init(context, transferList, recyclerViewListener);
    }

    /**
     * Shared by all constructors. The list and the listener may be null here and can be supplied
     * later through the setters.
     */
    private void init(Context context, List<Transfer> transferList, RecyclerViewListener<ViewHolder, Transfer> recyclerViewListener) {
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
    public AdapterManagerTransfer.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_manager_transfer, viewGroup, false);
        return new AdapterManagerTransfer.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(AdapterManagerTransfer.ViewHolder viewHolder, int i) {
        // This position tag is read by onClick and by the end-of-list check in
        // onViewAttachedToWindow.
        viewHolder.setTag(i);
        viewHolder.transferNumber.setText(transferList.get(i).getTransferNo());
        viewHolder.transferType.setText(transferList.get(i).getTransferType());
        viewHolder.currentLocation.setText(transferList.get(i).getCurrentLocation());

        // A type equal to "location", in any letter case, builds a four-level path joined by " >
        // ". Any other type shows the custodian name. getTransferType is called without a null
        // check, so every transfer needs a type.
        String transferTo = "";
        if (transferList.get(i).getTransferType().equalsIgnoreCase("location")) {
            transferTo = transferList.get(i).getTransferredLocation1Name() + " > ";
            transferTo += transferList.get(i).getTransferredLocation2Name() + " > ";
            transferTo += transferList.get(i).getTransferredLocation3Name() + " > ";
            transferTo += transferList.get(i).getTransferredLocation4Name();
        } else {
            transferTo = transferList.get(i).getCustodianName();
        }
        // Strips trailing separators left by empty final levels. "Site > Bldg >  > " trims to
        // "Site > Bldg >  >", loses one ">" per pass, and ends as "Site > Bldg " once the trimmed
        // text no longer ends in ">".
        while (transferTo.trim().endsWith(">")){
            transferTo = transferTo.trim().substring(0, transferTo.trim().lastIndexOf(">"));
        }
        viewHolder.transferTo.setText(transferTo);

        viewHolder.dateTime.setText(transferList.get(i).getTransferDateTimeString());
        viewHolder.status.setText(transferList.get(i).getTransferStatus());
        viewHolder.reason.setText(transferList.get(i).getTransferReason());
        viewHolder.assignedTo.setText(transferList.get(i).getAssignedTo());

        Constants.setCardBorderColor(context, viewHolder.parent);
    }

    /**
     * Calls loadMore whenever the holder bound to the final position is attached. That includes
     * scrolling the row out of view and back, so the listener may be called more than once for the
     * same end of list. Any exception from the check or the listener is caught and printed, so
     * attaching the view still completes.
     */
    @Override
    public void onViewAttachedToWindow(AdapterManagerTransfer.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);

        try {
            if (holder.getTag() == getItemCount() - 1 && loadMoreListener != null) {
                loadMoreListener.loadMore();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private RelativeLayout parent;
        private TextView transferNumber;
        private TextView transferType;
        private TextView currentLocation;
        private TextView transferTo;
        private TextView dateTime;
        private TextView status;
        private TextView reason;
        private TextView assignedTo;

        private ViewHolder(View itemView) {
            super(itemView);
            parent = (RelativeLayout) itemView.findViewById(R.id.parent);
            transferNumber = (TextView) itemView.findViewById(R.id.value_transfer_number);
            transferType = (TextView) itemView.findViewById(R.id.value_transfer_type);
            currentLocation = (TextView) itemView.findViewById(R.id.value_current_location);
            transferTo = (TextView) itemView.findViewById(R.id.value_transfer_to);
            dateTime = (TextView) itemView.findViewById(R.id.value_date_time);
            status = (TextView) itemView.findViewById(R.id.value_status);
            reason = (TextView) itemView.findViewById(R.id.value_reason);
            assignedTo = (TextView) itemView.findViewById(R.id.value_assigned_to);

            itemView.setOnClickListener(this);
        }

        /**
         * Returns the position from the last bind, or -1 before any bind.
         */
        private int getTag() {
            return itemView.getTag() != null && itemView.getTag() instanceof Integer ? (int) itemView.getTag() : -1;
        }

        private void setTag(int position) {
            itemView.setTag(position);
        }

        @Override
        public void onClick(View v) {
            int position = getTag();
            // Ignores taps on unbound rows and taps made while no listener is set.
            if (position > -1 && recyclerViewListener != null) {
                recyclerViewListener.onItemClick(position, v, this, transferList.get(position));
            }
        }
    }
}
