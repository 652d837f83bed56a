/*
 * Shows supplier records as cards in a RecyclerView. Each card is inflated from the supplier item
 * layout, filled with the supplier's name, address, phone, email, contact person and description,
 * and given a border colour. All three constructors pass through init, which stores the context,
 * the list and an optional click listener. Each holder keeps its bound position as the item view's
 * tag, and a tap reads that tag back to give the listener the position, the tapped view, the
 * holder and the supplier.
 */
package sge.aladdin.cmms.ui.adapters.manager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import sge.aladdin.cmms.R;
import sge.aladdin.cmms.constants.Constants;
import sge.aladdin.cmms.database.entity.realm.Supplier;
import sge.aladdin.cmms.ui.interfaces.RecyclerViewListener;

public class AdapterManagerInventorySupplier extends RecyclerView.Adapter<AdapterManagerInventorySupplier.ViewHolder> {

    private Context context;
    private List<Supplier> supplierList;
    /**
     * Optional; while it is null, taps on cards do nothing. Holders read this field when clicked,
     * so a listener set after the cards are built still takes effect.
     */
    private RecyclerViewListener<ViewHolder, Supplier> recyclerViewListener;

    public AdapterManagerInventorySupplier(Context context) {
        init(context, null, null);
    }

    public AdapterManagerInventorySupplier(Context context, List<Supplier> supplierList) {
        init(context, supplierList, null);
    }

    public AdapterManagerInventorySupplier(Context context,
                                           List<Supplier> supplierList,
                                           RecyclerViewListener<ViewHolder, Supplier> recyclerViewListener) {
        init(context, supplierList, recyclerViewListener);
    }

    private void init(Context context,
                      List<Supplier> supplierList,
                      RecyclerViewListener<ViewHolder, Supplier> recyclerViewListener) {
        this.context = context;
        setSupplierList(supplierList);
        setRecyclerViewListener(recyclerViewListener);
    }

    public List<Supplier> getSupplierList() {
        return supplierList;
    }

    public void setSupplierList(List<Supplier> supplierList) {
        // Keeps the reference as given and does not notify the RecyclerView, so the caller has to
        // call one of the notify methods for the screen to show the new list.
        this.supplierList = supplierList;
    }

    public void setRecyclerViewListener(RecyclerViewListener<ViewHolder, Supplier> recyclerViewListener) {
        this.recyclerViewListener = recyclerViewListener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached to the RecyclerView before
        // any data has been loaded.
        return supplierList == null ? 0 : supplierList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false gives the view the parent's layout params but leaves
        // adding it to the RecyclerView.
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_manager_inventory_supplier, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The tag is rewritten on every bind because holders are recycled; without this a reused
        // card would keep its earlier position and report taps for the wrong supplier.
        holder.setTag(position);
        Supplier supplier = supplierList.get(position);

        holder.name.setText(supplier.getSupplierName());
        holder.address.setText(supplier.getAddress());
        holder.phone.setText(supplier.getPhone());
        holder.email.setText(supplier.getEmail());
        holder.contactPerson.setText(supplier.getContactPerson());
        holder.description.setText(supplier.getDescription());

        // Applied on every bind rather than once at creation, so a recycled card gets the same
        // styling as a new one.
        Constants.setCardBorderColor(this.context, holder.parent);
    }

    /**
     * Non-static inner class, so onClick reads the adapter's current list and listener at the
     * moment of the tap.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private RelativeLayout parent;
        private TextView name;
        private TextView address;
        private TextView phone;
        private TextView email;
        private TextView contactPerson;
        private TextView description;

        private ViewHolder(View itemView) {
            super(itemView);

            parent = itemView.findViewById(R.id.parent);
            name = itemView.findViewById(R.id.value_name);
            address = itemView.findViewById(R.id.value_address);
            phone = itemView.findViewById(R.id.value_phone);
            email = itemView.findViewById(R.id.value_email);
            contactPerson = itemView.findViewById(R.id.value_contact_person);
            description = itemView.findViewById(R.id.value_description);

            itemView.setOnClickListener(this);
        }

        /**
         * Gives -1 when the item view has no Integer tag, for example when a card is tapped before
         * its first bind; onClick treats -1 as "no position".
         */
        private int getTag() {
            if (itemView.getTag() == null) return -1;
            if (itemView.getTag() instanceof Integer) return (int) itemView.getTag();
            return -1;
        }

        private void setTag(int position) {
            itemView.setTag(position);
        }

        @Override
        public void onClick(View v) {
            int tag = getTag();
            // The position from the tag is used to fetch the supplier from the current list, so
            // the listener receives the record that is shown on the card.
            if (tag > -1 && recyclerViewListener != null) {
                recyclerViewListener.onItemClick(tag, v, this, supplierList.get(tag));
            }
        }
    }
}
