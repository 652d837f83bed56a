/*
 * Maps a ReconciliationDetails object onto one row of a Realm table. The proxy's realmGet$ and
 * realmSet$ accessors read and write that row through proxyState, and they address columns by the
 * indices cached in ReconciliationDetailsColumnInfo. Static helpers bring data in from a JSON
 * object, from streamed JSON, or from plain objects (copyOrUpdate, copy, update). Other helpers
 * write straight to the native table (insert, insertOrUpdate), and createDetachedCopy turns a
 * managed object back into a plain one, down to a chosen depth. Each place here that builds a
 * proxy first fills the thread-local BaseRealm.objectContext with the Realm, the row and the
 * column info, then clears it afterward. The three list columns link to ReconciliationUser,
 * ReconciliationStatus and ReconciliationAssetStatus rows, and the helpers recurse into those
 * proxies with a shared cache so an object reached twice maps to a single row.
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
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sge.aladdin.cmms.database.entity.realm.ReconciliationAssetStatus;
import sge.aladdin.cmms.database.entity.realm.ReconciliationDetails;
import sge.aladdin.cmms.database.entity.realm.ReconciliationStatus;
import sge.aladdin.cmms.database.entity.realm.ReconciliationUser;

/**
 * Managed view of one ReconciliationDetails row. Every accessor overridden here goes to the row
 * held in proxyState, not to any state kept by the superclass, so reads always reflect the stored
 * values.
 */
