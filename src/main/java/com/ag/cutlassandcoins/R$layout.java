/*
 * Maps 37 layout names to int IDs rising by one from 2131558476 to 2131558512, in code-point order
 * of the names, so _landscape and _portrait variants of a stem sit next to each other.
 */
package com.ag.cutlassandcoins;

/**
 * Static constants only; read them through the class name.
 */
public final class R$layout
{
    /**
     * Shares its name with a view ID worth 2131362110; the layout value here is 2131558476, and
     * both compile as plain ints, so a mix-up is not caught by the compiler.
     */
    public static final int mbridge_bt_container = 2131558476;
    public static final int mbridge_cm_alertview = 2131558477;
    public static final int mbridge_cm_feedbackview = 2131558478;
    public static final int mbridge_cm_loading_layout = 2131558479;
    public static final int mbridge_interstitial_activity = 2131558480;
    public static final int mbridge_more_offer_activity = 2131558481;
    public static final int mbridge_nativex_fullbasescreen = 2131558482;
    public static final int mbridge_nativex_fullscreen_top = 2131558483;
    public static final int mbridge_nativex_mbmediaview = 2131558484;
    public static final int mbridge_nativex_playerview = 2131558485;
    public static final int mbridge_order_layout_item = 2131558486;
    /**
     * The landscape and portrait list layouts take 2131558487 and 2131558488; 'l' precedes 'p', so
     * landscape comes first in each such pair here.
     */
    public static final int mbridge_order_layout_list_landscape = 2131558487;
    public static final int mbridge_order_layout_list_portrait = 2131558488;
    public static final int mbridge_playercommon_player_view = 2131558489;
    public static final int mbridge_reward_activity_video_templete = 2131558490;
    public static final int mbridge_reward_activity_video_templete_transparent = 2131558491;
    public static final int mbridge_reward_clickable_cta = 2131558492;
    public static final int mbridge_reward_end_card_layout_landscape = 2131558493;
    public static final int mbridge_reward_end_card_layout_portrait = 2131558494;
    public static final int mbridge_reward_end_card_more_offer_item = 2131558495;
    public static final int mbridge_reward_endcard_h5 = 2131558496;
    public static final int mbridge_reward_endcard_native_half_landscape = 2131558497;
    public static final int mbridge_reward_endcard_native_half_portrait = 2131558498;
    public static final int mbridge_reward_endcard_native_hor = 2131558499;
    public static final int mbridge_reward_endcard_native_land = 2131558500;
    public static final int mbridge_reward_endcard_vast = 2131558501;
    /**
     * The layer_floor group orders digits before letters: floor is 2131558502, then _302, _802 and
     * _904 take 2131558503 to 2131558505, then _bottom takes 2131558506.
     */
    public static final int mbridge_reward_layer_floor = 2131558502;
    public static final int mbridge_reward_layer_floor_302 = 2131558503;
    public static final int mbridge_reward_layer_floor_802 = 2131558504;
    public static final int mbridge_reward_layer_floor_904 = 2131558505;
    public static final int mbridge_reward_layer_floor_bottom = 2131558506;
    public static final int mbridge_reward_more_offer_view = 2131558507;
    public static final int mbridge_reward_videoend_cover = 2131558508;
    public static final int mbridge_reward_videoview_item = 2131558509;
    public static final int mbridge_reward_view_tag_item = 2131558510;
    public static final int mbridge_same_choice_one_layout_landscape = 2131558511;
    /**
     * Last and highest layout ID, 36 above the first.
     */
    public static final int mbridge_same_choice_one_layout_portrait = 2131558512;
}
