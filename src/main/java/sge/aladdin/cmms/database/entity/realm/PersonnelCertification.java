/*
 * Stores one certification through Realm, keyed by CertificationId. It has four date-named string
 * columns, a comments text, and a list of Attachment objects that addAttachment appends to.
 * Accessors forward to realmGet$/realmSet$, so stored instances go through Realm's proxy rather
 * than the fields.
 */
package sge.aladdin.cmms.database.entity.realm;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.sge_aladdin_cmms_database_entity_realm_PersonnelCertificationRealmProxyInterface;

/**
 * A certification of a member of personnel, with its attachments.
 */
public class PersonnelCertification extends RealmObject
        implements sge_aladdin_cmms_database_entity_realm_PersonnelCertificationRealmProxyInterface {
    /**
     * Most field and column names start with a capital letter (CertificationId, PersonalId and so
     * on) while attachments and comments do not; Realm queries must use each name exactly as
     * written.
     */
    private String CertificationDescription;
    /**
     * The primary key must be unique and set before saving: unset it is 0, so two unset
     * certifications collide. Once the object is stored, Realm does not allow it to change.
     */
    @PrimaryKey
    private int CertificationId;
    private String CertificationName;
    /**
     * EndDates and EndDatesString, like FromDates and FromDatesString, are independent strings;
     * nothing here parses either one or derives one from the other.
     */
    private String EndDates;
    private String EndDatesString;
    private String FromDates;
    private String FromDatesString;
    private int PersonalId;
    /**
     * Null on a new unmanaged instance until setAttachments or addAttachment is called; Realm's
     * proxy gives a stored record a non-null list.
     */
    private RealmList<Attachment> attachments;
    private String comments;

    /**
     * Public no-argument constructor that Realm needs to build instances; all fields start at 0 or
     * null.
     */
    public PersonnelCertification() {
    }

    public String getCertificationDescription() {
        return realmGet$CertificationDescription();
    }

    public void setCertificationDescription(String CertificationDescription) {
        realmSet$CertificationDescription(CertificationDescription);
    }

    public int getCertificationId() {
        return realmGet$CertificationId();
    }

    public void setCertificationId(int CertificationId) {
        realmSet$CertificationId(CertificationId);
    }

    public String getCertificationName() {
        return realmGet$CertificationName();
    }

    public void setCertificationName(String CertificationName) {
        realmSet$CertificationName(CertificationName);
    }

    public String getEndDates() {
        return realmGet$EndDates();
    }

    public void setEndDates(String EndDates) {
        realmSet$EndDates(EndDates);
    }

    public String getEndDatesString() {
        return realmGet$EndDatesString();
    }

    public void setEndDatesString(String EndDatesString) {
        realmSet$EndDatesString(EndDatesString);
    }

    public String getFromDates() {
        return realmGet$FromDates();
    }

    public void setFromDates(String FromDates) {
        realmSet$FromDates(FromDates);
    }

    public String getFromDatesString() {
        return realmGet$FromDatesString();
    }

    public void setFromDatesString(String FromDatesString) {
        realmSet$FromDatesString(FromDatesString);
    }

    public int getPersonalId() {
        return realmGet$PersonalId();
    }

    public void setPersonalId(int PersonalId) {
        realmSet$PersonalId(PersonalId);
    }

    public RealmList<Attachment> getAttachments() {
        return realmGet$attachments();
    }

    public void setAttachments(RealmList<Attachment> attachments) {
        realmSet$attachments(attachments);
    }

    public String getComments() {
        return realmGet$comments();
    }

    public void setComments(String comments) {
        realmSet$comments(comments);
    }

    /**
     * Creates the list on first use and then appends. The same Attachment may be added twice,
     * giving two entries, and on a stored certification the add has to run in a write transaction.
     */
    public void addAttachment(Attachment attachment) {
        if (realmGet$attachments() == null)
            realmSet$attachments(new RealmList<Attachment>());
        realmGet$attachments().add(attachment);
    }

    /**
     * Plain field read; for a stored certification Realm's proxy replaces this and every other
     * realmGet$/realmSet$ body, so logic added here would run only on unmanaged copies.
     */
    @Override
    public String realmGet$CertificationDescription() {
        return CertificationDescription;
    }

    @Override
    public int realmGet$CertificationId() {
        return CertificationId;
    }

    @Override
    public String realmGet$CertificationName() {
        return CertificationName;
    }

    @Override
    public String realmGet$EndDates() {
        return EndDates;
    }

    @Override
    public String realmGet$EndDatesString() {
        return EndDatesString;
    }

    @Override
    public String realmGet$FromDates() {
        return FromDates;
    }

    @Override
    public String realmGet$FromDatesString() {
        return FromDatesString;
    }

    @Override
    public int realmGet$PersonalId() {
        return PersonalId;
    }

    @Override
    public RealmList<Attachment> realmGet$attachments() {
        return attachments;
    }

    @Override
    public String realmGet$comments() {
        return comments;
    }

    @Override
    public void realmSet$CertificationDescription(String value) {
        this.CertificationDescription = value;
    }

    @Override
    public void realmSet$CertificationId(int value) {
        this.CertificationId = value;
    }

    @Override
    public void realmSet$CertificationName(String value) {
        this.CertificationName = value;
    }

    @Override
    public void realmSet$EndDates(String value) {
        this.EndDates = value;
    }

    @Override
    public void realmSet$EndDatesString(String value) {
        this.EndDatesString = value;
    }

    @Override
    public void realmSet$FromDates(String value) {
        this.FromDates = value;
    }

    @Override
    public void realmSet$FromDatesString(String value) {
        this.FromDatesString = value;
    }

    @Override
    public void realmSet$PersonalId(int value) {
        this.PersonalId = value;
    }

    @Override
    public void realmSet$attachments(RealmList<Attachment> value) {
        this.attachments = value;
    }

    @Override
    public void realmSet$comments(String value) {
        this.comments = value;
    }
}
