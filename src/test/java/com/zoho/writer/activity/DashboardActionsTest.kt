/*
 * Exercises the dashboard's own controls against a server that setUp seeds with three documents,
 * one of them shared, before signing in. Each test taps a header, toolbar or category control and
 * lets the main looper run. It then reads the paged list through names(), or checks the layout
 * manager, header margin, snackbar or fragment state. The offline tests set the
 * ConnectivityManager shadow to no active network and broadcast CONNECTIVITY_ACTION, so the
 * dashboard hears the change as it would on a phone. The rule gives each test its own server, read
 * through the server getter.
 */
package com.zoho.writer.activity

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zoho.writer.R
import com.zoho.writer.activity.DashboardHost.addDocument
import com.zoho.writer.activity.DashboardHost.idle
import com.zoho.writer.host.AppHost
import com.zoho.writer.host.AppHostRunner
import com.zoho.writer.model.ZohoFile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem

/** The dashboard's own actions on its list of documents. */
@RunWith(AppHostRunner::class)
class DashboardActionsTest {
    @get:Rule val serverRule = AppHost.ServerRule()
    private val server get() = serverRule.server
    private lateinit var dashboard: DashboardActivity
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Looked up again on each access, so it follows whatever view the dashboard holds at that
     * moment.
     */
    private val list get() = dashboard.findViewById<RecyclerView>(R.id.dashboard_recyclerView)

    @Before
    fun setUp() {
        // The listing shows these in reverse order of adding, Gamma, Alpha, Beta, which the later
        // assertions expect. Only Beta has the shared role, so the owned category holds Gamma and
        // Alpha.
        addDocument(server, "d1", "Beta", role = "SHAREDREADWRITE")
        addDocument(server, "d2", "Alpha")
        addDocument(server, "d3", "Gamma")
        dashboard = DashboardHost.signedIn()
    }

    @Suppress("UNCHECKED_CAST")
    private fun names(): List<String?> =
        (list.adapter as ConcatAdapter).adapters.filterIsInstance<PagedListAdapter<ZohoFile, *>>()
            .single().currentList!!.snapshot().map { it.fileName }

    @Test
    fun gridAndListViews() {
        DashboardHost.tapInHeader(dashboard, R.id.show_list)
        idle()
        assertFalse(list.layoutManager is GridLayoutManager)
        // Switching between list and grid changes only the layout manager; the order of the rows
        // must stay the same.
        assertEquals(listOf("Gamma", "Alpha", "Beta"), names())
        DashboardHost.tapInHeader(dashboard, R.id.show_grid)
        idle()
        assertTrue(list.layoutManager is GridLayoutManager)
        assertEquals(listOf("Gamma", "Alpha", "Beta"), names())
    }

