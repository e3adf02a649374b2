// Stand-in for the Unity Ads SDK banner size (the stand-in's banners do not use it).
package com.unity3d.services.banners;

public class UnityBannerSize {
    public UnityBannerSize(int width, int height) {
    }
}
