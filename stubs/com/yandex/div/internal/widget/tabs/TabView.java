// Stand-in for the Div kit bundled by the Yandex Mobile Ads SDK: only the members the merged callbacks call.
package com.yandex.div.internal.widget.tabs;

import android.content.Context;
import android.widget.TextView;

public class TabView extends TextView {
    public TabView(Context context) {
        super(context);
    }

    public interface a_2 {
        int d();
    }
}
