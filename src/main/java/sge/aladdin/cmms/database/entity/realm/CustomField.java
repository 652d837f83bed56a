/*
 * Stores one custom field value in Realm: the customFieldValueId and customFieldId, a referenceId,
 * the field's type id and label, and the value itself. Accessors go through the realmGet$ and
 * realmSet$ methods that Realm's proxy overrides for managed objects.
 */
package sge.aladdin.cmms.database.entity.realm;

import io.realm.RealmObject;
import io.realm.sge_aladdin_cmms_database_entity_realm_CustomFieldRealmProxyInterface;

/**
 * The value of one custom field of an asset.
 */
public class CustomField extends RealmObject
        implements sge_aladdin_cmms_database_entity_realm_CustomFieldRealmProxyInterface {
    private int customFieldValueId;
    private int customFieldId;
    private int referenceId;
    /**
     * fieldTypeId travels with the value, but this class does no conversion: value stays a String
     * for every type.
     */
    private int fieldTypeId;
    private String fieldLabel;
    private String value;

    public CustomField() {
    }

    public int getCustomFieldValueId() {
        return realmGet$customFieldValueId();
    }

    public void setCustomFieldValueId(int customFieldValueId) {
        realmSet$customFieldValueId(customFieldValueId);
    }

    public int getCustomFieldId() {
        return realmGet$customFieldId();
    }

    public void setCustomFieldId(int customFieldId) {
        realmSet$customFieldId(customFieldId);
    }

    public int getReferenceId() {
        return realmGet$referenceId();
    }

    public void setReferenceId(int referenceId) {
        realmSet$referenceId(referenceId);
    }

    public int getFieldTypeId() {
        return realmGet$fieldTypeId();
    }

    public void setFieldTypeId(int fieldTypeId) {
        realmSet$fieldTypeId(fieldTypeId);
    }

    public String getFieldLabel() {
        return realmGet$fieldLabel();
    }

    public void setFieldLabel(String fieldLabel) {
        realmSet$fieldLabel(fieldLabel);
    }

    public String getValue() {
        return realmGet$value();
    }

    public void setValue(String value) {
        realmSet$value(value);
    }

    @Override
    public int realmGet$customFieldValueId() {
        return customFieldValueId;
    }

    @Override
    public int realmGet$customFieldId() {
        return customFieldId;
    }

    @Override
    public int realmGet$referenceId() {
        return referenceId;
    }

    @Override
    public int realmGet$fieldTypeId() {
        return fieldTypeId;
    }

    @Override
    public String realmGet$fieldLabel() {
        return fieldLabel;
    }

    @Override
    public String realmGet$value() {
        return value;
    }

    @Override
    public void realmSet$customFieldValueId(int value) {
        this.customFieldValueId = value;
    }

    @Override
    public void realmSet$customFieldId(int value) {
        this.customFieldId = value;
    }

    @Override
    public void realmSet$referenceId(int value) {
        this.referenceId = value;
    }

    @Override
    public void realmSet$fieldTypeId(int value) {
        this.fieldTypeId = value;
    }

    @Override
    public void realmSet$fieldLabel(String value) {
        this.fieldLabel = value;
    }

    @Override
    public void realmSet$value(String value) {
        // The parameter shadows the field of the same name, so this. is needed; without it the
        // assignment would leave the field unchanged.
        this.value = value;
    }
}
