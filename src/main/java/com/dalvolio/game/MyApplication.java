/*
 * Sets up the process before any activity: it keeps the application object in a static field,
 * starts Facebook app-event logging, starts a deferred app link lookup and configures the ad layer
 * through CoreMain. The Facebook application ID is set in a static initializer, so it is in place
 * before onCreate makes any Facebook call. initSdk calls CoreMain.init first and only then
 * registers ad units and the two sets of multiplier values.
 */
package com.dalvolio.game;

import android.content.Context;
import android.support.multidex.MultiDexApplication;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.applinks.AppLinkData;
import com.telsanor.shelln.coren.CoreMain;

public class MyApplication extends MultiDexApplication {

    /**
     * Static handle to the application object; it is null until onCreate runs and then lives as
     * long as the process.
     */
    public static Context mConetext;
    static {
        // Runs when the class loads, ahead of onCreate, so activateApp below already has an
        // application ID.
        FacebookSdk.setApplicationId("YOUR_FACEBOOK_APP_ID");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mConetext = this;
        AppEventsLogger.activateApp(this);
        initSdk();

        try {
            // The completion handler is empty and any Throwable from the fetch is swallowed, so a
            // failed or empty lookup never stops app start.
            AppLinkData.fetchDeferredAppLinkData(this,
                    "YOUR_FACEBOOK_APP_ID",
                    new AppLinkData.CompletionHandler() {
                        @Override
                        public void onDeferredAppLinkDataFetched(AppLinkData appLinkData) {

                        }
                    });
        } catch (Throwable throwable) {

        }
    }

    /**
     * Passes this as the context, so it must run after super.onCreate; CoreMain.init comes before
     * every setAdInInfo call.
     */
    public void initSdk(){
        CoreMain.init(this,"","");

        try {
            //设置各平台插屏和激励广告的unit条目
            CoreMain.setAdInInfo(13, "1", "3", "YOUR_FB_INTERSTITIAL_PLACEMENT_ID");
            CoreMain.setAdInInfo(14, "1", "3", "YOUR_FB_INTERSTITIAL_PLACEMENT_ID");
            CoreMain.setAdInInfo(15, "1", "3", "YOUR_FB_INTERSTITIAL_PLACEMENT_ID");
            CoreMain.setAdInInfo(16, "1", "4", "YOUR_FB_REWARDED_PLACEMENT_ID");
            CoreMain.setAdInInfo(17, "1", "4", "YOUR_FB_REWARDED_PLACEMENT_ID");
            CoreMain.setAdInInfo(18, "1", "4", "YOUR_FB_REWARDED_PLACEMENT_ID");

            // Each block repeats the same first arguments 13 to 18 with a different second
            // argument; the unit strings in each row name the network and format that the second
            // and third arguments are paired with.
            CoreMain.setAdInInfo(13, "2", "3", "YOUR_ADMOB_INTERSTITIAL_UNIT_ID_1");
            CoreMain.setAdInInfo(14, "2", "3", "YOUR_ADMOB_INTERSTITIAL_UNIT_ID_2");
            CoreMain.setAdInInfo(15, "2", "3", "YOUR_ADMOB_INTERSTITIAL_UNIT_ID_3");
            CoreMain.setAdInInfo(16, "2", "4", "YOUR_ADMOB_REWARDED_UNIT_ID_1");
            CoreMain.setAdInInfo(17, "2", "4", "YOUR_ADMOB_REWARDED_UNIT_ID_2");
            CoreMain.setAdInInfo(18, "2", "4", "YOUR_ADMOB_REWARDED_UNIT_ID_3");

            CoreMain.setAdInInfo(13, "3", "3", "YOUR_AD_MANAGER_INTERSTITIAL_UNIT_ID_1");
            CoreMain.setAdInInfo(14, "3", "3", "YOUR_AD_MANAGER_INTERSTITIAL_UNIT_ID_2");
            CoreMain.setAdInInfo(15, "3", "3", "YOUR_AD_MANAGER_INTERSTITIAL_UNIT_ID_3");
            CoreMain.setAdInInfo(16, "3", "4", "YOUR_AD_MANAGER_REWARDED_UNIT_ID_1");
            CoreMain.setAdInInfo(17, "3", "4", "YOUR_AD_MANAGER_REWARDED_UNIT_ID_2");
            // All 18 registrations share one try, so a throw silently skips the rest while the
            // multiplier calls below still run.
            CoreMain.setAdInInfo(18, "3", "4", "YOUR_AD_MANAGER_REWARDED_UNIT_ID_3");
        } catch (Throwable e) {

        }

        // These calls sit outside any try, so an exception from them propagates out of onCreate.
        CoreMain.setInNaMul(1,200);
        CoreMain.setInNaMul(2,1);
        CoreMain.setInNaMul(3,0);
        CoreMain.setInIntMul(1,200);
        CoreMain.setInIntMul(2,1);
        CoreMain.setInIntMul(3,0);
    }

}
