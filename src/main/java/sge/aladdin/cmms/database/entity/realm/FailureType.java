package sge.aladdin.cmms.database.entity.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.sge_aladdin_cmms_database_entity_realm_FailureTypeRealmProxyInterface;

/**
 * A work order failure type of a company.
 */
public class FailureType extends RealmObject
        implements sge_aladdin_cmms_database_entity_realm_FailureTypeRealmProxyInterface {
    private int companyId;
    @PrimaryKey
    private int failureTypeId;
    private String failureType;

    public FailureType() {
    }

    public int getCompanyId() {
        return realmGet$companyId();
    }

    public void setCompanyId(int companyId) {
        realmSet$companyId(companyId);
    }

    public int getFailureTypeId() {
        return realmGet$failureTypeId();
    }

    public void setFailureTypeId(int failureTypeId) {
        realmSet$failureTypeId(failureTypeId);
    }

    public String getFailureType() {
        return realmGet$failureType();
    }

    public void setFailureType(String failureType) {
        realmSet$failureType(failureType);
    }

    @Override
    public int realmGet$companyId() {
        return companyId;
    }

    @Override
    public int realmGet$failureTypeId() {
        return failureTypeId;
    }

    @Override
    public String realmGet$failureType() {
        return failureType;
    }

    @Override
    public void realmSet$companyId(int value) {
        this.companyId = value;
    }

    @Override
    public void realmSet$failureTypeId(int value) {
        this.failureTypeId = value;
    }

    @Override
    public void realmSet$failureType(String value) {
        this.failureType = value;
    }
}
