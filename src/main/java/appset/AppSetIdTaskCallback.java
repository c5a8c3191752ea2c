/*
 * Bridges the binder callback to a Task by turning each result into an AppSetIdInfo and completing
 * the TaskCompletionSource passed in at construction.
 */
package appset;

import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.appset.AppSetInfoParcel;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.tasks.TaskCompletionSource;

final class AppSetIdTaskCallback extends AppSetIdCallbackStub {
    final TaskCompletionSource completer;

    AppSetIdTaskCallback(AppSetClient appSetClient, TaskCompletionSource taskCompletionSource) {
        this.completer = taskCompletionSource;
    }

    @Override
    public final void onAppSetIdResult(Status status, AppSetInfoParcel appSetInfo) {
        AppSetIdInfo appSetIdInfo;
        // A null parcel gives a null info, so a failing status can still complete the task.
        if (appSetInfo != null) {
            appSetIdInfo = new AppSetIdInfo(appSetInfo.getId(), appSetInfo.getScope());
        } else {
            appSetIdInfo = null;
        }
        // A success status sets the result, and any other status fails the task with an
        // ApiException carrying that status.
        TaskUtil.setResultOrApiException(status, appSetIdInfo, this.completer);
    }
}
