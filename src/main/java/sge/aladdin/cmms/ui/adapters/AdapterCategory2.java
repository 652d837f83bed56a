/*
 * Lists Category2 names as single text rows and passes taps to a listener along with the tapped
 * position and item. Binding stores the position as a tag on both the label and the row, and
 * onClick reads it back to fetch the item from the current list.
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
import sge.aladdin.cmms.database.entity.realm.Category2;
import sge.aladdin.cmms.ui.interfaces.RecyclerViewListener;

public class AdapterCategory2 extends RecyclerView.Adapter<AdapterCategory2.ViewHolder> {
    private Context context;
    /**
     * A null list gives zero rows; setCategory2List replaces only the reference, so the rows
     * redraw only after a notify call.
     */
    private List<Category2> category2List;
    private RecyclerViewListener<ViewHolder, Category2> listener;

    public AdapterCategory2(Context context) {
        init(context, null);
    }

    public AdapterCategory2(Context context, List<Category2> category2List) {
        init(context, category2List);
    }

    private void init(Context context, List<Category2> category2List) {
        this.context = context;
        setCategory2List(category2List);
    }

    public List<Category2> getCategory2List() {
        return category2List;
    }

    public void setCategory2List(List<Category2> category2List) {
        this.category2List = category2List;
    }

    public void setListener(RecyclerViewListener<ViewHolder, Category2> listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return category2List == null ? 0 : category2List.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_simple_textview, parent, false);
        return new ViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.setTag(position);
        Category2 category = category2List.get(position);
        holder.label.setText(category.getCategory2Name());
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView label;

        /**
         * The click listener is set on the label alone, so a tap on the row outside the label is
         * not reported.
         */
        public ViewHolder(@NonNull View itemView, int position) {
            super(itemView);
            label = (TextView) itemView.findViewById(R.id.label);
            label.setOnClickListener(this);
        }

        /**
         * Reads the label's tag first, then the row's, and returns -1 if neither is an Integer.
         */
        private int getTag() {
            if (label.getTag() != null && label.getTag() instanceof Integer) {
                return (int) label.getTag();
            } else if (itemView.getTag() != null && itemView.getTag() instanceof Integer) {
                return (int) itemView.getTag();
            } else {
                return -1;
            }
        }

        private void setTag(int position) {
            label.setTag(position);
            itemView.setTag(position);
        }

        @Override
        public void onClick(View v) {
            int position = getTag();
            // A result of -1 means no bind has happened yet. The item is fetched when the tap
            // occurs, so if the list was replaced without rebinding, the entry at that index in
            // the new list is passed.
            if (position > -1 && listener != null) {
                listener.onItemClick(position, v, this, category2List.get(position));
            }
        }
    }
}
