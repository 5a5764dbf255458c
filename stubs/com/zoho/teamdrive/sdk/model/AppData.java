// Stand-in for the WorkDrive SDK (com.zoho.teamdrive.sdk), written from the kit's callers: a value the server sends inside a resource.
package com.zoho.teamdrive.sdk.model;

import java.util.*;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.zoho.teamdrive.sdk.util.*;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AppData implements java.io.Serializable {
    public String appName;
    public String getAppName() { return appName; }
}
