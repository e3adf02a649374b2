// Stand-in for obfuscated third-party code that PangleUtils names (Div kit transitions, a session timer): only the members it uses.
package g6;

import org.json.JSONObject;

/** A template provider. */
public interface e_2 {
    e6.b_2 a(String name, JSONObject json);

    e6.b_2 get(String name);
}
