/*
 * Drives the three ad network launch services directly with hand-built ShowInfos and checks what
 * each reports back through a recording Handler.Callback. The SDKs here answer loads on the main
 * looper, failing an empty unit id and succeeding otherwise, so every test idles after its
 * requests before asserting. Banner and native kinds hand a view to the callback, while
 * interstitial and rewarded kinds are only cached and checked through the IsReady methods.
 * Messages and views accumulate across calls within a test, so tests clear them between phases.
 */
package com.telsanor.shelln.coren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import com.dalvolio.game.AppTestBase;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.telsanor.admobmuln.proto.AmLaunchService;
import com.telsanor.adxmuln.proto.AxLaunchService;
import com.telsanor.fbmuln.proto.FbLaunchService;

import org.junit.Test;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/** The three network services, called directly as the game and the managers call them. */
public class LaunchServicesTest extends AppTestBase {

    private final List<String> messages = new ArrayList<>();
    private final List<Object> views = new ArrayList<>();
    /**
     * Records each message as "what/arg1/arg2" plus its obj in matching order. Returning false
     * leaves the message unhandled, so the service's handler still processes it.
     */
    private final Handler.Callback callback = msg -> {
        messages.add(msg.what + "/" + msg.arg1 + "/" + msg.arg2);
        views.add(msg.obj);
        return false;
    };

    /**
     * The tests pair platform "1" with FbLaunchService, "2" with AmLaunchService and "3" with
     * AxLaunchService; sizeTp only matters for the Google banners.
     */
    private static ShowInfos info(String platform, String kind, String unit, int sizeTp) {
        ShowInfos info = new ShowInfos();
        info.m_adInfo = new AdInfos();
        info.m_adInfo.m_AdPTp = platform;
        info.m_adInfo.m_AdUTp = kind;
        info.m_adInfo.m_AdPara = unit;
        info.m_adInfo.sizeTp = sizeTp;
        return info;
    }

    @Test
    public void facebookRoutesEachKind() {
        app();
        idle(10);
        FbLaunchService.getAdObj(info("1", "5", "fb-banner", 0), callback);
        FbLaunchService.getAdObj(info("1", "2", "fb-native-banner", 0), callback);
        FbLaunchService.getAdObj(info("1", "1", "fb-native", 0), callback);
        FbLaunchService.getAdObj(info("1", "3", "fb-interstitial", 0), callback);
        idle(10);
        // Only the three view kinds produce a message; the interstitial (kind "3") is cached
        // silently, which the ready check below confirms. For example, "1/1/5" is what 1, arg1 1,
        // arg2 5 for the banner.
        assertEquals(List.of("1/1/5", "1/1/2", "1/1/1"), messages);
        assertTrue(views.get(0) instanceof com.facebook.ads.AdView);
        assertTrue(views.get(1) instanceof com.facebook.ads.NativeBannerAd);
        assertTrue(views.get(2) instanceof com.facebook.ads.NativeAd);
        assertTrue(FbLaunchService.getInstance().IsReadyIntAd());

        messages.clear();
        // Only the native banner kind reports its failed load, as what -1, while the empty banner
        // kind reports nothing at all.
        FbLaunchService.getAdObj(info("1", "5", "", 0), callback);
        FbLaunchService.getAdObj(info("1", "2", "", 0), callback);
        idle(10);
        assertEquals("an empty banner unit sends nothing", List.of("-1/1/2"), messages);
    }

    @Test
    public void adMobAndAdManagerRouteEachKindWithTheBannerSize() {
        app();
        idle(10);
        // Each row is {sizeTp, expected width, expected height}. The values for sizeTp 1 are the
        // full-width and automatic-height markers, -1 and -2.
        int[][] sizes = {{2, 320, 50}, {3, 300, 250}, {1, -1, -2}};
        for (int[] size : sizes) {
            AmLaunchService.getAdObj(info("2", "2", "adm-banner", size[0]), callback);
            idle(10);
            AxLaunchService.getAdObj(info("3", "2", "adx-banner", size[0]), callback);
            idle(10);
            // Both views collected for a row must carry that row's size, the AdMob AdView and the
            // Ad Manager PublisherAdView alike.
            for (Object view : views) {
                AdSize adSize = ((AdView) view).getAdSize();
                assertEquals(size[1], adSize.getWidth());
                assertEquals(size[2], adSize.getHeight());
            }
            assertEquals(List.of("1/2/2", "1/2/2"), messages);
            assertTrue(views.get(1) instanceof com.google.android.gms.ads.doubleclick.PublisherAdView);
            // Clearing both lists keeps each size row's assertions independent of the previous
            // row.
            messages.clear();
            views.clear();
        }
        // A null callback is enough for full-screen kinds because they hand nothing over;
        // readiness is checked directly.
        AmLaunchService.getAdObj(info("2", "3", "adm-interstitial", 0), null);
        AmLaunchService.getAdObj(info("2", "4", "adm-rewarded", 0), null);
        AxLaunchService.getAdObj(info("3", "3", "adx-interstitial", 0), null);
        AxLaunchService.getAdObj(info("3", "4", "adx-rewarded", 0), null);
        idle(10);
        assertTrue(AmLaunchService.getInstance().IsReadyIntAd());
        assertTrue(AmLaunchService.getInstance().IsReadyRwAd());
        assertTrue(AxLaunchService.getInstance().IsReadyIntAd());
        assertTrue(AxLaunchService.getInstance().IsReadyRwAd());
    }

