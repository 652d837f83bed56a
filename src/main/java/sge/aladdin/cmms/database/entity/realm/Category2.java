/*
 * Stores a second-level category as a Realm row keyed by categoryId, pointing to its parent
 * through category1Id.
 */
package sge.aladdin.cmms.database.entity.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm entity class for offline storage
 * */
public class Category2 extends RealmObject {

    @PrimaryKey
    private int categoryId;
    /**
     * A plain int rather than a Realm link, so nothing here checks that a Category1 with this id
     * exists or removes this row along with it.
     */
    private int category1Id;
    private String category2Name;

    public Category2() {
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

    public String getCategory2Name() {
        return category2Name;
    }

    public void setCategory2Name(String category2Name) {
        this.category2Name = category2Name;
    }
}
