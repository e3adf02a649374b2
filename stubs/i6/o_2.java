// Stand-in for obfuscated third-party code that PangleUtils names (Div kit transitions, a session timer): only the members it uses.
package i6;

/** A transition: its interpolated values and its kind. */
public class o_2 {
    public f6.b_2<Double> g;
    public f6.b_2<Double> b_4;
    public f6.b_2<? extends Enum<?>> e;
}
