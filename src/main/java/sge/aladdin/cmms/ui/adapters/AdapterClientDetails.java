/*
 * Lists ClientDetail records in a RecyclerView, one simple text row per client name, and reports a
 * tap on that text to a listener. Binding stores each row's adapter position as a tag on the label
 * and on the row view. The holder's onClick reads that tag to pick the record from the same list
 * the adapter counts and binds. The list and listener are plain references set by the caller, and
 * replacing the list sends no change notification.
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
import sge.aladdin.cmms.database.entity.realm.ClientDetail;
import sge.aladdin.cmms.ui.interfaces.RecyclerViewListener;

public class AdapterClientDetails extends RecyclerView.Adapter<AdapterClientDetails.ViewHolder> {
    private Context context;
    private List<ClientDetail> clientDetailList;
    /**
     * Optional; stays null until setListener is called, and taps are ignored while it is null.
     */
    private RecyclerViewListener<ViewHolder, ClientDetail> listener;

    /**
     * With no list, getItemCount returns 0 and no rows are bound until setClientDetailList is
     * called.
     */
    public AdapterClientDetails(Context context) {
        init(context, null);
    }

    public AdapterClientDetails(Context context, List<ClientDetail> clientDetailList) {
        init(context, clientDetailList);
    }

    private void init(Context context, List<ClientDetail> clientDetailList) {
        this.context = context;
        setClientDetailList(clientDetailList);
    }

    public List<ClientDetail> getClientDetailList() {
        return clientDetailList;
    }

    /**
     * Only stores the reference; the caller must notify the adapter for the new list to appear.
     */
    public void setClientDetailList(List<ClientDetail> clientDetailList) {
        this.clientDetailList = clientDetailList;
    }

    public void setListener(RecyclerViewListener<ViewHolder, ClientDetail> listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Treats a null list as zero rows.
        return (clientDetailList == null) ? 0 : clientDetailList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the parent's context and does not attach, since RecyclerView adds the row to
        // itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_simple_textview, parent, false);
        return new ViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The position is stored on every bind because a recycled holder may have shown another
        // row before.
        holder.setTag(position);
        ClientDetail clientDetail = clientDetailList.get(position);
        // The row shows only the client name.
        holder.label.setText(clientDetail.getClientName());
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView label;

        public ViewHolder(View itemView, int viewType) {
            super(itemView);
            this.label = itemView.findViewById(R.id.label);
            // Clicks are wired to the label alone, not the whole row.
            label.setOnClickListener(this);
        }

        /**
         * Label tag wins over the row tag. -1 means no Integer tag has been set yet.
         */
        private int getTag() {
            if (label.getTag() != null && label.getTag() instanceof Integer)
                return (int) label.getTag();
            else if (itemView.getTag() != null && itemView.getTag() instanceof Integer)
                return (int) itemView.getTag();
            else
                return -1;
        }

        private void setTag(int position) {
            label.setTag(position);
            itemView.setTag(position);
        }

        @Override
        public void onClick(View v) {
            int tag = getTag();
            // The tag indexes clientDetailList directly, so the listener gets the record at the
            // position last bound into this holder.
            if (tag > -1 && listener != null) {
                listener.onItemClick(tag, v, this, clientDetailList.get(tag));
            }
        }
    }
}
