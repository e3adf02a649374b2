// Stand-in for obfuscated third-party code that PangleUtils names (Div kit transitions, a session timer): only the members it uses.
package v4;

/** A scale transition. */
public class d extends c {
    public d(float scale, float pivotX, float pivotY) {
    }
}
