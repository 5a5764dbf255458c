/*
 * Declares two proofing bottom sheets that report taps through caller-supplied lambdas.
 */
package com.zoho.writer.editor.delegates

interface ZWBottomSheetDialogAPI {

    fun dismissDialog()

    /**
     * itemClickEvent takes an Int and a String, the same types as the first two elements of each
     * option triple.
     */
    fun showProofingSettingsDialog(
        optionsList: List<Triple<Int, String, Int>>,
        itemClickEvent: (Int, String) -> Unit,
        optionInfoClickEvent: () -> Unit,
    )

    fun showProofingErrorDetailDialog(
        errorTitle: String,
        errorContent: String,
        itemClickEvent: () -> Unit,
    )

}
