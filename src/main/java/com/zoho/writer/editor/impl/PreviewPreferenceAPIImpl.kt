/*
 * Supplies the preview preference store names, current and old, to PreferenceAPIAbstract.
 */
package com.zoho.writer.editor.impl

import android.content.Context

class PreviewPreferenceAPIImpl(context: Context) : PreferenceAPIAbstract(context) {

    override fun prefName() = "zw_preview_library_secured"
    override fun oldPrefName() = "zw_preview_library"
}
