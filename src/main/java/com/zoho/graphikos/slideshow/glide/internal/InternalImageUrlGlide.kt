package com.zoho.graphikos.slideshow.glide.internal

import com.zoho.graphikos.slideshow.api.HeadersProvider

/**
 * Wrapper class which holds the url of the image and the headers provider
 */
data class InternalImageUrlGlide(val url: String, val headers: HeadersProvider)
