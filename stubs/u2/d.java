// Stand-in for obfuscated third-party code bundled by ad SDKs (Div kit, Kotlin helpers, myTarget mediation): only the members the merged callbacks call.
package u2;

import com.my.target.a6_2;

import stubs.StubCalls;

public class d {
    public static void a(d target, a6_2 response, String text) {
        StubCalls.record("u2.d.a", target, response, text);
    }
}
