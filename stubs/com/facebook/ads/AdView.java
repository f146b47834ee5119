// Stand-in for Facebook Audience Network (the served SDK loads its code from a dex file at run time,
// which a JVM cannot do): a banner, a real view that can be
// attached. Its load answers like the other ads'.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements Ad {
    private final String placementId;
    private AdListener listener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        setMinimumHeight((int) (adSize.height * context.getResources().getDisplayMetrics().density));
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        StandInAd.answerLoad(placementId, () -> listener.onAdLoaded(this),
                () -> listener.onError(this, new AdError(StandInAd.ERROR_EMPTY_PLACEMENT, "Empty placement id")));
    }

    public void destroy() {
    }
}
