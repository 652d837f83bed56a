/*
 * Lists Country records with a dialling code and a name, and passes the tapped country to an
 * optional listener. The list and listener can be given to a constructor or set later, and both
 * are held by reference. Binding stores the row position as a tag on the row view. The holder's
 * click handler reads that tag back to fetch the Country from the same list that drives
 * getItemCount and onBindViewHolder. Replacing the list with setCountryList sends no change
 * notification.
 */
package sge.aladdin.cmms.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Locale;

import sge.aladdin.cmms.R;
import sge.aladdin.cmms.database.entity.realm.Country;
import sge.aladdin.cmms.ui.interfaces.RecyclerViewListener;

public class AdapterCountry extends RecyclerView.Adapter<AdapterCountry.ViewHolder> {
    private Context context;
    /**
     * This single list is both displayed and indexed by clicks; there is no filtered copy.
     */
    private List<Country> countryList;
    private RecyclerViewListener<ViewHolder, Country> recyclerViewListener;

    /**
     * With no list and no listener, getItemCount returns 0 and taps are ignored until both are
     * set.
     */
    public AdapterCountry(Context context) {
        init(context, null, null);
    }

    public AdapterCountry(Context context, List<Country> countryList) {
        init(context, countryList, null);
    }

    public AdapterCountry(Context context, List<Country> countryList, RecyclerViewListener<ViewHolder, Country> recyclerViewListener) {
        init(context, countryList, recyclerViewListener);
    }

    private void init(Context context, List<Country> countryList, RecyclerViewListener<ViewHolder, Country> recyclerViewListener) {
        this.context = context;
        setCountryList(countryList);
        setRecyclerViewListener(recyclerViewListener);
    }

    public List<Country> getCountryList() {
        return countryList;
    }

    /**
     * Only swaps the reference; the caller must notify the adapter for the change to be drawn.
     */
    public void setCountryList(List<Country> countryList) {
        this.countryList = countryList;
    }

    public void setRecyclerViewListener(RecyclerViewListener<ViewHolder, Country> recyclerViewListener) {
        this.recyclerViewListener = recyclerViewListener;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return (countryList == null) ? 0 : countryList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated from the stored context and not attached; RecyclerView attaches the row.
        View view = LayoutInflater.from(context).inflate(R.layout.item_country, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Recycled holders get their position tag rewritten here, so onClick always maps to the
        // row now shown.
        holder.setTag(position);
        // The code is written as a number after a plus sign, so 44 becomes "+44". Locale.US keeps
        // ASCII digits on any device locale.
        holder.countryCode.setText(String.format(Locale.US, "+%d", countryList.get(position).getCountryCode()));
        holder.countryName.setText(countryList.get(position).getCountryName());
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView countryCode, countryName;

        public ViewHolder(View itemView) {
            super(itemView);
            this.countryCode = itemView.findViewById(R.id.country_code);
            this.countryName = itemView.findViewById(R.id.country_name);
            // The whole row takes the click.
            itemView.setOnClickListener(this);
        }

        /**
         * -1 stands for "no position yet" when the row carries no Integer tag.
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
        public void onClick(View v) {
            int tag = getTag();
            // Both an unbound holder and a missing listener cause the tap to be ignored.
            if (tag > -1 && recyclerViewListener != null) {
                recyclerViewListener.onItemClick(tag, v, this, countryList.get(tag));
            }
        }
    }
}
