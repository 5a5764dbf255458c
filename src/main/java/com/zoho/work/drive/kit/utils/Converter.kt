/*
 * Turns web-service file records (FileInfo) into SDK Files objects. convertFilesList walks the
 * input in order, hands each record to convertFilesObject and collects the non-null results.
 * convertFilesObject builds one new Files, always copies resourceId, and then copies each
 * attribute only when its source value is non-null, so absent attributes keep whatever Files
 * starts with. The nested view preferences and capabilities are rebuilt as new SDK objects field
 * by field. Nothing is stored between calls, so the two methods can be called in any order.
 */
package com.zoho.work.drive.kit.utils

import com.zoho.teamdrive.sdk.model.Files
import com.zoho.teamdrive.sdk.util.Capabilities
import com.zoho.teamdrive.sdk.util.ViewPreferenceInfo
import com.zoho.workdrive.webservice.data.model.FileInfo

/**
 * A stateless singleton. Both methods work only on their arguments and the objects they create, so
 * callers need no setup before using them.
 */
object Converter {

    /**
     * Maps a list in input order, one output entry per converted record. An empty input gives an
     * empty list. The element type is non-null, so convertFilesObject returns null here only if a
     * null element reaches it despite that type. In the normal case the output size therefore
     * equals the input size.
     */
    fun convertFilesList(fileList: List<FileInfo>): List<Files> {
        // A new list is built on each call and returned as a read-only List. Callers never share
        // it with another call or with the input.
        val filesList: MutableList<Files> = mutableListOf()
        for (fileObject in fileList) {
            // Delegates each record to the single-object converter, so field-mapping changes only
            // need to be made there.
            val files = convertFilesObject(fileObject)
            if (files != null) {
                filesList.add(files)
            }
        }
        return filesList
    }

