/*
 * Proxy that keeps a KPIMaster backed by a row of the "KPIMaster" table in a Realm database, with
 * one column for each of the twelve persisted properties. The instance accessors read and write
 * that row through proxyState, and use the column indexes held in KPIMasterColumnInfo. The static
 * helpers describe the expected schema and build column info. They also create or update rows from
 * a JSONObject or a streaming JsonReader, copy unmanaged objects in, bulk-insert through native
 * table calls, and build detached copies. Each path that wraps a row first fills the per-thread
 * BaseRealm.objectContext, then constructs the proxy, then clears the context. Every path that
 * creates a row needs the kpiMasterId primary key.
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

import sge.aladdin.cmms.database.entity.realm.KPIMaster;

/**
 * Subclass of KPIMaster, so a managed row can be handed out wherever a KPIMaster is expected. Its
 * overridden realmGet$/realmSet$ methods go to the database row and not to KPIMaster's own state.
 * Equality and hashing are based on the row's identity, not on field values.
 */
public class sge_aladdin_cmms_database_entity_realm_KPIMasterRealmProxy extends KPIMaster
        implements RealmObjectProxy, sge_aladdin_cmms_database_entity_realm_KPIMasterRealmProxyInterface {

    /**
     * Holds the table column index of each persisted property, looked up by property name in the
     * live schema. Every accessor and static helper reads its column through these fields, so they
     * must match the schema of the opened file.
     */
    static final class KPIMasterColumnInfo extends ColumnInfo {
        /**
         * Column of the primary key. createOrUpdateUsingJsonObject, copyOrUpdate, insert and
         * insertOrUpdate search it to find an existing row.
         */
        long kpiMasterIdIndex;
        long companyIdIndex;
        long kpiKeyIndex;
        long userRoleIdIndex;
        long kpiNameIndex;
        long kpiVisibilityIndex;
        long chartTypeIndex;
        long dataTypeIndex;
        long defaultDateRangeIndex;
        long orderIndex;
        long redirectToDetailsIndex;
        /**
         * The capital C matches the property name "Control" exactly, because the lookup at
         * construction is by that name.
         */
        long ControlIndex;
        /**
         * Highest column index in the table, taken from the schema. copy and update pass it to
         * OsObjectBuilder along with the column indexes.
         */
        long maxColumnIndexValue;

        /**
         * The 12 given to super matches the twelve addColumnDetails calls below, so a property
         * added to the model needs a new call here and a larger count.
         */
        KPIMasterColumnInfo(OsSchemaInfo schemaInfo) {
            super(12);
            // Looks up the object schema by the same "KPIMaster" name returned by
            // getSimpleClassName and ClassNameHelper.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("KPIMaster");
            this.kpiMasterIdIndex = addColumnDetails("kpiMasterId", "kpiMasterId", objectSchemaInfo);
            this.companyIdIndex = addColumnDetails("companyId", "companyId", objectSchemaInfo);
            this.kpiKeyIndex = addColumnDetails("kpiKey", "kpiKey", objectSchemaInfo);
            this.userRoleIdIndex = addColumnDetails("userRoleId", "userRoleId", objectSchemaInfo);
            this.kpiNameIndex = addColumnDetails("kpiName", "kpiName", objectSchemaInfo);
            this.kpiVisibilityIndex = addColumnDetails("kpiVisibility", "kpiVisibility", objectSchemaInfo);
            this.chartTypeIndex = addColumnDetails("chartType", "chartType", objectSchemaInfo);
            this.dataTypeIndex = addColumnDetails("dataType", "dataType", objectSchemaInfo);
            this.defaultDateRangeIndex = addColumnDetails("defaultDateRange", "defaultDateRange", objectSchemaInfo);
            this.orderIndex = addColumnDetails("order", "order", objectSchemaInfo);
            this.redirectToDetailsIndex = addColumnDetails("redirectToDetails", "redirectToDetails", objectSchemaInfo);
            this.ControlIndex = addColumnDetails("Control", "Control", objectSchemaInfo);
            // Read after every column is registered, so it reflects the whole table as the schema
            // reports it.
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Copy constructor used by copy(boolean). super copies the base state, then the
         * two-argument copy fills in the index fields this subclass adds.
         */
        @SuppressWarnings("ArrayToString")
        KPIMasterColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new KPIMasterColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final KPIMasterColumnInfo src = (KPIMasterColumnInfo) rawSrc;
            final KPIMasterColumnInfo dst = (KPIMasterColumnInfo) rawDst;
            dst.kpiMasterIdIndex = src.kpiMasterIdIndex;
            dst.companyIdIndex = src.companyIdIndex;
            dst.kpiKeyIndex = src.kpiKeyIndex;
            dst.userRoleIdIndex = src.userRoleIdIndex;
            dst.kpiNameIndex = src.kpiNameIndex;
            dst.kpiVisibilityIndex = src.kpiVisibilityIndex;
            dst.chartTypeIndex = src.chartTypeIndex;
            dst.dataTypeIndex = src.dataTypeIndex;
            dst.defaultDateRangeIndex = src.defaultDateRangeIndex;
            dst.orderIndex = src.orderIndex;
            dst.redirectToDetailsIndex = src.redirectToDetailsIndex;
            dst.ControlIndex = src.ControlIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Built once when the class loads and shared by all callers of getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Both fields are set only in realm$injectObjectContext. The accessors dereference them with
     * no null check.
     */
    private KPIMasterColumnInfo columnInfo;
    /**
     * Carries the Realm, the row, the default-value flag and the excluded fields for this
     * instance, plus whether construction has finished.
     */
    private ProxyState<KPIMaster> proxyState;

    /**
     * Relies on proxyState having been set by realm$injectObjectContext before this body runs.
     * Every shown caller fills BaseRealm.objectContext right before calling new so that this can
     * happen. Marking construction as finished ends the branch in each setter that checks
     * isUnderConstruction.
     */
    sge_aladdin_cmms_database_entity_realm_KPIMasterRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }

        // The context is thread-local. Reading it here only works on the same thread, and only
        // between the objectContext.set and the objectContext.clear done by the code that creates
        // the proxy.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (KPIMasterColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // The accept-default-value flag decides later whether writes made while construction is
        // unfinished reach the row. For example, false when an existing row is wrapped means
        // writes made during construction are dropped.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    @Override
public int realmGet$kpiMasterId() {
        proxyState.getRealm$realm().checkIfValid();
        // The column holds a long, and the cast keeps only its low 32 bits. For example, a stored
        // 4294967297 reads back as 1.
        return (int) proxyState.getRow$realm().getLong(columnInfo.kpiMasterIdIndex);
    }

    @Override
public void realmSet$kpiMasterId(int value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // Primary Key
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'kpiMasterId' cannot be changed after object was created.");
    }

    @SuppressWarnings("cast")
    @Override
public int realmGet$companyId() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.companyIdIndex);
    }

    /**
     * Construction-time writes go through the Table with the default-value flag set, and only when
     * the context accepted default values. Otherwise they return early so that the stored value
     * stays.
     */
    @Override
