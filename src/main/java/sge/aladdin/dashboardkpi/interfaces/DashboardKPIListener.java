package sge.aladdin.dashboardkpi.interfaces;

/**
 * Callbacks of the first-generation KPI cards (views package). kpiSelected carries the tapped
 * slice, bar, point or value; optionSelected the text of the tapped option tab.
 */
public interface DashboardKPIListener {

    void kpiSelected(String selection);

    void optionSelected(String selection);

    void reorderStarted();

    void reorderEnded();
}
