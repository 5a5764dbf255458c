package com.zoho.writer.editor.view

import android.content.Context

import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * A bottom sheet the editor shows its proofing panels in; ZWBottomDialogManager keeps one open
 * at a time.
 */
class ZWBottomDialog(context: Context, theme: Int) : BottomSheetDialog(context, theme)
