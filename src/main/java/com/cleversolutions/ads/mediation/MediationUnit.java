package com.cleversolutions.ads.mediation;

import android.util.Log;

import com.cleversolutions.internal.mediation.MediationListener;
import com.cleversolutions.internal.mediation.PrintLogKt;
import com.cleversolutions.internal.services.ServiceLocator;

/**
 * A place in a mediation request: a waterfall entry, a loaded agent or a bid.
 * State codes: 0 idle or loaded, 1 needs an agent, 2 loading, 3 failed (retry after expireTime),
 * 4 timed out while loading, 5 no adapter, 6 agent creation failed.
 */
public abstract class MediationUnit {

    /** Waiting time after a failure with no delay given. */
    public static final long DEFAULT_RETRY_DELAY = 10_000L;

    public int rank;
    /**
     * A new unit starts out needing an agent.
     */
    public int state = 1;
    public String errorMessage;
    public int lastErrorCode;
    /** When the unit may be acted on again: the retry time after a failure, the expiry of a loaded ad. */
    public long expireTime;
    protected MediationRequestData requestData;
    protected MediationListener listener;

    public MediationUnit() {
    }

    public MediationUnit(MediationRequestData config) {
        requestData = config;
    }

    public MediationRequestData getRequestData() {
        return requestData;
    }

    public String getNetwork() {
        MediationRequestData data = requestData;
        return data == null ? "" : data.getNetworkName();
    }

    public String getAdUnitId() {
        MediationRequestData data = requestData;
        return data == null ? "" : data.getAdUnitId();
    }

    /** The name used in logs. */
    public String getIdentifier() {
        MediationRequestData data = requestData;
        // With no request data this is the empty network name, so logs show "[]".
        return data == null ? getNetwork() : data.getUniqueId();
    }

    public String getSourceName() {
        return getNetwork();
    }

    public double getPrice() {
        return 0.0;
    }

    public boolean isExpired() {
        // A zero expireTime counts as expired, so a unit that never sets it is never ready.
        return expireTime < System.currentTimeMillis();
    }

    public boolean isReady() {
        return state == 0 && !isExpired();
    }

    public void setListener(MediationListener listener) {
        this.listener = listener;
    }

    /** Begins the request; TimeoutTask calls it. */
    public void startLoading() {
        // Clears the previous error, so a later timeout or failure sets its own.
        state = 2;
        errorMessage = null;
    }

    /** The load took too long. */
    public void onRequestTimeout() {
        // Only a load in progress can time out; a loaded or failed unit keeps its state.
        if (state == 2) {
            state = 4;
            errorMessage = "Timeout";
        }
    }

    /** Records a failure without telling the listener; a negative delay takes the default one. */
    public void markFailed(int code, long delayMs, String message) {
        state = 3;
        lastErrorCode = code;
        errorMessage = message;
        // Example: a delay of -1 waits 10,000 ms; a delay of 0 allows a retry from the next
        // millisecond.
        expireTime = System.currentTimeMillis() + (delayMs < 0 ? DEFAULT_RETRY_DELAY : delayMs);
    }

    public void log(String message) {
        log(message, false);
    }

    /** Debug log; events are verbose, the rest debug. */
    public void log(String message, boolean event) {
        // Debug and verbose lines print only in debug mode; warnings and errors always print.
        if (ServiceLocator.INSTANCE.isDebug()) {
            PrintLogKt.printLog(tag(), message, event ? Log.VERBOSE : Log.DEBUG);
        }
    }

    public void warning(String message) {
        PrintLogKt.printLog(tag(), message, Log.WARN);
    }

    public void logError(String message) {
        PrintLogKt.printLog(tag(), message, Log.ERROR);
    }

    private String tag() {
        return "[" + getIdentifier() + "]";
    }
}
