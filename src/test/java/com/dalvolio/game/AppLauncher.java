package com.dalvolio.game;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.Arrays;

/**
 * Starts the app in Robolectric as a device would, then does Unity's part: each call in the
 * system property "calls" ("SetUserLv 7; showRwAd 1; StartShock 0,100 -1; doback") is a public
 * method of the activity, called by name with its words converted to the parameter types. The
 * app's log is printed, and after each call the latest toast, the last vibration pattern and
 * whether the activity is finishing. Not part of the test run: mvn test -Dtest=AppLauncher.
 */
public class AppLauncher extends AppTestBase {

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        UnityPlayerActivity activity = launch();
        String[] calls = System.getProperty("calls", "").split(";");
        for (int i = 0; i < calls.length; i++) {
            String[] words = calls[i].trim().split("\\s+");
            if (words[0].isEmpty()) {
                continue;
            }
            System.out.println("> " + String.join(" ", words));
            Method method = find(words[0], words.length - 1);
            Class<?>[] types = method.getParameterTypes();
            Object[] args = new Object[types.length];
            for (int a = 0; a < types.length; a++) {
                args[a] = convert(words[a + 1], types[a]);
            }
            method.invoke(activity, args);
            idle(i == calls.length - 1 ? 10000 : 1000);
            Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
            System.out.println("  toast: " + ShadowToast.getTextOfLatestToast()
                    + " | vibration: " + Arrays.toString(shadowOf(vibrator).getPattern())
                    + " | finishing: " + activity.isFinishing());
        }
    }

    private static Method find(String name, int arity) throws NoSuchMethodException {
        for (Method method : UnityPlayerActivity.class.getMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == arity) {
                return method;
            }
        }
        throw new NoSuchMethodException(name + " with " + arity + " arguments");
    }

    private static Object convert(String word, Class<?> type) {
        if (type == int.class) {
            return Integer.parseInt(word);
        }
        if (type == boolean.class) {
            return Boolean.parseBoolean(word);
        }
        if (type == long[].class) {
            return Arrays.stream(word.split(",")).mapToLong(Long::parseLong).toArray();
        }
        return word;
    }
}
