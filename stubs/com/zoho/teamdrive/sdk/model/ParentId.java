// Stand-in for the WorkDrive SDK (com.zoho.teamdrive.sdk), written from the kit's callers: a value the server sends inside a resource.
package com.zoho.teamdrive.sdk.model;

import java.util.*;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.zoho.teamdrive.sdk.util.*;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ParentId implements java.io.Serializable {
    public String resourceId;
    public String name;
    @com.fasterxml.jackson.annotation.JsonProperty("res_type")
    public String resType;
    @com.fasterxml.jackson.annotation.JsonProperty("base_parent_id")
    public String baseParentId;
    @com.fasterxml.jackson.annotation.JsonProperty("link_type")
    public String linkType;

    public String getResourceId() { return resourceId; }
    public void setResourceId(String resourceId) { this.resourceId = resourceId; }
    public String getName() { return name; }
    public String getResType() { return resType; }
    public String getBaseParentId() { return baseParentId; }
    public String getLinkType() { return linkType; }
    public void setName(String name) { this.name = name; }
}
