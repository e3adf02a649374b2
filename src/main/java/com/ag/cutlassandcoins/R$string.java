/*
 * Maps 18 string names to int IDs, one apart from 2131820740 to 2131820757 in name order.
 */
package com.ag.cutlassandcoins;

public final class R$string {
    /**
     * The eight cm_feedback strings take 2131820740 to 2131820747, btn_text first and dialog_title
     * last.
     */
    public static final int mbridge_cm_feedback_btn_text = 2131820740;
    /**
     * close_close precedes close_submit as 'c' precedes 's', giving 2131820741 and 2131820742.
     */
    public static final int mbridge_cm_feedback_dialog_close_close = 2131820741;
    public static final int mbridge_cm_feedback_dialog_close_submit = 2131820742;
    public static final int mbridge_cm_feedback_dialog_content_balck_screen = 2131820743;
    public static final int mbridge_cm_feedback_dialog_content_cnr = 2131820744;
    public static final int mbridge_cm_feedback_dialog_content_other = 2131820745;
    public static final int mbridge_cm_feedback_dialog_content_stuck = 2131820746;
    public static final int mbridge_cm_feedback_dialog_title = 2131820747;
    /**
     * The reward_ strings start here at 2131820748 and fill the remaining ten values through
     * 2131820757.
     */
    public static final int mbridge_reward_appdesc = 2131820748;
    public static final int mbridge_reward_apptitle = 2131820749;
    public static final int mbridge_reward_clickable_cta_btntext = 2131820750;
    public static final int mbridge_reward_endcard_ad = 2131820751;
    public static final int mbridge_reward_endcard_vast_notice = 2131820752;
    public static final int mbridge_reward_heat_count_unit = 2131820753;
    public static final int mbridge_reward_install = 2131820754;
    /**
     * time_complete is 2131820755 and time_left 2131820756, ordered by 'c' before 'l'.
     */
    public static final int mbridge_reward_video_view_reward_time_complete = 2131820755;
    public static final int mbridge_reward_video_view_reward_time_left = 2131820756;
    public static final int mbridge_reward_viewed_text_str = 2131820757;
}
