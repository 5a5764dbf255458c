/*
 * Base activity that checks for and shows a version-update alert on creation, then forwards its
 * resume, result, save and destroy callbacks to that same alert, each after the superclass call.
 */
package com.zoho.writer.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.zoho.writer.zeditor.WriterBaseActivity
import com.zoho.zanalytics.inappupdates.AppUpdateAlert

open class InAppUpdateActivity : WriterBaseActivity() {

    /**
     * Set only in onCreate, so a subclass overriding onCreate without calling super makes every
     * later callback throw UninitializedPropertyAccessException.
     */
    lateinit var appUpdateAlert: AppUpdateAlert

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appUpdateAlert = AppUpdateAlert(this as AppCompatActivity, savedInstanceState)
        // Runs on every creation, including when a configuration change recreates the activity.
        appUpdateAlert.checkAndShowVersionAlert()
    }

    override fun onDestroy() {
        super.onDestroy()
        appUpdateAlert.doOnActivityDestroy()
    }

    override fun onResume() {
        super.onResume()
        appUpdateAlert.doOnActivityResume()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        appUpdateAlert.doOnActivityResult(requestCode, resultCode, data)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        appUpdateAlert.doOnActivitySavedInstanceState(outState)
    }
}
