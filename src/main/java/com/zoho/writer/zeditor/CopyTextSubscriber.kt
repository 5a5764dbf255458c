/*
 * Emits the text between the current selection's start and end as a Single, reading it inside the
 * V8 manager's coroutine.
 */
package com.zoho.writer.zeditor

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

class CopyTextSubscriber(private val owner: PageViewAPIImpl) : SingleOnSubscribe<String> {
    override fun subscribe(emitter: SingleEmitter<String>) {
        owner.v8Manager.coroutineLaunch { _, _ ->
            owner.selectionStream.value!!.run {
                emitter.onSuccess(owner.v8Manager.viewManager.copyText(start, end))
            }
        }
    }
}
