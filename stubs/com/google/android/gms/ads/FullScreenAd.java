// Stand-in for the ad SDK (play-services-ads), which is not served here; the ad service cannot be
// had. Only the members the app calls; loads always answer with an ad, as there is no network.
package com.google.android.gms.ads;

import android.app.Activity;

/** What the rewarded ads share: show grants the reward, then the ad counts as dismissed. */
public abstract class FullScreenAd {
    private FullScreenContentCallback fullScreenContentCallback;

    public FullScreenContentCallback getFullScreenContentCallback() {
        return fullScreenContentCallback;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.fullScreenContentCallback = callback;
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        listener.onUserEarnedReward();
        if (fullScreenContentCallback != null) {
            fullScreenContentCallback.onAdDismissedFullScreenContent();
        }
    }
}
