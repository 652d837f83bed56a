package sge.aladdin.cmms.database.entity.realm;

/**
 * A unit of measure of asset meters; built from the server's list, not stored.
 */
public class UOM {

    private int uomId;
    private int companyId;
    private String name;

    public int getUomId() {
        return uomId;
    }

    public void setUomId(int uomId) {
        this.uomId = uomId;
    }

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
