// Stand-in for the Vungle SDK: init callbacks.
package com.vungle.warren;

import com.vungle.warren.error.VungleException;

public interface InitCallback {
    void onSuccess();

    void onError(VungleException error);

    void onAutoCacheAdAvailable(String placementId);
}
