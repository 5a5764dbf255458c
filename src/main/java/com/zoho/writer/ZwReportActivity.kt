/*
 * Reports a failed background download and then closes: inside a lifecycle coroutine it fetches
 * the dashboard engine's offline JS log, builds a JSON record from the intent's "Exception" extra
 * and a fixed detail message, and hands both to the analytics error reporter.
 */
package com.zoho.writer

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.zoho.writer.app.AppController
import com.zoho.writer.editor.dagger.EditorCommonsImpl
import com.zoho.writer.zeditor.WriterBaseActivity
import com.zoho.writer.editor.api.V8API
import com.zoho.writer.editor.v8.V8Manager
import kotlinx.coroutines.launch
import org.json.JSONObject

class ZwReportActivity: WriterBaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_zw_report)
        lifecycleScope.launch {
            val dashboardLog = V8Manager.getOfflineJsLog(AppController.getInstance().dashboardV8Manager as V8API)
            val obj = JSONObject()
            obj.put("Exception", getIntent().getStringExtra("Exception"))
            obj.put("Additional Details", "Download In Background Failed")
            EditorCommonsImpl.getInstance().appComponent.analyticsAPI.reportError(obj.toString(), dashboardLog)
            // Closes the screen only after reportError has returned.
            finish()
        }
    }
}
