// Stand-in for obfuscated third-party code that PangleUtils names (Div kit transitions, Kotlin internals, a session timer): only the members it uses.
package kotlin.jvm.internal;

/** A class reference backed by a Java class. */
public abstract class d implements j7.c<Object> {
    public abstract Class<?> a();
}
