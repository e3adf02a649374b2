// Stand-in for the Guava copy bundled by ad SDKs (obfuscated): only the members the merged callbacks call.
package m1;

/** An ordering. */
public class c0_2<T> {
}
