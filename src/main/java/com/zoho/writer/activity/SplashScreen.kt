package com.zoho.writer.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.zoho.writer.R

/**
 * The splash the dashboard shows over its content on a fresh launch, until it is loaded.
 */
class SplashScreen : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val splash = ImageView(inflater.context)
        splash.setImageResource(R.drawable.splash)
        splash.scaleType = ImageView.ScaleType.CENTER
        splash.setBackgroundColor(android.graphics.Color.WHITE)
        splash.isClickable = true
        return splash
    }
}
