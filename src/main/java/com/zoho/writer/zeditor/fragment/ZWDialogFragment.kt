/*
 * Base dialog fragment that reads toolbar theme colors when the dialog is created and styles the
 * window when it starts. onCreateDialog fills themeColor, statusBarColor and defaultDialogBuilder,
 * so these are valid only after it has run, and onStart then uses statusBarColor and
 * getDialogTheme.
 */
package com.zoho.writer.zeditor.fragment

import android.app.Dialog
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

import com.zoho.writer.zeditor.R

abstract class ZWDialogFragment : DialogFragment(){
    lateinit var defaultDialogBuilder: AlertDialog.Builder
    var themeColor: Int = 0
    var statusBarColor: Int = 0

    /**
     * Subclasses may return null to keep the window's default animations.
     */
    open fun getDialogTheme(): Int? = R.style.DialogAnimation

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val ta = activity!!.obtainStyledAttributes(R.styleable.ToolbarIconTheme)
        themeColor = ta.getColor(R.styleable.ToolbarIconTheme_menuIconColor, Color.GRAY)
        statusBarColor = ta.getColor(R.styleable.ToolbarIconTheme_statusBarColor, Color.GRAY)
        defaultDialogBuilder = AlertDialog.Builder(activity!!, R.style.DialogFragmentTheme)
        // The array is recycled only after both colors are read, and gray is the fallback for any
        // missing attribute.
        ta.recycle()
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onStart() {
        dialog?.window?.let {
            // Animations are set before super.onStart shows the dialog.
            getDialogTheme()?.let { theme ->
                it.setWindowAnimations(theme)
            }
            super.onStart()
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                it.statusBarColor = statusBarColor
            }
            it.setBackgroundDrawableResource(R.color.backgroundColor)
        }
    }

}
