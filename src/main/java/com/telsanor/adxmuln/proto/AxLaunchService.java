/*
 * Loads and shows three kinds of ads (interstitial, banner and rewarded) through one lazily
 * created instance, and reports ad events back to callers as Handler messages. getAdObj picks the
 * banner size from the ad info, then picks a loader by the unit-type code. The interstitial and
 * rewarded loaders post their work to the main looper and keep the result in instance fields,
 * which ShowIntAd and ShowRewardAd read later. Shared listeners clear those fields when an ad
 * opens or fails and start a new load when one closes, so callers cache first, check readiness,
 * then show.
 */
package com.telsanor.adxmuln.proto;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.telsanor.shelln.coren.AdInfos;
import com.telsanor.shelln.coren.CoreMain;
import com.telsanor.shelln.coren.ShowInfos;

public class AxLaunchService {
    private static String m_itid = "/6499/example/interstitial";
    private static String m_rwid = "/6499/example/rewarded-video";
    private static String m_bnid = "/6499/example/banner";
    private static AxLaunchService m_this = null;
    /**
     * Shared by all calls; getAdObj writes it before dispatching, and showAdByCallBack reads it,
     * so a banner built outside getAdObj uses whatever size the last getAdObj call chose.
     */
    private static AdSize m_adSize = null;
    private static String m_appId;
    private RewardedAd m_RwAd = null;
    /**
     * Receives rewarded events; ShowRewardAd sets it, and load failures in CacheRewardAdByInfo
     * also report here, so a failed reload after a show reaches the last show's callback.
     */
    private Handler.Callback m_callBack = null;
    /**
     * Receives interstitial events; ShowIntAd sets it, and the shared interstitial listener reads
     * it for every ad, including load failures of later cached ads.
     */
    private Handler.Callback m_intcallBack = null;
    private PublisherAdView m_BnAdView = null;
    private PublisherInterstitialAd m_intAd = null;
    private AxLaunchService(){

    }

    /**
     * Synchronized so that concurrent first calls create only one instance; every static entry
     * point goes through here.
     */
    public static  synchronized  AxLaunchService getInstance(){
        if(m_this == null){
            m_this = new AxLaunchService();
        }
        return m_this;
    }



    public static void getAdObj(ShowInfos showInfo, Handler.Callback _callback){
        // Size codes 2 and 3 map to fixed sizes; 4 and any other value both give full width with
        // automatic height.
        if(showInfo.m_adInfo.sizeTp == 2)
            m_adSize = AdSize.BANNER;
        else if(showInfo.m_adInfo.sizeTp == 3)
            m_adSize = AdSize.MEDIUM_RECTANGLE;
        else if(showInfo.m_adInfo.sizeTp == 4){
            m_adSize = new AdSize(AdSize.FULL_WIDTH,AdSize.AUTO_HEIGHT);
        }
        else{
            m_adSize = new AdSize(AdSize.FULL_WIDTH,AdSize.AUTO_HEIGHT);
        }
        // Unit type "3" caches an interstitial, "2" builds a banner, "4" caches a rewarded ad; any
        // other code does nothing after setting the size.
        if(showInfo.m_adInfo.m_AdUTp.equals("3")){//全屏广告
            if(CoreMain.getAdEnable()==false)
                return;
            getInstance().CacheInterAdByInfo(showInfo);
        }else if(showInfo.m_adInfo.m_AdUTp.equals("2")){
            if(CoreMain.getAdEnable()==false)
                return;
            getInstance().showAdByCallBack(showInfo,_callback);
        }else if(showInfo.m_adInfo.m_AdUTp.equals("4")){
            // Unlike the other two branches, the rewarded path does not check
            // CoreMain.getAdEnable().
            getInstance().CacheRewardAdByInfo(showInfo);
        }
    }


