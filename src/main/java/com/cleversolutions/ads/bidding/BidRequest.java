package com.cleversolutions.ads.bidding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cleversolutions.ads.mediation.MediationAd;
import com.cleversolutions.ads.mediation.MediationNetwork;
import com.cleversolutions.ads.mediation.MediationRequestData;
import com.cleversolutions.ads.mediation.MediationUnit;
import com.cleversolutions.basement.Basement;
import com.cleversolutions.internal.bidding.BidManager;
import com.cleversolutions.internal.bidding.BidRequestBuilder;
import com.cleversolutions.internal.mediation.MediationListener;
import com.cleversolutions.internal.services.HttpRequestTask;
import com.cleversolutions.internal.services.MediationRegistry;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * The bid of one network for one ad type. The flow calls startBid(); the network answers through
 * onBidResponse()/onBidSuccess() or fail(), and the bound BidManager hears of both on the worker.
 * A network that loads its ad while bidding attaches it with setAgent() and listens to it: the
 * agent's load result arrives as onAgentLoaded() or onAgentFailed().
 */
public abstract class BidRequest extends MediationUnit implements MediationListener, BidResponseListener {

    /** Lifetime of a bid that does not say otherwise. */
    public static final long BID_TTL = 300_000L;
    /** Wait after a failed bid; longer than a whole bid flow, so a flow asks a unit once. */
    public static final long BID_RETRY_DELAY = 60_000L;

    /** 1 banner, 2 interstitial, 4 rewarded. */
    public final int adType;
    /**
     * Reported by putBidInfo.
     */
    @NonNull
    public String requestId = "";
    /** Id of the auction round that asked this bid. */
    @NonNull
    public String token = "";
    /**
     * Null means no bid is held. hasBid also requires that the bid has not expired.
     */
    @Nullable
    public BidSettings bidSettings;
    /** 1 the network told the price, 2 the price is estimated. */
    public int priceType;
    /** The request floor when the bid began. */
    public double floorPrice;
    @Nullable
    private MediationAd agent;
    /**
     * Captured into a local in notifyManager, so a later bindRequest(null) cannot clear it between
     * the check and the post.
     */
    @Nullable
    private BidManager manager;

    public BidRequest(int type, @NonNull MediationRequestData data) {
        super(data);
        adType = type;
    }

    /** Asks the network for a bid. */
    public abstract void startBid(@NonNull BidRequestBuilder builder);

    /** Creates the ad that shows the won bid. */
    @NonNull
    public abstract MediationAd createAgent();

    @Nullable
    public MediationAd getAgent() {
        return agent;
    }

    /** Attaches the ad of this bid, bound to the bid's manager and price. */
    public void setAgent(@Nullable MediationAd agent) {
        // Call bindRequest first: with no manager, the ad gets a null host, and its ad type reads
        // as None.
        this.agent = agent;
        if (agent != null) agent.loadWith(manager, getPrice(), getRequestData());
    }

    public void bindRequest(@Nullable BidManager manager) {
        this.manager = manager;
        // The floor is captured once, so later changes to the controller's floor do not move it.
        if (manager != null) floorPrice = manager.controller.requestFloor;
    }

    /** When the flow may ask this unit again; 0 unless it failed. */
    public long getRetryTime() {
        return state == 3 ? expireTime : 0L;
    }

    public boolean hasBid() {
        return bidSettings != null && !isExpired();
    }

    @Override
    public double getPrice() {
        BidSettings bid = bidSettings;
        return bid == null ? 0.0 : bid.bidPrice;
    }

    /** A failed unit holds neither a bid nor an ad. */
    @Override
    public void markFailed(int code, long delayMs, String message) {
        // The field is cleared before destroy, so getAgent never returns an ad that is being
        // destroyed.
        bidSettings = null;
        MediationAd old = agent;
        agent = null;
        if (old != null) old.destroy();
        super.markFailed(code, delayMs, message);
    }

    /** Drops the bid. */
    public void reset() {
        bidSettings = null;
        expireTime = 0L;
    }

    @Override
    public void onRequestTimeout() {
        // Acts only while the state is 2. onBidSuccess sets 0, so a timeout after a held bid
        // changes nothing.
        if (state == 2) fail(new BidError(2, "Timeout"));
    }

    /** The ad of the won bid timed out while loading; the unit waits for it as its listener. */
    public void onSuspended() {
        state = 4;
        errorMessage = "Wait of content";
    }

    /** The ad leaves this unit to be shown. */
    public void onAgentTaken(@NonNull MediationAd agent, @NonNull BidManager manager) {
        // Unhooks this unit, so load results of the shown ad no longer reach the bid.
        agent.setListener(null);
    }

    /** Whether this bid may carry the offers of another mediation; none by default. */
    public boolean supportsCrossMediation(@NonNull MediationRequestData data, String network) {
        return false;
    }

