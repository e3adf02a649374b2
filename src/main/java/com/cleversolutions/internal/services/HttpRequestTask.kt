package com.cleversolutions.internal.services

import com.cleversolutions.ads.bidding.BidError
import com.cleversolutions.ads.bidding.BidResponseListener
import com.cleversolutions.basement.Basement
import okhttp3.Request

/**
 * Runs one HTTP request in two phases: on the executor it performs the call, then a copy holding
 * only the result is posted to main to deliver it.
 */
class HttpRequestTask(
    private val requestBuilder: Request.Builder?,
    private val response: HttpResponse?,
    private val listener: ResponseCallback?,
    private val callback: BidResponseListener?
) : Runnable {

    /**
     * Adds the fixed request headers before handing the builder on; header() replaces any
     * same-named value already set.
     */
    constructor(builder: Request.Builder, callback: BidResponseListener?, listener: ResponseCallback?)
            : this(
        builder.apply { // Request headers
            header("Accept-Charset", "UTF-8")
            header("Accept-Language", "en-US")
            header("x-openrtb-version", "2.5")
            header("User-Agent", "CAS/3.1.9")
        },
        null,
        listener,
        callback
    )

    fun schedule() {
        try {
            if (requestBuilder != null) {
                // Run the request on the background executor
                Basement.executor.execute(this)
            }
        } catch (e: Throwable) {
            // If the executor rejects the task, the failure is delivered synchronously on the
            // calling thread as a response with status 0.
            HttpRequestTask(null,
                HttpResponse(0, error = e),
                listener, callback
            ).run()
        }
    }

    override fun run() {
        val callback = callback
        val listener = listener
        // Or check first HttpResponse form a constructor or check the request builder
        val response = response
        // A task built with a ready response only delivers it and never touches the network.
        if (response != null) { // Return result directly on the main thread
            listener?.onResponse(response)
            // A body that parses as JSON goes to onBidResponse; a missing body or parse failure
            // goes to fail with the status code.
            if (callback != null) {
                var handled = false
                val json = response.toJson()
                if (json != null) {
                    callback.onBidResponse(json)
                    handled = true
                }
                if (!handled) {
                    callback.fail(BidError(response.statusCode, "${response.error}"))
                }
            }
            return
        }
        // Executed on background thread so make request
        requestBuilder?.apply {
            // Use stored request
            var request = build()
            // Only requests carrying a body get the JSON content headers, so GET requests are sent
            // without them.
            if (request.body() != null) { // POST method was set
                header("Content-Type", "application/json; charset=utf-8")
                header("Accept", "application/json")
                // Rebuild
                request = build()
            }
            // Stays 0 when execute() throws before a response exists, so a failed call reports
            // status 0.
            var code = 0
            val call = ServiceLocator.httpClient.newCall(request)
            val result = try {
                call.execute().use { httpResponse ->
                    code = httpResponse.code()
                    val headers = httpResponse.headers()
                    // Standard HTTP codes that force to omit a body
                    if (code != 204 && code != 304) {
                        HttpResponse(code, headers, httpResponse.body()?.bytes())
                    } else { // Omit body
                        HttpResponse(code, headers, ByteArray(0))
                    }
                }
            } catch (e: Throwable) {
                // A failure while reading the body keeps the status code already read.
                HttpResponse(code, error = e)
            }
            // Support to get response on main thread
            Basement.postMain(HttpRequestTask(null, result, listener, callback))
        }
    }

    fun interface ResponseCallback {
        fun onResponse(response: HttpResponse)
    }

}
