package app.signals;

import app.requests.AdRequestManager;

/** Collects the bid signals of a game through its request manager. */
public final class SignalCollector {
    public final AdRequestManager manager;

    public SignalCollector(AdRequestManager manager) {
        this.manager = manager;
    }
}
