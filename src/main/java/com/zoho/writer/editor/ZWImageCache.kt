package com.zoho.writer.editor

import android.graphics.Bitmap
import android.util.LruCache

/**
 * The document's images by their source, up to an eighth of the memory the app may use; the least
 * recently used go first.
 */
class ZWImageCache : LruCache<String, Bitmap>((Runtime.getRuntime().maxMemory() / 8).toInt()) {

    override fun sizeOf(key: String, value: Bitmap): Int = value.byteCount

    fun putBitmap(source: String, image: Bitmap) {
        put(source, image)
    }

    fun clear() = evictAll()
}
