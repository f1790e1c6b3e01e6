/*
 * Runs the app start under Robolectric with a paused main looper. The splash must wait about 2.5 s
 * before starting MainActivity and finishing, and MainActivity must open on the trace screen. A
 * splash recreated by rotation must still start MainActivity exactly once.
 */
package com.braravik.app.ui

import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.widget.Button
import com.braravik.app.BraraVikApp
import com.braravik.app.R
import com.braravik.app.ui.splash.SplashActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun splashStartsMainActivityAfterTwoAndAHalfSecondsAndMainShowsTheTraceTab() {
        assertTrue(RuntimeEnvironment.getApplication() is BraraVikApp)
        val start = SystemClock.uptimeMillis()
        // setup() already runs the splash animations' frames, which moves the clock on by 2 s.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val looper = shadowOf(Looper.getMainLooper())

        // Idling to 2400 ms after start, which is taken before setup(), stays just short of the
        // hand-off; if setup() left the clock at start + 2000, this idles 400 ms.
        looper.idleFor(Duration.ofMillis(start + 2400 - SystemClock.uptimeMillis()))
        assertNull(shadowOf(splash).nextStartedActivity)
        assertFalse(splash.isFinishing)

        // The hand-off is posted once the logo is attached, a frame or two after onCreate.
        looper.idleFor(Duration.ofMillis(200))
        val started = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, started.component?.className)
        assertTrue(splash.isFinishing)
        // By the hand-off the logo has faded fully in.
        assertEquals(1f, splash.findViewById<View>(R.id.splashLogo).alpha, 0f)

        // Building MainActivity from the very intent the splash fired checks the real hand-off
        // rather than a fresh launch.
        val main = Robolectric.buildActivity(MainActivity::class.java, started).setup().get()
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.et_host).visibility)
        assertEquals("Trace", main.findViewById<Button>(R.id.btn_trace).text.toString())
    }

    @Test
    fun rotatingTheSplashOpensTheMainScreenOnce() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup()
        splash.recreate()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))

        val started = shadowOf(splash.get())
        assertEquals(MainActivity::class.java.name, started.nextStartedActivity?.component?.className)
        // nextStartedActivity pops one start per call, so the second call returning null shows
        // that the recreated splash and the first one did not both start MainActivity.
        assertNull(started.nextStartedActivity)
    }
}
