package com.zoho.writer.activity

import com.afollestad.materialdialogs.MaterialDialog
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zoho.writer.R
import com.zoho.writer.activity.DashboardHost.idle
import com.zoho.writer.app.AppController
import com.zoho.writer.host.AppHostRunner
import com.zoho.writer.server.WriterServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog

/** A session the server has ended is told to the user over the dashboard at its next request. */
@RunWith(AppHostRunner::class)
class SessionExpiryTest {
    @Test
    fun anEndedSessionIsToldOverTheDashboard() {
        val server = WriterServer.start()
        try {
            val dashboard = DashboardHost.signedIn()
            server.revokedTokens += AppController.getInstance().authenticatorAPI.getTokenForHeader().removePrefix("Zoho-oauthtoken ")
            val refresh = dashboard.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
            (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
                .get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
            idle(60)
            val shown = ShadowDialog.getShownDialogs().filterIsInstance<MaterialDialog>().filter { it.isShowing }
            assertEquals(listOf(dashboard.getString(R.string.dialog_authtoken_expired_title)), shown.map { it.titleView.text.toString() })
        } finally {
            server.stop()
        }
    }
}
