// Stand-in for the myTarget SDK (obfuscated internals): only the members the merged callbacks call.
package com.my.target;

public class p9 {
    public interface a_2 {
        void a(boolean value);
    }
}
