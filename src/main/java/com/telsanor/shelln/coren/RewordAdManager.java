/*
 * Loads and shows rewarded ads across FbLaunchService, AmLaunchService and CoreMain.m_ErAdManager.
 * catchRwdAd starts a load on all three behind a static flag that turns later calls into no-ops
 * for 3000 ms; isCacheAd reports whether any source is ready; showRwAd tries the sources in turn
 * and, when none shows, starts a new load and reports what -1.
 */
package com.telsanor.shelln.coren;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.telsanor.admobmuln.proto.AmLaunchService;
import com.telsanor.fbmuln.proto.FbLaunchService;

public class RewordAdManager {

    /**
     * True from a catchRwdAd call until 3000 ms later; while it is set, further calls return at
     * once.
     */
    private static boolean m_IsCatchRwdAd = false;
    public static boolean isCacheAd(){
        boolean isHas = false;
        if(AmLaunchService.getInstance().IsReadyRwAd() || FbLaunchService.getInstance().IsReadyRwAd()){
            isHas = true;
        } else if (CoreMain.m_ErAdManager.IsReadyRwAd()){
            isHas = true;
        }
        return isHas;
    }

    public static void catchRwdAd(){
        if(!m_IsCatchRwdAd) {
            m_IsCatchRwdAd = true;
            // All three loads share one try, so a throw while preparing the first skips the other
            // two.
            try {
                {
                    AdInfos adinfo = CoreMain.RandGetAdInfo(1, 4); //在facebook随机获取一个可用投放广告  4表示激励视频
                    ShowInfos showInfo = new ShowInfos();
                    showInfo.m_adInfo = adinfo;
                    FbLaunchService.getInstance().CacheRewardAdByInfo(showInfo); //加载上
                }


                {
                    AdInfos adinfo = CoreMain.RandGetAdInfo(2, 4);
                    ShowInfos showInfo = new ShowInfos();
                    showInfo.m_adInfo = adinfo;
                    AmLaunchService.getInstance().CacheRewardAdByInfo(showInfo);
                }

                CoreMain.m_ErAdManager.catchRwdAd();
            } catch (Throwable e) {
                e.printStackTrace();
            }

            // new Handler() binds to the calling thread's Looper, so the caller needs a thread
            // with one, such as the main thread; the flag is cleared on that thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        m_IsCatchRwdAd = false;
                    } catch (Throwable e) {

                    }
                }
            }, 3000);
        }
    }

    public static void showRwAd(Context con, Handler.Callback btAdCallBack){
        // The order is FbLaunchService, AmLaunchService, then m_ErAdManager; the first
        // ShowRewardAd that returns true ends the chain.
        if(FbLaunchService.getInstance().ShowRewardAd(btAdCallBack)) {
        } else if (AmLaunchService.getInstance().ShowRewardAd(btAdCallBack)) {
        } else if(CoreMain.m_ErAdManager.ShowRewardAd(btAdCallBack)){
        } else {
            // The reload starts before the -1 report, so a later request may find an ad ready.
            catchRwdAd();
            if (btAdCallBack != null) {
                Message msg = new Message();
                msg.what = -1;  //回调 msg.what 为-1 表示 没有激励视频广告
                btAdCallBack.handleMessage(msg);
            }
        }
    }
}
