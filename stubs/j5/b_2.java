// Stand-in for obfuscated third-party code bundled by ad SDKs (Div kit, Kotlin helpers, myTarget mediation): only the members the merged callbacks call.
package j5;

/** An evaluation error. */
public class b_2 extends RuntimeException {
    public b_2(String message) {
        super(message);
    }
}
