// Stand-in for obfuscated third-party code that PangleUtils names (Div kit transitions, a session timer): only the members it uses.
package g6;

import org.json.JSONObject;

/** Template provider helpers. */
public final class c {
    public static e6.b_2 a(e_2 provider, String name, JSONObject json) {
        return provider.get(name);
    }
}
