/*
 * Hosts one mediated banner ad inside a custom ViewGroup, sizing itself from a BannerSize2 and
 * placing a single child by gravity. A load starts in requestLoad, which posts a manager task to a
 * worker thread. Results return through attachAd on the worker and onAdReady on the main thread,
 * while failures flow through failLoad, onAgentFailed and destroyCurrentAd into AdUpdateTask.
 * updateVisibility runs whenever visibility or the current ad changes: it attaches the agent's
 * view, shows or resumes it, and starts or stops RefreshTask. RefreshTask counts down once per run
 * and triggers the next load, while the loading, pendingReload and adPending flags coordinate
 * these steps across threads.
 */
package com.cleversolutions.internal.impl

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.MainThread
import androidx.annotation.WorkerThread

import com.cleversolutions.ads.AdError2
import com.cleversolutions.ads.AdEventListener
import com.cleversolutions.ads.AdListener2
import com.cleversolutions.ads.AdManager
import com.cleversolutions.ads.AdType
import com.cleversolutions.ads.Ad
import com.cleversolutions.ads.BannerSize2
import com.cleversolutions.ads.ErrorLogger
import com.cleversolutions.ads.android.CAS
import com.cleversolutions.ads.android.R
import com.cleversolutions.ads.bidding.BiddingUtils
import com.cleversolutions.ads.mediation.MediationAd
import com.cleversolutions.basement.Basement
import com.cleversolutions.basement.CancelableRunnable
import com.cleversolutions.basement.HandlerRunnable
import com.cleversolutions.internal.content.HiddenContent
import com.cleversolutions.internal.lastpagead.LastPageNativeAd
import com.cleversolutions.internal.mediation.MediationListener
import com.cleversolutions.internal.services.ServiceLocator

import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean

import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Implements MediationListener and AdEventListener so that callbacks from the agent it displays
 * arrive directly on this view.
 */
@SuppressLint("SetTextI18n")
open class BannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr), MediationListener, AdEventListener {

    /**
     * Set by setManager, or filled lazily by getManager from the shared CAS manager; anything that
     * is not a ManagerImpl is stored as null.
     */
    private var manager: ManagerImpl? = null
    /**
     * A value of -1 means unset, so getRefreshInterval falls back to the shared settings or to 30.
     */
    private var refreshInterval = -1
    /**
     * The pending RefreshTask job; it is cancelled before every load and whenever the view is
     * hidden or refreshing does not apply.
     */
    private var refreshTask: CancelableRunnable? = null
    private var size: BannerSize2? = null
    private var loading = false
    /**
     * Set by RefreshTask for INLINE_BANNER when the countdown expires, so the reload is deferred
     * until updateVisibility sees the view hidden.
     */
    private var pendingReload = false
    /**
     * The ad currently owned by this view; it is replaced in onAdReady and cleared in
     * destroyCurrentAd.
     */
    private var adWrapper: HiddenContent? = null
    /**
     * Seconds left until the next refresh, decremented by RefreshTask; a negative value means the
     * countdown has already expired.
     */
    private var refreshCountdown = -1
    /**
     * Updated only from onWindowVisibilityChanged; together with isShown it decides whether
     * updateVisibility shows or hides the ad.
     */
    private var windowVisible = true
    private var adListener: AdListener2? = null
    // Autoload is off only for loading mode 5; a negative mode counts as 2
    private var autoloadEnabled: Boolean = CAS.settings.loadingMode.let { if (it < 0) 2 else it } != 5
    /**
     * Set on the worker thread in attachAd before the main-thread hand-off and cleared in
     * onAdReady, so isAdReady is already true while delivery is in flight.
     */
    private val adPending = AtomicBoolean(false)
    private val refreshRunnable: RefreshTask

    /**
     * Read only in onLayout; changing it relayouts the child.
     */
    var gravity = Gravity.CENTER
        set(value) {
            field = value
            requestLayout()
        }

