/*
 * RxJava error consumer that prints each throwable's stack trace to standard error.
 */
package com.zoho.writer.zeditor

import io.reactivex.functions.Consumer

object ErrorPrintConsumer: Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        throwable.printStackTrace()
    }
}
