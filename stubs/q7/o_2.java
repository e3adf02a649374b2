// Stand-in for obfuscated third-party code bundled by ad SDKs (Div kit, Kotlin helpers, myTarget mediation): only the members the merged callbacks call.
package q7;

public interface o_2 {
    /** No method of it is left in the callers. */
    interface b_2 {
    }
}
