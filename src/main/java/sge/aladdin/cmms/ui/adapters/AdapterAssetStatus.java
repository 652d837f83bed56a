/*
 * Shows asset statuses as a list of names where the whole row can be tapped. The list and the
 * listener can both come through a constructor or through setters. Binding writes the status name
 * and stores the position on the row view only. A row click reads that position back and passes
 * it, with the view, the holder and the status, to the listener. A null list shows no rows, and
 * with no listener, clicks are ignored.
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
import sge.aladdin.cmms.database.entity.realm.AssetStatus;
import sge.aladdin.cmms.ui.interfaces.RecyclerViewListener;

public class AdapterAssetStatus extends RecyclerView.Adapter<AdapterAssetStatus.ViewHolder> {

    private Context context;

    private List<AssetStatus> assetStatusList;

    private RecyclerViewListener<ViewHolder, AssetStatus> recyclerViewListener;

    public AdapterAssetStatus(Context parent) {
        init(parent, null, null);
    }

    public AdapterAssetStatus(Context parent, List<AssetStatus> list) {
        init(parent, list, null);
    }

    /**
     * This constructor sets the list and the listener together. The shorter constructors leave the
     * listener null until setRecyclerViewListener is called.
     */
    public AdapterAssetStatus(Context parent, List<AssetStatus> list, RecyclerViewListener<ViewHolder, AssetStatus> listener) {
        init(parent, list, listener);
    }

    private void init(Context parent, List<AssetStatus> list, RecyclerViewListener<ViewHolder, AssetStatus> listener) {
        context = parent;
        setAssetStatusList(list);
        setRecyclerViewListener(listener);
    }

    public List<AssetStatus> getAssetStatusList() {
        return assetStatusList;
    }

    public void setAssetStatusList(List<AssetStatus> assetStatusList) {
        // Keeps the caller's reference as given, with no copy and no change notification.
        this.assetStatusList = assetStatusList;
    }

    public void setRecyclerViewListener(RecyclerViewListener<ViewHolder, AssetStatus> recyclerViewListener) {
        this.recyclerViewListener = recyclerViewListener;
    }

    @Override
    public int getItemCount() {
        return assetStatusList == null ? 0 : assetStatusList.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the context stored at construction rather than the parent's, so that
        // context must be able to inflate layouts.
        View view = LayoutInflater.from(context).inflate(R.layout.item_simple_textview, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.setTag(position);
        holder.assetStatusName.setText(assetStatusList.get(position).getStatusName());
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView assetStatusName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            assetStatusName = itemView.findViewById(R.id.label);

            // The click is registered on the whole row, unlike the label-only listeners of the
            // manufacturer and supplier lists.
            itemView.setOnClickListener(this);
        }

        /**
         * Only the row carries the tag here. An unbound holder gives -1.
         */
        private int getTag() {
            if(itemView.getTag() != null && itemView.getTag() instanceof Integer) return (int) itemView.getTag();
            return -1;
        }

        private void setTag(int tag) {
            itemView.setTag(tag);
        }

        @Override
        public void onClick(View view) {
            int position = getTag();
            // Skips holders that were never bound and clicks made while no listener is set. The
            // status is fetched from the current list at click time.
            if (position > -1 && recyclerViewListener != null) {
                recyclerViewListener.onItemClick(position, view, this, assetStatusList.get(position));
            }
        }
    }

}
