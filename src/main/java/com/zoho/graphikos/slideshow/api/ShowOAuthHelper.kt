package com.zoho.graphikos.slideshow.api

import okhttp3.Headers

/** Signs the preview's requests for a presentation: gives the headers that carry the user's token. */
interface ShowOAuthHelper {
    suspend fun getAuthHeaders(): Headers
}
