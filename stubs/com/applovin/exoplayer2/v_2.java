// Stand-in for the AppLovin SDK's ExoPlayer copy (R8 output): only the members the merged callbacks call.
package com.applovin.exoplayer2;

import android.os.Bundle;

public class v_2 implements g_2 {
    public static g_2 b(Bundle bundle) {
        return new v_2();
    }
}
