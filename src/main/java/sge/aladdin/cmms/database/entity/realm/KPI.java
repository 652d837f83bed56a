/*
 * Stores one KPI value row in Realm with an id, subCategory, title, color, key and integer value;
 * nothing in this class ties the fields together or checks them. Getters and setters forward to
 * the realmGet$ and realmSet$ accessors, which Realm's proxy overrides so a managed row is read
 * from and written to the database.
 */
package sge.aladdin.cmms.database.entity.realm;

import io.realm.RealmObject;
import io.realm.sge_aladdin_cmms_database_entity_realm_KPIRealmProxyInterface;

/**
 * One value of a dashboard KPI; rows are replaced per key and subCategory.
 */
public class KPI extends RealmObject
        implements sge_aladdin_cmms_database_entity_realm_KPIRealmProxyInterface {
    private String id;
    private String subCategory;
    private String title;
    private String color;
    /**
     * Unlike KPIDetail, this key is set directly and is not built from other fields.
     */
    private String key;
    /**
     * Integer count; an unset value reads 0, while the String fields read null.
     */
    private int value;

    public KPI() {
    }

    public String getId() {
        return realmGet$id();
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public String getSubCategory() {
        return realmGet$subCategory();
    }

    public void setSubCategory(String subCategory) {
        realmSet$subCategory(subCategory);
    }

    public String getTitle() {
        return realmGet$title();
    }

    public void setTitle(String title) {
        realmSet$title(title);
    }

    public String getColor() {
        return realmGet$color();
    }

    public void setColor(String color) {
        realmSet$color(color);
    }

    public String getKey() {
        return realmGet$key();
    }

    public void setKey(String key) {
        realmSet$key(key);
    }

    public int getValue() {
        return realmGet$value();
    }

    public void setValue(int value) {
        realmSet$value(value);
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$subCategory() {
        return subCategory;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public String realmGet$color() {
        return color;
    }

    @Override
    public String realmGet$key() {
        return key;
    }

    @Override
    public int realmGet$value() {
        return value;
    }

    @Override
    public void realmSet$id(String value) {
        this.id = value;
    }

    @Override
    public void realmSet$subCategory(String value) {
        this.subCategory = value;
    }

    @Override
    public void realmSet$title(String value) {
        this.title = value;
    }

    @Override
    public void realmSet$color(String value) {
        this.color = value;
    }

    @Override
    public void realmSet$key(String value) {
        this.key = value;
    }

    @Override
    public void realmSet$value(int value) {
        this.value = value;
    }
}
