/*
 * A base dialog fragment that reads toolbar theme colours when its dialog is created and styles
 * the window when the dialog starts. onCreateDialog fills themeColor, statusBarColor and
 * defaultDialogBuilder. onStart then uses statusBarColor, so it depends on creation having run
 * first.
 */
package com.zoho.writer.editor.fragments

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.zoho.writer.editor.R

abstract class ZWDialogFragment : DialogFragment() {

    lateinit var defaultDialogBuilder: AlertDialog.Builder
    var themeColor: Int = 0
    var statusBarColor: Int = 0

    /**
     * A subclass can return null here to skip setting window animations.
     */
    open fun getDialogTheme(): Int? = R.style.DialogAnimation
    override fun onStart() {

        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                getDialogTheme()?.let { it ->
                    window.setWindowAnimations(it)
                }
                // super.onStart runs only when both the dialog and its window exist, and the
                // layout, colour and background changes come after it.
                super.onStart()
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
                window.statusBarColor = statusBarColor
                window.setBackgroundDrawableResource(R.color.backgroundColor)
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The styled array is recycled once both colours are read.
        val arr = activity!!.obtainStyledAttributes(R.styleable.ToolbarIconTheme)

        // Color.GRAY is the fallback when the theme does not define the attribute.
        themeColor = arr.getColor(R.styleable.ToolbarIconTheme_menuIconColor, Color.GRAY)
        statusBarColor = arr.getColor(R.styleable.ToolbarIconTheme_statusBarColor, Color.GRAY)
        defaultDialogBuilder = AlertDialog.Builder(activity!!, R.style.DialogFragmentTheme)
        arr.recycle()
        return super.onCreateDialog(savedInstanceState)
    }
}
