/*
 * RxJava Consumer of the subscription Disposable, so it fits doOnSubscribe; it ignores the
 * Disposable and only starts the progress view.
 */
package com.zoho.writer.zeditor.fragment

import com.zoho.writer.zutils.network.NetworkProgressView

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

internal class ProgressStartedConsumer(private val progressBarDimmed: NetworkProgressView) : Consumer<Disposable> {
    override fun accept(disposable: Disposable) {
        progressBarDimmed.onStarted()
    }
}
