// Stand-in for obfuscated third-party code that PangleUtils names (Div kit transitions, a session timer): only the members it uses.
package j;

/** A logger. */
public final class a_2 {
    public static void b(String message) {
    }
}
