/*
 * Checks the JSON body that a bidder posts, built with the writers of BidRequestBuilder. An
 * interceptor captures the request body and answers 204 locally, so nothing leaves the test. The
 * tests vary the device info, targeting and privacy singletons in ServiceLocator and CAS, and
 * restore resets each field they change. Each bid() call installs a fresh capturing client and
 * returns the parsed body.
 */
package com.cleversolutions.internal.bidding

import android.app.Application
import com.cleversolutions.ads.android.CAS
import com.cleversolutions.ads.bidding.BidRequest
import com.cleversolutions.ads.mediation.MediationAd
import com.cleversolutions.internal.mediation.NetworkConfig
import com.cleversolutions.internal.services.ServiceLocator
import java.util.Calendar
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer
import org.json.JSONObject
import org.json.JSONStringer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BidRequestBodyTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * These shared instances are captured so restore can put the client back and clear the fields
     * the tests set.
     */
    private val client = ServiceLocator.httpClient
    private val info = ServiceLocator.deviceInfo
    private val privacy = ServiceLocator.privacySettings

    // Writes its body the way the networks' bidders do
    private class Bidder : BidRequest(2, NetworkConfig("Test")) {
        override fun startBid(builder: BidRequestBuilder) {
            val json = JSONStringer().`object`().key("device").`object`()
            builder.writeDevice(json)
            // Each endObject closes the object opened before it, so the next key lands at the top
            // level.
            json.endObject().key("regs").`object`()
            BidRequestBuilder.writeRegulations(json)
            json.endObject().key("user").`object`()
            BidRequestBuilder.writeUserInfo(json)
            json.endObject()
            BidRequestBuilder.writeBaseFields(json)
            sendBidRequest("http://bidder.invalid/rtb", json.endObject().toString())
        }

        override fun createAgent(): MediationAd = throw UnsupportedOperationException()
    }

    @After
    fun restore() {
        ServiceLocator.httpClient = client
        info.advertisingId = null
        info.ipAddress = null
        info.countryIso3 = null
        info.carrier = null
        info.androidId = null
        privacy.coppaValue = 0
        privacy.privacyMode = null
        CAS.targetingOptions.age = 0
        CAS.targetingOptions.gender = 0
    }

    private fun bid(): JSONObject {
        // The request is sent off the test thread, so the body travels through a blocking queue.
        val sent = LinkedBlockingQueue<String>()
        ServiceLocator.httpClient = client.newBuilder().addInterceptor { chain ->
            sent.add(Buffer().also { chain.request().body()!!.writeTo(it) }.readUtf8())
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                .code(204).message("No Content").body(ResponseBody.create(null, "")).build()
        }.build()
        val unit = Bidder()
        val builder = BidRequestBuilder(app)
        // The builder is started with the unit first. The unit then writes and sends its body.
        builder.start(unit)
        unit.startBid(builder)
        // The !! fails the test if no body arrives within 10 seconds.
        return JSONObject(sent.poll(10, TimeUnit.SECONDS)!!)
    }

    @Test
    fun deviceValuesLandInBidRequestBody() {
        info.advertisingId = "ifa-1"
        info.ipAddress = "203.0.113.7"
        info.countryIso3 = "USA"
        info.carrier = "Carrier"
        info.androidId = "A1B2"
        CAS.targetingOptions.age = 30
        CAS.targetingOptions.gender = 2
        val body = bid()
        val device = body.getJSONObject("device")
        assertEquals("ifa-1", device.getString("ifa"))
        assertEquals("203.0.113.7", device.getString("ip"))
        assertEquals("USA", device.getJSONObject("geo").getString("country"))
        assertEquals("Carrier", device.getString("carrier"))
        // The androidId value appears under "dpidmd5" exactly as it was set.
        assertEquals("A1B2", device.getString("dpidmd5"))
        // targeting: gender and year of birth
        assertEquals("F", body.getJSONObject("user").getString("gender"))
        // Gender 2 is written as "F", and age 30 becomes the current year minus 30.
        assertEquals(Calendar.getInstance()[Calendar.YEAR] - 30, body.getJSONObject("user").getInt("yob"))
    }

    @Test
    fun childUserIsRestrictedAndForcedModeConsents() {
        info.androidId = "A1B2"
        // With coppa 1, dpidmd5 is left out, regs carries coppa 1 and us_privacy "1YY-", and
        // consent is 0.
        privacy.coppaValue = 1
        var body = bid()
        assertFalse(body.getJSONObject("device").has("dpidmd5"))
        assertEquals(1, body.getJSONObject("regs").getInt("coppa"))
        assertEquals("1YY-", body.getJSONObject("regs").getJSONObject("ext").getString("us_privacy"))
        assertEquals(0, body.getJSONObject("user").getJSONObject("ext").getInt("consent"))

        privacy.coppaValue = 0
        // In "force" mode: gdpr 1, us_privacy "1YN-" and consent 1.
        privacy.privacyMode = "force"
        body = bid()
        assertEquals(1, body.getJSONObject("regs").getJSONObject("ext").getInt("gdpr"))
        assertEquals("1YN-", body.getJSONObject("regs").getJSONObject("ext").getString("us_privacy"))
        assertEquals(1, body.getJSONObject("user").getJSONObject("ext").getInt("consent"))
    }
}
