package com.zoho.writer.activity

import android.app.Application
import com.zoho.apptics.common.Apptics
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The in-app update screen checks for an update when it opens; the Apptics stand-in reports none,
 * so no alert is shown.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InAppUpdateActivityTest {

    @Test
    fun opensAndChecksForAnUpdateWithoutAnAlert() {
        Apptics.records.clear()
        val activity = Robolectric.buildActivity(InAppUpdateActivity::class.java).setup().get()
        assertTrue(Apptics.records.contains("update check: no update"))
        assertNull(ShadowDialog.getLatestDialog())
        activity.finish()
    }
}
