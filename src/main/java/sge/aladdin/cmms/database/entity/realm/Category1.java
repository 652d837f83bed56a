/*
 * Stores a first-level category as a Realm row keyed by categoryId, with companyId held as a plain
 * int alongside it.
 */
package sge.aladdin.cmms.database.entity.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm entity class for offline storage
 * */
public class Category1 extends RealmObject {

    /**
     * Primary key: a second row with the same categoryId cannot be added, only updated in place.
     */
    @PrimaryKey
    private int categoryId;
    private String category1Name;
    private int companyId;

    public Category1() {
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategory1Name() {
        return category1Name;
    }

    public void setCategory1Name(String category1Name) {
        this.category1Name = category1Name;
    }

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }
}
