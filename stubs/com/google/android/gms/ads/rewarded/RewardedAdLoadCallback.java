// Stand-in for Google Mobile Ads, AdMob and Ad Manager (the SDK is not served here): the answer to a
// rewarded ad's load.
package com.google.android.gms.ads.rewarded;

public abstract class RewardedAdLoadCallback {
    public void onRewardedAdLoaded() {
    }

    public void onRewardedAdFailedToLoad(int errorCode) {
    }
}
