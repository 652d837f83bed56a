/*
 * Accessor pairs for one module permission of a user: user and module ids, module name and code,
 * and four boolean rights for add, delete, modify and view.
 */
package io.realm;

public interface sge_aladdin_cmms_database_entity_realm_PermissionRealmProxyInterface {
    /**
     * ModuleCode keeps a capital M in both its getter and setter names, unlike the other members,
     * so callers must use that exact spelling.
     */
    public String realmGet$ModuleCode();
    public boolean realmGet$add();
    public boolean realmGet$delete();
    public boolean realmGet$modify();
    public int realmGet$moduleId();
    public String realmGet$moduleName();
    public int realmGet$userId();
    public boolean realmGet$view();
    public void realmSet$ModuleCode(String value);
    public void realmSet$add(boolean value);
    public void realmSet$delete(boolean value);
    public void realmSet$modify(boolean value);
    public void realmSet$moduleId(int value);
    public void realmSet$moduleName(String value);
    public void realmSet$userId(int value);
    public void realmSet$view(boolean value);
}
