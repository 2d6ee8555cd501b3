// Stand-in for the Unity Ads SDK (an ad service, not rebuilt here): only the members this app calls; no ad is ever ready.
package com.unity3d.services.monetization;

import com.unity3d.services.monetization.placementcontent.core.PlacementContent;

public interface IUnityMonetizationListener {
    void onPlacementContentReady(String placementId, PlacementContent placementContent);

    void onPlacementContentStateChange(String placementId, PlacementContent placementContent,
            UnityMonetization.PlacementContentState previousState, UnityMonetization.PlacementContentState newState);
}