    init {
        if (attrs != null) {
            val array = context.obtainStyledAttributes(attrs, R.styleable.CAS_BannerView, defStyleAttr, 0)
            // Styleable index 0 selects the size mode; an unknown value leaves size null, so
            // getSize reports BANNER.
            size = when (array.getInt(0, 0)) {
                1 -> {
                    val metrics = context.resources.displayMetrics
                    // The leaderboard is chosen only when the screen is taller than 720 dp and at
                    // least 728 dp wide.
                    if ((metrics.heightPixels / metrics.density).roundToInt() <= 720 ||
                        (metrics.widthPixels / metrics.density).roundToInt() < 728
                    ) {
                        BannerSize2.BANNER
                    } else {
                        BannerSize2.LEADERBOARD
                    }
                }
                2 -> BannerSize2.BANNER
                3 -> {
                    if (isInEditMode) {
                        BannerSize2.BANNER
                    } else {
                        // Adaptive mode: the width is the full screen width in dp, and the height
                        // scales with that width, capped by 15% of the reference screen side and
                        // by 90, with 50 as the floor.
                        val metrics = context.applicationContext?.resources?.displayMetrics
                            ?: context.resources.displayMetrics
                        val width = (metrics.widthPixels.toFloat() / metrics.density).roundToInt()

                        val widthPx = width * metrics.density

                        // If rounding to whole dp lost pixels, heightPixels is the reference side;
                        // otherwise the side whose length is closer to widthPx is used.
                        val sizePx = if (widthPx < metrics.widthPixels) {
                            metrics.heightPixels
                        } else {
                            val shortest = min(metrics.widthPixels, metrics.heightPixels)
                            val greatest = max(metrics.widthPixels, metrics.heightPixels)
                            if (widthPx - shortest < (greatest - shortest) / 2) {
                                greatest
                            } else {
                                shortest
                            }
                        }

                        // Example: a 1080 px wide screen at density 2.625 gives a width of 411 dp.
                        // 411*2.625 = 1078.875 < 1080, so a heightPixels of 2220 is used:
                        // 2220/2.625*0.15 rounds to 127, so the cap is 90. Since 411 ≤ 432,
                        // 411/320*50 rounds to 64, which gives BannerSize2(411, 64, 2).
                        val heightStandard = min(90, (sizePx / metrics.density * 0.15f).roundToInt())

                        val height = max(
                            min(
                                when {
                                    width > 655 -> (width / 728f * 90).roundToInt()
                                    width > 632 -> 81
                                    width > 526 -> (width / 468f * 60f).roundToInt()
                                    width > 432 -> 68
                                    else -> (width / 320f * 50f).roundToInt()
                                },
                                heightStandard
                            ),
                            50
                        )
                        BannerSize2(width, height, 2)
                    }
                }
                4 -> BannerSize2.LEADERBOARD
                5 -> BannerSize2.INLINE_BANNER
                else -> null
            }
            // The TypedArray must be recycled once the single value has been read.
            array.recycle()
        }
        // Built before the edit-mode preview so that the val is assigned on every path.
        refreshRunnable = RefreshTask(WeakReference(this))
        // The layout editor gets a placeholder TextView instead of an ad; in adaptive mode (2) it
        // spans the full screen width.
        if (isInEditMode) {
            val editSize = size ?: BannerSize2.BANNER
            addView(
                TextView(context).apply {
                    setBackgroundColor(Color.rgb(0, 196, 147))
                    setTextColor(Color.BLACK)
                    text = "CAS Banner View"
                    gravity = Gravity.CENTER
                },
                if (editSize.mode == 2) {
                    context.resources.displayMetrics.widthPixels
                } else {
                    editSize.widthPx(context)
                },
                editSize.heightPx(context)
            )
        }
    }

    /**
     * The banner ad refresh interval in seconds.
     *
     * Falls back to the shared settings value, or to 30 seconds when neither is set.
     */
    open fun getRefreshInterval(): Int {
        val value = refreshInterval
        // A negative stored value means the interval was never set through setRefreshInterval.
        if (value < 0) {
            val interval = CAS.settings.agentBannerRefreshInterval
            return if (interval < 0) 30 else interval
        }
        return value
    }

    /**
     * Set new interval for Ad refreshing.
     * Auto-loads a new ad periodically if the current ad is presented.
     *
     * Value in seconds or 0 to disable refreshing.
     * Values less than 6 will be changed to 0.
     *
     * Default ads refresh interval is 30 seconds.
     */
    open fun setRefreshInterval(interval: Int) {
        // Values below 6 become 0, which disables refreshing; any other value also restarts the
        // countdown.
        val newValue = if (interval < 6) 0 else interval
        refreshInterval = newValue
        if (interval == 0) {
            refreshTask?.cancel()
            refreshTask = null
        } else {
            refreshCountdown = newValue
        }
    }

