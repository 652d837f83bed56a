/*
 * Shows asset manufacturers as a list of names and reports which one the user taps.
 * onBindViewHolder writes the manufacturer name into the row and stores the position as a tag on
 * the label and the row. A tap on the label reads that tag back and passes the position, view,
 * holder and the manufacturer at that position to the listener from setListener. With no listener
 * set, taps do nothing; with a null list, no rows are shown.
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
import sge.aladdin.cmms.database.entity.realm.AssetManufacturer;
import sge.aladdin.cmms.ui.interfaces.RecyclerViewListener;

public class AdapterAssetManufacturer extends RecyclerView.Adapter<AdapterAssetManufacturer.ViewHolder> {

    private Context context;

    private List<AssetManufacturer> assetManufacturerList;

    private RecyclerViewListener<ViewHolder, AssetManufacturer> listener;

    public AdapterAssetManufacturer(Context parent) {
        init(parent, null);
    }

    public AdapterAssetManufacturer(Context parent, List<AssetManufacturer> list) {
        init(parent, list);
    }

    private void init(Context parent, List<AssetManufacturer> list) {
        context = parent;
        setAssetManufacturerList(list);
    }

    public List<AssetManufacturer> getAssetManufacturerList() {
        return assetManufacturerList;
    }

    /**
     * Stores the reference as given. The caller must notify the RecyclerView after changing it.
     */
    public void setAssetManufacturerList(List<AssetManufacturer> assetManufacturerList) {
        this.assetManufacturerList = assetManufacturerList;
    }

    public void setListener(RecyclerViewListener<ViewHolder, AssetManufacturer> listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return assetManufacturerList == null ? 0 : assetManufacturerList.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses the shared single-label layout; its R.id.label view is the one the holder binds.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_simple_textview, parent, false);
        ViewHolder holder = new ViewHolder(view, viewType);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.setTag(position);

        AssetManufacturer data = assetManufacturerList.get(position);
        holder.label.setText(data.getManufacturerName());
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView label;

        public ViewHolder(@NonNull View itemView, int viewType) {
            super(itemView);

            label = itemView.findViewById(R.id.label);
            // The listener sits on the label, not the whole row, so only touches on the text view
            // count as a selection.
            label.setOnClickListener(this);
        }

        /**
         * Returns the position from the last bind: the label's tag first, then the row's, and -1
         * for a holder that was never bound.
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
            // Skips holders that were never bound. The manufacturer is looked up in the current
            // list when the click happens, so that index must still exist.
            if (position > -1 && listener != null) {
                listener.onItemClick(position, view, this, assetManufacturerList.get(position));
            }
        }
    }

}
