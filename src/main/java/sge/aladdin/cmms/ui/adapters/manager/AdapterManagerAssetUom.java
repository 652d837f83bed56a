/*
 * Lists unit of measure entries by name in a RecyclerView, one simple text row per entry, and
 * reports taps to an optional listener. The list and listener live on the adapter and are read
 * when rows are bound or clicked. Binding saves each row's position in the item view's tag so the
 * inner holder's click handler can find the matching entry.
 */
package sge.aladdin.cmms.ui.adapters.manager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import sge.aladdin.cmms.R;
import sge.aladdin.cmms.database.entity.realm.UOM;
import sge.aladdin.cmms.ui.interfaces.RecyclerViewListener;

public class AdapterManagerAssetUom extends RecyclerView.Adapter<AdapterManagerAssetUom.ViewHolder> {
    private Context context;
    private List<UOM> uomList;
    private RecyclerViewListener<ViewHolder, UOM> recyclerViewListener;

    public AdapterManagerAssetUom(Context context) {
        this.init(context, null, null);
    }

    public AdapterManagerAssetUom(Context context, List<UOM> uomList) {
        this.init(context, uomList, null);
    }

    public AdapterManagerAssetUom(Context context, List<UOM> uomList, RecyclerViewListener<ViewHolder, UOM> recyclerViewListener) {
        this.init(context, uomList, recyclerViewListener);
    }

    /**
     * Common setup for the constructors; with no list getItemCount returns 0, and with no listener
     * taps are ignored.
     */
    private void init(Context context, List<UOM> uomList, RecyclerViewListener<ViewHolder, UOM> recyclerViewListener) {
        this.context = context;
        this.setUomList(uomList);
        this.setRecyclerViewListener(recyclerViewListener);
    }

    public List<UOM> getUomList() {
        return uomList;
    }

    /**
     * Only swaps the reference; the RecyclerView is not told, so the caller must notify it of the
     * change.
     */
    public void setUomList(List<UOM> uomList) {
        this.uomList = uomList;
    }

    public void setRecyclerViewListener(RecyclerViewListener<AdapterManagerAssetUom.ViewHolder, UOM> recyclerViewListener) {
        this.recyclerViewListener = recyclerViewListener;
    }

    @Override
    public int getItemCount() {
        return this.uomList == null ? 0 : this.uomList.size();
    }

    @NonNull
    @Override
    public AdapterManagerAssetUom.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_simple_textview, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterManagerAssetUom.ViewHolder holder, int position) {
        // Tagging happens on every bind so that a tap on a recycled row resolves to the position
        // it was last bound to.
        holder.setTag(position);
        holder.name.setText(uomList.get(position).getName());
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView name;

        public ViewHolder(View itemView) {
            super(itemView);
            this.name = itemView.findViewById(R.id.label);
            itemView.setOnClickListener(this);
        }

        /**
         * Gives -1 when no Integer tag has been set yet, i.e. the row was never bound.
         */
        private int getTag() {
            return (this.itemView.getTag() != null && this.itemView.getTag() instanceof Integer) ?
                    (int) this.itemView.getTag() : -1;
        }

        private void setTag(int tag) {
            this.itemView.setTag(tag);
        }

        @Override
        public void onClick(View v) {
            int tag = this.getTag();
            // The -1 check skips rows never bound; the listener and list are read from the adapter
            // at tap time, so later setter calls apply to existing rows.
            if (tag > -1 && recyclerViewListener != null) {
                UOM uom = uomList.get(tag);
                recyclerViewListener.onItemClick(tag, v, this, uom);
            }
        }
    }
}
