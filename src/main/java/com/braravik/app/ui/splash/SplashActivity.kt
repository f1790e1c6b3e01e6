/*
 * Plays a staggered entrance animation over the splash layout and then hands off to MainActivity.
 * Each view is first put in its hidden start state. Four independent animators then start at
 * different delays: the logo at 200 ms, the app name at 600, the tagline at 900 and the branding
 * at 1200. One task posted on the logo moves on after 2500 ms, whether or not the animations have
 * ended.
 */
package com.braravik.app.ui.splash

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.braravik.app.R
import com.braravik.app.ui.MainActivity

@SuppressLint("CustomSplashScreen")
class SplashActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        val logo = findViewById<ImageView>(R.id.splashLogo)
        val appName = findViewById<TextView>(R.id.splashAppName)
        val tagline = findViewById<TextView>(R.id.splashTagline)
        val branding = findViewById<TextView>(R.id.splashBranding)

        // These start values match each animator's from-value, so no view appears at full size or
        // opacity while it waits out its start delay.
        logo.alpha = 0f
        logo.scaleX = 0.5f
        logo.scaleY = 0.5f
        appName.alpha = 0f
        appName.translationY = 30f
        tagline.alpha = 0f
        tagline.translationY = 30f
        branding.alpha = 0f

        AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(logo, "alpha", 0f, 1f),
                ObjectAnimator.ofFloat(logo, "scaleX", 0.5f, 1f),
                ObjectAnimator.ofFloat(logo, "scaleY", 0.5f, 1f)
            )
            duration = 800
            // Tension 2 drives the scale past 1 before it settles back, so the logo bounces in;
            // this set ends at 200 + 800 = 1000 ms.
            interpolator = OvershootInterpolator(2f)
            startDelay = 200
            start()
        }

        AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(appName, "alpha", 0f, 1f),
                ObjectAnimator.ofFloat(appName, "translationY", 30f, 0f)
            )
            duration = 500
            startDelay = 600
            start()
        }

        AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(tagline, "alpha", 0f, 1f),
                ObjectAnimator.ofFloat(tagline, "translationY", 30f, 0f)
            )
            duration = 500
            startDelay = 900
            start()
        }

        // Branding fades only to 0.7 alpha and ends at 1200 + 800 = 2000 ms, the last animation to
        // finish, 500 ms before the hand-off.
        ObjectAnimator.ofFloat(branding, "alpha", 0f, 0.7f).apply {
            duration = 800
            startDelay = 1200
            start()
        }

        // The task runs on the logo's handler. finish() removes the splash, so Back from
        // MainActivity does not return here. A splash already left or rotated away opens nothing.
        logo.postDelayed({
            if (isFinishing || isDestroyed) return@postDelayed
            startActivity(Intent(this, MainActivity::class.java))
            // Called right after startActivity so the cross-fade replaces the default transition
            // for this switch.
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            finish()
        }, 2500)
    }
}
