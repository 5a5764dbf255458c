package com.zoho.writer.activity

import com.zoho.apptics.common.Apptics
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import com.zoho.writer.host.AppHostRunner
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog

/**
 * The in-app update screen checks for an update when it opens; the Apptics stand-in reports none,
 * so no alert is shown.
 */
@RunWith(AppHostRunner::class)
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
