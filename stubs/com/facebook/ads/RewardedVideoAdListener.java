// Stand-in for Facebook Audience Network (the served SDK loads its code from a dex file at run time,
// which a JVM cannot do): rewarded video events.
package com.facebook.ads;

public interface RewardedVideoAdListener extends AdListener {
    void onRewardedVideoCompleted();

    void onRewardedVideoClosed();
}
