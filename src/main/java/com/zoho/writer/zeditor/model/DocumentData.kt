/*
 * Holds the live state of one open document: its info, content, session, collaborators, shared
 * users, visibility, comments and cached images. Each update method changes the stored value and
 * then pushes it into the matching relay, so observers see state after the change. The behavior
 * relays hand out the same mutable collection instances they were created with, so subscribers
 * also see later edits made to those objects.
 */
package com.zoho.writer.zeditor.model

import android.net.Uri
import android.graphics.Bitmap
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import com.zoho.writer.zeditor.collaboration.CollaboratorInfo
import com.zoho.writer.zeditor.render.ZWImageCache
import com.zoho.writer.zutils.model.DocInfo

data class DocumentData(
    var docInfo: DocInfo,
    var doc: Doc,
    var sessionID: String,
){
    val collaboratorInfo = HashMap<String, CollaboratorInfo>()
    val sharedUsersInfo = arrayListOf<People>()
    var visibilityInfo = DocVisibility("private",null,null, null)

    val commentData = CommentData()

    /** The page background image the editor shows, when the document has one. */
    var bgImageURI: Uri? = null
    var bgImageName: String? = null

    val documentImages = ZWImageCache()

    val downloadImageStream = PublishRelay.create<String>()

    val collaboratorInfoStream = BehaviorRelay.createDefault(collaboratorInfo)

    val sharedUsersStream = BehaviorRelay.createDefault(sharedUsersInfo)

    val visibilityStream = BehaviorRelay.createDefault(visibilityInfo)

    /**
     * Refills this instance in place, so existing subscribers keep working. The clears must run
     * first because the update calls merge rather than replace. Visibility, comments and the
     * background image are left unchanged.
     */
    fun resetDocumentData( newData : DocumentData ){
        documentImages.clear()
        docInfo.resetDocInfo(newData.docInfo)
        doc.resetDoc(newData.doc)
        sessionID = newData.sessionID
        collaboratorInfo.clear()
        updateCollaborators(newData.collaboratorInfo)
        sharedUsersInfo.clear()
        updateSharedUsers(newData.sharedUsersInfo)
    }

    /**
     * Merges by key: an id already present is overwritten, and ids missing from the argument stay.
     */
    fun updateCollaborators( collaborators: HashMap<String, CollaboratorInfo>){
        collaborators.entries.forEach {
            val collaboratorId = it.key
            val collaboratorInfo = it.value

            this.collaboratorInfo[collaboratorId] = collaboratorInfo
        }

        this.collaboratorInfoStream.accept(this.collaboratorInfo)
    }

    /**
     * The user must already be in the list, since indexOf returns -1 otherwise and removeAt(-1)
     * throws. The entry keeps its position.
     */
    fun updateSharedUser( user: People, permission : String ){
        val index = this.sharedUsersInfo.indexOf(user)
        user.permission = permission
        this.sharedUsersInfo.removeAt(index)
        this.sharedUsersInfo.add(index,user)
        this.sharedUsersStream.accept(this.sharedUsersInfo)
    }

    fun removeSharedUser( user: People ){
        if(this.sharedUsersInfo.contains(user)){
            this.sharedUsersInfo.remove(user)
        }

        sharedUsersStream.accept(this.sharedUsersInfo)
    }

    fun updateSharedUsers(users: List<People>){
        this.sharedUsersInfo.addAll(users)
        sharedUsersStream.accept(this.sharedUsersInfo)
    }

    fun updateVisibility( newVisibility: DocVisibility ){
        this.visibilityInfo = newVisibility
        this.visibilityStream.accept(this.visibilityInfo)
    }

    /**
     * Listeners get only the source key and read the bitmap from documentImages. The publish relay
     * replays nothing to late subscribers.
     */
    fun addImage( source : String , image: Bitmap){
        documentImages.putBitmap(source,image)
        downloadImageStream.accept(source)
    }
}
