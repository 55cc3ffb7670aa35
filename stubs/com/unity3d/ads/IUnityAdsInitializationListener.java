// Stand-in for the Unity Ads SDK (not served here; ad services are not rebuilt): only what carving calls.
package com.unity3d.ads;

public interface IUnityAdsInitializationListener {
    void onInitializationComplete();

    void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message);
}
