package com.zoho.work.drive.kit.core.utils

/**
 * The kit core's log lines, written as the web service layer's Logger writes them (level 1 debug,
 * 3 error, anything else info).
 */
object Logger {

    fun print(message: String, tag: String = "WorkDriveKit", level: Int = 2) =
        com.zoho.workdrive.webservice.utils.Logger.print(message, tag, level)
}
