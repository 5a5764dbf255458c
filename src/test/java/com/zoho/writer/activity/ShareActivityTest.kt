package com.zoho.writer.activity

import com.zoho.writer.R
import com.zoho.writer.activity.DashboardHost.addDocument
import com.zoho.writer.app.AppController
import com.zoho.writer.host.AppHost
import com.zoho.writer.host.AppHostRunner
import com.zoho.writer.neweditor.EditorCallbacksImpl
import com.zoho.writer.server.WriterServer
import com.zoho.writer.utils.WriterUtils
import com.zoho.writer.view.ContactsCompletionView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The share screen opened for a dashboard document: each address typed and ended by a space or comma becomes a chip. */
@RunWith(AppHostRunner::class)
class ShareActivityTest {
    @Test
    fun typedAddressesBecomeChips() {
        val server = WriterServer.start()
        try {
            addDocument(server, "d1", "Report")
            val dashboard = DashboardHost.signedIn()
            val row = AppHost.waitFor("the row") { AppController.instance.documentsRepository.getDetails("d1") }
            EditorCallbacksImpl().addPeople(dashboard, WriterUtils.getDocInfo(dashboard, row, AppController.instance.authenticatorAPI))
            val app = RuntimeEnvironment.getApplication()
            val share = AppHost.open(AppHost.waitFor("the share screen") {
                generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == ShareActivity::class.java.name }
            }) as ShareActivity
            AppHost.settle(1000)
            val field = share.findViewById<ContactsCompletionView>(R.id.collab_email_id)
            field.requestFocus()
            "ann@example.com bob@example.com,".forEach { field.append(it.toString()); AppHost.settle(20) }
            AppHost.settle(300)
            val chips = listOf("ann@example.com", "bob@example.com")
            assertEquals(chips, field.objects.map { it.emailID })
            assertEquals(chips, share.selectedEmailIds)
        } finally {
            server.stop()
        }
    }
}
