// Stand-in for obfuscated third-party code that PangleUtils names (Div kit transitions, a session timer): only the members it uses.
package v4;

/** A fade transition. */
public class b_2 extends c {
    public b_2(float alpha) {
    }
}
