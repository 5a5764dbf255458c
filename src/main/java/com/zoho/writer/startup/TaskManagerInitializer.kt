/*
 * Starts the editor's task manager at startup with no dependencies, and returns the
 * EditorTaskManager object itself as the initializer's value.
 */
package com.zoho.writer.startup

import android.content.Context
import androidx.startup.Initializer
import com.zoho.writer.zeditor.EditorTaskManager

class TaskManagerInitializer : Initializer<EditorTaskManager> {

    override fun create(context: Context): EditorTaskManager {
        EditorTaskManager.initTaskManager()
        return EditorTaskManager
    }

    override fun dependencies(): MutableList<Class<out Initializer<*>>> {
        return mutableListOf()
    }
}
