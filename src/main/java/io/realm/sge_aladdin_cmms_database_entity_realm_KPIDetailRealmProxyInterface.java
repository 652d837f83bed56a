/*
 * Accessor pairs for one KPI result row. A result holds a key, numeric totals with their display
 * texts, a color, and a name. It also holds the user and company it belongs to and a start and end
 * range. Realm reads and writes each field through these methods.
 */
package io.realm;

public interface sge_aladdin_cmms_database_entity_realm_KPIDetailRealmProxyInterface {
    public String realmGet$kpiKey();
    public void realmSet$kpiKey(String value);
    /**
     * Both totals are doubles, so fractional results are kept. Their text forms are stored
     * separately and are not derived from them.
     */
    public double realmGet$total();
    public void realmSet$total(double value);
    public double realmGet$additionalTotalCount();
    public void realmSet$additionalTotalCount(double value);
    public String realmGet$additionalTotalText();
    public void realmSet$additionalTotalText(String value);
    public String realmGet$totalText();
    public void realmSet$totalText(String value);
    public String realmGet$color();
    public void realmSet$color(String value);
    public String realmGet$key();
    public void realmSet$key(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public int realmGet$userId();
    public void realmSet$userId(int value);
    public int realmGet$companyId();
    public void realmSet$companyId(int value);
    /**
     * The start and end of the range are longs, wider than the int ids, and nothing here checks
     * that the start comes before the end.
     */
    public long realmGet$startDateTime();
    public void realmSet$startDateTime(long value);
    public long realmGet$endDateTime();
    public void realmSet$endDateTime(long value);
}
