/*
 * Holds one image's path, name, modification time and its selected and favorite flags, and carries
 * it between Android components as a Parcelable. Two instances are equal when path, name and
 * lastModified match, so a copy read back from a Parcel can be found in a list with indexOf. The
 * Parcel layout is a two-element string array, then the long, then an int flag, and the Parcel
 * constructor reads them back in that order.
 */
package com.lanlevio.video.download.fast.downloader.statussaver.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ImageModel implements Parcelable {
    public String path;
    public String name;
    public long lastModified;
    public boolean selected = false;
    public boolean favorite = false;

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }
    @Override
    public boolean equals(Object o){
        if (o instanceof ImageModel){
           ImageModel imageModel2 = (ImageModel) o;
            // Selected and favorite are left out of the comparison, so a copy with different flags
            // still counts as the same image.
            if(imageModel2.getPath().equals(getPath()) && imageModel2.getName().equals(getName()) && imageModel2.getLastModified() == getLastModified()){
                return true;
            }
        }
        return false;
    }

    public long getLastModified() {
        return lastModified;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public boolean isSelected() {
        return selected;
    }

    public ImageModel(String path, String name, long lastModified, boolean selected, boolean favorite) {
        this.path = path;
        this.name = name;
        this.lastModified = lastModified;
        this.selected = selected;
        this.favorite = favorite;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Path and name go out as one array. The Parcel constructor reads them into a fixed array
        // of two, so the order here and there must stay the same.
        dest.writeStringArray(new String[] {this.path, this.name});
        dest.writeLong(lastModified);
        // The flag is stored as 1 or 0. Reading treats any nonzero int as true.
        dest.writeInt(selected ? 1 : 0);
    }

    public ImageModel(Parcel in){
        // The size must match the two strings written in writeToParcel.
        String[] data = new String[2];

        in.readStringArray(data);
        this.path = data[0];
        this.name = data[1];
        this.lastModified = in.readLong();
        this.selected = in.readInt() != 0;
    }

    /**
     * The framework uses this to rebuild instances, for example when getParcelable unpacks an
     * intent extra.
     */
    public static final Creator<ImageModel> CREATOR = new Creator<ImageModel>() {
        @Override
        public ImageModel createFromParcel(Parcel source) {
            return new ImageModel(source);
        }

        @Override
        public ImageModel[] newArray(int size) {
            return new ImageModel[size];
        }
    };
}
