// Stand-in for the Unity Ads SDK (an ad service, not rebuilt here): only the members this app calls; no ad is ever ready.
package com.unity3d.services.monetization.placementcontent.core;

public class PlacementContent {
    public String getType() {
        return "";
    }
}
