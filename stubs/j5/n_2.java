// Stand-in for obfuscated third-party code bundled by ad SDKs (Div kit, Kotlin helpers, myTarget mediation): only the members the merged callbacks call.
package j5;

/** A variable provider. */
public interface n_2 {
    Object get(String name);
}
