/*
 * Empty UI-thread hooks for when an image load starts and when it finishes; subclasses override
 * the ones they need.
 */
package app.image;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

public class ImageLoadListener {

    @UiThread
    public void onLoadStarted() {
    }

    @UiThread
    public void onLoaded(@NonNull ImageHolder holder) {
    }
}
