/*
 * Serves shape image requests by blocking on Glide until a bitmap of at most 1000 by 1000 pixels
 * is decoded, and returns null when loading throws. External images are fetched from the plain
 * URL. Internal images carry an Authorization header and further headers taken from the shared
 * authenticator's OAuth credentials. On the main thread Glide refuses the blocking get(), so both
 * loaders return null there.
 */
package com.zoho.graphikos.slideshow.network

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.zoho.graphikos.slideshow.commondi.CommonComponentProvider
import com.zoho.shapes.AudioStatusCallBack
import com.zoho.shapes.GifDrawableCallBack
import com.zoho.shapes.GlideCallBacks
import com.zoho.shapes.ShapeApiImpl
import com.zoho.shapes.ShapeNetworkRequestApi
import com.zoho.shapes.VideoStatusApiCallBack
import com.zoho.shapes.view.TwitterRequestCallback
import java.io.File

class ShapeNetworkRequestImpl(
    private val context: Context,
    private val authId: String,
) : ShapeNetworkRequestApi {

    override fun requestExternalImage(
        url: String,
        glideCallBacks: GlideCallBacks,
        slideType: ShapeApiImpl.SlideType,
        isShapeInVisibleRectF: Boolean
    ): Bitmap? {
        var bitmap: Bitmap? = null
        try {
            val glideUrl = GlideUrl(url)
            // Blocks the calling thread until decoding ends; any exception, including Glide's
            // main-thread check, is caught below and the method returns null.
            bitmap = Glide.with(context)
                .asBitmap()
                .override(1000, 1000)
                .downsample(DownsampleStrategy.AT_MOST)
                .load(glideUrl).submit().get()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return bitmap
    }

    override fun getMediaSourceFromUri(url: String): File? {
        TODO("Not yet implemented")
    }

    override fun getVideoSourceFromUri(url: String): File? {
        TODO("Not yet implemented")
    }

    override fun requestInternalImage(
        url: String,
        glideCallBacks: GlideCallBacks,
        slideType: ShapeApiImpl.SlideType,
        isShapeInVisibleRectF: Boolean
    ): Bitmap? {
        // split always yields at least one element, so tempList[0] exists; only the text before
        // the first comma is loaded, e.g. "a/b.png,thumb" loads "a/b.png".
        val tempList = url.split(",")
        var bitmap: Bitmap? = null
        try {
            val authCredentials =
                CommonComponentProvider.commonComponent().authenticator.authCredentials
            val builder = LazyHeaders.Builder()
            // Headers are added inside this callback, so they reach the GlideUrl only if the
            // callback has run by the time builder.build() is called below.
            authCredentials.getOAuthToken { credentials ->
                builder.addHeader("Authorization", credentials.authToken)
                val iterator = credentials.mdmHashMap.keys.iterator()
                while (iterator.hasNext()) {
                    val key = iterator.next()
                    // Each value is converted with toString(), so a null entry is sent as the text
                    // "null".
                    builder.addHeader(key, credentials.mdmHashMap[key].toString())
                }

            }
            val glideUrl = GlideUrl(tempList[0], builder.build())
            // Same AT_MOST and 1000 by 1000 cap as the external loader; the order of downsample
            // and override does not change the request.
            bitmap = Glide.with(context)
                .asBitmap()
                .downsample(DownsampleStrategy.AT_MOST)
                .override(1000, 1000)
                .load(glideUrl).submit().get()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return bitmap
    }

    override fun getHeadersForAudio(audioStatusCallBack: AudioStatusCallBack) {


    }

    override fun requestForVideoStream(
        url: String, videoStatusApiCallBack: VideoStatusApiCallBack
    ) {

    }

    override fun requestGifDrawable(url: String, gifDrawablecallBack: GifDrawableCallBack) {
    }

    override fun requestLiveFeeds(
        zuid: String,
        keyword: String,
        twitterResponseCallback: TwitterRequestCallback
    ) {

    }

    override fun requestMarkedFeeds(
        zuid: String,
        twitterIdsAsString: String,
        twitterResponseCallback: TwitterRequestCallback
    ) {

    }
}
