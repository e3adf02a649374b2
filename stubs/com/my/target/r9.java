// Stand-in for the myTarget SDK (obfuscated internals): only the members the merged callbacks call.
package com.my.target;

public class r9 {
    public interface d {
        void a(boolean value);
    }
}
