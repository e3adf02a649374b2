// Stand-in for the obfuscated ExoPlayer copy bundled by ad SDKs: only the members the merged callbacks call.
package com.google.android.exoplayer2.drm;

import android.os.Parcel;
import android.os.Parcelable;

/** DRM initialisation data: its scheme type. */
public final class DrmInitData implements Parcelable {
    public final String schemeType;

    public DrmInitData(String schemeType) {
        this.schemeType = schemeType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // ExoPlayer also parcels scheme data.
        dest.writeString(schemeType);
    }
}
