/*
 * Calls CoreMain's static API directly and checks each part on its own. The parts are registering
 * ad units by position id, network and kind, picking a network by weight, gating loads with
 * switches, placing the banner, recording analytics, and showing interstitial and rewarded ads
 * with fallback across the three networks. Results come from the handler callback, which collects
 * each message's code and object, and from the show lines the ad SDKs log. Many tests call app()
 * first so start-up registers the default units, then blank a network's units before launch()
 * loads them, so those loads fail and the fallback order is exercised.
 */
package com.telsanor.shelln.coren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.dalvolio.game.AppTestBase;
import com.dalvolio.game.UnityPlayerActivity;
import com.jalmebex.ad.mul.lib.R;
import com.telsanor.admobmuln.proto.AmLaunchService;
import com.telsanor.fbmuln.proto.FbLaunchService;
import com.tendcloud.tenddata.TalkingDataGA;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** CoreMain as the game and the app call it. */
public class CoreMainTest extends AppTestBase {

    /**
     * JUnit makes a new instance for each test, so codes and objects start empty every time and
     * record messages in the order they arrive.
     */
    private final List<Integer> codes = new ArrayList<>();
    private final List<Object> objects = new ArrayList<>();
    private final Handler.Callback callback = msg -> {
        codes.add(msg.what);
        objects.add(msg.obj);
        // Returning false leaves the message unmarked as handled; the test only records it.
        return false;
    };

    /** Gives a network's interstitial (kind 3) or rewarded (kind 4) units an empty id: its loads fail. */
    private static void blank(String platform, int kind) {
        // Interstitials are positions 13 to 15 and rewarded units 16 to 18, since last is the
        // first id plus 2. For example, blank("2", 4) gives AdMob positions 16, 17 and 18 an empty
        // id.
        for (int id = kind == 3 ? 13 : 16, last = id + 2; id <= last; id++) {
            CoreMain.setAdInInfo(id, platform, "" + kind, "");
        }
    }

    private static List<String> shows() {
        // Every Facebook line comes first, followed by AdMob's show lines, so indexes follow
        // network before time.
        List<String> shows = log("AudienceNetwork");
        for (String line : log("MobileAds")) {
            if (line.startsWith("show ")) {
                shows.add(line);
            }
        }
        return shows;
    }

    @Test
    public void adUnitsAreRegisteredUpdatedAndFoundById() {
        app();
        AdInfos entry = CoreMain.m_FbAdList.get(13);
        // Registering an existing position on the same network updates its AdInfos in place
        // instead of replacing it.
        CoreMain.setAdInInfo(13, "1", "3", "fb-new");
        assertSame(entry, CoreMain.m_FbAdList.get(13));
        assertEquals("fb-new", entry.m_AdPara);

        CoreMain.setAdInInfo(50, "2", "2", "adm-banner");
        // Position 50 is AdMob's only kind-2 unit, so the random pick has just one choice.
        AdInfos banner = CoreMain.RandGetAdInfo(2, 2);
        assertEquals("50", banner.m_PosId);
        assertSame(banner, CoreMain.getAdInfoById(50, "0"));
        assertEquals("3", CoreMain.RandGetAdInfo(3, 4).m_AdPTp);
    }

