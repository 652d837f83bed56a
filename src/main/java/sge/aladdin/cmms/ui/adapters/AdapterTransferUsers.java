/*
 * Shows users as a multi-select list in which each row has the full name and a check mark that is
 * visible while that position is selected. Selection is a set of row positions. The constructor
 * seeds it by matching each user's id against preSelectedList, and later taps toggle it. The
 * adapter is itself the click listener it hands to every holder, so a tap toggles the position and
 * redraws only that row. getSelectedTransferToUserList turns the stored positions back into items.
 */
package sge.aladdin.cmms.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import sge.aladdin.cmms.R;
import sge.aladdin.cmms.database.entity.realm.TransferToUser;
import sge.aladdin.cmms.ui.interfaces.RecyclerViewListener;

public class AdapterTransferUsers extends RecyclerView.Adapter<AdapterTransferUsers.ViewHolder> implements RecyclerViewListener<AdapterTransferUsers.ViewHolder, TransferToUser> {
    private final List<TransferToUser> transferToUserList;
    private final List<Integer> preSelectedList;
    private final Set<Integer> selectionList;
    private Context context;

    public AdapterTransferUsers(Context context) {
        // Delegates with two empty lists, giving a list with no rows and nothing selected.
        this(context, new ArrayList<>(0), new ArrayList<>(0));

    }

    public AdapterTransferUsers(Context context, List<TransferToUser> transferToUserList, List<Integer> preSelectedList) {
        this.context = context;
        this.preSelectedList = preSelectedList;
        this.transferToUserList = transferToUserList;
        this.selectionList = new HashSet<>();
        // Selection holds indexes, not ids. If preSelectedList is [7] and the user at index 3 has
        // id 7, selectionList becomes {3}.
        for (int i = 0; i < transferToUserList.size(); i++) {
            if (preSelectedList.contains(transferToUserList.get(i).getUserId()))
                selectionList.add(i);
        }
    }

    public List<TransferToUser> getTransferToUserList() {
        return transferToUserList;
    }


    /**
     * Positions are turned back into items through get, so the result matches only while
     * transferToUserList keeps the same order and length it had when the rows were selected.
     */
    public List<TransferToUser> getSelectedTransferToUserList() {
        List<TransferToUser> lst = new ArrayList<>();
        // HashSet iteration order is unspecified, so the returned items need not follow the
        // on-screen order.
        for (Integer ii : selectionList) {
            lst.add(transferToUserList.get(ii));
        }
        return lst;
    }

    @Override
    public int getItemCount() {
        return transferToUserList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_simple_textview, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.bind(transferToUserList.get(position), selectionList.contains(position), this);
    }

    @Override
    public void onItemClick(int pos, View view, ViewHolder viewHolder, TransferToUser item) {
        if (!selectionList.contains(pos)) {
            selectionList.add(pos);
        } else {
            // Set has no remove-by-index, so the int is boxed and removed as a value, which undoes
            // the add above.
            selectionList.remove(pos);
        }
        // Rebinding just this row makes onBindViewHolder re-read the set and flip the check mark's
        // visibility.
        notifyItemChanged(pos);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView label;
        private ImageView checkMark;

        public ViewHolder(View itemView) {
            super(itemView);
            label = (TextView) itemView.findViewById(R.id.label);
            checkMark = (ImageView) itemView.findViewById(R.id.check_mark);
        }

        void bind(TransferToUser item, boolean isSelected, RecyclerViewListener<ViewHolder, TransferToUser> listener) {
            label.setText(item.getFullName());
            checkMark.setVisibility(isSelected ? View.VISIBLE : View.GONE);
            // The position comes from getAdapterPosition when the tap happens, not from bind time.
            // The item is the one captured at this bind.
            itemView.setOnClickListener(view -> listener.onItemClick(getAdapterPosition(), itemView, this, item));

        }
    }
}
