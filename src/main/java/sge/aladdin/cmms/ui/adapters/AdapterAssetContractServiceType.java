/*
 * Lists contract service types under headings, from one list that mixes String entries with
 * AssetContractService entries. getItemViewType sorts each position by its runtime class, and
 * onCreateViewHolder picks a heading or plain layout from that type. Only holders built for data
 * rows listen for clicks. A click reads back the position stored at bind time and passes the
 * position, the tapped view, the holder and the service to the listener set through
 * setRecyclerViewListener.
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
import sge.aladdin.cmms.database.entity.realm.AssetContractService;
import sge.aladdin.cmms.ui.interfaces.RecyclerViewListener;

public class AdapterAssetContractServiceType extends RecyclerView.Adapter<AdapterAssetContractServiceType.ViewHolder> {

    /**
     * Any entry that is not a String counts as data, so these two values cover every position.
     */
    final int VIEW_TYPE_LABEL = 1;
    final int VIEW_TYPE_DATA = 2;

    private Context context;

    private List<Object> assetContractServiceTypeList;

    private RecyclerViewListener<ViewHolder, AssetContractService> recyclerViewListener;

    public AdapterAssetContractServiceType(Context parent) {
        init(parent, null);
    }

    public AdapterAssetContractServiceType(Context parent, List<Object> list) {
        init(parent, list);
    }

    private void init(Context parent, List<Object> list) {
        context = parent;
        setAssetContractList(list);
    }

    public List<Object> getAssetContractList() {
        return assetContractServiceTypeList;
    }

    /**
     * Keeps the reference as given, without a copy and without notifying the RecyclerView.
     */
    public void setAssetContractList(List<Object> assetContractServiceTypeList) {
        this.assetContractServiceTypeList = assetContractServiceTypeList;
    }

    public void setRecyclerViewListener(RecyclerViewListener<ViewHolder, AssetContractService> recyclerViewListener) {
        this.recyclerViewListener = recyclerViewListener;
    }

    @Override
    public int getItemCount() {
        return assetContractServiceTypeList == null ? 0 : assetContractServiceTypeList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // For the list ["Electrical", serviceA, serviceB] this returns 1, 2, 2. The heading then
        // gets the label layout and both services get the plain text layout.
        return assetContractServiceTypeList.get(position) instanceof String ? VIEW_TYPE_LABEL : VIEW_TYPE_DATA;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == VIEW_TYPE_LABEL ? R.layout.item_simple_label_textview : R.layout.item_simple_textview;
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        ViewHolder holder = new ViewHolder(view, viewType);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.setTag(position);

        Object object = assetContractServiceTypeList.get(position);

        // The cast depends on the view-type rule: any entry that is not a String must be an
        // AssetContractService, or this line throws ClassCastException.
        String label = object instanceof String ? (String) object : ((AssetContractService) object).getServiceName();
        holder.label.setText(label);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView label;

        public ViewHolder(@NonNull View itemView, int viewType) {
            super(itemView);

            label = itemView.findViewById(R.id.label);

            // Heading rows get no listener, so tapping them never reaches onClick.
            if (viewType == VIEW_TYPE_DATA) label.setOnClickListener(this);
        }

        /**
         * Returns the position from the last bind: the label's tag first, then the row's, else -1.
         */
        private int getTag() {
            if(label.getTag() != null && label.getTag() instanceof Integer) return (int) label.getTag();
            if(itemView.getTag() != null && itemView.getTag() instanceof Integer) return (int) itemView.getTag();
            return -1;
        }

        private void setTag(int tag) {
            label.setTag(tag);
            itemView.setTag(tag);
        }

        @Override
        public void onClick(View view) {
            int position = getTag();
            // A result of -1 means the holder was never bound. With no listener set, the click is
            // dropped.
            if (position >= 0 && recyclerViewListener != null) {
                // The entry is looked up again at click time. The listener gets null if the entry
                // there is not a service.
                recyclerViewListener.onItemClick(position, view, this, assetContractServiceTypeList.get(position) instanceof AssetContractService ? (AssetContractService) assetContractServiceTypeList.get(position) : null);
            }
        }
    }

}
