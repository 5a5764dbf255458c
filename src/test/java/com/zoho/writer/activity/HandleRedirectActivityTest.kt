package com.zoho.writer.activity

import android.content.Intent
import android.net.Uri
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import com.zoho.writer.host.AppHostRunner
import org.robolectric.Robolectric

/**
 * The sign-in redirect screen hands the redirect it was opened with to the sign-in SDK, which
 * closes it.
 */
@RunWith(AppHostRunner::class)
class HandleRedirectActivityTest {

    @Test
    fun handsTheRedirectToTheSignInSdk() {
        val redirect = Intent(Intent.ACTION_VIEW, Uri.parse("zohowriter://oauth/redirect?code=1"))
        val activity = Robolectric.buildActivity(HandleRedirectActivity::class.java, redirect).setup().get()
        assertTrue(activity.isFinishing)
    }
}
