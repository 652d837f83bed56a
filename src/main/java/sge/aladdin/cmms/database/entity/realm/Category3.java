/*
 * Stores a third-level category as a Realm row keyed by categoryId, carrying the ids of both
 * ancestor levels.
 */
package sge.aladdin.cmms.database.entity.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm entity class for offline storage
 * */
public class Category3 extends RealmObject {

    @PrimaryKey
    private int categoryId;
    /**
     * Both parent ids are plain ints, not Realm links; nothing here checks that category2Id
     * belongs under category1Id, so whoever sets them must keep the pair consistent.
     */
    private int category1Id;
    private int category2Id;
    private String category3Name;

    public Category3() {
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getCategory1Id() {
        return category1Id;
    }

    public void setCategory1Id(int category1Id) {
        this.category1Id = category1Id;
    }

    public int getCategory2Id() {
        return category2Id;
    }

    public void setCategory2Id(int category2Id) {
        this.category2Id = category2Id;
    }

    public String getCategory3Name() {
        return category3Name;
    }

    public void setCategory3Name(String category3Name) {
        this.category3Name = category3Name;
    }
}
