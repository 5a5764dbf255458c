/*
 * Keeps a logger that mirrors messages to Logcat only when isLoggable is true, and buffers info,
 * warning and error messages in memory before appending them to a logs.txt file in app storage.
 * initLogger must be called before any buffered message is flushed, since logFile is lateinit.
 * Each call to it also deletes the old file and empties the buffer, so every call starts a fresh
 * log. Buffered lines reach the file when the buffer holds 100 entries or when saveLogs is called.
 */
package com.zoho.writer.zutils.general

import android.content.Context
import android.util.Log
import com.zoho.zanalytics.ZAnalyticsEvents
import java.io.File
import java.io.PrintWriter
import java.io.StringWriter

object Logger {

    lateinit var logFile: File
        private set
    private val memoryLogs = mutableListOf<String>()
    val MAX_LENGTH = 4000

    fun initLogger(context: Context) {
        logFile = File(context.filesDir, "logs.txt")

        if (logFile.exists()) {
            logFile.delete()
        }

        logFile.createNewFile()

        memoryLogs.clear()
    }

    fun clearLogs(context: Context) {
        initLogger(context)
    }

    fun isLoggable(): Boolean = false

    @JvmStatic
    fun d(tag: String, message: String) {
        if (isLoggable()) {
            Log.d(tag, message)
        }
    }

    fun dLarge(tag: String, message: String) {
        // Logcat truncates long entries, so the text is split into MAX_LENGTH pieces by recursion:
        // a 9000-character message logs as 4000, 4000 and 1000 characters. Unlike d, it does not
        // check isLoggable.
        if (message.length > MAX_LENGTH) {
            val part1 = message.substring(0, MAX_LENGTH)
            Log.d(tag, part1)
            val part2 = message.substring(MAX_LENGTH)
            dLarge(tag, part2)
        } else {
            Log.d(tag, message)
        }
    }

    fun i(tag: String, info: String) {
        if (isLoggable()) {
            Log.i(tag, info)
        }
        recordLog("$tag: $info")
    }

    fun e(tag: String, errorMsg: String? = null, throwable: Throwable) {
        if (isLoggable()) {
            Log.e(tag, errorMsg, throwable)
        }
        recordLog("$tag: $errorMsg")
    }

    fun w(tag: String, message: String, throwable: Throwable? = null) {
        if (isLoggable()) {
            Log.w(tag, message, throwable)
        }
        recordLog("$tag: $message")
    }

    fun v(tag: String, message: String, throwable: Throwable? = null) {
        if (isLoggable()) {
            Log.v(tag, message, throwable)
        }
    }

    private fun getStackTrace(throwable: Throwable): String {
        val sw = StringWriter()
        val pw = PrintWriter(sw)
        throwable.printStackTrace(pw)
        return sw.toString()
    }

    /**
     * Debug Purpose
     * */

    fun printLog(e: Throwable) {
        e.printStackTrace()
    }

    fun addEvent(event: String) {
        recordEvent(event)
    }

    private fun recordEvent(event: String) {
        ZAnalyticsEvents.addEvent(event)
    }

    @Synchronized
    private fun recordLog(message: String) {
        memoryLogs.add(message)
        // Flushes when the hundredth entry is added; the lock is reentrant, so calling the
        // synchronized writer from here does not block.
        if (memoryLogs.size >= 100) {
            writeLogsToFile()
        }
    }

    @Synchronized
    private fun writeLogsToFile() {
        if (memoryLogs.isEmpty()) return
        // Entries are joined with a space and a newline, so [a, b] becomes "a \nb"; a non-empty
        // file gets the same separator before the new block.
        val logData = memoryLogs.reduce { acc, next -> "$acc \n$next"}
        logFile.appendText(if (logFile.length() > 0) " \n$logData" else logData)
        memoryLogs.clear()
    }

    fun saveLogs() {
        writeLogsToFile()
    }
}