    @Test
    fun theListsHeaderFollowsTheFingerThatDragsItDown() {
        val header = dashboard.findViewById<View>(R.id.dashboard_recyclerView_header)
        // A lambda, so each call reads the header's current top margin after the touches.
        val margin = { (header.layoutParams as ViewGroup.MarginLayoutParams).topMargin }
        DashboardHost.settleDrawer(dashboard)
        // The header starts hidden by a negative top margin equal to its height, for example −120
        // for a 120 px header. The rows must also be laid out, or the touches below would land on
        // an unsettled list.
        AppHost.waitFor("the list's rows and its hidden header") { (list.childCount > 0 && !list.isLayoutRequested && header.height > 0 && margin() == -header.height).takeIf { it } }
        val at = IntArray(2).also { list.getLocationInWindow(it) }
        val x = at[0] + list.width / 4f
        val y = at[1] + list.height / 4f
        // Two moves of half the height each bring the margin to −h + 2·step. That is 0 for an even
        // height, and −1 for an odd one such as 121, where step is 60.
        val step = header.height / 2
        val time = SystemClock.uptimeMillis()
        // a finger down, then two moves of half the header's height each
        for ((action, d) in listOf(MotionEvent.ACTION_DOWN to 0, MotionEvent.ACTION_MOVE to step, MotionEvent.ACTION_MOVE to 2 * step)) {
            // Every event shares one down and event time; only the y offset changes from event to
            // event.
            val event = MotionEvent.obtain(time, time, action, x, y + d, 0)
            // Sent to the root view so that the parents' touch interception runs as it would for a
            // real finger.
            list.rootView.dispatchTouchEvent(event)
            event.recycle()
        }
        assertEquals(-header.height + 2 * step, margin())
        // Lifting the finger ends the gesture, so no drag stays open after the test.
        val up = MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, x, y + 2 * step, 0)
        list.rootView.dispatchTouchEvent(up)
        up.recycle()
    }

    @Test
    fun sortByNameThenReversed() {
        // the sort is offered in a category (the dashboard hides it over all documents)
        DashboardHost.tapCategory(dashboard, R.id.doc_category_layout_owned)
        // Beta is shared, so the owned category lists only Gamma and Alpha.
        AppHost.waitFor("the owned documents") { names().takeIf { it == listOf("Gamma", "Alpha") } }
        // The first tap on the name sort is expected to give Gamma before Alpha, and the second
        // tap reverses that to Alpha, Gamma.
        for (expected in listOf(listOf("Gamma", "Alpha"), listOf("Alpha", "Gamma"))) {
            DashboardHost.tapInHeader(dashboard, R.id.sort_by)
            val sheet = DashboardHost.shownDialog<android.app.Dialog> { it.findViewById<android.view.View>(R.id.sortby_name_layout) != null }
            AppHost.tap(sheet.findViewById(R.id.sortby_name_layout))
            idle()
            assertEquals(expected, names())
        }
    }

    @Test
    fun searchBarsXClearsAndItsArrowCloses() {
        DashboardHost.tap(dashboard, R.id.menu_search)
        // Waiting until the field is laid out makes the typed text reach a live search bar.
        val field = AppHost.waitFor("the search bar") { dashboard.findViewById<EditText>(R.id.searchViewEditText)?.takeIf { it.isLaidOut } }
        field.setText("Gam")
        AppHost.waitFor("the found document") { names().takeIf { it == listOf("Gamma") } }
        DashboardHost.tap(dashboard, R.id.searchViewClose)
        // The X empties the field but leaves the bar open; the back arrow then removes the field
        // from the view tree.
        assertEquals("", field.text.toString())
        DashboardHost.tap(dashboard, R.id.searchViewBack)
        AppHost.waitFor("the search to close") { (dashboard.findViewById<EditText>(R.id.searchViewEditText) == null).takeIf { it } }
    }

    @Test
    fun pullToRefreshFetchesNewDocuments() {
        // Added after the dashboard has loaded, so it can only appear through the refresh.
        addDocument(server, "d4", "Delta")
        DashboardHost.pullToRefresh(dashboard)
        AppHost.waitFor("the new document listed") { names().takeIf { "Delta" in it } }
    }

    @Test
    fun notificationsOpen() {
        // The item is handed straight to the activity, so no real menu has to be inflated or
        // tapped.
        dashboard.onOptionsItemSelected(RoboMenuItem(R.id.menu_notification))
        assertEquals(NotificationActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun teamsCategoryOpensTheTeamList() {
        DashboardHost.tapCategory(dashboard, R.id.doc_category_text_teams)
        idle()
        assertTrue(dashboard.supportFragmentManager.findFragmentByTag("teamListing") != null)
    }

    @Test
    fun goingOfflineIsShown() {
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null active network is how the shadow reports no connection.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        idle()
        assertTrue(dashboard.getSnackbarManager().isSnackbarShown)
        assertFalse(DashboardConnectivityReceiver.getNetworkStatus())
    }

    @Test
    fun theFirstTapAfterTheOfflineNoticeWentByItselfIsNotLost() {
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).setActiveNetworkInfo(null)
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        // The longer idle lets the offline snackbar run its course; the next line checks that it
        // is neither shown nor queued.
        idle(50)
        assertFalse(dashboard.getSnackbarManager().snackbar!!.isShownOrQueued)
        DashboardHost.settleDrawer(dashboard)
        // A real tap, not a direct call. The search bar appearing shows that this first tap was
        // not swallowed by the finished snackbar.
        AppHost.tap(dashboard.findViewById(R.id.menu_search))
        AppHost.waitFor("the search bar") { dashboard.findViewById<EditText>(R.id.searchViewEditText)?.takeIf { it.isLaidOut } }
    }
}
