// Stand-in for the Tapjoy SDK placement: a non-empty name fills on the main looper, an empty one
// succeeds with no content (no fill); show reports shown, video start and completion, then dismissed.
package com.tapjoy;

public class TJPlacement {
    private final String name;
    private final TJPlacementListener listener;
    private TJPlacementVideoListener videoListener;
    private boolean available;
    private boolean ready;

    TJPlacement(String name, TJPlacementListener listener) {
        this.name = name;
        this.listener = listener;
    }

    public void setVideoListener(TJPlacementVideoListener listener) {
        videoListener = listener;
    }

    public void requestContent() {
        // Ignores Tapjoy.isConnected(); the real SDK fails a request made before connect.
        Tapjoy.post(() -> {
            available = !name.isEmpty();
            listener.onRequestSuccess(this);
            if (available) {
                ready = true;
                listener.onContentReady(this);
            }
        });
    }

    public boolean isContentAvailable() {
        return available;
    }

    public boolean isContentReady() {
        return ready;
    }

    public void showContent() {
        ready = false;
        Tapjoy.post(() -> {
            listener.onContentShow(this);
            // A null video listener throws here; the SDK skips an unset one.
            videoListener.onVideoStart(this);
            videoListener.onVideoComplete(this);
            listener.onContentDismiss(this);
        });
    }

}
