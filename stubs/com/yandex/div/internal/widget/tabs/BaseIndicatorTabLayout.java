// Stand-in for the Div kit bundled by the Yandex Mobile Ads SDK: only the members the merged callbacks call.
package com.yandex.div.internal.widget.tabs;

import android.content.Context;
import android.widget.HorizontalScrollView;

public class BaseIndicatorTabLayout extends HorizontalScrollView {
    public BaseIndicatorTabLayout(Context context) {
        super(context);
    }

    /** The selected tab's index. */
    public static int f(BaseIndicatorTabLayout layout) {
        return 0;
    }
}
