// Stand-in for the myTarget SDK (obfuscated internals): only the members the merged callbacks call.
package com.my.target.common;

import android.app.Activity;

public class MyTargetActivity extends Activity {
}
