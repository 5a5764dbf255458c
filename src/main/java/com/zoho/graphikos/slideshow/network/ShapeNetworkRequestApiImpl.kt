/*
 * Loads bitmaps for shapes through Glide, choosing a blocking or a callback path by the calling
 * thread. Off the main thread each request method waits on Glide's future and returns the bitmap,
 * or null if loading throws. On the main thread it starts an asynchronous load, returns null at
 * once and reports progress through the given Picasso Target. The external and internal requests
 * differ only in the model handed to Glide: the internal one also receives the HeadersProvider
 * given at construction.
 */
package com.zoho.graphikos.slideshow.network

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Looper
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.zoho.graphikos.slideshow.R
import com.zoho.graphikos.slideshow.api.HeadersProvider
import com.zoho.graphikos.slideshow.glide.external.ExternalImageUrlGlide
import com.zoho.graphikos.slideshow.glide.internal.InternalImageUrlGlide
import com.zoho.shapes.AudioStatusCallBack
import com.zoho.shapes.GifDrawableCallBack
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import com.zoho.shapes.ShapeNetworkRequestApi
import com.zoho.shapes.VideoStatusApiCallBack
import com.zoho.shapes.view.TwitterRequestCallback
import java.io.File

class ShapeNetworkRequestApiImpl(
        val context: Context,
        private val headersProvider: HeadersProvider
) : ShapeNetworkRequestApi {

    override fun requestExternalImage(
            url: String,
            glideCallBacks: Target
    ): Bitmap? {
        // Looper.myLooper() is null on a thread without a looper, which still counts as not main,
        // so such threads take the blocking path.
        val isMainThread = Looper.myLooper() == Looper.getMainLooper()
        var bitmap: Bitmap? = null
        if (!isMainThread) {
            try {
                // submit().get() blocks until Glide decodes the image, and Glide rejects it on the
                // main thread, which is why it is used only here. With override(1000, 1000) and
                // AT_MOST, a 4000x3000 source is sampled by a power of two down to 1000x750, never
                // above 1000 on either side.
                bitmap = Glide.with(context).asBitmap()
                        .override(1000, 1000)
                        .downsample(DownsampleStrategy.AT_MOST)
                        .load(ExternalImageUrlGlide(url))
                        .submit().get()
            } catch (e: Exception) {
                // Network, decode or interruption failures all end here, leaving bitmap null, so
                // callers get null rather than an exception.
                e.printStackTrace()
            }
            return bitmap
        } else {
            // Placeholder and error drawables are set only on this path, because they reach the
            // caller through onLoadStarted and onLoadFailed on the Target; the blocking path has
            // no target to show them.
            val unit = Glide.with(context)
                    .asBitmap()
                    .placeholder(R.drawable.ic_image_black_24dp)
                    .error(R.drawable.ic_broken_image_black_24dp_sp)
                    .override(1000, 1000)
                    .downsample(DownsampleStrategy.AT_MOST)
                    .load(ExternalImageUrlGlide(url))
            // Glide calls these overrides later on the main thread, and each one forwards a Glide
            // load event to the Picasso Target.
            unit.into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                ) {
                    // NETWORK is reported even when Glide served the bitmap from its memory or
                    // disk cache.
                    glideCallBacks.onBitmapLoaded(resource, Picasso.LoadedFrom.NETWORK)
                }

                // Once Glide clears the load, the bitmap may be reused or recycled. Whatever
                // received it through onBitmapLoaded goes back to the placeholder.
                override fun onLoadCleared(placeholder: Drawable?) {
                    glideCallBacks.onPrepareLoad(placeholder)
                }

                override fun onLoadStarted(placeholder: Drawable?) {
                    // The placeholder here is the drawable configured above, so the Target shows
                    // it while the load runs.
                    glideCallBacks.onPrepareLoad(placeholder)
                    super.onLoadStarted(placeholder)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    // The exception's message is the url, which lets the receiver tell which image
                    // failed.
                    glideCallBacks.onBitmapFailed(Exception(url), errorDrawable)
                    Glide.with(context).clear(unit.submit())
                }

            })
            // A null return on this path means the bitmap will arrive through the Target, not that
            // loading failed.
            return null
        }
    }

    /**
     * Same flow as requestExternalImage, but Glide loads an InternalImageUrlGlide model built from
     * the url and the HeadersProvider.
     */
    override fun requestInternalImage(
            url: String,
            glideCallBacks: Target
    ): Bitmap? {
        val isMainThread = Looper.myLooper() == Looper.getMainLooper()
        var bitmap: Bitmap? = null
        if (!isMainThread) {
            try {
                bitmap = Glide.with(context).asBitmap()
                        .override(1000, 1000)
                        .downsample(DownsampleStrategy.AT_MOST)
                        .load(InternalImageUrlGlide(url, headersProvider))
                        .submit().get()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return bitmap
        } else {
            // The same placeholder, error drawable and 1000 by 1000 AT_MOST cap as the external
            // main-thread path.
            val unit = Glide.with(context)
                    .asBitmap()
                    .placeholder(R.drawable.ic_image_black_24dp)
                    .error(R.drawable.ic_broken_image_black_24dp_sp)
                    .override(1000, 1000)
                    .downsample(DownsampleStrategy.AT_MOST)
                    .load(InternalImageUrlGlide(url, headersProvider))
            unit.into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                ) {
                    glideCallBacks.onBitmapLoaded(resource, Picasso.LoadedFrom.NETWORK)
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                    glideCallBacks.onPrepareLoad(placeholder)
                }

                override fun onLoadStarted(placeholder: Drawable?) {
                    glideCallBacks.onPrepareLoad(placeholder)
                    super.onLoadStarted(placeholder)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    glideCallBacks.onBitmapFailed(Exception(url), errorDrawable)
                    // The url is again the message of the exception passed to onBitmapFailed.
                    Glide.with(context).clear(unit.submit())
                }

            })
            return null
        }
    }


    fun requestForVideoStream(
            url: String,
            videoStatusApiCallBack: VideoStatusApiCallBack
    ) {

    }

    fun getHeadersForAudio(audioStatusCallBack: AudioStatusCallBack) {
    }

    fun requestGifDrawable(url: String, gifDrawablecallBack: GifDrawableCallBack) {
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

    fun getMediaSourceFromUri(url: String): File? {
        TODO("Not yet implemented")
    }

    fun getVideoSourceFromUri(url: String): File? {
        TODO("Not yet implemented")
    }
}
