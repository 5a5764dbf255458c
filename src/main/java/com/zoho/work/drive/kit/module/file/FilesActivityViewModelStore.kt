/*
 * Supplies the activity's ViewModelStore, read from the activity each time it is invoked.
 */
package com.zoho.work.drive.kit.module.file

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class FilesActivityViewModelStore constructor(val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
