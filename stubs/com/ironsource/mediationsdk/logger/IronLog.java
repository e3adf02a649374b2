// Stand-in for the IronSource SDK logger: only the members the outlines call.
package com.ironsource.mediationsdk.logger;

import stubs.StubCalls;

public enum IronLog {
    ADAPTER_API;

    public void verbose(String message) {
        StubCalls.record("IronLog.verbose", this, message);
    }
}
