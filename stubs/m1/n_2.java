// Stand-in for the Guava copy bundled by ad SDKs (obfuscated): only the members the merged callbacks call.
package m1;

import java.util.AbstractList;

/** An immutable collection. */
public abstract class n_2<E> extends AbstractList<E> {
}
