/*
 * Binds the AssetTransferDetails entity to one row of a Realm table. Each realmGet$/realmSet$
 * accessor reads or writes one column of the row held in proxyState, using column indices resolved
 * once into AssetTransferDetailsColumnInfo. Static helpers move data into the table by four
 * routes: JSON objects, JSON streams, copy/copyOrUpdate through OsObjectBuilder, and
 * insert/insertOrUpdate through native setters. createDetachedCopy moves data back out into a
 * plain object. newProxyInstance fills a thread-local context that realm$injectObjectContext reads
 * during construction, so that context has to be set before a proxy is built and cleared after.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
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

import sge.aladdin.cmms.database.entity.realm.AssetTransferDetails;

/**
 * Managed form of the entity. Its accessors read and write the database row instead of Java
 * fields. Equality and hashing go by row identity, not by field values. Instances are only
 * meaningful while proxyState holds a realm and a row.
 */
public class sge_aladdin_cmms_database_entity_realm_AssetTransferDetailsRealmProxy extends AssetTransferDetails
    implements RealmObjectProxy, sge_aladdin_cmms_database_entity_realm_AssetTransferDetailsRealmProxyInterface {

    /**
     * Caches the column index of each of the 14 persisted fields, looked up by name in the live
     * schema, so accessors never search columns by name at run time. The values only fit the
     * schema they were resolved from, which is why copies are made through the copy methods rather
     * than by sharing references.
     */
    static final class AssetTransferDetailsColumnInfo extends ColumnInfo {
        long assetTransferIdIndex;
        long createdByIndex;
        long assetIdStringIndex;
        long AssetsStringIndex;
        long transferReasonIndex;
        long transferredLocation1IdIndex;
        long transferredLocation2IdIndex;
        long transferredLocation3IdIndex;
        long transferredLocation4IdIndex;
        long custodianIdIndex;
        long transferTypeIdIndex;
        long assetTransferNoIndex;
        long statusIdIndex;
        long transferDateTimeIndex;
        /**
         * Highest column index in the object schema. copy passes it to OsObjectBuilder together
         * with the table when it builds a new row.
         */
        long maxColumnIndexValue;

        /**
         * Resolves each of the 14 columns from the "AssetTransferDetails" object schema in a fixed
         * order and stores each returned index in its matching field.
         */
        AssetTransferDetailsColumnInfo(OsSchemaInfo schemaInfo) {
            // Reserves room for exactly 14 columns, matching the 14 addColumnDetails calls below
            // and the count given to the schema builder. Adding a persisted field means raising
            // both numbers.
            super(14);
            // The lookup name must match INTERNAL_CLASS_NAME and the name in
            // createExpectedObjectSchemaInfo, or the schema entry for this class would not be
            // found.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("AssetTransferDetails");
            // Each call passes the same string twice, as the Java field name and as the column
            // name, and keeps the index that comes back for the accessors.
            this.assetTransferIdIndex = addColumnDetails("assetTransferId", "assetTransferId", objectSchemaInfo);
            this.createdByIndex = addColumnDetails("createdBy", "createdBy", objectSchemaInfo);
            this.assetIdStringIndex = addColumnDetails("assetIdString", "assetIdString", objectSchemaInfo);
            // The column name keeps its capital A, so the schema, JSON keys and this lookup must
            // all use "AssetsString" with that exact case.
            this.AssetsStringIndex = addColumnDetails("AssetsString", "AssetsString", objectSchemaInfo);
            this.transferReasonIndex = addColumnDetails("transferReason", "transferReason", objectSchemaInfo);
            this.transferredLocation1IdIndex = addColumnDetails("transferredLocation1Id", "transferredLocation1Id", objectSchemaInfo);
            this.transferredLocation2IdIndex = addColumnDetails("transferredLocation2Id", "transferredLocation2Id", objectSchemaInfo);
            this.transferredLocation3IdIndex = addColumnDetails("transferredLocation3Id", "transferredLocation3Id", objectSchemaInfo);
            this.transferredLocation4IdIndex = addColumnDetails("transferredLocation4Id", "transferredLocation4Id", objectSchemaInfo);
            this.custodianIdIndex = addColumnDetails("custodianId", "custodianId", objectSchemaInfo);
            this.transferTypeIdIndex = addColumnDetails("transferTypeId", "transferTypeId", objectSchemaInfo);
            this.assetTransferNoIndex = addColumnDetails("assetTransferNo", "assetTransferNo", objectSchemaInfo);
            this.statusIdIndex = addColumnDetails("statusId", "statusId", objectSchemaInfo);
            this.transferDateTimeIndex = addColumnDetails("transferDateTime", "transferDateTime", objectSchemaInfo);
            // Read only after every column is registered, so it covers all 14 indices stored
            // above.
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Copy constructor. super(src, mutable) carries over the base state, and copy(src, this)
         * then fills the index fields, which would otherwise stay at the long default of 0.
         */
        AssetTransferDetailsColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Returns a new info object with the same indices. Only the mutable flag differs, and that
         * flag is handled by the base class.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new AssetTransferDetailsColumnInfo(this, mutable);
        }

        /**
         * Both casts assume instances of this class, so passing another ColumnInfo subclass throws
         * ClassCastException. Every index field, maxColumnIndexValue included, must be copied
         * here. Any field left out would keep 0 in the copy and point its accessor at the wrong
         * column.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final AssetTransferDetailsColumnInfo src = (AssetTransferDetailsColumnInfo) rawSrc;
            final AssetTransferDetailsColumnInfo dst = (AssetTransferDetailsColumnInfo) rawDst;
            dst.assetTransferIdIndex = src.assetTransferIdIndex;
            dst.createdByIndex = src.createdByIndex;
            dst.assetIdStringIndex = src.assetIdStringIndex;
            dst.AssetsStringIndex = src.AssetsStringIndex;
            dst.transferReasonIndex = src.transferReasonIndex;
            dst.transferredLocation1IdIndex = src.transferredLocation1IdIndex;
            dst.transferredLocation2IdIndex = src.transferredLocation2IdIndex;
            dst.transferredLocation3IdIndex = src.transferredLocation3IdIndex;
            dst.transferredLocation4IdIndex = src.transferredLocation4IdIndex;
            dst.custodianIdIndex = src.custodianIdIndex;
            dst.transferTypeIdIndex = src.transferTypeIdIndex;
            dst.assetTransferNoIndex = src.assetTransferNoIndex;
            dst.statusIdIndex = src.statusIdIndex;
            dst.transferDateTimeIndex = src.transferDateTimeIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Built once when the class loads and shared by all instances. It describes the column layout
     * this proxy expects, and getExpectedObjectSchemaInfo hands it out unchanged.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * columnInfo and proxyState stay null until realm$injectObjectContext runs. Every accessor
     * dereferences both, so no accessor may be called before that injection.
     */
    private AssetTransferDetailsColumnInfo columnInfo;
    private ProxyState<AssetTransferDetails> proxyState;

    /**
     * Relies on proxyState already being set when this body runs. Otherwise this call throws
     * NullPointerException. Marking construction finished switches the setters from the
     * default-value path to direct row writes.
     */
    sge_aladdin_cmms_database_entity_realm_AssetTransferDetailsRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Returns early when proxyState is already set, so a second call never swaps the row or column
     * info of a live proxy. On the first call it copies realm, row, column info, the default-value
     * flag and the excluded fields from the thread-local context that newProxyInstance fills.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        // The context belongs to the current thread. Construction must happen on the thread that
        // set it, and before it is cleared.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (AssetTransferDetailsColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<AssetTransferDetails>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Returns null for a null cell. Otherwise the stored long is narrowed to int: a stored 42
     * gives 42, and a stored 4294967297 would give 1. Values written through the setters are ints,
     * so for them the narrowing loses nothing.
     */
    @SuppressWarnings("cast")
    public Integer realmGet$assetTransferId() {
        // Stops before any row access when the owning Realm instance can no longer be used from
        // this point.
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.assetTransferIdIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.assetTransferIdIndex);
    }

    /**
     * Has two paths. While the proxy is still being built, the value is kept only if the context
     * allowed default values, and it is written at table level with the final flag set to true.
     * After construction, the realm is checked and the row is written directly. A null value
     * clears this nullable column in both paths.
     */
    public void realmSet$assetTransferId(Integer value) {
        // Stays true until the constructor calls setConstructionFinished.
        if (proxyState.isUnderConstruction()) {
            // Returning here drops the value silently. newProxyInstance passes false for this
            // flag, so no value set while its proxies are being built ever reaches the row.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // During construction the write goes through the row's table with the row index,
            // rather than through the row object.
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.assetTransferIdIndex, row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.assetTransferIdIndex, row.getIndex(), value, true);
            }
            return;
        }

        // After construction, row writes happen only inside a write transaction, as Realm
        // requires. The validity check stops before touching the row.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            // setNull is needed because a boxed null cannot be passed to setLong.
            proxyState.getRow$realm().setNull(columnInfo.assetTransferIdIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.assetTransferIdIndex, value);
        }
    }

    /**
     * Nullable integer read in the same way as assetTransferId: null for a null cell, otherwise
     * the long is narrowed to int.
     */
    @SuppressWarnings("cast")
    public Integer realmGet$createdBy() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.createdByIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.createdByIndex);
    }

    /**
     * Nullable integer column. A null value clears it, any other value is widened to long for
     * storage, and the same construction-time guard applies as in the other setters.
     */
    public void realmSet$createdBy(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.createdByIndex, row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.createdByIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.createdByIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.createdByIndex, value);
        }
    }

    /**
     * Nullable string column. Unlike the Integer getters there is no isNull check here, so
     * whatever Row.getString yields for the cell is returned as it is.
     */
    public String realmGet$assetIdString() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.assetIdStringIndex);
    }

    /**
     * String setter with the same two paths as the integer setters. Null goes to setNull, and
     * anything else goes to setString on either the table (during construction) or the row
     * (after).
     */
    public void realmSet$assetIdString(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.assetIdStringIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.assetIdStringIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.assetIdStringIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.assetIdStringIndex, value);
        }
    }

    /**
     * Read from the column whose name starts with a capital A. The accessor name keeps that case.
     */
    public String realmGet$AssetsString() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.AssetsStringIndex);
    }

    /**
     * Writes the capital-A column. A null value clears it, and during construction the value is
     * dropped unless default values were accepted.
     */
    public void realmSet$AssetsString(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.AssetsStringIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.AssetsStringIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.AssetsStringIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.AssetsStringIndex, value);
        }
    }

    /**
     * Free-text string column, read as stored, with no trimming or validation.
     */
    public String realmGet$transferReason() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.transferReasonIndex);
    }

    /**
     * Stores the reason text unchanged. Any length or content rules are left to callers.
     */
    public void realmSet$transferReason(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.transferReasonIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.transferReasonIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.transferReasonIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.transferReasonIndex, value);
        }
    }

    /**
     * First of four parallel nullable integer location columns (1 to 4). Each returns null for an
     * empty cell and otherwise the narrowed int.
     */
    @SuppressWarnings("cast")
    public Integer realmGet$transferredLocation1Id() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.transferredLocation1IdIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.transferredLocation1IdIndex);
    }

    /**
     * Writes location column 1. Its siblings 2 to 4 use identical logic, each on its own index.
     */
    public void realmSet$transferredLocation1Id(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.transferredLocation1IdIndex, row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.transferredLocation1IdIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.transferredLocation1IdIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.transferredLocation1IdIndex, value);
        }
    }

    /**
     * Location column 2, read with the same null-or-narrowed-int rule as column 1.
     */
    @SuppressWarnings("cast")
    public Integer realmGet$transferredLocation2Id() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.transferredLocation2IdIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.transferredLocation2IdIndex);
    }

    /**
     * Location column 2 setter. Only the column index differs from the column 1 setter.
     */
    public void realmSet$transferredLocation2Id(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.transferredLocation2IdIndex, row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.transferredLocation2IdIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.transferredLocation2IdIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.transferredLocation2IdIndex, value);
        }
    }

    /**
     * Location column 3, nullable integer read.
     */
    @SuppressWarnings("cast")
    public Integer realmGet$transferredLocation3Id() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.transferredLocation3IdIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.transferredLocation3IdIndex);
    }

    /**
     * Location column 3 setter: null clears the column, and other values are stored as long.
     */
    public void realmSet$transferredLocation3Id(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.transferredLocation3IdIndex, row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.transferredLocation3IdIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.transferredLocation3IdIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.transferredLocation3IdIndex, value);
        }
    }

    /**
     * Location column 4, the last of the parallel location columns.
     */
    @SuppressWarnings("cast")
    public Integer realmGet$transferredLocation4Id() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.transferredLocation4IdIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.transferredLocation4IdIndex);
    }

    /**
     * Location column 4 setter, with the same construction-time guard as the others.
     */
    public void realmSet$transferredLocation4Id(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.transferredLocation4IdIndex, row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.transferredLocation4IdIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.transferredLocation4IdIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.transferredLocation4IdIndex, value);
        }
    }

    /**
     * Nullable integer read for the custodian column.
     */
    @SuppressWarnings("cast")
    public Integer realmGet$custodianId() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.custodianIdIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.custodianIdIndex);
    }

    /**
     * Writes the custodian column. Passing null clears it, not just skips it, once construction is
     * finished.
     */
    public void realmSet$custodianId(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.custodianIdIndex, row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.custodianIdIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.custodianIdIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.custodianIdIndex, value);
        }
    }

    /**
     * Primitive getter with no null check. The schema marks this column required, so a null cell
     * is not expected. The stored long is narrowed to int.
     */
    public int realmGet$transferTypeId() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.transferTypeIdIndex);
    }

    /**
     * No null branch, because an int parameter cannot be null and the column is required.
     */
    public void realmSet$transferTypeId(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // During construction only a value, never a null, can be written here.
            row.getTable().setLong(columnInfo.transferTypeIdIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.transferTypeIdIndex, value);
    }

    /**
     * Nullable string column, returned as stored.
     */
    public String realmGet$assetTransferNo() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.assetTransferNoIndex);
    }

    /**
     * String setter for the transfer number. Null clears the column after construction, and during
     * construction it does so only when default values are accepted.
     */
    public void realmSet$assetTransferNo(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.assetTransferNoIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.assetTransferNoIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.assetTransferNoIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.assetTransferNoIndex, value);
        }
    }

    /**
     * Required integer column read as a primitive. Like transferTypeId, it has no null path.
     */
    public int realmGet$statusId() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.statusIdIndex);
    }

    /**
     * Required-column setter with only the long write path, both during and after construction.
     */
    public void realmSet$statusId(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.statusIdIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.statusIdIndex, value);
    }

    /**
     * The date-time is kept as a plain string. No parsing or format check happens here, so the
     * stored text is whatever the callers wrote.
     */
    public String realmGet$transferDateTime() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.transferDateTimeIndex);
    }

    /**
     * Stores the date-time string as given. A null value clears the column.
     */
    public void realmSet$transferDateTime(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.transferDateTimeIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.transferDateTimeIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.transferDateTimeIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.transferDateTimeIndex, value);
        }
    }

    /**
     * Describes the expected layout: 14 persisted properties and 0 computed ones. The three
     * booleans after the type mean primary key, indexed and required. No field is a primary key or
     * indexed, and only transferTypeId and statusId are required, which matches their primitive
     * int accessors.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("AssetTransferDetails", 14, 0);
        builder.addPersistedProperty("assetTransferId", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("createdBy", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("assetIdString", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("AssetsString", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("transferReason", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("transferredLocation1Id", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("transferredLocation2Id", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("transferredLocation3Id", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("transferredLocation4Id", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("custodianId", RealmFieldType.INTEGER, false, false, false);
        // Required integer. The JSON readers throw IllegalArgumentException on a null for this
        // field.
        builder.addPersistedProperty("transferTypeId", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("assetTransferNo", RealmFieldType.STRING, false, false, false);
        // The second required integer. It is treated the same way as transferTypeId everywhere in
        // this class.
        builder.addPersistedProperty("statusId", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("transferDateTime", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    /**
     * Returns the layout built once at class load. Callers get the same instance each time.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds fresh column indices for the given schema. Each schema needs its own info, because
     * indices are only valid for the schema they came from.
     */
    public static AssetTransferDetailsColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new AssetTransferDetailsColumnInfo(schemaInfo);
    }

    /**
     * Name under which this class is stored. It matches INTERNAL_CLASS_NAME and the schema builder
     * name.
     */
    public static String getSimpleClassName() {
        return "AssetTransferDetails";
    }

    /**
     * Exposes the internal class name as a compile-time constant.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "AssetTransferDetails";
    }

    /**
     * Creates a managed row first, then applies each JSON key that is present. A key that is
     * absent leaves the column as the new row has it, and a JSON null clears a nullable column.
     * For example, {"custodianId":null,"statusId":3} gives custodianId null and statusId 3 and
     * leaves every other column untouched.
     */
    @SuppressWarnings("cast")
    public static AssetTransferDetails createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // An empty exclusion list, so no field is excluded when the object is created.
        final List<String> excludeFields = Collections.<String> emptyList();
        // The row exists in the realm before any key is read. If a later key throws, the method
        // exits with this row already added in the current transaction.
        AssetTransferDetails obj = realm.createObjectInternal(AssetTransferDetails.class, true, excludeFields);

        final sge_aladdin_cmms_database_entity_realm_AssetTransferDetailsRealmProxyInterface objProxy = (sge_aladdin_cmms_database_entity_realm_AssetTransferDetailsRealmProxyInterface) obj;
        // has() and isNull() are both needed. has() separates "missing" from "present", and
        // isNull() separates a JSON null from a value.
        if (json.has("assetTransferId")) {
            if (json.isNull("assetTransferId")) {
                objProxy.realmSet$assetTransferId(null);
            } else {
                // getInt throws JSONException when the value cannot be read as a number.
                objProxy.realmSet$assetTransferId((int) json.getInt("assetTransferId"));
            }
        }
        if (json.has("createdBy")) {
            if (json.isNull("createdBy")) {
                objProxy.realmSet$createdBy(null);
            } else {
                objProxy.realmSet$createdBy((int) json.getInt("createdBy"));
            }
        }
        if (json.has("assetIdString")) {
            if (json.isNull("assetIdString")) {
                objProxy.realmSet$assetIdString(null);
            } else {
                // getString returns the value as a string. The cast changes nothing.
                objProxy.realmSet$assetIdString((String) json.getString("assetIdString"));
            }
        }
        if (json.has("AssetsString")) {
            if (json.isNull("AssetsString")) {
                objProxy.realmSet$AssetsString(null);
            } else {
                objProxy.realmSet$AssetsString((String) json.getString("AssetsString"));
            }
        }
        if (json.has("transferReason")) {
            if (json.isNull("transferReason")) {
                objProxy.realmSet$transferReason(null);
            } else {
                objProxy.realmSet$transferReason((String) json.getString("transferReason"));
            }
        }
        if (json.has("transferredLocation1Id")) {
            if (json.isNull("transferredLocation1Id")) {
                objProxy.realmSet$transferredLocation1Id(null);
            } else {
                objProxy.realmSet$transferredLocation1Id((int) json.getInt("transferredLocation1Id"));
            }
        }
        if (json.has("transferredLocation2Id")) {
            if (json.isNull("transferredLocation2Id")) {
                objProxy.realmSet$transferredLocation2Id(null);
            } else {
                objProxy.realmSet$transferredLocation2Id((int) json.getInt("transferredLocation2Id"));
            }
        }
        if (json.has("transferredLocation3Id")) {
            if (json.isNull("transferredLocation3Id")) {
                objProxy.realmSet$transferredLocation3Id(null);
            } else {
                objProxy.realmSet$transferredLocation3Id((int) json.getInt("transferredLocation3Id"));
            }
        }
        if (json.has("transferredLocation4Id")) {
            if (json.isNull("transferredLocation4Id")) {
                objProxy.realmSet$transferredLocation4Id(null);
            } else {
                objProxy.realmSet$transferredLocation4Id((int) json.getInt("transferredLocation4Id"));
            }
        }
        if (json.has("custodianId")) {
            if (json.isNull("custodianId")) {
                objProxy.realmSet$custodianId(null);
            } else {
                objProxy.realmSet$custodianId((int) json.getInt("custodianId"));
            }
        }
        // A present but null value for a required field is refused with IllegalArgumentException
        // rather than being stored.
        if (json.has("transferTypeId")) {
            if (json.isNull("transferTypeId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'transferTypeId' to null.");
            } else {
                objProxy.realmSet$transferTypeId((int) json.getInt("transferTypeId"));
            }
        }
        if (json.has("assetTransferNo")) {
            if (json.isNull("assetTransferNo")) {
                objProxy.realmSet$assetTransferNo(null);
            } else {
                objProxy.realmSet$assetTransferNo((String) json.getString("assetTransferNo"));
            }
        }
        // Same refusal for the other required field. An absent statusId key is not an error and
        // leaves the column as created.
        if (json.has("statusId")) {
            if (json.isNull("statusId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'statusId' to null.");
            } else {
                objProxy.realmSet$statusId((int) json.getInt("statusId"));
            }
        }
        if (json.has("transferDateTime")) {
            if (json.isNull("transferDateTime")) {
                objProxy.realmSet$transferDateTime(null);
            } else {
                objProxy.realmSet$transferDateTime((String) json.getString("transferDateTime"));
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object into a plain, unmanaged entity and copies it into the realm only at
     * the end. If parsing fails partway, nothing from this object has been written to the realm.
     * Keys may appear in any order.
     */
    @SuppressWarnings("cast")
    public static AssetTransferDetails createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        // The cast below assumes the entity class implements the accessor interface, so the same
        // realmSet$ calls work on this plain object.
        final AssetTransferDetails obj = new AssetTransferDetails();
        final sge_aladdin_cmms_database_entity_realm_AssetTransferDetailsRealmProxyInterface objProxy = (sge_aladdin_cmms_database_entity_realm_AssetTransferDetailsRealmProxyInterface) obj;
        // Expects the reader to be at the start of an object. Otherwise JsonReader throws.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("assetTransferId")) {
                // peek comes first, because nextInt on a NULL token would fail. skipValue then
                // consumes the null, so the next nextName call lines up with the following key.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$assetTransferId(null);
                } else {
                    // nextInt fails if the token cannot be read as an int, for example a
                    // fractional number.
                    objProxy.realmSet$assetTransferId((int) reader.nextInt());
                }
            } else if (name.equals("createdBy")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$createdBy(null);
                } else {
                    objProxy.realmSet$createdBy((int) reader.nextInt());
                }
            } else if (name.equals("assetIdString")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$assetIdString(null);
                } else {
                    objProxy.realmSet$assetIdString((String) reader.nextString());
                }
            } else if (name.equals("AssetsString")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$AssetsString(null);
                } else {
                    objProxy.realmSet$AssetsString((String) reader.nextString());
                }
            } else if (name.equals("transferReason")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$transferReason(null);
                } else {
                    objProxy.realmSet$transferReason((String) reader.nextString());
                }
            } else if (name.equals("transferredLocation1Id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$transferredLocation1Id(null);
                } else {
                    objProxy.realmSet$transferredLocation1Id((int) reader.nextInt());
                }
            } else if (name.equals("transferredLocation2Id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$transferredLocation2Id(null);
                } else {
                    objProxy.realmSet$transferredLocation2Id((int) reader.nextInt());
                }
            } else if (name.equals("transferredLocation3Id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$transferredLocation3Id(null);
                } else {
                    objProxy.realmSet$transferredLocation3Id((int) reader.nextInt());
                }
            } else if (name.equals("transferredLocation4Id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$transferredLocation4Id(null);
                } else {
                    objProxy.realmSet$transferredLocation4Id((int) reader.nextInt());
                }
            } else if (name.equals("custodianId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$custodianId(null);
                } else {
                    objProxy.realmSet$custodianId((int) reader.nextInt());
                }
            } else if (name.equals("transferTypeId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    // The null has already been consumed, but the object is left unfinished, so
                    // the reader should not be reused after this exception.
                    throw new IllegalArgumentException("Trying to set non-nullable field 'transferTypeId' to null.");
                } else {
                    objProxy.realmSet$transferTypeId((int) reader.nextInt());
                }
            } else if (name.equals("assetTransferNo")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$assetTransferNo(null);
                } else {
                    objProxy.realmSet$assetTransferNo((String) reader.nextString());
                }
            } else if (name.equals("statusId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'statusId' to null.");
                } else {
                    objProxy.realmSet$statusId((int) reader.nextInt());
                }
            } else if (name.equals("transferDateTime")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$transferDateTime(null);
                } else {
                    objProxy.realmSet$transferDateTime((String) reader.nextString());
                }
            } else {
                // Unknown keys are discarded with skipValue, which also skips nested arrays and
                // objects, so the loop resumes at the next key.
                reader.skipValue();
            }
        }
        // endObject must match beginObject before the copy. copyToRealm then creates the managed
        // row from the filled plain object.
        reader.endObject();
        return realm.copyToRealm(obj);
    }

    /**
     * Builds a proxy for an existing row. It fills the thread-local context, runs the constructor
     * (which reads the context through realm$injectObjectContext), then clears the context.
     * acceptDefaultValue is false, so setter calls made while the proxy is being built do not
     * overwrite the row.
     */
    private static sge_aladdin_cmms_database_entity_realm_AssetTransferDetailsRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(AssetTransferDetails.class), false, Collections.<String> emptyList());
        sge_aladdin_cmms_database_entity_realm_AssetTransferDetailsRealmProxy obj = new sge_aladdin_cmms_database_entity_realm_AssetTransferDetailsRealmProxy();
        // Clearing has to follow construction. Otherwise a later construction on the same thread
        // could pick up this row and realm.
        objectContext.clear();
        return obj;
    }

    /**
     * Returns one of three things. An object already managed by a realm file with this path is
     * returned as is. An object already copied in this pass comes from the cache. Anything else
     * goes to copy. An object managed on another thread throws IllegalArgumentException before any
     * of that.
     */
    public static AssetTransferDetails copyOrUpdate(Realm realm, AssetTransferDetailsColumnInfo columnInfo, AssetTransferDetails object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
            // Managed objects cannot be moved across threads. The check compares the thread ids of
            // the two realm instances.
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            // Paths are compared, not instances. A managed object from a different file on the
            // same thread falls through and gets copied.
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps each source object to the copy made for it in this pass, so a source
        // reached twice produces one row, not two.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (AssetTransferDetails) cachedRealmObject;
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Writes every field of the source into a new row through OsObjectBuilder and wraps that row
     * in a proxy. With no primary key in the schema, no existing row is looked up, so each source
     * not found in the cache gets a fresh row.
     */
    public static AssetTransferDetails copy(Realm realm, AssetTransferDetailsColumnInfo columnInfo, AssetTransferDetails newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (AssetTransferDetails) cachedRealmObject;
        } else {
            // Reads go through the accessor interface, so the source may be either a plain entity
            // or a proxy from another realm file.
            final sge_aladdin_cmms_database_entity_realm_AssetTransferDetailsRealmProxyInterface realmObjectSource = (sge_aladdin_cmms_database_entity_realm_AssetTransferDetailsRealmProxyInterface) newObject;

            Table table = realm.getTable(AssetTransferDetails.class);
            // The builder gathers column values by index and writes them together when
            // createNewObject is called.
            OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

            // Add all non-"object reference" fields
            builder.addInteger(columnInfo.assetTransferIdIndex, realmObjectSource.realmGet$assetTransferId());
            builder.addInteger(columnInfo.createdByIndex, realmObjectSource.realmGet$createdBy());
            builder.addString(columnInfo.assetIdStringIndex, realmObjectSource.realmGet$assetIdString());
            builder.addString(columnInfo.AssetsStringIndex, realmObjectSource.realmGet$AssetsString());
            builder.addString(columnInfo.transferReasonIndex, realmObjectSource.realmGet$transferReason());
            builder.addInteger(columnInfo.transferredLocation1IdIndex, realmObjectSource.realmGet$transferredLocation1Id());
            builder.addInteger(columnInfo.transferredLocation2IdIndex, realmObjectSource.realmGet$transferredLocation2Id());
            builder.addInteger(columnInfo.transferredLocation3IdIndex, realmObjectSource.realmGet$transferredLocation3Id());
            builder.addInteger(columnInfo.transferredLocation4IdIndex, realmObjectSource.realmGet$transferredLocation4Id());
            builder.addInteger(columnInfo.custodianIdIndex, realmObjectSource.realmGet$custodianId());
            // transferTypeId and statusId come from primitive getters, so these two values are
            // never null.
            builder.addInteger(columnInfo.transferTypeIdIndex, realmObjectSource.realmGet$transferTypeId());
            builder.addString(columnInfo.assetTransferNoIndex, realmObjectSource.realmGet$assetTransferNo());
            builder.addInteger(columnInfo.statusIdIndex, realmObjectSource.realmGet$statusId());
            builder.addString(columnInfo.transferDateTimeIndex, realmObjectSource.realmGet$transferDateTime());

            // createNewObject inserts the row with all gathered values, and newProxyInstance wraps
            // it in a proxy bound to this realm.
            sge_aladdin_cmms_database_entity_realm_AssetTransferDetailsRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
            // Recorded after creation, so later references to the same source in this pass resolve
            // to this proxy.
            cache.put(newObject, realmObjectCopy);
            return realmObjectCopy;
        }
    }

    /**
     * Writes one object into a new row through native setters and returns the row index. No proxy
     * is built. An object already managed by a realm file with this path is not written again; its
     * existing row index is returned.
     */
    public static long insert(Realm realm, AssetTransferDetails object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(AssetTransferDetails.class);
        // The native pointer is fetched once and reused for every column write below.
        long tableNativePtr = table.getNativePtr();
        AssetTransferDetailsColumnInfo columnInfo = (AssetTransferDetailsColumnInfo) realm.getSchema().getColumnInfo(AssetTransferDetails.class);
        // An empty row is created first. The columns are then filled one by one by index.
        long rowIndex = OsObject.createRow(table);
        // Records the object-to-row mapping before the fields are written.
        cache.put(object, rowIndex);
        sge_aladdin_cmms_database_entity_realm_AssetTransferDetailsRealmProxyInterface objProxy = (sge_aladdin_cmms_database_entity_realm_AssetTransferDetailsRealmProxyInterface) object;
        // Typed as Number so longValue can widen the boxed Integer for the native setter.
        Number realmGet$assetTransferId = objProxy.realmGet$assetTransferId();
        // A null value is skipped rather than written, so that column keeps whatever the freshly
        // created row holds. insertOrUpdate writes an explicit null instead.
        if (realmGet$assetTransferId != null) {
            // The final false means this is an ordinary write, not a default-value write.
            Table.nativeSetLong(tableNativePtr, columnInfo.assetTransferIdIndex, rowIndex, realmGet$assetTransferId.longValue(), false);
        }
        Number realmGet$createdBy = objProxy.realmGet$createdBy();
        if (realmGet$createdBy != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.createdByIndex, rowIndex, realmGet$createdBy.longValue(), false);
        }
        String realmGet$assetIdString = objProxy.realmGet$assetIdString();
        if (realmGet$assetIdString != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.assetIdStringIndex, rowIndex, realmGet$assetIdString, false);
        }
        String realmGet$AssetsString = objProxy.realmGet$AssetsString();
        if (realmGet$AssetsString != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.AssetsStringIndex, rowIndex, realmGet$AssetsString, false);
        }
        String realmGet$transferReason = objProxy.realmGet$transferReason();
        if (realmGet$transferReason != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.transferReasonIndex, rowIndex, realmGet$transferReason, false);
        }
        Number realmGet$transferredLocation1Id = objProxy.realmGet$transferredLocation1Id();
        if (realmGet$transferredLocation1Id != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.transferredLocation1IdIndex, rowIndex, realmGet$transferredLocation1Id.longValue(), false);
        }
        Number realmGet$transferredLocation2Id = objProxy.realmGet$transferredLocation2Id();
        if (realmGet$transferredLocation2Id != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.transferredLocation2IdIndex, rowIndex, realmGet$transferredLocation2Id.longValue(), false);
        }
        Number realmGet$transferredLocation3Id = objProxy.realmGet$transferredLocation3Id();
        if (realmGet$transferredLocation3Id != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.transferredLocation3IdIndex, rowIndex, realmGet$transferredLocation3Id.longValue(), false);
        }
        Number realmGet$transferredLocation4Id = objProxy.realmGet$transferredLocation4Id();
        if (realmGet$transferredLocation4Id != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.transferredLocation4IdIndex, rowIndex, realmGet$transferredLocation4Id.longValue(), false);
        }
        Number realmGet$custodianId = objProxy.realmGet$custodianId();
        if (realmGet$custodianId != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.custodianIdIndex, rowIndex, realmGet$custodianId.longValue(), false);
        }
        // Required column, written unconditionally from the primitive getter.
        Table.nativeSetLong(tableNativePtr, columnInfo.transferTypeIdIndex, rowIndex, objProxy.realmGet$transferTypeId(), false);
        String realmGet$assetTransferNo = objProxy.realmGet$assetTransferNo();
        if (realmGet$assetTransferNo != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.assetTransferNoIndex, rowIndex, realmGet$assetTransferNo, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.statusIdIndex, rowIndex, objProxy.realmGet$statusId(), false);
        String realmGet$transferDateTime = objProxy.realmGet$transferDateTime();
        if (realmGet$transferDateTime != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.transferDateTimeIndex, rowIndex, realmGet$transferDateTime, false);
        }
        // The row index is valid for this table and realm. It is the same value that was put in
        // the cache.
        return rowIndex;
    }

    /**
     * Batch version of insert. It resolves the table, pointer and column info once, then walks the
     * iterator. Objects already in the cache are skipped, so an iterator [a, b, a] of plain
     * objects yields two new rows and the third step does nothing.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(AssetTransferDetails.class);
        long tableNativePtr = table.getNativePtr();
        AssetTransferDetailsColumnInfo columnInfo = (AssetTransferDetailsColumnInfo) realm.getSchema().getColumnInfo(AssetTransferDetails.class);
        AssetTransferDetails object = null;
        while (objects.hasNext()) {
            object = (AssetTransferDetails) objects.next();
            // The cache works both within one call and across calls that share it, so any object
            // already mapped to a row is never inserted twice.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy
                        && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                        && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // An object managed by a realm file with this path is only recorded by its
                    // existing row index. Nothing is written for it.
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                } else {
                    // Plain objects, and objects from another realm file, get a new row filled
                    // field by field. As in the single insert, nulls are left unwritten.
                    long rowIndex = OsObject.createRow(table);
                    cache.put(object, rowIndex);
                    sge_aladdin_cmms_database_entity_realm_AssetTransferDetailsRealmProxyInterface objProxy = (sge_aladdin_cmms_database_entity_realm_AssetTransferDetailsRealmProxyInterface) object;
                    Number realmGet$assetTransferId = objProxy.realmGet$assetTransferId();
                    if (realmGet$assetTransferId != null) {
                        Table.nativeSetLong(tableNativePtr, columnInfo.assetTransferIdIndex, rowIndex, realmGet$assetTransferId.longValue(), false);
                    }
                    Number realmGet$createdBy = objProxy.realmGet$createdBy();
                    if (realmGet$createdBy != null) {
                        Table.nativeSetLong(tableNativePtr, columnInfo.createdByIndex, rowIndex, realmGet$createdBy.longValue(), false);
                    }
                    String realmGet$assetIdString = objProxy.realmGet$assetIdString();
                    if (realmGet$assetIdString != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.assetIdStringIndex, rowIndex, realmGet$assetIdString, false);
                    }
                    String realmGet$AssetsString = objProxy.realmGet$AssetsString();
                    if (realmGet$AssetsString != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.AssetsStringIndex, rowIndex, realmGet$AssetsString, false);
                    }
                    String realmGet$transferReason = objProxy.realmGet$transferReason();
                    if (realmGet$transferReason != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.transferReasonIndex, rowIndex, realmGet$transferReason, false);
                    }
                    Number realmGet$transferredLocation1Id = objProxy.realmGet$transferredLocation1Id();
                    if (realmGet$transferredLocation1Id != null) {
                        Table.nativeSetLong(tableNativePtr, columnInfo.transferredLocation1IdIndex, rowIndex, realmGet$transferredLocation1Id.longValue(), false);
                    }
                    Number realmGet$transferredLocation2Id = objProxy.realmGet$transferredLocation2Id();
                    if (realmGet$transferredLocation2Id != null) {
                        Table.nativeSetLong(tableNativePtr, columnInfo.transferredLocation2IdIndex, rowIndex, realmGet$transferredLocation2Id.longValue(), false);
                    }
                    Number realmGet$transferredLocation3Id = objProxy.realmGet$transferredLocation3Id();
                    if (realmGet$transferredLocation3Id != null) {
                        Table.nativeSetLong(tableNativePtr, columnInfo.transferredLocation3IdIndex, rowIndex, realmGet$transferredLocation3Id.longValue(), false);
                    }
                    Number realmGet$transferredLocation4Id = objProxy.realmGet$transferredLocation4Id();
                    if (realmGet$transferredLocation4Id != null) {
                        Table.nativeSetLong(tableNativePtr, columnInfo.transferredLocation4IdIndex, rowIndex, realmGet$transferredLocation4Id.longValue(), false);
                    }
                    Number realmGet$custodianId = objProxy.realmGet$custodianId();
                    if (realmGet$custodianId != null) {
                        Table.nativeSetLong(tableNativePtr, columnInfo.custodianIdIndex, rowIndex, realmGet$custodianId.longValue(), false);
                    }
                    // The two required integers are written without null checks, in the same place
                    // as in the single-object insert.
                    Table.nativeSetLong(tableNativePtr, columnInfo.transferTypeIdIndex, rowIndex, objProxy.realmGet$transferTypeId(), false);
                    String realmGet$assetTransferNo = objProxy.realmGet$assetTransferNo();
                    if (realmGet$assetTransferNo != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.assetTransferNoIndex, rowIndex, realmGet$assetTransferNo, false);
                    }
                    Table.nativeSetLong(tableNativePtr, columnInfo.statusIdIndex, rowIndex, objProxy.realmGet$statusId(), false);
                    String realmGet$transferDateTime = objProxy.realmGet$transferDateTime();
                    if (realmGet$transferDateTime != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.transferDateTimeIndex, rowIndex, realmGet$transferDateTime, false);
                    }
                }
            }
        }
    }

    /**
     * Like insert, but every nullable column is written explicitly, as null when the value is
     * null. No row is matched or looked up by key, so apart from the same-realm early return, each
     * call still creates a new row.
     */
    public static long insertOrUpdate(Realm realm, AssetTransferDetails object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(AssetTransferDetails.class);
        long tableNativePtr = table.getNativePtr();
        AssetTransferDetailsColumnInfo columnInfo = (AssetTransferDetailsColumnInfo) realm.getSchema().getColumnInfo(AssetTransferDetails.class);
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        sge_aladdin_cmms_database_entity_realm_AssetTransferDetailsRealmProxyInterface objProxy = (sge_aladdin_cmms_database_entity_realm_AssetTransferDetailsRealmProxyInterface) object;
        Number realmGet$assetTransferId = objProxy.realmGet$assetTransferId();
        if (realmGet$assetTransferId != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.assetTransferIdIndex, rowIndex, realmGet$assetTransferId.longValue(), false);
        } else {
            // An explicit null, so the column state never depends on what a new row starts with.
            Table.nativeSetNull(tableNativePtr, columnInfo.assetTransferIdIndex, rowIndex, false);
        }
        Number realmGet$createdBy = objProxy.realmGet$createdBy();
        if (realmGet$createdBy != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.createdByIndex, rowIndex, realmGet$createdBy.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.createdByIndex, rowIndex, false);
        }
        String realmGet$assetIdString = objProxy.realmGet$assetIdString();
        if (realmGet$assetIdString != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.assetIdStringIndex, rowIndex, realmGet$assetIdString, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.assetIdStringIndex, rowIndex, false);
        }
        String realmGet$AssetsString = objProxy.realmGet$AssetsString();
        if (realmGet$AssetsString != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.AssetsStringIndex, rowIndex, realmGet$AssetsString, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.AssetsStringIndex, rowIndex, false);
        }
        String realmGet$transferReason = objProxy.realmGet$transferReason();
        if (realmGet$transferReason != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.transferReasonIndex, rowIndex, realmGet$transferReason, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.transferReasonIndex, rowIndex, false);
        }
        Number realmGet$transferredLocation1Id = objProxy.realmGet$transferredLocation1Id();
        if (realmGet$transferredLocation1Id != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.transferredLocation1IdIndex, rowIndex, realmGet$transferredLocation1Id.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.transferredLocation1IdIndex, rowIndex, false);
        }
        Number realmGet$transferredLocation2Id = objProxy.realmGet$transferredLocation2Id();
        if (realmGet$transferredLocation2Id != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.transferredLocation2IdIndex, rowIndex, realmGet$transferredLocation2Id.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.transferredLocation2IdIndex, rowIndex, false);
        }
        Number realmGet$transferredLocation3Id = objProxy.realmGet$transferredLocation3Id();
        if (realmGet$transferredLocation3Id != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.transferredLocation3IdIndex, rowIndex, realmGet$transferredLocation3Id.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.transferredLocation3IdIndex, rowIndex, false);
        }
        Number realmGet$transferredLocation4Id = objProxy.realmGet$transferredLocation4Id();
        if (realmGet$transferredLocation4Id != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.transferredLocation4IdIndex, rowIndex, realmGet$transferredLocation4Id.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.transferredLocation4IdIndex, rowIndex, false);
        }
        Number realmGet$custodianId = objProxy.realmGet$custodianId();
        if (realmGet$custodianId != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.custodianIdIndex, rowIndex, realmGet$custodianId.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.custodianIdIndex, rowIndex, false);
        }
        // Required column, written from the primitive getter. There is no null branch.
        Table.nativeSetLong(tableNativePtr, columnInfo.transferTypeIdIndex, rowIndex, objProxy.realmGet$transferTypeId(), false);
        String realmGet$assetTransferNo = objProxy.realmGet$assetTransferNo();
        if (realmGet$assetTransferNo != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.assetTransferNoIndex, rowIndex, realmGet$assetTransferNo, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.assetTransferNoIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.statusIdIndex, rowIndex, objProxy.realmGet$statusId(), false);
        String realmGet$transferDateTime = objProxy.realmGet$transferDateTime();
        if (realmGet$transferDateTime != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.transferDateTimeIndex, rowIndex, realmGet$transferDateTime, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.transferDateTimeIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Batch version of insertOrUpdate. It uses the same cache skipping and same-realm shortcut as
     * the batch insert, but writes nulls explicitly for nullable columns.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(AssetTransferDetails.class);
        long tableNativePtr = table.getNativePtr();
        AssetTransferDetailsColumnInfo columnInfo = (AssetTransferDetailsColumnInfo) realm.getSchema().getColumnInfo(AssetTransferDetails.class);
        AssetTransferDetails object = null;
        while (objects.hasNext()) {
            object = (AssetTransferDetails) objects.next();
            // Duplicates in the iterator are written once, because the first visit puts the object
            // in the cache.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy
                        && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                        && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                } else {
                    // Each object not yet seen gets a new row, and all 14 columns are set
                    // explicitly.
                    long rowIndex = OsObject.createRow(table);
                    cache.put(object, rowIndex);
                    sge_aladdin_cmms_database_entity_realm_AssetTransferDetailsRealmProxyInterface objProxy = (sge_aladdin_cmms_database_entity_realm_AssetTransferDetailsRealmProxyInterface) object;
                    Number realmGet$assetTransferId = objProxy.realmGet$assetTransferId();
                    if (realmGet$assetTransferId != null) {
                        Table.nativeSetLong(tableNativePtr, columnInfo.assetTransferIdIndex, rowIndex, realmGet$assetTransferId.longValue(), false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.assetTransferIdIndex, rowIndex, false);
                    }
                    Number realmGet$createdBy = objProxy.realmGet$createdBy();
                    if (realmGet$createdBy != null) {
                        Table.nativeSetLong(tableNativePtr, columnInfo.createdByIndex, rowIndex, realmGet$createdBy.longValue(), false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.createdByIndex, rowIndex, false);
                    }
                    String realmGet$assetIdString = objProxy.realmGet$assetIdString();
                    if (realmGet$assetIdString != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.assetIdStringIndex, rowIndex, realmGet$assetIdString, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.assetIdStringIndex, rowIndex, false);
                    }
                    String realmGet$AssetsString = objProxy.realmGet$AssetsString();
                    if (realmGet$AssetsString != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.AssetsStringIndex, rowIndex, realmGet$AssetsString, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.AssetsStringIndex, rowIndex, false);
                    }
                    String realmGet$transferReason = objProxy.realmGet$transferReason();
                    if (realmGet$transferReason != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.transferReasonIndex, rowIndex, realmGet$transferReason, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.transferReasonIndex, rowIndex, false);
                    }
                    Number realmGet$transferredLocation1Id = objProxy.realmGet$transferredLocation1Id();
                    if (realmGet$transferredLocation1Id != null) {
                        Table.nativeSetLong(tableNativePtr, columnInfo.transferredLocation1IdIndex, rowIndex, realmGet$transferredLocation1Id.longValue(), false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.transferredLocation1IdIndex, rowIndex, false);
                    }
                    Number realmGet$transferredLocation2Id = objProxy.realmGet$transferredLocation2Id();
                    if (realmGet$transferredLocation2Id != null) {
                        Table.nativeSetLong(tableNativePtr, columnInfo.transferredLocation2IdIndex, rowIndex, realmGet$transferredLocation2Id.longValue(), false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.transferredLocation2IdIndex, rowIndex, false);
                    }
                    Number realmGet$transferredLocation3Id = objProxy.realmGet$transferredLocation3Id();
                    if (realmGet$transferredLocation3Id != null) {
                        Table.nativeSetLong(tableNativePtr, columnInfo.transferredLocation3IdIndex, rowIndex, realmGet$transferredLocation3Id.longValue(), false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.transferredLocation3IdIndex, rowIndex, false);
                    }
                    Number realmGet$transferredLocation4Id = objProxy.realmGet$transferredLocation4Id();
                    if (realmGet$transferredLocation4Id != null) {
                        Table.nativeSetLong(tableNativePtr, columnInfo.transferredLocation4IdIndex, rowIndex, realmGet$transferredLocation4Id.longValue(), false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.transferredLocation4IdIndex, rowIndex, false);
                    }
                    Number realmGet$custodianId = objProxy.realmGet$custodianId();
                    if (realmGet$custodianId != null) {
                        Table.nativeSetLong(tableNativePtr, columnInfo.custodianIdIndex, rowIndex, realmGet$custodianId.longValue(), false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.custodianIdIndex, rowIndex, false);
                    }
                    Table.nativeSetLong(tableNativePtr, columnInfo.transferTypeIdIndex, rowIndex, objProxy.realmGet$transferTypeId(), false);
                    String realmGet$assetTransferNo = objProxy.realmGet$assetTransferNo();
                    if (realmGet$assetTransferNo != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.assetTransferNoIndex, rowIndex, realmGet$assetTransferNo, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.assetTransferNoIndex, rowIndex, false);
                    }
                    Table.nativeSetLong(tableNativePtr, columnInfo.statusIdIndex, rowIndex, objProxy.realmGet$statusId(), false);
                    String realmGet$transferDateTime = objProxy.realmGet$transferDateTime();
                    if (realmGet$transferDateTime != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.transferDateTimeIndex, rowIndex, realmGet$transferDateTime, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.transferDateTimeIndex, rowIndex, false);
                    }
                }
            }
        }
    }

    /**
     * Copies a managed object into a plain entity that no longer reads from the database. The
     * depth limit and cache are shared with any enclosing copy. With maxDepth 0, a top-level call
     * at depth 0 copies the object, and a call at depth 1 returns null.
     */
    public static AssetTransferDetails createDetachedCopy(AssetTransferDetails realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // A null input also yields null, so callers can pass an optional reference straight
        // through.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache keys on the managed source, so the same source always maps to one plain copy.
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        AssetTransferDetails unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new AssetTransferDetails();
            // The copy is registered before its fields are filled. A source met again during this
            // pass then resolves to this same instance.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (AssetTransferDetails)cachedObject.object;
            }
            // Only reached when the object is now found at a smaller depth than before. For
            // example, if it was cached at minDepth 2 and is now at depth 1, the same instance is
            // refilled and minDepth becomes 1. At depth 2 or more it would have been returned
            // unchanged above.
            unmanagedObject = (AssetTransferDetails)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        // Reads go through realmSource, which pulls each value from the database row, and writes
        // go to the plain copy. All 14 fields are copied in schema order.
        sge_aladdin_cmms_database_entity_realm_AssetTransferDetailsRealmProxyInterface unmanagedCopy = (sge_aladdin_cmms_database_entity_realm_AssetTransferDetailsRealmProxyInterface) unmanagedObject;
        sge_aladdin_cmms_database_entity_realm_AssetTransferDetailsRealmProxyInterface realmSource = (sge_aladdin_cmms_database_entity_realm_AssetTransferDetailsRealmProxyInterface) realmObject;
        unmanagedCopy.realmSet$assetTransferId(realmSource.realmGet$assetTransferId());
        unmanagedCopy.realmSet$createdBy(realmSource.realmGet$createdBy());
        unmanagedCopy.realmSet$assetIdString(realmSource.realmGet$assetIdString());
        unmanagedCopy.realmSet$AssetsString(realmSource.realmGet$AssetsString());
        unmanagedCopy.realmSet$transferReason(realmSource.realmGet$transferReason());
        unmanagedCopy.realmSet$transferredLocation1Id(realmSource.realmGet$transferredLocation1Id());
        unmanagedCopy.realmSet$transferredLocation2Id(realmSource.realmGet$transferredLocation2Id());
        unmanagedCopy.realmSet$transferredLocation3Id(realmSource.realmGet$transferredLocation3Id());
        unmanagedCopy.realmSet$transferredLocation4Id(realmSource.realmGet$transferredLocation4Id());
        unmanagedCopy.realmSet$custodianId(realmSource.realmGet$custodianId());
        unmanagedCopy.realmSet$transferTypeId(realmSource.realmGet$transferTypeId());
        unmanagedCopy.realmSet$assetTransferNo(realmSource.realmGet$assetTransferNo());
        unmanagedCopy.realmSet$statusId(realmSource.realmGet$statusId());
        unmanagedCopy.realmSet$transferDateTime(realmSource.realmGet$transferDateTime());
        return unmanagedObject;
    }

    /**
     * Builds text such as AssetTransferDetails = proxy[{assetTransferId:5},{createdBy:null},...],
     * with one brace group per field in schema order.
     */
    @Override
    public String toString() {
        // Checked first, because reading fields of a row that is no longer valid would fail.
        // "Invalid object" is returned instead.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("AssetTransferDetails = proxy[");
        stringBuilder.append("{assetTransferId:");
        // Each nullable getter is called twice, once for the test and once for the value, so two
        // row reads happen per field.
        stringBuilder.append(realmGet$assetTransferId() != null ? realmGet$assetTransferId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{createdBy:");
        stringBuilder.append(realmGet$createdBy() != null ? realmGet$createdBy() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{assetIdString:");
        stringBuilder.append(realmGet$assetIdString() != null ? realmGet$assetIdString() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{AssetsString:");
        stringBuilder.append(realmGet$AssetsString() != null ? realmGet$AssetsString() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{transferReason:");
        stringBuilder.append(realmGet$transferReason() != null ? realmGet$transferReason() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{transferredLocation1Id:");
        stringBuilder.append(realmGet$transferredLocation1Id() != null ? realmGet$transferredLocation1Id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{transferredLocation2Id:");
        stringBuilder.append(realmGet$transferredLocation2Id() != null ? realmGet$transferredLocation2Id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{transferredLocation3Id:");
        stringBuilder.append(realmGet$transferredLocation3Id() != null ? realmGet$transferredLocation3Id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{transferredLocation4Id:");
        stringBuilder.append(realmGet$transferredLocation4Id() != null ? realmGet$transferredLocation4Id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{custodianId:");
        stringBuilder.append(realmGet$custodianId() != null ? realmGet$custodianId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{transferTypeId:");
        // Required primitive, appended directly with no null handling.
        stringBuilder.append(realmGet$transferTypeId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{assetTransferNo:");
        stringBuilder.append(realmGet$assetTransferNo() != null ? realmGet$assetTransferNo() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{statusId:");
        stringBuilder.append(realmGet$statusId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{transferDateTime:");
        stringBuilder.append(realmGet$transferDateTime() != null ? realmGet$transferDateTime() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Returns null until realm$injectObjectContext has run.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the identity of the row, not its contents: realm path, table name and row index. Two
     * proxies on the same row hash alike even when their field values were read at different
     * times.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // 17 and 31 fold the three parts in order. A null path or table name adds 0.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into an int by XORing its high and low halves. rowIndex 5
        // contributes 5, and rowIndex 4294967296 contributes 1.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Equal only when both objects are this exact proxy class and point to the same realm path,
     * table name and row index. A proxy is never equal to a plain unmanaged entity, even one with
     * identical field values.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass rather than instanceof, so subclasses and the plain entity type never compare
        // equal to a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        sge_aladdin_cmms_database_entity_realm_AssetTransferDetailsRealmProxy aAssetTransferDetails = (sge_aladdin_cmms_database_entity_realm_AssetTransferDetailsRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aAssetTransferDetails.proxyState.getRealm$realm().getPath();
        // A null-safe comparison: two null paths count as equal, and null against non-null does
        // not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aAssetTransferDetails.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Compared last, once path and table already match, because a row index alone is only
        // meaningful within one table.
        if (proxyState.getRow$realm().getIndex() != aAssetTransferDetails.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
