package app.signals;

import app.requests.AdRequestManager;

/** Collects the bid signals of a game through its request manager. */
public final class SignalCollector {
    /**
     * Built from the request manager of the game whose signals it collects.
     */
    public SignalCollector(AdRequestManager manager) {
    }
}
