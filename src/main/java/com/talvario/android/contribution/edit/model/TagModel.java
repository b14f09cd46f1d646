/*
 * Describes one marker on an image: its text, id, source, kind (space or product), which way it
 * points, and where it sits. It can travel between components as a Parcelable. The fields are
 * written in a fixed order and read back in that same order by the Parcel constructor, so any
 * field added to one side must be added to the other at the same position.
 */
package com.talvario.android.contribution.edit.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Describe:操作点对应的数据
 */
public class TagModel implements Serializable,Parcelable {
    public String displayName;
    public String id;
    public String source;
    public String type = TYPE_TAG_TEXT;//标记点类型 1：空间标签；3：单品标签

    public static final String TYPE_TAG_TEXT = "1";//空间
    public static final String TYPE_TAG_ITEM = "3";//商品

    public static final int sDirectionNone = -1;
    public static final int sDirectionLeft = 0;
    public static final int sDirectionRight = 1;

    /**
     * One of sDirectionNone, sDirectionLeft or sDirectionRight; a new tag starts with no
     * direction.
     */
    public int direction = sDirectionNone;
    //x，y  0-----1  0-1
    public double posX;
    public double posY;

    public TagModelExtra extra;

    /**
     * Not written to the parcel, so a copy made through CREATOR has this field null.
     */
    public String subDisplayName;

    public TagModel() {
    }

    public TagModel(String id, String displayName) {
        this.id = id;
        this.displayName = displayName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.displayName);
        dest.writeString(this.id);
        dest.writeString(this.source);
        dest.writeString(this.type);
        dest.writeInt(this.direction);
        dest.writeDouble(this.posX);
        dest.writeDouble(this.posY);
        // extra travels through Java serialization, so everything it refers to must be
        // serializable as well.
        dest.writeSerializable(this.extra);
    }

    protected TagModel(Parcel in) {
        this.displayName = in.readString();
        this.id = in.readString();
        this.source = in.readString();
        this.type = in.readString();
        this.direction = in.readInt();
        this.posX = in.readDouble();
        this.posY = in.readDouble();
        this.extra = (TagModelExtra) in.readSerializable();
    }

    public static final Parcelable.Creator<TagModel> CREATOR = new Parcelable.Creator<TagModel>() {
        @Override
        public TagModel createFromParcel(Parcel source) {
            return new TagModel(source);
        }

        @Override
        public TagModel[] newArray(int size) {
            return new TagModel[size];
        }
    };
}
