// Stand-in for the myTarget SDK (obfuscated internals): only the members the merged callbacks call.
package com.my.target;

public class q4_2 {
    public interface a_2 {
    }
}
