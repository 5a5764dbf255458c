// Stand-in for the WorkDrive SDK (com.zoho.teamdrive.sdk), written from the kit's callers: the "privatespace" resource, its attributes as the server sends them.
package com.zoho.teamdrive.sdk.model;

import java.util.*;
import com.github.jasminb.jsonapi.annotations.Type;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.zoho.teamdrive.sdk.util.*;

@Type("privatespace")
@JsonIgnoreProperties(ignoreUnknown = true)
public class PrivateSpace extends BaseModel {
    public String privatespaceId;
    public String name;
    public Capabilities capabilities;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public Capabilities getCapabilities() { return capabilities; }
    public void setCapabilities(Capabilities capabilities) { this.capabilities = capabilities; }
    public String getPrivatespaceId() { return privatespaceId; }
    public void setPrivatespaceId(String privatespaceId) { this.privatespaceId = privatespaceId; }
}
