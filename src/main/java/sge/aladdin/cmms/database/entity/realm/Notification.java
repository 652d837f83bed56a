/*
 * A Realm-stored notification, keyed by notificationId, holding a title, a message, a work number
 * and work id, two receive-type strings and a read flag. The class has only plain getters and
 * setters, so any rule on its data comes from Realm itself.
 */
package sge.aladdin.cmms.database.entity.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Notification extends RealmObject {

    /**
     * Realm keeps at most one Notification per notificationId. An id that is never set stays 0, so
     * two such objects clash on the same key.
     */
    @PrimaryKey
    private int notificationId;
    private String title;
    private String message;
    private String workNumber;
    private int workId;
    private String receiveType;
    private String receiveType2;
    /**
     * This starts false on a new object, so a notification counts as unread until setRead(true) is
     * called.
     */
    private boolean isRead;


    /* ****************************************************************************************************************
     *                                                  Getter Setter
     * **************************************************************************************************************** */

    public int getNotificationId() {
        return notificationId;
    }

    public void setNotificationId(int notificationId) {
        this.notificationId = notificationId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getWorkNumber() {
        return workNumber;
    }

    public void setWorkNumber(String workNumber) {
        this.workNumber = workNumber;
    }

    public int getWorkId() {
        return workId;
    }

    public void setWorkId(int workId) {
        this.workId = workId;
    }

    public String getReceiveType() {
        return receiveType;
    }

    public void setReceiveType(String receiveType) {
        this.receiveType = receiveType;
    }

    public String getReceiveType2() {
        return receiveType2;
    }

    public void setReceiveType2(String receiveType2) {
        this.receiveType2 = receiveType2;
    }

    public boolean isRead() {
        return isRead;
    }

    /**
     * On an object already stored in Realm, this setter and every other one must run inside a
     * write transaction.
     */
    public void setRead(boolean read) {
        isRead = read;
    }
}
