// Stand-in for the forked picture-selector library: one picked or previewed image. The path is a
// file path, a content:// Uri or an http(s) address. The bitmap holds a filtered, not yet saved
// version of the image and is never parcelled.
package com.luck.picture.lib.entity;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

public class LocalMedia implements Parcelable {
    private long id;
    private String path;
    private String mimeType;
    private int width;
    private int height;
    private long size;
    private String parentFolderName;
    private transient Bitmap bitmap;

    public LocalMedia() {
    }

    public LocalMedia(long id, String path, String mimeType, int width, int height, long size, String parentFolderName) {
        this.id = id;
        this.path = path;
        this.mimeType = mimeType;
        this.width = width;
        this.height = height;
        this.size = size;
        this.parentFolderName = parentFolderName;
    }

    protected LocalMedia(Parcel in) {
        id = in.readLong();
        path = in.readString();
        mimeType = in.readString();
        width = in.readInt();
        height = in.readInt();
        size = in.readLong();
        parentFolderName = in.readString();
    }

    public static final Creator<LocalMedia> CREATOR = new Creator<LocalMedia>() {
        @Override
        public LocalMedia createFromParcel(Parcel in) {
            return new LocalMedia(in);
        }

        @Override
        public LocalMedia[] newArray(int size) {
            return new LocalMedia[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(path);
        dest.writeString(mimeType);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeLong(size);
        dest.writeString(parentFolderName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public long getSize() {
        return size;
    }

    public String getParentFolderName() {
        return parentFolderName;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public String toString() {
        return "LocalMedia{id=" + id + ", path='" + path + "', mimeType='" + mimeType + "'}";
    }
}
