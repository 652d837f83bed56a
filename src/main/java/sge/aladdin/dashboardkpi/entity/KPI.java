package sge.aladdin.dashboardkpi.entity;

/**
 * One value of a first-generation KPI card: a title (some cards split it on "~~"), an integer
 * value and a colour as a "#RRGGBB" string. Copied from the stored KPI by the dashboard.
 */
public class KPI {

    private String title;
    private int value;
    private String color;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
