// Stand-in for Play services' TaskApiCall and its builder (plain, for this project's app set ID client).
package com.google.android.gms.common.api.internal;

public final class TaskApiCall {
    private final RemoteCall<?, ?> remoteCall;

    private TaskApiCall(RemoteCall<?, ?> remoteCall) {
        this.remoteCall = remoteCall;
    }

    public static Builder builder() {
        return new Builder();
    }

    public RemoteCall<?, ?> getRemoteCall() {
        return remoteCall;
    }

    // Features, auto-resolution and the method key matter only to Play services; the stand-in ignores them.
    public static final class Builder {
        private RemoteCall<?, ?> remoteCall;

        public Builder setFeatures(String... features) {
            return this;
        }

        public Builder run(RemoteCall<?, ?> remoteCall) {
            this.remoteCall = remoteCall;
            return this;
        }

        public Builder setAutoResolveMissingFeatures(boolean autoResolveMissingFeatures) {
            return this;
        }

        public Builder setMethodKey(int methodKey) {
            return this;
        }

        /**
         * No remote call is required here; the library's build rejects a builder without one.
         */
        public TaskApiCall build() {
            return new TaskApiCall(remoteCall);
        }
    }
}
