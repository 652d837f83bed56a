/*
 * A Realm-stored asset keyed by an int id. It keeps a combined name-and-number text plus the
 * separate name and number. setAssetNameNumber parses the combined form and fills the other two,
 * while the name and number setters also work alone. equals and hashCode use all five fields.
 */
package sge.aladdin.cmms.database.entity.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Asset extends RealmObject {

    /**
     * Realm primary key, so storing another Asset with the same id targets the same row.
     */
    @PrimaryKey
    private int assetId;
    private String parentId;
    /**
     * Set through setAssetNameNumber, it holds the bracketed form when parsing succeeds and the
     * input unchanged otherwise.
     */
    private String assetNameNumber;
    /**
     * Filled by setAssetNameNumber but also settable directly, so it can differ from the combined
     * text.
     */
    private String assetName;
    private String assetNumber;

    public int getAssetId() {
        return assetId;
    }

    public void setAssetId(int assetId) {
        this.assetId = assetId;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getAssetNameNumber() {
        return assetNameNumber;
    }

    /**
     * Converts "ABC - (001)" to "ABC - [001]", storing name "ABC" and number "001". Input not
     * ending in ")" or lacking "- (" is stored unchanged. An empty name (an empty look-up answer
     * gives " - ()") leaves name and number empty. Null, or a missing space before the dash after
     * a name, throws inside the try, leaving all three fields unchanged.
     */
    public void setAssetNameNumber(String assetNameNumber) {
        try {
            if (assetNameNumber.trim().endsWith(")") && assetNameNumber.contains("- (")) {
                // Works on the trimmed text and swaps the final ")" for "]", so "ABC - (001)"
                // becomes "ABC - (001]".
                String temp = assetNameNumber
                        .trim()
                        .substring(0, assetNameNumber.trim().length() - 1) + "]";

                //should have the following value: ABC - (001]

                int assetNumberPosition = temp.lastIndexOf("- (");

                // The "(" sits two places after the dash, so for "ABC - (001]" the dash is at 4
                // and index 6 becomes "[", giving "ABC - [001]".
                char[] tempCharArray = temp.toCharArray();
                tempCharArray[assetNumberPosition + 2] = '[';

                temp = new String(tempCharArray);
                // For "ABC - [001]", " - [" starts at 3, so the name is the part before it, "ABC".
                setAssetName(assetNumberPosition == 0 ? "" : temp.substring(0, temp.lastIndexOf(" - [")));
                // The number runs from 4 past " - [" up to the last "]": indices 7 to 10 give
                // "001".
                setAssetNumber(temp.substring(temp.lastIndexOf(" - [") + 4, temp.lastIndexOf("]")));

                // Name and number are set before this assignment, so in the matched case the
                // stored combined text is the trimmed, bracketed form.
                assetNameNumber = temp;
            }

            this.assetNameNumber = assetNameNumber;
        } catch (Exception e) {
            // The exception is only printed and not rethrown, so the caller gets no sign that the
            // value was rejected.
            e.printStackTrace();
        }
    }

    public String getAssetName() {
        return assetName;
    }

    public void setAssetName(String assetName) {
        this.assetName = assetName;
    }

    public String getAssetNumber() {
        return assetNumber;
    }

    public void setAssetNumber(String assetNumber) {
        this.assetNumber = assetNumber;
    }

    /**
     * Compares the id and all four strings, including the derived name and number, null-safely.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Asset asset = (Asset) o;

        if (assetId != asset.assetId) return false;
        if (parentId != null ? !parentId.equals(asset.parentId) : asset.parentId != null)
            return false;
        if (assetNameNumber != null ? !assetNameNumber.equals(asset.assetNameNumber) : asset.assetNameNumber != null)
            return false;
        if (assetName != null ? !assetName.equals(asset.assetName) : asset.assetName != null)
            return false;
        return assetNumber != null ? assetNumber.equals(asset.assetNumber) : asset.assetNumber == null;

    }

    /**
     * Mixes the same five fields as equals with the usual multiply-by-31 step, so equal assets
     * give equal hashes.
     */
    @Override
    public int hashCode() {
        int result = assetId;
        result = 31 * result + (parentId != null ? parentId.hashCode() : 0);
        result = 31 * result + (assetNameNumber != null ? assetNameNumber.hashCode() : 0);
        result = 31 * result + (assetName != null ? assetName.hashCode() : 0);
        result = 31 * result + (assetNumber != null ? assetNumber.hashCode() : 0);
        return result;
    }
}
