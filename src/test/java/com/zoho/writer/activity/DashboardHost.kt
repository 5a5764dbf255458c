package com.zoho.writer.activity

import android.app.Activity
import android.app.Dialog
import android.app.NotificationManager
import android.content.Context
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zoho.writer.R
import com.zoho.writer.app.AppController
import com.zoho.writer.host.AppHost
import com.zoho.writer.server.WriterServer
import org.json.JSONArray
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The dashboard as the app shows it, against the Writer server stand-in. */
object DashboardHost {
    fun idle(rounds: Int = 30) = repeat(rounds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(30)
    }

    /** A document in the user's top folder, which the app calls "folder"; role is the user's (a share's for one shared with the user). */
    fun addDocument(server: WriterServer, id: String, name: String, text: String = name, role: String = "OWNER") {
        val now = System.currentTimeMillis()
        server.documents[id] = WriterServer.Document(id, name, "folder", now, now + server.documents.size,
            JSONObject().put("paragraphs", JSONArray(listOf(text)))).also { it.role = role }
    }

    /** Opens the dashboard and signs in from the drawer's header, as a signed-out user does; the screens the start opened are passed over. */
    fun signedIn(): DashboardActivity {
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        idle()
        tapInDrawer(dashboard, R.id.nav_headerLayout)
        idle(60)
        while (shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity != null) { /* what the start opened */ }
        return dashboard
    }

    /** Launches the app as Android does, past the tour, and signs in from the dashboard drawer's header. */
    fun launchedSignedIn(): DashboardActivity = phoneSignedIn().get()

    /** [launchedSignedIn]'s dashboard with its controller, which turns the phone. */
    @Suppress("UNCHECKED_CAST")
    fun phoneSignedIn(): ActivityController<DashboardActivity> {
        AppController.instance.preferenceAPI.isTourShown = true
        val phone = AppHost.launched() as ActivityController<DashboardActivity>
        tapInDrawer(phone.get(), R.id.nav_headerLayout)
        AppHost.waitFor("sign-in") { AppController.instance.authenticatorAPI.isUserSignedIn.takeIf { it } }
        return phone
    }

    /** Taps the document's row in the dashboard's list at its place on screen, as the user opens it. */
    fun tapDocument(dashboard: DashboardActivity, name: String) {
        tapInHeader(dashboard, R.id.show_list)
        val row = AppHost.waitFor("the document's row") {
            val list = dashboard.findViewById<RecyclerView>(R.id.dashboard_recyclerView)
            (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.findViewById<TextView>(R.id.dashboard_list_name)?.text == name }
        }
        tap(dashboard, row.findViewById<View>(R.id.dashboard_list_layout))
        idle(5)
    }

    /** Scrolls [view] on screen in its scrolling parent, as the user does, then taps it. */
    fun scrollAndTap(view: View) {
        view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
        AppHost.tap(view)
    }

    /** A finger's tap on the view [id] of the screen, at its place. */
    fun tap(screen: Activity, id: Int) = if (screen is DashboardActivity) tap(screen, screen.findViewById(id)) else AppHost.tap(screen.findViewById(id))

    /** A tap on the dashboard's [view]; a tap outside its focused field or its notice (snackbar) only lets go of it, and the user taps again. */
    fun tap(dashboard: DashboardActivity, view: View) {
        settleDrawer(dashboard)
        val snackbar = dashboard.getSnackbarManager()
        val taken = dashboard.currentFocusedView?.visibility == View.VISIBLE || snackbar.isSnackbarShown
        AppHost.tap(view)
        if (taken && dashboard.currentFocusedView == null && !snackbar.isSnackbarShown) AppHost.tap(view)
    }

    /**
     * Taps a view of the list's header (list, grid, sort, WorkDrive), which the list keeps hidden until the
     * user drags the list down at its top: a drag of the header's height, then the tap.
     */
    fun tapInHeader(dashboard: DashboardActivity, id: Int) {
        val list = dashboard.findViewById<RecyclerView>(R.id.dashboard_recyclerView)
        val header = dashboard.findViewById<View>(R.id.dashboard_recyclerView_header)
        settleDrawer(dashboard)
        AppHost.waitFor("the list's rows") { (list.childCount > 0 && !list.isLayoutRequested).takeIf { it } }
        drag(list, header.height)
        AppHost.waitFor("the list's header") { ((header.layoutParams as ViewGroup.MarginLayoutParams).topMargin == 0 && !header.isLayoutRequested).takeIf { it } }
        tap(dashboard, id)
    }

