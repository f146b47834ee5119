// Stand-in for the Facebook SDK's app events logger (no Facebook server here): activation is
// written to the log with the app id.
package com.facebook.appevents;

import android.app.Application;
import android.util.Log;

import com.facebook.FacebookSdk;

public class AppEventsLogger {
    public static void activateApp(Application application) {
        Log.i("FacebookSdk", "activateApp " + FacebookSdk.getApplicationId() + " " + application.getPackageName());
    }
}
