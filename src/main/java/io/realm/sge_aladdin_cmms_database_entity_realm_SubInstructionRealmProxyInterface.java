/*
 * Declares Realm accessors for a sub-instruction, holding its own int id, a title, and the main
 * instruction's id as a plain int rather than as an object link.
 */
package io.realm;

public interface sge_aladdin_cmms_database_entity_realm_SubInstructionRealmProxyInterface {
    public int realmGet$mainInstructionId();
    public void realmSet$mainInstructionId(int value);
    public int realmGet$subInstructionId();
    public void realmSet$subInstructionId(int value);
    public String realmGet$subInstructionTitle();
    public void realmSet$subInstructionTitle(String value);
}
