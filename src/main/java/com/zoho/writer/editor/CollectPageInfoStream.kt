/*
 * Shows each emitted page number in the page label, skipping null numbers and text that has not
 * changed.
 */
package com.zoho.writer.editor

suspend fun PagedViewFragment.collectPageInfoStream() {
    pageViewAPI.pageInfoStream.collect {
        it.pageNumber?.let { pn ->
            if(pageInfo.text != pn.toString()) {
                pageInfo.text = pn.toString()
            }
        }
    }
}
