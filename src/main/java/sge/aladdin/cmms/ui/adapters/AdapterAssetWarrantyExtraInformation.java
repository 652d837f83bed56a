/*
 * Shows warranty documents as read-only rows of the form "document number : expiry date". This
 * adapter keeps its own ArrayList and copies entries into it. Later edits to the caller's list do
 * not change the rows until the setter is called again. Rows take no clicks; each is only tagged
 * with its bound position.
 */
package sge.aladdin.cmms.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import sge.aladdin.cmms.R;
import sge.aladdin.cmms.database.entity.AssetWarranty;

public class AdapterAssetWarrantyExtraInformation extends RecyclerView.Adapter<AdapterAssetWarrantyExtraInformation.ViewHolder> {

    private Context context;

    private List<AssetWarranty.DocumentInfo> documentInfoList;

    public AdapterAssetWarrantyExtraInformation(Context parent) {
        init(parent, null);
    }

    public AdapterAssetWarrantyExtraInformation(Context parent, List<AssetWarranty.DocumentInfo> list) {
        init(parent, list);
    }

    private void init(Context parent, List<AssetWarranty.DocumentInfo> list) {
        context = parent;
        setAssetDocumentInfoList(list);
    }

    public List<AssetWarranty.DocumentInfo> getAssetDocumentInfoList() {
        return documentInfoList;
    }

    public void setAssetDocumentInfoList(List<AssetWarranty.DocumentInfo> documentInfoList) {
        // init always calls this setter, so the internal list is created during construction and
        // stays non-null from then on.
        if (this.documentInfoList == null) this.documentInfoList = new ArrayList<>();
        // If the list from getAssetDocumentInfoList is passed back in, it is the same instance.
        // clear() would then empty it before addAll, leaving zero rows instead of keeping them.
        if (documentInfoList == this.documentInfoList) return;
        this.documentInfoList.clear();
        // A null argument leaves the internal list empty, so the view shows no rows.
        if (documentInfoList != null) this.documentInfoList.addAll(documentInfoList);
    }

    @Override
    public int getItemCount() {
        return documentInfoList == null ? 0 : documentInfoList.size();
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
        holder.setTag(position);

        AssetWarranty.DocumentInfo data = documentInfoList.get(position);
        // For document "W-7" with expiry string "2030-01-31" the row reads "W-7 : 2030-01-31". The
        // date text comes straight from getExpiryDateString.
        holder.message.setText(String.format("%s : %s", data.getDocumentNo(), data.getExpiryDateString()));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView message;

        public ViewHolder(@NonNull View itemView, int viewType) {
            super(itemView);

            message = itemView.findViewById(R.id.message);
        }

        /**
         * Returns the bound position: the message view's tag first, then the row's, else -1.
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
