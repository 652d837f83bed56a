/*
 * Maps the Reconciliation model onto a Realm table with fourteen columns and keeps an object's
 * fields in step with one database row. ReconciliationColumnInfo resolves each field name to a
 * column index once per schema, and every accessor reads or writes through the row held in
 * proxyState using those indices. The static methods move data into the table from JSON
 * (createOrUpdateUsingJsonObject, createUsingJsonStream) and from unmanaged objects (copyOrUpdate,
 * copy, update, insert, insertOrUpdate), and back out through createDetachedCopy. All of them key
 * on the integer reconciliationId primary key. New proxies are made by filling the shared object
 * context, constructing the proxy and then clearing the context, so that order must be kept.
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

import sge.aladdin.cmms.database.entity.realm.Reconciliation;

/**
 * A managed Reconciliation: instead of holding plain fields, each accessor goes to the row stored
 * in proxyState. Reads therefore see the current database value, and writes go straight to the
 * table under Realm's usual write-transaction rules. It extends Reconciliation so it can be
 * returned wherever the model type is expected.
 */
public class sge_aladdin_cmms_database_entity_realm_ReconciliationRealmProxy extends Reconciliation
        implements RealmObjectProxy,
                sge_aladdin_cmms_database_entity_realm_ReconciliationRealmProxyInterface{

    /**
     * Caches the column index of every persisted field for one schema, so accessors never look a
     * column up by name on each call. The two copy methods let the base class duplicate the whole
     * set of indices field by field.
     */
    static final class ReconciliationColumnInfo extends ColumnInfo {
        /**
         * reconciliationIdIndex is the primary-key column. The JSON, copy and insert paths all
         * search this column with findFirstLong or nativeFindFirstInt.
         */
        long reconciliationIdIndex;
        long reconciliationNumberIndex;
        long reconciliationDateStringIndex;
        long assignedToIndex;
        long assetCountIndex;
        long reconciledAssetCountIndex;
        long statusCaptionIndex;
        long discrepancyIndex;
        long createdDateIndex;
        long createdByIndex;
        long createdByUserNameIndex;
        long assignedToUserNameIndex;
        long modifiedByUserNameIndex;
        long modifiedDateIndex;
        /**
         * Highest column index in the object schema. It is passed to every OsObjectBuilder this
         * class creates, in both copy and update.
         */
        long maxColumnIndexValue;

        /**
         * Resolves the indices from the live schema. The count passed to super is 14, one per
         * addColumnDetails call below. Adding a field means raising this count and adding a
         * matching call, a matching index field and a matching line in copy.
         */
        ReconciliationColumnInfo(OsSchemaInfo schemaInfo) {
            super(14);
            // The class name looked up here must match the name used in
            // createExpectedObjectSchemaInfo, getSimpleClassName and ClassNameHelper. Otherwise
            // the lookup reaches a different object schema or none.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Reconciliation");
            this.reconciliationIdIndex = addColumnDetails("reconciliationId", "reconciliationId", objectSchemaInfo);
            this.reconciliationNumberIndex = addColumnDetails("reconciliationNumber", "reconciliationNumber", objectSchemaInfo);
            this.reconciliationDateStringIndex = addColumnDetails("reconciliationDateString", "reconciliationDateString", objectSchemaInfo);
            this.assignedToIndex = addColumnDetails("assignedTo", "assignedTo", objectSchemaInfo);
            this.assetCountIndex = addColumnDetails("assetCount", "assetCount", objectSchemaInfo);
            this.reconciledAssetCountIndex = addColumnDetails("reconciledAssetCount", "reconciledAssetCount", objectSchemaInfo);
            this.statusCaptionIndex = addColumnDetails("statusCaption", "statusCaption", objectSchemaInfo);
            this.discrepancyIndex = addColumnDetails("discrepancy", "discrepancy", objectSchemaInfo);
            this.createdDateIndex = addColumnDetails("createdDate", "createdDate", objectSchemaInfo);
            this.createdByIndex = addColumnDetails("createdBy", "createdBy", objectSchemaInfo);
            this.createdByUserNameIndex = addColumnDetails("createdByUserName", "createdByUserName", objectSchemaInfo);
            this.assignedToUserNameIndex = addColumnDetails("assignedToUserName", "assignedToUserName", objectSchemaInfo);
            this.modifiedByUserNameIndex = addColumnDetails("modifiedByUserName", "modifiedByUserName", objectSchemaInfo);
            this.modifiedDateIndex = addColumnDetails("modifiedDate", "modifiedDate", objectSchemaInfo);
            // Taken from the schema rather than counted here, so it reflects the table as it was
            // opened and not just the fourteen fields listed above.
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Copy constructor used by copy(boolean). The base constructor receives the mutability
         * flag, and copy(src, this) then fills in the index fields that the base class does not
         * know about.
         */
        ReconciliationColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            // Returns a new instance holding the same indices, mutable or not according to the
            // flag.
            return new ReconciliationColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Both arguments must be ReconciliationColumnInfo; any other ColumnInfo subtype fails
            // here with ClassCastException. Every index field, maxColumnIndexValue included, must
            // appear in this list, or the fresh copy keeps the default 0 for it.
            final ReconciliationColumnInfo src = (ReconciliationColumnInfo) rawSrc;
            final ReconciliationColumnInfo dst = (ReconciliationColumnInfo) rawDst;
            dst.reconciliationIdIndex = src.reconciliationIdIndex;
            dst.reconciliationNumberIndex = src.reconciliationNumberIndex;
            dst.reconciliationDateStringIndex = src.reconciliationDateStringIndex;
            dst.assignedToIndex = src.assignedToIndex;
            dst.assetCountIndex = src.assetCountIndex;
            dst.reconciledAssetCountIndex = src.reconciledAssetCountIndex;
            dst.statusCaptionIndex = src.statusCaptionIndex;
            dst.discrepancyIndex = src.discrepancyIndex;
            dst.createdDateIndex = src.createdDateIndex;
            dst.createdByIndex = src.createdByIndex;
            dst.createdByUserNameIndex = src.createdByUserNameIndex;
            dst.assignedToUserNameIndex = src.assignedToUserNameIndex;
            dst.modifiedByUserNameIndex = src.modifiedByUserNameIndex;
            dst.modifiedDateIndex = src.modifiedDateIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Built once when the class loads and then shared. It describes the table layout that the rest
     * of this class expects, and getExpectedObjectSchemaInfo hands out this same instance.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Column indices for the Realm this proxy belongs to. realm$injectObjectContext sets it
     * together with proxyState, and nothing here replaces it afterwards.
     */
    private ReconciliationColumnInfo columnInfo;
    /**
     * Holds the Realm, the row and the construction flags. Every accessor, toString, hashCode and
     * equals dereferences it, so a proxy is only usable after realm$injectObjectContext has filled
     * it.
     */
    private ProxyState<Reconciliation> proxyState;

    /**
     * proxyState must already be non-null when this body runs, so the object context has to be
     * injected first. newProxyInstance, copyOrUpdate and the JSON path all set
     * BaseRealm.objectContext before calling this constructor. Marking construction finished ends
     * the phase in which setters drop values or store them as defaults.
     */
    sge_aladdin_cmms_database_entity_realm_ReconciliationRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Injection happens only once per proxy. A second call keeps the original Realm, row and
        // column info.
        if (this.proxyState != null) {
            return;
        }

        // Takes the Realm, row, column info and flags that the constructing code stored with
        // objectContext.set. Those callers clear the context right after construction, so the
        // values must be copied out now and cannot be read later.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (ReconciliationColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<Reconciliation>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // acceptDefaultValue decides what setters do while the object is still under construction.
        // When it is false the value is dropped; when it is true the value is stored and flagged
        // as a default.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public int realmGet$reconciliationId() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.reconciliationIdIndex);
    }

    /**
     * The primary key is fixed once the row exists. During construction the value is ignored,
     * because the row was already created with its key. After construction any call throws
     * RealmException, even when the new value equals the current one.
     */
    public void realmSet$reconciliationId(int value) {
        if (proxyState.isUnderConstruction()) {
            return;
        }
        // The validity check runs before the throw, so a closed or invalid Realm is reported ahead
        // of the primary-key error.
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'reconciliationId' cannot be changed after object was created.");
    }

    /**
     * Returns null when the nullable column holds null; an empty string is returned only if one
     * was stored.
     */
    public String realmGet$reconciliationNumber() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.reconciliationNumberIndex);
    }

    /**
     * Every setter for a nullable string follows this pattern. While the proxy is under
     * construction, the value is either dropped or written through the table with the default flag
     * set to true. After construction the Realm is checked and the row is written directly. A null
     * argument always becomes setNull, never an empty string.
     */
    public void realmSet$reconciliationNumber(String value) {
        if (proxyState.isUnderConstruction()) {
            // Dropping the value leaves the column as it was when the row was created or found.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.reconciliationNumberIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.reconciliationNumberIndex, row.getIndex(), value, true);
            }
            return;
        }
        // Outside construction the write goes through the row itself, after confirming the Realm
        // can still be used.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.reconciliationNumberIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.reconciliationNumberIndex, value);
        }
    }

    /**
     * The date is kept as plain text; nothing in this class parses or validates its format.
     */
    public String realmGet$reconciliationDateString() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.reconciliationDateStringIndex);
    }

    /**
     * Same nullable-string pattern as reconciliationNumber. Any text, or null, is accepted as is.
     */
    public void realmSet$reconciliationDateString(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.reconciliationDateStringIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.reconciliationDateStringIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.reconciliationDateStringIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.reconciliationDateStringIndex, value);
        }
    }

    /**
     * Read with the same 64-bit to int narrowing as the other integer getters.
     */
    @SuppressWarnings("cast")
    public int realmGet$assignedTo() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.assignedToIndex);
    }

    /**
     * Required integer columns have no null branch. The int argument is widened to long and stored
     * unchanged, flagged as a default while under construction.
     */
    public void realmSet$assignedTo(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.assignedToIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.assignedToIndex, value);
    }

    /**
     * assetCount is a required column, so a row never holds null here; a row created without a
     * value holds whatever the table gave it.
     */
    @SuppressWarnings("cast")
    public int realmGet$assetCount() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.assetCountIndex);
    }

    public void realmSet$assetCount(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.assetCountIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.assetCountIndex, value);
    }

    /**
     * reconciledAssetCount is stored independently of assetCount. Nothing in this class keeps one
     * below or equal to the other.
     */
    @SuppressWarnings("cast")
    public int realmGet$reconciledAssetCount() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.reconciledAssetCountIndex);
    }

    public void realmSet$reconciledAssetCount(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.reconciledAssetCountIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.reconciledAssetCountIndex, value);
    }

    public String realmGet$statusCaption() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.statusCaptionIndex);
    }

    /**
     * Same nullable-string handling as the other text setters. The caption is stored verbatim.
     */
    public void realmSet$statusCaption(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.statusCaptionIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.statusCaptionIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.statusCaptionIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.statusCaptionIndex, value);
        }
    }

    /**
     * discrepancy is its own integer column. It is not computed from the two count columns
     * anywhere in this class; whatever value is set is what is read back.
     */
    @SuppressWarnings("cast")
    public int realmGet$discrepancy() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.discrepancyIndex);
    }

    public void realmSet$discrepancy(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.discrepancyIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.discrepancyIndex, value);
    }

    /**
     * The creation date is stored as a string, like the modification date and
     * reconciliationDateString.
     */
    public String realmGet$createdDate() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.createdDateIndex);
    }

    public void realmSet$createdDate(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.createdDateIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.createdDateIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.createdDateIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.createdDateIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public int realmGet$createdBy() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.createdByIndex);
    }

    /**
     * createdBy is a required integer, separate from createdByUserName. Setting one never changes
     * the other.
     */
    public void realmSet$createdBy(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.createdByIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.createdByIndex, value);
    }

    /**
     * Returns the stored user name text or null.
     */
    public String realmGet$createdByUserName() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.createdByUserNameIndex);
    }

    public void realmSet$createdByUserName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.createdByUserNameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.createdByUserNameIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.createdByUserNameIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.createdByUserNameIndex, value);
        }
    }

    public String realmGet$assignedToUserName() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.assignedToUserNameIndex);
    }

    /**
     * Stored independently of the integer assignedTo column; the two are not linked by any code
     * here.
     */
    public void realmSet$assignedToUserName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.assignedToUserNameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.assignedToUserNameIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.assignedToUserNameIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.assignedToUserNameIndex, value);
        }
    }

    public String realmGet$modifiedByUserName() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.modifiedByUserNameIndex);
    }

    /**
     * Same nullable-string pattern as the other text setters.
     */
    public void realmSet$modifiedByUserName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.modifiedByUserNameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.modifiedByUserNameIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.modifiedByUserNameIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.modifiedByUserNameIndex, value);
        }
    }

    public String realmGet$modifiedDate() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.modifiedDateIndex);
    }

    /**
     * Last of the fourteen setters. Each persisted field has exactly one getter and one setter
     * pair that uses its own index from columnInfo.
     */
    public void realmSet$modifiedDate(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.modifiedDateIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.modifiedDateIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.modifiedDateIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.modifiedDateIndex, value);
        }
    }

    /**
     * Describes the expected table: 14 persisted properties and 0 computed ones. The three
     * booleans are primary key, indexed and required. reconciliationId is all three; the other
     * integer fields are required and so never hold null; every string field is optional. A change
     * to any field's type or nullability here must be matched in the accessors, the JSON readers
     * and the copy and insert paths.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Reconciliation", 14, 0);
        builder.addPersistedProperty("reconciliationId", RealmFieldType.INTEGER, true, true, true);
        builder.addPersistedProperty("reconciliationNumber", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("reconciliationDateString", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("assignedTo", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("assetCount", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("reconciledAssetCount", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("statusCaption", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("discrepancy", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("createdDate", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("createdBy", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("createdByUserName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("assignedToUserName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("modifiedByUserName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("modifiedDate", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    /**
     * Returns the shared instance built at class load, not a fresh one per call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Creates a new column-index cache bound to the given schema; each Realm schema gets its own
     * indices.
     */
    public static ReconciliationColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ReconciliationColumnInfo(schemaInfo);
    }

    /**
     * Name under which the table's object schema is registered. It must stay equal to the name
     * used in the column info and the expected schema.
     */
    public static String getSimpleClassName() {
        return "Reconciliation";
    }

    /**
     * Exposes the same internal name as a compile-time constant.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "Reconciliation";
    }

    @SuppressWarnings("cast")
    public static Reconciliation createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = Collections.<String> emptyList();
        sge_aladdin_cmms_database_entity_realm_ReconciliationRealmProxy obj = null;
        // With update false the search is skipped entirely, and the method always asks
        // createObjectInternal for a new object.
        if (update) {
            Table table = realm.getTable(Reconciliation.class);
            ReconciliationColumnInfo columnInfo = (ReconciliationColumnInfo) realm.getSchema().getColumnInfo(Reconciliation.class);
            long pkColumnIndex = columnInfo.reconciliationIdIndex;
            long rowIndex = Table.NO_MATCH;
            // JSONObject.isNull is also true for an absent key. A JSON object without
            // reconciliationId therefore skips this lookup and reaches the creation branch, where
            // it is rejected.
            if (!json.isNull("reconciliationId")) {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("reconciliationId"));
            }
            if (rowIndex != Table.NO_MATCH) {
                // The reused row is wrapped by filling the shared object context and constructing
                // the proxy. The context is cleared in finally, so a failed construction cannot
                // leave values behind for the next proxy.
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // acceptDefaultValue is false here, so any setter calls made during
                    // construction are dropped and never written to the existing row.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(Reconciliation.class), false, Collections.<String> emptyList());
                    obj = new io.realm.sge_aladdin_cmms_database_entity_realm_ReconciliationRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            // has, unlike isNull, separates a key that is present with a null value from a key
            // that is missing altogether.
            if (json.has("reconciliationId")) {
                if (json.isNull("reconciliationId")) {
                    // An explicit JSON null key is passed on as a null primary key, and
                    // createObjectInternal decides what happens with it.
                    obj = (io.realm.sge_aladdin_cmms_database_entity_realm_ReconciliationRealmProxy) realm.createObjectInternal(Reconciliation.class, null, true, excludeFields);
                } else {
                    // The third argument true lets defaults be accepted while the new object is
                    // being constructed, unlike the reuse path above, which passes false.
                    obj = (io.realm.sge_aladdin_cmms_database_entity_realm_ReconciliationRealmProxy) realm.createObjectInternal(Reconciliation.class, json.getInt("reconciliationId"), true, excludeFields);
                }
            } else {
                // A JSON object with no reconciliationId key at all is rejected before any field
                // is written.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'reconciliationId'.");
            }
        }

        // From here on the object is a managed proxy no longer under construction, so each setter
        // writes straight to its row. If a later field throws, the fields written before it have
        // already been written.
        final sge_aladdin_cmms_database_entity_realm_ReconciliationRealmProxyInterface objProxy = (sge_aladdin_cmms_database_entity_realm_ReconciliationRealmProxyInterface) obj;
        if (json.has("reconciliationNumber")) {
            if (json.isNull("reconciliationNumber")) {
                objProxy.realmSet$reconciliationNumber(null);
            } else {
                objProxy.realmSet$reconciliationNumber((String) json.getString("reconciliationNumber"));
            }
        }
        if (json.has("reconciliationDateString")) {
            if (json.isNull("reconciliationDateString")) {
                objProxy.realmSet$reconciliationDateString(null);
            } else {
                objProxy.realmSet$reconciliationDateString((String) json.getString("reconciliationDateString"));
            }
        }
        // Required integer columns reject an explicit JSON null with IllegalArgumentException
        // instead of storing 0. An absent key is simply skipped.
        if (json.has("assignedTo")) {
            if (json.isNull("assignedTo")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'assignedTo' to null.");
            } else {
                // getInt accepts numbers and numeric strings. A value it cannot convert throws
                // JSONException and stops the remaining fields.
                objProxy.realmSet$assignedTo((int) json.getInt("assignedTo"));
            }
        }
        if (json.has("assetCount")) {
            if (json.isNull("assetCount")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'assetCount' to null.");
            } else {
                objProxy.realmSet$assetCount((int) json.getInt("assetCount"));
            }
        }
        if (json.has("reconciledAssetCount")) {
            if (json.isNull("reconciledAssetCount")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'reconciledAssetCount' to null.");
            } else {
                objProxy.realmSet$reconciledAssetCount((int) json.getInt("reconciledAssetCount"));
            }
        }
        // Optional string columns take an explicit JSON null and store null.
        if (json.has("statusCaption")) {
            if (json.isNull("statusCaption")) {
                objProxy.realmSet$statusCaption(null);
            } else {
                objProxy.realmSet$statusCaption((String) json.getString("statusCaption"));
            }
        }
        if (json.has("discrepancy")) {
            if (json.isNull("discrepancy")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'discrepancy' to null.");
            } else {
                objProxy.realmSet$discrepancy((int) json.getInt("discrepancy"));
            }
        }
        if (json.has("createdDate")) {
            if (json.isNull("createdDate")) {
                objProxy.realmSet$createdDate(null);
            } else {
                objProxy.realmSet$createdDate((String) json.getString("createdDate"));
            }
        }
        if (json.has("createdBy")) {
            if (json.isNull("createdBy")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'createdBy' to null.");
            } else {
                objProxy.realmSet$createdBy((int) json.getInt("createdBy"));
            }
        }
        if (json.has("createdByUserName")) {
            if (json.isNull("createdByUserName")) {
                objProxy.realmSet$createdByUserName(null);
            } else {
                objProxy.realmSet$createdByUserName((String) json.getString("createdByUserName"));
            }
        }
        if (json.has("assignedToUserName")) {
            if (json.isNull("assignedToUserName")) {
                objProxy.realmSet$assignedToUserName(null);
            } else {
                objProxy.realmSet$assignedToUserName((String) json.getString("assignedToUserName"));
            }
        }
        if (json.has("modifiedByUserName")) {
            if (json.isNull("modifiedByUserName")) {
                objProxy.realmSet$modifiedByUserName(null);
            } else {
                objProxy.realmSet$modifiedByUserName((String) json.getString("modifiedByUserName"));
            }
        }
        if (json.has("modifiedDate")) {
            if (json.isNull("modifiedDate")) {
                objProxy.realmSet$modifiedDate(null);
            } else {
                objProxy.realmSet$modifiedDate((String) json.getString("modifiedDate"));
            }
        }
        // The returned object is the managed proxy, whether it was found or newly created.
        return obj;
    }

    @SuppressWarnings("cast")
    public static Reconciliation createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        Reconciliation obj = new Reconciliation();
        // The cast requires Reconciliation itself to implement the proxy interface. These setter
        // calls therefore reach the Reconciliation class's own implementation, not this proxy's
        // row-backed one, and the primary-key restriction above does not apply.
        final sge_aladdin_cmms_database_entity_realm_ReconciliationRealmProxyInterface objProxy = (sge_aladdin_cmms_database_entity_realm_ReconciliationRealmProxyInterface) obj;
        reader.beginObject();
        // Tracks whether a non-null id was read. The check runs only after the whole object has
        // been consumed.
        boolean foundPrimaryKey = false;
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("reconciliationId")) {
                if (reader.peek() == JsonToken.NULL) {
                    // The null token is consumed before throwing, leaving the reader positioned
                    // after the value.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'reconciliationId' to null.");
                } else {
                    objProxy.realmSet$reconciliationId((int) reader.nextInt());
                }
                // Reached only after a non-null id was stored, because a null id throws above.
                foundPrimaryKey = true;
            } else if (name.equals("reconciliationNumber")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$reconciliationNumber(null);
                } else {
                    objProxy.realmSet$reconciliationNumber((String) reader.nextString());
                }
            } else if (name.equals("reconciliationDateString")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$reconciliationDateString(null);
                } else {
                    objProxy.realmSet$reconciliationDateString((String) reader.nextString());
                }
            } else if (name.equals("assignedTo")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'assignedTo' to null.");
                } else {
                    // nextInt fails for a value that cannot be read as an int, and that failure
                    // ends parsing of the whole object.
                    objProxy.realmSet$assignedTo((int) reader.nextInt());
                }
            } else if (name.equals("assetCount")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'assetCount' to null.");
                } else {
                    objProxy.realmSet$assetCount((int) reader.nextInt());
                }
            } else if (name.equals("reconciledAssetCount")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'reconciledAssetCount' to null.");
                } else {
                    objProxy.realmSet$reconciledAssetCount((int) reader.nextInt());
                }
            } else if (name.equals("statusCaption")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$statusCaption(null);
                } else {
                    objProxy.realmSet$statusCaption((String) reader.nextString());
                }
            } else if (name.equals("discrepancy")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'discrepancy' to null.");
                } else {
                    objProxy.realmSet$discrepancy((int) reader.nextInt());
                }
            } else if (name.equals("createdDate")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$createdDate(null);
                } else {
                    objProxy.realmSet$createdDate((String) reader.nextString());
                }
            } else if (name.equals("createdBy")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'createdBy' to null.");
                } else {
                    objProxy.realmSet$createdBy((int) reader.nextInt());
                }
            } else if (name.equals("createdByUserName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$createdByUserName(null);
                } else {
                    objProxy.realmSet$createdByUserName((String) reader.nextString());
                }
            } else if (name.equals("assignedToUserName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$assignedToUserName(null);
                } else {
                    objProxy.realmSet$assignedToUserName((String) reader.nextString());
                }
            } else if (name.equals("modifiedByUserName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$modifiedByUserName(null);
                } else {
                    objProxy.realmSet$modifiedByUserName((String) reader.nextString());
                }
            } else if (name.equals("modifiedDate")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$modifiedDate(null);
                } else {
                    objProxy.realmSet$modifiedDate((String) reader.nextString());
                }
            } else {
                // Unknown keys are skipped whole, nested objects or arrays included, so extra keys
                // do not break parsing.
                reader.skipValue();
            }
        }
        // Consumes the closing brace before the key check, so the reader has moved past this
        // object even when the check then throws.
        reader.endObject();
        if (!foundPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'reconciliationId'.");
        }
        // No row is touched until here. copyToRealm receives the fully parsed object and writes
        // all its fields together.
        return realm.copyToRealm(obj);
    }

    /**
     * Wraps an existing row in a new proxy in three steps: set the context, construct, clear. The
     * context must hold the row while the proxy is constructed, because realm$injectObjectContext
     * takes its state from there. acceptDefaultValue is false, so setter calls during construction
     * are ignored.
     */
    private static sge_aladdin_cmms_database_entity_realm_ReconciliationRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(Reconciliation.class), false, Collections.<String> emptyList());
        sge_aladdin_cmms_database_entity_realm_ReconciliationRealmProxy obj = new sge_aladdin_cmms_database_entity_realm_ReconciliationRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Returns a managed Reconciliation for object. An object already managed by a Realm at the
     * same path comes back unchanged, and one already handled in this run is taken from cache.
     * Otherwise, with update true and an existing row for its reconciliationId, that row is
     * overwritten through update; in every other case copy creates a new row.
     */
    public static Reconciliation copyOrUpdate(Realm realm, ReconciliationColumnInfo columnInfo, Reconciliation object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                // Managed objects cannot cross threads. A proxy from a Realm on another thread is
                // rejected before any of its fields is read.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // A proxy from a different Realm file on the same thread falls through and is
                // copied like an unmanaged object.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // cache maps source objects to the managed results of the current run. An object reached
        // twice therefore yields the same row instead of a second copy.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Reconciliation) cachedRealmObject;
        }

        Reconciliation realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(Reconciliation.class);
            long pkColumnIndex = columnInfo.reconciliationIdIndex;
            // Searches by the source's id. Finding no row turns the requested update into a plain
            // copy.
            long rowIndex = table.findFirstLong(pkColumnIndex, ((sge_aladdin_cmms_database_entity_realm_ReconciliationRealmProxyInterface) object).realmGet$reconciliationId());
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.sge_aladdin_cmms_database_entity_realm_ReconciliationRealmProxy();
                    // The proxy is cached before update runs, so a later visit to the same source
                    // in this run returns this row.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // For example, with update true and id 12 already stored, update overwrites that row; with
        // update true and id 12 absent, or with update false, copy creates a row with id 12.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row holding every field of newObject through one OsObjectBuilder, then wraps
     * that row in a proxy. It does not search for an existing row with the same id; copyOrUpdate
     * does that before calling here.
     */
    public static Reconciliation copy(Realm realm, ReconciliationColumnInfo columnInfo, Reconciliation newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Reconciliation) cachedRealmObject;
        }

        // The source is read only through the proxy interface's getters, so it may be an unmanaged
        // object or a proxy of another Realm file.
        sge_aladdin_cmms_database_entity_realm_ReconciliationRealmProxyInterface realmObjectSource = (sge_aladdin_cmms_database_entity_realm_ReconciliationRealmProxyInterface) newObject;

        Table table = realm.getTable(Reconciliation.class);
        // flags are handed to the builder unchanged, so any ImportFlag the caller passes affects
        // how this row is written.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.reconciliationIdIndex, realmObjectSource.realmGet$reconciliationId());
        builder.addString(columnInfo.reconciliationNumberIndex, realmObjectSource.realmGet$reconciliationNumber());
        builder.addString(columnInfo.reconciliationDateStringIndex, realmObjectSource.realmGet$reconciliationDateString());
        builder.addInteger(columnInfo.assignedToIndex, realmObjectSource.realmGet$assignedTo());
        builder.addInteger(columnInfo.assetCountIndex, realmObjectSource.realmGet$assetCount());
        builder.addInteger(columnInfo.reconciledAssetCountIndex, realmObjectSource.realmGet$reconciledAssetCount());
        builder.addString(columnInfo.statusCaptionIndex, realmObjectSource.realmGet$statusCaption());
        builder.addInteger(columnInfo.discrepancyIndex, realmObjectSource.realmGet$discrepancy());
        builder.addString(columnInfo.createdDateIndex, realmObjectSource.realmGet$createdDate());
        builder.addInteger(columnInfo.createdByIndex, realmObjectSource.realmGet$createdBy());
        builder.addString(columnInfo.createdByUserNameIndex, realmObjectSource.realmGet$createdByUserName());
        builder.addString(columnInfo.assignedToUserNameIndex, realmObjectSource.realmGet$assignedToUserName());
        builder.addString(columnInfo.modifiedByUserNameIndex, realmObjectSource.realmGet$modifiedByUserName());
        builder.addString(columnInfo.modifiedDateIndex, realmObjectSource.realmGet$modifiedDate());

        // Create the underlying object and cache it
        sge_aladdin_cmms_database_entity_realm_ReconciliationRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
        // The new proxy is recorded against the source object, so later references to newObject in
        // the same run reuse this row.
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    /**
     * Writes object straight into the table through native calls, without creating a proxy, and
     * returns its row index. An object already managed by this same Realm file is not written
     * again; its existing row index is returned. A second row with the same reconciliationId is
     * not allowed: finding one throws through throwDuplicatePrimaryKeyException.
     */
    public static long insert(Realm realm, Reconciliation object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(Reconciliation.class);
        // The native table pointer is taken once and reused for every field write below.
        long tableNativePtr = table.getNativePtr();
        ReconciliationColumnInfo columnInfo = (ReconciliationColumnInfo) realm.getSchema().getColumnInfo(Reconciliation.class);
        long pkColumnIndex = columnInfo.reconciliationIdIndex;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((sge_aladdin_cmms_database_entity_realm_ReconciliationRealmProxyInterface) object).realmGet$reconciliationId();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((sge_aladdin_cmms_database_entity_realm_ReconciliationRealmProxyInterface) object).realmGet$reconciliationId());
        }
        // A new row is created only when no row holds this id. createRowWithPrimaryKey makes the
        // row with its key already set, so the key column is not written again below.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((sge_aladdin_cmms_database_entity_realm_ReconciliationRealmProxyInterface) object).realmGet$reconciliationId());
        } else {
            // An existing row with this id aborts the insert before any other field is written.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The row index is cached before fields are written, mapping the source object to its row
        // for the caller.
        cache.put(object, rowIndex);
        String realmGet$reconciliationNumber = ((sge_aladdin_cmms_database_entity_realm_ReconciliationRealmProxyInterface) object).realmGet$reconciliationNumber();
        // A null string is not written, so that column keeps the value the new row was created
        // with. insertOrUpdate instead writes an explicit null.
        if (realmGet$reconciliationNumber != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.reconciliationNumberIndex, rowIndex, realmGet$reconciliationNumber, false);
        }
        String realmGet$reconciliationDateString = ((sge_aladdin_cmms_database_entity_realm_ReconciliationRealmProxyInterface) object).realmGet$reconciliationDateString();
        if (realmGet$reconciliationDateString != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.reconciliationDateStringIndex, rowIndex, realmGet$reconciliationDateString, false);
        }
        // Required integers are always written. The final false marks the value as explicitly set
        // rather than a default.
        Table.nativeSetLong(tableNativePtr, columnInfo.assignedToIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_ReconciliationRealmProxyInterface) object).realmGet$assignedTo(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.assetCountIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_ReconciliationRealmProxyInterface) object).realmGet$assetCount(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.reconciledAssetCountIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_ReconciliationRealmProxyInterface) object).realmGet$reconciledAssetCount(), false);
        String realmGet$statusCaption = ((sge_aladdin_cmms_database_entity_realm_ReconciliationRealmProxyInterface) object).realmGet$statusCaption();
        if (realmGet$statusCaption != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.statusCaptionIndex, rowIndex, realmGet$statusCaption, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.discrepancyIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_ReconciliationRealmProxyInterface) object).realmGet$discrepancy(), false);
        String realmGet$createdDate = ((sge_aladdin_cmms_database_entity_realm_ReconciliationRealmProxyInterface) object).realmGet$createdDate();
        if (realmGet$createdDate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.createdDateIndex, rowIndex, realmGet$createdDate, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.createdByIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_ReconciliationRealmProxyInterface) object).realmGet$createdBy(), false);
        String realmGet$createdByUserName = ((sge_aladdin_cmms_database_entity_realm_ReconciliationRealmProxyInterface) object).realmGet$createdByUserName();
        if (realmGet$createdByUserName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.createdByUserNameIndex, rowIndex, realmGet$createdByUserName, false);
        }
        String realmGet$assignedToUserName = ((sge_aladdin_cmms_database_entity_realm_ReconciliationRealmProxyInterface) object).realmGet$assignedToUserName();
        if (realmGet$assignedToUserName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.assignedToUserNameIndex, rowIndex, realmGet$assignedToUserName, false);
        }
        String realmGet$modifiedByUserName = ((sge_aladdin_cmms_database_entity_realm_ReconciliationRealmProxyInterface) object).realmGet$modifiedByUserName();
        if (realmGet$modifiedByUserName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.modifiedByUserNameIndex, rowIndex, realmGet$modifiedByUserName, false);
        }
        String realmGet$modifiedDate = ((sge_aladdin_cmms_database_entity_realm_ReconciliationRealmProxyInterface) object).realmGet$modifiedDate();
        if (realmGet$modifiedDate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.modifiedDateIndex, rowIndex, realmGet$modifiedDate, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insert. The table, native pointer and column info are looked up once for the
     * whole iterator. Objects already present in cache are skipped, so a source listed twice is
     * written once; every other object follows the same steps as the single-object insert,
     * including the duplicate-key exception.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(Reconciliation.class);
        long tableNativePtr = table.getNativePtr();
        ReconciliationColumnInfo columnInfo = (ReconciliationColumnInfo) realm.getSchema().getColumnInfo(Reconciliation.class);
        long pkColumnIndex = columnInfo.reconciliationIdIndex;
        RealmModel object = null;
        while (objects.hasNext()) {
            // Each element must implement the Reconciliation proxy interface, or the casts below
            // throw ClassCastException.
            object = (RealmModel) objects.next();
            if(!cache.containsKey(object)) {
                // An element already managed by this Realm file only has its existing row index
                // recorded; nothing is written for it.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((sge_aladdin_cmms_database_entity_realm_ReconciliationRealmProxyInterface) object).realmGet$reconciliationId();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((sge_aladdin_cmms_database_entity_realm_ReconciliationRealmProxyInterface) object).realmGet$reconciliationId());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((sge_aladdin_cmms_database_entity_realm_ReconciliationRealmProxyInterface) object).realmGet$reconciliationId());
                } else {
                    // A duplicate id stops the batch at this element. Rows written for earlier
                    // elements are not undone by this method.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$reconciliationNumber = ((sge_aladdin_cmms_database_entity_realm_ReconciliationRealmProxyInterface) object).realmGet$reconciliationNumber();
                if (realmGet$reconciliationNumber != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.reconciliationNumberIndex, rowIndex, realmGet$reconciliationNumber, false);
                }
                String realmGet$reconciliationDateString = ((sge_aladdin_cmms_database_entity_realm_ReconciliationRealmProxyInterface) object).realmGet$reconciliationDateString();
                if (realmGet$reconciliationDateString != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.reconciliationDateStringIndex, rowIndex, realmGet$reconciliationDateString, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.assignedToIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_ReconciliationRealmProxyInterface) object).realmGet$assignedTo(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.assetCountIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_ReconciliationRealmProxyInterface) object).realmGet$assetCount(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.reconciledAssetCountIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_ReconciliationRealmProxyInterface) object).realmGet$reconciledAssetCount(), false);
                String realmGet$statusCaption = ((sge_aladdin_cmms_database_entity_realm_ReconciliationRealmProxyInterface) object).realmGet$statusCaption();
                if (realmGet$statusCaption != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.statusCaptionIndex, rowIndex, realmGet$statusCaption, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.discrepancyIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_ReconciliationRealmProxyInterface) object).realmGet$discrepancy(), false);
                String realmGet$createdDate = ((sge_aladdin_cmms_database_entity_realm_ReconciliationRealmProxyInterface) object).realmGet$createdDate();
                if (realmGet$createdDate != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.createdDateIndex, rowIndex, realmGet$createdDate, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.createdByIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_ReconciliationRealmProxyInterface) object).realmGet$createdBy(), false);
                String realmGet$createdByUserName = ((sge_aladdin_cmms_database_entity_realm_ReconciliationRealmProxyInterface) object).realmGet$createdByUserName();
                if (realmGet$createdByUserName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.createdByUserNameIndex, rowIndex, realmGet$createdByUserName, false);
                }
                String realmGet$assignedToUserName = ((sge_aladdin_cmms_database_entity_realm_ReconciliationRealmProxyInterface) object).realmGet$assignedToUserName();
                if (realmGet$assignedToUserName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.assignedToUserNameIndex, rowIndex, realmGet$assignedToUserName, false);
                }
                String realmGet$modifiedByUserName = ((sge_aladdin_cmms_database_entity_realm_ReconciliationRealmProxyInterface) object).realmGet$modifiedByUserName();
                if (realmGet$modifiedByUserName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.modifiedByUserNameIndex, rowIndex, realmGet$modifiedByUserName, false);
                }
                String realmGet$modifiedDate = ((sge_aladdin_cmms_database_entity_realm_ReconciliationRealmProxyInterface) object).realmGet$modifiedDate();
                if (realmGet$modifiedDate != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.modifiedDateIndex, rowIndex, realmGet$modifiedDate, false);
                }
            }
        }
    }

    /**
     * Upsert form of insert. A row with the same reconciliationId is reused instead of rejected,
     * and every field is written, with null strings stored as explicit nulls so they replace older
     * text. For example, if row 4 holds statusCaption "Open" and the incoming object 4 has null,
     * the column becomes null, where insert would have thrown.
     */
    public static long insertOrUpdate(Realm realm, Reconciliation object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(Reconciliation.class);
        long tableNativePtr = table.getNativePtr();
        ReconciliationColumnInfo columnInfo = (ReconciliationColumnInfo) realm.getSchema().getColumnInfo(Reconciliation.class);
        long pkColumnIndex = columnInfo.reconciliationIdIndex;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((sge_aladdin_cmms_database_entity_realm_ReconciliationRealmProxyInterface) object).realmGet$reconciliationId();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((sge_aladdin_cmms_database_entity_realm_ReconciliationRealmProxyInterface) object).realmGet$reconciliationId());
        }
        // A new row is created only when no row holds this id; otherwise rowIndex already points
        // at the row to overwrite.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((sge_aladdin_cmms_database_entity_realm_ReconciliationRealmProxyInterface) object).realmGet$reconciliationId());
        }
        cache.put(object, rowIndex);
        String realmGet$reconciliationNumber = ((sge_aladdin_cmms_database_entity_realm_ReconciliationRealmProxyInterface) object).realmGet$reconciliationNumber();
        if (realmGet$reconciliationNumber != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.reconciliationNumberIndex, rowIndex, realmGet$reconciliationNumber, false);
        } else {
            // Unlike insert, null is written explicitly, so a value left in a reused row is
            // cleared.
            Table.nativeSetNull(tableNativePtr, columnInfo.reconciliationNumberIndex, rowIndex, false);
        }
        String realmGet$reconciliationDateString = ((sge_aladdin_cmms_database_entity_realm_ReconciliationRealmProxyInterface) object).realmGet$reconciliationDateString();
        if (realmGet$reconciliationDateString != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.reconciliationDateStringIndex, rowIndex, realmGet$reconciliationDateString, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.reconciliationDateStringIndex, rowIndex, false);
        }
        // Required integers are written unconditionally, so a reused row always takes the incoming
        // values.
        Table.nativeSetLong(tableNativePtr, columnInfo.assignedToIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_ReconciliationRealmProxyInterface) object).realmGet$assignedTo(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.assetCountIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_ReconciliationRealmProxyInterface) object).realmGet$assetCount(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.reconciledAssetCountIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_ReconciliationRealmProxyInterface) object).realmGet$reconciledAssetCount(), false);
        String realmGet$statusCaption = ((sge_aladdin_cmms_database_entity_realm_ReconciliationRealmProxyInterface) object).realmGet$statusCaption();
        if (realmGet$statusCaption != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.statusCaptionIndex, rowIndex, realmGet$statusCaption, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.statusCaptionIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.discrepancyIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_ReconciliationRealmProxyInterface) object).realmGet$discrepancy(), false);
        String realmGet$createdDate = ((sge_aladdin_cmms_database_entity_realm_ReconciliationRealmProxyInterface) object).realmGet$createdDate();
        if (realmGet$createdDate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.createdDateIndex, rowIndex, realmGet$createdDate, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.createdDateIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.createdByIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_ReconciliationRealmProxyInterface) object).realmGet$createdBy(), false);
        String realmGet$createdByUserName = ((sge_aladdin_cmms_database_entity_realm_ReconciliationRealmProxyInterface) object).realmGet$createdByUserName();
        if (realmGet$createdByUserName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.createdByUserNameIndex, rowIndex, realmGet$createdByUserName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.createdByUserNameIndex, rowIndex, false);
        }
        String realmGet$assignedToUserName = ((sge_aladdin_cmms_database_entity_realm_ReconciliationRealmProxyInterface) object).realmGet$assignedToUserName();
        if (realmGet$assignedToUserName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.assignedToUserNameIndex, rowIndex, realmGet$assignedToUserName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.assignedToUserNameIndex, rowIndex, false);
        }
        String realmGet$modifiedByUserName = ((sge_aladdin_cmms_database_entity_realm_ReconciliationRealmProxyInterface) object).realmGet$modifiedByUserName();
        if (realmGet$modifiedByUserName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.modifiedByUserNameIndex, rowIndex, realmGet$modifiedByUserName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.modifiedByUserNameIndex, rowIndex, false);
        }
        String realmGet$modifiedDate = ((sge_aladdin_cmms_database_entity_realm_ReconciliationRealmProxyInterface) object).realmGet$modifiedDate();
        if (realmGet$modifiedDate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.modifiedDateIndex, rowIndex, realmGet$modifiedDate, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.modifiedDateIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Batch upsert. Each object goes through the same steps as the single insertOrUpdate, with
     * lookups done once and cache used to skip objects already handled. A later element with the
     * same id as an earlier one overwrites that row, because no duplicate check is made.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(Reconciliation.class);
        long tableNativePtr = table.getNativePtr();
        ReconciliationColumnInfo columnInfo = (ReconciliationColumnInfo) realm.getSchema().getColumnInfo(Reconciliation.class);
        long pkColumnIndex = columnInfo.reconciliationIdIndex;
        RealmModel object = null;
        while (objects.hasNext()) {
            object = (RealmModel) objects.next();
            if(!cache.containsKey(object)) {
                // An element already in this Realm file only has its row index recorded and is not
                // rewritten.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((sge_aladdin_cmms_database_entity_realm_ReconciliationRealmProxyInterface) object).realmGet$reconciliationId();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((sge_aladdin_cmms_database_entity_realm_ReconciliationRealmProxyInterface) object).realmGet$reconciliationId());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((sge_aladdin_cmms_database_entity_realm_ReconciliationRealmProxyInterface) object).realmGet$reconciliationId());
                }
                // Cached before the field writes, like the single-object form.
                cache.put(object, rowIndex);
                String realmGet$reconciliationNumber = ((sge_aladdin_cmms_database_entity_realm_ReconciliationRealmProxyInterface) object).realmGet$reconciliationNumber();
                if (realmGet$reconciliationNumber != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.reconciliationNumberIndex, rowIndex, realmGet$reconciliationNumber, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.reconciliationNumberIndex, rowIndex, false);
                }
                String realmGet$reconciliationDateString = ((sge_aladdin_cmms_database_entity_realm_ReconciliationRealmProxyInterface) object).realmGet$reconciliationDateString();
                if (realmGet$reconciliationDateString != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.reconciliationDateStringIndex, rowIndex, realmGet$reconciliationDateString, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.reconciliationDateStringIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.assignedToIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_ReconciliationRealmProxyInterface) object).realmGet$assignedTo(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.assetCountIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_ReconciliationRealmProxyInterface) object).realmGet$assetCount(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.reconciledAssetCountIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_ReconciliationRealmProxyInterface) object).realmGet$reconciledAssetCount(), false);
                String realmGet$statusCaption = ((sge_aladdin_cmms_database_entity_realm_ReconciliationRealmProxyInterface) object).realmGet$statusCaption();
                if (realmGet$statusCaption != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.statusCaptionIndex, rowIndex, realmGet$statusCaption, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.statusCaptionIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.discrepancyIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_ReconciliationRealmProxyInterface) object).realmGet$discrepancy(), false);
                String realmGet$createdDate = ((sge_aladdin_cmms_database_entity_realm_ReconciliationRealmProxyInterface) object).realmGet$createdDate();
                if (realmGet$createdDate != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.createdDateIndex, rowIndex, realmGet$createdDate, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.createdDateIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.createdByIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_ReconciliationRealmProxyInterface) object).realmGet$createdBy(), false);
                String realmGet$createdByUserName = ((sge_aladdin_cmms_database_entity_realm_ReconciliationRealmProxyInterface) object).realmGet$createdByUserName();
                if (realmGet$createdByUserName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.createdByUserNameIndex, rowIndex, realmGet$createdByUserName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.createdByUserNameIndex, rowIndex, false);
                }
                String realmGet$assignedToUserName = ((sge_aladdin_cmms_database_entity_realm_ReconciliationRealmProxyInterface) object).realmGet$assignedToUserName();
                if (realmGet$assignedToUserName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.assignedToUserNameIndex, rowIndex, realmGet$assignedToUserName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.assignedToUserNameIndex, rowIndex, false);
                }
                String realmGet$modifiedByUserName = ((sge_aladdin_cmms_database_entity_realm_ReconciliationRealmProxyInterface) object).realmGet$modifiedByUserName();
                if (realmGet$modifiedByUserName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.modifiedByUserNameIndex, rowIndex, realmGet$modifiedByUserName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.modifiedByUserNameIndex, rowIndex, false);
                }
                String realmGet$modifiedDate = ((sge_aladdin_cmms_database_entity_realm_ReconciliationRealmProxyInterface) object).realmGet$modifiedDate();
                if (realmGet$modifiedDate != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.modifiedDateIndex, rowIndex, realmGet$modifiedDate, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.modifiedDateIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Builds an unmanaged Reconciliation holding the current values of realmObject. It returns
     * null for a null input or once currentDepth exceeds maxDepth. cache records, for each source,
     * the copy made and the smallest depth it was reached at. For example, first seen at depth 2
     * then at depth 1, the same copy is refilled and minDepth becomes 1; seen again at depth 3, it
     * is returned as is.
     */
    public static Reconciliation createDetachedCopy(Reconciliation realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Reconciliation unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new Reconciliation();
            // The copy is cached before its fields are filled, so later lookups of this source in
            // the same call tree find it.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (Reconciliation)cachedObject.object;
            }
            unmanagedObject = (Reconciliation) cachedObject.object;
            // Records the shallower visit. The fields below are then rewritten from the source
            // onto the same object.
            cachedObject.minDepth = currentDepth;
        }
        sge_aladdin_cmms_database_entity_realm_ReconciliationRealmProxyInterface unmanagedCopy = (sge_aladdin_cmms_database_entity_realm_ReconciliationRealmProxyInterface) unmanagedObject;
        sge_aladdin_cmms_database_entity_realm_ReconciliationRealmProxyInterface realmSource = (sge_aladdin_cmms_database_entity_realm_ReconciliationRealmProxyInterface) realmObject;
        // Each value is read from the managed source, which checks its Realm, and set on the
        // unmanaged copy. The primary key can be set here because the copy is a plain
        // Reconciliation, not this proxy.
        unmanagedCopy.realmSet$reconciliationId(realmSource.realmGet$reconciliationId());
        unmanagedCopy.realmSet$reconciliationNumber(realmSource.realmGet$reconciliationNumber());
        unmanagedCopy.realmSet$reconciliationDateString(realmSource.realmGet$reconciliationDateString());
        unmanagedCopy.realmSet$assignedTo(realmSource.realmGet$assignedTo());
        unmanagedCopy.realmSet$assetCount(realmSource.realmGet$assetCount());
        unmanagedCopy.realmSet$reconciledAssetCount(realmSource.realmGet$reconciledAssetCount());
        unmanagedCopy.realmSet$statusCaption(realmSource.realmGet$statusCaption());
        unmanagedCopy.realmSet$discrepancy(realmSource.realmGet$discrepancy());
        unmanagedCopy.realmSet$createdDate(realmSource.realmGet$createdDate());
        unmanagedCopy.realmSet$createdBy(realmSource.realmGet$createdBy());
        unmanagedCopy.realmSet$createdByUserName(realmSource.realmGet$createdByUserName());
        unmanagedCopy.realmSet$assignedToUserName(realmSource.realmGet$assignedToUserName());
        unmanagedCopy.realmSet$modifiedByUserName(realmSource.realmGet$modifiedByUserName());
        unmanagedCopy.realmSet$modifiedDate(realmSource.realmGet$modifiedDate());

        // The caller receives an object detached from the Realm; later changes to the row do not
        // reach it.
        return unmanagedObject;
    }

    /**
     * Overwrites every column of the existing row behind realmObject with newObject's values, then
     * returns realmObject itself. All fourteen fields, the key included, go into one
     * OsObjectBuilder. updateExistingObject then writes them to the existing object with that key,
     * so a null string in newObject replaces a stored value.
     */
    static Reconciliation update(Realm realm, ReconciliationColumnInfo columnInfo, Reconciliation realmObject, Reconciliation newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        sge_aladdin_cmms_database_entity_realm_ReconciliationRealmProxyInterface realmObjectTarget = (sge_aladdin_cmms_database_entity_realm_ReconciliationRealmProxyInterface) realmObject;
        sge_aladdin_cmms_database_entity_realm_ReconciliationRealmProxyInterface realmObjectSource = (sge_aladdin_cmms_database_entity_realm_ReconciliationRealmProxyInterface) newObject;
        Table table = realm.getTable(Reconciliation.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        // The key written here equals realmObject's key, because copyOrUpdate found that row by
        // this same value.
        builder.addInteger(columnInfo.reconciliationIdIndex, realmObjectSource.realmGet$reconciliationId());
        builder.addString(columnInfo.reconciliationNumberIndex, realmObjectSource.realmGet$reconciliationNumber());
        builder.addString(columnInfo.reconciliationDateStringIndex, realmObjectSource.realmGet$reconciliationDateString());
        builder.addInteger(columnInfo.assignedToIndex, realmObjectSource.realmGet$assignedTo());
        builder.addInteger(columnInfo.assetCountIndex, realmObjectSource.realmGet$assetCount());
        builder.addInteger(columnInfo.reconciledAssetCountIndex, realmObjectSource.realmGet$reconciledAssetCount());
        builder.addString(columnInfo.statusCaptionIndex, realmObjectSource.realmGet$statusCaption());
        builder.addInteger(columnInfo.discrepancyIndex, realmObjectSource.realmGet$discrepancy());
        builder.addString(columnInfo.createdDateIndex, realmObjectSource.realmGet$createdDate());
        builder.addInteger(columnInfo.createdByIndex, realmObjectSource.realmGet$createdBy());
        builder.addString(columnInfo.createdByUserNameIndex, realmObjectSource.realmGet$createdByUserName());
        builder.addString(columnInfo.assignedToUserNameIndex, realmObjectSource.realmGet$assignedToUserName());
        builder.addString(columnInfo.modifiedByUserNameIndex, realmObjectSource.realmGet$modifiedByUserName());
        builder.addString(columnInfo.modifiedDateIndex, realmObjectSource.realmGet$modifiedDate());

        builder.updateExistingObject();
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // A deleted object or closed Realm gives a fixed text instead of reading columns, which
        // would fail.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // For example, id 3 with assetCount 10 and all strings null prints as Reconciliation =
        // proxy[{reconciliationId:3},{reconciliationNumber:null},...,{assetCount:10},...], with
        // braces per field, commas between fields and null strings shown as the word null.
        StringBuilder stringBuilder = new StringBuilder("Reconciliation = proxy[");
        stringBuilder.append("{reconciliationId:");
        stringBuilder.append(realmGet$reconciliationId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{reconciliationNumber:");
        stringBuilder.append(realmGet$reconciliationNumber() != null ? realmGet$reconciliationNumber() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{reconciliationDateString:");
        stringBuilder.append(realmGet$reconciliationDateString() != null ? realmGet$reconciliationDateString() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{assignedTo:");
        stringBuilder.append(realmGet$assignedTo());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{assetCount:");
        stringBuilder.append(realmGet$assetCount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{reconciledAssetCount:");
        stringBuilder.append(realmGet$reconciledAssetCount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{statusCaption:");
        stringBuilder.append(realmGet$statusCaption() != null ? realmGet$statusCaption() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{discrepancy:");
        stringBuilder.append(realmGet$discrepancy());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{createdDate:");
        stringBuilder.append(realmGet$createdDate() != null ? realmGet$createdDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{createdBy:");
        stringBuilder.append(realmGet$createdBy());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{createdByUserName:");
        stringBuilder.append(realmGet$createdByUserName() != null ? realmGet$createdByUserName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{assignedToUserName:");
        stringBuilder.append(realmGet$assignedToUserName() != null ? realmGet$assignedToUserName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{modifiedByUserName:");
        stringBuilder.append(realmGet$modifiedByUserName() != null ? realmGet$modifiedByUserName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{modifiedDate:");
        stringBuilder.append(realmGet$modifiedDate() != null ? realmGet$modifiedDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Gives library code access to the Realm and row behind this object.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Identity is the Realm file path, the table name and the row index, not the field values. Two
     * proxies of the same row therefore hash alike even when their fields were read at different
     * times. Reading proxyState means this works only on a proxy whose state was injected.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into an int by XOR of its high and low halves, the same way
        // Long.hashCode does. For index 5 the high half is 0, so the term is 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Matches hashCode: two proxies are equal when they point at the same row of the same table in
     * the same Realm file. Field values are never compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so an unmanaged Reconciliation with identical
        // values never equals a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        sge_aladdin_cmms_database_entity_realm_ReconciliationRealmProxy aReconciliation = (sge_aladdin_cmms_database_entity_realm_ReconciliationRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aReconciliation.proxyState.getRealm$realm().getPath();
        // Null-tolerant comparison in which two null paths count as equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aReconciliation.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Row indices are compared last, once the paths and table names already agree.
        if (proxyState.getRow$realm().getIndex() != aReconciliation.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }
}
