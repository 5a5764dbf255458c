package com.zoho.shapes

/** Told the url of each image a shape view requests, and whether the request succeeded. */
interface NetworkRequestCallback {
    fun onImageRequest(url: String?, success: Boolean)
}
