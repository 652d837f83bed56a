/*
 * Holds one asset transfer record as a Realm model and moves it between three forms: Realm
 * storage, Android Parcels and org.json objects. Every constructor and every public getter and
 * setter goes through the realmGet$/realmSet$ accessors instead of the fields. As a result, a
 * Realm proxy subclass that overrides those accessors sees each read and write. writeToParcel and
 * the Parcel constructor must visit the fields in the same order, with matching write and read
 * calls. toJSONObject writes the same keys that the JSON constructor reads, including the
 * lower-case "statusId". The nullable Integer fields and the primitive int fields behave
 * differently on empty input, as noted on each path.
 */
package sge.aladdin.cmms.database.entity.realm;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.sge_aladdin_cmms_database_entity_realm_AssetTransferDetailsRealmProxyInterface;

import org.json.JSONException;
import org.json.JSONObject;

public class AssetTransferDetails extends RealmObject implements Parcelable,
        sge_aladdin_cmms_database_entity_realm_AssetTransferDetailsRealmProxyInterface {

    public static final String JSON_ATTR_NAME = "AssetTransferDetails";

    private String AssetsString;
    /**
     * The Integer fields can be null, unlike the int fields transferTypeId and statusId, which
     * default to 0. writeToParcel and toJSONObject each carry that null through in their own way
     * rather than turning it into 0.
     */
    private Integer createdBy;
    private String assetIdString;
    private Integer assetTransferId;
    private String transferReason;
    private Integer transferredLocation1Id;
    private Integer transferredLocation2Id;
    private Integer transferredLocation3Id;
    private Integer transferredLocation4Id;
    private Integer custodianId;
    private int transferTypeId;
    private String assetTransferNo;
    private int statusId;
    private String transferDateTime;

    /**
     * Only an instance that is a Realm proxy takes this branch and gets its object context
     * injected. An object built with new stays unmanaged, and its accessors just read and assign
     * its own fields.
     */
    public AssetTransferDetails() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Copies all fourteen values from obj by calling its accessors rather than reading its fields,
     * so a proxy source yields its stored values. The copy is built with new, so it is a plain
     * unmanaged instance. A null obj throws NullPointerException at the first read.
     */
    public AssetTransferDetails(AssetTransferDetails obj) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }

        realmSet$assetTransferId(obj.realmGet$assetTransferId());
        realmSet$createdBy(obj.realmGet$createdBy());
        realmSet$assetIdString(obj.realmGet$assetIdString());
        realmSet$AssetsString(obj.realmGet$AssetsString());

        realmSet$transferReason(obj.realmGet$transferReason());
        realmSet$transferredLocation1Id(obj.realmGet$transferredLocation1Id());
        realmSet$transferredLocation2Id(obj.realmGet$transferredLocation2Id());
        realmSet$transferredLocation3Id(obj.realmGet$transferredLocation3Id());
        realmSet$transferredLocation4Id(obj.realmGet$transferredLocation4Id());
        realmSet$custodianId(obj.realmGet$custodianId());
        realmSet$transferTypeId(obj.realmGet$transferTypeId());
        realmSet$assetTransferNo(obj.realmGet$assetTransferNo());
        realmSet$statusId(obj.realmGet$statusId());
        realmSet$transferDateTime(obj.realmGet$transferDateTime());

    }

    /**
     * Missing string keys become "" through optString, and missing int keys become 0 through
     * optInt. The location and custodian keys are read with opt and cast. A missing key or
     * JSONObject.NULL leaves null, but any other value that is not an Integer throws
     * ClassCastException.
     */
    public AssetTransferDetails(JSONObject jsonObject) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }

        realmSet$assetIdString(jsonObject.optString("AssetIdString"));
        realmSet$AssetsString(jsonObject.optString("AssetsString"));
        // AssetTransferId and CreatedBy are Integer fields, but optInt turns a missing or JSON
        // null key into 0, so from JSON they are never null. A numeric string such as "12" is
        // coerced to 12.
        realmSet$assetTransferId(jsonObject.optInt("AssetTransferId"));
        realmSet$createdBy(jsonObject.optInt("CreatedBy"));
        // Unlike optInt, optInteger keeps a missing CustodianId as null, and toJSONObject also
        // treats null as absent.
        realmSet$custodianId(optInteger(jsonObject, "CustodianId"));
        realmSet$transferReason(jsonObject.optString("TransferReason"));
        realmSet$transferredLocation1Id(optInteger(jsonObject, "TransferredLocation1Id"));
        realmSet$transferredLocation2Id(optInteger(jsonObject, "TransferredLocation2Id"));
        realmSet$transferredLocation3Id(optInteger(jsonObject, "TransferredLocation3Id"));
        realmSet$transferredLocation4Id(optInteger(jsonObject, "TransferredLocation4Id"));
        realmSet$transferTypeId(jsonObject.optInt("TransferTypeId"));
        realmSet$assetTransferNo(jsonObject.optString("AssetTransferNo"));
        // The key is lower-case "statusId" here and in toJSONObject, unlike the capitalised keys
        // around it. Changing only one side would drop the status on a JSON round trip.
        realmSet$statusId(jsonObject.optInt("statusId"));
        realmSet$transferDateTime(jsonObject.optString("TransferDateTime"));

    }

    /**
     * isNull is true both for an absent key and for JSONObject.NULL. So {} and
     * {"CustodianId":null} both give null, while {"CustodianId":7} gives 7.
     */
    private static Integer optInteger(JSONObject jsonObject, String key) {
        return jsonObject.isNull(key) ? null : (Integer) jsonObject.opt(key);
    }

    /**
     * Reads the values back in exactly the order writeToParcel wrote them. A Parcel carries no
     * field names, so reordering or adding a value on only one side shifts every later read onto
     * the wrong data.
     */
    protected AssetTransferDetails(Parcel in) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }

        // writeValue tagged the stored value with its type, so readValue gives back an Integer. It
        // gives back null if assetTransferId was null when written.
        realmSet$assetTransferId((Integer) in.readValue(Long.class.getClassLoader()));
        realmSet$createdBy((Integer) in.readValue(Integer.class.getClassLoader()));
        realmSet$assetIdString(in.readString());
        realmSet$AssetsString(in.readString());

        realmSet$transferReason(in.readString());
        realmSet$transferredLocation1Id((Integer) in.readValue(Integer.class.getClassLoader()));
        realmSet$transferredLocation2Id((Integer) in.readValue(Integer.class.getClassLoader()));
        realmSet$transferredLocation3Id((Integer) in.readValue(Integer.class.getClassLoader()));
        realmSet$transferredLocation4Id((Integer) in.readValue(Integer.class.getClassLoader()));
        realmSet$custodianId((Integer) in.readValue(Integer.class.getClassLoader()));
        // transferTypeId and statusId were written with writeInt, so they are read with readInt
        // and cannot come back null.
        realmSet$transferTypeId(in.readInt());
        realmSet$assetTransferNo(in.readString());
        realmSet$statusId(in.readInt());
        realmSet$transferDateTime(in.readString());


    }

    public Integer getAssetTransferId() {
        return realmGet$assetTransferId();
    }

    public void setAssetTransferId(Integer assetTransferId) {
        realmSet$assetTransferId(assetTransferId);
    }

    public Integer getCreatedBy() {
        return realmGet$createdBy();
    }

    public void setCreatedBy(Integer createdBy) {
        realmSet$createdBy(createdBy);
    }

    public String getAssetIdString() {
        return realmGet$assetIdString();
    }

    public void setAssetIdString(String assetIdString) {
        realmSet$assetIdString(assetIdString);
    }

    public String getTransferReason() {
        return realmGet$transferReason();
    }

    public void setTransferReason(String transferReason) {
        realmSet$transferReason(transferReason);
    }

    public Integer getTransferredLocation1Id() {
        return realmGet$transferredLocation1Id();
    }

    public void setTransferredLocation1Id(Integer transferredLocation1Id) {
        realmSet$transferredLocation1Id(transferredLocation1Id);
    }

    public Integer getTransferredLocation2Id() {
        return realmGet$transferredLocation2Id();
    }

    public void setTransferredLocation2Id(Integer transferredLocation2Id) {
        realmSet$transferredLocation2Id(transferredLocation2Id);
    }

    public Integer getTransferredLocation3Id() {
        return realmGet$transferredLocation3Id();
    }

    public void setTransferredLocation3Id(Integer transferredLocation3Id) {
        realmSet$transferredLocation3Id(transferredLocation3Id);
    }

    public Integer getTransferredLocation4Id() {
        return realmGet$transferredLocation4Id();
    }

    public void setTransferredLocation4Id(Integer transferredLocation4Id) {
        realmSet$transferredLocation4Id(transferredLocation4Id);
    }

    /**
     * Can return null, for instance after the JSON constructor found no CustodianId. Assigning the
     * result to an int throws NullPointerException on unboxing.
     */
    public Integer getCustodianId() {
        return realmGet$custodianId();
    }

    public void setCustodianId(Integer custodianId) {
        realmSet$custodianId(custodianId);
    }

    /**
     * Returns a primitive, so an unset transfer type reads as 0 rather than null.
     */
    public int getTransferTypeId() {
        return realmGet$transferTypeId();
    }

    public void setTransferTypeId(int transferTypeId) {
        realmSet$transferTypeId(transferTypeId);
    }

    public String getAssetTransferNo() {
        return realmGet$assetTransferNo();
    }

    public void setAssetTransferNo(String assetTransferNo) {
        realmSet$assetTransferNo(assetTransferNo);
    }

    public int getStatusId() {
        return realmGet$statusId();
    }

    public void setStatusId(int statusId) {
        realmSet$statusId(statusId);
    }

    public String getTransferDateTime() {
        return realmGet$transferDateTime();
    }

    public void setTransferDateTime(String transferDateTime) {
        realmSet$transferDateTime(transferDateTime);
    }

    public String getAssetsString() {
        return realmGet$AssetsString();
    }

    public void setAssetsString(String assetsString) {
        realmSet$AssetsString(assetsString);
    }

    /**
     * Android finds this static CREATOR field to rebuild instances from a Parcel. createFromParcel
     * hands the Parcel to the protected constructor, and newArray only allocates an array of
     * nulls.
     */
    public static final Creator<AssetTransferDetails> CREATOR = new Creator<AssetTransferDetails>() {
        @Override
        public AssetTransferDetails createFromParcel(Parcel in) {
            return new AssetTransferDetails(in);
        }

        @Override
        public AssetTransferDetails[] newArray(int size) {
            return new AssetTransferDetails[size];
        }
    };

    /**
     * 0 declares that the parceled data carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here is the contract the Parcel constructor reads back. Integer fields use
     * writeValue so that null survives, ints use writeInt, and Strings use writeString, which also
     * carries null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeValue(realmGet$assetTransferId());
        dest.writeValue(realmGet$createdBy());
        dest.writeString(realmGet$assetIdString());
        dest.writeString(realmGet$AssetsString());

        dest.writeString(realmGet$transferReason());
        dest.writeValue(realmGet$transferredLocation1Id());
        dest.writeValue(realmGet$transferredLocation2Id());
        dest.writeValue(realmGet$transferredLocation3Id());
        dest.writeValue(realmGet$transferredLocation4Id());
        dest.writeValue(realmGet$custodianId());
        dest.writeInt(realmGet$transferTypeId());
        dest.writeString(realmGet$assetTransferNo());
        dest.writeInt(realmGet$statusId());
        dest.writeString(realmGet$transferDateTime());

    }

    /**
     * JSONObject.put with a null value removes the key, so any null String or Integer field leaves
     * its key out instead of writing JSON null. Example: with custodianId null,
     * transferredLocation1Id 3 and the other locations 0, the output has TransferredLocation1Id 3
     * and no CustodianId or other location keys.
     */
    public JSONObject toJSONObject() throws JSONException {

        JSONObject jsonObject = new JSONObject();

        jsonObject.put("AssetIdString", realmGet$assetIdString());
        jsonObject.put("AssetsString", realmGet$AssetsString());
        jsonObject.put("AssetTransferId", realmGet$assetTransferId());
        jsonObject.put("CreatedBy", realmGet$createdBy());
        // Custodian and location ids are written only when they are neither null nor 0. The null
        // check must come first, because comparing with 0 unboxes the Integer. Reading the output
        // back through the JSON constructor turns an omitted 0 into null, so 0 and null do not
        // stay distinct across a round trip.
        if (realmGet$custodianId() != null && realmGet$custodianId() != 0)
            jsonObject.put("CustodianId", realmGet$custodianId());
        jsonObject.put("TransferReason", realmGet$transferReason());
        if (realmGet$transferredLocation1Id() != null && realmGet$transferredLocation1Id() != 0)
            jsonObject.put("TransferredLocation1Id", realmGet$transferredLocation1Id());
        if (realmGet$transferredLocation2Id() != null && realmGet$transferredLocation2Id() != 0)
            jsonObject.put("TransferredLocation2Id", realmGet$transferredLocation2Id());
        if (realmGet$transferredLocation3Id() != null && realmGet$transferredLocation3Id() != 0)
            jsonObject.put("TransferredLocation3Id", realmGet$transferredLocation3Id());
        if (realmGet$transferredLocation4Id() != null && realmGet$transferredLocation4Id() != 0)
            jsonObject.put("TransferredLocation4Id", realmGet$transferredLocation4Id());
        // transferTypeId and statusId are written every time, 0 included.
        jsonObject.put("TransferTypeId", realmGet$transferTypeId());
        jsonObject.put("AssetTransferNo", realmGet$assetTransferNo());
        jsonObject.put("statusId", realmGet$statusId());
        jsonObject.put("TransferDateTime", realmGet$transferDateTime());

        return jsonObject;
    }

    /**
     * These accessors are the only code that touches the fields directly. On an unmanaged instance
     * they simply return or assign the field.
     */
    public String realmGet$AssetsString() {
        return AssetsString;
    }

    public Integer realmGet$assetTransferId() {
        return assetTransferId;
    }

    public Integer realmGet$createdBy() {
        return createdBy;
    }

    public String realmGet$assetIdString() {
        return assetIdString;
    }

    public String realmGet$transferReason() {
        return transferReason;
    }

    public Integer realmGet$transferredLocation1Id() {
        return transferredLocation1Id;
    }

    public Integer realmGet$transferredLocation2Id() {
        return transferredLocation2Id;
    }

    public Integer realmGet$transferredLocation3Id() {
        return transferredLocation3Id;
    }

    public Integer realmGet$transferredLocation4Id() {
        return transferredLocation4Id;
    }

    public Integer realmGet$custodianId() {
        return custodianId;
    }

    public int realmGet$transferTypeId() {
        return transferTypeId;
    }

    public String realmGet$assetTransferNo() {
        return assetTransferNo;
    }

    public int realmGet$statusId() {
        return statusId;
    }

    public String realmGet$transferDateTime() {
        return transferDateTime;
    }

    /**
     * The setters assign without any check, so null Strings and Integers, and any int including 0
     * or a negative, are stored as given.
     */
    public void realmSet$AssetsString(String AssetsString) {
        this.AssetsString = AssetsString;
    }

    public void realmSet$assetTransferId(Integer assetTransferId) {
        this.assetTransferId = assetTransferId;
    }

    public void realmSet$createdBy(Integer createdBy) {
        this.createdBy = createdBy;
    }

    public void realmSet$assetIdString(String assetIdString) {
        this.assetIdString = assetIdString;
    }

    public void realmSet$transferReason(String transferReason) {
        this.transferReason = transferReason;
    }

    public void realmSet$transferredLocation1Id(Integer transferredLocation1Id) {
        this.transferredLocation1Id = transferredLocation1Id;
    }

    public void realmSet$transferredLocation2Id(Integer transferredLocation2Id) {
        this.transferredLocation2Id = transferredLocation2Id;
    }

    public void realmSet$transferredLocation3Id(Integer transferredLocation3Id) {
        this.transferredLocation3Id = transferredLocation3Id;
    }

    public void realmSet$transferredLocation4Id(Integer transferredLocation4Id) {
        this.transferredLocation4Id = transferredLocation4Id;
    }

    public void realmSet$custodianId(Integer custodianId) {
        this.custodianId = custodianId;
    }

    public void realmSet$transferTypeId(int transferTypeId) {
        this.transferTypeId = transferTypeId;
    }

    public void realmSet$assetTransferNo(String assetTransferNo) {
        this.assetTransferNo = assetTransferNo;
    }

    public void realmSet$statusId(int statusId) {
        this.statusId = statusId;
    }

    public void realmSet$transferDateTime(String transferDateTime) {
        this.transferDateTime = transferDateTime;
    }
}
