/*
 * Checks the app's start-up as a device would see it, by reading what each SDK logs under its own
 * tag after Robolectric creates the Application or launches the launcher activity. AppTestBase
 * resets CoreMain's and the launch services' static fields before every test, so each test starts
 * from a fresh process and fresh registration. Delayed start work runs only when a test moves the
 * main looper with idle, so a test can change settings after the Application exists but before
 * that work runs.
 */
package com.dalvolio.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.ServiceInfo;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.Window;

import com.google.android.finsky.externalreferrer.IGetInstallReferrerService;
import com.telsanor.fbmuln.proto.FbLaunchService;
import com.telsanor.shelln.coren.CoreMain;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.Map;

public class AppStartTest extends AppTestBase {

    /**
     * The referrer client binds to this class in the store package. installPlayStore uses it both
     * for the ServiceInfo the package manager lists and for the bind intent's component, and the
     * two must match for the bind to reach the stub.
     */
    private static final String REFERRER_SERVICE = "com.google.android.finsky.externalreferrer.GetInstallReferrerService";

    @Test
    public void appStartConfiguresSdksAndRegistersUnits() throws Exception {
        // Lazy loading is on, so this first request creates the Application. The installer and the
        // stored flag below are set after creation but before the looper has run the posted start
        // work.
        Application app = app();
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), "com.android.vending");
        // Writing isableMul false before the start work runs is what makes the later getOable
        // false. CoreMainTest shows that a Play Store installer alone would make it true, so the
        // flag has to be read back during start-up.
        app.getSharedPreferences("Ed_Ad_set", Context.MODE_PRIVATE).edit().putBoolean("isableMul", false).commit();
        // Runs the posted start work; without it none of the SDK log lines below would exist yet.
        idle(100);

        assertTrue(log("FacebookSdk").contains("activateApp YOUR_FACEBOOK_APP_ID com.dalvolio.game"));
        assertTrue(log("FacebookSdk").contains("fetchDeferredAppLinkData YOUR_FACEBOOK_APP_ID"));
        assertTrue(log("MobileAds").contains("initialize YOUR_ADMOB_APP_ID"));
        List<String> analytics = log("TalkingData");
        assertTrue(analytics.contains("init appId=YOUR_TALKINGDATA_APP_ID channel="));
        assertTrue(analytics.contains("setAccount " + com.tendcloud.tenddata.TalkingDataGA.getDeviceId(app)));
        assertFalse("isableMul restored", CoreMain.getOable());
        // Each network holds six units after start-up. They are keyed by position id:
        // CoreMainTest's blank helper uses 13 to 15 for interstitials and 16 to 18 for rewarded
        // units.
        assertEquals(6, CoreMain.m_FbAdList.size());
        assertEquals(6, CoreMain.m_AdbAdList.size());
        assertEquals(6, CoreMain.m_AdxAdList.size());
        assertEquals("YOUR_AD_MANAGER_REWARDED_UNIT_ID_3", CoreMain.m_AdxAdList.get(18).m_AdPara);
        // Default weights per platform: 1 weighs 200, 2 weighs 1 and 3 weighs 0. They are the same
        // for interstitial and native picks.
        assertEquals(Map.of(1, 200, 2, 1, 3, 0), getStatic(CoreMain.class, "m_InIntMul"));
        assertEquals(Map.of(1, 200, 2, 1, 3, 0), getStatic(CoreMain.class, "m_InNaMul"));
    }

    @Test
    public void activityLaunchShowsUnityAndCachesAdsAfterOneSecond() throws Exception {
        // launch idles 1100 ms, past the one-second delay, so the interstitial and rewarded caches
        // checked below are already filled.
        UnityPlayerActivity activity = launch();

        assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        assertEquals(PixelFormat.RGBX_8888, activity.getWindow().getAttributes().format);
        // The key hash is logged exactly once per launch; it relies on the fake signature
        // AppTestBase.start installs.
        assertEquals(1, log("KeyHash:").size());
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof UnityPlayer);
        assertTrue(content.getChildAt(0).hasFocus());
        assertTrue(prefs().getBoolean("isfrinit", false));
        assertTrue(FbLaunchService.getInstance().IsReadyIntAd());
        assertTrue(CoreMain.isCatchIntAd());
        assertTrue(CoreMain.m_ErAdManager.IsReadyIntAd());
        assertTrue(CoreMain.isCacheAd());
        assertTrue(CoreMain.m_ErAdManager.IsReadyRwAd());
    }

    @Test
    public void lifecycleAndInputReachUnityAndAnalyticsFollowTheTrackedActivity() throws Exception {
        // start() rather than launch(), so the controller stays available for lifecycle steps; the
        // idle below replaces the one launch would do.
        ActivityController<UnityPlayerActivity> controller = start();
        UnityPlayerActivity activity = controller.get();
        idle(1100);
        controller.pause().resume();
        activity.onLowMemory();
        // Only the critical trim level reaches Unity: the expected log has two lowMemory entries,
        // one from onLowMemory and one from this call, and none from RUNNING_LOW.
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL);
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(landscape);
        controller.windowFocusChanged(false);
        // This constructor makes a multi-character key event. Together with the A down, the A up,
        // the touch and the hover, it accounts for the five injectEvent entries asserted below.
        activity.dispatchKeyEvent(new KeyEvent(0, "ab", 0, 0));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A));
        activity.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        activity.onGenericMotionEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_HOVER_MOVE, 1, 1, 0));
        assertTrue(FbLaunchService.getInstance().IsReadyRwAd());
        controller.stop().destroy();

        List<String> unity = log("Unity");
        // configurationChanged carries the orientation value, so landscape shows as 2.
        assertEquals(List.of("start", "resume", "pause", "resume", "lowMemory", "lowMemory",
                "configurationChanged 2", "windowFocusChanged false"), unity.subList(0, 8));
        assertEquals(5, unity.stream().filter(m -> m.startsWith("injectEvent")).count());
        assertEquals(List.of("stop", "quit"), unity.subList(unity.size() - 2, unity.size()));
        List<String> analytics = log("TalkingData");
        assertTrue(analytics.containsAll(List.of("onPause UnityPlayerActivity", "onResume UnityPlayerActivity")));
        assertEquals("onKill", analytics.get(analytics.size() - 1));
        // Destroying the activity releases the Facebook rewarded ad that was ready before.
        assertFalse("its rewarded ad destroyed", FbLaunchService.getInstance().IsReadyRwAd());
        // After destroy the tracked activity falls back to the Application itself rather than to
        // null.
        assertSame(app(), CoreMain.getActivity());
    }

    @Test
    public void installReferrerGivesInstallPtAndIsAskedOncePerInstall() throws Exception {
        // Each referrer is paired with the installPt it should produce, from 0 to 3. A Google Play
        // organic source gives 0, cpc gives 1, adsplayload content gives 2 and a youtubeads source
        // gives 3.
        String[][] cases = {
                {"utm_source=google-play&utm_medium=organic", "0"},
                {"utm_source=partner&utm_medium=cpc", "1"},
                {"utm_source=x&utm_content=adsplayload", "2"},
                {"utm_source=youtubeads", "3"},
        };
        for (String[] c : cases) {
            // Clearing the preferences makes each case a fresh install, so the referrer is asked
            // again.
            prefs().edit().clear().commit();
            clearLog();
            installPlayStore(c[0]);
            launch();
            assertTrue(c[0], log("TalkingData").stream().anyMatch(m -> m.startsWith("onEvent install {")
                    && m.contains("installPt=" + c[1]) && m.contains("installReferrer=" + c[0])
                    && m.contains("installPg=null") && m.contains("sifxgun=DvhmQ/6NO8ai0oNnQeNdE8M+E10=")));
            // Only installPt 1 is not stored: the preference stays at its default of -1, while 0,
            // 2 and 3 are written as they are.
            assertEquals(c[0], c[1].equals("1") ? -1 : Integer.parseInt(c[1]), prefs().getInt("installpt", -1));
        }
        // The last case's preferences are kept, so this launch counts as a later start of the same
        // install. It sends no install event and logs nothing from the referrer client.
        clearLog();
        launch();
        assertFalse("asked once", log("TalkingData").stream().anyMatch(m -> m.startsWith("onEvent install")));
        assertTrue(log("InstallReferrerClient").isEmpty());
    }

    /**
     * The preference file the app itself reads and writes.
     */
    static SharedPreferences prefs() {
        return app().getSharedPreferences("Ed_Ad_set", Context.MODE_PRIVATE);
    }

    /** A device's Play Store, which the referrer client binds to; it answers with this referrer. */
    static void installPlayStore(final String referrer) {
        Application app = app();
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        store.versionCode = 80837300;
        ServiceInfo service = new ServiceInfo();
        service.packageName = store.packageName;
        service.name = REFERRER_SERVICE;
        store.services = new ServiceInfo[]{service};
        shadowOf(app.getPackageManager()).installPackage(store);
        Intent bind = new Intent("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE")
                .setComponent(new ComponentName(store.packageName, REFERRER_SERVICE));
        // Robolectric sends a bindService call for exactly this intent to the stub below.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, bind.getComponent(),
                new IGetInstallReferrerService.Stub() {
                    @Override
                    public Bundle c(Bundle request) {
                        Bundle details = new Bundle();
                        details.putString("install_referrer", referrer);
                        return details;
                    }
                });
    }
}
