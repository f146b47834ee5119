/*
 * Calls the activity's public methods the way Unity does, by name with String arguments, and
 * checks the results through the log. Entries tagged "Unity" that start with UnitySendMessage are
 * callbacks to the game, while the ad SDK and analytics tags show what was shown or recorded.
 * Tests that use start() act before the one-second delayed caching, so they see the case where no
 * ad is ready; tests that use launch() run after it.
 */
package com.dalvolio.game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.Vibrator;
import android.widget.Toast;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.telsanor.fbmuln.proto.FbLaunchService;
import com.telsanor.shelln.coren.CoreMain;
import com.tendcloud.tenddata.TalkingDataGA;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVibrator;

import java.util.List;

/** Unity's calls, made on the activity by name as Unity makes them. */
public class UnityCallsTest extends AppTestBase {

    /**
     * Callback texts as Unity receives them. The number is the reported code: 1 for an ad ready or
     * an interstitial done, 2 for a reward, 3 for a close and -1 for an error.
     */
    private static final String READY = "UnitySendMessage AndroidHelper.AdReadyCallback(1)";
    private static final String INT_DONE = "UnitySendMessage AndroidHelper.AdCompleteCallback(1)";
    private static final String REWARDED = "UnitySendMessage AndroidHelper.AdCompleteCallback(2)";
    private static final String CLOSED = "UnitySendMessage AndroidHelper.AdCloseCallback(3)";
    private static final String ERROR = "UnitySendMessage AndroidHelper.AdErrorCallback(-1)";

    /**
     * Looks the method up with every parameter typed String, so it can only reach overloads that
     * take Strings. EndMission and StartShock take boolean and long[] arguments, so they are
     * called directly.
     */
    private static void call(UnityPlayerActivity activity, String method, String... args) throws Exception {
        Class<?>[] types = new Class<?>[args.length];
        java.util.Arrays.fill(types, String.class);
        UnityPlayerActivity.class.getMethod(method, types).invoke(activity, (Object[]) args);
    }

    @Test
    public void isCatchAdAnswersOnlyWhenARewardedAdIsReady() throws Exception {
        UnityPlayerActivity activity = start().get();
        call(activity, "isCatchAd");
        // Runs only what is already due, without moving time, so the one-second caching has not
        // happened and no READY is sent.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(log("Unity").contains(READY));

        idle(1100);
        call(activity, "isCatchAd");
        idle(10);
        assertTrue(log("Unity").contains(READY));
    }

    @Test
    public void showIntAdOneTellsUnityThenShowsTheWeightedInterstitial() throws Exception {
        UnityPlayerActivity activity = launch();
        // Zeroing AdMob's weight leaves Facebook at 200 against Ad Manager's 0, so the weighted
        // pick is Facebook every time.
        CoreMain.setInIntMul(2, 0);
        InterstitialAd shown = FbLaunchService.getInstance().m_intAd;
        call(activity, "showIntAd", "1");
        idle(10);
        assertEquals(List.of(INT_DONE), unityCallbacks());
        assertTrue(log("AudienceNetwork").contains("show InterstitialAd YOUR_FB_INTERSTITIAL_PLACEMENT_ID"));
        // Closing the interstitial caused a new one to be loaded in its place.
        assertNotSame("a new one cached after the close", shown, FbLaunchService.getInstance().m_intAd);

        clearLog();
        // With "0" instead of "1", Unity gets no callback at all.
        call(activity, "showIntAd", "0");
        idle(10);
        assertTrue(unityCallbacks().isEmpty());
        assertEquals(1, log("AudienceNetwork").size());
    }

    @Test
    public void showIntAdOneWaitsFourSecondsWhenNothingIsReady() throws Exception {
        // Nothing is cached yet, so the call waits for the delayed caching.
        UnityPlayerActivity activity = start().get();
        CoreMain.setInIntMul(2, 0);
        call(activity, "showIntAd", "1");
        // The callback arrives between 3900 and 4100 ms after the call.
        idle(3900);
        assertTrue(unityCallbacks().isEmpty());
        idle(200);
        assertEquals(List.of(INT_DONE), unityCallbacks());
        assertEquals(1, log("AudienceNetwork").size());
    }

    @Test
    public void showRwAdReportsRewardAndCloseOrAnError() throws Exception {
        UnityPlayerActivity activity = start().get();
        call(activity, "showRwAd", "1");
        // With nothing cached, the answer is an immediate error rather than a wait.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(ERROR), unityCallbacks());

        idle(1100);
        clearLog();
        call(activity, "showRwAd", "1");
        idle(10);
        assertEquals(List.of(REWARDED, CLOSED), unityCallbacks());
        assertTrue(log("AudienceNetwork").contains("show RewardedVideoAd YOUR_FB_REWARDED_PLACEMENT_ID"));
        // A rewarded video that completes records no tool use; compare the early close in the next
        // test.
        assertTrue(log("TalkingData").isEmpty());
    }

