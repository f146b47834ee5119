// Stand-in for Google Mobile Ads, AdMob and Ad Manager (the SDK is not served here): a banner, a real view
// that can be attached. A load answers as AdRequest.answerLoad says.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private String adUnitId = "";
    private AdSize adSize;
    private AdListener listener = new AdListener() {
    };

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
        int height = adSize.getHeight() > 0 ? adSize.getHeight() : 50;
        setMinimumHeight((int) (height * getResources().getDisplayMetrics().density));
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        AdRequest.answerLoad(adUnitId, () -> listener.onAdLoaded(),
                () -> listener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST));
    }

    /** A destroyed banner reports nothing more. */
    public void destroy() {
        listener = new AdListener() {
        };
    }
}
