/*
 * Emits the content of the current selection as a Single, reading it inside the V8 manager's
 * coroutine.
 */
package com.zoho.writer.zeditor

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

class GetLinkTextSubscriber(private val owner: PageViewAPIImpl) : SingleOnSubscribe<String> {
    override fun subscribe(em: SingleEmitter<String>) {
        owner.v8Manager.coroutineLaunch { _, _ ->
            em.onSuccess(owner.v8Manager.viewManager.getContentInSelection())
        }
    }
}
