package com.zoho.writer.activity

import android.app.SearchManager
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.webkit.WebView
import android.widget.EditText
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.writer.R
import com.zoho.writer.TypeOfUrl
import com.zoho.writer.WebViewActivity
import com.zoho.writer.activity.DashboardHost.addDocument
import com.zoho.writer.activity.DashboardHost.idle
import com.zoho.writer.app.AppController
import com.zoho.writer.host.AppHost
import com.zoho.writer.host.AppHostRunner
import com.zoho.writer.zeditor.EditorActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Screens another app, the system or the drawer opens, reached as they send their intents. */
@RunWith(AppHostRunner::class)
class OutsideEntriesTest {
    @get:Rule val serverRule = AppHost.ServerRule()
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        addDocument(serverRule.server, "d1", "Report")
        DashboardHost.signedIn()
    }

    /** The intent as Android resolves it from the manifest, launched on the activity it names. */
    private fun launch(intent: Intent): android.app.Activity {
        val target = app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(target) as Class<android.app.Activity>
        val activity = Robolectric.buildActivity(type, intent.setClassName(app, target)).setup().get()
        idle(20)
        return activity
    }

    @Test
    fun aDocumentLinkOpensTheDocumentAndAnyOtherLinkTheDashboard() {
        launch(Intent(Intent.ACTION_VIEW, Uri.parse("https://writer.zoho.com/writer/open/d1")))
        val opened = shadowOf(app).nextStartedActivity
        assertTrue(opened.toString(), opened.component!!.className.endsWith("EditorActivity"))
        launch(Intent(Intent.ACTION_VIEW, Uri.parse("https://writer.zoho.com/writer/unknown")))
        assertEquals(DashboardActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun aDocumentLinkToAnUnknownPageOpensTheDashboard() {
        launch(Intent(Intent.ACTION_VIEW, Uri.parse("https://writer.zoho.com/writer/open/d1/history")))
        assertEquals(DashboardActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
    }

    @Test
    fun aLinkOpenedSignedOutOpensItsDocumentOnceSignedIn() {
        IAMOAuth2SDK.getInstance(app).logoutAndRemoveCurrentUser(null)
        launch(Intent(Intent.ACTION_VIEW, Uri.parse("https://writer.zoho.com/writer/open/d1")))
        AppHost.waitFor("the document's editor") {
            generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == EditorActivity::class.java.name } }
    }

    @Test
    fun aVersionLinkOpensInTheBrowser() {
        val browser = ComponentName("org.example.browser", "org.example.browser.Browser")
        shadowOf(app.packageManager).addActivityIfNotPresent(browser)
        shadowOf(app.packageManager).addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT); addCategory(Intent.CATEGORY_BROWSABLE); addDataScheme("https") })
        val link = "https://writer.zoho.com/writer/open/d1/version/2"
        launch(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        val sent = shadowOf(app).nextStartedActivity
        // the activities Android may hand the link to: those it resolves to, less those a chooser leaves out
        val target = sent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT) ?: sent
        val left = sent.getParcelableArrayExtra(Intent.EXTRA_EXCLUDE_COMPONENTS)?.map { it as ComponentName } ?: listOf()
        assertEquals(link, target.dataString)
        assertEquals(listOf(browser), app.packageManager.queryIntentActivities(target, 0)
            .map { ComponentName(it.activityInfo.packageName, it.activityInfo.name) } - left)
    }

    @Test
    fun aVoiceSearchOpensTheDashboardSearching() {
        launch(Intent("com.google.android.gms.actions.SEARCH_ACTION").putExtra(SearchManager.QUERY, "Rep"))
        val dashboardIntent = shadowOf(app).nextStartedActivity
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java, dashboardIntent).setup().get()
        idle(30)
        assertEquals("Rep", dashboard.findViewById<EditText>(R.id.searchViewEditText).text.toString())
    }

    @Test
    fun aVoiceSearchOpensTheSearchOnceWhenTheMenuIsMadeAgain() {
        launch(Intent("com.google.android.gms.actions.SEARCH_ACTION").putExtra(SearchManager.QUERY, "Rep"))
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        idle(30)
        dashboard.invalidateOptionsMenu()
        idle(30)
        assertEquals(1, dashboard.supportFragmentManager.backStackEntryCount)
    }

    @Test
    fun aWebPageLoadsItsAddressAndAnUnknownOneCloses() {
        val terms = Robolectric.buildActivity(WebViewActivity::class.java,
            Intent(app, WebViewActivity::class.java).putExtra("typeOfUrl", TypeOfUrl.TERMS_OF_SERVICE.type)).setup().get()
        assertEquals(AppController.getInstance().privateNetworkAPI.privateURLAPI.termsURL,
            shadowOf(terms.findViewById<WebView>(R.id.zw_webView)).lastLoadedUrl)
        val unknown = Robolectric.buildActivity(WebViewActivity::class.java,
            Intent(app, WebViewActivity::class.java).putExtra("typeOfUrl", -5)).setup().get()
        assertTrue(unknown.isFinishing)
    }
}
