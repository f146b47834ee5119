/*
 * Shows one banner ad at the bottom of a caller's FrameLayout, keeping a single container and the
 * current banner view in static fields shared by all calls. showBannerAd picks an ad entry by
 * type, moves the container into the given parent and starts a load through getAdObj. getAdObj
 * wraps the final callback so that one failed attempt is retried before the failure is passed on.
 * getAdObjPri sends the request to FbLaunchService or AmLaunchService according to the entry's
 * m_AdPTp. Results come back as Messages: what 1 carries the loaded view, 0 or -1 a failure, and 2
 * asks for a reload one second later.
 */
package com.telsanor.shelln.coren;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.facebook.ads.AdView;
import com.jalmebex.ad.mul.lib.R;
import com.telsanor.admobmuln.proto.AmLaunchService;
import com.telsanor.fbmuln.proto.FbLaunchService;

public class BannerAdManager {
    /**
     * Null until the first showBannerAd inflates it; after that the same container is reused and
     * only moved between parents.
     */
    static FrameLayout m_BannerLayout=null;
    /**
     * Kept so the previous banner can be destroyed when a different view arrives.
     */
    static View m_BannerChildView=null;
    /**
     * Counts consecutive -1 messages and is reset by each successful load.
     */
    static int m_BannerErrorNum=0;
    /**
     * Set by showBannerAd and read by the delayed reload in case 2, so a reload asks for the
     * position most recently shown.
     */
    static int m_BannerPosId=1;
    static Handler.Callback m_BannerCallBack=new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            try {
                switch (message.what){
                    case 1:
                        // A successful load resets the consecutive error count, and the new view
                        // replaces any earlier banner, which is destroyed.
                        m_BannerErrorNum=0;
                        if (m_BannerLayout!=null){
                            try {
                                // The check is by identity: if the same view object is delivered
                                // again, it is re-added rather than destroyed.
                                if (m_BannerChildView!=message.obj){
                                    if (m_BannerChildView instanceof AdView) ((AdView) m_BannerChildView).destroy();
                                    else if (m_BannerChildView instanceof com.google.android.gms.ads.AdView) ((com.google.android.gms.ads.AdView) m_BannerChildView).destroy();
                                }
                                // The try block lets a failing destroy or remove still end with
                                // the new view being added.
                                m_BannerLayout.removeAllViews();
                            } catch (Throwable throwable) {
                            }
                            m_BannerChildView=(View) message.obj;
                            m_BannerLayout.addView(m_BannerChildView);
                            m_BannerLayout.setVisibility(View.VISIBLE);
                        }
                        break;
                    case -1:
                        m_BannerErrorNum+=1;
                        if (m_BannerErrorNum>=5){
                            return false;
                        }
                        break;
                    case 2:
                        // new Handler() binds to the Looper of the thread handling this message,
                        // and the reload runs through m_BannerCallBack again after 1000 ms.
                        Handler retryHandler=new Handler();
                        retryHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    getAdObj(m_BannerPosId, m_BannerCallBack);
                                }catch (Throwable e){}
                            }
                        }, 1000);
                        break;
                }

            }catch (Throwable e){
                e.printStackTrace();
            }
            return false;
        }
    };
    public static void showBannerAd(FrameLayout parentLayout) {
        // Types are tried in the order 1, 5, 2, each with name "0"; if all three return null,
        // nothing is loaded and the container is left as it was.
        AdInfos tmpAdInfos =getAdInfoByTp(1,"0");
        if (tmpAdInfos ==null){
            tmpAdInfos =getAdInfoByTp(5,"0");
        }
        if (tmpAdInfos ==null){
            tmpAdInfos =getAdInfoByTp(2,"0");
        }
        if (tmpAdInfos ==null){
            return ;
        }
        m_BannerPosId = Integer.parseInt(tmpAdInfos.m_PosId);
        // The container is created only once. A later call with a different layout, such as a new
        // screen's, moves it there.
        if (m_BannerLayout==null){
            // Inflated with a null root, so the bottom-centred layout params below must be set by
            // hand.
            View adParent=LayoutInflater.from(CoreMain.getContext()).inflate(R.layout.ad_fbbanner1,null);
            m_BannerLayout = adParent.findViewById(R.id.container);
            FrameLayout.LayoutParams params=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.WRAP_CONTENT);
            params.gravity= Gravity.BOTTOM|Gravity.CENTER;
            m_BannerLayout.setLayoutParams(params);
            parentLayout.addView(m_BannerLayout);
        } else if (m_BannerLayout.getParent()!=parentLayout){
            // A view can have only one parent, so addView on the new parent would throw if the
            // container were not detached first.
            if (m_BannerLayout.getParent()!=null) ((ViewGroup) m_BannerLayout.getParent()).removeView(m_BannerLayout);
            parentLayout.addView(m_BannerLayout);
        }
        getAdObj(Integer.parseInt(tmpAdInfos.m_PosId),m_BannerCallBack);
    }

    /*
    通过类型， 从广告列表中找到一条广告数据
    * */
    private static AdInfos getAdInfoByTp(int tpId, String tpName) {
        AdInfos tmpAdInfos =null;
        // The result picks which platform is asked first. For 1, RandGetAdInfo(1, …) is tried and
        // then RandGetAdInfo(2, …); for 2 the order is reversed; any other value returns null.
        int tmpPTp=CoreMain.getInnaTp(tpName);
        if (tmpPTp == 1) {
            tmpAdInfos =CoreMain.RandGetAdInfo(1,tpId);

            if (tmpAdInfos ==null)
                tmpAdInfos =CoreMain.RandGetAdInfo(2,tpId);
        } else if (tmpPTp == 2) {
            tmpAdInfos =CoreMain.RandGetAdInfo(2,tpId);

            if (tmpAdInfos ==null) {
                tmpAdInfos =CoreMain.RandGetAdInfo(1,tpId);

            }
        }
        return tmpAdInfos;
    }
    /*
显示Banner接口，2级
* 一级给返回失败， 二级重新去取
* */
    public static void getAdObj(final int posId,final Handler.Callback callBack){
        // This is an array so the anonymous callback can change it. Starting at 2, the first
        // failure retries once and the second is passed on: 2 → 1 → retry, then 1 → 0 → forwarded.
        final int[] tmpReNum={2};
        Handler.Callback tmpCallBack=new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                try {
                    switch (message.what){
                        case 1:
                            // arg1 names the platform and arg2 a subtype; a platform other than 1
                            // to 3 leaves the view null and is reported as -1.
                            int tmpPTp=message.arg1;
                            View tmpViewExt=null;

                            if (tmpPTp==1){
                                tmpViewExt=getBannerView(1,message.arg2,message.obj);
                            } else if (tmpPTp==2){
                                tmpViewExt=getBannerView(2,message.arg2,message.obj);
                            }else if (tmpPTp==3){
                                tmpViewExt=getBannerView(3,message.arg2,message.obj);
                            }
                            if (tmpViewExt!=null){
                                message.obj=tmpViewExt;
                                callBack.handleMessage(message);
                            }else {
                                // A view that getBannerView cannot use is reported as an error straight
                                // away and does not use up the retry.
                                message.what=-1;
                                callBack.handleMessage(message);
                            }
                            break;
                        case 0:
                        case -1:
                            tmpReNum[0]--;
                            if (tmpReNum[0]<=0){
                                callBack.handleMessage(message);
                            }else {
                                // The failed message's arg1 becomes the next type name, so arg1 0
                                // retries with "0". Passing this keeps the same counter for the
                                // retry.
                                getAdObjPri(posId,message.arg1+"",this);
                            }
                            break;
                        case 2:
                            callBack.handleMessage(message);
                            break;
                        case 3:
                            callBack.handleMessage(message);
                            break;
                    }
                }catch (Throwable e){e.printStackTrace();}
                return false;
            }
        };
        try {
            // The first request always uses type name "0"; if it throws, the caller gets no
            // message at all.
            getAdObjPri(posId, "0", tmpCallBack);
        }catch (Throwable e){
        }
    }

    /**
     * For platform 1, only subtype 5 gives a view. For platforms 2 and 3, obj is cast, and a wrong
     * type throws inside tmpCallBack, where the exception is printed and nothing is forwarded.
     */
    private static View getBannerView(int tmpPTp,  int arg2, Object obj) {
        View tmpViewExt=null;
        if (tmpPTp==1){
            switch (arg2){
                case 5:
                    tmpViewExt=(AdView)obj;
                    break;
            }
        } else if (tmpPTp==2){
            tmpViewExt=(com.google.android.gms.ads.AdView)obj;
        }else if (tmpPTp==3){
            tmpViewExt=(com.google.android.gms.ads.AdView)obj;
        }
        return tmpViewExt;
    }
    /*
广告管理接口，
* 根据传入广告id与广告类型请求广告代码
* */
    public static void getAdObjPri(int posId,String tpName,Handler.Callback callBack){
        try {
            AdInfos tmpAdInfo = CoreMain.getAdInfoById(posId, tpName);
            ShowInfos showInfos =new ShowInfos();
            showInfos.m_adInfo =tmpAdInfo;
            if (tmpAdInfo!=null){
                // Only "1" and "2" start a request; any other value sends no message back to the
                // callback.
                if (tmpAdInfo.m_AdPTp.equals("1")){
                    FbLaunchService.getAdObj(showInfos,callBack);
                }else if (tmpAdInfo.m_AdPTp.equals("2")){
                    // sizeTp is set to 1 on the shared AdInfos object before it is handed to
                    // AmLaunchService.
                    tmpAdInfo.sizeTp =1;
                    AmLaunchService.getAdObj(showInfos,callBack);
                }
            }else {
                Message tmpMsg1=new Message();
                tmpMsg1.what=0;
                // arg1 echoes the type name as a number, which getAdObj reads back for its retry;
                // a non-numeric name throws here and the exception is swallowed.
                tmpMsg1.arg1=Integer.parseInt(tpName);
                callBack.handleMessage(tmpMsg1);
            }
        }catch (Throwable e){}

    }
}
