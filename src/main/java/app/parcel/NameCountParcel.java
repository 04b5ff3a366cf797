/*
 * Writes a name and a count to a Parcel as fields 1 and 2 inside a header block. The value
 * returned by Util.beginHeader is passed back to Util.finishHeader afterwards. CREATOR is a
 * TaggedParcelCreator built with 11.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import parcelable.BaseParcelable;
import util.Util;

public final class NameCountParcel extends BaseParcelable {
    public static final Parcelable.Creator<NameCountParcel> CREATOR = new TaggedParcelCreator(11);
    public final int count;
    public final String name;

    public NameCountParcel(String name, int count) {
        this.name = name;
        this.count = count;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel dest, int flags) {
        int header = Util.beginHeader(dest, 20293);
        Util.writeString(dest, 1, this.name);
        Util.writeInt(dest, 2, this.count);
        Util.finishHeader(dest, header);
    }
}
