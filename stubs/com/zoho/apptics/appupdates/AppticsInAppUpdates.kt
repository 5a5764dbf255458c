// Stand-in for Apptics in-app updates (com.zoho.apptics.appupdates, not served): reports no update,
// so no alert is shown. See common/Apptics.kt.
package com.zoho.apptics.appupdates

import android.app.Activity
import com.zoho.apptics.common.Apptics

object AppticsInAppUpdates {
    fun checkAndShowVersionAlert(activity: Activity) {
        Apptics.record("update check", "no update")
    }

    fun doOnActivityResult(requestCode: Int, resultCode: Int) {
    }
}
