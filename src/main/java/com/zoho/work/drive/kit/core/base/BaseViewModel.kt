/*
 * Holds the LiveData channels that screens observe: loading state, messages of any type, alert
 * messages and keyboard-hide requests. It resolves string resources through CoreModule's
 * application context, so view models need no Android context of their own.
 */
package com.zoho.work.drive.kit.core.base

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zoho.work.drive.kit.core.CoreModule

abstract class BaseViewModel : ViewModel() {

    /**
     * A screen that subscribed before setLoading swaps this instance keeps observing the old one.
     */
    private var isLoading = MutableLiveData<Boolean>()

    var showMessage = MutableLiveData<Any?>()
    var showAlertMessage = MutableLiveData<Any?>()

    var hideSoftKeyboard: MutableLiveData<Boolean> = MutableLiveData()

    fun isLoading(): MutableLiveData<Boolean> {
        return isLoading
    }

    fun setLoading(isLoading: MutableLiveData<Boolean>) {
        this.isLoading = isLoading
    }

    fun hideKeyboard() {
        // Posts the inverse of the current value, so false becomes true and true or unset becomes
        // false. Several posts before the main thread runs keep only the last value.
        hideSoftKeyboard.postValue(hideSoftKeyboard.value == false)
    }

    fun View.hideKeyboard() {
        with(context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager) {
            // Acts only while the input method accepts text, and HIDE_IMPLICIT_ONLY leaves a
            // keyboard the user opened explicitly on screen.
            if (isAcceptingText) {
                toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0)
            }
        }
    }

    fun getString(resId: Int): String {
        // Returns an empty string when CoreModule has no application context.
        return CoreModule.getApplicationContext()?.getString(resId) ?: ""
    }

    fun getString(resId: Int, vararg formatArgs: Any): String {
        return CoreModule.getApplicationContext()?.getString(resId, *formatArgs) ?: ""
    }
}
