/*
 * Holds one album bucket: its id, display name, item count and a cover image path. valueOf reads
 * these from a cursor row, and the object travels between components as a Parcelable.
 * writeToParcel and CREATOR must keep the same field order (id, name, cover path, then count), or
 * the fields come back swapped.
 */
package com.taobao.taopai.business.image.album.entities;

import android.content.Context;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;

import com.taobao.ihomed.R;

public class MediaAlbums implements Parcelable {

    private String bucketId;
    private String bucketDisplayName;
    private int count;
    private String coverPath;

    public MediaAlbums(String bucketId, String bucketDisplayName, String coverPath, int count) {
        this.bucketDisplayName = bucketDisplayName;
        this.bucketId = bucketId;
        this.count = count;
        this.coverPath = coverPath;
    }

    public MediaAlbums() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.bucketId);
        dest.writeString(this.bucketDisplayName);
        dest.writeString(this.coverPath);
        dest.writeInt(this.count);
    }

    /**
     * Column indexes are looked up by name on each call. "count" is not a MediaStore constant, so
     * the query behind the cursor must produce a column with that alias. The DATA column supplies
     * the cover path.
     */
    public static MediaAlbums valueOf(Cursor cursor) {
        return new MediaAlbums(
                cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID)),
                cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)),
                cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA)),
                cursor.getInt(cursor.getColumnIndex("count"))
        );
    }

    public String getBucketDisplayName() {
        return bucketDisplayName;
    }

    /**
     * A bucket whose id equals All_BUCKET_ID is shown with the localised all-photos string instead
     * of its stored name. Any other bucket keeps its own name.
     */
    public String getBucketDisplayName(Context context) {
        return All_BUCKET_ID.equals(bucketId) ?
                context.getString(R.string.taopai_pissarro_all_photos) :
                bucketDisplayName;
    }

    public void setBucketDisplayName(String bucketDisplayName) {
        this.bucketDisplayName = bucketDisplayName;
    }

    public String getBucketId() {
        return bucketId;
    }

    public void setBucketId(String bucketId) {
        this.bucketId = bucketId;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public static final Parcelable.Creator<MediaAlbums> CREATOR = new Parcelable.Creator<MediaAlbums>() {
        @Override
        public MediaAlbums createFromParcel(Parcel in) {
            MediaAlbums mediaImage = new MediaAlbums();
            mediaImage.bucketId = in.readString();
            mediaImage.bucketDisplayName = in.readString();
            mediaImage.coverPath = in.readString();
            mediaImage.count = in.readInt();
            return mediaImage;
        }

        @Override
        public MediaAlbums[] newArray(int size) {
            return new MediaAlbums[size];
        }
    };

    /**
     * The string "-1", compared with bucketId in getBucketDisplayName(Context) to pick out the
     * all-photos bucket.
     */
    public static final String All_BUCKET_ID = String.valueOf(-1);
    public static final String ALL_BUCKET_DISPLAY_NAME = "All";
}
