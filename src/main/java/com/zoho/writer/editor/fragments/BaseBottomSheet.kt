/*
 * Makes the bottom sheet dialog open fully expanded. The lookup is posted to the view's message
 * queue, so it runs after onViewCreated returns. It then finds the Material sheet container by its
 * design_bottom_sheet id and sets that sheet's behavior to STATE_EXPANDED. When the container is
 * absent, nothing changes.
 */
package com.zoho.writer.editor.fragments

import android.os.Bundle
import android.view.View
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

open class BaseBottomSheet : BottomSheetDialogFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.post {
            val dialog = dialog
            val bottomSheet = dialog?.findViewById<View>(R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                val behavior = BottomSheetBehavior.from(bottomSheet)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onStateChanged(bottomSheet: View, newState: Int) {}
                    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
                })
            }
        }
    }

}
