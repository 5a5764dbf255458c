/*
 * Receives a Disposable, as a subscribe hook does, ignores it and only calls onStarted on the
 * add-people progress view.
 */
package com.zoho.writer.zeditor.fragment

import com.zoho.writer.zutils.network.NetworkProgressView
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

internal class ProcessAddPeopleStartedConsumer(
        private val progress: NetworkProgressView) : Consumer<Disposable> {
    override fun accept(disposable: Disposable) {
        progress.onStarted()
    }
}
