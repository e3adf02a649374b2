// Stand-in for the Vungle SDK: an SDK error with its code (1 = no serve, i.e. no fill).
package com.vungle.warren.error;

public class VungleException extends Exception {
    public int c;

    public VungleException(int code) {
        super("Vungle error " + code);
        c = code;
    }
}
