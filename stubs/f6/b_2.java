// Stand-in for obfuscated third-party code that PangleUtils names (Div kit transitions, a session timer): only the members it uses.
package f6;

/** An expression of a value. */
public abstract class b_2<T> {
    public abstract T a(d resolver);
}
