/*
 * Shows a bundled HTML legal page chosen by an intent extra. onCreate reads the type, picks a
 * toolbar title and an asset file name from it, and loads that asset into a WebView with
 * JavaScript turned off.
 */
package com.braravik.app.ui.settings

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.braravik.app.databinding.ActivityLegalBinding

class LegalActivity : AppCompatActivity() {

    companion object {
        const val EXTRA_TYPE = "legal_type"
        const val TYPE_PRIVACY = "privacy"
        const val TYPE_TERMS = "terms"
    }

    private lateinit var binding: ActivityLegalBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLegalBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing extra falls back to the privacy page. Any value other than TYPE_PRIVACY, not
        // only TYPE_TERMS, selects the terms title and file.
        val type = intent.getStringExtra(EXTRA_TYPE) ?: TYPE_PRIVACY
        val title = when (type) {
            TYPE_PRIVACY -> "Privacy Policy"
            else -> "Terms of Service"
        }
        val assetFile = when (type) {
            TYPE_PRIVACY -> "privacy.html"
            else -> "terms.html"
        }

        binding.toolbar.title = title
        binding.toolbar.setNavigationOnClickListener { finish() }

        binding.webView.settings.javaScriptEnabled = false
        binding.webView.loadUrl("file:///android_asset/$assetFile")
    }
}
