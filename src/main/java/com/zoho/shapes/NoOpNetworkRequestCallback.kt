/*
 * Supplies the default NetworkRequestCallback for ShapeApi, which ignores every image request
 * result.
 */
package com.zoho.shapes

internal object NoOpNetworkRequestCallback : NetworkRequestCallback {
    override fun onImageRequest(url: String?, success: Boolean) = Unit
}
