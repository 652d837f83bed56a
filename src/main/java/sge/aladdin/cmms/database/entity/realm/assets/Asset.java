/*
 * Carries one asset row parsed by Gson from a JSON object, each field filled from its capitalized
 * JSON name through @SerializedName. It has no behavior beyond getting and setting.
 */
package sge.aladdin.cmms.database.entity.realm.assets;

import com.google.gson.annotations.SerializedName;

/**
 * One asset of an asset search or location list (Gson-parsed, not stored). It is not the asset
 * tree node realm.Asset.
 */
public class Asset {

    /**
     * A JSON object without AssetId leaves 0 here, and missing text fields stay null, so 0 can
     * mean the id was absent.
     */
    @SerializedName("AssetId")
    private int assetId;
    @SerializedName("AssetName")
    private String assetName;
    @SerializedName("AssetNo")
    private String assetNo;
    @SerializedName("Model")
    private String model;
    @SerializedName("SerialNumber")
    private String serialNumber;

    public int getAssetId() {
        return assetId;
    }

    public void setAssetId(int assetId) {
        this.assetId = assetId;
    }

    public String getAssetName() {
        return assetName;
    }

    public void setAssetName(String assetName) {
        this.assetName = assetName;
    }

    public String getAssetNo() {
        return assetNo;
    }

    public void setAssetNo(String assetNo) {
        this.assetNo = assetNo;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }
}
