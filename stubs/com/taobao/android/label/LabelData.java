/**
 * Stand-in for the label library's LabelData: one label pinned on a picture (its text, position as
 * a share of the picture, side it points to, optional tag id), kept in parcels and as JSON.
 */
package com.taobao.android.label;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import org.json.JSONObject;

public class LabelData implements Parcelable, Serializable {
    public String id;
    public String content;
    public float posX;
    public float posY;
    /** 0 points left, any other value right. */
    public int direction;
    public String tagId;
    /** Where the label is being put, in pixels of the container's label region (not kept). */
    public int x;
    public int y;

    public LabelData() {
    }

    public LabelData(String id, String content) {
        this.id = id;
        this.content = content;
    }

    protected LabelData(Parcel in) {
        id = in.readString();
        content = in.readString();
        posX = in.readFloat();
        posY = in.readFloat();
        direction = in.readInt();
        tagId = in.readString();
    }

    public JSONObject toJsonData() {
        JSONObject json = new JSONObject();
        try {
            json.put("id", id);
            json.put("content", content);
            json.put("posX", (double) posX);
            json.put("posY", (double) posY);
            json.put("direction", direction);
            json.put("tagId", tagId);
        } catch (Exception ignore) {
        }
        return json;
    }

    /** Null for a null object; missing keys give empty text and zero positions. */
    public static LabelData fromJsonObject(JSONObject json) {
        if (json == null) {
            return null;
        }
        LabelData data = new LabelData();
        data.id = json.optString("id");
        data.content = json.optString("content");
        data.posX = (float) json.optDouble("posX", 0);
        data.posY = (float) json.optDouble("posY", 0);
        data.direction = json.optInt("direction");
        data.tagId = json.optString("tagId", null);
        return data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(content);
        dest.writeFloat(posX);
        dest.writeFloat(posY);
        dest.writeInt(direction);
        dest.writeString(tagId);
    }

    public static final Creator<LabelData> CREATOR = new Creator<LabelData>() {
        @Override
        public LabelData createFromParcel(Parcel source) {
            return new LabelData(source);
        }

        @Override
        public LabelData[] newArray(int size) {
            return new LabelData[size];
        }
    };
}
