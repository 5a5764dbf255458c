/*
 * Suspend function object that passes the user's entered password to the fragment's convert
 * action, the same way ConvertWithPassword3 does.
 */
package com.zoho.writer.fragment

import kotlinx.coroutines.CoroutineScope

internal class ConvertWithPassword5(private val fragment: ExternalPdfShareFragment, private val userEnteredPassword: String) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope): Unit {
        fragment.convertButtonOnClick(userEnteredPassword)
        return Unit
    }
}
