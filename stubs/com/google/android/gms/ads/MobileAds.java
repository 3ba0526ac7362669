package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the ad SDK, which is not rebuilt here: it hands out rewarded ads that never load.
 */
public class MobileAds {
    /**
     * Fresh ad each call; the SDK hands out one shared instance.
     */
    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new RewardedVideoAd();
    }
}
