// Stand-in for an androidx class outside the build (not on Maven Central): only what the Switch runnables name.
package androidx.core.graphics.drawable;

public class a_2 {
    public static void k(Object target) {}
}
