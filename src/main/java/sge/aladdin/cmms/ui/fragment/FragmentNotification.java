/*
 * Shows the stored notifications in a vertical list and routes a tapped notification by its title
 * and the user's role. getInstance hands out one static instance, and onDestroy releases it.
 * onViewCreated finds and sets up the RecyclerView and its adapter, and onResume reloads all
 * notifications from the database into that adapter each time the screen returns. A tap either
 * opens an edit activity with the work id and number as extras or, when no screen applies, marks
 * the notification read and reloads the list once the write succeeds.
 */
package sge.aladdin.cmms.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;

import sge.aladdin.cmms.R;
import sge.aladdin.cmms.database.entity.realm.Notification;
import sge.aladdin.cmms.database.manager.DatabaseManager;
import sge.aladdin.cmms.ui.activity.crew.ActivityCrewWorkOrderEdit;
import sge.aladdin.cmms.ui.activity.crewadmin.ActivityCrewAdminWorkOrderEdit;
import sge.aladdin.cmms.ui.activity.manager.ActivityManagerWorkOrderEdit;
import sge.aladdin.cmms.ui.activity.manager.ActivityManagerWorkRequestEdit;
import sge.aladdin.cmms.ui.adapters.AdapterNotification;
import sge.aladdin.cmms.ui.interfaces.FragmentListener;
import sge.aladdin.cmms.ui.interfaces.RecyclerViewListener;
import sge.aladdin.cmms.ui.views.recyclerview.SpaceItemDecoration;

public class FragmentNotification extends BaseFragment implements RecyclerViewListener<AdapterNotification.ViewHolder, Notification> {

    /* Instance */
    private static FragmentNotification fragment;

    /* Views */
    private RecyclerView recyclerView;

    /* Classes */
    private LinearLayoutManager layoutManager;
    private AdapterNotification adapterNotification;

    /**
     * Passes null, so an existing instance keeps whatever arguments it already has.
     */
    public static FragmentNotification getInstance() {
        return getInstance(null);
    }

    /**
     * While the instance is not resumed, non-null arguments either replace the contents of its
     * existing Bundle in place (cleared, then filled) or become its Bundle if it has none; null
     * arguments change nothing. A resumed instance is returned unchanged, so arguments passed
     * while it is on screen are dropped.
     */
    public static FragmentNotification getInstance(Bundle arguments) {
        if (fragment == null) {
            fragment = new FragmentNotification();
            fragment.setArguments(arguments);
        } else if (!fragment.isResumed()) {
            if (arguments != null) {
                if (fragment.getArguments() == null) {
                    fragment.setArguments(arguments);
                } else {
                    fragment.getArguments().clear();
                    fragment.getArguments().putAll(arguments);
                }
            }
        }
        return fragment;
    }

