// Stand-in for the obfuscated ExoPlayer copy bundled by ad SDKs: only the members the merged callbacks call.
package d1;

import android.os.Bundle;

import o0.g0_2;

/** The default track selector: its parameters and the per-track info of a video group. */
public class e_2 {
    public static final m1.c0_2<Integer> d = new m1.c0_2<>();

    /** The parameters builder, read from a Bundle (keys "viewportWidth", "viewportHeight", "viewportOrientationMayChange"). */
    public static class d {
        int viewportWidth, viewportHeight;
        boolean orientationMayChange;

        public d(Bundle bundle) {
            viewportWidth = bundle.getInt("viewportWidth", Integer.MAX_VALUE);
            viewportHeight = bundle.getInt("viewportHeight", Integer.MAX_VALUE);
            orientationMayChange = bundle.getBoolean("viewportOrientationMayChange", true);
        }
    }

    /** The parameters: the viewport size (k, l) and whether its orientation may change (m). */
    public static class c implements q.g_2 {
        public final int k, l;
        public final boolean m;

        public c(d builder) {
            k = builder.viewportWidth;
            l = builder.viewportHeight;
            m = builder.orientationMayChange;
        }
    }

    /** A selection override: a group and its chosen tracks. */
    public static class e_3 implements q.g_2 {
        public final int groupIndex, type;
        public final int[] tracks;

        public e_3(int groupIndex, int[] tracks, int type) {
            this.groupIndex = groupIndex;
            this.tracks = tracks;
            this.type = type;
        }
    }

    /** One video track of a group, and whether it fits the viewport. */
    public static class h_2 {
        public final int rendererIndex, trackIndex, support, mixedSupport;
        public final g0_2 group;
        public final c parameters;
        public final boolean withinBounds;

        public h_2(int rendererIndex, g0_2 group, int trackIndex, c parameters, int support, int mixedSupport,
                boolean withinBounds) {
            this.rendererIndex = rendererIndex;
            this.group = group;
            this.trackIndex = trackIndex;
            this.parameters = parameters;
            this.support = support;
            this.mixedSupport = mixedSupport;
            this.withinBounds = withinBounds;
        }
    }

    public interface g_2 {
        interface a_2 {
            m1.d0_2 a(int rendererIndex, g0_2 group, int[] supports);
        }
    }
}
