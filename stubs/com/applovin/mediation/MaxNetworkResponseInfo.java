// Stand-in for the AppLovin MAX SDK response of one mediated network.
package com.applovin.mediation;

import android.os.Bundle;

public interface MaxNetworkResponseInfo {
    MaxMediatedNetworkInfo getMediatedNetwork();

    MaxError getError();

    Bundle getCredentials();
}
