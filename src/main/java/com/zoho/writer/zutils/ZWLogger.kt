/*
 * Buffers log lines in memory and appends them to one log file through FileAPI's read and write
 * calls, while optionally echoing them to Android's log. initLogger must run before any flush,
 * because writeLogFiles reads logFile and fileAPI, which start uninitialized. The i, e and w calls
 * add to a shared buffer and start a flush on the IO scope when it reaches 100 entries. A mutex
 * makes flushes run one at a time. isLoggable returns false here, so no Logcat output is produced
 * and addEvent forwards every event to analyticsHelper.
 */
package com.zoho.writer.zutils

import android.os.Build
import android.util.Log
import java.io.File
import java.io.PrintWriter
import java.io.StringWriter
import java.util.ConcurrentModificationException
import java.util.regex.Pattern
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object ZWLogger {

    /**
     * Replaced on every initLogger call, unlike logFile.
     */
    private lateinit var fileAPI: FileAPI

    private lateinit var logFile: File

    /**
     * Shared by caller threads and flush coroutines, so every access locks on this list itself.
     */
    private val memoryLogs = ArrayList<String>()

    var analyticsHelper: AnalyticsHelper? = null
        set(value) {
            field = value
        }

    /**
     * Matches a trailing run of numeric inner-class suffixes such as "$1$2", so "Foo$1$2" becomes
     * "Foo".
     */
    private val ANONYMOUS_CLASS: Pattern = Pattern.compile("(\\$\\d+)+$")


    /**
     * Max length of a single log message before it is split into chunks.
     */
    private const val MAX_LENGTH = 4000

    /**
     * Tags are cut to this length only below API 26, per the check in createStackElementTag.
     */
    private const val MAX_TAG_LENGTH = 23
    private val fqcnIgnore = listOf(ZWLogger::class.java.name)

    /**
     * Flushes launched here run on IO threads, so callers never block on file work.
     */
    val zwLoggerScope = CoroutineScope(Job() + Dispatchers.IO)

    /**
     * Returns the tag derived from the first stack frame outside this logger.
     */
    private fun getTag(): String =
        Throwable().stackTrace.first { it.className !in fqcnIgnore }.createStackElementTag()

    /**
     * Initializes the logger with a freshly created log file.
     */
    fun initLogger(fileAPI: FileAPI) {
        this.fileAPI = fileAPI
        // Only the first call recreates the file and clears the buffer; later calls just swap
        // fileAPI.
        if (this::logFile.isInitialized) return
        this.logFile = fileAPI.getZWLoggerFile()
        // Any file left from an earlier run is deleted, so each process starts with an empty log.
        if (logFile.exists()) {
            logFile.delete()
        }
        this.logFile.createNewFile()
        memoryLogs.clear()
    }

    /**
     * Returns the log file.
     */
    fun getLogFile(): File {
        return this.logFile
    }

    /**
     * Logs a debug level message.
     */
    fun d(
        message: String,
        vararg args: Any?,
    ) {
        if (isLoggable()) {
            val tag = getTag()
            val logMessage = String.format(message, *args)
            Log.d(tag, logMessage)
        }
    }

    /**
     * Logs a huge data. Messages longer than 4000 chars are logged
     * recursively in chunks until all data is out.
     */
    fun dLarge(
        message: String,
        vararg args: Any?,
    ) {
        if (isLoggable()) {
            val logMessage = String.format(message, *args)
            // A 9000-char message logs 4000, then recurses on 5000, which logs 4000 and recurses
            // on the last 1000.
            if (logMessage.length > MAX_LENGTH) {
                val subString = logMessage.substring(0, MAX_LENGTH)
                d(subString)
                dLarge(logMessage.substring(MAX_LENGTH))
            } else {
                d(logMessage)
            }
        }
    }

    /**
     * Logs an info level message.
     */
    fun i(
        message: String,
        vararg args: Any?,
    ) {
        val logMessage = String.format(message, *args)
        if (isLoggable()) {
            Log.i(getTag(), logMessage)
        }
        // Recorded even when isLoggable is false, so the file keeps info lines Logcat does not
        // show.
        recordLog("${getTag()}: $logMessage")
    }

    /**
     * Logs an error level message.
     */
    fun e(
        throwable: Throwable,
        tag: String? = null,
        message: String? = null,
        vararg args: Any?,
    ) {
        // With no message, the throwable's own message is logged.
        val logMessage = if (message != null) String.format(message, *args) else throwable.message
        val finalTag = tag ?: getTag()
        if (isLoggable()) {
            Log.e(finalTag, logMessage, throwable)
        }
        recordLog("${finalTag}: $logMessage")
    }

    /**
     * Logs a warning level message.
     */
    fun w(
        throwable: Throwable? = null,
        message: String = "",
        vararg args: Any?,
    ) {
        val logMessage = String.format(message, *args)
        if (isLoggable()) {
            Log.w(getTag(), logMessage, throwable)
        }
        recordLog("${getTag()}: $logMessage")
    }

    /**
     * Logs a verbose message.
     */
    fun v(
        message: String,
        vararg args: Any?,
    ) {
        if (isLoggable()) {
            Log.v(getTag(), String.format(message, *args))
        }
    }

    /**
     * Extracts the tag from the stack elements.
     */
    private fun StackTraceElement.createStackElementTag(): String {
        var tag = className.substringAfterLast('.')
        val m = ANONYMOUS_CLASS.matcher(tag)
        if (m.find()) {
            tag = m.replaceAll("")
        }
        if (tag.length > MAX_TAG_LENGTH && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return tag.substring(0, MAX_TAG_LENGTH)
        }
        return tag
    }

    fun getStackTrace(throwable: Throwable): String {
        val sw = StringWriter()
        throwable.printStackTrace(PrintWriter(sw))
        return sw.toString()
    }

    /**
     * Prints the stack trace of the throwable.
     */
    fun printLog(e: Throwable) {
        e.printStackTrace()
    }

    /**
     * Add event to analytics.
     */
    fun addEvent(event: String) {
        if (!isLoggable()) {
            // Runs only when isLoggable is false, which with the shown code is every call.
            recordEvent(event)
        }
    }

    private fun recordEvent(event: String) {
        try {
            analyticsHelper?.addEvent(event)
        } catch (e: Exception) {
            // The failure is logged through e, so it also lands in the buffered file log.
            e(e, "Error", "%s", e)
        }
    }

    /**
     * Buffers the message and flushes the buffer to the log file once 100 entries accumulate.
     */
    private fun recordLog(message: String) {
        val count = synchronized(memoryLogs) { memoryLogs.add(message); memoryLogs.size }
        // Every message added while the count is 100 or more starts another flush until a flush
        // clears the buffer.
        if (count >= 100) {
            writeLogsToFile()
        }
    }

    private fun writeLogsToFile() {
        zwLoggerScope.launch {
            writeLogFiles()
        }
    }

    private val logMutex = Mutex()

    suspend fun writeLogFiles() {
        // Serializes flushes so two coroutines never read and rewrite the file at once and drop
        // each other's lines.
        logMutex.withLock {
            try {
                // Copies under the lock so the slow file work runs without holding memoryLogs.
                val snapshot = synchronized(memoryLogs) { ArrayList(memoryLogs) }
                if (snapshot.isNotEmpty()) {
                    val finalString = snapshot.reduce { prev, new -> "$prev \n$new" }
                    val logPath = logFile.path
                    val existingData = if (logFile.exists()) fileAPI.readDecryptedFile(logPath) else ""
                    // The file is rewritten whole as old content plus new lines, joined by " \n".
                    fileAPI.writeDecryptedFile(logPath, if (existingData.isNullOrEmpty()) finalString else "$existingData \n$finalString")
                    // Removes only the entries written, so lines added during the write wait for
                    // the next flush.
                    synchronized(memoryLogs) { memoryLogs.subList(0, snapshot.size).clear() }
                }
            } catch (e: ConcurrentModificationException) {
                printLog(e)
            }
        }
    }

    /**
     * Starts a flush without waiting for it; call writeLogFiles from a coroutine to wait for
     * completion.
     */
    fun saveLogs() {
        writeLogsToFile()
    }

    private fun isLoggable(): Boolean = false
}
