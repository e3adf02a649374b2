// Stand-in for the AdColony SDK (obfuscated): the banner sizes (MREC, banner, leaderboard).
package com.adcolony.sdk;

public class f_2 {
    public static final f_2 c = new f_2();
    public static final f_2 d = new f_2();
    public static final f_2 e = new f_2();
}
