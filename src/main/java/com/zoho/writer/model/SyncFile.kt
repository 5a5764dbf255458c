/*
 * Describes one sync job for a resource: which kind of change to sync and what state that job is
 * in.
 */
package com.zoho.writer.model

import androidx.annotation.IntDef

data class SyncFile(
    var resID: String = "",
    @SyncType var type: Int,
    @SyncStatus var status: Int
) {
    companion object {
        // sync type
        const val TYPE_CONTENT = 1
        const val TYPE_NAME = 2
        const val TYPE_DELETE = 3

        //sync status
        const val IDLE = 1
        const val STARTED = 2
        const val SUCCESS = 4

        //failures
        const val FAILURE_UNKNOWN = 8
        /**
         * 0x10 is 16, continuing 1, 2, 4 and 8, so each status value is a distinct power of two.
         */
        const val FAILURE_PERMISSION_ERROR = 0x10

        @IntDef(value = [TYPE_CONTENT, TYPE_NAME,TYPE_DELETE])
        @Retention(AnnotationRetention.SOURCE)
        annotation class SyncType

        @IntDef(value = [IDLE, STARTED, SUCCESS, FAILURE_UNKNOWN,FAILURE_PERMISSION_ERROR])
        @Retention(AnnotationRetention.SOURCE)
        annotation class SyncStatus
    }
}
