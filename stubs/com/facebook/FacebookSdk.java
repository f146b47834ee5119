// Stand-in for the Facebook SDK's entry point (the served SDK needs its content provider, which the
// Android host here never starts, and talks only to Facebook's servers): it keeps the app id.
package com.facebook;

public final class FacebookSdk {
    private static String applicationId;

    private FacebookSdk() {
    }

    public static void setApplicationId(String id) {
        applicationId = id;
    }

    public static String getApplicationId() {
        return applicationId;
    }
}
