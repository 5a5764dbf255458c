/*
 * Shows the team-not-set-up dialog on the current activity when true arrives, unless the
 * DMS-unavailable screen is already active. When false arrives, it closes the team setup fragment
 * instead.
 */
package com.zoho.writer.app

import com.zoho.writer.fragment.WDTeamSetupFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

internal class TeamSetupCollector(private val controller: AppController) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            if (!controller.isDMSUnavailableFragmentActive()) {
                if (controller.currentActivity != null) {
                    controller.showTeamNotSetupDialog(controller.currentActivity!!)
                }
            }
            // Keep this emission pending while the DMS stays unavailable
            while (controller.accountsManager.isDmsUnAvailableStatus) {
                // Checking every 2000 ms keeps emit suspended, so the upstream flow cannot deliver
                // its next value until the status clears.
                delay(2000)
            }
        } else {
            if (controller.currentActivity != null) {
                WDTeamSetupFragment.closeFragment(controller.currentActivity!!)
            }
        }
    }
}
