/*
 * Declares the callbacks through which the initial-load steps hand their results to a receiver.
 * Each success method gets one fetched object or list, and most also get an isToShowLoader flag
 * the receiver can use to keep or drop its loading indicator. Failures arrive apart from the
 * results, either as a Throwable with an itemType code or as a message with a position. The
 * interface itself fixes no order among the calls.
 */
package com.zoho.work.drive.kit.interfaces

import com.zoho.teamdrive.sdk.model.Enterprise
import com.zoho.teamdrive.sdk.model.License
import com.zoho.teamdrive.sdk.model.Organization
import com.zoho.teamdrive.sdk.model.PrivateSpace
import com.zoho.teamdrive.sdk.model.Team
import com.zoho.teamdrive.sdk.model.User
import com.zoho.teamdrive.sdk.model.Workspace

/** The steps of the initial load (GetInitialsAPIs), each handed to the repository that runs it. */
interface InitialApiListener<T> {
    fun onInitialLoadSuccess(message: String)
    fun onUserObjectFetched(userObject: User, isToShowLoader: Boolean)
    fun onEnterpriseObjectFetched(enterpriseObject: Enterprise, isToShowLoader: Boolean)
    fun onCurrentUserObjectFetched(userObject: User, isToShowLoader: Boolean)
    fun onPrivateSpaceFetched(privateSpaceList: List<PrivateSpace>, isToShowLoader: Boolean)
    fun onLicenseObjectFetched(licenseObject: License, isLicenseExpired: Boolean, isToShowLoader: Boolean)
    fun onTeamListFetched(teamList: List<Team>, isToShowLoader: Boolean)
    /**
     * parentId travels with the folder list so the receiver can tell which parent the list belongs
     * to; onOrgFolderListFetched carries it the same way.
     */
    fun onTeamFolderListFetched(teamFolderList: List<Workspace>, parentId: String, isToShowLoader: Boolean)
    fun onOrgFolderListFetched(orgFolderList: List<Workspace>, parentId: String, isToShowLoader: Boolean)
    /**
     * Errors do not come through the fetched methods; itemType lets the receiver tell which
     * request raised the error.
     */
    fun onInitialApiException(error: Throwable, itemType: Int, isToShowLoader: Boolean)
    fun onShowErrorMessage(message: String, fromPos: Int)
    fun onOrganizationListFetched(organizationList: List<Organization>, isToShowLoader: Boolean)
    fun onTeamAllUserListFetched(userObject: List<User>, isToShowLoader: Boolean)
    fun onOrganizationObjectFetched(organizationObject: Organization, itemType: Int)
}