public void realmSet$companyId(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.companyIdIndex, row.getIndex(), value, true);
            return;
        }

        // After construction every write checks the Realm, then sets the column on the bound row.
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.companyIdIndex, value);
    }

    @SuppressWarnings("cast")
    @Override
public String realmGet$kpiKey() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.kpiKeyIndex);
    }

    @Override
public void realmSet$kpiKey(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.kpiKeyIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.kpiKeyIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.kpiKeyIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.kpiKeyIndex, value);
    }

    @SuppressWarnings("cast")
    @Override
public int realmGet$userRoleId() {
        // Same narrowing as the other int getters: the stored long is cast to int.
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.userRoleIdIndex);
    }

    @Override
public void realmSet$userRoleId(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.userRoleIdIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.userRoleIdIndex, value);
    }

    @SuppressWarnings("cast")
    @Override
public String realmGet$kpiName() {
        // Nullable string column read straight from the row.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.kpiNameIndex);
    }

    @Override
public void realmSet$kpiName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.kpiNameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.kpiNameIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.kpiNameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.kpiNameIndex, value);
    }

    @SuppressWarnings("cast")
    @Override
public boolean realmGet$kpiVisibility() {
        // The boolean column is required, so the row always holds a value to return.
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.kpiVisibilityIndex);
    }

    @Override
public void realmSet$kpiVisibility(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.kpiVisibilityIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.kpiVisibilityIndex, value);
    }

    @SuppressWarnings("cast")
    @Override
public String realmGet$chartType() {
        // Nullable string column. The value is returned exactly as stored.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.chartTypeIndex);
    }

    @Override
public void realmSet$chartType(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.chartTypeIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.chartTypeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.chartTypeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.chartTypeIndex, value);
    }

    @SuppressWarnings("cast")
    @Override
public String realmGet$dataType() {
        // Nullable string column, read the same way as the other string getters.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.dataTypeIndex);
    }

    @Override
public void realmSet$dataType(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.dataTypeIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.dataTypeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.dataTypeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.dataTypeIndex, value);
    }

    @SuppressWarnings("cast")
    @Override
public String realmGet$defaultDateRange() {
        // Nullable string column. No parsing is done here.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.defaultDateRangeIndex);
    }

    @Override
public void realmSet$defaultDateRange(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.defaultDateRangeIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.defaultDateRangeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.defaultDateRangeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.defaultDateRangeIndex, value);
    }

    @SuppressWarnings("cast")
    @Override
public int realmGet$order() {
        // Required int column, narrowed from the stored long.
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.orderIndex);
    }

    @Override
public void realmSet$order(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.orderIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.orderIndex, value);
    }

    @SuppressWarnings("cast")
    @Override
public int realmGet$redirectToDetails() {
        // Required int column, narrowed from the stored long like the other int getters.
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.redirectToDetailsIndex);
    }

    @Override
public void realmSet$redirectToDetails(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.redirectToDetailsIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.redirectToDetailsIndex, value);
    }

    @SuppressWarnings("cast")
    @Override
public String realmGet$Control() {
        // Nullable string column named "Control" in the schema.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.ControlIndex);
    }

    @Override
