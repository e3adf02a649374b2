/*
 * Maps 135 named drawables to int IDs that rise by one from 2131230996 to 2131231130, the names
 * ordered by code point. Variants that share a stem and differ only in a suffix, such as the _nor,
 * _pre and _selected forms or the _land and _por forms, therefore get consecutive numbers. The IDs
 * are plain ints, so the compiler cannot tell a drawable ID from a color or layout ID and accepts
 * either wherever an int is expected.
 */
package com.ag.cutlassandcoins;

/**
 * No instance is needed: every member is a static constant read through the class name.
 */
public final class R$drawable
{
    /**
     * First and lowest drawable ID; a field's value is this number plus the count of fields above
     * it, so the twentieth field down is 2131230996 + 20 = 2131231016.
     */
    public static final int mbridge_banner_close = 2131230996;
    public static final int mbridge_bottom_media_control = 2131230997;
    public static final int mbridge_cm_alertview_bg = 2131230998;
    public static final int mbridge_cm_alertview_cancel_bg = 2131230999;
    public static final int mbridge_cm_alertview_cancel_bg_nor = 2131231000;
    public static final int mbridge_cm_alertview_cancel_bg_pressed = 2131231001;
    public static final int mbridge_cm_alertview_confirm_bg = 2131231002;
    public static final int mbridge_cm_alertview_confirm_bg_nor = 2131231003;
    public static final int mbridge_cm_alertview_confirm_bg_pressed = 2131231004;
    /**
     * The bare backward name precedes its _disabled, _nor and _selected forms, because a shorter
     * name that is a prefix sorts first; the four take 2131231005 through 2131231008.
     */
    public static final int mbridge_cm_backward = 2131231005;
    public static final int mbridge_cm_backward_disabled = 2131231006;
    public static final int mbridge_cm_backward_nor = 2131231007;
    public static final int mbridge_cm_backward_selected = 2131231008;
    public static final int mbridge_cm_btn_shake = 2131231009;
    public static final int mbridge_cm_circle_50black = 2131231010;
    public static final int mbridge_cm_end_animation = 2131231011;
    public static final int mbridge_cm_exits = 2131231012;
    public static final int mbridge_cm_exits_nor = 2131231013;
    public static final int mbridge_cm_exits_selected = 2131231014;
    public static final int mbridge_cm_feedback_btn_bg = 2131231015;
    public static final int mbridge_cm_feedback_choice_btn_bg = 2131231016;
    public static final int mbridge_cm_feedback_choice_btn_bg_nor = 2131231017;
    public static final int mbridge_cm_feedback_choice_btn_bg_pressed = 2131231018;
    public static final int mbridge_cm_feedback_dialog_view_bg = 2131231019;
    public static final int mbridge_cm_feedback_dialog_view_btn_bg = 2131231020;
    /**
     * The forward group repeats the same four-name pattern at 2131231021 through 2131231024,
     * sixteen above the backward group.
     */
    public static final int mbridge_cm_forward = 2131231021;
    public static final int mbridge_cm_forward_disabled = 2131231022;
    public static final int mbridge_cm_forward_nor = 2131231023;
    public static final int mbridge_cm_forward_selected = 2131231024;
    public static final int mbridge_cm_head = 2131231025;
    public static final int mbridge_cm_highlight = 2131231026;
    public static final int mbridge_cm_progress = 2131231027;
    public static final int mbridge_cm_progress_drawable = 2131231028;
    public static final int mbridge_cm_progress_icon = 2131231029;
    /**
     * The refresh group has only three names, the bare name then _nor and _selected, at 2131231030
     * to 2131231032.
     */
    public static final int mbridge_cm_refresh = 2131231030;
    public static final int mbridge_cm_refresh_nor = 2131231031;
    public static final int mbridge_cm_refresh_selected = 2131231032;
    public static final int mbridge_cm_tail = 2131231033;
    /**
     * The two demo star fields differ only in _nor versus _sel and take 2131231034 and 2131231035,
     * nor first since 'n' precedes 's'.
     */
    public static final int mbridge_demo_star_nor = 2131231034;
    public static final int mbridge_demo_star_sel = 2131231035;
    /**
     * Sorted at the first differing character, where 'a' comes before 'l', this field takes
     * 2131231036 and the next one 2131231037.
     */
    public static final int mbridge_download_message_dialog_star_sel = 2131231036;
    public static final int mbridge_download_message_dilaog_star_nor = 2131231037;
    public static final int mbridge_finger_media_control = 2131231038;
    public static final int mbridge_icon_click_circle = 2131231039;
    public static final int mbridge_icon_click_hand = 2131231040;
    public static final int mbridge_icon_play_bg = 2131231041;
    public static final int mbridge_interstitial_close = 2131231042;
    public static final int mbridge_interstitial_over = 2131231043;
    public static final int mbridge_native_bg_loading_camera = 2131231044;
    public static final int mbridge_nativex_close = 2131231045;
    public static final int mbridge_nativex_cta_land_nor = 2131231046;
    public static final int mbridge_nativex_cta_land_pre = 2131231047;
    public static final int mbridge_nativex_cta_por_nor = 2131231048;
    public static final int mbridge_nativex_cta_por_pre = 2131231049;
    public static final int mbridge_nativex_full_land_close = 2131231050;
    public static final int mbridge_nativex_full_protial_close = 2131231051;
    public static final int mbridge_nativex_fullview_background = 2131231052;
    public static final int mbridge_nativex_pause = 2131231053;
    public static final int mbridge_nativex_play = 2131231054;
    public static final int mbridge_nativex_play_bg = 2131231055;
    public static final int mbridge_nativex_play_progress = 2131231056;
    /**
     * The eight numbered sound fields run 2131231057 to 2131231064 in digit order; sound_animation
     * follows at 2131231065 because '_' sorts after every digit.
     */
    public static final int mbridge_nativex_sound1 = 2131231057;
    public static final int mbridge_nativex_sound2 = 2131231058;
    public static final int mbridge_nativex_sound3 = 2131231059;
    public static final int mbridge_nativex_sound4 = 2131231060;
    public static final int mbridge_nativex_sound5 = 2131231061;
    public static final int mbridge_nativex_sound6 = 2131231062;
    public static final int mbridge_nativex_sound7 = 2131231063;
    public static final int mbridge_nativex_sound8 = 2131231064;
    public static final int mbridge_nativex_sound_animation = 2131231065;
    /**
     * A color ID with this same name exists at 2131099799; code must pick the class that matches
     * the call it makes, since passing the wrong one still compiles.
     */
    public static final int mbridge_nativex_sound_bg = 2131231066;
    public static final int mbridge_nativex_sound_close = 2131231067;
    public static final int mbridge_nativex_sound_open = 2131231068;
    public static final int mbridge_order_layout_list_bg = 2131231069;
    /**
     * The reward-prefixed drawables run from here to 2131231116, covering 47 consecutive IDs.
     */
    public static final int mbridge_reward_activity_ad_end_land_des_rl_hot = 2131231070;
    public static final int mbridge_reward_close = 2131231071;
    public static final int mbridge_reward_close_ec = 2131231072;
    public static final int mbridge_reward_end_close_shape_oval = 2131231073;
    public static final int mbridge_reward_end_land_shape = 2131231074;
    public static final int mbridge_reward_end_pager_logo = 2131231075;
    public static final int mbridge_reward_end_shape_oval = 2131231076;
    /**
     * The two flag fields sit side by side, cn at 2131231077 and en at 2131231078, since 'c'
     * precedes 'e'.
     */
    public static final int mbridge_reward_flag_cn = 2131231077;
    public static final int mbridge_reward_flag_en = 2131231078;
    public static final int mbridge_reward_more_offer_default_bg = 2131231079;
    public static final int mbridge_reward_notice = 2131231080;
    public static final int mbridge_reward_popview_close = 2131231081;
    public static final int mbridge_reward_shape_choice = 2131231082;
    public static final int mbridge_reward_shape_choice_rl = 2131231083;
    public static final int mbridge_reward_shape_end_pager = 2131231084;
    public static final int mbridge_reward_shape_mf_selector = 2131231085;
    public static final int mbridge_reward_shape_mof_like_normal = 2131231086;
    public static final int mbridge_reward_shape_mof_like_pressed = 2131231087;
    public static final int mbridge_reward_shape_order = 2131231088;
    public static final int mbridge_reward_shape_order_history = 2131231089;
    public static final int mbridge_reward_shape_progress = 2131231090;
    public static final int mbridge_reward_shape_videoend_buttonbg = 2131231091;
    public static final int mbridge_reward_sound_close = 2131231092;
    public static final int mbridge_reward_sound_open = 2131231093;
    /**
     * Each two_title stem from arabia to russian has a _land field followed by a _por field, one
     * apart, e.g. 2131231094 and 2131231095; land sorts first because 'l' precedes 'p'.
     */
    public static final int mbridge_reward_two_title_arabia_land = 2131231094;
    public static final int mbridge_reward_two_title_arabia_por = 2131231095;
    public static final int mbridge_reward_two_title_en_land = 2131231096;
    public static final int mbridge_reward_two_title_en_por = 2131231097;
    public static final int mbridge_reward_two_title_france_land = 2131231098;
    public static final int mbridge_reward_two_title_france_por = 2131231099;
    public static final int mbridge_reward_two_title_germany_land = 2131231100;
    public static final int mbridge_reward_two_title_germany_por = 2131231101;
    public static final int mbridge_reward_two_title_japan_land = 2131231102;
    public static final int mbridge_reward_two_title_japan_por = 2131231103;
    public static final int mbridge_reward_two_title_korea_land = 2131231104;
    public static final int mbridge_reward_two_title_korea_por = 2131231105;
    public static final int mbridge_reward_two_title_russian_land = 2131231106;
    public static final int mbridge_reward_two_title_russian_por = 2131231107;
    /**
     * The zh stem has no _land or _por form; zh then zh_trad follow the russian pair at 2131231108
     * and 2131231109.
     */
    public static final int mbridge_reward_two_title_zh = 2131231108;
    public static final int mbridge_reward_two_title_zh_trad = 2131231109;
    public static final int mbridge_reward_user = 2131231110;
    public static final int mbridge_reward_vast_end_close = 2131231111;
    public static final int mbridge_reward_vast_end_ok = 2131231112;
    public static final int mbridge_reward_video_icon = 2131231113;
    public static final int mbridge_reward_video_progress_bg = 2131231114;
    public static final int mbridge_reward_video_progressbar_bg = 2131231115;
    public static final int mbridge_reward_video_time_count_num_bg = 2131231116;
    /**
     * After the reward group the remaining shape, slide, splash and video_common fields keep the
     * same one-step numbering up to the last.
     */
    public static final int mbridge_shape_btn = 2131231117;
    public static final int mbridge_shape_line = 2131231118;
    public static final int mbridge_shape_splash_corners_14 = 2131231119;
    public static final int mbridge_slide_hand = 2131231120;
    public static final int mbridge_slide_rightarrow = 2131231121;
    public static final int mbridge_splash_adchoice = 2131231122;
    public static final int mbridge_splash_button_bg_gray = 2131231123;
    public static final int mbridge_splash_button_bg_gray_55 = 2131231124;
    /**
     * Of the three splash button backgrounds, gray is 2131231123, gray_55 2131231124 and green
     * 2131231125; the suffixed gray form sits between the two because the plain name is its
     * prefix.
     */
    public static final int mbridge_splash_button_bg_green = 2131231125;
    public static final int mbridge_splash_close_bg = 2131231126;
    public static final int mbridge_splash_notice = 2131231127;
    public static final int mbridge_video_common_full_star = 2131231128;
    public static final int mbridge_video_common_full_while_star = 2131231129;
    /**
     * Highest drawable ID, 134 above the first; the view IDs start at 2131362099, so the two
     * ranges never meet.
     */
    public static final int mbridge_video_common_half_star = 2131231130;
}
