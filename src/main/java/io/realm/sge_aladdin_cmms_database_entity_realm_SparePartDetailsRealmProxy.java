/*
 * Maps the SparePartDetails model onto a Realm table row. The proxy subclass reads and writes each
 * of the 21 columns through a ProxyState that holds the Realm, the row and the resolved column
 * indexes. Static helpers bring data in from four sources: a JSONObject, streamed JSON, other
 * objects (through copyOrUpdate, copy and update), and bulk insert or insertOrUpdate calls that
 * write through native table calls. createDetachedCopy takes data back out into unmanaged objects.
 * The creation paths set the thread-local BaseRealm.objectContext just before constructing a proxy
 * and clear it right after, because realm$injectObjectContext reads its state from there.
 * Identity-keyed caches passed between the helpers let nested CustomField, Supplier, Manufacturer
 * and SparePartPurchaseInfo objects be shared, and keep cycles from recursing forever.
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

import sge.aladdin.cmms.database.entity.realm.CustomField;
import sge.aladdin.cmms.database.entity.realm.Manufacturer;
import sge.aladdin.cmms.database.entity.realm.SparePartDetails;
import sge.aladdin.cmms.database.entity.realm.SparePartPurchaseInfo;
import sge.aladdin.cmms.database.entity.realm.Supplier;

/**
 * Managed view of one SparePartDetails row. Every accessor goes to the row through columnInfo and
 * proxyState instead of the Java fields of the superclass, so values are read live from the Realm
 * and writes land in it at once. Instances are constructed while a BaseRealm.objectContext is set
 * on the current thread. For example, newProxyInstance, copyOrUpdate and
 * createOrUpdateUsingJsonObject each set the context, build the proxy and then clear the context.
 * The static methods below are the entry points that create, copy, insert and detach these rows.
 */
