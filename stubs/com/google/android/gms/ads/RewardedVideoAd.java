package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the ad SDK's rewarded video ad: a request is taken and no ad ever loads.
 */
public class RewardedVideoAd {
    public void loadAd(String adUnitId, AdRequest request) {
    }

    public void resume(Context context) {
    }

    public void pause(Context context) {
    }

    public void destroy(Context context) {
    }
}
