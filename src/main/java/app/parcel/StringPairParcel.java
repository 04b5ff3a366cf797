/*
 * Writes two strings to a Parcel as fields 1 and 2 between Util.beginHeader and Util.finishHeader,
 * passing the value returned by beginHeader to finishHeader. CREATOR is a TaggedParcelCreator
 * built with 10, the same creator type that NameCountParcel builds with 11.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import parcelable.BaseParcelable;
import util.Util;

public final class StringPairParcel extends BaseParcelable {
    public static final Parcelable.Creator<StringPairParcel> CREATOR = new TaggedParcelCreator(10);
    public final String first;
    public final String second;

    public StringPairParcel(String first, String second) {
        this.first = first;
        this.second = second;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel dest, int flags) {
        int header = Util.beginHeader(dest, 20293);
        Util.writeString(dest, 1, this.first);
        Util.writeString(dest, 2, this.second);
        Util.finishHeader(dest, header);
    }
}
