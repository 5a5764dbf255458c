/*
 * Abstracts the network work that shape views need. Image loads return a Bitmap right away and
 * hand the loaded result to a Picasso Target, while Twitter feed requests answer through a
 * TwitterRequestCallback.
 */
package com.zoho.shapes

import android.graphics.Bitmap
import com.squareup.picasso.Target
import com.zoho.shapes.view.TwitterRequestCallback

interface ShapeNetworkRequestApi {

    fun requestExternalImage(url: String, responseInterface: Target): Bitmap?

    fun requestInternalImage(url: String, responseInterface: Target): Bitmap?

    fun requestLiveFeeds(zuid: String, keyword: String, twitterResponseCallback: TwitterRequestCallback)

    fun requestMarkedFeeds(zuid: String, twitterIdsAsString: String, twitterResponseCallback: TwitterRequestCallback)

}
