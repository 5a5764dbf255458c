package com.zoho.writer.editor.impl

import com.zoho.writer.app.AppController
import com.zoho.writer.host.AppHostRunner
import com.zoho.writer.utils.PrefUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

/** The app's preferences as each start opens them: what PrefUtil keeps in the older plain file outlives the next start. */
@RunWith(AppHostRunner::class)
class PreferenceAPIImplTest {
    @Test
    fun theNextStartKeepsBothStores() {
        val app = RuntimeEnvironment.getApplication()
        PrefUtil.setPrefValueInt(app, "disabledNoti", 0x10) // as the notification settings keep it
        AppController.getInstance().preferenceAPI.isTourShown = true
        val nextStart = PreferenceAPIImpl(app)
        assertTrue(nextStart.isTourShown)
        assertEquals(0x10, PrefUtil.getPrefValueInt(app, "disabledNoti"))
    }

    @Test
    fun theSignInTokenLeavesThePlainFile() {
        val app = RuntimeEnvironment.getApplication()
        val plain = app.getSharedPreferences("WRITER_PREFERENCES", 0)
        plain.edit().putString("zAuthtoken", "token-1").commit() // as an older version kept it
        PreferenceAPIImpl(app).isTourShown
        assertFalse(plain.contains("zAuthtoken"))
    }
}
