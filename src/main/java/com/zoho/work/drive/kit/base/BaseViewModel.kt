/*
 * Shared LiveData channels for loading state, messages and keyboard hiding, observed by the base
 * activity and fragment.
 */
package com.zoho.work.drive.kit.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

abstract class BaseViewModel : ViewModel() {

    var isLoading = MutableLiveData<Boolean>()
    var showMessage = MutableLiveData<Any>()
    var hideSoftKeyboard = MutableLiveData<Boolean>()
}
