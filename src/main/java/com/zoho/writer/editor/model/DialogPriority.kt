package com.zoho.writer.editor.model

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * Sealed class for different type of priorities for Dialog.
 */
sealed class DialogPriority {
    /**
     * Default priority.
     */
    object CloseAll: DialogPriority()

    /**
     * Only dialog in queue with matching tag will be closed. Tag is type of Dialog.
     * Tags are assigned to Dialogs to distinguish them from each other.
     */
    data class CloseIf(val tag: Int): DialogPriority()

    /**
     * Dialog with this priority is never closed.
     */
    object NeverClose: DialogPriority()

    /**
     * Tag values for CloseIf. Each must stay unique and be listed in Tag's IntDef, or lint rejects
     * it.
     */
    companion object {
        const val LOADING_FAILED = 0
        const val RELOAD = 1
        const val MARK_AS_FINAL = 2
        const val CHECK_OUT = 3
        const val PAGE_VIEW_ERROR = 4
        const val COMMENT_UNAVAILABLE = 5
        const val PAGE_VIEW_NETWORK_ERROR = 6
        const val ACCOUNT_NOT_CONFIRMED = 7
        const val ACCOUNT_INFO_ERROR = 8
        const val REPORT_ERROR = 9

        /**
         * Annotation to tag these values.
         */
        @Retention(AnnotationRetention.SOURCE)
        @IntDef(
            LOADING_FAILED,
            RELOAD,
            MARK_AS_FINAL,
            CHECK_OUT,
            PAGE_VIEW_ERROR,
            COMMENT_UNAVAILABLE,
            PAGE_VIEW_NETWORK_ERROR,
            ACCOUNT_NOT_CONFIRMED,
            ACCOUNT_INFO_ERROR,
            REPORT_ERROR

        )
        /**
         * Source retention only: lint checks these values at compile time, and nothing is enforced
         * at runtime.
         */
        annotation class Tag
    }
}
