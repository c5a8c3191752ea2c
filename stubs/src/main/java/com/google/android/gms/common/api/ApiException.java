// Stand-in for Play services' ApiException (plain, for this project's app set ID client).
package com.google.android.gms.common.api;

import com.google.android.gms.common.api.Status;

public class ApiException extends Exception {
    private final int statusCode;

    public ApiException(Status status) {
        // The library appends the status message after the colon; none is added here.
        super(status.getStatusCode() + ": ");
        this.statusCode = status.getStatusCode();
    }

    public int getStatusCode() {
        return statusCode;
    }
}
