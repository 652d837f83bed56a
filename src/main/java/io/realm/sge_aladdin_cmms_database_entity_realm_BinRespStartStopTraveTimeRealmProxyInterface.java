/*
 * Accessor pairs holding the travel timer state for one work order. This includes whether the
 * timer is running, a mail flag, the accumulated travel time, the history id, a status code, and a
 * first-start value. Realm uses these methods to read and write the stored row.
 */
package io.realm;

public interface sge_aladdin_cmms_database_entity_realm_BinRespStartStopTraveTimeRealmProxyInterface {
    public int realmGet$workOrderId();
    public void realmSet$workOrderId(int value);
    public boolean realmGet$isTimerRunning();
    public void realmSet$isTimerRunning(boolean value);
    public boolean realmGet$isSendMail();
    public void realmSet$isSendMail(boolean value);
    public int realmGet$totalTravelTime();
    public void realmSet$totalTravelTime(int value);
    public int realmGet$workOrderTravelHistoryId();
    public void realmSet$workOrderTravelHistoryId(int value);
    public int realmGet$statusCode();
    public void realmSet$statusCode(int value);
    /**
     * The first start time is a long, unlike the int fields, so it can hold values beyond the int
     * range.
     */
    public long realmGet$startTravelTimeFirstTime();
    public void realmSet$startTravelTimeFirstTime(long value);
}
