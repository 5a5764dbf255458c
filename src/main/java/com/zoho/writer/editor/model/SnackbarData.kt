/*
 * Bundles a snackbar's message, an infinite flag and an optional action label, action callback and
 * visibility callback as UIStreamData, so it can travel on UIStreamData streams.
 */
package com.zoho.writer.editor.model

import com.google.android.material.snackbar.Snackbar
import com.zoho.writer.editor.delegates.SnackbarActionCallback

/**
 * Only the message is required; the defaults give no action and no callbacks.
 */
data class SnackbarData(val message: String,
                        val infinite : Boolean = false,
                        val actionText: String? = null,
                        val actionCallback: SnackbarActionCallback? = null,
                        val visibilityCallback : Snackbar.Callback? = null): UIStreamData()
