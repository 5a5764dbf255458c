/*
 * Opens the doc migration screen on the current activity when true arrives, unless it is already
 * active, and records a tracking event first. When false arrives, it closes that screen instead,
 * and nothing happens either way without a current activity.
 */
package com.zoho.writer.app

import com.zoho.writer.fragment.DocMigrationFragment
import kotlinx.coroutines.flow.FlowCollector

internal class DocMigrationCollector(private val controller: AppController) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            if (!controller.isDocMigrationFragmentActive()) {
                if (controller.currentActivity != null) {
                    controller.appTracking("open docMigration screen", 1)
                    controller.showDocMigrationFragment(controller.currentActivity!!)
                }
            }
        } else {
            if (controller.currentActivity != null) {
                DocMigrationFragment.closeFragment(controller.currentActivity!!)
            }
        }
    }
}
