/*
 * Bundles a request code, a result code and an optional returned Uri.
 */
package com.zoho.writer.editor.model

import android.net.Uri

data class ActivityResult(val requestCode: Int, val resultCode: Int, val data: Uri?)
