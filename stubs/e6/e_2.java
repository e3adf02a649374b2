// Stand-in for obfuscated third-party code bundled by ad SDKs (Div kit, Kotlin helpers, myTarget mediation): only the members the merged callbacks call.
package e6;

/** A parsing error. */
public class e_2 extends RuntimeException {
}
