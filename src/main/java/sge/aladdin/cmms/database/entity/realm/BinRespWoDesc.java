/*
 * Plain holder that Gson fills from JSON by field, using the names in @SerializedName; with no
 * setters, Gson's reflection is the only writer.
 */
package sge.aladdin.cmms.database.entity.realm;

import com.google.gson.annotations.SerializedName;

/**
 * A work order description preset of a company (Gson-parsed, not stored).
 */
public class BinRespWoDesc {

    @SerializedName("Description")
    private String description;
    @SerializedName("Uom")
    private String uom;
    /**
     * Quantity is kept as text and returned unparsed; a missing key leaves the String fields null
     * and TypeOfWork 0.
     */
    @SerializedName("Quantity")
    private String quantity;
    @SerializedName("TypeOfWork")
    private int typeOfWork;

    public String getDescription() {
        return description;
    }

    public String getUom() {
        return uom;
    }

    public String getQuantity() {
        return quantity;
    }

    public int getTypeOfWork() {
        return typeOfWork;
    }
}
