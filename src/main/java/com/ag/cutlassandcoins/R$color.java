/*
 * Maps each named color to a fixed int ID: 58 constants rising by one from 2131099773 to
 * 2131099830, with names in code-point order. Every field is a static final int with a literal
 * initializer, so it is a constant variable and the Java compiler copies its value into any class
 * that reads it. A class compiled against an older value keeps that older number until it is
 * rebuilt.
 */
package com.ag.cutlassandcoins;

/**
 * Final and holding only static constants, so callers read IDs through the class name and never
 * need an instance.
 */
public final class R$color
{
    /**
     * Lowest color ID; each later field is this value plus how many fields it sits below, e.g. the
     * cpb_blue entry eight fields down is 2131099773 + 8 = 2131099781.
     */
    public static final int mbridge_black = 2131099773;
    public static final int mbridge_black_66 = 2131099774;
    public static final int mbridge_black_alpha_50 = 2131099775;
    public static final int mbridge_cm_feedback_dialog_chice_bg_pressed = 2131099776;
    public static final int mbridge_cm_feedback_rb_text_color_color_list = 2131099777;
    /**
     * Because these are constant expressions they can serve as case labels in a switch, and two
     * labels taken from this class never clash since no two fields share a value.
     */
    public static final int mbridge_color_999999 = 2131099778;
    public static final int mbridge_color_cc000000 = 2131099779;
    public static final int mbridge_common_white = 2131099780;
    public static final int mbridge_cpb_blue = 2131099781;
    public static final int mbridge_cpb_blue_dark = 2131099782;
    public static final int mbridge_cpb_green = 2131099783;
    public static final int mbridge_cpb_green_dark = 2131099784;
    public static final int mbridge_cpb_grey = 2131099785;
    public static final int mbridge_cpb_red = 2131099786;
    public static final int mbridge_cpb_red_dark = 2131099787;
    public static final int mbridge_cpb_white = 2131099788;
    public static final int mbridge_dd_grey = 2131099789;
    public static final int mbridge_ee_grey = 2131099790;
    public static final int mbridge_interstitial_black = 2131099791;
    public static final int mbridge_interstitial_white = 2131099792;
    public static final int mbridge_more_offer_list_bg = 2131099793;
    public static final int mbridge_nativex_cta_txt_nor = 2131099794;
    public static final int mbridge_nativex_cta_txt_pre = 2131099795;
    public static final int mbridge_nativex_land_cta_bg_nor = 2131099796;
    public static final int mbridge_nativex_por_cta_bg_nor = 2131099797;
    public static final int mbridge_nativex_por_cta_bg_pre = 2131099798;
    /**
     * The drawable ID class has a field of the same name with value 2131231066; only the class
     * used to qualify the name decides which number a caller gets.
     */
    public static final int mbridge_nativex_sound_bg = 2131099799;
    public static final int mbridge_purple_200 = 2131099800;
    public static final int mbridge_purple_500 = 2131099801;
    public static final int mbridge_purple_700 = 2131099802;
    public static final int mbridge_reward_black = 2131099803;
    public static final int mbridge_reward_cta_bg = 2131099804;
    public static final int mbridge_reward_desc_textcolor = 2131099805;
    public static final int mbridge_reward_endcard_hor_bg = 2131099806;
    public static final int mbridge_reward_endcard_land_bg = 2131099807;
    public static final int mbridge_reward_endcard_line_bg = 2131099808;
    public static final int mbridge_reward_endcard_vast_bg = 2131099809;
    public static final int mbridge_reward_kiloo_background = 2131099810;
    public static final int mbridge_reward_layer_text_bg = 2131099811;
    public static final int mbridge_reward_minicard_bg = 2131099812;
    public static final int mbridge_reward_six_black_transparent = 2131099813;
    public static final int mbridge_reward_six_black_transparent1 = 2131099814;
    public static final int mbridge_reward_six_black_transparent2 = 2131099815;
    public static final int mbridge_reward_title_textcolor = 2131099816;
    public static final int mbridge_reward_white = 2131099817;
    public static final int mbridge_teal_200 = 2131099818;
    public static final int mbridge_teal_700 = 2131099819;
    public static final int mbridge_video_common_alertview_bg = 2131099820;
    public static final int mbridge_video_common_alertview_cancel_button_bg_default = 2131099821;
    public static final int mbridge_video_common_alertview_cancel_button_bg_pressed = 2131099822;
    public static final int mbridge_video_common_alertview_cancel_button_textcolor = 2131099823;
    public static final int mbridge_video_common_alertview_confirm_button_bg_default = 2131099824;
    public static final int mbridge_video_common_alertview_confirm_button_bg_pressed = 2131099825;
    public static final int mbridge_video_common_alertview_confirm_button_textcolor = 2131099826;
    public static final int mbridge_video_common_alertview_content_textcolor = 2131099827;
    public static final int mbridge_video_common_alertview_feedback_rb_bg = 2131099828;
    public static final int mbridge_video_common_alertview_title_textcolor = 2131099829;
    /**
     * Highest color ID, 57 above the first; the dimension IDs start at 2131165417, so no color
     * value overlaps a dimension value.
     */
    public static final int mbridge_white = 2131099830;
}
