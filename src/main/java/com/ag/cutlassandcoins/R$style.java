/*
 * Holds four style IDs, 2131886532 to 2131886535; the last is the largest value among all these ID
 * classes.
 */
package com.ag.cutlassandcoins;

public final class R$style
{
    public static final int mbridge_common_activity_style = 2131886532;
    public static final int mbridge_reward_theme = 2131886533;
    public static final int mbridge_transparent_common_activity_style = 2131886534;
    public static final int mbridge_transparent_theme = 2131886535;
}
