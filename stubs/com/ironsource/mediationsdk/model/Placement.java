// Stand-in for the IronSource SDK placement of a rewarded ad (the stand-in passes none).
package com.ironsource.mediationsdk.model;

public class Placement {
}
