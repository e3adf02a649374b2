// Stand-in for the myTarget SDK's interstitial ad (obfuscated n2.b; see n2.a). Kotlin: its listener
// is also named b, which Java forbids.
package n2

import android.content.Context

class b(slotId: Int, context: Context) : a<n2.b.b>(slotId, context) {

    interface b {
        fun onLoad(ad: n2.b)
        fun onNoAd(reason: String, ad: n2.b)
        fun onClick(ad: n2.b)
        fun onDisplay(ad: n2.b)
        fun onDismiss(ad: n2.b)
        fun onVideoCompleted(ad: n2.b)
    }

    override fun loaded() = e.onLoad(this)
    override fun noAd(reason: String) = e.onNoAd(reason, this)
    override fun displayed() = e.onDisplay(this)
    override fun dismissed() = e.onDismiss(this)
}
