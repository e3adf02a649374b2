// Stand-in for the myTarget SDK's manager (obfuscated o2.d): the bidder token of the app.
package o2;

import android.content.Context;

public final class d {
    public static String a(Context context) {
        return "buyer-" + context.getPackageName();
    }
}
