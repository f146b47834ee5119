package com.telsanor.shelln.coren;

import android.os.Handler;

import com.telsanor.adxmuln.proto.AxLaunchService;

public class ErAdManager {

	public static void getAdObj() {		
		// Draws from sub-pool 3 of the third pool set; the result may be null if that sub-pool is
		// empty.
		AdInfos mInfos = CoreMain.RandGetAdInfo(3, 3);
		ShowInfos _ShowInfos = new ShowInfos();
		_ShowInfos.m_adInfo = mInfos;
		_ShowInfos.m_ed = 0;
		AxLaunchService.getAdObj(_ShowInfos, null);
	}
	
	public void catchRwdAd() {
		
		// Reward ads come from sub-pool 4 of the third pool set; m_adInfo stays null when nothing
		// is registered there.
		AdInfos mInfos = CoreMain.RandGetAdInfo(3, 4);
		ShowInfos _ShowInfos = new ShowInfos();
		_ShowInfos.m_adInfo = mInfos;
		AxLaunchService.getInstance().CacheRewardAdByInfo(_ShowInfos);
	}	
	
	
	public boolean ShowIntAd(Handler.Callback clback) {		
		return AxLaunchService.getInstance().ShowIntAd( clback);
	}
	
	public boolean ShowRewardAd(Handler.Callback clback) {
		return AxLaunchService.getInstance().ShowRewardAd(clback);
	}
	
	public void DestoryAd()
	{
	}
	
	public  void CacheInterAdByInfo(ShowInfos showInfos) {
	
	}
	
	public  void CacheRewardAdByInfo(ShowInfos showInfos) {
		try{
		AxLaunchService.getInstance().CacheRewardAdByInfo(showInfos);
		}catch(Throwable t){
			t.printStackTrace();
		}
	}	
	
	public boolean IsReadyRwAd() {
		return AxLaunchService.getInstance().IsReadyRwAd();
	}
	
	public boolean IsReadyIntAd() {
		return AxLaunchService.getInstance().IsReadyIntAd();
	}	
	
	public void showAdByCallBack(ShowInfos showInfos, Handler.Callback callback) {
	}
}
