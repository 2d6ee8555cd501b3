// Stand-in for the Unity Ads SDK (an ad service, not rebuilt here): only the members this app calls; no ad is ever ready.
package com.unity3d.services.monetization.placementcontent.ads;

import com.unity3d.ads.UnityAds;

public interface IShowAdListener {
    void onAdFinished(String placementId, UnityAds.FinishState finishState);

    void onAdStarted(String placementId);
}