    /** Gets ad size or return default size if need auto-size */
    open fun getSize() = size ?: BannerSize2.BANNER

    /**
     * Set Size of Ad.
     * This triggers ad loading for 'Auto Load' enabled.
     */
    open fun setSize(newSize: BannerSize2) {
        // The comparison uses the effective size, so setting BANNER while no size is set does not
        // count as a change.
        val old = getSize()
        size = newSize
        if (old != newSize) {
            // A changed size drops the current ad; with autoload on, destroyCurrentAd then
            // requests a replacement.
            destroyCurrentAd(1001, isAutoloadEnabled())
        } else if (!isAdReady() && isAutoloadEnabled()) {
            if (ServiceLocator.isDebug) Log.v("CAS", "BannerView${getSize()} Try load ad after Size changed")
            tryLoadAd()
        }
    }

    /**
     * Checks is ad ready to present.
     *
     * @return `true` if ad ready to present.
     */
    open fun isAdReady() = adWrapper != null || adPending.get()

    /**
     * Checks Agent auto-ads loading is enabled.
     *
     * @return `true` if enabled, `false` disabled.
     */
    open fun isAutoloadEnabled() = autoloadEnabled

    /**
     * Enable or disable auto-ads loading.
     */
    open fun setAutoloadEnabled(enabled: Boolean) {
        autoloadEnabled = enabled
    }

    /**
     * Set the manager to be used for the agent.
     * If not set, the shared manager will be used.
     */
    open fun setManager(newManager: AdManager?) {
        // The cast runs after the comparison, so a manager that is not a ManagerImpl ends up
        // stored as null.
        if (manager != newManager) {
            manager = newManager as? ManagerImpl
            // A new manager triggers a load only when no ad is held or pending.
            if (!isAdReady() && isAutoloadEnabled()) {
                if (ServiceLocator.isDebug) Log.v("CAS", "BannerView${getSize()} Try load ad after Mediation manager changed")
                tryLoadAd()
            }
        }
    }

    /**
     * Get Active Manager for the current agent.
     *
     * @return CAS Manager to be used for the agent or `null`.
     */
    open fun getManager(): AdManager? = manager
        ?: CAS.manager.let { if (it is ManagerImpl) it else null }.also {
            // Caches the shared manager so later calls skip the lookup; this runs only when no
            // manager was stored.
            manager = it
        }

    /**
     * Get current listener that delegate banner ad events.
     *
     * @return the listener given to setAdListener, or null
     */
    open fun getAdListener(): AdListener2? = adListener

    /**
     * Set the listener that receives banner ad events on the main thread.
     */
    open fun setAdListener(listener: AdListener2?) {
        adListener = listener
    }

