// Stand-in for the Unity Ads SDK (an ad service, not rebuilt here): only the members this app calls; no ad is ever ready.
package com.unity3d.services;

public interface IUnityServicesListener {
    void onUnityServicesError(UnityServices.UnityServicesError error, String message);
}
