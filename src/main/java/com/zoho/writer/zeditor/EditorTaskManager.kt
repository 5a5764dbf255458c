/*
 * A process-wide registry that maps a resource ID to the Android task ID of the editor opened for
 * it. Callers use it to check whether that task still exists or is in front. The first task added
 * for an ID is kept until removeTask or initTaskManager clears it. Checks go through
 * ActivityManager.appTasks and return false below Lollipop or when the ID is not registered.
 */
package com.zoho.writer.zeditor

import android.app.ActivityManager
import android.content.Context
import android.os.Build

object EditorTaskManager {

    private val activeTasks = HashMap<String, Int>()

    fun initTaskManager() {
        activeTasks.clear()
    }

    fun addTask(resID: String, taskID: Int) {
        // A second addTask for an ID that is already registered is ignored rather than replacing
        // the task ID.
        if(!activeTasks.containsKey(resID)) {
            activeTasks[resID] = taskID
        }
    }

    fun removeTask(resID: String) {
        if(activeTasks.containsKey(resID)) {
            activeTasks.remove(resID)
        }
    }

    private fun getTaskID(resID: String): Int {
        // Scans the entries in a loop and returns -1 as the not-found marker that both checks test
        // for.
        for (iterator in activeTasks.entries) {
            if (iterator.key == resID) {
                return iterator.value
            }
        }
        return -1
    }

    fun isTaskRunning(context: Context, resID: String): Boolean {
        val taskID = getTaskID(resID)
        if(taskID == -1) {
            return false
        }

        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val taskList = activityManager.appTasks
            for (iterator in taskList) {
                if (iterator.taskInfo.id == taskID) {
                    return true
                }
            }
        }
        return false
    }

    private fun getForegroundTask(context: Context): ActivityManager.AppTask? {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val taskList = activityManager.appTasks
            if (taskList.isNotEmpty()) {
                // The first entry of appTasks is treated as the foreground task.
                return taskList[0]
            }
        }
        return null
    }

    private fun isTaskInForeground(context: Context, resID: String): Boolean {
        val taskID = getTaskID(resID)
        if(taskID == -1) {
            return false
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val foregroundTask = getForegroundTask(context)
            if (foregroundTask != null) {
                return foregroundTask.taskInfo.id == taskID
            }
        }

        return false
    }

    /**
     * Delegates to the foreground check, so an editor task that exists but sits behind another
     * task returns false.
     */
    fun isEditorActivityRunning(context: Context, resID: String): Boolean {
        return isTaskInForeground(context, resID)
    }
}
