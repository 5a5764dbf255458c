package com.zoho.writer.app

import com.zoho.writer.editor.api.DashboardV8API
import kotlinx.coroutines.Dispatchers

private var dashboardSetUp: DashboardV8API? = null

/**
 * The start's dashboard setup (LauncherActivity.completePreProcess): the offline engine's dialogs
 * and its requests to sign in reach the resumed screen, once per engine.
 */
fun DashboardV8API.setupDashboard() {
    if (dashboardSetUp === this) return
    dashboardSetUp = this
    launchInV8Scope(Dispatchers.Main) { alertDialogStream.collect(AlertDialogCollector(AppController.instance)) }
    launchInV8Scope(Dispatchers.Main) { signInStream.collect(SignInCollector(AppController.instance)) }
}
