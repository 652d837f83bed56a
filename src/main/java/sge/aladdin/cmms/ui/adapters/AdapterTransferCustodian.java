/*
 * Shows TransferCustody entries in a RecyclerView, one custodian name per row, and passes row taps
 * to an optional listener. The list and the listener are held by reference and can be replaced
 * through the setters, and a null list is shown as zero rows. Each bind writes the row position
 * into the item view's tag. The holder's click handler reads that tag back and looks the item up
 * in the adapter's current list before calling the listener.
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
import sge.aladdin.cmms.database.entity.realm.TransferCustody;
import sge.aladdin.cmms.ui.interfaces.RecyclerViewListener;

public class AdapterTransferCustodian extends RecyclerView.Adapter<AdapterTransferCustodian.ViewHolder> {

    private List<TransferCustody> transferCustodyList;
    private Context context;
    private RecyclerViewListener<ViewHolder, TransferCustody> recyclerViewListener;

    public AdapterTransferCustodian(Context context) {
        init(context, null, null);
    }

    public AdapterTransferCustodian(Context context, List<TransferCustody> transferCustodyList) {
        init(context, transferCustodyList, null);
    }

    public AdapterTransferCustodian(Context context,
                                    List<TransferCustody> transferCustodyList,
                                    RecyclerViewListener<ViewHolder, TransferCustody> recyclerViewListener) {
        init(context, transferCustodyList, recyclerViewListener);
    }

    /**
     * All three constructors end here, so the setters are the only place the list and listener
     * fields get assigned. Either value may be null.
     */
    private void init(Context context,
                      List<TransferCustody> transferCustodyList,
                      RecyclerViewListener<ViewHolder, TransferCustody> recyclerViewListener) {
        this.context = context;
        setTransferCustodyList(transferCustodyList);
        setRecyclerViewListener(recyclerViewListener);
    }

    public List<TransferCustody> getTransferCustodyList() {
        return transferCustodyList;
    }

    /**
     * Keeps the caller's list object rather than a copy and does not notify the adapter, so a
     * replaced list only appears once the adapter is notified.
     */
    public void setTransferCustodyList(List<TransferCustody> transferCustodyList) {
        this.transferCustodyList = transferCustodyList;
    }

    public void setRecyclerViewListener(RecyclerViewListener<ViewHolder, TransferCustody> recyclerViewListener) {
        this.recyclerViewListener = recyclerViewListener;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder is never asked to read from it.
        return transferCustodyList == null ? 0 : transferCustodyList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the layout params are resolved.
        View view = LayoutInflater.from(context).inflate(R.layout.item_simple_textview, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // A recycled holder gets its old tag overwritten here, so a later click sees the position
        // of the latest bind.
        holder.setTag(position);
        holder.label.setText(transferCustodyList.get(position).getCustodianName());
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView label;

        public ViewHolder(View itemView) {
            super(itemView);
            label = (TextView) itemView.findViewById(R.id.label);
            itemView.setOnClickListener(this);
        }

        /**
         * Returns -1 when the view carries no Integer tag, for example before the holder has been
         * bound.
         */
        private int getTag() {
            int pos = -1;
            if (itemView.getTag() != null && (itemView.getTag() instanceof Integer)) {
                pos = (Integer) itemView.getTag();
            }
            return pos;
        }

        private void setTag(int pos) {
            itemView.setTag(pos);
        }

        @Override
        public void onClick(View view) {
            int pos = getTag();
            // A -1 tag or a missing listener makes the tap do nothing. The item is read from the
            // list at click time, so a tag of 2 passes transferCustodyList.get(2).
            if (pos > -1 && recyclerViewListener != null) {
                recyclerViewListener.onItemClick(pos, view, this, transferCustodyList.get(pos));
            }
        }

    }

}
