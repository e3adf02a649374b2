// Stand-in for obfuscated third-party code bundled by ad SDKs (Div kit, Kotlin helpers, myTarget mediation): only the members the merged callbacks call.
package i4;

import java.util.Map;

/** The variables of a layout, by name. */
public class i_2 {
    private final Map<String, Object> values;

    public i_2(Map<String, Object> values) {
        this.values = values;
    }

    /** The variable of that name, or null. */
    public Variable b(String name) {
        return values.containsKey(name) ? new Variable(values.get(name)) : null;
    }

    public static class Variable {
        private final Object value;

        Variable(Object value) {
            this.value = value;
        }

        public Object b() {
            return value;
        }
    }
}