    @Test
    public void twoBannerRequestsEachHandOverTheViewThatLoaded() {
        app();
        idle(10);
        // Two requests per service are issued before any answer arrives. Four distinct views prove
        // that each callback gets the view it requested, not a shared one.
        AmLaunchService.getAdObj(info("2", "2", "adm-banner", 2), callback);
        AmLaunchService.getAdObj(info("2", "2", "adm-banner", 2), callback);
        AxLaunchService.getAdObj(info("3", "2", "adx-banner", 2), callback);
        AxLaunchService.getAdObj(info("3", "2", "adx-banner", 2), callback);
        idle(10);
        assertEquals(4, new HashSet<>(views).size());
    }

    @Test
    public void adManagerLoadAnsweringAfterItsAdWasReplacedIsHarmless() {
        app();
        idle(10);
        AxLaunchService ax = AxLaunchService.getInstance();
        ax.CacheRewardAdByInfo(info("3", "4", "adx-rewarded", 0));
        // runOneTask runs only the next queued main-looper task, so the second request starts
        // while the first load can still be pending. The test only requires that the service ends
        // ready.
        shadowOf(Looper.getMainLooper()).runOneTask();
        ax.CacheRewardAdByInfo(info("3", "4", "adx-rewarded", 0));
        idle(10);
        assertTrue(ax.IsReadyRwAd());

        // The failing empty-unit load answers after a valid load has already replaced it.
        ax.CacheInterAdByInfo(info("3", "3", "", 0));
        ax.CacheInterAdByInfo(info("3", "3", "adx-interstitial", 0));
        idle(10);
        // Called for its effect, not its result: a ready check that finds no usable ad starts
        // another load, which the following idle lets answer.
        ax.IsReadyIntAd();
        idle(10);
        assertTrue(ax.IsReadyIntAd());
    }

    @Test
    public void aFailedLoadIsReplacedByTheNextReadyCheck() {
        app();
        idle(10);
        FbLaunchService.getAdObj(info("1", "3", "", 0), null);
        AmLaunchService.getAdObj(info("2", "4", "", 0), null);
        AxLaunchService.getAdObj(info("3", "3", "", 0), null);
        idle(10);
        assertFalse(FbLaunchService.getInstance().IsReadyIntAd());
        assertFalse(AmLaunchService.getInstance().IsReadyRwAd());
        assertFalse(AxLaunchService.getInstance().IsReadyIntAd());
        idle(10);
        // These pass only because each false check above started a fresh load that completed
        // during the idle.
        assertTrue(FbLaunchService.getInstance().IsReadyIntAd());
        assertTrue(AmLaunchService.getInstance().IsReadyRwAd());
        assertTrue(AxLaunchService.getInstance().IsReadyIntAd());
    }

    @Test
    public void shownAdsReloadAfterCloseAndALaterFailureReachesTheShowCallback() throws Exception {
        launch();
        // The reference to the shown ad lets the test prove that closing the ad led to a new
        // InterstitialAd object being loaded.
        com.facebook.ads.InterstitialAd shown = FbLaunchService.getInstance().m_intAd;
        assertTrue(FbLaunchService.getInstance().ShowIntAd(callback));
        // A shown ad is used up, so an immediate second show is refused.
        assertFalse("used up", FbLaunchService.getInstance().ShowIntAd(callback));
        idle(10);
        assertTrue(shown != FbLaunchService.getInstance().m_intAd && FbLaunchService.getInstance().IsReadyIntAd());

        // Giving entries 16 to 18 an empty AdMob rewarded unit makes the reload after the coming
        // show fail.
        for (int id = 16; id <= 18; id++) {
            CoreMain.setAdInInfo(id, "2", "4", "");
        }
        assertTrue(AmLaunchService.getInstance().ShowRewardAd(callback));
        idle(10);
        // The final "-1/0/0" is the failed reload reaching the callback passed to ShowRewardAd.
        assertEquals(List.of("3/0/0", "1/0/0", "2/0/0", "3/0/0", "-1/0/0"), messages);
    }

    @Test
    public void adMobPausesResumesAndDestroysItsRewardedAd() throws Exception {
        launch();
        // Clearing the log first means only the three calls below are counted.
        clearLog();
        AmLaunchService.getInstance().PauseAd();
        AmLaunchService.getInstance().ResumeAd();
        AmLaunchService.getInstance().DestoryAd();
        List<String> calls = log("MobileAds");
        assertEquals(3, calls.size());
        assertTrue(calls.get(0).startsWith("pause rewarded video YOUR_ADMOB_REWARDED_UNIT_ID_"));
        assertTrue(calls.get(1).startsWith("resume rewarded video YOUR_ADMOB_REWARDED_UNIT_ID_"));
        assertTrue(calls.get(2).startsWith("destroy rewarded video YOUR_ADMOB_REWARDED_UNIT_ID_"));
        // Destroy clears the rewarded ad's loaded flag, so showing it is refused.
        assertFalse(AmLaunchService.getInstance().ShowRewardAd(callback));
    }
}
