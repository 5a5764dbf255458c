/*
 * Once a repository callback arrives, subscribes to its error-message and API-status live data,
 * with both subscriptions bound to the activity's lifecycle.
 */
package com.zoho.work.drive.kit.module.file

import androidx.lifecycle.Observer

class FilesActivitySetObserversCallBackObserver(val activity: FilesActivity) : Observer<CommonRepoCallBack?> {

    override fun onChanged(t: CommonRepoCallBack?) {
        t?.errorMessage?.observe(activity, SetObserversErrorObserver(this))
        t?.apiStatus?.observe(activity, FilesActivitySetObserversStatusObserver(this))
    }
}
