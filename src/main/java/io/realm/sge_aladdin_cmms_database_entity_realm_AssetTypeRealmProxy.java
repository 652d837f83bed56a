/*
 * Maps the AssetType entity onto a Realm table of fourteen columns keyed by the integer
 * assetTypeId. A proxy instance is bound to one stored row, and its realmGet$ and realmSet$
 * accessors read and write that row through column keys cached in AssetTypeColumnInfo, after
 * checking that the owning Realm can still be used. Static helpers bring data in from JSON
 * objects, JSON streams and unmanaged AssetType instances, through copyOrUpdate, copy, update,
 * insert and insertOrUpdate; createDetachedCopy takes data back out into plain objects. Each shown
 * place that constructs a proxy fills BaseRealm.objectContext before calling the constructor and
 * clears it afterwards, because the new proxy takes its Realm, row and column info from that
 * context.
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

import sge.aladdin.cmms.database.entity.realm.AssetType;

/**
 * Extends AssetType so a managed object can be passed wherever an AssetType is expected. The
 * realmGet$ and realmSet$ overrides send every property read and write to the bound database row
 * rather than to Java fields.
 */
@SuppressWarnings("all")
public class sge_aladdin_cmms_database_entity_realm_AssetTypeRealmProxy extends AssetType
        implements RealmObjectProxy, sge_aladdin_cmms_database_entity_realm_AssetTypeRealmProxyInterface {

    /**
     * Caches the column key of each AssetType property. Keys are resolved once by name from the
     * schema, so the accessors do no name lookups on each read or write. The fourteen index fields
     * must line up with the fourteen properties declared in createExpectedObjectSchemaInfo. Adding
     * a property therefore means adding a field here, a line in the schema constructor and a line
     * in copy.
     */
    @SuppressWarnings("unused")
    static final class AssetTypeColumnInfo extends ColumnInfo {
        /**
         * Column key of the primary key. It is also used by findFirstLong and nativeFindFirstInt
         * to find an existing row by id in the JSON, copyOrUpdate, insert and insertOrUpdate
         * paths.
         */
        long assetTypeIdIndex;
        long assetTypeCodeIndex;
        long assetTypeNameIndex;
        long assetCodeIndex;
        long assetNameIndex;
        long category1IdIndex;
        long category1NameIndex;
        long category2IdIndex;
        long category2NameIndex;
        long category3IdIndex;
        long category3NameIndex;
        long category4IdIndex;
        long category4NameIndex;
        long companyIdIndex;
        /**
         * Highest column index in the table's schema, read after all columns are registered. copy
         * and update pass it to OsObjectBuilder as the column bound for the values they collect.
         */
        long maxColumnIndexValue;

        AssetTypeColumnInfo(OsSchemaInfo schemaInfo) {
            // The count given to the superclass matches the fourteen addColumnDetails calls below,
            // one per persisted property.
            super(14);
            // Looks up the table by its internal class name. The same literal appears in
            // getSimpleClassName, ClassNameHelper and the expected schema builder, and all of them
            // must agree or this lookup finds a different table.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("AssetType");
            // For every property the Java field name and the stored column name are identical, so
            // each call passes the same name twice.
            this.assetTypeIdIndex = addColumnDetails("assetTypeId", "assetTypeId", objectSchemaInfo);
            this.assetTypeCodeIndex = addColumnDetails("assetTypeCode", "assetTypeCode", objectSchemaInfo);
            this.assetTypeNameIndex = addColumnDetails("assetTypeName", "assetTypeName", objectSchemaInfo);
            this.assetCodeIndex = addColumnDetails("assetCode", "assetCode", objectSchemaInfo);
            this.assetNameIndex = addColumnDetails("assetName", "assetName", objectSchemaInfo);
            this.category1IdIndex = addColumnDetails("category1Id", "category1Id", objectSchemaInfo);
            this.category1NameIndex = addColumnDetails("category1Name", "category1Name", objectSchemaInfo);
            this.category2IdIndex = addColumnDetails("category2Id", "category2Id", objectSchemaInfo);
            this.category2NameIndex = addColumnDetails("category2Name", "category2Name", objectSchemaInfo);
            this.category3IdIndex = addColumnDetails("category3Id", "category3Id", objectSchemaInfo);
            this.category3NameIndex = addColumnDetails("category3Name", "category3Name", objectSchemaInfo);
            this.category4IdIndex = addColumnDetails("category4Id", "category4Id", objectSchemaInfo);
            this.category4NameIndex = addColumnDetails("category4Name", "category4Name", objectSchemaInfo);
            this.companyIdIndex = addColumnDetails("companyId", "companyId", objectSchemaInfo);
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Copy constructor used by copy(boolean). The superclass copies its own state and the
         * mutability flag, then copy(src, this) duplicates the fourteen column keys and the max
         * index into the new instance.
         */
        AssetTypeColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            // Returns a new instance holding the same keys. Later changes to the keys of either
            // instance do not affect the other.
            return new AssetTypeColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Both casts throw ClassCastException if either argument is the column info of another
            // model, so only AssetTypeColumnInfo pairs may be passed here.
            final AssetTypeColumnInfo src = (AssetTypeColumnInfo) rawSrc;
            final AssetTypeColumnInfo dst = (AssetTypeColumnInfo) rawDst;
            dst.assetTypeIdIndex = src.assetTypeIdIndex;
            dst.assetTypeCodeIndex = src.assetTypeCodeIndex;
            dst.assetTypeNameIndex = src.assetTypeNameIndex;
            dst.assetCodeIndex = src.assetCodeIndex;
            dst.assetNameIndex = src.assetNameIndex;
            dst.category1IdIndex = src.category1IdIndex;
            dst.category1NameIndex = src.category1NameIndex;
            dst.category2IdIndex = src.category2IdIndex;
            dst.category2NameIndex = src.category2NameIndex;
            dst.category3IdIndex = src.category3IdIndex;
            dst.category3NameIndex = src.category3NameIndex;
            dst.category4IdIndex = src.category4IdIndex;
            dst.category4NameIndex = src.category4NameIndex;
            dst.companyIdIndex = src.companyIdIndex;
            // The max index is copied too, so objects built with the copy use the same column
            // bound as objects built with the source.
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Built once when the class is loaded. getExpectedObjectSchemaInfo returns this same instance
     * on every call, so no schema description is rebuilt per request.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Set only by realm$injectObjectContext. Until that runs, both fields are null and any
     * accessor on this instance would throw NullPointerException.
     */
    private AssetTypeColumnInfo columnInfo;
    /**
     * Holds the Realm, the bound row, the acceptDefaultValue flag and the excluded field list for
     * this proxy, plus the flag that says whether construction has finished.
     */
    private ProxyState<AssetType> proxyState;

    /**
     * Expects realm$injectObjectContext to have filled proxyState already, during construction.
     * Marking construction as finished switches every setter from its under-construction branch,
     * which writes or ignores default values, to its normal branch, which checks validity and
     * writes the row.
     */
    sge_aladdin_cmms_database_entity_realm_AssetTypeRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // A second call returns at once, so an instance keeps the Realm and row it was first bound
        // to even if the shared context is set again later.
        if (this.proxyState != null) {
            return;
        }

        // Reads the context the caller set just before construction. This is why every shown
        // construction site calls objectContext.set first and clear afterwards.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (AssetTypeColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<AssetType>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // acceptDefaultValue decides whether setters called during construction write their value
        // or keep what the row already holds. excludeFields is copied from the context unchanged.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    public int realmGet$assetTypeId() {
        // Fails before any read if the owning Realm has been closed or is used from a thread other
        // than the one that opened it.
        proxyState.getRealm$realm().checkIfValid();
        // The column stores a long, and the cast keeps only its low 32 bits; a stored 4294967301
        // would read back as 5. Values written by the setters of this class always fit, because
        // they come in as int.
        return (int) proxyState.getRow$realm().getLong(columnInfo.assetTypeIdIndex);
    }

    @Override
    public void realmSet$assetTypeId(int value) {
        // During construction the value is ignored, since the key was fixed by the call that
        // created the row. After construction every call throws, even when the value equals the
        // current key, so the id of a stored row is never changed through this proxy.
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            return;
            // Primary key fields are not allowed to be changed after the object has been created.
        } else {
            // Validity is checked first, so a closed Realm reports that error instead of the key
            // error.
            proxyState.getRealm$realm().checkIfValid();
            throw new RealmException(
                    "Primary key field 'assetTypeId' cannot be changed after object was created.");
        }
    }

    @Override
    public String realmGet$assetTypeCode() {
        proxyState.getRealm$realm().checkIfValid();
        // Returns null when the column holds null; the string columns are declared nullable in the
        // expected schema.
        return proxyState.getRow$realm().getString(columnInfo.assetTypeCodeIndex);
    }

    @Override
    public void realmSet$assetTypeCode(String value) {
        if (proxyState.isUnderConstruction()) {
            // With acceptDefaultValue false the value is dropped, and the row keeps whatever the
            // creating call stored there.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                // default value is used
                return;
            }
            // Writes through the table with the last argument true, so the table receives this as
            // a default-value write rather than a normal edit.
            final Row row = proxyState.getRow$realm();
            // A null value goes through setNull, because setString is only ever handed non-null
            // text here.
            if (value == null) {
                row.getTable().setNull(columnInfo.assetTypeCodeIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.assetTypeCodeIndex, row.getIndex(), value, true);
            }

        } else {
            // Normal branch after construction: check validity, then write the row directly, with
            // null again routed through setNull.
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.assetTypeCodeIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.assetTypeCodeIndex, value);
            }
        }
    }

    @Override
    public String realmGet$assetTypeName() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.assetTypeNameIndex);
    }

    @Override
    public void realmSet$assetTypeName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                // default value is used
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.assetTypeNameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.assetTypeNameIndex, row.getIndex(), value, true);
            }

        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.assetTypeNameIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.assetTypeNameIndex, value);
            }
        }
    }

    @Override
    public String realmGet$assetCode() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.assetCodeIndex);
    }

    @Override
    public void realmSet$assetCode(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                // default value is used
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.assetCodeIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.assetCodeIndex, row.getIndex(), value, true);
            }

        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.assetCodeIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.assetCodeIndex, value);
            }
        }
    }

    @Override
    public String realmGet$assetName() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.assetNameIndex);
    }

    @Override
    public void realmSet$assetName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                // default value is used
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.assetNameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.assetNameIndex, row.getIndex(), value, true);
            }

        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.assetNameIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.assetNameIndex, value);
            }
        }
    }

    @Override
    public int realmGet$category1Id() {
        proxyState.getRealm$realm().checkIfValid();
        // The column is declared required in the expected schema, so unlike the string getters
        // there is no null case to handle.
        return (int) proxyState.getRow$realm().getLong(columnInfo.category1IdIndex);
    }

    @Override
    public void realmSet$category1Id(int value) {
        // Same branch structure as the string setters, minus the null handling, since an int
        // cannot be null.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                // default value is used
                return;
            }
            final Row row = proxyState.getRow$realm();
            // The int is widened to long for storage, so every int value comes back unchanged
            // through realmGet$category1Id.
            row.getTable().setLong(columnInfo.category1IdIndex, row.getIndex(), value, true);

        } else {
            proxyState.getRealm$realm().checkIfValid();
            // The explicit widening cast matches the long parameter of setLong; no precision is
            // lost.
            proxyState.getRow$realm().setLong(columnInfo.category1IdIndex, (long) value);
        }
    }

    @Override
    public String realmGet$category1Name() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.category1NameIndex);
    }

    @Override
    public void realmSet$category1Name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                // default value is used
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.category1NameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.category1NameIndex, row.getIndex(), value, true);
            }

        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.category1NameIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.category1NameIndex, value);
            }
        }
    }

    @Override
    public int realmGet$category2Id() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.category2IdIndex);
    }

    @Override
    public void realmSet$category2Id(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                // default value is used
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.category2IdIndex, row.getIndex(), value, true);

        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.category2IdIndex, (long) value);
        }
    }

    @Override
    public String realmGet$category2Name() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.category2NameIndex);
    }

    @Override
    public void realmSet$category2Name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                // default value is used
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.category2NameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.category2NameIndex, row.getIndex(), value, true);
            }

        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.category2NameIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.category2NameIndex, value);
            }
        }
    }

    @Override
    public int realmGet$category3Id() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.category3IdIndex);
    }

    @Override
    public void realmSet$category3Id(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                // default value is used
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.category3IdIndex, row.getIndex(), value, true);

        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.category3IdIndex, (long) value);
        }
    }

    @Override
    public String realmGet$category3Name() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.category3NameIndex);
    }

    @Override
    public void realmSet$category3Name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                // default value is used
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.category3NameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.category3NameIndex, row.getIndex(), value, true);
            }

        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.category3NameIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.category3NameIndex, value);
            }
        }
    }

    @Override
    public int realmGet$category4Id() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.category4IdIndex);
    }

    @Override
    public void realmSet$category4Id(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                // default value is used
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.category4IdIndex, row.getIndex(), value, true);

        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.category4IdIndex, (long) value);
        }
    }

    @Override
    public String realmGet$category4Name() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.category4NameIndex);
    }

    @Override
    public void realmSet$category4Name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                // default value is used
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.category4NameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.category4NameIndex, row.getIndex(), value, true);
            }

        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.category4NameIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.category4NameIndex, value);
            }
        }
    }

    @Override
    public int realmGet$companyId() {
        proxyState.getRealm$realm().checkIfValid();
        // Like the other integer getters, narrows the stored long to int.
        return (int) proxyState.getRow$realm().getLong(columnInfo.companyIdIndex);
    }

    @Override
    public void realmSet$companyId(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                // default value is used
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.companyIdIndex, row.getIndex(), value, true);

        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.companyIdIndex, (long) value);
        }
    }

    /**
     * Describes the table this proxy expects: its name, fourteen persisted properties and no
     * computed ones. For each property the three flags are primary key, indexed and required.
     * assetTypeId is all three, the string properties are none of them and so may hold null, and
     * the other integers are required.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The count of fourteen must match the addPersistedProperty calls below and the count
        // passed by AssetTypeColumnInfo.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("AssetType", 14, 0);
        // The only property that is key and indexed; all lookups by id in this class depend on
        // this column.
        builder.addPersistedProperty("assetTypeId", RealmFieldType.INTEGER, true, true, true);
        builder.addPersistedProperty("assetTypeCode", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("assetTypeName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("assetCode", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("assetName", RealmFieldType.STRING, false, false, false);
        // Required integer: null is rejected when importing JSON, and stored values are always
        // present.
        builder.addPersistedProperty("category1Id", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("category1Name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("category2Id", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("category2Name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("category3Id", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("category3Name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("category4Id", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("category4Name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("companyId", RealmFieldType.INTEGER, false, false, true);
        return builder.build();
    }

    /**
     * Returns the shared instance built at class load time; callers get the same object on every
     * call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds fresh column info for the given schema by resolving each property name to its column
     * key.
     */
    public static AssetTypeColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new AssetTypeColumnInfo(schemaInfo);
    }

    /**
     * Same literal as the table name used in the column info and schema builder.
     */
    public static String getSimpleClassName() {
        return "AssetType";
    }

    /**
     * Exposes the internal table name as a compile-time constant.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "AssetType";
    }

    /**
     * Creates or, when update is true, reuses the AssetType row whose key matches the JSON
     * assetTypeId, then copies every property that the JSON names. Properties absent from the JSON
     * keep their current or default value. An explicit null clears a string property and throws
     * for an integer property. Example: with update true and row 3 present, the input with
     * assetTypeId 3 and assetName Pump changes only assetName.
     */
    @SuppressWarnings("cast")
    public static AssetType createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
            throws JSONException {
        // An empty list, so createObjectInternal excludes no field when building the row.
        final List<String> excludeFields = Collections.<String>emptyList();
        sge_aladdin_cmms_database_entity_realm_AssetTypeRealmProxy obj = null;
        if (update) {
            Table table = realm.getTable(AssetType.class);
            AssetTypeColumnInfo columnInfo = (AssetTypeColumnInfo) realm.getSchema().getColumnInfo(AssetType.class);
            long pkColumnIndex = columnInfo.assetTypeIdIndex;
            // Stays NO_MATCH when the key is missing or null, since JSONObject.isNull is true in
            // both cases, and the code then falls through to creating a row below.
            long rowIndex = Table.NO_MATCH;
            if (!json.isNull("assetTypeId")) {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("assetTypeId"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // acceptDefaultValue is false and no field is excluded. The finally block
                    // clears the context even if construction throws, so no later construction
                    // binds to this row.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(
                            AssetType.class), false, Collections.<String>emptyList());
                    obj = new sge_aladdin_cmms_database_entity_realm_AssetTypeRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            // Checked with has rather than isNull, so a missing key throws while an explicit null
            // reaches the branch below. With update true and key 3 absent from the table, this
            // creates a new row with key 3.
            if (!json.has("assetTypeId")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'assetTypeId'.");
            }
            if (json.isNull("assetTypeId")) {
                obj = (sge_aladdin_cmms_database_entity_realm_AssetTypeRealmProxy) realm.createObjectInternal(
                        AssetType.class, null, true, excludeFields);
            } else {
                // getInt truncates a fractional number, so a JSON key of 3.0 becomes key 3.
                obj = (sge_aladdin_cmms_database_entity_realm_AssetTypeRealmProxy) realm.createObjectInternal(
                        AssetType.class, json.getInt("assetTypeId"), true, excludeFields);
            }
        }

        // Cast to the accessor interface so each property goes through the proxy's realmSet$
        // methods, which check validity before writing.
        final sge_aladdin_cmms_database_entity_realm_AssetTypeRealmProxyInterface objProxy =
                (sge_aladdin_cmms_database_entity_realm_AssetTypeRealmProxyInterface) obj;
        if (json.has("assetTypeCode")) {
            if (json.isNull("assetTypeCode")) {
                objProxy.realmSet$assetTypeCode(null);
            } else {
                // getString turns non-string values into text, so a numeric 42 is stored as the
                // string "42".
                objProxy.realmSet$assetTypeCode((String) json.getString("assetTypeCode"));
            }
        }
        if (json.has("assetTypeName")) {
            if (json.isNull("assetTypeName")) {
                objProxy.realmSet$assetTypeName(null);
            } else {
                objProxy.realmSet$assetTypeName((String) json.getString("assetTypeName"));
            }
        }
        if (json.has("assetCode")) {
            if (json.isNull("assetCode")) {
                objProxy.realmSet$assetCode(null);
            } else {
                objProxy.realmSet$assetCode((String) json.getString("assetCode"));
            }
        }
        if (json.has("assetName")) {
            if (json.isNull("assetName")) {
                objProxy.realmSet$assetName(null);
            } else {
                objProxy.realmSet$assetName((String) json.getString("assetName"));
            }
        }
        // Integer properties reject null with IllegalArgumentException. The row found or created
        // above already exists at this point, and this method does not remove it.
        if (json.has("category1Id")) {
            if (json.isNull("category1Id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'category1Id' to null.");
            } else {
                // getInt accepts a number and truncates decimals, so 12.9 is stored as 12; a value
                // it cannot convert raises JSONException.
                objProxy.realmSet$category1Id((int) json.getInt("category1Id"));
            }
        }
        if (json.has("category1Name")) {
            if (json.isNull("category1Name")) {
                objProxy.realmSet$category1Name(null);
            } else {
                objProxy.realmSet$category1Name((String) json.getString("category1Name"));
            }
        }
        if (json.has("category2Id")) {
            if (json.isNull("category2Id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'category2Id' to null.");
            } else {
                objProxy.realmSet$category2Id((int) json.getInt("category2Id"));
            }
        }
        if (json.has("category2Name")) {
            if (json.isNull("category2Name")) {
                objProxy.realmSet$category2Name(null);
            } else {
                objProxy.realmSet$category2Name((String) json.getString("category2Name"));
            }
        }
        if (json.has("category3Id")) {
            if (json.isNull("category3Id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'category3Id' to null.");
            } else {
                objProxy.realmSet$category3Id((int) json.getInt("category3Id"));
            }
        }
        if (json.has("category3Name")) {
            if (json.isNull("category3Name")) {
                objProxy.realmSet$category3Name(null);
            } else {
                objProxy.realmSet$category3Name((String) json.getString("category3Name"));
            }
        }
        if (json.has("category4Id")) {
            if (json.isNull("category4Id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'category4Id' to null.");
            } else {
                objProxy.realmSet$category4Id((int) json.getInt("category4Id"));
            }
        }
        if (json.has("category4Name")) {
            if (json.isNull("category4Name")) {
                objProxy.realmSet$category4Name(null);
            } else {
                objProxy.realmSet$category4Name((String) json.getString("category4Name"));
            }
        }
        if (json.has("companyId")) {
            if (json.isNull("companyId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'companyId' to null.");
            } else {
                objProxy.realmSet$companyId((int) json.getInt("companyId"));
            }
        }
        // Returns the managed proxy bound to the row, not an unmanaged copy.
        return obj;
    }

    /**
     * Reads one JSON object token by token into a new unmanaged AssetType, then copies it into the
     * Realm. Unlike the JSONObject path it never looks up an existing row by key, and an explicit
     * null assetTypeId throws here instead of being passed on.
     */
    @SuppressWarnings("cast")
    public static AssetType createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        boolean jsonHasPrimaryKey = false;
        final AssetType obj = new AssetType();
        final sge_aladdin_cmms_database_entity_realm_AssetTypeRealmProxyInterface objProxy =
                (sge_aladdin_cmms_database_entity_realm_AssetTypeRealmProxyInterface) obj;
        // Expects the reader to be at the start of an object; the loop then consumes its name and
        // value pairs until the object ends.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("assetTypeId")) {
                // peek tells a null apart before any read. The null is consumed with skipValue
                // before the exception, so the reader is left just past that value.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'assetTypeId' to null.");
                } else {
                    objProxy.realmSet$assetTypeId((int) reader.nextInt());
                }
                // Reached only after a non-null key was read, since a null key has already thrown
                // above.
                jsonHasPrimaryKey = true;
            } else if (name.equals("assetTypeCode")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$assetTypeCode(null);
                } else {
                    // nextString also accepts a number token and returns its text, so a numeric
                    // code is stored as a string.
                    objProxy.realmSet$assetTypeCode((String) reader.nextString());
                }
            } else if (name.equals("assetTypeName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$assetTypeName(null);
                } else {
                    objProxy.realmSet$assetTypeName((String) reader.nextString());
                }
            } else if (name.equals("assetCode")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$assetCode(null);
                } else {
                    objProxy.realmSet$assetCode((String) reader.nextString());
                }
            } else if (name.equals("assetName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$assetName(null);
                } else {
                    objProxy.realmSet$assetName((String) reader.nextString());
                }
            } else if (name.equals("category1Id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'category1Id' to null.");
                } else {
                    // nextInt fails for a value that is not a whole int, such as 1.5, instead of
                    // truncating it the way the JSONObject path does.
                    objProxy.realmSet$category1Id((int) reader.nextInt());
                }
            } else if (name.equals("category1Name")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$category1Name(null);
                } else {
                    objProxy.realmSet$category1Name((String) reader.nextString());
                }
            } else if (name.equals("category2Id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'category2Id' to null.");
                } else {
                    objProxy.realmSet$category2Id((int) reader.nextInt());
                }
            } else if (name.equals("category2Name")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$category2Name(null);
                } else {
                    objProxy.realmSet$category2Name((String) reader.nextString());
                }
            } else if (name.equals("category3Id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'category3Id' to null.");
                } else {
                    objProxy.realmSet$category3Id((int) reader.nextInt());
                }
            } else if (name.equals("category3Name")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$category3Name(null);
                } else {
                    objProxy.realmSet$category3Name((String) reader.nextString());
                }
            } else if (name.equals("category4Id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'category4Id' to null.");
                } else {
                    objProxy.realmSet$category4Id((int) reader.nextInt());
                }
            } else if (name.equals("category4Name")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$category4Name(null);
                } else {
                    objProxy.realmSet$category4Name((String) reader.nextString());
                }
            } else if (name.equals("companyId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'companyId' to null.");
                } else {
                    objProxy.realmSet$companyId((int) reader.nextInt());
                }
            } else {
                // Unknown names are skipped together with their whole value, nested objects
                // included, so extra fields in the input are tolerated.
                reader.skipValue();
            }
        }
        reader.endObject();
        // The key is checked only after the whole object has been consumed, so the reader is past
        // the object even when this throws.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'assetTypeId'.");
        }
        // copyToRealm stores the unmanaged instance as a new managed object and returns that
        // managed object; obj itself stays unmanaged.
        return realm.copyToRealm(obj);
    }

    /**
     * Binds a new proxy to an existing row. The context is set so that construction picks up the
     * row and column info, then cleared so later constructions cannot reuse it. acceptDefaultValue
     * is false, so setters called during construction leave the row untouched.
     */
    private static sge_aladdin_cmms_database_entity_realm_AssetTypeRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(AssetType.class), false, Collections.<String>emptyList());
        sge_aladdin_cmms_database_entity_realm_AssetTypeRealmProxy obj = new sge_aladdin_cmms_database_entity_realm_AssetTypeRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Entry point for saving an AssetType. A managed object already in a Realm at the same path
     * comes back unchanged, and one from a Realm of another thread is rejected. Otherwise, when
     * update is true and a row with the key exists, update overwrites that row; in every other
     * case copy inserts a new row. The cache maps each source object to its result within one
     * operation, so each is saved at most once.
     */
    public static AssetType copyOrUpdate(Realm realm, AssetTypeColumnInfo columnInfo, AssetType object, boolean update,
                                         Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            BaseRealm otherRealm = objectProxy.realmGet$proxyState().getRealm$realm();
            // An object whose proxy has no Realm is handled like an unmanaged one and is copied.
            if (otherRealm != null) {
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same path means the same file, so the object is already stored there and no copy
                // is made.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // A hit means this object was already saved earlier in the same operation; returning that
        // result avoids a second row.
        RealmModel realmObject = cache.get(object);
        if (realmObject != null) {
            return (AssetType) realmObject;
        }

        sge_aladdin_cmms_database_entity_realm_AssetTypeRealmProxy realmObjectCopy = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(AssetType.class);
            long pkColumnIndex = columnInfo.assetTypeIdIndex;
            // The key is read through the accessor interface, which works both for unmanaged
            // objects and for proxies of another Realm file.
            long rowIndex = table.findFirstLong(pkColumnIndex, ((sge_aladdin_cmms_database_entity_realm_AssetTypeRealmProxyInterface) object).realmGet$assetTypeId());
            if (rowIndex == Table.NO_MATCH) {
                // Falls back to inserting: with update true and key 9 absent, a new row with key 9
                // is made by copy.
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObjectCopy = new sge_aladdin_cmms_database_entity_realm_AssetTypeRealmProxy();
                    // The proxy is cached under the source object before the row is overwritten,
                    // so a repeat of the same object in this operation returns it.
                    cache.put(object, (RealmObjectProxy) realmObjectCopy);
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (canUpdate) {
            return update(realm, columnInfo, realmObjectCopy, object, cache, flags);
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Inserts one new row holding all fourteen values of newObject and returns a proxy bound to
     * it. Every column is handed to the builder, null strings included, so no column is left to a
     * table default.
     */
    public static AssetType copy(Realm realm, AssetTypeColumnInfo columnInfo, AssetType newObject, boolean update,
                                 Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy realmObject = cache.get(newObject);
        if (realmObject != null) {
            return (AssetType) realmObject;
        }

        sge_aladdin_cmms_database_entity_realm_AssetTypeRealmProxyInterface realmObjectSource = (sge_aladdin_cmms_database_entity_realm_AssetTypeRealmProxyInterface) newObject;

        Table table = realm.getTable(AssetType.class);
        // The column bound comes from maxColumnIndexValue; flags are passed to the builder
        // unchanged.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.assetTypeIdIndex, realmObjectSource.realmGet$assetTypeId());
        builder.addString(columnInfo.assetTypeCodeIndex, realmObjectSource.realmGet$assetTypeCode());
        builder.addString(columnInfo.assetTypeNameIndex, realmObjectSource.realmGet$assetTypeName());
        builder.addString(columnInfo.assetCodeIndex, realmObjectSource.realmGet$assetCode());
        builder.addString(columnInfo.assetNameIndex, realmObjectSource.realmGet$assetName());
        builder.addInteger(columnInfo.category1IdIndex, realmObjectSource.realmGet$category1Id());
        builder.addString(columnInfo.category1NameIndex, realmObjectSource.realmGet$category1Name());
        builder.addInteger(columnInfo.category2IdIndex, realmObjectSource.realmGet$category2Id());
        builder.addString(columnInfo.category2NameIndex, realmObjectSource.realmGet$category2Name());
        builder.addInteger(columnInfo.category3IdIndex, realmObjectSource.realmGet$category3Id());
        builder.addString(columnInfo.category3NameIndex, realmObjectSource.realmGet$category3Name());
        builder.addInteger(columnInfo.category4IdIndex, realmObjectSource.realmGet$category4Id());
        builder.addString(columnInfo.category4NameIndex, realmObjectSource.realmGet$category4Name());
        builder.addInteger(columnInfo.companyIdIndex, realmObjectSource.realmGet$companyId());

        // Creates the row from the collected values, then a proxy is bound to it through
        // newProxyInstance.
        Row row = builder.createNewObject();
        sge_aladdin_cmms_database_entity_realm_AssetTypeRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        // Cached under the source object, so a second reference to newObject in the same operation
        // returns this proxy at the top of this method.
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    /**
     * Writes one object straight to the native table without creating a proxy, and returns its row
     * index. An object already managed by a Realm with the same path is not written again; its row
     * index is returned. A key already in the table raises the duplicate key exception instead of
     * overwriting.
     */
    public static long insert(Realm realm, AssetType object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(AssetType.class);
        // The native pointer is fetched once and reused by each nativeSet call below.
        long tableNativePtr = table.getNativePtr();
        AssetTypeColumnInfo columnInfo = (AssetTypeColumnInfo) realm.getSchema().getColumnInfo(AssetType.class);
        long pkColumnIndex = columnInfo.assetTypeIdIndex;
        long rowIndex;
        Integer primaryKeyValue = ((sge_aladdin_cmms_database_entity_realm_AssetTypeRealmProxyInterface) object).realmGet$assetTypeId();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((sge_aladdin_cmms_database_entity_realm_AssetTypeRealmProxyInterface) object).realmGet$assetTypeId());
        } else {
            rowIndex = -1;
        }
        // -1 means no row has this key. The new row receives the key when it is created, which is
        // why realmSet$assetTypeId is never needed for stored rows.
        if (rowIndex == -1) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((sge_aladdin_cmms_database_entity_realm_AssetTypeRealmProxyInterface) object).realmGet$assetTypeId());
        } else {
            // Example: inserting key 4 when a row with key 4 exists ends here with an exception,
            // and no column of that row is written.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Cached before the columns are filled, so the caller can resolve this object to its row
        // index.
        cache.put(object, rowIndex);
        String realmGet$assetTypeCode = ((sge_aladdin_cmms_database_entity_realm_AssetTypeRealmProxyInterface) object).realmGet$assetTypeCode();
        // A null string is skipped and the new row keeps its initial value in that column, unlike
        // insertOrUpdate, which writes null explicitly.
        if (realmGet$assetTypeCode != null) {
            // The final false marks a normal write, not a default value.
            Table.nativeSetString(tableNativePtr, columnInfo.assetTypeCodeIndex, rowIndex, realmGet$assetTypeCode, false);
        }
        String realmGet$assetTypeName = ((sge_aladdin_cmms_database_entity_realm_AssetTypeRealmProxyInterface) object).realmGet$assetTypeName();
        if (realmGet$assetTypeName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.assetTypeNameIndex, rowIndex, realmGet$assetTypeName, false);
        }
        String realmGet$assetCode = ((sge_aladdin_cmms_database_entity_realm_AssetTypeRealmProxyInterface) object).realmGet$assetCode();
        if (realmGet$assetCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.assetCodeIndex, rowIndex, realmGet$assetCode, false);
        }
        String realmGet$assetName = ((sge_aladdin_cmms_database_entity_realm_AssetTypeRealmProxyInterface) object).realmGet$assetName();
        if (realmGet$assetName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.assetNameIndex, rowIndex, realmGet$assetName, false);
        }
        // Integer columns are always written, since an int value is never null.
        Table.nativeSetLong(tableNativePtr, columnInfo.category1IdIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_AssetTypeRealmProxyInterface) object).realmGet$category1Id(), false);
        String realmGet$category1Name = ((sge_aladdin_cmms_database_entity_realm_AssetTypeRealmProxyInterface) object).realmGet$category1Name();
        if (realmGet$category1Name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.category1NameIndex, rowIndex, realmGet$category1Name, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.category2IdIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_AssetTypeRealmProxyInterface) object).realmGet$category2Id(), false);
        String realmGet$category2Name = ((sge_aladdin_cmms_database_entity_realm_AssetTypeRealmProxyInterface) object).realmGet$category2Name();
        if (realmGet$category2Name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.category2NameIndex, rowIndex, realmGet$category2Name, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.category3IdIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_AssetTypeRealmProxyInterface) object).realmGet$category3Id(), false);
        String realmGet$category3Name = ((sge_aladdin_cmms_database_entity_realm_AssetTypeRealmProxyInterface) object).realmGet$category3Name();
        if (realmGet$category3Name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.category3NameIndex, rowIndex, realmGet$category3Name, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.category4IdIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_AssetTypeRealmProxyInterface) object).realmGet$category4Id(), false);
        String realmGet$category4Name = ((sge_aladdin_cmms_database_entity_realm_AssetTypeRealmProxyInterface) object).realmGet$category4Name();
        if (realmGet$category4Name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.category4NameIndex, rowIndex, realmGet$category4Name, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.companyIdIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_AssetTypeRealmProxyInterface) object).realmGet$companyId(), false);
        return rowIndex;
    }

    /**
     * Batch form of insert. The table, its native pointer and the column keys are fetched once for
     * the whole batch. Objects already in the cache are skipped, so an object repeated in the
     * iterator is written once. A duplicate key stops the batch with an exception, and objects
     * earlier in the iterator stay written.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        long rowIndex;
        Table table = realm.getTable(AssetType.class);
        long tableNativePtr = table.getNativePtr();
        AssetTypeColumnInfo columnInfo = (AssetTypeColumnInfo) realm.getSchema().getColumnInfo(AssetType.class);
        long pkColumnIndex = columnInfo.assetTypeIdIndex;
        AssetType object = null;
        while (objects.hasNext()) {
            object = (AssetType) objects.next();
            // The cache check comes first, so even a managed object seen before is not looked at
            // again.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // A managed object of this Realm is only recorded with its own row index;
                    // continue skips the key lookup and all column writes.
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                Integer primaryKeyValue = ((sge_aladdin_cmms_database_entity_realm_AssetTypeRealmProxyInterface) object).realmGet$assetTypeId();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((sge_aladdin_cmms_database_entity_realm_AssetTypeRealmProxyInterface) object).realmGet$assetTypeId());
                } else {
                    rowIndex = -1;
                }
                if (rowIndex == -1) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((sge_aladdin_cmms_database_entity_realm_AssetTypeRealmProxyInterface) object).realmGet$assetTypeId());
                } else {
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                // Recorded before the columns are written, as in the single-object insert.
                cache.put(object, rowIndex);
                String realmGet$assetTypeCode = ((sge_aladdin_cmms_database_entity_realm_AssetTypeRealmProxyInterface) object).realmGet$assetTypeCode();
                if (realmGet$assetTypeCode != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.assetTypeCodeIndex, rowIndex, realmGet$assetTypeCode, false);
                }
                String realmGet$assetTypeName = ((sge_aladdin_cmms_database_entity_realm_AssetTypeRealmProxyInterface) object).realmGet$assetTypeName();
                if (realmGet$assetTypeName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.assetTypeNameIndex, rowIndex, realmGet$assetTypeName, false);
                }
                String realmGet$assetCode = ((sge_aladdin_cmms_database_entity_realm_AssetTypeRealmProxyInterface) object).realmGet$assetCode();
                if (realmGet$assetCode != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.assetCodeIndex, rowIndex, realmGet$assetCode, false);
                }
                String realmGet$assetName = ((sge_aladdin_cmms_database_entity_realm_AssetTypeRealmProxyInterface) object).realmGet$assetName();
                if (realmGet$assetName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.assetNameIndex, rowIndex, realmGet$assetName, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.category1IdIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_AssetTypeRealmProxyInterface) object).realmGet$category1Id(), false);
                String realmGet$category1Name = ((sge_aladdin_cmms_database_entity_realm_AssetTypeRealmProxyInterface) object).realmGet$category1Name();
                if (realmGet$category1Name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.category1NameIndex, rowIndex, realmGet$category1Name, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.category2IdIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_AssetTypeRealmProxyInterface) object).realmGet$category2Id(), false);
                String realmGet$category2Name = ((sge_aladdin_cmms_database_entity_realm_AssetTypeRealmProxyInterface) object).realmGet$category2Name();
                if (realmGet$category2Name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.category2NameIndex, rowIndex, realmGet$category2Name, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.category3IdIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_AssetTypeRealmProxyInterface) object).realmGet$category3Id(), false);
                String realmGet$category3Name = ((sge_aladdin_cmms_database_entity_realm_AssetTypeRealmProxyInterface) object).realmGet$category3Name();
                if (realmGet$category3Name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.category3NameIndex, rowIndex, realmGet$category3Name, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.category4IdIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_AssetTypeRealmProxyInterface) object).realmGet$category4Id(), false);
                String realmGet$category4Name = ((sge_aladdin_cmms_database_entity_realm_AssetTypeRealmProxyInterface) object).realmGet$category4Name();
                if (realmGet$category4Name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.category4NameIndex, rowIndex, realmGet$category4Name, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.companyIdIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_AssetTypeRealmProxyInterface) object).realmGet$companyId(), false);
            }
        }
    }

    /**
     * Like insert, except that an existing row with the same key is reused and overwritten instead
     * of raising an error; returns the row index. Every column is written, so the row ends up
     * matching the object exactly.
     */
    public static long insertOrUpdate(Realm realm, AssetType object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(AssetType.class);
        long tableNativePtr = table.getNativePtr();
        AssetTypeColumnInfo columnInfo = (AssetTypeColumnInfo) realm.getSchema().getColumnInfo(AssetType.class);
        long pkColumnIndex = columnInfo.assetTypeIdIndex;
        long rowIndex;
        Integer primaryKeyValue = ((sge_aladdin_cmms_database_entity_realm_AssetTypeRealmProxyInterface) object).realmGet$assetTypeId();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((sge_aladdin_cmms_database_entity_realm_AssetTypeRealmProxyInterface) object).realmGet$assetTypeId());
        } else {
            rowIndex = -1;
        }
        // Only a missing key creates a row. If key 4 is already at row index 10, index 10 is kept
        // and its columns are overwritten.
        if (rowIndex == -1) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((sge_aladdin_cmms_database_entity_realm_AssetTypeRealmProxyInterface) object).realmGet$assetTypeId());
        }
        cache.put(object, rowIndex);
        String realmGet$assetTypeCode = ((sge_aladdin_cmms_database_entity_realm_AssetTypeRealmProxyInterface) object).realmGet$assetTypeCode();
        if (realmGet$assetTypeCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.assetTypeCodeIndex, rowIndex, realmGet$assetTypeCode, false);
        } else {
            // An explicit null clears any older value. If the row held assetTypeCode A1 and the
            // object has null, the column is null afterwards.
            Table.nativeSetNull(tableNativePtr, columnInfo.assetTypeCodeIndex, rowIndex, false);
        }
        String realmGet$assetTypeName = ((sge_aladdin_cmms_database_entity_realm_AssetTypeRealmProxyInterface) object).realmGet$assetTypeName();
        if (realmGet$assetTypeName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.assetTypeNameIndex, rowIndex, realmGet$assetTypeName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.assetTypeNameIndex, rowIndex, false);
        }
        String realmGet$assetCode = ((sge_aladdin_cmms_database_entity_realm_AssetTypeRealmProxyInterface) object).realmGet$assetCode();
        if (realmGet$assetCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.assetCodeIndex, rowIndex, realmGet$assetCode, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.assetCodeIndex, rowIndex, false);
        }
        String realmGet$assetName = ((sge_aladdin_cmms_database_entity_realm_AssetTypeRealmProxyInterface) object).realmGet$assetName();
        if (realmGet$assetName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.assetNameIndex, rowIndex, realmGet$assetName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.assetNameIndex, rowIndex, false);
        }
        // Integer columns are overwritten as well, so every stored value is replaced by the
        // object's value.
        Table.nativeSetLong(tableNativePtr, columnInfo.category1IdIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_AssetTypeRealmProxyInterface) object).realmGet$category1Id(), false);
        String realmGet$category1Name = ((sge_aladdin_cmms_database_entity_realm_AssetTypeRealmProxyInterface) object).realmGet$category1Name();
        if (realmGet$category1Name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.category1NameIndex, rowIndex, realmGet$category1Name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.category1NameIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.category2IdIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_AssetTypeRealmProxyInterface) object).realmGet$category2Id(), false);
        String realmGet$category2Name = ((sge_aladdin_cmms_database_entity_realm_AssetTypeRealmProxyInterface) object).realmGet$category2Name();
        if (realmGet$category2Name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.category2NameIndex, rowIndex, realmGet$category2Name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.category2NameIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.category3IdIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_AssetTypeRealmProxyInterface) object).realmGet$category3Id(), false);
        String realmGet$category3Name = ((sge_aladdin_cmms_database_entity_realm_AssetTypeRealmProxyInterface) object).realmGet$category3Name();
        if (realmGet$category3Name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.category3NameIndex, rowIndex, realmGet$category3Name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.category3NameIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.category4IdIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_AssetTypeRealmProxyInterface) object).realmGet$category4Id(), false);
        String realmGet$category4Name = ((sge_aladdin_cmms_database_entity_realm_AssetTypeRealmProxyInterface) object).realmGet$category4Name();
        if (realmGet$category4Name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.category4NameIndex, rowIndex, realmGet$category4Name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.category4NameIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.companyIdIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_AssetTypeRealmProxyInterface) object).realmGet$companyId(), false);
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate, with the same skip rules as the batch insert: each cached
     * object is handled once, and managed objects of this Realm are only recorded. The column keys
     * and native pointer are read once before the loop.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        long rowIndex;
        Table table = realm.getTable(AssetType.class);
        long tableNativePtr = table.getNativePtr();
        AssetTypeColumnInfo columnInfo = (AssetTypeColumnInfo) realm.getSchema().getColumnInfo(AssetType.class);
        long pkColumnIndex = columnInfo.assetTypeIdIndex;
        AssetType object = null;
        while (objects.hasNext()) {
            object = (AssetType) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                if (Integer.valueOf(((sge_aladdin_cmms_database_entity_realm_AssetTypeRealmProxyInterface) object).realmGet$assetTypeId()) != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((sge_aladdin_cmms_database_entity_realm_AssetTypeRealmProxyInterface) object).realmGet$assetTypeId());
                } else {
                    rowIndex = -1;
                }
                if (rowIndex == -1) {
                    // Runs only when no row has the key; an existing row is reused without error.
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((sge_aladdin_cmms_database_entity_realm_AssetTypeRealmProxyInterface) object).realmGet$assetTypeId());
                }
                // Recorded before the columns are written, as in the single-object form.
                cache.put(object, rowIndex);
                String realmGet$assetTypeCode = ((sge_aladdin_cmms_database_entity_realm_AssetTypeRealmProxyInterface) object).realmGet$assetTypeCode();
                if (realmGet$assetTypeCode != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.assetTypeCodeIndex, rowIndex, realmGet$assetTypeCode, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.assetTypeCodeIndex, rowIndex, false);
                }
                String realmGet$assetTypeName = ((sge_aladdin_cmms_database_entity_realm_AssetTypeRealmProxyInterface) object).realmGet$assetTypeName();
                if (realmGet$assetTypeName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.assetTypeNameIndex, rowIndex, realmGet$assetTypeName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.assetTypeNameIndex, rowIndex, false);
                }
                String realmGet$assetCode = ((sge_aladdin_cmms_database_entity_realm_AssetTypeRealmProxyInterface) object).realmGet$assetCode();
                if (realmGet$assetCode != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.assetCodeIndex, rowIndex, realmGet$assetCode, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.assetCodeIndex, rowIndex, false);
                }
                String realmGet$assetName = ((sge_aladdin_cmms_database_entity_realm_AssetTypeRealmProxyInterface) object).realmGet$assetName();
                if (realmGet$assetName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.assetNameIndex, rowIndex, realmGet$assetName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.assetNameIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.category1IdIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_AssetTypeRealmProxyInterface) object).realmGet$category1Id(), false);
                String realmGet$category1Name = ((sge_aladdin_cmms_database_entity_realm_AssetTypeRealmProxyInterface) object).realmGet$category1Name();
                if (realmGet$category1Name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.category1NameIndex, rowIndex, realmGet$category1Name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.category1NameIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.category2IdIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_AssetTypeRealmProxyInterface) object).realmGet$category2Id(), false);
                String realmGet$category2Name = ((sge_aladdin_cmms_database_entity_realm_AssetTypeRealmProxyInterface) object).realmGet$category2Name();
                if (realmGet$category2Name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.category2NameIndex, rowIndex, realmGet$category2Name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.category2NameIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.category3IdIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_AssetTypeRealmProxyInterface) object).realmGet$category3Id(), false);
                String realmGet$category3Name = ((sge_aladdin_cmms_database_entity_realm_AssetTypeRealmProxyInterface) object).realmGet$category3Name();
                if (realmGet$category3Name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.category3NameIndex, rowIndex, realmGet$category3Name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.category3NameIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.category4IdIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_AssetTypeRealmProxyInterface) object).realmGet$category4Id(), false);
                String realmGet$category4Name = ((sge_aladdin_cmms_database_entity_realm_AssetTypeRealmProxyInterface) object).realmGet$category4Name();
                if (realmGet$category4Name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.category4NameIndex, rowIndex, realmGet$category4Name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.category4NameIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.companyIdIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_AssetTypeRealmProxyInterface) object).realmGet$companyId(), false);
            }
        }
    }

    /**
     * Builds an unmanaged AssetType holding the current values of realmObject; later changes to
     * the row do not reach it. Returns null for a null object, or once currentDepth is greater
     * than maxDepth. Example: with maxDepth 0, the top object at depth 0 is copied, while a call
     * at depth 1 would return null.
     */
    public static AssetType createDetachedCopy(AssetType realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache is shared across one detach operation, so the same source object maps to one
        // unmanaged instance.
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        AssetType unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new AssetType();
            // The depth is recorded so a later meeting can tell whether this copy was made at a
            // shallower level.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Example: cached at depth 1 and met again at depth 2, the cached copy is returned
                // as it is.
                return (AssetType) cachedObject.object;
            }
            // Example: cached at depth 1 and met again at depth 0, the same instance is refilled
            // below and its minDepth lowered to 0.
            unmanagedObject = (AssetType) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        sge_aladdin_cmms_database_entity_realm_AssetTypeRealmProxyInterface unmanagedCopy = (sge_aladdin_cmms_database_entity_realm_AssetTypeRealmProxyInterface) unmanagedObject;
        sge_aladdin_cmms_database_entity_realm_AssetTypeRealmProxyInterface realmSource = (sge_aladdin_cmms_database_entity_realm_AssetTypeRealmProxyInterface) realmObject;
        // Copies all fourteen values through the accessors. When realmObject is a proxy, each read
        // checks its Realm's validity first.
        unmanagedCopy.realmSet$assetTypeId(realmSource.realmGet$assetTypeId());
        unmanagedCopy.realmSet$assetTypeCode(realmSource.realmGet$assetTypeCode());
        unmanagedCopy.realmSet$assetTypeName(realmSource.realmGet$assetTypeName());
        unmanagedCopy.realmSet$assetCode(realmSource.realmGet$assetCode());
        unmanagedCopy.realmSet$assetName(realmSource.realmGet$assetName());
        unmanagedCopy.realmSet$category1Id(realmSource.realmGet$category1Id());
        unmanagedCopy.realmSet$category1Name(realmSource.realmGet$category1Name());
        unmanagedCopy.realmSet$category2Id(realmSource.realmGet$category2Id());
        unmanagedCopy.realmSet$category2Name(realmSource.realmGet$category2Name());
        unmanagedCopy.realmSet$category3Id(realmSource.realmGet$category3Id());
        unmanagedCopy.realmSet$category3Name(realmSource.realmGet$category3Name());
        unmanagedCopy.realmSet$category4Id(realmSource.realmGet$category4Id());
        unmanagedCopy.realmSet$category4Name(realmSource.realmGet$category4Name());
        unmanagedCopy.realmSet$companyId(realmSource.realmGet$companyId());
        return unmanagedObject;
    }

    /**
     * Overwrites every column of the existing row behind realmObject with newObject's values, and
     * returns realmObject, which stays bound to that row. The key added is the one copyOrUpdate
     * used to find the row, so the row keeps its key. Null strings are written as null, which
     * clears older values.
     */
    static AssetType update(Realm realm, AssetTypeColumnInfo columnInfo, AssetType realmObject, AssetType newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        sge_aladdin_cmms_database_entity_realm_AssetTypeRealmProxyInterface realmObjectTarget = (sge_aladdin_cmms_database_entity_realm_AssetTypeRealmProxyInterface) realmObject;
        sge_aladdin_cmms_database_entity_realm_AssetTypeRealmProxyInterface realmObjectSource = (sge_aladdin_cmms_database_entity_realm_AssetTypeRealmProxyInterface) newObject;
        Table table = realm.getTable(AssetType.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        builder.addInteger(columnInfo.assetTypeIdIndex, realmObjectSource.realmGet$assetTypeId());
        builder.addString(columnInfo.assetTypeCodeIndex, realmObjectSource.realmGet$assetTypeCode());
        builder.addString(columnInfo.assetTypeNameIndex, realmObjectSource.realmGet$assetTypeName());
        builder.addString(columnInfo.assetCodeIndex, realmObjectSource.realmGet$assetCode());
        builder.addString(columnInfo.assetNameIndex, realmObjectSource.realmGet$assetName());
        builder.addInteger(columnInfo.category1IdIndex, realmObjectSource.realmGet$category1Id());
        builder.addString(columnInfo.category1NameIndex, realmObjectSource.realmGet$category1Name());
        builder.addInteger(columnInfo.category2IdIndex, realmObjectSource.realmGet$category2Id());
        builder.addString(columnInfo.category2NameIndex, realmObjectSource.realmGet$category2Name());
        builder.addInteger(columnInfo.category3IdIndex, realmObjectSource.realmGet$category3Id());
        builder.addString(columnInfo.category3NameIndex, realmObjectSource.realmGet$category3Name());
        builder.addInteger(columnInfo.category4IdIndex, realmObjectSource.realmGet$category4Id());
        builder.addString(columnInfo.category4NameIndex, realmObjectSource.realmGet$category4Name());
        builder.addInteger(columnInfo.companyIdIndex, realmObjectSource.realmGet$companyId());
        // Applies all collected values to the existing row in one call; flags come from the
        // caller.
        builder.updateExistingObject();
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // An invalid proxy, for example one whose row was deleted or whose Realm was closed,
        // prints this fixed text instead of reading columns.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Output for key 5 with no code starts: AssetType =
        // proxy[{assetTypeId:5},{assetTypeCode:null}, and goes on with every property in schema
        // order. Each string getter is called twice, once for the null test and once to append.
        StringBuilder stringBuilder = new StringBuilder("AssetType = proxy[");
        stringBuilder.append("{assetTypeId:");
        stringBuilder.append(realmGet$assetTypeId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{assetTypeCode:");
        stringBuilder.append(realmGet$assetTypeCode() != null ? realmGet$assetTypeCode() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{assetTypeName:");
        stringBuilder.append(realmGet$assetTypeName() != null ? realmGet$assetTypeName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{assetCode:");
        stringBuilder.append(realmGet$assetCode() != null ? realmGet$assetCode() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{assetName:");
        stringBuilder.append(realmGet$assetName() != null ? realmGet$assetName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{category1Id:");
        stringBuilder.append(realmGet$category1Id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{category1Name:");
        stringBuilder.append(realmGet$category1Name() != null ? realmGet$category1Name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{category2Id:");
        stringBuilder.append(realmGet$category2Id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{category2Name:");
        stringBuilder.append(realmGet$category2Name() != null ? realmGet$category2Name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{category3Id:");
        stringBuilder.append(realmGet$category3Id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{category3Name:");
        stringBuilder.append(realmGet$category3Name() != null ? realmGet$category3Name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{category4Id:");
        stringBuilder.append(realmGet$category4Id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{category4Name:");
        stringBuilder.append(realmGet$category4Name() != null ? realmGet$category4Name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{companyId:");
        stringBuilder.append(realmGet$companyId());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        // Returns the state set by realm$injectObjectContext; it is null until that has run.
        return proxyState;
    }

    @Override
    public int hashCode() {
        // The hash depends only on where the row lives, meaning the Realm path, the table name and
        // the row index, and not on property values. Editing a property therefore keeps the hash
        // unchanged.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // Seed of 17 and multiplier of 31. The row index is folded from 64 to 32 bits by XOR of
        // its halves: index 5 adds 5, while index 4294967296 adds 1.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass means an unmanaged AssetType never equals a proxy, even when every
        // value matches.
        if (o == null || getClass() != o.getClass()) return false;

        sge_aladdin_cmms_database_entity_realm_AssetTypeRealmProxy aAssetType = (sge_aladdin_cmms_database_entity_realm_AssetTypeRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aAssetType.proxyState.getRealm$realm().getPath();
        // Null-tolerant comparison: two null paths count as equal, and a null path never equals a
        // non-null one.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aAssetType.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Two proxies obtained separately for the same row, with the same path, table and index,
        // are equal, which matches hashCode.
        if (proxyState.getRow$realm().getIndex() != aAssetType.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
