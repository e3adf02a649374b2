// Stand-in helper (no SDK class): host members that the stand-ins replace record each call here
// (name, then the arguments), so a test can see which host member a callback reached.
package stubs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class StubCalls {
    public static final List<List<Object>> calls = Collections.synchronizedList(new ArrayList<>());

    private StubCalls() {
    }

    public static void record(String name, Object... args) {
        List<Object> call = new ArrayList<>(Arrays.asList(args));
        call.add(0, name);
        calls.add(call);
    }
}