    @Test
    public void poolsSkipUnknownKindsAndLookupsFallBackToTheOtherPlatform() throws Exception {
        app();
        assertNull("empty pool", CoreMain.RandGetAdInfo(1, 1));
        assertNull("unknown pool", CoreMain.RandGetAdInfo(1, 9));
        assertNull("unknown platform", CoreMain.RandGetAdInfo(4, 3));
        assertNull("unregistered position", CoreMain.getAdInfoById(99, "0"));

        CoreMain.setAdInInfo(40, "2", "7", "x");
        assertEquals("x", CoreMain.m_AdbAdList.get(40).m_AdPara);
        // A kind with no pool is stored in the network's list but can never be picked at random.
        assertNull(CoreMain.RandGetAdInfo(2, 7));
        CoreMain.setAdInInfo(16, "1", "4", "fb-rw-new");
        // Re-registering position 16 changes the existing rewarded unit, so the pool still holds
        // three rather than four.
        assertEquals(3, ((Map<Integer, List<?>>) getStatic(CoreMain.class, "m_FbAdPool")).get(4).size());

        CoreMain.setAdInInfo(51, "2", "5", "adm-only");
        CoreMain.setInNaMul(2, 0);
        // With AdMob's native weight at 0 the pick is Facebook, but position 51 exists only on
        // AdMob, so the lookup falls back to it.
        assertEquals("facebook picked, admob found", "adm-only", CoreMain.getAdInfoById(51, "0").m_AdPara);
        CoreMain.setAdInInfo(52, "1", "1", "fb-only");
        CoreMain.setInNaMul(1, 0);
        // Facebook at 0 and AdMob at 5 make the pick AdMob, and position 52 is found on Facebook
        // instead.
        CoreMain.setInNaMul(2, 5);
        assertEquals("admob picked, facebook found", "fb-only", CoreMain.getAdInfoById(52, "0").m_AdPara);
    }

    @Test
    public void weightsPickThePlatform() {
        app();
        // The argument names a platform to leave out. With weights 200, 1 and 0, leaving out 1
        // leaves only AdMob with any weight, and leaving out 2 leaves only Facebook. Twenty rounds
        // make a random pass by chance unlikely.
        for (int i = 0; i < 20; i++) {
            assertEquals(2, CoreMain.getInnaTp("1"));
            assertEquals(1, CoreMain.getInnaTp("2"));
            assertEquals(2, CoreMain.getInintTp("1"));
            assertEquals(1, CoreMain.getInintTp("2"));
        }
        CoreMain.setInNaMul(2, 0);
        CoreMain.setInIntMul(1, 0);
        // Interstitial weights are now 0, 3 and 0, so only AdMob can be picked; natives have 200,
        // 0 and 0, so only Facebook can.
        CoreMain.setInIntMul(2, 3);
        for (int i = 0; i < 20; i++) {
            assertEquals(1, CoreMain.getInnaTp("0"));
            assertEquals(2, CoreMain.getInintTp("0"));
        }
        CoreMain.clearInNaMul();
        CoreMain.clearInIntMul();
        // With every weight cleared and no platform left out, there is nothing to pick and the
        // answer is 0.
        assertEquals(0, CoreMain.getInnaTp("0"));
        assertEquals(0, CoreMain.getInintTp("0"));
        assertEquals("a cleared weight still counts 1 outside \"0\"", 2, CoreMain.getInnaTp("1"));
    }

    @Test
    public void switchesGateLoadsAndPersistFalse() throws Exception {
        app();
        // Ads are switched off before launch, so the start-up caching finds them off; the switch
        // is also written to the preferences.
        CoreMain.setAdEnable(false);
        CoreMain.setAdmTest("test-device");
        CoreMain.setAdInInfo(1, "1", "5", "fb-banner");
        UnityPlayerActivity activity = launch();
        assertFalse(CoreMain.getAdEnable());
        assertFalse(activity.getSharedPreferences("Ed_Ad_set", Context.MODE_PRIVATE).getBoolean("isAdEnable", true));
        assertNull(FbLaunchService.getInstance().m_intAd);
        // Neither network loads an interstitial while ads are off, but the rewarded loads still
        // happen.
        assertNull(AmLaunchService.getInstance().m_intAd);
        assertTrue("rewarded loads go on", FbLaunchService.getInstance().IsReadyRwAd());
        // The AdMob test device set above is passed to the rewarded load.
        assertTrue(log("MobileAds").stream().anyMatch(m -> m.startsWith("loadAd rewarded video YOUR_ADMOB")
                && m.endsWith("test devices [test-device]")));
        FrameLayout root = new FrameLayout(activity);
        CoreMain.showBannerAd(root);
        idle(10);
        // The banner container is still added but holds no ad view.
        assertEquals(0, ((FrameLayout) root.getChildAt(0)).getChildCount());
    }

