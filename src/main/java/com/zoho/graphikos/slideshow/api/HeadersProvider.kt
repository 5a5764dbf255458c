package com.zoho.graphikos.slideshow.api

import okhttp3.Headers

/** Gives the headers (the sign-in token) that requests for the document's own images carry. */
interface HeadersProvider {
    suspend fun getHeaders(): Headers
}
