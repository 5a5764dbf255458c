/*
 * A stack of navigation-state codes for the comments UI, limited at compile time to the NavOptions
 * constants. Pushes skip an immediate repeat, pops and peeks return null on an empty stack, and
 * removal by value can take an entry out of the middle.
 */
package com.zoho.writer.zeditor.comments

import androidx.annotation.IntDef

import com.zoho.writer.zutils.general.Logger

import java.util.Stack

import kotlin.annotation.AnnotationRetention

class CommentNavigation {
    private val backStack = Stack<Int>()

    fun addToBackStack(@NavOptions option: Int) {
        Logger.d(TAG, "Adding to backStack. Item : $option")
        val lastItem = peekLastItem()
        // Only a repeat of the current top is skipped, so pushing A, B, A keeps three entries
        // while A, A collapses to one.
        if (lastItem == null || lastItem != option) {
            backStack.push(option)
        }
    }

    fun removeFromBackStack(@NavOptions option: Int) {
        Logger.d(TAG, "Removing from backStack. Item : $option")
        if (!backStack.empty()) {
            // Removes by value, not index: only the first matching entry counting from the bottom
            // goes, and an absent value changes nothing.
            backStack.remove(option)
        }
    }

    fun popLastItem(): Int? {
        Logger.d(TAG, "Popping from backStack.")
        if (!backStack.empty()) {
            return backStack.pop()
        }
        return null
    }

    fun peekLastItem(): Int? = if (!backStack.empty()) {
        backStack.peek()
    } else {
        null
    }

    companion object {
        val TAG: String = CommentNavigation::class.java.simpleName

        const val NAV_MAIN_LIST_VIEW = 0
        const val NAV_ALL_FILTER_VIEW = 1
        const val PAGER_COMMENT_VIEW = 2
        const val PAGER_COMMENT_REPLY_VIEW = 3
        const val PAGER_MORE_OPTIONS_VIEW = 4

        @IntDef(NAV_MAIN_LIST_VIEW, NAV_ALL_FILTER_VIEW, PAGER_COMMENT_VIEW, PAGER_COMMENT_REPLY_VIEW, PAGER_MORE_OPTIONS_VIEW)
        @kotlin.annotation.Retention(AnnotationRetention.SOURCE)
        annotation class NavOptions
    }
}
