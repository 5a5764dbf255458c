/*
 * A bottom-sheet dialog fragment that applies the WD bottom-sheet theme and passes its dialog to
 * restrictScreenShot before returning it; subclasses inherit both behaviours.
 */
package com.zoho.work.drive.kit.core.widgets

import android.os.Bundle
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zoho.work.drive.kit.core.R
import com.zoho.work.drive.kit.core.utils.restrictScreenShot

open class RoundedBottomSheetDialogFragment : BottomSheetDialogFragment() {

    override fun getTheme(): Int {
        return R.style.WD_BottomSheetDialogTheme
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): BottomSheetDialog {
        // `theme` reads getTheme(), so the dialog uses the style returned above, or a subclass's
        // override of it.
        val sheetDialog = BottomSheetDialog(requireContext(), theme)
        restrictScreenShot(sheetDialog)
        return sheetDialog
    }

}
