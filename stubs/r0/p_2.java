// Stand-in for obfuscated third-party code that PangleUtils names (Div kit transitions, a session timer): only the members it uses.
package r0;

/** A named marker symbol. */
public final class p_2 {
    public final String a;

    public p_2(String a) {
        this.a = a;
    }
}
