/*
 * Persists the settings of one tenant installation in Realm under a string key, covering identity,
 * currency, subscription flag and branding values. setCurrencyId is the one setter with a side
 * effect: it also fills currencyName from the Constants.CURRENCY lookup. The two currency fields
 * therefore stay paired only when the id is set through that method.
 */
package sge.aladdin.cmms.database.entity.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import sge.aladdin.cmms.constants.Constants;

public class Tenant extends RealmObject {

    /**
     * String primary key, separate from tenantId, so rows are matched by this value and not by the
     * numeric id.
     */
    @PrimaryKey
    private String key;
    /**
     * Starts non-null, unlike the other string fields, unless a null is passed to the constructor
     * or setter.
     */
    private String installationName = "";

    private int tenantId;
    private String tenantName;
    private String googleAnalyticsTrackingId;
    private int currencyId;
    private String currencyName;
    /**
     * These capitalised field names become the Realm column names exactly as written.
     */
    private boolean IsSubscription;
    private String LanguageName;
    private String PrimaryColor;
    private String LogoURL;
    private String Address;

    /**
     * No-argument constructor that Realm requires to rebuild rows when reading them back.
     */
    public Tenant() {
    }

    public Tenant(String installationName) {
        this.installationName = installationName;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getInstallationName() {
        return installationName;
    }

    public void setInstallationName(String installationName) {
        this.installationName = installationName;
    }

    public int getTenantId() {
        return tenantId;
    }

    public void setTenantId(int tenantId) {
        this.tenantId = tenantId;
    }

    public String getTenantName() {
        return tenantName;
    }

    public void setTenantName(String tenantName) {
        this.tenantName = tenantName;
    }

    public String getGoogleAnalyticsTrackingId() {
        return googleAnalyticsTrackingId;
    }

    public void setGoogleAnalyticsTrackingId(String googleAnalyticsTrackingId) {
        this.googleAnalyticsTrackingId = googleAnalyticsTrackingId;
    }

    public int getCurrencyId() {
        return currencyId;
    }

    public void setCurrencyId(int currencyId) {
        this.currencyId = currencyId;
        // The lookup index is the id minus one, so currencyId 3 reads entry 2. A later call to
        // setCurrencyName overwrites the derived name.
        setCurrencyName(Constants.CURRENCY.getCurrency(currencyId - 1).name());
    }

    public String getCurrencyName() {
        return currencyName;
    }

    public void setCurrencyName(String currencyName) {
        this.currencyName = currencyName;
    }

    public boolean isSubscription() {
        return IsSubscription;
    }

    public void setSubscription(boolean subscription) {
        IsSubscription = subscription;
    }

    public String getLanguageName() {
        return LanguageName;
    }

    public void setLanguageName(String languageName) {
        LanguageName = languageName;
    }

    public String getPrimaryColor() {
        return PrimaryColor;
    }

    public void setPrimaryColor(String primaryColor) {
        PrimaryColor = primaryColor;
    }

    public String getLogoURL() {
        return LogoURL;
    }

    public void setLogoURL(String logoURL) {
        LogoURL = logoURL;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

}