    /** Posts the JSON body to the network; the answer comes back to this unit. */
    public void sendBidRequest(@NonNull String url, @NonNull String body) {
        // The unit itself is the listener, so the answer arrives as onBidResponse or fail.
        Request.Builder request = new Request.Builder().url(url)
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body));
        new HttpRequestTask(request, this, null).schedule();
    }

    /** Calls a notice URL; the listener, if any, hears the answer. */
    public static void sendNotice(@NonNull String url, @Nullable BidResponseListener listener) {
        // HttpUrl.parse returns null for a malformed URL. In that case no request is sent and the
        // listener hears code 0.
        HttpUrl target = HttpUrl.parse(url);
        if (target == null) {
            if (listener != null) listener.fail(new BidError(0, "Invalid notice url: " + url));
            return;
        }
        new HttpRequestTask(new Request.Builder().url(target), listener, null).schedule();
    }

    /** Tells the network it won at the clearing price; the listener hears when that is done. */
    public void notifyWin(double price, @NonNull BidResponseListener listener) {
        BidSettings bid = bidSettings;
        // Reason 0 in the win notice. With no bid or no nurl, the listener hears an empty JSON
        // object at once, so callers proceed the same way.
        String url = bid == null ? null : bid.createNoticeUrl("nurl", bid.bidPrice, price, 0);
        if (url == null) listener.onBidResponse(new JSONObject());
        else sendNotice(url, listener);
    }

    /** Tells the network it lost; the bid is dropped. */
    public void notifyLoss(@NonNull BidResult result) {
        BidSettings bid = bidSettings;
        // The URL is built before reset(), which clears bidSettings.
        String url = bid == null ? null
                : bid.createNoticeUrl("lurl", bid.bidPrice, result.getWinPrice(), result.getResultCode());
        if (url != null) sendNotice(url, null);
        reset();
    }

    @Override
    public void onBidResponse(@NonNull JSONObject response) {
        // An answer without a bid is a failure with code 3, not a success with price 0.
        parseResponse(response);
        if (bidSettings == null) fail(new BidError(3, "No bid"));
        else onBidSuccess();
    }

    /** Takes the first bid of an OpenRTB response; no bid leaves bidSettings null. */
    public void parseResponse(@NonNull JSONObject response) {
        // Only the first bid of the first seat is used, and any further bids are ignored.
        JSONArray seats = response.optJSONArray("seatbid");
        JSONObject seat = seats == null ? null : seats.optJSONObject(0);
        JSONArray bids = seat == null ? null : seat.optJSONArray("bid");
        JSONObject bid = bids == null ? null : bids.optJSONObject(0);
        if (bid == null) {
            bidSettings = null;
            return;
        }
        // A missing price reads as 0.0, and a missing adm as null.
        bidSettings = new BidSettings(bid.optDouble("price", 0.0), bid.optString("adm", null), bid);
        // For example, a bid parsed at time T expires at T + 300,000 ms, five minutes later.
        expireTime = System.currentTimeMillis() + BID_TTL;
    }

    /** The bid is held: the unit is ready and the manager goes on. */
    public void onBidSuccess() {
        // Clears any earlier failure text, so a retried unit reports cleanly.
        state = 0;
        errorMessage = null;
        log("Bid " + getPrice());
        notifyManager();
    }

    @Override
    public void fail(@NonNull BidError error) {
        markFailed(error.getCode(), BID_RETRY_DELAY, error.getMessage());
        log("Bid failed: " + error.getMessage());
        notifyManager();
    }

    private void notifyManager() {
        BidManager m = manager;
        // Posted, so the manager always runs on the worker, whatever thread the HTTP or network
        // callback used.
        if (m != null) Basement.postWorker(() -> m.onBidResponse(this));
    }

    /** The attached ad loaded while bidding; a bid with no lifetime of its own gets the default. */
    @Override
    public void onAgentLoaded(@NonNull MediationAd ad) {
        // Without a held bid, expireTime is left as it is, and the unit still reports success.
        if (bidSettings != null && isExpired()) expireTime = System.currentTimeMillis() + BID_TTL;
        onBidSuccess();
    }

    /** The attached ad failed to load. */
    @Override
    public void onAgentFailed(@NonNull MediationAd ad) {
        // A null errorMessage becomes the text "null".
        fail(new BidError(ad.lastErrorCode, String.valueOf(ad.errorMessage)));
    }

    /** Hook for the extras of a network. */
    public void addExtras(@NonNull JSONObject json) throws JSONException {
    }

    public void putBidInfo(@NonNull JSONObject json) throws JSONException {
        json.put("request_id", requestId);
        BidSettings bid = bidSettings;
        // The price is omitted when no bid is held.
        if (bid != null) json.put("price", bid.bidPrice);
    }

    public static final class BidPriceTable {

        private BidPriceTable() {
        }

        /** The eCPM the settings give the network for the ad type, 0 when unknown. */
        public static double getDefaultPrice(int type, @NonNull String net) {
            MediationNetwork network = MediationRegistry.INSTANCE.getMediation(net);
            if (network == null) return 0.0;
            // Types 1 and 2 map to indexes 0 and 1, and any other type, such as 4, maps to index
            // 2.
            return network.adTypeECPM[type == 1 ? 0 : type == 2 ? 1 : 2];
        }
    }
}