    public void CacheInterAdByInfo(final ShowInfos showInfo){
        try{
            // An already loaded interstitial is kept; while a load is still pending isLoaded is
            // false, so a repeat call starts another load and replaces m_intAd.
            if(m_intAd != null && m_intAd.isLoaded()){
                return;
            }
            // Construction and loading happen on the main thread's looper, whatever thread the
            // caller is on, so m_intAd is set only after the posted runnable runs.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    try{
                        PublisherInterstitialAd mInterstitialAd = new PublisherInterstitialAd(CoreMain.getContext());
                        mInterstitialAd.setAdUnitId(showInfo.m_adInfo.m_AdPara);
                        mInterstitialAd.setImmersiveMode(true);
                        mInterstitialAd.setAdListener(m_IntAdListener);
                        mInterstitialAd.loadAd(new PublisherAdRequest.Builder().build());
                        m_intAd = mInterstitialAd;
                    }catch (Throwable e){

                    }
                }
            });
        }catch (Throwable e){
            e.printStackTrace();
        }
    }



    public void showAdByCallBack(final ShowInfos showInfo, final Handler.Callback _callBack){
        // An empty ad unit id skips the banner entirely and sends no message to the callback.
        if(showInfo.m_adInfo.m_AdPara.length() <=0)
            return ;

        try{
            final PublisherAdView mAdView = new PublisherAdView(CoreMain.getContext());
            mAdView.setAdUnitId(showInfo.m_adInfo.m_AdPara);
            mAdView.setAdSizes(m_adSize);
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    // Banner messages always carry arg1 and arg2 of 2; what is 1 for loaded (with
                    // the view in obj), 3 for closed or left the application, and -1 for load
                    // failure.
                    if(_callBack == null)
                        return ;
                    try{
                        Message message = new Message();
                        message.what = 3;
                        message.arg1 = 2;
                        message.arg2 = 2;
                        _callBack.handleMessage(message);
                    }catch (Throwable e){

                    }
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    if(_callBack == null)
                        return ;
                    try{
                        Message message = new Message();
                        message.what = -1;
                        message.arg1 = 2;
                        message.arg2 = 2;
                        _callBack.handleMessage(message);
                    }catch (Throwable e){

                    }
                }

                @Override
                public void onAdLeftApplication() {
                    super.onAdLeftApplication();
                    if(_callBack == null)
                        return ;
                    try{
                        Message message = new Message();
                        message.what = 3;
                        message.arg1 = 2;
                        message.arg2 = 2;
                        _callBack.handleMessage(message);
                    }catch (Throwable e){

                    }
                }
                @Override
                public void onAdOpened() {

                }

                @Override
                public void onAdLoaded() {
                    if(_callBack == null)
                        return ;
                    // A view that already has a parent has been handed over and attached, so later
                    // loads of the same view send no second loaded message.
                    if(mAdView.getParent() != null){
                        return ;
                    }
                    try{
                        Message message = new Message();
                        message.what = 1;
                        message.arg1 = 2;
                        message.arg2 = 2;
                        message.obj = mAdView;
                        _callBack.handleMessage(message);
                    }catch (Throwable e){

                    }
                }

                @Override
                public void onAdClicked() {

                }
            });
            PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            // Only the most recent banner is kept; onAdLoaded reports its own view.
            m_BnAdView = mAdView;
        }catch (Throwable e){
            e.printStackTrace();
        }
    }

    public boolean ShowIntAd(Handler.Callback callBack){
        // Stores the callback only when an ad can actually be shown, so a false return leaves the
        // previous interstitial callback in place.
        if( m_intAd != null && m_intAd.isLoaded()){
            m_intcallBack = callBack;
            m_intAd.show();
            return true;
        }

        return false;
    }


    public boolean ShowRewardAd(Handler.Callback callBack){
        if(m_RwAd != null && m_RwAd.isLoaded()){
            // The callback is set before show so that the open, reward and close events of this ad
            // reach it; the activity from CoreMain is cast to Activity for showing.
            m_callBack = callBack;
            m_RwAd.show((Activity)(CoreMain.getActivity()), m_RwAdListener);
            return true;
        }

        return false;
    }


    public boolean IsReadyRwAd(){
        if(m_RwAd != null && m_RwAd.isLoaded()){
            return true;
        }

        // A null field means no ad and no pending load, so a new load starts; a non-null ad that
        // is still loading returns false without another request.
        if(m_RwAd == null){
            AdInfos adInfos = CoreMain.RandGetAdInfo(3,4);
            ShowInfos showinfos = new ShowInfos();
            showinfos.m_adInfo = adInfos;
            showinfos.m_ed = 0;
            CacheRewardAdByInfo(showinfos);
        }
        return false;
    }


    public boolean IsReadyIntAd(){
        if(m_intAd != null && m_intAd.isLoaded()){
            return true;
        }

        if(m_intAd == null){
            AdInfos adInfos = CoreMain.RandGetAdInfo(3,3);
            ShowInfos showinfos = new ShowInfos();
            showinfos.m_adInfo = adInfos;
            showinfos.m_ed = 0;
            CacheInterAdByInfo(showinfos);
        }
        return false;
    }


    public void CacheRewardAdByInfo(final ShowInfos showInfo ){
        try {
            // Cleared at once so that readiness checks stop reporting the old ad; until the posted
            // runnable runs, IsReadyRwAd also sees null and may queue another load.
            m_RwAd = null;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    try{
                        m_RwAd = new RewardedAd(CoreMain.getContext(),
                                showInfo.m_adInfo.m_AdPara);
                        RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {
                            @Override
                            public void onRewardedAdLoaded() {
                                // Ad successfully loaded.
                                if(m_RwAd != null && m_RwAd.isLoaded()){
                                }
                            }
                            @Override
                            public void onRewardedAdFailedToLoad(int errorCode) {
                                // Clearing the field lets the next IsReadyRwAd call start a new
                                // load instead of waiting on a failed ad.
                                m_RwAd = null;
                                try{
                                    if(m_callBack != null){
                                        Message message = new Message();
                                        message.what = -1;
                                        m_callBack.handleMessage(message);
                                    }
                                }catch (Throwable e){

                                }
                                // Ad failed to load.
                            }
                        };
                        m_RwAd.loadAd(new PublisherAdRequest.Builder().build(), adLoadCallback);
                    }catch (Throwable e){

                    }
                }
            });
        }catch (Throwable e){
            e.printStackTrace();
        }

    }


    private RewardedAdCallback m_RwAdListener = new RewardedAdCallback() {
        // Reset on each open and set when a reward is earned, so the close message can tell a
        // completed view from one cut short.
        private boolean isCompleted = false;
        @Override
        public void onRewardedAdOpened() {
            // Clearing the field on open stops ShowRewardAd from showing the same ad twice.
            m_RwAd = null;
            isCompleted = false;
        }


        @Override
        public void onRewardedAdClosed() {
            try{
                if(m_callBack != null){
                    Message message = new Message();
                    // Example: a user who earned the reward first got message 2 and now gets 3;
                    // one who closed early gets only 4.
                    if(isCompleted)
                        message.what = 3;
                    else
                        message.what = 4;
                    m_callBack.handleMessage(message);
                }

                // After every close a new rewarded ad is requested with fresh ad info, so the next
                // IsReadyRwAd call can return true once it loads.
                m_RwAd = null;
                AdInfos adInfos = CoreMain.RandGetAdInfo(3,4);
                ShowInfos showinfos = new ShowInfos();
                showinfos.m_adInfo = adInfos;
                showinfos.m_ed = 0;
                CacheRewardAdByInfo(showinfos);


            }catch (Throwable e){

            }
        }

        @Override
        public void onUserEarnedReward(@NonNull RewardItem reward) {
            try{
                isCompleted = true;
                if(m_callBack != null){
                    Message message = new Message();
                    message.what = 2;
                    m_callBack.handleMessage(message);
                }
            }catch (Throwable e){

            }
        }

        @Override
        public void onRewardedAdFailedToShow(int errorCode) {
            m_RwAd = null;
            try{
                if(m_callBack != null){
                    Message message = new Message();
                    message.what = -1;
                    m_callBack.handleMessage(message);
                }
            }catch (Throwable e){

            }
            // Ad failed to display.
        }
    };



    private AdListener m_IntAdListener = new AdListener() {

        @Override
        public void onAdClosed() {
            // The replacement interstitial is requested before the callback is told of the close;
            // m_intAd was already cleared in onAdOpened, so the early-return check in
            // CacheInterAdByInfo does not block this reload.
            AdInfos adInfos = CoreMain.RandGetAdInfo(3,3);
            ShowInfos showinfos = new ShowInfos();
            showinfos.m_adInfo = adInfos;
            showinfos.m_ed = 0;
            CacheInterAdByInfo(showinfos);
            try{
                if(m_intcallBack != null){
                    Message message = new Message();
                    message.what = 3;
                    m_intcallBack.handleMessage(message);
                }
            }catch (Throwable e){

            }
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            // Clearing the field on failure lets IsReadyIntAd start a new load on its next call.
            m_intAd = null;
            try{
                if(m_intcallBack != null){
                    Message message = new Message();
                    message.what = -1;
                    m_intcallBack.handleMessage(message);
                }
            }catch (Throwable e){

            }

        }

        @Override
        public void onAdLoaded(){
            if(m_intAd != null && m_intAd.isLoaded()){

            }
        }

        @Override
        public void onAdOpened(){
            // Clearing the field on open stops ShowIntAd from showing the same interstitial twice
            // and lets onAdClosed cache a new one.
            m_intAd = null;
        }

        @Override
        public void onAdClicked(){
            try{
                if(m_intcallBack != null){
                    Message message = new Message();
                    // Interstitial messages use what 2 for clicked, 3 for closed and -1 for load
                    // failure, with no args or obj.
                    message.what = 2;
                    m_intcallBack.handleMessage(message);
                }
            }catch (Throwable e){

            }
        }

        @Override
        public void onAdLeftApplication(){

        }
    };


    public void DestoryAd(){

    }
}
