/*
 * Accessor pairs for a personnel certification: certification id, name and description, the
 * PersonalId int, comments, start and end dates, and a list of Attachment objects.
 */
package io.realm;

import sge.aladdin.cmms.database.entity.realm.Attachment;

public interface sge_aladdin_cmms_database_entity_realm_PersonnelCertificationRealmProxyInterface {
    public String realmGet$CertificationDescription();
    public int realmGet$CertificationId();
    public String realmGet$CertificationName();
    public String realmGet$EndDates();
    /**
     * End and start dates each appear twice, as EndDates/EndDatesString and
     * FromDates/FromDatesString, all plain strings; nothing here derives one from the other.
     */
    public String realmGet$EndDatesString();
    public String realmGet$FromDates();
    public String realmGet$FromDatesString();
    public int realmGet$PersonalId();
    /**
     * Attachments are a RealmList of Attachment Realm objects, so a certification can carry none
     * or many.
     */
    public RealmList<Attachment> realmGet$attachments();
    public String realmGet$comments();
    public void realmSet$CertificationDescription(String value);
    public void realmSet$CertificationId(int value);
    public void realmSet$CertificationName(String value);
    public void realmSet$EndDates(String value);
    public void realmSet$EndDatesString(String value);
    public void realmSet$FromDates(String value);
    public void realmSet$FromDatesString(String value);
    public void realmSet$PersonalId(int value);
    public void realmSet$attachments(RealmList<Attachment> value);
    public void realmSet$comments(String value);
}
