// Stand-in for Apptics analytics (com.zoho.apptics.analytics, not served): see common/Apptics.kt.
package com.zoho.apptics.analytics

import android.app.Activity
import com.zoho.apptics.common.Apptics

object AppticsEvents {
    fun addEvent(event: String) {
        Apptics.record("event", event)
    }
}

object AppticsAnalytics {
    /**
     * Records only; Apptics itself shows the tracking-settings popup.
     */
    fun showReviewTrackingSettingsPopup(activity: Activity, isCancellable: Boolean) {
        Apptics.record("review settings", activity.javaClass.simpleName)
    }

    fun openSettings(activity: Activity) {
        Apptics.record("settings", activity.javaClass.simpleName)
    }
}
