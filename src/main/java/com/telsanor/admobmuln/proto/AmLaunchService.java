/*
 * Wraps the Google Mobile Ads SDK behind one lazily created singleton that loads and shows banner,
 * interstitial and rewarded video ads. getAdObj routes a ShowInfos request by its m_AdUTp to the
 * banner, interstitial or rewarded path, and the ad unit id always comes from m_adInfo.m_AdPara.
 * Interstitial and rewarded ads are cached in fields first, then shown later by ShowIntAd,
 * ShowExitIntAd or ShowRewardAd. The SDK listeners report progress to the caller's
 * Handler.Callback through Message.what codes: 1 loaded or started, 2 clicked or completed, 3
 * closed, 4 closed before completion, and -1 failed to load. After an interstitial or rewarded ad
 * closes, the listeners start loading the next one.
 */
package com.telsanor.admobmuln.proto;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.telsanor.shelln.coren.AdInfos;
import com.telsanor.shelln.coren.CoreMain;
import com.telsanor.shelln.coren.ShowInfos;

public class AmLaunchService {

    /**
     * Static and shared by every banner request; getAdObj overwrites it before each
     * showAdByCallBack call reads it.
     */
    private static AdSize m_adSize;
    private static AmLaunchService m_this = null;
    /**
     * Rewarded ad currently loading or loaded; null means a new load is needed, and IsReadyRwAd
     * relies on that.
     */
    private RewardedVideoAd m_RwAd = null;
    /**
     * Receives the rewarded ad's progress messages; it is set only when ShowRewardAd actually
     * shows an ad.
     */
    private Handler.Callback m_callBack = null;
    /**
     * Receives interstitial messages from the shared listener. It is never cleared, so later
     * events go to the most recent ShowIntAd caller.
     */
    private Handler.Callback m_intcallBack = null;
    private AdView m_BnAdView = null;
    private static String m_appId;
    /// Interstitial Ad
    public InterstitialAd m_intAd = null;
    /**
     * Tells m_IntAdListener.onAdClosed whether the ad now on screen came from ShowExitIntAd, so
     * only that path calls m_exitCall.
     */
    private boolean m_isExit = false;
    private Handler.Callback m_exitCall = null;

