// Stand-in for obfuscated third-party code bundled by ad SDKs (Div kit, Kotlin helpers, myTarget mediation): only the members the merged callbacks call.
package u2;

import com.my.target.a6_2;

import stubs.StubCalls;

public class b_2 {
    public static void a(b_2 target, a6_2 response, String text) {
        StubCalls.record("u2.b_2.a", target, response, text);
    }
}
