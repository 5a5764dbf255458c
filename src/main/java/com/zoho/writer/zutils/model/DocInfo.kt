/*
 * Holds one document's metadata and announces each change through its own BehaviorRelay. An
 * instance comes either from the full constructor or from a DocumentInfo plus the signed-in
 * account. The init block publishes the new object, and update publishes it again after rewriting
 * its fields. resetDocInfo copies another instance through update, so the same object and stream
 * stay in use. Parceling writes the constructor values and CREATOR reads them back in the same
 * order.
 */
package com.zoho.writer.zutils.model

import android.os.Parcel
import android.os.Parcelable
import com.jakewharton.rxrelay2.BehaviorRelay
import com.zoho.writer.zutils.network.AuthenticatorAPI

/**
 * As a data class, its equals, hashCode, toString and copy use only these constructor properties,
 * so two instances that differ only in versionID or the share fields compare equal.
 */
data class DocInfo(
    var resourceId: String, var docName: String, var folderID: String,
    var createdTime: Long, var modifiedTime: Long, var collabID: String, var shareType: String,
    var isDocumentOffline: Boolean, var finalInfo: FinalInfo?, var checkOutInfo: CheckOutInfo?,
    @get:ServiceType var serviceType: Int, var zuID: String, var teamID: String?,
    var isTrashed: Boolean = false,
    /** Opened straight from WorkDrive rather than from the app's own document list. */
    var isDirectWDDocument: Boolean = false
) : Parcelable {

    var initialVersionID: Long = 0
    var isWorkDriveDocument = false
    /** A document converted from another format, whose resources the editor fetches after loading. */
    var isImport = false
    var versionID: Long = 0
    var isSharedWithMe = false
    var ownerZUID = ""
    var lastModifiedName = ""
    /** The document's link sharing as the share details last gave it: visibility, permission, password, expiry. */
    var shareVisibility: String? = null
    var permission: String? = null
    var password: String? = null
    var expiresOn: String? = null

    /**
     * The relay keeps the latest value and replays it to each new subscriber. It always emits this
     * same mutable instance, not a snapshot, so a subscriber sees later changes to its fields.
     */
    val docInfoStream: BehaviorRelay<DocInfo> = BehaviorRelay.create()

    /**
     * Fills a Writer-service record from a list entry: a null folderID becomes an empty string,
     * finalInfo and checkOutInfo start null, and zuID comes from the authenticator.
     */
    constructor(documentInfo: DocumentInfo, authenticatorAPI: AuthenticatorAPI) : this(
        documentInfo.resID,
        documentInfo.fileName,
        documentInfo.folderID.orEmpty(),
        documentInfo.createdTime,
        documentInfo.modifiedTime,
        documentInfo.collabID,
        documentInfo.shareType,
        documentInfo.isOfflineDocument,
        null,
        null,
        SERVICE_WRITER,
        authenticatorAPI.zuid, documentInfo.teamID,
        documentInfo.isTrashed
    )

    /**
     * Property initializers and init blocks run in declaration order, so this block must stay
     * below docInfoStream or the relay would still be null here.
     */
    init {
        docInfoStream.accept(this)
    }

    fun update(
        resourceId: String = this.resourceId,
        docName: String = this.docName,
        folderID: String = this.folderID,
        createdTime: Long = this.createdTime,
        modifiedTime: Long = this.modifiedTime,
        collabID: String = this.collabID,
        shareType: String = this.shareType,
        isDocumentOffline: Boolean = this.isDocumentOffline,
        finalInfo: FinalInfo? = this.finalInfo,
        checkOutInfo: CheckOutInfo? = this.checkOutInfo,
        @ServiceType serviceType: Int = this.serviceType,
        zuID: String = this.zuID,
        ownerZUID: String = this.ownerZUID,
        lastModifiedName: String = this.lastModifiedName
    ) {
        this.resourceId = resourceId
        this.docName = docName
        this.folderID = folderID
        this.createdTime = createdTime
        this.modifiedTime = modifiedTime
        this.collabID = collabID
        this.shareType = shareType
        this.isDocumentOffline = isDocumentOffline
        this.finalInfo = finalInfo
        this.checkOutInfo = checkOutInfo
        this.serviceType = serviceType
        this.zuID = zuID
        this.ownerZUID = ownerZUID
        this.lastModifiedName = lastModifiedName
        // Emitting after every assignment means subscribers never see a half-updated record.
        // teamID, isTrashed, isDirectWDDocument and the body properties other than ownerZUID and
        // lastModifiedName are not touched here.
        docInfoStream.accept(this)
    }

    /**
     * Copies the values into this instance instead of replacing it, so existing subscribers keep
     * receiving updates. Fields outside update's parameter list keep their current values.
     */
    fun resetDocInfo(newInfo: DocInfo) {
        update(
            newInfo.resourceId,
            newInfo.docName,
            newInfo.folderID,
            newInfo.createdTime,
            newInfo.modifiedTime,
            newInfo.collabID,
            newInfo.shareType,
            newInfo.isDocumentOffline,
            newInfo.finalInfo,
            newInfo.checkOutInfo,
            newInfo.serviceType,
            newInfo.zuID,
            newInfo.ownerZUID,
            newInfo.lastModifiedName
        )
    }

    /**
     * Field order here must match the read order in createFromParcel exactly. Only constructor
     * parameters up to isTrashed are written, so isDirectWDDocument and the body properties come
     * back at their defaults after unparceling.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(resourceId)
        parcel.writeString(docName)
        parcel.writeString(folderID)
        parcel.writeLong(createdTime)
        parcel.writeLong(modifiedTime)
        parcel.writeString(collabID)
        parcel.writeString(shareType)
        // Parcel has no boolean writer here, so true is written as 1 and read back as any nonzero
        // value.
        parcel.writeInt(if (isDocumentOffline) 1 else 0)
        parcel.writeParcelable(finalInfo, flags)
        parcel.writeParcelable(checkOutInfo, flags)
        parcel.writeInt(serviceType)
        parcel.writeString(zuID)
        parcel.writeString(teamID)
        parcel.writeInt(if (isTrashed) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        const val SERVICE_UNKNOWN = -1
        const val SERVICE_WRITER = 0
        const val SERVICE_CRM = 1
        const val SERVICE_REMOTE = 2
        const val SERVICE_MAIL_MERGE = 3

        /**
         * Kept only in source, this marks Int values that should be one of the SERVICE_ constants
         * above.
         */
        @Retention(AnnotationRetention.SOURCE)
        annotation class ServiceType

        @JvmField
        val CREATOR = object : Parcelable.Creator<DocInfo> {
            override fun createFromParcel(parcel: Parcel): DocInfo {
                // Each read must follow the write order in writeToParcel. The new object runs
                // init, so its relay starts out holding it.
                return DocInfo(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readParcelable(DocInfo::class.java.classLoader),
                    parcel.readParcelable(DocInfo::class.java.classLoader),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<DocInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
