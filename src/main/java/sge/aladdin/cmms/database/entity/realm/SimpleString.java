/*
 * Wraps a single String as a Realm object keyed by that string, so the text can be stored as its
 * own row and sent through Android Parcels. Parcelling writes only the string and reads it back
 * the same way.
 */
package sge.aladdin.cmms.database.entity.realm;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class SimpleString extends RealmObject implements Parcelable {

    /**
     * The text itself is the primary key, so two wrappers holding equal strings map to one stored
     * row.
     */
    @PrimaryKey
    private String string;

    public SimpleString() {

    }

    public SimpleString(String string) {
        this.string = string;
    }

    public String getString() {
        return string;
    }

    public void setString(String string) {
        this.string = string;
    }

    /**
     * Reads the single string that writeToParcel wrote; Parcel.readString gives back null when
     * null was written.
     */
    protected SimpleString(Parcel in) {
        this.string = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.string);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel uses this to rebuild objects from the string written by writeToParcel.
     */
    public static final Creator<SimpleString> CREATOR = new Creator<SimpleString>() {
        @Override
        public SimpleString createFromParcel(Parcel in) {
            return new SimpleString(in);
        }

        @Override
        public SimpleString[] newArray(int size) {
            return new SimpleString[size];
        }
    };

}
