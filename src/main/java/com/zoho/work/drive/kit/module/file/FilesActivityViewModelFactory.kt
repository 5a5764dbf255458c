/*
 * Supplies the activity's default ViewModel factory, read from the activity each time it is
 * invoked.
 */
package com.zoho.work.drive.kit.module.file

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class FilesActivityViewModelFactory constructor(val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
