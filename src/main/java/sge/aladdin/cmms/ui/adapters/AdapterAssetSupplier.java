/*
 * Shows asset suppliers as a list of names and reports which one the user taps. onBindViewHolder
 * writes the supplier name and stores the bound position on both the label and the row. A tap on
 * the label reads that position back and passes it, the view, the holder and the supplier at that
 * position to the listener from setListener. No listener means taps are ignored; a null list means
 * no rows.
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
import sge.aladdin.cmms.database.entity.realm.AssetSupplier;
import sge.aladdin.cmms.ui.interfaces.RecyclerViewListener;

public class AdapterAssetSupplier extends RecyclerView.Adapter<AdapterAssetSupplier.ViewHolder> {

    private Context context;

    private List<AssetSupplier> assetSupplierList;

    /**
     * Set only through setListener; no constructor takes it.
     */
    private RecyclerViewListener<ViewHolder, AssetSupplier> listener;

    public AdapterAssetSupplier(Context parent) {
        init(parent, null);
    }

    public AdapterAssetSupplier(Context parent, List<AssetSupplier> list) {
        init(parent, list);
    }

    private void init(Context parent, List<AssetSupplier> list) {
        context = parent;
        setAssetSupplierList(list);
    }

    public List<AssetSupplier> getAssetSupplierList() {
        return assetSupplierList;
    }

    /**
     * Stores the reference without copying. The caller must notify the RecyclerView after
     * replacing it.
     */
    public void setAssetSupplierList(List<AssetSupplier> assetSupplierList) {
        this.assetSupplierList = assetSupplierList;
    }

    public void setListener(RecyclerViewListener<ViewHolder, AssetSupplier> listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return assetSupplierList == null ? 0 : assetSupplierList.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_simple_textview, parent, false);
        ViewHolder holder = new ViewHolder(view, viewType);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.setTag(position);

        AssetSupplier data = assetSupplierList.get(position);
        holder.label.setText(data.getSupplierName());
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView label;

        public ViewHolder(@NonNull View itemView, int viewType) {
            super(itemView);

            label = itemView.findViewById(R.id.label);
            // Only the label view is clickable, not the rest of the row.
            label.setOnClickListener(this);
        }

        /**
         * Returns the position from the last bind: the label's tag first, then the row's, and -1
         * when neither is an Integer.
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
            // Skips holders that were never bound. The supplier is read from the current list when
            // tapped, so that index must still be valid.
            if (position > -1 && listener != null) {
                listener.onItemClick(position, view, this, assetSupplierList.get(position));
            }
        }
    }

}
