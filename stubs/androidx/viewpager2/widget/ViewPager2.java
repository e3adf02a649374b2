// Stand-in for an androidx class outside the build (not on Maven Central): only what the Switch runnables name.
package androidx.viewpager2.widget;

import android.content.Context;
import android.view.ViewGroup;

public abstract class ViewPager2 extends ViewGroup {
    public ViewPager2(Context context) {
        super(context);
    }
}
