/*
 * Holds six attribute IDs as compile-time int constants, one apart from 2130968826 to 2130968831,
 * in the order their names sort.
 */
package com.ag.cutlassandcoins;

public final class R$attr {
    public static final int mbridge_click = 2130968826;
    public static final int mbridge_data = 2130968827;
    public static final int mbridge_effect = 2130968828;
    public static final int mbridge_effect_strategy = 2130968829;
    public static final int mbridge_report = 2130968830;
    public static final int mbridge_strategy = 2130968831;
}