    /**
     * Start load new ad (request ad).
     * Call this event only when you use disabled Auto-Loading.
     */
    open fun loadAd() {
        val error = requestLoad()
        // requestLoad returns -1 on success; any other code is reported through failLoad.
        if (error > -1) {
            if (error == 1002) {
                Log.w("CAS", "BannerView Load ad ignored because CAS are not initialized yet")
            }
            failLoad(AdError2(error))
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val childView = getChildAt(0)
        // Only the first child is placed; a GONE child leaves the view empty.
        if (childView != null && childView.visibility != GONE) {
            val width = childView.measuredWidth
            val height = childView.measuredHeight
            val childTop = when (gravity and Gravity.VERTICAL_GRAVITY_MASK) {
                // Vertical centring offsets by half of the free height, with the height clamped at
                // zero so an oversized child is pinned to the top padding.
                Gravity.CENTER_VERTICAL -> paddingTop + (max(0, bottom - top - height) / 2)
                Gravity.BOTTOM -> bottom - top - paddingBottom - height
                else -> paddingTop
            }
            var childLeft = when (gravity and Gravity.HORIZONTAL_GRAVITY_MASK) {
                Gravity.CENTER_HORIZONTAL -> paddingLeft + (max(0, right - left - paddingLeft - paddingRight - width) / 2)
                Gravity.RIGHT -> right - left - width
                else -> paddingLeft
            }
            childView.layout(childLeft, childTop, childLeft + width, childTop + height)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val childView = getChildAt(0)
        val width: Int
        val height: Int
        // With no visible child, the view reserves the pixel size of getSize so the layout does
        // not jump when the ad arrives.
        if (childView != null && childView.visibility != GONE) {
            measureChild(childView, widthMeasureSpec, heightMeasureSpec)
            width = childView.measuredWidth
            height = childView.measuredHeight
        } else {
            val size = getSize()
            height = size.heightPx(context)
            width = size.widthPx(context)
        }
        setMeasuredDimension(
            resolveSize(max(width, suggestedMinimumWidth), widthMeasureSpec),
            resolveSize(max(height, suggestedMinimumHeight), heightMeasureSpec)
        )
    }

    /** Start loading a new ad unless one is already loading */
    fun tryLoadAd() {
        // The loading flag is cleared only by onAdReady, failLoad and onAgentFailed, so at most
        // one request is in flight at a time.
        if (loading) {
            if (ServiceLocator.isDebug) Log.v("CAS", "BannerView${getSize()} Already loading")
            return
        }
        requestLoad()
    }

    @MainThread
    internal fun onAdReady(content: HiddenContent) {
        adPending.set(false)
        // The previous wrapper is hidden, loses its callback and has its agent destroyed on a
        // worker, so that only the new ad stays live.
        if (adWrapper != content) {
            adWrapper?.run {
                hide(this@BannerView)
                callback = null
                Basement.postWorker { agent.destroy() }
            }
            adWrapper = content
        }
        loading = false
        pendingReload = false
        // Clears bit 2 of the wrapper state while keeping the other bits.
        content.state = content.state and 2.inv()
        // Each delivered ad restarts the full refresh countdown.
        if (getRefreshInterval() > 0) {
            refreshCountdown = getRefreshInterval()
            if (ServiceLocator.isDebug) Log.v("CAS", "BannerView${getSize()} The ad refresh interval has been reset")
        }
        // Listener exceptions are logged so that updateVisibility still runs.
        try {
            getAdListener()?.onAdLoaded()
        } catch (e: Throwable) {
            ErrorLogger.logError(e, BiddingUtils.concat("BannerView On Banner ready", ": "), e)
        }
        updateVisibility()
    }

    /** Requests a new ad; returns 1002 when no manager is available, otherwise -1 */
    fun requestLoad(): Int {
        // Without a usable manager nothing is posted and loading stays unchanged.
        val manager = getManager() as? ManagerImpl ?: return 1002
        refreshTask?.cancel()
        refreshTask = null
        loading = true
        if (ServiceLocator.isDebug) Log.v("CAS", "BannerView${getSize()} Load next ad")
        // The current wrapper is passed along with the request on the worker thread.
        Basement.postWorker(manager.ManagerTask(ManagerImpl.ASSIGN_BANNER, this, adWrapper))
        return -1
    }

    @WorkerThread
    fun destroyCurrentAd(error: Int, reload: Boolean) {
        // adWrapper is cleared at once, so isAdReady turns false before the main thread hides and
        // destroys the old content.
        val content = adWrapper
        if (content != null) {
            adWrapper = null
            // AdUpdateTask either reloads or reports the error to the listener, depending on
            // reload.
            Basement.postMain(AdUpdateTask(content, AdError2(error), reload))
        } else if (reload) {
            if (ServiceLocator.isDebug) Log.v("CAS", "BannerView${getSize()} Try load ad after current ad destroyed")
            tryLoadAd()
        }
    }

    @MainThread
    fun updateVisibility() {
        // Each visible path either shows the ad or starts a load; each hidden path stops the
        // refresh job.
        if (windowVisible && isShown) {
            val wrapper = adWrapper
            val manager = getManager()
            // While banners are disabled on the manager, a load request is sent instead of showing
            // anything.
            if (manager?.isAdTypeEnabled(AdType.Banner) == false) {
                requestLoad()
                return
            }
            // Attaching fails when the agent has no view or its size differs from getSize; these
            // failures fall through to the load or fail branch below.
            val success = if (wrapper != null) {
                val agent = wrapper.agent
                val bannerView = agent.getView()
                if (bannerView == null) {
                    agent.warning("Attached banner view are null")
                    false
                } else if (getSize() != agent.size) {
                    agent.warning("Size not match with required: ${getSize()}")
                    false
                } else if (bannerView.parent != this) {
                    try {
                        (bannerView.parent as? ViewGroup)?.removeView(bannerView)
                    } catch (e: Throwable) {
                        agent.warning("Remove banner from parent: $e")
                    }
                    try {
                        removeAllViewsInLayout()
                    } catch (e: Throwable) {
                        agent.warning("Remove all child: $e")
                    }
                    try {
                        bannerView.visibility = VISIBLE
                        addView(bannerView)
                        agent.onViewAttached()
                        // When bit 1 of the state is set, the agent is only resumed; otherwise the
                        // wrapper shows it and records the attempt.
                        if (wrapper.state and 1 == 1) {
                            agent.log("Shown")
                            agent.resume()
                        } else {
                            wrapper.show(agent)
                            wrapper.track("TryShow", agent)
                        }
                        true
                    } catch (e: Throwable) {
                        agent.warning("Attach banner view: $e")
                        // A failed attach requests a fresh ad at once through loadAd.
                        loadAd()
                        false
                    }
                } else {
                    // The view is already attached here, so nothing is re-added.
                    true
                }
            } else false

            if (success) {
                // Without refreshing, only a delayed ensureImpression runs, 10000 ms later.
                if (getRefreshInterval() < 5 || wrapper?.agent?.refreshable != true) {
                    Basement.postMainDelayed(10000) { wrapper?.run { ensureImpression(agent) } }
                    refreshTask?.cancel()
                    refreshTask = null
                } else if (refreshTask?.isActive() != true) {
                    // A countdown that expired while the job was stopped loads at once instead of
                    // starting a new countdown.
                    if (refreshCountdown < 0) {
                        if (ServiceLocator.isDebug) Log.v("CAS", "BannerView${getSize()} Refresh job restored but impression already done.")
                        tryLoadAd()
                    } else {
                        // The first RefreshTask run happens 1000 ms later on a worker thread.
                        refreshTask = Basement.postWorkerDelayed(1000, refreshRunnable)
                    }
                }
            } else if (isAutoloadEnabled()) {
                if (ServiceLocator.isDebug) Log.v("CAS", "BannerView${getSize()} Try load ad after container view presented but Ad not ready")
                tryLoadAd()
            } else {
                // With autoload off, a missing ad is reported as a failure instead of being
                // loaded.
                failLoad(AdError2(1001))
            }
        } else {
            refreshTask?.cancel()
            refreshTask = null
            adWrapper?.hide(this)
            // Hiding is where a deferred INLINE_BANNER reload runs, and only for a refreshable
            // agent.
            if (pendingReload && getRefreshInterval() > 0) {
                val bannerAd = adWrapper?.agent
                if (bannerAd != null && bannerAd.refreshable) {
                    pendingReload = false
                    if (ServiceLocator.isDebug) Log.v("CAS", "BannerView${getSize()} Try load new ad on hidden")
                    tryLoadAd()
                }
            }
        }
    }

    @MainThread
    override fun onShown(ad: Ad) {}

    override fun onImpression(ad: Ad) {
        getAdListener()?.onAdPresented(ad)
    }

    /**
     * The failed agent is detached before its wrapper is dropped, so it sends no more events here.
     */
    override fun onAgentFailed(agent: MediationAd) {
        loading = false
        agent.log("The ad has ended, the next ad is loading.")
        agent.setListener(null)
        destroyCurrentAd(1001, isAutoloadEnabled())
    }

    override fun onAgentLoaded(agent: MediationAd) {
        // Events from agents other than the current one are ignored.
        if (agent == adWrapper?.agent) {
            // With no error, AdUpdateTask re-runs onAdReady on the current wrapper.
            Basement.postMain(AdUpdateTask(null, null))
        }
    }

    @MainThread
    override fun onShowFailed(message: String) {}

    override fun onClicked() {
        getAdListener()?.onAdClicked()
    }

    @MainThread
    override fun onClosed() {}

    @MainThread
    override fun onComplete() {}

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        updateVisibility()
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        // Any window visibility other than VISIBLE counts as hidden.
        windowVisible = visibility == VISIBLE
        updateVisibility()
    }

    /**
     * The failure reaches the listener only when no ad is held; a failed load while an ad is shown
     * just clears loading.
     */
    fun failLoad(error: AdError2) {
        loading = false
        if (adWrapper == null) {
            Basement.postMain(AdUpdateTask(error))
        }
    }

    @WorkerThread
    internal fun attachAd(content: HiddenContent) {
        // getAndSet reports whether another ad was already waiting to be delivered; in that case a
        // LastPageNativeAd is dropped.
        val wasPending = adPending.getAndSet(true)
        val newAgent = content.agent
        if (wasPending && newAgent is LastPageNativeAd) {
            return
        }
        // The outgoing agent stops sending events before the new agent is wired to this view.
        adWrapper?.run {
            agent.setListener(null)
            callback = null
        }
        newAgent.setListener(this)
        content.callback = this
        Basement.postMain(com.applovin.exoplayer2.b.SwitchTaskRunnable(this, content, 3))
    }

    /**
     * Runs on the main thread. It disposes of the given wrapper, then either reloads, reports the
     * error, or re-delivers the current ad.
     */
    internal inner class AdUpdateTask constructor(
        val adWrapper: HiddenContent?,
        val error: AdError2?,
        val reload: Boolean = false
    ) : Runnable {

        /**
         * An error-only task disposes of nothing and never reloads.
         */
        constructor(error: AdError2) : this(null, error, false)

        override fun run() {
            adWrapper?.run {
                hide(this@BannerView)
                callback = null
                // The agent is destroyed on a worker after it has been hidden on the main thread.
                Basement.postWorker { agent.destroy() }
            }
            if (error != null) {
                // With reload set, the error is not passed to the listener; a new load is
                // requested instead.
                if (reload) {
                    requestLoad()
                } else {
                    getAdListener()?.onAdFailed(error)
                }
            } else {
                // With no error, the current adWrapper is re-delivered to onAdReady.
                // onAgentLoaded relies on this.
                val content = this@BannerView.adWrapper
                if (content != null) {
                    this@BannerView.onAdReady(content)
                }
            }
        }
    }

    /**
     * Holds the view weakly, so the job returns false once the view has been collected. It returns
     * true while the countdown should continue and false once this job has nothing left to do.
     */
    internal class RefreshTask(
        private val reference: WeakReference<BannerView>
    ) : HandlerRunnable() {

        override fun invoke(): Boolean {
            val bannerView = reference.get() ?: return false
            // While the app is paused the job keeps going without counting down.
            if (!ServiceLocator.isAppPaused()) {
                val manager = bannerView.getManager()
                when {
                    manager?.isAdTypeEnabled(AdType.Banner) == false -> {
                        if (ServiceLocator.isDebug) Log.v("CAS", "BannerView${bannerView.getSize()} Refresh ad job canceled: Banner manager is disabled")
                        // Disabled banners drop the current ad with reload set, so
                        // destroyCurrentAd goes on to request a new load.
                        bannerView.destroyCurrentAd(1002, true)
                    }
                    // The lost-wrapper and user-disabled cases fall through and return false.
                    bannerView.adWrapper == null -> {
                        if (ServiceLocator.isDebug) Log.v("CAS", "BannerView${bannerView.getSize()} Refresh ad job canceled: Banner ad wrapper is lost")
                    }
                    // While the agent is expanded, the countdown is frozen and the job
                    // returns true without decrementing.
                    bannerView.adWrapper!!.agent.expanded.get() == true -> {
                        return true
                    }
                    bannerView.getRefreshInterval() < 5 -> {
                        if (ServiceLocator.isDebug) Log.v("CAS", "BannerView${bannerView.getSize()} Refresh ad job canceled by user configuration")
                    }
                    else -> {
                        // refreshCountdown drops by one per run. With an interval of 30 it starts
                        // at 30, ensureImpression runs when it reaches 15, and a new load starts
                        // once it goes below zero.
                        bannerView.refreshCountdown--
                        if (bannerView.refreshCountdown == bannerView.getRefreshInterval() / 2) {
                            bannerView.adWrapper?.ensureImpression(bannerView.adWrapper!!.agent)
                        }
                        if (bannerView.refreshCountdown < 0) {
                            // INLINE_BANNER is not reloaded while visible; pendingReload defers
                            // the load to updateVisibility on hide.
                            if (bannerView.getSize() == BannerSize2.INLINE_BANNER) {
                                bannerView.pendingReload = true
                            } else {
                                bannerView.tryLoadAd()
                            }
                        } else {
                            // The countdown is still zero or above, so the job continues.
                            return true
                        }
                    }
                }
            } else {
                return true
            }

            return false
        }
    }

}
