// Stand-in for the ironSource SDK (obfuscated internals): the callback of the SDK info lookup.
package com.ironsource.sdk.service;

import org.json.JSONObject;

public interface d {
    void a(JSONObject info);
}
