package com.zoho.writer.zeditor

object ActivityHolder {
    /**
     * Starts as null; every reader must handle the null case.
     */
    var currentActivity: WriterBaseActivity? = null
}
