// Stand-in for the AdColony SDK (obfuscated): a filled banner view.
package com.adcolony.sdk;

import android.content.Context;
import android.widget.FrameLayout;

public class i_2 extends FrameLayout {
    private final String zoneId;
    private final j_2 listener;

    i_2(Context context, String zoneId, j_2 listener) {
        super(context);
        this.zoneId = zoneId;
        this.listener = listener;
    }

    public String getZoneId() {
        return zoneId;
    }

    /** Destroys the view. */
    public boolean b() {
        return true;
    }

    /** Test call: the user clicks the banner. */
    public void click() {
        listener.onClicked(this);
    }
}
