// Stand-in for the Guava copy bundled by ad SDKs (obfuscated): only the members the merged callbacks call.
package l1;

/** A supplier. */
public interface n_2<T> {
    T get();
}
