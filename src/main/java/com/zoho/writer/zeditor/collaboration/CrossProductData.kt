/*
 * Carries one message about a shared resource: its ID, an action code, optional detail, the owner
 * and who acted. The companion defines the action codes and a source-retained IntDef annotation
 * over them, and prd, extra and actionByName are mutable fields set after construction.
 */
package com.zoho.writer.zeditor.collaboration

import androidx.annotation.IntDef

data class CrossProductData(
        val resID: String,
        val action: Int,
        val actionInfo: String?,
        val owner: String,
        val actionBy: String) {

    companion object {
        const val ACTION_RESOURCE_RENAMED: Int = 0
        const val ACTION_RESOURCE_PERMISSION_CHANGED: Int = 1
        const val ACTION_RESOURCE_UNSHARED: Int = 2
        const val ACTION_RESOURCE_SHARED: Int = 3
        const val ACTION_RESOURCE_TRASHED: Int = 4
        const val ACTION_RESOURCE_LOCKED: Int = 5
        const val ACTION_RESOURCE_UNLOCKED: Int = 6
        const val ACTION_COMMENT: Int = 7
        const val ACTION_UNKNOWN: Int = -1

        @IntDef(ACTION_RESOURCE_RENAMED,
                ACTION_RESOURCE_PERMISSION_CHANGED,
                ACTION_RESOURCE_UNSHARED,
                ACTION_RESOURCE_SHARED,
                ACTION_RESOURCE_TRASHED,
                ACTION_RESOURCE_LOCKED,
                ACTION_RESOURCE_UNLOCKED,
                ACTION_COMMENT)
        @Retention(AnnotationRetention.SOURCE)
        annotation class Message
    }

    var prd: Any? = null
    /**
     * For ACTION_COMMENT messages the collaboration handler casts this to a Hashtable, so in that
     * case it must hold one.
     */
    var extra: Any? = null
    var actionByName: String? = null
}
