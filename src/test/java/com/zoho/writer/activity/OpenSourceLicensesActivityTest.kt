package com.zoho.writer.activity

import android.widget.TextView
import com.zoho.writer.R
import com.zoho.writer.host.AppHost
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import com.zoho.writer.host.AppHostRunner
import org.robolectric.Robolectric

/**
 * The licences screen shows the app's open source licences from its asset.
 */
@RunWith(AppHostRunner::class)
class OpenSourceLicensesActivityTest {

    @Test
    fun showsTheLicencesAsset() {
        val activity = Robolectric.buildActivity(OpenSourceLicensesActivity::class.java).setup().get()
        val text = activity.findViewById<TextView>(R.id.license_text)
        assertTrue(AppHost.waitFor("the licences") { text.text.takeIf { it.isNotEmpty() } }.contains("Apache License 2.0"))
    }
}
