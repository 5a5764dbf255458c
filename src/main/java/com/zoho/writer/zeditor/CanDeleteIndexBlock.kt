/*
 * Suspend function that runs canDeleteIndex for the index on the V8 manager's async coroutine and
 * awaits the Boolean result.
 */
package com.zoho.writer.zeditor

import kotlinx.coroutines.CoroutineScope

class CanDeleteIndexBlock(private val impl: PageViewAPIImpl, private val index: Int) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean {
        return impl.v8Manager.coroutineAsync { _, _ -> impl.v8Manager.viewManager.canDeleteIndex(index) }.await()
    }
}
