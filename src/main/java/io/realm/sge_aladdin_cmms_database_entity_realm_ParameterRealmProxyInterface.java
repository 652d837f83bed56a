/*
 * Accessor pairs for a parameter entry: an int id, key and name strings, a group string and an
 * isEditable flag, five getters with five matching setters.
 */
package io.realm;

public interface sge_aladdin_cmms_database_entity_realm_ParameterRealmProxyInterface {
    public String realmGet$group();
    public int realmGet$id();
    public boolean realmGet$isEditable();
    public String realmGet$key();
    public String realmGet$name();
    public void realmSet$group(String value);
    public void realmSet$id(int value);
    public void realmSet$isEditable(boolean value);
    public void realmSet$key(String value);
    public void realmSet$name(String value);
}
