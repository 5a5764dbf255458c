/*
 * Describes one action on a resource, with its kind given by the ACTION_ codes below; the actor's
 * display name and two untyped payloads are set after construction.
 */
package com.zoho.writer.editor.wms

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

data class CrossProductData(val resID: String, val action: Int, val actionInfo: String?, val owner: String,
                            val actionBy: String) {

    var actionByName: String? = null

    var extra: Any? = null

    var prd: Any? = null

    companion object {
        /**
         * Codes stored in action; -1 marks an unrecognized action.
         */
        const val ACTION_UNKNOWN = -1
        const val ACTION_RESOURCE_RENAMED = 0
        const val ACTION_RESOURCE_PERMISSION_CHANGED = 1
        const val ACTION_RESOURCE_UNSHARED = 2
        const val ACTION_RESOURCE_SHARED = 3
        const val ACTION_RESOURCE_TRASHED = 4
        const val ACTION_RESOURCE_LOCKED = 5
        const val ACTION_RESOURCE_UNLOCKED = 6
        const val ACTION_COMMENT = 7

        @Retention(AnnotationRetention.SOURCE)
        annotation class Message
    }

}
