/*
 * Describes one positioned tag: its text, kind, direction, X and Y position, hot flag and optional
 * extra detail. It travels both as Serializable and as Parcelable. writeToParcel and the Parcel
 * constructor must write and read the same fields in the same order, and extra goes through Java
 * serialization inside the parcel.
 */
package com.taobao.android.publisher.base.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class TagModel implements Parcelable, Serializable {

    /**
     * 文本
     */
    public static final String TYPE_TAG_TEXT = "1";

    /**
     * 商品标签
     */
    public static final String TYPE_TAG_ITEM = "3";

    /**
     * 商品标题
     */
    public static final String TYPE_TITLE_TAG_ITEM = "4";


    /**
     * -1 marks no direction and is also the default of the direction field, so a newly built tag
     * has no side.
     */
    public static final int sDirectionNone = -1;
    public static final int sDirectionLeft = 0;
    public static final int sDirectionRight = 1;

    /**
     * 显示文字
     */
    public String displayName;
    /**
     * 标签
     */
    public String id;

    /**
     * 标签来源
     */
    public String source;

    /**
     * 标签类型：1文本标签  3商品标签  4商品标题
     */
    public String type = TYPE_TAG_TEXT;

    /**
     * 标签是否热卖
     */
    public boolean hot;

    /**
     * 标签方向：-1无  0左标签  1右标签
     */
    public int direction = sDirectionNone;

    /**
     * 标签位置X
     */
    public double posX;

    /**
     * 标签位置Y
     */
    public double posY;

    public TagModelExtra extra;


    public TagModel() {

    }

    /**
     * The read order must mirror writeToParcel exactly: hot is read second because it was written
     * second, and any mismatch would shift every later value.
     */
    protected TagModel(Parcel in) {
        displayName = in.readString();
        // hot travels as a single byte, and any nonzero byte reads back as true.
        hot = in.readByte() != 0;
        id = in.readString();
        source = in.readString();
        type = in.readString();
        direction = in.readInt();
        posX = in.readDouble();
        posY = in.readDouble();
        // extra is read by Java serialization, so TagModelExtra and everything it holds must be
        // Serializable; a null extra round-trips as null.
        extra = (TagModelExtra) in.readSerializable();
    }

    public static final Creator<TagModel> CREATOR = new Creator<TagModel>() {
        @Override
        public TagModel createFromParcel(Parcel in) {
            return new TagModel(in);
        }

        @Override
        public TagModel[] newArray(int size) {
            return new TagModel[size];
        }
    };

    @Override
    public int describeContents() {
        // The parcel holds no file descriptors, so the flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(displayName);
        dest.writeByte((byte) (hot ? 1 : 0));
        dest.writeString(id);
        dest.writeString(source);
        dest.writeString(type);
        dest.writeInt(direction);
        dest.writeDouble(posX);
        dest.writeDouble(posY);
        dest.writeSerializable(extra);
    }
}
