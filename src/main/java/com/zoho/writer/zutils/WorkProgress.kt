/*
 * Pairs a work UUID with a mutable Int status that starts at IDLE, using the companion values 0 to
 * 3 and a source-only annotation.
 */
package com.zoho.writer.zutils

import java.util.UUID

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

open class WorkProgress(val workID: UUID) {

    @Companion.Status
    var status: Int = IDLE

    companion object {
        const val IDLE = 0
        const val STARTED = 1
        const val SUCCESS = 2
        const val ERROR = 3

        @Retention(AnnotationRetention.SOURCE)
        annotation class Status
    }


}
