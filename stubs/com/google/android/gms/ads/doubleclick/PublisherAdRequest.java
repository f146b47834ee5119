// Stand-in for Google Mobile Ads, AdMob and Ad Manager (the SDK is not served here): an Ad Manager ad
// request.
package com.google.android.gms.ads.doubleclick;

public class PublisherAdRequest {
    private PublisherAdRequest() {
    }

    public static class Builder {
        public PublisherAdRequest build() {
            return new PublisherAdRequest();
        }
    }
}
