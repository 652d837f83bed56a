/*
 * Binds SparePartListItem objects to rows of a Realm table, so that each managed instance reads
 * and writes its 18 columns through proxyState instead of plain Java fields. The static methods
 * build the expected schema, create or update records from JSON, copy or insert unmanaged objects,
 * and make detached copies. Column positions are resolved once per schema into
 * SparePartListItemColumnInfo, and every accessor and static writer shares them. sparePartId is
 * the primary key: lookups on it decide whether a row is reused or created, and it cannot change
 * once an object is live.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import io.realm.exceptions.RealmException;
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

import sge.aladdin.cmms.database.entity.realm.SparePartListItem;

@SuppressWarnings("all")
public class sge_aladdin_cmms_database_entity_realm_SparePartListItemRealmProxy extends SparePartListItem
    implements RealmObjectProxy, sge_aladdin_cmms_database_entity_realm_SparePartListItemRealmProxyInterface {

    /**
     * Holds the table column index of each persisted property, resolved by name from the open
     * schema. Each accessor and static writer looks columns up here rather than assuming a fixed
     * order, so the indexes stay correct whatever order the stored table uses.
     */
    static final class SparePartListItemColumnInfo extends ColumnInfo {
        /**
         * Each ...Index field below holds the column position of the property with the same name.
         * Nothing writes these fields except the two constructors and copy, so an instance keeps
         * the layout it was built with.
         */
        long sparePartIdIndex;
        long assetIdIndex;
        long consumptionIndex;
        long qOHActualIndex;
        long orderQtyIndex;
        long minQtyIndex;
        long inventorySourceIdIndex;
        long stockValueIndex;
        long sparePartNameIndex;
        long sparePartNumberIndex;
        long rowNoIndex;
        long assetsIndex;
        long inventoryNameIndex;
        long qtyInStoreIndex;
        long actualQOHandIndex;
        long estimatedRateIndex;
        long qOHandIndex;
        long qOReserveIndex;
        /**
         * Highest column index reported by the object schema. copy and update pass it to
         * OsObjectBuilder, so a stale value here would misdescribe the table to the builder.
         */
        long maxColumnIndexValue;

        /**
         * Resolves all columns of the "SparePartListItem" class from the given schema.
         * createColumnInfo calls it once per schema, and its result is later fetched through
         * realm.getSchema().getColumnInfo.
         */
        SparePartListItemColumnInfo(OsSchemaInfo schemaInfo) {
            // The 18 passed to the base class matches the 18 addColumnDetails calls below and the
            // property count in createExpectedObjectSchemaInfo. A property added to one of these
            // places must be added to all of them.
            super(18);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("SparePartListItem");
            // The Java field name and the internal column name are the same for every property
            // here, so each call passes the name twice and keeps the returned column index.
            this.sparePartIdIndex = addColumnDetails("sparePartId", "sparePartId", objectSchemaInfo);
            this.assetIdIndex = addColumnDetails("assetId", "assetId", objectSchemaInfo);
            this.consumptionIndex = addColumnDetails("consumption", "consumption", objectSchemaInfo);
            this.qOHActualIndex = addColumnDetails("qOHActual", "qOHActual", objectSchemaInfo);
            this.orderQtyIndex = addColumnDetails("orderQty", "orderQty", objectSchemaInfo);
            this.minQtyIndex = addColumnDetails("minQty", "minQty", objectSchemaInfo);
            this.inventorySourceIdIndex = addColumnDetails("inventorySourceId", "inventorySourceId", objectSchemaInfo);
            this.stockValueIndex = addColumnDetails("stockValue", "stockValue", objectSchemaInfo);
            this.sparePartNameIndex = addColumnDetails("sparePartName", "sparePartName", objectSchemaInfo);
            this.sparePartNumberIndex = addColumnDetails("sparePartNumber", "sparePartNumber", objectSchemaInfo);
            this.rowNoIndex = addColumnDetails("rowNo", "rowNo", objectSchemaInfo);
            this.assetsIndex = addColumnDetails("assets", "assets", objectSchemaInfo);
            this.inventoryNameIndex = addColumnDetails("inventoryName", "inventoryName", objectSchemaInfo);
            this.qtyInStoreIndex = addColumnDetails("qtyInStore", "qtyInStore", objectSchemaInfo);
            this.actualQOHandIndex = addColumnDetails("actualQOHand", "actualQOHand", objectSchemaInfo);
            this.estimatedRateIndex = addColumnDetails("estimatedRate", "estimatedRate", objectSchemaInfo);
            this.qOHandIndex = addColumnDetails("qOHand", "qOHand", objectSchemaInfo);
            this.qOReserveIndex = addColumnDetails("qOReserve", "qOReserve", objectSchemaInfo);
            // Read after the columns are registered so that it describes the same schema snapshot
            // as the indexes above.
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Copy constructor used by copy(boolean): the base class records mutability, then
         * copy(src, this) duplicates every index.
         */
        SparePartListItemColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            // Returns a new ColumnInfo with the same indexes, made either mutable or immutable as
            // asked.
            return new SparePartListItemColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Both casts assume the arguments are SparePartListItemColumnInfo instances; any other
            // ColumnInfo subclass makes them throw ClassCastException.
            final SparePartListItemColumnInfo src = (SparePartListItemColumnInfo) rawSrc;
            final SparePartListItemColumnInfo dst = (SparePartListItemColumnInfo) rawDst;
            dst.sparePartIdIndex = src.sparePartIdIndex;
            dst.assetIdIndex = src.assetIdIndex;
            dst.consumptionIndex = src.consumptionIndex;
            dst.qOHActualIndex = src.qOHActualIndex;
            dst.orderQtyIndex = src.orderQtyIndex;
            dst.minQtyIndex = src.minQtyIndex;
            dst.inventorySourceIdIndex = src.inventorySourceIdIndex;
            dst.stockValueIndex = src.stockValueIndex;
            dst.sparePartNameIndex = src.sparePartNameIndex;
            dst.sparePartNumberIndex = src.sparePartNumberIndex;
            dst.rowNoIndex = src.rowNoIndex;
            dst.assetsIndex = src.assetsIndex;
            dst.inventoryNameIndex = src.inventoryNameIndex;
            dst.qtyInStoreIndex = src.qtyInStoreIndex;
            dst.actualQOHandIndex = src.actualQOHandIndex;
            dst.estimatedRateIndex = src.estimatedRateIndex;
            dst.qOHandIndex = src.qOHandIndex;
            dst.qOReserveIndex = src.qOReserveIndex;
            // Copied along with the indexes so that builders made from the copy are sized the same
            // way as builders made from the source.
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Built once when the class loads and shared by every caller of getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Set only in realm$injectObjectContext. Every getter and setter dereferences it, so it must
     * be set before any access.
     */
    private SparePartListItemColumnInfo columnInfo;
    /**
     * Ties this proxy to its realm, its row and its construction flags. It stays null until
     * realm$injectObjectContext runs, and the constructor and all accessors expect it to be set.
     */
    private ProxyState<SparePartListItem> proxyState;

    /**
     * Expects proxyState to exist by the time this body runs. That is why each construction site
     * in this class first sets BaseRealm.objectContext for the current thread, then clears it once
     * the object exists. setConstructionFinished ends the window in which the setters treat writes
     * as default values.
     */
    sge_aladdin_cmms_database_entity_realm_SparePartListItemRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // A second call keeps the original binding and does not re-read the thread context.
        if (this.proxyState != null) {
            return;
        }
        // The context is thread-local state that the caller filled just before constructing the
        // proxy. It supplies the realm, the row, the column info and the construction flags read
        // below.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (SparePartListItemColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<SparePartListItem>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // Decides whether setters called during construction write their value. Every context set
        // in this class passes false, so values assigned while a proxy built here is being
        // constructed are dropped.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$sparePartId() {
        // Validity is checked before every read, so a closed realm or a deleted row fails here
        // rather than returning a stale value. The row stores integers as long, and the result is
        // narrowed to int.
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.sparePartIdIndex);
    }

    @Override
    public void realmSet$sparePartId(int value) {
        // The primary key is fixed when the row is created, so during construction the incoming
        // value is dropped without effect. Once construction is finished, every call throws, even
        // if the value equals the current key.
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            return;
        } else {
            // Runs before the exception so that an invalid realm is reported first, ahead of the
            // primary-key message.
            proxyState.getRealm$realm().checkIfValid();
            throw new RealmException("Primary key field 'sparePartId' cannot be changed after object was created.");
        }
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$assetId() {
        // Reads the assetId column of the bound row after the validity check and narrows the
        // stored long to int.
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.assetIdIndex);
    }

    @Override
    public void realmSet$assetId(int value) {
        // While under construction the value is written only if the context accepted default
        // values; since this class always sets false, the call returns here. After construction,
        // the realm is checked and the row is written directly.
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final io.realm.internal.Row row = proxyState.getRow$realm();
            // During construction the write goes through the Table with the row index and a true
            // final flag, instead of the plain row setter used after construction.
            row.getTable().setLong(columnInfo.assetIdIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        // Ordinary write path: it needs a valid realm and, as a managed write, an open write
        // transaction on that realm.
        proxyState.getRow$realm().setLong(columnInfo.assetIdIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$consumption() {
        proxyState.getRealm$realm().checkIfValid();
        // Returns the consumption column as an int, after the same validity check as the other
        // getters.
        return (int) proxyState.getRow$realm().getLong(columnInfo.consumptionIndex);
    }

    @Override
    public void realmSet$consumption(int value) {
        // Follows the same three-way split as realmSet$assetId: construction with defaults
        // refused, construction with defaults accepted, or a normal checked write.
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final io.realm.internal.Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.consumptionIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.consumptionIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$qOHActual() {
        proxyState.getRealm$realm().checkIfValid();
        // Reads qOHActual; the column is required in the schema, so there is no null case to
        // handle.
        return (int) proxyState.getRow$realm().getLong(columnInfo.qOHActualIndex);
    }

    @Override
    public void realmSet$qOHActual(int value) {
        // qOHActual follows the integer setter pattern. No range check is made here, since any int
        // fits the long column.
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final io.realm.internal.Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.qOHActualIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.qOHActualIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$orderQty() {
        proxyState.getRealm$realm().checkIfValid();
        // Returns orderQty from the bound row, narrowed from the stored long.
        return (int) proxyState.getRow$realm().getLong(columnInfo.orderQtyIndex);
    }

    @Override
    public void realmSet$orderQty(int value) {
        // Integer setter for orderQty. Outside construction, a write to a deleted row or a closed
        // realm fails at checkIfValid.
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final io.realm.internal.Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.orderQtyIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.orderQtyIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$minQty() {
        proxyState.getRealm$realm().checkIfValid();
        // Returns minQty after checking that the realm is still valid.
        return (int) proxyState.getRow$realm().getLong(columnInfo.minQtyIndex);
    }

    @Override
    public void realmSet$minQty(int value) {
        // Integer setter for minQty. The construction branch writes through the Table only when
        // default values are accepted.
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final io.realm.internal.Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.minQtyIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.minQtyIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$inventorySourceId() {
        proxyState.getRealm$realm().checkIfValid();
        // Returns inventorySourceId as an int from the bound row.
        return (int) proxyState.getRow$realm().getLong(columnInfo.inventorySourceIdIndex);
    }

    @Override
    public void realmSet$inventorySourceId(int value) {
        // Integer setter for inventorySourceId with the same construction and validity rules as
        // the other integer columns.
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final io.realm.internal.Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.inventorySourceIdIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.inventorySourceIdIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public double realmGet$stockValue() {
        proxyState.getRealm$realm().checkIfValid();
        // stockValue is stored as a DOUBLE column, and its value is returned as read from the row.
        return (double) proxyState.getRow$realm().getDouble(columnInfo.stockValueIndex);
    }

    @Override
    public void realmSet$stockValue(double value) {
        // Same flow as the integer setters, but it uses setDouble both on the Table during
        // construction and on the row afterwards.
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final io.realm.internal.Row row = proxyState.getRow$realm();
            row.getTable().setDouble(columnInfo.stockValueIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.stockValueIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$sparePartName() {
        proxyState.getRealm$realm().checkIfValid();
        // String columns are nullable in the schema, so this can return null when the row holds no
        // name.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.sparePartNameIndex);
    }

    @Override
    public void realmSet$sparePartName(String value) {
        // Unlike the numeric setters, null is a legal value here. It is stored with setNull in
        // both the construction branch and the normal branch, because a null cannot go through
        // setString.
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final io.realm.internal.Row row = proxyState.getRow$realm();
            // Null check during construction: the Table-level setNull carries the same true flag
            // as the setString call below it.
            if (value == null) {
                row.getTable().setNull(columnInfo.sparePartNameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.sparePartNameIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        // Null check after construction: a null value clears the column instead of being passed to
        // setString.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.sparePartNameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.sparePartNameIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$sparePartNumber() {
        proxyState.getRealm$realm().checkIfValid();
        // Returns sparePartNumber, which may be null because the column is not required.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.sparePartNumberIndex);
    }

    @Override
    public void realmSet$sparePartNumber(String value) {
        // Nullable string setter for sparePartNumber, built the same way as
        // realmSet$sparePartName.
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final io.realm.internal.Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.sparePartNumberIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.sparePartNumberIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.sparePartNumberIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.sparePartNumberIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$rowNo() {
        proxyState.getRealm$realm().checkIfValid();
        // Returns rowNo narrowed to int.
        return (int) proxyState.getRow$realm().getLong(columnInfo.rowNoIndex);
    }

    @Override
    public void realmSet$rowNo(int value) {
        // Integer setter for rowNo. Outside construction it needs a valid realm before it writes
        // to the row.
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final io.realm.internal.Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.rowNoIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.rowNoIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$assets() {
        proxyState.getRealm$realm().checkIfValid();
        // Returns the assets string column, or null if the row stores no value.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.assetsIndex);
    }

    @Override
    public void realmSet$assets(String value) {
        // Nullable string setter for assets. null becomes setNull, and any other value becomes
        // setString.
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final io.realm.internal.Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.assetsIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.assetsIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.assetsIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.assetsIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$inventoryName() {
        proxyState.getRealm$realm().checkIfValid();
        // Returns inventoryName; null is possible because the schema marks the column as not
        // required.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.inventoryNameIndex);
    }

    @Override
    public void realmSet$inventoryName(String value) {
        // Nullable string setter for inventoryName with the same construction and null branches as
        // the other string columns.
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final io.realm.internal.Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.inventoryNameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.inventoryNameIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.inventoryNameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.inventoryNameIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$qtyInStore() {
        proxyState.getRealm$realm().checkIfValid();
        // Returns qtyInStore as an int.
        return (int) proxyState.getRow$realm().getLong(columnInfo.qtyInStoreIndex);
    }

    @Override
    public void realmSet$qtyInStore(int value) {
        // Integer setter for qtyInStore.
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final io.realm.internal.Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.qtyInStoreIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.qtyInStoreIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$actualQOHand() {
        proxyState.getRealm$realm().checkIfValid();
        // Returns actualQOHand as an int.
        return (int) proxyState.getRow$realm().getLong(columnInfo.actualQOHandIndex);
    }

    @Override
    public void realmSet$actualQOHand(int value) {
        // Integer setter for actualQOHand.
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final io.realm.internal.Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.actualQOHandIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.actualQOHandIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public double realmGet$estimatedRate() {
        proxyState.getRealm$realm().checkIfValid();
        // Returns estimatedRate from its DOUBLE column.
        return (double) proxyState.getRow$realm().getDouble(columnInfo.estimatedRateIndex);
    }

    @Override
    public void realmSet$estimatedRate(double value) {
        // Double setter for estimatedRate, with the same branches as realmSet$stockValue.
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final io.realm.internal.Row row = proxyState.getRow$realm();
            row.getTable().setDouble(columnInfo.estimatedRateIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.estimatedRateIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$qOHand() {
        proxyState.getRealm$realm().checkIfValid();
        // Returns qOHand as an int.
        return (int) proxyState.getRow$realm().getLong(columnInfo.qOHandIndex);
    }

    @Override
    public void realmSet$qOHand(int value) {
        // Integer setter for qOHand.
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final io.realm.internal.Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.qOHandIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.qOHandIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$qOReserve() {
        proxyState.getRealm$realm().checkIfValid();
        // Returns qOReserve as an int.
        return (int) proxyState.getRow$realm().getLong(columnInfo.qOReserveIndex);
    }

    @Override
    public void realmSet$qOReserve(int value) {
        // Integer setter for qOReserve.
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final io.realm.internal.Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.qOReserveIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.qOReserveIndex, value);
    }

    /**
     * Describes the table this proxy expects: class name "SparePartListItem" with 18 persisted and
     * 0 computed properties. Each addPersistedProperty call passes the name, the type, then the
     * primary-key, indexed and required flags.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("SparePartListItem", 18, 0);
        // sparePartId is the only property marked as primary key, indexed and required. The
        // lookups in copyOrUpdate, insert and JSON import depend on it.
        builder.addPersistedProperty("sparePartId", RealmFieldType.INTEGER, true, true, true);
        // Integer and double properties are required, which is why the JSON import methods throw
        // on a JSON null for them instead of storing it.
        builder.addPersistedProperty("assetId", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("consumption", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("qOHActual", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("orderQty", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("minQty", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("inventorySourceId", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("stockValue", RealmFieldType.DOUBLE, false, false, true);
        // The four string properties are not required, so null is a valid stored value. This
        // matches the null branches in their setters and in the JSON import.
        builder.addPersistedProperty("sparePartName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("sparePartNumber", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("rowNo", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("assets", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("inventoryName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("qtyInStore", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("actualQOHand", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("estimatedRate", RealmFieldType.DOUBLE, false, false, true);
        builder.addPersistedProperty("qOHand", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("qOReserve", RealmFieldType.INTEGER, false, false, true);
        return builder.build();
    }

    /**
     * Returns the descriptor built once in createExpectedObjectSchemaInfo rather than rebuilding
     * it on each call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Creates a fresh column-index map for the given schema; each call resolves every column
     * again.
     */
    public static SparePartListItemColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new SparePartListItemColumnInfo(schemaInfo);
    }

    /**
     * The name returned here is the same as the class name given to the schema builder and to
     * SparePartListItemColumnInfo.
     */
    public static String getSimpleClassName() {
        return "SparePartListItem";
    }

    public static final class ClassNameHelper {
        /**
         * Internal table class name, spelled the same as in getSimpleClassName and the schema
         * builder.
         */
        public static final String INTERNAL_CLASS_NAME = "SparePartListItem";
    }

    /**
     * Creates or updates a managed SparePartListItem from a JSONObject in three stages. With
     * update true, it first looks for an existing row by sparePartId. If none is used, it creates
     * a row with the key from the JSON. It then copies each other key that is present. For
     * example, {"sparePartId":7,"minQty":3} with update true and an existing row 7 changes only
     * minQty and leaves the other columns as they were.
     */
    @SuppressWarnings("cast")
    public static SparePartListItem createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Nothing is excluded when a new object is created from JSON.
        final List<String> excludeFields = Collections.<String> emptyList();
        SparePartListItem obj = null;
        // Without update, no lookup is done and a new object is always requested below.
        if (update) {
            Table table = realm.getTable(SparePartListItem.class);
            SparePartListItemColumnInfo columnInfo = (SparePartListItemColumnInfo) realm.getSchema().getColumnInfo(SparePartListItem.class);
            long pkColumnIndex = columnInfo.sparePartIdIndex;
            long rowIndex = Table.NO_MATCH;
            // JSONObject.isNull is true both for a JSON null and for a missing key, so in either
            // case the lookup is skipped and rowIndex stays NO_MATCH.
            if (!json.isNull("sparePartId")) {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("sparePartId"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // Binds the found row through the thread context with default values refused,
                    // so the proxy constructed next wraps the existing row without rewriting it.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(SparePartListItem.class), false, Collections.<String> emptyList());
                    obj = new io.realm.sge_aladdin_cmms_database_entity_realm_SparePartListItemRealmProxy();
                } finally {
                    // The context is cleared in finally, so a failure during construction does not
                    // leave this thread's object context filled.
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or no existing row matched. A missing key throws below, and
        // an explicit JSON null is passed to createObjectInternal as a null primary key.
        if (obj == null) {
            if (json.has("sparePartId")) {
                if (json.isNull("sparePartId")) {
                    obj = (io.realm.sge_aladdin_cmms_database_entity_realm_SparePartListItemRealmProxy) realm.createObjectInternal(SparePartListItem.class, null, true, excludeFields);
                } else {
                    // getInt reads the key as an int, matching the int primary-key column.
                    obj = (io.realm.sge_aladdin_cmms_database_entity_realm_SparePartListItemRealmProxy) realm.createObjectInternal(SparePartListItem.class, json.getInt("sparePartId"), true, excludeFields);
                }
            } else {
                // Example: {"assetId":5} without sparePartId ends here whether or not update is
                // true, because the update lookup found nothing.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'sparePartId'.");
            }
        }
        // The cast works for both sources of obj: the proxy built from an existing row and the
        // object returned by createObjectInternal.
        final sge_aladdin_cmms_database_entity_realm_SparePartListItemRealmProxyInterface objProxy = (sge_aladdin_cmms_database_entity_realm_SparePartListItemRealmProxyInterface) obj;
        // Each property is set only if its key is present. Absent keys leave the column unchanged
        // on an updated row and at whatever value the new row started with on a created one.
        if (json.has("assetId")) {
            if (json.isNull("assetId")) {
                // A null for a required column throws at once. Columns set earlier in this method
                // stay set, because nothing here undoes them.
                throw new IllegalArgumentException("Trying to set non-nullable field 'assetId' to null.");
            } else {
                objProxy.realmSet$assetId((int) json.getInt("assetId"));
            }
        }
        if (json.has("consumption")) {
            if (json.isNull("consumption")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'consumption' to null.");
            } else {
                objProxy.realmSet$consumption((int) json.getInt("consumption"));
            }
        }
        if (json.has("qOHActual")) {
            if (json.isNull("qOHActual")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'qOHActual' to null.");
            } else {
                objProxy.realmSet$qOHActual((int) json.getInt("qOHActual"));
            }
        }
        if (json.has("orderQty")) {
            if (json.isNull("orderQty")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'orderQty' to null.");
            } else {
                objProxy.realmSet$orderQty((int) json.getInt("orderQty"));
            }
        }
        if (json.has("minQty")) {
            if (json.isNull("minQty")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'minQty' to null.");
            } else {
                objProxy.realmSet$minQty((int) json.getInt("minQty"));
            }
        }
        if (json.has("inventorySourceId")) {
            if (json.isNull("inventorySourceId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'inventorySourceId' to null.");
            } else {
                objProxy.realmSet$inventorySourceId((int) json.getInt("inventorySourceId"));
            }
        }
        if (json.has("stockValue")) {
            if (json.isNull("stockValue")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'stockValue' to null.");
            } else {
                // stockValue is read with getDouble; an integer JSON value such as 12 is accepted
                // and stored as 12.0.
                objProxy.realmSet$stockValue((double) json.getDouble("stockValue"));
            }
        }
        if (json.has("sparePartName")) {
            if (json.isNull("sparePartName")) {
                // Nullable string columns accept a JSON null and store it by calling the setter
                // with null.
                objProxy.realmSet$sparePartName(null);
            } else {
                objProxy.realmSet$sparePartName((String) json.getString("sparePartName"));
            }
        }
        if (json.has("sparePartNumber")) {
            if (json.isNull("sparePartNumber")) {
                objProxy.realmSet$sparePartNumber(null);
            } else {
                objProxy.realmSet$sparePartNumber((String) json.getString("sparePartNumber"));
            }
        }
        if (json.has("rowNo")) {
            if (json.isNull("rowNo")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'rowNo' to null.");
            } else {
                objProxy.realmSet$rowNo((int) json.getInt("rowNo"));
            }
        }
        if (json.has("assets")) {
            if (json.isNull("assets")) {
                objProxy.realmSet$assets(null);
            } else {
                objProxy.realmSet$assets((String) json.getString("assets"));
            }
        }
        if (json.has("inventoryName")) {
            if (json.isNull("inventoryName")) {
                objProxy.realmSet$inventoryName(null);
            } else {
                objProxy.realmSet$inventoryName((String) json.getString("inventoryName"));
            }
        }
        if (json.has("qtyInStore")) {
            if (json.isNull("qtyInStore")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'qtyInStore' to null.");
            } else {
                objProxy.realmSet$qtyInStore((int) json.getInt("qtyInStore"));
            }
        }
        if (json.has("actualQOHand")) {
            if (json.isNull("actualQOHand")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'actualQOHand' to null.");
            } else {
                objProxy.realmSet$actualQOHand((int) json.getInt("actualQOHand"));
            }
        }
        if (json.has("estimatedRate")) {
            if (json.isNull("estimatedRate")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'estimatedRate' to null.");
            } else {
                objProxy.realmSet$estimatedRate((double) json.getDouble("estimatedRate"));
            }
        }
        if (json.has("qOHand")) {
            if (json.isNull("qOHand")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'qOHand' to null.");
            } else {
                objProxy.realmSet$qOHand((int) json.getInt("qOHand"));
            }
        }
        if (json.has("qOReserve")) {
            if (json.isNull("qOReserve")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'qOReserve' to null.");
            } else {
                objProxy.realmSet$qOReserve((int) json.getInt("qOReserve"));
            }
        }
        // Returns the updated or newly created managed object, after the property loop has run in
        // full.
        return obj;
    }

    /**
     * Streams one JSON object into a new unmanaged SparePartListItem, then copies it into the
     * realm with copyToRealm. Keys it does not recognise are skipped. A null for any required
     * column throws, including a null primary key. Unlike createOrUpdateUsingJsonObject, there is
     * no update mode here.
     */
    @SuppressWarnings("cast")
    public static SparePartListItem createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        SparePartListItem obj = new SparePartListItem();
        final sge_aladdin_cmms_database_entity_realm_SparePartListItemRealmProxyInterface objProxy = (sge_aladdin_cmms_database_entity_realm_SparePartListItemRealmProxyInterface) obj;
        // Consumes the opening brace; the reader must be positioned at the start of a JSON object.
        reader.beginObject();
        // Set only when a non-null sparePartId has been read, and checked after the whole object
        // has been consumed.
        boolean jsonHasPrimaryKey = false;
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("sparePartId")) {
                // skipValue moves past the null token before the exception is thrown, so the
                // reader is not left on the offending value.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'sparePartId' to null.");
                } else {
                    objProxy.realmSet$sparePartId((int) reader.nextInt());
                }
                // Reached only on the non-null branch, since a null key throws above.
                jsonHasPrimaryKey = true;
            } else if (name.equals("assetId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'assetId' to null.");
                } else {
                    objProxy.realmSet$assetId((int) reader.nextInt());
                }
            } else if (name.equals("consumption")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'consumption' to null.");
                } else {
                    objProxy.realmSet$consumption((int) reader.nextInt());
                }
            } else if (name.equals("qOHActual")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'qOHActual' to null.");
                } else {
                    objProxy.realmSet$qOHActual((int) reader.nextInt());
                }
            } else if (name.equals("orderQty")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'orderQty' to null.");
                } else {
                    objProxy.realmSet$orderQty((int) reader.nextInt());
                }
            } else if (name.equals("minQty")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'minQty' to null.");
                } else {
                    objProxy.realmSet$minQty((int) reader.nextInt());
                }
            } else if (name.equals("inventorySourceId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'inventorySourceId' to null.");
                } else {
                    objProxy.realmSet$inventorySourceId((int) reader.nextInt());
                }
            } else if (name.equals("stockValue")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'stockValue' to null.");
                } else {
                    // nextDouble reads numeric tokens for stockValue; a null token takes the
                    // branch above instead.
                    objProxy.realmSet$stockValue((double) reader.nextDouble());
                }
            } else if (name.equals("sparePartName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    // The null token is consumed first, then the string column is set to null.
                    objProxy.realmSet$sparePartName(null);
                } else {
                    objProxy.realmSet$sparePartName((String) reader.nextString());
                }
            } else if (name.equals("sparePartNumber")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$sparePartNumber(null);
                } else {
                    objProxy.realmSet$sparePartNumber((String) reader.nextString());
                }
            } else if (name.equals("rowNo")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'rowNo' to null.");
                } else {
                    objProxy.realmSet$rowNo((int) reader.nextInt());
                }
            } else if (name.equals("assets")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$assets(null);
                } else {
                    objProxy.realmSet$assets((String) reader.nextString());
                }
            } else if (name.equals("inventoryName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$inventoryName(null);
                } else {
                    objProxy.realmSet$inventoryName((String) reader.nextString());
                }
            } else if (name.equals("qtyInStore")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'qtyInStore' to null.");
                } else {
                    objProxy.realmSet$qtyInStore((int) reader.nextInt());
                }
            } else if (name.equals("actualQOHand")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'actualQOHand' to null.");
                } else {
                    objProxy.realmSet$actualQOHand((int) reader.nextInt());
                }
            } else if (name.equals("estimatedRate")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'estimatedRate' to null.");
                } else {
                    objProxy.realmSet$estimatedRate((double) reader.nextDouble());
                }
            } else if (name.equals("qOHand")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'qOHand' to null.");
                } else {
                    objProxy.realmSet$qOHand((int) reader.nextInt());
                }
            } else if (name.equals("qOReserve")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'qOReserve' to null.");
                } else {
                    objProxy.realmSet$qOReserve((int) reader.nextInt());
                }
            } else {
                // Values of unknown names are skipped entirely, including nested objects or
                // arrays, so extra JSON fields do not break the import.
                reader.skipValue();
            }
        }
        // Consumes the closing brace before the primary-key check, so the check runs only after
        // the whole object has been read.
        reader.endObject();
        if (!jsonHasPrimaryKey) {
            // Example: {"assetId":1,"rowNo":2} is read in full and then rejected here, because
            // sparePartId never appeared.
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'sparePartId'.");
        }
        // Only this final copy writes to the realm; until then obj is unmanaged.
        return realm.copyToRealm(obj);
    }

    /**
     * Wraps an existing row in a proxy. It fills the thread's object context, constructs the
     * proxy, which binds itself to that context, and then clears the context again.
     */
    private static sge_aladdin_cmms_database_entity_realm_SparePartListItemRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // Passes acceptDefaultValue false and no excluded fields, so constructing the proxy does
        // not write to the row.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(SparePartListItem.class), false, Collections.<String>emptyList());
        io.realm.sge_aladdin_cmms_database_entity_realm_SparePartListItemRealmProxy obj = new io.realm.sge_aladdin_cmms_database_entity_realm_SparePartListItemRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Returns a managed object for the given input. If the input is already managed by this realm
     * it is returned unchanged. If an earlier step of the same operation already handled it, the
     * cached result is returned. With update true and a matching sparePartId, the existing row is
     * overwritten through update; otherwise a new row is created through copy.
     */
    public static SparePartListItem copyOrUpdate(Realm realm, SparePartListItemColumnInfo columnInfo, SparePartListItem object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            // Unmanaged objects have no realm in their proxy state and fall through to the copy or
            // update logic.
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                // An object from a realm instance on another thread is rejected rather than read
                // across threads.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same thread and same realm file means the object is already managed here, so it
                // is returned without copying. A managed object from a different file on the same
                // thread is copied.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to the proxies made for them during this operation, so one
        // source object yields one managed object.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (SparePartListItem) cachedRealmObject;
        }

        sge_aladdin_cmms_database_entity_realm_SparePartListItemRealmProxy realmObject = null;
        // Becomes false when no row has the key, which sends control to copy instead of update.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(SparePartListItem.class);
            long pkColumnIndex = columnInfo.sparePartIdIndex;
            // Looks up the first row whose primary key equals the source object's sparePartId.
            long rowIndex = table.findFirstLong(pkColumnIndex, ((sge_aladdin_cmms_database_entity_realm_SparePartListItemRealmProxyInterface) object).realmGet$sparePartId());
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    // Binds the found row through the thread context, with defaults refused, so
                    // the new proxy wraps that row.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.sge_aladdin_cmms_database_entity_realm_SparePartListItemRealmProxy();
                    // Cached before update runs, so later references to the same source object in
                    // this operation reuse this proxy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    // Cleared in finally so the thread context does not keep the row if
                    // construction fails.
                    objectContext.clear();
                }
            }
        }

        // Example: update true with key 7 stored chooses update and overwrites row 7; update true
        // with key 9 not stored, or update false, chooses copy and creates a new row.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row holding every column of newObject and returns its proxy. The cache is
     * checked first, so a source object already copied in this operation is not copied twice.
     */
    public static SparePartListItem copy(Realm realm, SparePartListItemColumnInfo columnInfo, SparePartListItem newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (SparePartListItem) cachedRealmObject;
        }

        sge_aladdin_cmms_database_entity_realm_SparePartListItemRealmProxyInterface realmObjectSource = (sge_aladdin_cmms_database_entity_realm_SparePartListItemRealmProxyInterface) newObject;

        Table table = realm.getTable(SparePartListItem.class);
        // The builder collects column values in memory and writes them when createNewObject is
        // called. The flags are passed through to it unchanged.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.sparePartIdIndex, realmObjectSource.realmGet$sparePartId());
        // All 18 columns, the primary key included, are added before the row is created, so the
        // row never exists with only some of its values.
        builder.addInteger(columnInfo.assetIdIndex, realmObjectSource.realmGet$assetId());
        builder.addInteger(columnInfo.consumptionIndex, realmObjectSource.realmGet$consumption());
        builder.addInteger(columnInfo.qOHActualIndex, realmObjectSource.realmGet$qOHActual());
        builder.addInteger(columnInfo.orderQtyIndex, realmObjectSource.realmGet$orderQty());
        builder.addInteger(columnInfo.minQtyIndex, realmObjectSource.realmGet$minQty());
        builder.addInteger(columnInfo.inventorySourceIdIndex, realmObjectSource.realmGet$inventorySourceId());
        builder.addDouble(columnInfo.stockValueIndex, realmObjectSource.realmGet$stockValue());
        // A null string from the source is handed to the builder as is; the column is nullable.
        builder.addString(columnInfo.sparePartNameIndex, realmObjectSource.realmGet$sparePartName());
        builder.addString(columnInfo.sparePartNumberIndex, realmObjectSource.realmGet$sparePartNumber());
        builder.addInteger(columnInfo.rowNoIndex, realmObjectSource.realmGet$rowNo());
        builder.addString(columnInfo.assetsIndex, realmObjectSource.realmGet$assets());
        builder.addString(columnInfo.inventoryNameIndex, realmObjectSource.realmGet$inventoryName());
        builder.addInteger(columnInfo.qtyInStoreIndex, realmObjectSource.realmGet$qtyInStore());
        builder.addInteger(columnInfo.actualQOHandIndex, realmObjectSource.realmGet$actualQOHand());
        builder.addDouble(columnInfo.estimatedRateIndex, realmObjectSource.realmGet$estimatedRate());
        builder.addInteger(columnInfo.qOHandIndex, realmObjectSource.realmGet$qOHand());
        builder.addInteger(columnInfo.qOReserveIndex, realmObjectSource.realmGet$qOReserve());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        Row row = builder.createNewObject();
        // Wraps the new row in a proxy through the same thread-context binding used elsewhere in
        // this class.
        io.realm.sge_aladdin_cmms_database_entity_realm_SparePartListItemRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        // Keyed by the source object, so the check at the top of this method returns this proxy if
        // the same source object comes up again.
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    /**
     * Writes one object into a new row with native table calls and returns the row index; no proxy
     * is created. An object already managed by this realm is not written again, and its row index
     * is returned. A key that already exists throws a duplicate-primary-key exception instead of
     * overwriting.
     */
    public static long insert(Realm realm, SparePartListItem object, Map<RealmModel, Long> cache) {
        // Same realm file means the object already lives in this table, so its current row index
        // is returned and nothing is written.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(SparePartListItem.class);
        long tableNativePtr = table.getNativePtr();
        SparePartListItemColumnInfo columnInfo = (SparePartListItemColumnInfo) realm.getSchema().getColumnInfo(SparePartListItem.class);
        long pkColumnIndex = columnInfo.sparePartIdIndex;
        long rowIndex = Table.NO_MATCH;
        // The int key is boxed here so the row lookup and the duplicate report below can use it.
        Integer primaryKeyValue = ((sge_aladdin_cmms_database_entity_realm_SparePartListItemRealmProxyInterface) object).realmGet$sparePartId();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((sge_aladdin_cmms_database_entity_realm_SparePartListItemRealmProxyInterface) object).realmGet$sparePartId());
        }
        // No row has this key, so a row is created with the key set; otherwise the duplicate-key
        // exception is thrown with the key value.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((sge_aladdin_cmms_database_entity_realm_SparePartListItemRealmProxyInterface) object).realmGet$sparePartId());
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Cached right after the row exists, mapping the object to its row index for callers that
        // share this cache.
        cache.put(object, rowIndex);
        // The native setters take the table pointer, column, row and value, followed by a false
        // flag.
        Table.nativeSetLong(tableNativePtr, columnInfo.assetIdIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_SparePartListItemRealmProxyInterface) object).realmGet$assetId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.consumptionIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_SparePartListItemRealmProxyInterface) object).realmGet$consumption(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.qOHActualIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_SparePartListItemRealmProxyInterface) object).realmGet$qOHActual(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.orderQtyIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_SparePartListItemRealmProxyInterface) object).realmGet$orderQty(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.minQtyIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_SparePartListItemRealmProxyInterface) object).realmGet$minQty(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.inventorySourceIdIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_SparePartListItemRealmProxyInterface) object).realmGet$inventorySourceId(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.stockValueIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_SparePartListItemRealmProxyInterface) object).realmGet$stockValue(), false);
        String realmGet$sparePartName = ((sge_aladdin_cmms_database_entity_realm_SparePartListItemRealmProxyInterface) object).realmGet$sparePartName();
        // A null string is skipped rather than written, so the new row keeps whatever value the
        // column was created with.
        if (realmGet$sparePartName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sparePartNameIndex, rowIndex, realmGet$sparePartName, false);
        }
        String realmGet$sparePartNumber = ((sge_aladdin_cmms_database_entity_realm_SparePartListItemRealmProxyInterface) object).realmGet$sparePartNumber();
        if (realmGet$sparePartNumber != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sparePartNumberIndex, rowIndex, realmGet$sparePartNumber, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.rowNoIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_SparePartListItemRealmProxyInterface) object).realmGet$rowNo(), false);
        String realmGet$assets = ((sge_aladdin_cmms_database_entity_realm_SparePartListItemRealmProxyInterface) object).realmGet$assets();
        if (realmGet$assets != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.assetsIndex, rowIndex, realmGet$assets, false);
        }
        String realmGet$inventoryName = ((sge_aladdin_cmms_database_entity_realm_SparePartListItemRealmProxyInterface) object).realmGet$inventoryName();
        if (realmGet$inventoryName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.inventoryNameIndex, rowIndex, realmGet$inventoryName, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.qtyInStoreIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_SparePartListItemRealmProxyInterface) object).realmGet$qtyInStore(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.actualQOHandIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_SparePartListItemRealmProxyInterface) object).realmGet$actualQOHand(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.estimatedRateIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_SparePartListItemRealmProxyInterface) object).realmGet$estimatedRate(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.qOHandIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_SparePartListItemRealmProxyInterface) object).realmGet$qOHand(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.qOReserveIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_SparePartListItemRealmProxyInterface) object).realmGet$qOReserve(), false);
        // Returns the index of the row created for this object.
        return rowIndex;
    }

    /**
     * Bulk form of insert. The table pointer and column info are looked up once and then reused
     * for every element of the iterator.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(SparePartListItem.class);
        long tableNativePtr = table.getNativePtr();
        SparePartListItemColumnInfo columnInfo = (SparePartListItemColumnInfo) realm.getSchema().getColumnInfo(SparePartListItem.class);
        long pkColumnIndex = columnInfo.sparePartIdIndex;
        SparePartListItem object = null;
        while (objects.hasNext()) {
            object = (SparePartListItem) objects.next();
            // Objects already in the cache are skipped, so an object that appears twice in the
            // iterator is written once. Two different objects with the same sparePartId still make
            // the second one throw as a duplicate.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // A managed object from this realm is only recorded with its current row
                    // index; its columns are not written again.
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                Integer primaryKeyValue = ((sge_aladdin_cmms_database_entity_realm_SparePartListItemRealmProxyInterface) object).realmGet$sparePartId();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((sge_aladdin_cmms_database_entity_realm_SparePartListItemRealmProxyInterface) object).realmGet$sparePartId());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((sge_aladdin_cmms_database_entity_realm_SparePartListItemRealmProxyInterface) object).realmGet$sparePartId());
                } else {
                    // Inside the loop, a duplicate key stops the whole batch at this element. Rows
                    // written for earlier elements are not undone here.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.assetIdIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_SparePartListItemRealmProxyInterface) object).realmGet$assetId(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.consumptionIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_SparePartListItemRealmProxyInterface) object).realmGet$consumption(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.qOHActualIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_SparePartListItemRealmProxyInterface) object).realmGet$qOHActual(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.orderQtyIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_SparePartListItemRealmProxyInterface) object).realmGet$orderQty(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.minQtyIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_SparePartListItemRealmProxyInterface) object).realmGet$minQty(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.inventorySourceIdIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_SparePartListItemRealmProxyInterface) object).realmGet$inventorySourceId(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.stockValueIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_SparePartListItemRealmProxyInterface) object).realmGet$stockValue(), false);
                String realmGet$sparePartName = ((sge_aladdin_cmms_database_entity_realm_SparePartListItemRealmProxyInterface) object).realmGet$sparePartName();
                // As in the single-object insert, null strings are left unset on the new row.
                if (realmGet$sparePartName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.sparePartNameIndex, rowIndex, realmGet$sparePartName, false);
                }
                String realmGet$sparePartNumber = ((sge_aladdin_cmms_database_entity_realm_SparePartListItemRealmProxyInterface) object).realmGet$sparePartNumber();
                if (realmGet$sparePartNumber != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.sparePartNumberIndex, rowIndex, realmGet$sparePartNumber, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.rowNoIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_SparePartListItemRealmProxyInterface) object).realmGet$rowNo(), false);
                String realmGet$assets = ((sge_aladdin_cmms_database_entity_realm_SparePartListItemRealmProxyInterface) object).realmGet$assets();
                if (realmGet$assets != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.assetsIndex, rowIndex, realmGet$assets, false);
                }
                String realmGet$inventoryName = ((sge_aladdin_cmms_database_entity_realm_SparePartListItemRealmProxyInterface) object).realmGet$inventoryName();
                if (realmGet$inventoryName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.inventoryNameIndex, rowIndex, realmGet$inventoryName, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.qtyInStoreIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_SparePartListItemRealmProxyInterface) object).realmGet$qtyInStore(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.actualQOHandIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_SparePartListItemRealmProxyInterface) object).realmGet$actualQOHand(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.estimatedRateIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_SparePartListItemRealmProxyInterface) object).realmGet$estimatedRate(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.qOHandIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_SparePartListItemRealmProxyInterface) object).realmGet$qOHand(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.qOReserveIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_SparePartListItemRealmProxyInterface) object).realmGet$qOReserve(), false);
            }
        }
    }

    /**
     * Like insert, but an existing row with the same sparePartId is overwritten instead of causing
     * an exception, and null strings are written as null so they clear old values. For example, a
     * stored row 7 named "A" and an input with key 7 and a null name ends with a null name.
     */
    public static long insertOrUpdate(Realm realm, SparePartListItem object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(SparePartListItem.class);
        long tableNativePtr = table.getNativePtr();
        SparePartListItemColumnInfo columnInfo = (SparePartListItemColumnInfo) realm.getSchema().getColumnInfo(SparePartListItem.class);
        long pkColumnIndex = columnInfo.sparePartIdIndex;
        long rowIndex = Table.NO_MATCH;
        Integer primaryKeyValue = ((sge_aladdin_cmms_database_entity_realm_SparePartListItemRealmProxyInterface) object).realmGet$sparePartId();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((sge_aladdin_cmms_database_entity_realm_SparePartListItemRealmProxyInterface) object).realmGet$sparePartId());
        }
        // When a row with this key exists, it is reused and no row is created, so there is no
        // duplicate check in this method.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((sge_aladdin_cmms_database_entity_realm_SparePartListItemRealmProxyInterface) object).realmGet$sparePartId());
        }
        // The cache records the chosen row whether it was found or newly created.
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.assetIdIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_SparePartListItemRealmProxyInterface) object).realmGet$assetId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.consumptionIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_SparePartListItemRealmProxyInterface) object).realmGet$consumption(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.qOHActualIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_SparePartListItemRealmProxyInterface) object).realmGet$qOHActual(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.orderQtyIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_SparePartListItemRealmProxyInterface) object).realmGet$orderQty(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.minQtyIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_SparePartListItemRealmProxyInterface) object).realmGet$minQty(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.inventorySourceIdIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_SparePartListItemRealmProxyInterface) object).realmGet$inventorySourceId(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.stockValueIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_SparePartListItemRealmProxyInterface) object).realmGet$stockValue(), false);
        String realmGet$sparePartName = ((sge_aladdin_cmms_database_entity_realm_SparePartListItemRealmProxyInterface) object).realmGet$sparePartName();
        if (realmGet$sparePartName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sparePartNameIndex, rowIndex, realmGet$sparePartName, false);
        } else {
            // An explicit null is needed here because the row may already hold a value from
            // before; skipping the write, as insert does, would leave the old string in place.
            Table.nativeSetNull(tableNativePtr, columnInfo.sparePartNameIndex, rowIndex, false);
        }
        String realmGet$sparePartNumber = ((sge_aladdin_cmms_database_entity_realm_SparePartListItemRealmProxyInterface) object).realmGet$sparePartNumber();
        if (realmGet$sparePartNumber != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sparePartNumberIndex, rowIndex, realmGet$sparePartNumber, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.sparePartNumberIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.rowNoIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_SparePartListItemRealmProxyInterface) object).realmGet$rowNo(), false);
        String realmGet$assets = ((sge_aladdin_cmms_database_entity_realm_SparePartListItemRealmProxyInterface) object).realmGet$assets();
        if (realmGet$assets != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.assetsIndex, rowIndex, realmGet$assets, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.assetsIndex, rowIndex, false);
        }
        String realmGet$inventoryName = ((sge_aladdin_cmms_database_entity_realm_SparePartListItemRealmProxyInterface) object).realmGet$inventoryName();
        if (realmGet$inventoryName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.inventoryNameIndex, rowIndex, realmGet$inventoryName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.inventoryNameIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.qtyInStoreIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_SparePartListItemRealmProxyInterface) object).realmGet$qtyInStore(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.actualQOHandIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_SparePartListItemRealmProxyInterface) object).realmGet$actualQOHand(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.estimatedRateIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_SparePartListItemRealmProxyInterface) object).realmGet$estimatedRate(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.qOHandIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_SparePartListItemRealmProxyInterface) object).realmGet$qOHand(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.qOReserveIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_SparePartListItemRealmProxyInterface) object).realmGet$qOReserve(), false);
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate, with the same cache skip as the bulk insert. Repeated keys
     * among different objects do not throw: each later object overwrites the same row, so the last
     * one written wins.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(SparePartListItem.class);
        long tableNativePtr = table.getNativePtr();
        SparePartListItemColumnInfo columnInfo = (SparePartListItemColumnInfo) realm.getSchema().getColumnInfo(SparePartListItem.class);
        long pkColumnIndex = columnInfo.sparePartIdIndex;
        SparePartListItem object = null;
        while (objects.hasNext()) {
            object = (SparePartListItem) objects.next();
            if(!cache.containsKey(object)) {
                // Managed objects from this realm only get their row index recorded and are not
                // rewritten.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                Integer primaryKeyValue = ((sge_aladdin_cmms_database_entity_realm_SparePartListItemRealmProxyInterface) object).realmGet$sparePartId();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((sge_aladdin_cmms_database_entity_realm_SparePartListItemRealmProxyInterface) object).realmGet$sparePartId());
                }
                // Only keys with no existing row get a new row; every other object is written into
                // the row already holding its key.
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((sge_aladdin_cmms_database_entity_realm_SparePartListItemRealmProxyInterface) object).realmGet$sparePartId());
                }
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.assetIdIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_SparePartListItemRealmProxyInterface) object).realmGet$assetId(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.consumptionIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_SparePartListItemRealmProxyInterface) object).realmGet$consumption(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.qOHActualIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_SparePartListItemRealmProxyInterface) object).realmGet$qOHActual(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.orderQtyIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_SparePartListItemRealmProxyInterface) object).realmGet$orderQty(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.minQtyIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_SparePartListItemRealmProxyInterface) object).realmGet$minQty(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.inventorySourceIdIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_SparePartListItemRealmProxyInterface) object).realmGet$inventorySourceId(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.stockValueIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_SparePartListItemRealmProxyInterface) object).realmGet$stockValue(), false);
                String realmGet$sparePartName = ((sge_aladdin_cmms_database_entity_realm_SparePartListItemRealmProxyInterface) object).realmGet$sparePartName();
                if (realmGet$sparePartName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.sparePartNameIndex, rowIndex, realmGet$sparePartName, false);
                } else {
                    // Clears the name on a reused row when the input has none, matching the
                    // single-object insertOrUpdate.
                    Table.nativeSetNull(tableNativePtr, columnInfo.sparePartNameIndex, rowIndex, false);
                }
                String realmGet$sparePartNumber = ((sge_aladdin_cmms_database_entity_realm_SparePartListItemRealmProxyInterface) object).realmGet$sparePartNumber();
                if (realmGet$sparePartNumber != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.sparePartNumberIndex, rowIndex, realmGet$sparePartNumber, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.sparePartNumberIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.rowNoIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_SparePartListItemRealmProxyInterface) object).realmGet$rowNo(), false);
                String realmGet$assets = ((sge_aladdin_cmms_database_entity_realm_SparePartListItemRealmProxyInterface) object).realmGet$assets();
                if (realmGet$assets != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.assetsIndex, rowIndex, realmGet$assets, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.assetsIndex, rowIndex, false);
                }
                String realmGet$inventoryName = ((sge_aladdin_cmms_database_entity_realm_SparePartListItemRealmProxyInterface) object).realmGet$inventoryName();
                if (realmGet$inventoryName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.inventoryNameIndex, rowIndex, realmGet$inventoryName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.inventoryNameIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.qtyInStoreIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_SparePartListItemRealmProxyInterface) object).realmGet$qtyInStore(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.actualQOHandIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_SparePartListItemRealmProxyInterface) object).realmGet$actualQOHand(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.estimatedRateIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_SparePartListItemRealmProxyInterface) object).realmGet$estimatedRate(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.qOHandIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_SparePartListItemRealmProxyInterface) object).realmGet$qOHand(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.qOReserveIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_SparePartListItemRealmProxyInterface) object).realmGet$qOReserve(), false);
            }
        }
    }

    /**
     * Produces an unmanaged copy holding every column value of realmObject. It returns null if
     * realmObject is null or currentDepth exceeds maxDepth. The cache maps each managed object to
     * its copy and the shallowest depth at which it was copied. This class has no fields that
     * reference other objects, so depth only matters for the call itself: with maxDepth 0, depth 0
     * is copied and depth 1 returns null.
     */
    public static SparePartListItem createDetachedCopy(SparePartListItem realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache is keyed by the managed object, so repeated calls within one detach share a
        // single unmanaged copy.
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        SparePartListItem unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new SparePartListItem();
            // A first visit records the copy with the current depth as its minimum depth.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // If the object was already copied at this depth or a shallower one, that copy is
            // returned as is. Example: cached at depth 1 and now visited at depth 2 returns the
            // cached copy.
            if (currentDepth >= cachedObject.minDepth) {
                return (SparePartListItem) cachedObject.object;
            }
            unmanagedObject = (SparePartListItem) cachedObject.object;
            // A visit at a shallower depth than recorded, such as depth 1 after depth 2, reuses
            // the same copy, lowers minDepth and copies the fields again below.
            cachedObject.minDepth = currentDepth;
        }
        sge_aladdin_cmms_database_entity_realm_SparePartListItemRealmProxyInterface unmanagedCopy = (sge_aladdin_cmms_database_entity_realm_SparePartListItemRealmProxyInterface) unmanagedObject;
        sge_aladdin_cmms_database_entity_realm_SparePartListItemRealmProxyInterface realmSource = (sge_aladdin_cmms_database_entity_realm_SparePartListItemRealmProxyInterface) realmObject;
        // The primary key is copied like any other column, so the detached object can later be
        // matched to its row by key.
        unmanagedCopy.realmSet$sparePartId(realmSource.realmGet$sparePartId());
        unmanagedCopy.realmSet$assetId(realmSource.realmGet$assetId());
        unmanagedCopy.realmSet$consumption(realmSource.realmGet$consumption());
        unmanagedCopy.realmSet$qOHActual(realmSource.realmGet$qOHActual());
        unmanagedCopy.realmSet$orderQty(realmSource.realmGet$orderQty());
        unmanagedCopy.realmSet$minQty(realmSource.realmGet$minQty());
        unmanagedCopy.realmSet$inventorySourceId(realmSource.realmGet$inventorySourceId());
        unmanagedCopy.realmSet$stockValue(realmSource.realmGet$stockValue());
        unmanagedCopy.realmSet$sparePartName(realmSource.realmGet$sparePartName());
        unmanagedCopy.realmSet$sparePartNumber(realmSource.realmGet$sparePartNumber());
        unmanagedCopy.realmSet$rowNo(realmSource.realmGet$rowNo());
        unmanagedCopy.realmSet$assets(realmSource.realmGet$assets());
        unmanagedCopy.realmSet$inventoryName(realmSource.realmGet$inventoryName());
        unmanagedCopy.realmSet$qtyInStore(realmSource.realmGet$qtyInStore());
        unmanagedCopy.realmSet$actualQOHand(realmSource.realmGet$actualQOHand());
        unmanagedCopy.realmSet$estimatedRate(realmSource.realmGet$estimatedRate());
        unmanagedCopy.realmSet$qOHand(realmSource.realmGet$qOHand());
        unmanagedCopy.realmSet$qOReserve(realmSource.realmGet$qOReserve());

        // The returned object is not tied to any realm, and later changes to it do not reach the
        // database unless it is copied back in.
        return unmanagedObject;
    }

    /**
     * Overwrites the row behind realmObject with every column value of newObject, and returns
     * realmObject itself rather than a new proxy. copyOrUpdate calls it after finding the row by
     * sparePartId and caching the proxy.
     */
    static SparePartListItem update(Realm realm, SparePartListItemColumnInfo columnInfo, SparePartListItem realmObject, SparePartListItem newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // The target reference is unused in the body below; only the source object's values are
        // read.
        sge_aladdin_cmms_database_entity_realm_SparePartListItemRealmProxyInterface realmObjectTarget = (sge_aladdin_cmms_database_entity_realm_SparePartListItemRealmProxyInterface) realmObject;
        sge_aladdin_cmms_database_entity_realm_SparePartListItemRealmProxyInterface realmObjectSource = (sge_aladdin_cmms_database_entity_realm_SparePartListItemRealmProxyInterface) newObject;
        Table table = realm.getTable(SparePartListItem.class);
        // The builder takes the same maxColumnIndexValue and import flags as in copy.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        // The primary key is included along with all other columns; since the row was found by
        // this key, the value is the same as the stored one.
        builder.addInteger(columnInfo.sparePartIdIndex, realmObjectSource.realmGet$sparePartId());
        builder.addInteger(columnInfo.assetIdIndex, realmObjectSource.realmGet$assetId());
        builder.addInteger(columnInfo.consumptionIndex, realmObjectSource.realmGet$consumption());
        builder.addInteger(columnInfo.qOHActualIndex, realmObjectSource.realmGet$qOHActual());
        builder.addInteger(columnInfo.orderQtyIndex, realmObjectSource.realmGet$orderQty());
        builder.addInteger(columnInfo.minQtyIndex, realmObjectSource.realmGet$minQty());
        builder.addInteger(columnInfo.inventorySourceIdIndex, realmObjectSource.realmGet$inventorySourceId());
        builder.addDouble(columnInfo.stockValueIndex, realmObjectSource.realmGet$stockValue());
        // Null strings from the source are passed through, so the builder gets null for those
        // columns.
        builder.addString(columnInfo.sparePartNameIndex, realmObjectSource.realmGet$sparePartName());
        builder.addString(columnInfo.sparePartNumberIndex, realmObjectSource.realmGet$sparePartNumber());
        builder.addInteger(columnInfo.rowNoIndex, realmObjectSource.realmGet$rowNo());
        builder.addString(columnInfo.assetsIndex, realmObjectSource.realmGet$assets());
        builder.addString(columnInfo.inventoryNameIndex, realmObjectSource.realmGet$inventoryName());
        builder.addInteger(columnInfo.qtyInStoreIndex, realmObjectSource.realmGet$qtyInStore());
        builder.addInteger(columnInfo.actualQOHandIndex, realmObjectSource.realmGet$actualQOHand());
        builder.addDouble(columnInfo.estimatedRateIndex, realmObjectSource.realmGet$estimatedRate());
        builder.addInteger(columnInfo.qOHandIndex, realmObjectSource.realmGet$qOHand());
        builder.addInteger(columnInfo.qOReserveIndex, realmObjectSource.realmGet$qOReserve());

        // Writes the collected values in one step, instead of the createNewObject call used by
        // copy.
        builder.updateExistingObject();
        return realmObject;
    }

    /**
     * Formats every column as {name:value} pairs inside "SparePartListItem = proxy[...]", for
     * example "SparePartListItem = proxy[{sparePartId:7},{assetId:0},...]". A proxy whose row or
     * realm is no longer valid prints "Invalid object" instead of failing in the getters.
     */
    @Override
    public String toString() {
        // Checked first because every getter below calls checkIfValid and would throw on an
        // invalid object.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("SparePartListItem = proxy[");
        stringBuilder.append("{sparePartId:");
        stringBuilder.append(realmGet$sparePartId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{assetId:");
        stringBuilder.append(realmGet$assetId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{consumption:");
        stringBuilder.append(realmGet$consumption());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{qOHActual:");
        stringBuilder.append(realmGet$qOHActual());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{orderQty:");
        stringBuilder.append(realmGet$orderQty());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{minQty:");
        stringBuilder.append(realmGet$minQty());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{inventorySourceId:");
        stringBuilder.append(realmGet$inventorySourceId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{stockValue:");
        stringBuilder.append(realmGet$stockValue());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sparePartName:");
        // Nullable string columns print the word null instead of passing a null reference to
        // append.
        stringBuilder.append(realmGet$sparePartName() != null ? realmGet$sparePartName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sparePartNumber:");
        stringBuilder.append(realmGet$sparePartNumber() != null ? realmGet$sparePartNumber() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{rowNo:");
        stringBuilder.append(realmGet$rowNo());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{assets:");
        stringBuilder.append(realmGet$assets() != null ? realmGet$assets() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{inventoryName:");
        stringBuilder.append(realmGet$inventoryName() != null ? realmGet$inventoryName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{qtyInStore:");
        stringBuilder.append(realmGet$qtyInStore());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{actualQOHand:");
        stringBuilder.append(realmGet$actualQOHand());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{estimatedRate:");
        stringBuilder.append(realmGet$estimatedRate());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{qOHand:");
        stringBuilder.append(realmGet$qOHand());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{qOReserve:");
        stringBuilder.append(realmGet$qOReserve());
        stringBuilder.append("}");
        // Closes the list; there is no comma after the last pair.
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        // Exposes the binding set up in realm$injectObjectContext. The static methods use it to
        // tell managed objects from unmanaged ones and to read their realm and row.
        return proxyState;
    }

    /**
     * Derives the hash from realm path, table name and row index, the same three values equals
     * compares, so two proxies for one row hash alike. It reads proxyState directly and has no
     * validity check.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // Example: start at 17, then fold in path and table hashes with 31 * result + hash,
        // substituting 0 for a null path or name.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The row index is folded to 32 bits by XOR with its upper half. For rowIndex 5 this adds
        // 5. For rowIndex 4294967299 it XORs with 1, giving 4294967298, and the int cast keeps 2.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they are the same class and point at the same row index of the
     * same table in the same realm file, whatever their column values are.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact same runtime class, so a plain unmanaged SparePartListItem is never
        // equal to a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        sge_aladdin_cmms_database_entity_realm_SparePartListItemRealmProxy aSparePartListItem = (sge_aladdin_cmms_database_entity_realm_SparePartListItemRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aSparePartListItem.proxyState.getRealm$realm().getPath();
        // Paths are compared null-aware: two null paths count as equal, and one null path does
        // not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aSparePartListItem.proxyState.getRow$realm().getTable().getName();
        // Table names are compared the same null-aware way as the paths.
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Two proxies for one row of the same table and file compare equal, even though they are
        // separate Java objects.
        return proxyState.getRow$realm().getIndex() == aSparePartListItem.proxyState.getRow$realm().getIndex();
    }
}
