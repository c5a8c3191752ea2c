// Stand-in for Play services' app set ID request (plain, for this project's app set ID client).
package com.google.android.gms.appset;

import android.os.Parcel;
import android.os.Parcelable;

public final class AppSetIdRequestParams implements Parcelable {
    public static final Creator<AppSetIdRequestParams> CREATOR = new Creator<AppSetIdRequestParams>() {
        @Override
        public AppSetIdRequestParams createFromParcel(Parcel in) {
            return new AppSetIdRequestParams(in.readString(), in.readString());
        }

        @Override
        public AppSetIdRequestParams[] newArray(int size) {
            return new AppSetIdRequestParams[size];
        }
    };

    private final String first;
    private final String packageName;

    public AppSetIdRequestParams(String first, String packageName) {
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
