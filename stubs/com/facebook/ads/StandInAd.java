// Stand-in for Facebook Audience Network (the served SDK loads its code from a dex file at run time,
// which a JVM cannot do): what its full-screen and native
// ads share. A load answers on the main looper: loaded for a non-empty placement id, an error for an
// empty one. A shown ad is used up and plays its events on the main looper.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

abstract class StandInAd<L extends AdListener> implements Ad {
    static final int ERROR_EMPTY_PLACEMENT = 1002;

    private final String placementId;
    L listener;
    private boolean loaded;
    private boolean invalidated;

    StandInAd(String placementId) {
        this.placementId = placementId;
    }

    static void answerLoad(String placementId, Runnable loaded, Runnable failed) {
        boolean empty = placementId == null || placementId.isEmpty();
        new Handler(Looper.getMainLooper()).post(empty ? failed : loaded);
    }

    public void setAdListener(L listener) {
        this.listener = listener;
    }

    public void loadAd() {
        answerLoad(placementId, () -> {
            loaded = true;
            invalidated = false;
            listener.onAdLoaded(this);
        }, () -> listener.onError(this, new AdError(ERROR_EMPTY_PLACEMENT, "Empty placement id")));
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean isAdInvalidated() {
        return invalidated;
    }

    public boolean show() {
        if (!loaded || invalidated) {
            return false;
        }
        loaded = false;
        invalidated = true;
        Log.i("AudienceNetwork", "show " + getClass().getSimpleName() + " " + placementId);
        new Handler(Looper.getMainLooper()).post(this::playShown);
        return true;
    }

    /** The events of a shown ad, in the order the network sends them. */
    void playShown() {
    }

    public void destroy() {
        loaded = false;
        invalidated = true;
    }
}
