package com.zoho.work.drive.kit.Model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An entry of the private space in the location lists (my folders, shared with me, recent,
 * favourites, all locations): its title, the private space id, icon and colour, and the item type
 * the lists load it by (45 my folders, 46 shared with me, 37 recent, 38 favourites ...).
 */
public class PrivateSpaceObjectModel implements Parcelable {
    private final String privateSpaceName;
    private final String privateSpaceID;
    private final int imageResource;
    private final int intItemType;
    private final int itemCount;
    private final int imageColor;

    public PrivateSpaceObjectModel(String privateSpaceName, String privateSpaceID, int imageResource, int intItemType, int itemCount, int imageColor) {
        this.privateSpaceName = privateSpaceName;
        this.privateSpaceID = privateSpaceID;
        this.imageResource = imageResource;
        this.intItemType = intItemType;
        this.itemCount = itemCount;
        this.imageColor = imageColor;
    }

    protected PrivateSpaceObjectModel(Parcel in) {
        this(in.readString(), in.readString(), in.readInt(), in.readInt(), in.readInt(), in.readInt());
    }

    public String getPrivateSpaceName() { return privateSpaceName; }

    public String getPrivateSpaceID() { return privateSpaceID; }

    public int getImageResource() { return imageResource; }

    public int getIntItemType() { return intItemType; }

    public int getItemCount() { return itemCount; }

    public int getImageColor() { return imageColor; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(privateSpaceName);
        dest.writeString(privateSpaceID);
        dest.writeInt(imageResource);
        dest.writeInt(intItemType);
        dest.writeInt(itemCount);
        dest.writeInt(imageColor);
    }

    @Override
    public int describeContents() { return 0; }

    public static final Creator<PrivateSpaceObjectModel> CREATOR = new Creator<PrivateSpaceObjectModel>() {
        @Override
        public PrivateSpaceObjectModel createFromParcel(Parcel in) { return new PrivateSpaceObjectModel(in); }

        @Override
        public PrivateSpaceObjectModel[] newArray(int size) { return new PrivateSpaceObjectModel[size]; }
    };
}
