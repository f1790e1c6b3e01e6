/*
 * Opens LegalActivity with no type, the privacy type and the terms type. Each must show the
 * matching title and bundled asset page with JavaScript off, and the toolbar's back arrow must
 * finish it.
 */
package com.braravik.app.ui.settings

import android.content.Intent
import android.webkit.WebView
import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import com.braravik.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LegalActivityTest {

    private fun open(type: String?): LegalActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), LegalActivity::class.java)
        // A null type leaves the extra out, and the first case expects that to fall back to the
        // privacy page.
        type?.let { intent.putExtra(LegalActivity.EXTRA_TYPE, it) }
        return Robolectric.buildActivity(LegalActivity::class.java, intent).setup().get()
    }

    @Test
    fun showsTheBundledPageForEachTypeAndTheArrowFinishes() {
        for ((type, title, page) in listOf(
            Triple(null, "Privacy Policy", "privacy.html"),
            Triple(LegalActivity.TYPE_PRIVACY, "Privacy Policy", "privacy.html"),
            Triple(LegalActivity.TYPE_TERMS, "Terms of Service", "terms.html")
        )) {
            val activity = open(type)
            val toolbar = activity.findViewById<Toolbar>(R.id.toolbar)
            val webView = activity.findViewById<WebView>(R.id.web_view)
            assertEquals(title, toolbar.title)
            assertEquals("file:///android_asset/$page", shadowOf(webView).lastLoadedUrl)
            assertFalse(webView.settings.javaScriptEnabled)
            // Reading the asset itself checks that the file ships and that its heading matches the
            // toolbar title.
            val html = activity.assets.open(page).bufferedReader().readText()
            assertTrue(html.contains("<h1>$title</h1>"))

            // The navigation arrow has no id, so it is found as the toolbar's only ImageButton
            // child; single() fails if there are none or several.
            val arrow = (0 until toolbar.childCount).map(toolbar::getChildAt).filterIsInstance<ImageButton>()
            arrow.single().performClick()
            assertTrue(activity.isFinishing)
        }
    }
}
