// Stand-in for the Pangle SDK as the IronSource Pangle adapter uses it: only what the Switch runnables and CallbackTask name.
package com.bytedance.sdk.openadsdk.api.banner;

public class PAGBannerRequest {
    final PAGBannerSize size;

    public PAGBannerRequest(PAGBannerSize size) {
        this.size = size;
    }
}
