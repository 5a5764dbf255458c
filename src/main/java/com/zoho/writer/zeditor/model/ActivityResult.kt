/*
 * Bundles an activity result's request code, result code and optional Uri.
 */
package com.zoho.writer.zeditor.model

import android.net.Uri

data class ActivityResult(
		val requestCode: Int,
		val resultCode: Int,
		val data: Uri?
)
