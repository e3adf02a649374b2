package com.cleversolutions.ads.mediation;

import org.json.JSONException;

/**
 * The settings of one network entry of the mediation.
 */
public interface MediationRequestData {

    String getNetworkName();

    /** The network name, joined with the label when there is one. */
    String getUniqueId();

    int getLevel();

    /**
     * Throws JSONException when the settings text is not valid JSON.
     */
    NetworkSettings parseSettings() throws JSONException;

    /** Waterfall passes admit entries whose priority reaches the pass level. */
    default int getPriority() {
        return getLevel();
    }

    default String getAdUnitId() {
        // By default the unit id is the unique id.
        return getUniqueId();
    }

    default Object getAdInfo() {
        // Null unless an implementation supplies extra info.
        return null;
    }
}
