/*
 * Stores one asset's parent information, keyed by assetId, as four free-text fields: parent, a
 * combined name-and-number, name and number. Each public accessor forwards to a realmGet$ or
 * realmSet$ method, which a managed Realm proxy overrides to use the database.
 */
package sge.aladdin.cmms.database.entity.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;
import io.realm.sge_aladdin_cmms_database_entity_realm_AssetParentRealmProxyInterface;

/**
 * a class to save asset parent details
 */
public class AssetParent extends RealmObject
        implements sge_aladdin_cmms_database_entity_realm_AssetParentRealmProxyInterface {
    /**
     * assetId is the primary key: Realm matches existing rows by it and refuses to change it on a
     * managed object.
     */
    @PrimaryKey
    private int assetId;
    private String parent;
    /**
     * Nothing in this class builds assetNameNumber from assetName and assetNumber. All three are
     * set separately, so they only agree if the caller keeps them in step.
     */
    private String assetNameNumber;
    private String assetName;
    private String assetNumber;

    public AssetParent() {
        // This is true only for a managed proxy subclass, which is attached to its Realm context
        // before use.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public int getAssetId() {
        return realmGet$assetId();
    }

    public void setAssetId(int assetId) {
        realmSet$assetId(assetId);
    }

    public String getParent() {
        return realmGet$parent();
    }

    public void setParent(String parent) {
        realmSet$parent(parent);
    }

    public String getAssetNameNumber() {
        return realmGet$assetNameNumber();
    }

    public void setAssetNameNumber(String assetNameNumber) {
        realmSet$assetNameNumber(assetNameNumber);
    }

    public String getAssetName() {
        return realmGet$assetName();
    }

    public void setAssetName(String assetName) {
        realmSet$assetName(assetName);
    }

    public String getAssetNumber() {
        return realmGet$assetNumber();
    }

    public void setAssetNumber(String assetNumber) {
        realmSet$assetNumber(assetNumber);
    }

    @Override
    public int realmGet$assetId() {
        return assetId;
    }

    @Override
    public String realmGet$assetName() {
        return assetName;
    }

    @Override
    public String realmGet$assetNameNumber() {
        return assetNameNumber;
    }

    @Override
    public String realmGet$assetNumber() {
        return assetNumber;
    }

    @Override
    public String realmGet$parent() {
        return parent;
    }

    /**
     * All five realmSet$ methods assign without checks; a String may be set to null, and assetId
     * may be 0.
     */
    @Override
    public void realmSet$assetId(int assetId) {
        this.assetId = assetId;
    }

    @Override
    public void realmSet$assetName(String assetName) {
        this.assetName = assetName;
    }

    @Override
    public void realmSet$assetNameNumber(String assetNameNumber) {
        this.assetNameNumber = assetNameNumber;
    }

    @Override
    public void realmSet$assetNumber(String assetNumber) {
        this.assetNumber = assetNumber;
    }

    @Override
    public void realmSet$parent(String parent) {
        this.parent = parent;
    }
}
