package com.braravik.app.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.braravik.app.R

/**
 * Hosts TraceFragment, which activity_main names in its fragment container.
 */
class MainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
    }
}
