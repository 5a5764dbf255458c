/*
 * Passes every thumbnail generation event to one ThumbnailCollector bound to this fragment.
 */
package com.zoho.writer.editor

suspend fun PagedViewFragment.collectThumbGenerationStream() {
        mEditorViewModel.thumbGenerationStream.collect(ThumbnailCollector(this@collectThumbGenerationStream))
}
