// Stand-in for the AppLovin SDK full-screen activity (the network's marker class).
package com.applovin.adview;

import android.app.Activity;

public class AppLovinFullscreenActivity extends Activity {
}
