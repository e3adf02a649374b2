// Stand-in for the Mintegral SDK: the assets of a native ad; the app name is the unit id.
package com.mbridge.msdk.out;

import android.graphics.drawable.Drawable;

public class Campaign {

    private final String unitId;

    Campaign(String unitId) {
        this.unitId = unitId;
    }

    public String getId() {
        return "native-" + unitId;
    }

    public String getAppName() {
        return unitId;
    }

    public String getAppDesc() {
        return "Description";
    }

    public String getAdCall() {
        return "Install";
    }

    public double getRating() {
        return 4.5;
    }

    public int getNumberRating() {
        return 100;
    }

    public Drawable getIconDrawable() {
        return null;
    }

    public String getIconUrl() {
        return "";
    }

    public String getImageUrl() {
        return "";
    }

    public Drawable getBigDrawable() {
        return null;
    }
}
