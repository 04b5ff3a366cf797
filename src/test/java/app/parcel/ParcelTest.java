/*
 * Writes NameCountParcel and StringPairParcel into a Parcel, reads each back through its CREATOR,
 * and checks the fields and the arrays from newArray.
 */
package app.parcel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Parcel;
import android.os.Parcelable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelTest {
    /** Writes the parcelable, then reads it back through the creator, which must use the whole block. */
    private static <T> T roundTrip(Parcelable written, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        try {
            written.writeToParcel(parcel, 0);
            // The end of the written data, which the read must reach exactly.
            int size = parcel.dataPosition();
            parcel.setDataPosition(0);
            T read = creator.createFromParcel(parcel);
            // A creator that reads fewer or more bytes than were written moves the position
            // elsewhere and fails here.
            assertEquals(size, parcel.dataPosition());
            return read;
        } finally {
            // Recycling in finally returns the parcel to its pool even when an assertion throws.
            parcel.recycle();
        }
    }

    @Test
    public void eachParcelReadsBackThroughItsCreator() {
        NameCountParcel nameCount = roundTrip(new NameCountParcel("castle", 7), NameCountParcel.CREATOR);
        assertEquals("castle", nameCount.name);
        assertEquals(7, nameCount.count);
        NameCountParcel[] nameCounts = NameCountParcel.CREATOR.newArray(2);
        assertEquals(2, nameCounts.length);
        // newArray only sizes the array; its slots start null.
        assertNull(nameCounts[0]);

        StringPairParcel pair = roundTrip(new StringPairParcel("left", "right"), StringPairParcel.CREATOR);
        assertEquals("left", pair.first);
        assertEquals("right", pair.second);
        StringPairParcel[] pairs = StringPairParcel.CREATOR.newArray(3);
        assertEquals(3, pairs.length);
    }
}
