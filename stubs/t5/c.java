// Stand-in for obfuscated third-party code bundled by ad SDKs (Div kit, Kotlin helpers, myTarget mediation): only the members the merged callbacks call.
package t5;

/** An error logger. */
public interface c {
    interface a_2 {
        void a(e6.e_2 error);
    }
}
