/*
 * Connects the Tapjoy SDK with the key read from the entry settings and turns the connect
 * callbacks into the network's init result; rewarded ads are built per request with the placement
 * name read at that time.
 */
package com.cleversolutions.adapters

import com.cleversolutions.adapters.tapjoy.TapjoyRewardedAdapter
import com.cleversolutions.ads.mediation.MediationAd
import com.cleversolutions.ads.mediation.MediationNetwork
import com.cleversolutions.ads.mediation.MediationRequestData
import com.tapjoy.TJConnectListener
import com.tapjoy.Tapjoy
import kotlin.reflect.KClass

/**
 * The Tapjoy network (rewarded only). An entry's settings give the SDK key ("sdkKey") and the
 * rewarded placement name ("reward").
 */
internal class TapjoyAdapter : MediationNetwork("Tapjoy"), TJConnectListener {

    override fun getNetworkClass(): KClass<*> = Tapjoy::class

    override fun getVersionAndVerify(): String = Tapjoy.getVersion()

    override fun prepareSettings(data: MediationRequestData) {
        // The key is read only while appID is still empty, so once set it is kept for later
        // requests.
        if (appID.isEmpty()) appID = data.parseSettings().optString("sdkKey")
    }

    override fun initMain() {
        Tapjoy.connect(contextService.context, appID, null, this)
    }

    override fun onConnectSuccess() {
        onInitialized(true, "")
    }

    override fun onConnectFailure() {
        // The failure callback gives no detail, so a fixed message is reported.
        onInitialized(false, "Connect failed")
    }

    override fun initRewarded(data: MediationRequestData): MediationAd =
        TapjoyRewardedAdapter(data.parseSettings().optString("reward"))
}
