/*
 * Turns each incoming push message into a stored Notification record and a shown system
 * notification. Data-payload fields such as title, content, work number and work order id are
 * copied into the record. The record gets the next free id, is saved in a Realm transaction, and
 * is then shown. A notification payload in the same message is shown separately, and the Realm
 * instance opened at the start is closed at the end.
 */
package sge.aladdin.cmms.services;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import io.realm.Realm;

import java.util.Map;

import sge.aladdin.cmms.database.entity.realm.Notification;
import sge.aladdin.cmms.utils.NotificationUtils;

/**
 * This class instance will be initialized when any notification related Command sent from firebase server.
 * It is subclass of FirebaseMessagingService so this treat as a background service.
 */

public class FirebaseMessageService
        extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        // Realm is set up here because this service can run when no other part of the app has
        // initialised it.
        Realm.init(this);
        Realm realm = Realm.getDefaultInstance();

        remoteMessage.getFrom();

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {

            Map<String, String> map = remoteMessage.getData();
            final Notification notification = new Notification();

            // The new id is the highest stored id plus one, or 0 when the table is empty. For
            // example, a stored maximum of 41 gives 42.
            Number number = realm.where(Notification.class).max("notificationId");
            int primaryId = 0;
            if (number != null) {
                primaryId = number.intValue() + 1;
            }
            notification.setNotificationId(primaryId);
            notification.setTitle((map.containsKey("title")) ? map.get("title") : "");
            notification.setMessage((map.containsKey("content")) ? map.get("content") : "");
            notification.setWorkNumber((map.containsKey("workreqno")) ? map.get("workreqno") : "");
            // Adds the text after the last colon to the title. For example, title "Assigned" with
            // workreqno "WR: 123" becomes "Assigned - 123".
            if (!notification.getWorkNumber().isEmpty() && notification.getWorkNumber().contains(":")) {
                notification.setTitle(notification.getTitle() + " - " + notification.getWorkNumber().substring(notification.getWorkNumber().lastIndexOf(":")).replace(":", "").trim());
            }

            notification.setWorkId((map.containsKey("workorderid")) ? Integer.parseInt(map.get("workorderid")) : 0);
            notification.setReceiveType((map.containsKey("receive_type")) ? map.get("receive_type") : "");
            notification.setReceiveType2((map.containsKey("receive_type2")) ? map.get("receive_type2") : "");
            notification.setRead(false);

            // The notification is shown whether or not the save works. The inner catch handles
            // insert errors, and the outer catch handles an IllegalArgumentException from the
            // transaction.
            try {
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        try {
                            realm.insertOrUpdate(notification);
                            NotificationUtils.showNotification(FirebaseMessageService.this, notification);
                        } catch (Exception e) {
                            NotificationUtils.showNotification(FirebaseMessageService.this, notification);
                        }
                    }
                });
            } catch (IllegalArgumentException e) {
                NotificationUtils.showNotification(this, notification);
            }
        }

        // Checked independently of the data payload, so a message carrying both payloads shows two
        // notifications.
        if (remoteMessage.getNotification() != null) {
            NotificationUtils.showNotification(this, remoteMessage.getNotification());
        }

        realm.close();
    }

}