public void realmSet$Control(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.ControlIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.ControlIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.ControlIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.ControlIndex, value);
    }

    /**
     * Describes the table the code expects: 12 persisted properties and 0 computed ones. Each
     * addPersistedProperty call passes name, type, primary-key flag, indexed flag and required
     * flag. Only kpiMasterId is the primary key and indexed. The ints and the boolean are
     * required, and the six strings may be null.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("KPIMaster", 12, 0);
        builder.addPersistedProperty("kpiMasterId", RealmFieldType.INTEGER, true, true, true);
        builder.addPersistedProperty("companyId", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("kpiKey", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("userRoleId", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("kpiName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("kpiVisibility", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("chartType", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("dataType", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("defaultDateRange", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("order", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("redirectToDetails", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("Control", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    /**
     * Returns the single instance built when the class loaded, so every caller gets the same
     * object.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds column info from the schema passed in, not from a static copy, so the indexes match
     * the table actually opened.
     */
    public static KPIMasterColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new KPIMasterColumnInfo(schemaInfo);
    }

    /**
     * The name used for this model in the schema, the same string as the one passed to
     * getObjectSchemaInfo and to the schema builder.
     */
    public static String getSimpleClassName() {
        return "KPIMaster";
    }

    /**
     * Exposes the same "KPIMaster" name as a compile-time constant.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "KPIMaster";
    }

    /**
     * With update set, first looks for an existing row whose primary key matches, and wraps it.
     * Otherwise creates a new row keyed by the JSON key. Each later key is applied only if
     * present. A key that is absent leaves the current value (the existing row's value, or the new
     * object's default), while a key present with null either clears a nullable string or throws
     * for a required column. Fields set before a throwing key remain written.
     */
    public static KPIMaster createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = Collections.<String> emptyList();
        KPIMaster obj = null;
        if (update) {
            Table table = realm.getTable(KPIMaster.class);
            long pkColumnIndex = ((KPIMasterColumnInfo) realm.getSchema().getColumnInfo(KPIMaster.class)).kpiMasterIdIndex;
            long rowIndex = Table.NO_MATCH;
            // JSONObject.isNull is true both for a missing key and for an explicit null, so either
            // case skips the lookup and leaves rowIndex at NO_MATCH.
            if (!json.isNull("kpiMasterId")) {
                // For example, {"kpiMasterId": 7} searches the key column for 7 and gets either
                // that row's index or NO_MATCH.
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("kpiMasterId"));
            }
            if (rowIndex != Table.NO_MATCH) {
                // The context is filled just for the constructor call below, and cleared in
                // finally so a failed construction does not leave this thread's context bound to
                // the row.
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // The false default-value flag means writes made while the wrapper is built
                    // are dropped, so the existing row keeps its values until the keys below
                    // overwrite them.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(KPIMaster.class), false, Collections.<String> emptyList());
                    obj = new io.realm.sge_aladdin_cmms_database_entity_realm_KPIMasterRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false, or when no row matched. Both cases create a new object.
        if (obj == null) {
            if (json.has("kpiMasterId")) {
                if (json.isNull("kpiMasterId")) {
                    // Here the key is present but null, and null is passed on as the primary-key
                    // value.
                    obj = (io.realm.sge_aladdin_cmms_database_entity_realm_KPIMasterRealmProxy) realm.createObjectInternal(KPIMaster.class, null, true, excludeFields);
                } else {
                    // The new object is created with true for accepting default values, so writes
                    // made during construction reach the new row.
                    obj = (io.realm.sge_aladdin_cmms_database_entity_realm_KPIMasterRealmProxy) realm.createObjectInternal(KPIMaster.class, json.getInt("kpiMasterId"), true, excludeFields);
                }
            } else {
                // A JSON object with no kpiMasterId key cannot create a row, whatever other keys
                // it holds.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'kpiMasterId'.");
            }
        }
        final sge_aladdin_cmms_database_entity_realm_KPIMasterRealmProxyInterface objProxy = (sge_aladdin_cmms_database_entity_realm_KPIMasterRealmProxyInterface) obj;
        // has() separates an absent key, which is skipped, from a key present with null, which is
        // rejected because companyId is required.
        if (json.has("companyId")) {
            if (json.isNull("companyId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'companyId' to null.");
            } else {
                // JSONObject.getInt accepts numbers and numeric strings, and throws JSONException
                // for values that are neither.
                objProxy.realmSet$companyId((int) json.getInt("companyId"));
            }
        }
        // For nullable strings, an explicit null clears the column instead of throwing.
        if (json.has("kpiKey")) {
            if (json.isNull("kpiKey")) {
                ((sge_aladdin_cmms_database_entity_realm_KPIMasterRealmProxyInterface) obj).realmSet$kpiKey(null);
            } else {
                ((sge_aladdin_cmms_database_entity_realm_KPIMasterRealmProxyInterface) obj).realmSet$kpiKey((String) json.getString("kpiKey"));
            }
        }
        // Required int: present-and-null throws, absent leaves the value alone.
        if (json.has("userRoleId")) {
            if (json.isNull("userRoleId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'userRoleId' to null.");
            } else {
                objProxy.realmSet$userRoleId((int) json.getInt("userRoleId"));
            }
        }
        if (json.has("kpiName")) {
            if (json.isNull("kpiName")) {
                ((sge_aladdin_cmms_database_entity_realm_KPIMasterRealmProxyInterface) obj).realmSet$kpiName(null);
            } else {
                ((sge_aladdin_cmms_database_entity_realm_KPIMasterRealmProxyInterface) obj).realmSet$kpiName((String) json.getString("kpiName"));
            }
        }
        // Required boolean. getBoolean throws JSONException for values it cannot read as a
        // boolean.
        if (json.has("kpiVisibility")) {
            if (json.isNull("kpiVisibility")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'kpiVisibility' to null.");
            } else {
                objProxy.realmSet$kpiVisibility((boolean) json.getBoolean("kpiVisibility"));
            }
        }
        if (json.has("chartType")) {
            if (json.isNull("chartType")) {
                ((sge_aladdin_cmms_database_entity_realm_KPIMasterRealmProxyInterface) obj).realmSet$chartType(null);
            } else {
                ((sge_aladdin_cmms_database_entity_realm_KPIMasterRealmProxyInterface) obj).realmSet$chartType((String) json.getString("chartType"));
            }
        }
        if (json.has("dataType")) {
            if (json.isNull("dataType")) {
                ((sge_aladdin_cmms_database_entity_realm_KPIMasterRealmProxyInterface) obj).realmSet$dataType(null);
            } else {
                ((sge_aladdin_cmms_database_entity_realm_KPIMasterRealmProxyInterface) obj).realmSet$dataType((String) json.getString("dataType"));
            }
        }
        if (json.has("defaultDateRange")) {
            if (json.isNull("defaultDateRange")) {
                ((sge_aladdin_cmms_database_entity_realm_KPIMasterRealmProxyInterface) obj).realmSet$defaultDateRange(null);
            } else {
                ((sge_aladdin_cmms_database_entity_realm_KPIMasterRealmProxyInterface) obj).realmSet$defaultDateRange((String) json.getString("defaultDateRange"));
            }
        }
        // Same required-int handling as companyId and userRoleId.
        if (json.has("order")) {
            if (json.isNull("order")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'order' to null.");
            } else {
                objProxy.realmSet$order((int) json.getInt("order"));
            }
        }
        // Same required-int handling, applied to redirectToDetails.
        if (json.has("redirectToDetails")) {
            if (json.isNull("redirectToDetails")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'redirectToDetails' to null.");
            } else {
                objProxy.realmSet$redirectToDetails((int) json.getInt("redirectToDetails"));
            }
        }
        if (json.has("Control")) {
            if (json.isNull("Control")) {
                ((sge_aladdin_cmms_database_entity_realm_KPIMasterRealmProxyInterface) obj).realmSet$Control(null);
            } else {
                ((sge_aladdin_cmms_database_entity_realm_KPIMasterRealmProxyInterface) obj).realmSet$Control((String) json.getString("Control"));
            }
        }
        // Returns the proxy bound to the matched or new row, not a detached copy.
        return obj;
    }

    @SuppressWarnings("cast")
    public static KPIMaster createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        KPIMaster obj = new KPIMaster();
        final sge_aladdin_cmms_database_entity_realm_KPIMasterRealmProxyInterface objProxy = (sge_aladdin_cmms_database_entity_realm_KPIMasterRealmProxyInterface) obj;
        reader.beginObject();
        // Tracks whether the key was seen, since a stream cannot be asked afterwards whether a key
        // exists. It is checked only after the whole object is read.
        boolean hasKpiMasterId = false;
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("kpiMasterId")) {
                if (reader.peek() == JsonToken.NULL) {
                    // The null token is consumed before throwing, leaving the reader past the bad
                    // value.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'kpiMasterId' to null.");
                } else {
                    // nextInt throws if the token cannot be read as an int. For example, a value
                    // with a fraction fails here.
                    objProxy.realmSet$kpiMasterId((int) reader.nextInt());
                    hasKpiMasterId = true;
                }
            } else if (name.equals("companyId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'companyId' to null.");
                } else {
                    objProxy.realmSet$companyId((int) reader.nextInt());
                }
            } else if (name.equals("kpiKey")) {
                if (reader.peek() == JsonToken.NULL) {
                    // The null token is consumed and the string field is set to null on the
                    // unmanaged object.
                    reader.skipValue();
                    ((sge_aladdin_cmms_database_entity_realm_KPIMasterRealmProxyInterface) obj).realmSet$kpiKey(null);
                } else {
                    ((sge_aladdin_cmms_database_entity_realm_KPIMasterRealmProxyInterface) obj).realmSet$kpiKey((String) reader.nextString());
                }
            } else if (name.equals("userRoleId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'userRoleId' to null.");
                } else {
                    objProxy.realmSet$userRoleId((int) reader.nextInt());
                }
            } else if (name.equals("kpiName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((sge_aladdin_cmms_database_entity_realm_KPIMasterRealmProxyInterface) obj).realmSet$kpiName(null);
                } else {
                    ((sge_aladdin_cmms_database_entity_realm_KPIMasterRealmProxyInterface) obj).realmSet$kpiName((String) reader.nextString());
                }
            } else if (name.equals("kpiVisibility")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'kpiVisibility' to null.");
                } else {
                    objProxy.realmSet$kpiVisibility((boolean) reader.nextBoolean());
                }
            } else if (name.equals("chartType")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((sge_aladdin_cmms_database_entity_realm_KPIMasterRealmProxyInterface) obj).realmSet$chartType(null);
                } else {
                    ((sge_aladdin_cmms_database_entity_realm_KPIMasterRealmProxyInterface) obj).realmSet$chartType((String) reader.nextString());
                }
            } else if (name.equals("dataType")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((sge_aladdin_cmms_database_entity_realm_KPIMasterRealmProxyInterface) obj).realmSet$dataType(null);
                } else {
                    ((sge_aladdin_cmms_database_entity_realm_KPIMasterRealmProxyInterface) obj).realmSet$dataType((String) reader.nextString());
                }
            } else if (name.equals("defaultDateRange")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((sge_aladdin_cmms_database_entity_realm_KPIMasterRealmProxyInterface) obj).realmSet$defaultDateRange(null);
                } else {
                    ((sge_aladdin_cmms_database_entity_realm_KPIMasterRealmProxyInterface) obj).realmSet$defaultDateRange((String) reader.nextString());
                }
            } else if (name.equals("order")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'order' to null.");
                } else {
                    objProxy.realmSet$order((int) reader.nextInt());
                }
            } else if (name.equals("redirectToDetails")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'redirectToDetails' to null.");
                } else {
                    objProxy.realmSet$redirectToDetails((int) reader.nextInt());
                }
            } else if (name.equals("Control")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((sge_aladdin_cmms_database_entity_realm_KPIMasterRealmProxyInterface) obj).realmSet$Control(null);
                } else {
                    ((sge_aladdin_cmms_database_entity_realm_KPIMasterRealmProxyInterface) obj).realmSet$Control((String) reader.nextString());
                }
            } else {
                // Unknown keys are skipped with their whole value, including nested objects or
                // arrays, so extra JSON keys are tolerated.
                reader.skipValue();
            }
        }
        reader.endObject();
        // For example, {"kpiName":"x"} is read through to its end and then rejected here because
        // it has no kpiMasterId.
        if (!hasKpiMasterId) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'kpiMasterId'.");
        }
        // The value returned is the managed copy made by copyToRealm, not obj.
        return realm.copyToRealm(obj);
    }

    /**
     * Wraps an already created row in a new proxy. The false default-value flag keeps writes made
     * during construction from overwriting the values the builder just stored.
     */
    private static sge_aladdin_cmms_database_entity_realm_KPIMasterRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(KPIMaster.class), false, Collections.<String>emptyList());
        io.realm.sge_aladdin_cmms_database_entity_realm_KPIMasterRealmProxy obj = new io.realm.sge_aladdin_cmms_database_entity_realm_KPIMasterRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Returns a managed KPIMaster for the given object. A managed object of another thread is
     * rejected, and one already in a Realm with the same path is returned unchanged. A source seen
     * earlier in this operation returns its cached result. With update, an existing row with the
     * same primary key is overwritten through update, otherwise a new row is created through copy.
     * For example, update=true with kpiMasterId 5 updates row 5 if it exists, and copies
     * otherwise.
     */
    public static KPIMaster copyOrUpdate(Realm realm, KPIMasterColumnInfo columnInfo, KPIMaster object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            final RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            // A proxy whose state has no Realm is treated like an unmanaged object and falls
            // through to the copy path.
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = cachedRealmObject.realmGet$proxyState().getRealm$realm();
                // Compares thread ids of the two Realm instances. Objects cannot cross threads,
                // even between instances of the same file.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same file path means the object already lives in the target Realm, so no copy is
                // made.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps each source object to its managed result, so the same source passed twice
        // in one operation yields one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (KPIMaster) cachedRealmObject;
        } else {
            KPIMaster realmObject = null;
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.getTable(KPIMaster.class);
                long pkColumnIndex = columnInfo.kpiMasterIdIndex;
                long rowIndex = table.findFirstLong(pkColumnIndex, ((sge_aladdin_cmms_database_entity_realm_KPIMasterRealmProxyInterface) object).realmGet$kpiMasterId());
                if (rowIndex != Table.NO_MATCH) {
                    try {
                        objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                        realmObject = new io.realm.sge_aladdin_cmms_database_entity_realm_KPIMasterRealmProxy();
                        // Cached before the fields are written, so later lookups of this source in
                        // the same operation get this proxy.
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        objectContext.clear();
                    }
                } else {
                    // No row with that key exists, so the object is created by copy even though
                    // update was requested.
                    canUpdate = false;
                }
            }

            if (canUpdate) {
                return update(realm, columnInfo, realmObject, object, cache, flags);
            } else {
                return copy(realm, columnInfo, object, update, cache, flags);
            }
        }
    }

    /**
     * Creates a new row from every field of newObject in one builder call and returns a proxy
     * bound to it. A source already in the cache returns its earlier copy instead of making a
     * second row.
     */
    public static KPIMaster copy(Realm realm, KPIMasterColumnInfo columnInfo, KPIMaster newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (KPIMaster) cachedRealmObject;
        } else {
            sge_aladdin_cmms_database_entity_realm_KPIMasterRealmProxyInterface realmObjectSource = (sge_aladdin_cmms_database_entity_realm_KPIMasterRealmProxyInterface) newObject;

            Table table = realm.getTable(KPIMaster.class);
            // Sized by the highest column index and given the import flags, which apply to the row
            // about to be created.
            OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

            // Add all non-"object reference" fields
            builder.addInteger(columnInfo.kpiMasterIdIndex, realmObjectSource.realmGet$kpiMasterId());
            // Every column is added, including null strings, so the new row holds exactly the
            // source's values.
            builder.addInteger(columnInfo.companyIdIndex, realmObjectSource.realmGet$companyId());
            builder.addString(columnInfo.kpiKeyIndex, realmObjectSource.realmGet$kpiKey());
            builder.addInteger(columnInfo.userRoleIdIndex, realmObjectSource.realmGet$userRoleId());
            builder.addString(columnInfo.kpiNameIndex, realmObjectSource.realmGet$kpiName());
            builder.addBoolean(columnInfo.kpiVisibilityIndex, realmObjectSource.realmGet$kpiVisibility());
            builder.addString(columnInfo.chartTypeIndex, realmObjectSource.realmGet$chartType());
            builder.addString(columnInfo.dataTypeIndex, realmObjectSource.realmGet$dataType());
            builder.addString(columnInfo.defaultDateRangeIndex, realmObjectSource.realmGet$defaultDateRange());
            builder.addInteger(columnInfo.orderIndex, realmObjectSource.realmGet$order());
            builder.addInteger(columnInfo.redirectToDetailsIndex, realmObjectSource.realmGet$redirectToDetails());
            builder.addString(columnInfo.ControlIndex, realmObjectSource.realmGet$Control());

            // Create the underlying object and cache it
            Row row = builder.createNewObject();
            // Wrapped with the default-value flag set to false, so writes made while the proxy is
            // built cannot change the row.
            io.realm.sge_aladdin_cmms_database_entity_realm_KPIMasterRealmProxy realmObjectCopy = newProxyInstance(realm, row);
            // Cached under the source object, not the copy.
            cache.put(newObject, (RealmObjectProxy) realmObjectCopy);
            return realmObjectCopy;
        }
    }

    /**
     * Writes the object straight into the table through native calls and returns its row index,
     * without building a proxy. An object already managed by a Realm with the same path returns
     * its existing row index. Otherwise an existing row with the same primary key throws a
     * duplicate-key exception, and a new row is created keyed by kpiMasterId.
     */
    public static long insert(Realm realm, KPIMaster object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(KPIMaster.class);
        // The native pointer is fetched once and reused for every column write below.
        long tableNativePtr = table.getNativePtr();
        KPIMasterColumnInfo columnInfo = (KPIMasterColumnInfo) realm.getSchema().getColumnInfo(KPIMaster.class);
        long pkColumnIndex = columnInfo.kpiMasterIdIndex;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((sge_aladdin_cmms_database_entity_realm_KPIMasterRealmProxyInterface) object).realmGet$kpiMasterId();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((sge_aladdin_cmms_database_entity_realm_KPIMasterRealmProxyInterface) object).realmGet$kpiMasterId());
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((sge_aladdin_cmms_database_entity_realm_KPIMasterRealmProxyInterface) object).realmGet$kpiMasterId());
        } else {
            // Reaching a matching row means the key is already taken. insert never overwrites;
            // insertOrUpdate is the variant that does.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Records the source-to-row mapping, which the iterator variants use to skip an object
        // they have already handled.
        cache.put(object, rowIndex);
        // The false last argument marks these as ordinary writes, not default values.
        Table.nativeSetLong(tableNativePtr, columnInfo.companyIdIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_KPIMasterRealmProxyInterface)object).realmGet$companyId(), false);
        String realmGet$kpiKey = ((sge_aladdin_cmms_database_entity_realm_KPIMasterRealmProxyInterface)object).realmGet$kpiKey();
        // A null string is not written at all, because the row was just created and nothing in it
        // needs clearing. insertOrUpdate differs here.
        if (realmGet$kpiKey != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.kpiKeyIndex, rowIndex, realmGet$kpiKey, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.userRoleIdIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_KPIMasterRealmProxyInterface)object).realmGet$userRoleId(), false);
        String realmGet$kpiName = ((sge_aladdin_cmms_database_entity_realm_KPIMasterRealmProxyInterface)object).realmGet$kpiName();
        if (realmGet$kpiName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.kpiNameIndex, rowIndex, realmGet$kpiName, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.kpiVisibilityIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_KPIMasterRealmProxyInterface)object).realmGet$kpiVisibility(), false);
        String realmGet$chartType = ((sge_aladdin_cmms_database_entity_realm_KPIMasterRealmProxyInterface)object).realmGet$chartType();
        if (realmGet$chartType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.chartTypeIndex, rowIndex, realmGet$chartType, false);
        }
        String realmGet$dataType = ((sge_aladdin_cmms_database_entity_realm_KPIMasterRealmProxyInterface)object).realmGet$dataType();
        if (realmGet$dataType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.dataTypeIndex, rowIndex, realmGet$dataType, false);
        }
        String realmGet$defaultDateRange = ((sge_aladdin_cmms_database_entity_realm_KPIMasterRealmProxyInterface)object).realmGet$defaultDateRange();
        if (realmGet$defaultDateRange != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.defaultDateRangeIndex, rowIndex, realmGet$defaultDateRange, false);
        }
        // Required ints are written unconditionally.
        Table.nativeSetLong(tableNativePtr, columnInfo.orderIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_KPIMasterRealmProxyInterface)object).realmGet$order(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.redirectToDetailsIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_KPIMasterRealmProxyInterface)object).realmGet$redirectToDetails(), false);
        String realmGet$Control = ((sge_aladdin_cmms_database_entity_realm_KPIMasterRealmProxyInterface)object).realmGet$Control();
        if (realmGet$Control != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ControlIndex, rowIndex, realmGet$Control, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insert that fetches the table, pointer and column info once for all objects.
     * The same object appearing twice is skipped the second time through the cache. Two different
     * objects with the same key still throw on the second one, after the first row has already
     * been written.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(KPIMaster.class);
        long tableNativePtr = table.getNativePtr();
        KPIMasterColumnInfo columnInfo = (KPIMasterColumnInfo) realm.getSchema().getColumnInfo(KPIMaster.class);
        long pkColumnIndex = columnInfo.kpiMasterIdIndex;
        RealmModel object = null;
        while (objects.hasNext()) {
            // Every element is cast to KPIMaster, so another model type in the iterator throws
            // ClassCastException.
            object = (KPIMaster) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // An object already in this Realm is only recorded in the cache. No row is
                    // written for it.
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((sge_aladdin_cmms_database_entity_realm_KPIMasterRealmProxyInterface) object).realmGet$kpiMasterId();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((sge_aladdin_cmms_database_entity_realm_KPIMasterRealmProxyInterface) object).realmGet$kpiMasterId());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((sge_aladdin_cmms_database_entity_realm_KPIMasterRealmProxyInterface) object).realmGet$kpiMasterId());
                } else {
                    // Duplicate keys across distinct objects abort the loop at this point.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                // Cached before the columns are written, like the single-object insert.
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.companyIdIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_KPIMasterRealmProxyInterface)object).realmGet$companyId(), false);
                String realmGet$kpiKey = ((sge_aladdin_cmms_database_entity_realm_KPIMasterRealmProxyInterface)object).realmGet$kpiKey();
                if (realmGet$kpiKey != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.kpiKeyIndex, rowIndex, realmGet$kpiKey, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.userRoleIdIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_KPIMasterRealmProxyInterface)object).realmGet$userRoleId(), false);
                String realmGet$kpiName = ((sge_aladdin_cmms_database_entity_realm_KPIMasterRealmProxyInterface)object).realmGet$kpiName();
                if (realmGet$kpiName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.kpiNameIndex, rowIndex, realmGet$kpiName, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.kpiVisibilityIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_KPIMasterRealmProxyInterface)object).realmGet$kpiVisibility(), false);
                String realmGet$chartType = ((sge_aladdin_cmms_database_entity_realm_KPIMasterRealmProxyInterface)object).realmGet$chartType();
                if (realmGet$chartType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.chartTypeIndex, rowIndex, realmGet$chartType, false);
                }
                String realmGet$dataType = ((sge_aladdin_cmms_database_entity_realm_KPIMasterRealmProxyInterface)object).realmGet$dataType();
                if (realmGet$dataType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.dataTypeIndex, rowIndex, realmGet$dataType, false);
                }
                String realmGet$defaultDateRange = ((sge_aladdin_cmms_database_entity_realm_KPIMasterRealmProxyInterface)object).realmGet$defaultDateRange();
                if (realmGet$defaultDateRange != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.defaultDateRangeIndex, rowIndex, realmGet$defaultDateRange, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.orderIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_KPIMasterRealmProxyInterface)object).realmGet$order(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.redirectToDetailsIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_KPIMasterRealmProxyInterface)object).realmGet$redirectToDetails(), false);
                String realmGet$Control = ((sge_aladdin_cmms_database_entity_realm_KPIMasterRealmProxyInterface)object).realmGet$Control();
                if (realmGet$Control != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.ControlIndex, rowIndex, realmGet$Control, false);
                }
            }
        }
    }

    /**
     * Like insert, except that a matching primary key reuses the existing row instead of throwing,
     * and every column is written. Null strings are written as nulls, so they clear stored text.
     * For example, an existing row with kpiName "A" and a source kpiName of null ends with a null
     * kpiName.
     */
    public static long insertOrUpdate(Realm realm, KPIMaster object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(KPIMaster.class);
        long tableNativePtr = table.getNativePtr();
        KPIMasterColumnInfo columnInfo = (KPIMasterColumnInfo) realm.getSchema().getColumnInfo(KPIMaster.class);
        long pkColumnIndex = columnInfo.kpiMasterIdIndex;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((sge_aladdin_cmms_database_entity_realm_KPIMasterRealmProxyInterface) object).realmGet$kpiMasterId();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((sge_aladdin_cmms_database_entity_realm_KPIMasterRealmProxyInterface) object).realmGet$kpiMasterId());
        }
        // A new row is created only when no row holds this key. Otherwise rowIndex already points
        // at the row to overwrite.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((sge_aladdin_cmms_database_entity_realm_KPIMasterRealmProxyInterface) object).realmGet$kpiMasterId());
        }
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.companyIdIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_KPIMasterRealmProxyInterface)object).realmGet$companyId(), false);
        String realmGet$kpiKey = ((sge_aladdin_cmms_database_entity_realm_KPIMasterRealmProxyInterface)object).realmGet$kpiKey();
        if (realmGet$kpiKey != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.kpiKeyIndex, rowIndex, realmGet$kpiKey, false);
        } else {
            // This branch is what lets a null in the source clear a stored string, which insert
            // never does.
            Table.nativeSetNull(tableNativePtr, columnInfo.kpiKeyIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.userRoleIdIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_KPIMasterRealmProxyInterface)object).realmGet$userRoleId(), false);
        String realmGet$kpiName = ((sge_aladdin_cmms_database_entity_realm_KPIMasterRealmProxyInterface)object).realmGet$kpiName();
        if (realmGet$kpiName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.kpiNameIndex, rowIndex, realmGet$kpiName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.kpiNameIndex, rowIndex, false);
        }
        // Required columns are overwritten on every call, whether the row is new or old.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.kpiVisibilityIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_KPIMasterRealmProxyInterface)object).realmGet$kpiVisibility(), false);
        String realmGet$chartType = ((sge_aladdin_cmms_database_entity_realm_KPIMasterRealmProxyInterface)object).realmGet$chartType();
        if (realmGet$chartType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.chartTypeIndex, rowIndex, realmGet$chartType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.chartTypeIndex, rowIndex, false);
        }
        String realmGet$dataType = ((sge_aladdin_cmms_database_entity_realm_KPIMasterRealmProxyInterface)object).realmGet$dataType();
        if (realmGet$dataType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.dataTypeIndex, rowIndex, realmGet$dataType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.dataTypeIndex, rowIndex, false);
        }
        String realmGet$defaultDateRange = ((sge_aladdin_cmms_database_entity_realm_KPIMasterRealmProxyInterface)object).realmGet$defaultDateRange();
        if (realmGet$defaultDateRange != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.defaultDateRangeIndex, rowIndex, realmGet$defaultDateRange, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.defaultDateRangeIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.orderIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_KPIMasterRealmProxyInterface)object).realmGet$order(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.redirectToDetailsIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_KPIMasterRealmProxyInterface)object).realmGet$redirectToDetails(), false);
        String realmGet$Control = ((sge_aladdin_cmms_database_entity_realm_KPIMasterRealmProxyInterface)object).realmGet$Control();
        if (realmGet$Control != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ControlIndex, rowIndex, realmGet$Control, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.ControlIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate. Two distinct objects with the same key both end up on one row,
     * and the later one's values win. For example, two objects with kpiMasterId 3 leave row 3
     * holding the second object's fields. An object repeated in the iterator is handled once.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(KPIMaster.class);
        long tableNativePtr = table.getNativePtr();
        KPIMasterColumnInfo columnInfo = (KPIMasterColumnInfo) realm.getSchema().getColumnInfo(KPIMaster.class);
        long pkColumnIndex = columnInfo.kpiMasterIdIndex;
        RealmModel object = null;
        while (objects.hasNext()) {
            object = (KPIMaster) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // Already-managed objects of this Realm are cached with their current row
                    // index and not rewritten.
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((sge_aladdin_cmms_database_entity_realm_KPIMasterRealmProxyInterface) object).realmGet$kpiMasterId();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((sge_aladdin_cmms_database_entity_realm_KPIMasterRealmProxyInterface) object).realmGet$kpiMasterId());
                }
                if (rowIndex == Table.NO_MATCH) {
                    // Only the first object with a given key creates the row. Later ones find it
                    // through the lookup above.
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((sge_aladdin_cmms_database_entity_realm_KPIMasterRealmProxyInterface) object).realmGet$kpiMasterId());
                }
                // Each source object maps to its own cache entry even when several share one row
                // index.
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.companyIdIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_KPIMasterRealmProxyInterface)object).realmGet$companyId(), false);
                String realmGet$kpiKey = ((sge_aladdin_cmms_database_entity_realm_KPIMasterRealmProxyInterface)object).realmGet$kpiKey();
                if (realmGet$kpiKey != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.kpiKeyIndex, rowIndex, realmGet$kpiKey, false);
                } else {
                    // Clears the string cell when the source holds null, matching the
                    // single-object insertOrUpdate.
                    Table.nativeSetNull(tableNativePtr, columnInfo.kpiKeyIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.userRoleIdIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_KPIMasterRealmProxyInterface)object).realmGet$userRoleId(), false);
                String realmGet$kpiName = ((sge_aladdin_cmms_database_entity_realm_KPIMasterRealmProxyInterface)object).realmGet$kpiName();
                if (realmGet$kpiName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.kpiNameIndex, rowIndex, realmGet$kpiName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.kpiNameIndex, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.kpiVisibilityIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_KPIMasterRealmProxyInterface)object).realmGet$kpiVisibility(), false);
                String realmGet$chartType = ((sge_aladdin_cmms_database_entity_realm_KPIMasterRealmProxyInterface)object).realmGet$chartType();
                if (realmGet$chartType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.chartTypeIndex, rowIndex, realmGet$chartType, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.chartTypeIndex, rowIndex, false);
                }
                String realmGet$dataType = ((sge_aladdin_cmms_database_entity_realm_KPIMasterRealmProxyInterface)object).realmGet$dataType();
                if (realmGet$dataType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.dataTypeIndex, rowIndex, realmGet$dataType, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.dataTypeIndex, rowIndex, false);
                }
                String realmGet$defaultDateRange = ((sge_aladdin_cmms_database_entity_realm_KPIMasterRealmProxyInterface)object).realmGet$defaultDateRange();
                if (realmGet$defaultDateRange != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.defaultDateRangeIndex, rowIndex, realmGet$defaultDateRange, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.defaultDateRangeIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.orderIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_KPIMasterRealmProxyInterface)object).realmGet$order(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.redirectToDetailsIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_KPIMasterRealmProxyInterface)object).realmGet$redirectToDetails(), false);
                String realmGet$Control = ((sge_aladdin_cmms_database_entity_realm_KPIMasterRealmProxyInterface)object).realmGet$Control();
                if (realmGet$Control != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.ControlIndex, rowIndex, realmGet$Control, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.ControlIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Builds an unmanaged KPIMaster holding this row's values. A null input, or a depth past
     * maxDepth, returns null; for example, currentDepth 1 with maxDepth 0. Results are cached per
     * source together with the smallest depth at which they were produced.
     */
    public static KPIMaster createDetachedCopy(KPIMaster realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        KPIMaster unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new KPIMaster();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (KPIMaster)cachedObject.object;
            }
            unmanagedObject = (KPIMaster)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        sge_aladdin_cmms_database_entity_realm_KPIMasterRealmProxyInterface unmanagedCopy = (sge_aladdin_cmms_database_entity_realm_KPIMasterRealmProxyInterface) unmanagedObject;
        sge_aladdin_cmms_database_entity_realm_KPIMasterRealmProxyInterface realmSource = (sge_aladdin_cmms_database_entity_realm_KPIMasterRealmProxyInterface) realmObject;
        // The target is a plain KPIMaster, so its own setter runs and copying the primary key does
        // not throw as it would on a proxy.
        unmanagedCopy.realmSet$kpiMasterId(realmSource.realmGet$kpiMasterId());
        unmanagedCopy.realmSet$companyId(realmSource.realmGet$companyId());
        // Each getter reads the row at this moment, so the copy reflects the stored values at the
        // time of the call.
        unmanagedCopy.realmSet$kpiKey(realmSource.realmGet$kpiKey());
        unmanagedCopy.realmSet$userRoleId(realmSource.realmGet$userRoleId());
        unmanagedCopy.realmSet$kpiName(realmSource.realmGet$kpiName());
        unmanagedCopy.realmSet$kpiVisibility(realmSource.realmGet$kpiVisibility());
        unmanagedCopy.realmSet$chartType(realmSource.realmGet$chartType());
        unmanagedCopy.realmSet$dataType(realmSource.realmGet$dataType());
        unmanagedCopy.realmSet$defaultDateRange(realmSource.realmGet$defaultDateRange());
        unmanagedCopy.realmSet$order(realmSource.realmGet$order());
        unmanagedCopy.realmSet$redirectToDetails(realmSource.realmGet$redirectToDetails());
        unmanagedCopy.realmSet$Control(realmSource.realmGet$Control());

        return unmanagedObject;
    }

    /**
     * Overwrites every column of the row that matches newObject's primary key with newObject's
     * values, then returns realmObject, the proxy already bound to that row. The builder is given
     * only the table and the values, not realmObject's row, so the primary-key value added first
     * is what ties the write to the existing row.
     */
    static KPIMaster update(Realm realm, KPIMasterColumnInfo columnInfo, KPIMaster realmObject, KPIMaster newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        sge_aladdin_cmms_database_entity_realm_KPIMasterRealmProxyInterface realmObjectTarget = (sge_aladdin_cmms_database_entity_realm_KPIMasterRealmProxyInterface) realmObject;
        sge_aladdin_cmms_database_entity_realm_KPIMasterRealmProxyInterface realmObjectSource = (sge_aladdin_cmms_database_entity_realm_KPIMasterRealmProxyInterface) newObject;
        Table table = realm.getTable(KPIMaster.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        builder.addInteger(columnInfo.kpiMasterIdIndex, realmObjectSource.realmGet$kpiMasterId());
        builder.addInteger(columnInfo.companyIdIndex, realmObjectSource.realmGet$companyId());
        // Null strings are added too, so a null in newObject clears that column.
        builder.addString(columnInfo.kpiKeyIndex, realmObjectSource.realmGet$kpiKey());
        builder.addInteger(columnInfo.userRoleIdIndex, realmObjectSource.realmGet$userRoleId());
        builder.addString(columnInfo.kpiNameIndex, realmObjectSource.realmGet$kpiName());
        builder.addBoolean(columnInfo.kpiVisibilityIndex, realmObjectSource.realmGet$kpiVisibility());
        builder.addString(columnInfo.chartTypeIndex, realmObjectSource.realmGet$chartType());
        builder.addString(columnInfo.dataTypeIndex, realmObjectSource.realmGet$dataType());
        builder.addString(columnInfo.defaultDateRangeIndex, realmObjectSource.realmGet$defaultDateRange());
        builder.addInteger(columnInfo.orderIndex, realmObjectSource.realmGet$order());
        builder.addInteger(columnInfo.redirectToDetailsIndex, realmObjectSource.realmGet$redirectToDetails());
        builder.addString(columnInfo.ControlIndex, realmObjectSource.realmGet$Control());
        // Writes all the collected values to the row.
        builder.updateExistingObject();
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // An invalid proxy is described by a fixed string, without reading any column.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Produces text such as KPIMaster = proxy[{kpiMasterId:5},{companyId:2},{kpiKey:null},...]
        // with each property in schema order. Null strings appear as the word null.
        StringBuilder stringBuilder = new StringBuilder("KPIMaster = proxy[");
        stringBuilder.append("{kpiMasterId:");
        stringBuilder.append(realmGet$kpiMasterId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{companyId:");
        stringBuilder.append(realmGet$companyId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{kpiKey:");
        // The getter is called twice here, so two row reads happen for each nullable field.
        stringBuilder.append(realmGet$kpiKey() != null ? realmGet$kpiKey() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{userRoleId:");
        stringBuilder.append(realmGet$userRoleId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{kpiName:");
        stringBuilder.append(realmGet$kpiName() != null ? realmGet$kpiName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{kpiVisibility:");
        stringBuilder.append(realmGet$kpiVisibility());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{chartType:");
        stringBuilder.append(realmGet$chartType() != null ? realmGet$chartType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dataType:");
        stringBuilder.append(realmGet$dataType() != null ? realmGet$dataType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{defaultDateRange:");
        stringBuilder.append(realmGet$defaultDateRange() != null ? realmGet$defaultDateRange() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{order:");
        stringBuilder.append(realmGet$order());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{redirectToDetails:");
        stringBuilder.append(realmGet$redirectToDetails());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{Control:");
        stringBuilder.append(realmGet$Control() != null ? realmGet$Control() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        // Exposes the binding set in realm$injectObjectContext. It is null before injection.
        return proxyState;
    }

    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into an int by XOR-ing its two halves.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        sge_aladdin_cmms_database_entity_realm_KPIMasterRealmProxy aKPIMaster = (sge_aladdin_cmms_database_entity_realm_KPIMasterRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aKPIMaster.proxyState.getRealm$realm().getPath();
        // Null-tolerant comparison: two null paths count as equal, and a null with a non-null does
        // not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aKPIMaster.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Checked last, after path and table, since the same index in different tables or files is
        // a different row.
        if (proxyState.getRow$realm().getIndex() != aKPIMaster.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }
}
