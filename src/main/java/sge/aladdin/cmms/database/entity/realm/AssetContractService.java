/*
 * A Realm-stored contract service linked to an asset by an int id. It is keyed by its own service
 * id, not the asset id, so one asset id can appear on many service rows.
 */
package sge.aladdin.cmms.database.entity.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class AssetContractService extends RealmObject {

    private int assetId;

    /**
     * The primary key is the service id, so each service id names one row.
     */
    @PrimaryKey
    private int serviceId;

    private String serviceName;
    private String contractTitle;

    /**
     * Realm needs a public no-argument constructor for its objects.
     */
    public AssetContractService() {
    }

    public int getAssetId() {
        return assetId;
    }

    public void setAssetId(int assetId) {
        this.assetId = assetId;
    }

    public int getServiceId() {
        return serviceId;
    }

    public void setServiceId(int serviceId) {
        this.serviceId = serviceId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getContractTitle() {
        return contractTitle;
    }

    public void setContractTitle(String contractTitle) {
        this.contractTitle = contractTitle;
    }
}
