/*
 * Holds the editable details of one asset meter, keyed by meterId. Besides ids, dates and crew, it
 * keeps a list of personnel ids as SimpleInteger entries. The constructor sets frequencyId and
 * assetId to 0. initPersonnelIds empties or creates the personnel list, and addPersonnelId appends
 * to it, creating it first when absent. As with the other entities, each public accessor goes
 * through a realmGet$ or realmSet$ method, which a managed Realm proxy overrides. The same calls
 * therefore work both on a detached object and on one stored in the database.
 */
package sge.aladdin.cmms.database.entity.realm;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;
import io.realm.sge_aladdin_cmms_database_entity_realm_AssetMeterDetailsRealmProxyInterface;

/**
 * data class for details of an asset meter
 */
public class AssetMeterDetails extends RealmObject
        implements sge_aladdin_cmms_database_entity_realm_AssetMeterDetailsRealmProxyInterface {
    /**
     * meterId is the primary key: two stored details objects cannot share it. Realm refuses to
     * change it after the object is managed.
     */
    @PrimaryKey
    private int meterId;
    private int assetId;
    private int meterTypeId;
    private String meterName;
    private String meterCode;
    private int uomId;
    /**
     * meterStartDateString and meterStartDate (and the matching end-date pair) are four
     * independent String columns. No code here derives one from another, so a caller that updates
     * one must update its partner itself.
     */
    private String meterStartDateString;
    private String meterStartDate;
    private String meterEndDateString;
    private String meterEndDate;
    /**
     * Both email and crew are free text, null until set, with no format check.
     */
    private String email;
    private String crew;
    private int frequencyId;
    private String createdDate;
    private int statusId;
    private int every;
    /**
     * On a plain instance this list stays null until setPersonnelListIds, initPersonnelIds or
     * addPersonnelId assigns it. Code reading it must allow for null.
     */
    private RealmList<SimpleInteger> personnelListIds;


    public AssetMeterDetails() {
        // The check is true only for a managed proxy subclass, which must be attached to its Realm
        // context before the realmSet$ calls below touch data.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // The value 0 equals the int default, so on a plain instance these calls leave the fields
        // unchanged. They go through realmSet$ so a proxy override receives them as well.
        realmSet$frequencyId(0);
        realmSet$assetId(0);
    }

    /**
     * Every public setter here delegates to realmSet$ so writes reach the database on a managed
     * object.
     */
    public void setCrew(String crew) {
        this.realmSet$crew(crew);
    }

    public String getCrew() {
        return realmGet$crew();
    }

    public void setEmail(String email) {
        this.realmSet$email(email);
    }

    public String getEmail() {
        return realmGet$email();
    }

    public void setFrequencyId(int frequencyId) {
        this.realmSet$frequencyId(frequencyId);
    }

    public int getFrequencyId() {
        return realmGet$frequencyId();
    }

    public void setMeterEndDateString(String meterEndDateString) {
        this.realmSet$meterEndDateString(meterEndDateString);
    }

    public String getMeterEndDateString() {
        return realmGet$meterEndDateString();
    }

    public void setMeterCode(String meterCode) {
        this.realmSet$meterCode(meterCode);
    }

    public String getMeterCode() {
        return realmGet$meterCode();
    }

    public void setMeterTypeId(int meterTypeId) {
        this.realmSet$meterTypeId(meterTypeId);
    }

    public int getMeterTypeId() {
        return realmGet$meterTypeId();
    }

    public void setMeterId(int meterId) {
        this.realmSet$meterId(meterId);
    }

    public int getMeterId() {
        return realmGet$meterId();
    }

    public void setUomId(int uomId) {
        this.realmSet$uomId(uomId);
    }

    public int getUomId() {
        return realmGet$uomId();
    }

    public void setMeterStartDate(String meterStartDate) {
        this.realmSet$meterStartDate(meterStartDate);
    }

    public String getMeterStartDate() {
        return realmGet$meterStartDate();
    }

    public void setMeterName(String meterName) {
        this.realmSet$meterName(meterName);
    }

    public String getMeterName() {
        return realmGet$meterName();
    }

    public void setEvery(int every) {
        this.realmSet$every(every);
    }

    public int getEvery() {
        return realmGet$every();
    }

    public void setCreatedDate(String createdDate) {
        this.realmSet$createdDate(createdDate);
    }

    public String getCreatedDate() {
        return realmGet$createdDate();
    }

    public void setStatusId(int statusId) {
        this.realmSet$statusId(statusId);
    }

    public int getStatusId() {
        return realmGet$statusId();
    }

    public void setMeterEndDate(String meterEndDate) {
        this.realmSet$meterEndDate(meterEndDate);
    }

    public String getMeterEndDate() {
        return realmGet$meterEndDate();
    }

    public void setAssetId(int assetId) {
        this.realmSet$assetId(assetId);
    }

    public int getAssetId() {
        return realmGet$assetId();
    }

    public void setMeterStartDateString(String meterStartDateString) {
        this.realmSet$meterStartDateString(meterStartDateString);
    }

    public String getMeterStartDateString() {
        return realmGet$meterStartDateString();
    }

    /**
     * This can return null on a plain instance that never had a list assigned; see
     * initPersonnelIds.
     */
    public RealmList<SimpleInteger> getPersonnelListIds() {
        return realmGet$personnelListIds();
    }

    /**
     * The argument is stored as the personnel list as given, replacing any earlier list; it is not
     * merged with it. Passing null puts the field back to its unset state.
     */
    public void setPersonnelListIds(RealmList<SimpleInteger> crewListIds) {
        this.realmSet$personnelListIds(crewListIds);
    }

    /**
     * After this call the list always exists and is empty. An existing list is cleared in place
     * rather than replaced, so any caller holding that same list object sees it emptied too.
     */
    public void initPersonnelIds() {
        if(realmGet$personnelListIds() == null){
            realmSet$personnelListIds(new RealmList<SimpleInteger>());
        }else{
            // On a managed object, clearing removes the list's links to its SimpleInteger entries.
            realmGet$personnelListIds().clear();
        }
    }
    /**
     * The field can still be null here on a fresh instance, so the list is created first.
     * Otherwise the add below would throw a NullPointerException.
     */
    public void addPersonnelId(int personnelId){
        if(realmGet$personnelListIds() == null){
            initPersonnelIds();
        }
        // There is no duplicate check: on a fresh object, addPersonnelId(7) twice leaves two
        // SimpleInteger entries, each built from 7.
        realmGet$personnelListIds().add(new SimpleInteger(personnelId));
    }

    @Override
    public int realmGet$assetId() {
        return assetId;
    }

    @Override
    public String realmGet$createdDate() {
        return createdDate;
    }

    @Override
    public String realmGet$crew() {
        return crew;
    }

    @Override
    public String realmGet$email() {
        return email;
    }

    @Override
    public int realmGet$every() {
        return every;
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
    public String realmGet$meterEndDateString() {
        return meterEndDateString;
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
    public String realmGet$meterStartDateString() {
        return meterStartDateString;
    }

    @Override
    public int realmGet$meterTypeId() {
        return meterTypeId;
    }

    /**
     * The raw RealmList return type comes from the proxy interface. getPersonnelListIds passes it
     * on as RealmList<SimpleInteger> without any element check.
     */
    @Override
    public RealmList realmGet$personnelListIds() {
        return personnelListIds;
    }

    @Override
    public int realmGet$statusId() {
        return statusId;
    }

    @Override
    public int realmGet$uomId() {
        return uomId;
    }

    @Override
    public void realmSet$assetId(int assetId) {
        this.assetId = assetId;
    }

    @Override
    public void realmSet$createdDate(String createdDate) {
        this.createdDate = createdDate;
    }

    @Override
    public void realmSet$crew(String crew) {
        this.crew = crew;
    }

    @Override
    public void realmSet$email(String email) {
        this.email = email;
    }

    @Override
    public void realmSet$every(int every) {
        this.every = every;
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
    public void realmSet$meterEndDateString(String meterEndDateString) {
        this.meterEndDateString = meterEndDateString;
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
    public void realmSet$meterStartDateString(String meterStartDateString) {
        this.meterStartDateString = meterStartDateString;
    }

    @Override
    public void realmSet$meterTypeId(int meterTypeId) {
        this.meterTypeId = meterTypeId;
    }

    /**
     * Like the getter, this takes a raw RealmList, so the element type is not checked here.
     */
    @Override
    public void realmSet$personnelListIds(RealmList personnelListIds) {
        this.personnelListIds = personnelListIds;
    }

    @Override
    public void realmSet$statusId(int statusId) {
        this.statusId = statusId;
    }

    @Override
    public void realmSet$uomId(int uomId) {
        // The last accessor, a plain assignment like the rest. uomId gets no check against any
        // unit list.
        this.uomId = uomId;
    }
}
