/*
 * Equivalence check for two non-null proofing settings models that delegates to the model's
 * equals() through ==.
 */
package com.zoho.writer.editor.impl

import com.zoho.writer.editor.ProofingSettingsModel

@InternalZohoEditorSDKAPI
internal object ProofingSettingsEquality : (ProofingSettingsModel, ProofingSettingsModel) -> Boolean {
    override fun invoke(
        old: ProofingSettingsModel,
        model: ProofingSettingsModel
    ): Boolean {
        return old == model
    }
}