    @Test
    public void oableNeedsThePlayStoreInstallerUnlessTesting() throws Exception {
        Context app = app();
        // Lets start-up run. With no installer recorded and testing off, getOable is false.
        idle(10);
        assertFalse(CoreMain.getOable());
        CoreMain.setFbTest(true);
        assertTrue(CoreMain.getFbTest());
        assertTrue(CoreMain.getOable());
        CoreMain.setFbTest(false);
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), "com.android.vending");
        assertTrue(CoreMain.getOable());
        // setOable(false) overrides the Play Store installer and writes isableMul false.
        CoreMain.setOable(false);
        assertFalse(CoreMain.getOable());
        assertFalse(app.getSharedPreferences("Ed_Ad_set", Context.MODE_PRIVATE).getBoolean("isableMul", true));
    }

    @Test
    public void bannerIsShownAtTheBottomOfTheGivenLayout() throws Exception {
        app();
        // With AdMob's native weight at 0 the banner comes from Facebook, using position 1
        // registered just below.
        CoreMain.setInNaMul(2, 0);
        CoreMain.setAdInInfo(1, "1", "5", "fb-banner");
        FrameLayout root = new FrameLayout(app());
        CoreMain.showBannerAd(root);
        idle(10);
        // A second call reuses the inflated container instead of adding another.
        CoreMain.showBannerAd(root);
        idle(10);

        assertEquals("inflated once", 1, root.getChildCount());
        FrameLayout container = (FrameLayout) root.getChildAt(0);
        assertEquals(R.id.container, container.getId());
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container.getLayoutParams();
        assertEquals(Gravity.BOTTOM | Gravity.CENTER, params.gravity);
        assertEquals(FrameLayout.LayoutParams.MATCH_PARENT, params.width);
        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof com.facebook.ads.AdView);
        assertEquals(View.VISIBLE, container.getVisibility());

        View shown = container.getChildAt(0);
        Message clicked = new Message();
        clicked.what = 2;
        // Code 2 sent to the banner callback schedules a reload after one second, so the view is
        // the same at 990 ms and replaced by 1010 ms.
        BannerAdManager.m_BannerCallBack.handleMessage(clicked);
        idle(990);
        assertSame(shown, container.getChildAt(0));
        idle(20);
        assertTrue("reloaded 1 s after code 2", shown != container.getChildAt(0));

        FrameLayout next = new FrameLayout(app());
        // Showing on another layout moves the same container there and takes it out of the old
        // one.
        CoreMain.showBannerAd(next);
        assertSame("moved to a new screen's layout", container, next.getChildAt(0));
        assertEquals(0, root.getChildCount());
    }

    @Test
    public void bannerRetriesOnceOnTheOtherNetworkThenReportsTheError() {
        app();
        CoreMain.setInNaMul(2, 0);
        // Facebook's position 7 has an empty id, so its load fails and the retry on AdMob delivers
        // code 1 with AdMob's view.
        CoreMain.setAdInInfo(7, "1", "2", "");
        CoreMain.setAdInInfo(7, "2", "2", "adm-banner");
        BannerAdManager.getAdObj(7, callback);
        idle(10);
        assertEquals(List.of(1), codes);
        assertTrue(objects.get(0) instanceof com.google.android.gms.ads.AdView);

        codes.clear();
        // Position 8 exists only on Facebook, so both tries go to Facebook and the second failure
        // becomes -1.
        CoreMain.setAdInInfo(8, "1", "1", "");
        BannerAdManager.getAdObj(8, callback);
        idle(10);
        assertEquals("facebook twice, then the error", List.of(-1), codes);
    }

    @Test
    public void bannerViewTheManagerCannotUseIsAnErrorWithoutRetry() {
        app();
        CoreMain.setInNaMul(2, 0);
        CoreMain.setAdInInfo(9, "1", "2", "fb-native-banner");
        CoreMain.setAdInInfo(9, "2", "2", "adm-banner");
        FrameLayout root = new FrameLayout(app());
        CoreMain.showBannerAd(root);
        idle(10);
        assertEquals(0, ((FrameLayout) root.getChildAt(0)).getChildCount());
        // A view the manager cannot place counts one banner error and is not retried, even though
        // AdMob has a unit at position 9.
        assertEquals(1, BannerAdManager.m_BannerErrorNum);
    }

    @Test
    public void noBannerUnitShowsNothing() {
        FrameLayout root = new FrameLayout(app());
        // No banner position is registered, so not even the container is added.
        CoreMain.showBannerAd(root);
        assertEquals(0, root.getChildCount());
    }

    @Test
    public void analyticsCallsAreRecorded() {
        Context app = app();
        idle(10);
        clearLog();
        CoreMain.setUserLv(3);
        // The channel is passed as the game server on a new account entry that keeps the last
        // level.
        CoreMain.setUserChnnel("server-2");
        CoreMain.StartMission("m1");
        CoreMain.EndMission("m1", false, "lost");
        // A mission level is recorded as a completed mission.
        CoreMain.setGameMissionLv("lv2");
        CoreMain.UseTools("coin", 5);
        CoreMain.wtEvent("shop", Map.of("item", "sword"));
        String account = "account " + TalkingDataGA.getDeviceId(app);
        List<String> analytics = log("TalkingData");
        assertTrue(analytics.contains(account + " type=ANONYMOUS level=3 gameServer=null"));
        assertTrue(analytics.contains(account + " type=ANONYMOUS level=3 gameServer=server-2"));
        assertEquals(List.of("mission begin m1", "mission failed m1 cause=lost", "mission completed lv2",
                "item use coin x5", "onEvent shop {item=sword}"), analytics.subList(analytics.size() - 5, analytics.size()));
    }

    @Test
    public void adCallsShowOnTheAskedNetworkAndReportCodes() throws Exception {
        UnityPlayerActivity activity = launch();
        assertTrue(CoreMain.isCatchIntAd());
        assertTrue(CoreMain.isCacheAd());
        clearLog();
        // Interstitial 1 is shown on Facebook and interstitial 2 on AdMob. Each reports 3 when it
        // closes, and the rewarded ad reports 2 and then 3, which gives 3, 3, 2, 3.
        CoreMain.showIntAd(1, callback);
        idle(10);
        CoreMain.showIntAd(2, callback);
        idle(10);
        CoreMain.showRwAd(activity, callback);
        idle(10);
        assertEquals(List.of(3, 3, 2, 3), codes);
        assertEquals("show InterstitialAd YOUR_FB_INTERSTITIAL_PLACEMENT_ID", shows().get(0));
        assertTrue(shows().get(1).startsWith("show RewardedVideoAd YOUR_FB_REWARDED"));
        assertTrue(shows().get(2).startsWith("show interstitial YOUR_ADMOB_INTERSTITIAL_UNIT_ID_"));

        List<Integer> exit = new ArrayList<>();
        CoreMain.showExitIntAd(msg -> exit.add(msg.what));
        // The exit callback gets code 1 only after the interstitial has closed.
        assertTrue("only after the close", exit.isEmpty());
        idle(10);
        assertEquals(List.of(1), exit);
    }

    @Test
    public void interstitialIndOneAsksOnlyFacebookWhileTheWeightedOrderFallsBack() throws Exception {
        app();
        blank("1", 3);
        launch();
        // Passing 1 asks only Facebook, whose blanked units are not ready, so the answer is -1
        // with no fallback.
        CoreMain.showIntAd(1, callback);
        idle(10);
        assertEquals("facebook asked, none ready", List.of(-1), codes);
        CoreMain.setInIntMul(2, 0);
        // The weighted order starts with Facebook and then falls back to AdMob.
        CoreMain.showIntAd(0, callback);
        idle(10);
        assertTrue(shows().get(0).startsWith("show interstitial YOUR_ADMOB_"));
    }

    @Test
    public void weightedInterstitialTriesAdMobFirstForTp2() throws Exception {
        launch();
        CoreMain.setInIntMul(1, 0);
        // With Facebook at 0 and AdMob at 1 the pick is AdMob, and AdMob is tried first.
        CoreMain.setInIntMul(2, 1);
        clearLog();
        CoreMain.showIntAd(0, callback);
        idle(10);
        assertTrue(shows().get(0).startsWith("show interstitial YOUR_ADMOB_"));
    }

    @Test
    public void interstitialFallsBackToAdManagerLast() throws Exception {
        app();
        blank("1", 3);
        blank("2", 3);
        launch();
        CoreMain.showIntAd(0, callback);
        idle(10);
        // After Facebook and AdMob both fail, Ad Manager is tried last and reports the close as 3.
        assertTrue(shows().get(0).startsWith("show interstitial YOUR_AD_MANAGER_"));
        assertEquals(List.of(3), codes);
    }

    @Test
    public void noInterstitialReadyGivesMinusOneAndTheExitCallbackAtOnce() throws Exception {
        app();
        blank("1", 3);
        blank("2", 3);
        blank("3", 3);
        launch();
        CoreMain.showIntAd(0, callback);
        idle(10);
        assertEquals(List.of(-1), codes);
        codes.clear();
        // Nothing is ready, so the exit callback gets 1 at once, without any looper step.
        CoreMain.showExitIntAd(callback);
        assertEquals(List.of(1), codes);
    }

    @Test
    public void rewardedFallsBackFromFacebookToAdMob() throws Exception {
        app();
        blank("1", 4);
        UnityPlayerActivity activity = launch();
        clearLog();
        CoreMain.showRwAd(activity, callback);
        idle(10);
        assertTrue(shows().get(0).startsWith("show rewarded video YOUR_ADMOB_REWARDED_UNIT_ID_"));
        // A rewarded ad shown on AdMob reports 1 before the 2 and 3 that Ad Manager sends in the
        // next test.
        assertEquals(List.of(1, 2, 3), codes);
    }

    @Test
    public void rewardedFallsBackToAdManagerLast() throws Exception {
        app();
        blank("1", 4);
        blank("2", 4);
        UnityPlayerActivity activity = launch();
        clearLog();
        CoreMain.showRwAd(activity, callback);
        idle(10);
        assertTrue(shows().get(0).startsWith("show rewarded YOUR_AD_MANAGER_REWARDED_UNIT_ID_"));
        assertEquals(List.of(2, 3), codes);
    }

    @Test
    public void rewardedWithNothingReadyReportsMinusOneAndCachesAgain() {
        app();
        idle(10);
        // Only start-up has run, not the one-second caching, so nothing is ready and -1 arrives
        // before any looper step.
        CoreMain.showRwAd(app(), callback);
        assertEquals(List.of(-1), codes);
        // The failed show starts a new AdMob rewarded load.
        idle(10);
        assertTrue(log("MobileAds").stream().anyMatch(m -> m.startsWith("loadAd rewarded video YOUR_ADMOB")));
    }

    @Test
    public void rewardedCachingIsGuardedFor3000Ms() throws Exception {
        app();
        blank("2", 4);
        UnityPlayerActivity activity = launch();
        clearLog();
        // This call comes within 3000 ms of launch's own caching, so it loads nothing.
        CoreMain.cacheAd(activity);
        idle(10);
        assertTrue(log("MobileAds").isEmpty());
        idle(3000);
        // After 3000 ms more the guard has passed, and one AdMob rewarded load is logged for the
        // blanked unit.
        CoreMain.cacheAd(activity);
        idle(10);
        assertEquals(1, log("MobileAds").size());
    }
}
