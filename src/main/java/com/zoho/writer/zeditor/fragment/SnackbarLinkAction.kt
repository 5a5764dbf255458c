/*
 * Handles the snackbar's action button. It asks the editor view model to reload the latest
 * content, then opens VisibilityFragment for the sheet's document on success or shows an error
 * toast on failure.
 */
package com.zoho.writer.zeditor.fragment

import android.content.Context
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.zoho.writer.zeditor.R
import com.zoho.writer.zeditor.SnackbarActionCallback
import com.zoho.writer.zeditor.utils.ToastUtils

class SnackbarLinkAction(private val outer: ClipboardLinkConsumer<*>) :
        SnackbarActionCallback {

    override fun onActionClick(view: View) {
        // The subscription is added to the sheet's composite disposable, so it is disposed along
        // with the sheet's other subscriptions.
        outer.sheet.compositeDisposable.add(
                outer.sheet.mEditorViewModel.makeEditorToReloadLatestContent()
                        .subscribe({
                            VisibilityFragment.openFragment(
                                    outer.activity as AppCompatActivity, outer.sheet.initialDocInfo)
                        }, {
                            ToastUtils.makeToastShort(
                                    outer.activity as Context,
                                    outer.activity.getString(
                                            R.string.ui_share_error_while_updating_visibility))
                        }))
    }
}
