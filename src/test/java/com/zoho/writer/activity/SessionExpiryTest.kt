package com.zoho.writer.activity

import com.afollestad.materialdialogs.MaterialDialog
import com.zoho.writer.R
import com.zoho.writer.activity.DashboardHost.idle
import com.zoho.writer.app.AppController
import com.zoho.writer.host.AppHost
import com.zoho.writer.host.AppHostRunner
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog

/** A session the server has ended is told to the user over the dashboard at its next request. */
@RunWith(AppHostRunner::class)
class SessionExpiryTest {
    @get:Rule val serverRule = AppHost.ServerRule()

    private fun alerts() = ShadowDialog.getShownDialogs().filterIsInstance<MaterialDialog>().filter { it.isShowing }.map { it.titleView.text.toString() }

    @Test
    fun anEndedSessionIsToldOverTheDashboard() {
        val dashboard = DashboardHost.signedIn()
        // the start's calls (the public start-up call among them) end no session
        assertEquals(listOf<String>(), alerts())
        serverRule.server.revokedTokens += AppController.getInstance().authenticatorAPI.getTokenForHeader().removePrefix("Zoho-oauthtoken ")
        DashboardHost.pullToRefresh(dashboard)
        idle(60)
        assertEquals(listOf(dashboard.getString(R.string.dialog_authtoken_expired_title)), alerts())
    }
}
