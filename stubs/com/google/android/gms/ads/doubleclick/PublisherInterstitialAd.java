// Stand-in for Google Mobile Ads, AdMob and Ad Manager (the SDK is not served here): an Ad Manager
// interstitial, which loads and shows like an AdMob interstitial.
package com.google.android.gms.ads.doubleclick;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class PublisherInterstitialAd extends InterstitialAd {
    public PublisherInterstitialAd(Context context) {
        super(context);
    }

    public void setImmersiveMode(boolean immersiveMode) {
    }

    public void loadAd(PublisherAdRequest request) {
        loadAd(new AdRequest.Builder().build());
    }
}
