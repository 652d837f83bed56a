/*
 * Binds the AssetMeterDetails model to rows of a Realm table. Each field accessor reads or writes
 * a column of the bound Row through ProxyState. Static helpers create, copy, insert, upsert,
 * update and detach objects of this class. Column positions are resolved once from the schema into
 * AssetMeterDetailsColumnInfo, which the accessors and helpers share. A proxy can only be built
 * while the thread-local BaseRealm object context is set, because realm$injectObjectContext copies
 * the realm, row and column info from it; each creation path here sets that context, calls the
 * constructor and then clears it. Items in the SimpleInteger link list are handed to that type's
 * own proxy helpers, together with a cache that is checked before each hand-off.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import io.realm.BaseRealm;
import io.realm.ImportFlag;
import io.realm.ProxyState;
import io.realm.Realm;
import io.realm.RealmFieldType;
import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.RealmObject;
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

import sge.aladdin.cmms.database.entity.realm.AssetMeterDetails;
import sge.aladdin.cmms.database.entity.realm.SimpleInteger;

/**
 * Managed subclass of AssetMeterDetails. Its accessors do not use Java fields; they go to the
 * native row. A proxy holds no field values of its own, so a read after its Realm becomes invalid
 * is stopped by checkIfValid instead of returning an old value.
 */
