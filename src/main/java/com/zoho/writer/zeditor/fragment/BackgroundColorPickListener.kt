/*
 * Reacts to a colour picked in the dialog by applying it as the background colour through the
 * editor actions API and sending the change. It then tints the panel's backgroundColor view and
 * reopens the soft keyboard after 300 ms.
 */
package com.zoho.writer.zeditor.fragment

import android.os.Handler
import com.zoho.writer.zeditor.utils.AndroidUtils
import me.jfenn.colorpickerdialog.dialogs.ColorPickerDialog
import me.jfenn.colorpickerdialog.interfaces.OnColorPickedListener

class BackgroundColorPickListener(val panel: EditingBottomPanel): OnColorPickedListener<ColorPickerDialog> {

    override fun onColorPicked(
        colorPickerDialog: ColorPickerDialog?,
        color: Int
    ) {
        panel.getEditorActionsAPI().applyBackgroundColor(color)
        panel.getEditorActionsAPI().sendMessage()
        panel.backgroundColor.setTextColor(color)
        panel.mEditorViewModel.switchToLightIfDark()
        //Show soft keyboard after applying background color.
        Handler().postDelayed({
            // The fragment can detach during the delay, and requireContext would throw then, so
            // the context is checked first.
            if (panel.context != null) {
                AndroidUtils.showSoftKeyboard(panel.requireContext(), panel.dataBus.getEditorView())
            }
        }, 300)
    }
}
