package appset;

import com.google.android.gms.common.api.Status;

final class AppSetIdTaskCallback extends AppSetIdCallbackStub {
    final g3.i_2 completer;

    AppSetIdTaskCallback(AppSetClient appSetClient, g3.i_2 taskCompletionSource) {
        this.completer = taskCompletionSource;
    }

    @Override
    public final void onAppSetIdResult(Status status, i2.f_2 labeledCount) {
        i2.c_2 appSetIdInfo;
        g3.i_2 taskCompletionSource = this.completer;
        if (labeledCount != null) {
            appSetIdInfo = new i2.c_2(labeledCount.d(), labeledCount.c());
        } else {
            appSetIdInfo = null;
        }
        n2.k_2.a(status, appSetIdInfo, taskCompletionSource);
    }
}
