/*
 * Defines the stored record for one asset meter: its own id, the asset it belongs to, type, unit,
 * frequency, status, crew and start and end dates. Each public getter and setter forwards to a
 * matching realmGet$ or realmSet$ method instead of touching the field. For a plain unmanaged
 * instance, those methods read and write the Java fields below. A managed Realm proxy overrides
 * them, so the same calls read and write the database row. New accessors need to follow the same
 * two-step pattern, or managed objects will see stale field values.
 */
package sge.aladdin.cmms.database.entity.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;
import io.realm.sge_aladdin_cmms_database_entity_realm_AssetMeterRealmProxyInterface;

/**
 * database entity class for Asset Meters
 */
public class AssetMeter extends RealmObject
        implements sge_aladdin_cmms_database_entity_realm_AssetMeterRealmProxyInterface {
    //region Fields
    @PrimaryKey
    private int meterId;
    /**
     * Every int field starts at 0 and every String field at null until a setter runs. Nothing here
     * validates values, so a meter saved with unset fields stores exactly those defaults.
     */
    private int assetId;
    private String status;
    private String crew;
    private String meterType;
    /**
     * The id fields and their text fields (frequencyId and frequency, meterTypeId and meterType,
     * uomId and uOM, statusId and status) are separate columns. Setting one never changes its
     * partner, so callers must set both to keep them consistent.
     */
    private int frequencyId;
    private String meterCode;
    private int meterTypeId;
    private int uomId;
    private String uOM;
    /**
     * Start and end dates are kept as plain Strings with no format check. Any Realm sort or
     * comparison on them is therefore textual, not chronological.
     */
    private String meterStartDate;
    private String meterName;
    private int every;
    private String frequency;
    private int statusId;
    private String meterEndDate;
    //endregion

    public AssetMeter() {
        // Realm proxies are subclasses of this class, so the check is true only for a managed
        // copy. The call attaches that copy to its Realm context before any accessor is used.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    //region Public Methods
    public int getMeterId() {
        // Reading through realmGet$ rather than the field is what lets a managed proxy return the
        // database value. Reading meterId directly on a proxy would give the proxy's own unused
        // field.
        return realmGet$meterId();
    }

    public void setMeterId(int meterId) {
        realmSet$meterId(meterId);
    }

    public int getAssetId() {
        return realmGet$assetId();
    }

    public void setAssetId(int assetId) {
        realmSet$assetId(assetId);
    }

    public String getStatus() {
        return realmGet$status();
    }

    public void setStatus(String status) {
        realmSet$status(status);
    }

    public String getCrew() {
        return realmGet$crew();
    }

    public void setCrew(String crew) {
        realmSet$crew(crew);
    }

    public String getMeterType() {
        return realmGet$meterType();
    }

    public void setMeterType(String meterType) {
        realmSet$meterType(meterType);
    }

    public int getFrequencyId() {
        return realmGet$frequencyId();
    }

    public void setFrequencyId(int frequencyId) {
        realmSet$frequencyId(frequencyId);
    }

    public String getMeterCode() {
        return realmGet$meterCode();
    }

    public void setMeterCode(String meterCode) {
        realmSet$meterCode(meterCode);
    }

    public int getMeterTypeId() {
        return realmGet$meterTypeId();
    }

    public void setMeterTypeId(int meterTypeId) {
        realmSet$meterTypeId(meterTypeId);
    }

    public int getUomId() {
        return realmGet$uomId();
    }

    public void setUomId(int uomId) {
        realmSet$uomId(uomId);
    }

    public String getuOM() {
        return realmGet$uOM();
    }

    public void setuOM(String uOM) {
        realmSet$uOM(uOM);
    }

    public String getMeterStartDate() {
        return realmGet$meterStartDate();
    }

    public void setMeterStartDate(String meterStartDate) {
        realmSet$meterStartDate(meterStartDate);
    }

    public String getMeterName() {
        return realmGet$meterName();
    }

    public void setMeterName(String meterName) {
        realmSet$meterName(meterName);
    }

    public int getEvery() {
        return realmGet$every();
    }

    public void setEvery(int every) {
        realmSet$every(every);
    }

    public String getFrequency() {
        return realmGet$frequency();
    }

    public void setFrequency(String frequency) {
        realmSet$frequency(frequency);
    }

    public int getStatusId() {
        return realmGet$statusId();
    }

    public void setStatusId(int statusId) {
        realmSet$statusId(statusId);
    }

    public String getMeterEndDate() {
        return realmGet$meterEndDate();
    }

    public void setMeterEndDate(String meterEndDate) {
        realmSet$meterEndDate(meterEndDate);
    }
    //endregion

    @Override
    public int realmGet$assetId() {
        // On an unmanaged instance every realmGet$ simply returns its field. A managed proxy
        // replaces these bodies with database reads.
        return assetId;
    }

    @Override
    public String realmGet$crew() {
        return crew;
    }

    @Override
    public int realmGet$every() {
        return every;
    }

    @Override
    public String realmGet$frequency() {
        return frequency;
    }

    @Override
    public int realmGet$frequencyId() {
        return frequencyId;
    }

    @Override
    public String realmGet$meterCode() {
        return meterCode;
    }

    @Override
    public String realmGet$meterEndDate() {
        return meterEndDate;
    }

    @Override
    public int realmGet$meterId() {
        return meterId;
    }

    @Override
    public String realmGet$meterName() {
        return meterName;
    }

    @Override
    public String realmGet$meterStartDate() {
        return meterStartDate;
    }

    @Override
    public String realmGet$meterType() {
        return meterType;
    }

    @Override
    public int realmGet$meterTypeId() {
        return meterTypeId;
    }

    @Override
    public String realmGet$status() {
        return status;
    }

    @Override
    public int realmGet$statusId() {
        return statusId;
    }

    @Override
    public String realmGet$uOM() {
        return uOM;
    }

    @Override
    public int realmGet$uomId() {
        return uomId;
    }

    @Override
    public void realmSet$assetId(int assetId) {
        // Each realmSet$ is a bare assignment with no null or range check. A managed proxy
        // overrides it to write to the database instead.
        this.assetId = assetId;
    }

    @Override
    public void realmSet$crew(String crew) {
        this.crew = crew;
    }

    @Override
    public void realmSet$every(int every) {
        this.every = every;
    }

    @Override
    public void realmSet$frequency(String frequency) {
        this.frequency = frequency;
    }

    @Override
    public void realmSet$frequencyId(int frequencyId) {
        this.frequencyId = frequencyId;
    }

    @Override
    public void realmSet$meterCode(String meterCode) {
        this.meterCode = meterCode;
    }

    @Override
    public void realmSet$meterEndDate(String meterEndDate) {
        this.meterEndDate = meterEndDate;
    }

    @Override
    public void realmSet$meterId(int meterId) {
        this.meterId = meterId;
    }

    @Override
    public void realmSet$meterName(String meterName) {
        this.meterName = meterName;
    }

    @Override
    public void realmSet$meterStartDate(String meterStartDate) {
        this.meterStartDate = meterStartDate;
    }

    @Override
    public void realmSet$meterType(String meterType) {
        this.meterType = meterType;
    }

    @Override
    public void realmSet$meterTypeId(int meterTypeId) {
        this.meterTypeId = meterTypeId;
    }

    @Override
    public void realmSet$status(String status) {
        this.status = status;
    }

    @Override
    public void realmSet$statusId(int statusId) {
        this.statusId = statusId;
    }

    @Override
    public void realmSet$uOM(String uOM) {
        this.uOM = uOM;
    }

    @Override
    public void realmSet$uomId(int uomId) {
        // The last of the setters, and like the others it only stores the given value. The uomId
        // column gets no check against any unit table.
        this.uomId = uomId;
    }
}
