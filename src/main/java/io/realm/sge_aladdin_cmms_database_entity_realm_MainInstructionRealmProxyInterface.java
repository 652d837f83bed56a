/*
 * Accessor pairs for a main instruction row: its id, the owning company id and its title.
 */
package io.realm;

public interface sge_aladdin_cmms_database_entity_realm_MainInstructionRealmProxyInterface {
    public int realmGet$mainInstructionId();
    public void realmSet$mainInstructionId(int value);
    public int realmGet$companyId();
    public void realmSet$companyId(int value);
    public String realmGet$mainInstructionTitle();
    public void realmSet$mainInstructionTitle(String value);
}
