package com.zoho.work.drive.kit.core.data.db.dto

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.github.jasminb.jsonapi.Links
import com.zoho.teamdrive.sdk.model.LicenseCapability
import com.zoho.work.drive.kit.core.data.db.converter.LicenseCapabilityConverter
import com.zoho.work.drive.kit.core.data.db.converter.LinksConverters

/**
 * One row of licenseInfo: the licence of a team (resourceId), looked up by the share screens.
 */
@Entity(tableName = "licenseInfo")
@TypeConverters(LinksConverters::class, LicenseCapabilityConverter::class)
data class LicenseDto(
    @PrimaryKey var licenseId: String,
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
    var allowedSpaceBytes: Long,
    var displayAllowedSpace: String,
    var bundleId: Long,
    var resourceId: String,
    var remainingDaysForLicenseExpiry: Int,
    var licenseMode: Int,
    var i18nLabelPlanName: String,
    var additionalStorage: Int,
    var remainingLicenseUsers: Int,
    var selfLinks: Links,
    var capabilities: LicenseCapability,
    var servicePlan: String?,
    var integPlanType: String?,
    var allowedExternalLinkCreation: Int,
    var noOfPurchasedGuestUsers: Int,
    var remainingGuestUsers: Int,
    var display_total_purchased_addon_storage: String
)
