/*
 * Maps the Transfer model onto a Realm table: it describes the table's 16 columns, reads and
 * writes one row through a proxy object, and copies Transfer values in and out of the database.
 * TransferColumnInfo resolves each field's column key once per schema, and every getter, setter
 * and static helper reads those keys instead of looking columns up by name. A proxy is bound to
 * its Realm and row through a thread-local object context, which a caller fills just before
 * constructing the proxy and clears right after. Data enters through JSON, through
 * copy/copyOrUpdate with an OsObjectBuilder, or through the insert/insertOrUpdate paths that write
 * straight to native table pointers; createDetachedCopy moves data back out into an unmanaged
 * Transfer. Every write path keys rows on the string primary key transferNo.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Property;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("all")
public class sge_aladdin_cmms_database_entity_realm_TransferRealmProxy extends sge.aladdin.cmms.database.entity.realm.Transfer
    implements RealmObjectProxy, sge_aladdin_cmms_database_entity_realm_TransferRealmProxyInterface {

    /**
     * Holds the native column key of each Transfer field, looked up once from the live schema so
     * that accessors never search by field name. A copy can be frozen or left mutable through the
     * base class, and copy(ColumnInfo, ColumnInfo) must move every key field, or a copied instance
     * would point accessors at column 0.
     */
    static final class TransferColumnInfo extends ColumnInfo {
        /**
         * Column key of the primary key transferNo; copyOrUpdate, the JSON import and both insert
         * variants use it to find an existing row before they create one.
         */
        long transferNoIndex;
        long transferIdIndex;
        long transferTypeIndex;
        long transferDateTimeStringIndex;
        long statusIdIndex;
        long transferStatusIndex;
        long currentLocationIndex;
        long transferredLocation1NameIndex;
        long transferredLocation2NameIndex;
        long transferredLocation3NameIndex;
        long transferredLocation4NameIndex;
        long custodianNameIndex;
        long employeeNumberIndex;
        long departmentIndex;
        long transferReasonIndex;
        long assignedToIndex;
        /**
         * Highest column key in the Transfer table, passed to each OsObjectBuilder so the builder
         * can size its buffer of column values to cover every key.
         */
        long maxColumnIndexValue;

        /**
         * Resolves all 16 keys from the schema the Realm actually opened, so keys stay correct
         * even if the on-disk column order differs from the declaration order of the model fields.
         */
        TransferColumnInfo(OsSchemaInfo schemaInfo) {
            // The capacity 16 matches the number of addColumnDetails calls below: 2 integer
            // columns and 14 string columns.
            super(16);
            // The class name passed here must equal the name used in
            // createExpectedObjectSchemaInfo and ClassNameHelper, or the lookup will not reach the
            // Transfer table's schema.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Transfer");
            // Each call registers the Java field name together with the internal column name, both
            // "transferNo" here, and returns the key stored in the matching field.
            this.transferNoIndex = addColumnDetails("transferNo", "transferNo", objectSchemaInfo);
            this.transferIdIndex = addColumnDetails("transferId", "transferId", objectSchemaInfo);
            this.transferTypeIndex = addColumnDetails("transferType", "transferType", objectSchemaInfo);
            this.transferDateTimeStringIndex = addColumnDetails("transferDateTimeString", "transferDateTimeString", objectSchemaInfo);
            this.statusIdIndex = addColumnDetails("statusId", "statusId", objectSchemaInfo);
            this.transferStatusIndex = addColumnDetails("transferStatus", "transferStatus", objectSchemaInfo);
            this.currentLocationIndex = addColumnDetails("currentLocation", "currentLocation", objectSchemaInfo);
            this.transferredLocation1NameIndex = addColumnDetails("transferredLocation1Name", "transferredLocation1Name", objectSchemaInfo);
            this.transferredLocation2NameIndex = addColumnDetails("transferredLocation2Name", "transferredLocation2Name", objectSchemaInfo);
            this.transferredLocation3NameIndex = addColumnDetails("transferredLocation3Name", "transferredLocation3Name", objectSchemaInfo);
            this.transferredLocation4NameIndex = addColumnDetails("transferredLocation4Name", "transferredLocation4Name", objectSchemaInfo);
            this.custodianNameIndex = addColumnDetails("custodianName", "custodianName", objectSchemaInfo);
            this.employeeNumberIndex = addColumnDetails("employeeNumber", "employeeNumber", objectSchemaInfo);
            this.departmentIndex = addColumnDetails("department", "department", objectSchemaInfo);
            this.transferReasonIndex = addColumnDetails("transferReason", "transferReason", objectSchemaInfo);
            this.assignedToIndex = addColumnDetails("assignedTo", "assignedTo", objectSchemaInfo);
            // Read after all keys are registered; copy and update pass it to OsObjectBuilder as
            // the upper bound of key values.
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Copy constructor used by copy(boolean); the base class copies its own state and the
         * explicit copy call then moves the Transfer-specific keys, which the base class cannot
         * see.
         */
        TransferColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Produces a frozen or mutable duplicate of this key set through the copy constructor, so
         * the duplicate carries the same 17 long values as this one.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new TransferColumnInfo(this, mutable);
        }

        /**
         * Both arguments must be TransferColumnInfo instances, otherwise the casts throw
         * ClassCastException. Any field added to the class has to be added here as well, or copies
         * leave it at 0.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final TransferColumnInfo src = (TransferColumnInfo) rawSrc;
            final TransferColumnInfo dst = (TransferColumnInfo) rawDst;
            dst.transferNoIndex = src.transferNoIndex;
            dst.transferIdIndex = src.transferIdIndex;
            dst.transferTypeIndex = src.transferTypeIndex;
            dst.transferDateTimeStringIndex = src.transferDateTimeStringIndex;
            dst.statusIdIndex = src.statusIdIndex;
            dst.transferStatusIndex = src.transferStatusIndex;
            dst.currentLocationIndex = src.currentLocationIndex;
            dst.transferredLocation1NameIndex = src.transferredLocation1NameIndex;
            dst.transferredLocation2NameIndex = src.transferredLocation2NameIndex;
            dst.transferredLocation3NameIndex = src.transferredLocation3NameIndex;
            dst.transferredLocation4NameIndex = src.transferredLocation4NameIndex;
            dst.custodianNameIndex = src.custodianNameIndex;
            dst.employeeNumberIndex = src.employeeNumberIndex;
            dst.departmentIndex = src.departmentIndex;
            dst.transferReasonIndex = src.transferReasonIndex;
            dst.assignedToIndex = src.assignedToIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Built once when the class loads and handed out unchanged by getExpectedObjectSchemaInfo, so
     * every caller sees the same description of the Transfer table.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Set only by realm$injectObjectContext; null for a plain unmanaged Transfer, so every
     * accessor below depends on injection having run first.
     */
    private TransferColumnInfo columnInfo;
    /**
     * Links this proxy to its Realm and row and records whether construction is still in progress;
     * the realmSet$ methods branch on that flag.
     */
    private ProxyState<sge.aladdin.cmms.database.entity.realm.Transfer> proxyState;

    /**
     * The constructor expects proxyState to exist already when its body runs; it is created by
     * realm$injectObjectContext, and if injection never ran, setConstructionFinished here throws
     * NullPointerException. Marking construction finished switches the setters from the
     * default-value branch to normal validated writes.
     */
    sge_aladdin_cmms_database_entity_realm_TransferRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Binds this proxy to the Realm, row, column keys, default-value flag and excluded fields held
     * in the thread-local context. Callers set that context, construct the proxy, then clear the
     * context, as newProxyInstance and copyOrUpdate do.
     */
    @Override
    public void realm$injectObjectContext() {
        // A second call keeps the first binding and changes nothing, so the proxy cannot be
        // re-pointed at another row.
        if (this.proxyState != null) {
            return;
        }

        // The context is per thread, so it has to be filled on the same thread that constructs the
        // proxy, with nothing else using the context in between.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (TransferColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<sge.aladdin.cmms.database.entity.realm.Transfer>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Each getter first checks that the owning Realm is still usable on this thread, then reads
     * the column straight from the row, so the result always reflects the current stored value and
     * never a cached field.
     */
    @SuppressWarnings("cast")
    public String realmGet$transferNo() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.transferNoIndex);
    }

    /**
     * The primary key can only be assigned while the object is under construction, and even then
     * the value is dropped, because the key is supplied when the row is created. After
     * construction, any call throws RealmException, also when the value equals the current one.
     */
    public void realmSet$transferNo(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // The validity check runs before the throw, so a closed or wrong-thread Realm reports that
        // problem first instead of the primary-key error.
        proxyState.getRealm$realm().checkIfValid();
        // Primary key fields are not allowed to be changed after they have been set.
        throw new RealmException("Primary key field 'transferNo' cannot be changed after object was created.");
    }

    /**
     * The column stores a long; casting it to int keeps only the low 32 bits of the stored value.
     */
    @SuppressWarnings("cast")
    public int realmGet$transferId() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.transferIdIndex);
    }

    /**
     * Setter pattern shared by the other columns: during construction the write happens only if
     * the context accepted default values, and it goes through the table with the default flag
     * set; after construction it is a checked write to the row.
     */
    public void realmSet$transferId(int value) {
        if (proxyState.isUnderConstruction()) {
            // When the context did not accept default values, the value the model's constructor
            // assigns is dropped, and the column keeps whatever the row was created with.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // Writes through the Table rather than the Row, and the trailing true flags the value
            // as a default-value write.
            row.getTable().setLong(columnInfo.transferIdIndex, row.getIndex(), value, true);
            return;
        }

        // The non-construction path: validate the Realm first, then write. Writing outside a write
        // transaction fails inside the Realm call.
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.transferIdIndex, value);
    }

    /**
     * Reads transferType; a null return means the column holds null, since this column is declared
     * nullable.
     */
    @SuppressWarnings("cast")
    public String realmGet$transferType() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.transferTypeIndex);
    }

    /**
     * Nullable string setter: a null argument clears the column with setNull and any other value
     * is stored with setString, in both the construction and the normal branch.
     */
    public void realmSet$transferType(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // Null has to go through setNull, since setString would be handed a null value; the
            // early return keeps the setString call below from running as well.
            if (value == null) {
                row.getTable().setNull(columnInfo.transferTypeIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.transferTypeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // After construction the same null split applies, writing to the Row instead of through
        // the Table.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.transferTypeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.transferTypeIndex, value);
    }

    /**
     * Returns the stored text as is; this code does not parse or check it as a date.
     */
    @SuppressWarnings("cast")
    public String realmGet$transferDateTimeString() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.transferDateTimeStringIndex);
    }

    /**
     * Construction writes go through the Table with the default flag set; later writes go to the
     * Row after the validity check.
     */
    public void realmSet$transferDateTimeString(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.transferDateTimeStringIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.transferDateTimeStringIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.transferDateTimeStringIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.transferDateTimeStringIndex, value);
    }

    /**
     * Like transferId, this reads a required integer column as a long and narrows it to int.
     */
    @SuppressWarnings("cast")
    public int realmGet$statusId() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.statusIdIndex);
    }

    /**
     * statusId is required, so unlike the string setters there is no null branch; a primitive int
     * can never be null.
     */
    public void realmSet$statusId(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // Default-value write during construction, used only when the context accepts default
            // values.
            row.getTable().setLong(columnInfo.statusIdIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.statusIdIndex, value);
    }

    /**
     * Reads the nullable transferStatus string column for the bound row.
     */
    @SuppressWarnings("cast")
    public String realmGet$transferStatus() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.transferStatusIndex);
    }

    /**
     * Stores or clears transferStatus; null clears the column and does not throw, because the
     * column was declared without REQUIRED.
     */
    public void realmSet$transferStatus(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.transferStatusIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.transferStatusIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.transferStatusIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.transferStatusIndex, value);
    }

    /**
     * Reads currentLocation from the row after the Realm validity check.
     */
    @SuppressWarnings("cast")
    public String realmGet$currentLocation() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.currentLocationIndex);
    }

    /**
     * Same null split as the other optional strings, applied to the currentLocation column.
     */
    public void realmSet$currentLocation(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.currentLocationIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.currentLocationIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.currentLocationIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.currentLocationIndex, value);
    }

    /**
     * The four transferredLocationNName columns are independent nullable strings; each has its own
     * getter and setter with the same shape.
     */
    @SuppressWarnings("cast")
    public String realmGet$transferredLocation1Name() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.transferredLocation1NameIndex);
    }

    /**
     * Writes column 1 of the four transferred-location names; setting one leaves the other three
     * untouched.
     */
    public void realmSet$transferredLocation1Name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.transferredLocation1NameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.transferredLocation1NameIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.transferredLocation1NameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.transferredLocation1NameIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$transferredLocation2Name() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.transferredLocation2NameIndex);
    }

    /**
     * Second transferred-location name; null clears only this column.
     */
    public void realmSet$transferredLocation2Name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.transferredLocation2NameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.transferredLocation2NameIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.transferredLocation2NameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.transferredLocation2NameIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$transferredLocation3Name() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.transferredLocation3NameIndex);
    }

    /**
     * Third transferred-location name, using the same construction and post-construction branches.
     */
    public void realmSet$transferredLocation3Name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.transferredLocation3NameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.transferredLocation3NameIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.transferredLocation3NameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.transferredLocation3NameIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$transferredLocation4Name() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.transferredLocation4NameIndex);
    }

    /**
     * Fourth transferred-location name, the last of the four.
     */
    public void realmSet$transferredLocation4Name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.transferredLocation4NameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.transferredLocation4NameIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.transferredLocation4NameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.transferredLocation4NameIndex, value);
    }

    /**
     * Reads custodianName; returns null when the column is unset.
     */
    @SuppressWarnings("cast")
    public String realmGet$custodianName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.custodianNameIndex);
    }

    /**
     * Stores custodianName, or clears it with setNull when value is null.
     */
    public void realmSet$custodianName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.custodianNameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.custodianNameIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.custodianNameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.custodianNameIndex, value);
    }

    /**
     * Reads employeeNumber from the row as text; it is held in a string column, not an integer
     * one.
     */
    @SuppressWarnings("cast")
    public String realmGet$employeeNumber() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.employeeNumberIndex);
    }

    /**
     * Any string value is stored verbatim, with no numeric check, since the column is a string
     * column.
     */
    public void realmSet$employeeNumber(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.employeeNumberIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.employeeNumberIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.employeeNumberIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.employeeNumberIndex, value);
    }

    /**
     * Reads the nullable department column.
     */
    @SuppressWarnings("cast")
    public String realmGet$department() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.departmentIndex);
    }

    /**
     * Writes department following the same default-value and null rules as the setters above.
     */
    public void realmSet$department(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.departmentIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.departmentIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.departmentIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.departmentIndex, value);
    }

    /**
     * Reads the nullable transferReason column.
     */
    @SuppressWarnings("cast")
    public String realmGet$transferReason() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.transferReasonIndex);
    }

    /**
     * Writes transferReason; null clears it.
     */
    public void realmSet$transferReason(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.transferReasonIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.transferReasonIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.transferReasonIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.transferReasonIndex, value);
    }

    /**
     * Reads assignedTo, the last of the 16 columns in declaration order.
     */
    @SuppressWarnings("cast")
    public String realmGet$assignedTo() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.assignedToIndex);
    }

    /**
     * Writes assignedTo; like every optional string setter here it accepts null.
     */
    public void realmSet$assignedTo(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.assignedToIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.assignedToIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.assignedToIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.assignedToIndex, value);
    }

    /**
     * Describes the table the model expects, which Realm can compare against or use to create the
     * stored schema. The order and flags of the calls must agree with TransferColumnInfo and with
     * the REQUIRED checks in the JSON import.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // 16 persisted properties and 0 computed properties; the first count must equal the number
        // of addPersistedProperty calls.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Transfer", 16, 0);
        // transferNo is the only primary key and is indexed, which makes the findFirstString
        // lookups on it fast. It is not REQUIRED, so a null key is stored and matched with
        // findFirstNull, and at most one row can hold the null key.
        builder.addPersistedProperty("transferNo", RealmFieldType.STRING, Property.PRIMARY_KEY, Property.INDEXED, !Property.REQUIRED);
        // The two integer columns, transferId and statusId, are REQUIRED; a JSON null for either
        // one is rejected before it reaches the row.
        builder.addPersistedProperty("transferId", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        // The remaining string columns are all optional, matching the setNull branches in the
        // setters and insertOrUpdate.
        builder.addPersistedProperty("transferType", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("transferDateTimeString", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("statusId", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("transferStatus", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("currentLocation", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("transferredLocation1Name", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("transferredLocation2Name", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("transferredLocation3Name", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("transferredLocation4Name", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("custodianName", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("employeeNumber", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("department", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("transferReason", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("assignedTo", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        return builder.build();
    }

    /**
     * Returns the shared instance created at class load; callers get the same object each time.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Creates a fresh key set for the given schema; each opened schema gets its own instance,
     * because keys can differ between files.
     */
    public static TransferColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new TransferColumnInfo(schemaInfo);
    }

    /**
     * Applies a JSONObject to a Transfer. With update true, an existing row that has the same
     * transferNo is reused; otherwise a new row is created with the key from the JSON. Only keys
     * present in the JSON are written, so absent keys keep their stored or default values. For
     * example, {"transferNo":"T1","statusId":2} with update true and a row T1 present changes only
     * statusId.
     */
    public static sge.aladdin.cmms.database.entity.realm.Transfer createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // An empty exclusion list means no field is skipped when createObjectInternal builds the
        // object.
        final List<String> excludeFields = Collections.<String> emptyList();
        sge.aladdin.cmms.database.entity.realm.Transfer obj = null;
        // Without update the lookup is skipped entirely, so an existing key falls through to
        // createObjectInternal below, which is handed the same key again.
        if (update) {
            Table table = realm.getTable(sge.aladdin.cmms.database.entity.realm.Transfer.class);
            TransferColumnInfo columnInfo = (TransferColumnInfo) realm.getSchema().getColumnInfo(sge.aladdin.cmms.database.entity.realm.Transfer.class);
            long pkColumnIndex = columnInfo.transferNoIndex;
            long rowIndex = Table.NO_MATCH;
            // A JSON null key, or a missing one, since isNull also reports true when the name is
            // absent, is searched as the null primary key; any other value is read as a string, so
            // {"transferNo":12} looks up "12".
            if (json.isNull("transferNo")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("transferNo"));
            }
            // A match binds a new proxy to the found row; if nothing matched, obj stays null and
            // the create path below runs.
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // The context must be set before the constructor runs, because
                    // realm$injectObjectContext reads it during construction; the false value
                    // disables default-value writes on this proxy.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(sge.aladdin.cmms.database.entity.realm.Transfer.class), false, Collections.<String> emptyList());
                    obj = new io.realm.sge_aladdin_cmms_database_entity_realm_TransferRealmProxy();
                } finally {
                    // Clearing in finally stops a failed construction from leaving this row in the
                    // thread's context for the next proxy.
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or no row matched the key.
        if (obj == null) {
            // Creation needs an explicit transferNo entry; a JSON null is accepted, but an absent
            // key throws IllegalArgumentException.
            if (!json.has("transferNo")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'transferNo'.");
            }
            if (json.isNull("transferNo")) {
                // Creates the row with a null primary key; the true argument asks for default
                // values to be applied to the new object.
                obj = (io.realm.sge_aladdin_cmms_database_entity_realm_TransferRealmProxy) realm.createObjectInternal(sge.aladdin.cmms.database.entity.realm.Transfer.class, null, true, excludeFields);
            } else {
                // Creates the row keyed by the JSON string; the returned object is already a
                // managed proxy.
                obj = (io.realm.sge_aladdin_cmms_database_entity_realm_TransferRealmProxy) realm.createObjectInternal(sge.aladdin.cmms.database.entity.realm.Transfer.class, json.getString("transferNo"), true, excludeFields);
            }
        }

        // The remaining fields go through the proxy setters, which write straight to the row
        // because construction has finished. transferNo is not set here, since its setter would
        // throw.
        final sge_aladdin_cmms_database_entity_realm_TransferRealmProxyInterface objProxy = (sge_aladdin_cmms_database_entity_realm_TransferRealmProxyInterface) obj;
        // A present but null transferId throws IllegalArgumentException, while an absent one
        // leaves the column as it is.
        if (json.has("transferId")) {
            if (json.isNull("transferId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'transferId' to null.");
            } else {
                // getInt converts numeric JSON values, and strings that hold a number, to int; a
                // value that cannot be converted raises JSONException.
                objProxy.realmSet$transferId((int) json.getInt("transferId"));
            }
        }
        // For optional strings, JSON null clears the column and any other value is written through
        // getString.
        if (json.has("transferType")) {
            if (json.isNull("transferType")) {
                objProxy.realmSet$transferType(null);
            } else {
                objProxy.realmSet$transferType((String) json.getString("transferType"));
            }
        }
        if (json.has("transferDateTimeString")) {
            if (json.isNull("transferDateTimeString")) {
                objProxy.realmSet$transferDateTimeString(null);
            } else {
                objProxy.realmSet$transferDateTimeString((String) json.getString("transferDateTimeString"));
            }
        }
        // Same rule as transferId: null is rejected because statusId is required.
        if (json.has("statusId")) {
            if (json.isNull("statusId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'statusId' to null.");
            } else {
                objProxy.realmSet$statusId((int) json.getInt("statusId"));
            }
        }
        if (json.has("transferStatus")) {
            if (json.isNull("transferStatus")) {
                objProxy.realmSet$transferStatus(null);
            } else {
                objProxy.realmSet$transferStatus((String) json.getString("transferStatus"));
            }
        }
        if (json.has("currentLocation")) {
            if (json.isNull("currentLocation")) {
                objProxy.realmSet$currentLocation(null);
            } else {
                objProxy.realmSet$currentLocation((String) json.getString("currentLocation"));
            }
        }
        if (json.has("transferredLocation1Name")) {
            if (json.isNull("transferredLocation1Name")) {
                objProxy.realmSet$transferredLocation1Name(null);
            } else {
                objProxy.realmSet$transferredLocation1Name((String) json.getString("transferredLocation1Name"));
            }
        }
        if (json.has("transferredLocation2Name")) {
            if (json.isNull("transferredLocation2Name")) {
                objProxy.realmSet$transferredLocation2Name(null);
            } else {
                objProxy.realmSet$transferredLocation2Name((String) json.getString("transferredLocation2Name"));
            }
        }
        if (json.has("transferredLocation3Name")) {
            if (json.isNull("transferredLocation3Name")) {
                objProxy.realmSet$transferredLocation3Name(null);
            } else {
                objProxy.realmSet$transferredLocation3Name((String) json.getString("transferredLocation3Name"));
            }
        }
        if (json.has("transferredLocation4Name")) {
            if (json.isNull("transferredLocation4Name")) {
                objProxy.realmSet$transferredLocation4Name(null);
            } else {
                objProxy.realmSet$transferredLocation4Name((String) json.getString("transferredLocation4Name"));
            }
        }
        if (json.has("custodianName")) {
            if (json.isNull("custodianName")) {
                objProxy.realmSet$custodianName(null);
            } else {
                objProxy.realmSet$custodianName((String) json.getString("custodianName"));
            }
        }
        if (json.has("employeeNumber")) {
            if (json.isNull("employeeNumber")) {
                objProxy.realmSet$employeeNumber(null);
            } else {
                objProxy.realmSet$employeeNumber((String) json.getString("employeeNumber"));
            }
        }
        if (json.has("department")) {
            if (json.isNull("department")) {
                objProxy.realmSet$department(null);
            } else {
                objProxy.realmSet$department((String) json.getString("department"));
            }
        }
        if (json.has("transferReason")) {
            if (json.isNull("transferReason")) {
                objProxy.realmSet$transferReason(null);
            } else {
                objProxy.realmSet$transferReason((String) json.getString("transferReason"));
            }
        }
        if (json.has("assignedTo")) {
            if (json.isNull("assignedTo")) {
                objProxy.realmSet$assignedTo(null);
            } else {
                objProxy.realmSet$assignedTo((String) json.getString("assignedTo"));
            }
        }
        // The object may have been partly written when an exception ends the method early; whether
        // those writes are kept depends on the caller's transaction.
        return obj;
    }

    /**
     * Streams one JSON object into an unmanaged Transfer, then copies it into the Realm in one
     * step at the end. Unlike the JSONObject path, it never updates an existing row: copyToRealm
     * with a transferNo that is already stored is left to the Realm to handle.
     */
    @SuppressWarnings("cast")
    public static sge.aladdin.cmms.database.entity.realm.Transfer createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        // Works on a plain Transfer, so the setters called below hit the model's own fields and
        // not a database row.
        sge.aladdin.cmms.database.entity.realm.Transfer obj = new sge.aladdin.cmms.database.entity.realm.Transfer();
        final sge_aladdin_cmms_database_entity_realm_TransferRealmProxyInterface objProxy = (sge_aladdin_cmms_database_entity_realm_TransferRealmProxyInterface) obj;
        // The reader must be positioned at the start of an object; beginObject throws otherwise.
        reader.beginObject();
        boolean hasTransferNo = false;
        while (reader.hasNext()) {
            String name = reader.nextName();
            // Keys are matched exactly and case-sensitively; a repeated key is applied again, so
            // the last occurrence wins.
            if (name.equals("transferNo")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$transferNo((String) reader.nextString());
                } else {
                    // The null token has to be consumed before continuing, or the next nextName
                    // call would find a value instead of a name.
                    reader.skipValue();
                    objProxy.realmSet$transferNo(null);
                }
                // Records that the key was seen even when its value is null, so
                // {"transferNo":null} passes the check after the loop.
                hasTransferNo = true;
            } else if (name.equals("transferId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    // The null is skipped before throwing, so the reader stays consistent if the
                    // caller catches the exception.
                    throw new IllegalArgumentException("Trying to set non-nullable field 'transferId' to null.");
                } else {
                    objProxy.realmSet$transferId((int) reader.nextInt());
                }
            } else if (name.equals("transferType")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$transferType((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$transferType(null);
                }
            } else if (name.equals("transferDateTimeString")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$transferDateTimeString((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$transferDateTimeString(null);
                }
            } else if (name.equals("statusId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'statusId' to null.");
                } else {
                    objProxy.realmSet$statusId((int) reader.nextInt());
                }
            } else if (name.equals("transferStatus")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$transferStatus((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$transferStatus(null);
                }
            } else if (name.equals("currentLocation")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$currentLocation((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$currentLocation(null);
                }
            } else if (name.equals("transferredLocation1Name")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$transferredLocation1Name((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$transferredLocation1Name(null);
                }
            } else if (name.equals("transferredLocation2Name")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$transferredLocation2Name((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$transferredLocation2Name(null);
                }
            } else if (name.equals("transferredLocation3Name")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$transferredLocation3Name((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$transferredLocation3Name(null);
                }
            } else if (name.equals("transferredLocation4Name")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$transferredLocation4Name((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$transferredLocation4Name(null);
                }
            } else if (name.equals("custodianName")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$custodianName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$custodianName(null);
                }
            } else if (name.equals("employeeNumber")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$employeeNumber((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$employeeNumber(null);
                }
            } else if (name.equals("department")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$department((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$department(null);
                }
            } else if (name.equals("transferReason")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$transferReason((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$transferReason(null);
                }
            } else if (name.equals("assignedTo")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$assignedTo((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$assignedTo(null);
                }
            } else {
                // Unknown keys are skipped whole, including nested objects or arrays, so extra
                // JSON fields are ignored.
                reader.skipValue();
            }
        }
        // Closes the object; the reader then sits after it, ready for a following value.
        reader.endObject();
        // The key check happens only after the whole object is read, so a missing key is reported
        // after all other fields were parsed.
        if (!hasTransferNo) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'transferNo'.");
        }
        // Copies the filled object into the Realm and returns the managed result, not the plain
        // object built above.
        return realm.copyToRealm(obj);
    }

    /**
     * Binds a new proxy to a row that already exists. The context is set with the false flag,
     * meaning default values are not applied, and cleared right after construction.
     */
    private static sge_aladdin_cmms_database_entity_realm_TransferRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(sge.aladdin.cmms.database.entity.realm.Transfer.class), false, Collections.<String>emptyList());
        sge_aladdin_cmms_database_entity_realm_TransferRealmProxy obj = new sge_aladdin_cmms_database_entity_realm_TransferRealmProxy();
        // Clearing here, with no finally, leaves the context set if the constructor throws.
        objectContext.clear();
        return obj;
    }

    /**
     * Returns a managed Transfer for the object: the same object when it already belongs to this
     * Realm file, a cached result from earlier in the same operation, an updated existing row when
     * update is true and the key matches, or a new row otherwise.
     */
    public static sge.aladdin.cmms.database.entity.realm.Transfer copyOrUpdate(Realm realm, TransferColumnInfo columnInfo, sge.aladdin.cmms.database.entity.realm.Transfer object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Only proxies carry a Realm; an unmanaged Transfer skips straight to the cache check.
        if (object instanceof RealmObjectProxy) {
            final RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = cachedRealmObject.realmGet$proxyState().getRealm$realm();
                // A proxy from another thread's Realm instance is rejected, even for the same
                // file, before any reading takes place.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same thread and same file means the object is already managed here, so it is
                // returned unchanged and nothing is written.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to the proxies produced during this operation, so an
        // object reached twice is copied once.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (sge.aladdin.cmms.database.entity.realm.Transfer) cachedRealmObject;
        }

        sge.aladdin.cmms.database.entity.realm.Transfer realmObject = null;
        // canUpdate turns false when no row has the key, sending the object down the copy path
        // even though the caller asked for update.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(sge.aladdin.cmms.database.entity.realm.Transfer.class);
            long pkColumnIndex = columnInfo.transferNoIndex;
            Object value = ((sge_aladdin_cmms_database_entity_realm_TransferRealmProxyInterface) object).realmGet$transferNo();
            long rowIndex = Table.NO_MATCH;
            // A null key is searched with findFirstNull, since string matching cannot find a null
            // key.
            if (value == null) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, (String) value);
            }
            // No match: nothing has been cached yet, and copy will create the row.
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    // Binds the proxy to the matched row with the caller's columnInfo and no
                    // excluded fields.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new sge_aladdin_cmms_database_entity_realm_TransferRealmProxy();
                    // Caching before update runs means a later reference to the same source object
                    // gets this proxy back.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // Example: a key "T7" that exists with update true ends in update(); the same key with
        // update false ends in copy(), which tries to create a second row with that key.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row from an unmanaged source by collecting all 16 values in an OsObjectBuilder
     * and inserting them in one call. The update flag is not read in this method.
     */
    public static sge.aladdin.cmms.database.entity.realm.Transfer copy(Realm realm, TransferColumnInfo columnInfo, sge.aladdin.cmms.database.entity.realm.Transfer newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Returns an already-made copy when this source was handled earlier in the same operation.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (sge.aladdin.cmms.database.entity.realm.Transfer) cachedRealmObject;
        }

        sge_aladdin_cmms_database_entity_realm_TransferRealmProxyInterface unmanagedSource = (sge_aladdin_cmms_database_entity_realm_TransferRealmProxyInterface) newObject;

        Table table = realm.getTable(sge.aladdin.cmms.database.entity.realm.Transfer.class);
        // The builder is sized by maxColumnIndexValue and receives the caller's import flags.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.transferNoIndex, unmanagedSource.realmGet$transferNo());
        builder.addInteger(columnInfo.transferIdIndex, unmanagedSource.realmGet$transferId());
        builder.addString(columnInfo.transferTypeIndex, unmanagedSource.realmGet$transferType());
        builder.addString(columnInfo.transferDateTimeStringIndex, unmanagedSource.realmGet$transferDateTimeString());
        builder.addInteger(columnInfo.statusIdIndex, unmanagedSource.realmGet$statusId());
        builder.addString(columnInfo.transferStatusIndex, unmanagedSource.realmGet$transferStatus());
        builder.addString(columnInfo.currentLocationIndex, unmanagedSource.realmGet$currentLocation());
        builder.addString(columnInfo.transferredLocation1NameIndex, unmanagedSource.realmGet$transferredLocation1Name());
        builder.addString(columnInfo.transferredLocation2NameIndex, unmanagedSource.realmGet$transferredLocation2Name());
        builder.addString(columnInfo.transferredLocation3NameIndex, unmanagedSource.realmGet$transferredLocation3Name());
        builder.addString(columnInfo.transferredLocation4NameIndex, unmanagedSource.realmGet$transferredLocation4Name());
        builder.addString(columnInfo.custodianNameIndex, unmanagedSource.realmGet$custodianName());
        builder.addString(columnInfo.employeeNumberIndex, unmanagedSource.realmGet$employeeNumber());
        builder.addString(columnInfo.departmentIndex, unmanagedSource.realmGet$department());
        builder.addString(columnInfo.transferReasonIndex, unmanagedSource.realmGet$transferReason());
        builder.addString(columnInfo.assignedToIndex, unmanagedSource.realmGet$assignedTo());

        // The row is created with all collected values at once, including the primary key.
        Row row = builder.createNewObject();
        // Wraps the new row in a proxy through the thread-local context.
        sge_aladdin_cmms_database_entity_realm_TransferRealmProxy managedCopy = newProxyInstance(realm, row);
        // Caches the result so later references to the same source resolve to this copy.
        cache.put(newObject, managedCopy);
        return managedCopy;
    }

    /**
     * Writes an unmanaged Transfer into a new row through native table calls, without creating a
     * proxy, and returns the row index. If the key already exists, the call throws through
     * throwDuplicatePrimaryKeyException and does not overwrite anything.
     */
    public static long insert(Realm realm, sge.aladdin.cmms.database.entity.realm.Transfer object, Map<RealmModel, Long> cache) {
        // An object that already lives in this Realm file is not written again; only its current
        // row index is returned.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(sge.aladdin.cmms.database.entity.realm.Transfer.class);
        // The native pointer is read once and reused for all the column writes below.
        long tableNativePtr = table.getNativePtr();
        TransferColumnInfo columnInfo = (TransferColumnInfo) realm.getSchema().getColumnInfo(sge.aladdin.cmms.database.entity.realm.Transfer.class);
        long pkColumnIndex = columnInfo.transferNoIndex;
        String primaryKeyValue = ((sge_aladdin_cmms_database_entity_realm_TransferRealmProxyInterface) object).realmGet$transferNo();
        long rowIndex = Table.NO_MATCH;
        // A null key looks for the single row whose key is null.
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // Only an unused key creates a row; createRowWithPrimaryKey stores the key as the row is
        // made.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            // A key that is already present fails here, before the cache entry or any column
            // writes.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The cache is filled before the columns are written, mapping the source object to its row
        // index.
        cache.put(object, rowIndex);
        // Required integers are always written; the final false marks the write as not a default
        // value.
        Table.nativeSetLong(tableNativePtr, columnInfo.transferIdIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_TransferRealmProxyInterface) object).realmGet$transferId(), false);
        String realmGet$transferType = ((sge_aladdin_cmms_database_entity_realm_TransferRealmProxyInterface) object).realmGet$transferType();
        // Null strings are skipped: the row was just created, so the column still holds its
        // initial value and no write is needed.
        if (realmGet$transferType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.transferTypeIndex, rowIndex, realmGet$transferType, false);
        }
        String realmGet$transferDateTimeString = ((sge_aladdin_cmms_database_entity_realm_TransferRealmProxyInterface) object).realmGet$transferDateTimeString();
        if (realmGet$transferDateTimeString != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.transferDateTimeStringIndex, rowIndex, realmGet$transferDateTimeString, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.statusIdIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_TransferRealmProxyInterface) object).realmGet$statusId(), false);
        String realmGet$transferStatus = ((sge_aladdin_cmms_database_entity_realm_TransferRealmProxyInterface) object).realmGet$transferStatus();
        if (realmGet$transferStatus != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.transferStatusIndex, rowIndex, realmGet$transferStatus, false);
        }
        String realmGet$currentLocation = ((sge_aladdin_cmms_database_entity_realm_TransferRealmProxyInterface) object).realmGet$currentLocation();
        if (realmGet$currentLocation != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.currentLocationIndex, rowIndex, realmGet$currentLocation, false);
        }
        String realmGet$transferredLocation1Name = ((sge_aladdin_cmms_database_entity_realm_TransferRealmProxyInterface) object).realmGet$transferredLocation1Name();
        if (realmGet$transferredLocation1Name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.transferredLocation1NameIndex, rowIndex, realmGet$transferredLocation1Name, false);
        }
        String realmGet$transferredLocation2Name = ((sge_aladdin_cmms_database_entity_realm_TransferRealmProxyInterface) object).realmGet$transferredLocation2Name();
        if (realmGet$transferredLocation2Name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.transferredLocation2NameIndex, rowIndex, realmGet$transferredLocation2Name, false);
        }
        String realmGet$transferredLocation3Name = ((sge_aladdin_cmms_database_entity_realm_TransferRealmProxyInterface) object).realmGet$transferredLocation3Name();
        if (realmGet$transferredLocation3Name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.transferredLocation3NameIndex, rowIndex, realmGet$transferredLocation3Name, false);
        }
        String realmGet$transferredLocation4Name = ((sge_aladdin_cmms_database_entity_realm_TransferRealmProxyInterface) object).realmGet$transferredLocation4Name();
        if (realmGet$transferredLocation4Name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.transferredLocation4NameIndex, rowIndex, realmGet$transferredLocation4Name, false);
        }
        String realmGet$custodianName = ((sge_aladdin_cmms_database_entity_realm_TransferRealmProxyInterface) object).realmGet$custodianName();
        if (realmGet$custodianName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.custodianNameIndex, rowIndex, realmGet$custodianName, false);
        }
        String realmGet$employeeNumber = ((sge_aladdin_cmms_database_entity_realm_TransferRealmProxyInterface) object).realmGet$employeeNumber();
        if (realmGet$employeeNumber != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.employeeNumberIndex, rowIndex, realmGet$employeeNumber, false);
        }
        String realmGet$department = ((sge_aladdin_cmms_database_entity_realm_TransferRealmProxyInterface) object).realmGet$department();
        if (realmGet$department != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.departmentIndex, rowIndex, realmGet$department, false);
        }
        String realmGet$transferReason = ((sge_aladdin_cmms_database_entity_realm_TransferRealmProxyInterface) object).realmGet$transferReason();
        if (realmGet$transferReason != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.transferReasonIndex, rowIndex, realmGet$transferReason, false);
        }
        String realmGet$assignedTo = ((sge_aladdin_cmms_database_entity_realm_TransferRealmProxyInterface) object).realmGet$assignedTo();
        if (realmGet$assignedTo != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.assignedToIndex, rowIndex, realmGet$assignedTo, false);
        }
        return rowIndex;
    }

    /**
     * Bulk version of insert: the table, pointer and column keys are fetched once for the whole
     * iterator. Objects already in the cache are skipped, so a duplicate reference in the input is
     * written once.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(sge.aladdin.cmms.database.entity.realm.Transfer.class);
        long tableNativePtr = table.getNativePtr();
        TransferColumnInfo columnInfo = (TransferColumnInfo) realm.getSchema().getColumnInfo(sge.aladdin.cmms.database.entity.realm.Transfer.class);
        long pkColumnIndex = columnInfo.transferNoIndex;
        sge.aladdin.cmms.database.entity.realm.Transfer object = null;
        while (objects.hasNext()) {
            object = (sge.aladdin.cmms.database.entity.realm.Transfer) objects.next();
            // Uses the cache to skip objects that this call, or an earlier call sharing the map,
            // already handled.
            if(!cache.containsKey(object)) {
                // A managed object from the same file is recorded with its existing row index and
                // not written again.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                String primaryKeyValue = ((sge_aladdin_cmms_database_entity_realm_TransferRealmProxyInterface) object).realmGet$transferNo();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                } else {
                    // A duplicate key throws partway through the iteration; rows written for
                    // earlier objects remain in the current transaction.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.transferIdIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_TransferRealmProxyInterface) object).realmGet$transferId(), false);
                String realmGet$transferType = ((sge_aladdin_cmms_database_entity_realm_TransferRealmProxyInterface) object).realmGet$transferType();
                if (realmGet$transferType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.transferTypeIndex, rowIndex, realmGet$transferType, false);
                }
                String realmGet$transferDateTimeString = ((sge_aladdin_cmms_database_entity_realm_TransferRealmProxyInterface) object).realmGet$transferDateTimeString();
                if (realmGet$transferDateTimeString != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.transferDateTimeStringIndex, rowIndex, realmGet$transferDateTimeString, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.statusIdIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_TransferRealmProxyInterface) object).realmGet$statusId(), false);
                String realmGet$transferStatus = ((sge_aladdin_cmms_database_entity_realm_TransferRealmProxyInterface) object).realmGet$transferStatus();
                if (realmGet$transferStatus != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.transferStatusIndex, rowIndex, realmGet$transferStatus, false);
                }
                String realmGet$currentLocation = ((sge_aladdin_cmms_database_entity_realm_TransferRealmProxyInterface) object).realmGet$currentLocation();
                if (realmGet$currentLocation != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.currentLocationIndex, rowIndex, realmGet$currentLocation, false);
                }
                String realmGet$transferredLocation1Name = ((sge_aladdin_cmms_database_entity_realm_TransferRealmProxyInterface) object).realmGet$transferredLocation1Name();
                if (realmGet$transferredLocation1Name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.transferredLocation1NameIndex, rowIndex, realmGet$transferredLocation1Name, false);
                }
                String realmGet$transferredLocation2Name = ((sge_aladdin_cmms_database_entity_realm_TransferRealmProxyInterface) object).realmGet$transferredLocation2Name();
                if (realmGet$transferredLocation2Name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.transferredLocation2NameIndex, rowIndex, realmGet$transferredLocation2Name, false);
                }
                String realmGet$transferredLocation3Name = ((sge_aladdin_cmms_database_entity_realm_TransferRealmProxyInterface) object).realmGet$transferredLocation3Name();
                if (realmGet$transferredLocation3Name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.transferredLocation3NameIndex, rowIndex, realmGet$transferredLocation3Name, false);
                }
                String realmGet$transferredLocation4Name = ((sge_aladdin_cmms_database_entity_realm_TransferRealmProxyInterface) object).realmGet$transferredLocation4Name();
                if (realmGet$transferredLocation4Name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.transferredLocation4NameIndex, rowIndex, realmGet$transferredLocation4Name, false);
                }
                String realmGet$custodianName = ((sge_aladdin_cmms_database_entity_realm_TransferRealmProxyInterface) object).realmGet$custodianName();
                if (realmGet$custodianName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.custodianNameIndex, rowIndex, realmGet$custodianName, false);
                }
                String realmGet$employeeNumber = ((sge_aladdin_cmms_database_entity_realm_TransferRealmProxyInterface) object).realmGet$employeeNumber();
                if (realmGet$employeeNumber != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.employeeNumberIndex, rowIndex, realmGet$employeeNumber, false);
                }
                String realmGet$department = ((sge_aladdin_cmms_database_entity_realm_TransferRealmProxyInterface) object).realmGet$department();
                if (realmGet$department != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.departmentIndex, rowIndex, realmGet$department, false);
                }
                String realmGet$transferReason = ((sge_aladdin_cmms_database_entity_realm_TransferRealmProxyInterface) object).realmGet$transferReason();
                if (realmGet$transferReason != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.transferReasonIndex, rowIndex, realmGet$transferReason, false);
                }
                String realmGet$assignedTo = ((sge_aladdin_cmms_database_entity_realm_TransferRealmProxyInterface) object).realmGet$assignedTo();
                if (realmGet$assignedTo != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.assignedToIndex, rowIndex, realmGet$assignedTo, false);
                }
            }
        }
    }

    /**
     * Upsert for one object: reuses the row whose key matches, or creates one, then overwrites
     * every non-key column. Unlike insert, a null string here writes an explicit null, so stale
     * values in a reused row are cleared.
     */
    public static long insertOrUpdate(Realm realm, sge.aladdin.cmms.database.entity.realm.Transfer object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(sge.aladdin.cmms.database.entity.realm.Transfer.class);
        long tableNativePtr = table.getNativePtr();
        TransferColumnInfo columnInfo = (TransferColumnInfo) realm.getSchema().getColumnInfo(sge.aladdin.cmms.database.entity.realm.Transfer.class);
        long pkColumnIndex = columnInfo.transferNoIndex;
        String primaryKeyValue = ((sge_aladdin_cmms_database_entity_realm_TransferRealmProxyInterface) object).realmGet$transferNo();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // When the key already exists, no error is raised and the existing row index is reused.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.transferIdIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_TransferRealmProxyInterface) object).realmGet$transferId(), false);
        String realmGet$transferType = ((sge_aladdin_cmms_database_entity_realm_TransferRealmProxyInterface) object).realmGet$transferType();
        if (realmGet$transferType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.transferTypeIndex, rowIndex, realmGet$transferType, false);
        } else {
            // The explicit null matters only for reused rows: without it, a value cleared in the
            // source would survive from the earlier write.
            Table.nativeSetNull(tableNativePtr, columnInfo.transferTypeIndex, rowIndex, false);
        }
        String realmGet$transferDateTimeString = ((sge_aladdin_cmms_database_entity_realm_TransferRealmProxyInterface) object).realmGet$transferDateTimeString();
        if (realmGet$transferDateTimeString != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.transferDateTimeStringIndex, rowIndex, realmGet$transferDateTimeString, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.transferDateTimeStringIndex, rowIndex, false);
        }
        // Required integers are overwritten unconditionally, so a source holding 0 replaces any
        // stored value.
        Table.nativeSetLong(tableNativePtr, columnInfo.statusIdIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_TransferRealmProxyInterface) object).realmGet$statusId(), false);
        String realmGet$transferStatus = ((sge_aladdin_cmms_database_entity_realm_TransferRealmProxyInterface) object).realmGet$transferStatus();
        if (realmGet$transferStatus != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.transferStatusIndex, rowIndex, realmGet$transferStatus, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.transferStatusIndex, rowIndex, false);
        }
        String realmGet$currentLocation = ((sge_aladdin_cmms_database_entity_realm_TransferRealmProxyInterface) object).realmGet$currentLocation();
        if (realmGet$currentLocation != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.currentLocationIndex, rowIndex, realmGet$currentLocation, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.currentLocationIndex, rowIndex, false);
        }
        String realmGet$transferredLocation1Name = ((sge_aladdin_cmms_database_entity_realm_TransferRealmProxyInterface) object).realmGet$transferredLocation1Name();
        if (realmGet$transferredLocation1Name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.transferredLocation1NameIndex, rowIndex, realmGet$transferredLocation1Name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.transferredLocation1NameIndex, rowIndex, false);
        }
        String realmGet$transferredLocation2Name = ((sge_aladdin_cmms_database_entity_realm_TransferRealmProxyInterface) object).realmGet$transferredLocation2Name();
        if (realmGet$transferredLocation2Name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.transferredLocation2NameIndex, rowIndex, realmGet$transferredLocation2Name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.transferredLocation2NameIndex, rowIndex, false);
        }
        String realmGet$transferredLocation3Name = ((sge_aladdin_cmms_database_entity_realm_TransferRealmProxyInterface) object).realmGet$transferredLocation3Name();
        if (realmGet$transferredLocation3Name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.transferredLocation3NameIndex, rowIndex, realmGet$transferredLocation3Name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.transferredLocation3NameIndex, rowIndex, false);
        }
        String realmGet$transferredLocation4Name = ((sge_aladdin_cmms_database_entity_realm_TransferRealmProxyInterface) object).realmGet$transferredLocation4Name();
        if (realmGet$transferredLocation4Name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.transferredLocation4NameIndex, rowIndex, realmGet$transferredLocation4Name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.transferredLocation4NameIndex, rowIndex, false);
        }
        String realmGet$custodianName = ((sge_aladdin_cmms_database_entity_realm_TransferRealmProxyInterface) object).realmGet$custodianName();
        if (realmGet$custodianName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.custodianNameIndex, rowIndex, realmGet$custodianName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.custodianNameIndex, rowIndex, false);
        }
        String realmGet$employeeNumber = ((sge_aladdin_cmms_database_entity_realm_TransferRealmProxyInterface) object).realmGet$employeeNumber();
        if (realmGet$employeeNumber != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.employeeNumberIndex, rowIndex, realmGet$employeeNumber, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.employeeNumberIndex, rowIndex, false);
        }
        String realmGet$department = ((sge_aladdin_cmms_database_entity_realm_TransferRealmProxyInterface) object).realmGet$department();
        if (realmGet$department != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.departmentIndex, rowIndex, realmGet$department, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.departmentIndex, rowIndex, false);
        }
        String realmGet$transferReason = ((sge_aladdin_cmms_database_entity_realm_TransferRealmProxyInterface) object).realmGet$transferReason();
        if (realmGet$transferReason != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.transferReasonIndex, rowIndex, realmGet$transferReason, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.transferReasonIndex, rowIndex, false);
        }
        String realmGet$assignedTo = ((sge_aladdin_cmms_database_entity_realm_TransferRealmProxyInterface) object).realmGet$assignedTo();
        if (realmGet$assignedTo != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.assignedToIndex, rowIndex, realmGet$assignedTo, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.assignedToIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Bulk upsert over an iterator with the same matching and null-clearing rules as the
     * single-object insertOrUpdate.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(sge.aladdin.cmms.database.entity.realm.Transfer.class);
        long tableNativePtr = table.getNativePtr();
        TransferColumnInfo columnInfo = (TransferColumnInfo) realm.getSchema().getColumnInfo(sge.aladdin.cmms.database.entity.realm.Transfer.class);
        long pkColumnIndex = columnInfo.transferNoIndex;
        sge.aladdin.cmms.database.entity.realm.Transfer object = null;
        while (objects.hasNext()) {
            object = (sge.aladdin.cmms.database.entity.realm.Transfer) objects.next();
            // Objects already present in the cache are skipped; with repeated references in the
            // input, the first one wins.
            if(!cache.containsKey(object)) {
                // Managed objects from this file are only recorded, never rewritten.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                String primaryKeyValue = ((sge_aladdin_cmms_database_entity_realm_TransferRealmProxyInterface) object).realmGet$transferNo();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                // Only a missing key creates a row; a matching key reuses that row for the writes
                // below.
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                }
                // Cached before the column writes, as in the single-object version.
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.transferIdIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_TransferRealmProxyInterface) object).realmGet$transferId(), false);
                String realmGet$transferType = ((sge_aladdin_cmms_database_entity_realm_TransferRealmProxyInterface) object).realmGet$transferType();
                if (realmGet$transferType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.transferTypeIndex, rowIndex, realmGet$transferType, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.transferTypeIndex, rowIndex, false);
                }
                String realmGet$transferDateTimeString = ((sge_aladdin_cmms_database_entity_realm_TransferRealmProxyInterface) object).realmGet$transferDateTimeString();
                if (realmGet$transferDateTimeString != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.transferDateTimeStringIndex, rowIndex, realmGet$transferDateTimeString, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.transferDateTimeStringIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.statusIdIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_TransferRealmProxyInterface) object).realmGet$statusId(), false);
                String realmGet$transferStatus = ((sge_aladdin_cmms_database_entity_realm_TransferRealmProxyInterface) object).realmGet$transferStatus();
                if (realmGet$transferStatus != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.transferStatusIndex, rowIndex, realmGet$transferStatus, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.transferStatusIndex, rowIndex, false);
                }
                String realmGet$currentLocation = ((sge_aladdin_cmms_database_entity_realm_TransferRealmProxyInterface) object).realmGet$currentLocation();
                if (realmGet$currentLocation != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.currentLocationIndex, rowIndex, realmGet$currentLocation, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.currentLocationIndex, rowIndex, false);
                }
                String realmGet$transferredLocation1Name = ((sge_aladdin_cmms_database_entity_realm_TransferRealmProxyInterface) object).realmGet$transferredLocation1Name();
                if (realmGet$transferredLocation1Name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.transferredLocation1NameIndex, rowIndex, realmGet$transferredLocation1Name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.transferredLocation1NameIndex, rowIndex, false);
                }
                String realmGet$transferredLocation2Name = ((sge_aladdin_cmms_database_entity_realm_TransferRealmProxyInterface) object).realmGet$transferredLocation2Name();
                if (realmGet$transferredLocation2Name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.transferredLocation2NameIndex, rowIndex, realmGet$transferredLocation2Name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.transferredLocation2NameIndex, rowIndex, false);
                }
                String realmGet$transferredLocation3Name = ((sge_aladdin_cmms_database_entity_realm_TransferRealmProxyInterface) object).realmGet$transferredLocation3Name();
                if (realmGet$transferredLocation3Name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.transferredLocation3NameIndex, rowIndex, realmGet$transferredLocation3Name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.transferredLocation3NameIndex, rowIndex, false);
                }
                String realmGet$transferredLocation4Name = ((sge_aladdin_cmms_database_entity_realm_TransferRealmProxyInterface) object).realmGet$transferredLocation4Name();
                if (realmGet$transferredLocation4Name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.transferredLocation4NameIndex, rowIndex, realmGet$transferredLocation4Name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.transferredLocation4NameIndex, rowIndex, false);
                }
                String realmGet$custodianName = ((sge_aladdin_cmms_database_entity_realm_TransferRealmProxyInterface) object).realmGet$custodianName();
                if (realmGet$custodianName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.custodianNameIndex, rowIndex, realmGet$custodianName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.custodianNameIndex, rowIndex, false);
                }
                String realmGet$employeeNumber = ((sge_aladdin_cmms_database_entity_realm_TransferRealmProxyInterface) object).realmGet$employeeNumber();
                if (realmGet$employeeNumber != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.employeeNumberIndex, rowIndex, realmGet$employeeNumber, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.employeeNumberIndex, rowIndex, false);
                }
                String realmGet$department = ((sge_aladdin_cmms_database_entity_realm_TransferRealmProxyInterface) object).realmGet$department();
                if (realmGet$department != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.departmentIndex, rowIndex, realmGet$department, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.departmentIndex, rowIndex, false);
                }
                String realmGet$transferReason = ((sge_aladdin_cmms_database_entity_realm_TransferRealmProxyInterface) object).realmGet$transferReason();
                if (realmGet$transferReason != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.transferReasonIndex, rowIndex, realmGet$transferReason, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.transferReasonIndex, rowIndex, false);
                }
                String realmGet$assignedTo = ((sge_aladdin_cmms_database_entity_realm_TransferRealmProxyInterface) object).realmGet$assignedTo();
                if (realmGet$assignedTo != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.assignedToIndex, rowIndex, realmGet$assignedTo, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.assignedToIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Copies a managed Transfer into a plain unmanaged one. Example: with maxDepth 0, the call at
     * depth 0 copies, while a call at depth 1 returns null. A cached copy is returned when the
     * object was already copied at the same depth or shallower; when it is reached again at a
     * shallower depth, it is filled again and its recorded depth lowered.
     */
    public static sge.aladdin.cmms.database.entity.realm.Transfer createDetachedCopy(sge.aladdin.cmms.database.entity.realm.Transfer realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Past the depth limit, or for a null source, the result is null instead of a copy.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        sge.aladdin.cmms.database.entity.realm.Transfer unmanagedObject;
        // First visit: a new plain object is cached at the current depth before its fields are
        // filled.
        if (cachedObject == null) {
            unmanagedObject = new sge.aladdin.cmms.database.entity.realm.Transfer();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Example: an object cached at minDepth 1 and reached again at depth 2 is returned
                // as it is, since 2 is not lower than 1.
                return (sge.aladdin.cmms.database.entity.realm.Transfer)cachedObject.object;
            }
            // Example: an object cached at minDepth 2 and reached at depth 1 is filled again in
            // the same instance, and minDepth becomes 1.
            unmanagedObject = (sge.aladdin.cmms.database.entity.realm.Transfer)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        sge_aladdin_cmms_database_entity_realm_TransferRealmProxyInterface unmanagedCopy = (sge_aladdin_cmms_database_entity_realm_TransferRealmProxyInterface) unmanagedObject;
        sge_aladdin_cmms_database_entity_realm_TransferRealmProxyInterface realmSource = (sge_aladdin_cmms_database_entity_realm_TransferRealmProxyInterface) realmObject;
        // The target is a plain object, so setting transferNo here assigns the field and does not
        // hit the primary-key restriction on managed proxies.
        unmanagedCopy.realmSet$transferNo(realmSource.realmGet$transferNo());
        unmanagedCopy.realmSet$transferId(realmSource.realmGet$transferId());
        unmanagedCopy.realmSet$transferType(realmSource.realmGet$transferType());
        unmanagedCopy.realmSet$transferDateTimeString(realmSource.realmGet$transferDateTimeString());
        unmanagedCopy.realmSet$statusId(realmSource.realmGet$statusId());
        unmanagedCopy.realmSet$transferStatus(realmSource.realmGet$transferStatus());
        unmanagedCopy.realmSet$currentLocation(realmSource.realmGet$currentLocation());
        unmanagedCopy.realmSet$transferredLocation1Name(realmSource.realmGet$transferredLocation1Name());
        unmanagedCopy.realmSet$transferredLocation2Name(realmSource.realmGet$transferredLocation2Name());
        unmanagedCopy.realmSet$transferredLocation3Name(realmSource.realmGet$transferredLocation3Name());
        unmanagedCopy.realmSet$transferredLocation4Name(realmSource.realmGet$transferredLocation4Name());
        unmanagedCopy.realmSet$custodianName(realmSource.realmGet$custodianName());
        unmanagedCopy.realmSet$employeeNumber(realmSource.realmGet$employeeNumber());
        unmanagedCopy.realmSet$department(realmSource.realmGet$department());
        unmanagedCopy.realmSet$transferReason(realmSource.realmGet$transferReason());
        unmanagedCopy.realmSet$assignedTo(realmSource.realmGet$assignedTo());

        return unmanagedObject;
    }

    /**
     * Overwrites every column of an existing managed object with values from newObject and returns
     * the same realmObject it was given. The cache argument is not read in this method.
     */
    static sge.aladdin.cmms.database.entity.realm.Transfer update(Realm realm, TransferColumnInfo columnInfo, sge.aladdin.cmms.database.entity.realm.Transfer realmObject, sge.aladdin.cmms.database.entity.realm.Transfer newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        sge_aladdin_cmms_database_entity_realm_TransferRealmProxyInterface realmObjectTarget = (sge_aladdin_cmms_database_entity_realm_TransferRealmProxyInterface) realmObject;
        sge_aladdin_cmms_database_entity_realm_TransferRealmProxyInterface realmObjectSource = (sge_aladdin_cmms_database_entity_realm_TransferRealmProxyInterface) newObject;
        Table table = realm.getTable(sge.aladdin.cmms.database.entity.realm.Transfer.class);
        // Built like the builder in copy, with the same size bound and import flags, but it ends
        // in an update instead of a create.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        // The key is added along with the other fields; since copyOrUpdate found this row by the
        // same value, the stored key does not change.
        builder.addString(columnInfo.transferNoIndex, realmObjectSource.realmGet$transferNo());
        builder.addInteger(columnInfo.transferIdIndex, realmObjectSource.realmGet$transferId());
        builder.addString(columnInfo.transferTypeIndex, realmObjectSource.realmGet$transferType());
        builder.addString(columnInfo.transferDateTimeStringIndex, realmObjectSource.realmGet$transferDateTimeString());
        builder.addInteger(columnInfo.statusIdIndex, realmObjectSource.realmGet$statusId());
        builder.addString(columnInfo.transferStatusIndex, realmObjectSource.realmGet$transferStatus());
        builder.addString(columnInfo.currentLocationIndex, realmObjectSource.realmGet$currentLocation());
        builder.addString(columnInfo.transferredLocation1NameIndex, realmObjectSource.realmGet$transferredLocation1Name());
        builder.addString(columnInfo.transferredLocation2NameIndex, realmObjectSource.realmGet$transferredLocation2Name());
        builder.addString(columnInfo.transferredLocation3NameIndex, realmObjectSource.realmGet$transferredLocation3Name());
        builder.addString(columnInfo.transferredLocation4NameIndex, realmObjectSource.realmGet$transferredLocation4Name());
        builder.addString(columnInfo.custodianNameIndex, realmObjectSource.realmGet$custodianName());
        builder.addString(columnInfo.employeeNumberIndex, realmObjectSource.realmGet$employeeNumber());
        builder.addString(columnInfo.departmentIndex, realmObjectSource.realmGet$department());
        builder.addString(columnInfo.transferReasonIndex, realmObjectSource.realmGet$transferReason());
        builder.addString(columnInfo.assignedToIndex, realmObjectSource.realmGet$assignedTo());
        // Applies all 16 collected values to the existing object in one call.
        builder.updateExistingObject();
        return realmObject;
    }

    /**
     * Lists all 16 fields in declaration order, for example "Transfer =
     * proxy[{transferNo:T1},{transferId:5},...]". Null strings are printed as the text null.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // A deleted object, or one whose Realm is closed, prints "Invalid object" instead of
        // failing on the first getter.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Transfer = proxy[");
        stringBuilder.append("{transferNo:");
        // Each nullable field is read twice, once for the null check and once for the value, so
        // two row reads happen per field.
        stringBuilder.append(realmGet$transferNo() != null ? realmGet$transferNo() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{transferId:");
        stringBuilder.append(realmGet$transferId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{transferType:");
        stringBuilder.append(realmGet$transferType() != null ? realmGet$transferType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{transferDateTimeString:");
        stringBuilder.append(realmGet$transferDateTimeString() != null ? realmGet$transferDateTimeString() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{statusId:");
        stringBuilder.append(realmGet$statusId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{transferStatus:");
        stringBuilder.append(realmGet$transferStatus() != null ? realmGet$transferStatus() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{currentLocation:");
        stringBuilder.append(realmGet$currentLocation() != null ? realmGet$currentLocation() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{transferredLocation1Name:");
        stringBuilder.append(realmGet$transferredLocation1Name() != null ? realmGet$transferredLocation1Name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{transferredLocation2Name:");
        stringBuilder.append(realmGet$transferredLocation2Name() != null ? realmGet$transferredLocation2Name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{transferredLocation3Name:");
        stringBuilder.append(realmGet$transferredLocation3Name() != null ? realmGet$transferredLocation3Name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{transferredLocation4Name:");
        stringBuilder.append(realmGet$transferredLocation4Name() != null ? realmGet$transferredLocation4Name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{custodianName:");
        stringBuilder.append(realmGet$custodianName() != null ? realmGet$custodianName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{employeeNumber:");
        stringBuilder.append(realmGet$employeeNumber() != null ? realmGet$employeeNumber() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{department:");
        stringBuilder.append(realmGet$department() != null ? realmGet$department() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{transferReason:");
        stringBuilder.append(realmGet$transferReason() != null ? realmGet$transferReason() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{assignedTo:");
        stringBuilder.append(realmGet$assignedTo() != null ? realmGet$assignedTo() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes the binding so the static helpers can reach this object's Realm and row.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * The hash is based on the file path, table name and row index, so two proxies for the same
     * row hash alike while field values are ignored. It requires a bound proxy, because it reads
     * proxyState without a null check.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // Standard 17/31 combination; a null path or table name contributes 0.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into an int by XOR of its halves; for row index 5 the upper
        // half is 0, so the term is 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they share the Realm path, table name and row index, which
     * matches what hashCode combines. Objects of any other class, including a plain Transfer, are
     * never equal to a proxy.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact class is compared, so a subclass instance is not equal even when it points at
        // the same row.
        if (o == null || getClass() != o.getClass()) return false;

        sge_aladdin_cmms_database_entity_realm_TransferRealmProxy aTransfer = (sge_aladdin_cmms_database_entity_realm_TransferRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aTransfer.proxyState.getRealm$realm().getPath();
        // Null-tolerant path comparison: two null paths count as equal, while null against a
        // non-null path does not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aTransfer.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Equal path and table with different row indexes means different objects.
        if (proxyState.getRow$realm().getIndex() != aTransfer.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

    /**
     * Returns the model's class name as used in the schema lookup.
     */
    public static String getSimpleClassName() {
        return "Transfer";
    }

    /**
     * INTERNAL_CLASS_NAME must match the name passed to the schema builder and to
     * getObjectSchemaInfo in TransferColumnInfo.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "Transfer";
    }
}
