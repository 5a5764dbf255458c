/*
 * Keeps a stack of back-press receivers and offers each back event to them, newest first, until
 * one reports it handled.
 */
package com.zoho.writer.editor.navigation

import com.zoho.writer.zutils.ZWLogger

class BackNavigationManager {

    companion object {
        val TAG: String = BackNavigationManager::class.java.simpleName
    }

    private val backNavigation = ArrayList<BackNavigationReceiver>()

    fun addBackNavigation(receiver: BackNavigationReceiver) {
        ZWLogger.d("Adding backNavigationReceiver :%s", receiver.javaClass.simpleName)
        backNavigation.add(receiver)
    }

    fun removeBackNavigation(receiver: BackNavigationReceiver) {
        ZWLogger.d("Removing backNavigationReceiver :%s", receiver.javaClass.simpleName)
        if (backNavigation.contains(receiver)) {
            backNavigation.remove(receiver)
        }
    }

    fun handleBackNavigation(): Boolean {
        ZWLogger.d("Processing back navigation event")
        // Walking from the end gives the newest receiver the first chance. The first true ends the
        // loop, so older receivers never see a handled event. An empty list returns false.
        for (i in backNavigation.indices.reversed()) {
            if (backNavigation[i].onHandleBack()) {
                return true
            }
        }
        return false
    }
}
