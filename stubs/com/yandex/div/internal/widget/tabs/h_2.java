// Stand-in for the Div kit bundled by the Yandex Mobile Ads SDK: only the members the merged callbacks call.
package com.yandex.div.internal.widget.tabs;

public class h_2 {
    /** No method of it is left in the callers. */
    public interface a_2 {
    }

    public interface b_2 {
        void a();
    }
}
