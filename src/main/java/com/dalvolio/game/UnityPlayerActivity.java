/*
 * Hosts the Unity player as the whole content view and bridges it to the ad layer: the public
 * methods that take strings call into CoreMain and report results back with
 * UnityPlayer.UnitySendMessage to the AndroidHelper object. On a launch where the flag was never
 * set, onCreate queries the Play install referrer, classifies it and reports an install event
 * through CoreMain; one second after creation it starts ad caching. Ad work is posted to the main
 * looper before touching CoreMain. Lifecycle and input callbacks are forwarded to mUnityPlayer,
 * which is created in onCreate before any of them can fire.
 */
package com.dalvolio.game;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.os.Vibrator;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.telsanor.shelln.coren.CoreMain;
import com.unity3d.player.UnityPlayer;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

public class UnityPlayerActivity extends Activity {
	
	protected UnityPlayer mUnityPlayer; // don't change the name of this variable; referenced from native code
	/**
	 * True between onResume and onPause; set only in those two callbacks.
	 */
	public boolean m_isShow = false;
	/**
	 * Set on the second quick back press, when the exit ad is requested; after that a further
	 * quick press finishes directly. Reset in onCreate.
	 */
	private boolean m_isCallExit = false;

	Handler m_Handler = null;
	/**
	 * True for 300 ms after StartShock plays a caller pattern; calls in that window only count.
	 */
	public boolean m_isShock = false;
	/**
	 * Counts StartShock calls; reset to 0 when it reaches 6 or 300 ms after the call that found it
	 * at 0.
	 */
	public int m_shockNum = 0;
	/**
	 * Built only on a launch that runs the referrer query; the listener uses it to read the
	 * referrer and close the connection.
	 */
	InstallReferrerClient mReferrerClient; //初始化参数
	// Setup activity layout
	@Override protected void onCreate (Bundle savedInstanceState)
	{
		// requestWindowFeature must come before setContentView; any failure is ignored so the
		// activity still starts.
		try {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
		} catch (Throwable e) {

		}
		m_isCallExit = false;
		super.onCreate(savedInstanceState);

		getWindow().setFormat(PixelFormat.RGBX_8888);
		// Called here for its logging of the signing hash; the returned value is not kept.
		this.getHashKey();
		mUnityPlayer = new UnityPlayer(this);
		setContentView(mUnityPlayer);
		mUnityPlayer.requestFocus();

		try {
			// The "isfrinit" flag limits the referrer query to a launch on which it was never
			// started before.
			SharedPreferences sharedPreferences = this.getApplicationContext().getSharedPreferences("Ed_Ad_set", Context.MODE_PRIVATE);
			boolean isfr = sharedPreferences.getBoolean("isfrinit", false);
			if (!isfr) {
				mReferrerClient = InstallReferrerClient.newBuilder(this).build();
				mReferrerClient.startConnection(new InstallReferrerStateListener() {

					@Override
					public void onInstallReferrerSetupFinished(int responseCode) {
						switch (responseCode) {
							case InstallReferrerClient.InstallReferrerResponse.OK:
								ReferrerDetails response = null;
								try {
									response = mReferrerClient.getInstallReferrer();
									String referrerUrl = response.getInstallReferrer();
									mReferrerClient.endConnection();

									Map<String, Object> m = new HashMap<>();
									m.put("installReferrer", referrerUrl);
									// Classification order matters: "adsplayload" gives 2 (checked
									// first), "youtubeads" gives 3, utm_source without google-play
									// gives 1, anything else 0. Example:
									// "utm_source=google-play&utm_medium=organic" has utm_source
									// but also google-play, so pt becomes 0.
									int pt = 2;
									if (referrerUrl.contains("adsplayload")) {
										// 保持默认值 2
									} else if (referrerUrl.contains("youtubeads")) {
										pt = 3;
									} else {
										if (referrerUrl.contains("utm_source") && !referrerUrl.contains("google-play")) {
											pt = 1;
										} else {
											pt = 0;
										}
									}
									m.put("installPt", "" + pt);
									// getInstallerPackageName can return null; the concatenation
									// then stores the text "null".
									m.put("installPg", "" + getPackageManager().getInstallerPackageName(getPackageName()));
									m.put("signkey", getHashKey());
									CoreMain.wtEvent("install", m);
									// Only a result other than 1 is saved under "installpt"; for 1
									// the key stays unset.
									if (pt != 1) {
										try {
											SharedPreferences sharedPreferences = getSharedPreferences("Ed_Ad_set", Context.MODE_PRIVATE);
											SharedPreferences.Editor edr = sharedPreferences.edit();
											edr.putInt("installpt", pt);
											edr.apply();
										} catch (Throwable e) {

										}
									}
								} catch (RemoteException e) {
									// On RemoteException no event is sent, but the connection is
									// still closed.
									e.printStackTrace();
									mReferrerClient.endConnection();
								}
								break;
							case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
								// API not available on the current Play Store app
								mReferrerClient.endConnection();
								break;
							case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
								// Connection couldn't be established
								mReferrerClient.endConnection();
								break;
						}
					}

					@Override
					public void onInstallReferrerServiceDisconnected() {
					}
				});

				// Written right after startConnection returns, not in the listener, so the query
				// is not repeated on later launches whatever the response turns out to be.
				SharedPreferences.Editor edr = getSharedPreferences("Ed_Ad_set", Context.MODE_PRIVATE).edit();
				edr.putBoolean("isfrinit", true);
				edr.apply();
			}
		} catch (Throwable e) {

		}

		// Ad caching is delayed 1000 ms after creation; any throw from cacheAd is swallowed.
		try {
			showBanner();
			Handler mHandler = new Handler(Looper.getMainLooper());
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					try {
						CoreMain.cacheAd(UnityPlayerActivity.this);
					} catch (Throwable e) {

					}

				}
			},1000);
		} catch (Throwable e){

		}
	}

	/**
	 * 执行获取KeyHash
	 * @return
	 */
	private String getHashKey(){
		try {
			// 获取包信息
			PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
			// Stays "default" when the package reports no signatures.
			String keyHash = "default";
			// 获取签名
			for (Signature signature : info.signatures) {
				MessageDigest md = MessageDigest.getInstance("SHA");
				md.update(signature.toByteArray());
				// SHA-1 digest of the certificate bytes, encoded with Base64.DEFAULT, which ends
				// the text with a newline.
				keyHash = Base64.encodeToString(md.digest(), Base64.DEFAULT);
				Log.e("KeyHash:", "KeyHash:"+keyHash);
				Log.e("FaceBook HashKey:", keyHash);
			}
			return keyHash;
		} catch (PackageManager.NameNotFoundException e) {
			return "default";
		} catch (NoSuchAlgorithmException e){
			return "default";
		}
	}

	public void showBanner(){
		try {
			if(m_Handler != null) {
				m_Handler = null;
			}
		} catch (Throwable e){

		}

	}

	public void isCatchAd(){ //检测是否有广告
		Handler mHandler = new Handler(Looper.getMainLooper());
		// Only a ready state is reported; when nothing is cached no message is sent, so the game
		// must read silence as not ready.
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				if(CoreMain.isCacheAd()){  //检测缓存标识
					UnityPlayer.UnitySendMessage("AndroidHelper","AdReadyCallback","1"); //回调给unity，广告是否就绪
				}//不需要回调 则不需要写
			}
		});
	}

	public void StartMission(String misId){
		// Failures from the mission calls are swallowed so they never reach the caller.
		try {
			CoreMain.StartMission(misId);
		} catch (Throwable e){

		}
	}

	public void EndMission(String misId, boolean isSuc, String errMsg){

		try {
			if(isSuc) //成功或者失败的
				CoreMain.EndMission(misId,isSuc,errMsg);
			else
				CoreMain.EndMission(misId,isSuc,errMsg);
		} catch (Throwable e){

		}
	}

	public void UseTools(String ts) {

		// Unlike the mission calls this has no catch, so a throw reaches the caller; showRwAd and
		// exit call it with fixed tags.
		CoreMain.UseTools(ts,1);
	}

	public void SetUserLv(String lv) {
		// Integer.parseInt throws NumberFormatException on non-numeric text, and nothing here
		// catches it.
		CoreMain.setUserLv(Integer.parseInt(lv));
	}

	public void showIntAd(String tp) {  //显示插屏

		// Only "1" takes the readiness-checked path; any other number shows at once, and
		// non-numeric text throws from parseInt.
		if(Integer.parseInt(tp) == 1){
			Handler mHandler = new Handler(Looper.getMainLooper());
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					if (CoreMain.isCatchIntAd()) {         //检测插屏广告是否就绪
						// The game hears AdCompleteCallback "1" before the ad is shown, not after
						// it closes.
						UnityPlayer.UnitySendMessage("AndroidHelper", "AdCompleteCallback", "1");  //回调给unity

						Handler mHandler = new Handler(Looper.getMainLooper());
						mHandler.post(new Runnable() {  //调用插屏广告的显示
							@Override
							public void run() {
								// Index 0 and a null callback are passed, so no show result comes
								// back to this class.
								CoreMain.showIntAd(0, null);
							}
						});
					} else {
						Handler mHandler = new Handler(Looper.getMainLooper());
						// With nothing ready it waits 4000 ms, then reports completion and tries
						// to show anyway, so a load still in progress has four seconds to finish.
						mHandler.postDelayed(new Runnable() {
							@Override
							public void run() {
								UnityPlayer.UnitySendMessage("AndroidHelper", "AdCompleteCallback", "1");
								CoreMain.showIntAd(0, null);
							}
						},4000);
					}
				}
			});
		} else {
			CoreMain.showIntAd(0, null);

		}
	}

	public void showRwAd(String str){
		Log.d("dalvolio", "showRwAd: 点击了");
		if(Integer.parseInt(str) == 1){
		}
		Handler mHandler = new Handler(Looper.getMainLooper());
		// Readiness is checked on the main looper; when nothing is ready the error is sent through
		// runOnUiThread.
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				if(CoreMain.isCacheAd()){    //检测激励的是否就绪
					CoreMain.showRwAd(UnityPlayerActivity.this,new Handler.Callback() {
						@Override
						public boolean handleMessage(Message msg) {
							try {
								// Maps result codes to Unity: -1 goes to AdErrorCallback, 2 to
								// AdCompleteCallback, and both 3 and 4 to AdCloseCallback with
								// "3"; 4 also records a tool use. Any other code sends nothing.
								switch (msg.what){
									case -1: //奖励:失败,加载不出
										UnityPlayer.UnitySendMessage("AndroidHelper","AdErrorCallback","-1");
										Log.d("dalvolio", "showRwAd: -1");
										break;
									case 2: //奖励：成功
										UnityPlayer.UnitySendMessage("AndroidHelper","AdCompleteCallback","2");
										Log.d("dalvolio", "showRwAd: 2");
										break;
									case 3: //奖励:激励广告取消关闭
										UnityPlayer.UnitySendMessage("AndroidHelper","AdCloseCallback","3");
										Log.d("dalvolio", "showRwAd: 3");
										break;
									case 4://奖励：激励广告取消关闭
										UnityPlayer.UnitySendMessage("AndroidHelper","AdCloseCallback","3");
										Log.d("dalvolio", "showRwAd: 4");
										UseTools("激励关闭");
										break;
								}
							} catch (Throwable e){
								e.printStackTrace();
							}
							return false;
						}
					});
				} else {
					UnityPlayerActivity.this.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							UnityPlayer.UnitySendMessage("AndroidHelper","AdErrorCallback","-1");
							Log.d("dalvolio", "showRwAd: -1-1");
						}
					});

				}
			}
		});
	}

	public void noAd(String msg){

	}

	@Override protected void onNewIntent(Intent intent)
	{
		// Stores the new intent so later getIntent calls return it; the player is not recreated.
		setIntent(intent);
	}
	
	// Quit Unity
	@Override protected void onDestroy ()
	{
		// The player is quit before the superclass teardown.
		mUnityPlayer.quit();
		super.onDestroy();
	}
 
	// Pause Unity
	@Override protected void onPause()
	{
		super.onPause();
		mUnityPlayer.pause();
		m_isShow = false;
	}
 
	// Resume Unity
	@Override protected void onResume()
	{
		super.onResume();
		mUnityPlayer.resume();
		m_isShow = true;
	}

	@Override protected void onStart()
	{
		super.onStart();
		mUnityPlayer.start();
	}
 
	@Override protected void onStop()
	{
		super.onStop();
		mUnityPlayer.stop();
	}
	
	// Low Memory Unity
	@Override public void onLowMemory()
	{
		super.onLowMemory();
		mUnityPlayer.lowMemory();
	}

	@Override public void onTrimMemory(int level)
	{
		super.onTrimMemory(level);

		// Only the critical running level triggers lowMemory; other trim levels are passed to the
		// superclass only.
		if (level == TRIM_MEMORY_RUNNING_CRITICAL)
		{
			mUnityPlayer.lowMemory();
		}
	}
	
	// This ensures the layout will be correct
	@Override public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		mUnityPlayer.configurationChanged(newConfig);
	} 
	 
	// Notify Unity of the focus change
	@Override public void onWindowFocusChanged(boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);
		mUnityPlayer.windowFocusChanged(hasFocus);
	} 
	
	// Force event injection of multiple key events by overriding dispatchKeyEvent().
	@Override public boolean dispatchKeyEvent(KeyEvent event)
	{
		if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
		{
			return mUnityPlayer.injectEvent(event);
		}
		return super.dispatchKeyEvent(event);
	}
	 
	// Pass any events not handled by (unfocused) views straight to UnityPlayer
	@Override public boolean onKeyUp(int keyCode, KeyEvent event) { return mUnityPlayer.injectEvent(event); }
	@Override public boolean onKeyDown(int keyCode, KeyEvent event) { return mUnityPlayer.injectEvent(event); }
	@Override public boolean onTouchEvent(MotionEvent event) { return mUnityPlayer.injectEvent(event); }
	@Override public boolean onGenericMotionEvent(MotionEvent event) { return mUnityPlayer.injectEvent(event); }

	protected void hideBottomUIMenu() {
		//隐藏虚拟按键，并且全屏
		try {
			Window window = getWindow();
			// Changes nothing below API 21; above it, content is laid out behind the status and
			// navigation bars and both bars get transparent backgrounds.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
			    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			    window.setStatusBarColor(Color.TRANSPARENT);
			    window.setNavigationBarColor(Color.TRANSPARENT);
	   		}
		} catch (Throwable e){

		}
	}

	/**
	 * Throttles bursts. First call: m_shockNum is 0, so a reset is scheduled for 300 ms later; it
	 * becomes 1, m_isShock turns on for 300 ms and the pattern plays. Calls 2 to 5 in that window
	 * only count; a 6th resets the count and plays a short pulse instead.
	 */
	public void StartShock(final long []pattern, final int repeat)
	{
		try {
			if (m_shockNum <= 0) {
				Handler mHandler = new Handler(Looper.getMainLooper());
				mHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						try {
							m_shockNum = 0;
						} catch (Throwable e) {

						}
					}
				}, 300);
			}
			m_shockNum++;
			if (m_isShock) {
				if (m_shockNum >= 6) {
					m_shockNum = 0;
					Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
					if (vibrator != null) {
						// No delay, then 100 ms on; the caller's repeat is applied to this
						// two-item array too, where -1 plays it once.
						long[] ds = {0, 100};
						vibrator.cancel();
						vibrator.vibrate(ds, repeat);
					}
				}
				return;
			}
			m_isShock = true;
			Handler mHandler = new Handler(Looper.getMainLooper());
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					try {
						m_isShock = false;
					} catch (Throwable e) {

					}
				}
			}, 300);

			Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
			if (vibrator != null) {
				vibrator.cancel();
				vibrator.vibrate(pattern, repeat);
			}
		} catch (Throwable e){

		}
	}

	/**
	 * Time of the last back press that showed the toast; only that branch updates it.
	 */
	private long m_backTime = 0;
	public void doback() { //回退
		exit();
	}

	/**
	 * Example: a press at 0 s shows the toast; a press at 1.5 s requests the exit ad; a press at
	 * 2.5 s is over 2000 ms from the saved time, so it shows the toast again; a press at 3.0 s
	 * then finishes because m_isCallExit is set.
	 */
	private void exit() { //退出
		try {
			if ((System.currentTimeMillis() - m_backTime) > 2000) {
				m_backTime = System.currentTimeMillis();
				showToast("Press again to discard");
			} else {
				if (m_isCallExit) {
					this.finish();
				} else {
					m_isCallExit = true;
					Handler mHandler = new Handler(Looper.getMainLooper());
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							UseTools("退出插屏");
							// A what value of 1 finishes the activity; any other value leaves it
							// open until the next quick press, which finishes directly since
							// m_isCallExit is now true.
							CoreMain.showExitIntAd(new Handler.Callback() {
								@Override
								public boolean handleMessage(Message msg) {
									try {
										if (msg.what == 1) {
											UnityPlayerActivity.this.finish();
										}
									} catch (Throwable e) {
										e.printStackTrace();
									}
									return false;
								}
							});
						}
					});
				}
			}
		} catch (Throwable e){

		}
	}

	/**
	 * Same finish-on-1 rule as the exit-ad callback in exit(); one instance is held in
	 * m_callBackAdBase.
	 */
	private class MyCallBack implements Handler.Callback{

		@Override
		public boolean handleMessage(Message msg) {
			try{
				if (msg.what == 1) {
					UnityPlayerActivity.this.finish();
				}
			} catch (Throwable e) {
				e.printStackTrace();
			}
			return false;
		}
	}

	public void showToast(String msg) {

		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	private MyCallBack m_callBackAdBase = new MyCallBack();

	public void buyItem(String info){

	}
}
