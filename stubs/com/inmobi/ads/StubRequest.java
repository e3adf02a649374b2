// Stand-in for the InMobi SDK: the request rules its ads share (no SDK class; package-private).
package com.inmobi.ads;

import android.os.Handler;
import android.os.Looper;

final class StubRequest {
    private StubRequest() {
    }

    /** A placement id above 0 fills; 0 or less is an empty placement and gets no fill. */
    static boolean fills(long placementId) {
        return placementId > 0;
    }

    /** The stand-in prices a bid from the request: the placement id read in thousandths (1500 gives 1.5). */
    static AdMetaInfo info(long placementId) {
        return new AdMetaInfo("inmobi-" + placementId, placementId / 1000.0);
    }

    static InMobiAdRequestStatus noFill() {
        return new InMobiAdRequestStatus(InMobiAdRequestStatus.StatusCode.NO_FILL);
    }

    static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
