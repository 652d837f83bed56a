/*
 * Holds, as a Realm row, a transfer's asset-list flag and the transfer id it belongs to, filled
 * from JSON or through the setters. Public accessors forward to the realmGet$/realmSet$ methods,
 * so on a managed copy Realm's proxy overrides them and reads or writes the database instead of
 * the fields.
 */
package sge.aladdin.cmms.database.entity.realm;

import org.json.JSONObject;

import io.realm.RealmObject;
import io.realm.sge_aladdin_cmms_database_entity_realm_AssetListConfigurationRealmProxyInterface;

/**
 * Whether the asset list of a transfer is configured (1) or not; read from the transfer details.
 */
public class AssetListConfiguration extends RealmObject
        implements sge_aladdin_cmms_database_entity_realm_AssetListConfigurationRealmProxyInterface {
    private int assetListConfiguration;
    private int assetTransferId;

    /**
     * Realm needs this no-argument constructor.
     */
    public AssetListConfiguration() {
    }

    /**
     * optInt gives 0 for a missing or non-numeric key, so {"AssetListConfiguration":1} sets the
     * flag to 1 and the transfer id to 0 without throwing.
     */
    public AssetListConfiguration(JSONObject jsonObject) {
        this.assetListConfiguration = jsonObject.optInt("AssetListConfiguration");
        this.assetTransferId = jsonObject.optInt("AssetTransferId");
    }

    public int getAssetListConfiguration() {
        return realmGet$assetListConfiguration();
    }

    public void setAssetListConfiguration(int assetListConfiguration) {
        realmSet$assetListConfiguration(assetListConfiguration);
    }

    public int getAssetTransferId() {
        return realmGet$assetTransferId();
    }

    public void setAssetTransferId(int assetTransferId) {
        realmSet$assetTransferId(assetTransferId);
    }

    @Override
    public int realmGet$assetListConfiguration() {
        return assetListConfiguration;
    }

    @Override
    public int realmGet$assetTransferId() {
        return assetTransferId;
    }

    @Override
    public void realmSet$assetListConfiguration(int value) {
        this.assetListConfiguration = value;
    }

    @Override
    public void realmSet$assetTransferId(int value) {
        this.assetTransferId = value;
    }
}
