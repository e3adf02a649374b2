// Stand-in for the AdColony SDK (obfuscated): its JSON helper.
package com.adcolony.sdk;

import org.json.JSONException;
import org.json.JSONObject;

public class d1_2 {
    public static boolean h(JSONObject json, String key, String value) {
        try {
            json.put(key, value);
            return true;
        } catch (JSONException e) {
            return false;
        }
    }
}
