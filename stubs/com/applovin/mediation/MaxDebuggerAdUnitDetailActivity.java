// Stand-in for the AppLovin MAX SDK: only the members the merged callbacks and outlines name.
package com.applovin.mediation;

import android.app.Activity;

public class MaxDebuggerAdUnitDetailActivity extends Activity {
}
