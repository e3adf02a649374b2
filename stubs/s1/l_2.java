// Stand-in for obfuscated third-party code that PangleUtils names (Div kit transitions, Kotlin internals, a session timer): only the members it uses.
package s1;

/** Creates an instance. */
public interface l_2 {
    Object construct();
}
