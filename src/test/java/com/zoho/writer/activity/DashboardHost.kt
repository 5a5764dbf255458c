package com.zoho.writer.activity

import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import android.view.View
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
        dashboard.findViewById<View>(R.id.nav_headerLayout).performClick()
        idle(60)
        while (shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity != null) { /* what the start opened */ }
        return dashboard
    }

    /** Launches the app as Android does, past the tour, and signs in from the dashboard drawer's header. */
    fun launchedSignedIn(): DashboardActivity {
        AppController.instance.preferenceAPI.isTourShown = true
        val dashboard = AppHost.launch() as DashboardActivity
        dashboard.findViewById<View>(R.id.nav_headerLayout).performClick()
        AppHost.waitFor("sign-in") { AppController.instance.authenticatorAPI.isUserSignedIn.takeIf { it } }
        return dashboard
    }

    /** Taps the document's row in the dashboard's list at its place on screen, as the user opens it. */
    fun tapDocument(dashboard: DashboardActivity, name: String) {
        dashboard.findViewById<View>(R.id.show_list).performClick()
        val row = AppHost.waitFor("the document's row") {
            val list = dashboard.findViewById<RecyclerView>(R.id.dashboard_recyclerView)
            (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.findViewById<TextView>(R.id.dashboard_list_name)?.text == name }
        }
        AppHost.tap(row.findViewById(R.id.dashboard_list_layout))
        idle(5)
    }

    /** Pulls the document list down, as the user does to refresh it. */
    fun pullToRefresh(dashboard: DashboardActivity) =
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(dashboard.findViewById(R.id.swipeRefreshLayout)) as SwipeRefreshLayout.OnRefreshListener).onRefresh()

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

    /** Opens the drawer and taps one of its items; the item acts once the drawer has closed. */
    fun tapInDrawer(dashboard: DashboardActivity, id: Int) {
        val drawer = dashboard.findViewById<DrawerLayout>(R.id.drawer_layout)
        drawer.openDrawer(GravityCompat.START, false)
        idle(5)
        dashboard.findViewById<View>(id).performClick()
        idle(5)
        // the drawer's closing slide runs on draw passes, which the host does not make: it ends at once
        if (drawer.isDrawerOpen(GravityCompat.START)) drawer.closeDrawer(GravityCompat.START, false)
        idle(20)
    }
}
