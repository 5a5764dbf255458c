// Stand-in for the in-app update alert of the maker's analytics SDK (com.zoho.zanalytics.inappupdates,
// not served): it hands the check on to the Apptics in-app updates stand-in, which reports no
// update, so no alert is shown. Only the members the app calls.
package com.zoho.zanalytics.inappupdates

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.zoho.apptics.appupdates.AppticsInAppUpdates

class AppUpdateAlert(private val activity: AppCompatActivity, savedInstanceState: Bundle?) {

    fun checkAndShowVersionAlert() {
        AppticsInAppUpdates.checkAndShowVersionAlert(activity)
    }

    fun doOnActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        AppticsInAppUpdates.doOnActivityResult(requestCode, resultCode)
    }

    fun doOnActivityResume() {}

    fun doOnActivityDestroy() {}

    fun doOnActivitySavedInstanceState(outState: Bundle) {}
}
