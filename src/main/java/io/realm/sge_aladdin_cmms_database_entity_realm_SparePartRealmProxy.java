/*
 * Maps the SparePart model onto one row of a Realm table. Each realmGet$/realmSet$ accessor reads
 * or writes a column of the row held in proxyState, using column indexes that SparePartColumnInfo
 * resolves by name from the schema. Static helpers build the expected schema, create or update
 * rows from a JSONObject or a streaming JsonReader, copy unmanaged objects into the Realm
 * (copyOrUpdate chooses between update and copy), insert rows singly or in bulk with or without
 * overwriting, and make detached unmanaged copies. Identity caches passed into these helpers map
 * each source object to its result, so an object met twice produces one row.
 * realm$injectObjectContext fills proxyState from a thread-local context, so every `new` of this
 * proxy here sits between objectContext.set and clear.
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

import sge.aladdin.cmms.database.entity.realm.SparePart;

/**
 * A SparePart subclass whose accessors read and write a Realm row through proxyState instead of
 * the fields inherited from SparePart. sparePartId is the primary key: it is fixed when the row is
 * created and cannot be set afterwards.
 */
@SuppressWarnings("all")
public class sge_aladdin_cmms_database_entity_realm_SparePartRealmProxy extends SparePart
    implements RealmObjectProxy, sge_aladdin_cmms_database_entity_realm_SparePartRealmProxyInterface {

    /**
     * Holds one column index per persisted property, resolved from the "SparePart" object schema.
     * It also holds the highest column index, which copy and update pass to OsObjectBuilder. Each
     * proxy method indexes rows through these values, so they must belong to the same schema as
     * the table being accessed.
     */
    static final class SparePartColumnInfo extends ColumnInfo {
        long sparePartIdIndex;
        long inventoryNameIndex;
        long assetsIndex;
        long sparePartNameIndex;
        long SparePartNumberIndex;
        long quantityOnHandIndex;
        long quantityOnReserveIndex;
        long quantityOnHandActualIndex;
        long orderQuantityIndex;
        long minQuantityIndex;
        long consumptionIndex;
        long estimatedRateIndex;
        long actualQuantityOnHandIndex;
        long inventoryLocationIdIndex;
        /**
         * Highest column index reported by the object schema. It is not one of the 14 property
         * indexes, but copy(ColumnInfo, ColumnInfo) still carries it over.
         */
        long maxColumnIndexValue;

        SparePartColumnInfo(OsSchemaInfo schemaInfo) {
            // 14 is the number of addColumnDetails calls below. Adding or removing a property
            // means changing this count, these calls, the copy method and
            // createExpectedObjectSchemaInfo together.
            super(14);
            // The object schema is looked up by the same "SparePart" name that getSimpleClassName
            // and ClassNameHelper return. A mismatch would leave these indexes unresolved for this
            // model.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("SparePart");
            // The first argument is the Java field name and the second is the column name in the
            // file. They are identical for every property here, so a renamed field also needs a
            // matching column rename.
            this.sparePartIdIndex = addColumnDetails("sparePartId", "sparePartId", objectSchemaInfo);
            this.inventoryNameIndex = addColumnDetails("inventoryName", "inventoryName", objectSchemaInfo);
            this.assetsIndex = addColumnDetails("assets", "assets", objectSchemaInfo);
            this.sparePartNameIndex = addColumnDetails("sparePartName", "sparePartName", objectSchemaInfo);
            // The leading capital is part of the column name. The JSON helpers use the same exact
            // "SparePartNumber" key, so a lower-cased key in incoming JSON is ignored.
            this.SparePartNumberIndex = addColumnDetails("SparePartNumber", "SparePartNumber", objectSchemaInfo);
            this.quantityOnHandIndex = addColumnDetails("quantityOnHand", "quantityOnHand", objectSchemaInfo);
            this.quantityOnReserveIndex = addColumnDetails("quantityOnReserve", "quantityOnReserve", objectSchemaInfo);
            this.quantityOnHandActualIndex = addColumnDetails("quantityOnHandActual", "quantityOnHandActual", objectSchemaInfo);
            this.orderQuantityIndex = addColumnDetails("orderQuantity", "orderQuantity", objectSchemaInfo);
            this.minQuantityIndex = addColumnDetails("minQuantity", "minQuantity", objectSchemaInfo);
            this.consumptionIndex = addColumnDetails("consumption", "consumption", objectSchemaInfo);
            this.estimatedRateIndex = addColumnDetails("estimatedRate", "estimatedRate", objectSchemaInfo);
            this.actualQuantityOnHandIndex = addColumnDetails("actualQuantityOnHand", "actualQuantityOnHand", objectSchemaInfo);
            this.inventoryLocationIdIndex = addColumnDetails("inventoryLocationId", "inventoryLocationId", objectSchemaInfo);
            // Read after every column is registered, so the value covers all 14 columns.
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Copy constructor used by copy(boolean). The superclass copies its own state and then
         * copy(src, this) transfers every index field of this class, so the new instance points at
         * the same columns as src.
         */
        SparePartColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new SparePartColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final SparePartColumnInfo src = (SparePartColumnInfo) rawSrc;
            final SparePartColumnInfo dst = (SparePartColumnInfo) rawDst;
            dst.sparePartIdIndex = src.sparePartIdIndex;
            dst.inventoryNameIndex = src.inventoryNameIndex;
            dst.assetsIndex = src.assetsIndex;
            dst.sparePartNameIndex = src.sparePartNameIndex;
            dst.SparePartNumberIndex = src.SparePartNumberIndex;
            dst.quantityOnHandIndex = src.quantityOnHandIndex;
            dst.quantityOnReserveIndex = src.quantityOnReserveIndex;
            dst.quantityOnHandActualIndex = src.quantityOnHandActualIndex;
            dst.orderQuantityIndex = src.orderQuantityIndex;
            dst.minQuantityIndex = src.minQuantityIndex;
            dst.consumptionIndex = src.consumptionIndex;
            dst.estimatedRateIndex = src.estimatedRateIndex;
            dst.actualQuantityOnHandIndex = src.actualQuantityOnHandIndex;
            dst.inventoryLocationIdIndex = src.inventoryLocationIdIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Built once when the class is initialised and shared by all callers of
     * getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Both fields stay null until realm$injectObjectContext runs. Every accessor, toString,
     * hashCode and equals dereferences proxyState, so a proxy made without an object context fails
     * on first use.
     */
    private SparePartColumnInfo columnInfo;
    private ProxyState<SparePart> proxyState;

    /**
     * Marks construction as finished. Before this point, setters take their under-construction
     * branch. The call needs proxyState to be set already, which happens when the object context
     * is injected during construction.
     */
    sge_aladdin_cmms_database_entity_realm_SparePartRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // A second injection returns early, so a proxy stays bound to the row it got first.
        if (this.proxyState != null) {
            return;
        }
        // The context is the one filled by objectContext.set in newProxyInstance, copyOrUpdate or
        // createOrUpdateUsingJsonObject. It carries the Realm, the row, the column info, the
        // default-value flag and the excluded fields.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast assumes the context was set with SparePart's column info. Each caller in this
        // class passes exactly that.
        this.columnInfo = (SparePartColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<SparePart>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // Decides whether setters run during construction may write to the row. Every caller here
        // passes false, so the setters' default-value branches return without writing.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    public int realmGet$sparePartId() {
        // The owning Realm is checked before the row is touched. Every getter and
        // post-construction setter starts with this check.
        proxyState.getRealm$realm().checkIfValid();
        // The column stores a long that is narrowed to int. A stored value outside the int range
        // would wrap; for example, 4294967297 reads back as 1.
        return (int) proxyState.getRow$realm().getLong(columnInfo.sparePartIdIndex);
    }

    @Override
    public void realmSet$sparePartId(int value) {
        // During construction the key has already been written when the row was created, so
        // nothing is stored here.
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        // After construction, every call throws once the Realm check passes, even if the new value
        // equals the current key. To change the key, create a new row.
        throw new RealmException("Primary key field 'sparePartId' cannot be changed after object was created.");
    }

    @Override
    public String realmGet$inventoryName() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.inventoryNameIndex);
    }

    @Override
    public void realmSet$inventoryName(String value) {
        // Writes either while the proxy is under construction (only when default values are
        // accepted) or afterwards through the row. In both paths a null value clears the nullable
        // column instead of storing a string.
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) { return; }
            // During construction the write goes through the table with the default flag set to
            // true, marking the value as a default rather than an explicit change.
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.inventoryNameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.inventoryNameIndex, row.getIndex(), value, true);
            }
            return;
        }

        // After construction the write goes straight to the bound row, so it must happen inside a
        // write transaction on the owning Realm.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.inventoryNameIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.inventoryNameIndex, value);
        }
    }

    @Override
    public String realmGet$assets() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.assetsIndex);
    }

    @Override
    public void realmSet$assets(String value) {
        // Same two-path pattern as realmSet$inventoryName, applied to the nullable assets column.
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) { return; }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.assetsIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.assetsIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.assetsIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.assetsIndex, value);
        }
    }

    @Override
    public String realmGet$sparePartName() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.sparePartNameIndex);
    }

    @Override
    public void realmSet$sparePartName(String value) {
        // Same two-path pattern as realmSet$inventoryName, applied to the nullable sparePartName
        // column.
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) { return; }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.sparePartNameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.sparePartNameIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.sparePartNameIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.sparePartNameIndex, value);
        }
    }

    @Override
    public String realmGet$SparePartNumber() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.SparePartNumberIndex);
    }

    @Override
    public void realmSet$SparePartNumber(String value) {
        // Same two-path pattern, applied to the SparePartNumber column. Null clears the column
        // because the schema does not mark it as required.
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) { return; }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.SparePartNumberIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.SparePartNumberIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.SparePartNumberIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.SparePartNumberIndex, value);
        }
    }

    @Override
    public double realmGet$quantityOnHand() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getDouble(columnInfo.quantityOnHandIndex);
    }

    /**
     * A primitive double cannot be null, so there is no null branch. The schema marks this column
     * as required, and the JSON helpers reject nulls for it before they get here.
     */
    @Override
    public void realmSet$quantityOnHand(double value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) { return; }
            final Row row = proxyState.getRow$realm();
            // Default-value write during construction, with the same flag as the string setters.
            row.getTable().setDouble(columnInfo.quantityOnHandIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.quantityOnHandIndex, value);
    }

    @Override
    public double realmGet$quantityOnReserve() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getDouble(columnInfo.quantityOnReserveIndex);
    }

    @Override
    public void realmSet$quantityOnReserve(double value) {
        // Same pattern as realmSet$quantityOnHand, for quantityOnReserve.
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) { return; }
            final Row row = proxyState.getRow$realm();
            row.getTable().setDouble(columnInfo.quantityOnReserveIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.quantityOnReserveIndex, value);
    }

    @Override
    public double realmGet$quantityOnHandActual() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getDouble(columnInfo.quantityOnHandActualIndex);
    }

    @Override
    public void realmSet$quantityOnHandActual(double value) {
        // Same pattern as realmSet$quantityOnHand, for quantityOnHandActual. This is a separate
        // column from actualQuantityOnHand.
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) { return; }
            final Row row = proxyState.getRow$realm();
            row.getTable().setDouble(columnInfo.quantityOnHandActualIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.quantityOnHandActualIndex, value);
    }

    @Override
    public double realmGet$orderQuantity() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getDouble(columnInfo.orderQuantityIndex);
    }

    @Override
    public void realmSet$orderQuantity(double value) {
        // Same pattern as realmSet$quantityOnHand, for orderQuantity.
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) { return; }
            final Row row = proxyState.getRow$realm();
            row.getTable().setDouble(columnInfo.orderQuantityIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.orderQuantityIndex, value);
    }

    @Override
    public double realmGet$minQuantity() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getDouble(columnInfo.minQuantityIndex);
    }

    @Override
    public void realmSet$minQuantity(double value) {
        // Same pattern as realmSet$quantityOnHand, for minQuantity.
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) { return; }
            final Row row = proxyState.getRow$realm();
            row.getTable().setDouble(columnInfo.minQuantityIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.minQuantityIndex, value);
    }

    @Override
    public double realmGet$consumption() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getDouble(columnInfo.consumptionIndex);
    }

    @Override
    public void realmSet$consumption(double value) {
        // Same pattern as realmSet$quantityOnHand, for consumption.
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) { return; }
            final Row row = proxyState.getRow$realm();
            row.getTable().setDouble(columnInfo.consumptionIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.consumptionIndex, value);
    }

    @Override
    public double realmGet$estimatedRate() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getDouble(columnInfo.estimatedRateIndex);
    }

    @Override
    public void realmSet$estimatedRate(double value) {
        // Same pattern as realmSet$quantityOnHand, for estimatedRate.
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) { return; }
            final Row row = proxyState.getRow$realm();
            row.getTable().setDouble(columnInfo.estimatedRateIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.estimatedRateIndex, value);
    }

    @Override
    public double realmGet$actualQuantityOnHand() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getDouble(columnInfo.actualQuantityOnHandIndex);
    }

    @Override
    public void realmSet$actualQuantityOnHand(double value) {
        // Same pattern as realmSet$quantityOnHand, for actualQuantityOnHand.
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) { return; }
            final Row row = proxyState.getRow$realm();
            row.getTable().setDouble(columnInfo.actualQuantityOnHandIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.actualQuantityOnHandIndex, value);
    }

    @Override
    public int realmGet$inventoryLocationId() {
        proxyState.getRealm$realm().checkIfValid();
        // Stored as a long integer and narrowed to int on read, like sparePartId.
        return (int) proxyState.getRow$realm().getLong(columnInfo.inventoryLocationIdIndex);
    }

    @Override
    public void realmSet$inventoryLocationId(int value) {
        // Unlike the primary key setter, this integer column can be changed after construction.
        // The int is widened to long before it is stored.
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) { return; }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.inventoryLocationIdIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.inventoryLocationIdIndex, value);
    }

    /**
     * Describes the schema this class expects: 14 persisted properties and no computed ones. Each
     * call passes the property name, the column type, then the primary-key, indexed and required
     * flags.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("SparePart", 14, 0);
        // flags: isPrimaryKey, isIndexed, isRequired
        builder.addPersistedProperty("sparePartId", RealmFieldType.INTEGER, true, true, true);
        // Strings are not required, which is why their setters accept null and the JSON helpers
        // map JSON null to null.
        builder.addPersistedProperty("inventoryName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("assets", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("sparePartName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("SparePartNumber", RealmFieldType.STRING, false, false, false);
        // Numeric columns are required, which is why their setters have no null branch and a JSON
        // null throws IllegalArgumentException.
        builder.addPersistedProperty("quantityOnHand", RealmFieldType.DOUBLE, false, false, true);
        builder.addPersistedProperty("quantityOnReserve", RealmFieldType.DOUBLE, false, false, true);
        builder.addPersistedProperty("quantityOnHandActual", RealmFieldType.DOUBLE, false, false, true);
        builder.addPersistedProperty("orderQuantity", RealmFieldType.DOUBLE, false, false, true);
        builder.addPersistedProperty("minQuantity", RealmFieldType.DOUBLE, false, false, true);
        builder.addPersistedProperty("consumption", RealmFieldType.DOUBLE, false, false, true);
        builder.addPersistedProperty("estimatedRate", RealmFieldType.DOUBLE, false, false, true);
        builder.addPersistedProperty("actualQuantityOnHand", RealmFieldType.DOUBLE, false, false, true);
        // Stored as INTEGER like the primary key, but it is neither indexed nor a key.
        builder.addPersistedProperty("inventoryLocationId", RealmFieldType.INTEGER, false, false, true);
        return builder.build();
    }

    /**
     * Returns the single instance built at class initialisation rather than building a new one.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves column indexes against the schema of an open file, as opposed to the expected
     * schema above.
     */
    public static SparePartColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new SparePartColumnInfo(schemaInfo);
    }

    /**
     * The name the schema and table use for this model. It must match the string used in
     * SparePartColumnInfo and the schema builder.
     */
    public static String getSimpleClassName() {
        return "SparePart";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "SparePart";
    }

    /**
     * With update true, the row whose sparePartId equals the JSON value is reused if one exists.
     * Otherwise a new row is created with that key, and a missing key throws. Each listed key then
     * goes through the setters: absent keys leave the field as it is, JSON null clears a string,
     * and JSON null on a numeric field throws. Fields applied before a throw stay written. For
     * example, {"sparePartId":7,"quantityOnHand":null} with update false creates row 7 and then
     * throws.
     */
    @SuppressWarnings("cast")
    public static SparePart createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Passed to createObjectInternal so that no field is excluded when the new object is
        // built.
        final List<String> excludeFields = Collections.<String> emptyList();
        SparePart obj = null;
        if (update) {
            Table table = realm.getTable(SparePart.class);
            final SparePartColumnInfo columnInfo = (SparePartColumnInfo) realm.getSchema().getColumnInfo(SparePart.class);
            long pkColumnIndex = columnInfo.sparePartIdIndex;
            // Stays NO_MATCH when the key is absent or null, which sends control to the creation
            // branch below.
            long rowIndex = Table.NO_MATCH;
            // JSONObject.isNull is true both for a missing key and for an explicit JSON null, so
            // neither case performs a lookup.
            if (!json.isNull("sparePartId")) {
                // The lookup reads the key as a long, while the creation branch below reads it as
                // an int.
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("sparePartId"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // Binds the found row with default values off. The finally block clears the
                    // thread-local context even if construction throws, so a stale row cannot leak
                    // into the next proxy built on this thread.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(SparePart.class), false, Collections.<String> emptyList());
                    obj = new io.realm.sge_aladdin_cmms_database_entity_realm_SparePartRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or no row has this key. Here the key must be present or the
        // call fails before any row is created.
        if (obj == null) {
            if (json.has("sparePartId")) {
                if (json.isNull("sparePartId")) {
                    // An explicit JSON null is passed through as a null primary key. Whether that
                    // is accepted depends on createObjectInternal and the required flag on the key
                    // column.
                    obj = (io.realm.sge_aladdin_cmms_database_entity_realm_SparePartRealmProxy) realm.createObjectInternal(SparePart.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.sge_aladdin_cmms_database_entity_realm_SparePartRealmProxy) realm.createObjectInternal(SparePart.class, json.getInt("sparePartId"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'sparePartId'.");
            }
        }

        // Both branches yield a managed proxy, so the setters below write straight to the row.
        final sge_aladdin_cmms_database_entity_realm_SparePartRealmProxyInterface objProxy = (sge_aladdin_cmms_database_entity_realm_SparePartRealmProxyInterface) obj;
        if (json.has("inventoryName")) {
            if (json.isNull("inventoryName")) {
                objProxy.realmSet$inventoryName(null);
            } else {
                objProxy.realmSet$inventoryName((String) json.getString("inventoryName"));
            }
        }
        if (json.has("assets")) {
            if (json.isNull("assets")) {
                objProxy.realmSet$assets(null);
            } else {
                objProxy.realmSet$assets((String) json.getString("assets"));
            }
        }
        if (json.has("sparePartName")) {
            if (json.isNull("sparePartName")) {
                objProxy.realmSet$sparePartName(null);
            } else {
                objProxy.realmSet$sparePartName((String) json.getString("sparePartName"));
            }
        }
        if (json.has("SparePartNumber")) {
            if (json.isNull("SparePartNumber")) {
                objProxy.realmSet$SparePartNumber(null);
            } else {
                objProxy.realmSet$SparePartNumber((String) json.getString("SparePartNumber"));
            }
        }
        // Numeric fields reject JSON null. Because earlier fields have already been written to the
        // managed row, a throw here leaves those changes in place within the caller's transaction.
        if (json.has("quantityOnHand")) {
            if (json.isNull("quantityOnHand")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'quantityOnHand' to null.");
            } else {
                // getDouble also accepts a numeric string, so "12.5" and 12.5 store the same
                // value.
                objProxy.realmSet$quantityOnHand((double) json.getDouble("quantityOnHand"));
            }
        }
        if (json.has("quantityOnReserve")) {
            if (json.isNull("quantityOnReserve")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'quantityOnReserve' to null.");
            } else {
                objProxy.realmSet$quantityOnReserve((double) json.getDouble("quantityOnReserve"));
            }
        }
        if (json.has("quantityOnHandActual")) {
            if (json.isNull("quantityOnHandActual")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'quantityOnHandActual' to null.");
            } else {
                objProxy.realmSet$quantityOnHandActual((double) json.getDouble("quantityOnHandActual"));
            }
        }
        if (json.has("orderQuantity")) {
            if (json.isNull("orderQuantity")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'orderQuantity' to null.");
            } else {
                objProxy.realmSet$orderQuantity((double) json.getDouble("orderQuantity"));
            }
        }
        if (json.has("minQuantity")) {
            if (json.isNull("minQuantity")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'minQuantity' to null.");
            } else {
                objProxy.realmSet$minQuantity((double) json.getDouble("minQuantity"));
            }
        }
        if (json.has("consumption")) {
            if (json.isNull("consumption")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'consumption' to null.");
            } else {
                objProxy.realmSet$consumption((double) json.getDouble("consumption"));
            }
        }
        if (json.has("estimatedRate")) {
            if (json.isNull("estimatedRate")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'estimatedRate' to null.");
            } else {
                objProxy.realmSet$estimatedRate((double) json.getDouble("estimatedRate"));
            }
        }
        if (json.has("actualQuantityOnHand")) {
            if (json.isNull("actualQuantityOnHand")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'actualQuantityOnHand' to null.");
            } else {
                objProxy.realmSet$actualQuantityOnHand((double) json.getDouble("actualQuantityOnHand"));
            }
        }
        if (json.has("inventoryLocationId")) {
            if (json.isNull("inventoryLocationId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'inventoryLocationId' to null.");
            } else {
                // getInt narrows a fractional number, so 3.9 in the JSON stores 3.
                objProxy.realmSet$inventoryLocationId((int) json.getInt("inventoryLocationId"));
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object into a new unmanaged SparePart, requires the primary key, and then
     * copies the object into the Realm. Keys may arrive in any order, keys not listed here are
     * skipped, and fields with no key keep whatever value a new SparePart starts with.
     */
    @SuppressWarnings("cast")
    public static SparePart createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        boolean jsonHasPrimaryKey = false;
        // An unmanaged instance, so the realmSet$ calls below store values on the model object
        // itself rather than on a row.
        final SparePart obj = new SparePart();
        final sge_aladdin_cmms_database_entity_realm_SparePartRealmProxyInterface objProxy = (sge_aladdin_cmms_database_entity_realm_SparePartRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("sparePartId")) {
                // Peeking first lets a JSON null be told apart from a value before anything is
                // consumed.
                if (reader.peek() == JsonToken.NULL) {
                    // Consumes the null token before throwing, so the reader is not left stuck on
                    // the value.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'sparePartId' to null.");
                } else {
                    objProxy.realmSet$sparePartId((int) reader.nextInt());
                }
                // Set only after a non-null key is read. A null key has already thrown above.
                jsonHasPrimaryKey = true;
            } else if (name.equals("inventoryName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$inventoryName(null);
                } else {
                    objProxy.realmSet$inventoryName((String) reader.nextString());
                }
            } else if (name.equals("assets")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$assets(null);
                } else {
                    objProxy.realmSet$assets((String) reader.nextString());
                }
            } else if (name.equals("sparePartName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$sparePartName(null);
                } else {
                    objProxy.realmSet$sparePartName((String) reader.nextString());
                }
            } else if (name.equals("SparePartNumber")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$SparePartNumber(null);
                } else {
                    objProxy.realmSet$SparePartNumber((String) reader.nextString());
                }
            } else if (name.equals("quantityOnHand")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'quantityOnHand' to null.");
                } else {
                    objProxy.realmSet$quantityOnHand((double) reader.nextDouble());
                }
            } else if (name.equals("quantityOnReserve")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'quantityOnReserve' to null.");
                } else {
                    objProxy.realmSet$quantityOnReserve((double) reader.nextDouble());
                }
            } else if (name.equals("quantityOnHandActual")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'quantityOnHandActual' to null.");
                } else {
                    objProxy.realmSet$quantityOnHandActual((double) reader.nextDouble());
                }
            } else if (name.equals("orderQuantity")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'orderQuantity' to null.");
                } else {
                    objProxy.realmSet$orderQuantity((double) reader.nextDouble());
                }
            } else if (name.equals("minQuantity")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'minQuantity' to null.");
                } else {
                    objProxy.realmSet$minQuantity((double) reader.nextDouble());
                }
            } else if (name.equals("consumption")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'consumption' to null.");
                } else {
                    objProxy.realmSet$consumption((double) reader.nextDouble());
                }
            } else if (name.equals("estimatedRate")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'estimatedRate' to null.");
                } else {
                    objProxy.realmSet$estimatedRate((double) reader.nextDouble());
                }
            } else if (name.equals("actualQuantityOnHand")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'actualQuantityOnHand' to null.");
                } else {
                    objProxy.realmSet$actualQuantityOnHand((double) reader.nextDouble());
                }
            } else if (name.equals("inventoryLocationId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'inventoryLocationId' to null.");
                } else {
                    objProxy.realmSet$inventoryLocationId((int) reader.nextInt());
                }
            } else {
                // Unknown names have their whole value skipped, including nested objects or
                // arrays, so extra JSON fields do not break the read.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked only after the whole object is consumed, which is why the key may appear
        // anywhere in it.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'sparePartId'.");
        }
        // copyToRealm creates a new row. It is not the updating path, so an id already stored in
        // the table is not merged into that row.
        return realm.copyToRealm(obj);
    }

    /**
     * Builds a proxy bound to an existing row. It sets the thread-local context just long enough
     * for construction to read it, then clears it.
     */
    private static sge_aladdin_cmms_database_entity_realm_SparePartRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(SparePart.class), false, Collections.<String>emptyList());
        io.realm.sge_aladdin_cmms_database_entity_realm_SparePartRealmProxy obj = new io.realm.sge_aladdin_cmms_database_entity_realm_SparePartRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * The first check returns managed objects as they are, or rejects them if they belong to
     * another thread. Next, the cache is checked so each source object is handled once. With
     * update set and a row found for the object's sparePartId, the values are written into that
     * row; in every other case a new row is created by copy.
     */
    public static SparePart copyOrUpdate(Realm realm, SparePartColumnInfo columnInfo, SparePart object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                // The thread check runs before the path check, so an object managed on another
                // thread is rejected even when it belongs to the same file.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // An object already managed by a Realm at the same path needs no copy and is
                // returned unchanged.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // Returns the proxy already produced for this source object in the current operation, so
        // repeated references map to one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (SparePart) cachedRealmObject;
        }

        SparePart realmObject = null;
        // Starts as the caller's update flag and drops to false when no row has the key, which
        // turns the call into a plain copy.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(SparePart.class);
            long pkColumnIndex = columnInfo.sparePartIdIndex;
            // The key is read through the model's accessor, which works for plain objects and for
            // proxies from another file.
            long rowIndex = table.findFirstLong(pkColumnIndex, ((sge_aladdin_cmms_database_entity_realm_SparePartRealmProxyInterface) object).realmGet$sparePartId());
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String>emptyList());
                    realmObject = new io.realm.sge_aladdin_cmms_database_entity_realm_SparePartRealmProxy();
                    // Cached before update runs, so any later reference to the same source object
                    // in this operation resolves to this row.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // update overwrites the found row; copy creates a new one. Both return a managed
        // SparePart.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row from every field of newObject, primary key included, then wraps the row in
     * a proxy and records it in the cache under the source object.
     */
    public static SparePart copy(Realm realm, SparePartColumnInfo columnInfo, SparePart newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (SparePart) cachedRealmObject;
        }

        sge_aladdin_cmms_database_entity_realm_SparePartRealmProxyInterface realmObjectSource = (sge_aladdin_cmms_database_entity_realm_SparePartRealmProxyInterface) newObject;

        Table table = realm.getTable(SparePart.class);
        // The builder gets the highest column index and the caller's import flags along with the
        // table.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.sparePartIdIndex, realmObjectSource.realmGet$sparePartId());
        builder.addString(columnInfo.inventoryNameIndex, realmObjectSource.realmGet$inventoryName());
        builder.addString(columnInfo.assetsIndex, realmObjectSource.realmGet$assets());
        builder.addString(columnInfo.sparePartNameIndex, realmObjectSource.realmGet$sparePartName());
        builder.addString(columnInfo.SparePartNumberIndex, realmObjectSource.realmGet$SparePartNumber());
        builder.addDouble(columnInfo.quantityOnHandIndex, realmObjectSource.realmGet$quantityOnHand());
        builder.addDouble(columnInfo.quantityOnReserveIndex, realmObjectSource.realmGet$quantityOnReserve());
        builder.addDouble(columnInfo.quantityOnHandActualIndex, realmObjectSource.realmGet$quantityOnHandActual());
        builder.addDouble(columnInfo.orderQuantityIndex, realmObjectSource.realmGet$orderQuantity());
        builder.addDouble(columnInfo.minQuantityIndex, realmObjectSource.realmGet$minQuantity());
        builder.addDouble(columnInfo.consumptionIndex, realmObjectSource.realmGet$consumption());
        builder.addDouble(columnInfo.estimatedRateIndex, realmObjectSource.realmGet$estimatedRate());
        builder.addDouble(columnInfo.actualQuantityOnHandIndex, realmObjectSource.realmGet$actualQuantityOnHand());
        builder.addInteger(columnInfo.inventoryLocationIdIndex, realmObjectSource.realmGet$inventoryLocationId());

        // Create the underlying object and cache it
        Row row = builder.createNewObject();
        // The proxy is bound to the new row through newProxyInstance, with default values off.
        io.realm.sge_aladdin_cmms_database_entity_realm_SparePartRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    /**
     * Adds one object as a new row and returns its row index. An object already managed by this
     * Realm's path returns its own index with no write. A key already in the table fails instead
     * of overwriting the row. Null strings are skipped, so those columns keep the value the new
     * row starts with. Numeric fields are always written.
     */
    public static long insert(Realm realm, SparePart object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(SparePart.class);
        long tableNativePtr = table.getNativePtr();
        SparePartColumnInfo columnInfo = (SparePartColumnInfo) realm.getSchema().getColumnInfo(SparePart.class);
        long pkColumnIndex = columnInfo.sparePartIdIndex;
        long rowIndex = Table.NO_MATCH;
        // realmGet$sparePartId returns an int, so the boxed value cannot be null and the lookup
        // below always runs.
        Integer primaryKeyValue = (Integer) ((sge_aladdin_cmms_database_entity_realm_SparePartRealmProxyInterface) object).realmGet$sparePartId();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((sge_aladdin_cmms_database_entity_realm_SparePartRealmProxyInterface) object).realmGet$sparePartId());
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((sge_aladdin_cmms_database_entity_realm_SparePartRealmProxyInterface) object).realmGet$sparePartId());
        } else {
            // A row with this key already exists, so the insert stops here through
            // throwDuplicatePrimaryKeyException, before the cache or any column is touched.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Recorded before the columns are written, keyed by the source object, so other inserts in
        // the same pass can find this row index.
        cache.put(object, rowIndex);
        String realmGet$inventoryName = ((sge_aladdin_cmms_database_entity_realm_SparePartRealmProxyInterface) object).realmGet$inventoryName();
        if (realmGet$inventoryName != null) {
            // The final false is the default-value flag: these are explicit writes.
            Table.nativeSetString(tableNativePtr, columnInfo.inventoryNameIndex, rowIndex, realmGet$inventoryName, false);
        }
        String realmGet$assets = ((sge_aladdin_cmms_database_entity_realm_SparePartRealmProxyInterface) object).realmGet$assets();
        if (realmGet$assets != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.assetsIndex, rowIndex, realmGet$assets, false);
        }
        String realmGet$sparePartName = ((sge_aladdin_cmms_database_entity_realm_SparePartRealmProxyInterface) object).realmGet$sparePartName();
        if (realmGet$sparePartName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sparePartNameIndex, rowIndex, realmGet$sparePartName, false);
        }
        String realmGet$SparePartNumber = ((sge_aladdin_cmms_database_entity_realm_SparePartRealmProxyInterface) object).realmGet$SparePartNumber();
        if (realmGet$SparePartNumber != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.SparePartNumberIndex, rowIndex, realmGet$SparePartNumber, false);
        }
        Table.nativeSetDouble(tableNativePtr, columnInfo.quantityOnHandIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_SparePartRealmProxyInterface) object).realmGet$quantityOnHand(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.quantityOnReserveIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_SparePartRealmProxyInterface) object).realmGet$quantityOnReserve(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.quantityOnHandActualIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_SparePartRealmProxyInterface) object).realmGet$quantityOnHandActual(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.orderQuantityIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_SparePartRealmProxyInterface) object).realmGet$orderQuantity(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.minQuantityIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_SparePartRealmProxyInterface) object).realmGet$minQuantity(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.consumptionIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_SparePartRealmProxyInterface) object).realmGet$consumption(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.estimatedRateIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_SparePartRealmProxyInterface) object).realmGet$estimatedRate(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.actualQuantityOnHandIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_SparePartRealmProxyInterface) object).realmGet$actualQuantityOnHand(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.inventoryLocationIdIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_SparePartRealmProxyInterface) object).realmGet$inventoryLocationId(), false);
        return rowIndex;
    }

    /**
     * Bulk form of insert. Table, column info and key index are resolved once for the whole
     * iterator. Objects already in the cache are skipped, so a repeated object produces one row.
     * Objects already managed by this path are cached under their own index. Every other object is
     * handled as in single insert, and a duplicate key stops the loop partway through.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(SparePart.class);
        long tableNativePtr = table.getNativePtr();
        SparePartColumnInfo columnInfo = (SparePartColumnInfo) realm.getSchema().getColumnInfo(SparePart.class);
        long pkColumnIndex = columnInfo.sparePartIdIndex;
        SparePart object = null;
        while (objects.hasNext()) {
            object = (SparePart) objects.next();
            // Skips objects seen earlier in this call or in an earlier call that shared the cache.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                    && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                continue;
            }
            long rowIndex = Table.NO_MATCH;
            Integer primaryKeyValue = (Integer) ((sge_aladdin_cmms_database_entity_realm_SparePartRealmProxyInterface) object).realmGet$sparePartId();
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((sge_aladdin_cmms_database_entity_realm_SparePartRealmProxyInterface) object).realmGet$sparePartId());
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((sge_aladdin_cmms_database_entity_realm_SparePartRealmProxyInterface) object).realmGet$sparePartId());
            } else {
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            cache.put(object, rowIndex);
            String realmGet$inventoryName = ((sge_aladdin_cmms_database_entity_realm_SparePartRealmProxyInterface) object).realmGet$inventoryName();
            if (realmGet$inventoryName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.inventoryNameIndex, rowIndex, realmGet$inventoryName, false);
            }
            String realmGet$assets = ((sge_aladdin_cmms_database_entity_realm_SparePartRealmProxyInterface) object).realmGet$assets();
            if (realmGet$assets != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.assetsIndex, rowIndex, realmGet$assets, false);
            }
            String realmGet$sparePartName = ((sge_aladdin_cmms_database_entity_realm_SparePartRealmProxyInterface) object).realmGet$sparePartName();
            if (realmGet$sparePartName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.sparePartNameIndex, rowIndex, realmGet$sparePartName, false);
            }
            String realmGet$SparePartNumber = ((sge_aladdin_cmms_database_entity_realm_SparePartRealmProxyInterface) object).realmGet$SparePartNumber();
            if (realmGet$SparePartNumber != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.SparePartNumberIndex, rowIndex, realmGet$SparePartNumber, false);
            }
            Table.nativeSetDouble(tableNativePtr, columnInfo.quantityOnHandIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_SparePartRealmProxyInterface) object).realmGet$quantityOnHand(), false);
            Table.nativeSetDouble(tableNativePtr, columnInfo.quantityOnReserveIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_SparePartRealmProxyInterface) object).realmGet$quantityOnReserve(), false);
            Table.nativeSetDouble(tableNativePtr, columnInfo.quantityOnHandActualIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_SparePartRealmProxyInterface) object).realmGet$quantityOnHandActual(), false);
            Table.nativeSetDouble(tableNativePtr, columnInfo.orderQuantityIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_SparePartRealmProxyInterface) object).realmGet$orderQuantity(), false);
            Table.nativeSetDouble(tableNativePtr, columnInfo.minQuantityIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_SparePartRealmProxyInterface) object).realmGet$minQuantity(), false);
            Table.nativeSetDouble(tableNativePtr, columnInfo.consumptionIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_SparePartRealmProxyInterface) object).realmGet$consumption(), false);
            Table.nativeSetDouble(tableNativePtr, columnInfo.estimatedRateIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_SparePartRealmProxyInterface) object).realmGet$estimatedRate(), false);
            Table.nativeSetDouble(tableNativePtr, columnInfo.actualQuantityOnHandIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_SparePartRealmProxyInterface) object).realmGet$actualQuantityOnHand(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.inventoryLocationIdIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_SparePartRealmProxyInterface) object).realmGet$inventoryLocationId(), false);
        }
    }

    /**
     * Like insert, but an existing row with the same key is reused and overwritten instead of
     * causing a failure. Every column is written, and null strings explicitly clear their column.
     * For example, a stored row 5 with assets "A", given an object whose assets is null, ends with
     * assets null.
     */
    public static long insertOrUpdate(Realm realm, SparePart object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(SparePart.class);
        long tableNativePtr = table.getNativePtr();
        SparePartColumnInfo columnInfo = (SparePartColumnInfo) realm.getSchema().getColumnInfo(SparePart.class);
        long pkColumnIndex = columnInfo.sparePartIdIndex;
        long rowIndex = Table.NO_MATCH;
        Integer primaryKeyValue = (Integer) ((sge_aladdin_cmms_database_entity_realm_SparePartRealmProxyInterface) object).realmGet$sparePartId();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((sge_aladdin_cmms_database_entity_realm_SparePartRealmProxyInterface) object).realmGet$sparePartId());
        }
        // Only a missing key creates a row. A found row is reused with its index unchanged.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((sge_aladdin_cmms_database_entity_realm_SparePartRealmProxyInterface) object).realmGet$sparePartId());
        }
        cache.put(object, rowIndex);
        String realmGet$inventoryName = ((sge_aladdin_cmms_database_entity_realm_SparePartRealmProxyInterface) object).realmGet$inventoryName();
        if (realmGet$inventoryName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.inventoryNameIndex, rowIndex, realmGet$inventoryName, false);
        } else {
            // Unlike insert, null clears the column, because the row may already hold an older
            // value.
            Table.nativeSetNull(tableNativePtr, columnInfo.inventoryNameIndex, rowIndex, false);
        }
        String realmGet$assets = ((sge_aladdin_cmms_database_entity_realm_SparePartRealmProxyInterface) object).realmGet$assets();
        if (realmGet$assets != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.assetsIndex, rowIndex, realmGet$assets, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.assetsIndex, rowIndex, false);
        }
        String realmGet$sparePartName = ((sge_aladdin_cmms_database_entity_realm_SparePartRealmProxyInterface) object).realmGet$sparePartName();
        if (realmGet$sparePartName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sparePartNameIndex, rowIndex, realmGet$sparePartName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.sparePartNameIndex, rowIndex, false);
        }
        String realmGet$SparePartNumber = ((sge_aladdin_cmms_database_entity_realm_SparePartRealmProxyInterface) object).realmGet$SparePartNumber();
        if (realmGet$SparePartNumber != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.SparePartNumberIndex, rowIndex, realmGet$SparePartNumber, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.SparePartNumberIndex, rowIndex, false);
        }
        Table.nativeSetDouble(tableNativePtr, columnInfo.quantityOnHandIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_SparePartRealmProxyInterface) object).realmGet$quantityOnHand(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.quantityOnReserveIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_SparePartRealmProxyInterface) object).realmGet$quantityOnReserve(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.quantityOnHandActualIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_SparePartRealmProxyInterface) object).realmGet$quantityOnHandActual(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.orderQuantityIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_SparePartRealmProxyInterface) object).realmGet$orderQuantity(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.minQuantityIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_SparePartRealmProxyInterface) object).realmGet$minQuantity(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.consumptionIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_SparePartRealmProxyInterface) object).realmGet$consumption(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.estimatedRateIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_SparePartRealmProxyInterface) object).realmGet$estimatedRate(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.actualQuantityOnHandIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_SparePartRealmProxyInterface) object).realmGet$actualQuantityOnHand(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.inventoryLocationIdIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_SparePartRealmProxyInterface) object).realmGet$inventoryLocationId(), false);
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate, with the same cache skipping and same-path shortcut as the bulk
     * insert. Each object either creates a row or overwrites the row that has its key, so two
     * objects with one key in the same batch leave the later object's values.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(SparePart.class);
        long tableNativePtr = table.getNativePtr();
        SparePartColumnInfo columnInfo = (SparePartColumnInfo) realm.getSchema().getColumnInfo(SparePart.class);
        long pkColumnIndex = columnInfo.sparePartIdIndex;
        SparePart object = null;
        while (objects.hasNext()) {
            object = (SparePart) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                    && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                continue;
            }
            long rowIndex = Table.NO_MATCH;
            Integer primaryKeyValue = (Integer) ((sge_aladdin_cmms_database_entity_realm_SparePartRealmProxyInterface) object).realmGet$sparePartId();
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((sge_aladdin_cmms_database_entity_realm_SparePartRealmProxyInterface) object).realmGet$sparePartId());
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((sge_aladdin_cmms_database_entity_realm_SparePartRealmProxyInterface) object).realmGet$sparePartId());
            }
            cache.put(object, rowIndex);
            String realmGet$inventoryName = ((sge_aladdin_cmms_database_entity_realm_SparePartRealmProxyInterface) object).realmGet$inventoryName();
            if (realmGet$inventoryName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.inventoryNameIndex, rowIndex, realmGet$inventoryName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.inventoryNameIndex, rowIndex, false);
            }
            String realmGet$assets = ((sge_aladdin_cmms_database_entity_realm_SparePartRealmProxyInterface) object).realmGet$assets();
            if (realmGet$assets != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.assetsIndex, rowIndex, realmGet$assets, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.assetsIndex, rowIndex, false);
            }
            String realmGet$sparePartName = ((sge_aladdin_cmms_database_entity_realm_SparePartRealmProxyInterface) object).realmGet$sparePartName();
            if (realmGet$sparePartName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.sparePartNameIndex, rowIndex, realmGet$sparePartName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.sparePartNameIndex, rowIndex, false);
            }
            String realmGet$SparePartNumber = ((sge_aladdin_cmms_database_entity_realm_SparePartRealmProxyInterface) object).realmGet$SparePartNumber();
            if (realmGet$SparePartNumber != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.SparePartNumberIndex, rowIndex, realmGet$SparePartNumber, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.SparePartNumberIndex, rowIndex, false);
            }
            Table.nativeSetDouble(tableNativePtr, columnInfo.quantityOnHandIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_SparePartRealmProxyInterface) object).realmGet$quantityOnHand(), false);
            Table.nativeSetDouble(tableNativePtr, columnInfo.quantityOnReserveIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_SparePartRealmProxyInterface) object).realmGet$quantityOnReserve(), false);
            Table.nativeSetDouble(tableNativePtr, columnInfo.quantityOnHandActualIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_SparePartRealmProxyInterface) object).realmGet$quantityOnHandActual(), false);
            Table.nativeSetDouble(tableNativePtr, columnInfo.orderQuantityIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_SparePartRealmProxyInterface) object).realmGet$orderQuantity(), false);
            Table.nativeSetDouble(tableNativePtr, columnInfo.minQuantityIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_SparePartRealmProxyInterface) object).realmGet$minQuantity(), false);
            Table.nativeSetDouble(tableNativePtr, columnInfo.consumptionIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_SparePartRealmProxyInterface) object).realmGet$consumption(), false);
            Table.nativeSetDouble(tableNativePtr, columnInfo.estimatedRateIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_SparePartRealmProxyInterface) object).realmGet$estimatedRate(), false);
            Table.nativeSetDouble(tableNativePtr, columnInfo.actualQuantityOnHandIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_SparePartRealmProxyInterface) object).realmGet$actualQuantityOnHand(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.inventoryLocationIdIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_SparePartRealmProxyInterface) object).realmGet$inventoryLocationId(), false);
        }
    }

    /**
     * Copies a managed object into an unmanaged SparePart. Null comes back for a null input or
     * when currentDepth is beyond maxDepth. The cache stores each result with the smallest depth
     * it was reached at, so one source object maps to one copy.
     */
    public static SparePart createDetachedCopy(SparePart realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        SparePart unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new SparePart();
            // Cached before the fields are filled, so a repeated reference during this copy
            // returns this same object.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (SparePart) cachedObject.object;
            }
            unmanagedObject = (SparePart) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        sge_aladdin_cmms_database_entity_realm_SparePartRealmProxyInterface unmanagedCopy = (sge_aladdin_cmms_database_entity_realm_SparePartRealmProxyInterface) unmanagedObject;
        sge_aladdin_cmms_database_entity_realm_SparePartRealmProxyInterface realmSource = (sge_aladdin_cmms_database_entity_realm_SparePartRealmProxyInterface) realmObject;
        // Plain field-by-field copy. SparePart has no links, so depth matters here only for the
        // cache rules above.
        unmanagedCopy.realmSet$sparePartId(realmSource.realmGet$sparePartId());
        unmanagedCopy.realmSet$inventoryName(realmSource.realmGet$inventoryName());
        unmanagedCopy.realmSet$assets(realmSource.realmGet$assets());
        unmanagedCopy.realmSet$sparePartName(realmSource.realmGet$sparePartName());
        unmanagedCopy.realmSet$SparePartNumber(realmSource.realmGet$SparePartNumber());
        unmanagedCopy.realmSet$quantityOnHand(realmSource.realmGet$quantityOnHand());
        unmanagedCopy.realmSet$quantityOnReserve(realmSource.realmGet$quantityOnReserve());
        unmanagedCopy.realmSet$quantityOnHandActual(realmSource.realmGet$quantityOnHandActual());
        unmanagedCopy.realmSet$orderQuantity(realmSource.realmGet$orderQuantity());
        unmanagedCopy.realmSet$minQuantity(realmSource.realmGet$minQuantity());
        unmanagedCopy.realmSet$consumption(realmSource.realmGet$consumption());
        unmanagedCopy.realmSet$estimatedRate(realmSource.realmGet$estimatedRate());
        unmanagedCopy.realmSet$actualQuantityOnHand(realmSource.realmGet$actualQuantityOnHand());
        unmanagedCopy.realmSet$inventoryLocationId(realmSource.realmGet$inventoryLocationId());

        return unmanagedObject;
    }

    /**
     * Overwrites the existing managed row with every value from newObject, primary key included.
     * The key matches because copyOrUpdate found the row by it. Returns the same managed
     * realmObject, not a new proxy.
     */
    static SparePart update(Realm realm, SparePartColumnInfo columnInfo, SparePart realmObject, SparePart newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        sge_aladdin_cmms_database_entity_realm_SparePartRealmProxyInterface realmObjectTarget = (sge_aladdin_cmms_database_entity_realm_SparePartRealmProxyInterface) realmObject;
        sge_aladdin_cmms_database_entity_realm_SparePartRealmProxyInterface realmObjectSource = (sge_aladdin_cmms_database_entity_realm_SparePartRealmProxyInterface) newObject;
        Table table = realm.getTable(SparePart.class);
        // The caller's import flags go to the builder, which applies them when
        // updateExistingObject writes the row.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        builder.addInteger(columnInfo.sparePartIdIndex, realmObjectSource.realmGet$sparePartId());
        builder.addString(columnInfo.inventoryNameIndex, realmObjectSource.realmGet$inventoryName());
        builder.addString(columnInfo.assetsIndex, realmObjectSource.realmGet$assets());
        builder.addString(columnInfo.sparePartNameIndex, realmObjectSource.realmGet$sparePartName());
        builder.addString(columnInfo.SparePartNumberIndex, realmObjectSource.realmGet$SparePartNumber());
        builder.addDouble(columnInfo.quantityOnHandIndex, realmObjectSource.realmGet$quantityOnHand());
        builder.addDouble(columnInfo.quantityOnReserveIndex, realmObjectSource.realmGet$quantityOnReserve());
        builder.addDouble(columnInfo.quantityOnHandActualIndex, realmObjectSource.realmGet$quantityOnHandActual());
        builder.addDouble(columnInfo.orderQuantityIndex, realmObjectSource.realmGet$orderQuantity());
        builder.addDouble(columnInfo.minQuantityIndex, realmObjectSource.realmGet$minQuantity());
        builder.addDouble(columnInfo.consumptionIndex, realmObjectSource.realmGet$consumption());
        builder.addDouble(columnInfo.estimatedRateIndex, realmObjectSource.realmGet$estimatedRate());
        builder.addDouble(columnInfo.actualQuantityOnHandIndex, realmObjectSource.realmGet$actualQuantityOnHand());
        builder.addInteger(columnInfo.inventoryLocationIdIndex, realmObjectSource.realmGet$inventoryLocationId());
        // Writes all buffered values to the row whose key matches the builder's sparePartId.
        builder.updateExistingObject();
        return realmObject;
    }

    /**
     * Produces "Invalid object" for a deleted or closed object. Otherwise it lists every field in
     * schema order, for example "SparePart = proxy[{sparePartId:7},{inventoryName:null},...]". A
     * null string prints as the word null.
     */
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // Checked first because every getter below would otherwise fail on an invalid object.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("SparePart = proxy[");
        stringBuilder.append("{sparePartId:");
        stringBuilder.append(realmGet$sparePartId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{inventoryName:");
        stringBuilder.append(realmGet$inventoryName() != null ? realmGet$inventoryName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{assets:");
        stringBuilder.append(realmGet$assets() != null ? realmGet$assets() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sparePartName:");
        stringBuilder.append(realmGet$sparePartName() != null ? realmGet$sparePartName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{SparePartNumber:");
        stringBuilder.append(realmGet$SparePartNumber() != null ? realmGet$SparePartNumber() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{quantityOnHand:");
        stringBuilder.append(realmGet$quantityOnHand());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{quantityOnReserve:");
        stringBuilder.append(realmGet$quantityOnReserve());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{quantityOnHandActual:");
        stringBuilder.append(realmGet$quantityOnHandActual());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{orderQuantity:");
        stringBuilder.append(realmGet$orderQuantity());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{minQuantity:");
        stringBuilder.append(realmGet$minQuantity());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{consumption:");
        stringBuilder.append(realmGet$consumption());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{estimatedRate:");
        stringBuilder.append(realmGet$estimatedRate());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{actualQuantityOnHand:");
        stringBuilder.append(realmGet$actualQuantityOnHand());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{inventoryLocationId:");
        stringBuilder.append(realmGet$inventoryLocationId());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes the row binding that the static helpers use to read a proxy's Realm path and row
     * index.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Combines the Realm path, the table name and the row index using the usual 31-multiplier
     * scheme. Field values are not used, so editing a field leaves the hash unchanged. For row
     * index 5 the last term adds 5, because the high 32 bits are zero.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into 32 bits by XOR-ing its high and low halves.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they point at the same row: same Realm path, same table name and
     * same row index. Content is never compared, so two rows holding identical values are unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing exact classes means an unmanaged SparePart never equals a proxy, even when its
        // values match.
        if (o == null || getClass() != o.getClass()) return false;

        sge_aladdin_cmms_database_entity_realm_SparePartRealmProxy aSparePart = (sge_aladdin_cmms_database_entity_realm_SparePartRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aSparePart.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aSparePart.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getIndex() != aSparePart.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
