package com.zoho.work.drive.kit.fragments

import androidx.lifecycle.Observer
import com.zoho.work.drive.kit.module.files.NetworkState

/**
 *-------------------------------------------------------------------------------------------------------------------------------
 * [CLASS] :
 * NetworkStateObserver Object extends Observer<NetworkState>. Observes the live changes of the Network State.
 *-------------------------------------------------------------------------------------------------------------------------------
 **/
internal object NetworkStateObserver : Observer<NetworkState?> {


    /**
     *-----------------------------------------------------------------------------------------------------------------------------------
     * [CALLBACK METHOD]:
     * onChanged() is the callback Method
     * input : Object of NetworkState(Used as Live data)
     * Action: Nothing is done on a change of the state
     *-----------------------------------------------------------------------------------------------------------------------------------
     **/
    override fun onChanged(state: NetworkState?) {
    }


    /**
     *-----------------------------------------------------------------------------------------------------------------------------------
     * [END OF] : NetworkStateObserver Object
     *-----------------------------------------------------------------------------------------------------------------------------------
     **/

}
