// Stand-in for the WorkDrive SDK (com.zoho.teamdrive.sdk), written from the kit's callers: a value the server sends inside a resource.
package com.zoho.teamdrive.sdk.util;

import java.util.*;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.zoho.teamdrive.sdk.model.*;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OfflineData implements java.io.Serializable {
    public String rootParentID;

    public String getRootParentID() { return rootParentID; }
    public void setRootParentID(String rootParentID) { this.rootParentID = rootParentID; }
}
