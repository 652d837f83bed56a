package sge.aladdin.dashboardkpi.interfaces;

/**
 * Callbacks of the second-generation KPI cards (views2 package). grabScreenshot receives the
 * card's date range and whether the capture is to be shared rather than only saved.
 */
public interface DashboardKPI2Listener {

    void kpiSelected(String selection);

    void grabScreenshot(long startTime, long endTime, boolean shouldShare);

    void modifyDateRange();

    void reorderStarted();

    void reorderEnded();
}
