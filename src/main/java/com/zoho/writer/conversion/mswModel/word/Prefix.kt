/*
 * Maps the single namespace prefix w between its enum constant and its text.
 */
package com.zoho.writer.conversion.mswModel.word

enum class Prefix(val value: String) {
    W("w");

    companion object {
        /**
         * Any text other than exactly "w", including "W", throws IllegalArgumentException without
         * a message.
         */
        public fun fromValue(value: String): Prefix = when (value) {
            "w"  -> W
            else -> throw IllegalArgumentException()
        }
    }
}
