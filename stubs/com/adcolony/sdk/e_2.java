// Stand-in for the AdColony SDK (obfuscated): the options of an ad request.
package com.adcolony.sdk;

import org.json.JSONObject;

public class e_2 {
    public final JSONObject a = new JSONObject();
}
