/*
 * Taps each item of the dashboard's navigation drawer through DashboardHost.tapInDrawer, which
 * opens the drawer, taps the item and waits for the drawer to close. setUp signs in through the
 * drawer header, so most tests start signed in; the sign-up test signs out and builds its own
 * dashboard, and the rotation test builds its own too. Results are read from the application's
 * started-activity queue, Apptics records, the preference screen's views, preferenceAPI and the
 * authenticator's sign-in state.
 */
package com.zoho.writer.activity

import android.app.Dialog
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.apptics.common.Apptics
import com.zoho.writer.R
import com.zoho.writer.WebViewActivity
import com.zoho.writer.activity.DashboardHost.idle
import com.zoho.writer.activity.DashboardHost.tapInDrawer
import com.zoho.writer.app.AppController
import com.zoho.writer.host.AppHost
import com.zoho.writer.host.AppHostRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The dashboard's navigation drawer, each item tapped as the user does. */
@RunWith(AppHostRunner::class)
class DashboardDrawerTest {
    @get:Rule val serverRule = AppHost.ServerRule()
    private lateinit var dashboard: DashboardActivity
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        dashboard = DashboardHost.signedIn()
    }

    /**
     * Returns the next intent from the application's queue, or null if the tap started nothing;
     * signedIn has already drained earlier starts.
     */
    private fun tapAndNext(id: Int): Intent? {
        tapInDrawer(dashboard, id)
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun pagesOpenFromTheDrawer() {
        // The licence item opens OpenSourceLicensesActivity, while terms, privacy and community
        // each open WebViewActivity with a typeOfUrl extra.
        assertEquals(OpenSourceLicensesActivity::class.java.name, tapAndNext(R.id.nav_license)!!.component!!.className)
        for (id in listOf(R.id.nav_terms, R.id.nav_privacy, R.id.nav_community)) {
            val page = tapAndNext(id)!!
            assertEquals(WebViewActivity::class.java.name, page.component!!.className)
            assertTrue(page.hasExtra("typeOfUrl"))
        }
        // Rate app starts an intent whose data is a market details URI for the app's package.
        assertEquals("market://details?id=com.zoho.writer", tapAndNext(R.id.nav_rateApp)!!.dataString)
    }

    @Test
    fun feedbackAnalyticsAndPreferencesOpen() {
        // Cleared so that only these two taps' records are counted; each record names the event
        // and the screen.
        Apptics.records.clear()
        tapInDrawer(dashboard, R.id.nav_feedback)
        tapInDrawer(dashboard, R.id.nav_analytics)
        assertTrue(Apptics.records.toString(), Apptics.records.contains("feedback: DashboardActivity"))
        assertTrue(Apptics.records.contains("settings: DashboardActivity"))
        tapInDrawer(dashboard, R.id.nav_preferences)
        // The preference fragment is found by its simple class name, and requireView fails if its
        // view was not created.
        val preferences = dashboard.supportFragmentManager.fragments.single { it.javaClass.simpleName == "PreferenceFragment" }.requireView()
        // each radio says what it sets; each switch is named by its section's title above it, which the theme colours
        assertEquals(listOf(R.string.ui_mobile_view, R.string.ui_page_view, R.string.ui_light_theme, R.string.ui_dark_theme, R.string.ui_system_default_theme,
            R.string.ui_unchange_canvas, R.string.ui_follow_theme).map(dashboard::getString),
            listOf(R.id.mobile_view_rb, R.id.page_view_rb, R.id.light_theme_rb, R.id.dark_theme_rb, R.id.system_default_theme_rb, R.id.unchange_canvas_rb,
                R.id.follow_theme_rb).map { preferences.findViewById<TextView>(it).text.toString() })
    }

    /** A user new to this version sees a dot on Preferences and on the menu icon until each has been opened. */
    @Test
    fun theNewDotsGoOnceSeen() {
        val dot = dashboard.findViewById<View>(R.id.nav_preferences_indicator)
        assertEquals(View.VISIBLE, dot.visibility)
        tapInDrawer(dashboard, R.id.nav_preferences)
        assertEquals(View.GONE, dot.visibility)
        val preferences = AppController.instance.preferenceAPI
        // Opening Preferences leaves this flag false; clicking the home item afterwards sets it
        // true.
        assertFalse(preferences.homeIconIndicatorVisibleStatus)
        shadowOf(dashboard).clickMenuItem(android.R.id.home)
        assertTrue(preferences.homeIconIndicatorVisibleStatus)
    }

    @Test
    fun importPicksAFile() {
        // Import starts a chooser that wraps an ACTION_OPEN_DOCUMENT intent under EXTRA_INTENT.
        val chooser = tapAndNext(R.id.nav_import)!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val pick = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.action)
    }

    @Test
    fun versionIsShown() {
        assertEquals("5.9.5", dashboard.findViewById<TextView>(R.id.versionTxtView).text.toString())
    }

    @Test
    fun deleteAccountCancelKeepsTheUserAndConfirmSignsOutOnRetryOnceOnline() {
        val repository = AppController.getInstance().documentsRepository
        // The document is pulled onto the device first, so the final assertNull shows that
        // deleting the account removed it.
        DashboardHost.addDocument(serverRule.server, "d1", "Report")
        DashboardHost.pullToRefresh(dashboard)
        AppHost.waitFor("the document on the device") { repository.getDetails("d1") }
        tapInDrawer(dashboard, R.id.nav_delete_account_layout)
        // The delete dialog is a plain Dialog, told apart from others by its cancel view.
        val dialog = DashboardHost.shownDialog<Dialog> { it.findViewById<View>(R.id.cancel_delete_txt) != null }
        assertEquals(listOf(dashboard.getString(R.string.title_delete), dashboard.getString(R.string.title_cancel)),
            listOf(R.id.delete_account_txt, R.id.cancel_delete_txt).map { dialog.findViewById<TextView>(it).text.toString() })
        AppHost.tap(dialog.findViewById(R.id.cancel_delete_txt))
        idle()
        assertTrue(dashboard.isUserSigned())
        // offline the account is not closed: the error dialog offers a retry
        val manager = app.getSystemService(ConnectivityManager::class.java)
        // The current network is kept so it can be restored before the retry.
        val network = manager.activeNetworkInfo
        val connectivity = shadowOf(manager)
        // With no active network the app is offline, so confirming the delete leaves the user
        // signed in and shows the retry dialog.
        connectivity.setActiveNetworkInfo(null)
        tapInDrawer(dashboard, R.id.nav_delete_account_layout)
        AppHost.tap(DashboardHost.shownDialog<Dialog> { it.findViewById<View>(R.id.delete_account_txt) != null }.findViewById(R.id.delete_account_txt))
        idle()
        assertTrue(dashboard.isUserSigned())
        // The retry view's id is delecte_account_retry, as spelled in the layout.
        val retry = DashboardHost.shownDialog<Dialog> { it.findViewById<View>(R.id.delecte_account_retry) != null }.findViewById<TextView>(R.id.delecte_account_retry)
        assertEquals(dashboard.getString(R.string.title_retry), retry.text.toString())
        // The network is restored before Retry, so the retry signs the user out.
        connectivity.setActiveNetworkInfo(network)
        AppHost.tap(retry)
        idle()
        assertFalse(AppController.getInstance().authenticatorAPI.isUserSignedIn)
        // the deleted user's documents leave the device
        assertNull(repository.getDetails("d1"))
    }

    @Test
    fun signOutOnADashboardMadeAgainByTurnsShowsTheDrawerSignedOut() {
        // the phone turned and back and turned again: the dashboard, whose manifest entry declares no change, is made again each time
        val phone = Robolectric.buildActivity(DashboardActivity::class.java).setup()
        idle()
        for (turn in listOf("+land", "+port", "+land")) {
            RuntimeEnvironment.setQualifiers(turn)
            phone.configurationChange().visible()
            idle()
        }
        val turned = phone.get()
        tapInDrawer(turned, R.id.nav_signout)
        // Waits until the drawer header's name text equals the sign-in string, which shows the
        // signed-out state on the recreated dashboard.
        AppHost.waitFor("the drawer's sign-in") { turned.findViewById<TextView>(R.id.name).text?.takeIf { it == turned.getString(R.string.ui_signin) } }
    }

    /** The team setup screen (the account's storage not set up) over the dashboard, behind the refused licence: its Sign out asks, signs out and opens the tour's last page. */
    @Test
    fun teamSetupScreensSignOutSignsOut() {
        // The licence-expiry fragment must already be shown before the storage stream is pushed.
        AppHost.waitFor("the licence-expiry screen") { dashboard.supportFragmentManager.findFragmentByTag("LICENSE_EXPIRY") }
        // Pushing true on dmsUnavailableStream brings up the team setup fragment; the wait lasts
        // until its view is laid out, so the tap lands on it.
        AppController.instance.accountsManager.dmsUnavailableStream.onNext(true)
        val setup = AppHost.waitFor("the team setup screen") { dashboard.supportFragmentManager.findFragmentByTag("teamSetup")?.view?.takeIf { it.isLaidOut } }
        AppHost.tap(setup.findViewById(R.id.team_setup_logout))
        AppHost.tap(DashboardHost.shownDialog<MaterialDialog>().getActionButton(DialogAction.POSITIVE))
        // Signing out from team setup starts TourActivity with showLastPage set.
        val tour = AppHost.waitFor("the tour") { shadowOf(app).nextStartedActivity }
        assertEquals(TourActivity::class.java.name, tour.component!!.className)
        assertTrue(tour.getBooleanExtra(TourActivity.showLastPage, false))
        assertFalse(AppController.instance.authenticatorAPI.isUserSignedIn)
    }

    @Test
    fun emailEntrySignsUpASignedOutUser() {
        // Signs out with a null callback before the dashboard is built, so the dashboard starts
        // signed out.
        IAMOAuth2SDK.getInstance(app).logoutAndRemoveCurrentUser(null)
        val signedOut = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        idle()
        assertFalse(signedOut.isUserSigned())
        tapInDrawer(signedOut, R.id.nav_emaiId)
        // Sixty idle rounds give the sign-up from the email entry time to finish before the
        // sign-in state is read.
        idle(60)
        assertTrue(AppController.getInstance().authenticatorAPI.isUserSignedIn)
    }
}
