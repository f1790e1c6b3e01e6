/*
 * Starts the Google Mobile Ads SDK once, when the application process is created.
 */
package com.braravik.app

import android.app.Application
import com.google.android.gms.ads.MobileAds

class BraraVikApp : Application() {
    override fun onCreate() {
        super.onCreate()
        MobileAds.initialize(this)
    }
}
