// Stand-in for the Guava copy bundled by ad SDKs (obfuscated): only the members the merged callbacks call.
package m1;

import java.util.ArrayList;
import java.util.List;

/** An immutable list over a copy of the given items. */
public class d0_2<E> extends p_2<E> {
    public static final d0_2<Object> g = new d0_2<>(new ArrayList<>());
    private final List<E> items;

    public d0_2(List<E> items) {
        this.items = new ArrayList<>(items);
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }
}
