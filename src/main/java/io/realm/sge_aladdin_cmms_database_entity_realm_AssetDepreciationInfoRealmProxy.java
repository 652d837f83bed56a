/*
 * Maps the AssetDepreciationInfo model onto one row of a Realm table with ten columns, keyed by
 * the integer primary key assetId. Each proxy instance reads and writes its bound Row through
 * column indexes cached in the nested column-info class, and checks that the owning Realm is still
 * valid before each access. Static helpers build managed objects from a JSONObject or a JsonReader
 * stream, copy or update plain instances into a Realm, bulk-insert through native table calls, and
 * make detached plain copies. A proxy gets its Realm, row and column info from the thread-local
 * BaseRealm.objectContext, which creation sites set just before calling the constructor and clear
 * right after. Equality and hashing depend on the Realm path, table name and row index, never on
 * field values.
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

import sge.aladdin.cmms.database.entity.realm.AssetDepreciationInfo;

public class sge_aladdin_cmms_database_entity_realm_AssetDepreciationInfoRealmProxy extends AssetDepreciationInfo
    implements RealmObjectProxy, sge_aladdin_cmms_database_entity_realm_AssetDepreciationInfoRealmProxyInterface {

    /**
     * Holds the column index of each persisted property, resolved once against the schema actually
     * opened, so getters and setters address columns by number instead of looking them up by name
     * on every access.
     */
    static final class AssetDepreciationInfoColumnInfo extends ColumnInfo {
        /**
         * Index of the primary-key column; every lookup by key in the static helpers below
         * searches this column.
         */
        long assetIdIndex;
        long additionalImprovementCostIndex;
        long acquisitionDateStringIndex;
        long salvageValueIndex;
        long acquisitionDateIndex;
        long acquisitionCostIndex;
        long depreciatedValueIndex;
        long actualCostIndex;
        long usefulLifeIndex;
        long depreciationExpenseIndex;
        /**
         * Highest column index in the object schema, used to size each OsObjectBuilder so every
         * column index added to it fits.
         */
        long maxColumnIndexValue;

        /**
         * Resolves each property by name in the "AssetDepreciationInfo" object schema; the 10
         * passed to super matches the ten addColumnDetails calls, so a new persisted field needs
         * both an extra call and a larger count.
         */
        AssetDepreciationInfoColumnInfo(OsSchemaInfo schemaInfo) {
            super(10);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("AssetDepreciationInfo");
            this.assetIdIndex = addColumnDetails("assetId", "assetId", objectSchemaInfo);
            this.additionalImprovementCostIndex = addColumnDetails("additionalImprovementCost", "additionalImprovementCost", objectSchemaInfo);
            this.acquisitionDateStringIndex = addColumnDetails("acquisitionDateString", "acquisitionDateString", objectSchemaInfo);
            this.salvageValueIndex = addColumnDetails("salvageValue", "salvageValue", objectSchemaInfo);
            this.acquisitionDateIndex = addColumnDetails("acquisitionDate", "acquisitionDate", objectSchemaInfo);
            this.acquisitionCostIndex = addColumnDetails("acquisitionCost", "acquisitionCost", objectSchemaInfo);
            this.depreciatedValueIndex = addColumnDetails("depreciatedValue", "depreciatedValue", objectSchemaInfo);
            this.actualCostIndex = addColumnDetails("actualCost", "actualCost", objectSchemaInfo);
            this.usefulLifeIndex = addColumnDetails("usefulLife", "usefulLife", objectSchemaInfo);
            this.depreciationExpenseIndex = addColumnDetails("depreciationExpense", "depreciationExpense", objectSchemaInfo);
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Builds a copy of another column-info object of this class; the base constructor takes
         * the mutable flag and copy moves the index fields across.
         */
        AssetDepreciationInfoColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Gives the base class a way to clone this info through the copy constructor, keeping the
         * concrete subclass.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new AssetDepreciationInfoColumnInfo(this, mutable);
        }

        /**
         * Both arguments must be of this class, or the casts throw ClassCastException; every index
         * field plus maxColumnIndexValue is copied, so a field added above must also be added here
         * or copies would keep its default of 0.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final AssetDepreciationInfoColumnInfo src = (AssetDepreciationInfoColumnInfo) rawSrc;
            final AssetDepreciationInfoColumnInfo dst = (AssetDepreciationInfoColumnInfo) rawDst;
            dst.assetIdIndex = src.assetIdIndex;
            dst.additionalImprovementCostIndex = src.additionalImprovementCostIndex;
            dst.acquisitionDateStringIndex = src.acquisitionDateStringIndex;
            dst.salvageValueIndex = src.salvageValueIndex;
            dst.acquisitionDateIndex = src.acquisitionDateIndex;
            dst.acquisitionCostIndex = src.acquisitionCostIndex;
            dst.depreciatedValueIndex = src.depreciatedValueIndex;
            dst.actualCostIndex = src.actualCostIndex;
            dst.usefulLifeIndex = src.usefulLifeIndex;
            dst.depreciationExpenseIndex = src.depreciationExpenseIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Built once when the class loads and shared by every caller of getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Null until realm$injectObjectContext runs; after that it is the column info taken from the
     * thread-local context and is never replaced.
     */
    private AssetDepreciationInfoColumnInfo columnInfo;
    /**
     * Holds the Realm, row and construction flags of this proxy; every getter and setter
     * dereferences it, so a proxy used before injection would throw NullPointerException.
     */
    private ProxyState<AssetDepreciationInfo> proxyState;

    /**
     * Expects proxyState to be filled by realm$injectObjectContext before this body runs, which is
     * why each creation site below sets BaseRealm.objectContext before calling new; marking
     * construction finished turns setters from default-value handling into normal writes.
     */
    sge_aladdin_cmms_database_entity_realm_AssetDepreciationInfoRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Returns at once when proxyState is already set, so a second call keeps the first binding;
     * otherwise it copies the Realm, row, column info, default-value flag and excluded fields from
     * the thread-local context, which must have been set by the caller beforehand.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }

        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (AssetDepreciationInfoColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<AssetDepreciationInfo>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Checks the Realm is still open and valid, then reads the stored 64-bit integer and narrows
     * it to int; a stored value outside int range keeps only its low 32 bits, so 4294967297 reads
     * back as 1.
     */
    @Override
    public int realmGet$assetId() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.assetIdIndex);
    }

    /**
     * The primary key can only be set at row creation; while the proxy is under construction any
     * value, including a field initialiser, is dropped, and after that every call throws
     * RealmException once the validity check passes.
     */
    @Override
    public void realmSet$assetId(int value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // Primary Key
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'assetId' cannot be changed after object was created.");
    }

    /**
     * Reads the column as a long and narrows it to int in the same way as realmGet$assetId.
     */
    @Override
    public int realmGet$additionalImprovementCost() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.additionalImprovementCostIndex);
    }

    /**
     * While under construction the value is written only if the context accepts default values,
     * and then through the table with the default flag set; when defaults are not accepted the
     * call does nothing, so the value already stored in the row stays.
     */
    @Override
    public void realmSet$additionalImprovementCost(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            row$realm.getTable().setLong(columnInfo.additionalImprovementCostIndex, row$realm.getIndex(), value, true);
            return;
        }

        // Outside construction the Realm must be valid, which also rules out calls from the wrong
        // thread or on a closed Realm, before the long is written to the row.
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.additionalImprovementCostIndex, value);
    }

    /**
     * Returns whatever string the row holds for this nullable column, after the validity check.
     */
    @Override
    public String realmGet$acquisitionDateString() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.acquisitionDateStringIndex);
    }

    /**
     * Same construction rules as the integer setters, with a null value routed to setNull because
     * the column is declared nullable in the expected schema.
     */
    @Override
    public void realmSet$acquisitionDateString(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.acquisitionDateStringIndex, row$realm.getIndex(), true);
                return;
            }
            row$realm.getTable().setString(columnInfo.acquisitionDateStringIndex, row$realm.getIndex(), value, true);
            return;
        }

        // A null value clears the column; any other value, including an empty string, is stored as
        // given.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.acquisitionDateStringIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.acquisitionDateStringIndex, value);
    }

    /**
     * Tests for null before reading, since getDouble yields a primitive double; a stored null
     * comes back as null rather than 0.0.
     */
    @Override
    public Double realmGet$salvageValue() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.salvageValueIndex)) {
            return null;
        }
        return (double) proxyState.getRow$realm().getDouble(columnInfo.salvageValueIndex);
    }

    /**
     * A Double that may be null: under construction it is written as a default only when the
     * context accepts defaults, and null always becomes setNull rather than an unboxing of null.
     */
    @Override
    public void realmSet$salvageValue(Double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.salvageValueIndex, row$realm.getIndex(), true);
                return;
            }
            row$realm.getTable().setDouble(columnInfo.salvageValueIndex, row$realm.getIndex(), value, true);
            return;
        }

        // Outside construction the null check comes first so that a null Double is never unboxed
        // for setDouble.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.salvageValueIndex);
            return;
        }
        proxyState.getRow$realm().setDouble(columnInfo.salvageValueIndex, value);
    }

    /**
     * This column is stored as a string, not a date type, so the getter returns the raw stored
     * text or whatever null the row yields.
     */
    @Override
    public String realmGet$acquisitionDate() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.acquisitionDateIndex);
    }

    /**
     * Same null and construction handling as realmSet$acquisitionDateString, applied to the
     * acquisitionDate column.
     */
    @Override
    public void realmSet$acquisitionDate(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.acquisitionDateIndex, row$realm.getIndex(), true);
                return;
            }
            row$realm.getTable().setString(columnInfo.acquisitionDateIndex, row$realm.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.acquisitionDateIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.acquisitionDateIndex, value);
    }

    /**
     * Returns null for a null cell and the stored double otherwise, as realmGet$salvageValue does
     * for its column.
     */
    @Override
    public Double realmGet$acquisitionCost() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.acquisitionCostIndex)) {
            return null;
        }
        return (double) proxyState.getRow$realm().getDouble(columnInfo.acquisitionCostIndex);
    }

    /**
     * Follows the same path as realmSet$salvageValue: default handling during construction, then
     * validity check, then setNull or setDouble.
     */
    @Override
    public void realmSet$acquisitionCost(Double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.acquisitionCostIndex, row$realm.getIndex(), true);
                return;
            }
            row$realm.getTable().setDouble(columnInfo.acquisitionCostIndex, row$realm.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.acquisitionCostIndex);
            return;
        }
        proxyState.getRow$realm().setDouble(columnInfo.acquisitionCostIndex, value);
    }

    /**
     * Narrows the stored long to int, so only values that fit in an int round-trip unchanged.
     */
    @Override
    public int realmGet$depreciatedValue() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.depreciatedValueIndex);
    }

    /**
     * Required integer column: there is no null branch, and the construction and validity rules
     * match the other int setters.
     */
    @Override
    public void realmSet$depreciatedValue(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            row$realm.getTable().setLong(columnInfo.depreciatedValueIndex, row$realm.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.depreciatedValueIndex, value);
    }

    /**
     * Reads the required actualCost column as a narrowed int.
     */
    @Override
    public int realmGet$actualCost() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.actualCostIndex);
    }

    /**
     * Writes actualCost with the same default-value and validity rules as the other int setters.
     */
    @Override
    public void realmSet$actualCost(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            row$realm.getTable().setLong(columnInfo.actualCostIndex, row$realm.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.actualCostIndex, value);
    }

    /**
     * Reads the required usefulLife column as a narrowed int.
     */
    @Override
    public int realmGet$usefulLife() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.usefulLifeIndex);
    }

    /**
     * Writes usefulLife with the same default-value and validity rules as the other int setters.
     */
    @Override
    public void realmSet$usefulLife(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            row$realm.getTable().setLong(columnInfo.usefulLifeIndex, row$realm.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.usefulLifeIndex, value);
    }

    /**
     * Reads the required depreciationExpense column as a narrowed int.
     */
    @Override
    public int realmGet$depreciationExpense() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.depreciationExpenseIndex);
    }

    /**
     * Writes depreciationExpense with the same default-value and validity rules as the other int
     * setters.
     */
    @Override
    public void realmSet$depreciationExpense(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            row$realm.getTable().setLong(columnInfo.depreciationExpenseIndex, row$realm.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.depreciationExpenseIndex, value);
    }

    /**
     * Describes the table this proxy expects: ten persisted properties and no computed ones; only
     * assetId is primary key and indexed, the five integer columns are required, and the two
     * string and two double columns accept null, which is the split the JSON helpers below
     * enforce.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("AssetDepreciationInfo", 10, 0);
        // flags: isPrimaryKey, isIndexed, isRequired
        builder.addPersistedProperty("assetId", RealmFieldType.INTEGER, true, true, true);
        builder.addPersistedProperty("additionalImprovementCost", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("acquisitionDateString", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("salvageValue", RealmFieldType.DOUBLE, false, false, false);
        builder.addPersistedProperty("acquisitionDate", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("acquisitionCost", RealmFieldType.DOUBLE, false, false, false);
        builder.addPersistedProperty("depreciatedValue", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("actualCost", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("usefulLife", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("depreciationExpense", RealmFieldType.INTEGER, false, false, true);
        return builder.build();
    }

    /**
     * Returns the schema built once at class load; callers share the same instance.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Creates fresh column info by resolving every property against the given schema, as the
     * nested constructor does.
     */
    public static AssetDepreciationInfoColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new AssetDepreciationInfoColumnInfo(schemaInfo);
    }

    /**
     * The model name used as the schema key, matching the name passed to getObjectSchemaInfo and
     * the schema builder.
     */
    public static String getSimpleClassName() {
        return "AssetDepreciationInfo";
    }

    /**
     * Exposes the same internal table name as a compile-time constant.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "AssetDepreciationInfo";
    }

    /**
     * With update true, first looks for an existing row whose assetId equals the JSON key and
     * wraps it; otherwise, or on no match, creates a new row with that key. Only keys present in
     * the JSON are then written, so absent keys keep their stored or default values: for
     * {"assetId":5,"usefulLife":10} with update true and row 5 present, only usefulLife changes.
     */
    public static AssetDepreciationInfo createOrUpdateUsingJsonObject(Realm realm, JSONObject json,
            boolean update)
        throws JSONException {
        // Nothing is excluded from default-value handling when a new object is created here.
        final List<String> excludeFields = Collections.<String> emptyList();
        sge_aladdin_cmms_database_entity_realm_AssetDepreciationInfoRealmProxy obj = null;
        if (update) {
            Table table = realm.getTable(AssetDepreciationInfo.class);
            AssetDepreciationInfoColumnInfo columnInfo = (AssetDepreciationInfoColumnInfo) realm.getSchema().getColumnInfo(AssetDepreciationInfo.class);
            long pkColumnIndex = columnInfo.assetIdIndex;
            // Stays NO_MATCH when the JSON key is null, so a null key never matches an existing
            // row and falls through to creation.
            long rowIndex = Table.NO_MATCH;
            if (!json.isNull("assetId")) {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("assetId"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // Binds the found row with default values refused, and the finally block
                    // clears the thread-local context even when construction throws, so a later
                    // construction on this thread cannot pick up this row.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(AssetDepreciationInfo.class), false, Collections.<String> emptyList());
                    obj = new io.realm.sge_aladdin_cmms_database_entity_realm_AssetDepreciationInfoRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or no row matched; the key must be present in the JSON,
        // because the row has to be created with its primary key.
        if (obj == null) {
            if (!json.has("assetId")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'assetId'.");
            }
            if (json.isNull("assetId")) {
                obj = (io.realm.sge_aladdin_cmms_database_entity_realm_AssetDepreciationInfoRealmProxy) realm.createObjectInternal(AssetDepreciationInfo.class, null, true, excludeFields);
            } else {
                // Creation accepts default values, so field initialisers of the model run against
                // the new row before the JSON values below overwrite them.
                obj = (io.realm.sge_aladdin_cmms_database_entity_realm_AssetDepreciationInfoRealmProxy) realm.createObjectInternal(AssetDepreciationInfo.class, json.getInt("assetId"), true, excludeFields);
            }
        }

        // Required integer field: an explicit JSON null is rejected with IllegalArgumentException
        // instead of being stored, while a missing key is simply skipped.
        if (json.has("additionalImprovementCost")) {
            if (json.isNull("additionalImprovementCost")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'additionalImprovementCost' to null.");
            }
            obj.realmSet$additionalImprovementCost((int) json.getInt("additionalImprovementCost"));
        }
        // Nullable string field: an explicit null clears the column and a value is stored as its
        // string form.
        if (json.has("acquisitionDateString")) {
            if (json.isNull("acquisitionDateString")) {
                obj.realmSet$acquisitionDateString(null);
            } else {
                obj.realmSet$acquisitionDateString((String) json.getString("acquisitionDateString"));
            }
        }
        // Nullable double field: a JSON null clears the column; otherwise getDouble converts the
        // value, so a numeric string such as "12.5" is accepted.
        if (json.has("salvageValue")) {
            if (json.isNull("salvageValue")) {
                obj.realmSet$salvageValue(null);
            } else {
                obj.realmSet$salvageValue((double) json.getDouble("salvageValue"));
            }
        }
        // Handled like acquisitionDateString: null clears, anything else is stored through
        // getString.
        if (json.has("acquisitionDate")) {
            if (json.isNull("acquisitionDate")) {
                obj.realmSet$acquisitionDate(null);
            } else {
                obj.realmSet$acquisitionDate((String) json.getString("acquisitionDate"));
            }
        }
        // Handled like salvageValue: null clears the cell, any other value is converted with
        // getDouble.
        if (json.has("acquisitionCost")) {
            if (json.isNull("acquisitionCost")) {
                obj.realmSet$acquisitionCost(null);
            } else {
                obj.realmSet$acquisitionCost((double) json.getDouble("acquisitionCost"));
            }
        }
        // The remaining four integer fields are required, so each rejects an explicit null and
        // otherwise stores getInt of the value.
        if (json.has("depreciatedValue")) {
            if (json.isNull("depreciatedValue")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'depreciatedValue' to null.");
            }
            obj.realmSet$depreciatedValue((int) json.getInt("depreciatedValue"));
        }
        if (json.has("actualCost")) {
            if (json.isNull("actualCost")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'actualCost' to null.");
            }
            obj.realmSet$actualCost((int) json.getInt("actualCost"));
        }
        if (json.has("usefulLife")) {
            if (json.isNull("usefulLife")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'usefulLife' to null.");
            }
            obj.realmSet$usefulLife((int) json.getInt("usefulLife"));
        }
        if (json.has("depreciationExpense")) {
            if (json.isNull("depreciationExpense")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'depreciationExpense' to null.");
            }
            obj.realmSet$depreciationExpense((int) json.getInt("depreciationExpense"));
        }
        // Returns the managed proxy; any exception thrown above leaves the row already created or
        // matched, with only the fields set before the failure changed.
        return obj;
    }

    /**
     * Streams one JSON object into a plain AssetDepreciationInfo instead of a proxy, so nothing
     * touches the Realm until copyToRealm at the end; keys the switch does not know are skipped,
     * and a key that appears twice is set twice.
     */
    @SuppressWarnings("cast")
    public static AssetDepreciationInfo createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Records whether assetId appeared at all, since the check can only run once the whole
        // object has been read.
        boolean jsonHasPrimaryKey = false;
        final AssetDepreciationInfo obj = new AssetDepreciationInfo();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("assetId")) {
                // A null assetId is consumed with skipValue before the exception, leaving the
                // reader past the value; the key is treated as non-nullable here, unlike the
                // JSONObject path.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'assetId' to null.");
                } else {
                    obj.realmSet$assetId((int) reader.nextInt());
                }
                // Set only after a non-null key has been applied, because the null branch has
                // already thrown.
                jsonHasPrimaryKey = true;
            } else if (name.equals("additionalImprovementCost")) {
                // Every required integer field follows this shape: consume and throw on JSON null,
                // otherwise read the token with nextInt.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'additionalImprovementCost' to null.");
                } else {
                    obj.realmSet$additionalImprovementCost((int) reader.nextInt());
                }
            } else if (name.equals("acquisitionDateString")) {
                // Nullable fields consume the null token and store null, so the reader stays
                // aligned on the next name.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$acquisitionDateString(null);
                } else {
                    obj.realmSet$acquisitionDateString((String) reader.nextString());
                }
            } else if (name.equals("salvageValue")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$salvageValue(null);
                } else {
                    obj.realmSet$salvageValue((double) reader.nextDouble());
                }
            } else if (name.equals("acquisitionDate")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$acquisitionDate(null);
                } else {
                    obj.realmSet$acquisitionDate((String) reader.nextString());
                }
            } else if (name.equals("acquisitionCost")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$acquisitionCost(null);
                } else {
                    obj.realmSet$acquisitionCost((double) reader.nextDouble());
                }
            } else if (name.equals("depreciatedValue")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'depreciatedValue' to null.");
                } else {
                    obj.realmSet$depreciatedValue((int) reader.nextInt());
                }
            } else if (name.equals("actualCost")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'actualCost' to null.");
                } else {
                    obj.realmSet$actualCost((int) reader.nextInt());
                }
            } else if (name.equals("usefulLife")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'usefulLife' to null.");
                } else {
                    obj.realmSet$usefulLife((int) reader.nextInt());
                }
            } else if (name.equals("depreciationExpense")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'depreciationExpense' to null.");
                } else {
                    obj.realmSet$depreciationExpense((int) reader.nextInt());
                }
            } else {
                // Unknown keys, together with any nested value they carry, are skipped so the loop
                // can keep going over the rest of the object.
                reader.skipValue();
            }
        }
        // Closing the object checks that the reader sits at its end; the key check follows, so an
        // object without assetId is fully consumed before the exception is raised.
        reader.endObject();
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'assetId'.");
        }
        // copyToRealm turns the filled plain instance into a managed object and returns that
        // managed result, not the plain instance.
        return realm.copyToRealm(obj);
    }

    /**
     * Binds the row in the thread-local context, builds the proxy (whose injection reads that
     * context), then clears the context so later constructions on this thread start unbound.
     */
    private static sge_aladdin_cmms_database_entity_realm_AssetDepreciationInfoRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(AssetDepreciationInfo.class), false, Collections.<String>emptyList());
        io.realm.sge_aladdin_cmms_database_entity_realm_AssetDepreciationInfoRealmProxy obj = new io.realm.sge_aladdin_cmms_database_entity_realm_AssetDepreciationInfoRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Returns the object unchanged when it is already managed by a Realm with the same path, and
     * throws when its Realm belongs to another thread; a managed object from a different path, or
     * any plain object, goes on to copy or update.
     */
    public static AssetDepreciationInfo copyOrUpdate(Realm realm, AssetDepreciationInfoColumnInfo columnInfo, AssetDepreciationInfo object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            final RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        // The context is fetched here and set only in the update branch below, just before the
        // proxy for an existing row is constructed.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps each source object already handled in this operation to its managed
        // result, so an object reached twice yields the same managed object.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (AssetDepreciationInfo) cachedRealmObject;
        }
        AssetDepreciationInfo realmObject = null;
        boolean canUpdate = update;
        // With update requested, looks up the source assetId; no match downgrades to a plain copy,
        // while a match wraps the row and caches it before its fields are overwritten.
        if (canUpdate) {
            Table table = realm.getTable(AssetDepreciationInfo.class);
            long pkColumnIndex = columnInfo.assetIdIndex;
            long rowIndex = table.findFirstLong(pkColumnIndex, ((sge_aladdin_cmms_database_entity_realm_AssetDepreciationInfoRealmProxyInterface) object).realmGet$assetId());
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.sge_aladdin_cmms_database_entity_realm_AssetDepreciationInfoRealmProxy();
                    // Caching before update runs means any later encounter of the same source
                    // object in this operation returns this proxy rather than writing the row
                    // again.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (canUpdate) {
            return update(realm, columnInfo, realmObject, object, cache, flags);
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Builds one new row from every field of the source object and returns a proxy bound to it; an
     * entry already cached for the source short-circuits the write.
     */
    public static AssetDepreciationInfo copy(Realm realm, AssetDepreciationInfoColumnInfo columnInfo, AssetDepreciationInfo newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (AssetDepreciationInfo) cachedRealmObject;
        }

        sge_aladdin_cmms_database_entity_realm_AssetDepreciationInfoRealmProxyInterface realmObjectSource = (sge_aladdin_cmms_database_entity_realm_AssetDepreciationInfoRealmProxyInterface) newObject;

        Table table = realm.getTable(AssetDepreciationInfo.class);
        // The builder gathers values by column index and writes them to the table in one step; its
        // size comes from maxColumnIndexValue so every index fits.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.assetIdIndex, realmObjectSource.realmGet$assetId());
        builder.addInteger(columnInfo.additionalImprovementCostIndex, realmObjectSource.realmGet$additionalImprovementCost());
        // Nullable string and Double getters may return null here, and the builder receives those
        // nulls as values for the new row.
        builder.addString(columnInfo.acquisitionDateStringIndex, realmObjectSource.realmGet$acquisitionDateString());
        builder.addDouble(columnInfo.salvageValueIndex, realmObjectSource.realmGet$salvageValue());
        builder.addString(columnInfo.acquisitionDateIndex, realmObjectSource.realmGet$acquisitionDate());
        builder.addDouble(columnInfo.acquisitionCostIndex, realmObjectSource.realmGet$acquisitionCost());
        builder.addInteger(columnInfo.depreciatedValueIndex, realmObjectSource.realmGet$depreciatedValue());
        builder.addInteger(columnInfo.actualCostIndex, realmObjectSource.realmGet$actualCost());
        builder.addInteger(columnInfo.usefulLifeIndex, realmObjectSource.realmGet$usefulLife());
        builder.addInteger(columnInfo.depreciationExpenseIndex, realmObjectSource.realmGet$depreciationExpense());

        // Create the underlying object and cache it
        Row row = builder.createNewObject();
        sge_aladdin_cmms_database_entity_realm_AssetDepreciationInfoRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        // Cached under the source object so repeated references to it in the same operation reuse
        // this managed copy.
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    /**
     * Writes one object through native table calls and returns its row index: a managed object
     * already in this Realm path is returned as is; otherwise a new row is created and an existing
     * row with the same assetId triggers throwDuplicatePrimaryKeyException.
     */
    public static long insert(Realm realm, AssetDepreciationInfo object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(AssetDepreciationInfo.class);
        long tableNativePtr = table.getNativePtr();
        AssetDepreciationInfoColumnInfo columnInfo = (AssetDepreciationInfoColumnInfo) realm.getSchema().getColumnInfo(AssetDepreciationInfo.class);
        long pkColumnIndex = columnInfo.assetIdIndex;
        // The int key is boxed to an Integer here so it can be passed to the duplicate-key
        // exception.
        Object primaryKeyValue = ((sge_aladdin_cmms_database_entity_realm_AssetDepreciationInfoRealmProxyInterface) object).realmGet$assetId();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((sge_aladdin_cmms_database_entity_realm_AssetDepreciationInfoRealmProxyInterface) object).realmGet$assetId());
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((sge_aladdin_cmms_database_entity_realm_AssetDepreciationInfoRealmProxyInterface) object).realmGet$assetId());
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Cached before the columns are filled, so every later reference to the same object in
        // this operation resolves to this row index.
        cache.put(object, rowIndex);
        // Writes each column with the default flag false, marking these as explicit values rather
        // than defaults.
        Table.nativeSetLong(tableNativePtr, columnInfo.additionalImprovementCostIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_AssetDepreciationInfoRealmProxyInterface) object).realmGet$additionalImprovementCost(), false);
        // Null strings and Doubles are simply not written, so the new row keeps the null its
        // nullable columns start with; for salvageValue null the cell stays null.
        String realmGet$acquisitionDateString = ((sge_aladdin_cmms_database_entity_realm_AssetDepreciationInfoRealmProxyInterface) object).realmGet$acquisitionDateString();
        if (realmGet$acquisitionDateString != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.acquisitionDateStringIndex, rowIndex, realmGet$acquisitionDateString, false);
        }
        Double realmGet$salvageValue = ((sge_aladdin_cmms_database_entity_realm_AssetDepreciationInfoRealmProxyInterface) object).realmGet$salvageValue();
        if (realmGet$salvageValue != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.salvageValueIndex, rowIndex, realmGet$salvageValue, false);
        }
        String realmGet$acquisitionDate = ((sge_aladdin_cmms_database_entity_realm_AssetDepreciationInfoRealmProxyInterface) object).realmGet$acquisitionDate();
        if (realmGet$acquisitionDate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.acquisitionDateIndex, rowIndex, realmGet$acquisitionDate, false);
        }
        Double realmGet$acquisitionCost = ((sge_aladdin_cmms_database_entity_realm_AssetDepreciationInfoRealmProxyInterface) object).realmGet$acquisitionCost();
        if (realmGet$acquisitionCost != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.acquisitionCostIndex, rowIndex, realmGet$acquisitionCost, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.depreciatedValueIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_AssetDepreciationInfoRealmProxyInterface) object).realmGet$depreciatedValue(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.actualCostIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_AssetDepreciationInfoRealmProxyInterface) object).realmGet$actualCost(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.usefulLifeIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_AssetDepreciationInfoRealmProxyInterface) object).realmGet$usefulLife(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.depreciationExpenseIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_AssetDepreciationInfoRealmProxyInterface) object).realmGet$depreciationExpense(), false);
        return rowIndex;
    }

    /**
     * Bulk form of insert: the table, native pointer and column info are fetched once, objects
     * already in the cache are skipped, and same-path managed objects are only recorded with their
     * row index, not rewritten.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(AssetDepreciationInfo.class);
        long tableNativePtr = table.getNativePtr();
        AssetDepreciationInfoColumnInfo columnInfo = (AssetDepreciationInfoColumnInfo) realm.getSchema().getColumnInfo(AssetDepreciationInfo.class);
        long pkColumnIndex = columnInfo.assetIdIndex;
        AssetDepreciationInfo object = null;
        while (objects.hasNext()) {
            // Each element must be an AssetDepreciationInfo, or the cast throws
            // ClassCastException.
            object = (AssetDepreciationInfo) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy
                        && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                        && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                Object primaryKeyValue = ((sge_aladdin_cmms_database_entity_realm_AssetDepreciationInfoRealmProxyInterface) object).realmGet$assetId();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((sge_aladdin_cmms_database_entity_realm_AssetDepreciationInfoRealmProxyInterface) object).realmGet$assetId());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((sge_aladdin_cmms_database_entity_realm_AssetDepreciationInfoRealmProxyInterface) object).realmGet$assetId());
                } else {
                    // A duplicate key in the middle of the iterator throws after the earlier
                    // objects have already been written.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.additionalImprovementCostIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_AssetDepreciationInfoRealmProxyInterface) object).realmGet$additionalImprovementCost(), false);
                String realmGet$acquisitionDateString = ((sge_aladdin_cmms_database_entity_realm_AssetDepreciationInfoRealmProxyInterface) object).realmGet$acquisitionDateString();
                if (realmGet$acquisitionDateString != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.acquisitionDateStringIndex, rowIndex, realmGet$acquisitionDateString, false);
                }
                Double realmGet$salvageValue = ((sge_aladdin_cmms_database_entity_realm_AssetDepreciationInfoRealmProxyInterface) object).realmGet$salvageValue();
                if (realmGet$salvageValue != null) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.salvageValueIndex, rowIndex, realmGet$salvageValue, false);
                }
                String realmGet$acquisitionDate = ((sge_aladdin_cmms_database_entity_realm_AssetDepreciationInfoRealmProxyInterface) object).realmGet$acquisitionDate();
                if (realmGet$acquisitionDate != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.acquisitionDateIndex, rowIndex, realmGet$acquisitionDate, false);
                }
                Double realmGet$acquisitionCost = ((sge_aladdin_cmms_database_entity_realm_AssetDepreciationInfoRealmProxyInterface) object).realmGet$acquisitionCost();
                if (realmGet$acquisitionCost != null) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.acquisitionCostIndex, rowIndex, realmGet$acquisitionCost, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.depreciatedValueIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_AssetDepreciationInfoRealmProxyInterface) object).realmGet$depreciatedValue(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.actualCostIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_AssetDepreciationInfoRealmProxyInterface) object).realmGet$actualCost(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.usefulLifeIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_AssetDepreciationInfoRealmProxyInterface) object).realmGet$usefulLife(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.depreciationExpenseIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_AssetDepreciationInfoRealmProxyInterface) object).realmGet$depreciationExpense(), false);
            }
        }
    }

    /**
     * Like insert, but a row that already has this assetId is reused rather than rejected, and
     * every column is rewritten from the object.
     */
    public static long insertOrUpdate(Realm realm, AssetDepreciationInfo object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(AssetDepreciationInfo.class);
        long tableNativePtr = table.getNativePtr();
        AssetDepreciationInfoColumnInfo columnInfo = (AssetDepreciationInfoColumnInfo) realm.getSchema().getColumnInfo(AssetDepreciationInfo.class);
        long pkColumnIndex = columnInfo.assetIdIndex;
        Object primaryKeyValue = ((sge_aladdin_cmms_database_entity_realm_AssetDepreciationInfoRealmProxyInterface) object).realmGet$assetId();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((sge_aladdin_cmms_database_entity_realm_AssetDepreciationInfoRealmProxyInterface) object).realmGet$assetId());
        }
        // Only a missing key creates a row; otherwise the found row is overwritten in place.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((sge_aladdin_cmms_database_entity_realm_AssetDepreciationInfoRealmProxyInterface) object).realmGet$assetId());
        }
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.additionalImprovementCostIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_AssetDepreciationInfoRealmProxyInterface) object).realmGet$additionalImprovementCost(), false);
        String realmGet$acquisitionDateString = ((sge_aladdin_cmms_database_entity_realm_AssetDepreciationInfoRealmProxyInterface) object).realmGet$acquisitionDateString();
        if (realmGet$acquisitionDateString != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.acquisitionDateStringIndex, rowIndex, realmGet$acquisitionDateString, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.acquisitionDateStringIndex, rowIndex, false);
        }
        Double realmGet$salvageValue = ((sge_aladdin_cmms_database_entity_realm_AssetDepreciationInfoRealmProxyInterface) object).realmGet$salvageValue();
        if (realmGet$salvageValue != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.salvageValueIndex, rowIndex, realmGet$salvageValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.salvageValueIndex, rowIndex, false);
        }
        String realmGet$acquisitionDate = ((sge_aladdin_cmms_database_entity_realm_AssetDepreciationInfoRealmProxyInterface) object).realmGet$acquisitionDate();
        if (realmGet$acquisitionDate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.acquisitionDateIndex, rowIndex, realmGet$acquisitionDate, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.acquisitionDateIndex, rowIndex, false);
        }
        Double realmGet$acquisitionCost = ((sge_aladdin_cmms_database_entity_realm_AssetDepreciationInfoRealmProxyInterface) object).realmGet$acquisitionCost();
        if (realmGet$acquisitionCost != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.acquisitionCostIndex, rowIndex, realmGet$acquisitionCost, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.acquisitionCostIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.depreciatedValueIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_AssetDepreciationInfoRealmProxyInterface) object).realmGet$depreciatedValue(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.actualCostIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_AssetDepreciationInfoRealmProxyInterface) object).realmGet$actualCost(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.usefulLifeIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_AssetDepreciationInfoRealmProxyInterface) object).realmGet$usefulLife(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.depreciationExpenseIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_AssetDepreciationInfoRealmProxyInterface) object).realmGet$depreciationExpense(), false);
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate, sharing one table lookup across all objects and skipping any
     * object the cache already maps to a row.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(AssetDepreciationInfo.class);
        long tableNativePtr = table.getNativePtr();
        AssetDepreciationInfoColumnInfo columnInfo = (AssetDepreciationInfoColumnInfo) realm.getSchema().getColumnInfo(AssetDepreciationInfo.class);
        long pkColumnIndex = columnInfo.assetIdIndex;
        AssetDepreciationInfo object = null;
        while (objects.hasNext()) {
            object = (AssetDepreciationInfo) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy
                        && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                        && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                Object primaryKeyValue = ((sge_aladdin_cmms_database_entity_realm_AssetDepreciationInfoRealmProxyInterface) object).realmGet$assetId();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((sge_aladdin_cmms_database_entity_realm_AssetDepreciationInfoRealmProxyInterface) object).realmGet$assetId());
                }
                if (rowIndex == Table.NO_MATCH) {
                    // New rows are created only for keys not yet in the table, so two objects with
                    // the same assetId in one batch end on the same row, with the later one's
                    // values.
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((sge_aladdin_cmms_database_entity_realm_AssetDepreciationInfoRealmProxyInterface) object).realmGet$assetId());
                }
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.additionalImprovementCostIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_AssetDepreciationInfoRealmProxyInterface) object).realmGet$additionalImprovementCost(), false);
                String realmGet$acquisitionDateString = ((sge_aladdin_cmms_database_entity_realm_AssetDepreciationInfoRealmProxyInterface) object).realmGet$acquisitionDateString();
                if (realmGet$acquisitionDateString != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.acquisitionDateStringIndex, rowIndex, realmGet$acquisitionDateString, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.acquisitionDateStringIndex, rowIndex, false);
                }
                Double realmGet$salvageValue = ((sge_aladdin_cmms_database_entity_realm_AssetDepreciationInfoRealmProxyInterface) object).realmGet$salvageValue();
                if (realmGet$salvageValue != null) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.salvageValueIndex, rowIndex, realmGet$salvageValue, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.salvageValueIndex, rowIndex, false);
                }
                String realmGet$acquisitionDate = ((sge_aladdin_cmms_database_entity_realm_AssetDepreciationInfoRealmProxyInterface) object).realmGet$acquisitionDate();
                if (realmGet$acquisitionDate != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.acquisitionDateIndex, rowIndex, realmGet$acquisitionDate, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.acquisitionDateIndex, rowIndex, false);
                }
                Double realmGet$acquisitionCost = ((sge_aladdin_cmms_database_entity_realm_AssetDepreciationInfoRealmProxyInterface) object).realmGet$acquisitionCost();
                if (realmGet$acquisitionCost != null) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.acquisitionCostIndex, rowIndex, realmGet$acquisitionCost, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.acquisitionCostIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.depreciatedValueIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_AssetDepreciationInfoRealmProxyInterface) object).realmGet$depreciatedValue(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.actualCostIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_AssetDepreciationInfoRealmProxyInterface) object).realmGet$actualCost(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.usefulLifeIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_AssetDepreciationInfoRealmProxyInterface) object).realmGet$usefulLife(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.depreciationExpenseIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_AssetDepreciationInfoRealmProxyInterface) object).realmGet$depreciationExpense(), false);
            }
        }
    }

    /**
     * Returns null when the depth limit is exceeded or the source is null; otherwise it makes or
     * reuses a plain AssetDepreciationInfo holding every field of the managed source. With
     * maxDepth 0 a call at depth 0 copies while depth 1 returns null.
     */
    public static AssetDepreciationInfo createDetachedCopy(AssetDepreciationInfo realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        AssetDepreciationInfo unmanagedObject;
        // The first visit creates the plain copy and records the depth it was reached at, so a
        // later visit of the same source can reuse it.
        if (cachedObject == null) {
            unmanagedObject = new AssetDepreciationInfo();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // A copy already made at the same or a shallower depth is returned as is; reaching it
            // at a shallower depth instead lowers minDepth and fills the same instance again, so a
            // copy first made at depth 2 and then reached at depth 1 is refilled and recorded at
            // 1.
            if (currentDepth >= cachedObject.minDepth) {
                return (AssetDepreciationInfo)cachedObject.object;
            }
            unmanagedObject = (AssetDepreciationInfo)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        sge_aladdin_cmms_database_entity_realm_AssetDepreciationInfoRealmProxyInterface unmanagedCopy = (sge_aladdin_cmms_database_entity_realm_AssetDepreciationInfoRealmProxyInterface) unmanagedObject;
        sge_aladdin_cmms_database_entity_realm_AssetDepreciationInfoRealmProxyInterface realmSource = (sge_aladdin_cmms_database_entity_realm_AssetDepreciationInfoRealmProxyInterface) realmObject;
        // Setting the key is allowed on the plain copy, since the primary-key restriction applies
        // only to managed proxies.
        unmanagedCopy.realmSet$assetId(realmSource.realmGet$assetId());
        unmanagedCopy.realmSet$additionalImprovementCost(realmSource.realmGet$additionalImprovementCost());
        unmanagedCopy.realmSet$acquisitionDateString(realmSource.realmGet$acquisitionDateString());
        unmanagedCopy.realmSet$salvageValue(realmSource.realmGet$salvageValue());
        unmanagedCopy.realmSet$acquisitionDate(realmSource.realmGet$acquisitionDate());
        unmanagedCopy.realmSet$acquisitionCost(realmSource.realmGet$acquisitionCost());
        unmanagedCopy.realmSet$depreciatedValue(realmSource.realmGet$depreciatedValue());
        unmanagedCopy.realmSet$actualCost(realmSource.realmGet$actualCost());
        unmanagedCopy.realmSet$usefulLife(realmSource.realmGet$usefulLife());
        unmanagedCopy.realmSet$depreciationExpense(realmSource.realmGet$depreciationExpense());
        return unmanagedObject;
    }

    /**
     * Overwrites every column of the existing row with the values of newObject, nulls included,
     * and returns realmObject, the managed proxy copyOrUpdate matched through the same assetId.
     */
    static AssetDepreciationInfo update(Realm realm, AssetDepreciationInfoColumnInfo columnInfo, AssetDepreciationInfo realmObject, AssetDepreciationInfo newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        sge_aladdin_cmms_database_entity_realm_AssetDepreciationInfoRealmProxyInterface realmObjectTarget = (sge_aladdin_cmms_database_entity_realm_AssetDepreciationInfoRealmProxyInterface) realmObject;
        sge_aladdin_cmms_database_entity_realm_AssetDepreciationInfoRealmProxyInterface realmObjectSource = (sge_aladdin_cmms_database_entity_realm_AssetDepreciationInfoRealmProxyInterface) newObject;
        Table table = realm.getTable(AssetDepreciationInfo.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        // The key is written along with the other values; it holds the same assetId that located
        // the row.
        builder.addInteger(columnInfo.assetIdIndex, realmObjectSource.realmGet$assetId());
        builder.addInteger(columnInfo.additionalImprovementCostIndex, realmObjectSource.realmGet$additionalImprovementCost());
        builder.addString(columnInfo.acquisitionDateStringIndex, realmObjectSource.realmGet$acquisitionDateString());
        builder.addDouble(columnInfo.salvageValueIndex, realmObjectSource.realmGet$salvageValue());
        builder.addString(columnInfo.acquisitionDateIndex, realmObjectSource.realmGet$acquisitionDate());
        builder.addDouble(columnInfo.acquisitionCostIndex, realmObjectSource.realmGet$acquisitionCost());
        builder.addInteger(columnInfo.depreciatedValueIndex, realmObjectSource.realmGet$depreciatedValue());
        builder.addInteger(columnInfo.actualCostIndex, realmObjectSource.realmGet$actualCost());
        builder.addInteger(columnInfo.usefulLifeIndex, realmObjectSource.realmGet$usefulLife());
        builder.addInteger(columnInfo.depreciationExpenseIndex, realmObjectSource.realmGet$depreciationExpense());
        // Applies all collected values in one update of the existing object rather than one setter
        // call per field.
        builder.updateExistingObject();
        return realmObject;
    }

    /**
     * Produces a one-line dump of all ten fields through the proxy getters, or "Invalid object"
     * when the row or Realm is no longer valid.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Output has the form AssetDepreciationInfo =
        // proxy[{assetId:5},{additionalImprovementCost:0},{acquisitionDateString:null},...] with
        // fields in schema order.
        StringBuilder stringBuilder = new StringBuilder("AssetDepreciationInfo = proxy[");
        stringBuilder.append("{assetId:");
        stringBuilder.append(realmGet$assetId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{additionalImprovementCost:");
        stringBuilder.append(realmGet$additionalImprovementCost());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{acquisitionDateString:");
        // Nullable fields print the word null instead of passing a null to append; required
        // integers are appended directly.
        stringBuilder.append(realmGet$acquisitionDateString() != null ? realmGet$acquisitionDateString() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{salvageValue:");
        stringBuilder.append(realmGet$salvageValue() != null ? realmGet$salvageValue() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{acquisitionDate:");
        stringBuilder.append(realmGet$acquisitionDate() != null ? realmGet$acquisitionDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{acquisitionCost:");
        stringBuilder.append(realmGet$acquisitionCost() != null ? realmGet$acquisitionCost() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{depreciatedValue:");
        stringBuilder.append(realmGet$depreciatedValue());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{actualCost:");
        stringBuilder.append(realmGet$actualCost());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{usefulLife:");
        stringBuilder.append(realmGet$usefulLife());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{depreciationExpense:");
        stringBuilder.append(realmGet$depreciationExpense());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes the proxy state so static helpers can reach the Realm and row of any proxy through
     * the RealmObjectProxy interface.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the row's identity, the Realm path, table name and row index, so two proxies of the
     * same row hash alike whatever their field values, and a field change does not alter the hash.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // Standard 17/31 combination; the row index is folded by XOR of its high and low 32 bits,
        // so index 3 contributes 3 and index 4294967296 contributes 1.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they are of this exact class and share Realm path, table name and
     * row index; field contents play no part.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass is compared, so a plain AssetDepreciationInfo never equals a proxy even with
        // the same field values.
        if (o == null || getClass() != o.getClass()) return false;

        sge_aladdin_cmms_database_entity_realm_AssetDepreciationInfoRealmProxy otherProxy = (sge_aladdin_cmms_database_entity_realm_AssetDepreciationInfoRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = otherProxy.proxyState.getRealm$realm().getPath();
        // Null paths count as equal to each other and unequal to any non-null path.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = otherProxy.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Finally compares row positions; equal path and table with different rows means different
        // objects.
        if (proxyState.getRow$realm().getIndex() != otherProxy.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
