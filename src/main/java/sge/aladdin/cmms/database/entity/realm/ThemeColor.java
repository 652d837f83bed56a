/*
 * Carries a company's theme colour settings as Gson reads them from or writes them to JSON. Unlike
 * its neighbours in this package it does not extend RealmObject, so Realm does not persist it.
 * Each field is bound to a fixed JSON key through @SerializedName. Renaming a Java field therefore
 * leaves the wire format unchanged, while changing an annotation value stops that field from
 * matching the JSON.
 */
package sge.aladdin.cmms.database.entity.realm;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ThemeColor {
    @SerializedName("ThemeColorId")
    @Expose
    private Integer themeColorId;
    /**
     * companyId, like themeColorId, is a boxed Integer, so a JSON object without the key leaves it
     * null rather than 0. Callers that unbox it must check for null first.
     */
    @SerializedName("CompanyId")
    @Expose
    private Integer companyId;
    @SerializedName("PrimaryColor")
    @Expose
    private String primaryColor;
    @SerializedName("SelectedColor")
    @Expose
    private String selectedColor;
    @SerializedName("HoverColor")
    @Expose
    private String hoverColor;
    @SerializedName("HoverBorderColor")
    @Expose
    private String hoverBorderColor;
    @SerializedName("LeftSideMenuBGColor")
    @Expose
    private String leftSideMenuBGColor;
    @SerializedName("RangeColor")
    @Expose
    private String rangeColor;
    /**
     * These three fields start with a capital letter, unlike the rest. Because the JSON key comes
     * from the annotation, that has no effect on parsing.
     */
    @SerializedName("AveragePlannedColor")
    @Expose
    private String AveragePlannedColor;
    @SerializedName("LessPlannedColor")
    @Expose
    private String LessPlannedColor;
    @SerializedName("FullyPlannedColor")
    @Expose
    private String FullyPlannedColor;

    public Integer getThemeColorId() {
        return themeColorId;
    }

    public void setThemeColorId(Integer themeColorId) {
        this.themeColorId = themeColorId;
    }

    public Integer getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Integer companyId) {
        this.companyId = companyId;
    }

    public String getPrimaryColor() {
        return primaryColor;
    }

    public void setPrimaryColor(String primaryColor) {
        this.primaryColor = primaryColor;
    }

    public String getSelectedColor() {
        return selectedColor;
    }

    public void setSelectedColor(String selectedColor) {
        this.selectedColor = selectedColor;
    }

    public String getHoverColor() {
        return hoverColor;
    }

    public void setHoverColor(String hoverColor) {
        this.hoverColor = hoverColor;
    }

    public String getHoverBorderColor() {
        return hoverBorderColor;
    }

    public void setHoverBorderColor(String hoverBorderColor) {
        this.hoverBorderColor = hoverBorderColor;
    }

    public String getLeftSideMenuBGColor() {
        return leftSideMenuBGColor;
    }

    public void setLeftSideMenuBGColor(String leftSideMenuBGColor) {
        this.leftSideMenuBGColor = leftSideMenuBGColor;
    }

    public String getRangeColor() {
        return rangeColor;
    }

    public void setRangeColor(String rangeColor) {
        this.rangeColor = rangeColor;
    }

    public String getAveragePlannedColor() {
        return AveragePlannedColor;
    }

    public void setAveragePlannedColor(String averagePlannedColor) {
        AveragePlannedColor = averagePlannedColor;
    }

    public String getLessPlannedColor() {
        return LessPlannedColor;
    }

    public void setLessPlannedColor(String lessPlannedColor) {
        LessPlannedColor = lessPlannedColor;
    }

    public String getFullyPlannedColor() {
        return FullyPlannedColor;
    }

    public void setFullyPlannedColor(String fullyPlannedColor) {
        FullyPlannedColor = fullyPlannedColor;
    }
}
