package com.cleversolutions.ads.mediation

/**
 * Waits for a network to finish initializing, with success or not.
 */
interface NetworkInitListener {

    /**
     * Called on the worker; the outcome is read from the network's state.
     */
    fun onNetworkInitialized(wrapper: MediationNetwork)
}
