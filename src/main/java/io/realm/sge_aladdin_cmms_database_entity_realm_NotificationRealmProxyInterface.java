/*
 * Accessor pairs for a stored notification: title, message, two receive-type strings, an int
 * notification id, and the linked work order's int id and string number, plus a read flag.
 */
package io.realm;

public interface sge_aladdin_cmms_database_entity_realm_NotificationRealmProxyInterface {
    /**
     * isRead is a primitive boolean, so it is always true or false and never null.
     */
    public boolean realmGet$isRead();
    public String realmGet$message();
    public int realmGet$notificationId();
    public String realmGet$receiveType();
    public String realmGet$receiveType2();
    public String realmGet$title();
    public int realmGet$workId();
    public String realmGet$workNumber();
    public void realmSet$isRead(boolean value);
    public void realmSet$message(String value);
    public void realmSet$notificationId(int value);
    public void realmSet$receiveType(String value);
    public void realmSet$receiveType2(String value);
    public void realmSet$title(String value);
    public void realmSet$workId(int value);
    public void realmSet$workNumber(String value);
}
