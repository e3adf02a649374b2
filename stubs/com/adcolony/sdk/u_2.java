// Stand-in for the AdColony SDK (obfuscated): an earned reward.
package com.adcolony.sdk;

public class u_2 {
}
