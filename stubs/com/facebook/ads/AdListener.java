// Stand-in for Facebook Audience Network (the served SDK loads its code from a dex file at run time,
// which a JVM cannot do): the events every ad reports.
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
