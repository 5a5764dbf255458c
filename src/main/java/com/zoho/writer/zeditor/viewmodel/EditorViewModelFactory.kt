package com.zoho.writer.zeditor.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zoho.writer.zeditor.common.EditorCommonsAPI

/**
 * It is used to pass the dependency to view model while creating the object
 */

class EditorViewModelFactory(val commonsAPI: EditorCommonsAPI):ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // A request for EditorViewModel or any supertype of it gets an EditorViewModel; every
        // other class is rejected.
        if(modelClass.isAssignableFrom(EditorViewModel::class.java)){
        return EditorViewModel(commonsAPI) as T
    }
    throw java.lang.IllegalArgumentException("Unknown ViewModel class")
}
}
