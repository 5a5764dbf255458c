/*
 * Swallows any Throwable, for RxJava subscriptions whose errors are ignored.
 */
package com.zoho.writer.zeditor.fragment

import io.reactivex.functions.Consumer

internal object NoOpErrorConsumer: Consumer<Throwable> {
    override fun accept(e: Throwable) {
        // do nothing
    }
}
