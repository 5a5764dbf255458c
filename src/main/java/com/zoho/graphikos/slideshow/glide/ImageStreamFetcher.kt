/*
 * Downloads one URL through an OkHttp Call.Factory and passes the byte stream of a successful
 * response body to Glide. loadData first collects headers, waiting on the headers provider when
 * one is given. It then enqueues the call, so the result comes back on a callback thread as either
 * onDataReady or onLoadFailed. The call and the body are kept in fields so that cancel and
 * cleanup, which Glide calls later, can stop the request and close the body.
 */
package com.zoho.graphikos.slideshow.glide

import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.HttpException
import com.bumptech.glide.load.data.DataFetcher
import com.zoho.graphikos.slideshow.api.HeadersProvider
import java.io.IOException
import java.io.InputStream
import kotlinx.coroutines.runBlocking
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Headers
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody

/**
 *  Fetches the image stream for a given Url.
 */
class ImageStreamFetcher(
    private val client: Call.Factory,
    private val url: String,
    private val headersProvider: HeadersProvider?
) : DataFetcher<InputStream> {

    /**
     * Volatile so that the call stored by loadData is visible to cancel when cancel runs on
     * another thread.
     */
    @Volatile
    private var call: Call? = null
    private var stream: InputStream? = null
    internal var responseBody: ResponseBody? = null

    /**
     * Initialize the request and the calls
     */
    override fun loadData(
        priority: Priority,
        callback: DataFetcher.DataCallback<in InputStream>
    ) {
        val headers = if (headersProvider != null) {
            // runBlocking holds the calling thread until the provider returns its headers.
            runBlocking { headersProvider.getHeaders() }
        } else Headers.Builder().build()
        val request: Request = Request.Builder()
            .url(url)
            .headers(headers)
            .build()
        call = client.newCall(request)
        // enqueue the call asynchronously
        call?.enqueue(object : Callback {

            override fun onFailure(call: Call, e: IOException) {
                callback.onLoadFailed(e)
            }

            override fun onResponse(call: Call, response: Response) {
                // The body is stored before the status check, so cleanup also closes the bodies of
                // failed responses.
                responseBody = response.body
                if (response.isSuccessful) { // hand the body stream over to Glide
                    // A successful response with no body is reported with code 404, whatever
                    // status the server sent; for example, a bodiless 200 fails as 404.
                    responseBody?.byteStream()
                        ?.apply { callback.onDataReady(this) }
                        ?: run { callback.onLoadFailed(HttpException("respondBody is null", 404)) }
                } else {
                    callback.onLoadFailed(HttpException(response.message, response.code))
                }
            }

        })
    }

    /**
     * Clean up the response data
     */
    override fun cleanup() {
        stream?.close()
        responseBody?.close()
    }

    override fun cancel() {
        // This does nothing if loadData has not yet created a call.
        call?.cancel()
    }

    override fun getDataClass(): Class<InputStream> {
        return InputStream::class.java
    }

    /**
     * The data is fetched from a remote source.
     */
    override fun getDataSource(): DataSource = DataSource.REMOTE
}
