// Stand-in for Google Mobile Ads, AdMob and Ad Manager (the SDK is not served here): the reward a
// rewarded video grants.
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
