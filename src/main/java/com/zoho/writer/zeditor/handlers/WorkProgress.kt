/*
 * Tracks one work item by its ID and its status, which starts at IDLE.
 */
package com.zoho.writer.zeditor.handlers

import androidx.annotation.IntDef

import java.util.UUID

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

open class WorkProgress(val workID: UUID) {
    companion object {
        const val IDLE = 0 //default

        const val STARTED = 1 //running

        const val SUCCESS = 2 //completed

        const val ERROR = 3 //error

        @IntDef(IDLE, STARTED, SUCCESS, ERROR)
        @Retention(AnnotationRetention.SOURCE)
        annotation class Status
    }

    /**
     * The Status annotation lets lint limit this to the four constants, but it is source-only, so
     * nothing checks the value at runtime.
     */
    @Status
    var status : Int = WorkProgress.IDLE
}
