/*
 * Maps the WorkOrder model onto a Realm table: each accessor reads or writes one column of its
 * bound row, and static helpers move whole objects between plain instances, JSON and the database.
 * WorkOrderColumnInfo resolves each property name to a column key once per schema, and accessors
 * and helpers index rows through it. A proxy works only after realm$injectObjectContext has taken
 * the Realm, row and flags from the shared object context, which the static helpers here set just
 * before constructing a proxy. Writes key rows on the integer workOrderId and recurse into
 * personnelList through the linked type's proxy.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sge.aladdin.cmms.database.entity.realm.WorkOrder;
import sge.aladdin.cmms.database.entity.realm.WorkOrderAllocatedPersonnel;

 public class sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxy extends WorkOrder
    implements RealmObjectProxy, sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface {

    /**
     * Holds the column key of each persisted WorkOrder property as resolved in one open schema, so
     * accessors never look columns up by name. A fresh instance comes from createColumnInfo, and
     * copy(boolean) clones an existing one. Because proxies reach cells only through these keys, a
     * new property needs a field here, a lookup in the schema constructor and a line in copy, or
     * its key silently stays at the default 0.
     */
    static final class WorkOrderColumnInfo extends ColumnInfo {
        /**
         * Each field below holds the key that addColumnDetails returned for the schema property of
         * the same name, and every read or write of that property in this class goes through it.
         */
        long workOrderIdIndex;
        long IsPastWorkOrderIndex;
        long CBSCodeIndex;
        long ContractNoIndex;
        long ContractTitleIndex;
        long workOrderNumberIndex;
        long workRequestIdIndex;
        long CustomerRatingIndex;
        long workRequestNumberIndex;
        long descriptionIndex;
        long createdByIndex;
        long problemTypeIdIndex;
        long problemTypeIndex;
        long problemDescriptionIndex;
        long createdDateStringIndex;
        long assetNameIndex;
        long assetNumberIndex;
        long locationIndex;
        long PeriodIdIndex;
        long PeriodNameIndex;
        long SerialNumberIndex;
        long ModelIndex;
        long workTypeIdIndex;
        long workTypeIndex;
        long scheduledDateStringIndex;
        long priorityIdIndex;
        long priorityIndex;
        long workStatusIdIndex;
        long workStatusIndex;
        long estimatedTimeIndex;
        long actualTimeIndex;
        long previousAssetMeterReadingIndex;
        long currentAssetMeterReadingIndex;
        long emailIndex;
        long notesIndex;
        long personnelListIndex;
        /**
         * Highest column key in the table, read once all properties are registered; copy and
         * update pass it to every OsObjectBuilder they create.
         */
        long maxColumnIndexValue;

        /**
         * Resolves all 36 properties against the WorkOrder schema; the 36 passed to super matches
         * the count of addColumnDetails calls below, so adding or removing a property means
         * changing it too.
         */
        WorkOrderColumnInfo(OsSchemaInfo schemaInfo) {
            super(36);
            // Looks the class up by the internal name "WorkOrder", the same string
            // getSimpleClassName, ClassNameHelper and the expected schema builder use, so the
            // three must stay identical.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("WorkOrder");
            // Each call gets the Java field name and the stored column name; for every property of
            // this class the two are the same string, so JSON keys, column names and field names
            // all match, including the capitalised ones such as IsPastWorkOrder.
            this.workOrderIdIndex = addColumnDetails("workOrderId", "workOrderId", objectSchemaInfo);
            this.IsPastWorkOrderIndex = addColumnDetails("IsPastWorkOrder", "IsPastWorkOrder", objectSchemaInfo);
            this.CBSCodeIndex = addColumnDetails("CBSCode", "CBSCode", objectSchemaInfo);
            this.ContractNoIndex = addColumnDetails("ContractNo", "ContractNo", objectSchemaInfo);
            this.ContractTitleIndex = addColumnDetails("ContractTitle", "ContractTitle", objectSchemaInfo);
            this.workOrderNumberIndex = addColumnDetails("workOrderNumber", "workOrderNumber", objectSchemaInfo);
            this.workRequestIdIndex = addColumnDetails("workRequestId", "workRequestId", objectSchemaInfo);
            this.CustomerRatingIndex = addColumnDetails("CustomerRating", "CustomerRating", objectSchemaInfo);
            this.workRequestNumberIndex = addColumnDetails("workRequestNumber", "workRequestNumber", objectSchemaInfo);
            this.descriptionIndex = addColumnDetails("description", "description", objectSchemaInfo);
            this.createdByIndex = addColumnDetails("createdBy", "createdBy", objectSchemaInfo);
            this.problemTypeIdIndex = addColumnDetails("problemTypeId", "problemTypeId", objectSchemaInfo);
            this.problemTypeIndex = addColumnDetails("problemType", "problemType", objectSchemaInfo);
            this.problemDescriptionIndex = addColumnDetails("problemDescription", "problemDescription", objectSchemaInfo);
            this.createdDateStringIndex = addColumnDetails("createdDateString", "createdDateString", objectSchemaInfo);
            this.assetNameIndex = addColumnDetails("assetName", "assetName", objectSchemaInfo);
            this.assetNumberIndex = addColumnDetails("assetNumber", "assetNumber", objectSchemaInfo);
            this.locationIndex = addColumnDetails("location", "location", objectSchemaInfo);
            this.PeriodIdIndex = addColumnDetails("PeriodId", "PeriodId", objectSchemaInfo);
            this.PeriodNameIndex = addColumnDetails("PeriodName", "PeriodName", objectSchemaInfo);
            this.SerialNumberIndex = addColumnDetails("SerialNumber", "SerialNumber", objectSchemaInfo);
            this.ModelIndex = addColumnDetails("Model", "Model", objectSchemaInfo);
            this.workTypeIdIndex = addColumnDetails("workTypeId", "workTypeId", objectSchemaInfo);
            this.workTypeIndex = addColumnDetails("workType", "workType", objectSchemaInfo);
            this.scheduledDateStringIndex = addColumnDetails("scheduledDateString", "scheduledDateString", objectSchemaInfo);
            this.priorityIdIndex = addColumnDetails("priorityId", "priorityId", objectSchemaInfo);
            this.priorityIndex = addColumnDetails("priority", "priority", objectSchemaInfo);
            this.workStatusIdIndex = addColumnDetails("workStatusId", "workStatusId", objectSchemaInfo);
            this.workStatusIndex = addColumnDetails("workStatus", "workStatus", objectSchemaInfo);
            this.estimatedTimeIndex = addColumnDetails("estimatedTime", "estimatedTime", objectSchemaInfo);
            this.actualTimeIndex = addColumnDetails("actualTime", "actualTime", objectSchemaInfo);
            this.previousAssetMeterReadingIndex = addColumnDetails("previousAssetMeterReading", "previousAssetMeterReading", objectSchemaInfo);
            this.currentAssetMeterReadingIndex = addColumnDetails("currentAssetMeterReading", "currentAssetMeterReading", objectSchemaInfo);
            this.emailIndex = addColumnDetails("email", "email", objectSchemaInfo);
            this.notesIndex = addColumnDetails("notes", "notes", objectSchemaInfo);
            this.personnelListIndex = addColumnDetails("personnelList", "personnelList", objectSchemaInfo);
            // Taken after every column is registered, so the value covers all 36 keys assigned
            // above.
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Copy constructor: the base class receives the mutability flag, then copy fills every key
         * from src, so the clone starts with exactly the same column layout.
         */
        WorkOrderColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Lets the base class duplicate this info without knowing the concrete type; the clone
         * keeps the same keys and takes the requested mutability.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new WorkOrderColumnInfo(this, mutable);
        }

        /**
         * Copies every key field and maxColumnIndexValue from src to dst; both arguments must
         * really be WorkOrderColumnInfo, or the casts throw ClassCastException before anything is
         * copied.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final WorkOrderColumnInfo src = (WorkOrderColumnInfo) rawSrc;
            final WorkOrderColumnInfo dst = (WorkOrderColumnInfo) rawDst;
            dst.workOrderIdIndex = src.workOrderIdIndex;
            dst.IsPastWorkOrderIndex = src.IsPastWorkOrderIndex;
            dst.CBSCodeIndex = src.CBSCodeIndex;
            dst.ContractNoIndex = src.ContractNoIndex;
            dst.ContractTitleIndex = src.ContractTitleIndex;
            dst.workOrderNumberIndex = src.workOrderNumberIndex;
            dst.workRequestIdIndex = src.workRequestIdIndex;
            dst.CustomerRatingIndex = src.CustomerRatingIndex;
            dst.workRequestNumberIndex = src.workRequestNumberIndex;
            dst.descriptionIndex = src.descriptionIndex;
            dst.createdByIndex = src.createdByIndex;
            dst.problemTypeIdIndex = src.problemTypeIdIndex;
            dst.problemTypeIndex = src.problemTypeIndex;
            dst.problemDescriptionIndex = src.problemDescriptionIndex;
            dst.createdDateStringIndex = src.createdDateStringIndex;
            dst.assetNameIndex = src.assetNameIndex;
            dst.assetNumberIndex = src.assetNumberIndex;
            dst.locationIndex = src.locationIndex;
            dst.PeriodIdIndex = src.PeriodIdIndex;
            dst.PeriodNameIndex = src.PeriodNameIndex;
            dst.SerialNumberIndex = src.SerialNumberIndex;
            dst.ModelIndex = src.ModelIndex;
            dst.workTypeIdIndex = src.workTypeIdIndex;
            dst.workTypeIndex = src.workTypeIndex;
            dst.scheduledDateStringIndex = src.scheduledDateStringIndex;
            dst.priorityIdIndex = src.priorityIdIndex;
            dst.priorityIndex = src.priorityIndex;
            dst.workStatusIdIndex = src.workStatusIdIndex;
            dst.workStatusIndex = src.workStatusIndex;
            dst.estimatedTimeIndex = src.estimatedTimeIndex;
            dst.actualTimeIndex = src.actualTimeIndex;
            dst.previousAssetMeterReadingIndex = src.previousAssetMeterReadingIndex;
            dst.currentAssetMeterReadingIndex = src.currentAssetMeterReadingIndex;
            dst.emailIndex = src.emailIndex;
            dst.notesIndex = src.notesIndex;
            dst.personnelListIndex = src.personnelListIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Built once when the class loads and handed out by getExpectedObjectSchemaInfo, so every
     * caller sees the same description instance.
     */
    @SuppressWarnings("all")
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Describes the table this proxy expects: 36 persisted properties, in the same order as the
     * column info. For addPersistedProperty the three flags are primary key, indexed and required;
     * only workOrderId sets all three, every int and boolean is required, and every string is
     * nullable.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Arguments are the internal class name, room for 36 persisted properties and none
        // computed.
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("WorkOrder", 36, 0);
        // workOrderId is the integer primary key, indexed and required; every find-by-id in
        // copyOrUpdate, the JSON loader and the insert helpers searches this column.
        builder.addPersistedProperty("workOrderId", RealmFieldType.INTEGER, true, true, true);
        // Required boolean: both JSON loaders reject a null for it with IllegalArgumentException
        // instead of storing anything.
        builder.addPersistedProperty("IsPastWorkOrder", RealmFieldType.BOOLEAN, false, false, true);
        // Nullable string: setters and insertOrUpdate may store null here, and toString prints
        // such a cell as the word null.
        builder.addPersistedProperty("CBSCode", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("ContractNo", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("ContractTitle", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("workOrderNumber", RealmFieldType.STRING, false, false, false);
        // Required integer column holding a Java int; a JSON null for it throws
        // IllegalArgumentException in both loaders, as it does for the other required int fields.
        builder.addPersistedProperty("workRequestId", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("CustomerRating", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("workRequestNumber", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("description", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("createdBy", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("problemTypeId", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("problemType", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("problemDescription", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("createdDateString", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("assetName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("assetNumber", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("location", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("PeriodId", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("PeriodName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("SerialNumber", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("Model", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("workTypeId", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("workType", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("scheduledDateString", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("priorityId", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("priority", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("workStatusId", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("workStatus", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("estimatedTime", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("actualTime", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("previousAssetMeterReading", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("currentAssetMeterReading", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("email", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("notes", RealmFieldType.STRING, false, false, false);
        // The only link property: an ordered list of WorkOrderAllocatedPersonnel rows, declared by
        // target class rather than by key and required flags.
        builder.addPersistedLinkProperty("personnelList", RealmFieldType.LIST, "WorkOrderAllocatedPersonnel");
        return builder.build();
    }

    /**
     * Returns the shared static description built above, not a fresh copy.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Column keys for the schema of this proxy's Realm, taken from the object context when the
     * proxy is bound.
     */
    private WorkOrderColumnInfo columnInfo;
    /**
     * Holds the Realm, row and construction flags; null until realm$injectObjectContext runs, and
     * every accessor dereferences it.
     */
    private ProxyState<WorkOrder> proxyState;
    /**
     * Lazily built wrapper around this row's personnel link list; created on the first read and
     * reused after that.
     */
    private RealmList<WorkOrderAllocatedPersonnel> personnelListRealmList;

    /**
     * Package-private: proxies come from the static helpers below, which set the object context
     * first. The body relies on proxyState already being assigned, since realm$injectObjectContext
     * is the only place in this class that sets it; finishing construction switches every setter
     * from the default-value path to direct row writes.
     */
    sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Binds this proxy to the Realm and row described by the current object context. The early
     * return makes it idempotent: a second call keeps the first binding even if the context
     * changed in between.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }

        // The context is filled by whoever constructs the proxy, as newProxyInstance does, and
        // must still be set when this runs; its column info is cast to WorkOrderColumnInfo, so it
        // has to belong to WorkOrder.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (WorkOrderColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<WorkOrder>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // acceptDefaultValue and excludeFields only matter while the proxy is under construction,
        // where the setters consult them to decide whether to write.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Reads the primary key. The Realm validity check comes first so that use of a closed Realm,
     * or from a wrong thread, fails with an error instead of reaching the row; every accessor in
     * this class starts with the same check.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$workOrderId() {
        proxyState.getRealm$realm().checkIfValid();
        // The column holds a 64-bit integer and the cast keeps its low 32 bits; ids written
        // through the int setter always fit, so they read back unchanged.
        return (int) proxyState.getRow$realm().getLong(columnInfo.workOrderIdIndex);
    }

    /**
     * The key can only be given when the row is created. During construction the call does
     * nothing, leaving the key the row was made with; afterwards it throws RealmException even
     * when the new value equals the old one.
     */
    @Override
    public void realmSet$workOrderId(int value) {
        if (proxyState.isUnderConstruction()) {
            return;
        }
        // The validity check runs before the throw, so a closed Realm is reported in preference to
        // the primary key error.
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'workOrderId' cannot be changed after object was created.");
    }

    /**
     * Required boolean column, so there is no null case; the cast changes nothing.
     */
    @Override
    public boolean realmGet$IsPastWorkOrder() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.IsPastWorkOrderIndex);
    }

    /**
     * Template for every scalar setter here. Under construction the write is dropped unless the
     * context accepts default values, and when accepted it goes to the table by row index with a
     * trailing true flag. After construction the Realm is validated and the row is written
     * directly.
     */
    @Override
    public void realmSet$IsPastWorkOrder(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Fetched once so the table call can address this row's cell by its index.
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.IsPastWorkOrderIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.IsPastWorkOrderIndex, value);
    }

    /**
     * Returns null for a null cell, as the schema marks CBSCode nullable.
     */
    @Override
    public String realmGet$CBSCode() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.CBSCodeIndex);
    }

    /**
     * Same two paths as the boolean setter; a null value becomes an explicit null cell on both
     * paths rather than an empty string.
     */
    @Override
    public void realmSet$CBSCode(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // Null goes through setNull because setString is only ever handed non-null values in
            // these setters.
            if (value == null) {
                row.getTable().setNull(columnInfo.CBSCodeIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.CBSCodeIndex, row.getIndex(), (java.lang.String) value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.CBSCodeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.CBSCodeIndex, (java.lang.String) value);
    }

    /**
     * Nullable string read for ContractNo; a null cell returns null.
     */
    @Override
    public String realmGet$ContractNo() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.ContractNoIndex);
    }

    /**
     * Nullable-string setter: dropped during construction unless defaults are accepted, otherwise
     * null becomes setNull and text becomes setString.
     */
    @Override
    public void realmSet$ContractNo(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.ContractNoIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.ContractNoIndex, row.getIndex(), (java.lang.String) value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.ContractNoIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.ContractNoIndex, (java.lang.String) value);
    }

    /**
     * Reads ContractTitle, returning null for a null cell.
     */
    @Override
    public String realmGet$ContractTitle() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.ContractTitleIndex);
    }

    /**
     * Same nullable-string pattern; the JSON loaders route a JSON null for ContractTitle here as a
     * null value.
     */
    @Override
    public void realmSet$ContractTitle(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.ContractTitleIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.ContractTitleIndex, row.getIndex(), (java.lang.String) value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.ContractTitleIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.ContractTitleIndex, (java.lang.String) value);
    }

    /**
     * Reads workOrderNumber; this string is separate from the integer workOrderId key and may be
     * null.
     */
    @Override
    public String realmGet$workOrderNumber() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.workOrderNumberIndex);
    }

    /**
     * workOrderNumber can be changed freely after creation, unlike workOrderId, because it is an
     * ordinary nullable column.
     */
    @Override
    public void realmSet$workOrderNumber(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.workOrderNumberIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.workOrderNumberIndex, row.getIndex(), (java.lang.String) value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.workOrderNumberIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.workOrderNumberIndex, (java.lang.String) value);
    }

    /**
     * Reads workRequestId; the cast narrows the stored long back to the int that was written.
     */
    @Override
    public int realmGet$workRequestId() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.workRequestIdIndex);
    }

    /**
     * Integer setter pattern: the int goes into a 64-bit column through setLong, so any int
     * round-trips exactly, for example -1 is stored as -1L and reads back as -1.
     */
    @Override
    public void realmSet$workRequestId(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // During construction the value is written only when defaults are accepted, so a proxy
            // bound to an existing row keeps its stored workRequestId.
            row.getTable().setLong(columnInfo.workRequestIdIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.workRequestIdIndex, value);
    }

    /**
     * Reads CustomerRating as an int; the column is required, so an unset row still returns a
     * number, never null.
     */
    @Override
    public int realmGet$CustomerRating() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.CustomerRatingIndex);
    }

    /**
     * No range check happens here: any int, negative ones included, is stored for CustomerRating.
     */
    @Override
    public void realmSet$CustomerRating(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.CustomerRatingIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.CustomerRatingIndex, value);
    }

    /**
     * Reads workRequestNumber, null when the cell is null.
     */
    @Override
    public String realmGet$workRequestNumber() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.workRequestNumberIndex);
    }

    /**
     * Nullable-string setter for workRequestNumber; null and text take separate calls on both the
     * construction and the direct path.
     */
    @Override
    public void realmSet$workRequestNumber(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.workRequestNumberIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.workRequestNumberIndex, row.getIndex(), (java.lang.String) value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.workRequestNumberIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.workRequestNumberIndex, (java.lang.String) value);
    }

    /**
     * Reads description, null when unset.
     */
    @Override
    public String realmGet$description() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.descriptionIndex);
    }

    /**
     * Same nullable-string pattern for description; insert skips a null description while
     * insertOrUpdate writes it as null.
     */
    @Override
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
            row.getTable().setString(columnInfo.descriptionIndex, row.getIndex(), (java.lang.String) value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.descriptionIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.descriptionIndex, (java.lang.String) value);
    }

    /**
     * Reads createdBy as an int narrowed from the stored long.
     */
    @Override
    public int realmGet$createdBy() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.createdByIndex);
    }

    /**
     * Required integer: a Java int cannot be null, so only the JSON loaders can hit the null case,
     * and they throw before calling this.
     */
    @Override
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
     * Reads problemTypeId as an int.
     */
    @Override
    public int realmGet$problemTypeId() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.problemTypeIdIndex);
    }

    /**
     * Integer setter for problemTypeId; outside construction the row write follows the Realm
     * validity check.
     */
    @Override
    public void realmSet$problemTypeId(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.problemTypeIdIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.problemTypeIdIndex, value);
    }

    /**
     * Reads problemType, a nullable string kept apart from the integer problemTypeId.
     */
    @Override
    public String realmGet$problemType() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.problemTypeIndex);
    }

    /**
     * Nullable-string setter for problemType; nothing here keeps it consistent with problemTypeId,
     * each is written only when set.
     */
    @Override
    public void realmSet$problemType(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.problemTypeIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.problemTypeIndex, row.getIndex(), (java.lang.String) value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.problemTypeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.problemTypeIndex, (java.lang.String) value);
    }

    /**
     * Reads problemDescription, null when unset.
     */
    @Override
    public String realmGet$problemDescription() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.problemDescriptionIndex);
    }

    /**
     * Same nullable-string pattern for problemDescription.
     */
    @Override
    public void realmSet$problemDescription(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.problemDescriptionIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.problemDescriptionIndex, row.getIndex(), (java.lang.String) value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.problemDescriptionIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.problemDescriptionIndex, (java.lang.String) value);
    }

    /**
     * Reads createdDateString as stored text; no parsing or format check happens here.
     */
    @Override
    public String realmGet$createdDateString() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.createdDateStringIndex);
    }

    /**
     * Stores any string or null for createdDateString exactly as given, with no format check.
     */
    @Override
    public void realmSet$createdDateString(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.createdDateStringIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.createdDateStringIndex, row.getIndex(), (java.lang.String) value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.createdDateStringIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.createdDateStringIndex, (java.lang.String) value);
    }

    /**
     * Reads assetName, null when unset.
     */
    @Override
    public String realmGet$assetName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.assetNameIndex);
    }

    /**
     * Nullable-string setter for assetName, with the same construction-time default handling as
     * the others.
     */
    @Override
    public void realmSet$assetName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.assetNameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.assetNameIndex, row.getIndex(), (java.lang.String) value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.assetNameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.assetNameIndex, (java.lang.String) value);
    }

    /**
     * Reads assetNumber as text, null when unset.
     */
    @Override
    public String realmGet$assetNumber() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.assetNumberIndex);
    }

    /**
     * Same nullable-string pattern for assetNumber; the value is kept as text, so leading zeros
     * survive.
     */
    @Override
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
            row.getTable().setString(columnInfo.assetNumberIndex, row.getIndex(), (java.lang.String) value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.assetNumberIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.assetNumberIndex, (java.lang.String) value);
    }

    /**
     * Reads location, null when unset.
     */
    @Override
    public String realmGet$location() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.locationIndex);
    }

    /**
     * Nullable-string setter for location.
     */
    @Override
    public void realmSet$location(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.locationIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.locationIndex, row.getIndex(), (java.lang.String) value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.locationIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.locationIndex, (java.lang.String) value);
    }

    /**
     * Reads PeriodId as an int narrowed from the stored long.
     */
    @Override
    public int realmGet$PeriodId() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.PeriodIdIndex);
    }

    /**
     * Integer setter for PeriodId; the JSON loaders reject null for it before reaching this call.
     */
    @Override
    public void realmSet$PeriodId(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.PeriodIdIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.PeriodIdIndex, value);
    }

    /**
     * Reads PeriodName, a nullable string kept apart from PeriodId.
     */
    @Override
    public String realmGet$PeriodName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.PeriodNameIndex);
    }

    /**
     * Nullable-string setter for PeriodName.
     */
    @Override
    public void realmSet$PeriodName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.PeriodNameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.PeriodNameIndex, row.getIndex(), (java.lang.String) value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.PeriodNameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.PeriodNameIndex, (java.lang.String) value);
    }

    /**
     * Reads SerialNumber, null when unset.
     */
    @Override
    public String realmGet$SerialNumber() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.SerialNumberIndex);
    }

    /**
     * Nullable-string setter for SerialNumber.
     */
    @Override
    public void realmSet$SerialNumber(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.SerialNumberIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.SerialNumberIndex, row.getIndex(), (java.lang.String) value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.SerialNumberIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.SerialNumberIndex, (java.lang.String) value);
    }

    /**
     * Reads Model, null when unset.
     */
    @Override
    public String realmGet$Model() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.ModelIndex);
    }

    /**
     * Nullable-string setter for Model.
     */
    @Override
    public void realmSet$Model(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.ModelIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.ModelIndex, row.getIndex(), (java.lang.String) value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.ModelIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.ModelIndex, (java.lang.String) value);
    }

    /**
     * Reads workTypeId as an int.
     */
    @Override
    public int realmGet$workTypeId() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.workTypeIdIndex);
    }

    /**
     * Integer setter for workTypeId; during construction without accepted defaults the call is
     * ignored.
     */
    @Override
    public void realmSet$workTypeId(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.workTypeIdIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.workTypeIdIndex, value);
    }

    /**
     * Reads workType, null when unset.
     */
    @Override
    public String realmGet$workType() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.workTypeIndex);
    }

    /**
     * Nullable-string setter for workType, independent of workTypeId.
     */
    @Override
    public void realmSet$workType(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.workTypeIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.workTypeIndex, row.getIndex(), (java.lang.String) value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.workTypeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.workTypeIndex, (java.lang.String) value);
    }

    /**
     * Reads scheduledDateString as stored text, with no parsing.
     */
    @Override
    public String realmGet$scheduledDateString() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.scheduledDateStringIndex);
    }

    /**
     * Stores scheduledDateString text or null exactly as passed.
     */
    @Override
    public void realmSet$scheduledDateString(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.scheduledDateStringIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.scheduledDateStringIndex, row.getIndex(), (java.lang.String) value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.scheduledDateStringIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.scheduledDateStringIndex, (java.lang.String) value);
    }

    /**
     * Reads priorityId as an int.
     */
    @Override
    public int realmGet$priorityId() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.priorityIdIndex);
    }

    /**
     * Integer setter for priorityId.
     */
    @Override
    public void realmSet$priorityId(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.priorityIdIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.priorityIdIndex, value);
    }

    /**
     * Reads priority, a nullable string separate from priorityId.
     */
    @Override
    public String realmGet$priority() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.priorityIndex);
    }

    /**
     * Nullable-string setter for priority.
     */
    @Override
    public void realmSet$priority(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.priorityIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.priorityIndex, row.getIndex(), (java.lang.String) value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.priorityIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.priorityIndex, (java.lang.String) value);
    }

    /**
     * Reads workStatusId as an int.
     */
    @Override
    public int realmGet$workStatusId() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.workStatusIdIndex);
    }

    /**
     * Integer setter for workStatusId; after construction each call is one row write behind the
     * validity check.
     */
    @Override
    public void realmSet$workStatusId(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.workStatusIdIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.workStatusIdIndex, value);
    }

    /**
     * Reads workStatus, null when unset.
     */
    @Override
    public String realmGet$workStatus() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.workStatusIndex);
    }

    /**
     * Nullable-string setter for workStatus.
     */
    @Override
    public void realmSet$workStatus(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.workStatusIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.workStatusIndex, row.getIndex(), (java.lang.String) value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.workStatusIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.workStatusIndex, (java.lang.String) value);
    }

    /**
     * Reads estimatedTime; it is stored as a string, so no numeric conversion happens here.
     */
    @Override
    public String realmGet$estimatedTime() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.estimatedTimeIndex);
    }

    /**
     * Stores estimatedTime text or null unchanged.
     */
    @Override
    public void realmSet$estimatedTime(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.estimatedTimeIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.estimatedTimeIndex, row.getIndex(), (java.lang.String) value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.estimatedTimeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.estimatedTimeIndex, (java.lang.String) value);
    }

    /**
     * Reads actualTime as a string, null when unset.
     */
    @Override
    public String realmGet$actualTime() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.actualTimeIndex);
    }

    /**
     * Stores actualTime text or null unchanged, with no comparison to estimatedTime.
     */
    @Override
    public void realmSet$actualTime(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.actualTimeIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.actualTimeIndex, row.getIndex(), (java.lang.String) value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.actualTimeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.actualTimeIndex, (java.lang.String) value);
    }

    /**
     * Reads previousAssetMeterReading as text; it is a string column, not a number.
     */
    @Override
    public String realmGet$previousAssetMeterReading() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.previousAssetMeterReadingIndex);
    }

    /**
     * Stores previousAssetMeterReading text or null; no relation to currentAssetMeterReading is
     * checked.
     */
    @Override
    public void realmSet$previousAssetMeterReading(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.previousAssetMeterReadingIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.previousAssetMeterReadingIndex, row.getIndex(), (java.lang.String) value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.previousAssetMeterReadingIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.previousAssetMeterReadingIndex, (java.lang.String) value);
    }

    /**
     * Reads currentAssetMeterReading as text.
     */
    @Override
    public String realmGet$currentAssetMeterReading() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.currentAssetMeterReadingIndex);
    }

    /**
     * Stores currentAssetMeterReading text or null unchanged.
     */
    @Override
    public void realmSet$currentAssetMeterReading(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.currentAssetMeterReadingIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.currentAssetMeterReadingIndex, row.getIndex(), (java.lang.String) value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.currentAssetMeterReadingIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.currentAssetMeterReadingIndex, (java.lang.String) value);
    }

    /**
     * Reads email, null when unset.
     */
    @Override
    public String realmGet$email() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.emailIndex);
    }

    /**
     * Nullable-string setter for email; no format check is made.
     */
    @Override
    public void realmSet$email(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.emailIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.emailIndex, row.getIndex(), (java.lang.String) value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.emailIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.emailIndex, (java.lang.String) value);
    }

    /**
     * Reads notes, null when unset.
     */
    @Override
    public String realmGet$notes() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.notesIndex);
    }

    /**
     * Nullable-string setter for notes, the last scalar column in schema order.
     */
    @Override
    public void realmSet$notes(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.notesIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.notesIndex, row.getIndex(), (java.lang.String) value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.notesIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.notesIndex, (java.lang.String) value);
    }

    /**
     * Returns the live list of linked personnel rows. The wrapper is built from the row's link
     * list on the first call and cached in personnelListRealmList, so later calls return the same
     * RealmList object, and changes made through it are changes to the stored links.
     */
    @Override
    public RealmList<WorkOrderAllocatedPersonnel> realmGet$personnelList() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (personnelListRealmList != null) {
            return personnelListRealmList;
        } else {
            // getModelList opens the native link list for this row's column; the RealmList wraps
            // it with the element class and the owning Realm.
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.personnelListIndex);
            personnelListRealmList = new RealmList<WorkOrderAllocatedPersonnel>(WorkOrderAllocatedPersonnel.class, osList, proxyState.getRealm$realm());
            return personnelListRealmList;
        }
    }

    /**
     * Replaces the stored links with the given list. During construction it honours
     * acceptDefaultValue and the exclude list, which lets the JSON loader stop a default list
     * being written when the JSON brings its own; otherwise it falls through to the same write as
     * after construction.
     */
    @Override
    public void realmSet$personnelList(RealmList<WorkOrderAllocatedPersonnel> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Exclusion is checked only for this link property; scalar setters have no such check.
            if (proxyState.getExcludeFields$realm().contains("personnelList")) {
                return;
            }
            // An unmanaged list can hold plain objects with no row yet. Each non-null unmanaged
            // item is copied in with copyToRealm, while nulls and managed items are kept as they
            // are, so the write below has rows it can link.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<WorkOrderAllocatedPersonnel> original = value;
                // The caller's list is left untouched; a new unmanaged list collects the converted
                // items.
                value = new RealmList<WorkOrderAllocatedPersonnel>();
                for (WorkOrderAllocatedPersonnel item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // After construction an unmanaged list is not converted, so every item must already be a
        // managed object of this Realm, which checkValidObject is called to verify.
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.personnelListIndex);
        // Same length: overwrite the rows in place; otherwise rebuild the list.
        if (value != null && value.size() == osList.size()) {
            // Example: stored links [A,B,C] and value [D,E,F] give setRow 0 to D, 1 to E, 2 to F
            // with no removal; a value [D,E] instead clears the list and adds D then E.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                // A link stores the target's row index, read from the item's own proxy state; the
                // cast means every item must be a proxy.
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // Clearing first also covers a null value, which leaves the link list empty rather
            // than absent.
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Name of the stored class, with no package prefix.
     */
    @SuppressWarnings("cast")
    public static String getSimpleClassName() {
        return "WorkOrder";
    }

    /**
     * Same internal class name as a compile-time constant.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "WorkOrder";
    }

    /**
     * Builds fresh column info for a given schema; the schema must contain a WorkOrder class for
     * the key lookups to resolve.
     */
    public static WorkOrderColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new WorkOrderColumnInfo(schemaInfo);
    }

    /**
     * Creates or updates one WorkOrder from a JSONObject and returns a managed proxy. With update
     * set, a row that already has the JSON's workOrderId is reused; otherwise a new row is
     * created. Only keys present in the JSON are written, so absent keys leave existing or default
     * values alone.
     */
    public static WorkOrder createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        // Collects properties that construction of a new object must not default because the JSON
        // will set them; only personnelList is ever added.
        final List<String> excludeFields = new ArrayList<String>(1);
        sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxy obj = null;
        if (update) {
            Table table = realm.getTable(WorkOrder.class);
            long pkColumnKey = ((WorkOrderColumnInfo) realm.getSchema().getColumnInfo(WorkOrder.class)).workOrderIdIndex;
            long rowIndex = Table.NO_MATCH;
            // JSONObject.isNull is also true for a missing key, so no lookup happens, the code
            // falls through to creation, and creation then rejects the missing key.
            if (!json.isNull("workOrderId")) {
                // findFirstLong returns Table.NO_MATCH when no row holds this id, which leaves obj
                // null.
                rowIndex = table.findFirstLong(pkColumnKey, json.getLong("workOrderId"));
            }
            if (rowIndex != Table.NO_MATCH) {
                // Binds the found row: the context is set, the proxy built, and the context
                // cleared in finally even if construction throws. acceptDefaultValue is false, so
                // construction leaves stored values alone.
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(WorkOrder.class), false, Collections.<String>emptyList());
                    obj = new sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or no row matched the id.
        if (obj == null) {
            if (json.has("personnelList")) {
                excludeFields.add("personnelList");
            }
            // has is false only for a missing key; an explicit JSON null passes this check and
            // takes the null-key branch below.
            if (!json.has("workOrderId")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'workOrderId'.");
            }
            if (json.isNull("workOrderId")) {
                // Creation accepts defaults except for the excluded properties, as the setters'
                // construction path checks both; here the key value passed is null.
                obj = (sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxy) realm.createObjectInternal(WorkOrder.class, null, true, excludeFields);
            } else {
                // getInt reads the key as a Java int for creation; a non-numeric value makes it
                // throw JSONException.
                obj = (sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxy) realm.createObjectInternal(WorkOrder.class, Integer.valueOf(json.getInt("workOrderId")), true, excludeFields);
            }
        }

        // From here every setter runs after construction, so it writes straight to the row,
        // whether new or reused.
        final sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface objProxy = (sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface) obj;
        // Required field: a present-but-null value throws, and any fields set earlier in this call
        // stay written.
        if (json.has("IsPastWorkOrder")) {
            if (json.isNull("IsPastWorkOrder")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'IsPastWorkOrder' to null.");
            } else {
                objProxy.realmSet$IsPastWorkOrder(json.getBoolean("IsPastWorkOrder"));
            }
        }
        // Nullable strings: a JSON null stores null, any other value is read with getString.
        if (json.has("CBSCode")) {
            if (json.isNull("CBSCode")) {
                objProxy.realmSet$CBSCode(null);
            } else {
                objProxy.realmSet$CBSCode(json.getString("CBSCode"));
            }
        }
        if (json.has("ContractNo")) {
            if (json.isNull("ContractNo")) {
                objProxy.realmSet$ContractNo(null);
            } else {
                objProxy.realmSet$ContractNo(json.getString("ContractNo"));
            }
        }
        if (json.has("ContractTitle")) {
            if (json.isNull("ContractTitle")) {
                objProxy.realmSet$ContractTitle(null);
            } else {
                objProxy.realmSet$ContractTitle(json.getString("ContractTitle"));
            }
        }
        if (json.has("workOrderNumber")) {
            if (json.isNull("workOrderNumber")) {
                objProxy.realmSet$workOrderNumber(null);
            } else {
                objProxy.realmSet$workOrderNumber(json.getString("workOrderNumber"));
            }
        }
        // Required int: JSON null throws; a value is read with getInt.
        if (json.has("workRequestId")) {
            if (json.isNull("workRequestId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'workRequestId' to null.");
            } else {
                objProxy.realmSet$workRequestId(json.getInt("workRequestId"));
            }
        }
        if (json.has("CustomerRating")) {
            if (json.isNull("CustomerRating")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'CustomerRating' to null.");
            } else {
                objProxy.realmSet$CustomerRating(json.getInt("CustomerRating"));
            }
        }
        if (json.has("workRequestNumber")) {
            if (json.isNull("workRequestNumber")) {
                objProxy.realmSet$workRequestNumber(null);
            } else {
                objProxy.realmSet$workRequestNumber(json.getString("workRequestNumber"));
            }
        }
        if (json.has("description")) {
            if (json.isNull("description")) {
                objProxy.realmSet$description(null);
            } else {
                objProxy.realmSet$description(json.getString("description"));
            }
        }
        if (json.has("createdBy")) {
            if (json.isNull("createdBy")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'createdBy' to null.");
            } else {
                objProxy.realmSet$createdBy(json.getInt("createdBy"));
            }
        }
        if (json.has("problemTypeId")) {
            if (json.isNull("problemTypeId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'problemTypeId' to null.");
            } else {
                objProxy.realmSet$problemTypeId(json.getInt("problemTypeId"));
            }
        }
        if (json.has("problemType")) {
            if (json.isNull("problemType")) {
                objProxy.realmSet$problemType(null);
            } else {
                objProxy.realmSet$problemType(json.getString("problemType"));
            }
        }
        if (json.has("problemDescription")) {
            if (json.isNull("problemDescription")) {
                objProxy.realmSet$problemDescription(null);
            } else {
                objProxy.realmSet$problemDescription(json.getString("problemDescription"));
            }
        }
        if (json.has("createdDateString")) {
            if (json.isNull("createdDateString")) {
                objProxy.realmSet$createdDateString(null);
            } else {
                objProxy.realmSet$createdDateString(json.getString("createdDateString"));
            }
        }
        if (json.has("assetName")) {
            if (json.isNull("assetName")) {
                objProxy.realmSet$assetName(null);
            } else {
                objProxy.realmSet$assetName(json.getString("assetName"));
            }
        }
        if (json.has("assetNumber")) {
            if (json.isNull("assetNumber")) {
                objProxy.realmSet$assetNumber(null);
            } else {
                objProxy.realmSet$assetNumber(json.getString("assetNumber"));
            }
        }
        if (json.has("location")) {
            if (json.isNull("location")) {
                objProxy.realmSet$location(null);
            } else {
                objProxy.realmSet$location(json.getString("location"));
            }
        }
        if (json.has("PeriodId")) {
            if (json.isNull("PeriodId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'PeriodId' to null.");
            } else {
                objProxy.realmSet$PeriodId(json.getInt("PeriodId"));
            }
        }
        if (json.has("PeriodName")) {
            if (json.isNull("PeriodName")) {
                objProxy.realmSet$PeriodName(null);
            } else {
                objProxy.realmSet$PeriodName(json.getString("PeriodName"));
            }
        }
        if (json.has("SerialNumber")) {
            if (json.isNull("SerialNumber")) {
                objProxy.realmSet$SerialNumber(null);
            } else {
                objProxy.realmSet$SerialNumber(json.getString("SerialNumber"));
            }
        }
        if (json.has("Model")) {
            if (json.isNull("Model")) {
                objProxy.realmSet$Model(null);
            } else {
                objProxy.realmSet$Model(json.getString("Model"));
            }
        }
        if (json.has("workTypeId")) {
            if (json.isNull("workTypeId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'workTypeId' to null.");
            } else {
                objProxy.realmSet$workTypeId(json.getInt("workTypeId"));
            }
        }
        if (json.has("workType")) {
            if (json.isNull("workType")) {
                objProxy.realmSet$workType(null);
            } else {
                objProxy.realmSet$workType(json.getString("workType"));
            }
        }
        if (json.has("scheduledDateString")) {
            if (json.isNull("scheduledDateString")) {
                objProxy.realmSet$scheduledDateString(null);
            } else {
                objProxy.realmSet$scheduledDateString(json.getString("scheduledDateString"));
            }
        }
        if (json.has("priorityId")) {
            if (json.isNull("priorityId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'priorityId' to null.");
            } else {
                objProxy.realmSet$priorityId(json.getInt("priorityId"));
            }
        }
        if (json.has("priority")) {
            if (json.isNull("priority")) {
                objProxy.realmSet$priority(null);
            } else {
                objProxy.realmSet$priority(json.getString("priority"));
            }
        }
        if (json.has("workStatusId")) {
            if (json.isNull("workStatusId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'workStatusId' to null.");
            } else {
                objProxy.realmSet$workStatusId(json.getInt("workStatusId"));
            }
        }
        if (json.has("workStatus")) {
            if (json.isNull("workStatus")) {
                objProxy.realmSet$workStatus(null);
            } else {
                objProxy.realmSet$workStatus(json.getString("workStatus"));
            }
        }
        if (json.has("estimatedTime")) {
            if (json.isNull("estimatedTime")) {
                objProxy.realmSet$estimatedTime(null);
            } else {
                objProxy.realmSet$estimatedTime(json.getString("estimatedTime"));
            }
        }
        if (json.has("actualTime")) {
            if (json.isNull("actualTime")) {
                objProxy.realmSet$actualTime(null);
            } else {
                objProxy.realmSet$actualTime(json.getString("actualTime"));
            }
        }
        if (json.has("previousAssetMeterReading")) {
            if (json.isNull("previousAssetMeterReading")) {
                objProxy.realmSet$previousAssetMeterReading(null);
            } else {
                objProxy.realmSet$previousAssetMeterReading(json.getString("previousAssetMeterReading"));
            }
        }
        if (json.has("currentAssetMeterReading")) {
            if (json.isNull("currentAssetMeterReading")) {
                objProxy.realmSet$currentAssetMeterReading(null);
            } else {
                objProxy.realmSet$currentAssetMeterReading(json.getString("currentAssetMeterReading"));
            }
        }
        if (json.has("email")) {
            if (json.isNull("email")) {
                objProxy.realmSet$email(null);
            } else {
                objProxy.realmSet$email(json.getString("email"));
            }
        }
        if (json.has("notes")) {
            if (json.isNull("notes")) {
                objProxy.realmSet$notes(null);
            } else {
                objProxy.realmSet$notes(json.getString("notes"));
            }
        }
        // personnelList: JSON null clears all links, an array replaces them.
        if (json.has("personnelList")) {
            if (json.isNull("personnelList")) {
                objProxy.realmSet$personnelList(null);
            } else {
                // Existing links are cleared first, so the result is exactly the array's items in
                // order, each created or updated through the linked type's own JSON loader with
                // the same update flag.
                objProxy.realmGet$personnelList().clear();
                JSONArray array = json.getJSONArray("personnelList");
                // An array of two objects gives two loader calls and two appends; an empty array
                // leaves the list empty.
                for (int i = 0; i < array.length(); i++) {
                    WorkOrderAllocatedPersonnel item = sge_aladdin_cmms_database_entity_realm_WorkOrderAllocatedPersonnelRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$personnelList().add(item);
                }
            }
        }
        // obj is never null here: either a matching row was bound or a new one was created.
        return obj;
    }

    /**
     * Streams one JSON object into a new unmanaged WorkOrder and then copies it in with
     * copyToRealm. It has no update mode and never looks up an existing row by id. Keys it does
     * not know are skipped, and a missing workOrderId is reported only once the whole object has
     * been read.
     */
    public static sge.aladdin.cmms.database.entity.realm.WorkOrder createUsingJsonStream(io.realm.Realm realm, JsonReader reader) throws IOException {
        boolean jsonHasPrimaryKey = false;
        // A plain WorkOrder, not a proxy; the cast below relies on WorkOrder implementing the
        // proxy interface, and the setters it reaches are WorkOrder's own.
        sge.aladdin.cmms.database.entity.realm.WorkOrder obj = new sge.aladdin.cmms.database.entity.realm.WorkOrder();
        final io.realm.sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface objProxy = (io.realm.sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("workOrderId")) {
                // A null value is consumed with skipValue before the throw, so the reader has
                // moved past it even though parsing stops.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new java.lang.IllegalArgumentException("Trying to set non-nullable field \'workOrderId\' to null.");
                } else {
                    // nextInt throws NumberFormatException when the value cannot be an int, so the
                    // cast changes nothing.
                    objProxy.realmSet$workOrderId((int) reader.nextInt());
                }
                // Set only after a successful read; checked after the object ends.
                jsonHasPrimaryKey = true;
            } else if (name.equals("IsPastWorkOrder")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new java.lang.IllegalArgumentException("Trying to set non-nullable field \'IsPastWorkOrder\' to null.");
                } else {
                    objProxy.realmSet$IsPastWorkOrder((boolean) reader.nextBoolean());
                }
            } else if (name.equals("CBSCode")) {
                // Nullable strings store null on JSON null; otherwise nextString is used, which
                // also returns a number as its text.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$CBSCode((java.lang.String) null);
                } else {
                    objProxy.realmSet$CBSCode((java.lang.String) reader.nextString());
                }
            } else if (name.equals("ContractNo")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$ContractNo((java.lang.String) null);
                } else {
                    objProxy.realmSet$ContractNo((java.lang.String) reader.nextString());
                }
            } else if (name.equals("ContractTitle")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$ContractTitle((java.lang.String) null);
                } else {
                    objProxy.realmSet$ContractTitle((java.lang.String) reader.nextString());
                }
            } else if (name.equals("workOrderNumber")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$workOrderNumber((java.lang.String) null);
                } else {
                    objProxy.realmSet$workOrderNumber((java.lang.String) reader.nextString());
                }
            } else if (name.equals("workRequestId")) {
                // Required int: JSON null is consumed and rejected with IllegalArgumentException.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new java.lang.IllegalArgumentException("Trying to set non-nullable field \'workRequestId\' to null.");
                } else {
                    objProxy.realmSet$workRequestId((int) reader.nextInt());
                }
            } else if (name.equals("CustomerRating")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new java.lang.IllegalArgumentException("Trying to set non-nullable field \'CustomerRating\' to null.");
                } else {
                    objProxy.realmSet$CustomerRating((int) reader.nextInt());
                }
            } else if (name.equals("workRequestNumber")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$workRequestNumber((java.lang.String) null);
                } else {
                    objProxy.realmSet$workRequestNumber((java.lang.String) reader.nextString());
                }
            } else if (name.equals("description")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$description((java.lang.String) null);
                } else {
                    objProxy.realmSet$description((java.lang.String) reader.nextString());
                }
            } else if (name.equals("createdBy")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new java.lang.IllegalArgumentException("Trying to set non-nullable field \'createdBy\' to null.");
                } else {
                    objProxy.realmSet$createdBy((int) reader.nextInt());
                }
            } else if (name.equals("problemTypeId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new java.lang.IllegalArgumentException("Trying to set non-nullable field \'problemTypeId\' to null.");
                } else {
                    objProxy.realmSet$problemTypeId((int) reader.nextInt());
                }
            } else if (name.equals("problemType")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$problemType((java.lang.String) null);
                } else {
                    objProxy.realmSet$problemType((java.lang.String) reader.nextString());
                }
            } else if (name.equals("problemDescription")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$problemDescription((java.lang.String) null);
                } else {
                    objProxy.realmSet$problemDescription((java.lang.String) reader.nextString());
                }
            } else if (name.equals("createdDateString")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$createdDateString((java.lang.String) null);
                } else {
                    objProxy.realmSet$createdDateString((java.lang.String) reader.nextString());
                }
            } else if (name.equals("assetName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$assetName((java.lang.String) null);
                } else {
                    objProxy.realmSet$assetName((java.lang.String) reader.nextString());
                }
            } else if (name.equals("assetNumber")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$assetNumber((java.lang.String) null);
                } else {
                    objProxy.realmSet$assetNumber((java.lang.String) reader.nextString());
                }
            } else if (name.equals("location")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$location((java.lang.String) null);
                } else {
                    objProxy.realmSet$location((java.lang.String) reader.nextString());
                }
            } else if (name.equals("PeriodId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new java.lang.IllegalArgumentException("Trying to set non-nullable field \'PeriodId\' to null.");
                } else {
                    objProxy.realmSet$PeriodId((int) reader.nextInt());
                }
            } else if (name.equals("PeriodName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$PeriodName((java.lang.String) null);
                } else {
                    objProxy.realmSet$PeriodName((java.lang.String) reader.nextString());
                }
            } else if (name.equals("SerialNumber")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$SerialNumber((java.lang.String) null);
                } else {
                    objProxy.realmSet$SerialNumber((java.lang.String) reader.nextString());
                }
            } else if (name.equals("Model")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$Model((java.lang.String) null);
                } else {
                    objProxy.realmSet$Model((java.lang.String) reader.nextString());
                }
            } else if (name.equals("workTypeId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new java.lang.IllegalArgumentException("Trying to set non-nullable field \'workTypeId\' to null.");
                } else {
                    objProxy.realmSet$workTypeId((int) reader.nextInt());
                }
            } else if (name.equals("workType")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$workType((java.lang.String) null);
                } else {
                    objProxy.realmSet$workType((java.lang.String) reader.nextString());
                }
            } else if (name.equals("scheduledDateString")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$scheduledDateString((java.lang.String) null);
                } else {
                    objProxy.realmSet$scheduledDateString((java.lang.String) reader.nextString());
                }
            } else if (name.equals("priorityId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new java.lang.IllegalArgumentException("Trying to set non-nullable field \'priorityId\' to null.");
                } else {
                    objProxy.realmSet$priorityId((int) reader.nextInt());
                }
            } else if (name.equals("priority")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$priority((java.lang.String) null);
                } else {
                    objProxy.realmSet$priority((java.lang.String) reader.nextString());
                }
            } else if (name.equals("workStatusId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new java.lang.IllegalArgumentException("Trying to set non-nullable field \'workStatusId\' to null.");
                } else {
                    objProxy.realmSet$workStatusId((int) reader.nextInt());
                }
            } else if (name.equals("workStatus")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$workStatus((java.lang.String) null);
                } else {
                    objProxy.realmSet$workStatus((java.lang.String) reader.nextString());
                }
            } else if (name.equals("estimatedTime")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$estimatedTime((java.lang.String) null);
                } else {
                    objProxy.realmSet$estimatedTime((java.lang.String) reader.nextString());
                }
            } else if (name.equals("actualTime")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$actualTime((java.lang.String) null);
                } else {
                    objProxy.realmSet$actualTime((java.lang.String) reader.nextString());
                }
            } else if (name.equals("previousAssetMeterReading")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$previousAssetMeterReading((java.lang.String) null);
                } else {
                    objProxy.realmSet$previousAssetMeterReading((java.lang.String) reader.nextString());
                }
            } else if (name.equals("currentAssetMeterReading")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$currentAssetMeterReading((java.lang.String) null);
                } else {
                    objProxy.realmSet$currentAssetMeterReading((java.lang.String) reader.nextString());
                }
            } else if (name.equals("email")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$email((java.lang.String) null);
                } else {
                    objProxy.realmSet$email((java.lang.String) reader.nextString());
                }
            } else if (name.equals("notes")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$notes((java.lang.String) null);
                } else {
                    objProxy.realmSet$notes((java.lang.String) reader.nextString());
                }
            } else if (name.equals("personnelList")) {
                // A JSON null sets the list to null on the unmanaged object.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$personnelList((io.realm.RealmList<sge.aladdin.cmms.database.entity.realm.WorkOrderAllocatedPersonnel>) null);
                } else {
                    // Installs an empty list, then appends each array element parsed by the linked
                    // type's stream loader, reading the array to its end even when it is empty.
                    objProxy.realmSet$personnelList(new io.realm.RealmList<sge.aladdin.cmms.database.entity.realm.WorkOrderAllocatedPersonnel>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        sge.aladdin.cmms.database.entity.realm.WorkOrderAllocatedPersonnel item = io.realm.sge_aladdin_cmms_database_entity_realm_WorkOrderAllocatedPersonnelRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$personnelList().add(item);
                    }
                    reader.endArray();
                }
            } else {
                // An unknown key is skipped along with its whole value, nested objects included.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Raised after endObject, so the reader has consumed the whole object when the error is
        // reported.
        if (!jsonHasPrimaryKey) {
            throw new java.lang.IllegalArgumentException("JSON object doesn\'t have the primary key field \'workOrderId\'.");
        }
        // copyToRealm returns the managed copy, which is what the caller gets; the unmanaged
        // object built above is dropped.
        obj = realm.copyToRealm(obj);
        return obj;
    }

    /**
     * Wraps an existing row in a proxy by setting the shared context, constructing, then clearing
     * it. Defaults are not accepted and nothing is excluded, so construction leaves the row as it
     * is.
     */
    private static sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(WorkOrder.class), false, Collections.<String>emptyList());
        sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxy obj = new sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Returns a managed WorkOrder for object, copying it into this Realm or, with update set,
     * updating the row that already holds its workOrderId. cache maps source objects to their
     * managed counterparts across one whole copy, so shared references end up at one row.
     */
    public static WorkOrder copyOrUpdate(Realm realm, WorkOrderColumnInfo columnInfo, WorkOrder object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy objProxy = (RealmObjectProxy) object;
            // A proxy with a Realm is already managed: one from another thread is rejected, one
            // from the same file is returned as is, and one from a different file falls through
            // and is copied.
            if (objProxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = objProxy.realmGet$proxyState().getRealm$realm();
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // An object already handled earlier in this copy returns its managed counterpart, keeping
        // shared references shared.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (WorkOrder) cachedRealmObject;
        }

        sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxy realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(WorkOrder.class);
            // Looks the row up by the source's id; no match turns the update into a plain copy.
            long rowIndex = table.findFirstLong(columnInfo.workOrderIdIndex, ((sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface) object).realmGet$workOrderId());
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    // The found row is wrapped without defaults and cached before update runs, so
                    // a reference back to this object met during update reuses it; the context is
                    // cleared in finally.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String>emptyList());
                    realmObject = new sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxy();
                    cache.put(object, realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // Example: update true and id 7 already stored goes to update on that row; update true
        // with no row 7, or update false, goes to copy.
        return canUpdate ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row from newObject's values and returns its proxy. Every scalar column, the
     * key included, goes into one OsObjectBuilder and is written together by createNewObject;
     * links are added afterwards through the new proxy's list.
     */
    public static WorkOrder copy(Realm realm, WorkOrderColumnInfo columnInfo, WorkOrder newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (WorkOrder) cachedRealmObject;
        }

        sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface realmObjectSource = (sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface) newObject;

        Table table = realm.getTable(WorkOrder.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Values are read through the proxy interface, so newObject may be either managed or a
        // plain instance.
        builder.addInteger(columnInfo.workOrderIdIndex, realmObjectSource.realmGet$workOrderId());
        builder.addBoolean(columnInfo.IsPastWorkOrderIndex, realmObjectSource.realmGet$IsPastWorkOrder());
        builder.addString(columnInfo.CBSCodeIndex, realmObjectSource.realmGet$CBSCode());
        builder.addString(columnInfo.ContractNoIndex, realmObjectSource.realmGet$ContractNo());
        builder.addString(columnInfo.ContractTitleIndex, realmObjectSource.realmGet$ContractTitle());
        builder.addString(columnInfo.workOrderNumberIndex, realmObjectSource.realmGet$workOrderNumber());
        builder.addInteger(columnInfo.workRequestIdIndex, realmObjectSource.realmGet$workRequestId());
        builder.addInteger(columnInfo.CustomerRatingIndex, realmObjectSource.realmGet$CustomerRating());
        builder.addString(columnInfo.workRequestNumberIndex, realmObjectSource.realmGet$workRequestNumber());
        builder.addString(columnInfo.descriptionIndex, realmObjectSource.realmGet$description());
        builder.addInteger(columnInfo.createdByIndex, realmObjectSource.realmGet$createdBy());
        builder.addInteger(columnInfo.problemTypeIdIndex, realmObjectSource.realmGet$problemTypeId());
        builder.addString(columnInfo.problemTypeIndex, realmObjectSource.realmGet$problemType());
        builder.addString(columnInfo.problemDescriptionIndex, realmObjectSource.realmGet$problemDescription());
        builder.addString(columnInfo.createdDateStringIndex, realmObjectSource.realmGet$createdDateString());
        builder.addString(columnInfo.assetNameIndex, realmObjectSource.realmGet$assetName());
        builder.addString(columnInfo.assetNumberIndex, realmObjectSource.realmGet$assetNumber());
        builder.addString(columnInfo.locationIndex, realmObjectSource.realmGet$location());
        builder.addInteger(columnInfo.PeriodIdIndex, realmObjectSource.realmGet$PeriodId());
        builder.addString(columnInfo.PeriodNameIndex, realmObjectSource.realmGet$PeriodName());
        builder.addString(columnInfo.SerialNumberIndex, realmObjectSource.realmGet$SerialNumber());
        builder.addString(columnInfo.ModelIndex, realmObjectSource.realmGet$Model());
        builder.addInteger(columnInfo.workTypeIdIndex, realmObjectSource.realmGet$workTypeId());
        builder.addString(columnInfo.workTypeIndex, realmObjectSource.realmGet$workType());
        builder.addString(columnInfo.scheduledDateStringIndex, realmObjectSource.realmGet$scheduledDateString());
        builder.addInteger(columnInfo.priorityIdIndex, realmObjectSource.realmGet$priorityId());
        builder.addString(columnInfo.priorityIndex, realmObjectSource.realmGet$priority());
        builder.addInteger(columnInfo.workStatusIdIndex, realmObjectSource.realmGet$workStatusId());
        builder.addString(columnInfo.workStatusIndex, realmObjectSource.realmGet$workStatus());
        builder.addString(columnInfo.estimatedTimeIndex, realmObjectSource.realmGet$estimatedTime());
        builder.addString(columnInfo.actualTimeIndex, realmObjectSource.realmGet$actualTime());
        builder.addString(columnInfo.previousAssetMeterReadingIndex, realmObjectSource.realmGet$previousAssetMeterReading());
        builder.addString(columnInfo.currentAssetMeterReadingIndex, realmObjectSource.realmGet$currentAssetMeterReading());
        builder.addString(columnInfo.emailIndex, realmObjectSource.realmGet$email());
        builder.addString(columnInfo.notesIndex, realmObjectSource.realmGet$notes());

        // createNewObject writes the row and returns it, and newProxyInstance binds a proxy to it
        // without writing defaults.
        sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
        // Cached before the links are copied, so any reference back to newObject met while copying
        // the items resolves to this copy.
        cache.put(newObject, realmObjectCopy);

        RealmList<WorkOrderAllocatedPersonnel> personnelListList = realmObjectSource.realmGet$personnelList();
        // A null source list leaves the new row's links untouched; otherwise they are cleared and
        // refilled in source order.
        if (personnelListList != null) {
            RealmList<WorkOrderAllocatedPersonnel> personnelListRealmList = realmObjectCopy.realmGet$personnelList();
            personnelListRealmList.clear();
            for (int i = 0; i < personnelListList.size(); i++) {
                WorkOrderAllocatedPersonnel personnelListItem = personnelListList.get(i);
                // Items already copied in this call are linked again rather than copied twice; the
                // rest go through the linked proxy's copyOrUpdate with the same update flag and
                // cache.
                WorkOrderAllocatedPersonnel cachepersonnelList = (WorkOrderAllocatedPersonnel) cache.get(personnelListItem);
                if (cachepersonnelList != null) {
                    personnelListRealmList.add(cachepersonnelList);
                } else {
                    personnelListRealmList.add(sge_aladdin_cmms_database_entity_realm_WorkOrderAllocatedPersonnelRealmProxy.copyOrUpdate(realm, (sge_aladdin_cmms_database_entity_realm_WorkOrderAllocatedPersonnelRealmProxy.WorkOrderAllocatedPersonnelColumnInfo) realm.getSchema().getColumnInfo(WorkOrderAllocatedPersonnel.class), personnelListItem, update, cache, flags));
                }
            }
        }

        return realmObjectCopy;
    }

    /**
     * Overwrites the row behind realmObject with every value of newObject, links included, in one
     * builder write, and returns realmObject itself.
     */
    static WorkOrder update(Realm realm, WorkOrderColumnInfo columnInfo, WorkOrder realmObject, WorkOrder newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface realmObjectTarget = (sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface) realmObject;
        sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface realmObjectSource = (sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface) newObject;
        Table table = realm.getTable(WorkOrder.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        // The key is written with the value that found this row, so it stays the same.
        builder.addInteger(columnInfo.workOrderIdIndex, realmObjectSource.realmGet$workOrderId());
        builder.addBoolean(columnInfo.IsPastWorkOrderIndex, realmObjectSource.realmGet$IsPastWorkOrder());
        builder.addString(columnInfo.CBSCodeIndex, realmObjectSource.realmGet$CBSCode());
        builder.addString(columnInfo.ContractNoIndex, realmObjectSource.realmGet$ContractNo());
        builder.addString(columnInfo.ContractTitleIndex, realmObjectSource.realmGet$ContractTitle());
        builder.addString(columnInfo.workOrderNumberIndex, realmObjectSource.realmGet$workOrderNumber());
        builder.addInteger(columnInfo.workRequestIdIndex, realmObjectSource.realmGet$workRequestId());
        builder.addInteger(columnInfo.CustomerRatingIndex, realmObjectSource.realmGet$CustomerRating());
        builder.addString(columnInfo.workRequestNumberIndex, realmObjectSource.realmGet$workRequestNumber());
        builder.addString(columnInfo.descriptionIndex, realmObjectSource.realmGet$description());
        builder.addInteger(columnInfo.createdByIndex, realmObjectSource.realmGet$createdBy());
        builder.addInteger(columnInfo.problemTypeIdIndex, realmObjectSource.realmGet$problemTypeId());
        builder.addString(columnInfo.problemTypeIndex, realmObjectSource.realmGet$problemType());
        builder.addString(columnInfo.problemDescriptionIndex, realmObjectSource.realmGet$problemDescription());
        builder.addString(columnInfo.createdDateStringIndex, realmObjectSource.realmGet$createdDateString());
        builder.addString(columnInfo.assetNameIndex, realmObjectSource.realmGet$assetName());
        builder.addString(columnInfo.assetNumberIndex, realmObjectSource.realmGet$assetNumber());
        builder.addString(columnInfo.locationIndex, realmObjectSource.realmGet$location());
        builder.addInteger(columnInfo.PeriodIdIndex, realmObjectSource.realmGet$PeriodId());
        builder.addString(columnInfo.PeriodNameIndex, realmObjectSource.realmGet$PeriodName());
        builder.addString(columnInfo.SerialNumberIndex, realmObjectSource.realmGet$SerialNumber());
        builder.addString(columnInfo.ModelIndex, realmObjectSource.realmGet$Model());
        builder.addInteger(columnInfo.workTypeIdIndex, realmObjectSource.realmGet$workTypeId());
        builder.addString(columnInfo.workTypeIndex, realmObjectSource.realmGet$workType());
        builder.addString(columnInfo.scheduledDateStringIndex, realmObjectSource.realmGet$scheduledDateString());
        builder.addInteger(columnInfo.priorityIdIndex, realmObjectSource.realmGet$priorityId());
        builder.addString(columnInfo.priorityIndex, realmObjectSource.realmGet$priority());
        builder.addInteger(columnInfo.workStatusIdIndex, realmObjectSource.realmGet$workStatusId());
        builder.addString(columnInfo.workStatusIndex, realmObjectSource.realmGet$workStatus());
        builder.addString(columnInfo.estimatedTimeIndex, realmObjectSource.realmGet$estimatedTime());
        builder.addString(columnInfo.actualTimeIndex, realmObjectSource.realmGet$actualTime());
        builder.addString(columnInfo.previousAssetMeterReadingIndex, realmObjectSource.realmGet$previousAssetMeterReading());
        builder.addString(columnInfo.currentAssetMeterReadingIndex, realmObjectSource.realmGet$currentAssetMeterReading());
        builder.addString(columnInfo.emailIndex, realmObjectSource.realmGet$email());
        builder.addString(columnInfo.notesIndex, realmObjectSource.realmGet$notes());

        RealmList<WorkOrderAllocatedPersonnel> personnelListList = realmObjectSource.realmGet$personnelList();
        if (personnelListList != null) {
            // Builds an unmanaged list of managed items for the builder; each uncached item goes
            // through copyOrUpdate with update forced to true, so linked rows with known keys are
            // updated as well.
            RealmList<WorkOrderAllocatedPersonnel> personnelListManagedCopy = new RealmList<WorkOrderAllocatedPersonnel>();
            for (int i = 0; i < personnelListList.size(); i++) {
                WorkOrderAllocatedPersonnel personnelListItem = personnelListList.get(i);
                WorkOrderAllocatedPersonnel cachepersonnelList = (WorkOrderAllocatedPersonnel) cache.get(personnelListItem);
                if (cachepersonnelList != null) {
                    personnelListManagedCopy.add(cachepersonnelList);
                } else {
                    personnelListManagedCopy.add(sge_aladdin_cmms_database_entity_realm_WorkOrderAllocatedPersonnelRealmProxy.copyOrUpdate(realm, (sge_aladdin_cmms_database_entity_realm_WorkOrderAllocatedPersonnelRealmProxy.WorkOrderAllocatedPersonnelColumnInfo) realm.getSchema().getColumnInfo(WorkOrderAllocatedPersonnel.class), personnelListItem, true, cache, flags));
                }
            }
            // The list is written in the same builder step as the scalars.
            builder.addObjectList(columnInfo.personnelListIndex, personnelListManagedCopy);
        } else {
            // A null source list is written as an empty list, removing every link the row had.
            builder.addObjectList(columnInfo.personnelListIndex, new RealmList<WorkOrderAllocatedPersonnel>());
        }

        // Applies all collected values to the existing row located by the key.
        builder.updateExistingObject();
        return realmObject;
    }

    /**
     * Writes object as a new row through native table calls, without building proxies, and returns
     * the row index. A managed object from this same Realm file is not rewritten; its current
     * index is returned. An id already in the table raises the duplicate-key exception.
     */
    public static long insert(Realm realm, WorkOrder object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(WorkOrder.class);
        long tableNativePtr = table.getNativePtr();
        WorkOrderColumnInfo columnInfo = (WorkOrderColumnInfo) realm.getSchema().getColumnInfo(WorkOrder.class);
        long pkColumnKey = columnInfo.workOrderIdIndex;
        long rowIndex = Table.NO_MATCH;
        // The id is looked up first so a taken id is reported rather than reused.
        Object primaryKeyValue = ((sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface) object).realmGet$workOrderId();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface) object).realmGet$workOrderId());
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface) object).realmGet$workOrderId());
        } else {
            // insert never overwrites: finding the id is an error, which is what sets it apart
            // from insertOrUpdate.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Recorded before the links are written, so nested references back to this object get this
        // row index.
        cache.put(object, rowIndex);
        // Primitive columns are written unconditionally, so a 0 or false in the object is stored
        // as such.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.IsPastWorkOrderIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface) object).realmGet$IsPastWorkOrder(), false);
        String realmGet$CBSCode = ((sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface) object).realmGet$CBSCode();
        // A null string is skipped rather than stored, leaving the cell as the new row has it.
        if (realmGet$CBSCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.CBSCodeIndex, rowIndex, realmGet$CBSCode, false);
        }
        String realmGet$ContractNo = ((sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface) object).realmGet$ContractNo();
        if (realmGet$ContractNo != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ContractNoIndex, rowIndex, realmGet$ContractNo, false);
        }
        String realmGet$ContractTitle = ((sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface) object).realmGet$ContractTitle();
        if (realmGet$ContractTitle != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ContractTitleIndex, rowIndex, realmGet$ContractTitle, false);
        }
        String realmGet$workOrderNumber = ((sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface) object).realmGet$workOrderNumber();
        if (realmGet$workOrderNumber != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.workOrderNumberIndex, rowIndex, realmGet$workOrderNumber, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.workRequestIdIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface) object).realmGet$workRequestId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.CustomerRatingIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface) object).realmGet$CustomerRating(), false);
        String realmGet$workRequestNumber = ((sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface) object).realmGet$workRequestNumber();
        if (realmGet$workRequestNumber != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.workRequestNumberIndex, rowIndex, realmGet$workRequestNumber, false);
        }
        String realmGet$description = ((sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface) object).realmGet$description();
        if (realmGet$description != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmGet$description, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.createdByIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface) object).realmGet$createdBy(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.problemTypeIdIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface) object).realmGet$problemTypeId(), false);
        String realmGet$problemType = ((sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface) object).realmGet$problemType();
        if (realmGet$problemType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.problemTypeIndex, rowIndex, realmGet$problemType, false);
        }
        String realmGet$problemDescription = ((sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface) object).realmGet$problemDescription();
        if (realmGet$problemDescription != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.problemDescriptionIndex, rowIndex, realmGet$problemDescription, false);
        }
        String realmGet$createdDateString = ((sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface) object).realmGet$createdDateString();
        if (realmGet$createdDateString != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.createdDateStringIndex, rowIndex, realmGet$createdDateString, false);
        }
        String realmGet$assetName = ((sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface) object).realmGet$assetName();
        if (realmGet$assetName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.assetNameIndex, rowIndex, realmGet$assetName, false);
        }
        String realmGet$assetNumber = ((sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface) object).realmGet$assetNumber();
        if (realmGet$assetNumber != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.assetNumberIndex, rowIndex, realmGet$assetNumber, false);
        }
        String realmGet$location = ((sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface) object).realmGet$location();
        if (realmGet$location != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.locationIndex, rowIndex, realmGet$location, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.PeriodIdIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface) object).realmGet$PeriodId(), false);
        String realmGet$PeriodName = ((sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface) object).realmGet$PeriodName();
        if (realmGet$PeriodName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.PeriodNameIndex, rowIndex, realmGet$PeriodName, false);
        }
        String realmGet$SerialNumber = ((sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface) object).realmGet$SerialNumber();
        if (realmGet$SerialNumber != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.SerialNumberIndex, rowIndex, realmGet$SerialNumber, false);
        }
        String realmGet$Model = ((sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface) object).realmGet$Model();
        if (realmGet$Model != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ModelIndex, rowIndex, realmGet$Model, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.workTypeIdIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface) object).realmGet$workTypeId(), false);
        String realmGet$workType = ((sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface) object).realmGet$workType();
        if (realmGet$workType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.workTypeIndex, rowIndex, realmGet$workType, false);
        }
        String realmGet$scheduledDateString = ((sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface) object).realmGet$scheduledDateString();
        if (realmGet$scheduledDateString != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.scheduledDateStringIndex, rowIndex, realmGet$scheduledDateString, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.priorityIdIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface) object).realmGet$priorityId(), false);
        String realmGet$priority = ((sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface) object).realmGet$priority();
        if (realmGet$priority != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.priorityIndex, rowIndex, realmGet$priority, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.workStatusIdIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface) object).realmGet$workStatusId(), false);
        String realmGet$workStatus = ((sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface) object).realmGet$workStatus();
        if (realmGet$workStatus != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.workStatusIndex, rowIndex, realmGet$workStatus, false);
        }
        String realmGet$estimatedTime = ((sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface) object).realmGet$estimatedTime();
        if (realmGet$estimatedTime != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.estimatedTimeIndex, rowIndex, realmGet$estimatedTime, false);
        }
        String realmGet$actualTime = ((sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface) object).realmGet$actualTime();
        if (realmGet$actualTime != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.actualTimeIndex, rowIndex, realmGet$actualTime, false);
        }
        String realmGet$previousAssetMeterReading = ((sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface) object).realmGet$previousAssetMeterReading();
        if (realmGet$previousAssetMeterReading != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.previousAssetMeterReadingIndex, rowIndex, realmGet$previousAssetMeterReading, false);
        }
        String realmGet$currentAssetMeterReading = ((sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface) object).realmGet$currentAssetMeterReading();
        if (realmGet$currentAssetMeterReading != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.currentAssetMeterReadingIndex, rowIndex, realmGet$currentAssetMeterReading, false);
        }
        String realmGet$email = ((sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface) object).realmGet$email();
        if (realmGet$email != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.emailIndex, rowIndex, realmGet$email, false);
        }
        String realmGet$notes = ((sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface) object).realmGet$notes();
        if (realmGet$notes != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.notesIndex, rowIndex, realmGet$notes, false);
        }
        RealmList<WorkOrderAllocatedPersonnel> realmGet$personnelList = ((sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface) object).realmGet$personnelList();
        // A null list adds no links. Each item is taken from the cache or inserted through the
        // linked type's insert, sharing the cache, and appended in order; an item listed twice
        // links the same row twice.
        if (realmGet$personnelList != null) {
            OsList osList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.personnelListIndex);
            Iterator it = realmGet$personnelList.iterator();
            while (it.hasNext()) {
                WorkOrderAllocatedPersonnel allocatedPersonnelItem = (WorkOrderAllocatedPersonnel) it.next();
                Long cacheIndex = (Long) cache.get(allocatedPersonnelItem);
                if (cacheIndex == null) {
                    cacheIndex = Long.valueOf(sge_aladdin_cmms_database_entity_realm_WorkOrderAllocatedPersonnelRealmProxy.insert(realm, allocatedPersonnelItem, cache));
                }
                osList.addRow(cacheIndex.longValue());
            }
        }
        return rowIndex;
    }

    /**
     * Batch form of insert: one table, pointer and column info for the whole run, then the same
     * steps per object. Objects already in map are skipped, so one instance listed twice is
     * written once.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> iterator, Map<RealmModel, Long> map) {
        Iterator<? extends RealmModel> it = iterator;
        Table table = realm.getTable(WorkOrder.class);
        long tableNativePtr = table.getNativePtr();
        WorkOrderColumnInfo columnInfo = (WorkOrderColumnInfo) realm.getSchema().getColumnInfo(WorkOrder.class);
        long pkColumnKey = columnInfo.workOrderIdIndex;
        while (it.hasNext()) {
            // Every element must be a WorkOrder; any other type makes the cast throw
            // ClassCastException.
            RealmModel object = (WorkOrder) it.next();
            if (!map.containsKey(object)) {
                if (object instanceof RealmObjectProxy) {
                    RealmObjectProxy objProxy = (RealmObjectProxy) object;
                    // A managed object from this same file only has its existing row index
                    // recorded.
                    if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        map.put(object, Long.valueOf(objProxy.realmGet$proxyState().getRow$realm().getIndex()));
                        continue;
                    }
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface) object).realmGet$workOrderId();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface) object).realmGet$workOrderId());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface) object).realmGet$workOrderId());
                } else {
                    // A taken id throws and stops the batch; objects handled before it have
                    // already been written.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                // rowIndex2 only copies rowIndex; both hold the same value.
                long rowIndex2 = rowIndex;
                map.put(object, Long.valueOf(rowIndex));
                Table.nativeSetBoolean(tableNativePtr, columnInfo.IsPastWorkOrderIndex, rowIndex2, ((sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface) object).realmGet$IsPastWorkOrder(), false);
                String realmGet$CBSCode = ((sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface) object).realmGet$CBSCode();
                if (realmGet$CBSCode != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.CBSCodeIndex, rowIndex2, realmGet$CBSCode, false);
                }
                String realmGet$ContractNo = ((sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface) object).realmGet$ContractNo();
                if (realmGet$ContractNo != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.ContractNoIndex, rowIndex2, realmGet$ContractNo, false);
                }
                String realmGet$ContractTitle = ((sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface) object).realmGet$ContractTitle();
                if (realmGet$ContractTitle != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.ContractTitleIndex, rowIndex2, realmGet$ContractTitle, false);
                }
                String realmGet$workOrderNumber = ((sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface) object).realmGet$workOrderNumber();
                if (realmGet$workOrderNumber != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.workOrderNumberIndex, rowIndex2, realmGet$workOrderNumber, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.workRequestIdIndex, rowIndex2, ((sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface) object).realmGet$workRequestId(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.CustomerRatingIndex, rowIndex2, ((sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface) object).realmGet$CustomerRating(), false);
                String realmGet$workRequestNumber = ((sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface) object).realmGet$workRequestNumber();
                if (realmGet$workRequestNumber != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.workRequestNumberIndex, rowIndex2, realmGet$workRequestNumber, false);
                }
                String realmGet$description = ((sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface) object).realmGet$description();
                if (realmGet$description != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex2, realmGet$description, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.createdByIndex, rowIndex2, ((sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface) object).realmGet$createdBy(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.problemTypeIdIndex, rowIndex2, ((sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface) object).realmGet$problemTypeId(), false);
                String realmGet$problemType = ((sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface) object).realmGet$problemType();
                if (realmGet$problemType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.problemTypeIndex, rowIndex2, realmGet$problemType, false);
                }
                String realmGet$problemDescription = ((sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface) object).realmGet$problemDescription();
                if (realmGet$problemDescription != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.problemDescriptionIndex, rowIndex2, realmGet$problemDescription, false);
                }
                String realmGet$createdDateString = ((sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface) object).realmGet$createdDateString();
                if (realmGet$createdDateString != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.createdDateStringIndex, rowIndex2, realmGet$createdDateString, false);
                }
                String realmGet$assetName = ((sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface) object).realmGet$assetName();
                if (realmGet$assetName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.assetNameIndex, rowIndex2, realmGet$assetName, false);
                }
                String realmGet$assetNumber = ((sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface) object).realmGet$assetNumber();
                if (realmGet$assetNumber != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.assetNumberIndex, rowIndex2, realmGet$assetNumber, false);
                }
                String realmGet$location = ((sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface) object).realmGet$location();
                if (realmGet$location != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.locationIndex, rowIndex2, realmGet$location, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.PeriodIdIndex, rowIndex2, ((sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface) object).realmGet$PeriodId(), false);
                String realmGet$PeriodName = ((sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface) object).realmGet$PeriodName();
                if (realmGet$PeriodName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.PeriodNameIndex, rowIndex2, realmGet$PeriodName, false);
                }
                String realmGet$SerialNumber = ((sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface) object).realmGet$SerialNumber();
                if (realmGet$SerialNumber != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.SerialNumberIndex, rowIndex2, realmGet$SerialNumber, false);
                }
                String realmGet$Model = ((sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface) object).realmGet$Model();
                if (realmGet$Model != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.ModelIndex, rowIndex2, realmGet$Model, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.workTypeIdIndex, rowIndex2, ((sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface) object).realmGet$workTypeId(), false);
                String realmGet$workType = ((sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface) object).realmGet$workType();
                if (realmGet$workType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.workTypeIndex, rowIndex2, realmGet$workType, false);
                }
                String realmGet$scheduledDateString = ((sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface) object).realmGet$scheduledDateString();
                if (realmGet$scheduledDateString != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.scheduledDateStringIndex, rowIndex2, realmGet$scheduledDateString, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.priorityIdIndex, rowIndex2, ((sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface) object).realmGet$priorityId(), false);
                String realmGet$priority = ((sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface) object).realmGet$priority();
                if (realmGet$priority != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.priorityIndex, rowIndex2, realmGet$priority, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.workStatusIdIndex, rowIndex2, ((sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface) object).realmGet$workStatusId(), false);
                String realmGet$workStatus = ((sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface) object).realmGet$workStatus();
                if (realmGet$workStatus != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.workStatusIndex, rowIndex2, realmGet$workStatus, false);
                }
                String realmGet$estimatedTime = ((sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface) object).realmGet$estimatedTime();
                if (realmGet$estimatedTime != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.estimatedTimeIndex, rowIndex2, realmGet$estimatedTime, false);
                }
                String realmGet$actualTime = ((sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface) object).realmGet$actualTime();
                if (realmGet$actualTime != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.actualTimeIndex, rowIndex2, realmGet$actualTime, false);
                }
                String realmGet$previousAssetMeterReading = ((sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface) object).realmGet$previousAssetMeterReading();
                if (realmGet$previousAssetMeterReading != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.previousAssetMeterReadingIndex, rowIndex2, realmGet$previousAssetMeterReading, false);
                }
                String realmGet$currentAssetMeterReading = ((sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface) object).realmGet$currentAssetMeterReading();
                if (realmGet$currentAssetMeterReading != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.currentAssetMeterReadingIndex, rowIndex2, realmGet$currentAssetMeterReading, false);
                }
                String realmGet$email = ((sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface) object).realmGet$email();
                if (realmGet$email != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.emailIndex, rowIndex2, realmGet$email, false);
                }
                String realmGet$notes = ((sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface) object).realmGet$notes();
                if (realmGet$notes != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.notesIndex, rowIndex2, realmGet$notes, false);
                }
                RealmList<WorkOrderAllocatedPersonnel> realmGet$personnelList = ((sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface) object).realmGet$personnelList();
                if (realmGet$personnelList != null) {
                    OsList osList = new OsList(table.getUncheckedRow(rowIndex2), columnInfo.personnelListIndex);
                    Iterator it2 = realmGet$personnelList.iterator();
                    while (it2.hasNext()) {
                        WorkOrderAllocatedPersonnel allocatedPersonnelItem = (WorkOrderAllocatedPersonnel) it2.next();
                        Long cacheIndex = (Long) map.get(allocatedPersonnelItem);
                        if (cacheIndex == null) {
                            cacheIndex = Long.valueOf(sge_aladdin_cmms_database_entity_realm_WorkOrderAllocatedPersonnelRealmProxy.insert(realm, allocatedPersonnelItem, map));
                        }
                        osList.addRow(cacheIndex.longValue());
                    }
                }
            }
        }
    }

    /**
     * Like insert, but an existing row with the same id is overwritten instead of rejected, and
     * null strings are written as null so old values are cleared. Returns the row index.
     */
    public static long insertOrUpdate(Realm realm, WorkOrder object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(WorkOrder.class);
        long tableNativePtr = table.getNativePtr();
        WorkOrderColumnInfo columnInfo = (WorkOrderColumnInfo) realm.getSchema().getColumnInfo(WorkOrder.class);
        long pkColumnKey = columnInfo.workOrderIdIndex;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface) object).realmGet$workOrderId();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface) object).realmGet$workOrderId());
        }
        // There is no else: a match keeps its row index and the writes below overwrite that row.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface) object).realmGet$workOrderId());
        }
        cache.put(object, Long.valueOf(rowIndex));
        Table.nativeSetBoolean(tableNativePtr, columnInfo.IsPastWorkOrderIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface) object).realmGet$IsPastWorkOrder(), false);
        String realmGet$CBSCode = ((sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface) object).realmGet$CBSCode();
        if (realmGet$CBSCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.CBSCodeIndex, rowIndex, realmGet$CBSCode, false);
        } else {
            // Written as explicit null, unlike in insert, because the row may already hold a
            // value.
            Table.nativeSetNull(tableNativePtr, columnInfo.CBSCodeIndex, rowIndex, false);
        }
        String realmGet$ContractNo = ((sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface) object).realmGet$ContractNo();
        if (realmGet$ContractNo != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ContractNoIndex, rowIndex, realmGet$ContractNo, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.ContractNoIndex, rowIndex, false);
        }
        String realmGet$ContractTitle = ((sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface) object).realmGet$ContractTitle();
        if (realmGet$ContractTitle != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ContractTitleIndex, rowIndex, realmGet$ContractTitle, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.ContractTitleIndex, rowIndex, false);
        }
        String realmGet$workOrderNumber = ((sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface) object).realmGet$workOrderNumber();
        if (realmGet$workOrderNumber != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.workOrderNumberIndex, rowIndex, realmGet$workOrderNumber, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.workOrderNumberIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.workRequestIdIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface) object).realmGet$workRequestId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.CustomerRatingIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface) object).realmGet$CustomerRating(), false);
        String realmGet$workRequestNumber = ((sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface) object).realmGet$workRequestNumber();
        if (realmGet$workRequestNumber != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.workRequestNumberIndex, rowIndex, realmGet$workRequestNumber, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.workRequestNumberIndex, rowIndex, false);
        }
        String realmGet$description = ((sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface) object).realmGet$description();
        if (realmGet$description != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmGet$description, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.descriptionIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.createdByIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface) object).realmGet$createdBy(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.problemTypeIdIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface) object).realmGet$problemTypeId(), false);
        String realmGet$problemType = ((sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface) object).realmGet$problemType();
        if (realmGet$problemType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.problemTypeIndex, rowIndex, realmGet$problemType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.problemTypeIndex, rowIndex, false);
        }
        String realmGet$problemDescription = ((sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface) object).realmGet$problemDescription();
        if (realmGet$problemDescription != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.problemDescriptionIndex, rowIndex, realmGet$problemDescription, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.problemDescriptionIndex, rowIndex, false);
        }
        String realmGet$createdDateString = ((sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface) object).realmGet$createdDateString();
        if (realmGet$createdDateString != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.createdDateStringIndex, rowIndex, realmGet$createdDateString, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.createdDateStringIndex, rowIndex, false);
        }
        String realmGet$assetName = ((sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface) object).realmGet$assetName();
        if (realmGet$assetName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.assetNameIndex, rowIndex, realmGet$assetName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.assetNameIndex, rowIndex, false);
        }
        String realmGet$assetNumber = ((sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface) object).realmGet$assetNumber();
        if (realmGet$assetNumber != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.assetNumberIndex, rowIndex, realmGet$assetNumber, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.assetNumberIndex, rowIndex, false);
        }
        String realmGet$location = ((sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface) object).realmGet$location();
        if (realmGet$location != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.locationIndex, rowIndex, realmGet$location, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.locationIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.PeriodIdIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface) object).realmGet$PeriodId(), false);
        String realmGet$PeriodName = ((sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface) object).realmGet$PeriodName();
        if (realmGet$PeriodName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.PeriodNameIndex, rowIndex, realmGet$PeriodName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.PeriodNameIndex, rowIndex, false);
        }
        String realmGet$SerialNumber = ((sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface) object).realmGet$SerialNumber();
        if (realmGet$SerialNumber != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.SerialNumberIndex, rowIndex, realmGet$SerialNumber, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.SerialNumberIndex, rowIndex, false);
        }
        String realmGet$Model = ((sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface) object).realmGet$Model();
        if (realmGet$Model != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ModelIndex, rowIndex, realmGet$Model, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.ModelIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.workTypeIdIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface) object).realmGet$workTypeId(), false);
        String realmGet$workType = ((sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface) object).realmGet$workType();
        if (realmGet$workType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.workTypeIndex, rowIndex, realmGet$workType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.workTypeIndex, rowIndex, false);
        }
        String realmGet$scheduledDateString = ((sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface) object).realmGet$scheduledDateString();
        if (realmGet$scheduledDateString != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.scheduledDateStringIndex, rowIndex, realmGet$scheduledDateString, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.scheduledDateStringIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.priorityIdIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface) object).realmGet$priorityId(), false);
        String realmGet$priority = ((sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface) object).realmGet$priority();
        if (realmGet$priority != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.priorityIndex, rowIndex, realmGet$priority, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.priorityIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.workStatusIdIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface) object).realmGet$workStatusId(), false);
        String realmGet$workStatus = ((sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface) object).realmGet$workStatus();
        if (realmGet$workStatus != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.workStatusIndex, rowIndex, realmGet$workStatus, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.workStatusIndex, rowIndex, false);
        }
        String realmGet$estimatedTime = ((sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface) object).realmGet$estimatedTime();
        if (realmGet$estimatedTime != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.estimatedTimeIndex, rowIndex, realmGet$estimatedTime, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.estimatedTimeIndex, rowIndex, false);
        }
        String realmGet$actualTime = ((sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface) object).realmGet$actualTime();
        if (realmGet$actualTime != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.actualTimeIndex, rowIndex, realmGet$actualTime, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.actualTimeIndex, rowIndex, false);
        }
        String realmGet$previousAssetMeterReading = ((sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface) object).realmGet$previousAssetMeterReading();
        if (realmGet$previousAssetMeterReading != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.previousAssetMeterReadingIndex, rowIndex, realmGet$previousAssetMeterReading, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.previousAssetMeterReadingIndex, rowIndex, false);
        }
        String realmGet$currentAssetMeterReading = ((sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface) object).realmGet$currentAssetMeterReading();
        if (realmGet$currentAssetMeterReading != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.currentAssetMeterReadingIndex, rowIndex, realmGet$currentAssetMeterReading, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.currentAssetMeterReadingIndex, rowIndex, false);
        }
        String realmGet$email = ((sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface) object).realmGet$email();
        if (realmGet$email != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.emailIndex, rowIndex, realmGet$email, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.emailIndex, rowIndex, false);
        }
        String realmGet$notes = ((sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface) object).realmGet$notes();
        if (realmGet$notes != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.notesIndex, rowIndex, realmGet$notes, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.notesIndex, rowIndex, false);
        }
        // The row's current link list is opened before reading the source list so the two sizes
        // can be compared.
        OsList osList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.personnelListIndex);
        RealmList<WorkOrderAllocatedPersonnel> realmGet$personnelList = ((sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface) object).realmGet$personnelList();
        // Example: 3 stored links and a source of 3 are overwritten at positions 0 to 2; a source
        // of 2 clears and appends two, and a null source just clears.
        if (realmGet$personnelList == null || realmGet$personnelList.size() != osList.size()) {
            osList.removeAll();
            if (realmGet$personnelList != null) {
                Iterator it = realmGet$personnelList.iterator();
                while (it.hasNext()) {
                    WorkOrderAllocatedPersonnel allocatedPersonnelItem = (WorkOrderAllocatedPersonnel) it.next();
                    Long cacheIndex = (Long) cache.get(allocatedPersonnelItem);
                    if (cacheIndex == null) {
                        // Items go through the linked type's insertOrUpdate, so linked rows with
                        // known keys are updated too.
                        cacheIndex = Long.valueOf(sge_aladdin_cmms_database_entity_realm_WorkOrderAllocatedPersonnelRealmProxy.insertOrUpdate(realm, allocatedPersonnelItem, cache));
                    }
                    osList.addRow(cacheIndex.longValue());
                }
            }
        } else {
            int personnelCount = realmGet$personnelList.size();
            for (int i = 0; i < personnelCount; i++) {
                WorkOrderAllocatedPersonnel allocatedPersonnelItem2 = (WorkOrderAllocatedPersonnel) realmGet$personnelList.get(i);
                Long cacheIndex2 = (Long) cache.get(allocatedPersonnelItem2);
                if (cacheIndex2 == null) {
                    cacheIndex2 = Long.valueOf(sge_aladdin_cmms_database_entity_realm_WorkOrderAllocatedPersonnelRealmProxy.insertOrUpdate(realm, allocatedPersonnelItem2, cache));
                }
                // Position i of the stored list is pointed at the row of the source's item i.
                osList.setRow((long) i, cacheIndex2.longValue());
            }
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate; map skips instances already written, and two different objects
     * with the same id both land on one row, the later one's values winning.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> iterator, Map<RealmModel, Long> map) {
        Iterator<? extends RealmModel> it = iterator;
        Table table = realm.getTable(WorkOrder.class);
        long tableNativePtr = table.getNativePtr();
        WorkOrderColumnInfo columnInfo = (WorkOrderColumnInfo) realm.getSchema().getColumnInfo(WorkOrder.class);
        long pkColumnKey = columnInfo.workOrderIdIndex;
        while (it.hasNext()) {
            RealmModel object = (WorkOrder) it.next();
            if (!map.containsKey(object)) {
                if (object instanceof RealmObjectProxy) {
                    RealmObjectProxy objProxy = (RealmObjectProxy) object;
                    if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        map.put(object, Long.valueOf(objProxy.realmGet$proxyState().getRow$realm().getIndex()));
                        continue;
                    }
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface) object).realmGet$workOrderId();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface) object).realmGet$workOrderId());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface) object).realmGet$workOrderId());
                }
                // rowIndex2 only copies rowIndex.
                long rowIndex2 = rowIndex;
                map.put(object, Long.valueOf(rowIndex));
                Table.nativeSetBoolean(tableNativePtr, columnInfo.IsPastWorkOrderIndex, rowIndex2, ((sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface) object).realmGet$IsPastWorkOrder(), false);
                String realmGet$CBSCode = ((sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface) object).realmGet$CBSCode();
                if (realmGet$CBSCode != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.CBSCodeIndex, rowIndex2, realmGet$CBSCode, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.CBSCodeIndex, rowIndex2, false);
                }
                String realmGet$ContractNo = ((sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface) object).realmGet$ContractNo();
                if (realmGet$ContractNo != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.ContractNoIndex, rowIndex2, realmGet$ContractNo, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.ContractNoIndex, rowIndex2, false);
                }
                String realmGet$ContractTitle = ((sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface) object).realmGet$ContractTitle();
                if (realmGet$ContractTitle != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.ContractTitleIndex, rowIndex2, realmGet$ContractTitle, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.ContractTitleIndex, rowIndex2, false);
                }
                String realmGet$workOrderNumber = ((sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface) object).realmGet$workOrderNumber();
                if (realmGet$workOrderNumber != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.workOrderNumberIndex, rowIndex2, realmGet$workOrderNumber, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.workOrderNumberIndex, rowIndex2, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.workRequestIdIndex, rowIndex2, ((sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface) object).realmGet$workRequestId(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.CustomerRatingIndex, rowIndex2, ((sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface) object).realmGet$CustomerRating(), false);
                String realmGet$workRequestNumber = ((sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface) object).realmGet$workRequestNumber();
                if (realmGet$workRequestNumber != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.workRequestNumberIndex, rowIndex2, realmGet$workRequestNumber, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.workRequestNumberIndex, rowIndex2, false);
                }
                String realmGet$description = ((sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface) object).realmGet$description();
                if (realmGet$description != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex2, realmGet$description, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.descriptionIndex, rowIndex2, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.createdByIndex, rowIndex2, ((sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface) object).realmGet$createdBy(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.problemTypeIdIndex, rowIndex2, ((sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface) object).realmGet$problemTypeId(), false);
                String realmGet$problemType = ((sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface) object).realmGet$problemType();
                if (realmGet$problemType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.problemTypeIndex, rowIndex2, realmGet$problemType, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.problemTypeIndex, rowIndex2, false);
                }
                String realmGet$problemDescription = ((sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface) object).realmGet$problemDescription();
                if (realmGet$problemDescription != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.problemDescriptionIndex, rowIndex2, realmGet$problemDescription, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.problemDescriptionIndex, rowIndex2, false);
                }
                String realmGet$createdDateString = ((sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface) object).realmGet$createdDateString();
                if (realmGet$createdDateString != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.createdDateStringIndex, rowIndex2, realmGet$createdDateString, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.createdDateStringIndex, rowIndex2, false);
                }
                String realmGet$assetName = ((sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface) object).realmGet$assetName();
                if (realmGet$assetName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.assetNameIndex, rowIndex2, realmGet$assetName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.assetNameIndex, rowIndex2, false);
                }
                String realmGet$assetNumber = ((sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface) object).realmGet$assetNumber();
                if (realmGet$assetNumber != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.assetNumberIndex, rowIndex2, realmGet$assetNumber, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.assetNumberIndex, rowIndex2, false);
                }
                String realmGet$location = ((sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface) object).realmGet$location();
                if (realmGet$location != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.locationIndex, rowIndex2, realmGet$location, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.locationIndex, rowIndex2, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.PeriodIdIndex, rowIndex2, ((sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface) object).realmGet$PeriodId(), false);
                String realmGet$PeriodName = ((sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface) object).realmGet$PeriodName();
                if (realmGet$PeriodName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.PeriodNameIndex, rowIndex2, realmGet$PeriodName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.PeriodNameIndex, rowIndex2, false);
                }
                String realmGet$SerialNumber = ((sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface) object).realmGet$SerialNumber();
                if (realmGet$SerialNumber != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.SerialNumberIndex, rowIndex2, realmGet$SerialNumber, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.SerialNumberIndex, rowIndex2, false);
                }
                String realmGet$Model = ((sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface) object).realmGet$Model();
                if (realmGet$Model != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.ModelIndex, rowIndex2, realmGet$Model, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.ModelIndex, rowIndex2, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.workTypeIdIndex, rowIndex2, ((sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface) object).realmGet$workTypeId(), false);
                String realmGet$workType = ((sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface) object).realmGet$workType();
                if (realmGet$workType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.workTypeIndex, rowIndex2, realmGet$workType, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.workTypeIndex, rowIndex2, false);
                }
                String realmGet$scheduledDateString = ((sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface) object).realmGet$scheduledDateString();
                if (realmGet$scheduledDateString != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.scheduledDateStringIndex, rowIndex2, realmGet$scheduledDateString, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.scheduledDateStringIndex, rowIndex2, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.priorityIdIndex, rowIndex2, ((sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface) object).realmGet$priorityId(), false);
                String realmGet$priority = ((sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface) object).realmGet$priority();
                if (realmGet$priority != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.priorityIndex, rowIndex2, realmGet$priority, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.priorityIndex, rowIndex2, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.workStatusIdIndex, rowIndex2, ((sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface) object).realmGet$workStatusId(), false);
                String realmGet$workStatus = ((sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface) object).realmGet$workStatus();
                if (realmGet$workStatus != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.workStatusIndex, rowIndex2, realmGet$workStatus, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.workStatusIndex, rowIndex2, false);
                }
                String realmGet$estimatedTime = ((sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface) object).realmGet$estimatedTime();
                if (realmGet$estimatedTime != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.estimatedTimeIndex, rowIndex2, realmGet$estimatedTime, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.estimatedTimeIndex, rowIndex2, false);
                }
                String realmGet$actualTime = ((sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface) object).realmGet$actualTime();
                if (realmGet$actualTime != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.actualTimeIndex, rowIndex2, realmGet$actualTime, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.actualTimeIndex, rowIndex2, false);
                }
                String realmGet$previousAssetMeterReading = ((sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface) object).realmGet$previousAssetMeterReading();
                if (realmGet$previousAssetMeterReading != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.previousAssetMeterReadingIndex, rowIndex2, realmGet$previousAssetMeterReading, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.previousAssetMeterReadingIndex, rowIndex2, false);
                }
                String realmGet$currentAssetMeterReading = ((sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface) object).realmGet$currentAssetMeterReading();
                if (realmGet$currentAssetMeterReading != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.currentAssetMeterReadingIndex, rowIndex2, realmGet$currentAssetMeterReading, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.currentAssetMeterReadingIndex, rowIndex2, false);
                }
                String realmGet$email = ((sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface) object).realmGet$email();
                if (realmGet$email != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.emailIndex, rowIndex2, realmGet$email, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.emailIndex, rowIndex2, false);
                }
                String realmGet$notes = ((sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface) object).realmGet$notes();
                if (realmGet$notes != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.notesIndex, rowIndex2, realmGet$notes, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.notesIndex, rowIndex2, false);
                }
                // rowIndex3 is the same value again, used to open this row's link list.
                long rowIndex3 = rowIndex2;
                OsList osList = new OsList(table.getUncheckedRow(rowIndex3), columnInfo.personnelListIndex);
                RealmList<WorkOrderAllocatedPersonnel> realmGet$personnelList = ((sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface) object).realmGet$personnelList();
                // Same rule as the single-object form: equal sizes overwrite in place, anything
                // else clears and rebuilds.
                if (realmGet$personnelList == null || realmGet$personnelList.size() != osList.size()) {
                    osList.removeAll();
                    if (realmGet$personnelList != null) {
                        Iterator it2 = realmGet$personnelList.iterator();
                        while (it2.hasNext()) {
                            WorkOrderAllocatedPersonnel allocatedPersonnelItem = (WorkOrderAllocatedPersonnel) it2.next();
                            Long cacheIndex = (Long) map.get(allocatedPersonnelItem);
                            if (cacheIndex == null) {
                                cacheIndex = Long.valueOf(sge_aladdin_cmms_database_entity_realm_WorkOrderAllocatedPersonnelRealmProxy.insertOrUpdate(realm, allocatedPersonnelItem, map));
                            }
                            osList.addRow(cacheIndex.longValue());
                        }
                    }
                } else {
                    int personnelCount = realmGet$personnelList.size();
                    int i = 0;
                    // Each position is matched to the source item at the same index, so the stored
                    // order follows the source order.
                    while (i < personnelCount) {
                        WorkOrderAllocatedPersonnel allocatedPersonnelItem2 = (WorkOrderAllocatedPersonnel) realmGet$personnelList.get(i);
                        Long cacheIndex2 = (Long) map.get(allocatedPersonnelItem2);
                        if (cacheIndex2 == null) {
                            cacheIndex2 = Long.valueOf(sge_aladdin_cmms_database_entity_realm_WorkOrderAllocatedPersonnelRealmProxy.insertOrUpdate(realm, allocatedPersonnelItem2, map));
                        }
                        osList.setRow((long) i, cacheIndex2.longValue());
                        i++;
                    }
                }
            }
        }
    }

    /**
     * Builds an unmanaged WorkOrder from a managed one, following links down to maxDepth. cache
     * keeps one copy per source together with the shallowest depth it was made at, so shared items
     * are copied once. Returns null past maxDepth or for a null source.
     */
    public static WorkOrder createDetachedCopy(WorkOrder realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        WorkOrder unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new WorkOrder();
            // The new copy is cached with its depth before its fields are filled.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse the copy unless it was made at a greater depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (WorkOrder) cachedObject.object;
            }
            // A copy first made deeper is refilled at this shallower depth so it can hold more
            // link levels, and minDepth records the new depth.
            unmanagedObject = (WorkOrder) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface unmanagedCopy = (sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface) unmanagedObject;
        sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface realmSource = (sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxyInterface) realmObject;
        // The values go onto a plain WorkOrder, so these are WorkOrder's own setters, not the
        // proxy's.
        unmanagedCopy.realmSet$workOrderId(realmSource.realmGet$workOrderId());
        unmanagedCopy.realmSet$IsPastWorkOrder(realmSource.realmGet$IsPastWorkOrder());
        unmanagedCopy.realmSet$CBSCode(realmSource.realmGet$CBSCode());
        unmanagedCopy.realmSet$ContractNo(realmSource.realmGet$ContractNo());
        unmanagedCopy.realmSet$ContractTitle(realmSource.realmGet$ContractTitle());
        unmanagedCopy.realmSet$workOrderNumber(realmSource.realmGet$workOrderNumber());
        unmanagedCopy.realmSet$workRequestId(realmSource.realmGet$workRequestId());
        unmanagedCopy.realmSet$CustomerRating(realmSource.realmGet$CustomerRating());
        unmanagedCopy.realmSet$workRequestNumber(realmSource.realmGet$workRequestNumber());
        unmanagedCopy.realmSet$description(realmSource.realmGet$description());
        unmanagedCopy.realmSet$createdBy(realmSource.realmGet$createdBy());
        unmanagedCopy.realmSet$problemTypeId(realmSource.realmGet$problemTypeId());
        unmanagedCopy.realmSet$problemType(realmSource.realmGet$problemType());
        unmanagedCopy.realmSet$problemDescription(realmSource.realmGet$problemDescription());
        unmanagedCopy.realmSet$createdDateString(realmSource.realmGet$createdDateString());
        unmanagedCopy.realmSet$assetName(realmSource.realmGet$assetName());
        unmanagedCopy.realmSet$assetNumber(realmSource.realmGet$assetNumber());
        unmanagedCopy.realmSet$location(realmSource.realmGet$location());
        unmanagedCopy.realmSet$PeriodId(realmSource.realmGet$PeriodId());
        unmanagedCopy.realmSet$PeriodName(realmSource.realmGet$PeriodName());
        unmanagedCopy.realmSet$SerialNumber(realmSource.realmGet$SerialNumber());
        unmanagedCopy.realmSet$Model(realmSource.realmGet$Model());
        unmanagedCopy.realmSet$workTypeId(realmSource.realmGet$workTypeId());
        unmanagedCopy.realmSet$workType(realmSource.realmGet$workType());
        unmanagedCopy.realmSet$scheduledDateString(realmSource.realmGet$scheduledDateString());
        unmanagedCopy.realmSet$priorityId(realmSource.realmGet$priorityId());
        unmanagedCopy.realmSet$priority(realmSource.realmGet$priority());
        unmanagedCopy.realmSet$workStatusId(realmSource.realmGet$workStatusId());
        unmanagedCopy.realmSet$workStatus(realmSource.realmGet$workStatus());
        unmanagedCopy.realmSet$estimatedTime(realmSource.realmGet$estimatedTime());
        unmanagedCopy.realmSet$actualTime(realmSource.realmGet$actualTime());
        unmanagedCopy.realmSet$previousAssetMeterReading(realmSource.realmGet$previousAssetMeterReading());
        unmanagedCopy.realmSet$currentAssetMeterReading(realmSource.realmGet$currentAssetMeterReading());
        unmanagedCopy.realmSet$email(realmSource.realmGet$email());
        unmanagedCopy.realmSet$notes(realmSource.realmGet$notes());

        // Example: maxDepth 0 copies only the scalars and sets personnelList to null, not to an
        // empty list; maxDepth 1 also copies each linked item, at depth 1.
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$personnelList(null);
        } else {
            RealmList<WorkOrderAllocatedPersonnel> managedpersonnelListList = realmSource.realmGet$personnelList();
            RealmList<WorkOrderAllocatedPersonnel> unmanagedpersonnelListList = new RealmList<WorkOrderAllocatedPersonnel>();
            // The empty list is attached before it is filled, so the items added below show up on
            // the copy.
            unmanagedCopy.realmSet$personnelList(unmanagedpersonnelListList);
            int nextDepth = currentDepth + 1;
            int size = managedpersonnelListList.size();
            for (int i = 0; i < size; i++) {
                // Each item is copied at the next depth by the linked proxy, sharing the same
                // cache.
                WorkOrderAllocatedPersonnel item = sge_aladdin_cmms_database_entity_realm_WorkOrderAllocatedPersonnelRealmProxy.createDetachedCopy(managedpersonnelListList.get(i), nextDepth, maxDepth, cache);
                unmanagedpersonnelListList.add(item);
            }
        }

        return unmanagedObject;
    }

    /**
     * Renders the row as WorkOrder = proxy[{name:value},...] in schema order; an invalid object
     * gives only "Invalid object". Example: id 7 starts the text WorkOrder =
     * proxy[{workOrderId:7},{IsPastWorkOrder:false}.
     */
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("WorkOrder");
        stringBuilder.append(" = proxy[");
        stringBuilder.append("{");
        stringBuilder.append("workOrderId");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$workOrderId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("IsPastWorkOrder");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$IsPastWorkOrder());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("CBSCode");
        stringBuilder.append(":");
        // A null string prints as the text null.
        stringBuilder.append(realmGet$CBSCode() != null ? realmGet$CBSCode() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("ContractNo");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$ContractNo() != null ? realmGet$ContractNo() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("ContractTitle");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$ContractTitle() != null ? realmGet$ContractTitle() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("workOrderNumber");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$workOrderNumber() != null ? realmGet$workOrderNumber() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("workRequestId");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$workRequestId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("CustomerRating");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$CustomerRating());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("workRequestNumber");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$workRequestNumber() != null ? realmGet$workRequestNumber() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("description");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$description() != null ? realmGet$description() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("createdBy");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$createdBy());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("problemTypeId");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$problemTypeId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("problemType");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$problemType() != null ? realmGet$problemType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("problemDescription");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$problemDescription() != null ? realmGet$problemDescription() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("createdDateString");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$createdDateString() != null ? realmGet$createdDateString() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("assetName");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$assetName() != null ? realmGet$assetName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("assetNumber");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$assetNumber() != null ? realmGet$assetNumber() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("location");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$location() != null ? realmGet$location() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("PeriodId");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$PeriodId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("PeriodName");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$PeriodName() != null ? realmGet$PeriodName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("SerialNumber");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$SerialNumber() != null ? realmGet$SerialNumber() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("Model");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$Model() != null ? realmGet$Model() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("workTypeId");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$workTypeId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("workType");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$workType() != null ? realmGet$workType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("scheduledDateString");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$scheduledDateString() != null ? realmGet$scheduledDateString() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("priorityId");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$priorityId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("priority");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$priority() != null ? realmGet$priority() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("workStatusId");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$workStatusId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("workStatus");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$workStatus() != null ? realmGet$workStatus() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("estimatedTime");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$estimatedTime() != null ? realmGet$estimatedTime() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("actualTime");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$actualTime() != null ? realmGet$actualTime() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("previousAssetMeterReading");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$previousAssetMeterReading() != null ? realmGet$previousAssetMeterReading() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("currentAssetMeterReading");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$currentAssetMeterReading() != null ? realmGet$currentAssetMeterReading() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("email");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$email() != null ? realmGet$email() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("notes");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$notes() != null ? realmGet$notes() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("personnelList");
        stringBuilder.append(":");
        // The list is shown only by element type and size, for example
        // RealmList<WorkOrderAllocatedPersonnel>[2]; reading it also creates the cached list
        // wrapper.
        stringBuilder.append("RealmList<WorkOrderAllocatedPersonnel>[");
        stringBuilder.append(realmGet$personnelList().size());
        stringBuilder.append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Gives other proxies and the static helpers this proxy's state, such as the row whose index a
     * link stores.
     */
    public ProxyState<?> realmGet$proxyState() {
        return this.proxyState;
    }

    /**
     * Hashes the Realm path, table name and row index, the same three things equals compares, so
     * equal proxies hash alike. The index folds its high and low halves with XOR. Example: with
     * both names null and row 5, (527*31+0)*31+5 gives 506452.
     */
    public int hashCode() {
        String realmName = this.proxyState.getRealm$realm().getPath();
        String tableName = this.proxyState.getRow$realm().getTable().getName();
        long rowIndex = this.proxyState.getRow$realm().getIndex();
        return ((((527 + (realmName != null ? realmName.hashCode() : 0)) * 31) + (tableName != null ? tableName.hashCode() : 0)) * 31) + ((int) (rowIndex ^ (rowIndex >>> 32)));
    }

    /**
     * Two proxies are equal when both are this class and point at the same row index of the
     * same-named table in the same Realm file; field values are not compared.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Uses getClass rather than instanceof, so a plain WorkOrder never equals a proxy.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        String realmName = this.proxyState.getRealm$realm().getPath();
        String otherRealmName = ((sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxy) o).proxyState.getRealm$realm().getPath();
        // Paths are compared null-safely: both null counts as a match, one null as a mismatch.
        if (realmName != null) {
            if (!realmName.equals(otherRealmName)) {
                return false;
            }
        } else if (otherRealmName != null) {
            return false;
        }
        String tableName = this.proxyState.getRow$realm().getTable().getName();
        String otherTableName = ((sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxy) o).proxyState.getRow$realm().getTable().getName();
        if (tableName != null) {
            if (!tableName.equals(otherTableName)) {
                return false;
            }
        } else if (otherTableName != null) {
            return false;
        }
        // With file and table matching, the row index alone decides equality.
        if (this.proxyState.getRow$realm().getIndex() == ((sge_aladdin_cmms_database_entity_realm_WorkOrderRealmProxy) o).proxyState.getRow$realm().getIndex()) {
            return true;
        }
        return false;
    }
}
