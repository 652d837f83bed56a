/*
 * Declares Realm accessor pairs for a tenant's settings, which include its names, its language,
 * its currency, its branding values and its subscription flag. Each field has its own setter, and
 * no accessor here touches another field.
 */
package io.realm;

public interface sge_aladdin_cmms_database_entity_realm_TenantRealmProxyInterface {
    public String realmGet$key();
    public void realmSet$key(String value);
    /**
     * LogoURL, IsSubscription, LanguageName, PrimaryColor and Address keep their capitalised
     * spelling, and the accessor names have to match it exactly.
     */
    public String realmGet$LogoURL();
    public void realmSet$LogoURL(String value);
    public boolean realmGet$IsSubscription();
    public void realmSet$IsSubscription(boolean value);
    public String realmGet$LanguageName();
    public void realmSet$LanguageName(String value);
    public String realmGet$googleAnalyticsTrackingId();
    public void realmSet$googleAnalyticsTrackingId(String value);
    /**
     * currencyName and currencyId are stored side by side, but nothing ties them together, so a
     * caller that updates one must update the other itself.
     */
    public String realmGet$currencyName();
    public void realmSet$currencyName(String value);
    public int realmGet$currencyId();
    public void realmSet$currencyId(int value);
    public String realmGet$installationName();
    public void realmSet$installationName(String value);
    public String realmGet$tenantName();
    public void realmSet$tenantName(String value);
    /**
     * tenantId is a primitive int, so an unset value reads as 0 and never as null.
     */
    public int realmGet$tenantId();
    public void realmSet$tenantId(int value);
    public String realmGet$PrimaryColor();
    public void realmSet$PrimaryColor(String value);
    public String realmGet$Address();
    public void realmSet$Address(String value);
}
