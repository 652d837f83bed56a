/*
 * Shows personnel records as cards in a RecyclerView, with name, address, phone, email, employee
 * number and labour rate on each card. The adapter holds the context, the list and an optional
 * click listener, all set through init. The list can be replaced later through the setter. Each
 * bind stores the position as the item view's tag, and a tap turns that tag back into the position
 * and the matching Personnel for the listener.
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
import java.util.Locale;

import sge.aladdin.cmms.R;
import sge.aladdin.cmms.constants.Constants;
import sge.aladdin.cmms.database.entity.realm.Personnel;
import sge.aladdin.cmms.ui.interfaces.RecyclerViewListener;

public class AdapterManagerPersonnel extends RecyclerView.Adapter<AdapterManagerPersonnel.ViewHolder> {

    private Context context;
    private List<Personnel> personnelList;
    /**
     * May be null, in which case onClick skips the callback; it is read at click time, so it can
     * be replaced at any point.
     */
    private RecyclerViewListener<ViewHolder, Personnel> recyclerViewListener;

    public AdapterManagerPersonnel(Context context) {
        init(context, null, null);
    }

    public AdapterManagerPersonnel(Context context,
                                   List<Personnel> personnelList) {
        init(context, personnelList, null);
    }

    public AdapterManagerPersonnel(Context context,
                                   List<Personnel> personnelList,
                                   RecyclerViewListener<ViewHolder, Personnel> recyclerViewListener) {
        init(context, personnelList, recyclerViewListener);
    }

    private void init(Context context,
                      List<Personnel> personnelList,
                      RecyclerViewListener<ViewHolder, Personnel> recyclerViewListener) {
        this.context = context;
        setPersonnelList(personnelList);
        setRecyclerViewListener(recyclerViewListener);
    }

    public List<Personnel> getPersonnelList() {
        return personnelList;
    }

    public void setPersonnelList(List<Personnel> personnelList) {
        // Only the reference is replaced; the RecyclerView redraws after the caller sends a notify
        // call.
        this.personnelList = personnelList;
    }

    public void setRecyclerViewListener(RecyclerViewListener<ViewHolder, Personnel> recyclerViewListener) {
        this.recyclerViewListener = recyclerViewListener;
    }

    @Override
    public int getItemCount() {
        // A missing list counts as zero rows, so the adapter can be attached before data arrives.
        return personnelList == null ? 0 : personnelList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_manager_personnel, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Written before the fields are filled so that a recycled holder always reports the
        // position it now shows, not the one it showed before.
        holder.setTag(position);
        Personnel personnel = personnelList.get(position);

        holder.employeeName.setText(personnel.getPersonnelName());
        holder.address.setText(personnel.getAddress());
        holder.phone.setText(personnel.getPhoneNumber());
        holder.email.setText(personnel.getEmail());
        holder.employeeNumber.setText(personnel.getEmployeeNumber());
        // %d accepts only an integral value. Locale.US keeps the digits in ASCII with no grouping
        // whatever the device locale, so a rate of 1500 is shown as "1500".
        holder.labourRate.setText(String.format(Locale.US, "%d", personnel.getLabourRate()));

        // Reapplied on each bind so that recycled cards keep the same border as new ones.
        Constants.setCardBorderColor(this.context, holder.parent);
    }

    /**
     * Inner class, so its click handler uses the adapter's personnelList and recyclerViewListener
     * as they are when the tap happens.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private RelativeLayout parent;
        private TextView employeeName;
        private TextView address;
        private TextView phone;
        private TextView email;
        private TextView employeeNumber;
        private TextView labourRate;

        private ViewHolder(View itemView) {
            super(itemView);

            parent = itemView.findViewById(R.id.parent);
            employeeName = itemView.findViewById(R.id.value_emp_name);
            address = itemView.findViewById(R.id.value_address);
            phone = itemView.findViewById(R.id.value_phone);
            email = itemView.findViewById(R.id.value_email);
            employeeNumber = itemView.findViewById(R.id.value_emp_number);
            labourRate = itemView.findViewById(R.id.value_labour_rate);

            // Only the whole card listens for taps, and onClick passes the card view as v.
            itemView.setOnClickListener(this);
        }

        /**
         * Returns -1 if the item view holds no tag or a tag that is not an Integer; -1 means no
         * position is known.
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
            // Both a known position and a listener are needed; a card tapped before binding, or
            // with no listener set, is ignored.
            if (tag > -1 && recyclerViewListener != null) {
                recyclerViewListener.onItemClick(tag, v, this, personnelList.get(tag));
            }
        }
    }
}
