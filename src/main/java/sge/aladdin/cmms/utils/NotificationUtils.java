/*
 * Builds and posts system notifications for stored notification records and lets callers cancel
 * them by id. The public showNotification picks a target screen from the signed-in user's role
 * (read from Preferences) and from the record's receive types and title, wraps it in a back stack,
 * and hands the built notification to the private overload. That overload makes sure the channel
 * exists before posting. The record's work id is used as both the notification id and the
 * PendingIntent request code, so removeNotification with that id cancels it.
 */
package sge.aladdin.cmms.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import com.google.firebase.messaging.RemoteMessage;

import sge.aladdin.cmms.R;
import sge.aladdin.cmms.database.entity.realm.Notification;
import sge.aladdin.cmms.ui.activity.crew.ActivityCrew;
import sge.aladdin.cmms.ui.activity.crew.ActivityCrewWorkOrderEdit;
import sge.aladdin.cmms.ui.activity.crewadmin.ActivityCrewAdmin;
import sge.aladdin.cmms.ui.activity.crewadmin.ActivityCrewAdminWorkOrderEdit;
import sge.aladdin.cmms.ui.activity.manager.ActivityManager;
import sge.aladdin.cmms.ui.activity.manager.ActivityManagerWorkOrderEdit;
import sge.aladdin.cmms.ui.activity.manager.ActivityManagerWorkRequestEdit;

public class NotificationUtils {
    private static final String NOTIFICATION_CHANNEL_ID = "aladdin_cmms_notification_channel";
    private static final String NOTIFICATION_CHANNEL_TITLE = "Aladdin Notifications";
    private static final String NOTIFICATION_CHANNEL_DESCRIPTION = "Aladdin notifications";

    public static void showNotification(Context context, RemoteMessage.Notification notification) {}

