package com.zoho.writer.activity

import android.os.Looper
import android.widget.TextView
import com.zoho.writer.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import com.zoho.writer.host.AppHostRunner
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The licences screen shows the app's open source licences from its asset.
 */
@RunWith(AppHostRunner::class)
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
