package com.zoho.work.drive.kit.module

import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import com.zoho.work.drive.kit.module.files.NetworkState

/** What a repository hands its view model for one folder's list: the pages, their states, and retry/refresh. */
data class Listing<T : Any>(
    val pagedList: LiveData<PagedList<T>>,
    val networkState: LiveData<NetworkState>,
    val refreshState: LiveData<NetworkState>,
    val refresh: () -> Unit,
    val retry: () -> Unit,
    val activeFolderName: LiveData<ArrayList<String>>
)
