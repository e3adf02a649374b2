// Stand-in for obfuscated third-party code that PangleUtils names (Div kit transitions, a session timer): only the members it uses.
package e6;

/** A parsed template. */
public class b_2 {
}
