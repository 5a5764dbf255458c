/*
 * Holds one license record, pairing numeric codes such as status, planType and payPeriod with
 * ready-made display strings and keeping dates and sizes as Long values. The jsonapi @Links
 * annotation on selfLinks lets that library's converter fill it from a resource's links member.
 */
package com.zoho.work.drive.kit.db.dto

import com.github.jasminb.jsonapi.annotations.Links
import com.zoho.teamdrive.sdk.model.LicenseCapability

/**
 * No parameter has a default, and only servicePlan and integPlanType accept null, so every other
 * value must be supplied; equals, hashCode and copy use all current property values.
 */
data class LicenseDto(
    var licenseId: String,
    var profileId: String,
    var status: Int,
    var displayStatus: String,
    var planType: Int,
    var displayPlanType: String,
    var payPeriod: Int,
    var displayPayPeriod: String,
    var noOfPurchasedUsers: Int,
    var serviceType: Int,
    var displayServiceType: String,
    var purchasedFor: Long,
    var purchasedBy: Long,
    var policyInfoId: Long,
    var startDate: Long,
    var displayStartDate: String,
    var billingDate: Long,
    var displayBillingDate: String,
    var allowedSpace: Long,
    var allowedSpaceBytes: Long,//In Bytes
    var displayAllowedSpace: String,
    var bundleId: Long,
    var resourceId: String,
    var remainingDaysForLicenseExpiry: Int,
    var licenseMode: Int,
    var i18nLabelPlanName: String,
    var additionalStorage: Int,
    var remainingLicenseUsers: Int,
    @Links
    var selfLinks: com.github.jasminb.jsonapi.Links,
    var capabilities: LicenseCapability,
    var servicePlan: String?,
    var integPlanType: String?,
    var allowedExternalLinkCreation: Int,
    var noOfPurchasedGuestUsers:Int,
    var remainingGuestUsers:Int,
    var display_total_purchased_addon_storage: String
) {
}
