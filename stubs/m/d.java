// Stand-in for obfuscated third-party code that PangleUtils names (Div kit transitions, a session timer): only the members it uses.
package m;

/** A named task. */
public interface d {
    void execute();

    String getName();
}
