/*
 * Binds the PersonnelDetails model to a Realm table: each realmGet$/realmSet$ accessor reads or
 * writes one column of the row held in proxyState, using column keys resolved once into
 * PersonnelDetailsColumnInfo. Static helpers turn JSON objects, JSON streams and unmanaged
 * instances into rows (createOrUpdateUsingJsonObject, createUsingJsonStream, copyOrUpdate with
 * copy and update, insert, insertOrUpdate), and createDetachedCopy turns rows back into plain
 * objects up to a depth limit. personnelId is the primary key: a lookup by it decides between
 * reusing an existing row and creating one, and it cannot change once the row exists. The
 * personnelCertifications link list is handled apart from the scalar columns in every path, after
 * the row exists, and each proxy caches its list wrapper. Proxies in this class are built while
 * BaseRealm.objectContext holds the realm, row and column info, and that context is cleared right
 * after the constructor returns.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Property;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sge.aladdin.cmms.database.entity.realm.PersonnelCertification;
import sge.aladdin.cmms.database.entity.realm.PersonnelDetails;

/**
 * The proxy extends the model class, so code typed as PersonnelDetails gets row-backed behaviour,
 * and it implements RealmObjectProxy so the library can reach its proxyState and row.
 */
@SuppressWarnings("all")
public class sge_aladdin_cmms_database_entity_realm_PersonnelDetailsRealmProxy extends PersonnelDetails
        implements RealmObjectProxy, sge_aladdin_cmms_database_entity_realm_PersonnelDetailsRealmProxyInterface {

    /**
     * Holds one column key per persisted property plus the table's highest column index; accessors
     * read these long keys rather than resolving column names on every access, so the keys must
     * match the table the proxy's row belongs to.
     */
    static final class PersonnelDetailsColumnInfo extends ColumnInfo {
        /**
         * Key of the primary key column; createOrUpdateUsingJsonObject, copyOrUpdate, insert and
         * insertOrUpdate search this column to find an existing row for a personnelId.
         */
        long personnelIdIndex;
        long CompanyIdIndex;
        long NameIndex;
        long EmpNoIndex;
        long TypeIdIndex;
        long CountryIdIndex;
        long addressIndex;
        long PhoneIndex;
        long EmailIndex;
        long SkillIdIndex;
        long SkillsIndex;
        long LabourRateIndex;
        long UserIdIndex;
        long AllocatedSkillIdListIndex;
        long PreviouslyAllocatedSkillIdListIndex;
        long TimeIdIndex;
        long IsWOQuotationApprovedIndex;
        long teamIdIndex;
        long teamNameIndex;
        long userRoleIndex;
        long statusNameIndex;
        long salaryIndex;
        /**
         * Key of the link-list column that holds references to PersonnelCertification rows rather
         * than a scalar value.
         */
        long personnelCertificationsIndex;
        long saturdayHoursIndex;
        long sundayHoursIndex;
        long mondayHoursIndex;
        long tuesdayHoursIndex;
        long wednesdayHoursIndex;
        long thursdayHoursIndex;
        long fridayHoursIndex;
        /**
         * Highest column index reported by the schema, passed to OsObjectBuilder in copy and
         * update along with the column keys.
         */
        long maxColumnIndexValue;

        /**
         * Resolves every column key from the shared schema; super(30) is given the same count as
         * the 30 properties declared in createExpectedObjectSchemaInfo, so adding a field means
         * adding a line here, in copy(ColumnInfo, ColumnInfo), in the schema builder, and raising
         * both counts.
         */
        PersonnelDetailsColumnInfo(OsSchemaInfo schemaInfo) {
            super(30);
            // The class is looked up under the name "PersonnelDetails", the same string as
            // getSimpleClassName and ClassNameHelper.INTERNAL_CLASS_NAME, so a rename has to
            // change all three together.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("PersonnelDetails");
            // Each addColumnDetails call maps the Java field name to the stored column name,
            // identical for every field here, and returns the key the accessors will use.
            this.personnelIdIndex = addColumnDetails("personnelId", "personnelId", objectSchemaInfo);
            this.CompanyIdIndex = addColumnDetails("CompanyId", "CompanyId", objectSchemaInfo);
            this.NameIndex = addColumnDetails("Name", "Name", objectSchemaInfo);
            this.EmpNoIndex = addColumnDetails("EmpNo", "EmpNo", objectSchemaInfo);
            this.TypeIdIndex = addColumnDetails("TypeId", "TypeId", objectSchemaInfo);
            this.CountryIdIndex = addColumnDetails("CountryId", "CountryId", objectSchemaInfo);
            this.addressIndex = addColumnDetails("address", "address", objectSchemaInfo);
            this.PhoneIndex = addColumnDetails("Phone", "Phone", objectSchemaInfo);
            this.EmailIndex = addColumnDetails("Email", "Email", objectSchemaInfo);
            this.SkillIdIndex = addColumnDetails("SkillId", "SkillId", objectSchemaInfo);
            this.SkillsIndex = addColumnDetails("Skills", "Skills", objectSchemaInfo);
            this.LabourRateIndex = addColumnDetails("LabourRate", "LabourRate", objectSchemaInfo);
            this.UserIdIndex = addColumnDetails("UserId", "UserId", objectSchemaInfo);
            this.AllocatedSkillIdListIndex = addColumnDetails("AllocatedSkillIdList", "AllocatedSkillIdList", objectSchemaInfo);
            this.PreviouslyAllocatedSkillIdListIndex = addColumnDetails("PreviouslyAllocatedSkillIdList", "PreviouslyAllocatedSkillIdList", objectSchemaInfo);
            this.TimeIdIndex = addColumnDetails("TimeId", "TimeId", objectSchemaInfo);
            this.IsWOQuotationApprovedIndex = addColumnDetails("IsWOQuotationApproved", "IsWOQuotationApproved", objectSchemaInfo);
            this.teamIdIndex = addColumnDetails("teamId", "teamId", objectSchemaInfo);
            this.teamNameIndex = addColumnDetails("teamName", "teamName", objectSchemaInfo);
            this.userRoleIndex = addColumnDetails("userRole", "userRole", objectSchemaInfo);
            this.statusNameIndex = addColumnDetails("statusName", "statusName", objectSchemaInfo);
            this.salaryIndex = addColumnDetails("salary", "salary", objectSchemaInfo);
            this.personnelCertificationsIndex = addColumnDetails("personnelCertifications", "personnelCertifications", objectSchemaInfo);
            this.saturdayHoursIndex = addColumnDetails("saturdayHours", "saturdayHours", objectSchemaInfo);
            this.sundayHoursIndex = addColumnDetails("sundayHours", "sundayHours", objectSchemaInfo);
            this.mondayHoursIndex = addColumnDetails("mondayHours", "mondayHours", objectSchemaInfo);
            this.tuesdayHoursIndex = addColumnDetails("tuesdayHours", "tuesdayHours", objectSchemaInfo);
            this.wednesdayHoursIndex = addColumnDetails("wednesdayHours", "wednesdayHours", objectSchemaInfo);
            this.thursdayHoursIndex = addColumnDetails("thursdayHours", "thursdayHours", objectSchemaInfo);
            this.fridayHoursIndex = addColumnDetails("fridayHours", "fridayHours", objectSchemaInfo);
            // Read after all columns are registered, so it reflects the full table layout.
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Copy constructor: the base class takes the shared state and the mutability flag, then
         * copy fills in the per-field keys declared in this subclass.
         */
        PersonnelDetailsColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Returns a new instance carrying the same keys with the requested mutability.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new PersonnelDetailsColumnInfo(this, mutable);
        }

        /**
         * Both arguments are cast to PersonnelDetailsColumnInfo, so passing any other ColumnInfo
         * subtype throws ClassCastException; every key field has to be listed here, because a
         * field left out would keep its default 0 in the copy and point accessors at the wrong
         * column.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final PersonnelDetailsColumnInfo src = (PersonnelDetailsColumnInfo) rawSrc;
            final PersonnelDetailsColumnInfo dst = (PersonnelDetailsColumnInfo) rawDst;
            dst.personnelIdIndex = src.personnelIdIndex;
            dst.CompanyIdIndex = src.CompanyIdIndex;
            dst.NameIndex = src.NameIndex;
            dst.EmpNoIndex = src.EmpNoIndex;
            dst.TypeIdIndex = src.TypeIdIndex;
            dst.CountryIdIndex = src.CountryIdIndex;
            dst.addressIndex = src.addressIndex;
            dst.PhoneIndex = src.PhoneIndex;
            dst.EmailIndex = src.EmailIndex;
            dst.SkillIdIndex = src.SkillIdIndex;
            dst.SkillsIndex = src.SkillsIndex;
            dst.LabourRateIndex = src.LabourRateIndex;
            dst.UserIdIndex = src.UserIdIndex;
            dst.AllocatedSkillIdListIndex = src.AllocatedSkillIdListIndex;
            dst.PreviouslyAllocatedSkillIdListIndex = src.PreviouslyAllocatedSkillIdListIndex;
            dst.TimeIdIndex = src.TimeIdIndex;
            dst.IsWOQuotationApprovedIndex = src.IsWOQuotationApprovedIndex;
            dst.teamIdIndex = src.teamIdIndex;
            dst.teamNameIndex = src.teamNameIndex;
            dst.userRoleIndex = src.userRoleIndex;
            dst.statusNameIndex = src.statusNameIndex;
            dst.salaryIndex = src.salaryIndex;
            dst.personnelCertificationsIndex = src.personnelCertificationsIndex;
            dst.saturdayHoursIndex = src.saturdayHoursIndex;
            dst.sundayHoursIndex = src.sundayHoursIndex;
            dst.mondayHoursIndex = src.mondayHoursIndex;
            dst.tuesdayHoursIndex = src.tuesdayHoursIndex;
            dst.wednesdayHoursIndex = src.wednesdayHoursIndex;
            dst.thursdayHoursIndex = src.thursdayHoursIndex;
            dst.fridayHoursIndex = src.fridayHoursIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Built once when the class is loaded and shared by every caller of
     * getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Set by realm$injectObjectContext from the object context; every accessor indexes the row
     * through these keys.
     */
    private PersonnelDetailsColumnInfo columnInfo;
    /**
     * Null until realm$injectObjectContext runs; afterwards holds the realm, row, construction
     * flag, default-value flag and excluded field names that the setters consult.
     */
    private ProxyState<PersonnelDetails> proxyState;
    /**
     * Lazily created wrapper over the native link list, reused by later calls to
     * realmGet$personnelCertifications.
     */
    private RealmList<PersonnelCertification> personnelCertificationsRealmList;

    /**
     * proxyState is dereferenced here, so realm$injectObjectContext must already have filled it
     * from a context set through objectContext.set; marking construction finished routes later
     * setter calls to the direct row writes instead of the default-value branch.
     */
    sge_aladdin_cmms_database_entity_realm_PersonnelDetailsRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Copies realm, row, column info and default-value settings out of BaseRealm.objectContext
     * into this proxy; the null check makes repeated calls harmless and keeps the first context
     * that was injected.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }

        // The callers in this file call objectContext.set before constructing the proxy and
        // objectContext.clear afterwards, so this read only sees the intended row inside that
        // window.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast holds because every objectContext.set call in this file passes the column info
        // registered for PersonnelDetails.
        this.columnInfo = (PersonnelDetailsColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<PersonnelDetails>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // Decides whether setter calls made while the object is still under construction are
        // written to the row as defaults or dropped.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        // Field names listed here are skipped by realmSet$personnelCertifications during
        // construction, so a value supplied later is not overwritten by a default.
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Every getter first checks that the realm is still usable, then reads the column as a 64-bit
     * long and narrows it with an int cast, so a stored value outside the int range comes back
     * with its high bits dropped.
     */
    @Override
    public int realmGet$personnelId() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.personnelIdIndex);
    }

    /**
     * Values arriving during construction are ignored because the key was already fixed when the
     * row was created with it; any later call, after the validity check, throws, so personnelId
     * can only be supplied at creation time.
     */
    @Override
    public void realmSet$personnelId(int value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // Primary keys are not allowed to be changed after they have been set.
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'personnelId' cannot be changed after object was created.");
    }

    /**
     * CompanyId is a REQUIRED INTEGER column, so it always holds a number; both JSON readers
     * reject an explicit null for it.
     */
    @Override
    public int realmGet$CompanyId() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.CompanyIdIndex);
    }

    /**
     * Setter pattern shared by the scalar fields: while under construction the value is written
     * only if default values are accepted, through the Table call with its final flag set to true
     * to mark it as a default; after construction the realm is validated and the value goes
     * straight to the row.
     */
    @Override
    public void realmSet$CompanyId(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // Writes through the table with the row's index because the Row itself is only being
            // set up at this point; the true argument tags the write as a default value.
            row.getTable().setLong(columnInfo.CompanyIdIndex, row.getIndex(), value, true);
            return;
        }
        // A closed or otherwise invalid realm makes checkIfValid fail before the row is touched.
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.CompanyIdIndex, value);
    }

    /**
     * Name is a nullable STRING column, so this may return null.
     */
    @Override
    public String realmGet$Name() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.NameIndex);
    }

    /**
     * Nullable string setter: null is stored as a real null via setNull rather than as text, both
     * during construction and afterwards.
     */
    @Override
    public void realmSet$Name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.NameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.NameIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.NameIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.NameIndex, value);
        }
    }

    /**
     * EmpNo is a nullable STRING column; a null from this getter means no value was stored or it
     * was cleared.
     */
    @Override
    public String realmGet$EmpNo() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.EmpNoIndex);
    }

    /**
     * Same null-aware pattern as the Name setter, writing to the EmpNo column.
     */
    @Override
    public void realmSet$EmpNo(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.EmpNoIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.EmpNoIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.EmpNoIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.EmpNoIndex, value);
        }
    }

    /**
     * TypeId is REQUIRED, so the JSON readers throw IllegalArgumentException for a null instead of
     * storing it.
     */
    @Override
    public int realmGet$TypeId() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.TypeIdIndex);
    }

    /**
     * Construction-time writes are dropped unless default values are accepted; otherwise the value
     * is written directly with setLong.
     */
    @Override
    public void realmSet$TypeId(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.TypeIdIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.TypeIdIndex, value);
    }

    /**
     * CountryId is a REQUIRED INTEGER column read back through the same long-to-int narrowing as
     * the other int getters.
     */
    @Override
    public int realmGet$CountryId() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.CountryIdIndex);
    }

    /**
     * Same two-branch write as the other int setters, targeting the CountryId column.
     */
    @Override
    public void realmSet$CountryId(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.CountryIdIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.CountryIdIndex, value);
    }

    /**
     * address is a nullable STRING column; insert leaves it unset for a null value while
     * insertOrUpdate explicitly writes null.
     */
    @Override
    public String realmGet$address() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.addressIndex);
    }

    /**
     * A null value clears the address column; any other string replaces it in full.
     */
    @Override
    public void realmSet$address(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.addressIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.addressIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.addressIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.addressIndex, value);
        }
    }

    /**
     * Phone is stored as a nullable STRING, so no numeric validation happens at this layer.
     */
    @Override
    public String realmGet$Phone() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.PhoneIndex);
    }

    /**
     * Null goes to setNull and text to setString, so an empty string and null remain distinct
     * values in the column.
     */
    @Override
    public void realmSet$Phone(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.PhoneIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.PhoneIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.PhoneIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.PhoneIndex, value);
        }
    }

    /**
     * Email is a nullable STRING column read without any transformation.
     */
    @Override
    public String realmGet$Email() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.EmailIndex);
    }

    /**
     * Null-aware setter for Email, same construction and post-construction branches as the other
     * strings.
     */
    @Override
    public void realmSet$Email(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.EmailIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.EmailIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.EmailIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.EmailIndex, value);
        }
    }

    /**
     * SkillId is a REQUIRED INTEGER column, separate from the Skills text column and the skill id
     * list columns.
     */
    @Override
    public int realmGet$SkillId() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.SkillIdIndex);
    }

    /**
     * Writes the int widened to long; a JSON null never reaches here because both readers throw
     * first.
     */
    @Override
    public void realmSet$SkillId(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.SkillIdIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.SkillIdIndex, value);
    }

    /**
     * Skills is a nullable STRING column.
     */
    @Override
    public String realmGet$Skills() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.SkillsIndex);
    }

    /**
     * Null-aware setter for Skills using the shared pattern.
     */
    @Override
    public void realmSet$Skills(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.SkillsIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.SkillsIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.SkillsIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.SkillsIndex, value);
        }
    }

    /**
     * LabourRate is a REQUIRED INTEGER column, so fractional values cannot be stored; JSON values
     * are read through getInt or nextInt.
     */
    @Override
    public int realmGet$LabourRate() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.LabourRateIndex);
    }

    /**
     * Same int setter pattern, targeting the LabourRate column.
     */
    @Override
    public void realmSet$LabourRate(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.LabourRateIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.LabourRateIndex, value);
    }

    /**
     * UserId is a REQUIRED INTEGER column with no index, so lookups by it are not served by this
     * class.
     */
    @Override
    public int realmGet$UserId() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.UserIdIndex);
    }

    /**
     * Same int setter pattern, targeting the UserId column.
     */
    @Override
    public void realmSet$UserId(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.UserIdIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.UserIdIndex, value);
    }

    /**
     * AllocatedSkillIdList is stored as a single nullable STRING, not as a Realm list; any
     * structure inside the text is opaque at this layer.
     */
    @Override
    public String realmGet$AllocatedSkillIdList() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.AllocatedSkillIdListIndex);
    }

    /**
     * Null-aware string setter; the whole text value is replaced on every write.
     */
    @Override
    public void realmSet$AllocatedSkillIdList(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.AllocatedSkillIdListIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.AllocatedSkillIdListIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.AllocatedSkillIdListIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.AllocatedSkillIdListIndex, value);
        }
    }

    /**
     * PreviouslyAllocatedSkillIdList is likewise one nullable STRING column.
     */
    @Override
    public String realmGet$PreviouslyAllocatedSkillIdList() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.PreviouslyAllocatedSkillIdListIndex);
    }

    /**
     * Null-aware string setter for PreviouslyAllocatedSkillIdList.
     */
    @Override
    public void realmSet$PreviouslyAllocatedSkillIdList(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.PreviouslyAllocatedSkillIdListIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.PreviouslyAllocatedSkillIdListIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.PreviouslyAllocatedSkillIdListIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.PreviouslyAllocatedSkillIdListIndex, value);
        }
    }

    /**
     * TimeId is a REQUIRED INTEGER column.
     */
    @Override
    public int realmGet$TimeId() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.TimeIdIndex);
    }

    /**
     * Same int setter pattern, targeting the TimeId column.
     */
    @Override
    public void realmSet$TimeId(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.TimeIdIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.TimeIdIndex, value);
    }

    /**
     * Boolean getter reads the column directly with no cast; the column is REQUIRED, so it always
     * holds true or false.
     */
    @Override
    public boolean realmGet$IsWOQuotationApproved() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.IsWOQuotationApprovedIndex);
    }

    /**
     * Boolean setter following the same default-value and direct-write branches as the int
     * setters.
     */
    @Override
    public void realmSet$IsWOQuotationApproved(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.IsWOQuotationApprovedIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.IsWOQuotationApprovedIndex, value);
    }

    /**
     * teamId is a REQUIRED INTEGER column, stored independently of the teamName string.
     */
    @Override
    public int realmGet$teamId() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.teamIdIndex);
    }

    /**
     * Same int setter pattern, targeting the teamId column.
     */
    @Override
    public void realmSet$teamId(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.teamIdIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.teamIdIndex, value);
    }

    /**
     * teamName is a nullable STRING column.
     */
    @Override
    public String realmGet$teamName() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.teamNameIndex);
    }

    /**
     * Null-aware string setter for teamName.
     */
    @Override
    public void realmSet$teamName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.teamNameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.teamNameIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.teamNameIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.teamNameIndex, value);
        }
    }

    /**
     * userRole is a nullable STRING column; any meaning of its text is up to the callers.
     */
    @Override
    public String realmGet$userRole() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.userRoleIndex);
    }

    /**
     * Null-aware string setter for userRole.
     */
    @Override
    public void realmSet$userRole(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.userRoleIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.userRoleIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.userRoleIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.userRoleIndex, value);
        }
    }

    /**
     * statusName is a nullable STRING column.
     */
    @Override
    public String realmGet$statusName() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.statusNameIndex);
    }

    /**
     * Null-aware string setter for statusName.
     */
    @Override
    public void realmSet$statusName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.statusNameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.statusNameIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.statusNameIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.statusNameIndex, value);
        }
    }

    /**
     * salary is a REQUIRED INTEGER column read back with the int narrowing.
     */
    @Override
    public int realmGet$salary() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.salaryIndex);
    }

    /**
     * Same int setter pattern, targeting the salary column.
     */
    @Override
    public void realmSet$salary(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.salaryIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.salaryIndex, value);
    }

    /**
     * Returns a live RealmList over the row's link column; it is built on first call and cached in
     * personnelCertificationsRealmList, so every later call returns the same instance and changes
     * made through it go directly to the stored links.
     */
    @Override
    public RealmList<PersonnelCertification> realmGet$personnelCertifications() {
        // The validity check runs even on a cache hit, so a closed realm is reported before the
        // cached list is handed out.
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (personnelCertificationsRealmList != null) {
            return personnelCertificationsRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.personnelCertificationsIndex);
            personnelCertificationsRealmList = new RealmList<PersonnelCertification>(PersonnelCertification.class, osList, proxyState.getRealm$realm());
            return personnelCertificationsRealmList;
        }
    }

    /**
     * Replaces the whole link list; it is never merged. During construction it is skipped when
     * defaults are refused or the field is excluded, and unmanaged elements are first copied into
     * the realm, since only managed objects have row indices to link to.
     */
    @Override
    public void realmSet$personnelCertifications(RealmList<PersonnelCertification> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // createOrUpdateUsingJsonObject puts this name on the exclude list when the JSON
            // carries the field, so the construction-time default does not run and the JSON import
            // fills the list afterwards.
            if (proxyState.getExcludeFields$realm().contains("personnelCertifications")) {
                return;
            }
            // An unmanaged list is rebuilt element by element: null and already-managed items are
            // kept as they are, and every other item is copied into the realm with copyToRealm.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<PersonnelCertification> original = value;
                value = new RealmList<PersonnelCertification>();
                for (PersonnelCertification item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // Both the construction path and the normal path fall through to here; the realm is
        // validated before the native list is fetched.
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.personnelCertificationsIndex);
        // Example: with 3 stored links and a 3-element value, positions 0 to 2 are overwritten in
        // place with setRow; with a 2-element value the stored list is emptied and 2 rows
        // appended; a null value just empties it.
        if (value != null && value.size() == osList.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                PersonnelCertification linkedObject = value.get(i);
                // Each element must be a valid managed object, because its row index is taken
                // through the RealmObjectProxy cast on the next line.
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // For unequal lengths, clear first and then append in order, so the stored list ends
            // up matching the value exactly.
            osList.removeAll();
            if (value == null) {
                // A null value leaves the stored list empty rather than removing the column.
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                PersonnelCertification linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    @Override
    public int realmGet$saturdayHours() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.saturdayHoursIndex);
    }

    @Override
    public void realmSet$saturdayHours(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.saturdayHoursIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.saturdayHoursIndex, value);
    }

    @Override
    public int realmGet$sundayHours() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.sundayHoursIndex);
    }

    @Override
    public void realmSet$sundayHours(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.sundayHoursIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.sundayHoursIndex, value);
    }

    @Override
    public int realmGet$mondayHours() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.mondayHoursIndex);
    }

    @Override
    public void realmSet$mondayHours(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.mondayHoursIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.mondayHoursIndex, value);
    }

    @Override
    public int realmGet$tuesdayHours() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.tuesdayHoursIndex);
    }

    @Override
    public void realmSet$tuesdayHours(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.tuesdayHoursIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.tuesdayHoursIndex, value);
    }

    @Override
    public int realmGet$wednesdayHours() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.wednesdayHoursIndex);
    }

    @Override
    public void realmSet$wednesdayHours(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.wednesdayHoursIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.wednesdayHoursIndex, value);
    }

    @Override
    public int realmGet$thursdayHours() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.thursdayHoursIndex);
    }

    @Override
    public void realmSet$thursdayHours(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.thursdayHoursIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.thursdayHoursIndex, value);
    }

    @Override
    public int realmGet$fridayHours() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.fridayHoursIndex);
    }

    @Override
    public void realmSet$fridayHours(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.fridayHoursIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.fridayHoursIndex, value);
    }

    /**
     * Declares the schema this class expects: 30 persisted properties in the same order as the
     * column info, with only personnelId marked PRIMARY_KEY and INDEXED, every integer and boolean
     * REQUIRED, every string nullable, and personnelCertifications as a LIST link to
     * PersonnelCertification.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("PersonnelDetails", 30, 0);
        // The primary key is INDEXED, which the findFirstLong and nativeFindFirstInt lookups
        // elsewhere in this class search.
        builder.addPersistedProperty("personnelId", RealmFieldType.INTEGER, Property.PRIMARY_KEY, Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("CompanyId", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("Name", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("EmpNo", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("TypeId", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("CountryId", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("address", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("Phone", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("Email", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("SkillId", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("Skills", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("LabourRate", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("UserId", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("AllocatedSkillIdList", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("PreviouslyAllocatedSkillIdList", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("TimeId", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("IsWOQuotationApproved", RealmFieldType.BOOLEAN, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("teamId", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("teamName", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("userRole", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("statusName", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("salary", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        // Link lists take no required or index flag; the target class is named by its stored name,
        // "PersonnelCertification".
        builder.addPersistedLinkProperty("personnelCertifications", RealmFieldType.LIST, "PersonnelCertification");
        builder.addPersistedProperty("saturdayHours", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("sundayHours", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("mondayHours", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("tuesdayHours", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("wednesdayHours", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("thursdayHours", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("fridayHours", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        return builder.build();
    }

    /**
     * Returns the single instance built at class load.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds fresh column info from a live schema; the lookup fails if that schema has no
     * "PersonnelDetails" class.
     */
    public static PersonnelDetailsColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new PersonnelDetailsColumnInfo(schemaInfo);
    }

    /**
     * Same string as the schema class name used in the column info constructor and in
     * ClassNameHelper.
     */
    public static String getSimpleClassName() {
        return "PersonnelDetails";
    }

    /**
     * Exposes the stored class name as a compile-time constant.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "PersonnelDetails";
    }

    /**
     * Imports one JSON object: with update set, an existing row with the same personnelId is
     * wrapped and modified, otherwise a new row is created with the JSON key. Only keys present in
     * the JSON are written, so absent fields keep their current or default values. A null for a
     * required field throws IllegalArgumentException, possibly after earlier fields in this method
     * were already written.
     */
    @SuppressWarnings("cast")
    public static PersonnelDetails createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
            throws JSONException {
        // Capacity 1 because personnelCertifications is the only field that can be added to the
        // exclude list.
        final List<String> excludeFields = new ArrayList<String>(1);
        PersonnelDetails obj = null;
        if (update) {
            Table table = realm.getTable(PersonnelDetails.class);
            PersonnelDetailsColumnInfo columnInfo = (PersonnelDetailsColumnInfo) realm.getSchema().getColumnInfo(PersonnelDetails.class);
            long pkColumnIndex = columnInfo.personnelIdIndex;
            // Starts as NO_MATCH so a null JSON key skips the lookup and falls through to creating
            // a new object.
            long rowIndex = Table.NO_MATCH;
            if (!json.isNull("personnelId")) {
                // findFirstLong is called with the JSON key as a long on the indexed primary key
                // column; a match gives the row to update.
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("personnelId"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // The context gets default values off and no exclusions, because an existing
                    // row must not have its stored values overwritten by defaults during
                    // construction.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(PersonnelDetails.class), false, Collections.<String> emptyList());
                    obj = new io.realm.sge_aladdin_cmms_database_entity_realm_PersonnelDetailsRealmProxy();
                } finally {
                    // Cleared in finally so a failure in the constructor does not leave this row
                    // in the shared context.
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false, when the JSON key is null, or when no row holds the key;
        // all three create a new object.
        if (obj == null) {
            if (json.has("personnelCertifications")) {
                // Excluding the list keeps the construction-time default from touching it; the
                // JSON array is applied below instead.
                excludeFields.add("personnelCertifications");
            }
            if (json.has("personnelId")) {
                if (json.isNull("personnelId")) {
                    // A JSON null key is passed as a null primary key value to
                    // createObjectInternal.
                    obj = (io.realm.sge_aladdin_cmms_database_entity_realm_PersonnelDetailsRealmProxy) realm.createObjectInternal(PersonnelDetails.class, null, true, excludeFields);
                } else {
                    // The key is read with getInt, so a value that org.json cannot convert to an
                    // int throws JSONException before any row is created.
                    obj = (io.realm.sge_aladdin_cmms_database_entity_realm_PersonnelDetailsRealmProxy) realm.createObjectInternal(PersonnelDetails.class, json.getInt("personnelId"), true, excludeFields);
                }
            } else {
                // Missing the key entirely is rejected before any row is created or modified.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'personnelId'.");
            }
        }

        // All further writes go through the proxy interface, so they take the direct-write branch
        // of each setter on the managed row.
        final sge_aladdin_cmms_database_entity_realm_PersonnelDetailsRealmProxyInterface objProxy = (sge_aladdin_cmms_database_entity_realm_PersonnelDetailsRealmProxyInterface) obj;
        // Per-field pattern: an absent key is skipped, an explicit null throws for required
        // columns, and any other value is converted and written.
        if (json.has("CompanyId")) {
            if (json.isNull("CompanyId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'CompanyId' to null.");
            } else {
                objProxy.realmSet$CompanyId((int) json.getInt("CompanyId"));
            }
        }
        if (json.has("Name")) {
            if (json.isNull("Name")) {
                // Nullable string columns accept an explicit JSON null and store null.
                objProxy.realmSet$Name(null);
            } else {
                // org.json's getString turns non-string values such as numbers into their text
                // form rather than failing.
                objProxy.realmSet$Name((String) json.getString("Name"));
            }
        }
        if (json.has("EmpNo")) {
            if (json.isNull("EmpNo")) {
                objProxy.realmSet$EmpNo(null);
            } else {
                objProxy.realmSet$EmpNo((String) json.getString("EmpNo"));
            }
        }
        if (json.has("TypeId")) {
            if (json.isNull("TypeId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'TypeId' to null.");
            } else {
                objProxy.realmSet$TypeId((int) json.getInt("TypeId"));
            }
        }
        if (json.has("CountryId")) {
            if (json.isNull("CountryId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'CountryId' to null.");
            } else {
                objProxy.realmSet$CountryId((int) json.getInt("CountryId"));
            }
        }
        if (json.has("address")) {
            if (json.isNull("address")) {
                objProxy.realmSet$address(null);
            } else {
                objProxy.realmSet$address((String) json.getString("address"));
            }
        }
        if (json.has("Phone")) {
            if (json.isNull("Phone")) {
                objProxy.realmSet$Phone(null);
            } else {
                objProxy.realmSet$Phone((String) json.getString("Phone"));
            }
        }
        if (json.has("Email")) {
            if (json.isNull("Email")) {
                objProxy.realmSet$Email(null);
            } else {
                objProxy.realmSet$Email((String) json.getString("Email"));
            }
        }
        if (json.has("SkillId")) {
            if (json.isNull("SkillId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'SkillId' to null.");
            } else {
                objProxy.realmSet$SkillId((int) json.getInt("SkillId"));
            }
        }
        if (json.has("Skills")) {
            if (json.isNull("Skills")) {
                objProxy.realmSet$Skills(null);
            } else {
                objProxy.realmSet$Skills((String) json.getString("Skills"));
            }
        }
        if (json.has("LabourRate")) {
            if (json.isNull("LabourRate")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'LabourRate' to null.");
            } else {
                objProxy.realmSet$LabourRate((int) json.getInt("LabourRate"));
            }
        }
        if (json.has("UserId")) {
            if (json.isNull("UserId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'UserId' to null.");
            } else {
                objProxy.realmSet$UserId((int) json.getInt("UserId"));
            }
        }
        if (json.has("AllocatedSkillIdList")) {
            if (json.isNull("AllocatedSkillIdList")) {
                objProxy.realmSet$AllocatedSkillIdList(null);
            } else {
                objProxy.realmSet$AllocatedSkillIdList((String) json.getString("AllocatedSkillIdList"));
            }
        }
        if (json.has("PreviouslyAllocatedSkillIdList")) {
            if (json.isNull("PreviouslyAllocatedSkillIdList")) {
                objProxy.realmSet$PreviouslyAllocatedSkillIdList(null);
            } else {
                objProxy.realmSet$PreviouslyAllocatedSkillIdList((String) json.getString("PreviouslyAllocatedSkillIdList"));
            }
        }
        if (json.has("TimeId")) {
            if (json.isNull("TimeId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'TimeId' to null.");
            } else {
                objProxy.realmSet$TimeId((int) json.getInt("TimeId"));
            }
        }
        // The boolean column is REQUIRED, so a null is refused; getBoolean also accepts the
        // strings "true" and "false".
        if (json.has("IsWOQuotationApproved")) {
            if (json.isNull("IsWOQuotationApproved")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'IsWOQuotationApproved' to null.");
            } else {
                objProxy.realmSet$IsWOQuotationApproved((boolean) json.getBoolean("IsWOQuotationApproved"));
            }
        }
        if (json.has("teamId")) {
            if (json.isNull("teamId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'teamId' to null.");
            } else {
                objProxy.realmSet$teamId((int) json.getInt("teamId"));
            }
        }
        if (json.has("teamName")) {
            if (json.isNull("teamName")) {
                objProxy.realmSet$teamName(null);
            } else {
                objProxy.realmSet$teamName((String) json.getString("teamName"));
            }
        }
        if (json.has("userRole")) {
            if (json.isNull("userRole")) {
                objProxy.realmSet$userRole(null);
            } else {
                objProxy.realmSet$userRole((String) json.getString("userRole"));
            }
        }
        if (json.has("statusName")) {
            if (json.isNull("statusName")) {
                objProxy.realmSet$statusName(null);
            } else {
                objProxy.realmSet$statusName((String) json.getString("statusName"));
            }
        }
        if (json.has("salary")) {
            if (json.isNull("salary")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'salary' to null.");
            } else {
                objProxy.realmSet$salary((int) json.getInt("salary"));
            }
        }
        // A JSON null empties the list through the setter; an array replaces the list contents
        // with one imported certification per element, in array order.
        if (json.has("personnelCertifications")) {
            if (json.isNull("personnelCertifications")) {
                objProxy.realmSet$personnelCertifications(null);
            } else {
                // Cleared first so the result mirrors the array: a stored list of 5 items and a
                // 2-element array leave exactly 2 links.
                objProxy.realmGet$personnelCertifications().clear();
                JSONArray array = json.getJSONArray("personnelCertifications");
                for (int i = 0; i < array.length(); i++) {
                    // Each element is imported with the same update flag, so nested certifications
                    // are matched by their own key the same way when update is set.
                    PersonnelCertification item = sge_aladdin_cmms_database_entity_realm_PersonnelCertificationRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    // The getter returns the cached live list, so repeated calls inside the loop
                    // append to the same list.
                    objProxy.realmGet$personnelCertifications().add(item);
                }
            }
        }
        if (json.has("saturdayHours")) {
            if (json.isNull("saturdayHours")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'saturdayHours' to null.");
            } else {
                objProxy.realmSet$saturdayHours((int) json.getInt("saturdayHours"));
            }
        }
        if (json.has("sundayHours")) {
            if (json.isNull("sundayHours")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'sundayHours' to null.");
            } else {
                objProxy.realmSet$sundayHours((int) json.getInt("sundayHours"));
            }
        }
        if (json.has("mondayHours")) {
            if (json.isNull("mondayHours")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'mondayHours' to null.");
            } else {
                objProxy.realmSet$mondayHours((int) json.getInt("mondayHours"));
            }
        }
        if (json.has("tuesdayHours")) {
            if (json.isNull("tuesdayHours")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'tuesdayHours' to null.");
            } else {
                objProxy.realmSet$tuesdayHours((int) json.getInt("tuesdayHours"));
            }
        }
        if (json.has("wednesdayHours")) {
            if (json.isNull("wednesdayHours")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'wednesdayHours' to null.");
            } else {
                objProxy.realmSet$wednesdayHours((int) json.getInt("wednesdayHours"));
            }
        }
        if (json.has("thursdayHours")) {
            if (json.isNull("thursdayHours")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'thursdayHours' to null.");
            } else {
                objProxy.realmSet$thursdayHours((int) json.getInt("thursdayHours"));
            }
        }
        if (json.has("fridayHours")) {
            if (json.isNull("fridayHours")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'fridayHours' to null.");
            } else {
                objProxy.realmSet$fridayHours((int) json.getInt("fridayHours"));
            }
        }
        // Returns the managed object; the caller sees the modified existing row or the newly
        // created one.
        return obj;
    }

    /**
     * Streams one JSON object into an unmanaged PersonnelDetails and copies it into the realm only
     * after the whole object is read; unlike the JSONObject path it never updates an existing row,
     * and unknown keys are skipped.
     */
    @SuppressWarnings("cast")
    public static PersonnelDetails createUsingJsonStream(Realm realm, JsonReader reader)
            throws IOException {
        PersonnelDetails obj = new PersonnelDetails();
        final sge_aladdin_cmms_database_entity_realm_PersonnelDetailsRealmProxyInterface objProxy = (sge_aladdin_cmms_database_entity_realm_PersonnelDetailsRealmProxyInterface) obj;
        reader.beginObject();
        // Tracked separately because the int key field cannot itself record whether the key
        // appeared in the stream.
        boolean hasPersonnelId = false;
        while (reader.hasNext()) {
            String name = reader.nextName();
            // Names are matched in a chain of exact, case-sensitive comparisons; a repeated name
            // is handled again and its later value replaces the earlier one.
            if (name.equals("personnelId")) {
                if (reader.peek() == JsonToken.NULL) {
                    // The null token is consumed before the required-field error is thrown.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'personnelId' to null.");
                } else {
                    objProxy.realmSet$personnelId((int) reader.nextInt());
                }
                hasPersonnelId = true;
            } else if (name.equals("CompanyId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'CompanyId' to null.");
                } else {
                    objProxy.realmSet$CompanyId((int) reader.nextInt());
                }
            } else if (name.equals("Name")) {
                // For nullable columns the null token is skipped and null stored, keeping the
                // reader positioned on the next name.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$Name(null);
                } else {
                    objProxy.realmSet$Name((String) reader.nextString());
                }
            } else if (name.equals("EmpNo")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$EmpNo(null);
                } else {
                    objProxy.realmSet$EmpNo((String) reader.nextString());
                }
            } else if (name.equals("TypeId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'TypeId' to null.");
                } else {
                    objProxy.realmSet$TypeId((int) reader.nextInt());
                }
            } else if (name.equals("CountryId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'CountryId' to null.");
                } else {
                    objProxy.realmSet$CountryId((int) reader.nextInt());
                }
            } else if (name.equals("address")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$address(null);
                } else {
                    objProxy.realmSet$address((String) reader.nextString());
                }
            } else if (name.equals("Phone")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$Phone(null);
                } else {
                    objProxy.realmSet$Phone((String) reader.nextString());
                }
            } else if (name.equals("Email")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$Email(null);
                } else {
                    objProxy.realmSet$Email((String) reader.nextString());
                }
            } else if (name.equals("SkillId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'SkillId' to null.");
                } else {
                    objProxy.realmSet$SkillId((int) reader.nextInt());
                }
            } else if (name.equals("Skills")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$Skills(null);
                } else {
                    objProxy.realmSet$Skills((String) reader.nextString());
                }
            } else if (name.equals("LabourRate")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'LabourRate' to null.");
                } else {
                    objProxy.realmSet$LabourRate((int) reader.nextInt());
                }
            } else if (name.equals("UserId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'UserId' to null.");
                } else {
                    objProxy.realmSet$UserId((int) reader.nextInt());
                }
            } else if (name.equals("AllocatedSkillIdList")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$AllocatedSkillIdList(null);
                } else {
                    objProxy.realmSet$AllocatedSkillIdList((String) reader.nextString());
                }
            } else if (name.equals("PreviouslyAllocatedSkillIdList")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$PreviouslyAllocatedSkillIdList(null);
                } else {
                    objProxy.realmSet$PreviouslyAllocatedSkillIdList((String) reader.nextString());
                }
            } else if (name.equals("TimeId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'TimeId' to null.");
                } else {
                    objProxy.realmSet$TimeId((int) reader.nextInt());
                }
            } else if (name.equals("IsWOQuotationApproved")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'IsWOQuotationApproved' to null.");
                } else {
                    // nextBoolean requires a JSON boolean token; a quoted string here makes the
                    // reader throw.
                    objProxy.realmSet$IsWOQuotationApproved((boolean) reader.nextBoolean());
                }
            } else if (name.equals("teamId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'teamId' to null.");
                } else {
                    objProxy.realmSet$teamId((int) reader.nextInt());
                }
            } else if (name.equals("teamName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$teamName(null);
                } else {
                    objProxy.realmSet$teamName((String) reader.nextString());
                }
            } else if (name.equals("userRole")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$userRole(null);
                } else {
                    objProxy.realmSet$userRole((String) reader.nextString());
                }
            } else if (name.equals("statusName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$statusName(null);
                } else {
                    objProxy.realmSet$statusName((String) reader.nextString());
                }
            } else if (name.equals("salary")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'salary' to null.");
                } else {
                    objProxy.realmSet$salary((int) reader.nextInt());
                }
            } else if (name.equals("personnelCertifications")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$personnelCertifications(null);
                } else {
                    // A fresh empty list is set before reading so that items can be appended
                    // through the getter in array order.
                    objProxy.realmSet$personnelCertifications(new RealmList<PersonnelCertification>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        PersonnelCertification item = sge_aladdin_cmms_database_entity_realm_PersonnelCertificationRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$personnelCertifications().add(item);
                    }
                    // endArray consumes the closing bracket so the outer loop continues with the
                    // next name.
                    reader.endArray();
                }
            } else if (name.equals("saturdayHours")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'saturdayHours' to null.");
                } else {
                    objProxy.realmSet$saturdayHours((int) reader.nextInt());
                }
            } else if (name.equals("sundayHours")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'sundayHours' to null.");
                } else {
                    objProxy.realmSet$sundayHours((int) reader.nextInt());
                }
            } else if (name.equals("mondayHours")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'mondayHours' to null.");
                } else {
                    objProxy.realmSet$mondayHours((int) reader.nextInt());
                }
            } else if (name.equals("tuesdayHours")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'tuesdayHours' to null.");
                } else {
                    objProxy.realmSet$tuesdayHours((int) reader.nextInt());
                }
            } else if (name.equals("wednesdayHours")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'wednesdayHours' to null.");
                } else {
                    objProxy.realmSet$wednesdayHours((int) reader.nextInt());
                }
            } else if (name.equals("thursdayHours")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'thursdayHours' to null.");
                } else {
                    objProxy.realmSet$thursdayHours((int) reader.nextInt());
                }
            } else if (name.equals("fridayHours")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'fridayHours' to null.");
                } else {
                    objProxy.realmSet$fridayHours((int) reader.nextInt());
                }
            } else {
                // Unknown names have their whole value skipped, including nested objects and
                // arrays.
                reader.skipValue();
            }
        }
        // endObject is reached only when every value was consumed, so the key check below runs on
        // a complete object.
        reader.endObject();
        // The key check runs after the whole object is read, so the key may appear anywhere in it.
        if (!hasPersonnelId) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'personnelId'.");
        }
        // The fully populated unmanaged object is copied in one step; that copy is the managed
        // instance returned.
        return realm.copyToRealm(obj);
    }

    /**
     * Wraps an existing row in a new proxy by setting the shared context, constructing, and
     * clearing the context straight away; default values are refused, so construction writes
     * nothing into the row.
     */
    private static sge_aladdin_cmms_database_entity_realm_PersonnelDetailsRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(PersonnelDetails.class), false, Collections.<String> emptyList());
        sge_aladdin_cmms_database_entity_realm_PersonnelDetailsRealmProxy proxyObject = new sge_aladdin_cmms_database_entity_realm_PersonnelDetailsRealmProxy();
        objectContext.clear();
        return proxyObject;
    }

    /**
     * Entry point for copying an object into the realm: an object already managed by a realm at
     * the same path is returned as is, one from another thread is refused, a source already in the
     * cache returns its earlier copy, and otherwise update decides between updating the row with
     * the same personnelId and creating a new one.
     */
    public static PersonnelDetails copyOrUpdate(Realm realm, PersonnelDetailsColumnInfo columnInfo, PersonnelDetails object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            final BaseRealm otherRealm = objectProxy.realmGet$proxyState().getRealm$realm();
            // The thread check comes before the path check, so an object from another thread is
            // refused even if it belongs to the same file.
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to their managed copies within one operation, so an object
        // reached twice through shared or cyclic references is copied only once.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (PersonnelDetails) cachedRealmObject;
        }

        PersonnelDetails realmObject = null;
        // canUpdate turns false when no row holds the key, so update=true with a new key still
        // creates a row through copy, with update still passed down for nested objects.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(PersonnelDetails.class);
            long pkColumnIndex = columnInfo.personnelIdIndex;
            long rowIndex = table.findFirstLong(pkColumnIndex, ((sge_aladdin_cmms_database_entity_realm_PersonnelDetailsRealmProxyInterface) object).realmGet$personnelId());
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    // The existing row is wrapped with default values refused so that constructing
                    // the proxy does not overwrite stored fields before update runs.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.sge_aladdin_cmms_database_entity_realm_PersonnelDetailsRealmProxy();
                    // Cached before update copies nested objects, so any reference back to this
                    // source resolves to this proxy instead of recursing.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // Example: update=true and a row already holding personnelId 7 leads to update;
        // update=false, or no row with 7, leads to copy.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row from an unmanaged object: scalar columns are written in one builder pass,
     * the row is created and cached, and only then is the link list filled, so cycles through
     * certifications resolve through the cache.
     */
    public static PersonnelDetails copy(Realm realm, PersonnelDetailsColumnInfo columnInfo, PersonnelDetails newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A source already copied in this operation returns the managed object made earlier.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (PersonnelDetails) cachedRealmObject;
        }

        sge_aladdin_cmms_database_entity_realm_PersonnelDetailsRealmProxyInterface realmObjectSource = (sge_aladdin_cmms_database_entity_realm_PersonnelDetailsRealmProxyInterface) newObject;

        Table table = realm.getTable(PersonnelDetails.class);
        // The builder collects values by column key and writes them together; flags from the
        // caller control how it writes them.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.personnelIdIndex, realmObjectSource.realmGet$personnelId());
        // The primary key is added in the same pass as the other scalars, so the new row is
        // created already carrying its key.
        builder.addInteger(columnInfo.CompanyIdIndex, realmObjectSource.realmGet$CompanyId());
        builder.addString(columnInfo.NameIndex, realmObjectSource.realmGet$Name());
        builder.addString(columnInfo.EmpNoIndex, realmObjectSource.realmGet$EmpNo());
        builder.addInteger(columnInfo.TypeIdIndex, realmObjectSource.realmGet$TypeId());
        builder.addInteger(columnInfo.CountryIdIndex, realmObjectSource.realmGet$CountryId());
        builder.addString(columnInfo.addressIndex, realmObjectSource.realmGet$address());
        builder.addString(columnInfo.PhoneIndex, realmObjectSource.realmGet$Phone());
        builder.addString(columnInfo.EmailIndex, realmObjectSource.realmGet$Email());
        builder.addInteger(columnInfo.SkillIdIndex, realmObjectSource.realmGet$SkillId());
        builder.addString(columnInfo.SkillsIndex, realmObjectSource.realmGet$Skills());
        builder.addInteger(columnInfo.LabourRateIndex, realmObjectSource.realmGet$LabourRate());
        builder.addInteger(columnInfo.UserIdIndex, realmObjectSource.realmGet$UserId());
        builder.addString(columnInfo.AllocatedSkillIdListIndex, realmObjectSource.realmGet$AllocatedSkillIdList());
        builder.addString(columnInfo.PreviouslyAllocatedSkillIdListIndex, realmObjectSource.realmGet$PreviouslyAllocatedSkillIdList());
        builder.addInteger(columnInfo.TimeIdIndex, realmObjectSource.realmGet$TimeId());
        builder.addBoolean(columnInfo.IsWOQuotationApprovedIndex, realmObjectSource.realmGet$IsWOQuotationApproved());
        builder.addInteger(columnInfo.teamIdIndex, realmObjectSource.realmGet$teamId());
        builder.addString(columnInfo.teamNameIndex, realmObjectSource.realmGet$teamName());
        builder.addString(columnInfo.userRoleIndex, realmObjectSource.realmGet$userRole());
        builder.addString(columnInfo.statusNameIndex, realmObjectSource.realmGet$statusName());
        builder.addInteger(columnInfo.salaryIndex, realmObjectSource.realmGet$salary());
        builder.addInteger(columnInfo.saturdayHoursIndex, realmObjectSource.realmGet$saturdayHours());
        builder.addInteger(columnInfo.sundayHoursIndex, realmObjectSource.realmGet$sundayHours());
        builder.addInteger(columnInfo.mondayHoursIndex, realmObjectSource.realmGet$mondayHours());
        builder.addInteger(columnInfo.tuesdayHoursIndex, realmObjectSource.realmGet$tuesdayHours());
        builder.addInteger(columnInfo.wednesdayHoursIndex, realmObjectSource.realmGet$wednesdayHours());
        builder.addInteger(columnInfo.thursdayHoursIndex, realmObjectSource.realmGet$thursdayHours());
        builder.addInteger(columnInfo.fridayHoursIndex, realmObjectSource.realmGet$fridayHours());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        Row row = builder.createNewObject();
        // The new row is wrapped in a proxy so its live link list can be reached through the
        // getter below.
        sge_aladdin_cmms_database_entity_realm_PersonnelDetailsRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        // Caching before linking lets a certification that refers back to this source find the
        // copy instead of starting another one.
        cache.put(newObject, realmObjectCopy);

        // Finally add all fields that reference other Realm Objects, either directly or through a list
        RealmList<PersonnelCertification> personnelCertificationsList = realmObjectSource.realmGet$personnelCertifications();
        // A null source list leaves the new row's list empty.
        if (personnelCertificationsList != null) {
            RealmList<PersonnelCertification> personnelCertificationsRealmList = realmObjectCopy.realmGet$personnelCertifications();
            // Starts from an empty list so the stored order matches the source exactly.
            personnelCertificationsRealmList.clear();
            for (int i = 0; i < personnelCertificationsList.size(); i++) {
                PersonnelCertification personnelCertificationsItem = personnelCertificationsList.get(i);
                // Certifications already copied in this operation are linked directly, so one
                // source object shared by several lists becomes one row.
                PersonnelCertification cachepersonnelCertifications = (PersonnelCertification) cache.get(personnelCertificationsItem);
                if (cachepersonnelCertifications != null) {
                    personnelCertificationsRealmList.add(cachepersonnelCertifications);
                } else {
                    // Others go through PersonnelCertification's copyOrUpdate with the same update
                    // flag, cache and import flags.
                    personnelCertificationsRealmList.add(sge_aladdin_cmms_database_entity_realm_PersonnelCertificationRealmProxy.copyOrUpdate(realm, (sge_aladdin_cmms_database_entity_realm_PersonnelCertificationRealmProxy.PersonnelCertificationColumnInfo) realm.getSchema().getColumnInfo(PersonnelCertification.class), personnelCertificationsItem, update, cache, flags));
                }
            }
        }

        return realmObjectCopy;
    }

    /**
     * Inserts one object without building proxies and returns its row index; an object already
     * managed at the same realm path just returns its row index. A key that already exists throws,
     * so this never overwrites a row. Null strings are not written, leaving the new row's default
     * in those columns.
     */
    public static long insert(Realm realm, PersonnelDetails object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
            if(otherRealm.getPath().equals(realm.getPath())) {
                return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
            }
        }
        Table table = realm.getTable(PersonnelDetails.class);
        long tableNativePtr = table.getNativePtr();
        PersonnelDetailsColumnInfo columnInfo = (PersonnelDetailsColumnInfo) realm.getSchema().getColumnInfo(PersonnelDetails.class);
        // The key column is searched with nativeFindFirstInt before a row is created, which is how
        // an existing key is detected.
        long pkColumnIndex = columnInfo.personnelIdIndex;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((sge_aladdin_cmms_database_entity_realm_PersonnelDetailsRealmProxyInterface) object).realmGet$personnelId();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((sge_aladdin_cmms_database_entity_realm_PersonnelDetailsRealmProxyInterface) object).realmGet$personnelId());
        }
        if (rowIndex == Table.NO_MATCH) {
            // Only reached when no row holds the key; the row is created with its primary key
            // already set.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((sge_aladdin_cmms_database_entity_realm_PersonnelDetailsRealmProxyInterface) object).realmGet$personnelId());
        } else {
            // An existing row with the same key aborts the insert by throwing.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The row index is cached before the link list is written, so a certification that points
        // back to this object reuses this row.
        cache.put(object, rowIndex);
        // The final false on each native setter marks the write as an ordinary value, not a
        // default.
        Table.nativeSetLong(tableNativePtr, columnInfo.CompanyIdIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_PersonnelDetailsRealmProxyInterface) object).realmGet$CompanyId(), false);
        String realmGet$Name = ((sge_aladdin_cmms_database_entity_realm_PersonnelDetailsRealmProxyInterface) object).realmGet$Name();
        // A null string is skipped rather than written, so the new row keeps whatever the column
        // holds on creation.
        if (realmGet$Name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.NameIndex, rowIndex, realmGet$Name, false);
        }
        String realmGet$EmpNo = ((sge_aladdin_cmms_database_entity_realm_PersonnelDetailsRealmProxyInterface) object).realmGet$EmpNo();
        if (realmGet$EmpNo != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.EmpNoIndex, rowIndex, realmGet$EmpNo, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.TypeIdIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_PersonnelDetailsRealmProxyInterface) object).realmGet$TypeId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.CountryIdIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_PersonnelDetailsRealmProxyInterface) object).realmGet$CountryId(), false);
        String realmGet$address = ((sge_aladdin_cmms_database_entity_realm_PersonnelDetailsRealmProxyInterface) object).realmGet$address();
        if (realmGet$address != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.addressIndex, rowIndex, realmGet$address, false);
        }
        String realmGet$Phone = ((sge_aladdin_cmms_database_entity_realm_PersonnelDetailsRealmProxyInterface) object).realmGet$Phone();
        if (realmGet$Phone != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.PhoneIndex, rowIndex, realmGet$Phone, false);
        }
        String realmGet$Email = ((sge_aladdin_cmms_database_entity_realm_PersonnelDetailsRealmProxyInterface) object).realmGet$Email();
        if (realmGet$Email != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.EmailIndex, rowIndex, realmGet$Email, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.SkillIdIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_PersonnelDetailsRealmProxyInterface) object).realmGet$SkillId(), false);
        String realmGet$Skills = ((sge_aladdin_cmms_database_entity_realm_PersonnelDetailsRealmProxyInterface) object).realmGet$Skills();
        if (realmGet$Skills != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.SkillsIndex, rowIndex, realmGet$Skills, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.LabourRateIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_PersonnelDetailsRealmProxyInterface) object).realmGet$LabourRate(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.UserIdIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_PersonnelDetailsRealmProxyInterface) object).realmGet$UserId(), false);
        String realmGet$AllocatedSkillIdList = ((sge_aladdin_cmms_database_entity_realm_PersonnelDetailsRealmProxyInterface) object).realmGet$AllocatedSkillIdList();
        if (realmGet$AllocatedSkillIdList != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.AllocatedSkillIdListIndex, rowIndex, realmGet$AllocatedSkillIdList, false);
        }
        String realmGet$PreviouslyAllocatedSkillIdList = ((sge_aladdin_cmms_database_entity_realm_PersonnelDetailsRealmProxyInterface) object).realmGet$PreviouslyAllocatedSkillIdList();
        if (realmGet$PreviouslyAllocatedSkillIdList != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.PreviouslyAllocatedSkillIdListIndex, rowIndex, realmGet$PreviouslyAllocatedSkillIdList, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.TimeIdIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_PersonnelDetailsRealmProxyInterface) object).realmGet$TimeId(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.IsWOQuotationApprovedIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_PersonnelDetailsRealmProxyInterface) object).realmGet$IsWOQuotationApproved(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.teamIdIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_PersonnelDetailsRealmProxyInterface) object).realmGet$teamId(), false);
        String realmGet$teamName = ((sge_aladdin_cmms_database_entity_realm_PersonnelDetailsRealmProxyInterface) object).realmGet$teamName();
        if (realmGet$teamName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.teamNameIndex, rowIndex, realmGet$teamName, false);
        }
        String realmGet$userRole = ((sge_aladdin_cmms_database_entity_realm_PersonnelDetailsRealmProxyInterface) object).realmGet$userRole();
        if (realmGet$userRole != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.userRoleIndex, rowIndex, realmGet$userRole, false);
        }
        String realmGet$statusName = ((sge_aladdin_cmms_database_entity_realm_PersonnelDetailsRealmProxyInterface) object).realmGet$statusName();
        if (realmGet$statusName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.statusNameIndex, rowIndex, realmGet$statusName, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.salaryIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_PersonnelDetailsRealmProxyInterface) object).realmGet$salary(), false);

        // The link list is written between salary and the hour columns, following the property
        // order; the order does not affect the result because each column is written
        // independently.
        RealmList<PersonnelCertification> personnelCertificationsList = ((sge_aladdin_cmms_database_entity_realm_PersonnelDetailsRealmProxyInterface) object).realmGet$personnelCertifications();
        if (personnelCertificationsList != null) {
            // The OsList is bound to the new row's list column and items are appended in source
            // order.
            OsList personnelCertificationsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.personnelCertificationsIndex);
            for (PersonnelCertification personnelCertificationsItem : personnelCertificationsList) {
                // The cache maps objects to row indices, so a certification already inserted in
                // this operation, for example one shared by two personnel objects, is linked
                // rather than inserted again.
                Long cacheItemIndexpersonnelCertifications = cache.get(personnelCertificationsItem);
                if (cacheItemIndexpersonnelCertifications == null) {
                    // Uncached certifications are inserted through PersonnelCertification's
                    // insert, which also records them in the cache.
                    cacheItemIndexpersonnelCertifications = sge_aladdin_cmms_database_entity_realm_PersonnelCertificationRealmProxy.insert(realm, personnelCertificationsItem, cache);
                }
                personnelCertificationsOsList.addRow(cacheItemIndexpersonnelCertifications);
            }
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.saturdayHoursIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_PersonnelDetailsRealmProxyInterface) object).realmGet$saturdayHours(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.sundayHoursIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_PersonnelDetailsRealmProxyInterface) object).realmGet$sundayHours(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.mondayHoursIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_PersonnelDetailsRealmProxyInterface) object).realmGet$mondayHours(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.tuesdayHoursIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_PersonnelDetailsRealmProxyInterface) object).realmGet$tuesdayHours(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.wednesdayHoursIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_PersonnelDetailsRealmProxyInterface) object).realmGet$wednesdayHours(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.thursdayHoursIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_PersonnelDetailsRealmProxyInterface) object).realmGet$thursdayHours(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.fridayHoursIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_PersonnelDetailsRealmProxyInterface) object).realmGet$fridayHours(), false);
        return rowIndex;
    }

    /**
     * Bulk form of insert: the table, native pointer and column info are looked up once for all
     * objects, objects already in the cache are skipped, and managed objects from the same realm
     * path only have their row index recorded.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(PersonnelDetails.class);
        long tableNativePtr = table.getNativePtr();
        PersonnelDetailsColumnInfo columnInfo = (PersonnelDetailsColumnInfo) realm.getSchema().getColumnInfo(PersonnelDetails.class);
        long pkColumnIndex = columnInfo.personnelIdIndex;
        PersonnelDetails object = null;
        while (objects.hasNext()) {
            object = (PersonnelDetails) objects.next();
            // Skipping cached objects keeps an object that appears twice in the iterator, or that
            // was already inserted as a nested reference, from being inserted again.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null) {
                    final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
                    if(otherRealm.getPath().equals(realm.getPath())) {
                        // A managed object at the same path is not rewritten; its row index is
                        // recorded and the loop moves on.
                        cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                        continue;
                    }
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((sge_aladdin_cmms_database_entity_realm_PersonnelDetailsRealmProxyInterface) object).realmGet$personnelId();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((sge_aladdin_cmms_database_entity_realm_PersonnelDetailsRealmProxyInterface) object).realmGet$personnelId());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((sge_aladdin_cmms_database_entity_realm_PersonnelDetailsRealmProxyInterface) object).realmGet$personnelId());
                } else {
                    // As in the single-object insert, a key already present throws and ends the
                    // whole batch at that object.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                // Cached before the scalar writes and links, matching the single-object path.
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.CompanyIdIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_PersonnelDetailsRealmProxyInterface) object).realmGet$CompanyId(), false);
                String realmGet$Name = ((sge_aladdin_cmms_database_entity_realm_PersonnelDetailsRealmProxyInterface) object).realmGet$Name();
                if (realmGet$Name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.NameIndex, rowIndex, realmGet$Name, false);
                }
                String realmGet$EmpNo = ((sge_aladdin_cmms_database_entity_realm_PersonnelDetailsRealmProxyInterface) object).realmGet$EmpNo();
                if (realmGet$EmpNo != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.EmpNoIndex, rowIndex, realmGet$EmpNo, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.TypeIdIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_PersonnelDetailsRealmProxyInterface) object).realmGet$TypeId(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.CountryIdIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_PersonnelDetailsRealmProxyInterface) object).realmGet$CountryId(), false);
                String realmGet$address = ((sge_aladdin_cmms_database_entity_realm_PersonnelDetailsRealmProxyInterface) object).realmGet$address();
                if (realmGet$address != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.addressIndex, rowIndex, realmGet$address, false);
                }
                String realmGet$Phone = ((sge_aladdin_cmms_database_entity_realm_PersonnelDetailsRealmProxyInterface) object).realmGet$Phone();
                if (realmGet$Phone != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.PhoneIndex, rowIndex, realmGet$Phone, false);
                }
                String realmGet$Email = ((sge_aladdin_cmms_database_entity_realm_PersonnelDetailsRealmProxyInterface) object).realmGet$Email();
                if (realmGet$Email != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.EmailIndex, rowIndex, realmGet$Email, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.SkillIdIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_PersonnelDetailsRealmProxyInterface) object).realmGet$SkillId(), false);
                String realmGet$Skills = ((sge_aladdin_cmms_database_entity_realm_PersonnelDetailsRealmProxyInterface) object).realmGet$Skills();
                if (realmGet$Skills != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.SkillsIndex, rowIndex, realmGet$Skills, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.LabourRateIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_PersonnelDetailsRealmProxyInterface) object).realmGet$LabourRate(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.UserIdIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_PersonnelDetailsRealmProxyInterface) object).realmGet$UserId(), false);
                String realmGet$AllocatedSkillIdList = ((sge_aladdin_cmms_database_entity_realm_PersonnelDetailsRealmProxyInterface) object).realmGet$AllocatedSkillIdList();
                if (realmGet$AllocatedSkillIdList != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.AllocatedSkillIdListIndex, rowIndex, realmGet$AllocatedSkillIdList, false);
                }
                String realmGet$PreviouslyAllocatedSkillIdList = ((sge_aladdin_cmms_database_entity_realm_PersonnelDetailsRealmProxyInterface) object).realmGet$PreviouslyAllocatedSkillIdList();
                if (realmGet$PreviouslyAllocatedSkillIdList != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.PreviouslyAllocatedSkillIdListIndex, rowIndex, realmGet$PreviouslyAllocatedSkillIdList, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.TimeIdIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_PersonnelDetailsRealmProxyInterface) object).realmGet$TimeId(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.IsWOQuotationApprovedIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_PersonnelDetailsRealmProxyInterface) object).realmGet$IsWOQuotationApproved(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.teamIdIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_PersonnelDetailsRealmProxyInterface) object).realmGet$teamId(), false);
                String realmGet$teamName = ((sge_aladdin_cmms_database_entity_realm_PersonnelDetailsRealmProxyInterface) object).realmGet$teamName();
                if (realmGet$teamName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.teamNameIndex, rowIndex, realmGet$teamName, false);
                }
                String realmGet$userRole = ((sge_aladdin_cmms_database_entity_realm_PersonnelDetailsRealmProxyInterface) object).realmGet$userRole();
                if (realmGet$userRole != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.userRoleIndex, rowIndex, realmGet$userRole, false);
                }
                String realmGet$statusName = ((sge_aladdin_cmms_database_entity_realm_PersonnelDetailsRealmProxyInterface) object).realmGet$statusName();
                if (realmGet$statusName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.statusNameIndex, rowIndex, realmGet$statusName, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.salaryIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_PersonnelDetailsRealmProxyInterface) object).realmGet$salary(), false);

                RealmList<PersonnelCertification> personnelCertificationsList = ((sge_aladdin_cmms_database_entity_realm_PersonnelDetailsRealmProxyInterface) object).realmGet$personnelCertifications();
                if (personnelCertificationsList != null) {
                    // Each object's list is bound to its own row before its certifications are
                    // appended.
                    OsList personnelCertificationsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.personnelCertificationsIndex);
                    for (PersonnelCertification personnelCertificationsItem : personnelCertificationsList) {
                        Long cacheItemIndexpersonnelCertifications = cache.get(personnelCertificationsItem);
                        if (cacheItemIndexpersonnelCertifications == null) {
                            cacheItemIndexpersonnelCertifications = sge_aladdin_cmms_database_entity_realm_PersonnelCertificationRealmProxy.insert(realm, personnelCertificationsItem, cache);
                        }
                        personnelCertificationsOsList.addRow(cacheItemIndexpersonnelCertifications);
                    }
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.saturdayHoursIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_PersonnelDetailsRealmProxyInterface) object).realmGet$saturdayHours(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.sundayHoursIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_PersonnelDetailsRealmProxyInterface) object).realmGet$sundayHours(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.mondayHoursIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_PersonnelDetailsRealmProxyInterface) object).realmGet$mondayHours(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.tuesdayHoursIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_PersonnelDetailsRealmProxyInterface) object).realmGet$tuesdayHours(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.wednesdayHoursIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_PersonnelDetailsRealmProxyInterface) object).realmGet$wednesdayHours(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.thursdayHoursIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_PersonnelDetailsRealmProxyInterface) object).realmGet$thursdayHours(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.fridayHoursIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_PersonnelDetailsRealmProxyInterface) object).realmGet$fridayHours(), false);
            }
        }
    }

    /**
     * Inserts or overwrites one object by primary key and returns its row index: a matching row is
     * reused instead of rejected, null strings are written as explicit nulls so old text is
     * cleared, and the link list is replaced to match the source.
     */
    public static long insertOrUpdate(Realm realm, PersonnelDetails object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
            if(otherRealm.getPath().equals(realm.getPath())) {
                return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
            }
        }
        Table table = realm.getTable(PersonnelDetails.class);
        long tableNativePtr = table.getNativePtr();
        PersonnelDetailsColumnInfo columnInfo = (PersonnelDetailsColumnInfo) realm.getSchema().getColumnInfo(PersonnelDetails.class);
        long pkColumnIndex = columnInfo.personnelIdIndex;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((sge_aladdin_cmms_database_entity_realm_PersonnelDetailsRealmProxyInterface) object).realmGet$personnelId();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((sge_aladdin_cmms_database_entity_realm_PersonnelDetailsRealmProxyInterface) object).realmGet$personnelId());
        }
        // Only a missing key creates a row; an existing one is overwritten column by column below.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((sge_aladdin_cmms_database_entity_realm_PersonnelDetailsRealmProxyInterface) object).realmGet$personnelId());
        }
        // Cached before the link list so references back to this object resolve to this row.
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.CompanyIdIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_PersonnelDetailsRealmProxyInterface) object).realmGet$CompanyId(), false);
        String realmGet$Name = ((sge_aladdin_cmms_database_entity_realm_PersonnelDetailsRealmProxyInterface) object).realmGet$Name();
        if (realmGet$Name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.NameIndex, rowIndex, realmGet$Name, false);
        } else {
            // Writing null here, unlike insert, clears text left in the column by an earlier
            // version of the row.
            Table.nativeSetNull(tableNativePtr, columnInfo.NameIndex, rowIndex, false);
        }
        String realmGet$EmpNo = ((sge_aladdin_cmms_database_entity_realm_PersonnelDetailsRealmProxyInterface) object).realmGet$EmpNo();
        if (realmGet$EmpNo != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.EmpNoIndex, rowIndex, realmGet$EmpNo, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.EmpNoIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.TypeIdIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_PersonnelDetailsRealmProxyInterface) object).realmGet$TypeId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.CountryIdIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_PersonnelDetailsRealmProxyInterface) object).realmGet$CountryId(), false);
        String realmGet$address = ((sge_aladdin_cmms_database_entity_realm_PersonnelDetailsRealmProxyInterface) object).realmGet$address();
        if (realmGet$address != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.addressIndex, rowIndex, realmGet$address, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.addressIndex, rowIndex, false);
        }
        String realmGet$Phone = ((sge_aladdin_cmms_database_entity_realm_PersonnelDetailsRealmProxyInterface) object).realmGet$Phone();
        if (realmGet$Phone != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.PhoneIndex, rowIndex, realmGet$Phone, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.PhoneIndex, rowIndex, false);
        }
        String realmGet$Email = ((sge_aladdin_cmms_database_entity_realm_PersonnelDetailsRealmProxyInterface) object).realmGet$Email();
        if (realmGet$Email != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.EmailIndex, rowIndex, realmGet$Email, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.EmailIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.SkillIdIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_PersonnelDetailsRealmProxyInterface) object).realmGet$SkillId(), false);
        String realmGet$Skills = ((sge_aladdin_cmms_database_entity_realm_PersonnelDetailsRealmProxyInterface) object).realmGet$Skills();
        if (realmGet$Skills != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.SkillsIndex, rowIndex, realmGet$Skills, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.SkillsIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.LabourRateIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_PersonnelDetailsRealmProxyInterface) object).realmGet$LabourRate(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.UserIdIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_PersonnelDetailsRealmProxyInterface) object).realmGet$UserId(), false);
        String realmGet$AllocatedSkillIdList = ((sge_aladdin_cmms_database_entity_realm_PersonnelDetailsRealmProxyInterface) object).realmGet$AllocatedSkillIdList();
        if (realmGet$AllocatedSkillIdList != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.AllocatedSkillIdListIndex, rowIndex, realmGet$AllocatedSkillIdList, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.AllocatedSkillIdListIndex, rowIndex, false);
        }
        String realmGet$PreviouslyAllocatedSkillIdList = ((sge_aladdin_cmms_database_entity_realm_PersonnelDetailsRealmProxyInterface) object).realmGet$PreviouslyAllocatedSkillIdList();
        if (realmGet$PreviouslyAllocatedSkillIdList != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.PreviouslyAllocatedSkillIdListIndex, rowIndex, realmGet$PreviouslyAllocatedSkillIdList, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.PreviouslyAllocatedSkillIdListIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.TimeIdIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_PersonnelDetailsRealmProxyInterface) object).realmGet$TimeId(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.IsWOQuotationApprovedIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_PersonnelDetailsRealmProxyInterface) object).realmGet$IsWOQuotationApproved(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.teamIdIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_PersonnelDetailsRealmProxyInterface) object).realmGet$teamId(), false);
        String realmGet$teamName = ((sge_aladdin_cmms_database_entity_realm_PersonnelDetailsRealmProxyInterface) object).realmGet$teamName();
        if (realmGet$teamName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.teamNameIndex, rowIndex, realmGet$teamName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.teamNameIndex, rowIndex, false);
        }
        String realmGet$userRole = ((sge_aladdin_cmms_database_entity_realm_PersonnelDetailsRealmProxyInterface) object).realmGet$userRole();
        if (realmGet$userRole != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.userRoleIndex, rowIndex, realmGet$userRole, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.userRoleIndex, rowIndex, false);
        }
        String realmGet$statusName = ((sge_aladdin_cmms_database_entity_realm_PersonnelDetailsRealmProxyInterface) object).realmGet$statusName();
        if (realmGet$statusName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.statusNameIndex, rowIndex, realmGet$statusName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.statusNameIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.salaryIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_PersonnelDetailsRealmProxyInterface) object).realmGet$salary(), false);

        // The OsList is opened before the source list is read so their lengths can be compared.
        OsList personnelCertificationsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.personnelCertificationsIndex);
        RealmList<PersonnelCertification> personnelCertificationsList = ((sge_aladdin_cmms_database_entity_realm_PersonnelDetailsRealmProxyInterface) object).realmGet$personnelCertifications();
        // Example: a stored list of 2 and a source list of 2 are updated in place with setRow at 0
        // and 1; a source of 3 empties the stored list and appends 3; a null source leaves it
        // empty.
        if (personnelCertificationsList != null && personnelCertificationsList.size() == personnelCertificationsOsList.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
            int objectCount = personnelCertificationsList.size();
            for (int i = 0; i < objectCount; i++) {
                PersonnelCertification personnelCertificationsItem = personnelCertificationsList.get(i);
                Long cacheItemIndexpersonnelCertifications = cache.get(personnelCertificationsItem);
                if (cacheItemIndexpersonnelCertifications == null) {
                    // Nested certifications are inserted or updated by their own key through
                    // PersonnelCertification's insertOrUpdate, which caches them.
                    cacheItemIndexpersonnelCertifications = sge_aladdin_cmms_database_entity_realm_PersonnelCertificationRealmProxy.insertOrUpdate(realm, personnelCertificationsItem, cache);
                }
                personnelCertificationsOsList.setRow(i, cacheItemIndexpersonnelCertifications);
            }
        } else {
            // removeAll runs even when the source list is null, so a null list ends up stored as
            // an empty list.
            personnelCertificationsOsList.removeAll();
            if (personnelCertificationsList != null) {
                for (PersonnelCertification personnelCertificationsItem : personnelCertificationsList) {
                    Long cacheItemIndexpersonnelCertifications = cache.get(personnelCertificationsItem);
                    if (cacheItemIndexpersonnelCertifications == null) {
                        cacheItemIndexpersonnelCertifications = sge_aladdin_cmms_database_entity_realm_PersonnelCertificationRealmProxy.insertOrUpdate(realm, personnelCertificationsItem, cache);
                    }
                    personnelCertificationsOsList.addRow(cacheItemIndexpersonnelCertifications);
                }
            }
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.saturdayHoursIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_PersonnelDetailsRealmProxyInterface) object).realmGet$saturdayHours(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.sundayHoursIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_PersonnelDetailsRealmProxyInterface) object).realmGet$sundayHours(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.mondayHoursIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_PersonnelDetailsRealmProxyInterface) object).realmGet$mondayHours(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.tuesdayHoursIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_PersonnelDetailsRealmProxyInterface) object).realmGet$tuesdayHours(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.wednesdayHoursIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_PersonnelDetailsRealmProxyInterface) object).realmGet$wednesdayHours(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.thursdayHoursIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_PersonnelDetailsRealmProxyInterface) object).realmGet$thursdayHours(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.fridayHoursIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_PersonnelDetailsRealmProxyInterface) object).realmGet$fridayHours(), false);
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate sharing the lookups across all objects; each uncached object is
     * upserted by key, with the same null-clearing and list-replacement rules as the single-object
     * version.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(PersonnelDetails.class);
        long tableNativePtr = table.getNativePtr();
        PersonnelDetailsColumnInfo columnInfo = (PersonnelDetailsColumnInfo) realm.getSchema().getColumnInfo(PersonnelDetails.class);
        long pkColumnIndex = columnInfo.personnelIdIndex;
        PersonnelDetails object = null;
        while (objects.hasNext()) {
            object = (PersonnelDetails) objects.next();
            // An object already in the cache was written earlier in this batch, or reached as a
            // nested reference, and is not processed again.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null) {
                    final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
                    if(otherRealm.getPath().equals(realm.getPath())) {
                        cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                        continue;
                    }
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((sge_aladdin_cmms_database_entity_realm_PersonnelDetailsRealmProxyInterface) object).realmGet$personnelId();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((sge_aladdin_cmms_database_entity_realm_PersonnelDetailsRealmProxyInterface) object).realmGet$personnelId());
                }
                // Only a missing key creates a row; a matching row is reused and its columns
                // overwritten.
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((sge_aladdin_cmms_database_entity_realm_PersonnelDetailsRealmProxyInterface) object).realmGet$personnelId());
                }
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.CompanyIdIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_PersonnelDetailsRealmProxyInterface) object).realmGet$CompanyId(), false);
                String realmGet$Name = ((sge_aladdin_cmms_database_entity_realm_PersonnelDetailsRealmProxyInterface) object).realmGet$Name();
                if (realmGet$Name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.NameIndex, rowIndex, realmGet$Name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.NameIndex, rowIndex, false);
                }
                String realmGet$EmpNo = ((sge_aladdin_cmms_database_entity_realm_PersonnelDetailsRealmProxyInterface) object).realmGet$EmpNo();
                if (realmGet$EmpNo != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.EmpNoIndex, rowIndex, realmGet$EmpNo, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.EmpNoIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.TypeIdIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_PersonnelDetailsRealmProxyInterface) object).realmGet$TypeId(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.CountryIdIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_PersonnelDetailsRealmProxyInterface) object).realmGet$CountryId(), false);
                String realmGet$address = ((sge_aladdin_cmms_database_entity_realm_PersonnelDetailsRealmProxyInterface) object).realmGet$address();
                if (realmGet$address != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.addressIndex, rowIndex, realmGet$address, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.addressIndex, rowIndex, false);
                }
                String realmGet$Phone = ((sge_aladdin_cmms_database_entity_realm_PersonnelDetailsRealmProxyInterface) object).realmGet$Phone();
                if (realmGet$Phone != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.PhoneIndex, rowIndex, realmGet$Phone, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.PhoneIndex, rowIndex, false);
                }
                String realmGet$Email = ((sge_aladdin_cmms_database_entity_realm_PersonnelDetailsRealmProxyInterface) object).realmGet$Email();
                if (realmGet$Email != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.EmailIndex, rowIndex, realmGet$Email, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.EmailIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.SkillIdIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_PersonnelDetailsRealmProxyInterface) object).realmGet$SkillId(), false);
                String realmGet$Skills = ((sge_aladdin_cmms_database_entity_realm_PersonnelDetailsRealmProxyInterface) object).realmGet$Skills();
                if (realmGet$Skills != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.SkillsIndex, rowIndex, realmGet$Skills, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.SkillsIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.LabourRateIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_PersonnelDetailsRealmProxyInterface) object).realmGet$LabourRate(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.UserIdIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_PersonnelDetailsRealmProxyInterface) object).realmGet$UserId(), false);
                String realmGet$AllocatedSkillIdList = ((sge_aladdin_cmms_database_entity_realm_PersonnelDetailsRealmProxyInterface) object).realmGet$AllocatedSkillIdList();
                if (realmGet$AllocatedSkillIdList != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.AllocatedSkillIdListIndex, rowIndex, realmGet$AllocatedSkillIdList, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.AllocatedSkillIdListIndex, rowIndex, false);
                }
                String realmGet$PreviouslyAllocatedSkillIdList = ((sge_aladdin_cmms_database_entity_realm_PersonnelDetailsRealmProxyInterface) object).realmGet$PreviouslyAllocatedSkillIdList();
                if (realmGet$PreviouslyAllocatedSkillIdList != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.PreviouslyAllocatedSkillIdListIndex, rowIndex, realmGet$PreviouslyAllocatedSkillIdList, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.PreviouslyAllocatedSkillIdListIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.TimeIdIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_PersonnelDetailsRealmProxyInterface) object).realmGet$TimeId(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.IsWOQuotationApprovedIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_PersonnelDetailsRealmProxyInterface) object).realmGet$IsWOQuotationApproved(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.teamIdIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_PersonnelDetailsRealmProxyInterface) object).realmGet$teamId(), false);
                String realmGet$teamName = ((sge_aladdin_cmms_database_entity_realm_PersonnelDetailsRealmProxyInterface) object).realmGet$teamName();
                if (realmGet$teamName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.teamNameIndex, rowIndex, realmGet$teamName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.teamNameIndex, rowIndex, false);
                }
                String realmGet$userRole = ((sge_aladdin_cmms_database_entity_realm_PersonnelDetailsRealmProxyInterface) object).realmGet$userRole();
                if (realmGet$userRole != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.userRoleIndex, rowIndex, realmGet$userRole, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.userRoleIndex, rowIndex, false);
                }
                String realmGet$statusName = ((sge_aladdin_cmms_database_entity_realm_PersonnelDetailsRealmProxyInterface) object).realmGet$statusName();
                if (realmGet$statusName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.statusNameIndex, rowIndex, realmGet$statusName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.statusNameIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.salaryIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_PersonnelDetailsRealmProxyInterface) object).realmGet$salary(), false);

                OsList personnelCertificationsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.personnelCertificationsIndex);
                RealmList<PersonnelCertification> personnelCertificationsList = ((sge_aladdin_cmms_database_entity_realm_PersonnelDetailsRealmProxyInterface) object).realmGet$personnelCertifications();
                // Same equal-length in-place update and clear-and-append fallback as the
                // single-object insertOrUpdate.
                if (personnelCertificationsList != null && personnelCertificationsList.size() == personnelCertificationsOsList.size()) {
                    // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
                    int objectCount = personnelCertificationsList.size();
                    for (int i = 0; i < objectCount; i++) {
                        PersonnelCertification personnelCertificationsItem = personnelCertificationsList.get(i);
                        Long cacheItemIndexpersonnelCertifications = cache.get(personnelCertificationsItem);
                        if (cacheItemIndexpersonnelCertifications == null) {
                            cacheItemIndexpersonnelCertifications = sge_aladdin_cmms_database_entity_realm_PersonnelCertificationRealmProxy.insertOrUpdate(realm, personnelCertificationsItem, cache);
                        }
                        personnelCertificationsOsList.setRow(i, cacheItemIndexpersonnelCertifications);
                    }
                } else {
                    personnelCertificationsOsList.removeAll();
                    if (personnelCertificationsList != null) {
                        for (PersonnelCertification personnelCertificationsItem : personnelCertificationsList) {
                            Long cacheItemIndexpersonnelCertifications = cache.get(personnelCertificationsItem);
                            if (cacheItemIndexpersonnelCertifications == null) {
                                cacheItemIndexpersonnelCertifications = sge_aladdin_cmms_database_entity_realm_PersonnelCertificationRealmProxy.insertOrUpdate(realm, personnelCertificationsItem, cache);
                            }
                            personnelCertificationsOsList.addRow(cacheItemIndexpersonnelCertifications);
                        }
                    }
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.saturdayHoursIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_PersonnelDetailsRealmProxyInterface) object).realmGet$saturdayHours(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.sundayHoursIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_PersonnelDetailsRealmProxyInterface) object).realmGet$sundayHours(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.mondayHoursIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_PersonnelDetailsRealmProxyInterface) object).realmGet$mondayHours(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.tuesdayHoursIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_PersonnelDetailsRealmProxyInterface) object).realmGet$tuesdayHours(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.wednesdayHoursIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_PersonnelDetailsRealmProxyInterface) object).realmGet$wednesdayHours(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.thursdayHoursIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_PersonnelDetailsRealmProxyInterface) object).realmGet$thursdayHours(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.fridayHoursIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_PersonnelDetailsRealmProxyInterface) object).realmGet$fridayHours(), false);
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed object, copying links up to maxDepth levels deep;
     * returns null when the depth is exceeded or the input is null. The cache keeps one copy per
     * source along with the shallowest depth it was reached at, so shared and cyclic references
     * come out as one object.
     */
    public static PersonnelDetails createDetachedCopy(PersonnelDetails realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Example: with maxDepth 1, the top object at depth 0 copies its certifications at depth
        // 1, and their own links are not followed further.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        PersonnelDetails unmanagedObject;
        if (cachedObject == null) {
            // First encounter: a new plain object is cached together with the depth it was reached
            // at.
            unmanagedObject = new PersonnelDetails();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (PersonnelDetails)cachedObject.object;
            }
            unmanagedObject = (PersonnelDetails)cachedObject.object;
            // Lowering minDepth records that this copy now covers the shallower depth.
            cachedObject.minDepth = currentDepth;
        }
        sge_aladdin_cmms_database_entity_realm_PersonnelDetailsRealmProxyInterface unmanagedCopy = (sge_aladdin_cmms_database_entity_realm_PersonnelDetailsRealmProxyInterface) unmanagedObject;
        sge_aladdin_cmms_database_entity_realm_PersonnelDetailsRealmProxyInterface realmSource = (sge_aladdin_cmms_database_entity_realm_PersonnelDetailsRealmProxyInterface) realmObject;
        // Calls on the unmanaged copy go to plain object state, so personnelId is set on it
        // directly.
        unmanagedCopy.realmSet$personnelId(realmSource.realmGet$personnelId());
        unmanagedCopy.realmSet$CompanyId(realmSource.realmGet$CompanyId());
        unmanagedCopy.realmSet$Name(realmSource.realmGet$Name());
        unmanagedCopy.realmSet$EmpNo(realmSource.realmGet$EmpNo());
        unmanagedCopy.realmSet$TypeId(realmSource.realmGet$TypeId());
        unmanagedCopy.realmSet$CountryId(realmSource.realmGet$CountryId());
        unmanagedCopy.realmSet$address(realmSource.realmGet$address());
        unmanagedCopy.realmSet$Phone(realmSource.realmGet$Phone());
        unmanagedCopy.realmSet$Email(realmSource.realmGet$Email());
        unmanagedCopy.realmSet$SkillId(realmSource.realmGet$SkillId());
        unmanagedCopy.realmSet$Skills(realmSource.realmGet$Skills());
        unmanagedCopy.realmSet$LabourRate(realmSource.realmGet$LabourRate());
        unmanagedCopy.realmSet$UserId(realmSource.realmGet$UserId());
        unmanagedCopy.realmSet$AllocatedSkillIdList(realmSource.realmGet$AllocatedSkillIdList());
        unmanagedCopy.realmSet$PreviouslyAllocatedSkillIdList(realmSource.realmGet$PreviouslyAllocatedSkillIdList());
        unmanagedCopy.realmSet$TimeId(realmSource.realmGet$TimeId());
        unmanagedCopy.realmSet$IsWOQuotationApproved(realmSource.realmGet$IsWOQuotationApproved());
        unmanagedCopy.realmSet$teamId(realmSource.realmGet$teamId());
        unmanagedCopy.realmSet$teamName(realmSource.realmGet$teamName());
        unmanagedCopy.realmSet$userRole(realmSource.realmGet$userRole());
        unmanagedCopy.realmSet$statusName(realmSource.realmGet$statusName());
        unmanagedCopy.realmSet$salary(realmSource.realmGet$salary());

        // Deep copy of personnelCertifications
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$personnelCertifications(null);
        } else {
            RealmList<PersonnelCertification> managedpersonnelCertificationsList = realmSource.realmGet$personnelCertifications();
            RealmList<PersonnelCertification> unmanagedpersonnelCertificationsList = new RealmList<PersonnelCertification>();
            // The list is attached before it is filled, so a cyclic reference reached during the
            // loop already finds the populated parent in the cache.
            unmanagedCopy.realmSet$personnelCertifications(unmanagedpersonnelCertificationsList);
            int nextDepth = currentDepth + 1;
            // The size is read once; each element is copied recursively at the next depth with the
            // shared cache.
            int size = managedpersonnelCertificationsList.size();
            for (int i = 0; i < size; i++) {
                PersonnelCertification item = sge_aladdin_cmms_database_entity_realm_PersonnelCertificationRealmProxy.createDetachedCopy(managedpersonnelCertificationsList.get(i), nextDepth, maxDepth, cache);
                unmanagedpersonnelCertificationsList.add(item);
            }
        }
        unmanagedCopy.realmSet$saturdayHours(realmSource.realmGet$saturdayHours());
        unmanagedCopy.realmSet$sundayHours(realmSource.realmGet$sundayHours());
        unmanagedCopy.realmSet$mondayHours(realmSource.realmGet$mondayHours());
        unmanagedCopy.realmSet$tuesdayHours(realmSource.realmGet$tuesdayHours());
        unmanagedCopy.realmSet$wednesdayHours(realmSource.realmGet$wednesdayHours());
        unmanagedCopy.realmSet$thursdayHours(realmSource.realmGet$thursdayHours());
        unmanagedCopy.realmSet$fridayHours(realmSource.realmGet$fridayHours());

        // The same instance that was placed in the cache is returned, so shared references keep
        // pointing to one copy.
        return unmanagedObject;
    }

    /**
     * Overwrites an existing row with every field of newObject in one builder pass and returns the
     * proxy it was given; unlike insertOrUpdate, nested certifications are resolved through
     * copyOrUpdate with update forced to true, and a null source list is written as an empty list.
     */
    static PersonnelDetails update(Realm realm, PersonnelDetailsColumnInfo columnInfo, PersonnelDetails realmObject, PersonnelDetails newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        sge_aladdin_cmms_database_entity_realm_PersonnelDetailsRealmProxyInterface realmObjectTarget = (sge_aladdin_cmms_database_entity_realm_PersonnelDetailsRealmProxyInterface) realmObject;
        sge_aladdin_cmms_database_entity_realm_PersonnelDetailsRealmProxyInterface realmObjectSource = (sge_aladdin_cmms_database_entity_realm_PersonnelDetailsRealmProxyInterface) newObject;
        Table table = realm.getTable(PersonnelDetails.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // The key is written again with the same value, since realmObject was found by this key in
        // copyOrUpdate.
        builder.addInteger(columnInfo.personnelIdIndex, realmObjectSource.realmGet$personnelId());
        builder.addInteger(columnInfo.CompanyIdIndex, realmObjectSource.realmGet$CompanyId());
        builder.addString(columnInfo.NameIndex, realmObjectSource.realmGet$Name());
        builder.addString(columnInfo.EmpNoIndex, realmObjectSource.realmGet$EmpNo());
        builder.addInteger(columnInfo.TypeIdIndex, realmObjectSource.realmGet$TypeId());
        builder.addInteger(columnInfo.CountryIdIndex, realmObjectSource.realmGet$CountryId());
        builder.addString(columnInfo.addressIndex, realmObjectSource.realmGet$address());
        builder.addString(columnInfo.PhoneIndex, realmObjectSource.realmGet$Phone());
        builder.addString(columnInfo.EmailIndex, realmObjectSource.realmGet$Email());
        builder.addInteger(columnInfo.SkillIdIndex, realmObjectSource.realmGet$SkillId());
        builder.addString(columnInfo.SkillsIndex, realmObjectSource.realmGet$Skills());
        builder.addInteger(columnInfo.LabourRateIndex, realmObjectSource.realmGet$LabourRate());
        builder.addInteger(columnInfo.UserIdIndex, realmObjectSource.realmGet$UserId());
        builder.addString(columnInfo.AllocatedSkillIdListIndex, realmObjectSource.realmGet$AllocatedSkillIdList());
        builder.addString(columnInfo.PreviouslyAllocatedSkillIdListIndex, realmObjectSource.realmGet$PreviouslyAllocatedSkillIdList());
        builder.addInteger(columnInfo.TimeIdIndex, realmObjectSource.realmGet$TimeId());
        builder.addBoolean(columnInfo.IsWOQuotationApprovedIndex, realmObjectSource.realmGet$IsWOQuotationApproved());
        builder.addInteger(columnInfo.teamIdIndex, realmObjectSource.realmGet$teamId());
        builder.addString(columnInfo.teamNameIndex, realmObjectSource.realmGet$teamName());
        builder.addString(columnInfo.userRoleIndex, realmObjectSource.realmGet$userRole());
        builder.addString(columnInfo.statusNameIndex, realmObjectSource.realmGet$statusName());
        builder.addInteger(columnInfo.salaryIndex, realmObjectSource.realmGet$salary());

        RealmList<PersonnelCertification> personnelCertificationsList = realmObjectSource.realmGet$personnelCertifications();
        if (personnelCertificationsList != null) {
            // The list is built as managed objects first and handed to the builder as a whole,
            // replacing the row's links in one write.
            RealmList<PersonnelCertification> personnelCertificationsManagedCopy = new RealmList<PersonnelCertification>();
            for (int i = 0; i < personnelCertificationsList.size(); i++) {
                PersonnelCertification personnelCertificationsItem = personnelCertificationsList.get(i);
                // Certifications already copied in this operation are reused from the cache, so a
                // shared object becomes one row.
                PersonnelCertification cachepersonnelCertifications = (PersonnelCertification) cache.get(personnelCertificationsItem);
                if (cachepersonnelCertifications != null) {
                    personnelCertificationsManagedCopy.add(cachepersonnelCertifications);
                } else {
                    // Uncached certifications are copied or updated by their own key, with update
                    // fixed to true so existing ones are overwritten.
                    personnelCertificationsManagedCopy.add(sge_aladdin_cmms_database_entity_realm_PersonnelCertificationRealmProxy.copyOrUpdate(realm, (sge_aladdin_cmms_database_entity_realm_PersonnelCertificationRealmProxy.PersonnelCertificationColumnInfo) realm.getSchema().getColumnInfo(PersonnelCertification.class), personnelCertificationsItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.personnelCertificationsIndex, personnelCertificationsManagedCopy);
        } else {
            // A null source list still clears the stored links by writing an empty list.
            builder.addObjectList(columnInfo.personnelCertificationsIndex, new RealmList<PersonnelCertification>());
        }
        builder.addInteger(columnInfo.saturdayHoursIndex, realmObjectSource.realmGet$saturdayHours());
        builder.addInteger(columnInfo.sundayHoursIndex, realmObjectSource.realmGet$sundayHours());
        builder.addInteger(columnInfo.mondayHoursIndex, realmObjectSource.realmGet$mondayHours());
        builder.addInteger(columnInfo.tuesdayHoursIndex, realmObjectSource.realmGet$tuesdayHours());
        builder.addInteger(columnInfo.wednesdayHoursIndex, realmObjectSource.realmGet$wednesdayHours());
        builder.addInteger(columnInfo.thursdayHoursIndex, realmObjectSource.realmGet$thursdayHours());
        builder.addInteger(columnInfo.fridayHoursIndex, realmObjectSource.realmGet$fridayHours());
        // Writes all collected values to the row matched by the primary key, replacing each column
        // listed above.
        builder.updateExistingObject();
        return realmObject;
    }

    /**
     * Describes the row's current values; an invalid object, such as a deleted row or one in a
     * closed realm, prints "Invalid object" instead of failing on the getters.
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Output shape: "PersonnelDetails = proxy[{personnelId:7},{CompanyId:3},...]" with each
        // field in braces and separated by commas.
        StringBuilder stringBuilder = new StringBuilder("PersonnelDetails = proxy[");
        stringBuilder.append("{personnelId:");
        stringBuilder.append(realmGet$personnelId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{CompanyId:");
        stringBuilder.append(realmGet$CompanyId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{Name:");
        // Null strings print as the word null so each field always has a visible value.
        stringBuilder.append(realmGet$Name() != null ? realmGet$Name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{EmpNo:");
        stringBuilder.append(realmGet$EmpNo() != null ? realmGet$EmpNo() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{TypeId:");
        stringBuilder.append(realmGet$TypeId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{CountryId:");
        stringBuilder.append(realmGet$CountryId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{address:");
        stringBuilder.append(realmGet$address() != null ? realmGet$address() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{Phone:");
        stringBuilder.append(realmGet$Phone() != null ? realmGet$Phone() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{Email:");
        stringBuilder.append(realmGet$Email() != null ? realmGet$Email() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{SkillId:");
        stringBuilder.append(realmGet$SkillId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{Skills:");
        stringBuilder.append(realmGet$Skills() != null ? realmGet$Skills() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{LabourRate:");
        stringBuilder.append(realmGet$LabourRate());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{UserId:");
        stringBuilder.append(realmGet$UserId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{AllocatedSkillIdList:");
        stringBuilder.append(realmGet$AllocatedSkillIdList() != null ? realmGet$AllocatedSkillIdList() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{PreviouslyAllocatedSkillIdList:");
        stringBuilder.append(realmGet$PreviouslyAllocatedSkillIdList() != null ? realmGet$PreviouslyAllocatedSkillIdList() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{TimeId:");
        stringBuilder.append(realmGet$TimeId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{IsWOQuotationApproved:");
        stringBuilder.append(realmGet$IsWOQuotationApproved());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{teamId:");
        stringBuilder.append(realmGet$teamId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{teamName:");
        stringBuilder.append(realmGet$teamName() != null ? realmGet$teamName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{userRole:");
        stringBuilder.append(realmGet$userRole() != null ? realmGet$userRole() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{statusName:");
        stringBuilder.append(realmGet$statusName() != null ? realmGet$statusName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{salary:");
        stringBuilder.append(realmGet$salary());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{personnelCertifications:");
        // The link list is shown only by its size, for example
        // "RealmList<PersonnelCertification>[2]", and its elements are not printed.
        stringBuilder.append("RealmList<PersonnelCertification>[").append(realmGet$personnelCertifications().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{saturdayHours:");
        stringBuilder.append(realmGet$saturdayHours());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sundayHours:");
        stringBuilder.append(realmGet$sundayHours());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mondayHours:");
        stringBuilder.append(realmGet$mondayHours());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{tuesdayHours:");
        stringBuilder.append(realmGet$tuesdayHours());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{wednesdayHours:");
        stringBuilder.append(realmGet$wednesdayHours());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{thursdayHours:");
        stringBuilder.append(realmGet$thursdayHours());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fridayHours:");
        stringBuilder.append(realmGet$fridayHours());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Hands the library this proxy's state: its realm, row and construction flags.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the row's identity, not its field values: realm path, table name and row index, mixed
     * with the usual 17 and 31 multipliers, so two proxies for the same row hash alike even if
     * read at different times.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        // A null path or table name contributes 0 so hashing does not throw on null.
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into 32 bits by xoring its upper and lower halves; for index
        // 5 the upper half is 0 and the result is 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they are of this exact class and point at the same row index in
     * the same table of the same realm path; a plain PersonnelDetails is never equal to a proxy
     * because the classes differ.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        sge_aladdin_cmms_database_entity_realm_PersonnelDetailsRealmProxy aPersonnelDetails = (sge_aladdin_cmms_database_entity_realm_PersonnelDetailsRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aPersonnelDetails.proxyState.getRealm$realm().getPath();
        // The null-aware comparison treats two null paths as equal and a null against a non-null
        // path as different.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aPersonnelDetails.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The row index is compared last, after path and table, since identical indices in
        // different tables or files are different rows.
        if (proxyState.getRow$realm().getIndex() != aPersonnelDetails.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
