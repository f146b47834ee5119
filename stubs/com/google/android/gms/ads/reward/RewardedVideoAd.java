// Stand-in for Google Mobile Ads, AdMob and Ad Manager (the SDK is not served here): a rewarded video
// ad. A load answers as AdRequest.answerLoad says; a shown ad is used up, then opens, starts,
// completes, rewards and closes on the main looper.
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;

public interface RewardedVideoAd {
    void setRewardedVideoAdListener(RewardedVideoAdListener listener);

    void loadAd(String adUnitId, AdRequest request);

    boolean isLoaded();

    void show();

    void pause(Context context);

    void resume(Context context);

    void destroy(Context context);

    /** The instance that MobileAds hands out. */
    final class StandIn implements RewardedVideoAd {
        private RewardedVideoAdListener listener;
        private String adUnitId;
        private boolean loaded;

        @Override
        public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
            this.listener = listener;
        }

        @Override
        public void loadAd(String adUnitId, AdRequest request) {
            this.adUnitId = adUnitId;
            Log.i("MobileAds", "loadAd rewarded video " + adUnitId + " test devices " + request.getTestDevices());
            AdRequest.answerLoad(adUnitId, () -> {
                loaded = true;
                listener.onRewardedVideoAdLoaded();
            }, () -> listener.onRewardedVideoAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST));
        }

        @Override
        public boolean isLoaded() {
            return loaded;
        }

        @Override
        public void show() {
            if (!loaded) {
                return;
            }
            loaded = false;
            Log.i("MobileAds", "show rewarded video " + adUnitId);
            new Handler(Looper.getMainLooper()).post(() -> {
                listener.onRewardedVideoAdOpened();
                listener.onRewardedVideoStarted();
                listener.onRewardedVideoCompleted();
                listener.onRewarded(new RewardItem() {
                });
                listener.onRewardedVideoAdClosed();
            });
        }

        /**
         * Pause and resume only write to the log here, while Google Mobile Ads pauses and resumes
         * the rewarded video itself.
         */
        @Override
        public void pause(Context context) {
            Log.i("MobileAds", "pause rewarded video " + adUnitId);
        }

        @Override
        public void resume(Context context) {
            Log.i("MobileAds", "resume rewarded video " + adUnitId);
        }

        @Override
        public void destroy(Context context) {
            Log.i("MobileAds", "destroy rewarded video " + adUnitId);
            loaded = false;
            listener = null;
        }
    }
}
