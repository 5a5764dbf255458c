/*
 * Keeps a folder navigation path as a LiveData list of resource IDs, root first, plus the ID of
 * the folder now shown. The constructor seeds the path from Bundle arguments (a serialized
 * breadcrumb list with the opened item) and records a root object that may be a PrivateSpace,
 * Workspace or FileInfo. Navigation methods then push onto, cut or clear that list. Every update
 * uses postValue, so reading value straight after a call may still return the old list. Two
 * helpers check selected files for favourite state and move permission.
 */
package com.zoho.work.drive.kit.module.files.filemain

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.zoho.teamdrive.sdk.model.BreadCrumbs
import com.zoho.teamdrive.sdk.model.Files
import com.zoho.teamdrive.sdk.model.PrivateSpace
import com.zoho.teamdrive.sdk.model.Workspace
import com.zoho.work.drive.kit.base.BaseViewModel
import com.zoho.workdrive.webservice.data.model.FileInfo

class FileListMainViewModel(private val fileRepository: FileListMainRepository, private val bundle: Bundle?) : BaseViewModel() {

    /**
     * Starts as a plain Any, so none of the PrivateSpace, Workspace or FileInfo checks match until
     * the bundle supplies a root object.
     */
    private var mParentObject :Any? = Any()
    var mCurrentFileId = MutableLiveData<String>()
    var mBreadCrumbLiveData = MutableLiveData<List<String>>()
    var mFileType: Int = -1

    init {
        fileRepository.init()
        bundle?.let {
            if (it.containsKey("fileType"))
                mFileType = it.getInt("fileType")
            if (it.containsKey("bread_crumbs_list")) {
                val breadCrumbsList = it.getSerializable(
                    "bread_crumbs_list"
                ) as MutableList<BreadCrumbs>
                if (it.containsKey("files_object")) {
                    val filesObject = it.getSerializable("files_object") as Files
                    // Inside a private space, breadcrumbs are only parsed when the opened item is a folder
                    if (breadCrumbsList[0].parentId[breadCrumbsList[0].parentId.size - 1].resType == "privatespace" && filesObject.isFolder) {
                        parseBreadCrumbs(breadCrumbsList, filesObject)
                    }else{
                        // Outside a private space the breadcrumbs are parsed whether or not the
                        // item is a folder. The only case skipped is a plain file inside a private
                        // space. Both checks read the last entry of the first breadcrumb's
                        // parentId, so that list must not be empty.
                        if(breadCrumbsList[0].parentId[breadCrumbsList[0].parentId.size - 1].resType != "privatespace"){
                            parseBreadCrumbs(breadCrumbsList, filesObject)
                        }
                    }
                }
            }
            // When both keys are present, "parentFile" wins over "file".
            if(it.containsKey("parentFile")){
                val parentObject = it.getSerializable("parentFile")
                mParentObject = parentObject
            }else if (it.containsKey("file")){
                val parentObject = it.getParcelable<FileInfo>("file")
                mParentObject = parentObject
            }
        }
    }

    /**
     * If the ID is already in the path, the path is cut to the entries before it, which drops that
     * ID too. Otherwise the ID is appended. For example, [a,b,c] with b gives [a], and with d
     * gives [a,b,c,d]. Appending a null resourceId throws.
     */
    fun updateList(file: FileInfo) {
        val fileId = file.resourceId
        val fileList = mBreadCrumbLiveData.value
        if (fileList != null && fileList.isNotEmpty()) {
            with(fileList) {
                if (contains(fileId)) {
                    val subList = fileList.subList(0, indexOf(fileId))
                    mBreadCrumbLiveData.postValue(subList)
                } else {
                    val temp = mutableListOf<String>().apply { addAll(fileList) }
                    temp.add(fileId!!)
                    mBreadCrumbLiveData.postValue(temp)
                }
            }
        } else {
            mBreadCrumbLiveData.postValue(arrayListOf<String>().apply { add(fileId!!) })
        }
    }

    /**
     * Returns the last ID in the path. With no path it falls back to the private space ID, and
     * otherwise to an empty string.
     */
    fun getCurrentFolderId(): String{
        val fileList = mBreadCrumbLiveData.value
        return if (fileList != null && fileList.isNotEmpty())
            fileList[fileList.size-1]
        else{
            if(mParentObject is PrivateSpace)
                (mParentObject as PrivateSpace).privatespaceId
            else
                ""
        }
    }

    /**
     * Resets the path to the single root ID. If the root is none of the three types, the path is
     * left as it was.
     */
    fun initiateBreadCrumb(){
        if(mParentObject is PrivateSpace) {
            val mList = mutableListOf<String>()
            mList.add((mParentObject as PrivateSpace).privatespaceId)
            mBreadCrumbLiveData.postValue(mList)
        }
        else if(mParentObject is Workspace) {
            val mList = mutableListOf<String>()
            mList.add((mParentObject as Workspace).workspaceId)
            mBreadCrumbLiveData.postValue(mList)
        }
        else if(mParentObject is FileInfo) {
            val mList = mutableListOf<String>()
            mList.add((mParentObject as FileInfo).resourceId!!)
            mBreadCrumbLiveData.postValue(mList)
        }
    }

