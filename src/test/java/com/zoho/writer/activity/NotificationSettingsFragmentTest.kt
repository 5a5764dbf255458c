package com.zoho.writer.activity

import android.app.Application
import android.os.Looper
import android.widget.CheckBox
import android.widget.Switch
import androidx.appcompat.app.AppCompatActivity
import com.zoho.writer.host.AppHost
import com.zoho.writer.utils.PrefUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The notification settings: each kind of notification turned off is kept as a bit of the
 * "disabledNoti" preference, and the master switch turns all of them off or on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotificationSettingsFragmentTest {

    private fun open(): NotificationSettingsFragment {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        NotificationSettingsFragment.openFragment(activity)
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = activity.supportFragmentManager.findFragmentByTag("notification_setting") as NotificationSettingsFragment
        DashboardHost.shownDialog<android.app.Dialog> { it === fragment.dialog }
        return fragment
    }

    @Test
    fun turningOffOneKindAndThenAllIsKeptInThePreference() {
        val fragment = open()
        val context = fragment.requireContext()
        assertTrue(fragment.enableLikeNoti.isChecked)

        AppHost.tap(fragment.enableLikeNoti)
        assertEquals(NotificationSettingsFragment.LIKE_COMMENT, PrefUtil.getPrefValueInt(context, "disabledNoti"))
        assertTrue(fragment.enableNoti.isChecked)

        AppHost.tap(fragment.enableNoti)
        assertEquals(23, PrefUtil.getPrefValueInt(context, "disabledNoti"))
        assertFalse(fragment.enableCmtNoti.isChecked)
        assertFalse(fragment.enableDocModNoti.isChecked)
    }
}
