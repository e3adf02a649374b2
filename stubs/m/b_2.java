// Stand-in for obfuscated third-party code that PangleUtils names (Div kit transitions, a session timer): only the members it uses.
package m;

import java.util.TimerTask;

/** The session tick. */
public class b_2 extends TimerTask {
    @Override
    public void run() {
    }
}
