// Stand-in for the Mintegral SDK: a native frame (type only).
package com.mbridge.msdk.out;

public class Frame {
}
