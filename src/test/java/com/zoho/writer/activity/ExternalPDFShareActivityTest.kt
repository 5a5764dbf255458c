package com.zoho.writer.activity

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import com.zoho.writer.R
import com.zoho.writer.host.AppHost
import com.zoho.writer.host.AppHostRunner
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import java.io.File

/** A PDF another app shares into the app, signed out, is converted to a merge template on the server once the user signs in. */
@RunWith(AppHostRunner::class)
class ExternalPDFShareActivityTest {
    @get:Rule val serverRule = AppHost.ServerRule()

    @Test
    fun aSharedPdfIsConvertedToATemplateAfterSignIn() {
        val app = RuntimeEnvironment.getApplication()
        val pdf = File(app.cacheDir, "Invoice.pdf").apply { writeText("%PDF-1.4\n1 0 obj\n<< /Type /Catalog >>\nendobj\n%%EOF\n") }
        val send = Intent(Intent.ACTION_SEND).setType("application/pdf").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(pdf))
        val target = app.packageManager.resolveActivity(send, 0)!!.activityInfo.name
        assertEquals(ExternalPDFShareActivity::class.java.name, target)
        val screen = Robolectric.buildActivity(ExternalPDFShareActivity::class.java, send.setClassName(app, target)).setup().get()
        val convert = AppHost.waitFor("the conversion sheet") { screen.findViewById<View>(R.id.template_convert_button) }
        AppHost.settle(500)
        // signed out, the sheet offers to sign in and convert
        assertEquals(app.getString(R.string.ui_external_pdf_share_covertbutton_login_and_upload), (convert as TextView).text.toString())
        DashboardHost.tap(screen, R.id.merge_template_short_definition)
        AppHost.tap(convert)
        AppHost.waitFor("the converted document") { serverRule.server.documents.values.firstOrNull { it.name == "Invoice" } }
        val message = DashboardHost.shownDialog<android.app.Dialog> { it.findViewById<View>(R.id.external_pdf_share_dialog_content) != null }
            .findViewById<TextView>(R.id.external_pdf_share_dialog_content).text.toString()
        assertEquals(app.getString(R.string.toast_pdf_share_convertion_success_message_merge), message)
    }
}
