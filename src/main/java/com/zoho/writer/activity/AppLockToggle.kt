package com.zoho.writer.activity

import com.google.android.material.switchmaterial.SwitchMaterial
import com.zoho.writer.app.AppController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The drawer's app lock switch turned on: the lock is set only once the user has passed the
 * device's check; otherwise the switch goes back off.
 */
suspend fun bindListenersChecked(activity: DashboardActivity, appLockToggle: SwitchMaterial) {
    if (LauncherActivity.checkAndPerformAuthentication(activity)) {
        AppController.instance.preferenceAPI.setAppLockStatus(true)
    } else {
        resetToggle(activity, appLockToggle, false)
    }
}

/**
 * The switch turned off: the lock is lifted only once the user has passed the device's check;
 * otherwise the switch goes back on.
 */
suspend fun bindListenersUnchecked(activity: DashboardActivity, appLockToggle: SwitchMaterial) {
    if (LauncherActivity.checkAndPerformAuthentication(activity)) {
        AppController.instance.preferenceAPI.setAppLockStatus(false)
    } else {
        resetToggle(activity, appLockToggle, true)
    }
}

// Puts the switch back without running its listener again
private suspend fun resetToggle(activity: DashboardActivity, appLockToggle: SwitchMaterial, checked: Boolean) {
    withContext(Dispatchers.Main) {
        appLockToggle.setOnCheckedChangeListener(null)
        appLockToggle.isChecked = checked
        appLockToggle.setOnCheckedChangeListener(activity.toggleListener)
    }
}
