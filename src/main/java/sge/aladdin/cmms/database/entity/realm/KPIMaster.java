/*
 * Realm-stored settings row for one KPI, scoped by companyId and userRoleId, holding a display
 * name, a visibility boolean, chart type, data type and default date range strings, an integer
 * redirectToDetails, a sort position and a Control string. The class has no logic beyond getters
 * and setters, so every check on these values is left to the callers that fill and read it.
 */
package sge.aladdin.cmms.database.entity.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class KPIMaster extends RealmObject {
    /**
     * kpiMasterId is the Realm primary key, so two objects with the same id stand for the same
     * stored row; an id that was never set reads as 0.
     */
    @PrimaryKey
    private int kpiMasterId;
    private int companyId;
    private String kpiKey;
    private int userRoleId;
    private String kpiName;
    private boolean kpiVisibility;
    /**
     * chartType, dataType and defaultDateRange are free-form strings that nothing here checks, so
     * the allowed values are fixed only by the code that writes and reads them.
     */
    private String chartType;
    private String dataType;
    private String defaultDateRange;
    /**
     * redirectToDetails is an int, not a boolean, and no range is placed on it.
     */
    private int redirectToDetails;
    /**
     * order is a plain int with no uniqueness rule, so two KPI rows may share the same position.
     */
    private int order;
    /**
     * Realm uses field names as column names, so renaming this capitalised field changes the
     * stored schema and needs a migration; its setter assigns without "this." only because the
     * parameter name differs in case.
     */
    private String Control;

    public int getKpiMasterId() {
        return kpiMasterId;
    }

    public void setKpiMasterId(int kpiMasterId) {
        this.kpiMasterId = kpiMasterId;
    }

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public String getKpiKey() {
        return kpiKey;
    }

    public void setKpiKey(String kpiKey) {
        this.kpiKey = kpiKey;
    }

    public int getUserRoleId() {
        return userRoleId;
    }

    public void setUserRoleId(int userRoleId) {
        this.userRoleId = userRoleId;
    }

    public String getKpiName() {
        return kpiName;
    }

    public void setKpiName(String kpiName) {
        this.kpiName = kpiName;
    }

    public boolean isKpiVisibility() {
        return kpiVisibility;
    }

    public void setKpiVisibility(boolean kpiVisibility) {
        this.kpiVisibility = kpiVisibility;
    }

    public String getChartType() {
        return chartType;
    }

    public void setChartType(String chartType) {
        this.chartType = chartType;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public String getDefaultDateRange() {
        return defaultDateRange;
    }

    public void setDefaultDateRange(String defaultDateRange) {
        this.defaultDateRange = defaultDateRange;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public int getRedirectToDetails() {
        return redirectToDetails;
    }

    public void setRedirectToDetails(int redirectToDetails) {
        this.redirectToDetails = redirectToDetails;
    }

    public String getControl() {
        return Control;
    }

    public void setControl(String control) {
        Control = control;
    }
}
