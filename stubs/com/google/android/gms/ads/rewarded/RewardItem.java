// Stand-in for Google Mobile Ads, AdMob and Ad Manager (the SDK is not served here): the reward a
// rewarded ad grants.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
