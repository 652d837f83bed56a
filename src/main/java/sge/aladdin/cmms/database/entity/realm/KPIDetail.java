/*
 * Stores one entry of a computed KPI answer in Realm: numeric totals with their display texts, a
 * color, a name, and the company, user, KPI key and start and end values that scope the request.
 * The five-argument setKey fills those scope fields and builds the combined key from them, so the
 * rows of one request share one key value to match on. All accessors route through realmGet$ and
 * realmSet$, which Realm's proxy overrides for managed objects. Writes on a managed row need an
 * open write transaction.
 */
package sge.aladdin.cmms.database.entity.realm;

import io.realm.RealmObject;
import io.realm.sge_aladdin_cmms_database_entity_realm_KPIDetailRealmProxyInterface;

import java.util.Locale;

/**
 * One entry of a computed KPI of a user over a date range. key names the request (company, user,
 * KPI and range), so the entries of one answer share it.
 */
public class KPIDetail extends RealmObject
        implements sge_aladdin_cmms_database_entity_realm_KPIDetailRealmProxyInterface {
    private String kpiKey;
    /**
     * total and additionalTotalCount are doubles kept beside their own text forms; the numbers and
     * texts are set separately and nothing here keeps them in step.
     */
    private double total;
    private double additionalTotalCount;
    private String additionalTotalText;
    private String totalText;
    private String color;
    private String key;
    private String name;
    private int userId;
    private int companyId;
    /**
     * Start and end are stored as given; nothing here checks their order.
     */
    private long startDateTime;
    private long endDateTime;

    public KPIDetail() {
    }

    public String getKpiKey() {
        return realmGet$kpiKey();
    }

    public void setKpiKey(String kpiKey) {
        realmSet$kpiKey(kpiKey);
    }

    public double getTotal() {
        return realmGet$total();
    }

    public void setTotal(double total) {
        realmSet$total(total);
    }

    public double getAdditionalTotalCount() {
        return realmGet$additionalTotalCount();
    }

    public void setAdditionalTotalCount(double additionalTotalCount) {
        realmSet$additionalTotalCount(additionalTotalCount);
    }

    public String getAdditionalTotalText() {
        return realmGet$additionalTotalText();
    }

    public void setAdditionalTotalText(String additionalTotalText) {
        realmSet$additionalTotalText(additionalTotalText);
    }

    public String getTotalText() {
        return realmGet$totalText();
    }

    public void setTotalText(String totalText) {
        realmSet$totalText(totalText);
    }

    public String getColor() {
        return realmGet$color();
    }

    public void setColor(String color) {
        realmSet$color(color);
    }

    public String getKey() {
        return realmGet$key();
    }

    /**
     * Stores the key as given without touching the scope fields, so a key set here can disagree
     * with companyId, userId, kpiKey and the range; the five-argument overload keeps them matched.
     */
    public void setKey(String key) {
        realmSet$key(key);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public int getUserId() {
        return realmGet$userId();
    }

    public void setUserId(int userId) {
        realmSet$userId(userId);
    }

    public int getCompanyId() {
        return realmGet$companyId();
    }

    public void setCompanyId(int companyId) {
        realmSet$companyId(companyId);
    }

    public long getStartDateTime() {
        return realmGet$startDateTime();
    }

    public void setStartDateTime(long startDateTime) {
        realmSet$startDateTime(startDateTime);
    }

    public long getEndDateTime() {
        return realmGet$endDateTime();
    }

    public void setEndDateTime(long endDateTime) {
        realmSet$endDateTime(endDateTime);
    }

    /**
     * Sets the company, user, KPI key and range, and the key that joins them:
     * "companyId_userId_kpiKey_start_end" (Locale.US keeps the digits ASCII).
     */
    public void setKey(int companyId, int userId, String kpiKey, long startDateTime, long endDateTime) {
        // Each call overwrites all six fields; on a managed row it must run inside a write
        // transaction like any other setter.
        realmSet$companyId(companyId);
        realmSet$userId(userId);
        realmSet$kpiKey(kpiKey);
        realmSet$startDateTime(startDateTime);
        realmSet$endDateTime(endDateTime);
        // Example: setKey(4, 21, "open", 1000L, 2000L) stores key "4_21_open_1000_2000". A
        // negative id keeps its minus sign, as in "-1_21_open_1000_2000", and a null kpiKey is
        // written as the text null.
        realmSet$key(String.format(Locale.US, "%d_%d_%s_%d_%d", companyId, userId, kpiKey, startDateTime, endDateTime));
    }

    @Override
    public String realmGet$kpiKey() {
        return kpiKey;
    }

    @Override
    public double realmGet$total() {
        return total;
    }

    @Override
    public double realmGet$additionalTotalCount() {
        return additionalTotalCount;
    }

    @Override
    public String realmGet$additionalTotalText() {
        return additionalTotalText;
    }

    @Override
    public String realmGet$totalText() {
        return totalText;
    }

    @Override
    public String realmGet$color() {
        return color;
    }

    @Override
    public String realmGet$key() {
        return key;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public int realmGet$userId() {
        return userId;
    }

    @Override
    public int realmGet$companyId() {
        return companyId;
    }

    @Override
    public long realmGet$startDateTime() {
        return startDateTime;
    }

    @Override
    public long realmGet$endDateTime() {
        return endDateTime;
    }

    @Override
    public void realmSet$kpiKey(String value) {
        this.kpiKey = value;
    }

    @Override
    public void realmSet$total(double value) {
        this.total = value;
    }

    @Override
    public void realmSet$additionalTotalCount(double value) {
        this.additionalTotalCount = value;
    }

    @Override
    public void realmSet$additionalTotalText(String value) {
        this.additionalTotalText = value;
    }

    @Override
    public void realmSet$totalText(String value) {
        this.totalText = value;
    }

    @Override
    public void realmSet$color(String value) {
        this.color = value;
    }

    @Override
    public void realmSet$key(String value) {
        this.key = value;
    }

    @Override
    public void realmSet$name(String value) {
        this.name = value;
    }

    @Override
    public void realmSet$userId(int value) {
        this.userId = value;
    }

    @Override
    public void realmSet$companyId(int value) {
        this.companyId = value;
    }

    @Override
    public void realmSet$startDateTime(long value) {
        this.startDateTime = value;
    }

    @Override
    public void realmSet$endDateTime(long value) {
        this.endDateTime = value;
    }
}
