/*
 * Suspend function object that runs the fragment's convert action with no password argument,
 * returning Unit.
 */
package com.zoho.writer.fragment

import kotlinx.coroutines.CoroutineScope

internal class ConvertWithDefaults(private val fragment: ExternalPdfShareFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope): Unit {
        fragment.convertButtonOnClick()
        return Unit
    }
}
