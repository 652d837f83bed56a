/*
 * Holds the signed-in user's profile, both for Realm storage and for passing between Android
 * components as a Parcel. Each public getter and setter calls a realmGet$ or realmSet$ method,
 * which here only reads or writes the field; on a stored object Realm's proxy subclass overrides
 * those, so the same calls reach the database. writeToParcel and the Parcel constructor work on
 * the fields directly instead, and they must agree on one fixed field order.
 */
package sge.aladdin.cmms.database.entity.realm;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.sge_aladdin_cmms_database_entity_realm_UserRealmProxyInterface;

/**
 * The signed-in user. It is always stored under id 1, so saving a user replaces the previous one.
 * It travels in intents as a Parcelable, without its tenant.
 */
public class User extends RealmObject
        implements Parcelable, sge_aladdin_cmms_database_entity_realm_UserRealmProxyInterface {
    /**
     * Every new User starts with id 1; calling setId with another value would make it a separate
     * row rather than a replacement.
     */
    @PrimaryKey
    private int id = 1;
    private int countryId;
    private String country;
    private int companyId;
    private int userId;
    private int userRoleId;
    private String userRole;
    private String timeZone;
    private String userName;
    private String fullName;
    private String email;
    private String phone;
    private String address;
    /**
     * Sent through a Parcel as a single byte, 1 for true and 0 for false.
     */
    private boolean isIssuance;
    /**
     * A link to another Realm object; it is neither written to nor read from a Parcel, so a User
     * rebuilt from a Parcel has a null tenant.
     */
    private Tenant tenant;
    private int personalId;

    public User() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them. The tenant is not carried.
     */
    protected User(Parcel in) {
        // Each read must match writeToParcel position by position: reading country before
        // countryId, for example, would take a string where an int was written and shift every
        // later field.
        id = in.readInt();
        countryId = in.readInt();
        country = in.readString();
        companyId = in.readInt();
        userId = in.readInt();
        userRoleId = in.readInt();
        userRole = in.readString();
        timeZone = in.readString();
        userName = in.readString();
        fullName = in.readString();
        email = in.readString();
        phone = in.readString();
        address = in.readString();
        // Any non-zero byte counts as true, so the 1 written for true reads back as true and the 0
        // written for false reads back as false.
        isIssuance = in.readByte() != 0;
        // personalId is last on both sides; a new field has to be added at the same position here
        // and in writeToParcel.
        personalId = in.readInt();
    }

    /**
     * Reads through realmGet$id rather than the field, so a stored instance returns its database
     * value.
     */
    public int getId() {
        return realmGet$id();
    }

    public void setId(int id) {
        realmSet$id(id);
    }

    public int getCountryId() {
        return realmGet$countryId();
    }

    public void setCountryId(int countryId) {
        realmSet$countryId(countryId);
    }

    public String getCountry() {
        return realmGet$country();
    }

    public void setCountry(String country) {
        realmSet$country(country);
    }

    public int getCompanyId() {
        return realmGet$companyId();
    }

    public void setCompanyId(int companyId) {
        realmSet$companyId(companyId);
    }

    public int getUserId() {
        return realmGet$userId();
    }

    public void setUserId(int userId) {
        realmSet$userId(userId);
    }

    public int getUserRoleId() {
        return realmGet$userRoleId();
    }

    public void setUserRoleId(int userRoleId) {
        realmSet$userRoleId(userRoleId);
    }

    public String getUserRole() {
        return realmGet$userRole();
    }

    public void setUserRole(String userRole) {
        realmSet$userRole(userRole);
    }

    public String getTimeZone() {
        return realmGet$timeZone();
    }

    public void setTimeZone(String timeZone) {
        realmSet$timeZone(timeZone);
    }

    public String getUserName() {
        return realmGet$userName();
    }

    public void setUserName(String userName) {
        realmSet$userName(userName);
    }

    public String getFullName() {
        return realmGet$fullName();
    }

    public void setFullName(String fullName) {
        realmSet$fullName(fullName);
    }

    public String getEmail() {
        return realmGet$email();
    }

    public void setEmail(String email) {
        realmSet$email(email);
    }

    public String getPhone() {
        return realmGet$phone();
    }

    public void setPhone(String phone) {
        realmSet$phone(phone);
    }

    public String getAddress() {
        return realmGet$address();
    }

    public void setAddress(String address) {
        realmSet$address(address);
    }

    /**
     * The accessor names drop the "is" of isIssuance, but they call realmGet$isIssuance and
     * realmSet$isIssuance, whose names follow the field.
     */
    public boolean isIssuance() {
        return realmGet$isIssuance();
    }

    public void setIssuance(boolean issuance) {
        realmSet$isIssuance(issuance);
    }

    /**
     * On an unmanaged User, including one made from a Parcel, this is whatever setTenant stored,
     * or null.
     */
    public Tenant getTenant() {
        return realmGet$tenant();
    }

    public void setTenant(Tenant tenant) {
        realmSet$tenant(tenant);
    }

    public int getPersonalId() {
        return realmGet$personalId();
    }

    public void setPersonalId(int personalId) {
        realmSet$personalId(personalId);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes straight from the fields, in the order the Parcel constructor reads them; flags
        // is not used.
        dest.writeInt(id);
        dest.writeInt(countryId);
        dest.writeString(country);
        dest.writeInt(companyId);
        dest.writeInt(userId);
        dest.writeInt(userRoleId);
        dest.writeString(userRole);
        dest.writeString(timeZone);
        dest.writeString(userName);
        dest.writeString(fullName);
        dest.writeString(email);
        dest.writeString(phone);
        dest.writeString(address);
        // The boolean becomes a byte here because the reading side turns it back with a non-zero
        // test.
        dest.writeByte((byte) (isIssuance ? 1 : 0));
        dest.writeInt(personalId);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    /**
     * Android finds this static field by the name CREATOR to rebuild a User on the receiving side.
     */
    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            // Returns an array of the given size that holds only nulls.
            return new User[size];
        }
    };

    /**
     * The realmGet$ and realmSet$ methods below implement the Realm proxy interface and only touch
     * the plain fields; their names follow the field names, so renaming a field means renaming its
     * pair as well.
     */
    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public int realmGet$countryId() {
        return countryId;
    }

    @Override
    public String realmGet$country() {
        return country;
    }

    @Override
    public int realmGet$companyId() {
        return companyId;
    }

    @Override
    public int realmGet$userId() {
        return userId;
    }

    @Override
    public int realmGet$userRoleId() {
        return userRoleId;
    }

    @Override
    public String realmGet$userRole() {
        return userRole;
    }

    @Override
    public String realmGet$timeZone() {
        return timeZone;
    }

    @Override
    public String realmGet$userName() {
        return userName;
    }

    @Override
    public String realmGet$fullName() {
        return fullName;
    }

    @Override
    public String realmGet$email() {
        return email;
    }

    @Override
    public String realmGet$phone() {
        return phone;
    }

    @Override
    public String realmGet$address() {
        return address;
    }

    @Override
    public boolean realmGet$isIssuance() {
        return isIssuance;
    }

    @Override
    public Tenant realmGet$tenant() {
        return tenant;
    }

    @Override
    public int realmGet$personalId() {
        return personalId;
    }

    /**
     * Changes the primary key; Realm rejects that on a user that is already stored.
     */
    @Override
    public void realmSet$id(int value) {
        this.id = value;
    }

    @Override
    public void realmSet$countryId(int value) {
        this.countryId = value;
    }

    @Override
    public void realmSet$country(String value) {
        this.country = value;
    }

    @Override
    public void realmSet$companyId(int value) {
        this.companyId = value;
    }

    @Override
    public void realmSet$userId(int value) {
        this.userId = value;
    }

    @Override
    public void realmSet$userRoleId(int value) {
        this.userRoleId = value;
    }

    @Override
    public void realmSet$userRole(String value) {
        this.userRole = value;
    }

    @Override
    public void realmSet$timeZone(String value) {
        this.timeZone = value;
    }

    @Override
    public void realmSet$userName(String value) {
        this.userName = value;
    }

    @Override
    public void realmSet$fullName(String value) {
        this.fullName = value;
    }

    @Override
    public void realmSet$email(String value) {
        this.email = value;
    }

    @Override
    public void realmSet$phone(String value) {
        this.phone = value;
    }

    @Override
    public void realmSet$address(String value) {
        this.address = value;
    }

    @Override
    public void realmSet$isIssuance(boolean value) {
        this.isIssuance = value;
    }

    /**
     * Accepts null, which leaves the user without a tenant.
     */
    @Override
    public void realmSet$tenant(Tenant value) {
        this.tenant = value;
    }

    @Override
    public void realmSet$personalId(int value) {
        this.personalId = value;
    }
}
