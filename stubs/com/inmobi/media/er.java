// Stand-in for InMobi SDK internals (obfuscated): only the members the merged callbacks call.
package com.inmobi.media;

import java.util.List;

public class er {
    public interface c {
        void onVisibilityChanged(List<?> visible, List<?> invisible);
    }
}
