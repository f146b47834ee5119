// Replacement for TalkingData game analytics (not served here): every call is recorded in the log
// under the tag "TalkingData" instead of being sent to its servers.
package com.tendcloud.tenddata;

import android.util.Log;

public class TDGAItem {
    public static void onUse(String item, int itemNumber) {
        Log.i(TalkingDataGA.TAG, "item use " + item + " x" + itemNumber);
    }
}
