package com.zoho.writer.zeditor

import androidx.appcompat.app.AppCompatActivity

object ActivityHolder {
    /**
     * Starts as null; every reader must handle the null case. Set by both activity bases: this
     * package's and editor.WriterBaseActivity, which the dashboard and the launcher extend.
     */
    var currentActivity: AppCompatActivity? = null
}
