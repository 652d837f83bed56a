/*
 * Accessor pairs for a pending task: an int id, method and url strings, a free-form extra string
 * and an isCompleted flag.
 */
package io.realm;

public interface sge_aladdin_cmms_database_entity_realm_PendingTaskRealmProxyInterface {
    public String realmGet$extra();
    public int realmGet$id();
    public boolean realmGet$isCompleted();
    public String realmGet$method();
    public String realmGet$url();
    public void realmSet$extra(String value);
    public void realmSet$id(int value);
    public void realmSet$isCompleted(boolean value);
    public void realmSet$method(String value);
    public void realmSet$url(String value);
}
