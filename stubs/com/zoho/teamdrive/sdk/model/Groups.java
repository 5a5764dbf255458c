// Stand-in for the WorkDrive SDK (com.zoho.teamdrive.sdk), written from the kit's callers: the "groups" resource, its attributes as the server sends them.
package com.zoho.teamdrive.sdk.model;

import java.util.*;
import com.github.jasminb.jsonapi.annotations.Type;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.zoho.teamdrive.sdk.util.*;

@Type("groups")
@JsonIgnoreProperties(ignoreUnknown = true)
public class Groups extends BaseModel {
    public String name;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String description;
    public String createdBy;
    public String getCreatedBy() { return createdBy; }
}
