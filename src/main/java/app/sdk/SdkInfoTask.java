/*
 * Runnable that passes the result of b_2.a(context) to callback.a. Any Exception from either call
 * is caught and its stack trace printed, so none escapes run.
 */
package app.sdk;

import android.content.Context;

import com.ironsource.sdk.service.b_2;
import com.ironsource.sdk.service.d;

public final class SdkInfoTask implements Runnable {

    public final d callback;
    public final Context context;

    public SdkInfoTask(Context context, d callback) {
        this.callback = callback;
        this.context = context;
    }

    @Override
    public final void run() {
        try {
            callback.a(b_2.a(context));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
