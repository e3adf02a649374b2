// Stand-in for the ironSource SDK (obfuscated internals): the SDK info lookup, built from the context.
package com.ironsource.sdk.service;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class b_2 {
    public static JSONObject a(Context context) throws JSONException {
        return new JSONObject().put("packageName", context.getPackageName());
    }
}
