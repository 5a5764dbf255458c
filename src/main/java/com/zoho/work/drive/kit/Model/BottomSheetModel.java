/*
 * Holds a title string, an image id and a position, with getters and setters, and lets the object
 * pass through an Android Parcel. writeToParcel writes the three fields as string, int, int. The
 * Parcel constructor, reached through CREATOR, reads them back in that same order.
 */
package com.zoho.work.drive.kit.Model;

import android.os.Parcel;
import android.os.Parcelable;

public class BottomSheetModel implements Parcelable {
    private String titleText;
    private int imageId;
    private int position;

    /**
     * Reads must follow the order writeToParcel uses; swapping imageId and position on only one
     * side would silently exchange their values.
     */
    protected BottomSheetModel(Parcel in) {
        titleText = in.readString();
        imageId = in.readInt();
        position = in.readInt();
    }

    public BottomSheetModel() {
    }

    public BottomSheetModel(String titleText, int imageId, int position) {
        this.titleText = titleText;
        this.imageId = imageId;
        this.position = position;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(titleText);
        dest.writeInt(imageId);
        dest.writeInt(position);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR field when unmarshalling; newArray returns an array of
     * the given size filled with nulls.
     */
    public static final Creator<BottomSheetModel> CREATOR = new Creator<BottomSheetModel>() {
        @Override
        public BottomSheetModel createFromParcel(Parcel in) {
            return new BottomSheetModel(in);
        }

        @Override
        public BottomSheetModel[] newArray(int size) {
            return new BottomSheetModel[size];
        }
    };

    public String getTitleText() {
        return titleText;
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    public int getImageId() {
        return imageId;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
