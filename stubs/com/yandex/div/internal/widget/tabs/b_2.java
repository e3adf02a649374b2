// Stand-in for the Div kit bundled by the Yandex Mobile Ads SDK: only the members the merged callbacks call.
package com.yandex.div.internal.widget.tabs;

import java.util.List;

public class b_2 {
    public interface g_2 {
        List<?> c();
    }
}
