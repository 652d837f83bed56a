/*
 * Stores and loads AssetSimpleDetails records in a Realm table of 21 columns whose primary key is
 * the integer assetId. A nested column-index table is built from the open Realm's schema and
 * handed to each proxy through the thread-local BaseRealm.objectContext; realm$injectObjectContext
 * copies it, together with the Realm and the backing Row, into a ProxyState. After that, every
 * realmGet$/realmSet$ call reads or writes that Row directly instead of a Java field. Static entry
 * points bring data in from a JSONObject, a streaming JsonReader, an unmanaged instance
 * (copyOrUpdate, copy, update) or through bulk native inserts, and createDetachedCopy takes data
 * back out into a plain object. Equality and hashing rest on the Realm path, the table name and
 * the row index, never on field values.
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

import sge.aladdin.cmms.database.entity.realm.AssetSimpleDetails;

/**
 * Managed subclass of AssetSimpleDetails: each accessor override goes to the Row held in
 * proxyState rather than a Java field. A proxy is therefore usable only once columnInfo and
 * proxyState have been filled from the thread-local context, which is why every place that creates
 * one sets that context first.
 */
@SuppressWarnings("all")
public class sge_aladdin_cmms_database_entity_realm_AssetSimpleDetailsRealmProxy extends AssetSimpleDetails
    implements RealmObjectProxy, sge_aladdin_cmms_database_entity_realm_AssetSimpleDetailsRealmProxyInterface {

    /**
     * Maps each persisted property to its column index in the open Realm's table. The indices are
     * read from the schema by property name, so nothing here depends on the order in which the
     * properties are declared. One instance, taken from the Realm schema, is given to every proxy
     * that a factory in this class creates.
     */
    static final class AssetSimpleDetailsColumnInfo extends ColumnInfo {
        /**
         * Column of the primary key. The update lookups use it with findFirstLong, and the bulk
         * inserts use it with nativeFindFirstInt, to find an existing row before creating a new
         * one.
         */
        long assetIdIndex;
        /**
         * Required integer column (see createExpectedObjectSchemaInfo), so its accessors use a
         * primitive int and never a null.
         */
        long parentIdIndex;
        long assetNameIndex;
        /**
         * The string columns from here on are nullable, which is why their setters split into a
         * setNull branch and a setString branch.
         */
        long assetNumberIndex;
        long manufacturerIndex;
        long modelIndex;
        long serialNumberIndex;
        long descriptionIndex;
        /**
         * Second required integer column. It follows the same non-null rules as parentId in every
         * JSON path.
         */
        long statusIdIndex;
        long statusNameIndex;
        /**
         * The capitalised names are kept exactly as they are. The string keys passed to
         * addColumnDetails must match the stored property names, while the Java field name itself
         * is free.
         */
        long LocationIndex;
        /**
         * Index of a nullable DOUBLE column, read through isNull before getDouble so that an empty
         * cell can come back as a null Double.
         */
        long LatitudeIndex;
        /**
         * Nullable DOUBLE column handled the same way as Latitude in every path.
         */
        long LongitudeIndex;
        long locationLevel1NameIndex;
        long locationLevel2NameIndex;
        long locationLevel3NameIndex;
        long locationLevel4NameIndex;
        long category1NameIndex;
        long category2NameIndex;
        long category3NameIndex;
        long category4NameIndex;
        /**
         * Highest column index in the table schema. It is passed to OsObjectBuilder in copy and
         * update so the builder can size its value buffer to cover every column index.
         */
        long maxColumnIndexValue;

        /**
         * Looks up all 21 properties by name in the "AssetSimpleDetails" object schema. super(21)
         * sizes the base class's mapping to that same count, so adding or removing a property
         * means changing both the count and the list of lookups below.
         */
        AssetSimpleDetailsColumnInfo(OsSchemaInfo schemaInfo) {
            super(21);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("AssetSimpleDetails");
            // Each addColumnDetails call records the name in the base class and returns the column
            // index for that property. The two name arguments are equal for every column here, so
            // no property is stored under a different name than the one it is looked up by.
            this.assetIdIndex = addColumnDetails("assetId", "assetId", objectSchemaInfo);
            this.parentIdIndex = addColumnDetails("parentId", "parentId", objectSchemaInfo);
            this.assetNameIndex = addColumnDetails("assetName", "assetName", objectSchemaInfo);
            this.assetNumberIndex = addColumnDetails("assetNumber", "assetNumber", objectSchemaInfo);
            this.manufacturerIndex = addColumnDetails("manufacturer", "manufacturer", objectSchemaInfo);
            this.modelIndex = addColumnDetails("model", "model", objectSchemaInfo);
            this.serialNumberIndex = addColumnDetails("serialNumber", "serialNumber", objectSchemaInfo);
            this.descriptionIndex = addColumnDetails("description", "description", objectSchemaInfo);
            this.statusIdIndex = addColumnDetails("statusId", "statusId", objectSchemaInfo);
            this.statusNameIndex = addColumnDetails("statusName", "statusName", objectSchemaInfo);
            this.LocationIndex = addColumnDetails("Location", "Location", objectSchemaInfo);
            this.LatitudeIndex = addColumnDetails("Latitude", "Latitude", objectSchemaInfo);
            this.LongitudeIndex = addColumnDetails("Longitude", "Longitude", objectSchemaInfo);
            this.locationLevel1NameIndex = addColumnDetails("locationLevel1Name", "locationLevel1Name", objectSchemaInfo);
            this.locationLevel2NameIndex = addColumnDetails("locationLevel2Name", "locationLevel2Name", objectSchemaInfo);
            this.locationLevel3NameIndex = addColumnDetails("locationLevel3Name", "locationLevel3Name", objectSchemaInfo);
            this.locationLevel4NameIndex = addColumnDetails("locationLevel4Name", "locationLevel4Name", objectSchemaInfo);
            this.category1NameIndex = addColumnDetails("category1Name", "category1Name", objectSchemaInfo);
            this.category2NameIndex = addColumnDetails("category2Name", "category2Name", objectSchemaInfo);
            this.category3NameIndex = addColumnDetails("category3Name", "category3Name", objectSchemaInfo);
            this.category4NameIndex = addColumnDetails("category4Name", "category4Name", objectSchemaInfo);
            // Read after every column is registered, from the same schema object, so the bound
            // always covers all the indices collected above.
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Builds a copy of another info, either mutable or not. super copies the base class's own
         * mapping, and copy(src, this) then copies the index fields declared in this subclass,
         * which the base class does not know about.
         */
        AssetSimpleDetailsColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Factory that the base class uses when it needs a clone. It routes through the copy
         * constructor so the subclass index fields come along.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new AssetSimpleDetailsColumnInfo(this, mutable);
        }

        /**
         * Copies every index field one by one. A column field added to this class must also be
         * added here; otherwise copies keep the long default of 0, which is itself a valid column
         * index.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Both casts assume the infos belong to this subclass; passing any other ColumnInfo
            // type throws ClassCastException before any field is touched.
            final AssetSimpleDetailsColumnInfo src = (AssetSimpleDetailsColumnInfo) rawSrc;
            final AssetSimpleDetailsColumnInfo dst = (AssetSimpleDetailsColumnInfo) rawDst;
            dst.assetIdIndex = src.assetIdIndex;
            dst.parentIdIndex = src.parentIdIndex;
            dst.assetNameIndex = src.assetNameIndex;
            dst.assetNumberIndex = src.assetNumberIndex;
            dst.manufacturerIndex = src.manufacturerIndex;
            dst.modelIndex = src.modelIndex;
            dst.serialNumberIndex = src.serialNumberIndex;
            dst.descriptionIndex = src.descriptionIndex;
            dst.statusIdIndex = src.statusIdIndex;
            dst.statusNameIndex = src.statusNameIndex;
            dst.LocationIndex = src.LocationIndex;
            dst.LatitudeIndex = src.LatitudeIndex;
            dst.LongitudeIndex = src.LongitudeIndex;
            dst.locationLevel1NameIndex = src.locationLevel1NameIndex;
            dst.locationLevel2NameIndex = src.locationLevel2NameIndex;
            dst.locationLevel3NameIndex = src.locationLevel3NameIndex;
            dst.locationLevel4NameIndex = src.locationLevel4NameIndex;
            dst.category1NameIndex = src.category1NameIndex;
            dst.category2NameIndex = src.category2NameIndex;
            dst.category3NameIndex = src.category3NameIndex;
            dst.category4NameIndex = src.category4NameIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Built once when the class loads from createExpectedObjectSchemaInfo and then shared. It
     * describes the table this model expects: names, types and the primary-key, index and required
     * flags.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Assigned only in realm$injectObjectContext. Every accessor reads its column index from here,
     * so a proxy without an injected context cannot read or write any column.
     */
    private AssetSimpleDetailsColumnInfo columnInfo;
    /**
     * Holds the owning Realm, the backing Row, the construction flag, the default-value flag and
     * the excluded fields. The getters, setters, toString, hashCode and equals all go through it.
     */
    private ProxyState<AssetSimpleDetails> proxyState;

    /**
     * The constructor does not assign proxyState, yet its body dereferences it. The field must
     * therefore already have been set through realm$injectObjectContext from the thread-local
     * context, which is why each caller in this class fills that context right before new and
     * clears it right after.
     */
    sge_aladdin_cmms_database_entity_realm_AssetSimpleDetailsRealmProxy() {
        // Ends the construction phase. Before this call the setters take their default-value
        // branch; after it, they check the Realm and write straight to the row, and
        // realmSet$assetId starts throwing.
        proxyState.setConstructionFinished();
    }

    /**
     * Pulls the Realm, Row, column info, default-value flag and excluded fields from the
     * thread-local context into a fresh ProxyState. The early return makes a second call do
     * nothing, so the first context to reach this proxy stays bound to it.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        // objectContext is per thread, so the values read here are the ones set on this same
        // thread just before the proxy was constructed. A context left over from an earlier call
        // would bind the proxy to the wrong row.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (AssetSimpleDetailsColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<AssetSimpleDetails>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // Controls whether setter calls made during construction reach the row. The lookups in
        // createOrUpdateUsingJsonObject and copyOrUpdate, and newProxyInstance, all pass false.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Reads the primary key. checkIfValid throws if the Realm is closed or is used from another
     * thread; the stored long is then narrowed to int.
     */
    @SuppressWarnings("cast")
    public int realmGet$assetId() {
        proxyState.getRealm$realm().checkIfValid();
        // Values stored through this class come from int, so narrowing keeps them intact. For
        // example, a stored 4711 comes back as 4711.
        return (int) proxyState.getRow$realm().getLong(columnInfo.assetIdIndex);
    }

    /**
     * The primary key can only be given when the row is created. After construction, every call
     * throws, whatever the value, even the one already stored.
     */
    public void realmSet$assetId(int value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // Validity is checked first, so on a closed or wrong-thread Realm that error is raised
        // rather than the primary-key message.
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'assetId' cannot be changed after object was created.");
    }

    /**
     * Required int column: the value read is never null, and a row that was never given a parentId
     * returns whatever the table holds as its initial value.
     */
    @SuppressWarnings("cast")
    public int realmGet$parentId() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.parentIdIndex);
    }

    /**
     * Uses two write paths. During construction the value goes to the Table with the default flag
     * set, or is dropped when the context refuses defaults; after construction it is written
     * straight to the row.
     */
    public void realmSet$parentId(int value) {
        if (proxyState.isUnderConstruction()) {
            // A setter call made while the proxy is still being built is discarded when the
            // context refuses default values, so the row keeps what it already holds.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // Writes through the Table with the row index because the Row accessor path is meant
            // for finished proxies; the trailing true marks the write as a default value.
            row.getTable().setLong(columnInfo.parentIdIndex, row.getIndex(), value, true);
            return;
        }

        // After construction the Realm must be open and on this thread before the row accepts the
        // new value.
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.parentIdIndex, value);
    }

    /**
     * Nullable string column: a null cell comes back as null, and the cast only restates the
     * declared type.
     */
    @SuppressWarnings("cast")
    public String realmGet$assetName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.assetNameIndex);
    }

    /**
     * A null value is turned into an explicit setNull instead of being passed to setString. The
     * same two-branch shape, for both the construction and the managed path, repeats in every
     * String and Double setter of this class.
     */
    public void realmSet$assetName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // During construction a null is also written as a default through the Table, so a null
            // value still counts as a deliberate value when defaults are accepted.
            if (value == null) {
                row.getTable().setNull(columnInfo.assetNameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.assetNameIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // Managed path: null clears the cell, and any other value replaces it, including the empty
        // string, which is stored as is.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.assetNameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.assetNameIndex, value);
    }

    /**
     * Nullable string, read the same way as assetName once checkIfValid has passed.
     */
    @SuppressWarnings("cast")
    public String realmGet$assetNumber() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.assetNumberIndex);
    }

    /**
     * Same write rules as realmSet$assetName, applied to the assetNumber column index taken from
     * columnInfo.
     */
    public void realmSet$assetNumber(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.assetNumberIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.assetNumberIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.assetNumberIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.assetNumberIndex, value);
    }

    /**
     * Nullable string column read straight from the row; a missing value is returned as null, not
     * as an empty string.
     */
    @SuppressWarnings("cast")
    public String realmGet$manufacturer() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.manufacturerIndex);
    }

    /**
     * Setter for a nullable column. When defaults are refused during construction the call leaves
     * the row untouched; otherwise null and non-null values take separate paths.
     */
    public void realmSet$manufacturer(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.manufacturerIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.manufacturerIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.manufacturerIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.manufacturerIndex, value);
    }

    /**
     * Reads model from the row after the validity check; every string getter in this class has
     * this same two-step form.
     */
    @SuppressWarnings("cast")
    public String realmGet$model() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.modelIndex);
    }

    /**
     * Writes model. A null clears the column, and a non-null value replaces it, in both the
     * construction phase and the managed phase.
     */
    public void realmSet$model(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.modelIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.modelIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.modelIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.modelIndex, value);
    }

    /**
     * Nullable string getter for serialNumber; no format or length rule is applied on the Java
     * side.
     */
    @SuppressWarnings("cast")
    public String realmGet$serialNumber() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.serialNumberIndex);
    }

    /**
     * Same null and construction handling as the other string setters; only the column index
     * differs.
     */
    public void realmSet$serialNumber(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.serialNumberIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.serialNumberIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.serialNumberIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.serialNumberIndex, value);
    }

    /**
     * Reads the description column; like every getter, it fails fast through checkIfValid when the
     * Realm is closed.
     */
    @SuppressWarnings("cast")
    public String realmGet$description() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.descriptionIndex);
    }

    /**
     * Writes description, with an explicit setNull for null because setString is given only
     * non-null values.
     */
    public void realmSet$description(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.descriptionIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.descriptionIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.descriptionIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.descriptionIndex, value);
    }

    /**
     * Required int column read as a long and narrowed; for example, a stored 2 returns 2.
     */
    @SuppressWarnings("cast")
    public int realmGet$statusId() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.statusIdIndex);
    }

    /**
     * Same shape as realmSet$parentId: a primitive int, so there is no null branch, and the
     * construction-phase write goes through the Table with the default flag.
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
     * Nullable string companion to statusId; the two columns are stored and read independently of
     * each other.
     */
    @SuppressWarnings("cast")
    public String realmGet$statusName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.statusNameIndex);
    }

    /**
     * Same null and default handling as the other string setters, applied to the statusName
     * column.
     */
    public void realmSet$statusName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.statusNameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.statusNameIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.statusNameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.statusNameIndex, value);
    }

    /**
     * Accessor for the capitalised Location property; its column index comes from the "Location"
     * lookup in the column info.
     */
    @SuppressWarnings("cast")
    public String realmGet$Location() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.LocationIndex);
    }

    /**
     * Writes the Location string, clearing it on null; the construction and managed phases behave
     * as in realmSet$assetName.
     */
    public void realmSet$Location(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.LocationIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.LocationIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.LocationIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.LocationIndex, value);
    }

    /**
     * Nullable DOUBLE getter: getDouble has no null result, so isNull is checked first.
     */
    @SuppressWarnings("cast")
    public Double realmGet$Latitude() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.LatitudeIndex)) {
            return null;
        }
        // Boxes the primitive read from the row. For example, a stored 48.85 is returned as the
        // Double 48.85, while an empty cell has already returned null above.
        return (double) proxyState.getRow$realm().getDouble(columnInfo.LatitudeIndex);
    }

    /**
     * Accepts a boxed Double so that null can clear the cell; a non-null value is unboxed into
     * setDouble.
     */
    public void realmSet$Latitude(Double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.LatitudeIndex, row.getIndex(), true);
                return;
            }
            // Construction-phase write of a non-null latitude: it goes through the Table with the
            // default flag set.
            row.getTable().setDouble(columnInfo.LatitudeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.LatitudeIndex);
            return;
        }
        proxyState.getRow$realm().setDouble(columnInfo.LatitudeIndex, value);
    }

    /**
     * Same null-aware read as realmGet$Latitude, applied to the Longitude column.
     */
    @SuppressWarnings("cast")
    public Double realmGet$Longitude() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.LongitudeIndex)) {
            return null;
        }
        return (double) proxyState.getRow$realm().getDouble(columnInfo.LongitudeIndex);
    }

    /**
     * Mirrors realmSet$Latitude. Null clears the cell and any other value is stored as a double,
     * with no range check on the Java side.
     */
    public void realmSet$Longitude(Double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.LongitudeIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setDouble(columnInfo.LongitudeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.LongitudeIndex);
            return;
        }
        proxyState.getRow$realm().setDouble(columnInfo.LongitudeIndex, value);
    }

    /**
     * First of four location-level name columns. All four are nullable strings with identical
     * accessors, and only the column index differs.
     */
    @SuppressWarnings("cast")
    public String realmGet$locationLevel1Name() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.locationLevel1NameIndex);
    }

    /**
     * Writes level 1. Each of the four levels is set on its own, and none of these setters checks
     * or changes another level.
     */
    public void realmSet$locationLevel1Name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.locationLevel1NameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.locationLevel1NameIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.locationLevel1NameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.locationLevel1NameIndex, value);
    }

    /**
     * Nullable string read for location level 2.
     */
    @SuppressWarnings("cast")
    public String realmGet$locationLevel2Name() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.locationLevel2NameIndex);
    }

    /**
     * Writes level 2 with the shared null handling; a null clears only this column.
     */
    public void realmSet$locationLevel2Name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.locationLevel2NameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.locationLevel2NameIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.locationLevel2NameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.locationLevel2NameIndex, value);
    }

    /**
     * Nullable string read for location level 3.
     */
    @SuppressWarnings("cast")
    public String realmGet$locationLevel3Name() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.locationLevel3NameIndex);
    }

    /**
     * Writes level 3 following the same construction-phase and managed-phase rules.
     */
    public void realmSet$locationLevel3Name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.locationLevel3NameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.locationLevel3NameIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.locationLevel3NameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.locationLevel3NameIndex, value);
    }

    /**
     * Nullable string read for location level 4, the last of the level columns.
     */
    @SuppressWarnings("cast")
    public String realmGet$locationLevel4Name() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.locationLevel4NameIndex);
    }

    /**
     * Writes level 4; a null is stored as a null cell, not as an empty string.
     */
    public void realmSet$locationLevel4Name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.locationLevel4NameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.locationLevel4NameIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.locationLevel4NameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.locationLevel4NameIndex, value);
    }

    /**
     * First of four category name columns. Like the location levels, they are independent nullable
     * strings.
     */
    @SuppressWarnings("cast")
    public String realmGet$category1Name() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.category1NameIndex);
    }

    /**
     * Writes category 1; when the context refuses defaults, a call during construction leaves the
     * row untouched.
     */
    public void realmSet$category1Name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.category1NameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.category1NameIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.category1NameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.category1NameIndex, value);
    }

    /**
     * Nullable string read for category 2.
     */
    @SuppressWarnings("cast")
    public String realmGet$category2Name() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.category2NameIndex);
    }

    /**
     * Writes category 2 with the shared null handling.
     */
    public void realmSet$category2Name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.category2NameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.category2NameIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.category2NameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.category2NameIndex, value);
    }

    /**
     * Nullable string read for category 3.
     */
    @SuppressWarnings("cast")
    public String realmGet$category3Name() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.category3NameIndex);
    }

    /**
     * Writes category 3 following the same two-phase rules.
     */
    public void realmSet$category3Name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.category3NameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.category3NameIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.category3NameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.category3NameIndex, value);
    }

    /**
     * Nullable string read for category 4, the last persisted property in the schema order.
     */
    @SuppressWarnings("cast")
    public String realmGet$category4Name() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.category4NameIndex);
    }

    /**
     * Writes category 4; null clears the cell.
     */
    public void realmSet$category4Name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.category4NameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.category4NameIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.category4NameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.category4NameIndex, value);
    }

    /**
     * Describes the expected table. The Builder arguments are the class name, 21 persisted
     * properties and 0 computed properties. Each addPersistedProperty call then gives the name,
     * the type, isPrimaryKey, isIndexed and isRequired, in that order.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("AssetSimpleDetails", 21, 0);
        // Primary key, indexed and required. This matches realmSet$assetId refusing changes and
        // every JSON path demanding the key.
        builder.addPersistedProperty("assetId", RealmFieldType.INTEGER, true, true, true);
        // Required INTEGER but not indexed. This is why the JSON readers throw on a null parentId,
        // and why no lookup in this class searches by it.
        builder.addPersistedProperty("parentId", RealmFieldType.INTEGER, false, false, true);
        // Nullable STRING (the last flag is false), the setting used for every string property in
        // this schema.
        builder.addPersistedProperty("assetName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("assetNumber", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("manufacturer", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("model", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("serialNumber", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("description", RealmFieldType.STRING, false, false, false);
        // The second required INTEGER; its non-null rule is enforced the same way as for parentId.
        builder.addPersistedProperty("statusId", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("statusName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("Location", RealmFieldType.STRING, false, false, false);
        // Nullable DOUBLE, hence the boxed Double accessors and the isNull checks in the getters.
        builder.addPersistedProperty("Latitude", RealmFieldType.DOUBLE, false, false, false);
        builder.addPersistedProperty("Longitude", RealmFieldType.DOUBLE, false, false, false);
        builder.addPersistedProperty("locationLevel1Name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("locationLevel2Name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("locationLevel3Name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("locationLevel4Name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("category1Name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("category2Name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("category3Name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("category4Name", RealmFieldType.STRING, false, false, false);
        // The built info is what expectedObjectSchemaInfo holds for the lifetime of the class.
        return builder.build();
    }

    /**
     * Returns the instance built at class load rather than a new one, so every caller gets the
     * same object.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds a new column-index table from the given schema; each call reads all 21 indices again
     * by name.
     */
    public static AssetSimpleDetailsColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new AssetSimpleDetailsColumnInfo(schemaInfo);
    }

    /**
     * With update true, finds an existing row by assetId and wraps it in a proxy; otherwise, or
     * when no row matches, it creates a row with the JSON key. Afterwards only keys present in the
     * JSON are written, so absent keys keep the row's current or initial values. For example,
     * {"assetId":7,"model":null} with update true and row 7 present changes only model, to null.
     */
    @SuppressWarnings("cast")
    public static AssetSimpleDetails createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // No fields are excluded when a new object is created from JSON.
        final List<String> excludeFields = Collections.<String>emptyList();
        sge_aladdin_cmms_database_entity_realm_AssetSimpleDetailsRealmProxy obj = null;
        if (update) {
            Table table = realm.getTable(AssetSimpleDetails.class);
            AssetSimpleDetailsColumnInfo columnInfo = (AssetSimpleDetailsColumnInfo) realm.getSchema().getColumnInfo(AssetSimpleDetails.class);
            long pkColumnIndex = columnInfo.assetIdIndex;
            // Starts as NO_MATCH, so a null or missing key never matches an existing row.
            long rowIndex = Table.NO_MATCH;
            // org.json's isNull is also true when the key is absent, so a missing key skips the
            // lookup here and is reported by the has check further down.
            if (!json.isNull("assetId")) {
                // The lookup reads the key as a long and searches the key column for its first
                // match.
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("assetId"));
            }
            if (rowIndex != Table.NO_MATCH) {
                // Fills the thread-local context only for the constructor call. The finally block
                // clears it even if construction throws, so the row is not left bound for the next
                // proxy built on this thread.
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // The default-value flag is false, so setter calls made while the proxy is
                    // built do not overwrite the existing row.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(AssetSimpleDetails.class), false, Collections.<String> emptyList());
                    obj = new io.realm.sge_aladdin_cmms_database_entity_realm_AssetSimpleDetailsRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or no row matched, so a new row is needed.
        if (obj == null) {
            if (json.has("assetId")) {
                if (json.isNull("assetId")) {
                    // Passes a null key to createObjectInternal and leaves the handling of that
                    // null to that call.
                    obj = (io.realm.sge_aladdin_cmms_database_entity_realm_AssetSimpleDetailsRealmProxy) realm.createObjectInternal(AssetSimpleDetails.class, null, true, excludeFields);
                } else {
                    // Creates the row with the JSON key read as an int; the rest of the method
                    // fills in the other columns.
                    obj = (io.realm.sge_aladdin_cmms_database_entity_realm_AssetSimpleDetailsRealmProxy) realm.createObjectInternal(AssetSimpleDetails.class, json.getInt("assetId"), true, excludeFields);
                }
            } else {
                // A JSON object without the key is rejected in both modes, because a new row
                // cannot be created without a primary key.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'assetId'.");
            }
        }

        // Writes go through the proxy interface, so each value follows the managed setter rules:
        // validity check, setNull for null, and a direct row write.
        final sge_aladdin_cmms_database_entity_realm_AssetSimpleDetailsRealmProxyInterface objProxy = (sge_aladdin_cmms_database_entity_realm_AssetSimpleDetailsRealmProxyInterface) obj;
        // Required field: an explicit JSON null throws IllegalArgumentException, while an absent
        // key is simply skipped and the row keeps its value.
        if (json.has("parentId")) {
            if (json.isNull("parentId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'parentId' to null.");
            } else {
                // With update true, a present value replaces the stored one. This is how a partial
                // JSON object changes only the fields it names.
                objProxy.realmSet$parentId((int) json.getInt("parentId"));
            }
        }
        // Nullable string: a JSON null clears the column, and a string value replaces it.
        if (json.has("assetName")) {
            if (json.isNull("assetName")) {
                objProxy.realmSet$assetName(null);
            } else {
                // getString also turns a non-string JSON value, such as a number, into its text
                // form, so {"assetName":12} stores "12".
                objProxy.realmSet$assetName((String) json.getString("assetName"));
            }
        }
        if (json.has("assetNumber")) {
            if (json.isNull("assetNumber")) {
                objProxy.realmSet$assetNumber(null);
            } else {
                objProxy.realmSet$assetNumber((String) json.getString("assetNumber"));
            }
        }
        if (json.has("manufacturer")) {
            if (json.isNull("manufacturer")) {
                objProxy.realmSet$manufacturer(null);
            } else {
                objProxy.realmSet$manufacturer((String) json.getString("manufacturer"));
            }
        }
        if (json.has("model")) {
            if (json.isNull("model")) {
                objProxy.realmSet$model(null);
            } else {
                objProxy.realmSet$model((String) json.getString("model"));
            }
        }
        if (json.has("serialNumber")) {
            if (json.isNull("serialNumber")) {
                objProxy.realmSet$serialNumber(null);
            } else {
                objProxy.realmSet$serialNumber((String) json.getString("serialNumber"));
            }
        }
        if (json.has("description")) {
            if (json.isNull("description")) {
                objProxy.realmSet$description(null);
            } else {
                objProxy.realmSet$description((String) json.getString("description"));
            }
        }
        // Same rule as parentId: null is rejected and absence is ignored.
        if (json.has("statusId")) {
            if (json.isNull("statusId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'statusId' to null.");
            } else {
                objProxy.realmSet$statusId((int) json.getInt("statusId"));
            }
        }
        if (json.has("statusName")) {
            if (json.isNull("statusName")) {
                objProxy.realmSet$statusName(null);
            } else {
                objProxy.realmSet$statusName((String) json.getString("statusName"));
            }
        }
        if (json.has("Location")) {
            if (json.isNull("Location")) {
                objProxy.realmSet$Location(null);
            } else {
                objProxy.realmSet$Location((String) json.getString("Location"));
            }
        }
        // Nullable double: JSON null clears the column. getDouble also accepts a numeric string,
        // so "12.5" is stored as 12.5.
        if (json.has("Latitude")) {
            if (json.isNull("Latitude")) {
                objProxy.realmSet$Latitude(null);
            } else {
                objProxy.realmSet$Latitude((double) json.getDouble("Latitude"));
            }
        }
        // Same handling as Latitude for the Longitude column.
        if (json.has("Longitude")) {
            if (json.isNull("Longitude")) {
                objProxy.realmSet$Longitude(null);
            } else {
                objProxy.realmSet$Longitude((double) json.getDouble("Longitude"));
            }
        }
        // The four location levels and the four categories below are each applied on their own;
        // any subset may appear in the JSON.
        if (json.has("locationLevel1Name")) {
            if (json.isNull("locationLevel1Name")) {
                objProxy.realmSet$locationLevel1Name(null);
            } else {
                objProxy.realmSet$locationLevel1Name((String) json.getString("locationLevel1Name"));
            }
        }
        if (json.has("locationLevel2Name")) {
            if (json.isNull("locationLevel2Name")) {
                objProxy.realmSet$locationLevel2Name(null);
            } else {
                objProxy.realmSet$locationLevel2Name((String) json.getString("locationLevel2Name"));
            }
        }
        if (json.has("locationLevel3Name")) {
            if (json.isNull("locationLevel3Name")) {
                objProxy.realmSet$locationLevel3Name(null);
            } else {
                objProxy.realmSet$locationLevel3Name((String) json.getString("locationLevel3Name"));
            }
        }
        if (json.has("locationLevel4Name")) {
            if (json.isNull("locationLevel4Name")) {
                objProxy.realmSet$locationLevel4Name(null);
            } else {
                objProxy.realmSet$locationLevel4Name((String) json.getString("locationLevel4Name"));
            }
        }
        if (json.has("category1Name")) {
            if (json.isNull("category1Name")) {
                objProxy.realmSet$category1Name(null);
            } else {
                objProxy.realmSet$category1Name((String) json.getString("category1Name"));
            }
        }
        if (json.has("category2Name")) {
            if (json.isNull("category2Name")) {
                objProxy.realmSet$category2Name(null);
            } else {
                objProxy.realmSet$category2Name((String) json.getString("category2Name"));
            }
        }
        if (json.has("category3Name")) {
            if (json.isNull("category3Name")) {
                objProxy.realmSet$category3Name(null);
            } else {
                objProxy.realmSet$category3Name((String) json.getString("category3Name"));
            }
        }
        if (json.has("category4Name")) {
            if (json.isNull("category4Name")) {
                objProxy.realmSet$category4Name(null);
            } else {
                objProxy.realmSet$category4Name((String) json.getString("category4Name"));
            }
        }

        // Returns the managed proxy, never an unmanaged instance; with update true this is the
        // same row that was found.
        return obj;
    }

    /**
     * Reads one JSON object from the stream into a new unmanaged AssetSimpleDetails, then hands it
     * to copyToRealm. Unknown keys are skipped, and a missing assetId is reported only after the
     * whole object has been consumed.
     */
    @SuppressWarnings("cast")
    public static AssetSimpleDetails createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // A plain model instance, not a proxy, so its setters store plain values and nothing
        // touches the Realm until copyToRealm.
        AssetSimpleDetails obj = new AssetSimpleDetails();
        final sge_aladdin_cmms_database_entity_realm_AssetSimpleDetailsRealmProxyInterface objProxy = (sge_aladdin_cmms_database_entity_realm_AssetSimpleDetailsRealmProxyInterface) obj;
        reader.beginObject();
        // Becomes true only after a non-null key is read; it is checked once the object has ended.
        boolean jsonHasPrimaryKey = false;
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("assetId")) {
                // skipValue consumes the null before the throw, so the reader sits after this
                // value when the exception leaves the method.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'assetId' to null.");
                } else {
                    // obj is a plain AssetSimpleDetails rather than a proxy, so the proxy's
                    // write-once guard on the key is not involved here.
                    objProxy.realmSet$assetId((int) reader.nextInt());
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("parentId")) {
                // The required fields parentId and statusId reject a JSON null the same way the
                // key does.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'parentId' to null.");
                } else {
                    objProxy.realmSet$parentId((int) reader.nextInt());
                }
            } else if (name.equals("assetName")) {
                // peek decides the branch without consuming anything. A string value is read with
                // nextString; a null is skipped and stored as null.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$assetName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$assetName(null);
                }
            } else if (name.equals("assetNumber")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$assetNumber((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$assetNumber(null);
                }
            } else if (name.equals("manufacturer")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$manufacturer((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$manufacturer(null);
                }
            } else if (name.equals("model")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$model((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$model(null);
                }
            } else if (name.equals("serialNumber")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$serialNumber((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$serialNumber(null);
                }
            } else if (name.equals("description")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$description((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$description(null);
                }
            } else if (name.equals("statusId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'statusId' to null.");
                } else {
                    objProxy.realmSet$statusId((int) reader.nextInt());
                }
            } else if (name.equals("statusName")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$statusName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$statusName(null);
                }
            } else if (name.equals("Location")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$Location((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$Location(null);
                }
            } else if (name.equals("Latitude")) {
                // nextDouble reads the number. A JSON null is consumed with skipValue and stored
                // as a null Latitude.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$Latitude((double) reader.nextDouble());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$Latitude(null);
                }
            } else if (name.equals("Longitude")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$Longitude((double) reader.nextDouble());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$Longitude(null);
                }
            } else if (name.equals("locationLevel1Name")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$locationLevel1Name((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$locationLevel1Name(null);
                }
            } else if (name.equals("locationLevel2Name")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$locationLevel2Name((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$locationLevel2Name(null);
                }
            } else if (name.equals("locationLevel3Name")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$locationLevel3Name((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$locationLevel3Name(null);
                }
            } else if (name.equals("locationLevel4Name")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$locationLevel4Name((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$locationLevel4Name(null);
                }
            } else if (name.equals("category1Name")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$category1Name((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$category1Name(null);
                }
            } else if (name.equals("category2Name")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$category2Name((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$category2Name(null);
                }
            } else if (name.equals("category3Name")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$category3Name((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$category3Name(null);
                }
            } else if (name.equals("category4Name")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$category4Name((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$category4Name(null);
                }
            } else {
                // Unrecognised names have their values consumed, nested objects and arrays
                // included, so extra input fields do not stop parsing.
                reader.skipValue();
            }
        }
        // Closes the object. The key check follows, so a missing assetId is reported even when
        // every other field was read.
        reader.endObject();
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'assetId'.");
        }
        // copyToRealm writes the collected values as a new managed row and returns that managed
        // object; obj itself stays unmanaged.
        return realm.copyToRealm(obj);
    }

    /**
     * Wraps an existing row in a new proxy by setting the thread-local context just for the
     * constructor and clearing it afterwards.
     */
    private static sge_aladdin_cmms_database_entity_realm_AssetSimpleDetailsRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Default values are not accepted for the new proxy
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // Uses the Realm's current column info for this class, so the proxy reads the indices that
        // match this Realm's schema.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(AssetSimpleDetails.class), false, Collections.<String>emptyList());
        sge_aladdin_cmms_database_entity_realm_AssetSimpleDetailsRealmProxy obj = new sge_aladdin_cmms_database_entity_realm_AssetSimpleDetailsRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Returns the object itself if a Realm at the same path already manages it, and reuses a proxy
     * already made during this operation if one is cached. Otherwise, with update true, it finds a
     * row by assetId and overwrites it, or falls back to creating a copy. Example: update true and
     * assetId 12 absent means update becomes false and copy creates row 12.
     */
    public static AssetSimpleDetails copyOrUpdate(Realm realm, AssetSimpleDetailsColumnInfo columnInfo, AssetSimpleDetails object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                // Managed objects are bound to their thread, so an object from another thread's
                // Realm cannot even be read here and is rejected.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same path means the same Realm file, so no copy is needed. A managed object from
                // a different file on the same thread falls through and is copied.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to the proxies made during one operation, so a source
        // object reached twice yields one row rather than two.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (AssetSimpleDetails) cachedRealmObject;
        }

        sge_aladdin_cmms_database_entity_realm_AssetSimpleDetailsRealmProxy realmObject = null;
        if (update) {
            Table table = realm.getTable(AssetSimpleDetails.class);
            long pkColumnIndex = columnInfo.assetIdIndex;
            // Searches the key column for the source's int key, widened to long.
            long rowIndex = table.findFirstLong(pkColumnIndex, ((sge_aladdin_cmms_database_entity_realm_AssetSimpleDetailsRealmProxyInterface) object).realmGet$assetId());
            if (rowIndex == Table.NO_MATCH) {
                // With no existing row to update, the method drops into the copy path instead.
                update = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.sge_aladdin_cmms_database_entity_realm_AssetSimpleDetailsRealmProxy();
                    // Cached before update runs, so a later reference to the same source within
                    // this operation resolves to this proxy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // update overwrites the found row; copy creates a new one. Both return a managed object.
        return (update) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Collects all 21 values into an OsObjectBuilder and creates the row in one step. The cache
     * check at the top makes repeated copies of the same source return the same proxy.
     */
    public static AssetSimpleDetails copy(Realm realm, AssetSimpleDetailsColumnInfo columnInfo, AssetSimpleDetails newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (AssetSimpleDetails) cachedRealmObject;
        }

        sge_aladdin_cmms_database_entity_realm_AssetSimpleDetailsRealmProxyInterface realmObjectSource = (sge_aladdin_cmms_database_entity_realm_AssetSimpleDetailsRealmProxyInterface) newObject;

        Table table = realm.getTable(AssetSimpleDetails.class);
        // The builder is sized by maxColumnIndexValue, and the import flags are passed through
        // unchanged.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.assetIdIndex, realmObjectSource.realmGet$assetId());
        // Values are collected by column index, and the order of these calls is not tied to the
        // table layout; the row is created only at createNewObject.
        builder.addInteger(columnInfo.parentIdIndex, realmObjectSource.realmGet$parentId());
        builder.addString(columnInfo.assetNameIndex, realmObjectSource.realmGet$assetName());
        builder.addString(columnInfo.assetNumberIndex, realmObjectSource.realmGet$assetNumber());
        builder.addString(columnInfo.manufacturerIndex, realmObjectSource.realmGet$manufacturer());
        builder.addString(columnInfo.modelIndex, realmObjectSource.realmGet$model());
        builder.addString(columnInfo.serialNumberIndex, realmObjectSource.realmGet$serialNumber());
        builder.addString(columnInfo.descriptionIndex, realmObjectSource.realmGet$description());
        builder.addInteger(columnInfo.statusIdIndex, realmObjectSource.realmGet$statusId());
        builder.addString(columnInfo.statusNameIndex, realmObjectSource.realmGet$statusName());
        builder.addString(columnInfo.LocationIndex, realmObjectSource.realmGet$Location());
        // The boxed Latitude is passed as is, null included, so null handling is left to the
        // builder.
        builder.addDouble(columnInfo.LatitudeIndex, realmObjectSource.realmGet$Latitude());
        builder.addDouble(columnInfo.LongitudeIndex, realmObjectSource.realmGet$Longitude());
        builder.addString(columnInfo.locationLevel1NameIndex, realmObjectSource.realmGet$locationLevel1Name());
        builder.addString(columnInfo.locationLevel2NameIndex, realmObjectSource.realmGet$locationLevel2Name());
        builder.addString(columnInfo.locationLevel3NameIndex, realmObjectSource.realmGet$locationLevel3Name());
        builder.addString(columnInfo.locationLevel4NameIndex, realmObjectSource.realmGet$locationLevel4Name());
        builder.addString(columnInfo.category1NameIndex, realmObjectSource.realmGet$category1Name());
        builder.addString(columnInfo.category2NameIndex, realmObjectSource.realmGet$category2Name());
        builder.addString(columnInfo.category3NameIndex, realmObjectSource.realmGet$category3Name());
        builder.addString(columnInfo.category4NameIndex, realmObjectSource.realmGet$category4Name());

        // Create the underlying object and cache it
        Row row = builder.createNewObject();
        // The new row is wrapped through newProxyInstance, which binds it without accepting
        // default values.
        sge_aladdin_cmms_database_entity_realm_AssetSimpleDetailsRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        // Recorded so that any later reference to newObject during the same operation gets this
        // proxy instead of a second row.
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    /**
     * Writes one object straight into the table through native calls, without building a proxy,
     * and returns its row index. An object already managed by a Realm at the same path returns its
     * existing row untouched, and a duplicate assetId throws rather than overwriting.
     */
    public static long insert(Realm realm, AssetSimpleDetails object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            // A managed object from the same Realm file is already stored, so only its row index
            // is reported.
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getIndex();
            }
        }
        Table table = realm.getTable(AssetSimpleDetails.class);
        // The native pointer is fetched once and reused for every native set call in this method.
        long tableNativePtr = table.getNativePtr();
        AssetSimpleDetailsColumnInfo columnInfo = (AssetSimpleDetailsColumnInfo) realm.getSchema().getColumnInfo(AssetSimpleDetails.class);
        long pkColumnIndex = columnInfo.assetIdIndex;
        long rowIndex = Table.NO_MATCH;
        // Reads the key from the object through the model interface before any row exists.
        Integer primaryKeyValue = ((sge_aladdin_cmms_database_entity_realm_AssetSimpleDetailsRealmProxyInterface) object).realmGet$assetId();
        if (primaryKeyValue != null) {
            // Searches the key column for an existing row with the same key.
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((sge_aladdin_cmms_database_entity_realm_AssetSimpleDetailsRealmProxyInterface) object).realmGet$assetId());
        }
        if (rowIndex == Table.NO_MATCH) {
            // createRowWithPrimaryKey makes the row with its key already filled, so the key column
            // is never written again below.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((sge_aladdin_cmms_database_entity_realm_AssetSimpleDetailsRealmProxyInterface) object).realmGet$assetId());
        } else {
            // A key that already exists makes this throw, so insert never overwrites a row;
            // insertOrUpdate is the variant that does.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The row index is cached before any field is written, so callers can tell which objects
        // were inserted and at which row.
        cache.put(object, rowIndex);
        // The trailing false on each native set marks the write as a real value rather than a
        // default.
        Table.nativeSetLong(tableNativePtr, columnInfo.parentIdIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_AssetSimpleDetailsRealmProxyInterface) object).realmGet$parentId(), false);
        // A null string is skipped rather than written, because the row is new and its nullable
        // cells are still empty.
        String realmGet$assetName = ((sge_aladdin_cmms_database_entity_realm_AssetSimpleDetailsRealmProxyInterface) object).realmGet$assetName();
        if (realmGet$assetName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.assetNameIndex, rowIndex, realmGet$assetName, false);
        }
        String realmGet$assetNumber = ((sge_aladdin_cmms_database_entity_realm_AssetSimpleDetailsRealmProxyInterface) object).realmGet$assetNumber();
        if (realmGet$assetNumber != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.assetNumberIndex, rowIndex, realmGet$assetNumber, false);
        }
        String realmGet$manufacturer = ((sge_aladdin_cmms_database_entity_realm_AssetSimpleDetailsRealmProxyInterface) object).realmGet$manufacturer();
        if (realmGet$manufacturer != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.manufacturerIndex, rowIndex, realmGet$manufacturer, false);
        }
        String realmGet$model = ((sge_aladdin_cmms_database_entity_realm_AssetSimpleDetailsRealmProxyInterface) object).realmGet$model();
        if (realmGet$model != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.modelIndex, rowIndex, realmGet$model, false);
        }
        String realmGet$serialNumber = ((sge_aladdin_cmms_database_entity_realm_AssetSimpleDetailsRealmProxyInterface) object).realmGet$serialNumber();
        if (realmGet$serialNumber != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.serialNumberIndex, rowIndex, realmGet$serialNumber, false);
        }
        String realmGet$description = ((sge_aladdin_cmms_database_entity_realm_AssetSimpleDetailsRealmProxyInterface) object).realmGet$description();
        if (realmGet$description != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmGet$description, false);
        }
        // statusId is a primitive int, so it is always written, like parentId, with no null test.
        Table.nativeSetLong(tableNativePtr, columnInfo.statusIdIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_AssetSimpleDetailsRealmProxyInterface) object).realmGet$statusId(), false);
        String realmGet$statusName = ((sge_aladdin_cmms_database_entity_realm_AssetSimpleDetailsRealmProxyInterface) object).realmGet$statusName();
        if (realmGet$statusName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.statusNameIndex, rowIndex, realmGet$statusName, false);
        }
        String realmGet$Location = ((sge_aladdin_cmms_database_entity_realm_AssetSimpleDetailsRealmProxyInterface) object).realmGet$Location();
        if (realmGet$Location != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.LocationIndex, rowIndex, realmGet$Location, false);
        }
        // A null Latitude is skipped for the same reason as a null string: the new cell is still
        // empty.
        Double realmGet$Latitude = ((sge_aladdin_cmms_database_entity_realm_AssetSimpleDetailsRealmProxyInterface) object).realmGet$Latitude();
        if (realmGet$Latitude != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.LatitudeIndex, rowIndex, realmGet$Latitude, false);
        }
        Double realmGet$Longitude = ((sge_aladdin_cmms_database_entity_realm_AssetSimpleDetailsRealmProxyInterface) object).realmGet$Longitude();
        if (realmGet$Longitude != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.LongitudeIndex, rowIndex, realmGet$Longitude, false);
        }
        String realmGet$locationLevel1Name = ((sge_aladdin_cmms_database_entity_realm_AssetSimpleDetailsRealmProxyInterface) object).realmGet$locationLevel1Name();
        if (realmGet$locationLevel1Name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.locationLevel1NameIndex, rowIndex, realmGet$locationLevel1Name, false);
        }
        String realmGet$locationLevel2Name = ((sge_aladdin_cmms_database_entity_realm_AssetSimpleDetailsRealmProxyInterface) object).realmGet$locationLevel2Name();
        if (realmGet$locationLevel2Name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.locationLevel2NameIndex, rowIndex, realmGet$locationLevel2Name, false);
        }
        String realmGet$locationLevel3Name = ((sge_aladdin_cmms_database_entity_realm_AssetSimpleDetailsRealmProxyInterface) object).realmGet$locationLevel3Name();
        if (realmGet$locationLevel3Name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.locationLevel3NameIndex, rowIndex, realmGet$locationLevel3Name, false);
        }
        String realmGet$locationLevel4Name = ((sge_aladdin_cmms_database_entity_realm_AssetSimpleDetailsRealmProxyInterface) object).realmGet$locationLevel4Name();
        if (realmGet$locationLevel4Name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.locationLevel4NameIndex, rowIndex, realmGet$locationLevel4Name, false);
        }
        String realmGet$category1Name = ((sge_aladdin_cmms_database_entity_realm_AssetSimpleDetailsRealmProxyInterface) object).realmGet$category1Name();
        if (realmGet$category1Name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.category1NameIndex, rowIndex, realmGet$category1Name, false);
        }
        String realmGet$category2Name = ((sge_aladdin_cmms_database_entity_realm_AssetSimpleDetailsRealmProxyInterface) object).realmGet$category2Name();
        if (realmGet$category2Name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.category2NameIndex, rowIndex, realmGet$category2Name, false);
        }
        String realmGet$category3Name = ((sge_aladdin_cmms_database_entity_realm_AssetSimpleDetailsRealmProxyInterface) object).realmGet$category3Name();
        if (realmGet$category3Name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.category3NameIndex, rowIndex, realmGet$category3Name, false);
        }
        String realmGet$category4Name = ((sge_aladdin_cmms_database_entity_realm_AssetSimpleDetailsRealmProxyInterface) object).realmGet$category4Name();
        if (realmGet$category4Name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.category4NameIndex, rowIndex, realmGet$category4Name, false);
        }
        // The row index returned is the one just created by createRowWithPrimaryKey.
        return rowIndex;
    }

    /**
     * Bulk form of insert. The table, its native pointer and the column info are fetched once for
     * the whole iterator, then each object that is not yet a key in the cache goes through the
     * single-object steps.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(AssetSimpleDetails.class);
        long tableNativePtr = table.getNativePtr();
        AssetSimpleDetailsColumnInfo columnInfo = (AssetSimpleDetailsColumnInfo) realm.getSchema().getColumnInfo(AssetSimpleDetails.class);
        long pkColumnIndex = columnInfo.assetIdIndex;
        AssetSimpleDetails object = null;
        while (objects.hasNext()) {
            object = (AssetSimpleDetails) objects.next();
            // Objects the cache already holds as keys are skipped, so they are not written a
            // second time.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        // A same-path managed object is recorded with its current row, and
                        // continue skips writing it.
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getIndex());
                        continue;
                    }
                }
                long rowIndex = Table.NO_MATCH;
                Integer primaryKeyValue = ((sge_aladdin_cmms_database_entity_realm_AssetSimpleDetailsRealmProxyInterface) object).realmGet$assetId();
                if (primaryKeyValue != null) {
                    // Searches the key column for each object; rows created earlier in this same
                    // loop are included in the search.
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((sge_aladdin_cmms_database_entity_realm_AssetSimpleDetailsRealmProxyInterface) object).realmGet$assetId());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((sge_aladdin_cmms_database_entity_realm_AssetSimpleDetailsRealmProxyInterface) object).realmGet$assetId());
                } else {
                    // A key that is already in the table, including one inserted earlier in this
                    // loop, throws. For example, objects with keys 3, 5, 3 throw at the third.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                // Cached right after the row is created, before its fields are written.
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.parentIdIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_AssetSimpleDetailsRealmProxyInterface) object).realmGet$parentId(), false);
                String realmGet$assetName = ((sge_aladdin_cmms_database_entity_realm_AssetSimpleDetailsRealmProxyInterface) object).realmGet$assetName();
                if (realmGet$assetName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.assetNameIndex, rowIndex, realmGet$assetName, false);
                }
                String realmGet$assetNumber = ((sge_aladdin_cmms_database_entity_realm_AssetSimpleDetailsRealmProxyInterface) object).realmGet$assetNumber();
                if (realmGet$assetNumber != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.assetNumberIndex, rowIndex, realmGet$assetNumber, false);
                }
                String realmGet$manufacturer = ((sge_aladdin_cmms_database_entity_realm_AssetSimpleDetailsRealmProxyInterface) object).realmGet$manufacturer();
                if (realmGet$manufacturer != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.manufacturerIndex, rowIndex, realmGet$manufacturer, false);
                }
                String realmGet$model = ((sge_aladdin_cmms_database_entity_realm_AssetSimpleDetailsRealmProxyInterface) object).realmGet$model();
                if (realmGet$model != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.modelIndex, rowIndex, realmGet$model, false);
                }
                String realmGet$serialNumber = ((sge_aladdin_cmms_database_entity_realm_AssetSimpleDetailsRealmProxyInterface) object).realmGet$serialNumber();
                if (realmGet$serialNumber != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.serialNumberIndex, rowIndex, realmGet$serialNumber, false);
                }
                String realmGet$description = ((sge_aladdin_cmms_database_entity_realm_AssetSimpleDetailsRealmProxyInterface) object).realmGet$description();
                if (realmGet$description != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmGet$description, false);
                }
                // Required int written unconditionally; the nullable fields after it are written
                // only when non-null.
                Table.nativeSetLong(tableNativePtr, columnInfo.statusIdIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_AssetSimpleDetailsRealmProxyInterface) object).realmGet$statusId(), false);
                String realmGet$statusName = ((sge_aladdin_cmms_database_entity_realm_AssetSimpleDetailsRealmProxyInterface) object).realmGet$statusName();
                if (realmGet$statusName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.statusNameIndex, rowIndex, realmGet$statusName, false);
                }
                String realmGet$Location = ((sge_aladdin_cmms_database_entity_realm_AssetSimpleDetailsRealmProxyInterface) object).realmGet$Location();
                if (realmGet$Location != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.LocationIndex, rowIndex, realmGet$Location, false);
                }
                Double realmGet$Latitude = ((sge_aladdin_cmms_database_entity_realm_AssetSimpleDetailsRealmProxyInterface) object).realmGet$Latitude();
                if (realmGet$Latitude != null) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.LatitudeIndex, rowIndex, realmGet$Latitude, false);
                }
                Double realmGet$Longitude = ((sge_aladdin_cmms_database_entity_realm_AssetSimpleDetailsRealmProxyInterface) object).realmGet$Longitude();
                if (realmGet$Longitude != null) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.LongitudeIndex, rowIndex, realmGet$Longitude, false);
                }
                String realmGet$locationLevel1Name = ((sge_aladdin_cmms_database_entity_realm_AssetSimpleDetailsRealmProxyInterface) object).realmGet$locationLevel1Name();
                if (realmGet$locationLevel1Name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.locationLevel1NameIndex, rowIndex, realmGet$locationLevel1Name, false);
                }
                String realmGet$locationLevel2Name = ((sge_aladdin_cmms_database_entity_realm_AssetSimpleDetailsRealmProxyInterface) object).realmGet$locationLevel2Name();
                if (realmGet$locationLevel2Name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.locationLevel2NameIndex, rowIndex, realmGet$locationLevel2Name, false);
                }
                String realmGet$locationLevel3Name = ((sge_aladdin_cmms_database_entity_realm_AssetSimpleDetailsRealmProxyInterface) object).realmGet$locationLevel3Name();
                if (realmGet$locationLevel3Name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.locationLevel3NameIndex, rowIndex, realmGet$locationLevel3Name, false);
                }
                String realmGet$locationLevel4Name = ((sge_aladdin_cmms_database_entity_realm_AssetSimpleDetailsRealmProxyInterface) object).realmGet$locationLevel4Name();
                if (realmGet$locationLevel4Name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.locationLevel4NameIndex, rowIndex, realmGet$locationLevel4Name, false);
                }
                String realmGet$category1Name = ((sge_aladdin_cmms_database_entity_realm_AssetSimpleDetailsRealmProxyInterface) object).realmGet$category1Name();
                if (realmGet$category1Name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.category1NameIndex, rowIndex, realmGet$category1Name, false);
                }
                String realmGet$category2Name = ((sge_aladdin_cmms_database_entity_realm_AssetSimpleDetailsRealmProxyInterface) object).realmGet$category2Name();
                if (realmGet$category2Name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.category2NameIndex, rowIndex, realmGet$category2Name, false);
                }
                String realmGet$category3Name = ((sge_aladdin_cmms_database_entity_realm_AssetSimpleDetailsRealmProxyInterface) object).realmGet$category3Name();
                if (realmGet$category3Name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.category3NameIndex, rowIndex, realmGet$category3Name, false);
                }
                String realmGet$category4Name = ((sge_aladdin_cmms_database_entity_realm_AssetSimpleDetailsRealmProxyInterface) object).realmGet$category4Name();
                if (realmGet$category4Name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.category4NameIndex, rowIndex, realmGet$category4Name, false);
                }
            }
        }
    }

    /**
     * Works like the single insert, except that a matching assetId reuses the existing row instead
     * of throwing, and every nullable column is written even when null. The row therefore ends up
     * matching the object. Example: row 9 holds model "X", and an object with assetId 9 and model
     * null sets model to null.
     */
    public static long insertOrUpdate(Realm realm, AssetSimpleDetails object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            // Same shortcut as insert: a same-path managed object is left alone and its row index
            // is returned.
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getIndex();
            }
        }
        Table table = realm.getTable(AssetSimpleDetails.class);
        long tableNativePtr = table.getNativePtr();
        AssetSimpleDetailsColumnInfo columnInfo = (AssetSimpleDetailsColumnInfo) realm.getSchema().getColumnInfo(AssetSimpleDetails.class);
        long pkColumnIndex = columnInfo.assetIdIndex;
        long rowIndex = Table.NO_MATCH;
        Integer primaryKeyValue = ((sge_aladdin_cmms_database_entity_realm_AssetSimpleDetailsRealmProxyInterface) object).realmGet$assetId();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((sge_aladdin_cmms_database_entity_realm_AssetSimpleDetailsRealmProxyInterface) object).realmGet$assetId());
        }
        // A row is created only when no row holds the key; otherwise the found row is overwritten
        // by the writes below.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((sge_aladdin_cmms_database_entity_realm_AssetSimpleDetailsRealmProxyInterface) object).realmGet$assetId());
        }
        // Cached whether the row was new or existing, so callers see one index per object.
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.parentIdIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_AssetSimpleDetailsRealmProxyInterface) object).realmGet$parentId(), false);
        String realmGet$assetName = ((sge_aladdin_cmms_database_entity_realm_AssetSimpleDetailsRealmProxyInterface) object).realmGet$assetName();
        if (realmGet$assetName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.assetNameIndex, rowIndex, realmGet$assetName, false);
        } else {
            // An explicit setNull is needed here because, unlike insert, the row may already hold
            // a value that must be cleared.
            Table.nativeSetNull(tableNativePtr, columnInfo.assetNameIndex, rowIndex, false);
        }
        String realmGet$assetNumber = ((sge_aladdin_cmms_database_entity_realm_AssetSimpleDetailsRealmProxyInterface) object).realmGet$assetNumber();
        if (realmGet$assetNumber != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.assetNumberIndex, rowIndex, realmGet$assetNumber, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.assetNumberIndex, rowIndex, false);
        }
        String realmGet$manufacturer = ((sge_aladdin_cmms_database_entity_realm_AssetSimpleDetailsRealmProxyInterface) object).realmGet$manufacturer();
        if (realmGet$manufacturer != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.manufacturerIndex, rowIndex, realmGet$manufacturer, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.manufacturerIndex, rowIndex, false);
        }
        String realmGet$model = ((sge_aladdin_cmms_database_entity_realm_AssetSimpleDetailsRealmProxyInterface) object).realmGet$model();
        if (realmGet$model != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.modelIndex, rowIndex, realmGet$model, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.modelIndex, rowIndex, false);
        }
        String realmGet$serialNumber = ((sge_aladdin_cmms_database_entity_realm_AssetSimpleDetailsRealmProxyInterface) object).realmGet$serialNumber();
        if (realmGet$serialNumber != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.serialNumberIndex, rowIndex, realmGet$serialNumber, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.serialNumberIndex, rowIndex, false);
        }
        String realmGet$description = ((sge_aladdin_cmms_database_entity_realm_AssetSimpleDetailsRealmProxyInterface) object).realmGet$description();
        if (realmGet$description != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmGet$description, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.descriptionIndex, rowIndex, false);
        }
        // Required int always overwritten, so the stored statusId always becomes the object's
        // value.
        Table.nativeSetLong(tableNativePtr, columnInfo.statusIdIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_AssetSimpleDetailsRealmProxyInterface) object).realmGet$statusId(), false);
        String realmGet$statusName = ((sge_aladdin_cmms_database_entity_realm_AssetSimpleDetailsRealmProxyInterface) object).realmGet$statusName();
        if (realmGet$statusName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.statusNameIndex, rowIndex, realmGet$statusName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.statusNameIndex, rowIndex, false);
        }
        String realmGet$Location = ((sge_aladdin_cmms_database_entity_realm_AssetSimpleDetailsRealmProxyInterface) object).realmGet$Location();
        if (realmGet$Location != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.LocationIndex, rowIndex, realmGet$Location, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.LocationIndex, rowIndex, false);
        }
        Double realmGet$Latitude = ((sge_aladdin_cmms_database_entity_realm_AssetSimpleDetailsRealmProxyInterface) object).realmGet$Latitude();
        if (realmGet$Latitude != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.LatitudeIndex, rowIndex, realmGet$Latitude, false);
        } else {
            // A null Latitude clears any coordinate already stored on a reused row.
            Table.nativeSetNull(tableNativePtr, columnInfo.LatitudeIndex, rowIndex, false);
        }
        Double realmGet$Longitude = ((sge_aladdin_cmms_database_entity_realm_AssetSimpleDetailsRealmProxyInterface) object).realmGet$Longitude();
        if (realmGet$Longitude != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.LongitudeIndex, rowIndex, realmGet$Longitude, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.LongitudeIndex, rowIndex, false);
        }
        String realmGet$locationLevel1Name = ((sge_aladdin_cmms_database_entity_realm_AssetSimpleDetailsRealmProxyInterface) object).realmGet$locationLevel1Name();
        if (realmGet$locationLevel1Name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.locationLevel1NameIndex, rowIndex, realmGet$locationLevel1Name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.locationLevel1NameIndex, rowIndex, false);
        }
        String realmGet$locationLevel2Name = ((sge_aladdin_cmms_database_entity_realm_AssetSimpleDetailsRealmProxyInterface) object).realmGet$locationLevel2Name();
        if (realmGet$locationLevel2Name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.locationLevel2NameIndex, rowIndex, realmGet$locationLevel2Name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.locationLevel2NameIndex, rowIndex, false);
        }
        String realmGet$locationLevel3Name = ((sge_aladdin_cmms_database_entity_realm_AssetSimpleDetailsRealmProxyInterface) object).realmGet$locationLevel3Name();
        if (realmGet$locationLevel3Name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.locationLevel3NameIndex, rowIndex, realmGet$locationLevel3Name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.locationLevel3NameIndex, rowIndex, false);
        }
        String realmGet$locationLevel4Name = ((sge_aladdin_cmms_database_entity_realm_AssetSimpleDetailsRealmProxyInterface) object).realmGet$locationLevel4Name();
        if (realmGet$locationLevel4Name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.locationLevel4NameIndex, rowIndex, realmGet$locationLevel4Name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.locationLevel4NameIndex, rowIndex, false);
        }
        String realmGet$category1Name = ((sge_aladdin_cmms_database_entity_realm_AssetSimpleDetailsRealmProxyInterface) object).realmGet$category1Name();
        if (realmGet$category1Name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.category1NameIndex, rowIndex, realmGet$category1Name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.category1NameIndex, rowIndex, false);
        }
        String realmGet$category2Name = ((sge_aladdin_cmms_database_entity_realm_AssetSimpleDetailsRealmProxyInterface) object).realmGet$category2Name();
        if (realmGet$category2Name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.category2NameIndex, rowIndex, realmGet$category2Name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.category2NameIndex, rowIndex, false);
        }
        String realmGet$category3Name = ((sge_aladdin_cmms_database_entity_realm_AssetSimpleDetailsRealmProxyInterface) object).realmGet$category3Name();
        if (realmGet$category3Name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.category3NameIndex, rowIndex, realmGet$category3Name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.category3NameIndex, rowIndex, false);
        }
        String realmGet$category4Name = ((sge_aladdin_cmms_database_entity_realm_AssetSimpleDetailsRealmProxyInterface) object).realmGet$category4Name();
        if (realmGet$category4Name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.category4NameIndex, rowIndex, realmGet$category4Name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.category4NameIndex, rowIndex, false);
        }
        // The returned index is either the reused row or the row just created.
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate. It fetches the table, pointer and column info once, skips
     * objects already cached or already managed at the same path, and upserts each remaining
     * object by assetId.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(AssetSimpleDetails.class);
        long tableNativePtr = table.getNativePtr();
        AssetSimpleDetailsColumnInfo columnInfo = (AssetSimpleDetailsColumnInfo) realm.getSchema().getColumnInfo(AssetSimpleDetails.class);
        long pkColumnIndex = columnInfo.assetIdIndex;
        AssetSimpleDetails object = null;
        while (objects.hasNext()) {
            object = (AssetSimpleDetails) objects.next();
            // The cache check keeps an object that is already a key in the cache from being
            // written twice in one call.
            if(!cache.containsKey(object)){
                if (object instanceof RealmObjectProxy) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getIndex());
                        continue;
                    }
                }
                long rowIndex = Table.NO_MATCH;
                Integer primaryKeyValue = ((sge_aladdin_cmms_database_entity_realm_AssetSimpleDetailsRealmProxyInterface) object).realmGet$assetId();
                if (primaryKeyValue != null) {
                    // Looks up the object's key in the table; a hit means that row is overwritten
                    // instead of a new row being made.
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((sge_aladdin_cmms_database_entity_realm_AssetSimpleDetailsRealmProxyInterface) object).realmGet$assetId());
                }
                // With no match a row is created with the key; with a match the index found above
                // is kept and reused.
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((sge_aladdin_cmms_database_entity_realm_AssetSimpleDetailsRealmProxyInterface) object).realmGet$assetId());
                }
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.parentIdIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_AssetSimpleDetailsRealmProxyInterface) object).realmGet$parentId(), false);
                String realmGet$assetName = ((sge_aladdin_cmms_database_entity_realm_AssetSimpleDetailsRealmProxyInterface) object).realmGet$assetName();
                if (realmGet$assetName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.assetNameIndex, rowIndex, realmGet$assetName, false);
                } else {
                    // Nullable columns are cleared explicitly so that stale values on a reused row
                    // do not survive.
                    Table.nativeSetNull(tableNativePtr, columnInfo.assetNameIndex, rowIndex, false);
                }
                String realmGet$assetNumber = ((sge_aladdin_cmms_database_entity_realm_AssetSimpleDetailsRealmProxyInterface) object).realmGet$assetNumber();
                if (realmGet$assetNumber != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.assetNumberIndex, rowIndex, realmGet$assetNumber, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.assetNumberIndex, rowIndex, false);
                }
                String realmGet$manufacturer = ((sge_aladdin_cmms_database_entity_realm_AssetSimpleDetailsRealmProxyInterface) object).realmGet$manufacturer();
                if (realmGet$manufacturer != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.manufacturerIndex, rowIndex, realmGet$manufacturer, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.manufacturerIndex, rowIndex, false);
                }
                String realmGet$model = ((sge_aladdin_cmms_database_entity_realm_AssetSimpleDetailsRealmProxyInterface) object).realmGet$model();
                if (realmGet$model != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.modelIndex, rowIndex, realmGet$model, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.modelIndex, rowIndex, false);
                }
                String realmGet$serialNumber = ((sge_aladdin_cmms_database_entity_realm_AssetSimpleDetailsRealmProxyInterface) object).realmGet$serialNumber();
                if (realmGet$serialNumber != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.serialNumberIndex, rowIndex, realmGet$serialNumber, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.serialNumberIndex, rowIndex, false);
                }
                String realmGet$description = ((sge_aladdin_cmms_database_entity_realm_AssetSimpleDetailsRealmProxyInterface) object).realmGet$description();
                if (realmGet$description != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmGet$description, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.descriptionIndex, rowIndex, false);
                }
                // Required int always written, to both new and reused rows.
                Table.nativeSetLong(tableNativePtr, columnInfo.statusIdIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_AssetSimpleDetailsRealmProxyInterface) object).realmGet$statusId(), false);
                String realmGet$statusName = ((sge_aladdin_cmms_database_entity_realm_AssetSimpleDetailsRealmProxyInterface) object).realmGet$statusName();
                if (realmGet$statusName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.statusNameIndex, rowIndex, realmGet$statusName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.statusNameIndex, rowIndex, false);
                }
                String realmGet$Location = ((sge_aladdin_cmms_database_entity_realm_AssetSimpleDetailsRealmProxyInterface) object).realmGet$Location();
                if (realmGet$Location != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.LocationIndex, rowIndex, realmGet$Location, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.LocationIndex, rowIndex, false);
                }
                Double realmGet$Latitude = ((sge_aladdin_cmms_database_entity_realm_AssetSimpleDetailsRealmProxyInterface) object).realmGet$Latitude();
                if (realmGet$Latitude != null) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.LatitudeIndex, rowIndex, realmGet$Latitude, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.LatitudeIndex, rowIndex, false);
                }
                Double realmGet$Longitude = ((sge_aladdin_cmms_database_entity_realm_AssetSimpleDetailsRealmProxyInterface) object).realmGet$Longitude();
                if (realmGet$Longitude != null) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.LongitudeIndex, rowIndex, realmGet$Longitude, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.LongitudeIndex, rowIndex, false);
                }
                String realmGet$locationLevel1Name = ((sge_aladdin_cmms_database_entity_realm_AssetSimpleDetailsRealmProxyInterface) object).realmGet$locationLevel1Name();
                if (realmGet$locationLevel1Name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.locationLevel1NameIndex, rowIndex, realmGet$locationLevel1Name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.locationLevel1NameIndex, rowIndex, false);
                }
                String realmGet$locationLevel2Name = ((sge_aladdin_cmms_database_entity_realm_AssetSimpleDetailsRealmProxyInterface) object).realmGet$locationLevel2Name();
                if (realmGet$locationLevel2Name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.locationLevel2NameIndex, rowIndex, realmGet$locationLevel2Name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.locationLevel2NameIndex, rowIndex, false);
                }
                String realmGet$locationLevel3Name = ((sge_aladdin_cmms_database_entity_realm_AssetSimpleDetailsRealmProxyInterface) object).realmGet$locationLevel3Name();
                if (realmGet$locationLevel3Name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.locationLevel3NameIndex, rowIndex, realmGet$locationLevel3Name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.locationLevel3NameIndex, rowIndex, false);
                }
                String realmGet$locationLevel4Name = ((sge_aladdin_cmms_database_entity_realm_AssetSimpleDetailsRealmProxyInterface) object).realmGet$locationLevel4Name();
                if (realmGet$locationLevel4Name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.locationLevel4NameIndex, rowIndex, realmGet$locationLevel4Name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.locationLevel4NameIndex, rowIndex, false);
                }
                String realmGet$category1Name = ((sge_aladdin_cmms_database_entity_realm_AssetSimpleDetailsRealmProxyInterface) object).realmGet$category1Name();
                if (realmGet$category1Name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.category1NameIndex, rowIndex, realmGet$category1Name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.category1NameIndex, rowIndex, false);
                }
                String realmGet$category2Name = ((sge_aladdin_cmms_database_entity_realm_AssetSimpleDetailsRealmProxyInterface) object).realmGet$category2Name();
                if (realmGet$category2Name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.category2NameIndex, rowIndex, realmGet$category2Name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.category2NameIndex, rowIndex, false);
                }
                String realmGet$category3Name = ((sge_aladdin_cmms_database_entity_realm_AssetSimpleDetailsRealmProxyInterface) object).realmGet$category3Name();
                if (realmGet$category3Name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.category3NameIndex, rowIndex, realmGet$category3Name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.category3NameIndex, rowIndex, false);
                }
                String realmGet$category4Name = ((sge_aladdin_cmms_database_entity_realm_AssetSimpleDetailsRealmProxyInterface) object).realmGet$category4Name();
                if (realmGet$category4Name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.category4NameIndex, rowIndex, realmGet$category4Name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.category4NameIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed object. The depth arguments limit how deep nested
     * references are followed, and this class has no reference fields, so depth only affects the
     * null return and the cache bookkeeping. Example: currentDepth 0 with maxDepth 0 copies the
     * object; currentDepth 1 with maxDepth 0 returns null.
     */
    public static AssetSimpleDetails createDetachedCopy(AssetSimpleDetails realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // A depth past the limit or a null source yields null rather than a copy.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache maps each managed source to its copy and the smallest depth it was copied at,
        // so one source yields one copy.
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        AssetSimpleDetails unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new AssetSimpleDetails();
            // The first visit records the current depth as the minimum before the fields are
            // filled below.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Example: a source first copied at depth 2 and met again at depth 3 is reused
                // here. Met at depth 1 instead, it falls through, its minDepth becomes 1, and its
                // fields are copied again into the same instance.
                return (AssetSimpleDetails)cachedObject.object;
            }
            unmanagedObject = (AssetSimpleDetails)cachedObject.object;
            // Lowers the recorded depth so that later visits at depths at or below it reuse this
            // copy.
            cachedObject.minDepth = currentDepth;
        }
        sge_aladdin_cmms_database_entity_realm_AssetSimpleDetailsRealmProxyInterface unmanagedCopy = (sge_aladdin_cmms_database_entity_realm_AssetSimpleDetailsRealmProxyInterface) unmanagedObject;
        sge_aladdin_cmms_database_entity_realm_AssetSimpleDetailsRealmProxyInterface realmSource = (sge_aladdin_cmms_database_entity_realm_AssetSimpleDetailsRealmProxyInterface) realmObject;
        // Each value is read from the managed row, which checks validity, and stored on the plain
        // object; assetId goes through the model's setter because unmanagedCopy is not a proxy.
        unmanagedCopy.realmSet$assetId(realmSource.realmGet$assetId());
        unmanagedCopy.realmSet$parentId(realmSource.realmGet$parentId());
        unmanagedCopy.realmSet$assetName(realmSource.realmGet$assetName());
        unmanagedCopy.realmSet$assetNumber(realmSource.realmGet$assetNumber());
        unmanagedCopy.realmSet$manufacturer(realmSource.realmGet$manufacturer());
        unmanagedCopy.realmSet$model(realmSource.realmGet$model());
        unmanagedCopy.realmSet$serialNumber(realmSource.realmGet$serialNumber());
        unmanagedCopy.realmSet$description(realmSource.realmGet$description());
        unmanagedCopy.realmSet$statusId(realmSource.realmGet$statusId());
        unmanagedCopy.realmSet$statusName(realmSource.realmGet$statusName());
        unmanagedCopy.realmSet$Location(realmSource.realmGet$Location());
        // Boxed doubles are passed across unchanged, so a null coordinate stays null in the copy.
        unmanagedCopy.realmSet$Latitude(realmSource.realmGet$Latitude());
        unmanagedCopy.realmSet$Longitude(realmSource.realmGet$Longitude());
        unmanagedCopy.realmSet$locationLevel1Name(realmSource.realmGet$locationLevel1Name());
        unmanagedCopy.realmSet$locationLevel2Name(realmSource.realmGet$locationLevel2Name());
        unmanagedCopy.realmSet$locationLevel3Name(realmSource.realmGet$locationLevel3Name());
        unmanagedCopy.realmSet$locationLevel4Name(realmSource.realmGet$locationLevel4Name());
        unmanagedCopy.realmSet$category1Name(realmSource.realmGet$category1Name());
        unmanagedCopy.realmSet$category2Name(realmSource.realmGet$category2Name());
        unmanagedCopy.realmSet$category3Name(realmSource.realmGet$category3Name());
        unmanagedCopy.realmSet$category4Name(realmSource.realmGet$category4Name());

        // Returns the same instance that the cache holds, so every reference to this source shares
        // one copy.
        return unmanagedObject;
    }

    /**
     * Overwrites every column of the existing row with the source's values in a single
     * updateExistingObject call, and returns the realmObject that was passed in, now holding the
     * new values. The key is collected along with the other values, with the same value that found
     * the row in copyOrUpdate.
     */
    static AssetSimpleDetails update(Realm realm, AssetSimpleDetailsColumnInfo columnInfo, AssetSimpleDetails realmObject, AssetSimpleDetails newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        sge_aladdin_cmms_database_entity_realm_AssetSimpleDetailsRealmProxyInterface realmObjectTarget = (sge_aladdin_cmms_database_entity_realm_AssetSimpleDetailsRealmProxyInterface) realmObject;
        sge_aladdin_cmms_database_entity_realm_AssetSimpleDetailsRealmProxyInterface realmObjectSource = (sge_aladdin_cmms_database_entity_realm_AssetSimpleDetailsRealmProxyInterface) newObject;
        Table table = realm.getTable(AssetSimpleDetails.class);
        // A new builder is made for the same table and column bound as copy uses, so both paths
        // collect values in the same way.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        builder.addInteger(columnInfo.assetIdIndex, realmObjectSource.realmGet$assetId());
        builder.addInteger(columnInfo.parentIdIndex, realmObjectSource.realmGet$parentId());
        builder.addString(columnInfo.assetNameIndex, realmObjectSource.realmGet$assetName());
        builder.addString(columnInfo.assetNumberIndex, realmObjectSource.realmGet$assetNumber());
        builder.addString(columnInfo.manufacturerIndex, realmObjectSource.realmGet$manufacturer());
        builder.addString(columnInfo.modelIndex, realmObjectSource.realmGet$model());
        builder.addString(columnInfo.serialNumberIndex, realmObjectSource.realmGet$serialNumber());
        builder.addString(columnInfo.descriptionIndex, realmObjectSource.realmGet$description());
        builder.addInteger(columnInfo.statusIdIndex, realmObjectSource.realmGet$statusId());
        builder.addString(columnInfo.statusNameIndex, realmObjectSource.realmGet$statusName());
        builder.addString(columnInfo.LocationIndex, realmObjectSource.realmGet$Location());
        // Null coordinates from the source are passed to the builder, so an update can clear a
        // stored value.
        builder.addDouble(columnInfo.LatitudeIndex, realmObjectSource.realmGet$Latitude());
        builder.addDouble(columnInfo.LongitudeIndex, realmObjectSource.realmGet$Longitude());
        builder.addString(columnInfo.locationLevel1NameIndex, realmObjectSource.realmGet$locationLevel1Name());
        builder.addString(columnInfo.locationLevel2NameIndex, realmObjectSource.realmGet$locationLevel2Name());
        builder.addString(columnInfo.locationLevel3NameIndex, realmObjectSource.realmGet$locationLevel3Name());
        builder.addString(columnInfo.locationLevel4NameIndex, realmObjectSource.realmGet$locationLevel4Name());
        builder.addString(columnInfo.category1NameIndex, realmObjectSource.realmGet$category1Name());
        builder.addString(columnInfo.category2NameIndex, realmObjectSource.realmGet$category2Name());
        builder.addString(columnInfo.category3NameIndex, realmObjectSource.realmGet$category3Name());
        builder.addString(columnInfo.category4NameIndex, realmObjectSource.realmGet$category4Name());
        // Applies every collected value to the existing object; the import flags given to the
        // builder govern how the values are applied.
        builder.updateExistingObject();
        return realmObject;
    }

    /**
     * Formats every column as {name:value}, separated by commas, inside "AssetSimpleDetails =
     * proxy[...]". An object whose row is no longer valid returns "Invalid object" instead of
     * throwing from a getter. Example: assetId 3, parentId 0 and everything else null gives a
     * string starting with AssetSimpleDetails = proxy[{assetId:3},{parentId:0},{assetName:null}.
     */
    @SuppressWarnings("ArrayToString")
    @Override
    public String toString() {
        // Checked first because every getter below calls checkIfValid and reads the row.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("AssetSimpleDetails = proxy[");
        stringBuilder.append("{assetId:");
        stringBuilder.append(realmGet$assetId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{parentId:");
        stringBuilder.append(realmGet$parentId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{assetName:");
        // A nullable getter is called twice, once for the test and once for the value; a null
        // prints as the literal text null.
        stringBuilder.append(realmGet$assetName() != null ? realmGet$assetName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{assetNumber:");
        stringBuilder.append(realmGet$assetNumber() != null ? realmGet$assetNumber() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{manufacturer:");
        stringBuilder.append(realmGet$manufacturer() != null ? realmGet$manufacturer() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{model:");
        stringBuilder.append(realmGet$model() != null ? realmGet$model() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{serialNumber:");
        stringBuilder.append(realmGet$serialNumber() != null ? realmGet$serialNumber() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{description:");
        stringBuilder.append(realmGet$description() != null ? realmGet$description() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{statusId:");
        stringBuilder.append(realmGet$statusId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{statusName:");
        stringBuilder.append(realmGet$statusName() != null ? realmGet$statusName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{Location:");
        stringBuilder.append(realmGet$Location() != null ? realmGet$Location() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{Latitude:");
        // Coordinates print through the Double's own text form, for example 48.85, and a missing
        // one prints as null.
        stringBuilder.append(realmGet$Latitude() != null ? realmGet$Latitude() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{Longitude:");
        stringBuilder.append(realmGet$Longitude() != null ? realmGet$Longitude() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{locationLevel1Name:");
        stringBuilder.append(realmGet$locationLevel1Name() != null ? realmGet$locationLevel1Name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{locationLevel2Name:");
        stringBuilder.append(realmGet$locationLevel2Name() != null ? realmGet$locationLevel2Name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{locationLevel3Name:");
        stringBuilder.append(realmGet$locationLevel3Name() != null ? realmGet$locationLevel3Name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{locationLevel4Name:");
        stringBuilder.append(realmGet$locationLevel4Name() != null ? realmGet$locationLevel4Name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{category1Name:");
        stringBuilder.append(realmGet$category1Name() != null ? realmGet$category1Name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{category2Name:");
        stringBuilder.append(realmGet$category2Name() != null ? realmGet$category2Name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{category3Name:");
        stringBuilder.append(realmGet$category3Name() != null ? realmGet$category3Name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{category4Name:");
        stringBuilder.append(realmGet$category4Name() != null ? realmGet$category4Name() : "null");
        stringBuilder.append("}");
        // Closes the outer bracket opened in the prefix; unlike the fields before it, the last
        // field has no comma after it.
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes the bound state. The same-path checks in copyOrUpdate, insert and insertOrUpdate
     * read the Realm and Row through this method.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the row's identity, not its contents: Realm path, table name and row index combined
     * with the 17/31 scheme. Two proxies for the same row therefore hash alike, even when they
     * were fetched separately.
     */
    @Override
    public int hashCode() {
        // Reads through proxyState, so it is meaningful only on a proxy bound to a row.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the high half of the long index into the low half before narrowing. Example:
        // rowIndex 0x100000002 XOR 1 gives 0x100000003, whose int value is 3; rowIndex 5 simply
        // contributes 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they point at the same row index in the same table of the same
     * Realm file. Field values are never compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison means a plain AssetSimpleDetails never equals a proxy, even with
        // identical field values.
        if (o == null || getClass() != o.getClass()) return false;

        sge_aladdin_cmms_database_entity_realm_AssetSimpleDetailsRealmProxy aAssetSimpleDetails = (sge_aladdin_cmms_database_entity_realm_AssetSimpleDetailsRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aAssetSimpleDetails.proxyState.getRealm$realm().getPath();
        // Null-safe path comparison: two null paths count as equal, and a null against a non-null
        // path does not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aAssetSimpleDetails.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Same file and table, so the row index alone decides whether the two proxies share a row.
        if (proxyState.getRow$realm().getIndex() != aAssetSimpleDetails.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

    /**
     * Same name as the schema lookup in the column info and the builder in
     * createExpectedObjectSchemaInfo.
     */
    public static String getSimpleClassName() {
        return "AssetSimpleDetails";
    }

    /**
     * Holds the internal class name as a compile-time constant; it is the same string as the table
     * lookup keys used above.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "AssetSimpleDetails";
    }

}
