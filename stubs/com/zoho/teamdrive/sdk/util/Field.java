// Stand-in for the WorkDrive SDK (com.zoho.teamdrive.sdk), written from the kit's callers: a value the server sends inside a resource.
package com.zoho.teamdrive.sdk.util;

import java.util.*;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.zoho.teamdrive.sdk.model.*;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Field implements java.io.Serializable {
    public Boolean isNameField;

    public Boolean getIsNameField() { return isNameField; }
    public void setIsNameField(Boolean isNameField) { this.isNameField = isNameField; }
    public String fieldName;
    public String fieldType;
}
