/*
 * An RxJava error consumer that silently discards every Throwable passed to it.
 */
package com.zoho.writer.zeditor.fragment

import io.reactivex.functions.Consumer

object ErrorIgnoringConsumer: Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        // Ignore error
    }
}
