/*
 * Wraps a single int as a Realm object keyed by that int, so the number can be stored as its own
 * row and also sent through Android Parcels. Parcelling writes only the value and reads it back in
 * the same order.
 */
package sge.aladdin.cmms.database.entity.realm;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class SimpleInteger extends RealmObject implements Parcelable {

    /**
     * Parcel uses this to rebuild objects from the int written by writeToParcel.
     */
    public static final Creator<SimpleInteger> CREATOR = new Creator<SimpleInteger>() {
        @Override
        public SimpleInteger createFromParcel(Parcel in) {
            return new SimpleInteger(in);
        }

        @Override
        public SimpleInteger[] newArray(int size) {
            return new SimpleInteger[size];
        }
    };

    /**
     * The number itself is the primary key, so two wrappers holding 5 map to one stored row.
     */
    @PrimaryKey
    private int value;

    public SimpleInteger() {

    }

    public SimpleInteger(int value) {
        this.value = value;
    }

    /**
     * Reads the single int that writeToParcel wrote; the two must keep the same field order.
     */
    protected SimpleInteger(Parcel in) {
        this.value = in.readInt();
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.value);
    }
}
