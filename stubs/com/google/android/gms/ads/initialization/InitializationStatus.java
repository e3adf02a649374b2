// Stand-in for the Google Mobile Ads SDK: the status of initialization (no member is read).
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
