// Stand-in for obfuscated third-party code that PangleUtils names (Div kit transitions, a session timer): only the members it uses.
package k;

/** The analytics session. */
public class b_2 {
    public static boolean J;
    public static final b_2 I = new b_2();
    public boolean a_6;
    public boolean g;

    public static boolean j() {
        return false;
    }

    public static void b() {
    }

    public static void n() {
    }
}
