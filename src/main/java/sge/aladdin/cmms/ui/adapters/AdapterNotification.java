/*
 * Shows notifications in a RecyclerView with a title and message per row. The title colour marks
 * read versus unread, using two colours fetched once from Preferences when the adapter is built.
 * Notifications are supplied later through setNotifications, and there are no rows until then.
 * Each bound holder carries its position as a tag, which onClick uses to fetch the tapped
 * notification for the listener.
 */
package sge.aladdin.cmms.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import sge.aladdin.cmms.R;
import sge.aladdin.cmms.database.entity.realm.Notification;
import sge.aladdin.cmms.ui.interfaces.RecyclerViewListener;
import sge.aladdin.cmms.utils.Preferences;

public class AdapterNotification extends RecyclerView.Adapter<AdapterNotification.ViewHolder> {

    private Context context;
    private List<Notification> notifications;
    private RecyclerViewListener<ViewHolder, Notification> listener;
    /**
     * Replaced in init by the Preferences list. Binding reads index 0 and index 1, so that list
     * must hold at least two colours.
     */
    private ArrayList<Integer> listColors = new ArrayList<>();

    /**
     * Takes a raw RecyclerViewListener, so the compiler does not check its generic types against
     * ViewHolder and Notification.
     */
    public AdapterNotification(Context context, RecyclerViewListener listener) {
        init(context, listener);
    }

    private void init(Context context, RecyclerViewListener listener){
        this.context = context;
        this.listener = listener;
        // Read once here, so a later change to the preferred colours is not picked up by this
        // adapter.
        this.listColors = Preferences.getInstance(context).getSelectUnSelectTextColor(context);
    }

    public List<Notification> getNotifications() {
        return notifications;
    }

    public void setNotifications(List<Notification> notifications) {
        // Swaps the reference without a notify call; the caller must refresh the RecyclerView
        // afterwards.
        this.notifications = notifications;
    }

    public void setListener(RecyclerViewListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list, as before setNotifications is called, gives zero rows.
        return notifications == null ? 0 : notifications.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_notification, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        // The position tag is refreshed on every bind so that recycled holders stay in step with
        // their rows.
        viewHolder.setTag(i);
        Notification notification = notifications.get(i);
        viewHolder.title.setText(notification.getTitle());
        viewHolder.content.setText(notification.getMessage());
        // Read rows use colour 0 and unread rows colour 1; only the title changes colour, and the
        // message keeps its layout colour.
        viewHolder.title.setTextColor(notification.isRead() ? listColors.get(0) : listColors.get(1));
    }


    /**
     * Class of view-holder to save and get data in each item
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView title, content;

        public ViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            content = (TextView) itemView.findViewById(R.id.content);

            itemView.setOnClickListener(this);
        }

        private int getTag() {
            // A missing or non-Integer tag gives -1, which onClick skips.
            if (itemView.getTag() != null && itemView.getTag() instanceof Integer)
                return (Integer) itemView.getTag();

            return -1;
        }

        private void setTag(int i) {
            itemView.setTag(i);
        }

        @Override
        public void onClick(View view) {
            int i = getTag();
            // The notification is fetched from the current list at tap time by the bound position.
            if (i > -1 && listener != null) {
                listener.onItemClick(i, view, this, notifications.get(i));
            }
        }
    }

}
