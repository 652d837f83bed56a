package sge.aladdin.cmms.database.entity.realm.assets;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The answer of the asset list by location ("AssetList") and of the free-text asset search
 * ("AssetListFreeSearch"), Gson-parsed.
 */
public class BinRespAssetsList {

    @SerializedName("AssetList")
    private List<Asset> assetList;
    @SerializedName("AssetListFreeSearch")
    private List<Asset> assetListFreeSearch;

    public List<Asset> getAssetList() {
        return assetList;
    }

    public void setAssetList(List<Asset> assetList) {
        this.assetList = assetList;
    }

    public List<Asset> getAssetListFreeSearch() {
        return assetListFreeSearch;
    }
}
