// Stand-in for Play services' app set ID result (plain, for this project's app set ID client).
package com.google.android.gms.appset;

import android.os.Parcel;
import android.os.Parcelable;

public final class AppSetInfoParcel implements Parcelable {
    public static final Creator<AppSetInfoParcel> CREATOR = new Creator<AppSetInfoParcel>() {
        @Override
        public AppSetInfoParcel createFromParcel(Parcel in) {
            return new AppSetInfoParcel(in.readString(), in.readInt());
        }

        @Override
        public AppSetInfoParcel[] newArray(int size) {
            return new AppSetInfoParcel[size];
        }
    };

    private final String id;
    private final int scope;

    public AppSetInfoParcel(String id, int scope) {
        this.id = id;
        this.scope = scope;
    }

    public String getId() {
        return id;
    }

    public int getScope() {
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
