/*
 * Asks the listener's page view API to update its toolbar.
 */
package com.zoho.writer.zeditor

internal class PageViewAPIImplSelectionChangeBody(private val listener: PageViewAPIImplSelectionListener) {


    fun run() {
        listener.pageViewAPI.updateToolbar()

    }
}
