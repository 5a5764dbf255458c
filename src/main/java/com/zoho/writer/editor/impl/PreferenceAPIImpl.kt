/*
 * Supplies the current and old preference store names to PreferenceAPIAbstract.
 */
package com.zoho.writer.editor.impl

import android.content.Context

class PreferenceAPIImpl(context: Context) : PreferenceAPIAbstract(context) {

    override fun prefName() = "WRITER_SECURED_PREFERENCES"
    override fun oldPrefName() = "WRITER_PREFERENCES"
}
