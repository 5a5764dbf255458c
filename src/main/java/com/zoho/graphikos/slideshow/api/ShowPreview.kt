/*
 * Process-wide entry point whose state lives in the companion object. `init` stores the base URL,
 * theme and flag and initializes `CommonComponentProvider`. `loadPreview` then opens
 * `ShowPreviewActivity` with an intent that carries the resource and its flags, and stores the
 * callback that `getPreviewCallBack` returns later. The state is static, so `init` must run before
 * `loadPreview`, or the URI authority is empty.
 */
package com.zoho.graphikos.slideshow.api

import android.content.Context
import android.content.Intent
import android.net.Uri

import com.zoho.graphikos.slideshow.commondi.CommonComponentProvider
import com.zoho.graphikos.slideshow.network.ShapeNetworkRequestApiImpl
import com.zoho.graphikos.slideshow.view.ShowPreviewActivity
import com.zoho.shapes.ShapeApi
import com.zoho.shapes.ShapeApiImpl

class ShowPreview {
    companion object {
        const val scope: String ="zohoshow.showdocslist.READ"

        /**
         * Only one callback is held; each `loadPreview` call replaces it, even with null.
         */
        private var callBack: PPTPreviewCallBack? = null

        private var theme: Int? = null
        private var baseUrl: String = ""
        private var isNicBuild: Boolean = false

        fun init(context: Context, baseUrl: String, showOAuthHelper: ShowOAuthHelper, theme: Int? = null, isNicApplication: Boolean = false){
            this.baseUrl = baseUrl
            CommonComponentProvider.init(context, showOAuthHelper)
            this.theme = theme
            this.isNicBuild = isNicApplication
        }

        /**
         * Matching is exact and case-sensitive, so "PPTX" or ".pptx" returns false.
         */
        fun isPreviewSupported(ext :String): Boolean{
            return when (ext) {
                "pps", "ppsx","ppt","pptx" -> true
                else -> false
            }
        }

        fun loadPreview(context: Context, resourceID: String, isPresentationPublished: Boolean, authId: String = "", isPPTFile: Boolean = false, service: String = "", previewCallback: PPTPreviewCallBack? = null) {
            callBack = previewCallback
            val intent = Intent(context, ShowPreviewActivity::class.java)

            // `NEW_TASK` lets this start from a non-Activity context such as the application
            // context, which Android otherwise rejects.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

            // The URI is https, with `baseUrl` as authority and a path of `show/open` followed by
            // `resourceID`.
            intent.data = getDocumentUri(resourceID)
            intent.putExtra("ResourceId", resourceID)
            intent.putExtra("isPublished", isPresentationPublished)
            intent.putExtra("authId", authId)
            intent.putExtra("isPPTFile", isPPTFile)
            intent.putExtra("service", service)


            context.startActivity(intent)
        }

        fun getPreviewCallBack(): PPTPreviewCallBack? {
            return callBack
        }

        fun getTheme(): Int? {
            return theme
        }

        private fun getDocumentUri(resourceID: String): Uri {
            val builder = Uri.Builder()
            builder.scheme("https")
            // `encodedAuthority` takes `baseUrl` as given, while `appendPath` encodes
            // `resourceID`, so a "/" inside the id becomes "%2F".
            builder.encodedAuthority(baseUrl)
            builder.encodedPath("show/open")
            builder.appendPath(resourceID)

            return builder.build()
        }

        fun getBaseUrl(): String {
            return baseUrl
        }

        fun isNicApplication() = isNicBuild

        /**
         * Builds a new `ShapeApi` on each call from the given headers provider, independent of
         * `init`.
         */
        fun provideShapeApi(context: Context,headersProvider: HeadersProvider): ShapeApi {
            return ShapeApiImpl(context, ShapeNetworkRequestApiImpl(context, headersProvider))
        }
    }
}
