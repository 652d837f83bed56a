/*
 * Displays manufacturer records as bordered cards in a RecyclerView, filling name, address, phone,
 * email, contact person and description per row, and shows rows whose manufacturer id is 0 blank.
 * The adapter keeps the list and an optional click listener. Each bind records the row position as
 * the item view's tag and applies the card border through Constants.setCardBorderColor; the inner
 * holder's click handler maps that tag back to the list entry it hands to the listener.
 */
package sge.aladdin.cmms.ui.adapters.manager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import sge.aladdin.cmms.R;
import sge.aladdin.cmms.constants.Constants;
import sge.aladdin.cmms.database.entity.realm.Manufacturer;
import sge.aladdin.cmms.ui.interfaces.RecyclerViewListener;

public class AdapterManagerInventoryManufacturer extends RecyclerView.Adapter<AdapterManagerInventoryManufacturer.ViewHolder> {
    /**
     * Used to inflate rows and passed to Constants.setCardBorderColor on every bind.
     */
    private Context context;
    private List<Manufacturer> manufacturerList;
    private RecyclerViewListener<AdapterManagerInventoryManufacturer.ViewHolder, Manufacturer> recyclerViewListener;

    public AdapterManagerInventoryManufacturer(Context context) {
        this.init(context, null, null);
    }

    public AdapterManagerInventoryManufacturer(Context context, List<Manufacturer> manufacturerList) {
        this.init(context, manufacturerList, null);
    }

    public AdapterManagerInventoryManufacturer(Context context, List<Manufacturer> manufacturerList, RecyclerViewListener<AdapterManagerInventoryManufacturer.ViewHolder, Manufacturer> recyclerViewListener) {
        this.init(context, manufacturerList, recyclerViewListener);
    }

    /**
     * Shared by the constructors; a missing list makes getItemCount return 0 and a missing
     * listener makes taps do nothing.
     */
    private void init(Context context, List<Manufacturer> manufacturerList, RecyclerViewListener<AdapterManagerInventoryManufacturer.ViewHolder, Manufacturer> recyclerViewListener) {
        this.context = context;
        this.setManufacturerList(manufacturerList);
        this.setRecyclerViewListener(recyclerViewListener);
    }

    public List<Manufacturer> getManufacturerList() {
        return manufacturerList;
    }

    /**
     * Keeps the given reference without notifying the RecyclerView, so the caller has to refresh
     * it after replacing the list.
     */
    public void setManufacturerList(List<Manufacturer> manufacturerList) {
        this.manufacturerList = manufacturerList;
    }

    public void setRecyclerViewListener(RecyclerViewListener<AdapterManagerInventoryManufacturer.ViewHolder, Manufacturer> recyclerViewListener) {
        this.recyclerViewListener = recyclerViewListener;
    }

    @Override
    public int getItemCount() {
        return this.manufacturerList == null ? 0 : this.manufacturerList.size();
    }

    @NonNull
    @Override
    public AdapterManagerInventoryManufacturer.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false so the RecyclerView itself attaches the row while it
        // still uses the parent's layout params.
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_manager_inventory_manufacturer, parent, false);
        return new AdapterManagerInventoryManufacturer.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterManagerInventoryManufacturer.ViewHolder adptHolder, int position) {
        // Stored before the fields are written so that a tap on this recycled holder resolves to
        // the entry it now shows.
        adptHolder.setTag(position);

        Manufacturer manufacturer = manufacturerList.get(position);
        // Only entries with a non-zero manufacturer id write their fields. For id 0, the text
        // views on this holder are cleared.
        if (manufacturer.getManufacturerId() != 0) {
            adptHolder.name.setText(manufacturer.getManufacturerName());
            adptHolder.address.setText(manufacturer.getAddress());
            adptHolder.phone.setText(manufacturer.getPhone());
            adptHolder.email.setText(manufacturer.getEmail());
            adptHolder.contactPerson.setText(manufacturer.getContactPerson());
            adptHolder.description.setText(manufacturer.getDescription());
        } else {
            // Clearing is needed because holders are recycled; leaving the views untouched would
            // show the previous manufacturer's details on a blank row.
            adptHolder.name.setText(null);
            adptHolder.address.setText(null);
            adptHolder.phone.setText(null);
            adptHolder.email.setText(null);
            adptHolder.contactPerson.setText(null);
            adptHolder.description.setText(null);
        }

        // Runs for every row, blank or filled, with the card's root layout held by the holder.
        Constants.setCardBorderColor(this.context, adptHolder.parent);
    }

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
            // Root layout of the card, kept so the border can be applied at bind time.
            this.parent = itemView.findViewById(R.id.parent);
            this.name = itemView.findViewById(R.id.value_name);
            this.address = itemView.findViewById(R.id.value_address);
            this.phone = itemView.findViewById(R.id.value_phone);
            this.email = itemView.findViewById(R.id.value_email);
            this.contactPerson = itemView.findViewById(R.id.value_contact_person);
            this.description = itemView.findViewById(R.id.value_description);
            itemView.setOnClickListener(this);
        }

        /**
         * Yields -1 when no Integer tag has been stored yet, meaning the holder was never bound.
         */
        private int getTag() {
            return (itemView.getTag() != null && itemView.getTag() instanceof Integer) ?
                    (int) itemView.getTag() : -1;
        }

        private void setTag(int tag) {
            itemView.setTag(tag);
        }

        @Override
        public void onClick(View v) {
            int tag = this.getTag();
            // Taps on never-bound rows are dropped; the listener and list are the adapter's
            // current ones, read at tap time.
            if (tag > -1 && recyclerViewListener != null) {
                Manufacturer manufacturer = manufacturerList.get(tag);
                recyclerViewListener.onItemClick(tag, v, this, manufacturer);
            }
        }
    }
}
