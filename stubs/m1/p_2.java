// Stand-in for the Guava copy bundled by ad SDKs (obfuscated): only the members the merged callbacks call.
package m1;

import java.util.ArrayList;
import java.util.List;

/** An immutable list and its builder. */
public abstract class p_2<E> extends n_2<E> {
    public static final b_2 d = new b_2();

    public static class b_2 {
    }

    public static class a_2<E> {
        private final List<E> items = new ArrayList<>();

        public a_2<E> c(E item) {
            items.add(item);
            return this;
        }

        public d0_2<E> e() {
            return new d0_2<>(items);
        }
    }
}