    /**
     * Returns null only for a null argument. For any non-null FileInfo it always returns a Files,
     * even one whose attributes are missing entirely.
     */
    fun convertFilesObject(fileObject: FileInfo?): Files? {
        if (fileObject == null) {
            return null
        }

        // A fresh Files is filled in below. Any field not assigned keeps the value Files gives it
        // on construction.
        val files = Files()
        // Copied without a null check, unlike every attribute below. A null resourceId in the
        // source becomes a null resourceId in the result.
        files.resourceId = fileObject.resourceId

        // When fileAttributes is null, the result carries only resourceId and every other field
        // stays at its initial value. Inside this block each access re-reads fileAttributes
        // through the property and asserts it with !!, relying on the check here.
        if (fileObject.fileAttributes != null){
                // Every attribute follows the same pattern: a null source value is skipped rather
                // than written, so it never replaces the Files default. Each pair writes a
                // different target field, so a new attribute can be added as another
                // check-and-assign pair anywhere in this block.
                if (fileObject.fileAttributes!!.name != null){
                    files.name = fileObject.fileAttributes!!.name
                }
                if (fileObject.fileAttributes!!.type != null){
                    files.type = fileObject.fileAttributes!!.type
                }
                if (fileObject.fileAttributes!!.extn != null){
                    files.extn = fileObject.fileAttributes!!.extn
                }
                if (fileObject.fileAttributes!!.parentId != null){
                    files.parentId = fileObject.fileAttributes!!.parentId
                }
                if (fileObject.fileAttributes!!.status != null){
                    files.status = fileObject.fileAttributes!!.status
                }
                if (fileObject.fileAttributes!!.createdTimeInMillisecond != null){
                    files.createdTimeInMillisecond = fileObject.fileAttributes!!.createdTimeInMillisecond
                }
                if (fileObject.fileAttributes!!.createdBy != null){
                    files.createdBy = fileObject.fileAttributes!!.createdBy
                }
                if (fileObject.fileAttributes!!.createdTime != null){
                    files.createdTime = fileObject.fileAttributes!!.createdTime
                }
                if(fileObject.fileAttributes!!.modifiedBy != null){
                    files.modifiedBy = fileObject.fileAttributes!!.modifiedBy
                }
                if(fileObject.fileAttributes!!.isLocked != null){
                    files.isLocked = fileObject.fileAttributes!!.isLocked
                }
                if(fileObject.fileAttributes!!.lockStatus != null){
                    files.lockStatus = fileObject.fileAttributes!!.lockStatus
                }
                if(fileObject.fileAttributes!!.iconClass != null){
                    files.iconClass = fileObject.fileAttributes!!.iconClass
                }
                if(fileObject.fileAttributes!!.modifiedTimeInMillisecond != null){
                    files.modifiedTimeInMillisecond = fileObject.fileAttributes!!.modifiedTimeInMillisecond
                }
                if(fileObject.fileAttributes!!.modifiedTime != null){
                    files.modifiedTime = fileObject.fileAttributes!!.modifiedTime
                }
                if(fileObject.fileAttributes!!.openedTimeInMillisecond != null){
                    files.openedTimeInMillisecond = fileObject.fileAttributes!!.openedTimeInMillisecond
                }
                if(fileObject.fileAttributes!!.openedTime != null){
                    files.openedTime = fileObject.fileAttributes!!.openedTime
                }
                if(fileObject.fileAttributes!!.serviceType != null){
                    // The source name serviceType lands in the differently named target field
                    // sType.
                    files.sType = fileObject.fileAttributes!!.serviceType
                }
                if(fileObject.fileAttributes!!.description != null){
                    files.description = fileObject.fileAttributes!!.description
                }
                if(fileObject.fileAttributes!!.favorite != null){
                    files.favorite = fileObject.fileAttributes!!.favorite
                }
                if(fileObject.fileAttributes!!.permalink != null){
                    files.permalink = fileObject.fileAttributes!!.permalink
                }
                if(fileObject.fileAttributes!!.downloadUrl != null){
                    files.downloadUrl = fileObject.fileAttributes!!.downloadUrl
                }
                if(fileObject.fileAttributes!!.thumbnailUrl != null){
                    files.thumbnailUrl = fileObject.fileAttributes!!.thumbnailUrl
                }
                if(fileObject.fileAttributes!!.isUnread != null){
                    files.isUnread = fileObject.fileAttributes!!.isUnread
                }
                if(fileObject.fileAttributes!!.newBadgeCount != null){
                    // The three badge counts are passed through toLong() before assignment, so the
                    // target fields receive Long values. For example, a newBadgeCount of 3 is
                    // stored as 3L.
                    files.newBadgeCount = fileObject.fileAttributes!!.newBadgeCount!!.toLong()
                }
                if(fileObject.fileAttributes!!.editBadgeCount != null){
                    // Converted the same way as newBadgeCount: checked for null first, then turned
                    // into a Long.
                    files.editBadgeCount = fileObject.fileAttributes!!.editBadgeCount!!.toLong()
                }
                if(fileObject.fileAttributes!!.commentBadgeCount != null){
                    // Same null check and Long conversion as the other badge counts.
                    files.commentBadgeCount = fileObject.fileAttributes!!.commentBadgeCount!!.toLong()
                }
                if(fileObject.fileAttributes!!.hasFolders != null){
                    files.hasFolders = fileObject.fileAttributes!!.hasFolders
                }
                if(fileObject.fileAttributes!!.isFolder != null){
                    files.isFolder = fileObject.fileAttributes!!.isFolder
                }
                if(fileObject.fileAttributes!!.libraryId != null){
                    files.libraryId = fileObject.fileAttributes!!.libraryId
                }
                if(fileObject.fileAttributes!!.userAccessTimeInMillisecond != null){
                    // The source name userAccessTimeInMillisecond is stored under the shorter
                    // target name userAccessTimeInMillis.
                    files.userAccessTimeInMillis = fileObject.fileAttributes!!.userAccessTimeInMillisecond
                }
                if(fileObject.fileAttributes!!.resourceType != null){
                    files.resourceType = fileObject.fileAttributes!!.resourceType
                }
                if(fileObject.fileAttributes!!.creator != null){
                    files.creator = fileObject.fileAttributes!!.creator
                }
                if(fileObject.fileAttributes!!.uploadedTimeInMillisecond != null){
                    files.uploadedTimeInMillisecond = fileObject.fileAttributes!!.uploadedTimeInMillisecond
                }
                if(fileObject.fileAttributes!!.uploadedTime != null){
                    files.uploadedTime = fileObject.fileAttributes!!.uploadedTime
                }

                // The files view preference is not assigned directly. Its four fields are copied
                // into a new SDK ViewPreferenceInfo. If the source object exists but all four
                // fields are null, Files still gets a ViewPreferenceInfo with its initial values
                // rather than null.
                if(fileObject.fileAttributes!!.filesViewPref != null){

                    // Created only when the source preference exists. When filesViewPref is null
                    // in the source, the target field is left untouched.
                    val viewPrefs = ViewPreferenceInfo()

                    if(fileObject.fileAttributes!!.filesViewPref!!.sortBy != null){
                        viewPrefs.sortBy = fileObject.fileAttributes!!.filesViewPref!!.sortBy
                    }
                    if(fileObject.fileAttributes!!.filesViewPref!!.sortOrder != null){
                        viewPrefs.sortOrder = fileObject.fileAttributes!!.filesViewPref!!.sortOrder
                    }
                    if(fileObject.fileAttributes!!.filesViewPref!!.filteredBy != null){
                        viewPrefs.filteredBy = fileObject.fileAttributes!!.filesViewPref!!.filteredBy
                    }
                    if(fileObject.fileAttributes!!.filesViewPref!!.layout != null){
                        viewPrefs.layout = fileObject.fileAttributes!!.filesViewPref!!.layout
                    }

                    // Assigned after all four fields are copied, so the Files object receives the
                    // finished preference.
                    files.filesViewPref = viewPrefs
                }
                // The same conversion as filesViewPref, done independently. The two preferences
                // end up as separate ViewPreferenceInfo instances, so changing one on the result
                // never affects the other.
                if(fileObject.fileAttributes!!.viewPref != null){

                    val viewPrefs = ViewPreferenceInfo()

                    if(fileObject.fileAttributes!!.viewPref!!.sortBy != null){
                        viewPrefs.sortBy = fileObject.fileAttributes!!.viewPref!!.sortBy
                    }
                    if(fileObject.fileAttributes!!.viewPref!!.sortOrder != null){
                        viewPrefs.sortOrder = fileObject.fileAttributes!!.viewPref!!.sortOrder
                    }
                    if(fileObject.fileAttributes!!.viewPref!!.filteredBy != null){
                        viewPrefs.filteredBy = fileObject.fileAttributes!!.viewPref!!.filteredBy
                    }
                    if(fileObject.fileAttributes!!.viewPref!!.layout != null){
                        viewPrefs.layout = fileObject.fileAttributes!!.viewPref!!.layout
                    }

                    // Assigned only inside this branch, so a null source viewPref leaves the
                    // target field at its initial value.
                    files.viewPref = viewPrefs
                }
                // Permission flags are copied one by one into a new SDK Capabilities. A source
                // capabilities object whose flags are all null produces a Capabilities with its
                // initial flag values.
                if(fileObject.fileAttributes!!.capabilities != null){
                    // Created only when the source has capabilities, which keeps a missing block
                    // distinct from a present but empty one.
                    val capabilities = Capabilities()

                    if(fileObject.fileAttributes!!.capabilities!!.canRead != null){
                        capabilities.canRead = fileObject.fileAttributes!!.capabilities!!.canRead
                    }
                    if(fileObject.fileAttributes!!.capabilities!!.canShare != null){
                        capabilities.canShare = fileObject.fileAttributes!!.capabilities!!.canShare
                    }
                    if(fileObject.fileAttributes!!.capabilities!!.canDelete != null){
                        capabilities.canDelete = fileObject.fileAttributes!!.capabilities!!.canDelete
                    }
                    if(fileObject.fileAttributes!!.capabilities!!.canEdit != null){
                        capabilities.canEdit = fileObject.fileAttributes!!.capabilities!!.canEdit
                    }
                    if(fileObject.fileAttributes!!.capabilities!!.canCreateFiles != null){
                        capabilities.canCreateFiles = fileObject.fileAttributes!!.capabilities!!.canCreateFiles
                    }
                    if(fileObject.fileAttributes!!.capabilities!!.canUploadFiles != null){
                        capabilities.canUploadFiles = fileObject.fileAttributes!!.capabilities!!.canUploadFiles
                    }
                    if(fileObject.fileAttributes!!.capabilities!!.canTrash != null){
                        capabilities.canTrash = fileObject.fileAttributes!!.capabilities!!.canTrash
                    }
                    if(fileObject.fileAttributes!!.capabilities!!.canRename != null){
                        capabilities.canRename = fileObject.fileAttributes!!.capabilities!!.canRename
                    }
                    if(fileObject.fileAttributes!!.capabilities!!.canRestore != null){
                        capabilities.canRestore = fileObject.fileAttributes!!.capabilities!!.canRestore
                    }
                    if(fileObject.fileAttributes!!.capabilities!!.canCopy != null){
                        capabilities.canCopy = fileObject.fileAttributes!!.capabilities!!.canCopy
                    }
                    if(fileObject.fileAttributes!!.capabilities!!.canMove != null){
                        capabilities.canMove = fileObject.fileAttributes!!.capabilities!!.canMove
                    }
                    if(fileObject.fileAttributes!!.capabilities!!.canZip != null){
                        capabilities.canZip = fileObject.fileAttributes!!.capabilities!!.canZip
                    }
                    if(fileObject.fileAttributes!!.capabilities!!.canDownload != null){
                        capabilities.canDownload = fileObject.fileAttributes!!.capabilities!!.canDownload
                    }
                    if(fileObject.fileAttributes!!.capabilities!!.canEmailAttach != null){
                        // The source canEmailAttach maps to the differently cased target
                        // canEmailattach.
                        capabilities.canEmailattach = fileObject.fileAttributes!!.capabilities!!.canEmailAttach
                    }
                    if(fileObject.fileAttributes!!.capabilities!!.canCheckout != null){
                        capabilities.canCheckout = fileObject.fileAttributes!!.capabilities!!.canCheckout
                    }
                    if(fileObject.fileAttributes!!.capabilities!!.canCancelCheckout != null){
                        capabilities.canCancelCheckout = fileObject.fileAttributes!!.capabilities!!.canCancelCheckout
                    }
                    if(fileObject.fileAttributes!!.capabilities!!.canCheckIn != null){
                        // The source canCheckIn maps to the target spelled canCheckin.
                        capabilities.canCheckin = fileObject.fileAttributes!!.capabilities!!.canCheckIn
                    }
                    if(fileObject.fileAttributes!!.capabilities!!.canReadComment != null){
                        capabilities.canReadComment = fileObject.fileAttributes!!.capabilities!!.canReadComment
                    }
                    if(fileObject.fileAttributes!!.capabilities!!.canCreateComment != null){
                        capabilities.canCreateComment = fileObject.fileAttributes!!.capabilities!!.canCreateComment
                    }
                    if(fileObject.fileAttributes!!.capabilities!!.canAddMember != null){
                        // The singular source flag canAddMember fills the plural target
                        // canAddMembers.
                        capabilities.canAddMembers = fileObject.fileAttributes!!.capabilities!!.canAddMember
                    }
                    if(fileObject.fileAttributes!!.capabilities!!.canCreateWorkspace != null){
                        capabilities.canCreateWorkspace = fileObject.fileAttributes!!.capabilities!!.canCreateWorkspace
                    }
                    if(fileObject.fileAttributes!!.capabilities!!.canCreatePublicWorkspace != null){
                        capabilities.canCreatePublicWorkspace = fileObject.fileAttributes!!.capabilities!!.canCreatePublicWorkspace
                    }
                    if(fileObject.fileAttributes!!.capabilities!!.canCreateGroup != null){
                        capabilities.canCreateGroup = fileObject.fileAttributes!!.capabilities!!.canCreateGroup
                    }
                    if(fileObject.fileAttributes!!.capabilities!!.canDiscardCheckout != null){
                        capabilities.canDiscardCheckout = fileObject.fileAttributes!!.capabilities!!.canDiscardCheckout
                    }

                    // Attached only after every flag has been considered, so the Files object
                    // holds a fully populated Capabilities.
                    files.capabilities = capabilities
                }

        }
        // Reached for every non-null input, whether or not fileAttributes was present.
        return files
    }

}
