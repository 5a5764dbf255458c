/*
 * Shows proofing bottom sheets over the given activity: one lists proofing options, the other
 * explains a single proofing error. Each public show method inflates a layout, wires its click
 * callbacks, wraps the view in a themed ZWBottomDialog through getBottomSheetDialog, and hands the
 * result to the shared ZWBottomDialogManager. The click handlers close the sheet through
 * dismissDialog, which reaches the same manager that was given the dialog.
 */
package com.zoho.writer.editor.impl

import android.app.Activity
import android.content.Context
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.widget.ListView
import android.widget.TextView
import com.zoho.writer.editor.R
import com.zoho.writer.editor.ZWBottomDialogManager
import com.zoho.writer.editor.delegates.ZWBottomSheetDialogAPI
import com.zoho.writer.editor.view.ProofingOptionsAdapter
import com.zoho.writer.editor.view.ZWBottomDialog

internal class ZWBottomSheetDialogAPiImpl(val activity: Activity) : ZWBottomSheetDialogAPI {

    /**
     * Held for the whole instance so that dismissDialog, including calls from inside the sheets'
     * own click handlers, goes to the manager that showed the dialog.
     */
    private val zwBottomDialogManager = ZWBottomDialogManager()

    override fun showProofingSettingsDialog(
        optionsList: List<Triple<Int, String, Int>>,
        itemClickEvent: (Int, String) -> Unit,
        optionInfoClickEvent: () -> Unit
    ) {
        // The dialog is built fresh on every call and then passed to the manager.
        val bottomDialog = getProofingSettingsDialog(
            activity,
            optionsList = optionsList,
            itemClickEvent = itemClickEvent,
            optionInfoClickEvent
        )
        zwBottomDialogManager.showDialog(bottomDialog)
    }

    override fun showProofingErrorDetailDialog(
        errorTitle: String,
        errorContent: String,
        itemClickEvent: () -> Unit
    ) {
        val bottomDialog = getProofingInfoDetailDialog(
            activity,
            errorTitle = errorTitle,
            errorContent = errorContent,
            itemClickEvent = itemClickEvent
        )
        zwBottomDialogManager.showDialog(bottomDialog)
    }

    private fun getProofingSettingsDialog(
        activity: Activity,
        optionsList: List<Triple<Int, String, Int>>,
        itemClickEvent: (Int, String) -> Unit,
        optionInfoClickEvent: () -> Unit,
        isCancellableOnTouchOutside: Boolean = true
    ): ZWBottomDialog {
        // The layout is inflated without a parent, so the dialog's setContentView is what attaches
        // it.
        val view = LayoutInflater.from(activity).inflate(R.layout.proofing_option_bottom_sheet_layout, null)
        val listView: ListView = view.findViewById(R.id.proofing_list_view)
        // Setting the divider to null removes the separator lines between option rows.
        listView.divider = null
        listView.adapter =
            ProofingOptionsAdapter(activity, optionsList, object : ProofingOptionsAdapter.OptionClickListener {
                // The position indexes optionsList directly, so the adapter's rows must be in the
                // same order as the list. For example, position 2 passes optionsList[2].second,
                // and the sheet then closes.
                override fun itemClicked(position: Int) {
                    val selectedOption = optionsList.get(position)
                    itemClickEvent.invoke(position, selectedOption.second)
                    dismissDialog()
                }

                // The sheet stays open here, unlike an item click.
                override fun showOptionInfo() {
                    optionInfoClickEvent.invoke()
                }
            })

        // Passes true for outside-touch cancelling, which overrides the false default in
        // getBottomSheetDialog.
        val dialog = getBottomSheetDialog(
            activity,
            view,
            isCancellableOnTouchOutside
        )
        return dialog
    }

    private fun getProofingInfoDetailDialog(
        activity: Activity,
        errorTitle: String,
        errorContent: String,
        itemClickEvent: () -> Unit,
        isCancellableOnTouchOutside: Boolean = true
    ): ZWBottomDialog {
        val view = LayoutInflater.from(activity).inflate(R.layout.proofing_error_detail_sheet_layout, null)
        val errorTitleTv: TextView = view.findViewById(R.id.error_title)
        val errorDescriptionTv: TextView = view.findViewById(R.id.error_description)
        val gotItButton: TextView = view.findViewById(R.id.got_it)
        // API 24 (N) and later use the compact HTML mode. Older versions use the one-argument
        // fromHtml. The title and body may contain HTML markup.
        errorTitleTv.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(errorTitle, Html.FROM_HTML_MODE_COMPACT)
        } else {
            Html.fromHtml(errorTitle)
        }
        errorDescriptionTv.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(errorContent, Html.FROM_HTML_MODE_COMPACT)
        } else {
            Html.fromHtml(errorContent)
        }
        // The caller's callback runs before the sheet is dismissed.
        gotItButton.setOnClickListener {
            itemClickEvent.invoke()
            dismissDialog()
        }
        val dialog = getBottomSheetDialog(
            activity,
            view,
            isCancellableOnTouchOutside
        )
        return dialog
    }

    /**
     * Back-press cancelling is on by default. Outside-touch cancelling is off unless the caller
     * asks for it.
     */
    private fun getBottomSheetDialog(
        activity: Activity,
        customView: View,
        isCancellableOnTouchOutside: Boolean = false,
        isCancellableOnBackPress: Boolean = true,
    ): ZWBottomDialog {
        val dialog = ZWBottomDialog(activity, R.style.BottomSheetDialogTheme)
        dialog.setContentView(customView)
        // setCancelable is only called to turn cancelling off. When back-press cancelling is
        // requested, the dialog keeps its own default.
        if (!isCancellableOnBackPress)
            dialog.setCancelable(isCancellableOnBackPress)
        dialog.setCanceledOnTouchOutside(isCancellableOnTouchOutside)
        return dialog
    }

    override fun dismissDialog() {
        zwBottomDialogManager.dismissDialog()
    }
}
