package com.dalvolio.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.Signature;
import android.os.Looper;

import com.telsanor.admobmuln.proto.AmLaunchService;
import com.telsanor.adxmuln.proto.AxLaunchService;
import com.telsanor.fbmuln.proto.FbLaunchService;
import com.telsanor.shelln.coren.CoreMain;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The host's part: each test is a new app process, whose Application Robolectric creates from the
 * manifest when it is first asked for, and whose launcher activity starts as on a device.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public abstract class AppTestBase {

    /** Robolectric keeps static fields between tests; a device starts each process afresh. */
    @Before
    public void newProcess() throws Exception {
        CoreMain.m_isInit = false;
        CoreMain.m_admTestId = "";
        CoreMain.setFbTest(false);
        CoreMain.setAdEnable(true);
        setStatic(CoreMain.class, "mActivity", null);
        CoreMain.m_FbAdList.clear();
        CoreMain.m_AdbAdList.clear();
        CoreMain.m_AdxAdList.clear();
        for (String pool : new String[]{"m_FbAdPool", "m_AdbAdPool", "m_AdxAdPool"}) {
            for (List<?> list : ((Map<Integer, List<?>>) getStatic(CoreMain.class, pool)).values()) {
                list.clear();
            }
        }
        setStatic(FbLaunchService.class, "m_this", null);
        setStatic(AmLaunchService.class, "m_this", null);
        setStatic(AxLaunchService.class, "m_this", null);
        Class<?> rewarded = Class.forName("com.telsanor.shelln.coren.RewordAdManager");
        setStatic(rewarded, "m_IsCatchRwdAd", false);
        Class<?> banner = Class.forName("com.telsanor.shelln.coren.BannerAdManager");
        setStatic(banner, "m_BannerLayout", null);
        setStatic(banner, "m_BannerErrorNum", 0);
    }

    protected static Object getStatic(Class<?> type, String name) throws Exception {
        return getField(type, null, name);
    }

    protected static Object getField(Class<?> type, Object owner, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    protected static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** The app created from the manifest. */
    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Gives the package a signing certificate (a device always has one; Robolectric has none),
     * launches the manifest's launcher activity and runs the main looper past its delayed start.
     */
    protected static UnityPlayerActivity launch() throws Exception {
        ActivityController<UnityPlayerActivity> controller = start();
        idle(1100);
        return controller.get();
    }

    /** The same launch, its controller returned before the looper runs the start work. */
    @SuppressWarnings("unchecked")
    protected static ActivityController<UnityPlayerActivity> start() throws Exception {
        Application app = app();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature(new byte[]{1, 2, 3, 4})};
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return (ActivityController<UnityPlayerActivity>) Robolectric.buildActivity(type, intent).setup();
    }

    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The messages logged under a tag: "Unity" is what reached Unity, "TalkingData" analytics. */
    protected static List<String> log(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    protected static void clearLog() {
        ShadowLog.clear();
    }
}
