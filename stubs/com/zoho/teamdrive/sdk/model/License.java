// Stand-in for the WorkDrive SDK (com.zoho.teamdrive.sdk), written from the kit's callers: the "licenses" resource, its attributes as the server sends them.
package com.zoho.teamdrive.sdk.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.github.jasminb.jsonapi.Links;

import java.util.*;
import com.github.jasminb.jsonapi.annotations.Type;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.zoho.teamdrive.sdk.util.*;

@Type("licenses")
@JsonIgnoreProperties(ignoreUnknown = true)
public class License extends BaseModel {
    public String licenseId;
    public Integer remainingDaysForLicenseExpiry;
    public String profileId;
    public String displayStatus;
    public String displayPlanType;
    public String displayPayPeriod;
    public String displayServiceType;
    public String displayStartDate;
    public String displayBillingDate;
    public String displayAllowedSpace;
    public String resourceId;
    public String i18nLabelPlanName;
    public String display_total_purchased_addon_storage;
    public LicenseCapability capabilities = new LicenseCapability();
    // The kit stores the license's self links (licenseInfo keeps them NOT NULL).
    @JsonIgnore public Links selfLinks = new Links(new HashMap<>());
    public Integer planType;
    public Integer integPlanType;
    public String editionName;
    public String planName;

    public String getEditionName() { return editionName; }
    public void setEditionName(String editionName) { this.editionName = editionName; }
    public String getPlanName() { return planName; }
    public void setPlanName(String planName) { this.planName = planName; }
    public Integer getPlanType() { return planType; }
    public void setPlanType(Integer planType) { this.planType = planType; }
    public Integer getIntegPlanType() { return integPlanType; }
    public void setIntegPlanType(Integer integPlanType) { this.integPlanType = integPlanType; }
    public Integer allowedExternalLinkCreation;
    public LicenseCapability getCapabilities() { return capabilities; }
    public Integer getAllowedExternalLinkCreation() { return allowedExternalLinkCreation; }
}
