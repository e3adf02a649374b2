/*
 * Exposes a loaded Pangle ad and its bidding client for every ad format agent.
 */
package com.cleversolutions.adapters.pangle

import com.bytedance.sdk.openadsdk.api.PAGClientBidding
import com.bytedance.sdk.openadsdk.api.PangleAd

internal sealed interface PangleAdProvider {
    val ad: PangleAd?
    val bidding: PAGClientBidding?
}