    /**
     * Keeps the path up to and including resourceId and returns that ID. For example, [a,b,c] with
     * b gives [a,b] and returns b. Returns null when the path is empty or does not contain the ID.
     */
    fun onPopBackStack(resourceId: String): String?{
        val fileList = mBreadCrumbLiveData.value
        if (fileList != null && fileList.isNotEmpty()) {
            with(fileList) {
                if (contains(resourceId)) {
                    val subList = fileList.subList(0, indexOf(resourceId)+1)
                    mBreadCrumbLiveData.postValue(subList)
                    return subList[subList.lastIndex]
                }
            }
        }
        return null
    }

    /**
     * Behaves exactly like updateList.
     */
    fun updateBreadCrumb(file: FileInfo) {
        val fileId = file.resourceId
        val fileList = mBreadCrumbLiveData.value
        if (fileList != null && fileList.isNotEmpty()) {
            with(fileList) {
                if (contains(fileId)) {
                    val subList = fileList.subList(0, indexOf(fileId))
                    mBreadCrumbLiveData.postValue(subList)
                } else {
                    val temp = mutableListOf<String>().apply { addAll(fileList) }
                    temp.add(fileId!!)
                    mBreadCrumbLiveData.postValue(temp)
                }
            }
        } else {
            mBreadCrumbLiveData.postValue(arrayListOf<String>().apply { add(fileId!!) })
        }
    }

    /**
     * Throws if no path has been posted yet or if the list is empty.
     */
    fun onGetLastId(): String {
        val list = mBreadCrumbLiveData.value as MutableList<String>
        return list[list.size - 1]
    }

    /**
     * Clears the path and returns the first (root) ID it held before. Throws on a null or empty
     * path.
     */
    fun onHomeClick(): String{
        val list = mBreadCrumbLiveData.value
        val newList = mutableListOf<String>()
        mBreadCrumbLiveData.postValue(newList)
        return list!![0]
    }

    /**
     * Drops resourceId and everything after it, then returns the new last ID, or "" if nothing is
     * left. For example, [a,b,c] with c gives [a,b] and returns b. An ID missing from the path
     * makes subList(0, -1) throw.
     */
    fun onBackPressed(resourceId: String): String {
        val list = mBreadCrumbLiveData.value as MutableList<String>
        val newList = list.subList(0, list.indexOf(resourceId))
        mBreadCrumbLiveData.postValue(newList)

        return if (newList.lastIndex != -1) newList[newList.lastIndex] else ""
    }

    /**
     * Unlike init, parses the breadcrumbs without the private-space folder check.
     */
    fun handleArguments(bundle: Bundle){
        if (bundle.containsKey("bread_crumbs_list")) {
            val breadCrumbsList = bundle.getSerializable(
                "bread_crumbs_list"
            ) as MutableList<BreadCrumbs>
            if (bundle.containsKey("files_object")) {
                val filesObject = bundle.getSerializable("files_object") as Files
                parseBreadCrumbs(breadCrumbsList, filesObject)

            }
        }
        if(bundle.containsKey("parentFile")){
        }
    }

    /**
     * Keeps only the folder-type ancestors of the first breadcrumb, in their order, and appends
     * the item itself when it is a folder. For example, ancestors [privatespace P, folder F1,
     * folder F2] with folder F3 opened give [F1,F2,F3] and current F3. For a file, the current ID
     * is its parentId.
     */
    private fun parseBreadCrumbs(breadCrumbs: MutableList<BreadCrumbs>, file: Files) {
        val mList = mutableListOf<String>()
        breadCrumbs[0].parentId.filter {
            it.resType == "folder"
        }.forEach {
            mList.add(it.resourceId)
        }
        if (file.isFolder) {
            mList.add(file.resourceId)
            mCurrentFileId.postValue(file.resourceId)
        } else
            mCurrentFileId.postValue(file.parentId)
        mBreadCrumbLiveData.postValue(mList)
    }

    /**
     * Returns false as soon as any file is marked favourite. A null list, missing attributes or a
     * null flag count as not favourite.
     */
    fun isToShowFavourite(selectedFiles: List<FileInfo>?): Boolean{
        selectedFiles?.forEach { fileInfo ->
            fileInfo.fileAttributes?.let{fileAttributes->
                fileAttributes.favorite?.let{
                    if(it)
                        return false
                }
            }
        }
        return true
    }

    /**
     * Requires canMove to be exactly true on every file, so missing attributes block the move. A
     * null or empty list returns true.
     */
    fun canMoveFile(selectedFiles: List<FileInfo>?): Boolean{
        selectedFiles?.forEach {
            if(it.fileAttributes?.capabilities?.canMove != true){
                return false
            }
        }
        return true
    }

}
