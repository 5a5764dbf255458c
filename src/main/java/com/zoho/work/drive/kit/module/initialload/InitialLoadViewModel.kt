/*
 * Connects the UI to the initial load. It creates and initialises an InitialLoadRepository with
 * the given context, and doInitialFetch forwards the tokens to it. Results are posted to LiveData
 * with postValue, which works from any thread, because the repository callback can arrive from its
 * executor thread.
 */
package com.zoho.work.drive.kit.module.initialload

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.zoho.work.drive.kit.SharedPref
import com.zoho.work.drive.kit.base.BaseViewModel

class InitialLoadViewModel(private val application: Context) : BaseViewModel() {


    private var initialLoadRepo : InitialLoadRepository = InitialLoadRepository()
    /**
     * Read once at construction, so a zuid saved later by the fetch is not reflected here.
     */
    var zuid: String? = SharedPref.getInstance()?.zuid

    var isSuccessLiveData: MutableLiveData<Boolean?> = MutableLiveData()

    init {
        initialLoadRepo.initRepo(application)
        SharedPref.getInstance()?.teamId
        SharedPref.getInstance()?.privateSpaceId
    }

    /**
     * @param oAuthToken -> default oauth token ( for SDK creation)
     * @param iamHashMap -> It saves iam token for all the data centers
     * */

    fun doInitialFetch(oAuthToken: String, iamHashMap: HashMap<String,String>?){
        initialLoadRepo.doInitialFetch(application,oAuthToken, iamHashMap) { isSuccess, message ->
            isSuccessLiveData.postValue(isSuccess)
            // showMessage receives the text for both success and failure; isSuccessLiveData tells
            // them apart.
            showMessage.postValue(message)
        }
    }
}
