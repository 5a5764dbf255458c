package com.zoho.writer.activity

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zoho.writer.R
import com.zoho.writer.activity.DashboardHost.addDocument
import com.zoho.writer.activity.DashboardHost.idle
import com.zoho.writer.host.AppHostRunner
import com.zoho.writer.server.WriterServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog

/** What the dashboard offers on one document from its row: delete, or remove a share. */
@RunWith(AppHostRunner::class)
class DashboardDocumentActionsTest {
    private lateinit var server: WriterServer
    private lateinit var dashboard: DashboardActivity
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server = WriterServer.start()
        addDocument(server, "d1", "Report")
        addDocument(server, "d2", "Shared with me")
        server.documents["d2"]!!.role = "SHAREDREADWRITE"
        dashboard = DashboardHost.signedIn()
        dashboard.findViewById<View>(R.id.show_list).performClick()
        idle()
        while (shadowOf(app).nextStartedActivity != null) { /* what the start opened */ }
    }

    @After
    fun tearDown() = server.stop()

    private fun tapOnRow(name: String, id: Int) {
        val list = dashboard.findViewById<RecyclerView>(R.id.dashboard_recyclerView)
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 1600)
        fun find(v: View): View? = if (v.id == id) v else (v as? ViewGroup)?.let { g ->
            (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        val row = rows.firstOrNull { it.findViewById<TextView>(R.id.dashboard_list_name)?.text == name }
            ?: throw AssertionError("no row $name in " + rows.map { it.findViewById<TextView>(R.id.dashboard_list_name)?.text })
        find(row)!!.performClick()
        idle(20)
    }

    @Test
    fun deleteTrashesAnOwnedDocumentAndRemovesASharedOnesShare() {
        for ((name, id) in listOf("Report" to "d1", "Shared with me" to "d2")) {
            tapOnRow(name, R.id.dashboard_list_delete)
            val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
            assertEquals(dashboard.getString(if (id == "d1") R.string.title_delete_document else R.string.title_remove_document),
                dialog.titleView.text.toString())
            dialog.getActionButton(DialogAction.POSITIVE).performClick()
            idle(30)
            assertEquals("trashed", server.documents[id]!!.status)
        }
    }
}
