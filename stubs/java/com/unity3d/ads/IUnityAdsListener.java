// Stand-in for Unity Ads' listener, which is not served here: told how a shown ad ended. The Unity
// Ads stand-in shows no ads, so it is never called.
package com.unity3d.ads;

public interface IUnityAdsListener {

    void onUnityAdsFinish(String placementId, UnityAds.FinishState result);
}