    @Test
    public void rewardedAdClosedBeforeTheEndIsCloseAndRecordsUseTools() throws Exception {
        UnityPlayerActivity activity = launch();
        clearLog();
        call(activity, "showRwAd", "1");
        // Runs only the posted show, so the video is on screen but has not completed when the
        // listener reports the close.
        shadowOf(Looper.getMainLooper()).runOneTask();
        // The network reports the video closed before it completed.
        Object listener = getField(FbLaunchService.class, FbLaunchService.getInstance(), "m_RewardedVideoAdListener");
        ((RewardedVideoAdListener) listener).onRewardedVideoClosed();
        assertEquals(List.of(CLOSED), unityCallbacks());
        // The early close is recorded as one use of a fixed tool name, and no reward callback is
        // sent.
        assertEquals(List.of("item use 激励关闭 x1"), log("TalkingData"));
    }

    @Test
    public void missionsToolsAndLevelReachAnalytics() throws Exception {
        UnityPlayerActivity activity = launch();
        clearLog();
        call(activity, "StartMission", "m1");
        // An empty cause on success gives a plain completed entry; a cause is only written for a
        // failure.
        activity.EndMission("m1", true, "");
        activity.EndMission("m2", false, "timeout");
        call(activity, "UseTools", "bomb");
        call(activity, "SetUserLv", "7");
        String account = "account " + TalkingDataGA.getDeviceId(activity);
        assertEquals(List.of("mission begin m1", "mission completed m1", "mission failed m2 cause=timeout",
                "item use bomb x1"), log("TalkingData").subList(0, 4));
        assertTrue(log("TalkingData").contains(account + " type=ANONYMOUS level=7 gameServer=null"));
        // A non-numeric level throws, as its comment says.
        assertThrows(NumberFormatException.class, () -> activity.SetUserLv("seven"));
    }

    @Test
    public void startShockVibratesOnceThenOnlyCountsUntilTheSixthCall() throws Exception {
        UnityPlayerActivity activity = launch();
        ShadowVibrator vibrator = shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE));
        long[] pattern = {0, 100, 50, 100};
        // The first call in a burst vibrates with the given pattern. Calls two to five leave it in
        // place, and the sixth vibrates a fixed {0, 100} whatever pattern is passed.
        activity.StartShock(pattern, -1);
        assertArrayEquals(pattern, vibrator.getPattern());
        for (int i = 2; i <= 5; i++) {
            activity.StartShock(new long[]{0, 999}, -1);
        }
        assertArrayEquals(pattern, vibrator.getPattern());
        activity.StartShock(new long[]{0, 999}, -1);
        assertArrayEquals(new long[]{0, 100}, vibrator.getPattern());

        // After 300 ms the burst is over and a passed pattern is used again.
        idle(300);
        activity.StartShock(pattern, -1);
        assertArrayEquals("a new burst after 300 ms", pattern, vibrator.getPattern());
    }

    @Test
    public void doubleBackShowsTheExitInterstitialAndFinishesOnItsClose() throws Exception {
        UnityPlayerActivity activity = launch();
        activity.doback();
        assertEquals("Press again to discard", ShadowToast.getTextOfLatestToast());
        // The window is measured on the wall clock, which Robolectric's looper does not move.
        Thread.sleep(2100);
        // The two-second window has passed, so this counts as a first press again and shows a
        // second toast.
        activity.doback();
        assertEquals(2, ShadowToast.shownToastCount());
        // A second press inside the window shows no toast. It posts the exit interstitial but does
        // not finish yet.
        activity.doback();
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(activity.isFinishing());
        // Running only the posted show records the exit tool use and shows an AdMob interstitial.
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertTrue(log("TalkingData").contains("item use 退出插屏 x1"));
        assertTrue(log("MobileAds").stream().anyMatch(m -> m.startsWith("show interstitial YOUR_ADMOB_")));
        assertFalse("finishes only when the ad closes", activity.isFinishing());
        // The interstitial closes during this idle, and only that close finishes the activity.
        idle(10);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backAfterTheExitAdStartedFinishesDirectly() throws Exception {
        UnityPlayerActivity activity = launch();
        activity.doback();
        // The first press shows the toast and the second starts the exit ad. A press after that
        // finishes at once, without waiting for the ad to close.
        activity.doback();
        activity.doback();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void showToastShowsAShortToast() throws Exception {
        UnityPlayerActivity activity = launch();
        call(activity, "showToast", "hello");
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());
    }

    /**
     * Keeps only the callbacks to the game, dropping lifecycle and input entries.
     */
    private static List<String> unityCallbacks() {
        List<String> messages = log("Unity");
        messages.removeIf(m -> !m.startsWith("UnitySendMessage"));
        return messages;
    }
}
