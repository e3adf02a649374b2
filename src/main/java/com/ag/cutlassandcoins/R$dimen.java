/*
 * Holds eleven dimension IDs as int constants, one apart from 2131165417 to 2131165427, all
 * sharing the video_common_alertview name stem.
 */
package com.ag.cutlassandcoins;

public final class R$dimen {
    public static final int mbridge_video_common_alertview_bg_padding = 2131165417;
    public static final int mbridge_video_common_alertview_button_height = 2131165418;
    public static final int mbridge_video_common_alertview_button_margintop = 2131165419;
    public static final int mbridge_video_common_alertview_button_radius = 2131165420;
    public static final int mbridge_video_common_alertview_button_textsize = 2131165421;
    public static final int mbridge_video_common_alertview_button_width = 2131165422;
    public static final int mbridge_video_common_alertview_content_margintop = 2131165423;
    public static final int mbridge_video_common_alertview_content_size = 2131165424;
    /**
     * The max and min width IDs are adjacent, 2131165425 then 2131165426, because names sort by
     * code point and 'a' precedes 'i'.
     */
    public static final int mbridge_video_common_alertview_contentview_maxwidth = 2131165425;
    public static final int mbridge_video_common_alertview_contentview_minwidth = 2131165426;
    public static final int mbridge_video_common_alertview_title_size = 2131165427;
}
