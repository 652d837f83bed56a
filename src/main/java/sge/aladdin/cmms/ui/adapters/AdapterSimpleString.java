/*
 * Displays a plain list of strings, one item_simple_textview_compact row each, and passes the
 * tapped string and its position to an optional RecyclerViewListener. Each bind stamps the row
 * view with its position, so the ViewHolder's click handler can find the string in the adapter's
 * current list.
 */
package sge.aladdin.cmms.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import sge.aladdin.cmms.R;
import sge.aladdin.cmms.ui.interfaces.RecyclerViewListener;

public class AdapterSimpleString extends RecyclerView.Adapter<AdapterSimpleString.ViewHolder> {
    private Context context;
    /**
     * Held by reference; null means an empty list.
     */
    private List<String> stringList;
    private RecyclerViewListener<ViewHolder, String> recyclerViewListener;

    public AdapterSimpleString(Context context) {
        init(context, null, null);
    }

    public AdapterSimpleString(Context context, List<String> stringList) {
        init(context, stringList, null);
    }

    public AdapterSimpleString(Context context, List<String> stringList, RecyclerViewListener<ViewHolder, String> recyclerViewListener) {
        init(context, stringList, recyclerViewListener);
    }

    /**
     * Constructors that omit the list or listener leave those fields null.
     */
    private void init(Context context, List<String> stringList, RecyclerViewListener<ViewHolder, String> recyclerViewListener) {
        this.context = context;
        setStringList(stringList);
        setRecyclerViewListener(recyclerViewListener);
    }

    public List<String> getStringList() {
        return stringList;
    }

    public void setStringList(List<String> stringList) {
        this.stringList = stringList;
    }

    public void setRecyclerViewListener(RecyclerViewListener<ViewHolder, String> recyclerViewListener) {
        this.recyclerViewListener = recyclerViewListener;
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so the RecyclerView never binds a row against it.
        return stringList == null ? 0 : stringList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the compact row layout, unlike the reconciliation adapters; the layout must contain
        // a TextView with id label.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_simple_textview_compact, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The tag must be refreshed on every bind because recycled rows are reused for other
        // positions.
        holder.setTag(position);
        holder.label.setText(stringList.get(position));
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView label;

        public ViewHolder(View itemView) {
            super(itemView);
            label = (TextView) itemView.findViewById(R.id.label);
            itemView.setOnClickListener(this);
        }

        /**
         * Gives -1 when no Integer position has been stored on the row.
         */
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
        public void onClick(View view) {
            // Looks the string up at tap time from the list field, so the result reflects whatever
            // list is currently set on the adapter.
            int position = getTag();
            if (position > -1 && recyclerViewListener != null)
                recyclerViewListener.onItemClick(position, view, this, stringList.get(position));
        }
    }
}
