/*
 * Holds one video clip: its size, source, trim window, whether it may be edited and a map of extra
 * data. Copies can be made with clone, and a clip can be passed between Android components as a
 * Parcel or saved as a Java serialized object. The Parcel constructor reads fields in exactly the
 * order writeToParcel writes them, so the two must always be changed together.
 */
package com.taobao.taopai.script.raw;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.HashMap;

public class Video implements Parcelable, Serializable, Cloneable {
    // 宽高数据
    public int width;
    public int height;
    /**
     * id
     */
    public String id;
    /**
     * 视频名称
     */
    public String name;
    /**
     * 类型
     */
    public int type;
    /**
     * 视频原始地址
     */
    public String url;
    /**
     * 网格位置
     */
    public String[] position = null;
    /**
     * 可否编辑 拖动、特效等 值 1 可编辑 0不可编辑
     */
    public byte editable;
    /**
     * 视频时长
     */
    public long duration;
    /**
     * 剪辑开始时间
     */
    public long startTime;
    /**
     * 剪辑结束时间
     */
    public long endTime;
    /**
     * 剪片原始结束时间 用于剪片恢复动作
     */
    public long rawEndTime;
    /**
     * 是否被裁剪过
     */
    public boolean clipped;
    /**
     * 储存额外信息
     */
    public HashMap<String, Object> meta = null;

    public String localPath = null;

    /**
     * 检查 meta 中是否存在数据
     */
    public boolean hasMeta() {
        return meta != null && !meta.isEmpty();
    }

    /**
     * 从 meta 中获取到数据
     *
     * @param <T>   数据
     */
    @SuppressWarnings("unchecked")
    public <T>
    T getMeta(String key, Class<T> clazz) {
        // Returns null when meta is null or empty, or when the key is null or empty. The clazz
        // argument only fixes T and the cast is unchecked, so a stored value of another type fails
        // with ClassCastException where the caller uses the result.
        if (!hasMeta() || TextUtils.isEmpty(key)) {
            return null;
        }
        return (T) meta.get(key);
    }

    public boolean canModify() {
        // Only the value 1 counts as editable; any other byte, including the default 0, means the
        // clip cannot be changed.
        return (editable == 1);
    }

    @Override
    public Object clone() {
        Video video = new Video();
        video.id = this.id;
        video.name = this.name;
        video.type = this.type;
        video.url = this.url;
        // The position array and the meta map are copied one level deep: the copy gets its own
        // array and map, but the strings and meta values inside them are shared with this clip.
        video.position = this.position != null ? this.position.clone() : null;
        video.editable = this.editable;
        video.duration = this.duration;
        video.startTime = this.startTime;
        video.rawEndTime = this.rawEndTime;
        video.endTime = this.endTime;
        video.localPath = this.localPath;
        video.meta = this.meta != null ? (HashMap<String, Object>) this.meta.clone() : null;
        video.width = this.width;
        video.height = this.height;
        video.clipped = this.clipped;
        return video;
    }

    public Video() {
    }

    /**
     * rawEndTime is read before startTime here, matching the write order, not the field
     * declaration order.
     */
    protected Video(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.type = in.readInt();
        this.url = in.readString();
        this.position = in.createStringArray();
        this.editable = in.readByte();
        this.duration = in.readLong();
        this.rawEndTime = in.readLong();
        this.startTime = in.readLong();
        this.endTime = in.readLong();
        // meta travels as one Serializable object, so every value stored in it must also be
        // Serializable or writing the parcel fails.
        this.meta = (HashMap<String, Object>) in.readSerializable();
        this.localPath = in.readString();
        this.width = in.readInt();
        this.height = in.readInt();
        // clipped is sent as byte 1 or 0, and any nonzero byte reads back as true.
        this.clipped = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeInt(this.type);
        dest.writeString(this.url);
        dest.writeStringArray(this.position);
        dest.writeByte(this.editable);
        dest.writeLong(this.duration);
        dest.writeLong(this.rawEndTime);
        dest.writeLong(this.startTime);
        dest.writeLong(this.endTime);
        dest.writeSerializable(this.meta);
        dest.writeString(this.localPath);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeByte(this.clipped ? (byte) 1 : (byte) 0);
    }

    /**
     * Android uses CREATOR to rebuild a Video through the Parcel constructor, and newArray to size
     * arrays of them.
     */
    public static final Creator<Video> CREATOR = new Creator<Video>() {
        @Override
        public Video createFromParcel(Parcel source) {
            return new Video(source);
        }

        @Override
        public Video[] newArray(int size) {
            return new Video[size];
        }
    };
}
