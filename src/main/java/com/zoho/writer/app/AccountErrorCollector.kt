/*
 * Reacts to each account error from a flow. A session expiry goes to the controller's expiry
 * handling, and the unverified, deactivated, IP-restricted and feature-disabled cases each post a
 * prepared dialog to the controller's common alert dialog stream. Each dialog is built with the
 * resource API taken from the app component, and any other error value is ignored.
 */
package com.zoho.writer.app

import com.zoho.writer.editor.model.AlertDialogData
import com.zoho.writer.zutils.network.PrivateNetworkApiImpl
import kotlinx.coroutines.flow.FlowCollector

internal class AccountErrorCollector(private val controller: AppController) : FlowCollector<PrivateNetworkApiImpl.AccountError> {
    override suspend fun emit(value: PrivateNetworkApiImpl.AccountError) {
        val resourceAPI = controller.daggerAPI.appComponent.resourceAPI
        when (value) {
            PrivateNetworkApiImpl.AccountError.SESSION_EXPIRED -> controller.handleSessionExpiry(resourceAPI)
            // For these three cases, any button on the dialog closes the editor if one is active.
            PrivateNetworkApiImpl.AccountError.ACCOUNT_NOT_VERIFIED -> controller.commonAlertDialog.tryEmit(
                AlertDialogData.getAccountNotVerifiedDialogData(resourceAPI) { _, _ -> controller.closeEditorIfActive() }
            )
            PrivateNetworkApiImpl.AccountError.ACCOUNT_DEACTIVATED -> controller.commonAlertDialog.tryEmit(
                AlertDialogData.getAccountDeActivatedDialogData(resourceAPI) { _, _ -> controller.closeEditorIfActive() }
            )
            PrivateNetworkApiImpl.AccountError.IP_RESTRICTED -> controller.commonAlertDialog.tryEmit(
                AlertDialogData.getIPRestrictedDialogData(resourceAPI) { _, _ -> controller.closeEditorIfActive() }
            )
            // Unlike the three cases above, this one is given no close-editor lambda.
            PrivateNetworkApiImpl.AccountError.FEATURE_DISABLED -> controller.commonAlertDialog.tryEmit(
                AlertDialogData.getFeatureRestrictedDialogData(resourceAPI, null)
            )
            else -> {
            }
        }
    }
}