    /**
     * Private so that getInstance is the only creator and MobileAds.initialize runs once per
     * process. If the meta-data lookup fails, m_appId stays null and initialize is still tried;
     * any Throwable is only printed.
     */
    private AmLaunchService() {
        try {
            getDefaultId();
            MobileAds.initialize(CoreMain.getContext(), m_appId);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Synchronized, so two threads calling it first cannot both build an instance and initialize
     * the SDK twice.
     */
    public static synchronized AmLaunchService getInstance() {
        if (m_this == null)
            m_this = new AmLaunchService();
        return m_this;
    }

    public void getDefaultId() {
        try {
            ApplicationInfo appInfo = CoreMain.getContext().getPackageManager()
                    .getApplicationInfo(CoreMain.getContext().getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares no meta-data; the NullPointerException
            // that follows is caught below and m_appId keeps its old value.
            m_appId = appInfo.metaData.getString("GM_ADMOB_APPID");
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void getAdObj(ShowInfos info, final Handler.Callback callBack) {
        // m_adSize is static and overwritten on every call, so a banner always takes the size from
        // the most recent getAdObj call. Any other sizeTp gives full width with automatic height.
        if (info.m_adInfo.sizeTp == 2) {
            m_adSize = AdSize.BANNER;
        } else if (info.m_adInfo.sizeTp == 3) {
            m_adSize = AdSize.MEDIUM_RECTANGLE;
        } else {
            m_adSize = new AdSize(AdSize.FULL_WIDTH, AdSize.AUTO_HEIGHT);
        }
        // The banner branch ("2") and the interstitial branch ("3") return early when
        // CoreMain.getAdEnable() is false. The rewarded branch ("4") has no such check, and any
        // other value does nothing.
        if (info.m_adInfo.m_AdUTp.equals("3")) {
            if (!CoreMain.getAdEnable())
                return;
            AmLaunchService.getInstance().CacheInterAdByInfo(info);
        } else if (info.m_adInfo.m_AdUTp.equals("2")) {
            if (!CoreMain.getAdEnable())
                return;
            AmLaunchService.getInstance().showAdByCallBack(info, callBack);
        } else if (info.m_adInfo.m_AdUTp.equals("4")) {
            AmLaunchService.getInstance().CacheRewardAdByInfo(info);
        }
    }

    /**
     * The isLoaded check runs on the caller's thread, but the ad is built on the main looper,
     * where the SDK expects it. While a load is pending, isLoaded is false, so a second call
     * starts another request and its ad replaces m_intAd.
     */
    public void CacheInterAdByInfo(final ShowInfos showInfo) {
        try {
            if (m_intAd != null && m_intAd.isLoaded()) {
                return;
            }
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    try {
                        InterstitialAd amobAd = new InterstitialAd(CoreMain.getContext());
                        amobAd.setAdUnitId(showInfo.m_adInfo.m_AdPara);
                        amobAd.setAdListener(m_IntAdListener);
                        AdRequest adRequest = new AdRequest.Builder()
                                .build();
                        amobAd.loadAd(adRequest);
                        // Assigned only after loadAd has been called; until the Runnable runs,
                        // m_intAd still holds the previous ad or null.
                        m_intAd = amobAd;
                    } catch (Throwable e) {
                    }
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * One listener is shared by every interstitial that CacheInterAdByInfo creates, so all of them
     * report to the same callbacks and flags.
     */
    private AdListener m_IntAdListener = new AdListener() {

        @Override
        public void onAdClicked() {
            try {
                if (m_intcallBack != null) {
                    Message msg = new Message();
                    msg.what = 2;
                    m_intcallBack.handleMessage(msg);
                }
            } catch (Throwable e) {
            }
        }

        @Override
        public void onAdClosed() {
            try {
                if (m_isExit && m_exitCall != null) {
                    Message msg = new Message();
                    msg.what = 1;
                    m_exitCall.handleMessage(msg);
                }
            } catch (Throwable e) {
            }

            // Preloads the next interstitial with the same arguments IsReadyIntAd uses, because
            // onAdOpened has already cleared m_intAd.
            AdInfos info = CoreMain.RandGetAdInfo(2, 3);
            ShowInfos sInfo = new ShowInfos();
            sInfo.m_adInfo = info;
            sInfo.m_ed = 0;
            CacheInterAdByInfo(sInfo);
            try {
                if (m_intcallBack != null) {
                    Message msg = new Message();
                    msg.what = 3;
                    m_intcallBack.handleMessage(msg);
                }
            } catch (Throwable e) {
            }
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            // Clearing the field lets IsReadyIntAd start a fresh request next time, instead of
            // waiting on a failed ad.
            m_intAd = null;
            try {
                if (m_intcallBack != null) {
                    Message msg = new Message();
                    msg.what = -1;
                    m_intcallBack.handleMessage(msg);
                }
            } catch (Throwable e) {
            }
        }

        @Override
        public void onAdLeftApplication() {
        }

        @Override
        public void onAdLoaded() {
        }

        @Override
        public void onAdOpened() {
            // A shown interstitial cannot be shown again, so the field is cleared as soon as it
            // opens; ShowIntAd then returns false until a new ad loads.
            m_intAd = null;
        }
    };

    /**
     * Each call builds a new AdView and does not show it; the loaded view reaches the caller as
     * msg.obj in a what=1 message, and the caller must attach it. An empty ad unit id only logs
     * and sends no message.
     */
    public void showAdByCallBack(ShowInfos showInfo, final Handler.Callback callBack) {
        if (showInfo.m_adInfo.m_AdPara.length() <= 0) {
            Log.d("showNativeByCallBack:", "null");
            return;
        }
        try {
            final AdView adView = new AdView(CoreMain.getContext());
            adView.setAdUnitId(showInfo.m_adInfo.m_AdPara);
            adView.setAdSize(m_adSize);
            adView.setAdListener(new AdListener() {

                @Override
                public void onAdClosed() {
                    if (callBack != null) {
                        try {
                            Message msg = new Message();
                            msg.what = 3;
                            msg.arg1 = 2;
                            msg.arg2 = 2;
                            callBack.handleMessage(msg);
                        } catch (Throwable e) {
                        }
                    }
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    if (callBack != null) {
                        try {
                            Message msg = new Message();
                            msg.what = -1;
                            msg.arg1 = 2;
                            msg.arg2 = 2;
                            callBack.handleMessage(msg);
                        } catch (Throwable e) {
                        }
                    }
                }

                @Override
                public void onAdLeftApplication() {
                    super.onAdLeftApplication();
                    if (callBack != null) {
                        try {
                            Message msg = new Message();
                            msg.what = 3;
                            msg.arg1 = 2;
                            msg.arg2 = 2;
                            callBack.handleMessage(msg);
                        } catch (Throwable e) {
                        }
                    }
                }

                @Override
                public void onAdLoaded() {
                    // Hands over this request's own view, and only while it has no parent, so a
                    // later refresh load does not hand over an already attached view again.
                    if (callBack != null && adView.getParent() == null) {
                        try {
                            Message msg = new Message();
                            msg.what = 1;
                            msg.arg1 = 2;
                            msg.arg2 = 2;
                            msg.obj = adView;
                            callBack.handleMessage(msg);
                        } catch (Throwable e) {
                        }
                    }
                }

                @Override
                public void onAdClicked() {
                }

                @Override
                public void onAdOpened() {
                }
            });
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            adView.loadAd(adRequest);
            // Holds only the most recent banner; earlier AdViews stay referenced only by whoever
            // attached them.
            m_BnAdView = adView;
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false without touching any callback when nothing is loaded. On success m_isExit is
     * reset, so closing this ad does not call an exit callback from an earlier ShowExitIntAd.
     */
    public boolean ShowIntAd(Handler.Callback handcallBack) {
        if (m_intAd != null && m_intAd.isLoaded()) {
            m_isExit = false;
            m_intcallBack = handcallBack;
            m_intAd.show();
            return true;
        }
        return false;
    }

    /**
     * The caller always gets what=1: right away on this thread when no interstitial is ready, or
     * from onAdClosed after the ad is dismissed. Both cases can therefore be handled as one
     * "continue exiting" signal.
     */
    public void ShowExitIntAd(Handler.Callback handcallBack) {
        if (m_intAd != null && m_intAd.isLoaded()) {
            m_isExit = true;
            m_exitCall = handcallBack;
            m_intAd.show();
        } else {
            m_isExit = false;
            m_exitCall = null;
            if (handcallBack != null) {
                Message msg = new Message();
                msg.what = 1;
                handcallBack.handleMessage(msg);
            }
        }
    }

    /**
     * m_callBack is replaced only when an ad is shown, so a false return leaves the previous
     * rewarded callback in place.
     */
    public boolean ShowRewardAd(Handler.Callback handcallBack) {
        if (m_RwAd != null && m_RwAd.isLoaded()) {
            m_callBack = handcallBack;
            m_RwAd.show();
            return true;
        }
        return false;
    }

    /**
     * Rewarded ad lifecycle calls use CoreMain's current activity; after DestoryAd, m_RwAd is null
     * and IsReadyRwAd will start a new load.
     */
    public void DestoryAd() {
        try {
            if (m_RwAd != null) {
                m_RwAd.destroy(CoreMain.getActivity());
                m_RwAd = null;
            }
        } catch (Throwable e) {
        }
    }

    public void ResumeAd() {
        try {
            if (m_RwAd != null) {
                m_RwAd.resume(CoreMain.getActivity());
            }
        } catch (Throwable e) {
        }
    }

    public void PauseAd() {
        try {
            if (m_RwAd != null) {
                m_RwAd.pause(CoreMain.getActivity());
            }
        } catch (Throwable e) {
        }
    }

    /**
     * Starts a load only when no rewarded ad object exists. A request already loading, which is
     * non-null but not loaded, returns false without starting another.
     */
    public boolean IsReadyRwAd() {
        if (m_RwAd != null && m_RwAd.isLoaded())
            return true;
        if (m_RwAd == null) {
            AdInfos info = CoreMain.RandGetAdInfo(2, 4);
            ShowInfos sInfo = new ShowInfos();
            sInfo.m_adInfo = info;
            sInfo.m_ed = 0;
            CacheRewardAdByInfo(sInfo);
        }
        return false;
    }

    /**
     * Same pattern as IsReadyRwAd: it returns true only when an ad is loaded, and it requests a
     * new one only when m_intAd is null.
     */
    public boolean IsReadyIntAd() {
        if (m_intAd != null && m_intAd.isLoaded())
            return true;
        if (m_intAd == null) {
            AdInfos info = CoreMain.RandGetAdInfo(2, 3);
            ShowInfos sInfo = new ShowInfos();
            sInfo.m_adInfo = info;
            sInfo.m_ed = 0;
            CacheInterAdByInfo(sInfo);
        }
        return false;
    }

    public void CacheRewardAdByInfo(final ShowInfos showInfo) {
        try {
            if (m_RwAd != null && m_RwAd.isLoaded()) {
                return;
            }
            // Cleared before the posted Runnable runs, so between this call and that run,
            // IsReadyRwAd sees null and may queue another load.
            m_RwAd = null;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The SDK's rewarded instance is tied to an activity, so it uses
                        // CoreMain.getActivity() instead of the application context used for the
                        // other ad types.
                        m_RwAd = MobileAds.getRewardedVideoAdInstance(CoreMain.getActivity());
                        m_RwAd.setRewardedVideoAdListener(m_RwAdListener);
                        AdRequest adRequest;
                        // A test device is registered only when CoreMain.m_admTestId is non-empty.
                        if (CoreMain.m_admTestId.length() > 0)
                            adRequest = new AdRequest.Builder().addTestDevice(CoreMain.m_admTestId).build();
                        else
                            adRequest = new AdRequest.Builder().build();
                        m_RwAd.loadAd(showInfo.m_adInfo.m_AdPara, adRequest);
                    } catch (Throwable e) {
                    }
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private RewardedVideoAdListener m_RwAdListener = new RewardedVideoAdListener() {
        // Shared across every rewarded show, because one listener object is reused.
        // onRewardedVideoStarted resets it, so a show that never starts keeps the previous show's
        // value.
        private boolean isCompleted = false;

        @Override
        public void onRewarded(RewardItem arg0) {

        }

        @Override
        public void onRewardedVideoAdClosed() {
            try {
                if (m_callBack != null) {
                    Message msg = new Message();
                    // A video that played to the end reports 3; a video closed early reports 4. A
                    // caller deciding whether to grant a reward depends on this, since onRewarded
                    // sends nothing.
                    if (isCompleted)
                        msg.what = 3;
                    else
                        msg.what = 4;
                    m_callBack.handleMessage(msg);
                }
                // Clearing the field before caching is required, because CacheRewardAdByInfo
                // returns early while m_RwAd is loaded.
                m_RwAd = null;
                AdInfos info = CoreMain.RandGetAdInfo(2, 4);
                ShowInfos sInfo = new ShowInfos();
                sInfo.m_adInfo = info;
                sInfo.m_ed = 0;
                CacheRewardAdByInfo(sInfo);
            } catch (Throwable e) {
            }
        }

        @Override
        public void onRewardedVideoAdFailedToLoad(int arg0) {
            // Unlike onRewardedVideoAdClosed, a failed load does not queue a retry; the next
            // IsReadyRwAd call starts one.
            m_RwAd = null;
            try {
                if (m_callBack != null) {
                    Message msg = new Message();
                    msg.what = -1;
                    m_callBack.handleMessage(msg);
                }
            } catch (Throwable e) {
            }
        }

        @Override
        public void onRewardedVideoAdLeftApplication() {
        }

        @Override
        public void onRewardedVideoAdLoaded() {
        }

        @Override
        public void onRewardedVideoAdOpened() {
        }

        @Override
        public void onRewardedVideoStarted() {
            try {
                isCompleted = false;
                if (m_callBack != null) {
                    Message msg = new Message();
                    msg.what = 1;
                    m_callBack.handleMessage(msg);
                }
            } catch (Throwable e) {
            }
        }

        @Override
        public void onRewardedVideoCompleted() {
            try {
                isCompleted = true;
                if (m_callBack != null) {
                    Message msg = new Message();
                    msg.what = 2;
                    m_callBack.handleMessage(msg);
                }
            } catch (Throwable e) {
            }
        }
    };
}
