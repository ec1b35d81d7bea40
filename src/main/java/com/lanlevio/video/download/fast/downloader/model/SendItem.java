/*
 * Holds one item to send: a file identified by its path, or, when its type is CONTACT, a contact
 * identified by its number. writeToParcel and the Parcel constructor carry every field across in
 * one fixed order, and CREATOR rebuilds items through that constructor. compare sorts items by
 * name.
 */
package com.lanlevio.video.download.fast.downloader.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanlevio.video.download.fast.downloader.AppConfig;

import java.util.ArrayList;
import java.util.Comparator;

public class SendItem implements Comparator<SendItem>,Parcelable {
    public String name;
    public long data;
    public String date;
    public String path;
    public int id;
    public String tag;
    public String image;
    public ArrayList<String> images;
    public String contactName;
    public String contactNumber;
    public AppConfig.FileType type;

    public SendItem() {}

    public void setType(AppConfig.FileType type) {
        this.type = type;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    @Override
    public boolean equals(Object o) {

        if (this == o) return true;
        if (o == null || SendItem.class != o.getClass()) return false;

        SendItem item = (SendItem) o;

        // The branch follows this item's type only, so a contact compared with a non-contact is
        // still judged by contact numbers. The field read must be non-null on this side, or equals
        // throws.
        if (type == AppConfig.FileType.CONTACT) {
            return contactNumber.equals(item.contactNumber);
        } else {
            return path.equals(item.path);

        }
    }


    @Override
    public int hashCode() {
        // Hashes only what equals compares: the contact number of a contact, else the path.
        String key = type == AppConfig.FileType.CONTACT ? contactNumber : path;
        return key != null ? key.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "SendItem{" +
                "name='" + name + '\'' +
                ", data=" + data +
                ", date='" + date + '\'' +
                ", path='" + path + '\'' +
                ", image='" + image + '\'' +
                ", id=" + id +
                ", images=" + images +
                ", contactName='" + contactName + '\'' +
                ", contactNumber='" + contactNumber + '\'' +
                ", type=" + type +
                '}';
    }





    public static final Creator<SendItem> CREATOR = new Creator<SendItem>() {
        @Override
        public SendItem createFromParcel(Parcel in) {
            return new SendItem(in);
        }

        @Override
        public SendItem[] newArray(int size) {
            return new SendItem[size];
        }
    };

    @Override
    public int compare(SendItem first, SendItem second) {
        // Uses String ordering, so "Zed" sorts before "apple" because uppercase letters have lower
        // codes; a null name throws.
        return first.getName().compareTo(second.getName());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in the order the Parcel constructor reads them. Adding or moving a
        // field means changing both in step, or the later fields are read into the wrong places.
        dest.writeString(name);
        dest.writeLong(data);
        dest.writeString(date);
        dest.writeString(path);
        dest.writeString(image);
        dest.writeInt(id);
        dest.writeStringList(images);
        dest.writeString(contactName);
        dest.writeString(contactNumber);
        // The enum is stored by ordinal, with -1 meaning no type; for example, the third constant
        // travels as 2, so both ends need the same constant order.
        dest.writeInt(type == null ? -1 : type.ordinal());
        dest.writeString(tag);
    }

    public SendItem(Parcel parcel) {
        name = parcel.readString();
        data = parcel.readLong();
        date = parcel.readString();
        path = parcel.readString();
        image = parcel.readString();
        id = parcel.readInt();
        images = parcel.createStringArrayList();
        contactName = parcel.readString();
        contactNumber = parcel.readString();
        int tmpType = parcel.readInt();
        // Maps the ordinal back, with -1 giving null; an ordinal past the end of values() throws.
        type = tmpType == -1 ? null : AppConfig.FileType.values()[tmpType];
        tag = parcel.readString();
    }

    public void setName(String name) {
        this.name = name;
    }
}
