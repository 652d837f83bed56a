/*
 * Lists AssetContract records with a 1-based row number and a text built from the contract_details
 * string resource, and narrows the list by search text. It keeps two references: the list shown
 * and an unfiltered original. setFilter scans the original, builds a matching list, and hands it
 * to updateList. updateList makes it the list shown and redraws every row. Counting, binding and
 * clicks all read the list shown, so the number on a row and the record sent to the listener
 * follow the current filter.
 */
package sge.aladdin.cmms.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import sge.aladdin.cmms.R;
import sge.aladdin.cmms.database.entity.AssetContract;
import sge.aladdin.cmms.ui.interfaces.RecyclerViewListener;

public class AdapterContract extends RecyclerView.Adapter<AdapterContract.ViewHolder> {
    private Context context;
    /**
     * assetContractList is what the RecyclerView shows and what clicks index into.
     * assetContractListOriginal is the unfiltered source that setFilter always scans.
     */
    private List<AssetContract> assetContractList, assetContractListOriginal;
    private RecyclerViewListener<ViewHolder, AssetContract> recyclerViewListener;

    public AdapterContract(Context context) {
        init(context, null, null);
    }

    public AdapterContract(Context context, List<AssetContract> assetContractList) {
        init(context, assetContractList, null);
    }

    public AdapterContract(Context context, List<AssetContract> assetContractList, RecyclerViewListener<ViewHolder, AssetContract> recyclerViewListener) {
        init(context, assetContractList, recyclerViewListener);
    }

    private void init(Context context, List<AssetContract> assetContractList, RecyclerViewListener<ViewHolder, AssetContract> recyclerViewListener) {
        this.context = context;
        // Both fields start as the same list object. Filtering replaces only the list shown, so
        // the original is left as it was.
        setParameterList(assetContractList);
        setParameterListOriginal(assetContractList);
        setRecyclerViewListener(recyclerViewListener);
    }

    public List<AssetContract> getParameterListOriginal() {
        return assetContractListOriginal;
    }

    public void setParameterListOriginal(List<AssetContract> assetContractListOriginal) {
        this.assetContractListOriginal = assetContractListOriginal;
    }

    public List<AssetContract> getParameterList() {
        return assetContractList;
    }

    /**
     * Unlike updateList, this sets the list shown without notifying the RecyclerView.
     */
    public void setParameterList(List<AssetContract> assetContractList) {
        this.assetContractList = assetContractList;
    }

    public void setRecyclerViewListener(RecyclerViewListener<ViewHolder, AssetContract> recyclerViewListener) {
        this.recyclerViewListener = recyclerViewListener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as no rows.
        return (assetContractList == null) ? 0 : assetContractList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the adapter's stored context rather than the parent's.
        View view = LayoutInflater.from(context).inflate(R.layout.item_parameter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.setTag(position);
        // Numbers are positions in the list shown, not in the original. With two matches, the
        // second shows "2" whatever its place in the full list. Locale.US keeps ASCII digits.
        holder.parameterCode.setText(String.format(Locale.US, "%d", position + 1));
        // The resource format receives the contract number first, then the title.
        holder.parameterName.setText(String.format(Locale.getDefault(), context.getString(R.string.contract_details), assetContractList.get(position).getContractNo(), assetContractList.get(position).getTitle()));
    }


    /**
     * Empty text restores the original list. Otherwise a record matches when its title or contract
     * number, lowercased and trimmed, contains the lowercased and trimmed text. For example, " ac
     * " becomes "ac" and matches "HVAC-12". Text of only spaces is not empty, but it trims to "",
     * which every string contains, so every record is copied into a new list.
     */
    public void setFilter(String text) {
        if (text.isEmpty()) {
            updateList(getParameterListOriginal());
        } else {
            List<AssetContract> filteredList = new ArrayList<>();
            for (AssetContract item : getParameterListOriginal()) {
                // The search text is lowercased and trimmed again for each record; a match on
                // either field is enough.
                if (item.getTitle().toLowerCase().trim().contains(text.toLowerCase().trim()) ||
                        item.getContractNo().toLowerCase().trim().contains(text.toLowerCase().trim())
                ) {
                    filteredList.add(item);
                }
            }
            // Even an empty result is installed, which leaves the list with no rows.
            updateList(filteredList);
        }
    }

    /**
     * notifyDataSetChanged redraws all rows, since a filter can change any of them.
     */
    public void updateList(List<AssetContract> filteredList) {
        this.assetContractList = filteredList;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView parameterCode, parameterName;

        public ViewHolder(View itemView) {
            super(itemView);
            this.parameterCode = itemView.findViewById(R.id.parameter_code);
            this.parameterName = itemView.findViewById(R.id.parameter_name);
            // The whole row is clickable here, not only a text view.
            itemView.setOnClickListener(this);
        }

        private int getTag() {
            if (itemView.getTag() != null && itemView.getTag() instanceof Integer) {
                return (int) itemView.getTag();
            } else {
                return -1;
            }
        }

        private void setTag(int position) {
            itemView.setTag(position);
        }

        @Override
        public void onClick(View v) {
            // -1 means the holder was never bound. Otherwise the tag indexes the list shown, which
            // is the one that was bound.
            int tag = getTag();
            if (tag > -1 && recyclerViewListener != null) {
                recyclerViewListener.onItemClick(tag, v, this, assetContractList.get(tag));
            }
        }
    }
}
