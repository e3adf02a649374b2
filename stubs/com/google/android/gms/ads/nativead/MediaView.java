// Stand-in for the Google Mobile Ads SDK: the view of native media (draws nothing).
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.widget.FrameLayout;

import com.google.android.gms.ads.MediaContent;

public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }

    /**
     * The content is ignored here; the SDK's MediaView displays the ad's media.
     */
    public void setMediaContent(MediaContent content) {
    }
}
