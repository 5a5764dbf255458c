/*
 * Action that reports the end of the add-people work to the given progress view.
 */
package com.zoho.writer.zeditor.fragment

import com.zoho.writer.zutils.network.NetworkProgressView
import io.reactivex.functions.Action

internal class ProcessAddPeopleFinishedAction(val progress: NetworkProgressView) : Action {
    override fun run() {
        progress.onFinished()
    }
}
