package com.zoho.writer.zeditor

import androidx.appcompat.app.AppCompatActivity

object ActivityHolder {
    /**
     * Starts as null; every reader must handle the null case. Both base activities set it, this
     * package's and editor.WriterBaseActivity (the dashboard's).
     */
    var currentActivity: AppCompatActivity? = null
}
