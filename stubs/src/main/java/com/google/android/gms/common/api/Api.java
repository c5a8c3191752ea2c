// Stand-in for Play services' Api (plain, for this project's app set ID client).
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.IBinder;

public final class Api<O extends Api.ApiOptions> {
    private final AbstractClientBuilder<?, O> builder;

    // The name and key only identify the API in Play services; the stand-in needs the builder.
    public <C extends Client> Api(String name, AbstractClientBuilder<C, O> builder, ClientKey<C> key) {
        this.builder = builder;
    }

    public AbstractClientBuilder<?, O> getClientBuilder() {
        return builder;
    }

    // A client bound to a Play services service.
    public interface Client {
        String getStartServiceAction();

        void onServiceConnected(IBinder binder);
    }

    public abstract static class AbstractClientBuilder<C extends Client, O extends ApiOptions> {
        /**
         * Built from the context alone here; the library's builder also gets a looper, settings,
         * options and connection callbacks.
         */
        public abstract C buildClient(Context context);
    }

    public static final class ClientKey<C extends Client> {
    }

    public interface ApiOptions {
        NoOptions NO_OPTIONS = new NoOptions();

        final class NoOptions implements ApiOptions {
            private NoOptions() {
            }
        }
    }
}
