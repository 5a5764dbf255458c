/*
 * Keeps an ordered list of back-press receivers and offers each back event to them, newest first,
 * stopping at the first one that consumes it; handleBackNavigation returns false only when no
 * receiver took the event.
 */
package com.zoho.writer.zeditor.backpress

import com.zoho.writer.zutils.general.Logger

class BackNavigationManager {

    companion object {
        val TAG: String = BackNavigationManager::class.java.simpleName
    }

    private val backNavigation: ArrayList<BackNavigationReceiver> = ArrayList()

    fun addBackNavigation(receiver: BackNavigationReceiver) {
        Logger.d(TAG,"Adding backNavigationReceiver :"+receiver.javaClass.simpleName)
        backNavigation.add(receiver)
    }

    fun removeBackNavigation(receiver: BackNavigationReceiver) {
        Logger.d(TAG,"Removing backNavigationReceiver :"+receiver.javaClass.simpleName)
        if(backNavigation.contains(receiver)) {
            // add does not check for duplicates, so a receiver added twice needs two removals,
            // since remove drops only the first occurrence.
            backNavigation.remove(receiver)
        }
    }

    fun handleBackNavigation(): Boolean {
        Logger.d(TAG,"Processing back navigation event")
        // Walks from the last added receiver down, so with A added before B, B is asked first and
        // A only if B returns false.
        for(i in backNavigation.size-1 downTo 0) {
            if(backNavigation.get(i).onHandleBack()) {
                return true
            }
        }
        return false
    }

}
