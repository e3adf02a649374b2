// Stand-in for an androidx class outside the build (not on Maven Central): only what the merged callbacks name.
package androidx.webkit;

public abstract class JavaScriptReplyProxy {
}
