/*
 * Delegates to CoreModule.clearData to wipe the data that module holds.
 */
package com.zoho.writer.app

import com.zoho.work.drive.kit.core.CoreModule

internal suspend fun clearLogoutData() {
    CoreModule.clearData()
}
