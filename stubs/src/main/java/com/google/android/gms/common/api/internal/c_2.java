// Stand-in for Play services' TaskApiCall and its builder (plain, for this project's app set ID client).
package com.google.android.gms.common.api.internal;

public final class c_2 {
    private final RemoteCall<?, ?> remoteCall;

    private c_2(RemoteCall<?, ?> remoteCall) {
        this.remoteCall = remoteCall;
    }

    public static Builder a() {
        return new Builder();
    }

    public RemoteCall<?, ?> getRemoteCall() {
        return remoteCall;
    }

    // Features, auto-resolution and the method key matter only to Play services; the stand-in ignores them.
    public static final class Builder {
        private RemoteCall<?, ?> remoteCall;

        public Builder d(String... features) {
            return this;
        }

        public Builder b(RemoteCall<?, ?> remoteCall) {
            this.remoteCall = remoteCall;
            return this;
        }

        public Builder c(boolean autoResolveMissingFeatures) {
            return this;
        }

        public Builder e(int methodKey) {
            return this;
        }

        public c_2 a() {
            return new c_2(remoteCall);
        }
    }
}
