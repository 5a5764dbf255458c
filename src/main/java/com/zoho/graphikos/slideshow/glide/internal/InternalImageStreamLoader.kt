package com.zoho.graphikos.slideshow.glide.internal

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoader.LoadData
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.signature.ObjectKey
import com.zoho.graphikos.slideshow.glide.ImageStreamFetcher
import java.io.InputStream
import okhttp3.OkHttpClient

/**
 * An implementation of ModelLoader<Model, Data> which fetches the InputStream of images from API.
 */
class InternalImageStreamLoader(private var client: OkHttpClient) : ModelLoader<InternalImageUrlGlide, InputStream> {


    /**
     * Initializes the LoadData object which will be used for loading and decoding data.
     */
    override fun buildLoadData(
        displayImage: InternalImageUrlGlide,
        width: Int,
        height: Int,
        options: Options
    ): LoadData<InputStream> {
        val url = displayImage.url
        val headers = displayImage.headers
        // The cache key is the URL only, so one URL with different headers providers maps to one
        // cache entry. The headers are fetched only when the fetcher runs.
        return LoadData(ObjectKey(url), ImageStreamFetcher(client, url, headers))
    }

    /**
     * Return true always, since we don't have any validations on the url.
     */
    override fun handles(displayImage: InternalImageUrlGlide): Boolean {
        return true
    }

    /**
     * Builds the ImageStreamLoader by passing the same instance of client
     */
    class Factory(private val client: OkHttpClient) : ModelLoaderFactory<InternalImageUrlGlide, InputStream> {
        override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<InternalImageUrlGlide, InputStream> {
            // Every loader reuses the factory's client rather than creating its own.
            return InternalImageStreamLoader(client)
        }

        override fun teardown() {
            // no-op
        }
    }
}
