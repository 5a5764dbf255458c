package com.zoho.graphikos.slideshow.glide

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.module.GlideModule
import com.zoho.graphikos.slideshow.commondi.CommonComponentProvider
import com.zoho.graphikos.slideshow.glide.external.ExternalImageStreamLoader
import com.zoho.graphikos.slideshow.glide.external.ExternalImageUrlGlide
import com.zoho.graphikos.slideshow.glide.internal.InternalImageStreamLoader
import com.zoho.graphikos.slideshow.glide.internal.InternalImageUrlGlide
import java.io.InputStream

/**
 * The preview's Glide set-up: its image models load through its stream loaders. No annotation
 * processor generates an app module in this build, so Glide finds this one by the manifest's
 * meta-data (value "GlideModule").
 */
@Suppress("DEPRECATION")
class ShowGlideModule : GlideModule {

    override fun applyOptions(context: Context, builder: GlideBuilder) = Unit

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        registry.append(InternalImageUrlGlide::class.java, InputStream::class.java, InternalImageStreamLoader.Factory(CommonComponentProvider.client))
        registry.append(ExternalImageUrlGlide::class.java, InputStream::class.java, ExternalImageStreamLoader.Factory(CommonComponentProvider.client))
    }
}
