// Stand-in for the AppLovin SDK's ExoPlayer copy (R8 output): only the members the Switch runnables call.
package com.applovin.exoplayer2.c;

public class e_2 {
}
