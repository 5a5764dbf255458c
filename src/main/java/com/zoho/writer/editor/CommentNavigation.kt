/*
 * Keeps a back stack of comment-view navigation states, the NAV_ and PAGER_ constants, so the
 * comments UI can return to the previous view. Pushing the state already on top is ignored, so
 * repeated adds leave one entry. Pop and peek return null when the stack is empty.
 */
package com.zoho.writer.editor

import com.zoho.writer.zutils.ZWLogger

import java.util.Stack

import kotlin.annotation.AnnotationRetention

class CommentNavigation {
    private val backStack = Stack<Int>()
    fun addToBackStack(@NavOptions item: Int) {
        ZWLogger.d("Adding to backStack. Item : %s", item)
        val peekItem = peekLastItem()
        if (peekItem == null || peekItem != item) {
            backStack.push(item)
        }
    }

    fun removeFromBackStack(@NavOptions item: Int) {
        ZWLogger.d("Removing from backStack. Item : %s", item)
        if (!backStack.empty()) {
            // Removes a matching entry wherever it sits in the stack, not only at the top.
            backStack.remove(item)
        }
    }

    fun popLastItem(): Int? {
        ZWLogger.d("Popping from backStack.")
        return if (!backStack.empty()) {
            backStack.pop()
        } else {
            null
        }
    }

    fun peekLastItem(): Int? {
        return if (!backStack.empty())
            backStack.peek()
        else
            null
    }

    companion object {
        val TAG = CommentNavigation::class.java.simpleName
        const val NAV_ALL_FILTER_VIEW = 1
        const val NAV_MAIN_LIST_VIEW = 0
        const val PAGER_COMMENT_VIEW = 2
        const val PAGER_COMMENT_REPLY_VIEW = 3
        const val PAGER_MORE_OPTIONS_VIEW = 4

        /**
         * Source-only marker for Int parameters meant to hold one of the constants above.
         */
        @kotlin.annotation.Retention(AnnotationRetention.SOURCE)
        annotation class NavOptions
    }
}
