// Stand-in for obfuscated third-party code that PangleUtils names (Div kit transitions, a session timer): only the members it uses.
package v4;

/** A slide transition. */
public class f_2 extends c {
    public f_2(float edge, float offset) {
    }
}
