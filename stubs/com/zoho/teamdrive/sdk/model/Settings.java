// Stand-in for the WorkDrive SDK (com.zoho.teamdrive.sdk), written from the kit's callers: the "settings" resource, its attributes as the server sends them.
package com.zoho.teamdrive.sdk.model;

import java.util.*;
import com.github.jasminb.jsonapi.annotations.Type;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.zoho.teamdrive.sdk.util.*;

@Type("settings")
@JsonIgnoreProperties(ignoreUnknown = true)
public class Settings extends BaseModel {
    public String name;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public Boolean allowExternalSharing;
    public Boolean getAllowExternalSharing() { return allowExternalSharing; }
}
