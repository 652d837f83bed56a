/*
 * Stores one fourth-level category in Realm under its own categoryId. The ids of its level 1, 2
 * and 3 ancestors are stored with it, so a query can filter on any ancestor level directly.
 * Accessors forward to the realmGet$ and realmSet$ methods that Realm's proxy overrides for
 * managed objects.
 */
package sge.aladdin.cmms.database.entity.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.sge_aladdin_cmms_database_entity_realm_Category4RealmProxyInterface;

/**
 * Fourth category level; it carries the ids of its three ancestor levels.
 */
public class Category4 extends RealmObject
        implements sge_aladdin_cmms_database_entity_realm_Category4RealmProxyInterface {
    /**
     * Primary key: one row per categoryId. Copying an object whose id already exists replaces or
     * conflicts with the stored row, and the id cannot be changed once the object is managed.
     */
    @PrimaryKey
    private int categoryId;
    /**
     * Ancestor ids are plain ints, so an unset level reads 0; nothing here checks that they name
     * existing categories or agree with each other.
     */
    private int category1Id;
    private int category2Id;
    private int category3Id;
    /**
     * Only the fourth-level name is held; ancestor names are not stored on this object.
     */
    private String category4Name;

    public Category4() {
    }

    public int getCategoryId() {
        return realmGet$categoryId();
    }

    public void setCategoryId(int categoryId) {
        realmSet$categoryId(categoryId);
    }

    public int getCategory1Id() {
        return realmGet$category1Id();
    }

    public void setCategory1Id(int category1Id) {
        realmSet$category1Id(category1Id);
    }

    public int getCategory2Id() {
        return realmGet$category2Id();
    }

    public void setCategory2Id(int category2Id) {
        realmSet$category2Id(category2Id);
    }

    public int getCategory3Id() {
        return realmGet$category3Id();
    }

    public void setCategory3Id(int category3Id) {
        realmSet$category3Id(category3Id);
    }

    public String getCategory4Name() {
        return realmGet$category4Name();
    }

    public void setCategory4Name(String category4Name) {
        realmSet$category4Name(category4Name);
    }

    @Override
    public int realmGet$categoryId() {
        return categoryId;
    }

    @Override
    public int realmGet$category1Id() {
        return category1Id;
    }

    @Override
    public int realmGet$category2Id() {
        return category2Id;
    }

    @Override
    public int realmGet$category3Id() {
        return category3Id;
    }

    @Override
    public String realmGet$category4Name() {
        return category4Name;
    }

    @Override
    public void realmSet$categoryId(int value) {
        this.categoryId = value;
    }

    @Override
    public void realmSet$category1Id(int value) {
        this.category1Id = value;
    }

    @Override
    public void realmSet$category2Id(int value) {
        this.category2Id = value;
    }

    @Override
    public void realmSet$category3Id(int value) {
        this.category3Id = value;
    }

    @Override
    public void realmSet$category4Name(String value) {
        this.category4Name = value;
    }
}
