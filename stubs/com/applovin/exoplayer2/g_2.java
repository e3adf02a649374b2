// Stand-in for the AppLovin SDK's ExoPlayer copy (R8 output): only the members the merged callbacks call.
package com.applovin.exoplayer2;

import android.os.Bundle;

/** Something a Bundle can hold. */
public interface g_2 {
    /** Its creator; named fromBundle_2 so one Kotlin class can also be the other ExoPlayer copy's creator. */
    interface a_2<T extends g_2> {
        T fromBundle_2(Bundle bundle);
    }
}
