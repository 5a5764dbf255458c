/*
 * Suspends while feeding v8Manager's document-content stream into a DocContentCollector bound to
 * this fragment.
 */
package com.zoho.writer.editor

import kotlinx.coroutines.coroutineScope

suspend fun PagedViewFragment.collectDocContent(): Unit = coroutineScope {
    v8Manager.docContentObservable.collect(DocContentCollector(this@collectDocContent))
}
