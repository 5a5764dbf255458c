/*
 * Exposes the owner's getParaStartSuspended lookup as a suspend run method.
 */
package com.zoho.writer.zeditor

class GetParaStartBlockingCoroutine(private val owner: PageViewAPIImpl) {
    suspend fun run() = owner.getParaStartSuspended()
}
