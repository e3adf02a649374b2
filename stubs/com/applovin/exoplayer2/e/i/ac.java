// Stand-in for the AppLovin SDK's ExoPlayer copy (R8 output): only the members the merged callbacks call.
package com.applovin.exoplayer2.e.i;

import com.applovin.exoplayer2.e.h_2;

public class ac implements h_2 {
    public static h_2[] e() {
        return new h_2[]{new ac()};
    }
}