public class sge_aladdin_cmms_database_entity_realm_AssetMeterDetailsRealmProxy extends AssetMeterDetails
    implements RealmObjectProxy, sge_aladdin_cmms_database_entity_realm_AssetMeterDetailsRealmProxyInterface {

    /**
     * Holds the native column index of each persisted property. Each index is looked up by
     * property name, so the accessors stay correct whatever order the columns have in the file.
     * The values are read on every get and set, so they must describe the same table that the
     * proxy's row belongs to.
     */
    static final class AssetMeterDetailsColumnInfo extends ColumnInfo {
        /**
         * Primary key column. Every lookup that decides between reusing a row and creating one
         * searches this column.
         */
        long meterIdIndex;
        long crewIndex;
        long emailIndex;
        long frequencyIdIndex;
        long meterEndDateStringIndex;
        long meterCodeIndex;
        long meterTypeIdIndex;
        long uomIdIndex;
        long meterStartDateIndex;
        long meterNameIndex;
        long everyIndex;
        long createdDateIndex;
        long statusIdIndex;
        long meterEndDateIndex;
        long assetIdIndex;
        long meterStartDateStringIndex;
        /**
         * Column of the link list to SimpleInteger rows. It is opened as an OsList rather than
         * read as a scalar cell.
         */
        long personnelListIdsIndex;
        /**
         * Highest column index in the object schema. It is passed to each OsObjectBuilder that
         * copy and update create.
         */
        long maxColumnIndexValue;

        /**
         * Resolves each property name against the AssetMeterDetails object schema. The 17 passed
         * to super equals the number of addColumnDetails calls below, so keep the two in step when
         * a property is added or removed.
         */
        AssetMeterDetailsColumnInfo(OsSchemaInfo schemaInfo) {
            super(17);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("AssetMeterDetails");
            this.meterIdIndex = addColumnDetails("meterId", "meterId", objectSchemaInfo);
            this.crewIndex = addColumnDetails("crew", "crew", objectSchemaInfo);
            this.emailIndex = addColumnDetails("email", "email", objectSchemaInfo);
            this.frequencyIdIndex = addColumnDetails("frequencyId", "frequencyId", objectSchemaInfo);
            this.meterEndDateStringIndex = addColumnDetails("meterEndDateString", "meterEndDateString", objectSchemaInfo);
            this.meterCodeIndex = addColumnDetails("meterCode", "meterCode", objectSchemaInfo);
            this.meterTypeIdIndex = addColumnDetails("meterTypeId", "meterTypeId", objectSchemaInfo);
            this.uomIdIndex = addColumnDetails("uomId", "uomId", objectSchemaInfo);
            this.meterStartDateIndex = addColumnDetails("meterStartDate", "meterStartDate", objectSchemaInfo);
            this.meterNameIndex = addColumnDetails("meterName", "meterName", objectSchemaInfo);
            this.everyIndex = addColumnDetails("every", "every", objectSchemaInfo);
            this.createdDateIndex = addColumnDetails("createdDate", "createdDate", objectSchemaInfo);
            this.statusIdIndex = addColumnDetails("statusId", "statusId", objectSchemaInfo);
            this.meterEndDateIndex = addColumnDetails("meterEndDate", "meterEndDate", objectSchemaInfo);
            this.assetIdIndex = addColumnDetails("assetId", "assetId", objectSchemaInfo);
            this.meterStartDateStringIndex = addColumnDetails("meterStartDateString", "meterStartDateString", objectSchemaInfo);
            this.personnelListIdsIndex = addColumnDetails("personnelListIds", "personnelListIds", objectSchemaInfo);
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Copy constructor used by copy(boolean). The base constructor takes src and the
         * mutability flag, and copy(src, this) then fills in the typed index fields, which the
         * base class does not know about.
         */
        AssetMeterDetailsColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Returns a new instance with the same indexes. The mutable flag is passed unchanged to
         * the base class.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new AssetMeterDetailsColumnInfo(this, mutable);
        }

        /**
         * Copies every typed index field, maxColumnIndexValue included, from one instance to
         * another. Both arguments must be AssetMeterDetailsColumnInfo, or the casts throw
         * ClassCastException. A field added to the class but left out here keeps its default of 0
         * in copies, which would point the accessors at column 0.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final AssetMeterDetailsColumnInfo src = (AssetMeterDetailsColumnInfo) rawSrc;
            final AssetMeterDetailsColumnInfo dst = (AssetMeterDetailsColumnInfo) rawDst;
            dst.meterIdIndex = src.meterIdIndex;
            dst.crewIndex = src.crewIndex;
            dst.emailIndex = src.emailIndex;
            dst.frequencyIdIndex = src.frequencyIdIndex;
            dst.meterEndDateStringIndex = src.meterEndDateStringIndex;
            dst.meterCodeIndex = src.meterCodeIndex;
            dst.meterTypeIdIndex = src.meterTypeIdIndex;
            dst.uomIdIndex = src.uomIdIndex;
            dst.meterStartDateIndex = src.meterStartDateIndex;
            dst.meterNameIndex = src.meterNameIndex;
            dst.everyIndex = src.everyIndex;
            dst.createdDateIndex = src.createdDateIndex;
            dst.statusIdIndex = src.statusIdIndex;
            dst.meterEndDateIndex = src.meterEndDateIndex;
            dst.assetIdIndex = src.assetIdIndex;
            dst.meterStartDateStringIndex = src.meterStartDateStringIndex;
            dst.personnelListIdsIndex = src.personnelListIdsIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Built once when the class loads, and returned by getExpectedObjectSchemaInfo as the table
     * layout this proxy expects.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Set by realm$injectObjectContext from the thread-local context. Every accessor finds its
     * column in the row through these indexes.
     */
    private AssetMeterDetailsColumnInfo columnInfo;
    /**
     * Null until realm$injectObjectContext runs. It carries the realm, the row, the
     * accept-default-value flag and the excluded field names, and its construction flag decides
     * which branch each setter takes.
     */
    private ProxyState<AssetMeterDetails> proxyState;
    /**
     * Created on first use and then kept, so repeated calls to realmGet$personnelListIds return
     * the same RealmList instance.
     */
    private RealmList<SimpleInteger> personnelListIdsRealmList;

    /**
     * Package-private constructor. Callers set BaseRealm.objectContext before calling new and
     * clear it afterwards. proxyState must already be filled from that context when this line
     * runs, or the call throws NullPointerException. After setConstructionFinished, setters no
     * longer take their under-construction branch and write straight to the row.
     */
    sge_aladdin_cmms_database_entity_realm_AssetMeterDetailsRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Takes the realm, row, column info, accept-default-value flag and excluded field names from
     * the thread-local context. The early return keeps the first injected state if this is called
     * again, so a proxy stays bound to the row it was created for.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        // objectContext is per thread. Reading it here only works while a creating method on the
        // same thread has set it and not yet cleared it.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (AssetMeterDetailsColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<AssetMeterDetails>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Reads the 64-bit integer cell and narrows it to int. A cell holding 4294967297 would come
     * back as 1.
     */
    @Override
    public int realmGet$meterId() {
        // checkIfValid runs before every read, so a closed or invalidated Realm is rejected before
        // the native row is touched.
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.meterIdIndex);
    }

    /**
     * meterId is the primary key, so it is fixed when the row is created. While the proxy is under
     * construction, the call is ignored and the key already stored in the row is kept. After
     * construction, any call throws RealmException, even if the value equals the stored one,
     * because no comparison is made.
     */
    @Override
    public void realmSet$meterId(int value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        throw new io.realm.exceptions.RealmException("Primary key field 'meterId' cannot be changed after object was created.");
    }

    /**
     * Nullable string column. A null cell comes back as null, so callers must not assume a value
     * is present.
     */
    @Override
    public String realmGet$crew() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.crewIndex);
    }

    /**
     * Works in two phases. While the proxy is under construction, the value is applied only if the
     * context allowed default values. Once construction has finished, the Realm is validated and
     * the row cell is written directly. A null argument clears the cell in both phases, which the
     * schema allows because crew is declared nullable.
     */
    @Override
    public void realmSet$crew(String value) {
        if (proxyState.isUnderConstruction()) {
            // The creation paths here that bind a proxy to an existing row pass false for this
            // flag. Setter calls made while such a proxy is built therefore leave the stored cell
            // alone.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // During construction the cell is written through the table by row index, and the
            // trailing true marks the write as a default value.
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.crewIndex, row$realm.getIndex(), true);
            } else {
                row$realm.getTable().setString(columnInfo.crewIndex, row$realm.getIndex(), value, true);
            }
            return;
        }
        // Outside construction, the Realm must be open and valid before the row is changed.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.crewIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.crewIndex, value);
        }
    }

    /**
     * Same read path as crew, here for the nullable email column.
     */
    @Override
    public String realmGet$email() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.emailIndex);
    }

    /**
     * Same two-phase write as realmSet$crew. Outside construction, null is stored through
     * Row.setNull, and any other value through Row.setString.
     */
    @Override
    public void realmSet$email(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.emailIndex, row$realm.getIndex(), true);
            } else {
                row$realm.getTable().setString(columnInfo.emailIndex, row$realm.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.emailIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.emailIndex, value);
        }
    }

    /**
     * Required integer column, narrowed to int in the same way as meterId.
     */
    @Override
    public int realmGet$frequencyId() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.frequencyIdIndex);
    }

    /**
     * Integer setters follow the string pattern but have no null branch. The column is required
     * and an int cannot be null, so every call stores a number, including 0.
     */
    @Override
    public void realmSet$frequencyId(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            row$realm.getTable().setLong(columnInfo.frequencyIdIndex, row$realm.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.frequencyIdIndex, value);
    }

    @Override
    public String realmGet$meterEndDateString() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.meterEndDateStringIndex);
    }

    /**
     * Same two-phase write as realmSet$crew, here for meterEndDateString. A null clears the cell
     * in either phase.
     */
    @Override
    public void realmSet$meterEndDateString(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.meterEndDateStringIndex, row$realm.getIndex(), true);
            } else {
                row$realm.getTable().setString(columnInfo.meterEndDateStringIndex, row$realm.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.meterEndDateStringIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.meterEndDateStringIndex, value);
        }
    }

    @Override
    public String realmGet$meterCode() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.meterCodeIndex);
    }

    /**
     * Same nullable-string write pattern, here for meterCode. Only the column index differs from
     * the other string setters.
     */
    @Override
    public void realmSet$meterCode(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.meterCodeIndex, row$realm.getIndex(), true);
            } else {
                row$realm.getTable().setString(columnInfo.meterCodeIndex, row$realm.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.meterCodeIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.meterCodeIndex, value);
        }
    }

    @Override
    public int realmGet$meterTypeId() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.meterTypeIdIndex);
    }

    /**
     * Same as realmSet$frequencyId. Under construction, the value is written as a default through
     * the table; otherwise it is written into the row.
     */
    @Override
    public void realmSet$meterTypeId(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            row$realm.getTable().setLong(columnInfo.meterTypeIdIndex, row$realm.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.meterTypeIdIndex, value);
    }

    @Override
    public int realmGet$uomId() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.uomIdIndex);
    }

    /**
     * Same integer write pattern for uomId. Construction writes are skipped when the context
     * refuses default values.
     */
    @Override
    public void realmSet$uomId(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            row$realm.getTable().setLong(columnInfo.uomIdIndex, row$realm.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.uomIdIndex, value);
    }

    @Override
    public String realmGet$meterStartDate() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.meterStartDateIndex);
    }

    /**
     * Same nullable-string write pattern, here for meterStartDate. The value is stored as text,
     * and no parsing happens.
     */
    @Override
    public void realmSet$meterStartDate(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.meterStartDateIndex, row$realm.getIndex(), true);
            } else {
                row$realm.getTable().setString(columnInfo.meterStartDateIndex, row$realm.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.meterStartDateIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.meterStartDateIndex, value);
        }
    }

    @Override
    public String realmGet$meterName() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.meterNameIndex);
    }

    /**
     * Same nullable-string write pattern, here for meterName.
     */
    @Override
    public void realmSet$meterName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.meterNameIndex, row$realm.getIndex(), true);
            } else {
                row$realm.getTable().setString(columnInfo.meterNameIndex, row$realm.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.meterNameIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.meterNameIndex, value);
        }
    }

    @Override
    public int realmGet$every() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.everyIndex);
    }

    /**
     * Same integer write pattern for every. The int value is widened to long for setLong, so it
     * never overflows.
     */
    @Override
    public void realmSet$every(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            row$realm.getTable().setLong(columnInfo.everyIndex, row$realm.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.everyIndex, value);
    }

    @Override
    public String realmGet$createdDate() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.createdDateIndex);
    }

    /**
     * Same nullable-string write pattern, here for createdDate, which is also stored as plain
     * text.
     */
    @Override
    public void realmSet$createdDate(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.createdDateIndex, row$realm.getIndex(), true);
            } else {
                row$realm.getTable().setString(columnInfo.createdDateIndex, row$realm.getIndex(), value, true);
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

    @Override
    public int realmGet$statusId() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.statusIdIndex);
    }

    /**
     * Same integer write pattern for statusId.
     */
    @Override
    public void realmSet$statusId(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            row$realm.getTable().setLong(columnInfo.statusIdIndex, row$realm.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.statusIdIndex, value);
    }

    @Override
    public String realmGet$meterEndDate() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.meterEndDateIndex);
    }

    /**
     * Same nullable-string write pattern, here for meterEndDate.
     */
    @Override
    public void realmSet$meterEndDate(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.meterEndDateIndex, row$realm.getIndex(), true);
            } else {
                row$realm.getTable().setString(columnInfo.meterEndDateIndex, row$realm.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.meterEndDateIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.meterEndDateIndex, value);
        }
    }

    @Override
    public int realmGet$assetId() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.assetIdIndex);
    }

    /**
     * Same integer write pattern for assetId. The value is a plain integer column, not a link.
     */
    @Override
    public void realmSet$assetId(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            row$realm.getTable().setLong(columnInfo.assetIdIndex, row$realm.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.assetIdIndex, value);
    }

    @Override
    public String realmGet$meterStartDateString() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.meterStartDateStringIndex);
    }

    /**
     * Same nullable-string write pattern, here for meterStartDateString.
     */
    @Override
    public void realmSet$meterStartDateString(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.meterStartDateStringIndex, row$realm.getIndex(), true);
            } else {
                row$realm.getTable().setString(columnInfo.meterStartDateStringIndex, row$realm.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.meterStartDateStringIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.meterStartDateStringIndex, value);
        }
    }

    /**
     * Builds the RealmList wrapper on the first call and caches it in personnelListIdsRealmList.
     * Later calls return the same live wrapper, so changes made through it reach the native list
     * without another lookup. The Realm is still checked on every call, including calls that hit
     * the cache.
     */
    @Override
    public RealmList<SimpleInteger> realmGet$personnelListIds() {
        proxyState.getRealm$realm().checkIfValid();
        if (personnelListIdsRealmList != null) {
            return personnelListIdsRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.personnelListIdsIndex);
            personnelListIdsRealmList = new RealmList<SimpleInteger>(SimpleInteger.class, osList, proxyState.getRealm$realm());
            return personnelListIdsRealmList;
        }
    }

    /**
     * Replaces the contents of the native link list with the given items. During construction, the
     * call is skipped when default values are refused or when the field is listed as excluded.
     * Otherwise, unmanaged items are copied into the Realm first. In both phases the list is then
     * written in place or rebuilt, and a null value leaves it empty.
     */
    @Override
    public void realmSet$personnelListIds(RealmList<SimpleInteger> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("personnelListIds")) {
                return;
            }
            // Only during construction, and only for an unmanaged list, a new list is built. Null
            // items and items that are already managed are kept as they are. Each unmanaged item
            // is replaced by the managed copy that copyToRealm returns, so its row index can be
            // read below. Example: [managed A, unmanaged B] becomes [A, managed copy of B].
            if (value != null && !value.isManaged()) {
                // copyToRealm is a method of Realm, so the BaseRealm held by proxyState is cast
                // down to reach it.
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<SimpleInteger> original = value;
                value = new RealmList<SimpleInteger>();
                for (SimpleInteger item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // Both phases reach this point. The under-construction branch falls through after its
        // checks and copies instead of returning.
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.personnelListIdsIndex);
        // When the sizes match, positions are overwritten in place with setRow; otherwise the list
        // is emptied and rebuilt. Example: stored [r1, r2, r3] with value [x, y, z] gives three
        // setRow calls. Value [x, y] gives removeAll and then two addRow calls. A null value
        // empties the list and returns.
        if (value != null && value.size() == osList.size()) {
            // For lists of equal lengths, set each element directly.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                SimpleInteger linkedObject = value.get(i);
                // checkValidObject is called on each item before the item is cast to
                // RealmObjectProxy and its row index is read. The cast only succeeds for proxy
                // instances, so every element must be managed by this point.
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                SimpleInteger linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Declares the persisted properties of AssetMeterDetails. After the type, the flags are
     * primary key, indexed and required. meterId is all three, the other integers are required,
     * the strings are nullable, and personnelListIds is a list of links to the SimpleInteger
     * class.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The 17 must equal the number of property calls below, matching the count used by the
        // column info constructor.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("AssetMeterDetails", 17, 0);
        builder.addPersistedProperty("meterId", RealmFieldType.INTEGER, true, true, true);
        builder.addPersistedProperty("crew", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("email", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("frequencyId", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("meterEndDateString", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("meterCode", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("meterTypeId", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("uomId", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("meterStartDate", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("meterName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("every", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("createdDate", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("statusId", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("meterEndDate", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("assetId", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("meterStartDateString", RealmFieldType.STRING, false, false, false);
        builder.addPersistedLinkProperty("personnelListIds", RealmFieldType.LIST, "SimpleInteger");
        return builder.build();
    }

    /**
     * Returns the schema built when the class loaded. Every call gets the same instance.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves column indexes for this class against a given schema, by property name, in the
     * column info constructor.
     */
    public static AssetMeterDetailsColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new AssetMeterDetailsColumnInfo(schemaInfo);
    }

    /**
     * Class name used for the table lookup. It matches the name given to the schema builder and to
     * getObjectSchemaInfo.
     */
    public static String getSimpleClassName() {
        return "AssetMeterDetails";
    }

    /**
     * Exposes the same internal class name as a constant.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "AssetMeterDetails";
    }

    /**
     * Copies a JSONObject into a managed object. With update true, the JSON meterId is searched
     * for first, and a matching row is wrapped as it is. Otherwise, or when nothing matches, a new
     * row keyed by meterId is created. Only keys present in the JSON are then written. An absent
     * key leaves a reused row's cell unchanged and a new row's cell at its default. JSON null
     * clears a nullable string but throws IllegalArgumentException for an integer field.
     */
    public static AssetMeterDetails createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Capacity 1 matches the single field that can be excluded here, personnelListIds.
        final List<String> excludeFields = new ArrayList<String>(1);
        sge_aladdin_cmms_database_entity_realm_AssetMeterDetailsRealmProxy obj = null;
        if (update) {
            Table table = realm.getTable(AssetMeterDetails.class);
            AssetMeterDetailsColumnInfo columnInfo = (AssetMeterDetailsColumnInfo) realm.getSchema().getColumnInfo(AssetMeterDetails.class);
            long pkColumnIndex = columnInfo.meterIdIndex;
            long rowIndex = Table.NO_MATCH;
            // A JSON null or missing meterId skips the search. rowIndex then stays NO_MATCH, and
            // the object is created below.
            if (!json.isNull("meterId")) {
                // getLong reads the key as a long for findFirstLong, while the creation path below
                // reads it with getInt.
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("meterId"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // The false flag makes setter calls during construction leave the stored row
                    // untouched. The empty list means no field is excluded.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(AssetMeterDetails.class), false, Collections.<String> emptyList());
                    obj = new io.realm.sge_aladdin_cmms_database_entity_realm_AssetMeterDetailsRealmProxy();
                } finally {
                    // Clearing in finally means a failed construction cannot leave this row in the
                    // thread's context.
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false, or when no row with this meterId exists.
        if (obj == null) {
            // Listing personnelListIds as excluded makes its setter return early while the object
            // is built, so no default list is written before the JSON array below is applied.
            if (json.has("personnelListIds")) {
                excludeFields.add("personnelListIds");
            }
            if (json.has("meterId")) {
                // An explicit JSON null is passed on to createObjectInternal as a null primary key
                // value.
                if (json.isNull("meterId")) {
                    obj = (io.realm.sge_aladdin_cmms_database_entity_realm_AssetMeterDetailsRealmProxy) realm.createObjectInternal(AssetMeterDetails.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.sge_aladdin_cmms_database_entity_realm_AssetMeterDetailsRealmProxy) realm.createObjectInternal(AssetMeterDetails.class, json.getInt("meterId"), true, excludeFields);
                }
            } else {
                // Without a meterId key there is no key to create a row with, so the call fails.
                // With update true, this also applies when no existing row matched.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'meterId'.");
            }
        }

        // Casting to the proxy interface lets the same setter calls work on both a reused proxy
        // and a newly created one.
        final sge_aladdin_cmms_database_entity_realm_AssetMeterDetailsRealmProxyInterface objProxy = (sge_aladdin_cmms_database_entity_realm_AssetMeterDetailsRealmProxyInterface) obj;
        if (json.has("crew")) {
            if (json.isNull("crew")) {
                objProxy.realmSet$crew(null);
            } else {
                objProxy.realmSet$crew((String) json.getString("crew"));
            }
        }
        if (json.has("email")) {
            if (json.isNull("email")) {
                objProxy.realmSet$email(null);
            } else {
                objProxy.realmSet$email((String) json.getString("email"));
            }
        }
        // Integer columns are required, so a JSON null is rejected rather than stored. The same
        // rule holds below for meterTypeId, uomId, every, statusId and assetId.
        if (json.has("frequencyId")) {
            if (json.isNull("frequencyId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'frequencyId' to null.");
            } else {
                objProxy.realmSet$frequencyId((int) json.getInt("frequencyId"));
            }
        }
        if (json.has("meterEndDateString")) {
            if (json.isNull("meterEndDateString")) {
                objProxy.realmSet$meterEndDateString(null);
            } else {
                objProxy.realmSet$meterEndDateString((String) json.getString("meterEndDateString"));
            }
        }
        if (json.has("meterCode")) {
            if (json.isNull("meterCode")) {
                objProxy.realmSet$meterCode(null);
            } else {
                objProxy.realmSet$meterCode((String) json.getString("meterCode"));
            }
        }
        if (json.has("meterTypeId")) {
            if (json.isNull("meterTypeId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'meterTypeId' to null.");
            } else {
                objProxy.realmSet$meterTypeId((int) json.getInt("meterTypeId"));
            }
        }
        if (json.has("uomId")) {
            if (json.isNull("uomId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'uomId' to null.");
            } else {
                objProxy.realmSet$uomId((int) json.getInt("uomId"));
            }
        }
        if (json.has("meterStartDate")) {
            if (json.isNull("meterStartDate")) {
                objProxy.realmSet$meterStartDate(null);
            } else {
                objProxy.realmSet$meterStartDate((String) json.getString("meterStartDate"));
            }
        }
        if (json.has("meterName")) {
            if (json.isNull("meterName")) {
                objProxy.realmSet$meterName(null);
            } else {
                objProxy.realmSet$meterName((String) json.getString("meterName"));
            }
        }
        if (json.has("every")) {
            if (json.isNull("every")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'every' to null.");
            } else {
                objProxy.realmSet$every((int) json.getInt("every"));
            }
        }
        if (json.has("createdDate")) {
            if (json.isNull("createdDate")) {
                objProxy.realmSet$createdDate(null);
            } else {
                objProxy.realmSet$createdDate((String) json.getString("createdDate"));
            }
        }
        if (json.has("statusId")) {
            if (json.isNull("statusId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'statusId' to null.");
            } else {
                objProxy.realmSet$statusId((int) json.getInt("statusId"));
            }
        }
        if (json.has("meterEndDate")) {
            if (json.isNull("meterEndDate")) {
                objProxy.realmSet$meterEndDate(null);
            } else {
                objProxy.realmSet$meterEndDate((String) json.getString("meterEndDate"));
            }
        }
        if (json.has("assetId")) {
            if (json.isNull("assetId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'assetId' to null.");
            } else {
                objProxy.realmSet$assetId((int) json.getInt("assetId"));
            }
        }
        if (json.has("meterStartDateString")) {
            if (json.isNull("meterStartDateString")) {
                objProxy.realmSet$meterStartDateString(null);
            } else {
                objProxy.realmSet$meterStartDateString((String) json.getString("meterStartDateString"));
            }
        }
        // An explicit null empties the stored list through the setter. An array first clears the
        // list, then appends one SimpleInteger per element, each made by that type's JSON helper
        // with the same update flag. Every element must be a JSON object, or getJSONObject throws
        // JSONException.
        if (json.has("personnelListIds")) {
            if (json.isNull("personnelListIds")) {
                objProxy.realmSet$personnelListIds(null);
            } else {
                objProxy.realmGet$personnelListIds().clear();
                JSONArray array = json.getJSONArray("personnelListIds");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    SimpleInteger personnelListIdsItem = sge_aladdin_cmms_database_entity_realm_SimpleIntegerRealmProxy.createOrUpdateUsingJsonObject(realm, item, update);
                    objProxy.realmGet$personnelListIds().add(personnelListIdsItem);
                }
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object token by token into an unmanaged AssetMeterDetails, then copies it
     * into the Realm with copyToRealm. No row exists until the whole object has been read. Names
     * not listed here are skipped. JSON null is rejected for meterId and the integer fields. A
     * missing meterId fails only after endObject. There is no update mode on this path.
     */
    public static AssetMeterDetails createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // A plain model object, not a proxy, so no native row is involved until copyToRealm at the
        // end.
        AssetMeterDetails obj = new AssetMeterDetails();
        final sge_aladdin_cmms_database_entity_realm_AssetMeterDetailsRealmProxyInterface objProxy = (sge_aladdin_cmms_database_entity_realm_AssetMeterDetailsRealmProxyInterface) obj;
        reader.beginObject();
        // Records whether meterId was seen. The check happens only after the whole object has been
        // read.
        boolean foundPrimaryKey = false;
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("meterId")) {
                // The null token is consumed with skipValue before the exception is thrown, so the
                // reader is left past the value.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'meterId' to null.");
                } else {
                    // nextInt fails on a value that is not integral or does not fit in an int, so
                    // the cast does not change the result.
                    objProxy.realmSet$meterId((int) reader.nextInt());
                    foundPrimaryKey = true;
                }
            } else if (name.equals("crew")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$crew(null);
                } else {
                    objProxy.realmSet$crew((String) reader.nextString());
                }
            } else if (name.equals("email")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$email(null);
                } else {
                    objProxy.realmSet$email((String) reader.nextString());
                }
            } else if (name.equals("frequencyId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'frequencyId' to null.");
                } else {
                    objProxy.realmSet$frequencyId((int) reader.nextInt());
                }
            } else if (name.equals("meterEndDateString")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$meterEndDateString(null);
                } else {
                    objProxy.realmSet$meterEndDateString((String) reader.nextString());
                }
            } else if (name.equals("meterCode")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$meterCode(null);
                } else {
                    objProxy.realmSet$meterCode((String) reader.nextString());
                }
            } else if (name.equals("meterTypeId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'meterTypeId' to null.");
                } else {
                    objProxy.realmSet$meterTypeId((int) reader.nextInt());
                }
            } else if (name.equals("uomId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'uomId' to null.");
                } else {
                    objProxy.realmSet$uomId((int) reader.nextInt());
                }
            } else if (name.equals("meterStartDate")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$meterStartDate(null);
                } else {
                    objProxy.realmSet$meterStartDate((String) reader.nextString());
                }
            } else if (name.equals("meterName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$meterName(null);
                } else {
                    objProxy.realmSet$meterName((String) reader.nextString());
                }
            } else if (name.equals("every")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'every' to null.");
                } else {
                    objProxy.realmSet$every((int) reader.nextInt());
                }
            } else if (name.equals("createdDate")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$createdDate(null);
                } else {
                    objProxy.realmSet$createdDate((String) reader.nextString());
                }
            } else if (name.equals("statusId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'statusId' to null.");
                } else {
                    objProxy.realmSet$statusId((int) reader.nextInt());
                }
            } else if (name.equals("meterEndDate")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$meterEndDate(null);
                } else {
                    objProxy.realmSet$meterEndDate((String) reader.nextString());
                }
            } else if (name.equals("assetId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'assetId' to null.");
                } else {
                    objProxy.realmSet$assetId((int) reader.nextInt());
                }
            } else if (name.equals("meterStartDateString")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$meterStartDateString(null);
                } else {
                    objProxy.realmSet$meterStartDateString((String) reader.nextString());
                }
            } else if (name.equals("personnelListIds")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$personnelListIds(null);
                } else {
                    // The list is reset to a new empty RealmList and then filled. Each element is
                    // read from the same reader by the SimpleInteger stream helper and appended in
                    // order.
                    objProxy.realmSet$personnelListIds(new RealmList<SimpleInteger>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        SimpleInteger item = null;
                        item = sge_aladdin_cmms_database_entity_realm_SimpleIntegerRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$personnelListIds().add(item);
                    }
                    reader.endArray();
                }
            } else {
                // For a name that matches no property, its whole value is skipped, including any
                // nested object or array.
                reader.skipValue();
            }
        }
        reader.endObject();
        if (!foundPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'meterId'.");
        }
        // The managed copy is returned. The unmanaged obj built above is dropped.
        return realm.copyToRealm(obj);
    }

    /**
     * Builds a proxy bound to an existing row, passing false so setters run during construction do
     * not write defaults. The thread-local context is cleared right after, so a later construction
     * on this thread cannot pick up this row.
     */
    private static sge_aladdin_cmms_database_entity_realm_AssetMeterDetailsRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(AssetMeterDetails.class), false, Collections.<String> emptyList());
        sge_aladdin_cmms_database_entity_realm_AssetMeterDetailsRealmProxy obj = new io.realm.sge_aladdin_cmms_database_entity_realm_AssetMeterDetailsRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Entry point for copying an object into this Realm. An object already managed by a Realm at
     * the same path is returned unchanged, and one managed on another thread is rejected.
     * Otherwise the cache is checked. With update true, a row with the same meterId is wrapped,
     * cached and overwritten by update. With no match, or update false, copy creates a new row.
     * Example: update true and meterId 12 found at row 4 means the proxy for row 4 receives every
     * field of object.
     */
    public static AssetMeterDetails copyOrUpdate(Realm realm, AssetMeterDetailsColumnInfo columnInfo, AssetMeterDetails object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            final RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = cachedRealmObject.realmGet$proxyState().getRealm$realm();
                // The threadId check comes first, so an object from another thread fails even when
                // the paths are equal.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                        " threads cannot be copied into this Realm instance.");
                }
                // The same file means the object already lives here. Nothing is copied, and the
                // cache is not touched.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to managed proxies already made in this call tree, so an
        // object reached twice, for example in a cycle, maps to one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (AssetMeterDetails) cachedRealmObject;
        } else {
            AssetMeterDetails realmObject = null;
            boolean canUpdate = update;
            // canUpdate starts as update and becomes false when no row matches. The final choice
            // is therefore between updating a found row and copying into a new one.
            if (canUpdate) {
                Table table = realm.getTable(AssetMeterDetails.class);
                long pkColumnIndex = columnInfo.meterIdIndex;
                long rowIndex = table.findFirstLong(pkColumnIndex, ((sge_aladdin_cmms_database_entity_realm_AssetMeterDetailsRealmProxyInterface) object).realmGet$meterId());
                if (rowIndex == Table.NO_MATCH) {
                    canUpdate = false;
                } else {
                    try {
                        objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                        realmObject = new io.realm.sge_aladdin_cmms_database_entity_realm_AssetMeterDetailsRealmProxy();
                        // The found proxy is cached before update runs, so later lookups of the
                        // same source object in this call tree return it.
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        objectContext.clear();
                    }
                }
            }
            // copy gets the caller's original update flag and passes it on to the nested
            // SimpleInteger copies.
            return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Creates a new row from an object whose key has no row here. All scalar fields, meterId
     * included, are collected in an OsObjectBuilder and written in a single createNewObject call.
     * The link list is filled afterwards, because its items may need rows of their own.
     */
    public static AssetMeterDetails copy(Realm realm, AssetMeterDetailsColumnInfo columnInfo, AssetMeterDetails newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (AssetMeterDetails) cachedRealmObject;
        } else {
            sge_aladdin_cmms_database_entity_realm_AssetMeterDetailsRealmProxyInterface realmObjectSource = (sge_aladdin_cmms_database_entity_realm_AssetMeterDetailsRealmProxyInterface) newObject;
            Table table = realm.getTable(AssetMeterDetails.class);
            OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

            // Add all non-"object reference" fields
            builder.addInteger(columnInfo.meterIdIndex, realmObjectSource.realmGet$meterId());
            builder.addString(columnInfo.crewIndex, realmObjectSource.realmGet$crew());
            builder.addString(columnInfo.emailIndex, realmObjectSource.realmGet$email());
            builder.addInteger(columnInfo.frequencyIdIndex, realmObjectSource.realmGet$frequencyId());
            builder.addString(columnInfo.meterEndDateStringIndex, realmObjectSource.realmGet$meterEndDateString());
            builder.addString(columnInfo.meterCodeIndex, realmObjectSource.realmGet$meterCode());
            builder.addInteger(columnInfo.meterTypeIdIndex, realmObjectSource.realmGet$meterTypeId());
            builder.addInteger(columnInfo.uomIdIndex, realmObjectSource.realmGet$uomId());
            builder.addString(columnInfo.meterStartDateIndex, realmObjectSource.realmGet$meterStartDate());
            builder.addString(columnInfo.meterNameIndex, realmObjectSource.realmGet$meterName());
            builder.addInteger(columnInfo.everyIndex, realmObjectSource.realmGet$every());
            builder.addString(columnInfo.createdDateIndex, realmObjectSource.realmGet$createdDate());
            builder.addInteger(columnInfo.statusIdIndex, realmObjectSource.realmGet$statusId());
            builder.addString(columnInfo.meterEndDateIndex, realmObjectSource.realmGet$meterEndDate());
            builder.addInteger(columnInfo.assetIdIndex, realmObjectSource.realmGet$assetId());
            builder.addString(columnInfo.meterStartDateStringIndex, realmObjectSource.realmGet$meterStartDateString());

            // Create the underlying object and cache it before setting any object/objectlist references
            // This will allow us to break any circular dependencies by using the object cache.
            Row row = builder.createNewObject();
            // newProxyInstance wraps the row just created. This managed proxy, not the source
            // object, is what gets cached and returned.
            io.realm.sge_aladdin_cmms_database_entity_realm_AssetMeterDetailsRealmProxy realmObjectCopy = newProxyInstance(realm, row);
            cache.put(newObject, realmObjectCopy);

            // Finally add any object fields that needs to be updated
            RealmList<SimpleInteger> personnelListIdsList = ((sge_aladdin_cmms_database_entity_realm_AssetMeterDetailsRealmProxyInterface) newObject).realmGet$personnelListIds();
            // A null source list leaves the new row's list empty. Otherwise the managed list is
            // cleared and refilled in source order.
            if (personnelListIdsList != null) {
                RealmList<SimpleInteger> personnelListIdsManagedList = ((sge_aladdin_cmms_database_entity_realm_AssetMeterDetailsRealmProxyInterface) realmObjectCopy).realmGet$personnelListIds();
                personnelListIdsManagedList.clear();
                for (int i = 0; i < personnelListIdsList.size(); i++) {
                    SimpleInteger personnelListIdsItem = personnelListIdsList.get(i);
                    // A cached managed item is reused directly. Otherwise the SimpleInteger
                    // proxy's copyOrUpdate supplies one, using the same update flag, cache and
                    // flags.
                    SimpleInteger cachepersonnelListIds = (SimpleInteger) cache.get(personnelListIdsItem);
                    if (cachepersonnelListIds != null) {
                        personnelListIdsManagedList.add(cachepersonnelListIds);
                    } else {
                        personnelListIdsManagedList.add(sge_aladdin_cmms_database_entity_realm_SimpleIntegerRealmProxy.copyOrUpdate(realm, (sge_aladdin_cmms_database_entity_realm_SimpleIntegerRealmProxy.SimpleIntegerColumnInfo) realm.getSchema().getColumnInfo(SimpleInteger.class), personnelListIdsItem, update, cache, flags));
                    }
                }
            }

            return realmObjectCopy;
        }
    }

    /**
     * Insert path that writes through native table calls without creating proxies, and returns the
     * row index. An object already managed in this same file returns its own row index, and
     * nothing is written. A meterId that already has a row triggers
     * throwDuplicatePrimaryKeyException instead of an overwrite. Null strings are not written, so
     * those cells keep the value the new row started with. Integer fields are always written.
     */
    public static long insert(Realm realm, AssetMeterDetails object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(AssetMeterDetails.class);
        // The native table pointer lets the static Table.native calls below write cells without
        // building Row objects.
        long tableNativePtr = table.getNativePtr();
        AssetMeterDetailsColumnInfo columnInfo = (AssetMeterDetailsColumnInfo) realm.getSchema().getColumnInfo(AssetMeterDetails.class);
        long pkColumnIndex = columnInfo.meterIdIndex;
        long rowIndex = Table.NO_MATCH;
        // Autoboxing the int key always gives a non-null Integer, so the search below runs for
        // every object, key 0 included.
        Object primaryKeyValue = ((sge_aladdin_cmms_database_entity_realm_AssetMeterDetailsRealmProxyInterface) object).realmGet$meterId();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((sge_aladdin_cmms_database_entity_realm_AssetMeterDetailsRealmProxyInterface) object).realmGet$meterId());
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((sge_aladdin_cmms_database_entity_realm_AssetMeterDetailsRealmProxyInterface) object).realmGet$meterId());
        } else {
            // A duplicate key is an error on this path. insertOrUpdate reuses the row instead.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The row index is cached before the link list is written, so any later lookup of this
        // object in the same call finds this row.
        cache.put(object, rowIndex);
        String realmGet$crew = ((sge_aladdin_cmms_database_entity_realm_AssetMeterDetailsRealmProxyInterface) object).realmGet$crew();
        if (realmGet$crew != null) {
            // The final false argument marks the write as a real value, not a default.
            Table.nativeSetString(tableNativePtr, columnInfo.crewIndex, rowIndex, realmGet$crew, false);
        }
        String realmGet$email = ((sge_aladdin_cmms_database_entity_realm_AssetMeterDetailsRealmProxyInterface) object).realmGet$email();
        if (realmGet$email != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.emailIndex, rowIndex, realmGet$email, false);
        }
        // Required integers are written unconditionally, so a Java value of 0 is stored as 0.
        Table.nativeSetLong(tableNativePtr, columnInfo.frequencyIdIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_AssetMeterDetailsRealmProxyInterface) object).realmGet$frequencyId(), false);
        String realmGet$meterEndDateString = ((sge_aladdin_cmms_database_entity_realm_AssetMeterDetailsRealmProxyInterface) object).realmGet$meterEndDateString();
        if (realmGet$meterEndDateString != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.meterEndDateStringIndex, rowIndex, realmGet$meterEndDateString, false);
        }
        String realmGet$meterCode = ((sge_aladdin_cmms_database_entity_realm_AssetMeterDetailsRealmProxyInterface) object).realmGet$meterCode();
        if (realmGet$meterCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.meterCodeIndex, rowIndex, realmGet$meterCode, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.meterTypeIdIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_AssetMeterDetailsRealmProxyInterface) object).realmGet$meterTypeId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.uomIdIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_AssetMeterDetailsRealmProxyInterface) object).realmGet$uomId(), false);
        String realmGet$meterStartDate = ((sge_aladdin_cmms_database_entity_realm_AssetMeterDetailsRealmProxyInterface) object).realmGet$meterStartDate();
        if (realmGet$meterStartDate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.meterStartDateIndex, rowIndex, realmGet$meterStartDate, false);
        }
        String realmGet$meterName = ((sge_aladdin_cmms_database_entity_realm_AssetMeterDetailsRealmProxyInterface) object).realmGet$meterName();
        if (realmGet$meterName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.meterNameIndex, rowIndex, realmGet$meterName, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.everyIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_AssetMeterDetailsRealmProxyInterface) object).realmGet$every(), false);
        String realmGet$createdDate = ((sge_aladdin_cmms_database_entity_realm_AssetMeterDetailsRealmProxyInterface) object).realmGet$createdDate();
        if (realmGet$createdDate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.createdDateIndex, rowIndex, realmGet$createdDate, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.statusIdIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_AssetMeterDetailsRealmProxyInterface) object).realmGet$statusId(), false);
        String realmGet$meterEndDate = ((sge_aladdin_cmms_database_entity_realm_AssetMeterDetailsRealmProxyInterface) object).realmGet$meterEndDate();
        if (realmGet$meterEndDate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.meterEndDateIndex, rowIndex, realmGet$meterEndDate, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.assetIdIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_AssetMeterDetailsRealmProxyInterface) object).realmGet$assetId(), false);
        String realmGet$meterStartDateString = ((sge_aladdin_cmms_database_entity_realm_AssetMeterDetailsRealmProxyInterface) object).realmGet$meterStartDateString();
        if (realmGet$meterStartDateString != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.meterStartDateStringIndex, rowIndex, realmGet$meterStartDateString, false);
        }

        RealmList<SimpleInteger> personnelListIdsList = ((sge_aladdin_cmms_database_entity_realm_AssetMeterDetailsRealmProxyInterface) object).realmGet$personnelListIds();
        if (personnelListIdsList != null) {
            // Items are appended to the list of the newly created row in source order. Each item
            // uses its cached row index, or is inserted through the SimpleInteger helper with the
            // same cache.
            OsList personnelListIdsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.personnelListIdsIndex);
            for (SimpleInteger personnelListIdsItem : personnelListIdsList) {
                Long cacheItemIndexpersonnelListIds = cache.get(personnelListIdsItem);
                if (cacheItemIndexpersonnelListIds == null) {
                    cacheItemIndexpersonnelListIds = sge_aladdin_cmms_database_entity_realm_SimpleIntegerRealmProxy.insert(realm, personnelListIdsItem, cache);
                }
                personnelListIdsOsList.addRow(cacheItemIndexpersonnelListIds);
            }
        }
        return rowIndex;
    }

    /**
     * Batch form of insert. It shares one table lookup and one column info across the iterator.
     * Objects already in the cache are skipped, so an object that appears twice is written once.
     * Managed objects of this file are only recorded in the cache with their row index. Every
     * other object gets a new row. A meterId already present throws at the first duplicate, and
     * rows written for earlier objects stay in place.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(AssetMeterDetails.class);
        long tableNativePtr = table.getNativePtr();
        AssetMeterDetailsColumnInfo columnInfo = (AssetMeterDetailsColumnInfo) realm.getSchema().getColumnInfo(AssetMeterDetails.class);
        long pkColumnIndex = columnInfo.meterIdIndex;
        AssetMeterDetails object = null;
        while (objects.hasNext()) {
            // The cast throws ClassCastException if the iterator yields a model of another class.
            object = (AssetMeterDetails) objects.next();
            // An object already cached, by an earlier item or by a nested call, is skipped
            // entirely.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // A managed object is recorded but not rewritten, and continue skips all the
                    // field writes.
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((sge_aladdin_cmms_database_entity_realm_AssetMeterDetailsRealmProxyInterface) object).realmGet$meterId();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((sge_aladdin_cmms_database_entity_realm_AssetMeterDetailsRealmProxyInterface) object).realmGet$meterId());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((sge_aladdin_cmms_database_entity_realm_AssetMeterDetailsRealmProxyInterface) object).realmGet$meterId());
                } else {
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$crew = ((sge_aladdin_cmms_database_entity_realm_AssetMeterDetailsRealmProxyInterface) object).realmGet$crew();
                if (realmGet$crew != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.crewIndex, rowIndex, realmGet$crew, false);
                }
                String realmGet$email = ((sge_aladdin_cmms_database_entity_realm_AssetMeterDetailsRealmProxyInterface) object).realmGet$email();
                if (realmGet$email != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.emailIndex, rowIndex, realmGet$email, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.frequencyIdIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_AssetMeterDetailsRealmProxyInterface) object).realmGet$frequencyId(), false);
                String realmGet$meterEndDateString = ((sge_aladdin_cmms_database_entity_realm_AssetMeterDetailsRealmProxyInterface) object).realmGet$meterEndDateString();
                if (realmGet$meterEndDateString != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.meterEndDateStringIndex, rowIndex, realmGet$meterEndDateString, false);
                }
                String realmGet$meterCode = ((sge_aladdin_cmms_database_entity_realm_AssetMeterDetailsRealmProxyInterface) object).realmGet$meterCode();
                if (realmGet$meterCode != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.meterCodeIndex, rowIndex, realmGet$meterCode, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.meterTypeIdIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_AssetMeterDetailsRealmProxyInterface) object).realmGet$meterTypeId(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.uomIdIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_AssetMeterDetailsRealmProxyInterface) object).realmGet$uomId(), false);
                String realmGet$meterStartDate = ((sge_aladdin_cmms_database_entity_realm_AssetMeterDetailsRealmProxyInterface) object).realmGet$meterStartDate();
                if (realmGet$meterStartDate != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.meterStartDateIndex, rowIndex, realmGet$meterStartDate, false);
                }
                String realmGet$meterName = ((sge_aladdin_cmms_database_entity_realm_AssetMeterDetailsRealmProxyInterface) object).realmGet$meterName();
                if (realmGet$meterName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.meterNameIndex, rowIndex, realmGet$meterName, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.everyIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_AssetMeterDetailsRealmProxyInterface) object).realmGet$every(), false);
                String realmGet$createdDate = ((sge_aladdin_cmms_database_entity_realm_AssetMeterDetailsRealmProxyInterface) object).realmGet$createdDate();
                if (realmGet$createdDate != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.createdDateIndex, rowIndex, realmGet$createdDate, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.statusIdIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_AssetMeterDetailsRealmProxyInterface) object).realmGet$statusId(), false);
                String realmGet$meterEndDate = ((sge_aladdin_cmms_database_entity_realm_AssetMeterDetailsRealmProxyInterface) object).realmGet$meterEndDate();
                if (realmGet$meterEndDate != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.meterEndDateIndex, rowIndex, realmGet$meterEndDate, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.assetIdIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_AssetMeterDetailsRealmProxyInterface) object).realmGet$assetId(), false);
                String realmGet$meterStartDateString = ((sge_aladdin_cmms_database_entity_realm_AssetMeterDetailsRealmProxyInterface) object).realmGet$meterStartDateString();
                if (realmGet$meterStartDateString != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.meterStartDateStringIndex, rowIndex, realmGet$meterStartDateString, false);
                }

                RealmList<SimpleInteger> personnelListIdsList = ((sge_aladdin_cmms_database_entity_realm_AssetMeterDetailsRealmProxyInterface) object).realmGet$personnelListIds();
                if (personnelListIdsList != null) {
                    OsList personnelListIdsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.personnelListIdsIndex);
                    for (SimpleInteger personnelListIdsItem : personnelListIdsList) {
                        Long cacheItemIndexpersonnelListIds = cache.get(personnelListIdsItem);
                        if (cacheItemIndexpersonnelListIds == null) {
                            cacheItemIndexpersonnelListIds = sge_aladdin_cmms_database_entity_realm_SimpleIntegerRealmProxy.insert(realm, personnelListIdsItem, cache);
                        }
                        personnelListIdsOsList.addRow(cacheItemIndexpersonnelListIds);
                    }
                }
            }
        }
    }

    /**
     * Upsert counterpart of insert. An existing row with the same meterId is reused rather than
     * rejected, and every column is rewritten. Null strings are written as an explicit null here,
     * so a null field clears an old value, which insert does not do.
     */
    public static long insertOrUpdate(Realm realm, AssetMeterDetails object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(AssetMeterDetails.class);
        long tableNativePtr = table.getNativePtr();
        AssetMeterDetailsColumnInfo columnInfo = (AssetMeterDetailsColumnInfo) realm.getSchema().getColumnInfo(AssetMeterDetails.class);
        long pkColumnIndex = columnInfo.meterIdIndex;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((sge_aladdin_cmms_database_entity_realm_AssetMeterDetailsRealmProxyInterface) object).realmGet$meterId();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((sge_aladdin_cmms_database_entity_realm_AssetMeterDetailsRealmProxyInterface) object).realmGet$meterId());
        }
        // A found row is reused as it is. There is no duplicate check on this path.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((sge_aladdin_cmms_database_entity_realm_AssetMeterDetailsRealmProxyInterface) object).realmGet$meterId());
        }
        // The row index is cached whether the row was found or newly created.
        cache.put(object, rowIndex);
        String realmGet$crew = ((sge_aladdin_cmms_database_entity_realm_AssetMeterDetailsRealmProxyInterface) object).realmGet$crew();
        if (realmGet$crew != null) {
            // Unlike insert, the else branch below writes null, clearing whatever an existing row
            // held in this column.
            Table.nativeSetString(tableNativePtr, columnInfo.crewIndex, rowIndex, realmGet$crew, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.crewIndex, rowIndex, false);
        }
        String realmGet$email = ((sge_aladdin_cmms_database_entity_realm_AssetMeterDetailsRealmProxyInterface) object).realmGet$email();
        if (realmGet$email != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.emailIndex, rowIndex, realmGet$email, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.emailIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.frequencyIdIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_AssetMeterDetailsRealmProxyInterface) object).realmGet$frequencyId(), false);
        String realmGet$meterEndDateString = ((sge_aladdin_cmms_database_entity_realm_AssetMeterDetailsRealmProxyInterface) object).realmGet$meterEndDateString();
        if (realmGet$meterEndDateString != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.meterEndDateStringIndex, rowIndex, realmGet$meterEndDateString, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.meterEndDateStringIndex, rowIndex, false);
        }
        String realmGet$meterCode = ((sge_aladdin_cmms_database_entity_realm_AssetMeterDetailsRealmProxyInterface) object).realmGet$meterCode();
        if (realmGet$meterCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.meterCodeIndex, rowIndex, realmGet$meterCode, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.meterCodeIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.meterTypeIdIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_AssetMeterDetailsRealmProxyInterface) object).realmGet$meterTypeId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.uomIdIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_AssetMeterDetailsRealmProxyInterface) object).realmGet$uomId(), false);
        String realmGet$meterStartDate = ((sge_aladdin_cmms_database_entity_realm_AssetMeterDetailsRealmProxyInterface) object).realmGet$meterStartDate();
        if (realmGet$meterStartDate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.meterStartDateIndex, rowIndex, realmGet$meterStartDate, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.meterStartDateIndex, rowIndex, false);
        }
        String realmGet$meterName = ((sge_aladdin_cmms_database_entity_realm_AssetMeterDetailsRealmProxyInterface) object).realmGet$meterName();
        if (realmGet$meterName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.meterNameIndex, rowIndex, realmGet$meterName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.meterNameIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.everyIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_AssetMeterDetailsRealmProxyInterface) object).realmGet$every(), false);
        String realmGet$createdDate = ((sge_aladdin_cmms_database_entity_realm_AssetMeterDetailsRealmProxyInterface) object).realmGet$createdDate();
        if (realmGet$createdDate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.createdDateIndex, rowIndex, realmGet$createdDate, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.createdDateIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.statusIdIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_AssetMeterDetailsRealmProxyInterface) object).realmGet$statusId(), false);
        String realmGet$meterEndDate = ((sge_aladdin_cmms_database_entity_realm_AssetMeterDetailsRealmProxyInterface) object).realmGet$meterEndDate();
        if (realmGet$meterEndDate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.meterEndDateIndex, rowIndex, realmGet$meterEndDate, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.meterEndDateIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.assetIdIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_AssetMeterDetailsRealmProxyInterface) object).realmGet$assetId(), false);
        String realmGet$meterStartDateString = ((sge_aladdin_cmms_database_entity_realm_AssetMeterDetailsRealmProxyInterface) object).realmGet$meterStartDateString();
        if (realmGet$meterStartDateString != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.meterStartDateStringIndex, rowIndex, realmGet$meterStartDateString, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.meterStartDateStringIndex, rowIndex, false);
        }

        // The list is opened on the row before the source list is read, so the two sizes can be
        // compared.
        OsList personnelListIdsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.personnelListIdsIndex);
        RealmList<SimpleInteger> personnelListIdsList = ((sge_aladdin_cmms_database_entity_realm_AssetMeterDetailsRealmProxyInterface) object).realmGet$personnelListIds();
        // Example: a stored list of 2 and a source of 2 overwrites both positions. A source of 3
        // empties the list and appends 3. A null source empties the list and leaves it empty.
        if (personnelListIdsList != null && personnelListIdsList.size() == personnelListIdsOsList.size()) {
            // For lists of equal lengths, set each element directly.
            int objects = personnelListIdsList.size();
            for (int i = 0; i < objects; i++) {
                SimpleInteger personnelListIdsItem = personnelListIdsList.get(i);
                Long cacheItemIndexpersonnelListIds = cache.get(personnelListIdsItem);
                if (cacheItemIndexpersonnelListIds == null) {
                    // An item without a cached row index goes through the SimpleInteger
                    // insertOrUpdate helper with the same cache.
                    cacheItemIndexpersonnelListIds = sge_aladdin_cmms_database_entity_realm_SimpleIntegerRealmProxy.insertOrUpdate(realm, personnelListIdsItem, cache);
                }
                personnelListIdsOsList.setRow(i, cacheItemIndexpersonnelListIds);
            }
        } else {
            personnelListIdsOsList.removeAll();
            if (personnelListIdsList != null) {
                for (SimpleInteger personnelListIdsItem : personnelListIdsList) {
                    Long cacheItemIndexpersonnelListIds = cache.get(personnelListIdsItem);
                    if (cacheItemIndexpersonnelListIds == null) {
                        cacheItemIndexpersonnelListIds = sge_aladdin_cmms_database_entity_realm_SimpleIntegerRealmProxy.insertOrUpdate(realm, personnelListIdsItem, cache);
                    }
                    personnelListIdsOsList.addRow(cacheItemIndexpersonnelListIds);
                }
            }
        }

        return rowIndex;
    }

    /**
     * Batch upsert. Each object is handled as in the single form, except that objects already in
     * the cache are skipped and managed objects of this file are only recorded.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(AssetMeterDetails.class);
        long tableNativePtr = table.getNativePtr();
        AssetMeterDetailsColumnInfo columnInfo = (AssetMeterDetailsColumnInfo) realm.getSchema().getColumnInfo(AssetMeterDetails.class);
        long pkColumnIndex = columnInfo.meterIdIndex;
        AssetMeterDetails object = null;
        while (objects.hasNext()) {
            object = (AssetMeterDetails) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((sge_aladdin_cmms_database_entity_realm_AssetMeterDetailsRealmProxyInterface) object).realmGet$meterId();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((sge_aladdin_cmms_database_entity_realm_AssetMeterDetailsRealmProxyInterface) object).realmGet$meterId());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((sge_aladdin_cmms_database_entity_realm_AssetMeterDetailsRealmProxyInterface) object).realmGet$meterId());
                }
                cache.put(object, rowIndex);
                String realmGet$crew = ((sge_aladdin_cmms_database_entity_realm_AssetMeterDetailsRealmProxyInterface) object).realmGet$crew();
                if (realmGet$crew != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.crewIndex, rowIndex, realmGet$crew, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.crewIndex, rowIndex, false);
                }
                String realmGet$email = ((sge_aladdin_cmms_database_entity_realm_AssetMeterDetailsRealmProxyInterface) object).realmGet$email();
                if (realmGet$email != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.emailIndex, rowIndex, realmGet$email, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.emailIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.frequencyIdIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_AssetMeterDetailsRealmProxyInterface) object).realmGet$frequencyId(), false);
                String realmGet$meterEndDateString = ((sge_aladdin_cmms_database_entity_realm_AssetMeterDetailsRealmProxyInterface) object).realmGet$meterEndDateString();
                if (realmGet$meterEndDateString != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.meterEndDateStringIndex, rowIndex, realmGet$meterEndDateString, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.meterEndDateStringIndex, rowIndex, false);
                }
                String realmGet$meterCode = ((sge_aladdin_cmms_database_entity_realm_AssetMeterDetailsRealmProxyInterface) object).realmGet$meterCode();
                if (realmGet$meterCode != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.meterCodeIndex, rowIndex, realmGet$meterCode, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.meterCodeIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.meterTypeIdIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_AssetMeterDetailsRealmProxyInterface) object).realmGet$meterTypeId(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.uomIdIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_AssetMeterDetailsRealmProxyInterface) object).realmGet$uomId(), false);
                String realmGet$meterStartDate = ((sge_aladdin_cmms_database_entity_realm_AssetMeterDetailsRealmProxyInterface) object).realmGet$meterStartDate();
                if (realmGet$meterStartDate != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.meterStartDateIndex, rowIndex, realmGet$meterStartDate, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.meterStartDateIndex, rowIndex, false);
                }
                String realmGet$meterName = ((sge_aladdin_cmms_database_entity_realm_AssetMeterDetailsRealmProxyInterface) object).realmGet$meterName();
                if (realmGet$meterName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.meterNameIndex, rowIndex, realmGet$meterName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.meterNameIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.everyIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_AssetMeterDetailsRealmProxyInterface) object).realmGet$every(), false);
                String realmGet$createdDate = ((sge_aladdin_cmms_database_entity_realm_AssetMeterDetailsRealmProxyInterface) object).realmGet$createdDate();
                if (realmGet$createdDate != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.createdDateIndex, rowIndex, realmGet$createdDate, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.createdDateIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.statusIdIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_AssetMeterDetailsRealmProxyInterface) object).realmGet$statusId(), false);
                String realmGet$meterEndDate = ((sge_aladdin_cmms_database_entity_realm_AssetMeterDetailsRealmProxyInterface) object).realmGet$meterEndDate();
                if (realmGet$meterEndDate != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.meterEndDateIndex, rowIndex, realmGet$meterEndDate, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.meterEndDateIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.assetIdIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_AssetMeterDetailsRealmProxyInterface) object).realmGet$assetId(), false);
                String realmGet$meterStartDateString = ((sge_aladdin_cmms_database_entity_realm_AssetMeterDetailsRealmProxyInterface) object).realmGet$meterStartDateString();
                if (realmGet$meterStartDateString != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.meterStartDateStringIndex, rowIndex, realmGet$meterStartDateString, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.meterStartDateStringIndex, rowIndex, false);
                }

                // Same equal-length rule as the single-object form. The counter is named
                // objectCount because objects already names the iterator parameter in this method.
                OsList personnelListIdsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.personnelListIdsIndex);
                RealmList<SimpleInteger> personnelListIdsList = ((sge_aladdin_cmms_database_entity_realm_AssetMeterDetailsRealmProxyInterface) object).realmGet$personnelListIds();
                if (personnelListIdsList != null && personnelListIdsList.size() == personnelListIdsOsList.size()) {
                    // For lists of equal lengths, set each element directly.
                    int objectCount = personnelListIdsList.size();
                    for (int i = 0; i < objectCount; i++) {
                        SimpleInteger personnelListIdsItem = personnelListIdsList.get(i);
                        Long cacheItemIndexpersonnelListIds = cache.get(personnelListIdsItem);
                        if (cacheItemIndexpersonnelListIds == null) {
                            cacheItemIndexpersonnelListIds = sge_aladdin_cmms_database_entity_realm_SimpleIntegerRealmProxy.insertOrUpdate(realm, personnelListIdsItem, cache);
                        }
                        personnelListIdsOsList.setRow(i, cacheItemIndexpersonnelListIds);
                    }
                } else {
                    personnelListIdsOsList.removeAll();
                    if (personnelListIdsList != null) {
                        for (SimpleInteger personnelListIdsItem : personnelListIdsList) {
                            Long cacheItemIndexpersonnelListIds = cache.get(personnelListIdsItem);
                            if (cacheItemIndexpersonnelListIds == null) {
                                cacheItemIndexpersonnelListIds = sge_aladdin_cmms_database_entity_realm_SimpleIntegerRealmProxy.insertOrUpdate(realm, personnelListIdsItem, cache);
                            }
                            personnelListIdsOsList.addRow(cacheItemIndexpersonnelListIds);
                        }
                    }
                }

            }
        }
    }

    /**
     * Copies a managed object into plain unmanaged objects, following links down to maxDepth
     * levels. Scalars are always copied. At currentDepth == maxDepth the list is set to null
     * instead of being followed, and calls deeper than maxDepth return null. The cache keeps one
     * unmanaged copy per source object, along with the smallest depth at which it was filled.
     */
    public static AssetMeterDetails createDetachedCopy(AssetMeterDetails realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Example: maxDepth 0 copies all scalars and sets personnelListIds to null. maxDepth 1
        // also detaches each SimpleInteger at depth 1.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // If a copy was filled at depth 2 and the object is reached again at depth 1, the copy is
        // filled again, because at depth 1 it may follow links that were cut at depth 2. If it is
        // reached at depth 2 or deeper, the cached copy is returned as it is.
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        AssetMeterDetails unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new AssetMeterDetails();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (AssetMeterDetails) cachedObject.object;
            }
            unmanagedObject = (AssetMeterDetails) cachedObject.object;
            // Recording the smaller depth stops later visits at the same or a greater depth from
            // filling the copy a third time.
            cachedObject.minDepth = currentDepth;
        }
        sge_aladdin_cmms_database_entity_realm_AssetMeterDetailsRealmProxyInterface unmanagedCopy = (sge_aladdin_cmms_database_entity_realm_AssetMeterDetailsRealmProxyInterface) unmanagedObject;
        sge_aladdin_cmms_database_entity_realm_AssetMeterDetailsRealmProxyInterface realmSource = (sge_aladdin_cmms_database_entity_realm_AssetMeterDetailsRealmProxyInterface) realmObject;
        // Deep copy of meterId
        unmanagedCopy.realmSet$meterId(realmSource.realmGet$meterId());
        // Deep copy of crew
        unmanagedCopy.realmSet$crew(realmSource.realmGet$crew());
        // Deep copy of email
        unmanagedCopy.realmSet$email(realmSource.realmGet$email());
        // Deep copy of frequencyId
        unmanagedCopy.realmSet$frequencyId(realmSource.realmGet$frequencyId());
        // Deep copy of meterEndDateString
        unmanagedCopy.realmSet$meterEndDateString(realmSource.realmGet$meterEndDateString());
        // Deep copy of meterCode
        unmanagedCopy.realmSet$meterCode(realmSource.realmGet$meterCode());
        // Deep copy of meterTypeId
        unmanagedCopy.realmSet$meterTypeId(realmSource.realmGet$meterTypeId());
        // Deep copy of uomId
        unmanagedCopy.realmSet$uomId(realmSource.realmGet$uomId());
        // Deep copy of meterStartDate
        unmanagedCopy.realmSet$meterStartDate(realmSource.realmGet$meterStartDate());
        // Deep copy of meterName
        unmanagedCopy.realmSet$meterName(realmSource.realmGet$meterName());
        // Deep copy of every
        unmanagedCopy.realmSet$every(realmSource.realmGet$every());
        // Deep copy of createdDate
        unmanagedCopy.realmSet$createdDate(realmSource.realmGet$createdDate());
        // Deep copy of statusId
        unmanagedCopy.realmSet$statusId(realmSource.realmGet$statusId());
        // Deep copy of meterEndDate
        unmanagedCopy.realmSet$meterEndDate(realmSource.realmGet$meterEndDate());
        // Deep copy of assetId
        unmanagedCopy.realmSet$assetId(realmSource.realmGet$assetId());
        // Deep copy of meterStartDateString
        unmanagedCopy.realmSet$meterStartDateString(realmSource.realmGet$meterStartDateString());

        // Deep copy of personnelListIds
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$personnelListIds(null);
        } else {
            RealmList<SimpleInteger> managedpersonnelListIdsList = realmSource.realmGet$personnelListIds();
            // The new unmanaged list is attached to the copy before it is filled. Each item is
            // detached at currentDepth + 1 with the shared cache, and results are added in source
            // order.
            RealmList<SimpleInteger> unmanagedpersonnelListIdsList = new RealmList<SimpleInteger>();
            unmanagedCopy.realmSet$personnelListIds(unmanagedpersonnelListIdsList);
            int nextDepth = currentDepth + 1;
            int size = managedpersonnelListIdsList.size();
            for (int i = 0; i < size; i++) {
                SimpleInteger item = sge_aladdin_cmms_database_entity_realm_SimpleIntegerRealmProxy.createDetachedCopy(managedpersonnelListIdsList.get(i), nextDepth, maxDepth, cache);
                unmanagedpersonnelListIdsList.add(item);
            }
        }

        return unmanagedObject;
    }

    /**
     * Overwrites an existing managed row with every field of newObject in one updateExistingObject
     * call. The link list is rebuilt from scratch: each item comes from the cache or from the
     * SimpleInteger copyOrUpdate, and a null source list stores an empty list. Returns the same
     * realmObject it was given, now holding the new values.
     */
    static AssetMeterDetails update(Realm realm, AssetMeterDetailsColumnInfo columnInfo, AssetMeterDetails realmObject, AssetMeterDetails newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        sge_aladdin_cmms_database_entity_realm_AssetMeterDetailsRealmProxyInterface realmObjectTarget = (sge_aladdin_cmms_database_entity_realm_AssetMeterDetailsRealmProxyInterface) realmObject;
        sge_aladdin_cmms_database_entity_realm_AssetMeterDetailsRealmProxyInterface realmObjectSource = (sge_aladdin_cmms_database_entity_realm_AssetMeterDetailsRealmProxyInterface) newObject;
        Table table = realm.getTable(AssetMeterDetails.class);
        // meterId is added along with the other fields. The row was found by this same key, so the
        // stored value does not change.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.meterIdIndex, realmObjectSource.realmGet$meterId());
        builder.addString(columnInfo.crewIndex, realmObjectSource.realmGet$crew());
        builder.addString(columnInfo.emailIndex, realmObjectSource.realmGet$email());
        builder.addInteger(columnInfo.frequencyIdIndex, realmObjectSource.realmGet$frequencyId());
        builder.addString(columnInfo.meterEndDateStringIndex, realmObjectSource.realmGet$meterEndDateString());
        builder.addString(columnInfo.meterCodeIndex, realmObjectSource.realmGet$meterCode());
        builder.addInteger(columnInfo.meterTypeIdIndex, realmObjectSource.realmGet$meterTypeId());
        builder.addInteger(columnInfo.uomIdIndex, realmObjectSource.realmGet$uomId());
        builder.addString(columnInfo.meterStartDateIndex, realmObjectSource.realmGet$meterStartDate());
        builder.addString(columnInfo.meterNameIndex, realmObjectSource.realmGet$meterName());
        builder.addInteger(columnInfo.everyIndex, realmObjectSource.realmGet$every());
        builder.addString(columnInfo.createdDateIndex, realmObjectSource.realmGet$createdDate());
        builder.addInteger(columnInfo.statusIdIndex, realmObjectSource.realmGet$statusId());
        builder.addString(columnInfo.meterEndDateIndex, realmObjectSource.realmGet$meterEndDate());
        builder.addInteger(columnInfo.assetIdIndex, realmObjectSource.realmGet$assetId());
        builder.addString(columnInfo.meterStartDateStringIndex, realmObjectSource.realmGet$meterStartDateString());

        RealmList<SimpleInteger> personnelListIdsList = ((sge_aladdin_cmms_database_entity_realm_AssetMeterDetailsRealmProxyInterface) newObject).realmGet$personnelListIds();
        if (personnelListIdsList != null) {
            RealmList<SimpleInteger> personnelListIdsManagedCopy = new RealmList<SimpleInteger>();
            for (int i = 0; i < personnelListIdsList.size(); i++) {
                SimpleInteger personnelListIdsItem = personnelListIdsList.get(i);
                SimpleInteger cachepersonnelListIds = (SimpleInteger) cache.get(personnelListIdsItem);
                if (cachepersonnelListIds != null) {
                    personnelListIdsManagedCopy.add(cachepersonnelListIds);
                } else {
                    // update is forced to true here, while copy passes on the caller's flag.
                    personnelListIdsManagedCopy.add(sge_aladdin_cmms_database_entity_realm_SimpleIntegerRealmProxy.copyOrUpdate(realm, (sge_aladdin_cmms_database_entity_realm_SimpleIntegerRealmProxy.SimpleIntegerColumnInfo) realm.getSchema().getColumnInfo(SimpleInteger.class), personnelListIdsItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.personnelListIdsIndex, personnelListIdsManagedCopy);
        } else {
            // A null source list replaces the stored list with an empty one rather than leaving it
            // unchanged.
            builder.addObjectList(columnInfo.personnelListIdsIndex, new RealmList<SimpleInteger>());
        }

        builder.updateExistingObject();
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // An invalid object, such as a deleted row or a closed Realm, prints fixed text instead of
        // failing in the getters.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Output has the form AssetMeterDetails = proxy[{meterId:5},{crew:null},...], and nullable
        // strings that are empty print the word null.
        StringBuilder stringBuilder = new StringBuilder("AssetMeterDetails = proxy[");
        stringBuilder.append("{meterId:");
        stringBuilder.append(realmGet$meterId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{crew:");
        stringBuilder.append(realmGet$crew() != null ? realmGet$crew() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{email:");
        stringBuilder.append(realmGet$email() != null ? realmGet$email() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{frequencyId:");
        stringBuilder.append(realmGet$frequencyId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{meterEndDateString:");
        stringBuilder.append(realmGet$meterEndDateString() != null ? realmGet$meterEndDateString() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{meterCode:");
        stringBuilder.append(realmGet$meterCode() != null ? realmGet$meterCode() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{meterTypeId:");
        stringBuilder.append(realmGet$meterTypeId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{uomId:");
        stringBuilder.append(realmGet$uomId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{meterStartDate:");
        stringBuilder.append(realmGet$meterStartDate() != null ? realmGet$meterStartDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{meterName:");
        stringBuilder.append(realmGet$meterName() != null ? realmGet$meterName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{every:");
        stringBuilder.append(realmGet$every());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{createdDate:");
        stringBuilder.append(realmGet$createdDate() != null ? realmGet$createdDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{statusId:");
        stringBuilder.append(realmGet$statusId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{meterEndDate:");
        stringBuilder.append(realmGet$meterEndDate() != null ? realmGet$meterEndDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{assetId:");
        stringBuilder.append(realmGet$assetId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{meterStartDateString:");
        stringBuilder.append(realmGet$meterStartDateString() != null ? realmGet$meterStartDateString() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{personnelListIds:");
        // The list appears only by its size, for example RealmList<SimpleInteger>[3]. Only size is
        // called, so no items are read.
        stringBuilder.append("RealmList<SimpleInteger>[").append(realmGet$personnelListIds().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        // Identity comes from where the row lives (file path, table name and row index), not from
        // field values, so it agrees with equals.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // 17 is the seed and 31 the multiplier for combining the three parts. The index is folded
        // from 64 to 32 bits: row index 4294967296 gives 4294967296 ^ 1 = 4294967297, which
        // narrows to int 1.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Objects of any other class, including the plain model class, are never equal to a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        sge_aladdin_cmms_database_entity_realm_AssetMeterDetailsRealmProxy aAssetMeterDetails = (sge_aladdin_cmms_database_entity_realm_AssetMeterDetailsRealmProxy) o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aAssetMeterDetails.proxyState.getRealm$realm().getPath();
        // Two null paths count as equal. Otherwise string equality decides.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aAssetMeterDetails.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // With path and table equal, the row index decides. Two separate proxy objects for the
        // same row are equal.
        if (proxyState.getRow$realm().getIndex() != aAssetMeterDetails.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
