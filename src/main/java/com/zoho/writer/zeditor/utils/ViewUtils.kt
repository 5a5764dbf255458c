package com.zoho.writer.zeditor.utils

import android.app.Activity
import android.content.ContextWrapper
import android.view.View

object ViewUtils {
    /**
     * The activity a view belongs to, found through its context's wrappers; null if none.
     */
    fun getActivity(view: View): Activity? {
        var context = view.context
        while (context is ContextWrapper) {
            if (context is Activity) return context
            context = context.baseContext
        }
        return null
    }
}
