/*
 * Lets Picasso load images by reading the request URI's path as bytes through the given FileAPI
 * and decoding them into a bitmap.
 */
package com.zoho.writer.adapter

import android.graphics.BitmapFactory
import android.net.Uri
import com.squareup.picasso.Picasso
import com.squareup.picasso.Request
import com.squareup.picasso.RequestHandler
import com.zoho.writer.zutils.FileAPI

class ThumbnailRequestHandler(val fileApiImpl:FileAPI): RequestHandler() {

    override fun load(request: Request, networkPolicy: Int): Result? {
        val imagePath:Uri? = request.uri
        // If the URI is null, the string passed on is "null".
        val bytes:ByteArray = fileApiImpl.readFileAsBytes(imagePath?.path.toString())
        val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        return Result(bitmap, Picasso.LoadedFrom.MEMORY)

    }

    /**
     * Claims any request, whatever its scheme.
     */
    override fun canHandleRequest(data: Request): Boolean {
        return true
    }
}
