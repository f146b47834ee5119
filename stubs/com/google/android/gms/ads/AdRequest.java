// Stand-in for Google Mobile Ads, AdMob and Ad Manager (the SDK is not served here): an ad request,
// with the test devices it names.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class AdRequest {
    public static final int ERROR_CODE_INVALID_REQUEST = 1;

    private final List<String> testDevices;

    private AdRequest(List<String> testDevices) {
        this.testDevices = testDevices;
    }

    public List<String> getTestDevices() {
        return testDevices;
    }

    /**
     * How every load of this stand-in answers: on the main looper, loaded for a non-empty unit id
     * and an invalid-request error for an empty one.
     */
    public static void answerLoad(String adUnitId, Runnable loaded, Runnable failed) {
        boolean empty = adUnitId == null || adUnitId.isEmpty();
        new Handler(Looper.getMainLooper()).post(empty ? failed : loaded);
    }

    public static class Builder {
        private final List<String> testDevices = new ArrayList<>();

        public Builder addTestDevice(String deviceId) {
            testDevices.add(deviceId);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(testDevices);
        }
    }
}
