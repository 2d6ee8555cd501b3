// Stand-in for the Unity Ads SDK (an ad service, not rebuilt here): only the members this app calls; no ad is ever ready.
package com.unity3d.ads;

public final class UnityAds {
    public enum FinishState { }

    private UnityAds() {
    }

    public static boolean isInitialized() {
        return false;
    }
}
