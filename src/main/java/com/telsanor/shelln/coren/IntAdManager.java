/*
 * Chooses among three interstitial sources: AmLaunchService, FbLaunchService and the ErAdManager
 * held in CoreMain.m_ErAdManager. catchIntAdPri starts a load on each, isCatchIntAd reports
 * whether any has an ad ready, and showIntAd picks a source by an explicit index or by the type
 * CoreMain.getInintTp returns. Showing runs on the main looper, and when no chosen source is ready
 * a non-null callback gets what -1. showExitIntAd asks only AmLaunchService.
 */
package com.telsanor.shelln.coren;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.telsanor.admobmuln.proto.AmLaunchService;
import com.telsanor.fbmuln.proto.FbLaunchService;

public class IntAdManager {

    public static boolean isCatchIntAd(){//是否加载了插屏
        boolean isHas = false;
        // The first ready source makes the result true; m_ErAdManager is queried only when neither
        // of the other two is ready.
        if(AmLaunchService.getInstance().IsReadyIntAd() || FbLaunchService.getInstance().IsReadyIntAd()){
            isHas = true;
        } else if(CoreMain.m_ErAdManager.IsReadyIntAd()) {
            isHas = true;
        }

        return isHas;
    }

    /**
     * Starts one interstitial load per source. The Fb and Am blocks each have their own try, so a
     * throw in one, such as no unit registered for it, does not skip the loads after it.
     */
    public static void catchIntAdPri(){ //缓存插屏广告 先加载一遍
        try {//在多种广告里面 随机 先看fb的
            try {
                AdInfos adinfo = CoreMain.RandGetAdInfo(1,3); //1表示facebook 3表示插屏
                ShowInfos showInfo = new ShowInfos();
                showInfo.m_adInfo = adinfo;
                showInfo.m_ed = 0;
                FbLaunchService.getAdObj(showInfo,null);
            } catch (Throwable e) {
            }

            try {//在admob 上获取插屏 的unit id
                AdInfos adinfo = CoreMain.RandGetAdInfo(2,3);  //2表示admob 3表示插屏
                ShowInfos showInfo = new ShowInfos();
                showInfo.m_adInfo = adinfo;
                showInfo.m_ed = 0;
                AmLaunchService.getAdObj(showInfo,null);
            } catch (Throwable e) {
            }

            // Outside the inner tries, so a throw here is caught only by the outer one, after both
            // loads above were started.
            ErAdManager.getAdObj();
        } catch (Throwable e) {

        }
    }

    public static void showExitIntAd(Handler.Callback btAdCallBack){ //显示退出插屏
        try {
            // Only AmLaunchService is asked. When it has nothing ready the callback gets what 1,
            // the value the activity's exit callback finishes on, so the exit goes on without an
            // ad.
            if(AmLaunchService.getInstance().IsReadyIntAd()){
                AmLaunchService.getInstance().ShowExitIntAd(btAdCallBack);
            } else {
                if(btAdCallBack != null){
                    Message msg = new Message();
                    msg.what = 1;
                    btAdCallBack.handleMessage(msg);
                }
            }
        } catch (Throwable e) {
            // If anything throws, the callback is not called at all.
            e.printStackTrace();
        }
    }


    public static void showIntAd(int ind, final Handler.Callback callBack){
        Handler mHandler = new Handler(Looper.getMainLooper());
        // Posted to the main looper, so the show and any -1 callback happen there, after this
        // method has returned.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // ind 1 uses only FbLaunchService and ind 2 only AmLaunchService, with no
                // fallback.
                if(ind == 1) { //显示fb的插屏
                    if(FbLaunchService.getInstance().IsReadyIntAd()){
                        FbLaunchService.getInstance().ShowIntAd(callBack);
                    } else {
                        // With a null callback a failure is silent.
                        if (callBack != null) {
                            Message msg = new Message();
                            msg.what = -1;
                            callBack.handleMessage(msg);
                        }
                    }
                } else if(ind == 2){
                    if(AmLaunchService.getInstance().IsReadyIntAd()){
                        AmLaunchService.getInstance().ShowIntAd(callBack);
                    } else {
                        if (callBack != null) {
                            Message msg = new Message();
                            msg.what = -1;
                            callBack.handleMessage(msg);
                        }
                    }
                } else {
                    // Type 2 tries AmLaunchService first; type 1 and every other value try
                    // FbLaunchService first; m_ErAdManager is always last. Example: tp 2 with only
                    // FbLaunchService ready skips AmLaunchService and shows FbLaunchService's ad.
                    int tp = CoreMain.getInintTp("0");
                    if(tp == 1){
                        if(FbLaunchService.getInstance().IsReadyIntAd()) {
                            FbLaunchService.getInstance().ShowIntAd(callBack);
                        } else if(AmLaunchService.getInstance().IsReadyIntAd()){
                            AmLaunchService.getInstance().ShowIntAd(callBack);
                        } else if(CoreMain.m_ErAdManager.IsReadyIntAd()){
                            CoreMain.m_ErAdManager.ShowIntAd(callBack);
                        } else {
                            if (callBack != null) {
                                Message msg = new Message();
                                msg.what = -1;
                                callBack.handleMessage(msg);
                            }
                        }
                    } else if(tp == 2){
                        if(AmLaunchService.getInstance().IsReadyIntAd()){
                            AmLaunchService.getInstance().ShowIntAd(callBack);
                        } else if(FbLaunchService.getInstance().IsReadyIntAd()){
                            FbLaunchService.getInstance().ShowIntAd(callBack);
                        } else if(CoreMain.m_ErAdManager.IsReadyIntAd()){
                            CoreMain.m_ErAdManager.ShowIntAd(callBack);
                        } else {
                            if (callBack != null) {
                                Message msg = new Message();
                                msg.what = -1;
                                callBack.handleMessage(msg);
                            }
                        }
                    } else {
                        if(FbLaunchService.getInstance().IsReadyIntAd()) {
                            FbLaunchService.getInstance().ShowIntAd(callBack);
                        } else if(AmLaunchService.getInstance().IsReadyIntAd()){
                            AmLaunchService.getInstance().ShowIntAd(callBack);
                        } else if(CoreMain.m_ErAdManager.IsReadyIntAd()){
                            CoreMain.m_ErAdManager.ShowIntAd(callBack);
                        } else {
                            if (callBack != null) {
                                Message msg = new Message();
                                msg.what = -1;
                                callBack.handleMessage(msg);
                            }
                        }
                    }
                }
            }
        });
    }
}
