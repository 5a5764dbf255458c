/*
 * Supplies a ViewModelProvider.Factory that builds a FilesViewModel from the activity's base
 * context whatever model class is asked for; the provider is invoked as a function that returns
 * that factory.
 */
package com.zoho.work.drive.kit.module.file

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zoho.work.drive.kit.module.files.filelist.FileListRepository

class FilesActivityModelProvider(val activity: FilesActivity) : ()-> ViewModelProvider.Factory  {
    override fun invoke(): ViewModelProvider.Factory {
        return object :ViewModelProvider.Factory{
            override fun <T: ViewModel> create(modelClass: Class<T>): T {
                FileListRepository()
                return FilesViewModel(activity.baseContext) as T
            }
        }
    }
}
