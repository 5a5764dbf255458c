package com.zoho.writer.editor.impl

import com.eclipsesource.v8.V8Object

import kotlinx.coroutines.CoroutineScope

/**
 * One-shot coroutine that checks whether an image rect exists for the current
 * image-resize operation.
 *
 * Emits null to [PageViewAPIImpl.resizeDataStream] when the editor is not in page view,
 * when no image rect is found at the transformed index, or when the lookup fails.
 */
internal class ImageResizeDataUpdater(
    private val impl: PageViewAPIImpl,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (!impl.coreData.isInPageView()) {
            impl.resizeDataStream.tryEmit(null)
            return
        }

        try {
            // Only the first element of the transform index is used for the rect lookup.
            val opTransformIndex = PageViewAPIImpl.getOpTransFormIndex(impl.v8Manager, "ImageResize")
            val rectJson = impl.v8Manager.runtime
                .executeObjectScript("Offset.getImageRectByIndex(${opTransformIndex.first})") as V8Object
            // A non-empty rect emits nothing, so the stream keeps its previous value.
            try {
                if (rectJson.getKeys().size == 0) {
                    impl.resizeDataStream.tryEmit(null)
                }
            } finally {
                rectJson.release()
            }
        } catch (_: Exception) {
            impl.resizeDataStream.tryEmit(null)
        }
    }
}
