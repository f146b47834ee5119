/*
 * Loads ads through the com.facebook.ads SDK and reports their lifecycle to callers as
 * android.os.Message objects handed to a Handler.Callback. getAdObj picks a path from the ad
 * unit's type string. An interstitial is cached in m_intAd. A banner view, native ad or native
 * banner ad is loaded and passed to the caller's callback once it is ready. Interstitials and
 * rewarded videos live in fields of the singleton, are built on the main looper, are shown through
 * ShowIntAd or ShowRewardAd, and are reloaded with a newly picked ad info after they close.
 */
package com.telsanor.fbmuln.proto;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.telsanor.shelln.coren.AdInfos;
import com.telsanor.shelln.coren.CoreMain;
import com.telsanor.shelln.coren.ShowInfos;

/**
 * Singleton whose instance fields hold one banner view, one interstitial and one rewarded ad at a
 * time, so each new load of a kind replaces and destroys the previous object. Messages use what =
 * -1 for failure, 1 for loaded, 2 for a click or a completed video, and 3 or 4 for close;
 * per-request paths also set arg1 = 1 and arg2 = 5, 2 or 1 for banner, native banner and native.
 */
public class FbLaunchService {

    /**
     * Null when no rewarded ad is held, including the gap between the synchronous destroy in
     * CacheRewardAdByInfo and the creation it posts.
     */
    private RewardedVideoAd m_RwAd = null;
    private AdView m_BnAdView = null;
    /**
     * Set only when ShowRewardAd starts a show and never cleared, so later load errors from
     * background reloads are also reported to it.
     */
    private Handler.Callback m_callBack = null;
    /**
     * Set only by ShowIntAd; the shared interstitial listener reports every event to whichever
     * callback was stored last.
     */
    private Handler.Callback m_intcallBack = null;
    private static FbLaunchService m_this = null;
    private static AdSize m_adSize = null;

    private FbLaunchService() {
    }

    /**
     * Lazy creation under the class lock, so concurrent first calls still share one instance.
     */
    public synchronized static FbLaunchService getInstance() {
        if (m_this == null) {
            m_this = new FbLaunchService();
        }
        return m_this;
    }

    /**
     * Every branch returns without loading when CoreMain.getAdEnable() is false. Any type other
     * than "3", "2" or "5" falls through to a native ad. The "3" branch ignores tmpCallBack
     * because interstitial events go to the callback given at show time.
     */
    public static void getAdObj(final ShowInfos showInfo, Handler.Callback tmpCallBack) {
        if (showInfo.m_adInfo.m_AdUTp.equals("3")) {
            if (!CoreMain.getAdEnable()) {
                return;
            }
            FbLaunchService.getInstance().CacheInterAdByInfo(showInfo);
        } else if (showInfo.m_adInfo.m_AdUTp.equals("2")) {
            if (!CoreMain.getAdEnable()) {
                return;
            }
            FbLaunchService.getInstance().showNativeBannerByCallBack(showInfo, tmpCallBack);
        } else if (showInfo.m_adInfo.m_AdUTp.equals("5")) {
            if (!CoreMain.getAdEnable()) {
                return;
            }
            FbLaunchService.getInstance().showAdByCallBack(showInfo, tmpCallBack);
        } else {
            if (!CoreMain.getAdEnable()) {
                return;
            }
            FbLaunchService.getInstance().showNativeByCallBack(showInfo, tmpCallBack);
        }
    }

