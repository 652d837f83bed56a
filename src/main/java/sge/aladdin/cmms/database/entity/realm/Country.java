/*
 * Stores one country in Realm as id, name and numeric code, with accessors routed through the
 * realmGet$ and realmSet$ methods that Realm's proxy overrides for managed objects.
 */
package sge.aladdin.cmms.database.entity.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.sge_aladdin_cmms_database_entity_realm_CountryRealmProxyInterface;

/**
 * A country, as the profile screen offers them.
 */
public class Country extends RealmObject
        implements sge_aladdin_cmms_database_entity_realm_CountryRealmProxyInterface {
    /**
     * Primary key, so each countryId is stored once and can't be changed after the object is
     * managed.
     */
    @PrimaryKey
    private int countryId;
    private String countryName;
    /**
     * Held as an int, so any leading zeros in a code are not kept, and an unset code reads 0.
     */
    private int countryCode;

    public Country() {
    }

    public int getCountryId() {
        return realmGet$countryId();
    }

    public void setCountryId(int countryId) {
        realmSet$countryId(countryId);
    }

    public String getCountryName() {
        return realmGet$countryName();
    }

    public void setCountryName(String countryName) {
        realmSet$countryName(countryName);
    }

    public int getCountryCode() {
        return realmGet$countryCode();
    }

    public void setCountryCode(int countryCode) {
        realmSet$countryCode(countryCode);
    }

    @Override
    public int realmGet$countryId() {
        return countryId;
    }

    @Override
    public String realmGet$countryName() {
        return countryName;
    }

    @Override
    public int realmGet$countryCode() {
        return countryCode;
    }

    @Override
    public void realmSet$countryId(int value) {
        this.countryId = value;
    }

    @Override
    public void realmSet$countryName(String value) {
        this.countryName = value;
    }

    @Override
    public void realmSet$countryCode(int value) {
        this.countryCode = value;
    }
}
