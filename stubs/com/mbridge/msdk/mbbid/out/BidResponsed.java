// Stand-in for the Mintegral SDK: a received bid. Its notices are recorded in stubs.StubCalls
// ("mbridge.win"; "mbridge.loss" with the loss code).
package com.mbridge.msdk.mbbid.out;

import android.content.Context;

import stubs.StubCalls;

public class BidResponsed {

    private final String price;
    private final String bidToken;

    BidResponsed(String price, String bidToken) {
        this.price = price;
        this.bidToken = bidToken;
    }

    public String getPrice() {
        return price;
    }

    public String getBidToken() {
        return bidToken;
    }

    public void sendWinNotice(Context context) {
        StubCalls.record("mbridge.win");
    }

    public void sendLossNotice(Context context, BidLossCode code) {
        StubCalls.record("mbridge.loss", code.toString());
    }
}
