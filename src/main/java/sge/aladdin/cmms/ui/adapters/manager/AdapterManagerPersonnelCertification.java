/*
 * Lists a person's certifications in a RecyclerView, with name, description, start and end dates
 * and comments on each row, plus a button for its attachments. The context, list and optional
 * listener are set through init. Each holder takes its button colours from Preferences when it is
 * created. The card and the button share one click handler. That handler passes the bound position
 * and the tapped view to the listener but no certification object, so the listener has to look the
 * item up by position.
 */
package sge.aladdin.cmms.ui.adapters.manager;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import sge.aladdin.cmms.R;
import sge.aladdin.cmms.database.entity.realm.PersonnelCertification;
import sge.aladdin.cmms.ui.interfaces.RecyclerViewListener;
import sge.aladdin.cmms.utils.Preferences;

public class AdapterManagerPersonnelCertification extends RecyclerView.Adapter<AdapterManagerPersonnelCertification.ViewHolder> {

    private Context context;
    private List<PersonnelCertification> personnelCertificationList;
    /**
     * Optional; with no listener, taps on the card or the button do nothing.
     */
    private RecyclerViewListener<ViewHolder, PersonnelCertification> recyclerViewListener;

    public AdapterManagerPersonnelCertification(Context context) {
        init(context, null, null);
    }

    public AdapterManagerPersonnelCertification(Context context,
                                                List<PersonnelCertification> personnelCertificationList) {
        init(context, personnelCertificationList, null);
    }

    public AdapterManagerPersonnelCertification(Context context,
                                                List<PersonnelCertification> personnelCertificationList,
                                                RecyclerViewListener<ViewHolder, PersonnelCertification> recyclerViewListener) {
        init(context, personnelCertificationList, recyclerViewListener);
    }

    private void init(Context context, List<PersonnelCertification> personnelCertificationList,
                      RecyclerViewListener<ViewHolder, PersonnelCertification> recyclerViewListener) {
        this.context = context;
        setPersonnelCertificationList(personnelCertificationList);
        setRecyclerViewListener(recyclerViewListener);
    }

    public List<PersonnelCertification> getPersonnelCertificationList() {
        return personnelCertificationList;
    }

    public void setPersonnelCertificationList(List<PersonnelCertification> personnelCertificationList) {
        // Replaces the reference only; nothing is redrawn until the caller notifies the adapter.
        this.personnelCertificationList = personnelCertificationList;
    }

    public void setRecyclerViewListener(RecyclerViewListener<ViewHolder, PersonnelCertification> recyclerViewListener) {
        this.recyclerViewListener = recyclerViewListener;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so no rows are created and onBindViewHolder is never
        // reached.
        return personnelCertificationList == null ? 0 : personnelCertificationList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_manager_personnel_certification, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Only the item view carries the position tag; the attachment button's tag holds the
        // attachments instead, so clicks from either view take the position from the item view.
        holder.setTag(position);

        // The certification name is placed in the view the holder calls contractNumber.
        holder.contractNumber.setText(personnelCertificationList.get(position).getCertificationName());
        holder.description.setText(personnelCertificationList.get(position).getCertificationDescription());
        holder.fromDate.setText(personnelCertificationList.get(position).getFromDatesString());
        holder.toDate.setText(personnelCertificationList.get(position).getEndDatesString());
        // The attachments are stored on the button's tag so that a listener can read them from the
        // tapped view in onItemClick.
        holder.viewAttachment.setTag(personnelCertificationList.get(position).getAttachments());
        holder.comments.setText(personnelCertificationList.get(position).getComments());
    }

    /**
     * Inner class, so the constructor can use the adapter's context and onClick can use its
     * listener.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView contractNumber;
        private TextView description;
        private TextView fromDate;
        private TextView toDate;
        private Button viewAttachment;
        private TextView comments;

        private ViewHolder(View itemView) {
            super(itemView);

            contractNumber = itemView.findViewById(R.id.value_emp_certification_contract_number);
            description = itemView.findViewById(R.id.value_emp_certification_description);
            fromDate = itemView.findViewById(R.id.value_emp_certification_from_date);
            toDate = itemView.findViewById(R.id.value_emp_certification_to_date);
            comments = itemView.findViewById(R.id.value_emp_certification_comments);
            viewAttachment = itemView.findViewById(R.id.action_button);
            // The colours are read once per holder at creation, not on each bind, so holders
            // already built keep the colours read when they were created.
            viewAttachment.setBackgroundTintList(ColorStateList.valueOf(Preferences.getInstance(context)
                    .getButtonBgColor(context)));
            viewAttachment.setTextColor(Preferences.getInstance(context)
                    .getButtonTextColor(context));

            // Both views send clicks to the same onClick. The v argument is either the whole row
            // or the attachment button, and that is how a listener tells them apart.
            itemView.setOnClickListener(this);
            viewAttachment.setOnClickListener(this);
        }

        /**
         * Reads the position from the item view only, so it is the same whichever of the two views
         * was tapped; -1 means no Integer tag is present.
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
            if (tag > -1 && recyclerViewListener != null) {
                // The last argument is null here rather than the certification, so the listener
                // has only the position, the view and the holder to work with.
                recyclerViewListener.onItemClick(tag, v, this, null);
            }
        }
    }
}
