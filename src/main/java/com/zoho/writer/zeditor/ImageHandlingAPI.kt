package com.zoho.writer.zeditor

import android.graphics.Bitmap
import io.reactivex.Single

/**
 * Images of the open document: fetched, cached and handed to the views.
 */
interface ImageHandlingAPI {

    fun requestImage(imageSRC: String)

    fun requestLocalImage(imageASRC: String)

    fun getImage(imageSRC: String): Single<Bitmap>

    fun updateDocumentImages()
}
