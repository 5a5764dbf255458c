/*
 * Progress bar that acts as a network progress view: it becomes visible on onStarted and invisible
 * on onFinished, keeping its layout space while hidden.
 */
package com.zoho.writer

import android.content.Context
import android.util.AttributeSet
import android.view.View

import com.zoho.writer.zutils.network.NetworkProgressView

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar

class DashboardProgressBar : SmoothProgressBar, NetworkProgressView {

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun onStarted() {
        visibility = View.VISIBLE
    }

    /**
     * Progress callbacks change nothing; only visibility is driven.
     */
    override fun onProgress() {

    }

    override fun onFinished() {
        visibility = View.INVISIBLE
    }

    override fun dismissDialogOnSuccess(): Boolean {
        return true
    }

}
