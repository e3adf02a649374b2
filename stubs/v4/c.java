// Stand-in for obfuscated third-party code that PangleUtils names (Div kit transitions, a session timer): only the members it uses.
package v4;

import android.transition.Visibility;

/** A visibility transition. */
public class c extends Visibility {
}
