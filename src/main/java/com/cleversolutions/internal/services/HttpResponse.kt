/*
 * Holds a finished HTTP result: its status, headers, body and any error, and turns the body into a
 * JSONObject.
 */
package com.cleversolutions.internal.services

import okhttp3.Headers
import org.json.JSONObject
import org.json.JSONTokener

class HttpResponse(
    val statusCode: Int,
    val headers: Headers = Headers.Builder().build(),
    val body: ByteArray? = null,
    val error: Throwable? = null
) {

    fun toJson(): JSONObject? {
        body?.let { responseBody ->
            try {
                // An empty body gives an empty object, and a non-object value such as an array is
                // wrapped under "data"; a null body or a parse failure gives null.
                if (responseBody.isEmpty()) return JSONObject()
                val json = JSONTokener(String(responseBody, Charsets.UTF_8)).nextValue()
                return if (json is JSONObject) json else JSONObject().put("data", json)
            } catch (ignored: Throwable) {
            }
        }
        return null
    }
}
