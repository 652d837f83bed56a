/*
 * Maps PersonnelCertification objects to rows of a Realm table and back. A proxy instance is bound
 * to one row through a thread-local object context that it reads at construction. After that, its
 * realmGet$/realmSet$ accessors read and write columns whose positions come from
 * PersonnelCertificationColumnInfo. The static helpers move data in: JSON objects and streams,
 * unmanaged objects (copy, copyOrUpdate, update) and bulk insert/insertOrUpdate all find or create
 * a row keyed by CertificationId, fill its scalar columns, then link the attachments list by
 * handing each Attachment to its own proxy class. One identity cache map is passed through every
 * recursive call so each source object is written once, and createDetachedCopy goes the other way,
 * building unmanaged copies down to a depth limit.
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

import sge.aladdin.cmms.database.entity.realm.Attachment;
import sge.aladdin.cmms.database.entity.realm.PersonnelCertification;

public class sge_aladdin_cmms_database_entity_realm_PersonnelCertificationRealmProxy
        extends PersonnelCertification
        implements RealmObjectProxy, sge_aladdin_cmms_database_entity_realm_PersonnelCertificationRealmProxyInterface {

    /**
     * Records, once per schema, the column index of every persisted property. Accessors and static
     * helpers read column positions from here instead of looking names up on each call.
     */
    static final class PersonnelCertificationColumnInfo extends ColumnInfo {
        long CertificationIdIndex;
        long CertificationNameIndex;
        long PersonalIdIndex;
        long CertificationDescriptionIndex;
        long commentsIndex;
        long FromDatesIndex;
        long FromDatesStringIndex;
        long EndDatesIndex;
        long EndDatesStringIndex;
        long attachmentsIndex;
        /**
         * Highest column index of the table, read from the schema rather than counted from the
         * fields above. copy and update pass it to OsObjectBuilder to size its column buffer.
         */
        long maxColumnIndexValue;

        /**
         * The 10 given to super matches the ten properties registered below, so adding a property
         * means changing both.
         */
        PersonnelCertificationColumnInfo(OsSchemaInfo schemaInfo) {
            super(10);
            // The lookup key is the same literal returned by getSimpleClassName, so the table name
            // and this lookup must stay in step.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("PersonnelCertification");
            // The Java field name and the stored column name are passed separately; here they are
            // identical for every property.
            this.CertificationIdIndex = this.addColumnDetails("CertificationId", "CertificationId", objectSchemaInfo);
            this.CertificationNameIndex = this.addColumnDetails("CertificationName", "CertificationName", objectSchemaInfo);
            this.PersonalIdIndex = this.addColumnDetails("PersonalId", "PersonalId", objectSchemaInfo);
            this.CertificationDescriptionIndex = this.addColumnDetails("CertificationDescription", "CertificationDescription", objectSchemaInfo);
            this.commentsIndex = this.addColumnDetails("comments", "comments", objectSchemaInfo);
            this.FromDatesIndex = this.addColumnDetails("FromDates", "FromDates", objectSchemaInfo);
            this.FromDatesStringIndex = this.addColumnDetails("FromDatesString", "FromDatesString", objectSchemaInfo);
            this.EndDatesIndex = this.addColumnDetails("EndDates", "EndDates", objectSchemaInfo);
            this.EndDatesStringIndex = this.addColumnDetails("EndDatesString", "EndDatesString", objectSchemaInfo);
            this.attachmentsIndex = this.addColumnDetails("attachments", "attachments", objectSchemaInfo);
            // Read last so it reflects the whole object schema, not only the columns registered
            // above.
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Copy constructor used by copy(boolean). The base constructor takes the mutability flag,
         * and copy(src, this) then transfers every index field.
         */
        PersonnelCertificationColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Returns a duplicate with the requested mutability, so a shared instance can be handed
         * out read-only while a private one can still be refreshed.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new PersonnelCertificationColumnInfo(this, mutable);
        }

        /**
         * Both arguments must be PersonnelCertificationColumnInfo; the casts throw
         * ClassCastException otherwise. Every index field, maxColumnIndexValue included, has to be
         * listed here, or a copied instance keeps whatever default that field had.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final PersonnelCertificationColumnInfo src = (PersonnelCertificationColumnInfo) rawSrc;
            final PersonnelCertificationColumnInfo dst = (PersonnelCertificationColumnInfo) rawDst;
            dst.CertificationIdIndex = src.CertificationIdIndex;
            dst.CertificationNameIndex = src.CertificationNameIndex;
            dst.PersonalIdIndex = src.PersonalIdIndex;
            dst.CertificationDescriptionIndex = src.CertificationDescriptionIndex;
            dst.commentsIndex = src.commentsIndex;
            dst.FromDatesIndex = src.FromDatesIndex;
            dst.FromDatesStringIndex = src.FromDatesStringIndex;
            dst.EndDatesIndex = src.EndDatesIndex;
            dst.EndDatesStringIndex = src.EndDatesStringIndex;
            dst.attachmentsIndex = src.attachmentsIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Filled by realm$injectObjectContext from the thread-local context and null until then; every
     * accessor dereferences it without a check.
     */
    private PersonnelCertificationColumnInfo columnInfo;
    /**
     * Holds the owning Realm, the bound row, the under-construction flag, acceptDefaultValue and
     * the excluded field names. A non-null value also shows that injection has already run.
     */
    private ProxyState<PersonnelCertification> proxyState;
    /**
     * Wrapper around the row's attachments link list, built on first read and then reused, so
     * repeated reads return the same RealmList object.
     */
    private RealmList<Attachment> attachmentsRealmList;

    /**
     * Package-private: each call site here sets BaseRealm.objectContext to the target row before
     * constructing. Once construction is marked finished, every setter leaves its default-value
     * branch and takes the normal write path.
     */
    sge_aladdin_cmms_database_entity_realm_PersonnelCertificationRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Copies the realm, row, column info and flags out of the current thread's object context. It
     * must run while that context is still set, before the caller clears it.
     */
    @Override
    public void realm$injectObjectContext() {
        // A second call returns at once, so state that is already bound is never replaced.
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast assumes the context was set with this class's column info, as every set call in
        // this class does.
        this.columnInfo = (PersonnelCertificationColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<PersonnelCertification>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // acceptDefaultValue decides whether setters called during construction may write; the
        // binding sites here pass false, which protects values already stored in the row.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    // 获取 CertificationId
    @Override
    public int realmGet$CertificationId() {
        // Fails fast if the owning Realm is closed or no longer usable, before the native row is
        // read.
        proxyState.getRealm$realm().checkIfValid();
        // The column stores a long. The cast keeps only the low 32 bits, so a stored value outside
        // int range comes back changed.
        return (int) proxyState.getRow$realm().getLong(columnInfo.CertificationIdIndex);
    }

    // 设置 CertificationId
    @Override
    public void realmSet$CertificationId(int value) {
        // During construction, writes to the primary key are ignored because the row already
        // exists with its key. After construction, every call ends in the exception below,
        // whatever the value.
        if (proxyState.isUnderConstruction()) {
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'CertificationId' cannot be changed after object was created.");
    }

    // CertificationName 字段
    @Override
    public String realmGet$CertificationName() {
        // Returns null when the nullable column holds null.
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.CertificationNameIndex);
    }

    @Override
    public void realmSet$CertificationName(String value) {
        // During construction, the value is written only when acceptDefaultValue is set. It goes
        // through the table with the default flag true, so the model's field initialiser can seed
        // a new row. Proxies bound to an existing row pass false and keep the stored value.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) return;
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.CertificationNameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.CertificationNameIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        // Null is stored as an explicit null, which the expected schema allows because the column
        // is not required.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.CertificationNameIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.CertificationNameIndex, value);
        }
    }

    // PersonalId 字段
    @Override
    public int realmGet$PersonalId() {
        // The same low-32-bit narrowing as for CertificationId applies.
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.PersonalIdIndex);
    }

    @Override
    public void realmSet$PersonalId(int value) {
        // Follows the same construction rule as the string setters. There is no null branch
        // because an int can't be null and the column is required.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) return;
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.PersonalIdIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        // After construction the value is written straight to the bound row.
        proxyState.getRow$realm().setLong(columnInfo.PersonalIdIndex, value);
    }

    // CertificationDescription 字段
    @Override
    public String realmGet$CertificationDescription() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.CertificationDescriptionIndex);
    }

    @Override
    public void realmSet$CertificationDescription(String value) {
        // Same construction and null handling as realmSet$CertificationName, applied to its own
        // column.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) return;
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.CertificationDescriptionIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.CertificationDescriptionIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.CertificationDescriptionIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.CertificationDescriptionIndex, value);
        }
    }

    // comments 字段
    @Override
    public String realmGet$comments() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.commentsIndex);
    }

    @Override
    public void realmSet$comments(String value) {
        // Same pattern as the other nullable string setters: default-value write during
        // construction, row write afterwards.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) return;
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.commentsIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.commentsIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.commentsIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.commentsIndex, value);
        }
    }

    // FromDates 字段
    @Override
    public String realmGet$FromDates() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.FromDatesIndex);
    }

    @Override
    public void realmSet$FromDates(String value) {
        // Stored as an ordinary nullable string; this accessor does no parsing or date checks.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) return;
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.FromDatesIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.FromDatesIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.FromDatesIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.FromDatesIndex, value);
        }
    }

    // FromDatesString 字段
    @Override
    public String realmGet$FromDatesString() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.FromDatesStringIndex);
    }

    @Override
    public void realmSet$FromDatesString(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) return;
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.FromDatesStringIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.FromDatesStringIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.FromDatesStringIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.FromDatesStringIndex, value);
        }
    }

    // EndDates 字段
    @Override
    public String realmGet$EndDates() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.EndDatesIndex);
    }

    @Override
    public void realmSet$EndDates(String value) {
        // Same nullable-string pattern as FromDates; the value is stored exactly as given.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) return;
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.EndDatesIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.EndDatesIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.EndDatesIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.EndDatesIndex, value);
        }
    }

    // EndDatesString 字段
    @Override
    public String realmGet$EndDatesString() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.EndDatesStringIndex);
    }

    @Override
    public void realmSet$EndDatesString(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) return;
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.EndDatesStringIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.EndDatesStringIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.EndDatesStringIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.EndDatesStringIndex, value);
        }
    }

    // attachments 字段
    @Override
    public RealmList<Attachment> realmGet$attachments() {
        // A cached wrapper is returned without going back to the row. The first call builds it
        // from the row's native link list.
        proxyState.getRealm$realm().checkIfValid();
        if (attachmentsRealmList != null) {
            return attachmentsRealmList;
        } else {
            // getModelList gives the native list of row links for the attachments column.
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.attachmentsIndex);
            attachmentsRealmList = new RealmList<>(Attachment.class, osList, proxyState.getRealm$realm());
            return attachmentsRealmList;
        }
    }

    @Override
    public void realmSet$attachments(RealmList<Attachment> value) {
        // During construction this step is skipped when defaults are not accepted, or when the
        // caller excluded "attachments". createOrUpdateUsingJsonObject does the latter when the
        // JSON supplies the list itself.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) return;
            if (proxyState.getExcludeFields$realm().contains("attachments")) return;
            // An unmanaged list may hold unmanaged Attachments. Each one is copied into the Realm
            // so only managed objects reach the native list, while null entries and
            // already-managed ones are kept as they are.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<Attachment> managedList = new RealmList<Attachment>();
                for (Attachment item : value) {
                    if (item == null || RealmObject.isManaged(item)) {
                        managedList.add(item);
                    } else {
                        // copyToRealm creates a new managed Attachment and returns it; the new
                        // copy, not the original item, is what gets linked.
                        Attachment copy = realm.copyToRealm(item);
                        managedList.add(copy);
                    }
                }
                // The rebuilt list replaces the argument, so the caller's unmanaged list is left
                // unchanged.
                value = managedList;
            }
        }

        // The construction branch does not return here: a list that passed the checks above falls
        // through and is written like any later assignment.
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.attachmentsIndex);
        // Equal sizes let each slot be overwritten in place with setRow. For example, 3 stored
        // links and a 3-item list give three setRow calls and no removal.
        if (value != null && value.size() == osList.size()) {
            int count = value.size();
            for (int i = 0; i < count; i++) {
                RealmModel link = value.get(i);
                // checkValidObject rejects an item that can't be linked from this Realm before its
                // row index is read. The cast that follows treats every item as a
                // RealmObjectProxy.
                proxyState.checkValidObject(link);
                osList.setRow(i, ((RealmObjectProxy) link).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // When sizes differ or value is null, the list is emptied first. Assigning null
            // therefore leaves an empty list. For example, 3 stored links and a 2-item list give
            // removeAll followed by two addRow calls.
            osList.removeAll();
            if (value == null) return;
            int count = value.size();
            for (int i = 0; i < count; i++) {
                RealmModel link = value.get(i);
                proxyState.checkValidObject(link);
                // Links are appended in list order, so stored order matches the given list.
                osList.addRow(((RealmObjectProxy) link).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Declares the schema this proxy expects: ten persisted properties and zero computed ones. The
     * boolean arguments of addPersistedProperty are primary key, indexed and required.
     * CertificationId is therefore an indexed, required primary key, PersonalId is required, and
     * every string column may hold null.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("PersonnelCertification", 10, 0);

        // 添加主键字段
        builder.addPersistedProperty("CertificationId", RealmFieldType.INTEGER, true, true, true);

        // 添加普通字段
        builder.addPersistedProperty("CertificationName", RealmFieldType.STRING, false, false, false);
        // Required means null can't be stored, which is why the JSON paths reject a null
        // PersonalId.
        builder.addPersistedProperty("PersonalId", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("CertificationDescription", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("comments", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("FromDates", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("FromDatesString", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("EndDates", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("EndDatesString", RealmFieldType.STRING, false, false, false);

        // 添加关联关系：attachments
        builder.addPersistedLinkProperty("attachments", RealmFieldType.LIST, "Attachment");

        // The built description is what getExpectedObjectSchemaInfo hands out.
        return builder.build();
    }

    /**
     * Returns the single instance built when the class was initialised.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds the index map used by every accessor from the given schema, which must contain the
     * "PersonnelCertification" object schema.
     */
    public static PersonnelCertificationColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new PersonnelCertificationColumnInfo(schemaInfo);
    }

    /**
     * Built once at class initialisation and shared by every caller of
     * getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Name under which the table and its object schema are stored, the same literal used by the
     * column info constructor.
     */
    public static String getSimpleClassName() {
        return ClassNameHelper.INTERNAL_CLASS_NAME;
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "PersonnelCertification";
    }

    /**
     * Fills a managed object from a parsed JSON object. In update mode it reuses an existing row
     * with the same CertificationId; otherwise it creates a new row. Only keys present in the JSON
     * are written, so in update mode absent keys keep their stored values.
     */
    public static PersonnelCertification createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
            throws JSONException {
        // Capacity 1 because attachments is the only field that is ever excluded here.
        final List<String> excludeFields = new ArrayList<String>(1);

        sge_aladdin_cmms_database_entity_realm_PersonnelCertificationRealmProxy obj = null;

        // A missing or null "CertificationId" leaves rowIndex at NO_MATCH, because
        // JSONObject.isNull is true for absent keys. Such input then falls through to the creation
        // path, which rejects a missing key.
        if (update) {
            Table table = realm.getTable(PersonnelCertification.class);
            // The column index is read from the Realm's current schema rather than from a cached
            // instance.
            long colIndex = ((PersonnelCertificationColumnInfo) realm.getSchema().getColumnInfo(PersonnelCertification.class)).CertificationIdIndex;
            long rowIndex = Table.NO_MATCH;

            if (!json.isNull("CertificationId")) {
                rowIndex = table.findFirstLong(colIndex, json.getLong("CertificationId"));
            }

            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // acceptDefaultValue false keeps any field initialiser run during construction
                    // from overwriting values already in the found row.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex),
                            realm.getSchema().getColumnInfo(PersonnelCertification.class),
                            false, Collections.<String> emptyList());
                    obj = new sge_aladdin_cmms_database_entity_realm_PersonnelCertificationRealmProxy();
                } finally {
                    // The finally clears the thread-local context even when construction throws,
                    // so a later construction on this thread can't pick up this row.
                    objectContext.clear();
                }
            }
        }

        // Reached when update is off or no row matched. A new row is created, and attachments is
        // excluded from default initialisation when the JSON carries it, because it is filled
        // further down.
        if (obj == null) {
            if (json.has("attachments")) {
                excludeFields.add("attachments");
            }
            if (json.has("CertificationId")) {
                if (json.isNull("CertificationId")) {
                    // A JSON null key is passed as a null primary key to createObjectInternal.
                    obj = (sge_aladdin_cmms_database_entity_realm_PersonnelCertificationRealmProxy) realm.createObjectInternal(PersonnelCertification.class, null, true, excludeFields);
                } else {
                    obj = (sge_aladdin_cmms_database_entity_realm_PersonnelCertificationRealmProxy) realm.createObjectInternal(PersonnelCertification.class, json.getInt("CertificationId"), true, excludeFields);
                }
            } else {
                // An absent key is rejected before anything is written.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'CertificationId'.");
            }
        }

        // The proxy is used through its interface so each write goes through the setter logic
        // above, including the null handling of each column.
        final sge_aladdin_cmms_database_entity_realm_PersonnelCertificationRealmProxyInterface objProxy = obj;

        if (json.has("CertificationName")) {
            if (json.isNull("CertificationName")) {
                objProxy.realmSet$CertificationName(null);
            } else {
                objProxy.realmSet$CertificationName(json.getString("CertificationName"));
            }
        }

        // PersonalId is required, so an explicit JSON null is refused instead of stored. An absent
        // key simply leaves the column as it is.
        if (json.has("PersonalId")) {
            if (json.isNull("PersonalId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'PersonalId' to null.");
            } else {
                // getInt accepts any JSON number or numeric string; a non-numeric value raises
                // JSONException.
                objProxy.realmSet$PersonalId(json.getInt("PersonalId"));
            }
        }

        if (json.has("CertificationDescription")) {
            if (json.isNull("CertificationDescription")) {
                objProxy.realmSet$CertificationDescription(null);
            } else {
                objProxy.realmSet$CertificationDescription(json.getString("CertificationDescription"));
            }
        }

        if (json.has("comments")) {
            if (json.isNull("comments")) {
                objProxy.realmSet$comments(null);
            } else {
                objProxy.realmSet$comments(json.getString("comments"));
            }
        }

        if (json.has("FromDates")) {
            if (json.isNull("FromDates")) {
                objProxy.realmSet$FromDates(null);
            } else {
                objProxy.realmSet$FromDates(json.getString("FromDates"));
            }
        }

        if (json.has("FromDatesString")) {
            if (json.isNull("FromDatesString")) {
                objProxy.realmSet$FromDatesString(null);
            } else {
                objProxy.realmSet$FromDatesString(json.getString("FromDatesString"));
            }
        }

        if (json.has("EndDates")) {
            if (json.isNull("EndDates")) {
                objProxy.realmSet$EndDates(null);
            } else {
                objProxy.realmSet$EndDates(json.getString("EndDates"));
            }
        }

        if (json.has("EndDatesString")) {
            if (json.isNull("EndDatesString")) {
                objProxy.realmSet$EndDatesString(null);
            } else {
                objProxy.realmSet$EndDatesString(json.getString("EndDatesString"));
            }
        }

        // A JSON null assigns null, which through realmSet$attachments empties the list. A JSON
        // array replaces the contents, and each element is created or updated through the
        // Attachment proxy with the same update flag.
        if (json.has("attachments")) {
            if (json.isNull("attachments")) {
                objProxy.realmSet$attachments(null);
            } else {
                // Clearing first makes the final list hold exactly the array's elements, in array
                // order.
                objProxy.realmGet$attachments().clear();
                JSONArray array = json.getJSONArray("attachments");
                for (int i = 0; i < array.length(); i++) {
                    // Each element must be a JSON object; getJSONObject raises JSONException
                    // otherwise.
                    Attachment item = sge_aladdin_cmms_database_entity_realm_AttachmentRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$attachments().add(item);
                }
            }
        }

        // The result is the managed proxy, either bound to the matched row or newly created.
        return obj;
    }

    /**
     * Streams one JSON object into an unmanaged PersonnelCertification, then copies it into the
     * Realm in one step. Unlike the JSONObject path, it never looks up or updates an existing row.
     */
    public static PersonnelCertification createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        PersonnelCertification obj = new PersonnelCertification();
        // The unmanaged object is written through the proxy interface, so the setters run on the
        // model class itself rather than on a row.
        final sge_aladdin_cmms_database_entity_realm_PersonnelCertificationRealmProxyInterface objProxy = (sge_aladdin_cmms_database_entity_realm_PersonnelCertificationRealmProxyInterface) obj;

        // Set only when a non-null CertificationId is read; it is checked once the whole object
        // has been consumed.
        boolean hasPrimaryKey = false;

        // The reader must sit on the start of an object; beginObject throws otherwise.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();

            if (name.equals("CertificationId")) {
                // The null token is consumed before throwing, so the reader does not stay on it;
                // the exception still stops parsing.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'CertificationId' to null.");
                }
                // nextInt throws NumberFormatException when the token can't be read as an int,
                // such as a fraction or a value outside int range.
                objProxy.realmSet$CertificationId(reader.nextInt());
                hasPrimaryKey = true;

            } else if (name.equals("CertificationName")) {
                // String fields accept a JSON null by consuming the token and storing null.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$CertificationName(reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$CertificationName(null);
                }

            } else if (name.equals("PersonalId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    // A required field, so an explicit null stops parsing like a null primary key
                    // does.
                    throw new IllegalArgumentException("Trying to set non-nullable field 'PersonalId' to null.");
                }
                objProxy.realmSet$PersonalId(reader.nextInt());

            } else if (name.equals("CertificationDescription")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$CertificationDescription(reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$CertificationDescription(null);
                }

            } else if (name.equals("comments")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$comments(reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$comments(null);
                }

            } else if (name.equals("FromDates")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$FromDates(reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$FromDates(null);
                }

            } else if (name.equals("FromDatesString")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$FromDatesString(reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$FromDatesString(null);
                }

            } else if (name.equals("EndDates")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$EndDates(reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$EndDates(null);
                }

            } else if (name.equals("EndDatesString")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$EndDatesString(reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$EndDatesString(null);
                }

            } else if (name.equals("attachments")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$attachments(null);
                } else {
                    // A fresh unmanaged list is set first so the loop can append each Attachment
                    // read from the array, in array order.
                    objProxy.realmSet$attachments(new RealmList<Attachment>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        // Each array element is parsed from the same reader by the Attachment
                        // proxy, which leaves the reader after that element.
                        Attachment item = sge_aladdin_cmms_database_entity_realm_AttachmentRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$attachments().add(item);
                    }
                    reader.endArray();
                }

            } else {
                reader.skipValue(); // 跳过未知字段
            }
        }
        // Consumes the closing brace; all names, including unknown ones, have been read by this
        // point.
        reader.endObject();

        // Input without the key, such as {"PersonalId": 3}, is rejected here, after the whole
        // object has been read and before anything reaches the Realm.
        if (!hasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'CertificationId'.");
        }

        // copyToRealm copies the unmanaged object into the Realm and returns the managed copy.
        return realm.copyToRealm(obj);
    }

    /**
     * Binds a new proxy to an existing row. The context is set, the proxy picks it up through
     * realm$injectObjectContext during construction, and the context is cleared so it can't leak
     * into the next construction on this thread.
     */
    private static sge_aladdin_cmms_database_entity_realm_PersonnelCertificationRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // acceptDefaultValue false keeps field initialisers from overwriting the values the
        // builder just wrote.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(PersonnelCertification.class), false, Collections.<String> emptyList());
        sge_aladdin_cmms_database_entity_realm_PersonnelCertificationRealmProxy obj = new sge_aladdin_cmms_database_entity_realm_PersonnelCertificationRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Returns a managed object matching the given one, with the cache collecting every source
     * object already handled in this operation.
     */
    public static PersonnelCertification copyOrUpdate(Realm realm, PersonnelCertificationColumnInfo columnInfo, PersonnelCertification object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // An object already managed by a Realm at the same path is returned unchanged, while one
        // from a Realm on another thread is refused.
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // The path comparison only runs for the same thread; a managed object from a Realm
                // at another path goes on to be copied.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }

        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to managed proxies already made in this operation, so
        // cycles and shared references are not copied twice.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (PersonnelCertification) cachedRealmObject;
        }

        sge_aladdin_cmms_database_entity_realm_PersonnelCertificationRealmProxy realmObject = null;
        boolean canUpdate = update;

        // With update requested, an existing row whose CertificationId matches is overwritten by
        // update(). If none matches, canUpdate becomes false and copy() creates a new row.
        if (canUpdate) {
            Table table = realm.getTable(PersonnelCertification.class);
            long rowIndex = table.findFirstLong(columnInfo.CertificationIdIndex, ((sge_aladdin_cmms_database_entity_realm_PersonnelCertificationRealmProxyInterface) object).realmGet$CertificationId());
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new sge_aladdin_cmms_database_entity_realm_PersonnelCertificationRealmProxy();
                    // Cached before update() runs so that attachments pointing back to this object
                    // resolve to the same proxy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // The original update flag is still passed to copy(), so nested Attachments are copied or
        // updated under the same rule.
        return canUpdate ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row from all scalar fields at once through OsObjectBuilder, wraps it in a
     * proxy and then links the attachments. A cached copy of the same source is returned as it is.
     */
    public static PersonnelCertification copy(Realm realm, PersonnelCertificationColumnInfo columnInfo, PersonnelCertification newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (PersonnelCertification) cachedRealmObject;
        }

        final sge_aladdin_cmms_database_entity_realm_PersonnelCertificationRealmProxyInterface source = (sge_aladdin_cmms_database_entity_realm_PersonnelCertificationRealmProxyInterface) newObject;

        Table table = realm.getTable(PersonnelCertification.class);
        // The builder is sized by maxColumnIndexValue, and the import flags are passed to it
        // unchanged.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        builder.addInteger(columnInfo.CertificationIdIndex, source.realmGet$CertificationId());
        builder.addString(columnInfo.CertificationNameIndex, source.realmGet$CertificationName());
        builder.addInteger(columnInfo.PersonalIdIndex, source.realmGet$PersonalId());
        builder.addString(columnInfo.CertificationDescriptionIndex, source.realmGet$CertificationDescription());
        builder.addString(columnInfo.commentsIndex, source.realmGet$comments());
        builder.addString(columnInfo.FromDatesIndex, source.realmGet$FromDates());
        builder.addString(columnInfo.FromDatesStringIndex, source.realmGet$FromDatesString());
        builder.addString(columnInfo.EndDatesIndex, source.realmGet$EndDates());
        builder.addString(columnInfo.EndDatesStringIndex, source.realmGet$EndDatesString());

        // All scalar values, primary key included, are written in one step when the row is
        // created.
        Row row = builder.createNewObject();
        sge_aladdin_cmms_database_entity_realm_PersonnelCertificationRealmProxy realmObject = newProxyInstance(realm, row);
        // Registered before the list is processed, so an Attachment that leads back to this object
        // gets this proxy instead of a second copy.
        cache.put(newObject, realmObject);

        // A null source list leaves the new row's list untouched. Otherwise the list is cleared
        // and rebuilt in source order, with each element taken from the cache or copied or updated
        // through the Attachment proxy.
        RealmList<Attachment> list = source.realmGet$attachments();
        if (list != null) {
            RealmList<Attachment> attachmentList = realmObject.realmGet$attachments();
            attachmentList.clear();
            for (int i = 0; i < list.size(); i++) {
                Attachment item = list.get(i);
                // A cache hit means the Attachment was already copied earlier in this operation,
                // so its managed proxy is linked instead.
                Attachment cached = (Attachment) cache.get(item);
                if (cached != null) {
                    attachmentList.add(cached);
                } else {
                    attachmentList.add(sge_aladdin_cmms_database_entity_realm_AttachmentRealmProxy.copyOrUpdate(realm,
                            (sge_aladdin_cmms_database_entity_realm_AttachmentRealmProxy.AttachmentColumnInfo) realm.getSchema().getColumnInfo(Attachment.class),
                            item, update, cache, flags));
                }
            }
        }

        return realmObject;
    }

    /**
     * Writes one object straight to the native table without creating proxies and returns its row
     * index. An object already managed in a Realm at the same path is not written again; its
     * existing row index is returned.
     */
    public static long insert(Realm realm, PersonnelCertification object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getIndex();
            }
        }

        Table table = realm.getTable(PersonnelCertification.class);
        // The native pointer is read once and reused for every column write below.
        long tableNativePtr = table.getNativePtr();
        PersonnelCertificationColumnInfo columnInfo = (PersonnelCertificationColumnInfo) realm.getSchema().getColumnInfo(PersonnelCertification.class);
        long primaryKeyIndex = columnInfo.CertificationIdIndex;
        // Boxing an int never gives null, so the primary-key lookup always runs.
        Integer primaryKeyValue = ((sge_aladdin_cmms_database_entity_realm_PersonnelCertificationRealmProxyInterface) object).realmGet$CertificationId();

        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, primaryKeyIndex, ((sge_aladdin_cmms_database_entity_realm_PersonnelCertificationRealmProxyInterface) object).realmGet$CertificationId());
        }

        // A new row is created with the key. An existing row with the same key makes insert fail
        // through throwDuplicatePrimaryKeyException, which is what sets it apart from
        // insertOrUpdate.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyIndex, ((sge_aladdin_cmms_database_entity_realm_PersonnelCertificationRealmProxyInterface) object).realmGet$CertificationId());
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Cached before the list is written, so cycles back to this object reuse this row index.
        cache.put(object, rowIndex);

        String CertificationNameValue = ((sge_aladdin_cmms_database_entity_realm_PersonnelCertificationRealmProxyInterface) object).realmGet$CertificationName();
        // Null strings are not written: the row is new, so there is no earlier value to clear.
        if (CertificationNameValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.CertificationNameIndex, rowIndex, CertificationNameValue, false);
        }

        // The trailing false is the default-value flag of the native setters, so these writes
        // count as real values.
        Table.nativeSetLong(tableNativePtr, columnInfo.PersonalIdIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_PersonnelCertificationRealmProxyInterface) object).realmGet$PersonalId(), false);

        String CertificationDescriptionValue = ((sge_aladdin_cmms_database_entity_realm_PersonnelCertificationRealmProxyInterface) object).realmGet$CertificationDescription();
        if (CertificationDescriptionValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.CertificationDescriptionIndex, rowIndex, CertificationDescriptionValue, false);
        }

        String commentsValue = ((sge_aladdin_cmms_database_entity_realm_PersonnelCertificationRealmProxyInterface) object).realmGet$comments();
        if (commentsValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.commentsIndex, rowIndex, commentsValue, false);
        }

        String FromDatesValue = ((sge_aladdin_cmms_database_entity_realm_PersonnelCertificationRealmProxyInterface) object).realmGet$FromDates();
        if (FromDatesValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.FromDatesIndex, rowIndex, FromDatesValue, false);
        }

        String FromDatesStringValue = ((sge_aladdin_cmms_database_entity_realm_PersonnelCertificationRealmProxyInterface) object).realmGet$FromDatesString();
        if (FromDatesStringValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.FromDatesStringIndex, rowIndex, FromDatesStringValue, false);
        }

        String EndDatesValue = ((sge_aladdin_cmms_database_entity_realm_PersonnelCertificationRealmProxyInterface) object).realmGet$EndDates();
        if (EndDatesValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.EndDatesIndex, rowIndex, EndDatesValue, false);
        }

        String EndDatesStringValue = ((sge_aladdin_cmms_database_entity_realm_PersonnelCertificationRealmProxyInterface) object).realmGet$EndDatesString();
        if (EndDatesStringValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.EndDatesStringIndex, rowIndex, EndDatesStringValue, false);
        }

        // Each Attachment is inserted on demand unless the cache already holds its row index, and
        // links are added in list order.
        RealmList<Attachment> attachmentsList = ((sge_aladdin_cmms_database_entity_realm_PersonnelCertificationRealmProxyInterface) object).realmGet$attachments();
        if (attachmentsList != null) {
            // The link list is opened on the row just created, so it starts empty and only needs
            // appending.
            OsList attachmentsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.attachmentsIndex);
            for (Attachment itemAttachments : attachmentsList) {
                Long cacheItemIndexAttachments = cache.get(itemAttachments);
                if (cacheItemIndexAttachments == null) {
                    cacheItemIndexAttachments = sge_aladdin_cmms_database_entity_realm_AttachmentRealmProxy.insert(realm, itemAttachments, cache);
                }
                attachmentsOsList.addRow(cacheItemIndexAttachments);
            }
        }

        return rowIndex;
    }

    /**
     * Bulk form of insert over an iterator. The table, native pointer and column info are fetched
     * once and reused for every object.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(PersonnelCertification.class);
        long tableNativePtr = table.getNativePtr();
        PersonnelCertificationColumnInfo columnInfo = (PersonnelCertificationColumnInfo) realm.getSchema().getColumnInfo(PersonnelCertification.class);
        long primaryKeyIndex = columnInfo.CertificationIdIndex;
        PersonnelCertification object = null;
        while (objects.hasNext()) {
            object = (PersonnelCertification) objects.next();
            // Objects already written earlier in this batch, directly or as another object's
            // attachment, are skipped.
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                // Objects managed in this same Realm only record their existing row index so later
                // links can point at them.
                if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, proxy.realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
            }

            Integer primaryKeyValue = ((sge_aladdin_cmms_database_entity_realm_PersonnelCertificationRealmProxyInterface) object).realmGet$CertificationId();
            long rowIndex = Table.NO_MATCH;
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstInt(tableNativePtr, primaryKeyIndex, ((sge_aladdin_cmms_database_entity_realm_PersonnelCertificationRealmProxyInterface) object).realmGet$CertificationId());
            }

            // A duplicate key ends the batch at this object; objects before it have already been
            // written.
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyIndex, ((sge_aladdin_cmms_database_entity_realm_PersonnelCertificationRealmProxyInterface) object).realmGet$CertificationId());
            } else {
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            // Cached before the object's attachments are handled, for the same cycle reason as in
            // the single insert.
            cache.put(object, rowIndex);

            String CertificationNameValue = ((sge_aladdin_cmms_database_entity_realm_PersonnelCertificationRealmProxyInterface) object).realmGet$CertificationName();
            if (CertificationNameValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.CertificationNameIndex, rowIndex, CertificationNameValue, false);
            }

            Table.nativeSetLong(tableNativePtr, columnInfo.PersonalIdIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_PersonnelCertificationRealmProxyInterface) object).realmGet$PersonalId(), false);

            String CertificationDescriptionValue = ((sge_aladdin_cmms_database_entity_realm_PersonnelCertificationRealmProxyInterface) object).realmGet$CertificationDescription();
            if (CertificationDescriptionValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.CertificationDescriptionIndex, rowIndex, CertificationDescriptionValue, false);
            }

            String commentsValue = ((sge_aladdin_cmms_database_entity_realm_PersonnelCertificationRealmProxyInterface) object).realmGet$comments();
            if (commentsValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.commentsIndex, rowIndex, commentsValue, false);
            }

            String FromDatesValue = ((sge_aladdin_cmms_database_entity_realm_PersonnelCertificationRealmProxyInterface) object).realmGet$FromDates();
            if (FromDatesValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.FromDatesIndex, rowIndex, FromDatesValue, false);
            }

            String FromDatesStringValue = ((sge_aladdin_cmms_database_entity_realm_PersonnelCertificationRealmProxyInterface) object).realmGet$FromDatesString();
            if (FromDatesStringValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.FromDatesStringIndex, rowIndex, FromDatesStringValue, false);
            }

            String EndDatesValue = ((sge_aladdin_cmms_database_entity_realm_PersonnelCertificationRealmProxyInterface) object).realmGet$EndDates();
            if (EndDatesValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.EndDatesIndex, rowIndex, EndDatesValue, false);
            }

            String EndDatesStringValue = ((sge_aladdin_cmms_database_entity_realm_PersonnelCertificationRealmProxyInterface) object).realmGet$EndDatesString();
            if (EndDatesStringValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.EndDatesStringIndex, rowIndex, EndDatesStringValue, false);
            }

            // Attachments are written after the scalar columns, recursing through the Attachment
            // proxy for uncached items.
            RealmList<Attachment> attachmentsList = ((sge_aladdin_cmms_database_entity_realm_PersonnelCertificationRealmProxyInterface) object).realmGet$attachments();
            if (attachmentsList != null) {
                OsList attachmentsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.attachmentsIndex);
                for (Attachment itemAttachments : attachmentsList) {
                    Long cacheItemIndexAttachments = cache.get(itemAttachments);
                    if (cacheItemIndexAttachments == null) {
                        cacheItemIndexAttachments = sge_aladdin_cmms_database_entity_realm_AttachmentRealmProxy.insert(realm, itemAttachments, cache);
                    }
                    attachmentsOsList.addRow(cacheItemIndexAttachments);
                }
            }
        }
    }

    /**
     * Like insert, but an existing row with the same CertificationId is overwritten instead of
     * rejected; the returned row index is the reused or new row.
     */
    public static long insertOrUpdate(Realm realm, PersonnelCertification object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getIndex();
            }
        }

        Table table = realm.getTable(PersonnelCertification.class);
        long tableNativePtr = table.getNativePtr();
        PersonnelCertificationColumnInfo columnInfo = (PersonnelCertificationColumnInfo) realm.getSchema().getColumnInfo(PersonnelCertification.class);
        long primaryKeyIndex = columnInfo.CertificationIdIndex;
        long rowIndex = Table.NO_MATCH;

        Integer primaryKeyValue = ((sge_aladdin_cmms_database_entity_realm_PersonnelCertificationRealmProxyInterface) object).realmGet$CertificationId();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, primaryKeyIndex, ((sge_aladdin_cmms_database_entity_realm_PersonnelCertificationRealmProxyInterface) object).realmGet$CertificationId());
        }

        // A row is created only when none matched; otherwise the matched row is reused.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyIndex, ((sge_aladdin_cmms_database_entity_realm_PersonnelCertificationRealmProxyInterface) object).realmGet$CertificationId());
        }
        // Cached before any field or link is written, so cycles through attachments resolve to
        // this row.
        cache.put(object, rowIndex);

        String CertificationNameValue = ((sge_aladdin_cmms_database_entity_realm_PersonnelCertificationRealmProxyInterface) object).realmGet$CertificationName();
        // Null strings are written as explicit nulls so an older value on a reused row is cleared.
        if (CertificationNameValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.CertificationNameIndex, rowIndex, CertificationNameValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.CertificationNameIndex, rowIndex, false);
        }

        // PersonalId is always written, since an int has no null case.
        Table.nativeSetLong(tableNativePtr, columnInfo.PersonalIdIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_PersonnelCertificationRealmProxyInterface) object).realmGet$PersonalId(), false);

        String CertificationDescriptionValue = ((sge_aladdin_cmms_database_entity_realm_PersonnelCertificationRealmProxyInterface) object).realmGet$CertificationDescription();
        if (CertificationDescriptionValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.CertificationDescriptionIndex, rowIndex, CertificationDescriptionValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.CertificationDescriptionIndex, rowIndex, false);
        }

        String commentsValue = ((sge_aladdin_cmms_database_entity_realm_PersonnelCertificationRealmProxyInterface) object).realmGet$comments();
        if (commentsValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.commentsIndex, rowIndex, commentsValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.commentsIndex, rowIndex, false);
        }

        String FromDatesValue = ((sge_aladdin_cmms_database_entity_realm_PersonnelCertificationRealmProxyInterface) object).realmGet$FromDates();
        if (FromDatesValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.FromDatesIndex, rowIndex, FromDatesValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.FromDatesIndex, rowIndex, false);
        }

        String FromDatesStringValue = ((sge_aladdin_cmms_database_entity_realm_PersonnelCertificationRealmProxyInterface) object).realmGet$FromDatesString();
        if (FromDatesStringValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.FromDatesStringIndex, rowIndex, FromDatesStringValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.FromDatesStringIndex, rowIndex, false);
        }

        String EndDatesValue = ((sge_aladdin_cmms_database_entity_realm_PersonnelCertificationRealmProxyInterface) object).realmGet$EndDates();
        if (EndDatesValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.EndDatesIndex, rowIndex, EndDatesValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.EndDatesIndex, rowIndex, false);
        }

        String EndDatesStringValue = ((sge_aladdin_cmms_database_entity_realm_PersonnelCertificationRealmProxyInterface) object).realmGet$EndDatesString();
        if (EndDatesStringValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.EndDatesStringIndex, rowIndex, EndDatesStringValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.EndDatesStringIndex, rowIndex, false);
        }

        // The row's link list is opened before the comparison so its current size decides between
        // rewriting in place and rebuilding.
        OsList attachmentsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.attachmentsIndex);
        RealmList<Attachment> attachmentsList = ((sge_aladdin_cmms_database_entity_realm_PersonnelCertificationRealmProxyInterface) object).realmGet$attachments();
        // With equal sizes each slot is overwritten with setRow; for example, 2 stored links and 2
        // given items give two setRow calls. Any other size, or a null list, empties the list
        // first and then adds any given items.
        if (attachmentsList != null && attachmentsList.size() == attachmentsOsList.size()) {
            int objects = attachmentsList.size();
            for (int i = 0; i < objects; i++) {
                Attachment attachmentsItem = attachmentsList.get(i);
                Long cacheItemIndexAttachments = cache.get(attachmentsItem);
                if (cacheItemIndexAttachments == null) {
                    // Uncached attachments go through insertOrUpdate too, so their existing rows
                    // are updated instead of refused.
                    cacheItemIndexAttachments = sge_aladdin_cmms_database_entity_realm_AttachmentRealmProxy.insertOrUpdate(realm, attachmentsItem, cache);
                }
                attachmentsOsList.setRow(i, cacheItemIndexAttachments);
            }
        } else {
            // A null source list leaves the stored list empty after this call.
            attachmentsOsList.removeAll();
            if (attachmentsList != null) {
                for (Attachment attachmentsItem : attachmentsList) {
                    Long cacheItemIndexAttachments = cache.get(attachmentsItem);
                    if (cacheItemIndexAttachments == null) {
                        cacheItemIndexAttachments = sge_aladdin_cmms_database_entity_realm_AttachmentRealmProxy.insertOrUpdate(realm, attachmentsItem, cache);
                    }
                    attachmentsOsList.addRow(cacheItemIndexAttachments);
                }
            }
        }

        // Returns the reused or new row.
        return rowIndex;
    }

    /**
     * Batch version of insertOrUpdate over an iterator, with the same skip rules as the batch
     * insert and the same overwrite rules per object.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(PersonnelCertification.class);
        long tableNativePtr = table.getNativePtr();
        PersonnelCertificationColumnInfo columnInfo = (PersonnelCertificationColumnInfo) realm.getSchema().getColumnInfo(PersonnelCertification.class);
        long primaryKeyIndex = columnInfo.CertificationIdIndex;
        PersonnelCertification object = null;
        while (objects.hasNext()) {
            object = (PersonnelCertification) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, proxy.realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
            }

            // Each object starts with no match; the lookup below sets the row to reuse.
            long rowIndex = Table.NO_MATCH;
            Integer primaryKeyValue = ((sge_aladdin_cmms_database_entity_realm_PersonnelCertificationRealmProxyInterface) object).realmGet$CertificationId();
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstInt(tableNativePtr, primaryKeyIndex, ((sge_aladdin_cmms_database_entity_realm_PersonnelCertificationRealmProxyInterface) object).realmGet$CertificationId());
            }

            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyIndex, ((sge_aladdin_cmms_database_entity_realm_PersonnelCertificationRealmProxyInterface) object).realmGet$CertificationId());
            }
            cache.put(object, rowIndex);

            String CertificationNameValue = ((sge_aladdin_cmms_database_entity_realm_PersonnelCertificationRealmProxyInterface) object).realmGet$CertificationName();
            if (CertificationNameValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.CertificationNameIndex, rowIndex, CertificationNameValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.CertificationNameIndex, rowIndex, false);
            }

            Table.nativeSetLong(tableNativePtr, columnInfo.PersonalIdIndex, rowIndex, ((sge_aladdin_cmms_database_entity_realm_PersonnelCertificationRealmProxyInterface) object).realmGet$PersonalId(), false);

            String CertificationDescriptionValue = ((sge_aladdin_cmms_database_entity_realm_PersonnelCertificationRealmProxyInterface) object).realmGet$CertificationDescription();
            if (CertificationDescriptionValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.CertificationDescriptionIndex, rowIndex, CertificationDescriptionValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.CertificationDescriptionIndex, rowIndex, false);
            }

            String commentsValue = ((sge_aladdin_cmms_database_entity_realm_PersonnelCertificationRealmProxyInterface) object).realmGet$comments();
            if (commentsValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.commentsIndex, rowIndex, commentsValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.commentsIndex, rowIndex, false);
            }

            String FromDatesValue = ((sge_aladdin_cmms_database_entity_realm_PersonnelCertificationRealmProxyInterface) object).realmGet$FromDates();
            if (FromDatesValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.FromDatesIndex, rowIndex, FromDatesValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.FromDatesIndex, rowIndex, false);
            }

            String FromDatesStringValue = ((sge_aladdin_cmms_database_entity_realm_PersonnelCertificationRealmProxyInterface) object).realmGet$FromDatesString();
            if (FromDatesStringValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.FromDatesStringIndex, rowIndex, FromDatesStringValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.FromDatesStringIndex, rowIndex, false);
            }

            String EndDatesValue = ((sge_aladdin_cmms_database_entity_realm_PersonnelCertificationRealmProxyInterface) object).realmGet$EndDates();
            if (EndDatesValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.EndDatesIndex, rowIndex, EndDatesValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.EndDatesIndex, rowIndex, false);
            }

            String EndDatesStringValue = ((sge_aladdin_cmms_database_entity_realm_PersonnelCertificationRealmProxyInterface) object).realmGet$EndDatesString();
            if (EndDatesStringValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.EndDatesStringIndex, rowIndex, EndDatesStringValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.EndDatesStringIndex, rowIndex, false);
            }

            // Same in-place or rebuild choice for the link list as in the single-object
            // insertOrUpdate.
            OsList attachmentsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.attachmentsIndex);
            RealmList<Attachment> attachmentsList = ((sge_aladdin_cmms_database_entity_realm_PersonnelCertificationRealmProxyInterface) object).realmGet$attachments();
            if (attachmentsList != null && attachmentsList.size() == attachmentsOsList.size()) {
                int size = attachmentsList.size();
                for (int i = 0; i < size; i++) {
                    Attachment attachmentsItem = attachmentsList.get(i);
                    Long cacheItemIndexAttachments = cache.get(attachmentsItem);
                    if (cacheItemIndexAttachments == null) {
                        cacheItemIndexAttachments = sge_aladdin_cmms_database_entity_realm_AttachmentRealmProxy.insertOrUpdate(realm, attachmentsItem, cache);
                    }
                    attachmentsOsList.setRow(i, cacheItemIndexAttachments);
                }
            } else {
                attachmentsOsList.removeAll();
                if (attachmentsList != null) {
                    for (Attachment attachmentsItem : attachmentsList) {
                        Long cacheItemIndexAttachments = cache.get(attachmentsItem);
                        if (cacheItemIndexAttachments == null) {
                            cacheItemIndexAttachments = sge_aladdin_cmms_database_entity_realm_AttachmentRealmProxy.insertOrUpdate(realm, attachmentsItem, cache);
                        }
                        attachmentsOsList.addRow(cacheItemIndexAttachments);
                    }
                }
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed object, following attachments down to maxDepth. It
     * returns null beyond the limit or for null input.
     */
    public static PersonnelCertification createDetachedCopy(PersonnelCertification realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache records each object's copy together with the smallest depth at which it was
        // reached.
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        PersonnelCertification unmanagedObject;
        if (cachedObject == null) {
            // A new copy is registered before its fields are filled, so cycles through attachments
            // find it instead of recursing forever.
            unmanagedObject = new PersonnelCertification();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // A copy made at the same or a shallower depth already has at least as many levels
            // filled, so it is returned as it is.
            if (currentDepth >= cachedObject.minDepth) {
                return (PersonnelCertification) cachedObject.object;
            }
            // Reached at a shallower depth than before, the same copy is filled again so the extra
            // levels get populated. For example, first seen at depth 2 with maxDepth 2 and later
            // at depth 1: minDepth becomes 1 and attachments are now filled.
            unmanagedObject = (PersonnelCertification) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }

        final sge_aladdin_cmms_database_entity_realm_PersonnelCertificationRealmProxyInterface unmanagedProxy = (sge_aladdin_cmms_database_entity_realm_PersonnelCertificationRealmProxyInterface) unmanagedObject;
        final sge_aladdin_cmms_database_entity_realm_PersonnelCertificationRealmProxyInterface realmProxy = (sge_aladdin_cmms_database_entity_realm_PersonnelCertificationRealmProxyInterface) realmObject;

        // Scalar fields are copied at every depth; only the link list depends on the depth.
        unmanagedProxy.realmSet$CertificationId(realmProxy.realmGet$CertificationId());
        unmanagedProxy.realmSet$CertificationName(realmProxy.realmGet$CertificationName());
        unmanagedProxy.realmSet$PersonalId(realmProxy.realmGet$PersonalId());
        unmanagedProxy.realmSet$CertificationDescription(realmProxy.realmGet$CertificationDescription());
        unmanagedProxy.realmSet$comments(realmProxy.realmGet$comments());
        unmanagedProxy.realmSet$FromDates(realmProxy.realmGet$FromDates());
        unmanagedProxy.realmSet$FromDatesString(realmProxy.realmGet$FromDatesString());
        unmanagedProxy.realmSet$EndDates(realmProxy.realmGet$EndDates());
        unmanagedProxy.realmSet$EndDatesString(realmProxy.realmGet$EndDatesString());

        // At the depth limit the link is cut, and the list is set to null rather than to an empty
        // list.
        if (currentDepth == maxDepth) {
            unmanagedProxy.realmSet$attachments(null);
        } else {
            final RealmList<Attachment> managedList = realmProxy.realmGet$attachments();
            final RealmList<Attachment> unmanagedList = new RealmList<Attachment>();
            unmanagedProxy.realmSet$attachments(unmanagedList);
            int nextDepth = currentDepth + 1;
            // Each attachment is copied at depth plus one. For example, currentDepth 0 with
            // maxDepth 1 copies the attachments at depth 1, where their own links are cut.
            int size = managedList.size();
            for (int i = 0; i < size; i++) {
                Attachment item = sge_aladdin_cmms_database_entity_realm_AttachmentRealmProxy.createDetachedCopy(managedList.get(i), nextDepth, maxDepth, cache);
                unmanagedList.add(item);
            }
        }

        return unmanagedObject;
    }

    /**
     * Overwrites the existing row bound to realmObject with every field of newObject, the
     * attachments list included, and returns realmObject. Unlike the JSON path, values that are
     * null in newObject are written too.
     */
    static PersonnelCertification update(Realm realm, PersonnelCertificationColumnInfo columnInfo, PersonnelCertification realmObject, PersonnelCertification newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        final sge_aladdin_cmms_database_entity_realm_PersonnelCertificationRealmProxyInterface realmObjectProxy = (sge_aladdin_cmms_database_entity_realm_PersonnelCertificationRealmProxyInterface) realmObject;
        final sge_aladdin_cmms_database_entity_realm_PersonnelCertificationRealmProxyInterface newObjectProxy = (sge_aladdin_cmms_database_entity_realm_PersonnelCertificationRealmProxyInterface) newObject;

        Table table = realm.getTable(PersonnelCertification.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // The primary key is written with the other columns; the row bound to realmObject was
        // found by this same key in copyOrUpdate.
        builder.addInteger(columnInfo.CertificationIdIndex, newObjectProxy.realmGet$CertificationId());
        builder.addString(columnInfo.CertificationNameIndex, newObjectProxy.realmGet$CertificationName());
        builder.addInteger(columnInfo.PersonalIdIndex, newObjectProxy.realmGet$PersonalId());
        builder.addString(columnInfo.CertificationDescriptionIndex, newObjectProxy.realmGet$CertificationDescription());
        builder.addString(columnInfo.commentsIndex, newObjectProxy.realmGet$comments());
        builder.addString(columnInfo.FromDatesIndex, newObjectProxy.realmGet$FromDates());
        builder.addString(columnInfo.FromDatesStringIndex, newObjectProxy.realmGet$FromDatesString());
        builder.addString(columnInfo.EndDatesIndex, newObjectProxy.realmGet$EndDates());
        builder.addString(columnInfo.EndDatesStringIndex, newObjectProxy.realmGet$EndDatesString());

        // Each attachment is turned into a managed object first, taken from the cache or produced
        // by the Attachment proxy's copyOrUpdate with update forced to true.
        RealmList<Attachment> attachmentsList = newObjectProxy.realmGet$attachments();
        if (attachmentsList != null) {
            RealmList<Attachment> managedattachmentsList = new RealmList<Attachment>();
            for (int i = 0; i < attachmentsList.size(); i++) {
                Attachment attachmentsItem = attachmentsList.get(i);
                Attachment cacheattachments = (Attachment) cache.get(attachmentsItem);
                if (cacheattachments != null) {
                    managedattachmentsList.add(cacheattachments);
                } else {
                    managedattachmentsList.add(sge_aladdin_cmms_database_entity_realm_AttachmentRealmProxy.copyOrUpdate(realm,
                            (sge_aladdin_cmms_database_entity_realm_AttachmentRealmProxy.AttachmentColumnInfo) realm.getSchema().getColumnInfo(Attachment.class),
                            attachmentsItem, true, cache, flags));
                }
            }
            // The whole list is replaced, so old links that are not in the new list are dropped.
            builder.addObjectList(columnInfo.attachmentsIndex, managedattachmentsList);
        } else {
            // A null source list writes an empty list, which removes all previous links.
            builder.addObjectList(columnInfo.attachmentsIndex, new RealmList<Attachment>());
        }

        // All collected values are applied to the existing row in one step.
        builder.updateExistingObject();
        return realmObject;
    }

    @Override
    public String toString() {
        // A proxy whose object is no longer valid prints a placeholder instead of reading its row.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Fields appear in schema order; null strings print as null, and the attachments list
        // shows only its size.
        StringBuilder sb = new StringBuilder("PersonnelCertification = proxy[");
        sb.append("{CertificationId:");
        sb.append(realmGet$CertificationId());
        sb.append("}");
        sb.append(",");
        sb.append("{CertificationName:");
        sb.append(realmGet$CertificationName() != null ? realmGet$CertificationName() : "null");
        sb.append("}");
        sb.append(",");
        sb.append("{PersonalId:");
        sb.append(realmGet$PersonalId());
        sb.append("}");
        sb.append(",");
        sb.append("{CertificationDescription:");
        sb.append(realmGet$CertificationDescription() != null ? realmGet$CertificationDescription() : "null");
        sb.append("}");
        sb.append(",");
        sb.append("{comments:");
        sb.append(realmGet$comments() != null ? realmGet$comments() : "null");
        sb.append("}");
        sb.append(",");
        sb.append("{FromDates:");
        sb.append(realmGet$FromDates() != null ? realmGet$FromDates() : "null");
        sb.append("}");
        sb.append(",");
        sb.append("{FromDatesString:");
        sb.append(realmGet$FromDatesString() != null ? realmGet$FromDatesString() : "null");
        sb.append("}");
        sb.append(",");
        sb.append("{EndDates:");
        sb.append(realmGet$EndDates() != null ? realmGet$EndDates() : "null");
        sb.append("}");
        sb.append(",");
        sb.append("{EndDatesString:");
        sb.append(realmGet$EndDatesString() != null ? realmGet$EndDatesString() : "null");
        sb.append("}");
        sb.append(",");
        sb.append("{attachments:");
        // Reading the size builds the cached list wrapper if it wasn't built yet.
        sb.append("RealmList<Attachment>[").append(realmGet$attachments().size()).append("]");
        sb.append("}");
        sb.append("]");
        return sb.toString();
    }

    /**
     * Lets the static helpers read another object's Realm and row, as the copy and insert methods
     * do through RealmObjectProxy.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Combines Realm path, table name and row index, the same three values equals compares, so two
     * proxies for the same row hash alike.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();
        int result = 17;
        result = 31 * result + (realmName != null ? realmName.hashCode() : 0);
        result = 31 * result + (tableName != null ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into 32 bits by XORing its high half into its low half; for
        // row 5 the high half is 0, so this adds 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when both are of this class and point at the same row index in the
     * same table of a Realm at the same path; field values are not compared.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Because of the getClass check, an unmanaged PersonnelCertification never equals a proxy,
        // even with identical values.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        sge_aladdin_cmms_database_entity_realm_PersonnelCertificationRealmProxy otherProxy = (sge_aladdin_cmms_database_entity_realm_PersonnelCertificationRealmProxy) obj;

        String realmName = proxyState.getRealm$realm().getPath();
        String otherRealmName = otherProxy.proxyState.getRealm$realm().getPath();
        // Null-safe comparison: two null paths count as equal, a null and a non-null path do not.
        if (realmName != null ? !realmName.equals(otherRealmName) : otherRealmName != null) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = otherProxy.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) {
            return false;
        }

        // The row index alone decides once path and table match.
        return proxyState.getRow$realm().getIndex() == otherProxy.proxyState.getRow$realm().getIndex();
    }
}
