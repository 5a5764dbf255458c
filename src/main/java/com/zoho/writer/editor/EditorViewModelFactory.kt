/*
 * Builds the editor's view model, handing it the component delegate, document info, the three
 * display flags and the callbacks supplied at construction; any other requested class is rejected.
 */
package com.zoho.writer.editor

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zoho.writer.editor.api.EditorCallbacksAPI
import com.zoho.writer.editor.dagger.DaggerComponentDelegate
import com.zoho.writer.zutils.model.DocInfo

class EditorViewModelFactory(
    val commonsAPI: DaggerComponentDelegate, val docInfo: DocInfo,
    val isPreviewLibrary: Boolean = false,
    val showEditButton: Boolean = true,
    val openEditMode: Boolean = false,
    val editorCallbacksAPI: EditorCallbacksAPI,
) :
    ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // isAssignableFrom also accepts a request for a supertype of EditorViewModel, and the
            // unchecked cast still holds then.
            if (modelClass.isAssignableFrom(EditorViewModel::class.java)) {
                return EditorViewModel(commonsAPI, docInfo,
                    isPreviewLibrary, showEditButton, openEditMode, editorCallbacksAPI) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
