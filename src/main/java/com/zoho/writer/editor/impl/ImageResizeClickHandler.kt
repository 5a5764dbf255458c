/*
 * Handles a tap that may land on an image by asking the engine's Offset object for the closest DOM
 * range at the tap point. If the first entry in that range's image list has type image, it
 * subscribes its index for op transforms under the ImageResize id, selects it, and prepares the
 * resize overlay. Otherwise it emits null on the resize stream.
 */
package com.zoho.writer.editor.impl

import com.eclipsesource.v8.V8
import com.eclipsesource.v8.V8Array
import com.eclipsesource.v8.V8Object
import com.zoho.writer.editor.api.V8API
import com.zoho.writer.editor.model.SelectionType
import com.zoho.writer.editor.model.TextSelection

import kotlinx.coroutines.CoroutineScope

internal class ImageResizeClickHandler(
    private val coordinates: Pair<Float, Float>,
    private val containingSection: ZWSectionInfo,
    private val pageView: PageViewAPIImpl,
) {
    suspend operator fun invoke(scope: CoroutineScope, v: V8) {
        val args = V8Array(v)
            .push(coordinates.first.toDouble())
            .push(coordinates.second.toDouble())
            .push(containingSection.type.value)
        // getClosest takes x, y and the section type value. Offset and args are released right
        // after the call because only the returned range is kept.
        val domRange = v.getObject("Offset").let { offset ->
            offset
                .executeObjectFunction("getClosest", args)
                .also {
                    offset.release()
                    args.release()
                }
        }
        val array = domRange.getArray("zwImages")
        // With no images near the tap, it emits null and releases the handles obtained so far.
        if (array.length() <= 0) {
            pageView.resizeDataStream.tryEmit(null)
            args.release()
            domRange.release()
            array.release()
            return
        }
        val image = array[0] as V8Object
        if (image.getString("type") != "image") {
            pageView.resizeDataStream.tryEmit(null)
        } else {
            val index = image.getInteger("index")
            pageView.let {
                PageViewAPIImpl.subscribeForOpTransform(
                    v8Manager = it.v8Manager as V8API,
                    start = index,
                    end = index,
                    id = "ImageResize"
                )
                // This selects one position, so index 12 gives 12 to 13, as a mouse selection.
                it.setSelection(TextSelection(index, index + 1, SelectionType.Mouse))
                it.prepareResizeOverlay(image)
            }
        }
        // Release every V8 handle obtained above
        image.release()
        args.release()
        domRange.release()
        array.release()
    }

}
