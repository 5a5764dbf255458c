/*
 * Declares image access: a non-suspending cache lookup, a suspending fetch, and bulk download.
 */
package com.zoho.writer.editor.delegates

import android.graphics.Bitmap

import com.zoho.writer.editor.ZWImageCache

interface ImageHandlingAPI {
    suspend fun downloadImages()
    fun getCachedImage(imageSRC:String): Bitmap?
    suspend fun getImage(imageSRC:String):Bitmap?
    val imageCache: ZWImageCache
}