    /**
     * An empty ad id returns with no message at all, while the native paths report what = -1 in
     * that case. The old banner is torn down first so that only one banner stays alive, and
     * teardown errors are swallowed so that a broken old view cannot block the new load.
     */
    public void showAdByCallBack(final ShowInfos showInfo, final Handler.Callback tmpCallBack) {
        if (showInfo.m_adInfo.m_AdPara.length() <= 0) {
            return;
        }
        try {
            if (m_BnAdView != null) {
                m_BnAdView.removeAllViews();
                m_BnAdView.destroy();
            }
        } catch (Throwable ex1) {
        }
        try {
            m_adSize = AdSize.BANNER_HEIGHT_50;
            AdView tmpAdView = new AdView(CoreMain.getContext(), showInfo.m_adInfo.m_AdPara, m_adSize);
            tmpAdView.setAdListener(new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    if (tmpCallBack != null) {
                        try {
                            Message mg = new Message();
                            mg.what = -1;
                            mg.arg1 = 1;
                            mg.arg2 = 5;
                            tmpCallBack.handleMessage(mg);
                        } catch (Throwable ex) {
                        }
                    }
                }

                @Override
                public void onAdLoaded(Ad ad) {

                    if (tmpCallBack != null) {
                        // Only a view that has no parent yet is handed over, so a banner already
                        // placed in a layout is not sent again if onAdLoaded fires a second time.
                        if (m_BnAdView.getParent() == null) {
                            try {
                                Message mg = new Message();
                                mg.what = 1;
                                mg.arg1 = 1;
                                mg.arg2 = 5;
                                mg.obj = m_BnAdView;
                                tmpCallBack.handleMessage(mg);
                                Log.e("onAdLoaded", "onAdLoaded 00");
                            } catch (Throwable ex) {
                            }
                        }
                    }
                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }
            });
            tmpAdView.loadAd();
            // onAdLoaded sends this field rather than tmpAdView, so the message carries whichever
            // banner m_BnAdView holds when the callback runs.
            m_BnAdView = tmpAdView;
        } catch (Throwable ex) {
            ex.printStackTrace();
        }

    }

    /**
     * One listener is shared by every interstitial this class creates, so its events go to
     * m_intcallBack from the latest ShowIntAd call.
     */
    InterstitialAdListener m_IntAdListener = new InterstitialAdListener() {
        public void onAdLoaded(Ad ad) {
        }

        public void onError(Ad ad, AdError adError) {
            adError.getErrorCode();
            // Clearing the field lets the next IsReadyIntAd call start a fresh load.
            m_intAd = null;
            try {
                if (m_intcallBack != null) {
                    Message mg = new Message();
                    mg.what = -1;
                    m_intcallBack.handleMessage(mg);
                }
            } catch (Throwable tx) {
            }
        }

        public void onInterstitialDisplayed(Ad ad) {
            // Dropped while on screen so that ready checks report false and a cache request can
            // build a new ad during the show.
            m_intAd = null;
        }

        public void onInterstitialDismissed(Ad ad) {
            // The shown ad, dropped on display, is released once it closes.
            ad.destroy();
            // The same RandGetAdInfo(1, 3) pick as IsReadyIntAd. The next interstitial starts
            // caching before the callback learns of the close with what = 3.
            AdInfos tmpAdinfos = CoreMain.RandGetAdInfo(1, 3);
            ShowInfos tmpShowInfo = new ShowInfos();
            tmpShowInfo.m_adInfo = tmpAdinfos;
            tmpShowInfo.m_ed = 0;
            CacheInterAdByInfo(tmpShowInfo);
            try {
                if (m_intcallBack != null) {
                    Message mg = new Message();
                    mg.what = 3;
                    m_intcallBack.handleMessage(mg);
                }
            } catch (Throwable tx) {
            }
        }

        // Clicks are reported with what = 2 and no obj.
        public void onAdClicked(Ad ad) {

            try {
                if (m_intcallBack != null) {
                    Message mg = new Message();
                    mg.what = 2;
                    m_intcallBack.handleMessage(mg);
                }
            } catch (Throwable tx) {
            }
        }

        public void onLoggingImpression(Ad ad) {

        }
    };

    /**
     * Returns at once only when a loaded, still valid interstitial is cached. An ad that exists
     * but is still loading does not stop a new load. Only m_adInfo.m_AdPara is read from showInfo,
     * and any exception, including one inside the runnable, is swallowed without a message.
     */
    private void CacheInterAdByInfo(final ShowInfos showInfo) {
        // 要求必须主线程运行

        try {
            if (m_intAd != null) {
                if (!m_intAd.isAdLoaded() || m_intAd.isAdInvalidated()) {

                } else {
                    return;
                }
            }
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                public void run() {
                    try {

                        // Built on the main looper, as the load requires; a null m_adInfo fails
                        // here and is silently caught.
                        InterstitialAd tmpAd = new InterstitialAd(CoreMain.getContext(), showInfo.m_adInfo.m_AdPara);
                        tmpAd.setAdListener(m_IntAdListener);
                        // load the ad
                        tmpAd.loadAd();
                        // m_intAd changes only when the posted runnable runs. Calls made before
                        // then still see the old value, and each one posts its own load. The ad
                        // it replaces is released.
                        if (m_intAd != null) m_intAd.destroy();
                        m_intAd = tmpAd;
                    } catch (Throwable ex) {
                    }
                }
            });
        } catch (Throwable tx) {
        }
    }

    /**
     * Loads a native banner and returns the ad object in msg.obj. A null tmpCallBack makes each
     * handleMessage throw inside its try, so no message arrives. An exception while building or
     * starting the load returns without reporting anything.
     */
    public void showNativeBannerByCallBack(ShowInfos showInfo, Handler.Callback tmpCallBack) {

        try {
            if (showInfo.m_adInfo.m_AdPara.length() > 0) {
                final NativeBannerAd nativeAd = new NativeBannerAd(CoreMain.getContext(), showInfo.m_adInfo.m_AdPara);
                nativeAd.setAdListener(new NativeAdListener() {
                    @Override
                    public void onMediaDownloaded(Ad ad) {
                        // Native ad finished downloading all assets
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // Native ad failed to load
                        try {
                            Message mg = new Message();
                            mg.what = -1;
                            mg.arg1 = 1;
                            mg.arg2 = 2;
                            // The SDK's error text travels in obj so the receiver can log why the
                            // load failed.
                            mg.obj = adError.getErrorMessage();
                            tmpCallBack.handleMessage(mg);
                        } catch (Throwable exx) {
                        }
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Native ad is loaded and ready to be displayed
                        try {
                            if (nativeAd != null) {
                                // Detaches any previously registered view before the ad is handed
                                // out, so the receiver can register its own layout.
                                nativeAd.unregisterView();
                            }
                            Message mg = new Message();
                            mg.what = 1;
                            mg.arg1 = 1;
                            mg.arg2 = 2;
                            mg.obj = nativeAd;
                            tmpCallBack.handleMessage(mg);
                        } catch (Throwable ex) {
                        }


                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        // Native ad clicked
                        try {
                            Message mg = new Message();
                            mg.what = 2;
                            mg.arg1 = 1;
                            mg.arg2 = 2;
                            mg.obj = nativeAd;
                            tmpCallBack.handleMessage(mg);
                        } catch (Throwable tx) {
                        }
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        // Native ad impression
                    }
                });
                // load the ad
                nativeAd.loadAd();
                // Returning here keeps the failure message below from being sent after a load has
                // started.
                return;
            }

        } catch (Throwable ex) {
            ex.printStackTrace();
            return;
        }
        // Reached only when the ad id is empty; it reports what = -1 with no obj.
        try {
            Message mg = new Message();
            mg.what = -1;
            mg.arg1 = 1;
            mg.arg2 = 2;
            tmpCallBack.handleMessage(mg);
        } catch (Throwable exx) {

        }
    }

    /**
     * Same flow as showNativeBannerByCallBack, but with NativeAd and arg2 = 1 so the receiver can
     * tell the two formats apart.
     */
    public void showNativeByCallBack(ShowInfos showInfo, Handler.Callback tmpCallBack) {

        try {
            if (showInfo.m_adInfo.m_AdPara.length() > 0) {
                final NativeAd nativeAd = new NativeAd(CoreMain.getContext(), showInfo.m_adInfo.m_AdPara);
                nativeAd.setAdListener(new NativeAdListener() {
                    @Override
                    public void onMediaDownloaded(Ad ad) {
                        // Native ad finished downloading all assets
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // Native ad failed to load
                        try {
                            Message mg = new Message();
                            mg.what = -1;
                            mg.arg1 = 1;
                            mg.arg2 = 1;
                            mg.obj = adError.getErrorMessage();
                            tmpCallBack.handleMessage(mg);
                        } catch (Throwable exx) {
                        }
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Native ad is loaded and ready to be displayed
                        try {
                            if (nativeAd != null) {
                                // Same detach step as the native banner path, so the caller
                                // registers its own view.
                                nativeAd.unregisterView();
                            }
                            Message mg = new Message();
                            mg.what = 1;
                            mg.arg1 = 1;
                            mg.arg2 = 1;
                            mg.obj = nativeAd;
                            tmpCallBack.handleMessage(mg);
                        } catch (Throwable ex) {
                        }


                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        // Native ad clicked
                        try {
                            Message mg = new Message();
                            mg.what = 2;
                            mg.arg1 = 1;
                            mg.arg2 = 1;
                            mg.obj = nativeAd;
                            tmpCallBack.handleMessage(mg);
                        } catch (Throwable tx) {
                        }
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        // Native ad impression
                    }
                });
                // load the ad
                nativeAd.loadAd();
                // Skips the empty-id failure report once the load has been started.
                return;
            }

        } catch (Throwable ex) {
            ex.printStackTrace();
            return;
        }
        // Only an empty ad id gets here.
        try {
            Message mg = new Message();
            mg.what = -1;
            mg.arg1 = 1;
            mg.arg2 = 1;
            tmpCallBack.handleMessage(mg);
        } catch (Throwable exx) {

        }
    }

    /**
     * Shows only a loaded, non-invalidated rewarded ad and returns true. Otherwise it returns
     * false without starting a load, unlike IsReadyRwAd. The callback is stored before show() so
     * that events during the show reach it.
     */
    public boolean ShowRewardAd(Handler.Callback tmpCallBack) {
        if (m_RwAd != null) {
            if (!m_RwAd.isAdLoaded() || m_RwAd.isAdInvalidated()) {

            } else {
                m_callBack = tmpCallBack;
                m_RwAd.show();
                return true;
            }
        }
        return false;
    }

    /**
     * Same checks as ShowRewardAd. After show() the displayed callback clears m_intAd, so a second
     * call during the show returns false.
     */
    public boolean ShowIntAd(Handler.Callback tmpCallBack) {
        if (m_intAd != null) {
            if (!m_intAd.isAdLoaded() || m_intAd.isAdInvalidated()) {

            } else {
                m_intcallBack = tmpCallBack;
                m_intAd.show();
                return true;
            }
        }

        return false;
    }

    /**
     * Releases only the rewarded ad; the banner and the interstitial are left as they are.
     */
    public void DestoryAd() {
        try {
            if (m_RwAd != null) {
                m_RwAd.destroy();
                m_RwAd = null;
            }

        } catch (Throwable ex) {

        }


    }

    /**
     * Returns true only for a loaded, valid interstitial. Otherwise it starts a load only when
     * there is no ad or the ad is invalidated. For example, just after the posted runnable sets
     * m_intAd, isAdLoaded is false, so the first check falls through, and the second finds a
     * non-null valid ad, so it returns false without stacking another load.
     */
    public boolean IsReadyIntAd() {
        if (m_intAd != null) {
            if (!m_intAd.isAdLoaded() || m_intAd.isAdInvalidated()) {

            } else {
                return true;
            }
        }
        if (m_intAd == null || m_intAd.isAdInvalidated()) {
            //需要加载广告
            AdInfos tmpAdinfos = CoreMain.RandGetAdInfo(1, 3);
            ShowInfos tmpShowInfo = new ShowInfos();
            tmpShowInfo.m_adInfo = tmpAdinfos;
            tmpShowInfo.m_ed = 0;
            CacheInterAdByInfo(tmpShowInfo);
        }

        return false;
    }

    /**
     * Same polling rule as IsReadyIntAd, using RandGetAdInfo(1, 4) and CacheRewardAdByInfo. A null
     * m_RwAd seen between the synchronous destroy and the posted creation posts one more creation.
     */
    public boolean IsReadyRwAd() {
        if (m_RwAd != null) {
            if (!m_RwAd.isAdLoaded() || m_RwAd.isAdInvalidated()) {

            } else {
                return true;
            }
        }

        if (m_RwAd == null || m_RwAd.isAdInvalidated()) {
            //需要加载广告
            AdInfos tmpAdinfos = CoreMain.RandGetAdInfo(1, 4);
            ShowInfos tmpShowInfo = new ShowInfos();
            tmpShowInfo.m_adInfo = tmpAdinfos;
            tmpShowInfo.m_ed = 0;
            CacheRewardAdByInfo(tmpShowInfo);
        }

        return false;
    }
    /**
     * Set only inside the posted runnable and cleared on error or display, so null means there is
     * nothing to show.
     */
    public InterstitialAd m_intAd = null;
    RewardedVideoAdListener m_RewardedVideoAdListener = new RewardedVideoAdListener() {
        // Shared by every rewarded ad because the listener is reused. It is reset on each load and
        // read at close to choose between what = 3 and what = 4.
        private boolean isCompleted = false;

        @Override
        public void onError(Ad ad, AdError adError) {
            // Clearing m_RwAd makes the next IsReadyRwAd call reload.
            m_RwAd = null;
            try {
                if (m_callBack != null) {
                    Message mg = new Message();
                    mg.what = -1;
                    m_callBack.handleMessage(mg);
                }
            } catch (Throwable tx) {
            }
        }

        @Override
        public void onAdLoaded(Ad ad) {
            isCompleted = false;
        }

        @Override
        public void onAdClicked(Ad ad) {

        }

        @Override
        public void onLoggingImpression(Ad ad) {

        }

        @Override
        public void onRewardedVideoCompleted() {
            try {
                // Set before the callback runs, so a throwing callback still leaves the close
                // reported as completed.
                isCompleted = true;
                if (m_callBack != null) {
                    Message mg = new Message();
                    mg.what = 2;
                    m_callBack.handleMessage(mg);
                }
            } catch (Throwable tx) {

            }
        }

        @Override
        public void onRewardedVideoClosed() {
            try {

                if (m_callBack != null) {
                    Message mg = new Message();
                    // A video watched to the end closes with what = 3; one closed early, with no
                    // completion event, closes with what = 4.
                    if (isCompleted) {
                        mg.what = 3;
                    } else {
                        mg.what = 4;
                    }
                    m_callBack.handleMessage(mg);
                }
                // Create the reward video ad
                AdInfos tmpAdinfos = CoreMain.RandGetAdInfo(1, 4);
                // m_ed = 0 is set as on the other reload paths. The cache method reads only
                // m_adInfo.
                ShowInfos tmpShowInfo = new ShowInfos();
                tmpShowInfo.m_adInfo = tmpAdinfos;
                tmpShowInfo.m_ed = 0;
                // Released and cleared before recaching so that the early-return check in
                // CacheRewardAdByInfo does not keep the used ad.
                if (m_RwAd != null) m_RwAd.destroy();
                m_RwAd = null;
                CacheRewardAdByInfo(tmpShowInfo);

            } catch (Throwable tx) {

            }
        }
    };

    /**
     * Returns early only when a loaded, valid ad is held. An ad that is still loading or is
     * invalidated is destroyed and replaced. Any failure is caught, and nothing is sent to
     * m_callBack.
     */
    public void CacheRewardAdByInfo(final ShowInfos showInfo) {

        try {
            if (m_RwAd != null) {
                if (!m_RwAd.isAdLoaded() || m_RwAd.isAdInvalidated()) {

                } else {
                    return;
                }


            }
            // Released and cleared synchronously so that a stale or invalidated ad stops being
            // reported ready at once. The replacement is assigned later, on the main thread.
            if (m_RwAd != null) m_RwAd.destroy();
            m_RwAd = null;

            new Handler(Looper.getMainLooper()).post(new Runnable() {
                public void run() {
                    try {
                        // Built with CoreMain.getActivity(), not the context the other ad types
                        // use, and wired to the shared listener whose isCompleted flag then tracks
                        // this video.
                        m_RwAd = new RewardedVideoAd(CoreMain.getActivity(), showInfo.m_adInfo.m_AdPara);
                        m_RwAd.setAdListener(m_RewardedVideoAdListener);
                        m_RwAd.loadAd();
                    } catch (Throwable tt) {

                    }

                }
            });
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    /**
     * No-op: none of the held ads is paused here.
     */
    public void PauseAd() {

    }

    /**
     * No-op, matching PauseAd.
     */
    public void ResumeAd() {

    }
}
