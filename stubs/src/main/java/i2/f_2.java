// Stand-in for Play services' app set ID result (plain, for this project's app set ID client).
package i2;

import android.os.Parcel;
import android.os.Parcelable;

public final class f_2 implements Parcelable {
    public static final Creator<f_2> CREATOR = new Creator<f_2>() {
        @Override
        public f_2 createFromParcel(Parcel in) {
            return new f_2(in.readString(), in.readInt());
        }

        @Override
        public f_2[] newArray(int size) {
            return new f_2[size];
        }
    };

    private final String id;
    private final int scope;

    public f_2(String id, int scope) {
        this.id = id;
        this.scope = scope;
    }

    public String d() {
        return id;
    }

    public int c() {
        return scope;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(id);
        out.writeInt(scope);
    }
}
