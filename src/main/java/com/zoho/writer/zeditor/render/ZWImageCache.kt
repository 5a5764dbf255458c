package com.zoho.writer.zeditor.render

import android.graphics.Bitmap
import android.util.LruCache

/** The document's images by source, kept within an eighth of the app's memory, least recently used dropped first. */
class ZWImageCache : LruCache<String, Bitmap>((Runtime.getRuntime().maxMemory() / 1024 / 8).toInt()) {

    override fun sizeOf(key: String, value: Bitmap): Int = value.byteCount / 1024

    fun getBitmap(source: String): Bitmap? = get(source)

    fun putBitmap(source: String, bitmap: Bitmap) {
        put(source, bitmap)
    }

    fun clear() {
        evictAll()
    }
}
