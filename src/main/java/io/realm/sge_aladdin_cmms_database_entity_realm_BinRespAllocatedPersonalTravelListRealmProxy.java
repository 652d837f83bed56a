/*
 * Maps the BinRespAllocatedPersonalTravelList model onto a Realm table of nine columns keyed by
 * the integer workOrderTravelHistoryId. A managed instance reads and writes its row through
 * accessors that go through a ProxyState and the column indices in the nested ColumnInfo;
 * realm$injectObjectContext fills both from BaseRealm.objectContext, so each proxy constructed
 * here is preceded by objectContext.set and followed by clear. Static entry points bring data in
 * from a JSONObject, a JsonReader, an unmanaged object (copyOrUpdate choosing between copy and
 * update, both via OsObjectBuilder), or by direct native cell writes (insert and insertOrUpdate).
 * createDetachedCopy goes the other way, filling plain objects from managed ones.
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

import sge.aladdin.cmms.database.entity.realm.BinRespAllocatedPersonalTravelList;

public class sge_aladdin_cmms_database_entity_realm_BinRespAllocatedPersonalTravelListRealmProxy extends BinRespAllocatedPersonalTravelList
        implements RealmObjectProxy, sge_aladdin_cmms_database_entity_realm_BinRespAllocatedPersonalTravelListRealmProxyInterface {

    /**
     * Holds the table column index of each persisted field, resolved by column name from the live
     * schema, so accessors and native writers never depend on fixed positions.
     */
    static final class BinRespAllocatedPersonalTravelListColumnInfo extends ColumnInfo {
        long workOrderTravelHistoryIdIndex;
        long PersonalIdIndex;
        long PersonalNameIndex;
        long UserIdIndex;
        long StartTimeIndex;
        long StartTimeStringIndex;
        long EndTimeIndex;
        long EndTimeStringIndex;
        long TotalTimeInSecondsIndex;
        /**
         * Highest column index of the table; copy and update pass it to OsObjectBuilder together
         * with the table.
         */
        long maxColumnIndexValue;

        /**
         * super(9) is given the same count as the nine addColumnDetails calls below and the nine
         * properties declared in createExpectedObjectSchemaInfo, so adding a field means changing
         * all three places and the copy method.
         */
        BinRespAllocatedPersonalTravelListColumnInfo(OsSchemaInfo schemaInfo) {
            super(9);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("BinRespAllocatedPersonalTravelList");
            this.workOrderTravelHistoryIdIndex = addColumnDetails("workOrderTravelHistoryId", "workOrderTravelHistoryId", objectSchemaInfo);
            this.PersonalIdIndex = addColumnDetails("PersonalId", "PersonalId", objectSchemaInfo);
            this.PersonalNameIndex = addColumnDetails("PersonalName", "PersonalName", objectSchemaInfo);
            this.UserIdIndex = addColumnDetails("UserId", "UserId", objectSchemaInfo);
            this.StartTimeIndex = addColumnDetails("StartTime", "StartTime", objectSchemaInfo);
            this.StartTimeStringIndex = addColumnDetails("StartTimeString", "StartTimeString", objectSchemaInfo);
            this.EndTimeIndex = addColumnDetails("EndTime", "EndTime", objectSchemaInfo);
            this.EndTimeStringIndex = addColumnDetails("EndTimeString", "EndTimeString", objectSchemaInfo);
            this.TotalTimeInSecondsIndex = addColumnDetails("TotalTimeInSeconds", "TotalTimeInSeconds", objectSchemaInfo);
            // Read after all columns are registered, from the same object schema used for the
            // lookups above.
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * The new instance gets every index from src via copy(src, this); only the mutability flag
         * handed to super can differ.
         */
        BinRespAllocatedPersonalTravelListColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new BinRespAllocatedPersonalTravelListColumnInfo(this, mutable);
        }

        /**
         * Copies all ten fields one by one; a field missing here would stay at the long default of
         * 0 in every copy made through copy(boolean).
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final BinRespAllocatedPersonalTravelListColumnInfo src = (BinRespAllocatedPersonalTravelListColumnInfo) rawSrc;
            final BinRespAllocatedPersonalTravelListColumnInfo dst = (BinRespAllocatedPersonalTravelListColumnInfo) rawDst;
            dst.workOrderTravelHistoryIdIndex = src.workOrderTravelHistoryIdIndex;
            dst.PersonalIdIndex = src.PersonalIdIndex;
            dst.PersonalNameIndex = src.PersonalNameIndex;
            dst.UserIdIndex = src.UserIdIndex;
            dst.StartTimeIndex = src.StartTimeIndex;
            dst.StartTimeStringIndex = src.StartTimeStringIndex;
            dst.EndTimeIndex = src.EndTimeIndex;
            dst.EndTimeStringIndex = src.EndTimeStringIndex;
            dst.TotalTimeInSecondsIndex = src.TotalTimeInSecondsIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Built once when the class loads and handed out unchanged by getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Both fields stay null until realm$injectObjectContext runs, and every accessor dereferences
     * them, so a proxy is usable only after injection.
     */
    private BinRespAllocatedPersonalTravelListColumnInfo columnInfo;
    private ProxyState<BinRespAllocatedPersonalTravelList> proxyState;

    /**
     * proxyState must already be set when this body runs; each constructor call in this class is
     * preceded by objectContext.set with a row, and with proxyState still null this line would
     * throw NullPointerException.
     */
    sge_aladdin_cmms_database_entity_realm_BinRespAllocatedPersonalTravelListRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * The early return makes injection happen once per instance: whatever realm and row the
     * context held at the first call stay bound to this proxy for its life.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }

        // Column info, realm, row, the accept-default flag and the excluded-field list all come
        // from the context prepared by the caller, such as objectContext.set in
        // createOrUpdateUsingJsonObject, copyOrUpdate or newProxyInstance.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (BinRespAllocatedPersonalTravelListColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public int realmGet$workOrderTravelHistoryId() {
        // Every getter validates the owning Realm before touching the row, so reads on an unusable
        // Realm fail here instead of inside the row access.
        proxyState.getRealm$realm().checkIfValid();
        // Integer columns come back as long and the cast keeps only the low 32 bits; for example a
        // stored 4294967301 (2^32 + 5) would read as 5.
        return (int) proxyState.getRow$realm().getLong(columnInfo.workOrderTravelHistoryIdIndex);
    }

    /**
     * While the proxy is under construction the key value is dropped, so the key already given to
     * createObjectInternal or the row creation stands.
     */
    public void realmSet$workOrderTravelHistoryId(int value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // Outside construction this throws after the Realm check for any value, including the
        // current one, so a key can only be set when the object is created.
        throw new RealmException("Primary key field 'workOrderTravelHistoryId' cannot be changed after object was created.");
    }

    @SuppressWarnings("cast")
    public int realmGet$PersonalId() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.PersonalIdIndex);
    }

    /**
     * Shared setter pattern for non-key fields: during construction a write only happens when the
     * context allowed default values, and then goes through the Table with the trailing true flag;
     * after construction it is a plain row write behind the Realm check.
     */
    public void realmSet$PersonalId(int value) {
        if (proxyState.isUnderConstruction()) {
            // Every context set in this class passes false for accept-default, so for proxies
            // built here construction-time writes are discarded.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.PersonalIdIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        // int widens to long for the INTEGER column, so any int value fits.
        proxyState.getRow$realm().setLong(columnInfo.PersonalIdIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$PersonalName() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.PersonalNameIndex);
    }

    /**
     * PersonalName is a nullable STRING column, so null is stored with setNull rather than passed
     * to setString, in both the construction branch and the normal branch.
     */
    public void realmSet$PersonalName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.PersonalNameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.PersonalNameIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.PersonalNameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.PersonalNameIndex, value);
    }

    /**
     * Same long-to-int read as realmGet$PersonalId; UserId is a required INTEGER column, so the
     * row never holds null here.
     */
    @SuppressWarnings("cast")
    public int realmGet$UserId() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.UserIdIndex);
    }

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

    @SuppressWarnings("cast")
    public String realmGet$StartTime() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.StartTimeIndex);
    }

    /**
     * Same null handling as realmSet$PersonalName; StartTime is declared nullable in the schema.
     */
    public void realmSet$StartTime(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.StartTimeIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.StartTimeIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.StartTimeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.StartTimeIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$StartTimeString() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.StartTimeStringIndex);
    }

    /**
     * Same pattern again for the nullable StartTimeString column; null maps to setNull, anything
     * else to setString.
     */
    public void realmSet$StartTimeString(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.StartTimeStringIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.StartTimeStringIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.StartTimeStringIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.StartTimeStringIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$EndTime() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.EndTimeIndex);
    }

    /**
     * Same null handling as the other string setters, applied to EndTime.
     */
    public void realmSet$EndTime(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.EndTimeIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.EndTimeIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.EndTimeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.EndTimeIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$EndTimeString() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.EndTimeStringIndex);
    }

    /**
     * Same null handling as the other string setters, applied to EndTimeString.
     */
    public void realmSet$EndTimeString(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.EndTimeStringIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.EndTimeStringIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.EndTimeStringIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.EndTimeStringIndex, value);
    }

    /**
     * TotalTimeInSeconds is stored as a long and narrowed to int like the other integer getters.
     */
    @SuppressWarnings("cast")
    public int realmGet$TotalTimeInSeconds() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.TotalTimeInSecondsIndex);
    }

    /**
     * Same default-value and validation steps as realmSet$PersonalId, writing the
     * TotalTimeInSeconds column.
     */
    public void realmSet$TotalTimeInSeconds(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.TotalTimeInSecondsIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.TotalTimeInSecondsIndex, value);
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Declares the table name, 9 persisted properties and 0 computed properties; the count
        // must match the addPersistedProperty calls below.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("BinRespAllocatedPersonalTravelList", 9, 0);
        // Only the primary key is indexed, which keeps the findFirstLong and nativeFindFirstInt
        // lookups by key efficient.
        builder.addPersistedProperty("workOrderTravelHistoryId", RealmFieldType.INTEGER, Property.PRIMARY_KEY, Property.INDEXED, Property.REQUIRED);
        // The three non-key INTEGER columns are REQUIRED, which is why both JSON importers throw
        // on an explicit null for PersonalId, UserId and TotalTimeInSeconds.
        builder.addPersistedProperty("PersonalId", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        // The five STRING columns are not REQUIRED, so null is a legal stored value and the
        // importers and setters map JSON null to setNull.
        builder.addPersistedProperty("PersonalName", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("UserId", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("StartTime", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("StartTimeString", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("EndTime", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("EndTimeString", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("TotalTimeInSeconds", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves this class's column indices against a given schema; the result is the type that
     * other methods obtain by casting realm.getSchema().getColumnInfo.
     */
    public static BinRespAllocatedPersonalTravelListColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new BinRespAllocatedPersonalTravelListColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "BinRespAllocatedPersonalTravelList";
    }

    /**
     * Same table name as getSimpleClassName and the schema builder; the three must agree.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "BinRespAllocatedPersonalTravelList";
    }

    /**
     * Example: with update true and a row keyed 7 already present, the input
     * {"workOrderTravelHistoryId":7,"UserId":3} changes only UserId, and every column whose key is
     * absent from the JSON keeps its stored value.
     */
    @SuppressWarnings("cast")
    public static BinRespAllocatedPersonalTravelList createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // No field is excluded when a new object has to be created.
        final List<String> excludeFields = Collections.<String> emptyList();
        BinRespAllocatedPersonalTravelList obj = null;
        // With update false the lookup is skipped and a new object is always requested, even if
        // the key already exists.
        if (update) {
            Table table = realm.getTable(BinRespAllocatedPersonalTravelList.class);
            final BinRespAllocatedPersonalTravelListColumnInfo columnInfo = (BinRespAllocatedPersonalTravelListColumnInfo) realm.getSchema().getColumnInfo(BinRespAllocatedPersonalTravelList.class);
            long pkColumnIndex = columnInfo.workOrderTravelHistoryIdIndex;
            long rowIndex = Table.NO_MATCH;
            // JSONObject.isNull is also true for an absent key, so a missing key leaves rowIndex
            // at NO_MATCH and falls through to the creation branch, which then rejects it.
            if (!json.isNull("workOrderTravelHistoryId")) {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("workOrderTravelHistoryId"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // Accept-default is false so the wrapped row is not touched during
                    // construction; the finally clears the context even if construction throws, so
                    // it cannot leak into the next proxy.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(BinRespAllocatedPersonalTravelList.class), false, Collections.<String> emptyList());
                    obj = new sge_aladdin_cmms_database_entity_realm_BinRespAllocatedPersonalTravelListRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false, when the key is missing or null, or when no row has that
        // key.
        if (obj == null) {
            // has() tells a missing key from an explicit null: a missing key throws here, while an
            // explicit null reaches createObjectInternal as a null key.
            if (!json.has("workOrderTravelHistoryId")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'workOrderTravelHistoryId'.");
            }
            // The key is read with getInt, so it is created in int range, while the lookup above
            // used getLong.
            obj = json.isNull("workOrderTravelHistoryId") ? (sge_aladdin_cmms_database_entity_realm_BinRespAllocatedPersonalTravelListRealmProxy) realm.createObjectInternal(BinRespAllocatedPersonalTravelList.class, null, true, excludeFields) : (sge_aladdin_cmms_database_entity_realm_BinRespAllocatedPersonalTravelListRealmProxy) realm.createObjectInternal(BinRespAllocatedPersonalTravelList.class, json.getInt("workOrderTravelHistoryId"), true, excludeFields);
        }

        // From here on each field follows the same rule: an absent key leaves the column alone, an
        // explicit null clears a string column and throws for a required integer column.
        final sge_aladdin_cmms_database_entity_realm_BinRespAllocatedPersonalTravelListRealmProxyInterface objProxy = (sge_aladdin_cmms_database_entity_realm_BinRespAllocatedPersonalTravelListRealmProxyInterface) obj;
        if (json.has("PersonalId")) {
            if (json.isNull("PersonalId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'PersonalId' to null.");
            } else {
                objProxy.realmSet$PersonalId((int) json.getInt("PersonalId"));
            }
        }
        // An explicit JSON null reaches realmSet$PersonalName as null, which stores a null cell.
        if (json.has("PersonalName")) {
            if (json.isNull("PersonalName")) {
                objProxy.realmSet$PersonalName(null);
            } else {
                objProxy.realmSet$PersonalName((String) json.getString("PersonalName"));
            }
        }
        // UserId is REQUIRED, so null is rejected before the setter is called.
        if (json.has("UserId")) {
            if (json.isNull("UserId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'UserId' to null.");
            } else {
                objProxy.realmSet$UserId((int) json.getInt("UserId"));
            }
        }
        if (json.has("StartTime")) {
            if (json.isNull("StartTime")) {
                objProxy.realmSet$StartTime(null);
            } else {
                objProxy.realmSet$StartTime((String) json.getString("StartTime"));
            }
        }
        if (json.has("StartTimeString")) {
            if (json.isNull("StartTimeString")) {
                objProxy.realmSet$StartTimeString(null);
            } else {
                objProxy.realmSet$StartTimeString((String) json.getString("StartTimeString"));
            }
        }
        if (json.has("EndTime")) {
            if (json.isNull("EndTime")) {
                objProxy.realmSet$EndTime(null);
            } else {
                objProxy.realmSet$EndTime((String) json.getString("EndTime"));
            }
        }
        if (json.has("EndTimeString")) {
            if (json.isNull("EndTimeString")) {
                objProxy.realmSet$EndTimeString(null);
            } else {
                objProxy.realmSet$EndTimeString((String) json.getString("EndTimeString"));
            }
        }
        // Same required-integer rule as PersonalId and UserId.
        if (json.has("TotalTimeInSeconds")) {
            if (json.isNull("TotalTimeInSeconds")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'TotalTimeInSeconds' to null.");
            } else {
                objProxy.realmSet$TotalTimeInSeconds((int) json.getInt("TotalTimeInSeconds"));
            }
        }
        // Returns the proxy that was either found by key or newly created, with the JSON fields
        // applied.
        return obj;
    }

    /**
     * Reads one JSON object field by field into a new unmanaged object and only then copies it in
     * with realm.copyToRealm, so nothing is written if parsing throws first; there is no update
     * path here.
     */
    @SuppressWarnings("cast")
    public static BinRespAllocatedPersonalTravelList createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        final BinRespAllocatedPersonalTravelList obj = new BinRespAllocatedPersonalTravelList();
        final sge_aladdin_cmms_database_entity_realm_BinRespAllocatedPersonalTravelListRealmProxyInterface objProxy = (sge_aladdin_cmms_database_entity_realm_BinRespAllocatedPersonalTravelListRealmProxyInterface) obj;
        // Tracks whether the key was seen, because the loop accepts fields in any order and the
        // check can only happen after the whole object is read.
        boolean hasWorkOrderTravelHistoryId = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("workOrderTravelHistoryId")) {
                // The null token is consumed with skipValue before throwing, leaving the reader
                // past the value.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'workOrderTravelHistoryId' to null.");
                } else {
                    // The key is set on the unmanaged object here; only the copyToRealm call at
                    // the end makes it a stored key.
                    objProxy.realmSet$workOrderTravelHistoryId((int) reader.nextInt());
                    hasWorkOrderTravelHistoryId = true;
                }
            } else if (name.equals("PersonalId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'PersonalId' to null.");
                } else {
                    objProxy.realmSet$PersonalId((int) reader.nextInt());
                }
            } else if (name.equals("PersonalName")) {
                // Unlike the required integer fields, a null string is accepted and stored as
                // null.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$PersonalName(null);
                } else {
                    objProxy.realmSet$PersonalName((String) reader.nextString());
                }
            } else if (name.equals("UserId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'UserId' to null.");
                } else {
                    objProxy.realmSet$UserId((int) reader.nextInt());
                }
            } else if (name.equals("StartTime")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$StartTime(null);
                } else {
                    objProxy.realmSet$StartTime((String) reader.nextString());
                }
            } else if (name.equals("StartTimeString")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$StartTimeString(null);
                } else {
                    objProxy.realmSet$StartTimeString((String) reader.nextString());
                }
            } else if (name.equals("EndTime")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$EndTime(null);
                } else {
                    objProxy.realmSet$EndTime((String) reader.nextString());
                }
            } else if (name.equals("EndTimeString")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$EndTimeString(null);
                } else {
                    objProxy.realmSet$EndTimeString((String) reader.nextString());
                }
            } else if (name.equals("TotalTimeInSeconds")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'TotalTimeInSeconds' to null.");
                } else {
                    objProxy.realmSet$TotalTimeInSeconds((int) reader.nextInt());
                }
            } else {
                // Unknown names are skipped whole, including nested objects or arrays, so extra
                // JSON fields do not break parsing.
                reader.skipValue();
            }
        }
        // Closes the object before the key check, so an object without a key is fully consumed and
        // then rejected.
        reader.endObject();
        if (!hasWorkOrderTravelHistoryId) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'workOrderTravelHistoryId'.");
        }
        // Example: {"PersonalId":2} throws the missing-key error below without touching the Realm,
        // while {"workOrderTravelHistoryId":9,"PersonalId":2} is copied in with key 9.
        return realm.copyToRealm(obj);
    }

    /**
     * Wraps an already created row in a new proxy by setting the context, constructing, and
     * clearing the context again.
     */
    private static sge_aladdin_cmms_database_entity_realm_BinRespAllocatedPersonalTravelListRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // Passes the schema's column info for this class rather than the columnInfo argument that
        // copy received.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(BinRespAllocatedPersonalTravelList.class), false, Collections.<String>emptyList());
        sge_aladdin_cmms_database_entity_realm_BinRespAllocatedPersonalTravelListRealmProxy obj = new sge_aladdin_cmms_database_entity_realm_BinRespAllocatedPersonalTravelListRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Decides how an object enters this Realm: same-path managed objects are returned as they are,
     * cached sources return their earlier copy, and otherwise update or copy runs depending on
     * whether a row with the same key exists.
     */
    public static BinRespAllocatedPersonalTravelList copyOrUpdate(Realm realm, BinRespAllocatedPersonalTravelListColumnInfo columnInfo, BinRespAllocatedPersonalTravelList object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Only objects already bound to a Realm can be returned unchanged; unmanaged ones always
        // go on to the cache and copy or update steps.
        if (object instanceof RealmObjectProxy) {
            final RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            if (realmObjectProxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = realmObjectProxy.realmGet$proxyState().getRealm$realm();
                // The thread check comes before the path check, so an object from another thread
                // is rejected even when it belongs to the same Realm file.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same thread and same path means the object is already stored here, so no copy is
                // made.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        // Retrieved early because the update branch below sets and clears it around constructing
        // the proxy.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps each source object to its managed counterpart for the whole operation, so
        // a source met twice yields one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (BinRespAllocatedPersonalTravelList) cachedRealmObject;
        }

        sge_aladdin_cmms_database_entity_realm_BinRespAllocatedPersonalTravelListRealmProxy realmObject = null;
        // canUpdate starts from the caller's flag and is turned off when no row with this key
        // exists.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(BinRespAllocatedPersonalTravelList.class);
            long pkColumnIndex = columnInfo.workOrderTravelHistoryIdIndex;
            // Reads the key from the source through its getter; the lookup is on the primary key
            // column.
            long rowIndex = table.findFirstLong(pkColumnIndex, ((sge_aladdin_cmms_database_entity_realm_BinRespAllocatedPersonalTravelListRealmProxyInterface) object).realmGet$workOrderTravelHistoryId());
            // Example: update true but no row keyed 12, so canUpdate becomes false and copy runs
            // instead, still receiving update as true.
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    // Context uses the columnInfo argument and accept-default false, so the new
                    // proxy just wraps the found row.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new sge_aladdin_cmms_database_entity_realm_BinRespAllocatedPersonalTravelListRealmProxy();
                    // Cached before update writes the fields, so repeated references to this
                    // source map to this row.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // update overwrites the found row in place; copy creates a new row.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row holding all nine values of newObject, including its key, and returns a
     * proxy for it.
     */
    public static BinRespAllocatedPersonalTravelList copy(Realm realm, BinRespAllocatedPersonalTravelListColumnInfo columnInfo, BinRespAllocatedPersonalTravelList newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A source copied earlier in the same operation returns that copy instead of creating a
        // second row.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (BinRespAllocatedPersonalTravelList) cachedRealmObject;
        }

        final sge_aladdin_cmms_database_entity_realm_BinRespAllocatedPersonalTravelListRealmProxyInterface newObjectProxy = (sge_aladdin_cmms_database_entity_realm_BinRespAllocatedPersonalTravelListRealmProxyInterface) newObject;

        Table table = realm.getTable(BinRespAllocatedPersonalTravelList.class);
        // The builder collects values per column index and writes them in one step when the object
        // is created.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.workOrderTravelHistoryIdIndex, newObjectProxy.realmGet$workOrderTravelHistoryId());
        // String getters may return null; addString receives that null as well, matching the
        // nullable string columns.
        builder.addInteger(columnInfo.PersonalIdIndex, newObjectProxy.realmGet$PersonalId());
        builder.addString(columnInfo.PersonalNameIndex, newObjectProxy.realmGet$PersonalName());
        builder.addInteger(columnInfo.UserIdIndex, newObjectProxy.realmGet$UserId());
        builder.addString(columnInfo.StartTimeIndex, newObjectProxy.realmGet$StartTime());
        builder.addString(columnInfo.StartTimeStringIndex, newObjectProxy.realmGet$StartTimeString());
        builder.addString(columnInfo.EndTimeIndex, newObjectProxy.realmGet$EndTime());
        builder.addString(columnInfo.EndTimeStringIndex, newObjectProxy.realmGet$EndTimeString());
        builder.addInteger(columnInfo.TotalTimeInSecondsIndex, newObjectProxy.realmGet$TotalTimeInSeconds());

        // Create the underlying object and cache it
        Row row = builder.createNewObject();
        // The new row is wrapped by newProxyInstance, which sets and clears the context around
        // construction.
        sge_aladdin_cmms_database_entity_realm_BinRespAllocatedPersonalTravelListRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        // Cached under the source object so later references reuse this row.
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    /**
     * Writes one object straight through native table calls without building a proxy, and returns
     * the row index.
     */
    public static long insert(Realm realm, BinRespAllocatedPersonalTravelList object, Map<RealmModel, Long> cache) {
        // An object already managed by this Realm path is not written again; its existing row
        // index is returned.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(BinRespAllocatedPersonalTravelList.class);
        long tableNativePtr = table.getNativePtr();
        BinRespAllocatedPersonalTravelListColumnInfo columnInfo = (BinRespAllocatedPersonalTravelListColumnInfo) realm.getSchema().getColumnInfo(BinRespAllocatedPersonalTravelList.class);
        long pkColumnIndex = columnInfo.workOrderTravelHistoryIdIndex;
        long rowIndex = Table.NO_MATCH;
        // The int key is boxed into an Object so it can be handed to the duplicate-key exception
        // below.
        Object primaryKeyValue = ((sge_aladdin_cmms_database_entity_realm_BinRespAllocatedPersonalTravelListRealmProxyInterface) object).realmGet$workOrderTravelHistoryId();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((sge_aladdin_cmms_database_entity_realm_BinRespAllocatedPersonalTravelListRealmProxyInterface) object).realmGet$workOrderTravelHistoryId());
        }
        // A new row is created with the key set; the remaining columns are written afterwards.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((sge_aladdin_cmms_database_entity_realm_BinRespAllocatedPersonalTravelListRealmProxyInterface) object).realmGet$workOrderTravelHistoryId());
        } else {
            // An existing key raises the duplicate-key exception, so insert never overwrites a
            // row; insertOrUpdate reuses it instead.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The source is recorded with its row index before the column writes.
        cache.put(object, rowIndex);
        // The trailing false marks these as ordinary writes, whereas construction-time setters
        // pass true.
        Table.nativeSetLong(tableNativePtr, columnInfo.PersonalIdIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_BinRespAllocatedPersonalTravelListRealmProxyInterface) object).realmGet$PersonalId(), false);
        String realmGet$PersonalName = ((sge_aladdin_cmms_database_entity_realm_BinRespAllocatedPersonalTravelListRealmProxyInterface) object).realmGet$PersonalName();
        // Null strings are skipped rather than written, so on a new row those columns are left
        // unset.
        if (realmGet$PersonalName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.PersonalNameIndex, rowIndex, realmGet$PersonalName, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.UserIdIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_BinRespAllocatedPersonalTravelListRealmProxyInterface) object).realmGet$UserId(), false);
        String realmGet$StartTime = ((sge_aladdin_cmms_database_entity_realm_BinRespAllocatedPersonalTravelListRealmProxyInterface) object).realmGet$StartTime();
        if (realmGet$StartTime != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.StartTimeIndex, rowIndex, realmGet$StartTime, false);
        }
        String realmGet$StartTimeString = ((sge_aladdin_cmms_database_entity_realm_BinRespAllocatedPersonalTravelListRealmProxyInterface) object).realmGet$StartTimeString();
        if (realmGet$StartTimeString != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.StartTimeStringIndex, rowIndex, realmGet$StartTimeString, false);
        }
        String realmGet$EndTime = ((sge_aladdin_cmms_database_entity_realm_BinRespAllocatedPersonalTravelListRealmProxyInterface) object).realmGet$EndTime();
        if (realmGet$EndTime != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.EndTimeIndex, rowIndex, realmGet$EndTime, false);
        }
        String realmGet$EndTimeString = ((sge_aladdin_cmms_database_entity_realm_BinRespAllocatedPersonalTravelListRealmProxyInterface) object).realmGet$EndTimeString();
        if (realmGet$EndTimeString != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.EndTimeStringIndex, rowIndex, realmGet$EndTimeString, false);
        }
        // Last column; the row index created above is returned to the caller.
        Table.nativeSetLong(tableNativePtr, columnInfo.TotalTimeInSecondsIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_BinRespAllocatedPersonalTravelListRealmProxyInterface) object).realmGet$TotalTimeInSeconds(), false);
        return rowIndex;
    }

    /**
     * Batch form of insert: the table, native pointer and column info are looked up once, then
     * each object goes through the same steps as the single version.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(BinRespAllocatedPersonalTravelList.class);
        long tableNativePtr = table.getNativePtr();
        BinRespAllocatedPersonalTravelListColumnInfo columnInfo = (BinRespAllocatedPersonalTravelListColumnInfo) realm.getSchema().getColumnInfo(BinRespAllocatedPersonalTravelList.class);
        long pkColumnIndex = columnInfo.workOrderTravelHistoryIdIndex;
        BinRespAllocatedPersonalTravelList object = null;
        while (objects.hasNext()) {
            object = (BinRespAllocatedPersonalTravelList) objects.next();
            // Objects already in the cache are skipped, so an instance appearing twice in the
            // iterator is written once.
            if(!cache.containsKey(object)) {
                // Same-path managed objects are only recorded with their current row index, and
                // the loop moves on.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((sge_aladdin_cmms_database_entity_realm_BinRespAllocatedPersonalTravelListRealmProxyInterface) object).realmGet$workOrderTravelHistoryId();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((sge_aladdin_cmms_database_entity_realm_BinRespAllocatedPersonalTravelListRealmProxyInterface) object).realmGet$workOrderTravelHistoryId());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((sge_aladdin_cmms_database_entity_realm_BinRespAllocatedPersonalTravelListRealmProxyInterface) object).realmGet$workOrderTravelHistoryId());
                } else {
                    // Two different source objects with the same key make the second one throw
                    // here, so a batch with duplicate keys fails partway.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                // Cached before the column writes, as in the single version.
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.PersonalIdIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_BinRespAllocatedPersonalTravelListRealmProxyInterface) object).realmGet$PersonalId(), false);
                String realmGet$PersonalName = ((sge_aladdin_cmms_database_entity_realm_BinRespAllocatedPersonalTravelListRealmProxyInterface) object).realmGet$PersonalName();
                if (realmGet$PersonalName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.PersonalNameIndex, rowIndex, realmGet$PersonalName, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.UserIdIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_BinRespAllocatedPersonalTravelListRealmProxyInterface) object).realmGet$UserId(), false);
                String realmGet$StartTime = ((sge_aladdin_cmms_database_entity_realm_BinRespAllocatedPersonalTravelListRealmProxyInterface) object).realmGet$StartTime();
                if (realmGet$StartTime != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.StartTimeIndex, rowIndex, realmGet$StartTime, false);
                }
                String realmGet$StartTimeString = ((sge_aladdin_cmms_database_entity_realm_BinRespAllocatedPersonalTravelListRealmProxyInterface) object).realmGet$StartTimeString();
                if (realmGet$StartTimeString != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.StartTimeStringIndex, rowIndex, realmGet$StartTimeString, false);
                }
                String realmGet$EndTime = ((sge_aladdin_cmms_database_entity_realm_BinRespAllocatedPersonalTravelListRealmProxyInterface) object).realmGet$EndTime();
                if (realmGet$EndTime != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.EndTimeIndex, rowIndex, realmGet$EndTime, false);
                }
                String realmGet$EndTimeString = ((sge_aladdin_cmms_database_entity_realm_BinRespAllocatedPersonalTravelListRealmProxyInterface) object).realmGet$EndTimeString();
                if (realmGet$EndTimeString != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.EndTimeStringIndex, rowIndex, realmGet$EndTimeString, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.TotalTimeInSecondsIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_BinRespAllocatedPersonalTravelListRealmProxyInterface) object).realmGet$TotalTimeInSeconds(), false);
            }
        }
    }

    /**
     * Like insert, but an existing row with the same key is reused and every column rewritten
     * instead of throwing.
     */
    public static long insertOrUpdate(Realm realm, BinRespAllocatedPersonalTravelList object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(BinRespAllocatedPersonalTravelList.class);
        long tableNativePtr = table.getNativePtr();
        BinRespAllocatedPersonalTravelListColumnInfo columnInfo = (BinRespAllocatedPersonalTravelListColumnInfo) realm.getSchema().getColumnInfo(BinRespAllocatedPersonalTravelList.class);
        long pkColumnIndex = columnInfo.workOrderTravelHistoryIdIndex;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((sge_aladdin_cmms_database_entity_realm_BinRespAllocatedPersonalTravelListRealmProxyInterface) object).realmGet$workOrderTravelHistoryId();
        // Boxing makes primaryKeyValue a non-null Integer, so the lookup by key runs for each
        // object.
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((sge_aladdin_cmms_database_entity_realm_BinRespAllocatedPersonalTravelListRealmProxyInterface) object).realmGet$workOrderTravelHistoryId());
        }
        // Only when the key is absent is a new row created; otherwise rowIndex points at the row
        // being overwritten.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((sge_aladdin_cmms_database_entity_realm_BinRespAllocatedPersonalTravelListRealmProxyInterface) object).realmGet$workOrderTravelHistoryId());
        }
        // Records the source with its row index, whether the row was found or created.
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.PersonalIdIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_BinRespAllocatedPersonalTravelListRealmProxyInterface) object).realmGet$PersonalId(), false);
        String realmGet$PersonalName = ((sge_aladdin_cmms_database_entity_realm_BinRespAllocatedPersonalTravelListRealmProxyInterface) object).realmGet$PersonalName();
        // Unlike insert, a null string is written as an explicit null, so a stale value in a
        // reused row is cleared.
        if (realmGet$PersonalName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.PersonalNameIndex, rowIndex, realmGet$PersonalName, false);
        } else {
            // Example: row keyed 4 holds PersonalName "A"; a source with key 4 and a null name
            // clears the cell, where insert would have thrown a duplicate-key error.
            Table.nativeSetNull(tableNativePtr, columnInfo.PersonalNameIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.UserIdIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_BinRespAllocatedPersonalTravelListRealmProxyInterface) object).realmGet$UserId(), false);
        String realmGet$StartTime = ((sge_aladdin_cmms_database_entity_realm_BinRespAllocatedPersonalTravelListRealmProxyInterface) object).realmGet$StartTime();
        if (realmGet$StartTime != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.StartTimeIndex, rowIndex, realmGet$StartTime, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.StartTimeIndex, rowIndex, false);
        }
        String realmGet$StartTimeString = ((sge_aladdin_cmms_database_entity_realm_BinRespAllocatedPersonalTravelListRealmProxyInterface) object).realmGet$StartTimeString();
        if (realmGet$StartTimeString != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.StartTimeStringIndex, rowIndex, realmGet$StartTimeString, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.StartTimeStringIndex, rowIndex, false);
        }
        String realmGet$EndTime = ((sge_aladdin_cmms_database_entity_realm_BinRespAllocatedPersonalTravelListRealmProxyInterface) object).realmGet$EndTime();
        if (realmGet$EndTime != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.EndTimeIndex, rowIndex, realmGet$EndTime, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.EndTimeIndex, rowIndex, false);
        }
        String realmGet$EndTimeString = ((sge_aladdin_cmms_database_entity_realm_BinRespAllocatedPersonalTravelListRealmProxyInterface) object).realmGet$EndTimeString();
        if (realmGet$EndTimeString != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.EndTimeStringIndex, rowIndex, realmGet$EndTimeString, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.EndTimeStringIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.TotalTimeInSecondsIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_BinRespAllocatedPersonalTravelListRealmProxyInterface) object).realmGet$TotalTimeInSeconds(), false);
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate with the lookups done once before the loop and the same
     * per-object steps inside it.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(BinRespAllocatedPersonalTravelList.class);
        long tableNativePtr = table.getNativePtr();
        BinRespAllocatedPersonalTravelListColumnInfo columnInfo = (BinRespAllocatedPersonalTravelListColumnInfo) realm.getSchema().getColumnInfo(BinRespAllocatedPersonalTravelList.class);
        long pkColumnIndex = columnInfo.workOrderTravelHistoryIdIndex;
        BinRespAllocatedPersonalTravelList object = null;
        while (objects.hasNext()) {
            object = (BinRespAllocatedPersonalTravelList) objects.next();
            // Cache check skips instances already handled earlier in the same batch.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((sge_aladdin_cmms_database_entity_realm_BinRespAllocatedPersonalTravelListRealmProxyInterface) object).realmGet$workOrderTravelHistoryId();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((sge_aladdin_cmms_database_entity_realm_BinRespAllocatedPersonalTravelListRealmProxyInterface) object).realmGet$workOrderTravelHistoryId());
                }
                if (rowIndex == Table.NO_MATCH) {
                    // A missing key gets a new row; a present key reuses its row and its columns
                    // are overwritten below.
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((sge_aladdin_cmms_database_entity_realm_BinRespAllocatedPersonalTravelListRealmProxyInterface) object).realmGet$workOrderTravelHistoryId());
                }
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.PersonalIdIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_BinRespAllocatedPersonalTravelListRealmProxyInterface) object).realmGet$PersonalId(), false);
                String realmGet$PersonalName = ((sge_aladdin_cmms_database_entity_realm_BinRespAllocatedPersonalTravelListRealmProxyInterface) object).realmGet$PersonalName();
                // Null strings clear the column as in the single insertOrUpdate.
                if (realmGet$PersonalName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.PersonalNameIndex, rowIndex, realmGet$PersonalName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.PersonalNameIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.UserIdIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_BinRespAllocatedPersonalTravelListRealmProxyInterface) object).realmGet$UserId(), false);
                String realmGet$StartTime = ((sge_aladdin_cmms_database_entity_realm_BinRespAllocatedPersonalTravelListRealmProxyInterface) object).realmGet$StartTime();
                if (realmGet$StartTime != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.StartTimeIndex, rowIndex, realmGet$StartTime, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.StartTimeIndex, rowIndex, false);
                }
                String realmGet$StartTimeString = ((sge_aladdin_cmms_database_entity_realm_BinRespAllocatedPersonalTravelListRealmProxyInterface) object).realmGet$StartTimeString();
                if (realmGet$StartTimeString != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.StartTimeStringIndex, rowIndex, realmGet$StartTimeString, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.StartTimeStringIndex, rowIndex, false);
                }
                String realmGet$EndTime = ((sge_aladdin_cmms_database_entity_realm_BinRespAllocatedPersonalTravelListRealmProxyInterface) object).realmGet$EndTime();
                if (realmGet$EndTime != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.EndTimeIndex, rowIndex, realmGet$EndTime, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.EndTimeIndex, rowIndex, false);
                }
                String realmGet$EndTimeString = ((sge_aladdin_cmms_database_entity_realm_BinRespAllocatedPersonalTravelListRealmProxyInterface) object).realmGet$EndTimeString();
                if (realmGet$EndTimeString != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.EndTimeStringIndex, rowIndex, realmGet$EndTimeString, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.EndTimeStringIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.TotalTimeInSecondsIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_BinRespAllocatedPersonalTravelListRealmProxyInterface) object).realmGet$TotalTimeInSeconds(), false);
            }
        }
    }

    /**
     * Builds a plain unmanaged object holding the nine values read from a managed one; the cache
     * and depth bounds follow the shape used for linked models, and this class has no links.
     */
    public static BinRespAllocatedPersonalTravelList createDetachedCopy(BinRespAllocatedPersonalTravelList realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Returns null when the depth limit is exceeded or there is no object, e.g. currentDepth 3
        // with maxDepth 2.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache maps each managed source to its unmanaged copy together with the smallest
        // depth at which it was filled.
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        BinRespAllocatedPersonalTravelList unmanagedObject;
        // First visit: a fresh object is created and cached with the current depth before its
        // fields are filled.
        if (cachedObject == null) {
            unmanagedObject = new BinRespAllocatedPersonalTravelList();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Example: cached at depth 1 and met again at depth 2, so the earlier copy is
                // returned without rereading.
                return (BinRespAllocatedPersonalTravelList) cachedObject.object;
            }
            // Met again at a smaller depth, e.g. cached at 3 and now at 1: the same object is
            // refilled and minDepth is lowered to 1.
            unmanagedObject = (BinRespAllocatedPersonalTravelList) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        final sge_aladdin_cmms_database_entity_realm_BinRespAllocatedPersonalTravelListRealmProxyInterface unmanagedCopy = (sge_aladdin_cmms_database_entity_realm_BinRespAllocatedPersonalTravelListRealmProxyInterface) unmanagedObject;
        final sge_aladdin_cmms_database_entity_realm_BinRespAllocatedPersonalTravelListRealmProxyInterface realmSource = (sge_aladdin_cmms_database_entity_realm_BinRespAllocatedPersonalTravelListRealmProxyInterface) realmObject;
        // Each value goes through the managed getter and the unmanaged setter, so the Realm checks
        // in the getters apply to the source.
        unmanagedCopy.realmSet$workOrderTravelHistoryId(realmSource.realmGet$workOrderTravelHistoryId());
        unmanagedCopy.realmSet$PersonalId(realmSource.realmGet$PersonalId());
        unmanagedCopy.realmSet$PersonalName(realmSource.realmGet$PersonalName());
        unmanagedCopy.realmSet$UserId(realmSource.realmGet$UserId());
        unmanagedCopy.realmSet$StartTime(realmSource.realmGet$StartTime());
        unmanagedCopy.realmSet$StartTimeString(realmSource.realmGet$StartTimeString());
        unmanagedCopy.realmSet$EndTime(realmSource.realmGet$EndTime());
        unmanagedCopy.realmSet$EndTimeString(realmSource.realmGet$EndTimeString());
        unmanagedCopy.realmSet$TotalTimeInSeconds(realmSource.realmGet$TotalTimeInSeconds());

        // Returns the same instance that is stored in the cache.
        return unmanagedObject;
    }

    /**
     * Overwrites the row behind realmObject with every value from newObject and returns
     * realmObject itself; no new proxy is created.
     */
    static BinRespAllocatedPersonalTravelList update(Realm realm, BinRespAllocatedPersonalTravelListColumnInfo columnInfo, BinRespAllocatedPersonalTravelList realmObject, BinRespAllocatedPersonalTravelList newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        final sge_aladdin_cmms_database_entity_realm_BinRespAllocatedPersonalTravelListRealmProxyInterface realmObjectTarget = (sge_aladdin_cmms_database_entity_realm_BinRespAllocatedPersonalTravelListRealmProxyInterface) realmObject;
        final sge_aladdin_cmms_database_entity_realm_BinRespAllocatedPersonalTravelListRealmProxyInterface realmObjectSource = (sge_aladdin_cmms_database_entity_realm_BinRespAllocatedPersonalTravelListRealmProxyInterface) newObject;
        Table table = realm.getTable(BinRespAllocatedPersonalTravelList.class);
        // Same builder setup as copy, but it ends with updateExistingObject instead of
        // createNewObject.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        // The key is included with the same value that located the row in copyOrUpdate.
        builder.addInteger(columnInfo.workOrderTravelHistoryIdIndex, realmObjectSource.realmGet$workOrderTravelHistoryId());
        builder.addInteger(columnInfo.PersonalIdIndex, realmObjectSource.realmGet$PersonalId());
        builder.addString(columnInfo.PersonalNameIndex, realmObjectSource.realmGet$PersonalName());
        builder.addInteger(columnInfo.UserIdIndex, realmObjectSource.realmGet$UserId());
        builder.addString(columnInfo.StartTimeIndex, realmObjectSource.realmGet$StartTime());
        builder.addString(columnInfo.StartTimeStringIndex, realmObjectSource.realmGet$StartTimeString());
        builder.addString(columnInfo.EndTimeIndex, realmObjectSource.realmGet$EndTime());
        builder.addString(columnInfo.EndTimeStringIndex, realmObjectSource.realmGet$EndTimeString());
        builder.addInteger(columnInfo.TotalTimeInSecondsIndex, realmObjectSource.realmGet$TotalTimeInSeconds());

        // Writes all collected values in one step.
        builder.updateExistingObject();
        // The caller receives the managed object that copyOrUpdate found and cached.
        return realmObject;
    }

    /**
     * Produces text such as BinRespAllocatedPersonalTravelList =
     * proxy[{workOrderTravelHistoryId:7},{PersonalId:2},{PersonalName:null},...], one brace pair
     * per field in schema order.
     */
    @Override
    public String toString() {
        // An invalid object returns a fixed text at once, since the getters below would fail their
        // Realm check.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("BinRespAllocatedPersonalTravelList = proxy[");
        stringBuilder.append("{workOrderTravelHistoryId:");
        stringBuilder.append(realmGet$workOrderTravelHistoryId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{PersonalId:");
        stringBuilder.append(realmGet$PersonalId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{PersonalName:");
        // A null string is printed as the word null, as for the other string fields.
        stringBuilder.append(realmGet$PersonalName() != null ? realmGet$PersonalName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{UserId:");
        stringBuilder.append(realmGet$UserId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{StartTime:");
        stringBuilder.append(realmGet$StartTime() != null ? realmGet$StartTime() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{StartTimeString:");
        stringBuilder.append(realmGet$StartTimeString() != null ? realmGet$StartTimeString() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{EndTime:");
        stringBuilder.append(realmGet$EndTime() != null ? realmGet$EndTime() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{EndTimeString:");
        stringBuilder.append(realmGet$EndTimeString() != null ? realmGet$EndTimeString() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{TotalTimeInSeconds:");
        stringBuilder.append(realmGet$TotalTimeInSeconds());
        stringBuilder.append("}");
        // Closes the list opened in the prefix.
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes the ProxyState to copyOrUpdate and the insert methods, which use it to find this
     * object's Realm and row.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the identity of the stored row (Realm path, table name, row index), not the field
     * values, which keeps it consistent with equals.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // Example with path and table hashes taken as 0 and rowIndex 5: (17*31)*31 + 5 = 16342.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into 32 bits by XORing its high and low halves; for indices
        // below 2^32 this is just the index.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they point at the same row of the same table in the same Realm
     * path, even if they are different Java objects; field values are not compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact proxy class, so a plain unmanaged BinRespAllocatedPersonalTravelList
        // never equals a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        sge_aladdin_cmms_database_entity_realm_BinRespAllocatedPersonalTravelListRealmProxy aBinRespAllocatedPersonalTravelList = (sge_aladdin_cmms_database_entity_realm_BinRespAllocatedPersonalTravelListRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aBinRespAllocatedPersonalTravelList.proxyState.getRealm$realm().getPath();
        // Null-aware comparison: two null paths count as equal, a null and a non-null path do not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aBinRespAllocatedPersonalTravelList.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Checked last, after path and table name agree, since row indices are only comparable
        // within one table.
        if (proxyState.getRow$realm().getIndex() != aBinRespAllocatedPersonalTravelList.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
