package com.zoho.graphikos.slideshow.glide.external

/** An image from outside the document, fetched without the document's headers. */
data class ExternalImageUrlGlide(val url: String)
