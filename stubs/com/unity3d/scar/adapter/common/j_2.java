// Stand-in for the Unity Ads SCAR adapter: a web view ads error (only a type argument here).
package com.unity3d.scar.adapter.common;

public class j_2 {
}
