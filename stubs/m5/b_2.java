// Stand-in for obfuscated third-party code that PangleUtils names (Div kit transitions, a session timer): only the members it uses.
package m5;

import java.util.TimeZone;

/** A date: millis and time zone. */
public class b_2 {
    public long c;
    public TimeZone d;
}
