package app.requests;

import com.google.android.gms.ads.AdRequest;

import app.config.GameInfo;

/** Makes the GMA requests of one game. */
public final class AdRequestManager {
    public AdRequestManager(GameInfo gameInfo) {
    }

    public AdRequest.Builder createBuilder() {
        // Each call returns a fresh builder, so callers can change theirs without affecting
        // others.
        return new AdRequest.Builder();
    }
}
