// Stand-in for the obfuscated ExoPlayer copy bundled by ad SDKs: only the members the merged callbacks call.
package g1;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/** Bundle helpers: decode with a creator. */
public class b_2 {
    /** Null for a missing Bundle. */
    public static Object c(q.g_2.a_2<?> creator, Bundle bundle) {
        return bundle == null ? null : creator.fromBundle(bundle);
    }

    /** An immutable list, one value a Bundle; the default for a missing list. */
    public static Object b(q.g_2.a_2<?> creator, List<Bundle> bundles, Object defaultValue) {
        if (bundles == null) return defaultValue;
        List<Object> values = new ArrayList<>();
        for (Bundle bundle : bundles) values.add(creator.fromBundle(bundle));
        return new m1.d0_2<>(values);
    }
}
