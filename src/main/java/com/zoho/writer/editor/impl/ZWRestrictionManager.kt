package com.zoho.writer.editor.impl

import android.content.Context
import android.content.RestrictionsManager
import com.zoho.writer.editor.delegates.ResourceAPI
import com.zoho.writer.editor.delegates.ZWRestrictionAPI

/**
 * The restrictions a device administrator sets for the app (its managed configuration): each is
 * allowed unless the administrator turned it off.
 */
class ZWRestrictionManager(private val resourceAPI: ResourceAPI) : ZWRestrictionAPI {

    private fun isAllowed(key: String): Boolean {
        val manager = resourceAPI.context.getSystemService(Context.RESTRICTIONS_SERVICE) as RestrictionsManager?
        return manager?.applicationRestrictions?.getBoolean(key, true) ?: true
    }

    override fun isCopyAllowed(): Boolean = isAllowed(KEY_COPY_ALLOWED)

    override fun isExternalPasteAllowed(): Boolean = isAllowed(KEY_EXTERNAL_PASTE_ALLOWED)

    companion object {
        const val KEY_COPY_ALLOWED = "copy_allowed"
        const val KEY_EXTERNAL_PASTE_ALLOWED = "external_paste_allowed"
    }
}