@SuppressWarnings("all")
public class sge_aladdin_cmms_database_entity_realm_SparePartDetailsRealmProxy extends SparePartDetails
    implements RealmObjectProxy, sge_aladdin_cmms_database_entity_realm_SparePartDetailsRealmProxyInterface {

    /**
     * Holds the column index of each persisted property, resolved by name from the schema, so that
     * accessors address columns by number rather than by name. One instance is looked up per Realm
     * schema and handed to the proxy through the object context. maxColumnIndexValue is passed to
     * OsObjectBuilder in copy and update.
     */
    static final class SparePartDetailsColumnInfo extends ColumnInfo {
        /**
         * Index of the primary-key column. The JSON, copy, insert and insertOrUpdate paths use it
         * to look up an existing row before they decide whether to create a new one, update that
         * row or throw.
         */
        long sparePartIdIndex;
        long companyIdIndex;
        long inventoryTypeIdIndex;
        long inventoryNameIndex;
        long assetIdsIndex;
        long sparePartNameIndex;
        long SparePartNumberIndex;
        long quantityOnHandIndex;
        long quantityOnHandActualIndex;
        long orderQuantityIndex;
        long minQuantityIndex;
        long uomIdIndex;
        long descriptionIndex;
        long createdByIndex;
        long modifyByIndex;
        long estimatedRateIndex;
        long SellingPriceIndex;
        /**
         * Indexes of the four list-of-links columns. Getters wrap them with getModelList. insert
         * and insertOrUpdate wrap them in an OsList built on the row.
         */
        long customFieldsIndex;
        long supplierListIndex;
        long manufacturerListIndex;
        long purchaseInfoListIndex;
        /**
         * Highest column index the schema reports, read after all columns are registered. copy and
         * update pass it to OsObjectBuilder together with the import flags.
         */
        long maxColumnIndexValue;

        /**
         * Builds the index table from the live schema. super(21) matches the 21 addColumnDetails
         * calls below. Each call maps a Java field name to the column of the same name and stores
         * the returned index. A property added to the model needs a new field, a call here, a line
         * in copy(ColumnInfo, ColumnInfo) and a line in createExpectedObjectSchemaInfo, or the
         * counts stop matching.
         */
        SparePartDetailsColumnInfo(OsSchemaInfo schemaInfo) {
            super(21);
            // The lookup uses the internal class name. It must agree with getSimpleClassName,
            // ClassNameHelper and the Builder name in createExpectedObjectSchemaInfo.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("SparePartDetails");
            this.sparePartIdIndex = addColumnDetails("sparePartId", "sparePartId", objectSchemaInfo);
            this.companyIdIndex = addColumnDetails("companyId", "companyId", objectSchemaInfo);
            this.inventoryTypeIdIndex = addColumnDetails("inventoryTypeId", "inventoryTypeId", objectSchemaInfo);
            this.inventoryNameIndex = addColumnDetails("inventoryName", "inventoryName", objectSchemaInfo);
            this.assetIdsIndex = addColumnDetails("assetIds", "assetIds", objectSchemaInfo);
            this.sparePartNameIndex = addColumnDetails("sparePartName", "sparePartName", objectSchemaInfo);
            this.SparePartNumberIndex = addColumnDetails("SparePartNumber", "SparePartNumber", objectSchemaInfo);
            this.quantityOnHandIndex = addColumnDetails("quantityOnHand", "quantityOnHand", objectSchemaInfo);
            this.quantityOnHandActualIndex = addColumnDetails("quantityOnHandActual", "quantityOnHandActual", objectSchemaInfo);
            this.orderQuantityIndex = addColumnDetails("orderQuantity", "orderQuantity", objectSchemaInfo);
            this.minQuantityIndex = addColumnDetails("minQuantity", "minQuantity", objectSchemaInfo);
            this.uomIdIndex = addColumnDetails("uomId", "uomId", objectSchemaInfo);
            this.descriptionIndex = addColumnDetails("description", "description", objectSchemaInfo);
            this.createdByIndex = addColumnDetails("createdBy", "createdBy", objectSchemaInfo);
            this.modifyByIndex = addColumnDetails("modifyBy", "modifyBy", objectSchemaInfo);
            this.estimatedRateIndex = addColumnDetails("estimatedRate", "estimatedRate", objectSchemaInfo);
            this.SellingPriceIndex = addColumnDetails("SellingPrice", "SellingPrice", objectSchemaInfo);
            this.customFieldsIndex = addColumnDetails("customFields", "customFields", objectSchemaInfo);
            this.supplierListIndex = addColumnDetails("supplierList", "supplierList", objectSchemaInfo);
            this.manufacturerListIndex = addColumnDetails("manufacturerList", "manufacturerList", objectSchemaInfo);
            this.purchaseInfoListIndex = addColumnDetails("purchaseInfoList", "purchaseInfoList", objectSchemaInfo);
            // Read last, after every column has been registered, so it reflects the full set of
            // columns.
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Clone constructor. After the superclass constructor has applied the mutable flag,
         * copy(src, this) transfers the index fields declared in this subclass, which the base
         * class cannot see.
         */
        SparePartDetailsColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Reached through the ColumnInfo base when a copy with different mutability is needed. It
         * delegates to the clone constructor above.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new SparePartDetailsColumnInfo(this, mutable);
        }

        /**
         * Both arguments are cast to this subclass, so both must be SparePartDetailsColumnInfo or
         * a ClassCastException follows. Every index field, including maxColumnIndexValue, must be
         * listed here. A field that is left out keeps its old value in the destination, and a
         * fresh clone would hold 0 for it.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final SparePartDetailsColumnInfo src = (SparePartDetailsColumnInfo) rawSrc;
            final SparePartDetailsColumnInfo dst = (SparePartDetailsColumnInfo) rawDst;
            dst.sparePartIdIndex = src.sparePartIdIndex;
            dst.companyIdIndex = src.companyIdIndex;
            dst.inventoryTypeIdIndex = src.inventoryTypeIdIndex;
            dst.inventoryNameIndex = src.inventoryNameIndex;
            dst.assetIdsIndex = src.assetIdsIndex;
            dst.sparePartNameIndex = src.sparePartNameIndex;
            dst.SparePartNumberIndex = src.SparePartNumberIndex;
            dst.quantityOnHandIndex = src.quantityOnHandIndex;
            dst.quantityOnHandActualIndex = src.quantityOnHandActualIndex;
            dst.orderQuantityIndex = src.orderQuantityIndex;
            dst.minQuantityIndex = src.minQuantityIndex;
            dst.uomIdIndex = src.uomIdIndex;
            dst.descriptionIndex = src.descriptionIndex;
            dst.createdByIndex = src.createdByIndex;
            dst.modifyByIndex = src.modifyByIndex;
            dst.estimatedRateIndex = src.estimatedRateIndex;
            dst.SellingPriceIndex = src.SellingPriceIndex;
            dst.customFieldsIndex = src.customFieldsIndex;
            dst.supplierListIndex = src.supplierListIndex;
            dst.manufacturerListIndex = src.manufacturerListIndex;
            dst.purchaseInfoListIndex = src.purchaseInfoListIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Built once when the class loads and returned by getExpectedObjectSchemaInfo. Every caller
     * receives the same instance.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Assigned only in realm$injectObjectContext from the thread-local context. All accessors
     * resolve their column numbers through it.
     */
    private SparePartDetailsColumnInfo columnInfo;
    /**
     * Null until realm$injectObjectContext runs. That method uses this null check so that it
     * initialises the proxy only once.
     */
    private ProxyState<SparePartDetails> proxyState;
    /**
     * The four RealmList fields starting here are lazily created wrappers for the list columns.
     * Each is built on the first call to its realmGet$ method and handed back on later calls. They
     * point at the row's stored list and do not hold a separate copy of it.
     */
    private RealmList<CustomField> customFieldsRealmList;
    private RealmList<Supplier> supplierListRealmList;
    private RealmList<Manufacturer> manufacturerListRealmList;
    private RealmList<SparePartPurchaseInfo> purchaseInfoListRealmList;

    /**
     * Package-private constructor. It dereferences proxyState, so realm$injectObjectContext must
     * already have filled it from the object context, or this line fails with a
     * NullPointerException.
     */
    sge_aladdin_cmms_database_entity_realm_SparePartDetailsRealmProxy() {
        // Ends the construction phase. Before this call the setters take their isUnderConstruction
        // branch, which honours acceptDefaultValue and the excluded fields. After it they write
        // straight to the row, or throw for the primary key.
        proxyState.setConstructionFinished();
    }

    /**
     * Copies the Realm, row, column info, acceptDefaultValue flag and excluded field names out of
     * BaseRealm.objectContext. Callers must therefore set that context before they construct the
     * proxy and clear it afterwards. A second call returns at once and keeps the values from the
     * first call.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }

        // The context is thread-local, so it must be set on the same thread that runs the
        // constructor.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast requires the context to have been set with SparePartDetails column info. All
        // shown callers pass the column info for SparePartDetails.class.
        this.columnInfo = (SparePartDetailsColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<SparePartDetails>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Reads the primary key. checkIfValid runs first so that an unusable Realm fails here, before
     * the native row read. The stored long is narrowed to int; the value is written from an int,
     * so it fits.
     */
    @SuppressWarnings("cast")
    public int realmGet$sparePartId() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.sparePartIdIndex);
    }

    /**
     * Never changes the key. During construction the call is ignored, because the key was fixed
     * when the row was created, either through createObjectInternal or through
     * createRowWithPrimaryKey. After construction it throws once the Realm has passed its validity
     * check.
     */
    public void realmSet$sparePartId(int value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // Primary key fields are not allowed to be changed after they have been set.
        proxyState.getRealm$realm().checkIfValid();
        // Thrown even when value equals the current key, because no comparison is made. To change
        // a key you must create a new object.
        throw new RealmException("Primary key field 'sparePartId' cannot be changed after object was created.");
    }

    /**
     * Required int column. The long from the row is narrowed back to int.
     */
    @SuppressWarnings("cast")
    public int realmGet$companyId() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.companyIdIndex);
    }

    /**
     * Has two paths. While the proxy is being built, the value is written only if the context
     * accepted default values, and then through the Table with the default flag set. After
     * construction it is a plain row write that follows the validity check.
     */
    public void realmSet$companyId(int value) {
        if (proxyState.isUnderConstruction()) {
            // newProxyInstance and the lookups of existing rows set acceptDefaultValue to false.
            // Field initialisers of the model that run during construction therefore leave an
            // existing row's companyId untouched.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // The trailing true marks this write as a default value rather than an explicit user
            // value.
            row.getTable().setLong(columnInfo.companyIdIndex, row.getIndex(), value, true);
            return;
        }

        // The ordinary path for a finished proxy: validate the Realm, then write the int widened
        // to long.
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.companyIdIndex, value);
    }

    /**
     * Required int column, read as a long and narrowed to int.
     */
    @SuppressWarnings("cast")
    public int realmGet$inventoryTypeId() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.inventoryTypeIdIndex);
    }

    /**
     * Follows the same construction and normal write split as the other int setters. Only the
     * target column differs.
     */
    public void realmSet$inventoryTypeId(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // Construction-time default write, flagged as a default by the last argument.
            row.getTable().setLong(columnInfo.inventoryTypeIdIndex, row.getIndex(), value, true);
            return;
        }

        // Writes to the row only after the Realm has passed checkIfValid.
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.inventoryTypeIdIndex, value);
    }

    /**
     * Optional string column. It returns null when the row holds null, as
     * createExpectedObjectSchemaInfo declares it not required.
     */
    @SuppressWarnings("cast")
    public String realmGet$inventoryName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.inventoryNameIndex);
    }

    /**
     * Handles null explicitly on both paths: setNull for null and setString otherwise. The column
     * is declared optional, so null is a stored value, not an error.
     */
    public void realmSet$inventoryName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // During construction a null default is written as null through the Table with the
            // default flag, instead of reaching setString.
            if (value == null) {
                row.getTable().setNull(columnInfo.inventoryNameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.inventoryNameIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // After construction, null clears the column with setNull. For example,
        // realmSet$inventoryName(null) makes realmGet$inventoryName() return null afterwards.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.inventoryNameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.inventoryNameIndex, value);
    }

    /**
     * Optional string column. The value is returned exactly as stored, null included.
     */
    @SuppressWarnings("cast")
    public String realmGet$assetIds() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.assetIdsIndex);
    }

    /**
     * Same null-aware split as realmSet$inventoryName, applied to the assetIds column.
     */
    public void realmSet$assetIds(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // A null default is stored as null instead of being passed to setString.
            if (value == null) {
                row.getTable().setNull(columnInfo.assetIdsIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.assetIdsIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // Outside construction, null is written with setNull and any other string with setString.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.assetIdsIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.assetIdsIndex, value);
    }

    /**
     * Optional string column. A null read means the row holds null.
     */
    @SuppressWarnings("cast")
    public String realmGet$sparePartName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.sparePartNameIndex);
    }

    /**
     * Null-aware string setter. During construction it obeys acceptDefaultValue; afterwards it
     * writes directly.
     */
    public void realmSet$sparePartName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.sparePartNameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.sparePartNameIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.sparePartNameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.sparePartNameIndex, value);
    }

    /**
     * Optional string column; the accessor name keeps the capital S of its property.
     */
    @SuppressWarnings("cast")
    public String realmGet$SparePartNumber() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.SparePartNumberIndex);
    }

    /**
     * Null-aware string setter for SparePartNumber. The construction and normal paths behave as in
     * the other string setters.
     */
    public void realmSet$SparePartNumber(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.SparePartNumberIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.SparePartNumberIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.SparePartNumberIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.SparePartNumberIndex, value);
    }

    /**
     * Required double column. The explicit cast is a no-op, since getDouble already returns a
     * double.
     */
    public double realmGet$quantityOnHand() {
        proxyState.getRealm$realm().checkIfValid();
        return (double) proxyState.getRow$realm().getDouble(columnInfo.quantityOnHandIndex);
    }

    /**
     * Required double column. There is no null case; construction writes go through the Table with
     * the default flag, and later writes go to the row.
     */
    public void realmSet$quantityOnHand(double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // Default-value write used only while the proxy is under construction and
            // acceptDefaultValue is true.
            row.getTable().setDouble(columnInfo.quantityOnHandIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.quantityOnHandIndex, value);
    }

    /**
     * Required double column read directly from the row.
     */
    public double realmGet$quantityOnHandActual() {
        proxyState.getRealm$realm().checkIfValid();
        return (double) proxyState.getRow$realm().getDouble(columnInfo.quantityOnHandActualIndex);
    }

    /**
     * Same double setter pattern, applied to the quantityOnHandActual column.
     */
    public void realmSet$quantityOnHandActual(double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setDouble(columnInfo.quantityOnHandActualIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.quantityOnHandActualIndex, value);
    }

    /**
     * Required double column read directly from the row.
     */
    public double realmGet$orderQuantity() {
        proxyState.getRealm$realm().checkIfValid();
        return (double) proxyState.getRow$realm().getDouble(columnInfo.orderQuantityIndex);
    }

    /**
     * Double setter. A construction-time assignment is dropped unless the context accepts default
     * values.
     */
    public void realmSet$orderQuantity(double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setDouble(columnInfo.orderQuantityIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.orderQuantityIndex, value);
    }

    /**
     * Required double column read directly from the row.
     */
    public double realmGet$minQuantity() {
        proxyState.getRealm$realm().checkIfValid();
        return (double) proxyState.getRow$realm().getDouble(columnInfo.minQuantityIndex);
    }

    /**
     * Double setter for minQuantity. The construction and normal paths match those of the other
     * double setters.
     */
    public void realmSet$minQuantity(double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setDouble(columnInfo.minQuantityIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.minQuantityIndex, value);
    }

    /**
     * Required int column, narrowed from the stored long.
     */
    @SuppressWarnings("cast")
    public int realmGet$uomId() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.uomIdIndex);
    }

    /**
     * Int setter for uomId. It writes as a default during construction, and after checkIfValid
     * otherwise.
     */
    public void realmSet$uomId(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.uomIdIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.uomIdIndex, value);
    }

    /**
     * Optional string column; it may return null.
     */
    @SuppressWarnings("cast")
    public String realmGet$description() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.descriptionIndex);
    }

    /**
     * Null-aware string setter. Null becomes setNull on both the construction and the normal path.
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
     * Required int column, narrowed from the stored long.
     */
    @SuppressWarnings("cast")
    public int realmGet$createdBy() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.createdByIndex);
    }

    /**
     * Int setter for createdBy, following the same two-path pattern as companyId.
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
     * Required int column, narrowed from the stored long.
     */
    @SuppressWarnings("cast")
    public int realmGet$modifyBy() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.modifyByIndex);
    }

    /**
     * Int setter for modifyBy, following the same two-path pattern as companyId.
     */
    public void realmSet$modifyBy(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.modifyByIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.modifyByIndex, value);
    }

    /**
     * Required double column read directly from the row.
     */
    public double realmGet$estimatedRate() {
        proxyState.getRealm$realm().checkIfValid();
        return (double) proxyState.getRow$realm().getDouble(columnInfo.estimatedRateIndex);
    }

    /**
     * Double setter for estimatedRate, with the usual construction-time default handling.
     */
    public void realmSet$estimatedRate(double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setDouble(columnInfo.estimatedRateIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.estimatedRateIndex, value);
    }

    /**
     * Required double column; the accessor name keeps its capital S.
     */
    public double realmGet$SellingPrice() {
        proxyState.getRealm$realm().checkIfValid();
        return (double) proxyState.getRow$realm().getDouble(columnInfo.SellingPriceIndex);
    }

    /**
     * Double setter for SellingPrice, with the usual construction-time default handling.
     */
    public void realmSet$SellingPrice(double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setDouble(columnInfo.SellingPriceIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.SellingPriceIndex, value);
    }

    /**
     * Returns a RealmList bound to the row's stored list. checkIfValid runs on every call, even
     * when the cached wrapper is handed back. Changes made through the returned list go straight
     * to the Realm, and later calls return the same wrapper.
     */
    public RealmList<CustomField> realmGet$customFields() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (customFieldsRealmList != null) {
            return customFieldsRealmList;
        } else {
            // First call only: fetch the native list for the column and wrap it, so that later
            // reads skip this lookup.
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.customFieldsIndex);
            customFieldsRealmList = new RealmList<CustomField>(CustomField.class, osList, proxyState.getRealm$realm());
            return customFieldsRealmList;
        }
    }

    /**
     * Replaces the stored customFields list with the given items. During construction, an excluded
     * field or a context without acceptDefaultValue makes the call a no-op. An unmanaged list is
     * first turned into managed objects. After that, construction and normal calls share the same
     * write logic below.
     */
    public void realmSet$customFields(RealmList<CustomField> value) {
        if (proxyState.isUnderConstruction()) {
            // With acceptDefaultValue false, the list initialiser of the model does not clear or
            // replace an existing row's list during construction.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // if the list contains unmanaged RealmObjects, convert them to managed.
            if (proxyState.getExcludeFields$realm().contains("customFields")) {
                // createOrUpdateUsingJsonObject excludes list keys that are present in its JSON,
                // and passes them on at creation. The JSON content is then written afterwards
                // instead of a constructor default.
                return;
            }
            // An unmanaged list is rebuilt in order. Null items and items that are already managed
            // are kept as they are, and each unmanaged item is copied in with copyToRealm. The
            // write loop below therefore gets managed objects.
            if ((value != null) && !value.isManaged()) {
                // The cast requires the owning BaseRealm to be a Realm, since copyToRealm is
                // called on it.
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<CustomField> original = value;
                value = new RealmList<CustomField>();
                for (CustomField item : original) {
                    // The null and managed check runs per item, so a list that mixes managed and
                    // unmanaged items is handled element by element.
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // Reached by normal calls and by construction calls that were not skipped above. The Realm
        // must be valid before the list is touched.
        proxyState.getRealm$realm().checkIfValid();
        // Fetches the native list afresh instead of using the cached wrapper, and writes through
        // it directly.
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.customFieldsIndex);
        // For lists of equal lengths, set each element directly: clearing the receiver list first can be wrong
        // if the input list contains objects that are already in the current receiver list.
        if (value != null && value.size() == osList.size()) {
            // Equal sizes: each slot is overwritten in place. For example, stored [A, B] and value
            // [B, A] give setRow(0, B) and then setRow(1, A), with nothing removed in between.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = (RealmModel) value.get(i);
                // checkValidObject runs on each item before its row index is read. The next line
                // then casts the item to a proxy to reach that index.
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // Different sizes, or null: the stored list is emptied first. For example, stored [A]
            // and value [A, C] give removeAll and then addRow for A and for C.
            osList.removeAll();
            // Null means an empty list, since removeAll has already run and nothing is appended.
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = (RealmModel) value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Lazily wraps the supplierList column once per proxy and returns the same live RealmList
     * afterwards. The validity check runs on every call.
     */
    public RealmList<Supplier> realmGet$supplierList() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (supplierListRealmList != null) {
            return supplierListRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.supplierListIndex);
            supplierListRealmList = new RealmList<Supplier>(Supplier.class, osList, proxyState.getRealm$realm());
            return supplierListRealmList;
        }
    }

    /**
     * Replaces the stored supplier links, using the same rules as realmSet$customFields. During
     * construction the call is skipped when excluded or when default values are not accepted, and
     * unmanaged suppliers are copied in first. Equal sizes overwrite in place; other sizes clear
     * and append.
     */
    public void realmSet$supplierList(RealmList<Supplier> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // if the list contains unmanaged RealmObjects, convert them to managed.
            if (proxyState.getExcludeFields$realm().contains("supplierList")) {
                return;
            }
            // Unmanaged items are copied with copyToRealm; null items and managed items are kept
            // as they are.
            if ((value != null) && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<Supplier> original = value;
                value = new RealmList<Supplier>();
                for (Supplier item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // The shared write path. checkIfValid runs here before the native list is opened.
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.supplierListIndex);
        // For lists of equal lengths, set each element directly: clearing the receiver list first can be wrong
        // if the input list contains objects that are already in the current receiver list.
        if (value != null && value.size() == osList.size()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = (RealmModel) value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = (RealmModel) value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Lazily wraps the manufacturerList column and caches the wrapper in manufacturerListRealmList
     * for later calls.
     */
    public RealmList<Manufacturer> realmGet$manufacturerList() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (manufacturerListRealmList != null) {
            return manufacturerListRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.manufacturerListIndex);
            manufacturerListRealmList = new RealmList<Manufacturer>(Manufacturer.class, osList, proxyState.getRealm$realm());
            return manufacturerListRealmList;
        }
    }

    /**
     * Replaces the stored manufacturer links. The construction-phase skips, the conversion of
     * unmanaged items and the split between in-place overwrite and clear-and-append match
     * realmSet$customFields.
     */
    public void realmSet$manufacturerList(RealmList<Manufacturer> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // if the list contains unmanaged RealmObjects, convert them to managed.
            if (proxyState.getExcludeFields$realm().contains("manufacturerList")) {
                return;
            }
            if ((value != null) && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<Manufacturer> original = value;
                value = new RealmList<Manufacturer>();
                for (Manufacturer item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.manufacturerListIndex);
        // For lists of equal lengths, set each element directly: clearing the receiver list first can be wrong
        // if the input list contains objects that are already in the current receiver list.
        if (value != null && value.size() == osList.size()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = (RealmModel) value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = (RealmModel) value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Lazily wraps the purchaseInfoList column and caches the wrapper for the proxy's lifetime.
     */
    public RealmList<SparePartPurchaseInfo> realmGet$purchaseInfoList() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (purchaseInfoListRealmList != null) {
            return purchaseInfoListRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.purchaseInfoListIndex);
            purchaseInfoListRealmList = new RealmList<SparePartPurchaseInfo>(SparePartPurchaseInfo.class, osList, proxyState.getRealm$realm());
            return purchaseInfoListRealmList;
        }
    }

    /**
     * Replaces the stored purchase-info links with the same construction-phase rules and the same
     * in-place or clear-and-append write as the other list setters. A null value leaves the list
     * empty.
     */
    public void realmSet$purchaseInfoList(RealmList<SparePartPurchaseInfo> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // if the list contains unmanaged RealmObjects, convert them to managed.
            if (proxyState.getExcludeFields$realm().contains("purchaseInfoList")) {
                return;
            }
            if ((value != null) && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<SparePartPurchaseInfo> original = value;
                value = new RealmList<SparePartPurchaseInfo>();
                for (SparePartPurchaseInfo item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.purchaseInfoListIndex);
        // For lists of equal lengths, set each element directly: clearing the receiver list first can be wrong
        // if the input list contains objects that are already in the current receiver list.
        if (value != null && value.size() == osList.size()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = (RealmModel) value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = (RealmModel) value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Declares the table layout that this class expects: 21 persisted properties and 0 computed
     * ones. The three booleans of each property are primary key, indexed and required. The
     * property order here matches the registration order in SparePartDetailsColumnInfo.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("SparePartDetails", 21, 0);
        // sparePartId is primary key, indexed and required. This is why the JSON paths insist on
        // it and why its setter refuses changes.
        builder.addPersistedProperty("sparePartId", RealmFieldType.INTEGER, true, true, true);
        builder.addPersistedProperty("companyId", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("inventoryTypeId", RealmFieldType.INTEGER, false, false, true);
        // The strings are declared not required, which is why their setters and the insert paths
        // accept null.
        builder.addPersistedProperty("inventoryName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("assetIds", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("sparePartName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("SparePartNumber", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("quantityOnHand", RealmFieldType.DOUBLE, false, false, true);
        builder.addPersistedProperty("quantityOnHandActual", RealmFieldType.DOUBLE, false, false, true);
        builder.addPersistedProperty("orderQuantity", RealmFieldType.DOUBLE, false, false, true);
        builder.addPersistedProperty("minQuantity", RealmFieldType.DOUBLE, false, false, true);
        builder.addPersistedProperty("uomId", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("description", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("createdBy", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("modifyBy", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("estimatedRate", RealmFieldType.DOUBLE, false, false, true);
        builder.addPersistedProperty("SellingPrice", RealmFieldType.DOUBLE, false, false, true);
        // The four lists are link lists to the named classes. Their element objects live in their
        // own tables, and these columns only hold references to them.
        builder.addPersistedLinkProperty("customFields", RealmFieldType.LIST, "CustomField");
        builder.addPersistedLinkProperty("supplierList", RealmFieldType.LIST, "Supplier");
        builder.addPersistedLinkProperty("manufacturerList", RealmFieldType.LIST, "Manufacturer");
        builder.addPersistedLinkProperty("purchaseInfoList", RealmFieldType.LIST, "SparePartPurchaseInfo");
        return builder.build();
    }

    /**
     * Returns the layout built once at class load. Repeated calls return the same instance.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds column indexes against a concrete schema. The schema must contain a SparePartDetails
     * class, since the constructor looks it up by that name.
     */
    public static SparePartDetailsColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new SparePartDetailsColumnInfo(schemaInfo);
    }

    /**
     * The internal class name. It must agree with ClassNameHelper and the names used in the schema
     * lookups above.
     */
    public static String getSimpleClassName() {
        return "SparePartDetails";
    }

    /**
     * Exposes the same internal name as a compile-time constant.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "SparePartDetails";
    }

    /**
     * Creates or updates one SparePartDetails from a JSONObject. With update true, an existing row
     * with the same sparePartId is reused; otherwise a new row is created, and the JSON must carry
     * the key. Only keys that are present are written. Non-nullable fields set to JSON null throw.
     * Lists are replaced element by element through the nested classes' own JSON methods, with the
     * same update flag.
     */
    @SuppressWarnings("cast")
    public static SparePartDetails createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Collects the list keys that the JSON supplies. The capacity of 4 matches the four list
        // properties.
        final List<String> excludeFields = new ArrayList<String>(4);
        sge_aladdin_cmms_database_entity_realm_SparePartDetailsRealmProxy obj = null;
        // On update, looks up an existing row by key. With update false this is skipped, so a row
        // always goes through createObjectInternal below.
        if (update) {
            Table table = realm.getTable(SparePartDetails.class);
            SparePartDetailsColumnInfo columnInfo = (SparePartDetailsColumnInfo) realm.getSchema().getColumnInfo(SparePartDetails.class);
            long pkColumnIndex = columnInfo.sparePartIdIndex;
            long rowIndex = Table.NO_MATCH;
            // A null or missing key leaves rowIndex at NO_MATCH. The method then falls through to
            // creation, which throws when the key is absent.
            if (!json.isNull("sparePartId")) {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("sparePartId"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // The context is set with acceptDefaultValue false and no exclusions, so the
                    // proxy wraps the existing row without constructor defaults touching it.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(SparePartDetails.class), false, Collections.<String> emptyList());
                    obj = new io.realm.sge_aladdin_cmms_database_entity_realm_SparePartDetailsRealmProxy();
                } finally {
                    // The context is cleared in finally, so a failed construction does not leave
                    // stale thread-local state behind.
                    objectContext.clear();
                }
            }
        }
        // No existing row was found, or update was false, so a new row is created.
        if (obj == null) {
            // List keys present in the JSON are excluded from default handling during creation,
            // since the loops below write their content anyway.
            if (json.has("customFields")) {
                excludeFields.add("customFields");
            }
            if (json.has("supplierList")) {
                excludeFields.add("supplierList");
            }
            if (json.has("manufacturerList")) {
                excludeFields.add("manufacturerList");
            }
            if (json.has("purchaseInfoList")) {
                excludeFields.add("purchaseInfoList");
            }
            // The key must be present. A present but null value is passed on to
            // createObjectInternal as a null key, and an absent key throws.
            if (json.has("sparePartId")) {
                if (json.isNull("sparePartId")) {
                    // The third argument asks createObjectInternal to accept default values.
                    // Fields that are not excluded may therefore take the model's initial values
                    // before the JSON is applied.
                    obj = (io.realm.sge_aladdin_cmms_database_entity_realm_SparePartDetailsRealmProxy) realm.createObjectInternal(SparePartDetails.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.sge_aladdin_cmms_database_entity_realm_SparePartDetailsRealmProxy) realm.createObjectInternal(SparePartDetails.class, json.getInt("sparePartId"), true, excludeFields);
                }
            } else {
                // For example, {"companyId": 3} without sparePartId ends here, whether or not
                // update was requested.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'sparePartId'.");
            }
        }
        // From here on, fields are set through the proxy's setters, which write straight to the
        // row. A key missing from the JSON leaves that column as it was.
        final sge_aladdin_cmms_database_entity_realm_SparePartDetailsRealmProxyInterface objProxy = (sge_aladdin_cmms_database_entity_realm_SparePartDetailsRealmProxyInterface) obj;
        // Required int fields reject JSON null with IllegalArgumentException. Fields handled
        // earlier in this method have already been written when that happens.
        if (json.has("companyId")) {
            if (json.isNull("companyId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'companyId' to null.");
            } else {
                // getInt converts the JSON number to int through org.json's own rules.
                objProxy.realmSet$companyId((int) json.getInt("companyId"));
            }
        }
        if (json.has("inventoryTypeId")) {
            if (json.isNull("inventoryTypeId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'inventoryTypeId' to null.");
            } else {
                objProxy.realmSet$inventoryTypeId((int) json.getInt("inventoryTypeId"));
            }
        }
        // Optional strings accept JSON null and store null. Otherwise the value from getString is
        // stored.
        if (json.has("inventoryName")) {
            if (json.isNull("inventoryName")) {
                objProxy.realmSet$inventoryName(null);
            } else {
                objProxy.realmSet$inventoryName((java.lang.String) json.getString("inventoryName"));
            }
        }
        if (json.has("assetIds")) {
            if (json.isNull("assetIds")) {
                objProxy.realmSet$assetIds(null);
            } else {
                objProxy.realmSet$assetIds((java.lang.String) json.getString("assetIds"));
            }
        }
        if (json.has("sparePartName")) {
            if (json.isNull("sparePartName")) {
                objProxy.realmSet$sparePartName(null);
            } else {
                objProxy.realmSet$sparePartName((java.lang.String) json.getString("sparePartName"));
            }
        }
        if (json.has("SparePartNumber")) {
            if (json.isNull("SparePartNumber")) {
                objProxy.realmSet$SparePartNumber(null);
            } else {
                objProxy.realmSet$SparePartNumber((java.lang.String) json.getString("SparePartNumber"));
            }
        }
        if (json.has("quantityOnHand")) {
            if (json.isNull("quantityOnHand")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'quantityOnHand' to null.");
            } else {
                objProxy.realmSet$quantityOnHand((double) json.getDouble("quantityOnHand"));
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
        if (json.has("uomId")) {
            if (json.isNull("uomId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'uomId' to null.");
            } else {
                objProxy.realmSet$uomId((int) json.getInt("uomId"));
            }
        }
        if (json.has("description")) {
            if (json.isNull("description")) {
                objProxy.realmSet$description(null);
            } else {
                objProxy.realmSet$description((java.lang.String) json.getString("description"));
            }
        }
        if (json.has("createdBy")) {
            if (json.isNull("createdBy")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'createdBy' to null.");
            } else {
                objProxy.realmSet$createdBy((int) json.getInt("createdBy"));
            }
        }
        if (json.has("modifyBy")) {
            if (json.isNull("modifyBy")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'modifyBy' to null.");
            } else {
                objProxy.realmSet$modifyBy((int) json.getInt("modifyBy"));
            }
        }
        if (json.has("estimatedRate")) {
            if (json.isNull("estimatedRate")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'estimatedRate' to null.");
            } else {
                objProxy.realmSet$estimatedRate((double) json.getDouble("estimatedRate"));
            }
        }
        if (json.has("SellingPrice")) {
            if (json.isNull("SellingPrice")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'SellingPrice' to null.");
            } else {
                objProxy.realmSet$SellingPrice((double) json.getDouble("SellingPrice"));
            }
        }
        // A JSON array replaces the stored list: the list is cleared, then each element is created
        // or updated by the CustomField proxy and appended in array order. A JSON null empties the
        // list through the setter.
        if (json.has("customFields")) {
            if (json.isNull("customFields")) {
                objProxy.realmSet$customFields(null);
            } else {
                // Clearing happens before any element is parsed. A failure partway through
                // therefore leaves the list holding only the elements appended so far.
                objProxy.realmGet$customFields().clear();
                JSONArray array = json.getJSONArray("customFields");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    // Each element is passed the same update flag, so nested objects are also
                    // matched by their own keys when updating.
                    CustomField realmobj = sge_aladdin_cmms_database_entity_realm_CustomFieldRealmProxy.createOrUpdateUsingJsonObject(realm, item, update);
                    objProxy.realmGet$customFields().add(realmobj);
                }
            }
        }
        if (json.has("supplierList")) {
            if (json.isNull("supplierList")) {
                objProxy.realmSet$supplierList(null);
            } else {
                objProxy.realmGet$supplierList().clear();
                JSONArray array = json.getJSONArray("supplierList");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    Supplier realmobj = sge_aladdin_cmms_database_entity_realm_SupplierRealmProxy.createOrUpdateUsingJsonObject(realm, item, update);
                    objProxy.realmGet$supplierList().add(realmobj);
                }
            }
        }
        if (json.has("manufacturerList")) {
            if (json.isNull("manufacturerList")) {
                objProxy.realmSet$manufacturerList(null);
            } else {
                objProxy.realmGet$manufacturerList().clear();
                JSONArray array = json.getJSONArray("manufacturerList");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    Manufacturer realmobj = sge_aladdin_cmms_database_entity_realm_ManufacturerRealmProxy.createOrUpdateUsingJsonObject(realm, item, update);
                    objProxy.realmGet$manufacturerList().add(realmobj);
                }
            }
        }
        if (json.has("purchaseInfoList")) {
            if (json.isNull("purchaseInfoList")) {
                objProxy.realmSet$purchaseInfoList(null);
            } else {
                objProxy.realmGet$purchaseInfoList().clear();
                JSONArray array = json.getJSONArray("purchaseInfoList");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    SparePartPurchaseInfo realmobj = sge_aladdin_cmms_database_entity_realm_SparePartPurchaseInfoRealmProxy.createOrUpdateUsingJsonObject(realm, item, update);
                    objProxy.realmGet$purchaseInfoList().add(realmobj);
                }
            }
        }
        // Returns the proxy for the reused or newly created row.
        return obj;
    }

    /**
     * Reads one JSON object from the stream into an unmanaged SparePartDetails, then puts it into
     * the Realm with copyToRealm. This path always goes through copyToRealm and has no update
     * mode. The key may appear anywhere among the fields, but it must appear.
     */
    @SuppressWarnings("cast")
    public static SparePartDetails createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // A plain model instance, not a proxy. The realmSet$ calls below fill its own fields, and
        // nothing touches the Realm until copyToRealm at the end.
        final SparePartDetails obj = new SparePartDetails();
        final sge_aladdin_cmms_database_entity_realm_SparePartDetailsRealmProxyInterface objProxy = (sge_aladdin_cmms_database_entity_realm_SparePartDetailsRealmProxyInterface) obj;
        reader.beginObject();
        // Tracks whether the key was seen. Without this check, a missing key would leave the int
        // field at its Java default.
        boolean hasSparePartId = false;
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("sparePartId")) {
                // skipValue consumes the JSON null before the exception, so the reader is not left
                // positioned on that value.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'sparePartId' to null.");
                } else {
                    // nextInt reads the number and converts it; android.util.JsonReader throws
                    // when the value is not an integer.
                    objProxy.realmSet$sparePartId((int) reader.nextInt());
                }
                hasSparePartId = true;
            } else if (name.equals("companyId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'companyId' to null.");
                } else {
                    objProxy.realmSet$companyId((int) reader.nextInt());
                }
            } else if (name.equals("inventoryTypeId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'inventoryTypeId' to null.");
                } else {
                    objProxy.realmSet$inventoryTypeId((int) reader.nextInt());
                }
            } else if (name.equals("inventoryName")) {
                // Optional string: a JSON null is consumed and stored as null, any other value is
                // read with nextString.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$inventoryName(null);
                } else {
                    objProxy.realmSet$inventoryName((java.lang.String) reader.nextString());
                }
            } else if (name.equals("assetIds")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$assetIds(null);
                } else {
                    objProxy.realmSet$assetIds((java.lang.String) reader.nextString());
                }
            } else if (name.equals("sparePartName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$sparePartName(null);
                } else {
                    objProxy.realmSet$sparePartName((java.lang.String) reader.nextString());
                }
            } else if (name.equals("SparePartNumber")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$SparePartNumber(null);
                } else {
                    objProxy.realmSet$SparePartNumber((java.lang.String) reader.nextString());
                }
            } else if (name.equals("quantityOnHand")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'quantityOnHand' to null.");
                } else {
                    objProxy.realmSet$quantityOnHand((double) reader.nextDouble());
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
            } else if (name.equals("uomId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'uomId' to null.");
                } else {
                    objProxy.realmSet$uomId((int) reader.nextInt());
                }
            } else if (name.equals("description")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$description(null);
                } else {
                    objProxy.realmSet$description((java.lang.String) reader.nextString());
                }
            } else if (name.equals("createdBy")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'createdBy' to null.");
                } else {
                    objProxy.realmSet$createdBy((int) reader.nextInt());
                }
            } else if (name.equals("modifyBy")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'modifyBy' to null.");
                } else {
                    objProxy.realmSet$modifyBy((int) reader.nextInt());
                }
            } else if (name.equals("estimatedRate")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'estimatedRate' to null.");
                } else {
                    objProxy.realmSet$estimatedRate((double) reader.nextDouble());
                }
            } else if (name.equals("SellingPrice")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'SellingPrice' to null.");
                } else {
                    objProxy.realmSet$SellingPrice((double) reader.nextDouble());
                }
            } else if (name.equals("customFields")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$customFields(null);
                } else {
                    // A fresh unmanaged list is set before items are read, so an empty JSON array
                    // gives an empty list rather than null.
                    objProxy.realmSet$customFields(new RealmList<CustomField>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        // The nested reader is handed this same JsonReader, positioned at the
                        // current array element.
                        CustomField item = sge_aladdin_cmms_database_entity_realm_CustomFieldRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$customFields().add(item);
                    }
                    // Closes the array once hasNext reports no more elements; the outer loop then
                    // continues with the next key.
                    reader.endArray();
                }
            } else if (name.equals("supplierList")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$supplierList(null);
                } else {
                    objProxy.realmSet$supplierList(new RealmList<Supplier>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        Supplier item = sge_aladdin_cmms_database_entity_realm_SupplierRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$supplierList().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("manufacturerList")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$manufacturerList(null);
                } else {
                    objProxy.realmSet$manufacturerList(new RealmList<Manufacturer>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        Manufacturer item = sge_aladdin_cmms_database_entity_realm_ManufacturerRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$manufacturerList().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("purchaseInfoList")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$purchaseInfoList(null);
                } else {
                    objProxy.realmSet$purchaseInfoList(new RealmList<SparePartPurchaseInfo>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        SparePartPurchaseInfo item = sge_aladdin_cmms_database_entity_realm_SparePartPurchaseInfoRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$purchaseInfoList().add(item);
                    }
                    reader.endArray();
                }
            } else {
                // Unknown keys are skipped, so extra JSON properties do not cause errors.
                reader.skipValue();
            }
        }
        // The object must be closed before the key check, so that the reader ends after this
        // object.
        reader.endObject();
        // Checked only after every field has been read. For example, a stream object carrying
        // every field except sparePartId still throws here.
        if (!hasSparePartId) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'sparePartId'.");
        }
        // The whole unmanaged graph built above is handed to copyToRealm in one call.
        return realm.copyToRealm(obj);
    }

    /**
     * Wraps an existing row in a new proxy. The thread-local context is set, the constructor runs
     * and the context is cleared, in that order.
     */
    private static sge_aladdin_cmms_database_entity_realm_SparePartDetailsRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(SparePartDetails.class), false, Collections.<String>emptyList());
        // The constructor picks up the context through realm$injectObjectContext, so it must run
        // between set and clear.
        sge_aladdin_cmms_database_entity_realm_SparePartDetailsRealmProxy obj = new sge_aladdin_cmms_database_entity_realm_SparePartDetailsRealmProxy();
        // Clearing the context keeps later proxy constructions on this thread from inheriting this
        // row.
        objectContext.clear();
        return obj;
    }

    /**
     * Returns a managed SparePartDetails for the given object. It copies the object into a new
     * row, updates an existing row with the same key, or returns the object itself when it already
     * belongs to this Realm. The cache maps source objects to managed results within one
     * operation, so repeated and cyclic references resolve to one row.
     */
    public static SparePartDetails copyOrUpdate(Realm realm, SparePartDetailsColumnInfo columnInfo, SparePartDetails object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A proxy managed by a Realm on another thread is rejected. One managed by a Realm with
        // the same path is returned unchanged. Proxies from a Realm with another path, and
        // unmanaged objects, continue to be copied.
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = ((RealmObjectProxy)cachedRealmObject).realmGet$proxyState().getRealm$realm();
                // threadId is compared before the path, so a proxy from another thread is refused
                // even when it belongs to the same file.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same path on the same thread: the object already lives here and no copy is
                // needed.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // Already handled in this operation. The cached proxy is returned, which also stops
        // recursion through cycles.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (SparePartDetails) cachedRealmObject;
        }

        sge_aladdin_cmms_database_entity_realm_SparePartDetailsRealmProxy realmObject = null;
        boolean canUpdate = update;
        // With update, the key decides the outcome. For example, if sparePartId 7 is absent the
        // object is copied, and if 7 is present that row is updated.
        if (canUpdate) {
            Table table = realm.getTable(SparePartDetails.class);
            long pkColumnIndex = columnInfo.sparePartIdIndex;
            long rowIndex = table.findFirstLong(pkColumnIndex, ((sge_aladdin_cmms_database_entity_realm_SparePartDetailsRealmProxyInterface) object).realmGet$sparePartId());
            if (rowIndex == Table.NO_MATCH) {
                // No row holds this key, so the operation falls back to copy, still carrying the
                // caller's update flag for nested objects.
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.sge_aladdin_cmms_database_entity_realm_SparePartDetailsRealmProxy();
                    // Cached before update runs, so nested references back to this object resolve
                    // to this proxy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    // Cleared in finally, so a failed construction does not leave the context set.
                    objectContext.clear();
                }
            }
        }

        // canUpdate is true only when a matching row exists; realmObject is set in exactly that
        // case.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row from the source object. Scalar columns go through an OsObjectBuilder, the
     * row is created and cached, and the four lists are filled last. Nested objects are taken from
     * the cache or copied with copyOrUpdate.
     */
    public static SparePartDetails copy(Realm realm, SparePartDetailsColumnInfo columnInfo, SparePartDetails newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A source already copied in this operation maps to its existing copy, and no second row
        // is made.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (SparePartDetails) cachedRealmObject;
        }

        sge_aladdin_cmms_database_entity_realm_SparePartDetailsRealmProxyInterface realmObjectSource = (sge_aladdin_cmms_database_entity_realm_SparePartDetailsRealmProxyInterface) newObject;

        Table table = realm.getTable(SparePartDetails.class);
        // The builder collects column values and creates the row in one step when createNewObject
        // is called; the import flags are passed through to it.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.sparePartIdIndex, realmObjectSource.realmGet$sparePartId());
        // Scalar values are read through the source's accessors, so the source may be unmanaged or
        // a proxy of another Realm.
        builder.addInteger(columnInfo.companyIdIndex, realmObjectSource.realmGet$companyId());
        builder.addInteger(columnInfo.inventoryTypeIdIndex, realmObjectSource.realmGet$inventoryTypeId());
        builder.addString(columnInfo.inventoryNameIndex, realmObjectSource.realmGet$inventoryName());
        builder.addString(columnInfo.assetIdsIndex, realmObjectSource.realmGet$assetIds());
        builder.addString(columnInfo.sparePartNameIndex, realmObjectSource.realmGet$sparePartName());
        builder.addString(columnInfo.SparePartNumberIndex, realmObjectSource.realmGet$SparePartNumber());
        builder.addDouble(columnInfo.quantityOnHandIndex, realmObjectSource.realmGet$quantityOnHand());
        builder.addDouble(columnInfo.quantityOnHandActualIndex, realmObjectSource.realmGet$quantityOnHandActual());
        builder.addDouble(columnInfo.orderQuantityIndex, realmObjectSource.realmGet$orderQuantity());
        builder.addDouble(columnInfo.minQuantityIndex, realmObjectSource.realmGet$minQuantity());
        builder.addInteger(columnInfo.uomIdIndex, realmObjectSource.realmGet$uomId());
        builder.addString(columnInfo.descriptionIndex, realmObjectSource.realmGet$description());
        builder.addInteger(columnInfo.createdByIndex, realmObjectSource.realmGet$createdBy());
        builder.addInteger(columnInfo.modifyByIndex, realmObjectSource.realmGet$modifyBy());
        builder.addDouble(columnInfo.estimatedRateIndex, realmObjectSource.realmGet$estimatedRate());
        builder.addDouble(columnInfo.SellingPriceIndex, realmObjectSource.realmGet$SellingPrice());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        Row row = builder.createNewObject();
        // newProxyInstance wraps the new row. The cache entry on the next line must exist before
        // the list loops run, so that a nested object pointing back here reuses this copy.
        sge_aladdin_cmms_database_entity_realm_SparePartDetailsRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        // Finally add all fields that reference other Realm Objects, either directly or through a list
        RealmList<CustomField> customFieldsList = realmObjectSource.realmGet$customFields();
        // A null source list leaves the new row's list untouched. Otherwise the list is cleared
        // and refilled in source order.
        if (customFieldsList != null) {
            RealmList<CustomField> customFieldsRealmList = realmObjectCopy.realmGet$customFields();
            customFieldsRealmList.clear();
            for (int i = 0; i < customFieldsList.size(); i++) {
                CustomField customFieldsItem = customFieldsList.get(i);
                // The cache lookup reuses an element already copied in this operation, so an
                // element listed twice maps to one row.
                CustomField cachecustomFields = (CustomField) cache.get(customFieldsItem);
                if (cachecustomFields != null) {
                    customFieldsRealmList.add(cachecustomFields);
                } else {
                    // A new element is copied with the caller's update flag and the column info
                    // for CustomField.
                    customFieldsRealmList.add(sge_aladdin_cmms_database_entity_realm_CustomFieldRealmProxy.copyOrUpdate(realm, (sge_aladdin_cmms_database_entity_realm_CustomFieldRealmProxy.CustomFieldColumnInfo) realm.getSchema().getColumnInfo(CustomField.class), customFieldsItem, update, cache, flags));
                }
            }
        }

        // The supplier list is handled the same way: cached copies are reused, others go through
        // the Supplier proxy's copyOrUpdate.
        RealmList<Supplier> supplierListList = realmObjectSource.realmGet$supplierList();
        if (supplierListList != null) {
            RealmList<Supplier> supplierListRealmList = realmObjectCopy.realmGet$supplierList();
            supplierListRealmList.clear();
            for (int i = 0; i < supplierListList.size(); i++) {
                Supplier supplierListItem = supplierListList.get(i);
                Supplier cachesupplierList = (Supplier) cache.get(supplierListItem);
                if (cachesupplierList != null) {
                    supplierListRealmList.add(cachesupplierList);
                } else {
                    supplierListRealmList.add(sge_aladdin_cmms_database_entity_realm_SupplierRealmProxy.copyOrUpdate(realm, (sge_aladdin_cmms_database_entity_realm_SupplierRealmProxy.SupplierColumnInfo) realm.getSchema().getColumnInfo(Supplier.class), supplierListItem, update, cache, flags));
                }
            }
        }

        RealmList<Manufacturer> manufacturerListList = realmObjectSource.realmGet$manufacturerList();
        if (manufacturerListList != null) {
            RealmList<Manufacturer> manufacturerListRealmList = realmObjectCopy.realmGet$manufacturerList();
            manufacturerListRealmList.clear();
            for (int i = 0; i < manufacturerListList.size(); i++) {
                Manufacturer manufacturerListItem = manufacturerListList.get(i);
                Manufacturer cachemanufacturerList = (Manufacturer) cache.get(manufacturerListItem);
                if (cachemanufacturerList != null) {
                    manufacturerListRealmList.add(cachemanufacturerList);
                } else {
                    manufacturerListRealmList.add(sge_aladdin_cmms_database_entity_realm_ManufacturerRealmProxy.copyOrUpdate(realm, (sge_aladdin_cmms_database_entity_realm_ManufacturerRealmProxy.ManufacturerColumnInfo) realm.getSchema().getColumnInfo(Manufacturer.class), manufacturerListItem, update, cache, flags));
                }
            }
        }

        RealmList<SparePartPurchaseInfo> purchaseInfoListList = realmObjectSource.realmGet$purchaseInfoList();
        if (purchaseInfoListList != null) {
            RealmList<SparePartPurchaseInfo> purchaseInfoListRealmList = realmObjectCopy.realmGet$purchaseInfoList();
            purchaseInfoListRealmList.clear();
            for (int i = 0; i < purchaseInfoListList.size(); i++) {
                SparePartPurchaseInfo purchaseInfoListItem = purchaseInfoListList.get(i);
                SparePartPurchaseInfo cachepurchaseInfoList = (SparePartPurchaseInfo) cache.get(purchaseInfoListItem);
                if (cachepurchaseInfoList != null) {
                    purchaseInfoListRealmList.add(cachepurchaseInfoList);
                } else {
                    purchaseInfoListRealmList.add(sge_aladdin_cmms_database_entity_realm_SparePartPurchaseInfoRealmProxy.copyOrUpdate(realm, (sge_aladdin_cmms_database_entity_realm_SparePartPurchaseInfoRealmProxy.SparePartPurchaseInfoColumnInfo) realm.getSchema().getColumnInfo(SparePartPurchaseInfo.class), purchaseInfoListItem, update, cache, flags));
                }
            }
        }

        // Returns the proxy wrapping the new row, which is also the value stored in the cache for
        // the source object.
        return realmObjectCopy;
    }

    /**
     * Inserts one object without creating a proxy and returns its row index. A duplicate key
     * throws. Scalars are written with native setters, and list items are inserted recursively
     * unless they are already in the cache.
     */
    public static long insert(Realm realm, SparePartDetails object, Map<RealmModel, Long> cache) {
        // A proxy already managed by a Realm with the same path is not inserted again; its current
        // row index is returned.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        // The table, its native pointer and the column info are fetched once for the native writes
        // below.
        Table table = realm.getTable(SparePartDetails.class);
        long tableNativePtr = table.getNativePtr();
        SparePartDetailsColumnInfo columnInfo = (SparePartDetailsColumnInfo) realm.getSchema().getColumnInfo(SparePartDetails.class);
        long pkColumnIndex = columnInfo.sparePartIdIndex;
        sge_aladdin_cmms_database_entity_realm_SparePartDetailsRealmProxyInterface sparePartDetailsRealmProxyInterface = (sge_aladdin_cmms_database_entity_realm_SparePartDetailsRealmProxyInterface) object;
        Integer primaryKeyValue = sparePartDetailsRealmProxyInterface.realmGet$sparePartId();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, sparePartDetailsRealmProxyInterface.realmGet$sparePartId());
        }
        // No row with this key exists, so a row is created with the key set.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, sparePartDetailsRealmProxyInterface.realmGet$sparePartId());
        } else {
            // An existing key is an error for insert; insertOrUpdate overwrites that row instead.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Recorded before the lists are written, so items that lead back to this object reuse the
        // row index instead of inserting again.
        cache.put(object, rowIndex);
        // Required scalars are always written. The final false marks each write as an explicit
        // value, not a default.
        Table.nativeSetLong(tableNativePtr, columnInfo.companyIdIndex, rowIndex, sparePartDetailsRealmProxyInterface.realmGet$companyId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.inventoryTypeIdIndex, rowIndex, sparePartDetailsRealmProxyInterface.realmGet$inventoryTypeId(), false);
        String realmGet$inventoryName = sparePartDetailsRealmProxyInterface.realmGet$inventoryName();
        // A null string is not written here, so that column keeps whatever the new row was created
        // with.
        if (realmGet$inventoryName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.inventoryNameIndex, rowIndex, realmGet$inventoryName, false);
        }
        String realmGet$assetIds = sparePartDetailsRealmProxyInterface.realmGet$assetIds();
        if (realmGet$assetIds != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.assetIdsIndex, rowIndex, realmGet$assetIds, false);
        }
        String realmGet$sparePartName = sparePartDetailsRealmProxyInterface.realmGet$sparePartName();
        if (realmGet$sparePartName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sparePartNameIndex, rowIndex, realmGet$sparePartName, false);
        }
        String realmGet$SparePartNumber = sparePartDetailsRealmProxyInterface.realmGet$SparePartNumber();
        if (realmGet$SparePartNumber != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.SparePartNumberIndex, rowIndex, realmGet$SparePartNumber, false);
        }
        Table.nativeSetDouble(tableNativePtr, columnInfo.quantityOnHandIndex, rowIndex, sparePartDetailsRealmProxyInterface.realmGet$quantityOnHand(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.quantityOnHandActualIndex, rowIndex, sparePartDetailsRealmProxyInterface.realmGet$quantityOnHandActual(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.orderQuantityIndex, rowIndex, sparePartDetailsRealmProxyInterface.realmGet$orderQuantity(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.minQuantityIndex, rowIndex, sparePartDetailsRealmProxyInterface.realmGet$minQuantity(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.uomIdIndex, rowIndex, sparePartDetailsRealmProxyInterface.realmGet$uomId(), false);
        String realmGet$description = sparePartDetailsRealmProxyInterface.realmGet$description();
        if (realmGet$description != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmGet$description, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.createdByIndex, rowIndex, sparePartDetailsRealmProxyInterface.realmGet$createdBy(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.modifyByIndex, rowIndex, sparePartDetailsRealmProxyInterface.realmGet$modifyBy(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.estimatedRateIndex, rowIndex, sparePartDetailsRealmProxyInterface.realmGet$estimatedRate(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.SellingPriceIndex, rowIndex, sparePartDetailsRealmProxyInterface.realmGet$SellingPrice(), false);

        // A null source list is skipped. Otherwise each item's row index is appended to the new
        // row's list in order.
        RealmList<CustomField> customFieldsList = sparePartDetailsRealmProxyInterface.realmGet$customFields();
        if (customFieldsList != null) {
            // The OsList is opened on the freshly created row for the customFields column.
            OsList customFieldsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.customFieldsIndex);
            for (CustomField customFieldsItem : customFieldsList) {
                // Reuses the row index of an item already inserted in this operation; otherwise
                // the item is inserted through the CustomField proxy.
                Long cacheItemIndexcustomFields = cache.get(customFieldsItem);
                if (cacheItemIndexcustomFields == null) {
                    // The nested insert receives the same cache, so its own nested objects are
                    // also recorded once.
                    cacheItemIndexcustomFields = sge_aladdin_cmms_database_entity_realm_CustomFieldRealmProxy.insert(realm, customFieldsItem, cache);
                }
                customFieldsOsList.addRow(cacheItemIndexcustomFields);
            }
        }

        RealmList<Supplier> supplierListList = sparePartDetailsRealmProxyInterface.realmGet$supplierList();
        if (supplierListList != null) {
            OsList supplierListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.supplierListIndex);
            for (Supplier supplierListItem : supplierListList) {
                Long cacheItemIndexsupplierList = cache.get(supplierListItem);
                if (cacheItemIndexsupplierList == null) {
                    cacheItemIndexsupplierList = sge_aladdin_cmms_database_entity_realm_SupplierRealmProxy.insert(realm, supplierListItem, cache);
                }
                supplierListOsList.addRow(cacheItemIndexsupplierList);
            }
        }

        RealmList<Manufacturer> manufacturerListList = sparePartDetailsRealmProxyInterface.realmGet$manufacturerList();
        if (manufacturerListList != null) {
            OsList manufacturerListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.manufacturerListIndex);
            for (Manufacturer manufacturerListItem : manufacturerListList) {
                Long cacheItemIndexmanufacturerList = cache.get(manufacturerListItem);
                if (cacheItemIndexmanufacturerList == null) {
                    cacheItemIndexmanufacturerList = sge_aladdin_cmms_database_entity_realm_ManufacturerRealmProxy.insert(realm, manufacturerListItem, cache);
                }
                manufacturerListOsList.addRow(cacheItemIndexmanufacturerList);
            }
        }

        RealmList<SparePartPurchaseInfo> purchaseInfoListList = sparePartDetailsRealmProxyInterface.realmGet$purchaseInfoList();
        if (purchaseInfoListList != null) {
            OsList purchaseInfoListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.purchaseInfoListIndex);
            for (SparePartPurchaseInfo purchaseInfoListItem : purchaseInfoListList) {
                Long cacheItemIndexpurchaseInfoList = cache.get(purchaseInfoListItem);
                if (cacheItemIndexpurchaseInfoList == null) {
                    cacheItemIndexpurchaseInfoList = sge_aladdin_cmms_database_entity_realm_SparePartPurchaseInfoRealmProxy.insert(realm, purchaseInfoListItem, cache);
                }
                purchaseInfoListOsList.addRow(cacheItemIndexpurchaseInfoList);
            }
        }

        // Returns the index of the new row, the same value stored in the cache for this object.
        return rowIndex;
    }

    /**
     * Bulk form of insert. The table, native pointer and column info are fetched once, and then
     * each object from the iterator is handled as in the single-object insert.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(SparePartDetails.class);
        long tableNativePtr = table.getNativePtr();
        SparePartDetailsColumnInfo columnInfo = (SparePartDetailsColumnInfo) realm.getSchema().getColumnInfo(SparePartDetails.class);
        long pkColumnIndex = columnInfo.sparePartIdIndex;
        SparePartDetails object = null;
        // Objects are consumed in iterator order, so an error stops the batch after the earlier
        // objects have been written.
        while (objects.hasNext()) {
            object = (SparePartDetails) objects.next();
            // Objects already in the cache are skipped; for example, one inserted earlier as a
            // nested item of another.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // A same-path managed object is recorded with its existing row index and is
                    // not copied.
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                sge_aladdin_cmms_database_entity_realm_SparePartDetailsRealmProxyInterface sparePartDetailsRealmProxyInterface = (sge_aladdin_cmms_database_entity_realm_SparePartDetailsRealmProxyInterface) object;
                Integer primaryKeyValue = sparePartDetailsRealmProxyInterface.realmGet$sparePartId();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, sparePartDetailsRealmProxyInterface.realmGet$sparePartId());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, sparePartDetailsRealmProxyInterface.realmGet$sparePartId());
                } else {
                    // A duplicate key throws at this object, after all earlier objects in the
                    // batch have been inserted.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                // Cached right after the row exists, before the lists, as in the single-object
                // insert.
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.companyIdIndex, rowIndex, sparePartDetailsRealmProxyInterface.realmGet$companyId(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.inventoryTypeIdIndex, rowIndex, sparePartDetailsRealmProxyInterface.realmGet$inventoryTypeId(), false);
                String realmGet$inventoryName = sparePartDetailsRealmProxyInterface.realmGet$inventoryName();
                if (realmGet$inventoryName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.inventoryNameIndex, rowIndex, realmGet$inventoryName, false);
                }
                String realmGet$assetIds = sparePartDetailsRealmProxyInterface.realmGet$assetIds();
                if (realmGet$assetIds != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.assetIdsIndex, rowIndex, realmGet$assetIds, false);
                }
                String realmGet$sparePartName = sparePartDetailsRealmProxyInterface.realmGet$sparePartName();
                if (realmGet$sparePartName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.sparePartNameIndex, rowIndex, realmGet$sparePartName, false);
                }
                String realmGet$SparePartNumber = sparePartDetailsRealmProxyInterface.realmGet$SparePartNumber();
                if (realmGet$SparePartNumber != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.SparePartNumberIndex, rowIndex, realmGet$SparePartNumber, false);
                }
                Table.nativeSetDouble(tableNativePtr, columnInfo.quantityOnHandIndex, rowIndex, sparePartDetailsRealmProxyInterface.realmGet$quantityOnHand(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.quantityOnHandActualIndex, rowIndex, sparePartDetailsRealmProxyInterface.realmGet$quantityOnHandActual(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.orderQuantityIndex, rowIndex, sparePartDetailsRealmProxyInterface.realmGet$orderQuantity(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.minQuantityIndex, rowIndex, sparePartDetailsRealmProxyInterface.realmGet$minQuantity(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.uomIdIndex, rowIndex, sparePartDetailsRealmProxyInterface.realmGet$uomId(), false);
                String realmGet$description = sparePartDetailsRealmProxyInterface.realmGet$description();
                if (realmGet$description != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmGet$description, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.createdByIndex, rowIndex, sparePartDetailsRealmProxyInterface.realmGet$createdBy(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.modifyByIndex, rowIndex, sparePartDetailsRealmProxyInterface.realmGet$modifyBy(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.estimatedRateIndex, rowIndex, sparePartDetailsRealmProxyInterface.realmGet$estimatedRate(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.SellingPriceIndex, rowIndex, sparePartDetailsRealmProxyInterface.realmGet$SellingPrice(), false);

                RealmList<CustomField> customFieldsList = sparePartDetailsRealmProxyInterface.realmGet$customFields();
                if (customFieldsList != null) {
                    OsList customFieldsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.customFieldsIndex);
                    for (CustomField customFieldsItem : customFieldsList) {
                        Long cacheItemIndexcustomFields = cache.get(customFieldsItem);
                        if (cacheItemIndexcustomFields == null) {
                            cacheItemIndexcustomFields = sge_aladdin_cmms_database_entity_realm_CustomFieldRealmProxy.insert(realm, customFieldsItem, cache);
                        }
                        customFieldsOsList.addRow(cacheItemIndexcustomFields);
                    }
                }

                RealmList<Supplier> supplierListList = sparePartDetailsRealmProxyInterface.realmGet$supplierList();
                if (supplierListList != null) {
                    OsList supplierListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.supplierListIndex);
                    for (Supplier supplierListItem : supplierListList) {
                        Long cacheItemIndexsupplierList = cache.get(supplierListItem);
                        if (cacheItemIndexsupplierList == null) {
                            cacheItemIndexsupplierList = sge_aladdin_cmms_database_entity_realm_SupplierRealmProxy.insert(realm, supplierListItem, cache);
                        }
                        supplierListOsList.addRow(cacheItemIndexsupplierList);
                    }
                }

                RealmList<Manufacturer> manufacturerListList = sparePartDetailsRealmProxyInterface.realmGet$manufacturerList();
                if (manufacturerListList != null) {
                    OsList manufacturerListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.manufacturerListIndex);
                    for (Manufacturer manufacturerListItem : manufacturerListList) {
                        Long cacheItemIndexmanufacturerList = cache.get(manufacturerListItem);
                        if (cacheItemIndexmanufacturerList == null) {
                            cacheItemIndexmanufacturerList = sge_aladdin_cmms_database_entity_realm_ManufacturerRealmProxy.insert(realm, manufacturerListItem, cache);
                        }
                        manufacturerListOsList.addRow(cacheItemIndexmanufacturerList);
                    }
                }

                RealmList<SparePartPurchaseInfo> purchaseInfoListList = sparePartDetailsRealmProxyInterface.realmGet$purchaseInfoList();
                if (purchaseInfoListList != null) {
                    OsList purchaseInfoListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.purchaseInfoListIndex);
                    for (SparePartPurchaseInfo purchaseInfoListItem : purchaseInfoListList) {
                        Long cacheItemIndexpurchaseInfoList = cache.get(purchaseInfoListItem);
                        if (cacheItemIndexpurchaseInfoList == null) {
                            cacheItemIndexpurchaseInfoList = sge_aladdin_cmms_database_entity_realm_SparePartPurchaseInfoRealmProxy.insert(realm, purchaseInfoListItem, cache);
                        }
                        purchaseInfoListOsList.addRow(cacheItemIndexpurchaseInfoList);
                    }
                }

            }
        }
    }

    /**
     * Like insert, but a row with the same key is overwritten rather than rejected. Null strings
     * are written as null, and each list is reconciled with the stored one. It returns the row
     * index, new or reused.
     */
    public static long insertOrUpdate(Realm realm, SparePartDetails object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(SparePartDetails.class);
        long tableNativePtr = table.getNativePtr();
        SparePartDetailsColumnInfo columnInfo = (SparePartDetailsColumnInfo) realm.getSchema().getColumnInfo(SparePartDetails.class);
        long pkColumnIndex = columnInfo.sparePartIdIndex;
        sge_aladdin_cmms_database_entity_realm_SparePartDetailsRealmProxyInterface sparePartDetailsRealmProxyInterface = (sge_aladdin_cmms_database_entity_realm_SparePartDetailsRealmProxyInterface) object;
        long rowIndex = Table.NO_MATCH;
        Integer primaryKeyValue = sparePartDetailsRealmProxyInterface.realmGet$sparePartId();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, sparePartDetailsRealmProxyInterface.realmGet$sparePartId());
        }
        // No existing row for this key, so a row is created. Otherwise the found row is reused and
        // every column below overwrites it.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, sparePartDetailsRealmProxyInterface.realmGet$sparePartId());
        }
        // Cached before any nested writes, so back-references resolve to this row.
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.companyIdIndex, rowIndex, sparePartDetailsRealmProxyInterface.realmGet$companyId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.inventoryTypeIdIndex, rowIndex, sparePartDetailsRealmProxyInterface.realmGet$inventoryTypeId(), false);
        String realmGet$inventoryName = sparePartDetailsRealmProxyInterface.realmGet$inventoryName();
        if (realmGet$inventoryName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.inventoryNameIndex, rowIndex, realmGet$inventoryName, false);
        } else {
            // Null is written explicitly because the reused row may still hold an earlier string.
            Table.nativeSetNull(tableNativePtr, columnInfo.inventoryNameIndex, rowIndex, false);
        }
        String realmGet$assetIds = sparePartDetailsRealmProxyInterface.realmGet$assetIds();
        if (realmGet$assetIds != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.assetIdsIndex, rowIndex, realmGet$assetIds, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.assetIdsIndex, rowIndex, false);
        }
        String realmGet$sparePartName = sparePartDetailsRealmProxyInterface.realmGet$sparePartName();
        if (realmGet$sparePartName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sparePartNameIndex, rowIndex, realmGet$sparePartName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.sparePartNameIndex, rowIndex, false);
        }
        String realmGet$SparePartNumber = sparePartDetailsRealmProxyInterface.realmGet$SparePartNumber();
        if (realmGet$SparePartNumber != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.SparePartNumberIndex, rowIndex, realmGet$SparePartNumber, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.SparePartNumberIndex, rowIndex, false);
        }
        Table.nativeSetDouble(tableNativePtr, columnInfo.quantityOnHandIndex, rowIndex, sparePartDetailsRealmProxyInterface.realmGet$quantityOnHand(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.quantityOnHandActualIndex, rowIndex, sparePartDetailsRealmProxyInterface.realmGet$quantityOnHandActual(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.orderQuantityIndex, rowIndex, sparePartDetailsRealmProxyInterface.realmGet$orderQuantity(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.minQuantityIndex, rowIndex, sparePartDetailsRealmProxyInterface.realmGet$minQuantity(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.uomIdIndex, rowIndex, sparePartDetailsRealmProxyInterface.realmGet$uomId(), false);
        String realmGet$description = sparePartDetailsRealmProxyInterface.realmGet$description();
        if (realmGet$description != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmGet$description, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.descriptionIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.createdByIndex, rowIndex, sparePartDetailsRealmProxyInterface.realmGet$createdBy(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.modifyByIndex, rowIndex, sparePartDetailsRealmProxyInterface.realmGet$modifyBy(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.estimatedRateIndex, rowIndex, sparePartDetailsRealmProxyInterface.realmGet$estimatedRate(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.SellingPriceIndex, rowIndex, sparePartDetailsRealmProxyInterface.realmGet$SellingPrice(), false);

        // The stored list is reconciled with the source. Equal sizes are overwritten index by
        // index; otherwise the list is emptied and refilled. A null source list leaves it empty.
        OsList customFieldsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.customFieldsIndex);
        RealmList<CustomField> customFieldsList = sparePartDetailsRealmProxyInterface.realmGet$customFields();
        // For example, a stored list of 2 and a source list of 2 are overwritten in place. A
        // stored list of 3 and a source list of 2 give removeAll and then two addRow calls.
        if (customFieldsList != null && customFieldsList.size() == customFieldsOsList.size()) {
            int objects = customFieldsList.size();
            for (int i = 0; i < objects; i++) {
                CustomField customFieldsItem = customFieldsList.get(i);
                Long cacheItemIndexcustomFields = cache.get(customFieldsItem);
                if (cacheItemIndexcustomFields == null) {
                    // Nested items go through their own insertOrUpdate, so they may also update
                    // existing rows that share their keys.
                    cacheItemIndexcustomFields = sge_aladdin_cmms_database_entity_realm_CustomFieldRealmProxy.insertOrUpdate(realm, customFieldsItem, cache);
                }
                // In-place write: slot i now points at the item's row.
                customFieldsOsList.setRow(i, cacheItemIndexcustomFields);
            }
        } else {
            // Cleared first, then appended in source order. A null source list stops after the
            // clear.
            customFieldsOsList.removeAll();
            if (customFieldsList != null) {
                for (CustomField customFieldsItem : customFieldsList) {
                    Long cacheItemIndexcustomFields = cache.get(customFieldsItem);
                    if (cacheItemIndexcustomFields == null) {
                        cacheItemIndexcustomFields = sge_aladdin_cmms_database_entity_realm_CustomFieldRealmProxy.insertOrUpdate(realm, customFieldsItem, cache);
                    }
                    customFieldsOsList.addRow(cacheItemIndexcustomFields);
                }
            }
        }

        OsList supplierListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.supplierListIndex);
        RealmList<Supplier> supplierListList = sparePartDetailsRealmProxyInterface.realmGet$supplierList();
        if (supplierListList != null && supplierListList.size() == supplierListOsList.size()) {
            int objects = supplierListList.size();
            for (int i = 0; i < objects; i++) {
                Supplier supplierListItem = supplierListList.get(i);
                Long cacheItemIndexsupplierList = cache.get(supplierListItem);
                if (cacheItemIndexsupplierList == null) {
                    cacheItemIndexsupplierList = sge_aladdin_cmms_database_entity_realm_SupplierRealmProxy.insertOrUpdate(realm, supplierListItem, cache);
                }
                supplierListOsList.setRow(i, cacheItemIndexsupplierList);
            }
        } else {
            supplierListOsList.removeAll();
            if (supplierListList != null) {
                for (Supplier supplierListItem : supplierListList) {
                    Long cacheItemIndexsupplierList = cache.get(supplierListItem);
                    if (cacheItemIndexsupplierList == null) {
                        cacheItemIndexsupplierList = sge_aladdin_cmms_database_entity_realm_SupplierRealmProxy.insertOrUpdate(realm, supplierListItem, cache);
                    }
                    supplierListOsList.addRow(cacheItemIndexsupplierList);
                }
            }
        }

        OsList manufacturerListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.manufacturerListIndex);
        RealmList<Manufacturer> manufacturerListList = sparePartDetailsRealmProxyInterface.realmGet$manufacturerList();
        if (manufacturerListList != null && manufacturerListList.size() == manufacturerListOsList.size()) {
            int objects = manufacturerListList.size();
            for (int i = 0; i < objects; i++) {
                Manufacturer manufacturerListItem = manufacturerListList.get(i);
                Long cacheItemIndexmanufacturerList = cache.get(manufacturerListItem);
                if (cacheItemIndexmanufacturerList == null) {
                    cacheItemIndexmanufacturerList = sge_aladdin_cmms_database_entity_realm_ManufacturerRealmProxy.insertOrUpdate(realm, manufacturerListItem, cache);
                }
                manufacturerListOsList.setRow(i, cacheItemIndexmanufacturerList);
            }
        } else {
            manufacturerListOsList.removeAll();
            if (manufacturerListList != null) {
                for (Manufacturer manufacturerListItem : manufacturerListList) {
                    Long cacheItemIndexmanufacturerList = cache.get(manufacturerListItem);
                    if (cacheItemIndexmanufacturerList == null) {
                        cacheItemIndexmanufacturerList = sge_aladdin_cmms_database_entity_realm_ManufacturerRealmProxy.insertOrUpdate(realm, manufacturerListItem, cache);
                    }
                    manufacturerListOsList.addRow(cacheItemIndexmanufacturerList);
                }
            }
        }

        OsList purchaseInfoListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.purchaseInfoListIndex);
        RealmList<SparePartPurchaseInfo> purchaseInfoListList = sparePartDetailsRealmProxyInterface.realmGet$purchaseInfoList();
        if (purchaseInfoListList != null && purchaseInfoListList.size() == purchaseInfoListOsList.size()) {
            int objects = purchaseInfoListList.size();
            for (int i = 0; i < objects; i++) {
                SparePartPurchaseInfo purchaseInfoListItem = purchaseInfoListList.get(i);
                Long cacheItemIndexpurchaseInfoList = cache.get(purchaseInfoListItem);
                if (cacheItemIndexpurchaseInfoList == null) {
                    cacheItemIndexpurchaseInfoList = sge_aladdin_cmms_database_entity_realm_SparePartPurchaseInfoRealmProxy.insertOrUpdate(realm, purchaseInfoListItem, cache);
                }
                purchaseInfoListOsList.setRow(i, cacheItemIndexpurchaseInfoList);
            }
        } else {
            purchaseInfoListOsList.removeAll();
            if (purchaseInfoListList != null) {
                for (SparePartPurchaseInfo purchaseInfoListItem : purchaseInfoListList) {
                    Long cacheItemIndexpurchaseInfoList = cache.get(purchaseInfoListItem);
                    if (cacheItemIndexpurchaseInfoList == null) {
                        cacheItemIndexpurchaseInfoList = sge_aladdin_cmms_database_entity_realm_SparePartPurchaseInfoRealmProxy.insertOrUpdate(realm, purchaseInfoListItem, cache);
                    }
                    purchaseInfoListOsList.addRow(cacheItemIndexpurchaseInfoList);
                }
            }
        }

        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate. It uses one table lookup for the whole iterator, skips objects
     * already in the cache, and applies the same overwrite and list reconciliation to each object.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(SparePartDetails.class);
        long tableNativePtr = table.getNativePtr();
        SparePartDetailsColumnInfo columnInfo = (SparePartDetailsColumnInfo) realm.getSchema().getColumnInfo(SparePartDetails.class);
        long pkColumnIndex = columnInfo.sparePartIdIndex;
        SparePartDetails object = null;
        while (objects.hasNext()) {
            object = (SparePartDetails) objects.next();
            // Objects already handled in this operation, as a top-level object or as a nested one,
            // are not written twice.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                sge_aladdin_cmms_database_entity_realm_SparePartDetailsRealmProxyInterface sparePartDetailsRealmProxyInterface = (sge_aladdin_cmms_database_entity_realm_SparePartDetailsRealmProxyInterface) object;
                long rowIndex = Table.NO_MATCH;
                Integer primaryKeyValue = sparePartDetailsRealmProxyInterface.realmGet$sparePartId();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, sparePartDetailsRealmProxyInterface.realmGet$sparePartId());
                }
                // A missing key creates a row; a found key reuses it, with no duplicate error in
                // this variant.
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, sparePartDetailsRealmProxyInterface.realmGet$sparePartId());
                }
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.companyIdIndex, rowIndex, sparePartDetailsRealmProxyInterface.realmGet$companyId(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.inventoryTypeIdIndex, rowIndex, sparePartDetailsRealmProxyInterface.realmGet$inventoryTypeId(), false);
                String realmGet$inventoryName = sparePartDetailsRealmProxyInterface.realmGet$inventoryName();
                if (realmGet$inventoryName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.inventoryNameIndex, rowIndex, realmGet$inventoryName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.inventoryNameIndex, rowIndex, false);
                }
                String realmGet$assetIds = sparePartDetailsRealmProxyInterface.realmGet$assetIds();
                if (realmGet$assetIds != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.assetIdsIndex, rowIndex, realmGet$assetIds, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.assetIdsIndex, rowIndex, false);
                }
                String realmGet$sparePartName = sparePartDetailsRealmProxyInterface.realmGet$sparePartName();
                if (realmGet$sparePartName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.sparePartNameIndex, rowIndex, realmGet$sparePartName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.sparePartNameIndex, rowIndex, false);
                }
                String realmGet$SparePartNumber = sparePartDetailsRealmProxyInterface.realmGet$SparePartNumber();
                if (realmGet$SparePartNumber != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.SparePartNumberIndex, rowIndex, realmGet$SparePartNumber, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.SparePartNumberIndex, rowIndex, false);
                }
                Table.nativeSetDouble(tableNativePtr, columnInfo.quantityOnHandIndex, rowIndex, sparePartDetailsRealmProxyInterface.realmGet$quantityOnHand(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.quantityOnHandActualIndex, rowIndex, sparePartDetailsRealmProxyInterface.realmGet$quantityOnHandActual(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.orderQuantityIndex, rowIndex, sparePartDetailsRealmProxyInterface.realmGet$orderQuantity(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.minQuantityIndex, rowIndex, sparePartDetailsRealmProxyInterface.realmGet$minQuantity(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.uomIdIndex, rowIndex, sparePartDetailsRealmProxyInterface.realmGet$uomId(), false);
                String realmGet$description = sparePartDetailsRealmProxyInterface.realmGet$description();
                if (realmGet$description != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmGet$description, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.descriptionIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.createdByIndex, rowIndex, sparePartDetailsRealmProxyInterface.realmGet$createdBy(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.modifyByIndex, rowIndex, sparePartDetailsRealmProxyInterface.realmGet$modifyBy(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.estimatedRateIndex, rowIndex, sparePartDetailsRealmProxyInterface.realmGet$estimatedRate(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.SellingPriceIndex, rowIndex, sparePartDetailsRealmProxyInterface.realmGet$SellingPrice(), false);

                // Each list is reconciled against the reused or new row; a null source list ends
                // empty.
                OsList customFieldsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.customFieldsIndex);
                RealmList<CustomField> customFieldsList = sparePartDetailsRealmProxyInterface.realmGet$customFields();
                if (customFieldsList != null && customFieldsList.size() == customFieldsOsList.size()) {
                    int objectsCount = customFieldsList.size();
                    for (int i = 0; i < objectsCount; i++) {
                        CustomField customFieldsItem = customFieldsList.get(i);
                        Long cacheItemIndexcustomFields = cache.get(customFieldsItem);
                        if (cacheItemIndexcustomFields == null) {
                            cacheItemIndexcustomFields = sge_aladdin_cmms_database_entity_realm_CustomFieldRealmProxy.insertOrUpdate(realm, customFieldsItem, cache);
                        }
                        customFieldsOsList.setRow(i, cacheItemIndexcustomFields);
                    }
                } else {
                    customFieldsOsList.removeAll();
                    if (customFieldsList != null) {
                        for (CustomField customFieldsItem : customFieldsList) {
                            Long cacheItemIndexcustomFields = cache.get(customFieldsItem);
                            if (cacheItemIndexcustomFields == null) {
                                cacheItemIndexcustomFields = sge_aladdin_cmms_database_entity_realm_CustomFieldRealmProxy.insertOrUpdate(realm, customFieldsItem, cache);
                            }
                            customFieldsOsList.addRow(cacheItemIndexcustomFields);
                        }
                    }
                }

                OsList supplierListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.supplierListIndex);
                RealmList<Supplier> supplierListList = sparePartDetailsRealmProxyInterface.realmGet$supplierList();
                if (supplierListList != null && supplierListList.size() == supplierListOsList.size()) {
                    int objectsCount = supplierListList.size();
                    for (int i = 0; i < objectsCount; i++) {
                        Supplier supplierListItem = supplierListList.get(i);
                        Long cacheItemIndexsupplierList = cache.get(supplierListItem);
                        if (cacheItemIndexsupplierList == null) {
                            cacheItemIndexsupplierList = sge_aladdin_cmms_database_entity_realm_SupplierRealmProxy.insertOrUpdate(realm, supplierListItem, cache);
                        }
                        supplierListOsList.setRow(i, cacheItemIndexsupplierList);
                    }
                } else {
                    supplierListOsList.removeAll();
                    if (supplierListList != null) {
                        for (Supplier supplierListItem : supplierListList) {
                            Long cacheItemIndexsupplierList = cache.get(supplierListItem);
                            if (cacheItemIndexsupplierList == null) {
                                cacheItemIndexsupplierList = sge_aladdin_cmms_database_entity_realm_SupplierRealmProxy.insertOrUpdate(realm, supplierListItem, cache);
                            }
                            supplierListOsList.addRow(cacheItemIndexsupplierList);
                        }
                    }
                }

                OsList manufacturerListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.manufacturerListIndex);
                RealmList<Manufacturer> manufacturerListList = sparePartDetailsRealmProxyInterface.realmGet$manufacturerList();
                if (manufacturerListList != null && manufacturerListList.size() == manufacturerListOsList.size()) {
                    int objectsCount = manufacturerListList.size();
                    for (int i = 0; i < objectsCount; i++) {
                        Manufacturer manufacturerListItem = manufacturerListList.get(i);
                        Long cacheItemIndexmanufacturerList = cache.get(manufacturerListItem);
                        if (cacheItemIndexmanufacturerList == null) {
                            cacheItemIndexmanufacturerList = sge_aladdin_cmms_database_entity_realm_ManufacturerRealmProxy.insertOrUpdate(realm, manufacturerListItem, cache);
                        }
                        manufacturerListOsList.setRow(i, cacheItemIndexmanufacturerList);
                    }
                } else {
                    manufacturerListOsList.removeAll();
                    if (manufacturerListList != null) {
                        for (Manufacturer manufacturerListItem : manufacturerListList) {
                            Long cacheItemIndexmanufacturerList = cache.get(manufacturerListItem);
                            if (cacheItemIndexmanufacturerList == null) {
                                cacheItemIndexmanufacturerList = sge_aladdin_cmms_database_entity_realm_ManufacturerRealmProxy.insertOrUpdate(realm, manufacturerListItem, cache);
                            }
                            manufacturerListOsList.addRow(cacheItemIndexmanufacturerList);
                        }
                    }
                }

                OsList purchaseInfoListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.purchaseInfoListIndex);
                RealmList<SparePartPurchaseInfo> purchaseInfoListList = sparePartDetailsRealmProxyInterface.realmGet$purchaseInfoList();
                if (purchaseInfoListList != null && purchaseInfoListList.size() == purchaseInfoListOsList.size()) {
                    int objectsCount = purchaseInfoListList.size();
                    for (int i = 0; i < objectsCount; i++) {
                        SparePartPurchaseInfo purchaseInfoListItem = purchaseInfoListList.get(i);
                        Long cacheItemIndexpurchaseInfoList = cache.get(purchaseInfoListItem);
                        if (cacheItemIndexpurchaseInfoList == null) {
                            cacheItemIndexpurchaseInfoList = sge_aladdin_cmms_database_entity_realm_SparePartPurchaseInfoRealmProxy.insertOrUpdate(realm, purchaseInfoListItem, cache);
                        }
                        purchaseInfoListOsList.setRow(i, cacheItemIndexpurchaseInfoList);
                    }
                } else {
                    purchaseInfoListOsList.removeAll();
                    if (purchaseInfoListList != null) {
                        for (SparePartPurchaseInfo purchaseInfoListItem : purchaseInfoListList) {
                            Long cacheItemIndexpurchaseInfoList = cache.get(purchaseInfoListItem);
                            if (cacheItemIndexpurchaseInfoList == null) {
                                cacheItemIndexpurchaseInfoList = sge_aladdin_cmms_database_entity_realm_SparePartPurchaseInfoRealmProxy.insertOrUpdate(realm, purchaseInfoListItem, cache);
                            }
                            purchaseInfoListOsList.addRow(cacheItemIndexpurchaseInfoList);
                        }
                    }
                }

            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed object, following list links up to maxDepth. The cache
     * maps each source object to its copy and to the smallest depth at which it was reached, so
     * shared and cyclic references map to one copy.
     */
    public static SparePartDetails createDetachedCopy(SparePartDetails realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Beyond the depth limit, or for a null source, the result is null; the caller stores that
        // null in its list slot.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache is keyed by the managed source object, so one source gives one unmanaged copy
        // across the whole detach.
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        SparePartDetails unmanagedObject;
        // First visit: a new unmanaged object is made and recorded with the depth at which it was
        // reached.
        if (cachedObject == null) {
            unmanagedObject = new SparePartDetails();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Seen before at this depth or a shallower one: the cached copy is reused. For
                // example, with cached minDepth 1 and currentDepth 2, the cached copy is returned
                // unchanged.
                return (SparePartDetails)cachedObject.object;
            }
            // Reached now at a shallower depth than before, so the same object is refilled,
            // allowing links that were cut off earlier to be followed further.
            unmanagedObject = (SparePartDetails) cachedObject.object;
            // For example, an object first reached at depth 3 with maxDepth 3 had its lists set to
            // null. Reached again at depth 1, it is refilled and its lists are copied.
            cachedObject.minDepth = currentDepth;
        }
        sge_aladdin_cmms_database_entity_realm_SparePartDetailsRealmProxyInterface unmanagedCopy = (sge_aladdin_cmms_database_entity_realm_SparePartDetailsRealmProxyInterface) unmanagedObject;
        sge_aladdin_cmms_database_entity_realm_SparePartDetailsRealmProxyInterface realmSource = (sge_aladdin_cmms_database_entity_realm_SparePartDetailsRealmProxyInterface) realmObject;
        // Scalars are copied by value. These setters belong to the unmanaged object, so no Realm
        // is involved.
        unmanagedCopy.realmSet$sparePartId(realmSource.realmGet$sparePartId());
        unmanagedCopy.realmSet$companyId(realmSource.realmGet$companyId());
        unmanagedCopy.realmSet$inventoryTypeId(realmSource.realmGet$inventoryTypeId());
        unmanagedCopy.realmSet$inventoryName(realmSource.realmGet$inventoryName());
        unmanagedCopy.realmSet$assetIds(realmSource.realmGet$assetIds());
        unmanagedCopy.realmSet$sparePartName(realmSource.realmGet$sparePartName());
        unmanagedCopy.realmSet$SparePartNumber(realmSource.realmGet$SparePartNumber());
        unmanagedCopy.realmSet$quantityOnHand(realmSource.realmGet$quantityOnHand());
        unmanagedCopy.realmSet$quantityOnHandActual(realmSource.realmGet$quantityOnHandActual());
        unmanagedCopy.realmSet$orderQuantity(realmSource.realmGet$orderQuantity());
        unmanagedCopy.realmSet$minQuantity(realmSource.realmGet$minQuantity());
        unmanagedCopy.realmSet$uomId(realmSource.realmGet$uomId());
        unmanagedCopy.realmSet$description(realmSource.realmGet$description());
        unmanagedCopy.realmSet$createdBy(realmSource.realmGet$createdBy());
        unmanagedCopy.realmSet$modifyBy(realmSource.realmGet$modifyBy());
        unmanagedCopy.realmSet$estimatedRate(realmSource.realmGet$estimatedRate());
        unmanagedCopy.realmSet$SellingPrice(realmSource.realmGet$SellingPrice());

        // Deep copy of customFields
        if (currentDepth == maxDepth) {
            // At the depth limit the list is left null, not empty.
            unmanagedCopy.realmSet$customFields(null);
        } else {
            // Below the limit, the managed list is read and a new unmanaged list is attached to
            // the copy before it is filled.
            RealmList<CustomField> managedcustomFieldsList = realmSource.realmGet$customFields();
            RealmList<CustomField> unmanagedcustomFieldsList = new RealmList<CustomField>();
            unmanagedCopy.realmSet$customFields(unmanagedcustomFieldsList);
            // Elements are detached one level deeper. For example, at currentDepth 0 with maxDepth
            // 0 the lists above would be null, while with maxDepth 1 the elements are copied at
            // depth 1.
            int nextDepth = currentDepth + 1;
            int size = managedcustomFieldsList.size();
            for (int i = 0; i < size; i++) {
                // The same cache is shared with the nested calls, so an element reached through
                // several lists is detached once.
                CustomField item = sge_aladdin_cmms_database_entity_realm_CustomFieldRealmProxy.createDetachedCopy(managedcustomFieldsList.get(i), nextDepth, maxDepth, cache);
                unmanagedcustomFieldsList.add(item);
            }
        }

        // Deep copy of supplierList
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$supplierList(null);
        } else {
            RealmList<Supplier> managedsupplierListList = realmSource.realmGet$supplierList();
            RealmList<Supplier> unmanagedsupplierListList = new RealmList<Supplier>();
            unmanagedCopy.realmSet$supplierList(unmanagedsupplierListList);
            int nextDepth = currentDepth + 1;
            int size = managedsupplierListList.size();
            for (int i = 0; i < size; i++) {
                Supplier item = sge_aladdin_cmms_database_entity_realm_SupplierRealmProxy.createDetachedCopy(managedsupplierListList.get(i), nextDepth, maxDepth, cache);
                unmanagedsupplierListList.add(item);
            }
        }

        // Deep copy of manufacturerList
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$manufacturerList(null);
        } else {
            RealmList<Manufacturer> managedmanufacturerListList = realmSource.realmGet$manufacturerList();
            RealmList<Manufacturer> unmanagedmanufacturerListList = new RealmList<Manufacturer>();
            unmanagedCopy.realmSet$manufacturerList(unmanagedmanufacturerListList);
            int nextDepth = currentDepth + 1;
            int size = managedmanufacturerListList.size();
            for (int i = 0; i < size; i++) {
                Manufacturer item = sge_aladdin_cmms_database_entity_realm_ManufacturerRealmProxy.createDetachedCopy(managedmanufacturerListList.get(i), nextDepth, maxDepth, cache);
                unmanagedmanufacturerListList.add(item);
            }
        }

        // Deep copy of purchaseInfoList
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$purchaseInfoList(null);
        } else {
            RealmList<SparePartPurchaseInfo> managedpurchaseInfoListList = realmSource.realmGet$purchaseInfoList();
            RealmList<SparePartPurchaseInfo> unmanagedpurchaseInfoListList = new RealmList<SparePartPurchaseInfo>();
            unmanagedCopy.realmSet$purchaseInfoList(unmanagedpurchaseInfoListList);
            int nextDepth = currentDepth + 1;
            int size = managedpurchaseInfoListList.size();
            for (int i = 0; i < size; i++) {
                SparePartPurchaseInfo item = sge_aladdin_cmms_database_entity_realm_SparePartPurchaseInfoRealmProxy.createDetachedCopy(managedpurchaseInfoListList.get(i), nextDepth, maxDepth, cache);
                unmanagedpurchaseInfoListList.add(item);
            }
        }

        return unmanagedObject;
    }

    /**
     * Overwrites an existing row with the source object's values. All columns and all four lists
     * are rebuilt through an OsObjectBuilder and applied in one write. realmObject must already
     * wrap the row with the same key, as copyOrUpdate arranges.
     */
    static SparePartDetails update(Realm realm, SparePartDetailsColumnInfo columnInfo, SparePartDetails realmObject, SparePartDetails newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        sge_aladdin_cmms_database_entity_realm_SparePartDetailsRealmProxyInterface realmObjectTarget = (sge_aladdin_cmms_database_entity_realm_SparePartDetailsRealmProxyInterface) realmObject;
        sge_aladdin_cmms_database_entity_realm_SparePartDetailsRealmProxyInterface realmObjectSource = (sge_aladdin_cmms_database_entity_realm_SparePartDetailsRealmProxyInterface) newObject;
        Table table = realm.getTable(SparePartDetails.class);
        // The builder receives every column, so the stored object is fully replaced by the source,
        // not merged with it.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // The primary key is supplied as well. It equals the stored key, since the row was found
        // by that key.
        builder.addInteger(columnInfo.sparePartIdIndex, realmObjectSource.realmGet$sparePartId());
        builder.addInteger(columnInfo.companyIdIndex, realmObjectSource.realmGet$companyId());
        builder.addInteger(columnInfo.inventoryTypeIdIndex, realmObjectSource.realmGet$inventoryTypeId());
        builder.addString(columnInfo.inventoryNameIndex, realmObjectSource.realmGet$inventoryName());
        builder.addString(columnInfo.assetIdsIndex, realmObjectSource.realmGet$assetIds());
        builder.addString(columnInfo.sparePartNameIndex, realmObjectSource.realmGet$sparePartName());
        builder.addString(columnInfo.SparePartNumberIndex, realmObjectSource.realmGet$SparePartNumber());
        builder.addDouble(columnInfo.quantityOnHandIndex, realmObjectSource.realmGet$quantityOnHand());
        builder.addDouble(columnInfo.quantityOnHandActualIndex, realmObjectSource.realmGet$quantityOnHandActual());
        builder.addDouble(columnInfo.orderQuantityIndex, realmObjectSource.realmGet$orderQuantity());
        builder.addDouble(columnInfo.minQuantityIndex, realmObjectSource.realmGet$minQuantity());
        builder.addInteger(columnInfo.uomIdIndex, realmObjectSource.realmGet$uomId());
        builder.addString(columnInfo.descriptionIndex, realmObjectSource.realmGet$description());
        builder.addInteger(columnInfo.createdByIndex, realmObjectSource.realmGet$createdBy());
        builder.addInteger(columnInfo.modifyByIndex, realmObjectSource.realmGet$modifyBy());
        builder.addDouble(columnInfo.estimatedRateIndex, realmObjectSource.realmGet$estimatedRate());
        builder.addDouble(columnInfo.SellingPriceIndex, realmObjectSource.realmGet$SellingPrice());

        RealmList<CustomField> customFieldsList = realmObjectSource.realmGet$customFields();
        // Each list is rebuilt as a managed list. Cached results are reused, and anything else
        // goes through the nested copyOrUpdate with update forced to true, whatever flag the
        // caller used.
        if (customFieldsList != null) {
            RealmList<CustomField> customFieldsManagedCopy = new RealmList<CustomField>();
            for (int i = 0; i < customFieldsList.size(); i++) {
                CustomField customFieldsItem = customFieldsList.get(i);
                CustomField cachecustomFields = (CustomField) cache.get(customFieldsItem);
                if (cachecustomFields != null) {
                    customFieldsManagedCopy.add(cachecustomFields);
                } else {
                    // The update flag is true here, so nested objects with existing keys are
                    // updated rather than duplicated.
                    customFieldsManagedCopy.add(sge_aladdin_cmms_database_entity_realm_CustomFieldRealmProxy.copyOrUpdate(realm, (sge_aladdin_cmms_database_entity_realm_CustomFieldRealmProxy.CustomFieldColumnInfo) realm.getSchema().getColumnInfo(CustomField.class), customFieldsItem, true, cache, flags));
                }
            }
            // The builder receives the complete managed list, which replaces the stored one.
            builder.addObjectList(columnInfo.customFieldsIndex, customFieldsManagedCopy);
        } else {
            // A null source list is written as an empty list, so the stored list is cleared.
            builder.addObjectList(columnInfo.customFieldsIndex, new RealmList<CustomField>());
        }

        RealmList<Supplier> supplierListList = realmObjectSource.realmGet$supplierList();
        if (supplierListList != null) {
            RealmList<Supplier> supplierListManagedCopy = new RealmList<Supplier>();
            for (int i = 0; i < supplierListList.size(); i++) {
                Supplier supplierListItem = supplierListList.get(i);
                Supplier cachesupplierList = (Supplier) cache.get(supplierListItem);
                if (cachesupplierList != null) {
                    supplierListManagedCopy.add(cachesupplierList);
                } else {
                    supplierListManagedCopy.add(sge_aladdin_cmms_database_entity_realm_SupplierRealmProxy.copyOrUpdate(realm, (sge_aladdin_cmms_database_entity_realm_SupplierRealmProxy.SupplierColumnInfo) realm.getSchema().getColumnInfo(Supplier.class), supplierListItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.supplierListIndex, supplierListManagedCopy);
        } else {
            builder.addObjectList(columnInfo.supplierListIndex, new RealmList<Supplier>());
        }

        RealmList<Manufacturer> manufacturerListList = realmObjectSource.realmGet$manufacturerList();
        if (manufacturerListList != null) {
            RealmList<Manufacturer> manufacturerListManagedCopy = new RealmList<Manufacturer>();
            for (int i = 0; i < manufacturerListList.size(); i++) {
                Manufacturer manufacturerListItem = manufacturerListList.get(i);
                Manufacturer cachemanufacturerList = (Manufacturer) cache.get(manufacturerListItem);
                if (cachemanufacturerList != null) {
                    manufacturerListManagedCopy.add(cachemanufacturerList);
                } else {
                    manufacturerListManagedCopy.add(sge_aladdin_cmms_database_entity_realm_ManufacturerRealmProxy.copyOrUpdate(realm, (sge_aladdin_cmms_database_entity_realm_ManufacturerRealmProxy.ManufacturerColumnInfo) realm.getSchema().getColumnInfo(Manufacturer.class), manufacturerListItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.manufacturerListIndex, manufacturerListManagedCopy);
        } else {
            builder.addObjectList(columnInfo.manufacturerListIndex, new RealmList<Manufacturer>());
        }

        RealmList<SparePartPurchaseInfo> purchaseInfoListList = realmObjectSource.realmGet$purchaseInfoList();
        if (purchaseInfoListList != null) {
            RealmList<SparePartPurchaseInfo> purchaseInfoListManagedCopy = new RealmList<SparePartPurchaseInfo>();
            for (int i = 0; i < purchaseInfoListList.size(); i++) {
                SparePartPurchaseInfo purchaseInfoListItem = purchaseInfoListList.get(i);
                SparePartPurchaseInfo cachepurchaseInfoList = (SparePartPurchaseInfo) cache.get(purchaseInfoListItem);
                if (cachepurchaseInfoList != null) {
                    purchaseInfoListManagedCopy.add(cachepurchaseInfoList);
                } else {
                    purchaseInfoListManagedCopy.add(sge_aladdin_cmms_database_entity_realm_SparePartPurchaseInfoRealmProxy.copyOrUpdate(realm, (sge_aladdin_cmms_database_entity_realm_SparePartPurchaseInfoRealmProxy.SparePartPurchaseInfoColumnInfo) realm.getSchema().getColumnInfo(SparePartPurchaseInfo.class), purchaseInfoListItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.purchaseInfoListIndex, purchaseInfoListManagedCopy);
        } else {
            builder.addObjectList(columnInfo.purchaseInfoListIndex, new RealmList<SparePartPurchaseInfo>());
        }

        // Applies the collected values to the existing object. realmObject already points at that
        // row and is returned as it is.
        builder.updateExistingObject();
        // The returned object is the same proxy that copyOrUpdate placed in the cache.
        return realmObject;
    }

    /**
     * Returns "Invalid object" when RealmObject.isValid reports the proxy unusable, since the
     * getters would throw. Otherwise every field is printed as {name:value}. Null strings print as
     * null, and lists appear as type and size only, for example
     * {customFields:RealmList<CustomField>[2]}.
     */
    @Override
    public String toString() {
        // Checked first, because every accessor below runs checkIfValid and would throw otherwise.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("SparePartDetails = proxy[");
        stringBuilder.append("{sparePartId:");
        stringBuilder.append(realmGet$sparePartId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{companyId:");
        stringBuilder.append(realmGet$companyId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{inventoryTypeId:");
        stringBuilder.append(realmGet$inventoryTypeId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{inventoryName:");
        stringBuilder.append(realmGet$inventoryName() != null ? realmGet$inventoryName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{assetIds:");
        stringBuilder.append(realmGet$assetIds() != null ? realmGet$assetIds() : "null");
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
        stringBuilder.append("{uomId:");
        stringBuilder.append(realmGet$uomId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{description:");
        stringBuilder.append(realmGet$description() != null ? realmGet$description() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{createdBy:");
        stringBuilder.append(realmGet$createdBy());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{modifyBy:");
        stringBuilder.append(realmGet$modifyBy());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{estimatedRate:");
        stringBuilder.append(realmGet$estimatedRate());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{SellingPrice:");
        stringBuilder.append(realmGet$SellingPrice());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{customFields:");
        // Only the size is printed, so toString does not load or print the linked objects.
        stringBuilder.append("RealmList<CustomField>[").append(realmGet$customFields().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{supplierList:");
        stringBuilder.append("RealmList<Supplier>[").append(realmGet$supplierList().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{manufacturerList:");
        stringBuilder.append("RealmList<Manufacturer>[").append(realmGet$manufacturerList().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{purchaseInfoList:");
        stringBuilder.append("RealmList<SparePartPurchaseInfo>[").append(realmGet$purchaseInfoList().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes the Realm and row state to library code, for example the linked-object checks in the
     * list setters and the copy and insert paths.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the identity of the stored row, not its field values: Realm path, table name and row
     * index, combined with the 17 and 31 scheme. The long row index is folded to an int by XOR of
     * its two halves. For example, index 5 gives 5, and index 2^32 gives 1.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // rowIndex >>> 32 brings the high half down so that it also affects the result before the
        // int cast.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they point at the same row: same class, Realm path, table name
     * and row index. Field values are not compared. This matches hashCode, which uses the same
     * three values.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // A plain SparePartDetails, even one with identical field values, is never equal to a
        // proxy, because the classes differ.
        if (o == null || getClass() != o.getClass()) return false;

        sge_aladdin_cmms_database_entity_realm_SparePartDetailsRealmProxy aSparePartDetails = (sge_aladdin_cmms_database_entity_realm_SparePartDetailsRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aSparePartDetails.proxyState.getRealm$realm().getPath();
        // Null-safe path comparison: two null paths count as equal, and one null path against a
        // non-null path does not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aSparePartDetails.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Same Realm and table, so the row index alone decides.
        if (proxyState.getRow$realm().getIndex() != aSparePartDetails.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }
}
