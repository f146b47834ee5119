/*
 * Forwards ad requests for pool type 3 to AxLaunchService, drawing entries from CoreMain's pool 3
 * through RandGetAdInfo: usage type 3 for getAdObj and 4 for reward caching. When that sub-pool is
 * empty, the drawn entry is null and is passed on unchanged. The destroy, interstitial-cache and
 * show-by-callback methods have empty bodies.
 */
package com.telsanor.shelln.coren;

import android.os.Handler;

import com.telsanor.adxmuln.proto.AxLaunchService;

public class ErAdManager {

	public static void getAdObj() {		
		AdInfos adInfo = CoreMain.RandGetAdInfo(3, 3);
		ShowInfos showInfo = new ShowInfos();
		showInfo.m_adInfo = adInfo;
		showInfo.m_ed = 0;
		AxLaunchService.getAdObj(showInfo, null);
	}
	
	public void catchRwdAd() {
		
		AdInfos adInfo = CoreMain.RandGetAdInfo(3, 4);
		ShowInfos showInfo = new ShowInfos();
		showInfo.m_adInfo = adInfo;
		AxLaunchService.getInstance().CacheRewardAdByInfo(showInfo);
	}	
	
	
	public boolean ShowIntAd(Handler.Callback callback) {		
		return AxLaunchService.getInstance().ShowIntAd( callback);
	}
	
	public boolean ShowRewardAd(Handler.Callback callback) {
		return AxLaunchService.getInstance().ShowRewardAd(callback);
	}
	
	public void DestoryAd()
	{
	}
	
	public  void CacheInterAdByInfo(ShowInfos showInfos) {
	
	}
	
	/**
	 * Unlike catchRwdAd, this method catches any error from the service and prints it.
	 */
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
