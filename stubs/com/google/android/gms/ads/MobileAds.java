// Stand-in for Google Mobile Ads, AdMob and Ad Manager (the SDK is not served here): the SDK's entry
// point. It logs the app id and hands out rewarded video ads.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {
    public static void initialize(Context context, String applicationCode) {
        Log.i("MobileAds", "initialize " + applicationCode);
    }

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new RewardedVideoAd.StandIn();
    }
}
