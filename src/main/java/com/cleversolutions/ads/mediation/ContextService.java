package com.cleversolutions.ads.mediation;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

/**
 * The app context the SDK runs in.
 */
public interface ContextService {

    /**
     * The Application is available even when no activity is alive.
     */
    Application getApplication();

    /** The activity on top, or null when none is alive. */
    Activity getTopActivity();

    /** The top activity when there is one, otherwise the application. */
    Context getContext();
}
