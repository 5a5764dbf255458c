package com.zoho.writer.editor.impl

import android.content.Context
import android.content.RestrictionsManager
import android.os.Bundle

import com.zoho.writer.editor.delegates.ResourceAPI
import com.zoho.writer.editor.delegates.ZWRestrictionAPI

/**
 * The restrictions the device's management app set for this app (Android managed
 * configurations). An action no restriction names is allowed; app protection is enforced only
 * when a restriction asks for it.
 */
class ZWRestrictionManager(private val resourceAPI: ResourceAPI) : ZWRestrictionAPI {

    private val restrictions: Bundle
        get() {
            val manager = resourceAPI.context.getSystemService(Context.RESTRICTIONS_SERVICE) as? RestrictionsManager
            return manager?.applicationRestrictions ?: Bundle.EMPTY
        }

    private fun allowed(key: String) = restrictions.getBoolean(key, true)

    override fun isCopyAllowed() = allowed("allowCopy")

    override fun isExternalPasteAllowed() = allowed("allowExternalPaste")

    override fun isPrintAllowed() = allowed("allowPrint")

    override fun isSharingAllowed() = allowed("allowSharing")

    override fun isAddPeopleAllowed() = allowed("allowAddPeople")

    override fun isCameraAccessAllowed() = allowed("allowCameraAccess")

    override fun allowLocalDownload() = allowed("allowLocalDownload")

    override fun isAppProtectionEnforced() = restrictions.getBoolean("enforceAppProtection", false)
}
