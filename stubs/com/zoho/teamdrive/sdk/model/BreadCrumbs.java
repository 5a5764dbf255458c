// Stand-in for the WorkDrive SDK (com.zoho.teamdrive.sdk), written from the kit's callers: the "breadcrumbs" resource, its attributes as the server sends them.
package com.zoho.teamdrive.sdk.model;

import java.util.*;
import com.github.jasminb.jsonapi.annotations.Type;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.zoho.teamdrive.sdk.util.*;

@Type("breadcrumbs")
@JsonIgnoreProperties(ignoreUnknown = true)
public class BreadCrumbs extends BaseModel {
    public String name;
    @com.fasterxml.jackson.annotation.JsonProperty("parent_ids")
    public java.util.List<ParentId> parentId = new java.util.ArrayList<>();

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public java.util.List<ParentId> getParentId() { return parentId; }
    @com.fasterxml.jackson.annotation.JsonProperty("link_type")
    public String linkType;
    public String getLinkType() { return linkType; }
}
