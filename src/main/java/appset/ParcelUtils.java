/*
 * Helpers for writing and reading binder call arguments, where a leading int says whether a
 * Parcelable is present.
 */
package appset;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

final class ParcelUtils {
    private ParcelUtils() {
    }

    // Reads a Parcelable written by writeParcelable: an int flag (0 for null), then its fields.
    static <T extends Parcelable> T readParcelable(Parcel parcel, Parcelable.Creator<T> creator) {
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }

    static void writeParcelable(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
            return;
        }
        parcel.writeInt(1);
        // Flags of 0 write the plain form, not the form used for return values.
        value.writeToParcel(parcel, 0);
    }

    static void writeBinder(Parcel parcel, IInterface value) {
        // A null interface becomes a null binder, which the reading side gets back as null.
        parcel.writeStrongBinder(value == null ? null : value.asBinder());
    }
}
