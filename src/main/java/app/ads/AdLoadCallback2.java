package app.ads;

/** Told once a SCAR loader has loaded its ad. */
public interface AdLoadCallback2 {
    /**
     * Called after the handler has been told, and only on a successful load.
     */
    void onAdLoaded();
}