    /** A finger's drag of [dy] px down (up if less than 0) over [list], from a quarter (up: three quarters) of its height, through its window. */
    fun drag(list: View, dy: Int) {
        val at = IntArray(2).also { list.getLocationInWindow(it) }
        val y = at[1] + list.height * (if (dy > 0) 0.25f else 0.75f)
        val time = SystemClock.uptimeMillis()
        for ((action, d) in listOf(MotionEvent.ACTION_DOWN to 0, MotionEvent.ACTION_MOVE to dy / 2, MotionEvent.ACTION_MOVE to dy, MotionEvent.ACTION_UP to dy)) {
            val event = MotionEvent.obtain(time, time, action, at[0] + list.width / 4f, y + d, 0)
            list.rootView.dispatchTouchEvent(event)
            event.recycle()
        }
    }

    /** Opens the documents' categories from the toolbar's title and taps one on its name, as the user does; the panel closes. */
    fun tapCategory(dashboard: DashboardActivity, id: Int) {
        tap(dashboard, R.id.toolbar_titleLayout)
        val category = dashboard.findViewById<View>(id)
        val name = if (category is ViewGroup) category.getChildAt(category.childCount - 1) else category
        tap(dashboard, AppHost.waitFor("the category") {
            name.takeIf { it.isShown && it.width > 0 && it.height > 0 && dashboard.findViewById<View>(R.id.doc_category_layout).animation == null }
        })
        idle(5)
        // the panel closes through Back, which the licence screen over a signed-in dashboard takes: a tap on the title closes it then
        val categories = dashboard.findViewById<View>(R.id.doc_category_layout)
        if (categories.isShown) tap(dashboard, R.id.toolbar_titleLayout)
        AppHost.waitFor("the categories to close") { (!categories.isShown).takeIf { it } }
    }

    /** The dialog of type [T] on screen that [which] takes, waited for: another (a progress) may open after it. */
    inline fun <reified T : Dialog> shownDialog(crossinline which: (T) -> Boolean = { true }): T = AppHost.waitFor("the dialog on screen") {
        ShadowDialog.getShownDialogs().lastOrNull { it is T && it.isShowing && it.window!!.decorView.isLaidOut && which(it) } as T?
    }

    /** Pulls the document list down, as the user does to refresh it. */
    fun pullToRefresh(dashboard: DashboardActivity) = pull(dashboard.findViewById(R.id.swipeRefreshLayout))

    /** Pulls the list in [layout] down, as the user does to refresh it (the host cannot drag: its listener is told). */
    fun pull(layout: SwipeRefreshLayout) =
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(layout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()

    /** The titles of the app's notifications, once it has posted one (none if it posts none within 20 s). */
    fun notificationTitles(): List<String> {
        val manager = shadowOf(RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        var titles = emptyList<String>()
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline && titles.isEmpty()) {
            idle(5)
            titles = manager.allNotifications.map { shadowOf(it).contentTitle.toString() }
        }
        return titles
    }

    /** The drawer's slides run on draw passes (computeScroll), which the host does not make: they are made here, or the next touch goes to a slide left unfinished. */
    fun settleDrawer(dashboard: DashboardActivity) {
        val drawer = dashboard.findViewById<DrawerLayout>(R.id.drawer_layout)
        repeat(8) { drawer.computeScroll(); idle(1) }
    }

    /** Opens the drawer and taps one of its items; the item acts once the drawer has closed. */
    fun tapInDrawer(dashboard: DashboardActivity, id: Int) {
        val drawer = dashboard.findViewById<DrawerLayout>(R.id.drawer_layout)
        settleDrawer(dashboard)
        drawer.openDrawer(GravityCompat.START, false)
        idle(5)
        val item = dashboard.findViewById<View>(id)
        item.requestRectangleOnScreen(Rect(0, 0, item.width, item.height), true)
        tap(dashboard, item)
        runCatching { AppHost.waitFor("the drawer to close", 5_000) { drawer.computeScroll(); (!drawer.isDrawerVisible(GravityCompat.START)).takeIf { it } } }
        if (drawer.isDrawerOpen(GravityCompat.START)) drawer.closeDrawer(GravityCompat.START, false)
        idle(20)
    }
}
