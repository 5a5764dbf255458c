// Stand-in for the WorkDrive SDK (com.zoho.teamdrive.sdk), written from the kit's callers: the "licenses" resource, its attributes as the server sends them.
package com.zoho.teamdrive.sdk.model;

import java.util.*;
import com.github.jasminb.jsonapi.annotations.Type;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.zoho.teamdrive.sdk.util.*;

@Type("licenses")
@JsonIgnoreProperties(ignoreUnknown = true)
public class License extends BaseModel {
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
}
