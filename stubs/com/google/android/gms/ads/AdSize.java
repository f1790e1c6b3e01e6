// Stand-in for the ad SDK (play-services-ads), which is not served here; the ad service cannot be
// had. Only the members the app calls; loads always answer with an ad, as there is no network.
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize BANNER = new AdSize();

    private AdSize() {
    }
}
