// Stand-in for the AppLovin SDK (obfuscated internals): only the members the merged callbacks and outlines call.
package com.applovin.impl.sdk.utils;

import android.app.Activity;

public class b_2 {
    public interface a_2 {
        void onActivityCreated(Activity activity);
    }
}
