// Stand-in for Play services App Set: the client hands out an already completed task.
package com.google.android.gms.appset;

import com.google.android.gms.tasks.Task;

public final class AppSetIdClient {
    private final AppSetIdInfo info;

    AppSetIdClient(AppSetIdInfo info) {
        this.info = info;
    }

    public Task<AppSetIdInfo> getAppSetIdInfo() {
        return new Task<>(info);
    }
}
