// Stand-in for the WorkDrive SDK (com.zoho.teamdrive.sdk), written from the kit's callers: the "teams" resource, its attributes as the server sends them.
package com.zoho.teamdrive.sdk.model;

import java.util.*;
import com.github.jasminb.jsonapi.annotations.Type;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.zoho.teamdrive.sdk.util.*;

@Type("teams")
@JsonIgnoreProperties(ignoreUnknown = true)
public class Team extends BaseModel {
    public Boolean isPreferred;
    public String name;
    public Integer roleId;
    public String description;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public Integer getRoleId() { return roleId; }
    public void setRoleId(Integer roleId) { this.roleId = roleId; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public Boolean getIsPreferred() { return isPreferred; }
    public void setIsPreferred(Boolean isPreferred) { this.isPreferred = isPreferred; }
    public String linkStartCharacters;
    public String getLinkStartCharacters() { return linkStartCharacters; }
}