    /**
     * Picks a target screen from the role and receive types. Example: receive types "to_crew" and
     * "to_admin", title "Pump check", role "Crew-Admin" gives ActivityCrewAdminWorkOrderEdit with
     * the work id and number as extras. If no branch matches, the role's home activity opens with
     * no extras.
     */
    public static void showNotification(Context context, Notification notification) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        // The work id doubles as the notification id, so a second notification for the same work
        // replaces the first one on screen.
        int workId = notification.getWorkId();
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher));
        builder.setSmallIcon(R.drawable.logo_aladdin_notification);
        builder.setColor(ColorUtils.getColor(context, R.color.colorPrimaryDark));
        builder.setContentTitle(notification.getTitle());
        builder.setContentText(notification.getMessage());
        builder.setAutoCancel(true);
        builder.setLocalOnly(true);
        builder.setOngoing(false);
        // The channel id must match the one created in createNotificationChannel, or the
        // notification will not show on Android 8.0 and later.
        builder.setChannelId(NOTIFICATION_CHANNEL_ID);
        // Home activity for the role: "crew", "crew-admin", or any other role as manager. It is
        // the parent for the back stack and the fallback target.
        Class cls ;
        if (Preferences.getInstance( context).getUserRole().toLowerCase().equalsIgnoreCase("crew")){
             cls = ActivityCrew.class;
        }else if (Preferences.getInstance( context).getUserRole().toLowerCase().equalsIgnoreCase("crew-admin")){
             cls = ActivityCrewAdmin.class;
        }else {
             cls =ActivityManager.class;

        }
        // Create an explicit intent for an Activity in your app
        Intent intent = new Intent(context, cls);
        // crew
        if (notification.getReceiveType().equalsIgnoreCase("to_crew")
                && notification.getReceiveType2().equalsIgnoreCase("to_admin")&& !notification.getTitle().toLowerCase().contains("work request")){

            // Work order notifications for both crew and admin open the role's work order edit
            // screen. Titles containing "work request" are sent to the later branches.
            if (Preferences.getInstance( context).getUserRole().toLowerCase().equalsIgnoreCase("crew")){
                cls =ActivityCrew.class;
                intent = new Intent(context, ActivityCrewWorkOrderEdit.class);
                intent.putExtra("extra_work_order_id", notification.getWorkId());
                intent.putExtra("extra_work_order_number", notification.getWorkNumber());
            }else if (Preferences.getInstance( context).getUserRole().toLowerCase().equalsIgnoreCase("crew-admin")){
                cls = ActivityCrewAdmin.class;
                intent = new Intent(context, ActivityCrewAdminWorkOrderEdit.class);
                intent.putExtra("extra_work_order_id", notification.getWorkId());
                intent.putExtra("extra_work_order_number", notification.getWorkNumber());

            }else {
                cls =ActivityManager.class;
                intent = new Intent(context, ActivityManagerWorkOrderEdit.class);
                intent.putExtra("extra_work_order_id", notification.getWorkId());
                intent.putExtra("extra_work_order_number", notification.getWorkNumber());
            }
        }else if (notification.getReceiveType().equalsIgnoreCase("to_admin")&& !notification.getTitle().toLowerCase().contains("work request")){
            if (Preferences.getInstance( context).getUserRole().toLowerCase().equalsIgnoreCase("crew")){
                cls =ActivityCrew.class;
                intent = new Intent(context, ActivityCrewWorkOrderEdit.class);
                intent.putExtra("extra_work_order_id", notification.getWorkId());
                intent.putExtra("extra_work_order_number", notification.getWorkNumber());
            }else if (Preferences.getInstance( context).getUserRole().toLowerCase().equalsIgnoreCase("crew-admin")){
                cls = ActivityCrewAdmin.class;
                intent = new Intent(context, ActivityCrewAdminWorkOrderEdit.class);
                intent.putExtra("extra_work_order_id", notification.getWorkId());
                intent.putExtra("extra_work_order_number", notification.getWorkNumber());

            }else {
                cls =ActivityManager.class;
                intent = new Intent(context, ActivityManagerWorkOrderEdit.class);
                intent.putExtra("extra_work_order_id", notification.getWorkId());
                intent.putExtra("extra_work_order_number", notification.getWorkNumber());
            }

        } else if (notification.getReceiveType().equalsIgnoreCase("to_admin")&&notification.getTitle().toLowerCase().contains("work request") ){
            if (Preferences.getInstance( context).getUserRole().toLowerCase().equalsIgnoreCase("crew")){
                cls = ActivityCrew.class;
                intent = new Intent(context, ActivityCrew.class);
            } else if (Preferences.getInstance( context).getUserRole().toLowerCase().equalsIgnoreCase("crew-admin")) {
                cls = ActivityCrewAdmin.class;
                intent = new Intent(context, ActivityCrewAdmin.class);
            }else {
            cls = ActivityManager.class;
            intent = new Intent(context, ActivityManagerWorkRequestEdit.class);
            intent.putExtra("extra_work_request_id", notification.getWorkId());
            intent.putExtra("extra_work_order_number", notification.getWorkNumber());
            }
        }



        // The stack builder object will contain an artificial back stack for the started Activity.
        // This ensures that navigating backward from the Activity leads out of your application to the Home screen.
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        // Adds the back stack for the Intent (but not the Intent itself)
        stackBuilder.addParentStack(cls);
        // Adds the Intent that starts the Activity to the top of the stack
        stackBuilder.addNextIntentWithParentStack(intent);

        // Apps targeting Android 12 or later must state mutability. With FLAG_IMMUTABLE the
        // intents cannot be altered by whoever fires them. The notification id as request code and
        // FLAG_UPDATE_CURRENT give each notification its own tap target and extras.
        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(workId, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(resultPendingIntent);

        showNotification(context, workId, builder.build());
    }

    /**
     * Creating a channel whose id already exists does not reset the importance, lights or
     * vibration the user has set, so calling this before every post is harmless.
     */
    private static void createNotificationChannel(NotificationManager notificationManager) {
        NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, NOTIFICATION_CHANNEL_TITLE, NotificationManager.IMPORTANCE_HIGH);
        notificationChannel.setDescription(NOTIFICATION_CHANNEL_DESCRIPTION);
        notificationChannel.enableLights(true);
        notificationChannel.setLightColor(Color.BLUE);
        notificationChannel.enableVibration(true);

        notificationManager.createNotificationChannel(notificationChannel);
    }

    private static void showNotification(Context context, int notifId, android.app.Notification notification) {
        // If the system service cannot be obtained, nothing is posted and nothing fails.
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            // NotificationChannel only exists from API 26, so the channel is created only when
            // this check passes.
            if (Utils.isAboveMinSDK(Build.VERSION_CODES.O)) {
                createNotificationChannel(notificationManager);
            }

            notificationManager.notify(notifId, notification);
        }
    }

    /**
     * Pass the work id used when posting; an id with no notification showing is ignored by the
     * system.
     */
    public static void removeNotification(Context context, int notifId) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.cancel(notifId);
        }
    }
}