    @Override
    public void setFragmentListener(FragmentListener fragmentListener) {
        super.setFragmentListener(fragmentListener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title is read from the arguments only here, so arguments swapped in later by
        // getInstance affect it only when the fragment is created again.
        if (getArguments() != null) {
            super.setFragmentTitle(getArguments().getString("fragment_title"));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_notification, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // findViews must run first because initViews uses the RecyclerView it assigns.
        findViews(view);
        initViews();
    }

    private void findViews(View view) {
        // RecyclerView
        recyclerView = view.findViewById(R.id.recycler_view);
    }

    private void initViews() {
        // Initialize Layout Manager.
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);

        // Initialize RecyclerView
        recyclerView.setLayoutManager(layoutManager);
        adapterNotification = new AdapterNotification(getContext(), this);
        recyclerView.setAdapter(adapterNotification);
        // Each dimension is cast to int before halving, so the division is integral: a spacing of
        // 15.5 px becomes 15 and then 7 for the first and last arguments, with 0 for the two
        // middle ones.
        recyclerView.addItemDecoration(new SpaceItemDecoration((int) getResources().getDimension(R.dimen.recycler_view_item_spacing) / 2, 0, 0, (int) getResources().getDimension(R.dimen.recycler_view_item_spacing) / 2));
    }

    @Override
    public void onItemClick(int position, View view, AdapterNotification.ViewHolder holder, Notification notification) {
        Class goToClass = null;
        HashMap<String, Object> extraMap = new HashMap<>(); // String, Value
        // The type is chosen by a case-insensitive substring test on the title: "New Work Request"
        // counts as a work request, and any title without that phrase is handled as a work order.
        if (notification.getTitle().toLowerCase().contains("work request")) {
            // Work Request Notification
            if (user.getUserRole().toLowerCase().equalsIgnoreCase("crew") || user.getUserRole().toLowerCase().equalsIgnoreCase("crew-admin")) {
                // DO NOTHING.
            } else {
                // Only roles other than crew and crew-admin (compared ignoring case) reach this
                // branch; for crew and crew-admin, goToClass stays null on work requests.
                goToClass = ActivityManagerWorkRequestEdit.class;
                // Work requests send the id under extra_work_request_id, while every work-order
                // branch below uses extra_work_order_id; the number key is the same in all
                // branches.
                extraMap.put("extra_work_request_id", notification.getWorkId());
                extraMap.put("extra_work_order_number", notification.getWorkNumber());
            }
        } else {
            // Work Order Notification
            if (user.getUserRole().toLowerCase().equalsIgnoreCase("crew")) {
                // Roles are compared ignoring case, so "Crew" and "CREW" both pick the crew screen
                // and "crew-admin" picks the crew-admin screen; any other role, including an
                // unrecognised one, falls through to the manager screen.
                goToClass = ActivityCrewWorkOrderEdit.class;
                extraMap.put("extra_work_order_id", notification.getWorkId());
                extraMap.put("extra_work_order_number", notification.getWorkNumber());
            } else if (user.getUserRole().toLowerCase().equalsIgnoreCase("crew-admin")) {
                goToClass = ActivityCrewAdminWorkOrderEdit.class;
                extraMap.put("extra_work_order_id", notification.getWorkId());
                extraMap.put("extra_work_order_number", notification.getWorkNumber());
            } else {
                goToClass = ActivityManagerWorkOrderEdit.class;
                extraMap.put("extra_work_order_id", notification.getWorkId());
                extraMap.put("extra_work_order_number", notification.getWorkNumber());
            }
        }

        // goToClass stays null only for a work-request notification seen by a crew or crew-admin
        // user; that tap opens nothing and instead marks the notification read.
        if (goToClass == null) {
            DatabaseManager.getInstance(getContext()).getWriteManager().markNotificationByIdAsRead(notification.getNotificationId(), new DatabaseManager.DatabaseListener() {
                @Override
                public void success(boolean success) {
                    // The list is replaced with a fresh read of every notification rather than an
                    // update of the tapped row, so the read state shown comes from the database
                    // after the write.
                    if (adapterNotification != null) {
                        // Update notification adapter and notify dataset changed
                        adapterNotification.setNotifications(DatabaseManager.getInstance(getContext()).getReadManager().getAllNotifications());
                        adapterNotification.notifyDataSetChanged();
                    }
                }
            });
        } else if (goToClass == ActivityManagerWorkRequestEdit.class) {
            startMyActivity(goToClass, extraMap);
        } else {
            startMyActivity(goToClass, extraMap);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener is optional; without one the title callback is skipped, but the list is
        // still reloaded.
        if (getFragmentListener() != null) {
            getFragmentListener().fragmentResumed(getString(R.string.fragment_title_notification));
        }
        // Update notifications from Realm Database.
        if (adapterNotification != null) {
            // The adapter is null until onViewCreated has run; after that, each resume re-reads
            // all notifications, so changes made elsewhere show up when the user returns.
            adapterNotification.setNotifications(DatabaseManager.getInstance(getContext()).getReadManager().getAllNotifications());
            adapterNotification.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A newer instance may already occupy the static field. Clearing the field only when it
        // still points at this instance keeps that newer one, and otherwise lets the next
        // getInstance create a fresh fragment.
        if (fragment == this) {
            fragment = null;
        }
    }
}
