// Stand-in for obfuscated third-party code bundled by ad SDKs (Div kit, Kotlin helpers, myTarget mediation): only the members the merged callbacks call.
package t5;

/** A value validator. */
public interface m_2<T> {
    boolean e(T value);
}
