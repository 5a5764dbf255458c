/*
 * RxJava Action that calls onFinished on the given progress view each time it runs.
 */
package com.zoho.writer.zeditor.fragment

import com.zoho.writer.zutils.network.NetworkProgressView

import io.reactivex.functions.Action

internal class ProgressFinishedAction(private val progressBarDimmed: NetworkProgressView) : Action {
    override fun run() {
        progressBarDimmed.onFinished()
    }
}
