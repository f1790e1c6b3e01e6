/*
 * Tests AdManager against the ad SDK classes on the test classpath, where a load answers at once
 * with an ad and show grants the reward and then dismisses. It checks that the open ad shows at
 * most once per 24 hours, going by a time kept in shared preferences. It also checks that a
 * rewarded ad rewards only once loaded and is then loaded again, and how the banner is set up.
 */
package com.braravik.app.util

import android.app.Activity
import android.content.Context
import com.braravik.app.BuildConfig
import com.google.android.gms.ads.AdSize
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AdManagerTest {
    private val app = RuntimeEnvironment.getApplication()
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /** The loaded open ad; showing it dismisses it, and AdManager then loads a new one. */
    private val openAdField = AdManager::class.java.getDeclaredField("rewardedInterstitial")
        .apply { isAccessible = true }
    /**
     * The field is static, so get and set pass null as the receiver.
     */
    private fun openAd() = openAdField.get(null)

    @Test
    fun theOpenAdShowsAtMostOnceIn24Hours() {
        AdManager.init(app)
        val prefs = app.getSharedPreferences("admob_prefs", Context.MODE_PRIVATE)
        // An open before the ad has loaded, or after its load failed, shows nothing and waits for none.
        openAdField.set(null, null)
        AdManager.maybeShowOnOpen(activity)
        assertFalse(prefs.contains("last_open_ad"))

        AdManager.loadRewardedInterstitial(app)
        val loaded = openAd()
        assertNotNull(loaded)

        AdManager.maybeShowOnOpen(activity)
        val reloaded = openAd()
        // Showing dismisses the ad, and the dismissal loads a new one straight away, so a
        // different instance means the ad was shown.
        assertNotSame(loaded, reloaded)
        val shownAt = prefs.getLong("last_open_ad", 0L)
        assertTrue(shownAt > 0L)

        AdManager.maybeShowOnOpen(activity)
        assertSame(reloaded, openAd())
        assertEquals(shownAt, prefs.getLong("last_open_ad", 0L))

        // Moving the stored time back by 24 hours places the last show more than a day ago, so the
        // next open shows a new ad.
        prefs.edit().putLong("last_open_ad", shownAt - 24 * 60 * 60 * 1000L).commit()
        AdManager.maybeShowOnOpen(activity)
        assertNotSame(reloaded, openAd())
    }

    @Test
    fun theRewardedAdRewardsOnlyOnceLoadedAndIsLoadedAgain() {
        var rewards = 0
        assertFalse(AdManager.isRewardedReady())
        AdManager.showRewarded(activity) { rewards++ }
        assertEquals(0, rewards)

        AdManager.loadRewarded(app)
        assertTrue(AdManager.isRewardedReady())
        AdManager.showRewarded(activity) { rewards++ }
        assertEquals(1, rewards)
        // It is still ready after showing because the dismissal starts a fresh load, which
        // completes at once.
        assertTrue(AdManager.isRewardedReady())
    }

    @Test
    fun theBannerHasItsSizeAndUnitAndIsLoading() {
        val banner = AdManager.createBanner(app)
        assertSame(AdSize.BANNER, banner.adSize)
        assertEquals(BuildConfig.ADMOB_BANNER_ID, banner.adUnitId)
        assertTrue(banner.isLoading)
    }
}
