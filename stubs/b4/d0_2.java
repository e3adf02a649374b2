// Stand-in for obfuscated third-party code bundled by ad SDKs (Div kit, Kotlin helpers, myTarget mediation): only the members the merged callbacks call.
package b4;

public interface d0_2 {
    interface a_2 {
        void finish(boolean finished);
    }
}
