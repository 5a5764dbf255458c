// Stand-in for the WorkDrive SDK (com.zoho.teamdrive.sdk), written from the kit's callers: a value the server sends inside a resource.
package com.zoho.teamdrive.sdk.util;

import java.util.*;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.zoho.teamdrive.sdk.model.*;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ViewPreferenceInfo implements java.io.Serializable {
    public String sortBy;
    public String sortOrder;
    public String filteredBy;
    public String layout;

    public String getSortBy() { return sortBy; }
    public void setSortBy(String sortBy) { this.sortBy = sortBy; }
    public String getSortOrder() { return sortOrder; }
    public void setSortOrder(String sortOrder) { this.sortOrder = sortOrder; }
    public String getFilteredBy() { return filteredBy; }
    public void setFilteredBy(String filteredBy) { this.filteredBy = filteredBy; }
    public String getLayout() { return layout; }
    public void setLayout(String layout) { this.layout = layout; }
}
