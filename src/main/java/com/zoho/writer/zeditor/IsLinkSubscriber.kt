/*
 * Wraps the view manager's isLink check for the given index in an RxJava Single.
 */
package com.zoho.writer.zeditor

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

class IsLinkSubscriber(private val pageView: PageViewAPIImpl, private val index: Int) : SingleOnSubscribe<Boolean> {

    override fun subscribe(emitter: SingleEmitter<Boolean>) {
        // The Single succeeds only when this block runs inside the V8 manager's coroutine.
        pageView.v8Manager.coroutineLaunch { _, _ ->
            emitter.onSuccess(pageView.v8Manager.viewManager.isLink(index))
        }
    }

}
