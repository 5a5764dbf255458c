/*
 * Runs the app's push handling from message to screen. Each test packs entries into a push, hands
 * it to a newly created MessagingServiceHandler, and lets the queued work run. It then checks the
 * notices posted to the NotificationManager shadow, the rows NotificationActivity lists, or what
 * the server recorded. The "disabledNoti" preference is shared state that the handler reads as a
 * push arrives, so a test must write it before calling deliver. Tests that need a server start
 * their own WriterServer and stop it in finally, so a failed wait still stops it.
 */
package com.zoho.writer

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import android.widget.ListView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.firebase.messaging.RemoteMessage
import com.zoho.writer.activity.DashboardHost
import com.zoho.writer.activity.DashboardHost.idle
import com.zoho.writer.activity.ExternalURLActivity
import com.zoho.writer.activity.NotificationActivity
import com.zoho.writer.app.AppController
import com.zoho.writer.host.AppHost
import com.zoho.writer.host.AppHostRunner
import com.zoho.writer.model.Notifications
import com.zoho.writer.server.WriterServer
import com.zoho.writer.utils.PrefUtil
import com.zoho.writer.zeditor.EditorActivity
import com.zoho.writer.zeditor.api.CommentOptions
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Push messages and push tokens handed to the app's push services as the host delivers them. */
@RunWith(AppHostRunner::class)
class PushMessagesTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Re-read from the shadow on each access, so a size read after a delivery counts every notice
     * posted since the test began.
     */
    private val posted get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

    /**
     * Each action becomes one entry, and all entries share the document id d1, the comment id c1
     * and the given zuid. The entries in more join the same push, so deliver("docModified",
     * "20000002", "addComment") sends a two-entry JSON array under "addInfo".
     */
    private fun deliver(action: String, zuid: String = "20000002", vararg more: String) {
        val entries = JSONArray()
        for (each in listOf(action, *more)) entries.put(JSONObject().put("action", each).put("rId", "d1").put("zuid", zuid).put("id", "c1")
            .put("docName", "Report").put("originator", "Ann").put("time", "1").put("text", "changed"))
        val data = Bundle().apply { putString("addInfo", entries.toString()) }
        // A fresh service for each delivery, built through Robolectric so that its create step
        // runs before onMessageReceived.
        val service = Robolectric.buildService(MessagingServiceHandler::class.java).create().get()
        service.onMessageReceived(RemoteMessage(data))
        // Lets the work started by the handler finish before callers count notices or open the
        // list.
        idle(5)
    }

    @Test
    fun aModifiedDocumentIsNotifiedAndListedUnlessTurnedOff() {
        // With this value stored, the test expects a docModified push to post nothing.
        PrefUtil.setPrefValueInt(app, "disabledNoti", 0x10)
        deliver("docModified")
        assertEquals(0, posted.size)

        // Cleared before the same push is sent again, so the second delivery is expected to post
        // exactly one notice.
        PrefUtil.setPrefValueInt(app, "disabledNoti", 0)
        deliver("docModified")
        assertEquals(1, posted.size)
        val text = shadowOf(posted[0]).contentTitle.toString()
        assertTrue(text, text.contains("Ann") && text.contains("Report"))
        // The list screen reads stored notices, so a count of one also shows that the turned-off
        // push was never stored.
        val screen = Robolectric.buildActivity(NotificationActivity::class.java).setup().get()
        assertEquals(1, screen.findViewById<ListView>(R.id.notification_view).adapter.count)
    }

    /** In one push, an entry of a turned-off kind after a notified one posts and lists nothing more. */
    @Test
    fun aTurnedOffEntryAfterANoticeInOnePushAddsNothing() {
        // With this value, the docModified entry is expected to post and list, while the
        // addComment entry after it in the same push adds neither.
        PrefUtil.setPrefValueInt(app, "disabledNoti", 1)
        deliver("docModified", "20000002", "addComment")
        assertEquals(1, posted.size)
        val screen = Robolectric.buildActivity(NotificationActivity::class.java).setup().get()
        assertEquals(1, screen.findViewById<ListView>(R.id.notification_view).adapter.count)
    }

    /** A turned notices list shows a notice that comes after the turn. */
    @Test
    fun aTurnedNoticesListShowsANewNotice() {
        deliver("docModified")
        // recreate() rebuilds the screen as a turn would, and the second push, under another zuid,
        // must reach the rebuilt list while it is open.
        val phone = Robolectric.buildActivity(NotificationActivity::class.java).setup().recreate()
        deliver("docModified", "20000003")
        assertEquals(2, phone.get().findViewById<ListView>(R.id.notification_view).adapter.count)
    }

    /** A turned notices list, told of no new notice, shows the notices since once pulled down by a finger. */
    @Test
    fun theNoticesListPulledDownShowsNewNotices() {
        deliver("docModified")
        val phone = Robolectric.buildActivity(NotificationActivity::class.java).setup().recreate()
        // a notice stored without a word to the list
        val entry = JSONObject().put("action", "docModified").put("rId", "d1").put("zuid", "20000003").put("id", "c2")
            .put("docName", "Report").put("originator", "Ann").put("time", "1").put("text", "changed")
        // Written straight to the repository, past the push service, so the open list gets no word
        // of it and still shows one row until it is refreshed.
        AppController.getInstance().documentsRepository.insertNotification(
            Notifications(1000000, "d1", "20000003", "docModified", "c2", entry.toString(), "1", 0))
        val list = phone.get().findViewById<ListView>(R.id.notification_view)
        assertEquals(1, list.adapter.count)
        // A drag of half the list's height down begins the pull-to-refresh gesture.
        DashboardHost.drag(list, list.height / 2)
        // the pull's spinner shows; the host draws no frames, so its move into place, which then refreshes the list, is told
        val layout = phone.get().findViewById<SwipeRefreshLayout>(R.id.noti_refresh)
        assertTrue("the pull's spinner", layout.isRefreshing)
        // Completes the spinner's move that the host would animate, which runs the refresh and
        // lets the list read the row stored above.
        DashboardHost.pull(layout)
        assertEquals(2, list.adapter.count)
    }

    @Test
    fun aGroupedCommentNoticeOpensAllComments() {
        val server = WriterServer.start()
        try {
            DashboardHost.addDocument(server, "d1", "Report")
            DashboardHost.signedIn()
            // Two addComment pushes for the same document from different zuids; the last posted
            // notice is the one tapped below.
            deliver("addComment", "20000003")
            deliver("addComment")
            // the notice tapped: its intent opens the document with all its comments
            val tapped = shadowOf(posted.last().contentIntent).savedIntent
            Robolectric.buildActivity(ExternalURLActivity::class.java, tapped).setup()
            val editor = AppHost.waitFor("the editor") {
                // Drains started activities until the editor appears, skipping any started before
                // it.
                generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == EditorActivity::class.java.name } }
            assertEquals(CommentOptions.OPEN_COMMENTS, editor.getParcelableExtra<CommentOptions>("directOptions")!!.openType)
        } finally {
            server.stop()
        }
    }

    @Test
    fun aNewTokenIsRegisteredAndARefreshRegistersItAgain() {
        val server = WriterServer.start()
        try {
            DashboardHost.signedIn()
            // Registrations are keyed on the installation id, which is set only after sign-in, so
            // it is read before the token arrives.
            val insId = AppHost.waitFor("the installation id") { AppController.getInstance().preferenceAPI.notificationInsId }
            Robolectric.buildService(MessagingServiceHandler::class.java).create().get().onNewToken("token-1")
            AppHost.waitFor("the registration") { server.pushTokens[insId]?.takeIf { it == "token-1" } }
            // Emptied so the next wait can only pass on a new registration.
            server.pushTokens.clear()
            // A token refresh is expected to send the stored token again under the same
            // installation id.
            Robolectric.buildService(InstanceIdServiceHandler::class.java).create().get().onTokenRefresh()
            AppHost.waitFor("the registration again") { server.pushTokens[insId]?.takeIf { it == "token-1" } }
        } finally {
            server.stop()
        }
    }
}
