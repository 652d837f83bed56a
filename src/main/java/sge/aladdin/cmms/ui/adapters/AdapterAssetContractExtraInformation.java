/*
 * Shows each asset contract as one read-only text row of the form "contract number : title". The
 * adapter holds the list it is given, from a constructor or the setter, and a null list counts as
 * zero rows. Rows take no clicks; binding only tags each row with its position.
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
import sge.aladdin.cmms.database.entity.AssetContract;

public class AdapterAssetContractExtraInformation extends RecyclerView.Adapter<AdapterAssetContractExtraInformation.ViewHolder> {

    private Context context;

    private List<AssetContract> assetContractList;

    public AdapterAssetContractExtraInformation(Context parent) {
        init(parent, null);
    }

    public AdapterAssetContractExtraInformation(Context parent, List<AssetContract> list) {
        init(parent, list);
    }

    private void init(Context parent, List<AssetContract> list) {
        context = parent;
        setAssetContractList(list);
    }

    public List<AssetContract> getAssetContractList() {
        return assetContractList;
    }

    /**
     * Stores the caller's list reference itself. Nothing here tells the RecyclerView to redraw, so
     * the caller must notify it after swapping lists.
     */
    public void setAssetContractList(List<AssetContract> assetContractList) {
        this.assetContractList = assetContractList;
    }

    @Override
    public int getItemCount() {
        return assetContractList == null ? 0 : assetContractList.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_asset_extra_information, parent, false);
        ViewHolder holder = new ViewHolder(view, viewType);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Writes the same position to both the text view and the row, so getTag can read it back
        // from either one.
        holder.setTag(position);

        AssetContract data = assetContractList.get(position);
        // For contract number "C-12" and title "Pump service" the row reads "C-12 : Pump service";
        // a null field prints as "null" through String.format.
        holder.message.setText(String.format("%s : %s", data.getContractNo(), data.getTitle()));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView message;

        public ViewHolder(@NonNull View itemView, int viewType) {
            super(itemView);

            message = itemView.findViewById(R.id.message);
        }

        /**
         * Returns the position from the last bind: the text view's tag first, then the row's, and
         * -1 when neither holds an Integer, as on a holder that was never bound.
         */
        private int getTag() {
            if(message.getTag() != null && message.getTag() instanceof Integer) return (int) message.getTag();
            if(itemView.getTag() != null && itemView.getTag() instanceof Integer) return (int) itemView.getTag();
            return -1;
        }

        private void setTag(int tag) {
            message.setTag(tag);
            itemView.setTag(tag);
        }
    }

}
