/*
 * Reads an object block: an int header whose low 16 bits must equal 20293, an int length, then
 * fields, each led by an id int and a size int. Kind selects both the type built and whether field
 * 2 is read as an int or a string.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads the parcels' header block back: kind 10 makes a StringPairParcel, kind 11 a
 * NameCountParcel. Fields are found by their ids; an unknown id is skipped.
 */
public final class TaggedParcelCreator implements Parcelable.Creator {
    public final int kind;

    public TaggedParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int header = parcel.readInt();
        if ((header & 0xFFFF) != 20293) {
            throw new IllegalArgumentException("Expected object header, got 0x" + Integer.toHexString(header));
        }
        // end is measured from just after the length int, so it covers the fields alone.
        int end = parcel.readInt() + parcel.dataPosition();
        String first = null;
        String second = null;
        int count = 0;
        while (parcel.dataPosition() < end) {
            int id = parcel.readInt() & 0xFFFF;
            int fieldEnd = parcel.readInt() + parcel.dataPosition();
            if (id == 1) {
                first = parcel.readString();
            } else if (id == 2 && kind == 11) {
                count = parcel.readInt();
            } else if (id == 2) {
                second = parcel.readString();
            }
            // Seeking to each field's end keeps later fields aligned even when a field is skipped
            // or read short.
            parcel.setDataPosition(fieldEnd);
        }
        parcel.setDataPosition(end);
        return kind == 11 ? new NameCountParcel(first, count) : new StringPairParcel(first, second);
    }

    @Override
    public final Object[] newArray(int size) {
        return kind == 11 ? new NameCountParcel[size] : new StringPairParcel[size];
    }
}
