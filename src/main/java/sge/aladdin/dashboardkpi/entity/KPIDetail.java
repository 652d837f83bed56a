package sge.aladdin.dashboardkpi.entity;

/**
 * One row of a second-generation KPI card. Totals are whole numbers (the cards format them with
 * %d); the stored row's doubles are narrowed by the dashboard before they get here.
 */
public class KPIDetail {

    private int companyId;
    private int userId;
    private String kpiKey;
    private long startDateTime;
    private long endDateTime;
    private String name;
    private int total;
    private String totalSuffix;
    private String totalText;
    private int additionalTotalCount;
    private String additionalTotalText;
    private String color;

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setKpiKey(String kpiKey) {
        this.kpiKey = kpiKey;
    }

    public void setStartDateTime(long startDateTime) {
        this.startDateTime = startDateTime;
    }

    public void setEndDateTime(long endDateTime) {
        this.endDateTime = endDateTime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getTotalSuffix() {
        return totalSuffix;
    }

    public void setTotalSuffix(String totalSuffix) {
        this.totalSuffix = totalSuffix;
    }

    public String getTotalText() {
        return totalText;
    }

    public void setTotalText(String totalText) {
        this.totalText = totalText;
    }

    public int getAdditionalTotalCount() {
        return additionalTotalCount;
    }

    public void setAdditionalTotalCount(int additionalTotalCount) {
        this.additionalTotalCount = additionalTotalCount;
    }

    public void setAdditionalTotalText(String additionalTotalText) {
        this.additionalTotalText = additionalTotalText;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
