// Stand-in for Play services' app set ID request (plain, for this project's app set ID client).
package i2;

import android.os.Parcel;
import android.os.Parcelable;

public final class d_2 implements Parcelable {
    public static final Creator<d_2> CREATOR = new Creator<d_2>() {
        @Override
        public d_2 createFromParcel(Parcel in) {
            return new d_2(in.readString(), in.readString());
        }

        @Override
        public d_2[] newArray(int size) {
            return new d_2[size];
        }
    };

    private final String first;
    private final String packageName;

    public d_2(String first, String packageName) {
        this.first = first;
        this.packageName = packageName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(first);
        out.writeString(packageName);
    }
}
