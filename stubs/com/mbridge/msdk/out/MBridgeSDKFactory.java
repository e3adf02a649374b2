// Stand-in for the Mintegral SDK: the SDK instance.
package com.mbridge.msdk.out;

public class MBridgeSDKFactory {

    private static final MBridgeSDK SDK = new MBridgeSDK();

    public static MBridgeSDK getMBridgeSDK() {
        return SDK;
    }
}
