// Stand-in for the IronSource SDK context holder: the activity ads show over (not kept).
package com.ironsource.environment;

import android.app.Activity;

public class ContextProvider {
    private static final ContextProvider instance = new ContextProvider();

    public static ContextProvider getInstance() {
        return instance;
    }

    public void updateActivity(Activity activity) {
    }
}