public class sge_aladdin_cmms_database_entity_realm_ReconciliationDetailsRealmProxy extends ReconciliationDetails
    implements RealmObjectProxy, sge_aladdin_cmms_database_entity_realm_ReconciliationDetailsRealmProxyInterface {

    /**
     * Column index of each of the 18 persisted properties, looked up by name in the schema of an
     * open Realm. Accessors can then address columns by number and skip a lookup by name on each
     * call. Instances can be copied with a mutable flag, so one set of indices can be kept apart
     * from another.
     */
    static final class ReconciliationDetailsColumnInfo extends ColumnInfo {
        /**
         * Index of the primary key column. Every lookup of an existing row by id in this class
         * uses it: createOrUpdateUsingJsonObject, copyOrUpdate, insert and insertOrUpdate.
         */
        long reconciliationIdIndex;
        long companyIdIndex;
        long assetIdStringReconIndex;
        long reconciliationNumberIndex;
        long reconciliationDateIndex;
        long reconciliationDateStringIndex;
        long assignedToIndex;
        long assetCountIndex;
        long reconciledAssetCountIndex;
        long statusIndex;
        long reconStatusIndex;
        long discrepancyIndex;
        long statusIdIndex;
        long createdByIndex;
        long modifiedByIndex;
        /**
         * The three list indices address link-list columns. Code reads them through getModelList
         * or wraps them in OsList, never through getLong or getString as with the scalar columns
         * above.
         */
        long userListIndex;
        long statusListIndex;
        long assetStatusListIndex;
        /**
         * Highest column index in the table schema. OsObjectBuilder takes it as a size bound when
         * copy and update collect the values of one object.
         */
        long maxColumnIndexValue;

        /**
         * Registers each property under the same Java name and internal name. The 18 passed to
         * super matches the number of addColumnDetails calls below, so adding a field means
         * changing both.
         */
        ReconciliationDetailsColumnInfo(OsSchemaInfo schemaInfo) {
            super(18);
            // This class name must match INTERNAL_CLASS_NAME and the name given to the schema
            // builder, or the lookup finds no table or the wrong one.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("ReconciliationDetails");
            this.reconciliationIdIndex = addColumnDetails("reconciliationId", "reconciliationId", objectSchemaInfo);
            this.companyIdIndex = addColumnDetails("companyId", "companyId", objectSchemaInfo);
            this.assetIdStringReconIndex = addColumnDetails("assetIdStringRecon", "assetIdStringRecon", objectSchemaInfo);
            this.reconciliationNumberIndex = addColumnDetails("reconciliationNumber", "reconciliationNumber", objectSchemaInfo);
            this.reconciliationDateIndex = addColumnDetails("reconciliationDate", "reconciliationDate", objectSchemaInfo);
            this.reconciliationDateStringIndex = addColumnDetails("reconciliationDateString", "reconciliationDateString", objectSchemaInfo);
            this.assignedToIndex = addColumnDetails("assignedTo", "assignedTo", objectSchemaInfo);
            this.assetCountIndex = addColumnDetails("assetCount", "assetCount", objectSchemaInfo);
            this.reconciledAssetCountIndex = addColumnDetails("reconciledAssetCount", "reconciledAssetCount", objectSchemaInfo);
            this.statusIndex = addColumnDetails("status", "status", objectSchemaInfo);
            this.reconStatusIndex = addColumnDetails("reconStatus", "reconStatus", objectSchemaInfo);
            this.discrepancyIndex = addColumnDetails("discrepancy", "discrepancy", objectSchemaInfo);
            this.statusIdIndex = addColumnDetails("statusId", "statusId", objectSchemaInfo);
            this.createdByIndex = addColumnDetails("createdBy", "createdBy", objectSchemaInfo);
            this.modifiedByIndex = addColumnDetails("modifiedBy", "modifiedBy", objectSchemaInfo);
            this.userListIndex = addColumnDetails("userList", "userList", objectSchemaInfo);
            this.statusListIndex = addColumnDetails("statusList", "statusList", objectSchemaInfo);
            this.assetStatusListIndex = addColumnDetails("assetStatusList", "assetStatusList", objectSchemaInfo);
            // Read only after all the columns are registered, from the same object schema they
            // came from.
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Copy constructor. Super records the mutable flag, then copy(src, this) fills every index
         * field, maxColumnIndexValue included.
         */
        ReconciliationDetailsColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Returns a separate instance, so a later change to one set of indices does not reach the
         * other.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new ReconciliationDetailsColumnInfo(this, mutable);
        }

        /**
         * Casts both arguments to this class, so it throws ClassCastException if handed column
         * info for another model. Each index field has to be listed here, or a copy would keep the
         * default zero for that column and read the wrong one.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final ReconciliationDetailsColumnInfo src = (ReconciliationDetailsColumnInfo) rawSrc;
            final ReconciliationDetailsColumnInfo dst = (ReconciliationDetailsColumnInfo) rawDst;
            dst.reconciliationIdIndex = src.reconciliationIdIndex;
            dst.companyIdIndex = src.companyIdIndex;
            dst.assetIdStringReconIndex = src.assetIdStringReconIndex;
            dst.reconciliationNumberIndex = src.reconciliationNumberIndex;
            dst.reconciliationDateIndex = src.reconciliationDateIndex;
            dst.reconciliationDateStringIndex = src.reconciliationDateStringIndex;
            dst.assignedToIndex = src.assignedToIndex;
            dst.assetCountIndex = src.assetCountIndex;
            dst.reconciledAssetCountIndex = src.reconciledAssetCountIndex;
            dst.statusIndex = src.statusIndex;
            dst.reconStatusIndex = src.reconStatusIndex;
            dst.discrepancyIndex = src.discrepancyIndex;
            dst.statusIdIndex = src.statusIdIndex;
            dst.createdByIndex = src.createdByIndex;
            dst.modifiedByIndex = src.modifiedByIndex;
            dst.userListIndex = src.userListIndex;
            dst.statusListIndex = src.statusListIndex;
            dst.assetStatusListIndex = src.assetStatusListIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Built once when the class loads and shared by all callers. It describes the table shape this
     * model expects: names, types, the primary key, nullability and link targets.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Set by realm$injectObjectContext from the thread's object context. Any accessor called
     * before injection dereferences null.
     */
    private ReconciliationDetailsColumnInfo columnInfo;
    /**
     * Holds the Realm, the row, the default-value flag and the excluded field names for this
     * proxy. It also records whether construction has finished, and the setters branch on that.
     */
    private ProxyState<ReconciliationDetails> proxyState;
    /**
     * Wrappers over the list columns, created on the first get and reused afterward, so a caller
     * sees one RealmList instance per column for the life of this proxy.
     */
    private RealmList<ReconciliationUser> userListRealmList;
    private RealmList<ReconciliationStatus> statusListRealmList;
    private RealmList<ReconciliationAssetStatus> assetStatusListRealmList;

    /**
     * Marks construction finished, after which setters write straight to the row. proxyState must
     * already be set by realm$injectObjectContext when this line runs, or it throws
     * NullPointerException. Setter calls made before this point take the under-construction path.
     */
    sge_aladdin_cmms_database_entity_realm_ReconciliationDetailsRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Copies the Realm, the row, the column info, the default-value flag and the excluded field
     * names from the thread-local object context into a new ProxyState. The early return stops a
     * second call from replacing state that is already set. Callers in this class fill the context
     * with objectContext.set just before the constructor and clear it right after, so the values
     * read here belong to the object being built.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (ReconciliationDetailsColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<ReconciliationDetails>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Reads the primary key. checkIfValid runs first, so a closed Realm or a wrong thread fails
     * here instead of reading a stale row. The column holds a long, narrowed to int on return.
     */
    @Override
    public int realmGet$reconciliationId() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.reconciliationIdIndex);
    }

    /**
     * Never writes. During construction the value is dropped, because the row was already created
     * with its key. After construction the Realm is checked and then RealmException is thrown. To
     * give an object another id, create a new object with that id.
     */
    @Override
    public void realmSet$reconciliationId(int value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // The primary key cannot be changed once the object exists.
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'reconciliationId' cannot be changed after object was created.");
    }

    /**
     * Like each int getter here, it returns the stored long cast to int. Values written through
     * realmSet$companyId start as an int, so they come back unchanged.
     */
    @Override
    public int realmGet$companyId() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.companyIdIndex);
    }

    /**
     * Two paths. Under construction, the value is written only if the context accepts default
     * values: it goes through the table, and the final true argument marks it as a default.
     * Otherwise it is dropped. After construction, the Realm is checked and the value goes
     * straight to the row. Example: newProxyInstance builds with acceptDefaultValue false, so a
     * value assigned before setConstructionFinished leaves the stored companyId as it was.
     */
    @Override
    public void realmSet$companyId(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // The int is widened to long for setLong, so any int, negative ones included, is
            // stored exactly.
            row.getTable().setLong(columnInfo.companyIdIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.companyIdIndex, value);
    }

    /**
     * Returns null when the column holds null. The schema marks each string column as not
     * required, so null is a legal stored value.
     */
    @Override
    public String realmGet$assetIdStringRecon() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.assetIdStringReconIndex);
    }

    /**
     * Same two paths as the int setters, with a null branch added to each: null goes through
     * setNull and is never passed to setString.
     */
    @Override
    public void realmSet$assetIdStringRecon(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // Null check during construction mirrors the one after it, so a null default is stored
            // as a null cell, not skipped.
            if (value == null) {
                row.getTable().setNull(columnInfo.assetIdStringReconIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.assetIdStringReconIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        // Example: passing null after construction clears the column and returns before setString
        // is reached.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.assetIdStringReconIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.assetIdStringReconIndex, value);
    }

    /**
     * Plain read of the reconciliationNumber string column. No uniqueness is enforced here: the
     * schema does not index it, and only reconciliationId is the key.
     */
    @Override
    public String realmGet$reconciliationNumber() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.reconciliationNumberIndex);
    }

    /**
     * Stores the number text as given. Neither path trims or validates it, and an empty string is
     * stored as an empty string, not as null.
     */
    @Override
    public void realmSet$reconciliationNumber(String value) {
        if (proxyState.isUnderConstruction()) {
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
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.reconciliationNumberIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.reconciliationNumberIndex, value);
    }

    /**
     * The schema declares this column as STRING, so the value comes back exactly as stored, with
     * no date parsing.
     */
    @Override
    public String realmGet$reconciliationDate() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.reconciliationDateIndex);
    }

    /**
     * Stores any text, null included. Nothing checks that it is a date, or that it agrees with
     * reconciliationDateString, which is a separate column written on its own.
     */
    @Override
    public void realmSet$reconciliationDate(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.reconciliationDateIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.reconciliationDateIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.reconciliationDateIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.reconciliationDateIndex, value);
    }

    /**
     * Separate string column from reconciliationDate. Each getter reads only its own cell.
     */
    @Override
    public String realmGet$reconciliationDateString() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.reconciliationDateStringIndex);
    }

    /**
     * Independent of realmSet$reconciliationDate: changing one leaves the other untouched.
     */
    @Override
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
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.reconciliationDateStringIndex, value);
    }

    /**
     * Required integer column, so a null cannot be stored. A missing value reads as whatever int
     * the row holds, often the value it was created with.
     */
    @Override
    public int realmGet$assignedTo() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.assignedToIndex);
    }

    /**
     * Writes the int unchanged. No check is made that it refers to any existing user row, because
     * assignedTo is a plain number, not a link.
     */
    @Override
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
     * Stored count. No code here derives it from the size of assetStatusList or any other list.
     */
    @Override
    public int realmGet$assetCount() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.assetCountIndex);
    }

    /**
     * Stored as given. Nothing here ties it to reconciledAssetCount, so the two can be set in
     * either order.
     */
    @Override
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
     * Separate required int column. It is not computed from assetCount or from the list contents.
     */
    @Override
    public int realmGet$reconciledAssetCount() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.reconciledAssetCountIndex);
    }

    /**
     * Accepted as given. A value larger than assetCount is stored without complaint, because no
     * cross-field rule is checked.
     */
    @Override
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

    /**
     * Integer status column. It is distinct from reconStatus, a nullable string, and from
     * statusId, another integer.
     */
    @Override
    public int realmGet$status() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.statusIndex);
    }

    /**
     * Writes only the integer status column. reconStatus and statusId are not updated alongside
     * it.
     */
    @Override
    public void realmSet$status(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.statusIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.statusIndex, value);
    }

    /**
     * Nullable string column, read independently of the integer status column.
     */
    @Override
    public String realmGet$reconStatus() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.reconStatusIndex);
    }

    /**
     * Stores any text or null. No mapping to or from the integer status is applied.
     */
    @Override
    public void realmSet$reconStatus(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.reconStatusIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.reconStatusIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.reconStatusIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.reconStatusIndex, value);
    }

    /**
     * Stored integer, read as is. It is not computed from the two count columns.
     */
    @Override
    public int realmGet$discrepancy() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.discrepancyIndex);
    }

    /**
     * Stored exactly as given, negative values included. No code here derives it from the counts.
     */
    @Override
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
     * Required integer column, separate from status. Both are read and written independently.
     */
    @Override
    public int realmGet$statusId() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.statusIdIndex);
    }

    /**
     * Plain integer write. It does not look up or link to any ReconciliationStatus row.
     */
    @Override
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
     * Integer column, read as is. It is not a link, so nothing is resolved on read.
     */
    @Override
    public int realmGet$createdBy() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.createdByIndex);
    }

    /**
     * Stores the given int. No check against any user table is made here.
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
     * Integer column, read the same way as createdBy.
     */
    @Override
    public int realmGet$modifiedBy() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.modifiedByIndex);
    }

    /**
     * Plain write. Nothing here updates it automatically when another setter runs.
     */
    @Override
    public void realmSet$modifiedBy(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.modifiedByIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.modifiedByIndex, value);
    }

    /**
     * Builds the RealmList over the row's link list on the first call, then caches it. Later calls
     * return that same instance. It stays backed by the row, so adding to it or removing from it
     * writes to the Realm.
     */
    @Override
    public RealmList<ReconciliationUser> realmGet$userList() {
        proxyState.getRealm$realm().checkIfValid();
        if (userListRealmList != null) {
            return userListRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.userListIndex);
            userListRealmList = new RealmList<ReconciliationUser>(ReconciliationUser.class, osList, proxyState.getRealm$realm());
            return userListRealmList;
        }
    }

    /**
     * Replaces the stored links with the items of value. Under construction it returns early if
     * defaults are not accepted, or if userList is in the excluded fields; that is how the JSON
     * path keeps this setter off a list it fills itself. An unmanaged list is then rebuilt, with
     * each unmanaged item copied in by copyToRealm. After construction no copying happens, and
     * each item is handed on as it is.
     */
    @Override
    public void realmSet$userList(RealmList<ReconciliationUser> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("userList")) {
                return;
            }
            // Only an unmanaged RealmList is rebuilt. A managed list's items already belong to a
            // Realm and pass straight to the link-writing step.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<ReconciliationUser> original = value;
                value = new RealmList<ReconciliationUser>();
                for (ReconciliationUser item : original) {
                    // Null items and managed items are kept as they are. Only unmanaged items are
                    // copied into the Realm.
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // Both paths meet here. The Realm is checked and the list column fetched from the row
        // again, not from the cached userListRealmList.
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.userListIndex);
        // Equal sizes let each slot be overwritten in place with setRow. Otherwise the list is
        // cleared and refilled. Example: 3 items over a stored list of 3 gives setRow at 0, 1 and
        // 2. 3 items over a stored list of 2 takes the else branch, which empties the list and
        // appends all 3.
        if (value != null && value.size() == osList.size()) {
            // Replace all items in the link list.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                ReconciliationUser linkedObject = value.get(i);
                // checkValidObject runs on each item before the cast to RealmObjectProxy. The link
                // then stores that item's row index.
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // Replace the contents of the link list.
            osList.removeAll();
            // A null value leaves the list empty after removeAll. The old links are not kept.
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                ReconciliationUser linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Caches the statusList wrapper the same way as realmGet$userList, over the statusList column
     * with ReconciliationStatus items.
     */
    @Override
    public RealmList<ReconciliationStatus> realmGet$statusList() {
        proxyState.getRealm$realm().checkIfValid();
        if (statusListRealmList != null) {
            return statusListRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.statusListIndex);
            statusListRealmList = new RealmList<ReconciliationStatus>(ReconciliationStatus.class, osList, proxyState.getRealm$realm());
            return statusListRealmList;
        }
    }

    /**
     * Same steps as realmSet$userList for the statusList column. The excluded-field check looks
     * for the name statusList, which createOrUpdateUsingJsonObject adds when the JSON has that
     * key.
     */
    @Override
    public void realmSet$statusList(RealmList<ReconciliationStatus> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("statusList")) {
                return;
            }
            // Unmanaged items of an unmanaged list are copied into the Realm one by one, in list
            // order.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<ReconciliationStatus> original = value;
                value = new RealmList<ReconciliationStatus>();
                for (ReconciliationStatus item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.statusListIndex);
        // Example: 0 items over a stored list of 0 takes this branch and its loop runs zero times,
        // leaving the list empty.
        if (value != null && value.size() == osList.size()) {
            // Replace all items in the link list.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                ReconciliationStatus linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // Replace the contents of the link list.
            osList.removeAll();
            // Null clears the status links and stops there.
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                ReconciliationStatus linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Caches the wrapper over the assetStatusList column, typed to ReconciliationAssetStatus.
     */
    @Override
    public RealmList<ReconciliationAssetStatus> realmGet$assetStatusList() {
        proxyState.getRealm$realm().checkIfValid();
        if (assetStatusListRealmList != null) {
            return assetStatusListRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.assetStatusListIndex);
            assetStatusListRealmList = new RealmList<ReconciliationAssetStatus>(ReconciliationAssetStatus.class, osList, proxyState.getRealm$realm());
            return assetStatusListRealmList;
        }
    }

    /**
     * Same replacement rules as the other two list setters, applied to assetStatusList, with its
     * own excluded-field name.
     */
    @Override
    public void realmSet$assetStatusList(RealmList<ReconciliationAssetStatus> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("assetStatusList")) {
                return;
            }
            // Managed lists skip the copy step, and their items are linked as they are.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<ReconciliationAssetStatus> original = value;
                value = new RealmList<ReconciliationAssetStatus>();
                for (ReconciliationAssetStatus item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.assetStatusListIndex);
        // Example: 5 asset statuses over a stored list of 5 overwrite the 5 slots in place. 5 over
        // a stored list of 7 clear the list and append 5, leaving 5 links.
        if (value != null && value.size() == osList.size()) {
            // Replace all items in the link list.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                ReconciliationAssetStatus linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // Replace the contents of the link list.
            osList.removeAll();
            // Null leaves the asset status list empty.
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                ReconciliationAssetStatus linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Declares 18 persisted properties and 0 computed ones. In each addPersistedProperty call the
     * three flags are primary key, indexed and required. Only reconciliationId sets all three;
     * each int column is required and each string column is nullable. The three list properties
     * name their target tables by class name.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("ReconciliationDetails", 18, 0);
        // Primary key column, also indexed, which serves the findFirstLong lookups by id used
        // across this class.
        builder.addPersistedProperty("reconciliationId", RealmFieldType.INTEGER, true, true, true);
        builder.addPersistedProperty("companyId", RealmFieldType.INTEGER, false, false, true);
        // False for required, so this string column accepts null, which the null branches of its
        // setter rely on.
        builder.addPersistedProperty("assetIdStringRecon", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("reconciliationNumber", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("reconciliationDate", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("reconciliationDateString", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("assignedTo", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("assetCount", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("reconciledAssetCount", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("status", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("reconStatus", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("discrepancy", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("statusId", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("createdBy", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("modifiedBy", RealmFieldType.INTEGER, false, false, true);
        // Link-list columns. Their targets must exist in the schema under these exact class names.
        builder.addPersistedLinkProperty("userList", RealmFieldType.LIST, "ReconciliationUser");
        builder.addPersistedLinkProperty("statusList", RealmFieldType.LIST, "ReconciliationStatus");
        builder.addPersistedLinkProperty("assetStatusList", RealmFieldType.LIST, "ReconciliationAssetStatus");
        return builder.build();
    }

    /**
     * Returns the instance built at class load, the same object on every call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Reads fresh column indices from the schema of an open Realm. Unlike the expected schema,
     * they are read per schema, not kept in a static field.
     */
    public static ReconciliationDetailsColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ReconciliationDetailsColumnInfo(schemaInfo);
    }

    /**
     * Bare class name used as the table's name. It must stay equal to INTERNAL_CLASS_NAME and to
     * the name in the column-info lookup.
     */
    public static String getSimpleClassName() {
        return "ReconciliationDetails";
    }

    /**
     * Holds the table name as a compile-time constant, so it can be used where a constant
     * expression is required.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "ReconciliationDetails";
    }

    /**
     * Creates or updates one object from a parsed JSON object. With update set, the row whose id
     * matches the JSON id is reused; otherwise, or when none matches, a new row is made with that
     * id. Only keys present in the JSON are written. Example: with update true and
     * {"reconciliationId":7,"status":2}, an existing row 7 gets status 2 and keeps every other
     * value. Without a reconciliationId key, a new object cannot be made, and the method throws
     * IllegalArgumentException.
     */
    public static ReconciliationDetails createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Names of list fields the JSON fills further down. They go to createObjectInternal so the
        // new object's list setters skip them during construction. The capacity of 3 matches the
        // three list fields.
        ArrayList<String> excludeFields = new ArrayList<String>(3);
        sge_aladdin_cmms_database_entity_realm_ReconciliationDetailsRealmProxy obj = null;
        // With update, a matching row is wrapped with defaults disabled and no exclusions. The
        // finally block clears the context even when construction throws.
        if (update) {
            Table table = realm.getTable(ReconciliationDetails.class);
            ReconciliationDetailsColumnInfo columnInfo = (ReconciliationDetailsColumnInfo) realm.getSchema().getColumnInfo(ReconciliationDetails.class);
            long pkColumnIndex = columnInfo.reconciliationIdIndex;
            long rowIndex = Table.NO_MATCH;
            // A JSON null id skips the lookup, so rowIndex stays NO_MATCH and the creation path
            // below runs.
            if (!json.isNull("reconciliationId")) {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("reconciliationId"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(ReconciliationDetails.class), false, Collections.<String>emptyList());
                    obj = new io.realm.sge_aladdin_cmms_database_entity_realm_ReconciliationDetailsRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or no row matched. The list names are collected before the
        // object is created, so construction leaves those lists alone.
        if (obj == null) {
            if (json.has("userList")) {
                excludeFields.add("userList");
            }
            if (json.has("statusList")) {
                excludeFields.add("statusList");
            }
            if (json.has("assetStatusList")) {
                excludeFields.add("assetStatusList");
            }
            // A JSON null id is passed as null to createObjectInternal. A non-null id is read with
            // getInt and becomes the new row's key.
            if (json.has("reconciliationId")) {
                if (json.isNull("reconciliationId")) {
                    obj = (io.realm.sge_aladdin_cmms_database_entity_realm_ReconciliationDetailsRealmProxy) realm.createObjectInternal(ReconciliationDetails.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.sge_aladdin_cmms_database_entity_realm_ReconciliationDetailsRealmProxy) realm.createObjectInternal(ReconciliationDetails.class, json.getInt("reconciliationId"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'reconciliationId'.");
            }
        }

        // Each scalar is written only when its key is present, so absent keys keep the object's
        // current value, which matters on an update. For int columns, a JSON null throws
        // IllegalArgumentException; by then the object for that id has already been found or
        // created.
        if (json.has("companyId")) {
            if (json.isNull("companyId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'companyId' to null.");
            } else {
                obj.realmSet$companyId((int) json.getInt("companyId"));
            }
        }
        // String columns accept JSON null and store null.
        if (json.has("assetIdStringRecon")) {
            if (json.isNull("assetIdStringRecon")) {
                obj.realmSet$assetIdStringRecon(null);
            } else {
                obj.realmSet$assetIdStringRecon((String) json.getString("assetIdStringRecon"));
            }
        }
        if (json.has("reconciliationNumber")) {
            if (json.isNull("reconciliationNumber")) {
                obj.realmSet$reconciliationNumber(null);
            } else {
                obj.realmSet$reconciliationNumber((String) json.getString("reconciliationNumber"));
            }
        }
        if (json.has("reconciliationDate")) {
            if (json.isNull("reconciliationDate")) {
                obj.realmSet$reconciliationDate(null);
            } else {
                obj.realmSet$reconciliationDate((String) json.getString("reconciliationDate"));
            }
        }
        if (json.has("reconciliationDateString")) {
            if (json.isNull("reconciliationDateString")) {
                obj.realmSet$reconciliationDateString(null);
            } else {
                obj.realmSet$reconciliationDateString((String) json.getString("reconciliationDateString"));
            }
        }
        if (json.has("assignedTo")) {
            if (json.isNull("assignedTo")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'assignedTo' to null.");
            } else {
                obj.realmSet$assignedTo((int) json.getInt("assignedTo"));
            }
        }
        if (json.has("assetCount")) {
            if (json.isNull("assetCount")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'assetCount' to null.");
            } else {
                obj.realmSet$assetCount((int) json.getInt("assetCount"));
            }
        }
        if (json.has("reconciledAssetCount")) {
            if (json.isNull("reconciledAssetCount")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'reconciledAssetCount' to null.");
            } else {
                obj.realmSet$reconciledAssetCount((int) json.getInt("reconciledAssetCount"));
            }
        }
        if (json.has("status")) {
            if (json.isNull("status")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'status' to null.");
            } else {
                obj.realmSet$status((int) json.getInt("status"));
            }
        }
        if (json.has("reconStatus")) {
            if (json.isNull("reconStatus")) {
                obj.realmSet$reconStatus(null);
            } else {
                obj.realmSet$reconStatus((String) json.getString("reconStatus"));
            }
        }
        if (json.has("discrepancy")) {
            if (json.isNull("discrepancy")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'discrepancy' to null.");
            } else {
                obj.realmSet$discrepancy((int) json.getInt("discrepancy"));
            }
        }
        if (json.has("statusId")) {
            if (json.isNull("statusId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'statusId' to null.");
            } else {
                obj.realmSet$statusId((int) json.getInt("statusId"));
            }
        }
        if (json.has("createdBy")) {
            if (json.isNull("createdBy")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'createdBy' to null.");
            } else {
                obj.realmSet$createdBy((int) json.getInt("createdBy"));
            }
        }
        if (json.has("modifiedBy")) {
            if (json.isNull("modifiedBy")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'modifiedBy' to null.");
            } else {
                obj.realmSet$modifiedBy((int) json.getInt("modifiedBy"));
            }
        }
        // A JSON null empties the list through realmSet$userList(null). An array clears the stored
        // list and appends each element in array order. Each element is created or updated by the
        // ReconciliationUser proxy with the same update flag. Example: an array of two users over
        // a stored list of five leaves exactly those two.
        if (json.has("userList")) {
            if (json.isNull("userList")) {
                obj.realmSet$userList(null);
            } else {
                // Cleared before the loop, so the array replaces the old contents and is not added
                // to them.
                obj.realmGet$userList().clear();
                JSONArray array = json.getJSONArray("userList");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    ReconciliationUser realmListItem = sge_aladdin_cmms_database_entity_realm_ReconciliationUserRealmProxy.createOrUpdateUsingJsonObject(realm, item, update);
                    obj.realmGet$userList().add(realmListItem);
                }
            }
        }
        // Same replace-from-array rule for statusList, each element handled by the
        // ReconciliationStatus proxy.
        if (json.has("statusList")) {
            if (json.isNull("statusList")) {
                obj.realmSet$statusList(null);
            } else {
                obj.realmGet$statusList().clear();
                JSONArray array = json.getJSONArray("statusList");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    ReconciliationStatus realmListItem = sge_aladdin_cmms_database_entity_realm_ReconciliationStatusRealmProxy.createOrUpdateUsingJsonObject(realm, item, update);
                    obj.realmGet$statusList().add(realmListItem);
                }
            }
        }
        // Same replace-from-array rule for assetStatusList, each element handled by the
        // ReconciliationAssetStatus proxy.
        if (json.has("assetStatusList")) {
            if (json.isNull("assetStatusList")) {
                obj.realmSet$assetStatusList(null);
            } else {
                obj.realmGet$assetStatusList().clear();
                JSONArray array = json.getJSONArray("assetStatusList");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    ReconciliationAssetStatus realmListItem = sge_aladdin_cmms_database_entity_realm_ReconciliationAssetStatusRealmProxy.createOrUpdateUsingJsonObject(realm, item, update);
                    obj.realmGet$assetStatusList().add(realmListItem);
                }
            }
        }
        // Returns the managed proxy, whether found or created above.
        return obj;
    }

    /**
     * Reads one JSON object token by token into a new unmanaged ReconciliationDetails, then copies
     * it into the Realm with copyToRealm. Unlike createOrUpdateUsingJsonObject, it has no update
     * path. The id may appear anywhere in the object: jsonHasPrimaryKey records that it was seen,
     * and the check runs only after the whole object has been read.
     */
    @SuppressWarnings("cast")
    public static ReconciliationDetails createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        boolean jsonHasPrimaryKey = false;
        // Unmanaged object, so values stay in memory until the final copyToRealm writes them as a
        // new row.
        final ReconciliationDetails obj = new ReconciliationDetails();
        final sge_aladdin_cmms_database_entity_realm_ReconciliationDetailsRealmProxyInterface objProxy = (sge_aladdin_cmms_database_entity_realm_ReconciliationDetailsRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("reconciliationId")) {
                // The null is consumed with skipValue before the throw, leaving the reader past
                // that value.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'reconciliationId' to null.");
                } else {
                    // The only place jsonHasPrimaryKey becomes true. A JSON null for the id throws
                    // above instead of setting it.
                    objProxy.realmSet$reconciliationId((int) reader.nextInt());
                    jsonHasPrimaryKey = true;
                }
            } else if (name.equals("companyId")) {
                // Int fields follow the id's pattern: null throws, otherwise nextInt. A value that
                // is not a number makes nextInt throw.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'companyId' to null.");
                } else {
                    objProxy.realmSet$companyId((int) reader.nextInt());
                }
            } else if (name.equals("assetIdStringRecon")) {
                // String fields accept JSON null, store null and consume the token with skipValue.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$assetIdStringRecon(null);
                } else {
                    objProxy.realmSet$assetIdStringRecon((String) reader.nextString());
                }
            } else if (name.equals("reconciliationNumber")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$reconciliationNumber(null);
                } else {
                    objProxy.realmSet$reconciliationNumber((String) reader.nextString());
                }
            } else if (name.equals("reconciliationDate")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$reconciliationDate(null);
                } else {
                    objProxy.realmSet$reconciliationDate((String) reader.nextString());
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
            } else if (name.equals("status")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'status' to null.");
                } else {
                    objProxy.realmSet$status((int) reader.nextInt());
                }
            } else if (name.equals("reconStatus")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$reconStatus(null);
                } else {
                    objProxy.realmSet$reconStatus((String) reader.nextString());
                }
            } else if (name.equals("discrepancy")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'discrepancy' to null.");
                } else {
                    objProxy.realmSet$discrepancy((int) reader.nextInt());
                }
            } else if (name.equals("statusId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'statusId' to null.");
                } else {
                    objProxy.realmSet$statusId((int) reader.nextInt());
                }
            } else if (name.equals("createdBy")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'createdBy' to null.");
                } else {
                    objProxy.realmSet$createdBy((int) reader.nextInt());
                }
            } else if (name.equals("modifiedBy")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'modifiedBy' to null.");
                } else {
                    objProxy.realmSet$modifiedBy((int) reader.nextInt());
                }
            } else if (name.equals("userList")) {
                // A JSON null sets the list to null on the unmanaged object.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$userList(null);
                } else {
                    // A new list is set first so the loop has somewhere to add. Each array element
                    // is parsed from the same reader by the ReconciliationUser proxy. endArray
                    // then consumes the closing bracket.
                    objProxy.realmSet$userList(new RealmList<ReconciliationUser>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        ReconciliationUser item = sge_aladdin_cmms_database_entity_realm_ReconciliationUserRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$userList().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("statusList")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$statusList(null);
                } else {
                    // Same array handling for statusList, parsed by the ReconciliationStatus
                    // proxy.
                    objProxy.realmSet$statusList(new RealmList<ReconciliationStatus>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        ReconciliationStatus item = sge_aladdin_cmms_database_entity_realm_ReconciliationStatusRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$statusList().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("assetStatusList")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$assetStatusList(null);
                } else {
                    // Same array handling for assetStatusList, parsed by the
                    // ReconciliationAssetStatus proxy.
                    objProxy.realmSet$assetStatusList(new RealmList<ReconciliationAssetStatus>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        ReconciliationAssetStatus item = sge_aladdin_cmms_database_entity_realm_ReconciliationAssetStatusRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$assetStatusList().add(item);
                    }
                    reader.endArray();
                }
            } else {
                // Unknown names are skipped along with their whole value, so extra JSON keys are
                // ignored.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked after endObject, so a missing id fails only once the object is fully consumed.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'reconciliationId'.");
        }
        // Writes the unmanaged object, and its lists, into the Realm and returns the managed
        // result.
        return realm.copyToRealm(obj);
    }

    /**
     * Wraps an existing row in a new proxy. The thread-local context is filled with the row, its
     * column info, acceptDefaultValue false and no excluded fields, so the constructor's setter
     * calls leave the row alone. The context is cleared right after the constructor returns.
     */
    private static sge_aladdin_cmms_database_entity_realm_ReconciliationDetailsRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(ReconciliationDetails.class), false, Collections.<String>emptyList());
        io.realm.sge_aladdin_cmms_database_entity_realm_ReconciliationDetailsRealmProxy obj = new io.realm.sge_aladdin_cmms_database_entity_realm_ReconciliationDetailsRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Returns a managed object for object, creating or updating as needed. A proxy already in this
     * Realm is returned as is. One already handled in this call tree comes from cache. With
     * update, a row with the same id is overwritten through update; otherwise copy makes a new
     * row. Example: update true and id 7 with no row 7 sets canUpdate to false and takes the copy
     * path.
     */
    public static ReconciliationDetails copyOrUpdate(Realm realm, ReconciliationDetailsColumnInfo columnInfo, ReconciliationDetails object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            final RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                // Proxies from a Realm on another thread are refused before any write.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // A matching file path means the object is already managed here, so nothing is
                // written.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects handled earlier in this call tree to their managed copies.
        // A hit ends recursion on cycles and keeps one managed object per source.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (ReconciliationDetails) cachedRealmObject;
        }

        ReconciliationDetails realmObject = null;
        boolean canUpdate = update;
        // With update, the source id decides. No match clears canUpdate. A match is wrapped and
        // cached before update runs, so a list leading back to this object finds the cached proxy.
        if (canUpdate) {
            Table table = realm.getTable(ReconciliationDetails.class);
            long pkColumnIndex = columnInfo.reconciliationIdIndex;
            long rowIndex = table.findFirstLong(pkColumnIndex, ((sge_aladdin_cmms_database_entity_realm_ReconciliationDetailsRealmProxyInterface) object).realmGet$reconciliationId());
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.sge_aladdin_cmms_database_entity_realm_ReconciliationDetailsRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // update overwrites the matched row. copy creates a new row and still receives the
        // caller's update flag for the linked items.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row from newObject. Scalars are collected first, the row is created and
     * cached, then the three lists are filled, each item taken from the cache or passed through
     * the item proxy's copyOrUpdate with the same update flag. A cache hit on newObject returns
     * the earlier copy without writing anything.
     */
    public static ReconciliationDetails copy(Realm realm, ReconciliationDetailsColumnInfo columnInfo, ReconciliationDetails newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (ReconciliationDetails) cachedRealmObject;
        }

        sge_aladdin_cmms_database_entity_realm_ReconciliationDetailsRealmProxyInterface realmObjectSource = (sge_aladdin_cmms_database_entity_realm_ReconciliationDetailsRealmProxyInterface) newObject;

        Table table = realm.getTable(ReconciliationDetails.class);
        // Collects column values for one object and writes them together when createNewObject is
        // called. flags pass the caller's import options through.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.reconciliationIdIndex, realmObjectSource.realmGet$reconciliationId());
        builder.addInteger(columnInfo.companyIdIndex, realmObjectSource.realmGet$companyId());
        builder.addString(columnInfo.assetIdStringReconIndex, realmObjectSource.realmGet$assetIdStringRecon());
        builder.addString(columnInfo.reconciliationNumberIndex, realmObjectSource.realmGet$reconciliationNumber());
        builder.addString(columnInfo.reconciliationDateIndex, realmObjectSource.realmGet$reconciliationDate());
        builder.addString(columnInfo.reconciliationDateStringIndex, realmObjectSource.realmGet$reconciliationDateString());
        builder.addInteger(columnInfo.assignedToIndex, realmObjectSource.realmGet$assignedTo());
        builder.addInteger(columnInfo.assetCountIndex, realmObjectSource.realmGet$assetCount());
        builder.addInteger(columnInfo.reconciledAssetCountIndex, realmObjectSource.realmGet$reconciledAssetCount());
        builder.addInteger(columnInfo.statusIndex, realmObjectSource.realmGet$status());
        builder.addString(columnInfo.reconStatusIndex, realmObjectSource.realmGet$reconStatus());
        builder.addInteger(columnInfo.discrepancyIndex, realmObjectSource.realmGet$discrepancy());
        builder.addInteger(columnInfo.statusIdIndex, realmObjectSource.realmGet$statusId());
        builder.addInteger(columnInfo.createdByIndex, realmObjectSource.realmGet$createdBy());
        builder.addInteger(columnInfo.modifiedByIndex, realmObjectSource.realmGet$modifiedBy());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        Row row = builder.createNewObject();
        // Wrapped with defaults disabled, so building the proxy writes nothing to the new row.
        io.realm.sge_aladdin_cmms_database_entity_realm_ReconciliationDetailsRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        // Finally add all fields that reference other Realm Objects, either directly or through a list
        RealmList<ReconciliationUser> userListList = ((sge_aladdin_cmms_database_entity_realm_ReconciliationDetailsRealmProxyInterface) newObject).realmGet$userList();
        // A null source list leaves the new object's list as it was created. A non-null list is
        // cleared and refilled in source order.
        if (userListList != null) {
            RealmList<ReconciliationUser> userListManagedCopy = realmObjectCopy.realmGet$userList();
            userListManagedCopy.clear();
            for (int i = 0; i < userListList.size(); i++) {
                ReconciliationUser userListItem = userListList.get(i);
                ReconciliationUser cacheuserList = (ReconciliationUser) cache.get(userListItem);
                if (cacheuserList != null) {
                    userListManagedCopy.add(cacheuserList);
                } else {
                    // Recursion for uncached items. The shared cache lets an item that links back
                    // to this object resolve to realmObjectCopy.
                    userListManagedCopy.add(sge_aladdin_cmms_database_entity_realm_ReconciliationUserRealmProxy.copyOrUpdate(realm, (sge_aladdin_cmms_database_entity_realm_ReconciliationUserRealmProxy.ReconciliationUserColumnInfo) realm.getSchema().getColumnInfo(ReconciliationUser.class), userListItem, update, cache, flags));
                }
            }
        }

        RealmList<ReconciliationStatus> statusListList = ((sge_aladdin_cmms_database_entity_realm_ReconciliationDetailsRealmProxyInterface) newObject).realmGet$statusList();
        // Same fill rule for statusList, with items passed to the ReconciliationStatus proxy.
        if (statusListList != null) {
            RealmList<ReconciliationStatus> statusListManagedCopy = realmObjectCopy.realmGet$statusList();
            statusListManagedCopy.clear();
            for (int i = 0; i < statusListList.size(); i++) {
                ReconciliationStatus statusListItem = statusListList.get(i);
                ReconciliationStatus cachestatusList = (ReconciliationStatus) cache.get(statusListItem);
                if (cachestatusList != null) {
                    statusListManagedCopy.add(cachestatusList);
                } else {
                    statusListManagedCopy.add(sge_aladdin_cmms_database_entity_realm_ReconciliationStatusRealmProxy.copyOrUpdate(realm, (sge_aladdin_cmms_database_entity_realm_ReconciliationStatusRealmProxy.ReconciliationStatusColumnInfo) realm.getSchema().getColumnInfo(ReconciliationStatus.class), statusListItem, update, cache, flags));
                }
            }
        }

        RealmList<ReconciliationAssetStatus> assetStatusListList = ((sge_aladdin_cmms_database_entity_realm_ReconciliationDetailsRealmProxyInterface) newObject).realmGet$assetStatusList();
        // Same fill rule for assetStatusList, with items passed to the ReconciliationAssetStatus
        // proxy.
        if (assetStatusListList != null) {
            RealmList<ReconciliationAssetStatus> assetStatusListManagedCopy = realmObjectCopy.realmGet$assetStatusList();
            assetStatusListManagedCopy.clear();
            for (int i = 0; i < assetStatusListList.size(); i++) {
                ReconciliationAssetStatus assetStatusListItem = assetStatusListList.get(i);
                ReconciliationAssetStatus cacheassetStatusList = (ReconciliationAssetStatus) cache.get(assetStatusListItem);
                if (cacheassetStatusList != null) {
                    assetStatusListManagedCopy.add(cacheassetStatusList);
                } else {
                    assetStatusListManagedCopy.add(sge_aladdin_cmms_database_entity_realm_ReconciliationAssetStatusRealmProxy.copyOrUpdate(realm, (sge_aladdin_cmms_database_entity_realm_ReconciliationAssetStatusRealmProxy.ReconciliationAssetStatusColumnInfo) realm.getSchema().getColumnInfo(ReconciliationAssetStatus.class), assetStatusListItem, update, cache, flags));
                }
            }
        }

        return realmObjectCopy;
    }

    /**
     * Writes one object as a new row directly through the native table and returns its row index.
     * An object already managed by this Realm returns its own index, and nothing is written. An
     * existing row with the same id makes it throw, because insert never overwrites. The cache
     * records each source object's row index so linked items are inserted once.
     */
    public static long insert(Realm realm, ReconciliationDetails object, Map<RealmModel,Long> cache) {
        // The same path means the object already lives in this Realm file.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(ReconciliationDetails.class);
        long tableNativePtr = table.getNativePtr();
        ReconciliationDetailsColumnInfo columnInfo = (ReconciliationDetailsColumnInfo) realm.getSchema().getColumnInfo(ReconciliationDetails.class);
        long pkColumnIndex = columnInfo.reconciliationIdIndex;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((sge_aladdin_cmms_database_entity_realm_ReconciliationDetailsRealmProxyInterface) object).realmGet$reconciliationId();
        // The id is boxed into an Object, which is also what the duplicate-key exception receives.
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((sge_aladdin_cmms_database_entity_realm_ReconciliationDetailsRealmProxyInterface) object).realmGet$reconciliationId());
        }
        // No match creates a new row keyed by the id. A match goes to
        // throwDuplicatePrimaryKeyException.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((sge_aladdin_cmms_database_entity_realm_ReconciliationDetailsRealmProxyInterface) object).realmGet$reconciliationId());
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Recorded before the lists are written, so an item list that leads back to this object
        // links to this row and does not insert it again.
        cache.put(object, rowIndex);
        // The final false argument marks the write as not a default value.
        Table.nativeSetLong(tableNativePtr, columnInfo.companyIdIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_ReconciliationDetailsRealmProxyInterface) object).realmGet$companyId(), false);
        String realmGet$assetIdStringRecon = ((sge_aladdin_cmms_database_entity_realm_ReconciliationDetailsRealmProxyInterface) object).realmGet$assetIdStringRecon();
        // Null strings are skipped, not written as null. The row was just created, so the column
        // still holds the value a new row starts with.
        if (realmGet$assetIdStringRecon != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.assetIdStringReconIndex, rowIndex, realmGet$assetIdStringRecon, false);
        }
        String realmGet$reconciliationNumber = ((sge_aladdin_cmms_database_entity_realm_ReconciliationDetailsRealmProxyInterface) object).realmGet$reconciliationNumber();
        if (realmGet$reconciliationNumber != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.reconciliationNumberIndex, rowIndex, realmGet$reconciliationNumber, false);
        }
        String realmGet$reconciliationDate = ((sge_aladdin_cmms_database_entity_realm_ReconciliationDetailsRealmProxyInterface) object).realmGet$reconciliationDate();
        if (realmGet$reconciliationDate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.reconciliationDateIndex, rowIndex, realmGet$reconciliationDate, false);
        }
        String realmGet$reconciliationDateString = ((sge_aladdin_cmms_database_entity_realm_ReconciliationDetailsRealmProxyInterface) object).realmGet$reconciliationDateString();
        if (realmGet$reconciliationDateString != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.reconciliationDateStringIndex, rowIndex, realmGet$reconciliationDateString, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.assignedToIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_ReconciliationDetailsRealmProxyInterface) object).realmGet$assignedTo(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.assetCountIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_ReconciliationDetailsRealmProxyInterface) object).realmGet$assetCount(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.reconciledAssetCountIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_ReconciliationDetailsRealmProxyInterface) object).realmGet$reconciledAssetCount(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.statusIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_ReconciliationDetailsRealmProxyInterface) object).realmGet$status(), false);
        String realmGet$reconStatus = ((sge_aladdin_cmms_database_entity_realm_ReconciliationDetailsRealmProxyInterface) object).realmGet$reconStatus();
        if (realmGet$reconStatus != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.reconStatusIndex, rowIndex, realmGet$reconStatus, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.discrepancyIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_ReconciliationDetailsRealmProxyInterface) object).realmGet$discrepancy(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.statusIdIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_ReconciliationDetailsRealmProxyInterface) object).realmGet$statusId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.createdByIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_ReconciliationDetailsRealmProxyInterface) object).realmGet$createdBy(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.modifiedByIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_ReconciliationDetailsRealmProxyInterface) object).realmGet$modifiedBy(), false);

        RealmList<ReconciliationUser> userListList = ((sge_aladdin_cmms_database_entity_realm_ReconciliationDetailsRealmProxyInterface) object).realmGet$userList();
        // Items are appended to the new row's list. Each row index comes from the cache or from
        // inserting the item through its own proxy, so an item inserted earlier in the same call
        // is linked, not inserted twice.
        if (userListList != null) {
            OsList userListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.userListIndex);
            for (ReconciliationUser userListItem : userListList) {
                Long cacheItemIndexuserList = cache.get(userListItem);
                if (cacheItemIndexuserList == null) {
                    cacheItemIndexuserList = sge_aladdin_cmms_database_entity_realm_ReconciliationUserRealmProxy.insert(realm, userListItem, cache);
                }
                userListOsList.addRow(cacheItemIndexuserList);
            }
        }

        RealmList<ReconciliationStatus> statusListList = ((sge_aladdin_cmms_database_entity_realm_ReconciliationDetailsRealmProxyInterface) object).realmGet$statusList();
        // Same append rule for statusList, using the ReconciliationStatus proxy's insert.
        if (statusListList != null) {
            OsList statusListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.statusListIndex);
            for (ReconciliationStatus statusListItem : statusListList) {
                Long cacheItemIndexstatusList = cache.get(statusListItem);
                if (cacheItemIndexstatusList == null) {
                    cacheItemIndexstatusList = sge_aladdin_cmms_database_entity_realm_ReconciliationStatusRealmProxy.insert(realm, statusListItem, cache);
                }
                statusListOsList.addRow(cacheItemIndexstatusList);
            }
        }

        RealmList<ReconciliationAssetStatus> assetStatusListList = ((sge_aladdin_cmms_database_entity_realm_ReconciliationDetailsRealmProxyInterface) object).realmGet$assetStatusList();
        // Same append rule for assetStatusList, using the ReconciliationAssetStatus proxy's
        // insert.
        if (assetStatusListList != null) {
            OsList assetStatusListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.assetStatusListIndex);
            for (ReconciliationAssetStatus assetStatusListItem : assetStatusListList) {
                Long cacheItemIndexassetStatusList = cache.get(assetStatusListItem);
                if (cacheItemIndexassetStatusList == null) {
                    cacheItemIndexassetStatusList = sge_aladdin_cmms_database_entity_realm_ReconciliationAssetStatusRealmProxy.insert(realm, assetStatusListItem, cache);
                }
                assetStatusListOsList.addRow(cacheItemIndexassetStatusList);
            }
        }

        // Returns the index of the new row, the same value stored in cache for object.
        return rowIndex;
    }

    /**
     * Batch form of insert, with one table lookup and one column-info fetch for all objects.
     * Objects already in cache are skipped, so one that appears twice in the iterator, or was
     * reached earlier through another object's lists, is written once. It returns nothing; each
     * row index ends up in cache.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(ReconciliationDetails.class);
        long tableNativePtr = table.getNativePtr();
        ReconciliationDetailsColumnInfo columnInfo = (ReconciliationDetailsColumnInfo) realm.getSchema().getColumnInfo(ReconciliationDetails.class);
        long pkColumnIndex = columnInfo.reconciliationIdIndex;
        ReconciliationDetails object = null;
        while (objects.hasNext()) {
            object = (ReconciliationDetails) objects.next();
            // Cache check before anything else, so objects already handled cost only a map lookup.
            if(!cache.containsKey(object)) {
                // A managed object of this Realm is recorded with its own row index, and the loop
                // moves on without writing.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((sge_aladdin_cmms_database_entity_realm_ReconciliationDetailsRealmProxyInterface) object).realmGet$reconciliationId();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((sge_aladdin_cmms_database_entity_realm_ReconciliationDetailsRealmProxyInterface) object).realmGet$reconciliationId());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((sge_aladdin_cmms_database_entity_realm_ReconciliationDetailsRealmProxyInterface) object).realmGet$reconciliationId());
                } else {
                    // A second object with an id already in the table throws here. Rows written
                    // earlier in the batch stay written.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                // Cached before the lists, for the same cycle reason as in the single-object
                // insert.
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.companyIdIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_ReconciliationDetailsRealmProxyInterface) object).realmGet$companyId(), false);
                String realmGet$assetIdStringRecon = ((sge_aladdin_cmms_database_entity_realm_ReconciliationDetailsRealmProxyInterface) object).realmGet$assetIdStringRecon();
                if (realmGet$assetIdStringRecon != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.assetIdStringReconIndex, rowIndex, realmGet$assetIdStringRecon, false);
                }
                String realmGet$reconciliationNumber = ((sge_aladdin_cmms_database_entity_realm_ReconciliationDetailsRealmProxyInterface) object).realmGet$reconciliationNumber();
                if (realmGet$reconciliationNumber != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.reconciliationNumberIndex, rowIndex, realmGet$reconciliationNumber, false);
                }
                String realmGet$reconciliationDate = ((sge_aladdin_cmms_database_entity_realm_ReconciliationDetailsRealmProxyInterface) object).realmGet$reconciliationDate();
                if (realmGet$reconciliationDate != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.reconciliationDateIndex, rowIndex, realmGet$reconciliationDate, false);
                }
                String realmGet$reconciliationDateString = ((sge_aladdin_cmms_database_entity_realm_ReconciliationDetailsRealmProxyInterface) object).realmGet$reconciliationDateString();
                if (realmGet$reconciliationDateString != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.reconciliationDateStringIndex, rowIndex, realmGet$reconciliationDateString, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.assignedToIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_ReconciliationDetailsRealmProxyInterface) object).realmGet$assignedTo(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.assetCountIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_ReconciliationDetailsRealmProxyInterface) object).realmGet$assetCount(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.reconciledAssetCountIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_ReconciliationDetailsRealmProxyInterface) object).realmGet$reconciledAssetCount(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.statusIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_ReconciliationDetailsRealmProxyInterface) object).realmGet$status(), false);
                String realmGet$reconStatus = ((sge_aladdin_cmms_database_entity_realm_ReconciliationDetailsRealmProxyInterface) object).realmGet$reconStatus();
                if (realmGet$reconStatus != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.reconStatusIndex, rowIndex, realmGet$reconStatus, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.discrepancyIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_ReconciliationDetailsRealmProxyInterface) object).realmGet$discrepancy(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.statusIdIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_ReconciliationDetailsRealmProxyInterface) object).realmGet$statusId(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.createdByIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_ReconciliationDetailsRealmProxyInterface) object).realmGet$createdBy(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.modifiedByIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_ReconciliationDetailsRealmProxyInterface) object).realmGet$modifiedBy(), false);

                RealmList<ReconciliationUser> userListList = ((sge_aladdin_cmms_database_entity_realm_ReconciliationDetailsRealmProxyInterface) object).realmGet$userList();
                // Item lists are appended in source order, each item resolved through cache or the
                // item proxy's insert.
                if (userListList != null) {
                    OsList userListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.userListIndex);
                    for (ReconciliationUser userListItem : userListList) {
                        Long cacheItemIndexuserList = cache.get(userListItem);
                        if (cacheItemIndexuserList == null) {
                            cacheItemIndexuserList = sge_aladdin_cmms_database_entity_realm_ReconciliationUserRealmProxy.insert(realm, userListItem, cache);
                        }
                        userListOsList.addRow(cacheItemIndexuserList);
                    }
                }

                RealmList<ReconciliationStatus> statusListList = ((sge_aladdin_cmms_database_entity_realm_ReconciliationDetailsRealmProxyInterface) object).realmGet$statusList();
                if (statusListList != null) {
                    OsList statusListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.statusListIndex);
                    for (ReconciliationStatus statusListItem : statusListList) {
                        Long cacheItemIndexstatusList = cache.get(statusListItem);
                        if (cacheItemIndexstatusList == null) {
                            cacheItemIndexstatusList = sge_aladdin_cmms_database_entity_realm_ReconciliationStatusRealmProxy.insert(realm, statusListItem, cache);
                        }
                        statusListOsList.addRow(cacheItemIndexstatusList);
                    }
                }

                RealmList<ReconciliationAssetStatus> assetStatusListList = ((sge_aladdin_cmms_database_entity_realm_ReconciliationDetailsRealmProxyInterface) object).realmGet$assetStatusList();
                if (assetStatusListList != null) {
                    OsList assetStatusListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.assetStatusListIndex);
                    for (ReconciliationAssetStatus assetStatusListItem : assetStatusListList) {
                        Long cacheItemIndexassetStatusList = cache.get(assetStatusListItem);
                        if (cacheItemIndexassetStatusList == null) {
                            cacheItemIndexassetStatusList = sge_aladdin_cmms_database_entity_realm_ReconciliationAssetStatusRealmProxy.insert(realm, assetStatusListItem, cache);
                        }
                        assetStatusListOsList.addRow(cacheItemIndexassetStatusList);
                    }
                }

            }
        }
    }

    /**
     * Like insert, but a row with the same id is overwritten instead of raising an exception.
     * Every column is written, null strings included, so no value from the earlier row survives.
     * Lists are rewritten in full: slot by slot when the new list has the stored size, otherwise
     * cleared and refilled. A null source list leaves the stored list empty.
     */
    public static long insertOrUpdate(Realm realm, ReconciliationDetails object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(ReconciliationDetails.class);
        long tableNativePtr = table.getNativePtr();
        ReconciliationDetailsColumnInfo columnInfo = (ReconciliationDetailsColumnInfo) realm.getSchema().getColumnInfo(ReconciliationDetails.class);
        long pkColumnIndex = columnInfo.reconciliationIdIndex;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((sge_aladdin_cmms_database_entity_realm_ReconciliationDetailsRealmProxyInterface) object).realmGet$reconciliationId();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((sge_aladdin_cmms_database_entity_realm_ReconciliationDetailsRealmProxyInterface) object).realmGet$reconciliationId());
        }
        // Only a missing id creates a row. A match reuses that row with no duplicate check.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((sge_aladdin_cmms_database_entity_realm_ReconciliationDetailsRealmProxyInterface) object).realmGet$reconciliationId());
        }
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.companyIdIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_ReconciliationDetailsRealmProxyInterface) object).realmGet$companyId(), false);
        String realmGet$assetIdStringRecon = ((sge_aladdin_cmms_database_entity_realm_ReconciliationDetailsRealmProxyInterface) object).realmGet$assetIdStringRecon();
        if (realmGet$assetIdStringRecon != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.assetIdStringReconIndex, rowIndex, realmGet$assetIdStringRecon, false);
        } else {
            // Clears any earlier value when an existing row is overwritten. insert can skip this
            // because its rows are always new.
            Table.nativeSetNull(tableNativePtr, columnInfo.assetIdStringReconIndex, rowIndex, false);
        }
        String realmGet$reconciliationNumber = ((sge_aladdin_cmms_database_entity_realm_ReconciliationDetailsRealmProxyInterface) object).realmGet$reconciliationNumber();
        if (realmGet$reconciliationNumber != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.reconciliationNumberIndex, rowIndex, realmGet$reconciliationNumber, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.reconciliationNumberIndex, rowIndex, false);
        }
        String realmGet$reconciliationDate = ((sge_aladdin_cmms_database_entity_realm_ReconciliationDetailsRealmProxyInterface) object).realmGet$reconciliationDate();
        if (realmGet$reconciliationDate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.reconciliationDateIndex, rowIndex, realmGet$reconciliationDate, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.reconciliationDateIndex, rowIndex, false);
        }
        String realmGet$reconciliationDateString = ((sge_aladdin_cmms_database_entity_realm_ReconciliationDetailsRealmProxyInterface) object).realmGet$reconciliationDateString();
        if (realmGet$reconciliationDateString != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.reconciliationDateStringIndex, rowIndex, realmGet$reconciliationDateString, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.reconciliationDateStringIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.assignedToIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_ReconciliationDetailsRealmProxyInterface) object).realmGet$assignedTo(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.assetCountIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_ReconciliationDetailsRealmProxyInterface) object).realmGet$assetCount(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.reconciledAssetCountIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_ReconciliationDetailsRealmProxyInterface) object).realmGet$reconciledAssetCount(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.statusIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_ReconciliationDetailsRealmProxyInterface) object).realmGet$status(), false);
        String realmGet$reconStatus = ((sge_aladdin_cmms_database_entity_realm_ReconciliationDetailsRealmProxyInterface) object).realmGet$reconStatus();
        if (realmGet$reconStatus != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.reconStatusIndex, rowIndex, realmGet$reconStatus, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.reconStatusIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.discrepancyIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_ReconciliationDetailsRealmProxyInterface) object).realmGet$discrepancy(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.statusIdIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_ReconciliationDetailsRealmProxyInterface) object).realmGet$statusId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.createdByIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_ReconciliationDetailsRealmProxyInterface) object).realmGet$createdBy(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.modifiedByIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_ReconciliationDetailsRealmProxyInterface) object).realmGet$modifiedBy(), false);

        // Built over the row's stored list, so its size can be compared with the source list.
        OsList userListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.userListIndex);
        RealmList<ReconciliationUser> userListList = ((sge_aladdin_cmms_database_entity_realm_ReconciliationDetailsRealmProxyInterface) object).realmGet$userList();
        // Example: 2 users over a stored list of 2 gives setRow at 0 and 1. A null list over a
        // stored list of 4 takes the else branch, and removeAll leaves it empty.
        if (userListList != null && userListList.size() == userListOsList.size()) {
            // Replace all items in the link list.
            int objects = userListList.size();
            for (int i = 0; i < objects; i++) {
                ReconciliationUser userListItem = userListList.get(i);
                Long cacheItemIndexuserList = cache.get(userListItem);
                if (cacheItemIndexuserList == null) {
                    // Uncached items go through the item proxy's insertOrUpdate, so linked rows
                    // are overwritten by id as well.
                    cacheItemIndexuserList = sge_aladdin_cmms_database_entity_realm_ReconciliationUserRealmProxy.insertOrUpdate(realm, userListItem, cache);
                }
                userListOsList.setRow(i, cacheItemIndexuserList);
            }
        } else {
            // Replace the contents of the link list.
            userListOsList.removeAll();
            // Null source skips the refill, leaving the list cleared.
            if (userListList != null) {
                for (ReconciliationUser userListItem : userListList) {
                    Long cacheItemIndexuserList = cache.get(userListItem);
                    if (cacheItemIndexuserList == null) {
                        cacheItemIndexuserList = sge_aladdin_cmms_database_entity_realm_ReconciliationUserRealmProxy.insertOrUpdate(realm, userListItem, cache);
                    }
                    userListOsList.addRow(cacheItemIndexuserList);
                }
            }
        }

        // Same in-place-or-rebuild rule for statusList.
        OsList statusListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.statusListIndex);
        RealmList<ReconciliationStatus> statusListList = ((sge_aladdin_cmms_database_entity_realm_ReconciliationDetailsRealmProxyInterface) object).realmGet$statusList();
        if (statusListList != null && statusListList.size() == statusListOsList.size()) {
            // Replace all items in the link list.
            int objects = statusListList.size();
            for (int i = 0; i < objects; i++) {
                ReconciliationStatus statusListItem = statusListList.get(i);
                Long cacheItemIndexstatusList = cache.get(statusListItem);
                if (cacheItemIndexstatusList == null) {
                    cacheItemIndexstatusList = sge_aladdin_cmms_database_entity_realm_ReconciliationStatusRealmProxy.insertOrUpdate(realm, statusListItem, cache);
                }
                statusListOsList.setRow(i, cacheItemIndexstatusList);
            }
        } else {
            // Replace the contents of the link list.
            statusListOsList.removeAll();
            if (statusListList != null) {
                for (ReconciliationStatus statusListItem : statusListList) {
                    Long cacheItemIndexstatusList = cache.get(statusListItem);
                    if (cacheItemIndexstatusList == null) {
                        cacheItemIndexstatusList = sge_aladdin_cmms_database_entity_realm_ReconciliationStatusRealmProxy.insertOrUpdate(realm, statusListItem, cache);
                    }
                    statusListOsList.addRow(cacheItemIndexstatusList);
                }
            }
        }

        // Same in-place-or-rebuild rule for assetStatusList.
        OsList assetStatusListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.assetStatusListIndex);
        RealmList<ReconciliationAssetStatus> assetStatusListList = ((sge_aladdin_cmms_database_entity_realm_ReconciliationDetailsRealmProxyInterface) object).realmGet$assetStatusList();
        if (assetStatusListList != null && assetStatusListList.size() == assetStatusListOsList.size()) {
            // Replace all items in the link list.
            int objects = assetStatusListList.size();
            for (int i = 0; i < objects; i++) {
                ReconciliationAssetStatus assetStatusListItem = assetStatusListList.get(i);
                Long cacheItemIndexassetStatusList = cache.get(assetStatusListItem);
                if (cacheItemIndexassetStatusList == null) {
                    cacheItemIndexassetStatusList = sge_aladdin_cmms_database_entity_realm_ReconciliationAssetStatusRealmProxy.insertOrUpdate(realm, assetStatusListItem, cache);
                }
                assetStatusListOsList.setRow(i, cacheItemIndexassetStatusList);
            }
        } else {
            // Replace the contents of the link list.
            assetStatusListOsList.removeAll();
            if (assetStatusListList != null) {
                for (ReconciliationAssetStatus assetStatusListItem : assetStatusListList) {
                    Long cacheItemIndexassetStatusList = cache.get(assetStatusListItem);
                    if (cacheItemIndexassetStatusList == null) {
                        cacheItemIndexassetStatusList = sge_aladdin_cmms_database_entity_realm_ReconciliationAssetStatusRealmProxy.insertOrUpdate(realm, assetStatusListItem, cache);
                    }
                    assetStatusListOsList.addRow(cacheItemIndexassetStatusList);
                }
            }
        }

        // Returns the index of the row written, whether it was new or existing.
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate. Objects already in cache are skipped, and managed objects of
     * this Realm are recorded with their own index. Every other object is written with the
     * overwrite rules of the single-object form.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(ReconciliationDetails.class);
        long tableNativePtr = table.getNativePtr();
        ReconciliationDetailsColumnInfo columnInfo = (ReconciliationDetailsColumnInfo) realm.getSchema().getColumnInfo(ReconciliationDetails.class);
        long pkColumnIndex = columnInfo.reconciliationIdIndex;
        ReconciliationDetails object = null;
        while (objects.hasNext()) {
            object = (ReconciliationDetails) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                Object primaryKeyValue = ((sge_aladdin_cmms_database_entity_realm_ReconciliationDetailsRealmProxyInterface) object).realmGet$reconciliationId();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((sge_aladdin_cmms_database_entity_realm_ReconciliationDetailsRealmProxyInterface) object).realmGet$reconciliationId());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((sge_aladdin_cmms_database_entity_realm_ReconciliationDetailsRealmProxyInterface) object).realmGet$reconciliationId());
                }
                // Cached before the lists are rewritten, so cycles resolve to this row.
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.companyIdIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_ReconciliationDetailsRealmProxyInterface) object).realmGet$companyId(), false);
                String realmGet$assetIdStringRecon = ((sge_aladdin_cmms_database_entity_realm_ReconciliationDetailsRealmProxyInterface) object).realmGet$assetIdStringRecon();
                if (realmGet$assetIdStringRecon != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.assetIdStringReconIndex, rowIndex, realmGet$assetIdStringRecon, false);
                } else {
                    // As in the single form, null strings are written as null so earlier values
                    // are cleared.
                    Table.nativeSetNull(tableNativePtr, columnInfo.assetIdStringReconIndex, rowIndex, false);
                }
                String realmGet$reconciliationNumber = ((sge_aladdin_cmms_database_entity_realm_ReconciliationDetailsRealmProxyInterface) object).realmGet$reconciliationNumber();
                if (realmGet$reconciliationNumber != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.reconciliationNumberIndex, rowIndex, realmGet$reconciliationNumber, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.reconciliationNumberIndex, rowIndex, false);
                }
                String realmGet$reconciliationDate = ((sge_aladdin_cmms_database_entity_realm_ReconciliationDetailsRealmProxyInterface) object).realmGet$reconciliationDate();
                if (realmGet$reconciliationDate != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.reconciliationDateIndex, rowIndex, realmGet$reconciliationDate, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.reconciliationDateIndex, rowIndex, false);
                }
                String realmGet$reconciliationDateString = ((sge_aladdin_cmms_database_entity_realm_ReconciliationDetailsRealmProxyInterface) object).realmGet$reconciliationDateString();
                if (realmGet$reconciliationDateString != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.reconciliationDateStringIndex, rowIndex, realmGet$reconciliationDateString, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.reconciliationDateStringIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.assignedToIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_ReconciliationDetailsRealmProxyInterface) object).realmGet$assignedTo(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.assetCountIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_ReconciliationDetailsRealmProxyInterface) object).realmGet$assetCount(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.reconciledAssetCountIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_ReconciliationDetailsRealmProxyInterface) object).realmGet$reconciledAssetCount(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.statusIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_ReconciliationDetailsRealmProxyInterface) object).realmGet$status(), false);
                String realmGet$reconStatus = ((sge_aladdin_cmms_database_entity_realm_ReconciliationDetailsRealmProxyInterface) object).realmGet$reconStatus();
                if (realmGet$reconStatus != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.reconStatusIndex, rowIndex, realmGet$reconStatus, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.reconStatusIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.discrepancyIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_ReconciliationDetailsRealmProxyInterface) object).realmGet$discrepancy(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.statusIdIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_ReconciliationDetailsRealmProxyInterface) object).realmGet$statusId(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.createdByIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_ReconciliationDetailsRealmProxyInterface) object).realmGet$createdBy(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.modifiedByIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_ReconciliationDetailsRealmProxyInterface) object).realmGet$modifiedBy(), false);

                OsList userListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.userListIndex);
                RealmList<ReconciliationUser> userListList = ((sge_aladdin_cmms_database_entity_realm_ReconciliationDetailsRealmProxyInterface) object).realmGet$userList();
                // Equal sizes rewrite slots in place. Otherwise the list is cleared and rebuilt
                // from the source.
                if (userListList != null && userListList.size() == userListOsList.size()) {
                    int objectsCount = userListList.size();
                    for (int i = 0; i < objectsCount; i++) {
                        ReconciliationUser userListItem = userListList.get(i);
                        Long cacheItemIndexuserList = cache.get(userListItem);
                        if (cacheItemIndexuserList == null) {
                            cacheItemIndexuserList = sge_aladdin_cmms_database_entity_realm_ReconciliationUserRealmProxy.insertOrUpdate(realm, userListItem, cache);
                        }
                        userListOsList.setRow(i, cacheItemIndexuserList);
                    }
                } else {
                    userListOsList.removeAll();
                    if (userListList != null) {
                        for (ReconciliationUser userListItem : userListList) {
                            Long cacheItemIndexuserList = cache.get(userListItem);
                            if (cacheItemIndexuserList == null) {
                                cacheItemIndexuserList = sge_aladdin_cmms_database_entity_realm_ReconciliationUserRealmProxy.insertOrUpdate(realm, userListItem, cache);
                            }
                            userListOsList.addRow(cacheItemIndexuserList);
                        }
                    }
                }

                OsList statusListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.statusListIndex);
                RealmList<ReconciliationStatus> statusListList = ((sge_aladdin_cmms_database_entity_realm_ReconciliationDetailsRealmProxyInterface) object).realmGet$statusList();
                // Same rule for statusList within the batch.
                if (statusListList != null && statusListList.size() == statusListOsList.size()) {
                    int objectsCount = statusListList.size();
                    for (int i = 0; i < objectsCount; i++) {
                        ReconciliationStatus statusListItem = statusListList.get(i);
                        Long cacheItemIndexstatusList = cache.get(statusListItem);
                        if (cacheItemIndexstatusList == null) {
                            cacheItemIndexstatusList = sge_aladdin_cmms_database_entity_realm_ReconciliationStatusRealmProxy.insertOrUpdate(realm, statusListItem, cache);
                        }
                        statusListOsList.setRow(i, cacheItemIndexstatusList);
                    }
                } else {
                    statusListOsList.removeAll();
                    if (statusListList != null) {
                        for (ReconciliationStatus statusListItem : statusListList) {
                            Long cacheItemIndexstatusList = cache.get(statusListItem);
                            if (cacheItemIndexstatusList == null) {
                                cacheItemIndexstatusList = sge_aladdin_cmms_database_entity_realm_ReconciliationStatusRealmProxy.insertOrUpdate(realm, statusListItem, cache);
                            }
                            statusListOsList.addRow(cacheItemIndexstatusList);
                        }
                    }
                }

                OsList assetStatusListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.assetStatusListIndex);
                RealmList<ReconciliationAssetStatus> assetStatusListList = ((sge_aladdin_cmms_database_entity_realm_ReconciliationDetailsRealmProxyInterface) object).realmGet$assetStatusList();
                // Same rule for assetStatusList within the batch.
                if (assetStatusListList != null && assetStatusListList.size() == assetStatusListOsList.size()) {
                    int objectsCount = assetStatusListList.size();
                    for (int i = 0; i < objectsCount; i++) {
                        ReconciliationAssetStatus assetStatusListItem = assetStatusListList.get(i);
                        Long cacheItemIndexassetStatusList = cache.get(assetStatusListItem);
                        if (cacheItemIndexassetStatusList == null) {
                            cacheItemIndexassetStatusList = sge_aladdin_cmms_database_entity_realm_ReconciliationAssetStatusRealmProxy.insertOrUpdate(realm, assetStatusListItem, cache);
                        }
                        assetStatusListOsList.setRow(i, cacheItemIndexassetStatusList);
                    }
                } else {
                    assetStatusListOsList.removeAll();
                    if (assetStatusListList != null) {
                        for (ReconciliationAssetStatus assetStatusListItem : assetStatusListList) {
                            Long cacheItemIndexassetStatusList = cache.get(assetStatusListItem);
                            if (cacheItemIndexassetStatusList == null) {
                                cacheItemIndexassetStatusList = sge_aladdin_cmms_database_entity_realm_ReconciliationAssetStatusRealmProxy.insertOrUpdate(realm, assetStatusListItem, cache);
                            }
                            assetStatusListOsList.addRow(cacheItemIndexassetStatusList);
                        }
                    }
                }

            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed object, following lists down to maxDepth. Scalars are
     * always copied. Lists are copied while currentDepth is below maxDepth and set to null at
     * maxDepth. Example: maxDepth 1 from depth 0 copies this object's lists, with each item at
     * depth 1; those items' own lists are then cut off. Past maxDepth, or for a null input, it
     * returns null.
     */
    public static ReconciliationDetails createDetachedCopy(ReconciliationDetails realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Depth above the limit and null input both return null, without touching the cache.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // Check if object is already cached
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        ReconciliationDetails unmanagedObject;
        // First visit: a new unmanaged object is cached with the depth at which it was reached.
        if (cachedObject == null) {
            unmanagedObject = new ReconciliationDetails();
            cache.put(realmObject, new CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                //noinspection unchecked
                return (ReconciliationDetails) cachedObject.object;
            } else {
                // Seen before, but now reached at a shallower depth. The same object is reused and
                // refilled, and minDepth is lowered so its lists go deeper this time. Example:
                // with maxDepth 2, first reached at depth 2 its lists were null; reached again at
                // depth 1, they are filled with items at depth 2.
                unmanagedObject = (ReconciliationDetails) cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }
        }
        sge_aladdin_cmms_database_entity_realm_ReconciliationDetailsRealmProxyInterface unmanagedCopy = (sge_aladdin_cmms_database_entity_realm_ReconciliationDetailsRealmProxyInterface) unmanagedObject;
        sge_aladdin_cmms_database_entity_realm_ReconciliationDetailsRealmProxyInterface realmSource = (sge_aladdin_cmms_database_entity_realm_ReconciliationDetailsRealmProxyInterface) realmObject;
        // Each scalar field is copied whatever the depth. Depth limits only the lists.
        unmanagedCopy.realmSet$reconciliationId(realmSource.realmGet$reconciliationId());
        unmanagedCopy.realmSet$companyId(realmSource.realmGet$companyId());
        unmanagedCopy.realmSet$assetIdStringRecon(realmSource.realmGet$assetIdStringRecon());
        unmanagedCopy.realmSet$reconciliationNumber(realmSource.realmGet$reconciliationNumber());
        unmanagedCopy.realmSet$reconciliationDate(realmSource.realmGet$reconciliationDate());
        unmanagedCopy.realmSet$reconciliationDateString(realmSource.realmGet$reconciliationDateString());
        unmanagedCopy.realmSet$assignedTo(realmSource.realmGet$assignedTo());
        unmanagedCopy.realmSet$assetCount(realmSource.realmGet$assetCount());
        unmanagedCopy.realmSet$reconciledAssetCount(realmSource.realmGet$reconciledAssetCount());
        unmanagedCopy.realmSet$status(realmSource.realmGet$status());
        unmanagedCopy.realmSet$reconStatus(realmSource.realmGet$reconStatus());
        unmanagedCopy.realmSet$discrepancy(realmSource.realmGet$discrepancy());
        unmanagedCopy.realmSet$statusId(realmSource.realmGet$statusId());
        unmanagedCopy.realmSet$createdBy(realmSource.realmGet$createdBy());
        unmanagedCopy.realmSet$modifiedBy(realmSource.realmGet$modifiedBy());

        // Deep copy of userList
        if (currentDepth == maxDepth) {
            // At the limit the lists are set to null, not empty, so a copy cut off here shows
            // null.
            unmanagedCopy.realmSet$userList(null);
        } else {
            // Below the limit, the new list is attached before it is filled. Each item is copied
            // at currentDepth + 1 with the shared cache, so an item reached twice maps to one
            // unmanaged object.
            RealmList<ReconciliationUser> manageduserList = realmSource.realmGet$userList();
            RealmList<ReconciliationUser> unmanageduserList = new RealmList<ReconciliationUser>();
            unmanagedCopy.realmSet$userList(unmanageduserList);
            int nextDepth = currentDepth + 1;
            int size = manageduserList.size();
            for (int i = 0; i < size; i++) {
                ReconciliationUser item = sge_aladdin_cmms_database_entity_realm_ReconciliationUserRealmProxy.createDetachedCopy(manageduserList.get(i), nextDepth, maxDepth, cache);
                unmanageduserList.add(item);
            }
        }

        // Deep copy of statusList
        if (currentDepth == maxDepth) {
            // statusList follows the same cut-off at maxDepth.
            unmanagedCopy.realmSet$statusList(null);
        } else {
            // Items are detached through the ReconciliationStatus proxy, in stored order.
            RealmList<ReconciliationStatus> managedstatusList = realmSource.realmGet$statusList();
            RealmList<ReconciliationStatus> unmanagedstatusList = new RealmList<ReconciliationStatus>();
            unmanagedCopy.realmSet$statusList(unmanagedstatusList);
            int nextDepth = currentDepth + 1;
            int size = managedstatusList.size();
            for (int i = 0; i < size; i++) {
                ReconciliationStatus item = sge_aladdin_cmms_database_entity_realm_ReconciliationStatusRealmProxy.createDetachedCopy(managedstatusList.get(i), nextDepth, maxDepth, cache);
                unmanagedstatusList.add(item);
            }
        }

        // Deep copy of assetStatusList
        if (currentDepth == maxDepth) {
            // assetStatusList follows the same cut-off at maxDepth.
            unmanagedCopy.realmSet$assetStatusList(null);
        } else {
            // Items are detached through the ReconciliationAssetStatus proxy, in stored order.
            RealmList<ReconciliationAssetStatus> managedassetStatusList = realmSource.realmGet$assetStatusList();
            RealmList<ReconciliationAssetStatus> unmanagedassetStatusList = new RealmList<ReconciliationAssetStatus>();
            unmanagedCopy.realmSet$assetStatusList(unmanagedassetStatusList);
            int nextDepth = currentDepth + 1;
            int size = managedassetStatusList.size();
            for (int i = 0; i < size; i++) {
                ReconciliationAssetStatus item = sge_aladdin_cmms_database_entity_realm_ReconciliationAssetStatusRealmProxy.createDetachedCopy(managedassetStatusList.get(i), nextDepth, maxDepth, cache);
                unmanagedassetStatusList.add(item);
            }
        }

        // Returns the cached object, filled in on this visit.
        return unmanagedObject;
    }

    /**
     * Overwrites the row behind realmObject with every value of newObject, then returns
     * realmObject. The builder is never given realmObject's row, so the id added below is what
     * ties these values to the row being updated. copyOrUpdate calls this only after a row with
     * that id was found and cached.
     */
    static ReconciliationDetails update(Realm realm, ReconciliationDetailsColumnInfo columnInfo, ReconciliationDetails realmObject, ReconciliationDetails newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        sge_aladdin_cmms_database_entity_realm_ReconciliationDetailsRealmProxyInterface realmObjectTarget = (sge_aladdin_cmms_database_entity_realm_ReconciliationDetailsRealmProxyInterface) realmObject;
        sge_aladdin_cmms_database_entity_realm_ReconciliationDetailsRealmProxyInterface realmObjectSource = (sge_aladdin_cmms_database_entity_realm_ReconciliationDetailsRealmProxyInterface) newObject;
        Table table = realm.getTable(ReconciliationDetails.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        // All scalars, the id included, are collected. A null string is collected as null.
        builder.addInteger(columnInfo.reconciliationIdIndex, realmObjectSource.realmGet$reconciliationId());
        builder.addInteger(columnInfo.companyIdIndex, realmObjectSource.realmGet$companyId());
        builder.addString(columnInfo.assetIdStringReconIndex, realmObjectSource.realmGet$assetIdStringRecon());
        builder.addString(columnInfo.reconciliationNumberIndex, realmObjectSource.realmGet$reconciliationNumber());
        builder.addString(columnInfo.reconciliationDateIndex, realmObjectSource.realmGet$reconciliationDate());
        builder.addString(columnInfo.reconciliationDateStringIndex, realmObjectSource.realmGet$reconciliationDateString());
        builder.addInteger(columnInfo.assignedToIndex, realmObjectSource.realmGet$assignedTo());
        builder.addInteger(columnInfo.assetCountIndex, realmObjectSource.realmGet$assetCount());
        builder.addInteger(columnInfo.reconciledAssetCountIndex, realmObjectSource.realmGet$reconciledAssetCount());
        builder.addInteger(columnInfo.statusIndex, realmObjectSource.realmGet$status());
        builder.addString(columnInfo.reconStatusIndex, realmObjectSource.realmGet$reconStatus());
        builder.addInteger(columnInfo.discrepancyIndex, realmObjectSource.realmGet$discrepancy());
        builder.addInteger(columnInfo.statusIdIndex, realmObjectSource.realmGet$statusId());
        builder.addInteger(columnInfo.createdByIndex, realmObjectSource.realmGet$createdBy());
        builder.addInteger(columnInfo.modifiedByIndex, realmObjectSource.realmGet$modifiedBy());

        // Unlike copy, item lists are built into a fresh unmanaged RealmList and handed to the
        // builder. Items not in the cache go through copyOrUpdate with update forced to true. A
        // null source list is sent as an empty list, which clears the stored links.
        RealmList<ReconciliationUser> userListList = realmObjectSource.realmGet$userList();
        if (userListList != null) {
            RealmList<ReconciliationUser> userListManagedCopy = new RealmList<ReconciliationUser>();
            for (int i = 0; i < userListList.size(); i++) {
                ReconciliationUser userListItem = userListList.get(i);
                ReconciliationUser cacheuserList = (ReconciliationUser) cache.get(userListItem);
                if (cacheuserList != null) {
                    userListManagedCopy.add(cacheuserList);
                } else {
                    userListManagedCopy.add(sge_aladdin_cmms_database_entity_realm_ReconciliationUserRealmProxy.copyOrUpdate(realm, (sge_aladdin_cmms_database_entity_realm_ReconciliationUserRealmProxy.ReconciliationUserColumnInfo) realm.getSchema().getColumnInfo(ReconciliationUser.class), userListItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.userListIndex, userListManagedCopy);
        } else {
            builder.addObjectList(columnInfo.userListIndex, new RealmList<ReconciliationUser>());
        }

        // Same rule for statusList, forcing update for its items.
        RealmList<ReconciliationStatus> statusListList = realmObjectSource.realmGet$statusList();
        if (statusListList != null) {
            RealmList<ReconciliationStatus> statusListManagedCopy = new RealmList<ReconciliationStatus>();
            for (int i = 0; i < statusListList.size(); i++) {
                ReconciliationStatus statusListItem = statusListList.get(i);
                ReconciliationStatus cachestatusList = (ReconciliationStatus) cache.get(statusListItem);
                if (cachestatusList != null) {
                    statusListManagedCopy.add(cachestatusList);
                } else {
                    statusListManagedCopy.add(sge_aladdin_cmms_database_entity_realm_ReconciliationStatusRealmProxy.copyOrUpdate(realm, (sge_aladdin_cmms_database_entity_realm_ReconciliationStatusRealmProxy.ReconciliationStatusColumnInfo) realm.getSchema().getColumnInfo(ReconciliationStatus.class), statusListItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.statusListIndex, statusListManagedCopy);
        } else {
            builder.addObjectList(columnInfo.statusListIndex, new RealmList<ReconciliationStatus>());
        }

        // Same rule for assetStatusList, forcing update for its items.
        RealmList<ReconciliationAssetStatus> assetStatusListList = realmObjectSource.realmGet$assetStatusList();
        if (assetStatusListList != null) {
            RealmList<ReconciliationAssetStatus> assetStatusListManagedCopy = new RealmList<ReconciliationAssetStatus>();
            for (int i = 0; i < assetStatusListList.size(); i++) {
                ReconciliationAssetStatus assetStatusListItem = assetStatusListList.get(i);
                ReconciliationAssetStatus cacheassetStatusList = (ReconciliationAssetStatus) cache.get(assetStatusListItem);
                if (cacheassetStatusList != null) {
                    assetStatusListManagedCopy.add(cacheassetStatusList);
                } else {
                    assetStatusListManagedCopy.add(sge_aladdin_cmms_database_entity_realm_ReconciliationAssetStatusRealmProxy.copyOrUpdate(realm, (sge_aladdin_cmms_database_entity_realm_ReconciliationAssetStatusRealmProxy.ReconciliationAssetStatusColumnInfo) realm.getSchema().getColumnInfo(ReconciliationAssetStatus.class), assetStatusListItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.assetStatusListIndex, assetStatusListManagedCopy);
        } else {
            builder.addObjectList(columnInfo.assetStatusListIndex, new RealmList<ReconciliationAssetStatus>());
        }

        // Writes all collected values to the existing row in one step. The proxy passed in is
        // returned, already bound to that row.
        builder.updateExistingObject();
        return realmObject;
    }

    /**
     * Lists print only their sizes, and null strings print as the word null. Example: an object
     * with id 7 and two users starts with "ReconciliationDetails = proxy[{reconciliationId:7},"
     * and contains "{userList:RealmList<ReconciliationUser>[2]}".
     */
    @Override
    public String toString() {
        // Checked first, because each getter below checks the Realm and reads the row, which fails
        // on a deleted object or a closed Realm.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("ReconciliationDetails = proxy[");
        stringBuilder.append("{reconciliationId:");
        stringBuilder.append(realmGet$reconciliationId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{companyId:");
        stringBuilder.append(realmGet$companyId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{assetIdStringRecon:");
        stringBuilder.append(realmGet$assetIdStringRecon() != null ? realmGet$assetIdStringRecon() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{reconciliationNumber:");
        stringBuilder.append(realmGet$reconciliationNumber() != null ? realmGet$reconciliationNumber() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{reconciliationDate:");
        stringBuilder.append(realmGet$reconciliationDate() != null ? realmGet$reconciliationDate() : "null");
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
        stringBuilder.append("{status:");
        stringBuilder.append(realmGet$status());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{reconStatus:");
        stringBuilder.append(realmGet$reconStatus() != null ? realmGet$reconStatus() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{discrepancy:");
        stringBuilder.append(realmGet$discrepancy());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{statusId:");
        stringBuilder.append(realmGet$statusId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{createdBy:");
        stringBuilder.append(realmGet$createdBy());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{modifiedBy:");
        stringBuilder.append(realmGet$modifiedBy());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{userList:");
        // Calls realmGet$userList, so printing also creates and caches the list wrapper if it did
        // not exist yet.
        stringBuilder.append("RealmList<ReconciliationUser>[").append(realmGet$userList().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{statusList:");
        stringBuilder.append("RealmList<ReconciliationStatus>[").append(realmGet$statusList().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{assetStatusList:");
        stringBuilder.append("RealmList<ReconciliationAssetStatus>[").append(realmGet$assetStatusList().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Lets other proxies and the Realm code reach this object's Realm and row. Null until
     * realm$injectObjectContext has run.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the Realm file path, the table name and the row index, the three values equals
     * compares, so equal proxies hash alike. Example: with path hash p, table hash t and row index
     * 5, the result is 31 * (31 * (31 * 17 + p) + t) + 5. For an index at or above 2^32, the high
     * bits are folded in by the XOR with rowIndex >>> 32.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        // A null path or table name contributes 0 instead of throwing.
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they point at the same row index of the same-named table, in
     * Realm files with the same path, even if they are different proxy instances. Field values are
     * never compared. A plain ReconciliationDetails object is never equal to a proxy, because
     * getClass differs.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        sge_aladdin_cmms_database_entity_realm_ReconciliationDetailsRealmProxy aReconciliationDetails = (sge_aladdin_cmms_database_entity_realm_ReconciliationDetailsRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aReconciliationDetails.proxyState.getRealm$realm().getPath();
        // Null-aware comparison: two null paths count as equal, and one null path does not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aReconciliationDetails.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Row index is compared last, after path and table name have matched.
        if (proxyState.getRow$realm().getIndex() != aReconciliationDetails.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
