/*
 * Immutable snapshot of the editor's document status, mode, network, sync, loading, upload and
 * view flags, with predicates over those fields. Because every field is a val, a changed state
 * needs copy(). Companion constants give the integer codes, and the two annotations mark which
 * codes each annotated field may take.
 */
package com.zoho.writer.zeditor.model

import androidx.annotation.IntDef
import com.zoho.writer.zeditor.EditorModeQueue

data class EditorState(
    @DocumentStatus val documentStatus: Int = IDLE,
    val mode: EditorModeQueue = EditorModeQueue(),
    val isNetworkConnected: Boolean = false,
    val isSyncing: Boolean = false,
    val isDocumentLoading: Boolean = false,
    val containOfflineChanges: Boolean = false,
    @ReloadReason val reloadReason : Int = NONE,
    val isUploadingImage: Boolean = false,
    val currentView: Int = VIEW_NONE,
) {

    /**
     * When the mode is MODE_READ_COMMENT, both isInEditMode and isInViewMode return false.
     */
    fun isInEditMode() = mode.currentMode == MODE_EDITING

    fun isInViewMode() = mode.currentMode == MODE_VIEW

    fun isDocumentActive() = documentStatus == ACTIVE

    fun isInPageView() = currentView == PAGE_VIEW

    fun isInMobileView() = currentView == MOBILE_VIEW




    companion object{
        /*Editor Modes*/
        const val MODE_VIEW = 0
        const val MODE_EDITING = 1
        const val MODE_READ_COMMENT = 2

        /*Document Status*/
        const val IDLE = 0
        const val ACTIVE = 1
        const val CLOSED = 3
        const val DELETED = 4

        /**
         * Status codes from 24 upward continue past the loading codes, which end at 23.
         */
        const val SYNC_CONFLICT = 24

        const val DOCUMENT_PUSHED = 25
        const val LATEST_CONTENT_NEEDED = 26
        const val RELOAD_OFFLINE = 27
        const val SYNC_FAILURE = 28
        const val RELOAD_ONLINE_FORCED = 29

        const val VIEW_NONE = -1
        const val MOBILE_VIEW = 0
        const val PAGE_VIEW = 1

        /*Document load status*/
        const val NONE = 17
        const val RELOAD = 2
        const val LOADING_RESOURCE_TRASHED = 18
        const val LOADING_NETWORK_ERROR = 19
        const val LOADING_UNSHARED = 20
        const val LOADING_UNAUTHORIZED = 21
        const val LOADING_CORRUPTED = 22
        const val LOADING_UNKNOWN = 23


        /*Reload Reasons*/
        const val RELOAD_COMMENT_UPDATE_FAILED = 0
        const val RELOAD_COMMENT_SYNC_FAILED = 1
        const val RELOAD_COMMENT_MISSING = 2
        const val RELOAD_OP_UPDATE_FAILED = 3
        const val RELOAD_PERMISSION_CHANGED = 4
        const val RELOAD_CONTENT_LOCKED = 5
        const val RELOAD_UNKNOWN = 6
        const val RELOAD_READONLY_USER = 7
        const val RELOAD_NEW_VERSION_AVAILABLE = 8
        const val RELOAD_REVERTED = 9
        const val RELOAD_OP_MISSING = 10
        const val RELOAD_CLIENT_VERSIONDIFF_EXCEEDS = 11
        const val RELOAD_SYNC_FAILED = 12
        const val RELOAD_DELETE_STRING_MISMATCH = 13
        const val RELOAD_UNAUTHORIZED = 14
        const val RELOAD_MARKED_AS_FINAL = 15
        const val RELOAD_CHECKED_OUT = 16

        /**
         * With source retention, lint checks arguments against these lists while editing and
         * compiling, and nothing is checked at runtime.
         */
        @IntDef(IDLE, ACTIVE, CLOSED, DELETED,SYNC_CONFLICT,DOCUMENT_PUSHED, LATEST_CONTENT_NEEDED, RELOAD_OFFLINE, SYNC_FAILURE, RELOAD_ONLINE_FORCED)
        @Retention(AnnotationRetention.SOURCE)
        annotation class DocumentStatus

        @IntDef(NONE,RELOAD, LOADING_RESOURCE_TRASHED,LOADING_NETWORK_ERROR, LOADING_UNSHARED,LOADING_UNAUTHORIZED, LOADING_CORRUPTED,
            LOADING_UNKNOWN, RELOAD_PERMISSION_CHANGED, RELOAD_CONTENT_LOCKED, RELOAD_READONLY_USER, RELOAD_COMMENT_UPDATE_FAILED, RELOAD_COMMENT_SYNC_FAILED, RELOAD_COMMENT_MISSING,
            RELOAD_OP_UPDATE_FAILED, RELOAD_OP_MISSING, RELOAD_CLIENT_VERSIONDIFF_EXCEEDS, RELOAD_SYNC_FAILED, RELOAD_DELETE_STRING_MISMATCH, RELOAD_UNAUTHORIZED,
            RELOAD_MARKED_AS_FINAL, RELOAD_CHECKED_OUT
        )
        @Retention(AnnotationRetention.SOURCE)
        annotation class ReloadReason

    }
}
