/*
 * Ties the snackbar manager's back-navigation and window-touch handling to the snackbar's
 * lifetime. The manager is registered with the editor view model when the snackbar is shown and
 * removed when it is dismissed. The add and remove calls must stay paired. Both casts throw if the
 * manager does not implement the interface.
 */
package com.zoho.writer.zeditor.fragment

import com.google.android.material.snackbar.Snackbar
import com.zoho.writer.zeditor.backpress.BackNavigationReceiver
import com.zoho.writer.zeditor.backpress.WindowTouchReceiver

class SnackbarVisibilityCallback(private val outer: ClipboardLinkConsumer<*>) : Snackbar.Callback() {

    override fun onShown(sb: Snackbar?) {
        super.onShown(sb)
        outer.sheet.mEditorViewModel.addBackNavigation(
                outer.sheet.dataBus.snackBarManager as BackNavigationReceiver)
        outer.sheet.mEditorViewModel.addWindowTouchReceiver(
                outer.sheet.dataBus.snackBarManager as WindowTouchReceiver)
    }

    override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
        super.onDismissed(transientBottomBar, event)
        outer.sheet.mEditorViewModel.removeBackNavigation(
                outer.sheet.dataBus.snackBarManager as BackNavigationReceiver)
        outer.sheet.mEditorViewModel.removeWindowTouchReceiver(
                outer.sheet.dataBus.snackBarManager as WindowTouchReceiver)
    }
}
