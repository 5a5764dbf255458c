/*
 * Maps a FileDto emission to a Single of the matching Files object fetched from the WorkDrive file
 * store.
 */
package com.zoho.work.drive.kit.module.file

import com.zoho.teamdrive.sdk.client.ZTeamDriveAPIConnector
import com.zoho.teamdrive.sdk.model.Files
import com.zoho.work.drive.kit.db.dto.FileDto
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import java.util.HashMap

class FileFetchFunction constructor(
    val sdkConnector: ZTeamDriveAPIConnector,
    val action: FileObjectFromApiCallback,
    val oAuthToken: String?,
    val iamHashMap: HashMap<String, String>?
) : Function<FileDto, SingleSource<Files>> {
    /**
     * The lookup uses action.filesDtoObj.resourceId, not the incoming argument. The blocking find
     * runs when apply is called, on whatever thread the surrounding chain is using.
     */
    override fun apply(it: FileDto): SingleSource<Files> {
        return Single.just(sdkConnector.fileStore.find(action.filesDtoObj.resourceId).response)
    }
}
