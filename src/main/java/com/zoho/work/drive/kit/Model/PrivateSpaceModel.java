/*
 * Serializable row model for a list of spaces: a name, a space id, a resource id, an item type and
 * flags for clickable, header and selected. The fields are public and also reachable through
 * getters and setters, so both routes change the same values.
 */
package com.zoho.work.drive.kit.Model;

import java.io.Serializable;

public class PrivateSpaceModel implements Serializable {
    public String privateSpaceName;
    public String privateSpaceId;
    public String privateResourceId;
    public boolean isClickable;
    public boolean isSelected;
    public boolean isHeader;
    public int itemType;

    /**
     * Parameters map by position, resourceName to privateSpaceName and resourceId to
     * privateSpaceId; selection always starts false whatever the other flags are.
     */
    public PrivateSpaceModel(String resourceName, String resourceId, String privateResourceId, int itemType, boolean isClickable, boolean isHeader){
        this.privateSpaceName = resourceName;
        this.privateSpaceId = resourceId;
        this.privateResourceId = privateResourceId;
        this.itemType = itemType;
        this.isClickable = isClickable;
        this.isHeader = isHeader;
        this.isSelected = false;
    }

    public String getPrivateSpaceName() {
        return privateSpaceName;
    }

    public void setPrivateSpaceName(String privateSpaceName) {
        this.privateSpaceName = privateSpaceName;
    }

    public Boolean getIsSelected() {
        return isSelected;
    }

    /**
     * Takes a Boolean but stores it into a primitive, so passing null throws NullPointerException
     * on unboxing.
     */
    public void setIsSelected(Boolean isSelected) {
        this.isSelected = isSelected;
    }

    public String getPrivateSpaceId() {
        return privateSpaceId;
    }

    public void setPrivateSpaceId(String privateSpaceId) {
        this.privateSpaceId = privateSpaceId;
    }
    public String getPrivateResourceId() {
        return privateResourceId;
    }

    public void setPrivateResourceId(String privateResourceId) {
        this.privateResourceId = privateResourceId;
    }

    public boolean isClickable() {
        return isClickable;
    }

    public void setClickable(boolean clickable) {
        isClickable = clickable;
    }

    public boolean isHeader() {
        return isHeader;
    }

    public void setHeader(boolean header) {
        isHeader = header;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
