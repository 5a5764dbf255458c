package com.zoho.writer.activity

import android.app.Application
import android.os.Looper
import android.widget.TextView
import com.zoho.writer.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The licences screen shows the app's open source licences from its asset.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OpenSourceLicensesActivityTest {

    @Test
    fun showsTheLicencesAsset() {
        val activity = Robolectric.buildActivity(OpenSourceLicensesActivity::class.java).setup().get()
        val text = activity.findViewById<TextView>(R.id.license_text)
        val deadline = System.currentTimeMillis() + 5000
        while (text.text.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(text.text.contains("Apache License 2.0"))
    }
}
