// Stand-in for the Facebook SDK's deferred app links (no Facebook server here): the fetch answers on
// the main looper with no link data, as for an install that came without a link.
package com.facebook.applinks;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class AppLinkData {
    public interface CompletionHandler {
        void onDeferredAppLinkDataFetched(AppLinkData appLinkData);
    }

    public static void fetchDeferredAppLinkData(Context context, String applicationId,
                                                final CompletionHandler completionHandler) {
        Log.i("FacebookSdk", "fetchDeferredAppLinkData " + applicationId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                completionHandler.onDeferredAppLinkDataFetched(null);
            }
        });
    }
}
