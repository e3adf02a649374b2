// Stand-in for the Unity Ads SCAR adapter: the ads error handler (only passed on here).
package com.unity3d.scar.adapter.common;

public interface d<T> {
}
