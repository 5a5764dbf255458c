package com.zoho.writer.activity

import android.os.Looper
import android.view.View
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.zoho.writer.R
import com.zoho.writer.server.WriterServer
import org.json.JSONArray
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The dashboard as the app shows it, against the Writer server stand-in. */
object DashboardHost {
    fun idle(rounds: Int = 30) = repeat(rounds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(30)
    }

    /** A document in the user's top folder, which the app calls "folder". */
    fun addDocument(server: WriterServer, id: String, name: String, text: String = name) {
        val now = System.currentTimeMillis()
        server.documents[id] = WriterServer.Document(id, name, "folder", now, now + server.documents.size,
            JSONObject().put("paragraphs", JSONArray(listOf(text))))
    }

    /** Opens the dashboard and signs in from the drawer's header, as a signed-out user does. */
    fun signedIn(): DashboardActivity {
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        idle()
        dashboard.findViewById<View>(R.id.nav_headerLayout).performClick()
        idle(60)
        return dashboard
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
