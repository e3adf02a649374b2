// Stand-in for the Mintegral SDK: told when initialization ends.
package com.mbridge.msdk.out;

public interface SDKInitStatusListener {
    void onInitSuccess();

    void onInitFail(String error);
}
