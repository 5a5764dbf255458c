/*
 * Registers the library's Glide module for annotation processing.
 */
package com.zoho.work.drive.kit.core.utils

import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.LibraryGlideModule

@GlideModule
class WDGlideModule : LibraryGlideModule()
