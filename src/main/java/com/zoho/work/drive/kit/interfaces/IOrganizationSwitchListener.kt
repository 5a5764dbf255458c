package com.zoho.work.drive.kit.interfaces

import com.zoho.teamdrive.sdk.model.Organization

/** An organization picked in the organization switch sheet. */
interface IOrganizationSwitchListener {
    fun onOrganizationItemClicked(organizationObject: Organization)
}
