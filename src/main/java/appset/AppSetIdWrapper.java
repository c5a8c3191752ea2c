package appset;

import android.content.Context;

import g3.h_2;

public final class AppSetIdWrapper implements i2.b_2 {
    private final i2.b_2 primaryClient;
    private final i2.b_2 fallbackClient;

    public AppSetIdWrapper(Context context) {
        l2.g_2 instance = l2.g_2.f();
        this.primaryClient = new AppSetClient(context, instance);
        this.fallbackClient = l_2.d(context);
    }

    @Override
    public final h_2<i2.c_2> a() {
        return primaryClient
                .a()
                .g(task -> {
                    if (!task.m() && !task.k()) {
                        Exception exception = task.i();
                        if (exception instanceof m2.b_2) {
                            switch (((m2.b_2) exception).b()) {
                                case 43001:
                                case 43002:
                                case 43003:
                                    return this.fallbackClient.a();
                                case 43000:
                                    return g3.k_2.b(new Exception("Failed to get app set ID due to an internal error. Please try again later."));
                                case 15:
                                    return g3.k_2.b(new Exception("The operation to get app set ID timed out. Please try again later."));
                                case 17:
                                    return this.fallbackClient.a();
                            }
                        }
                    }
                    return task;
                });
    }
}
