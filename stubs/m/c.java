// Stand-in for obfuscated third-party code that PangleUtils names (Div kit transitions, a session timer): only the members it uses.
package m;

import java.util.Timer;
import java.util.TimerTask;

/** The session timer. */
public class c extends Timer {
    public static c c;
    public TimerTask b;
}
