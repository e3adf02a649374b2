// Stand-in for obfuscated third-party code that PangleUtils names (Div kit transitions, a session timer): only the members it uses.
package f6;

/** Resolves expressions. */
public interface d {
}
