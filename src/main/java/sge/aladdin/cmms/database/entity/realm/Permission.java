/*
 * Records four yes/no rights per user and module, stored through Realm with accessors forwarding
 * to realmGet$/realmSet$. The class has no primary key, so Realm does not merge two records for
 * the same user and module. The constructors build unmanaged placeholders whose rights all start
 * false until setAll or the single setters grant them.
 */
package sge.aladdin.cmms.database.entity.realm;

import io.realm.RealmObject;
import io.realm.sge_aladdin_cmms_database_entity_realm_PermissionRealmProxyInterface;

/**
 * What a user may do in one module (view, add, modify, delete).
 */
public class Permission extends RealmObject
        implements sge_aladdin_cmms_database_entity_realm_PermissionRealmProxyInterface {
    /**
     * The field, and so the Realm column, is named ModuleCode with a capital M, and queries must
     * use that exact name.
     */
    private String ModuleCode;
    private boolean add;
    private boolean delete;
    private boolean modify;
    private int moduleId;
    private String moduleName;
    private int userId;
    private boolean view;

    public Permission() {
    }

    /**
     * Leaves the module unset: moduleId is 0, ModuleCode and moduleName are null, and all rights
     * are false.
     */
    public Permission(int userId) {
        this.userId = userId;
    }

    /**
     * A placeholder for a module that has no stored permission, found by its code.
     */
    public Permission(int userId, int moduleId, String moduleCode) {
        // Fields are assigned directly, which on a new unmanaged instance is the same as going
        // through realmSet$; moduleName stays null here.
        this.userId = userId;
        this.moduleId = moduleId;
        this.ModuleCode = moduleCode;
    }

    /**
     * A placeholder for a module found by its name (byName) rather than its code.
     */
    public Permission(int userId, int moduleId, String moduleName, boolean byName) {
        // Puts the name in exactly one place. With byName true, the delegated call stores a null
        // ModuleCode and the next line sets moduleName; with false, the string goes into
        // ModuleCode and moduleName stays null. For example (5, 12, "Assets", true) gives
        // moduleName "Assets" and a null ModuleCode, while (5, 12, "AST", false) gives ModuleCode
        // "AST" and a null moduleName.
        this(userId, moduleId, byName ? null : moduleName);
        if (byName)
            this.moduleName = moduleName;
    }

    public String getModuleCode() {
        return realmGet$ModuleCode();
    }

    public void setModuleCode(String ModuleCode) {
        realmSet$ModuleCode(ModuleCode);
    }

    public boolean isAdd() {
        return realmGet$add();
    }

    public void setAdd(boolean add) {
        realmSet$add(add);
    }

    public boolean isDelete() {
        return realmGet$delete();
    }

    public void setDelete(boolean delete) {
        realmSet$delete(delete);
    }

    public boolean isModify() {
        return realmGet$modify();
    }

    public void setModify(boolean modify) {
        realmSet$modify(modify);
    }

    public int getModuleId() {
        return realmGet$moduleId();
    }

    public void setModuleId(int moduleId) {
        realmSet$moduleId(moduleId);
    }

    public String getModuleName() {
        return realmGet$moduleName();
    }

    public void setModuleName(String moduleName) {
        realmSet$moduleName(moduleName);
    }

    public int getUserId() {
        return realmGet$userId();
    }

    public void setUserId(int userId) {
        realmSet$userId(userId);
    }

    public boolean isView() {
        return realmGet$view();
    }

    public void setView(boolean view) {
        realmSet$view(view);
    }

    /** Grants (or denies) view, add, modify and delete at once. */
    public void setAll(boolean all) {
        // Writes the four flags one after another. On a stored record this needs a write
        // transaction; without one Realm throws on the first write, so none of the four changes.
        realmSet$view(all);
        realmSet$add(all);
        realmSet$modify(all);
        realmSet$delete(all);
    }

    @Override
    public String realmGet$ModuleCode() {
        return ModuleCode;
    }

    @Override
    public boolean realmGet$add() {
        return add;
    }

    @Override
    public boolean realmGet$delete() {
        return delete;
    }

    @Override
    public boolean realmGet$modify() {
        return modify;
    }

    @Override
    public int realmGet$moduleId() {
        return moduleId;
    }

    @Override
    public String realmGet$moduleName() {
        return moduleName;
    }

    @Override
    public int realmGet$userId() {
        return userId;
    }

    @Override
    public boolean realmGet$view() {
        return view;
    }

    @Override
    public void realmSet$ModuleCode(String value) {
        this.ModuleCode = value;
    }

    @Override
    public void realmSet$add(boolean value) {
        this.add = value;
    }

    @Override
    public void realmSet$delete(boolean value) {
        this.delete = value;
    }

    @Override
    public void realmSet$modify(boolean value) {
        this.modify = value;
    }

    @Override
    public void realmSet$moduleId(int value) {
        this.moduleId = value;
    }

    @Override
    public void realmSet$moduleName(String value) {
        this.moduleName = value;
    }

    @Override
    public void realmSet$userId(int value) {
        this.userId = value;
    }

    @Override
    public void realmSet$view(boolean value) {
        this.view = value;
    }
}
