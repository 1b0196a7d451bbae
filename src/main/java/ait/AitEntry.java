/*
 * Holds one application entry, an integer control code and a URL string, as a parcelable metadata
 * entry. The Creator rebuilds an entry from a parcel in the same field order that writeToParcel
 * writes. toString renders both fields for logging.
 */
package ait;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.d_2;

import androidx.activity.f_2;

import m4.MetadataBundle;

public final class AitEntry implements MetadataBundle.Entry {
    /**
     * The Creator must read the string before the int to match writeToParcel; if one side's order
     * changes, the URL and control code are read from the wrong slots.
     */
    public static final Parcelable.Creator<AitEntry> CREATOR = new Parcelable.Creator<AitEntry>() {
        @Override // android.os.Parcelable.Creator
        public final AitEntry createFromParcel(Parcel parcel) {
            String url = parcel.readString();
            // the url is required; a missing one fails here
            url.getClass();
            return new AitEntry(parcel.readInt(), url);
        }

        @Override // android.os.Parcelable.Creator
        public final AitEntry[] newArray(int size) {
            return new AitEntry[size];
        }
    };
    /**
     * AitParser fills this from an 8-bit field, so parsed values fall in 0 to 255; the constructor
     * itself applies no range check.
     */
    public final int controlCode;
    public final String url;

    public AitEntry(int controlCode, String url) {
        this.controlCode = controlCode;
        this.url = url;
    }

    @Override
    public final String toString() {
        StringBuilder sb = d_2.a("Ait(controlCode=");
        sb.append(this.controlCode);
        sb.append(",url=");
        return f_2.a(sb, this.url, ")");
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        // The URL is written first and the control code second; createFromParcel relies on this
        // order.
        parcel.writeString(this.url);
        parcel.writeInt(this.controlCode);
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        // Returns 0 because the entry holds only a string and an int, and no file descriptors.
        return 0;
    }
}
