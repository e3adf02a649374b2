// Stand-in for obfuscated third-party code bundled by ad SDKs (Div kit, Kotlin helpers, myTarget mediation): only the members the merged callbacks call.
package t5;

import java.util.List;

/** A list validator. */
public interface f_2 {
    boolean isValid(List<?> list);
}
