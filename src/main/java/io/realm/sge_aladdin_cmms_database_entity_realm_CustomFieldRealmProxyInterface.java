/*
 * Accessor pairs for one stored custom field value. The row links a field definition, through
 * customFieldId, to the record that owns the value, through referenceId, and also holds the field
 * type and label.
 */
package io.realm;

public interface sge_aladdin_cmms_database_entity_realm_CustomFieldRealmProxyInterface {
    public int realmGet$customFieldValueId();
    public void realmSet$customFieldValueId(int value);
    public int realmGet$customFieldId();
    public void realmSet$customFieldId(int value);
    public int realmGet$referenceId();
    public void realmSet$referenceId(int value);
    /**
     * Whatever fieldTypeId says, the value itself always passes through as a String. Callers must
     * convert it according to the type id.
     */
    public int realmGet$fieldTypeId();
    public void realmSet$fieldTypeId(int value);
    public String realmGet$fieldLabel();
    public void realmSet$fieldLabel(String value);
    public String realmGet$value();
    public void realmSet$value(String value);
}
