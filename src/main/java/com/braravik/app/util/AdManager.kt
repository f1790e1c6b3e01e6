/*
 * AdManager keeps AdMob state for the whole process. init starts the SDK and opens a preferences
 * file, and the two load methods each fill one nullable slot, one for a rewarded interstitial and
 * one for a rewarded ad. Every loaded ad gets a dismiss callback that clears its slot and loads a
 * replacement, so a slot refills after each show. maybeShowOnOpen uses a saved timestamp to show
 * the interstitial at most once per 24 hours, and showRewarded uses the rewarded slot.
 * createBanner builds a separate banner view and starts loading it.
 */
package com.braravik.app.util

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import com.braravik.app.BuildConfig
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback

object AdManager {

    private const val REWARDED_INTERSTITIAL_ID = BuildConfig.ADMOB_REWARDED_INTERSTITIAL_ID
    private const val REWARDED_ID = BuildConfig.ADMOB_REWARDED_ID
    private const val BANNER_ID = BuildConfig.ADMOB_BANNER_ID
    private const val PREF_LAST_OPEN_AD = "last_open_ad"
    /**
     * 24 * 60 * 60 * 1000 = 86,400,000 ms; the L suffix makes the product a Long.
     */
    private const val COOLDOWN_MS = 24 * 60 * 60 * 1000L // 24 hours

    private var rewardedInterstitial: RewardedInterstitialAd? = null
    private var rewardedAd: RewardedAd? = null
    /**
     * Null until init runs. Before that, reads fall back to 0 so the cooldown check passes, and
     * the timestamp write is skipped.
     */
    private var prefs: SharedPreferences? = null

    fun init(context: Context) {
        MobileAds.initialize(context) {}
        prefs = context.getSharedPreferences("admob_prefs", Context.MODE_PRIVATE)
    }

    // ── Rewarded Interstitial (open ad, once per 24h) ──

    fun loadRewardedInterstitial(context: Context) {
        RewardedInterstitialAd.load(
            context, REWARDED_INTERSTITIAL_ID,
            AdRequest.Builder().build(),
            object : RewardedInterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: RewardedInterstitialAd) {
                    rewardedInterstitial = ad
                    ad.fullScreenContentCallback = object : FullScreenContentCallback() {
                        override fun onAdDismissedFullScreenContent() {
                            rewardedInterstitial = null
                            // The reload reuses the context given to the first load, so the
                            // callback keeps holding that context.
                            loadRewardedInterstitial(context)
                        }
                    }
                }
                override fun onAdFailedToLoad(error: LoadAdError) {
                    // No retry happens here; the slot stays empty until loadRewardedInterstitial
                    // is called again.
                    rewardedInterstitial = null
                }
            }
        )
    }

    fun maybeShowOnOpen(activity: Activity) {
        val now = System.currentTimeMillis()
        // A missing key gives 0, so on first launch now - 0 is far above COOLDOWN_MS and the ad
        // may show.
        val lastShown = prefs?.getLong(PREF_LAST_OPEN_AD, 0L) ?: 0L
        // For example, an ad shown at t and an app reopened at t + 3,600,000 gives 3,600,000 <
        // 86,400,000, so the method returns.
        if (now - lastShown < COOLDOWN_MS) return

        // With no open ad loaded, nothing is shown and the cooldown does not start.
        val ad = rewardedInterstitial ?: return
        ad.show(activity) { /* no reward needed for open ad */ }
        // The time is saved when show is called, not when the ad is dismissed.
        prefs?.edit()?.putLong(PREF_LAST_OPEN_AD, now)?.apply()
    }

    // ── Rewarded Ad ──

    fun loadRewarded(context: Context) {
        RewardedAd.load(
            context, REWARDED_ID,
            AdRequest.Builder().build(),
            object : RewardedAdLoadCallback() {
                override fun onAdLoaded(ad: RewardedAd) {
                    rewardedAd = ad
                    ad.fullScreenContentCallback = object : FullScreenContentCallback() {
                        override fun onAdDismissedFullScreenContent() {
                            rewardedAd = null
                            loadRewarded(context)
                        }
                    }
                }
                override fun onAdFailedToLoad(error: LoadAdError) {
                    rewardedAd = null
                }
            }
        )
    }

    fun showRewarded(activity: Activity, onRewarded: () -> Unit) {
        // Nothing happens when the slot is empty, and onRewarded runs only from the earn-reward
        // listener. Callers can check isRewardedReady first.
        rewardedAd?.show(activity) {
            onRewarded()
        }
    }

    fun isRewardedReady(): Boolean = rewardedAd != null

    // ── Banner ──

    fun createBanner(context: Context): AdView {
        return AdView(context).apply {
            setAdSize(AdSize.BANNER)
            adUnitId = BANNER_ID
            // Loading starts at once; the caller must still add the returned view to a layout.
            loadAd(AdRequest.Builder().build())
        }
    }
}
