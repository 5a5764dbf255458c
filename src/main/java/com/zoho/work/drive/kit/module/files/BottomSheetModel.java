/*
 * Holds one bottom sheet entry (a title, an image id, a position and an image color code) and lets
 * it pass through a Parcel. writeToParcel writes the fields as one string followed by three ints,
 * and the Parcel constructor reads them back in that same order. CREATOR links that constructor to
 * Android's unparceling.
 */
package com.zoho.work.drive.kit.module.files;

import android.os.Parcel;
import android.os.Parcelable;

public class BottomSheetModel implements android.os.Parcelable {
    private String titleText;
    private int imageId;
    private int position;
    private int imageColorCode;
    
    /**
     * Leaves the title null and the three ints at zero.
     */
    public BottomSheetModel(){
        
    }

    /**
     * Leaves imageColorCode at 0.
     */
    public BottomSheetModel(String titleText, int imageId, int position) {
        this.titleText = titleText;
        this.imageId = imageId;
        this.position = position;
    }
    
    public BottomSheetModel(String titleText, int imageId, int position, int imageColorCode) {
        this.titleText = titleText;
        this.imageId = imageId;
        this.position = position;
        this.imageColorCode = imageColorCode;
    }

    /**
     * Reads in exactly the order writeToParcel writes; changing one order without the other shifts
     * every value into the wrong field.
     */
    protected BottomSheetModel(Parcel in) {
        titleText = in.readString();
        imageId = in.readInt();
        position = in.readInt();
        imageColorCode = in.readInt();
    }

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

    public int getImageColorCode() {
        return imageColorCode;
    }

    public void setImageColorCode(int imageColorCode) {
        this.imageColorCode = imageColorCode;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay in step with the Parcel constructor's read order.
        dest.writeString(titleText);
        dest.writeInt(imageId);
        dest.writeInt(position);
        dest.writeInt(imageColorCode);
    }
}
