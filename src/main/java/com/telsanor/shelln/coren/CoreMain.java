/*
 * Holds process-wide ad and analytics state. init sets up, on the main thread, the lifecycle hooks
 * and the analytics library, and restores the multi flag from preferences. setAdInInfo files each
 * ad entry twice: in a per-position map for its pool type 1, 2 or 3, and in a per-usage-type list
 * of that pool. getAdInfoById picks pool 1 or 2 by a weighted draw from m_InNaMul, then
 * RandGetAdInfo draws a random entry with the same usage type. Only init is synchronized; every
 * other member reads and writes the static fields without locking.
 */
package com.telsanor.shelln.coren;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TDGAItem;
import com.tendcloud.tenddata.TDGAMission;
import com.tendcloud.tenddata.TalkingDataGA;
import com.telsanor.admobmuln.proto.AmLaunchService;
import com.telsanor.fbmuln.proto.FbLaunchService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CoreMain {

	/**
	 * Set before doInit runs, so if initialisation fails, a later init call does not retry it.
	 */
	public static boolean m_isInit = false;	
	/**
	 * Null until init. Methods that read it before then fail inside their own catch blocks, and
	 * getOable falls back to m_ableMul.
	 */
	private static Context m_Context = null;	
	
	/**
	 * Position id to entry, one map per pool type 1, 2 and 3 in that order; getAdInfoById looks
	 * only at the first two.
	 */
	public static HashMap<Integer, AdInfos> m_FbAdList = new HashMap<Integer, AdInfos>();
	public static HashMap<Integer, AdInfos> m_AdbAdList = new HashMap<Integer, AdInfos>();
	public static HashMap<Integer, AdInfos> m_AdxAdList = new HashMap<Integer, AdInfos>();
	
	/**
	 * The same entry objects as the maps above, grouped by usage type 1 to 5 so RandGetAdInfo can
	 * draw from one usage type.
	 */
	private static HashMap<Integer, ArrayList<AdInfos>> m_FbAdPool = new HashMap<Integer, ArrayList<AdInfos>>();
	private static HashMap<Integer, ArrayList<AdInfos>> m_AdbAdPool = new HashMap<Integer, ArrayList<AdInfos>>();
	private static HashMap<Integer, ArrayList<AdInfos>> m_AdxAdPool = new HashMap<Integer, ArrayList<AdInfos>>();
	
	/**
	 * Weights for choosing pool 1 or 2 in getInnaTp and getInintTp, 100 to 1 by default; key 3 is
	 * written by the clear methods but never read here.
	 */
	private static HashMap<Integer, Integer> m_InNaMul = new HashMap<Integer, Integer>();
	private static HashMap<Integer, Integer> m_InIntMul = new HashMap<Integer, Integer>();
	
	/**
	 * Set by cacheAd; the lifecycle callbacks act only on this exact instance and reset it to null
	 * when it is destroyed.
	 */
	private static Activity mActivity = null;
	
	/**
	 * An empty list exists for usage types 1 to 5 in every pool, so setAdInInfo fails to file an
	 * entry only when its usage type is outside that range.
	 */
	static
	{
		m_FbAdPool.put(1, new ArrayList<AdInfos>());
		m_FbAdPool.put(2, new ArrayList<AdInfos>());
		m_FbAdPool.put(3, new ArrayList<AdInfos>());
		m_FbAdPool.put(4, new ArrayList<AdInfos>());
		m_FbAdPool.put(5, new ArrayList<AdInfos>());
		
		m_AdbAdPool.put(1, new ArrayList<AdInfos>());
		m_AdbAdPool.put(2, new ArrayList<AdInfos>());
		m_AdbAdPool.put(3, new ArrayList<AdInfos>());
		m_AdbAdPool.put(4, new ArrayList<AdInfos>());
		m_AdbAdPool.put(5, new ArrayList<AdInfos>());
	
		m_AdxAdPool.put(1, new ArrayList<AdInfos>());
		m_AdxAdPool.put(2, new ArrayList<AdInfos>());
		m_AdxAdPool.put(3, new ArrayList<AdInfos>());
		m_AdxAdPool.put(4, new ArrayList<AdInfos>());
		m_AdxAdPool.put(5, new ArrayList<AdInfos>());
		
		m_InNaMul.put(1, 100);
		m_InNaMul.put(2, 1);	
		
		m_InIntMul.put(1, 100);
		m_InIntMul.put(2, 1);	
	}
	
	public static ErAdManager m_ErAdManager = new ErAdManager();
	/**
	 * Restored from preference isableMul in doInit, defaulting to true; setOable persists only a
	 * false value.
	 */
	private static boolean m_ableMul = true;
	public static String m_admTestId = "";	
	
	private static boolean m_IsFbTest = false;
	
	/**
	 * Analytics wrappers: each swallows any error from the library, except UseTools and wtEvent,
	 * which let it propagate to the caller.
	 */
	public static void StartMission(String missionId) {
		try{
		TDGAMission.onBegin(missionId);
		}catch(Throwable e){}
	}
	
	public static void EndMission(String missionId,boolean isSuccess,String reason) {
		try{
		if(isSuccess){
		TDGAMission.onCompleted(missionId);
		}else{		
		TDGAMission.onFailed(missionId, reason);
		}
		}catch(Throwable e){}
	}
	
	public static void setUserLv(int level) {
		try{
		// Uses the device id as an anonymous account, which needs m_Context from init.
		TDGAAccount account = TDGAAccount.setAccount(TalkingDataGA.getDeviceId(m_Context));
		account.setAccountType(TDGAAccount.AccountType.ANONYMOUS);
		account.setLevel(level);
		}catch(Throwable e){}
	}
	
	public static void setUserChnnel(String string) {
		try{
		TDGAAccount.setAccount(TalkingDataGA.getDeviceId(m_Context)).setGameServer(string);
		}catch(Throwable e){}
	}
	
	public static void UseTools(String name,int number) {
		TDGAItem.onUse(name, number);
	}
	
	public static void setGameMissionLv(String string) {
		try{
		TDGAMission.onCompleted(string);
		}catch(Throwable e){}
	}
	
	public static void wtEvent(String eid, Map<String, Object> params) {
		TalkingDataGA.onEvent(eid, params);
	}
	
	public static void EnterScene(String scene){
	}
	
	public static void ExitScene(String scene){
	}
	

	/**
	 * Registered on the Application in doInit, so it sees every activity, but pause, resume and ad
	 * teardown are forwarded only for the activity held in mActivity.
	 */
	private static Application.ActivityLifecycleCallbacks m_ActivityLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
		@Override
		public void onActivityStopped(Activity arg0) {
		}
		
		@Override
		public void onActivityStarted(Activity arg0) {
		}
		
		@Override
		public void onActivitySaveInstanceState(Activity arg0, Bundle arg1) {
		}
		
		@Override
		public void onActivityResumed(Activity arg0) {
			try{
			if(mActivity!=null && mActivity==arg0){
			TalkingDataGA.onResume(arg0);
			}
			}catch (Throwable e) {
			}
		}
		
		@Override
		public void onActivityPaused(Activity arg0) {
			try{
			if(mActivity!=null && mActivity==arg0){
			TalkingDataGA.onPause(arg0);
			}
			}catch (Throwable e) {
			}
		}
		
		@Override
		public void onActivityDestroyed(Activity arg0) {
			try{
			if(mActivity!=null && mActivity==arg0){
			AmLaunchService.getInstance().DestoryAd();
			FbLaunchService.getInstance().DestoryAd();
			mActivity = null;
			}
			}catch(Throwable t){}
			
			// Runs for any destroyed activity, not only mActivity, and whether or not the ad
			// teardown above failed.
			try{
				TalkingDataGA.onKill();
			}catch(Throwable t){}
		}
		
		@Override
		public void onActivityCreated(Activity arg0, Bundle arg1) {
		}
	};
	
	/**
	 * Only the first call does any work; the project and channel arguments are not used.
	 * context.getApplicationContext() must return an Application for the lifecycle registration in
	 * doInit.
	 */
	public static synchronized void init(Context context, String _projectName, String _channelCode) {
		try{
			if(!m_isInit){
				m_isInit = true;
				// Keeps the application context rather than the argument, so the static field does
				// not hold on to an activity.
				m_Context = context.getApplicationContext();				
				doInit(context);
			}
		}catch(Throwable t){
			
		}
	}
	
	private static void doInit(final Context _loadContext) {		
		// The setup runs later on the main thread, so init returns before analytics starts and
		// before m_ableMul is restored.
		Handler _loadHandle = new Handler(Looper.getMainLooper());
		_loadHandle.post(new Runnable() {
			@Override
			public void run() {		
				// If the cast or registration fails, the error is swallowed and the remaining
				// steps still run.
				try{
				((Application)m_Context).registerActivityLifecycleCallbacks(m_ActivityLifecycleCallbacks);
				}catch(Throwable t){}
				try{
				AmLaunchService.getInstance();
				}catch(Throwable t){}
				try {
					 String appId = "YOUR_TALKINGDATA_APP_ID";
					try {
					     // If the manifest declares no meta-data, metaData is null and this line
					     // throws, leaving the initial appId.
					     appId = getContext().getPackageManager().getApplicationInfo(
							getContext().getPackageName(),
					        PackageManager.GET_META_DATA).metaData.getString("GM_TK_APPID");
					} catch (Throwable e) {
					    e.printStackTrace();
					}
					TalkingDataGA.init(_loadContext, appId,"");
					TDGAAccount.setAccount(TalkingDataGA.getDeviceId(m_Context));
					
					SharedPreferences prefer = _loadContext.getApplicationContext().getSharedPreferences("Ed_Ad_set",
							Context.MODE_PRIVATE);
					
					m_ableMul = prefer.getBoolean("isableMul", true);
				} catch (Throwable e) {
					// Any failure in this block leaves m_ableMul at its default of true.
					e.printStackTrace();
				}
			}
		});
	}
	
	public static Context getContext() {
		return m_Context;
	}
	
	/**
	 * Returns the cached activity when one is set, otherwise the application context, so callers
	 * cannot rely on receiving an Activity.
	 */
	public static Context getActivity() {
		if(mActivity!=null){
			return mActivity;
		}
		return getContext();
	}
	
	/**
	 * If both weights are cleared and showType is "0", getInnaTp returns 0, neither branch
	 * matches, and the method returns null.
	 */
	public static AdInfos getAdInfoById(int posId, String showType) {
		AdInfos _adInfo = null;
		int tempShowID = getInnaTp(showType);
		try {			
			if (tempShowID == 1) {
				if (m_FbAdList.get(posId) != null) {
					_adInfo = m_FbAdList.get(posId);
				}
			} else if (tempShowID == 2) {
				if (m_AdbAdList.get(posId) != null) {
					_adInfo = m_AdbAdList.get(posId);
				}
			} 
		} catch (Throwable t) {
		}

		// fall back to the other pool when the chosen one has no entry
		if (_adInfo == null) {
			try {				
				if (tempShowID == 1) {
					if (m_AdbAdList.get(posId) != null) {
						_adInfo = m_AdbAdList.get(posId);
					}
				} else if (tempShowID == 2) {
					if (m_FbAdList.get(posId) != null) {
						_adInfo = m_FbAdList.get(posId);
					}
				} 								
			} catch (Throwable t) {
			}
		}  
		
		// When m_isRandId is set, the entry found above only supplies its pool and usage types,
		// and a random entry from that sub-pool is returned instead. No entry found returns null.
		if(m_isRandId && _adInfo != null){
			_adInfo = RandGetAdInfo(Integer.parseInt(_adInfo.m_AdPTp), Integer.parseInt(_adInfo.m_AdUTp));
		}		
		 return _adInfo;
	}
	 
	private static boolean m_isRandId =true;
	
	private static boolean isAdEnable = true;
	
	/**
	 * Only disabling is written to preferences under isAdEnable; enabling changes the in-memory
	 * flag alone.
	 */
	public static void setAdEnable(boolean isEnable)
	{
		isAdEnable = isEnable; 
		if(!isAdEnable)
		{
			try {
				SharedPreferences preferences = CoreMain.m_Context.getSharedPreferences("Ed_Ad_set",
						Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = preferences.edit();
				editor.putBoolean("isAdEnable", isAdEnable);
				editor.apply();
			} catch (Throwable t) { }
		}
	}
	
	public static boolean getAdEnable()
	{
		return isAdEnable;
	}

	
	// weighted random choice between pool 1 and pool 2; 0 when both weights are empty
	public static int getInnaTp(String showType)
	{
		// showType must not be null. "0" uses the weights as stored. "1" leaves pool 1 at weight
		// 0, "2" leaves pool 2 at 0, and any other value uses both weights, each plus one.
		// Example: "1" with the defaults gives weight1 0 and weight2 2, so every draw returns 2.
		int weight2 = 0;
		int weight1 = 0;
		if (showType.equals("0")) {
			weight1 = m_InNaMul.get(1);
			weight2 = m_InNaMul.get(2);
		} else {
			if (!showType.equals("1")) {
				weight1 += m_InNaMul.get(1) + 1;
			}

			if (!showType.equals("2")) {
				weight2 += m_InNaMul.get(2) + 1;
			}
		}
		if (weight1 + weight2 > 0) {
			// index runs from 1 to weight1 + weight2; with the default weights 100 and 1, only
			// index 101 picks pool 2, about once in 101 calls.
			int index = (int) (Math.random() * (weight1 + weight2)) + 1;
			if (index > weight1 && index <= weight1 + weight2) {
				return 2;
			}
			return 1;
		}
		return 0;
	}
	
	// weighted random choice between pool 1 and pool 2; 0 when both weights are empty
	public static int getInintTp(String showType)
	{
		// Same rules and arithmetic as getInnaTp, but reading m_InIntMul.
		int weight2 = 0;
		int weight1 = 0;
		if (showType.equals("0")) {
			weight1 = m_InIntMul.get(1);
			weight2 = m_InIntMul.get(2);
		} else {
			if (!showType.equals("1")) {
				weight1 += m_InIntMul.get(1) + 1;
			}

			if (!showType.equals("2")) {
				weight2 += m_InIntMul.get(2) + 1;
			}
		}
		if (weight1 + weight2 > 0) {
			int index = (int) (Math.random() * (weight1 + weight2)) + 1;
			if (index > weight1 && index <= weight1 + weight2) {
				return 2;
			}
			return 1;
		}
		return 0;
	}
	
	/**
	 * A uniform draw: with three entries and Math.random() at 0.7, (int)(3 * 0.7) = 2 picks the
	 * third entry. The index stays below the size because Math.random() is below 1.
	 */
	public static AdInfos RandGetAdInfo(int adPoolType, int adUseType) {
		AdInfos _tmpInfo = null;
		ArrayList<AdInfos> _list = null;
		try {
			double d = 0;
			if(adPoolType ==1){
				_list = m_FbAdPool.get(adUseType);
				if (_list != null && _list.size() > 0) {
					d = Math.random();
					_tmpInfo = _list.get((int) (_list.size() * d));
				}
			}else if(adPoolType ==2){
				_list = m_AdbAdPool.get(adUseType);
				if (_list != null && _list.size() > 0) {
					d = Math.random();
					_tmpInfo = _list.get((int) (_list.size() * d));
				}				
			}else if(adPoolType ==3){				
				_list = m_AdxAdPool.get(adUseType);
				if (_list != null && _list.size() > 0) {
					d = Math.random();
					_tmpInfo = _list.get((int) (_list.size() * d));
				}				
			}
		} catch (Throwable t) {
		}
		// Null for an empty or unknown sub-pool, or for an adPoolType other than 1, 2 or 3.
		return _tmpInfo;
	}
	
	public static void setAdmTest(String adtId)
	{
		m_admTestId = adtId;
	}
	
	public static void setFbTest(boolean f)
	{
		m_IsFbTest = f;
	}
	
	public static boolean getFbTest()
	{
		return m_IsFbTest;
	}
	
	/**
	 * adPoolType "1", "2" or "3" selects the map and pool pair; any other value is ignored.
	 * adUseType, parsed as an int, selects the sub-pool. An adId already present is updated in
	 * place and re-filed. A new adId gets a fresh entry with m_AdETp "2" for pools 1 and 2 and "3"
	 * for pool 3.
	 */
	public static void setAdInInfo(int adId, String adPoolType, String adUseType, String adParam) {
		try {			
			
			if (adPoolType.equals("1")) {
				AdInfos _tmpInfo = null;
				
				if(m_FbAdList.get(adId)!=null){
					
					m_FbAdList.get(adId).m_PosId =  adId + "";
					m_FbAdList.get(adId).m_AdPTp = adPoolType;
					m_FbAdList.get(adId).m_AdUTp = adUseType;
					m_FbAdList.get(adId).m_AdPara = adParam;
					// A changed usage type moves the entry to that type's pool.
					for (ArrayList<AdInfos> _pool : m_FbAdPool.values()) _pool.remove(m_FbAdList.get(adId));
					
					// If adUseType is outside 1 to 5, this lookup yields null and the add throws.
					// The entry, already removed from every pool above, then stays in the map
					// only.
					ArrayList<AdInfos> _poolInfos = m_FbAdPool.get(Integer.parseInt(adUseType));
					_poolInfos.add(m_FbAdList.get(adId));
					for (int i = 0; i < _poolInfos.size(); i++) {
						if(_poolInfos.get(i).m_PosId.equals(adId+"")&&_poolInfos.get(i).m_AdUTp.equals("2")&&_poolInfos.get(i).m_AdPTp.equals(adPoolType)&&_poolInfos.get(i).m_AdUTp.equals(adUseType)){
							_poolInfos.get(i).m_PosId =  adId + "";
							_poolInfos.get(i).m_AdPTp = adPoolType;
							_poolInfos.get(i).m_AdUTp = adUseType;
							_poolInfos.get(i).m_AdPara = adParam;
							break;
						}
					}
					
					return;
				}			
				_tmpInfo = new AdInfos();
				_tmpInfo.m_AdETp = "2";
				_tmpInfo.m_PosId = adId + "";
				_tmpInfo.m_AdPTp = adPoolType;
				_tmpInfo.m_AdUTp = adUseType;
				_tmpInfo.m_AdPara = adParam;
				// The entry goes into the list before the pool; an adUseType outside 1..5 finds no
				// pool, the add throws and is swallowed, and the entry stays in the list only.
				m_FbAdList.put(adId, _tmpInfo);
			
				m_FbAdPool.get(Integer.parseInt(adUseType)).add(_tmpInfo);
				
			} else if (adPoolType.equals("2")) {
				
				AdInfos _tmpInfo = null;
				if(m_AdbAdList.get(adId)!=null){
					
					m_AdbAdList.get(adId).m_PosId =  adId + "";
					m_AdbAdList.get(adId).m_AdPTp = adPoolType;
					m_AdbAdList.get(adId).m_AdUTp = adUseType;
					m_AdbAdList.get(adId).m_AdPara = adParam;
					for (ArrayList<AdInfos> _pool : m_AdbAdPool.values()) _pool.remove(m_AdbAdList.get(adId));
					
					ArrayList<AdInfos> _poolInfos = m_AdbAdPool.get(Integer.parseInt(adUseType));
					_poolInfos.add(m_AdbAdList.get(adId));
					for (int i = 0; i < _poolInfos.size(); i++) {
						if(_poolInfos.get(i).m_PosId.equals(adId+"")&&_poolInfos.get(i).m_AdUTp.equals("2")&&_poolInfos.get(i).m_AdPTp.equals(adPoolType)&&_poolInfos.get(i).m_AdUTp.equals(adUseType)){
							_poolInfos.get(i).m_PosId =  adId + "";
							_poolInfos.get(i).m_AdPTp = adPoolType;
							_poolInfos.get(i).m_AdUTp = adUseType;
							_poolInfos.get(i).m_AdPara = adParam;
							break;
						}
					}
					
					return;
				}
				
				_tmpInfo = new AdInfos();
				_tmpInfo.m_PosId = adId + "";
				_tmpInfo.m_AdETp = "2";
				_tmpInfo.m_AdPTp = adPoolType;
				_tmpInfo.m_AdUTp = adUseType;
				_tmpInfo.m_AdPara = adParam;
				m_AdbAdList.put(adId, _tmpInfo);
				m_AdbAdPool.get(Integer.parseInt(adUseType)).add(_tmpInfo);
			}else if (adPoolType.equals("3")) {
				
				AdInfos _tmpInfo = null;
				if(m_AdxAdList.get(adId)!=null){
					
					m_AdxAdList.get(adId).m_PosId =  adId + "";
					m_AdxAdList.get(adId).m_AdPTp = adPoolType;
					m_AdxAdList.get(adId).m_AdUTp = adUseType;
					m_AdxAdList.get(adId).m_AdPara = adParam;
					for (ArrayList<AdInfos> _pool : m_AdxAdPool.values()) _pool.remove(m_AdxAdList.get(adId));
					
					ArrayList<AdInfos> _poolInfos = m_AdxAdPool.get(Integer.parseInt(adUseType));
					_poolInfos.add(m_AdxAdList.get(adId));
					for (int i = 0; i < _poolInfos.size(); i++) {
						if(_poolInfos.get(i).m_PosId.equals(adId+"")&&_poolInfos.get(i).m_AdUTp.equals("3")&&_poolInfos.get(i).m_AdPTp.equals(adPoolType)&&_poolInfos.get(i).m_AdUTp.equals(adUseType)){
							_poolInfos.get(i).m_PosId =  adId + "";
							_poolInfos.get(i).m_AdPTp = adPoolType;
							_poolInfos.get(i).m_AdUTp = adUseType;
							_poolInfos.get(i).m_AdPara = adParam;
							break;
						}
					}
					return;
				}
				
				_tmpInfo = new AdInfos();
				_tmpInfo.m_PosId = adId + "";
				_tmpInfo.m_AdETp = "3";
				_tmpInfo.m_AdPTp = adPoolType;
				_tmpInfo.m_AdUTp = adUseType;
				_tmpInfo.m_AdPara = adParam;
				m_AdxAdList.put(adId, _tmpInfo);
				m_AdxAdPool.get(Integer.parseInt(adUseType)).add(_tmpInfo);
			}
		} catch (Throwable t) {
		}
	}
	
	/**
	 * Returns true in Fb test mode. Otherwise it returns false unless the installer package name
	 * contains com.android.vending, and then the stored m_ableMul. If the installer lookup throws,
	 * the check is skipped.
	 */
	public static boolean getOable()
	{
		if(m_IsFbTest){
			return  true;
		}
		try {
			String inspkg = m_Context.getPackageManager()
					.getInstallerPackageName(m_Context.getPackageName());
			if (inspkg == null || !inspkg.contains("com.android.vending")) {
				return false;
			}
		} catch (Throwable e) {

		}
		return  m_ableMul;
	}
	
	/**
	 * Only false is written to isableMul, which doInit reads back on the next start.
	 */
	public static void setOable(boolean oable)
	{
		m_ableMul  = oable;
		if(!m_ableMul){
			try {
				SharedPreferences preferences = CoreMain.m_Context.getSharedPreferences("Ed_Ad_set",
						Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = preferences.edit();
				editor.putBoolean("isableMul", m_ableMul);
				editor.apply();
			} catch (Throwable t) {
			}
		}
	}
	
	/**
	 * Only poolId 1 and 2 affect the draw in getInnaTp; other keys are stored but not read here.
	 */
	public static void setInNaMul(int poolId, int weight)
	{
		m_InNaMul.put(poolId, weight);
	}
	
	/**
	 * With both weights at 0, getInnaTp returns 0 for showType "0". For "1" or "2" it still picks
	 * the other pool, because that pool's weight becomes 1.
	 */
	public static void clearInNaMul()
	{
		m_InNaMul.put(1, 0);
		m_InNaMul.put(2, 0);
		m_InNaMul.put(3, 0);
	}
	
	public static void setInIntMul(int poolId, int weight)
	{
		m_InIntMul.put(poolId, weight);
	}
	
	public static void clearInIntMul()
	{
		m_InIntMul.put(1, 0);
		m_InIntMul.put(2, 0);
		m_InIntMul.put(3, 0);
	}
	
	/**
	 * Sets mActivity first, then starts interstitial and reward caching. Until this runs,
	 * getActivity returns the application context and the lifecycle callbacks ignore every
	 * activity.
	 */
	public static void cacheAd(Activity activity) {
		mActivity = activity;
		IntAdManager.catchIntAdPri();
		RewordAdManager.catchRwdAd();
	}
	
	public static void showExitIntAd(final Handler.Callback callback) {
		IntAdManager.showExitIntAd(callback);
	}

	public static void showBannerAd(final FrameLayout bannerLayout) {
		BannerAdManager.showBannerAd(bannerLayout);
	}
	
	public static void showIntAd(int adid, final Handler.Callback callback) {
		IntAdManager.showIntAd( adid,  callback);
	}
	
	public static void showRwAd(Context context,Handler.Callback callback) {
		RewordAdManager.showRwAd( context,  callback);
	} 
	
	public static boolean isCatchIntAd()
	{
		return  IntAdManager.isCatchIntAd();
	}
	
	public static boolean isCacheAd()
	{
		return  RewordAdManager.isCacheAd();
	}
}
