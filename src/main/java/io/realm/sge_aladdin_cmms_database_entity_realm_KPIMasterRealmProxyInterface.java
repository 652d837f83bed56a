/*
 * Accessor pairs for a KPI definition row. It holds the KPI's id, company, key, name, default date
 * range and chart type. It also holds the user role it applies to, a visibility flag, a sort
 * order, a data type, a control value and a redirect setting.
 */
package io.realm;

public interface sge_aladdin_cmms_database_entity_realm_KPIMasterRealmProxyInterface {
    public int realmGet$kpiMasterId();
    public void realmSet$kpiMasterId(int value);
    public int realmGet$companyId();
    public void realmSet$companyId(int value);
    public String realmGet$kpiKey();
    public void realmSet$kpiKey(String value);
    public String realmGet$kpiName();
    public void realmSet$kpiName(String value);
    public String realmGet$defaultDateRange();
    public void realmSet$defaultDateRange(String value);
    public String realmGet$chartType();
    public void realmSet$chartType(String value);
    public int realmGet$userRoleId();
    public void realmSet$userRoleId(int value);
    public boolean realmGet$kpiVisibility();
    public void realmSet$kpiVisibility(boolean value);
    /**
     * The order is a plain int. Nothing here prevents two KPIs from sharing the same order value.
     */
    public int realmGet$order();
    public void realmSet$order(int value);
    public String realmGet$dataType();
    public void realmSet$dataType(String value);
    public String realmGet$Control();
    public void realmSet$Control(String value);
    /**
     * The redirect setting is an int, not a boolean, so it can hold more than two values.
     */
    public int realmGet$redirectToDetails();
    public void realmSet$redirectToDetails(int value);
}
