/*
 * Lets Glide load ExternalImageUrlGlide models by passing each url to an ImageStreamFetcher with
 * no headers provider, so requests go out with empty headers. Factory builds loaders that all
 * share its one client.
 */
package com.zoho.graphikos.slideshow.glide.external

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoader.LoadData
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.signature.ObjectKey
import com.zoho.graphikos.slideshow.glide.ImageStreamFetcher
import java.io.InputStream
import okhttp3.OkHttpClient

class ExternalImageStreamLoader(private val client: OkHttpClient) : ModelLoader<ExternalImageUrlGlide, InputStream> {


    override fun buildLoadData(
        displayImage: ExternalImageUrlGlide,
        width: Int,
        height: Int,
        options: Options
    ): LoadData<InputStream> {
        val url = displayImage.url
        // Width, height and options are ignored, so the url alone is the cache key and every size
        // of one url shares an entry.
        return LoadData(ObjectKey(url), ImageStreamFetcher(client, url, null))
    }

    /**
     * Return true always, since we don't have any validations on the url.
     */
    override fun handles(displayImage: ExternalImageUrlGlide): Boolean {
        return true
    }


    class Factory(private val client: OkHttpClient) : ModelLoaderFactory<ExternalImageUrlGlide, InputStream> {
        override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<ExternalImageUrlGlide, InputStream> {
            return ExternalImageStreamLoader(client)
        }

        /**
         * Nothing is released here, and the shared client stays open.
         */
        override fun teardown() {
            // no-op
        }
    }
}
