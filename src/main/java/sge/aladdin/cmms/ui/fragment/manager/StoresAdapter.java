/*
 * A RecyclerView adapter that shows store names and colors each row as normal or selected. It asks
 * the helper about selection on every bind and reads the colors from Preferences. One click
 * listener is shared by all rows.
 */
package sge.aladdin.cmms.ui.fragment.manager;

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
import sge.aladdin.cmms.database.entity.realm.Store;
import sge.aladdin.cmms.utils.Preferences;

class StoresAdapter extends RecyclerView.Adapter<StoresAdapter.StoreViewHolder> {

    /**
     * The adapter calls this with the row position on every bind to decide which colors to use.
     * The answer is not cached.
     */
    interface OnStoreBindHelper {
        boolean isStoreSelected(int position);
    }

    /**
     * Called on every bind with no null check, so it must be supplied.
     */
    private OnStoreBindHelper onStoreBindHelper;
    private List<Store> storesList;
    private Context context;
    private View.OnClickListener mOnClickListener;

    StoresAdapter(Context context, List<Store> storesList, View.OnClickListener onClickListener,
                  OnStoreBindHelper onStoreBindHelper) {
        this.context = context;
        // The list is copied, so later changes to the caller's list do not affect the rows or the
        // item count.
        this.storesList = new ArrayList<>(storesList);
        this.mOnClickListener = onClickListener;
        this.onStoreBindHelper = onStoreBindHelper;
    }

    @NonNull
    @Override
    public StoreViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_store_item, parent, false);
        if (mOnClickListener != null) {
            // The same listener object is set on every row view. It receives the clicked view, not
            // a position, so it must work out the position itself.
            v.setOnClickListener(mOnClickListener);
        }
        return new StoreViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull StoreViewHolder holder, int position) {
        holder.bind(storesList.get(position), position);

    }

    @Override
    public int getItemCount() {
        return storesList.size();
    }

    class StoreViewHolder extends RecyclerView.ViewHolder {

        private TextView tv;

        StoreViewHolder(View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.text);
        }

        void bind(Store store, int position) {

            tv.setText(store.getName());

            // Each color list is read as index 0 for the row background and index 1 for the text,
            // so each must hold at least two entries.
            ArrayList<Integer> normalColors = Preferences.getInstance(context).getFilterNormalItemColor(context);
            ArrayList<Integer> selectedColors = Preferences.getInstance(context).getFilterSelectedItemColor(context);

            int containerColor = normalColors.get(0);
            int textColor = normalColors.get(1);

            // Selection is checked only at bind time, so a change in selection shows only after
            // the row is rebound, for example after a notify call.
            if (onStoreBindHelper.isStoreSelected(position)) {
                containerColor = selectedColors.get(0);
                textColor = selectedColors.get(1);
            }

            itemView.setBackgroundColor(containerColor);
            tv.setTextColor(textColor);
        }
    }
}
