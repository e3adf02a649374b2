package com.cleversolutions.ads.mediation

import org.json.JSONObject

/**
 * The settings JSON of a network entry; invalid text throws JSONException.
 */
open class NetworkSettings(json: String) : JSONObject(json)
