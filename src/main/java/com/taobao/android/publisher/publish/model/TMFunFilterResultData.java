/*
 * Holds the result of applying a filter to one image: file paths, size, filter index and strength,
 * and a list of labels. It can pass between components as a Parcelable, and it can be saved or
 * restored as JSON through toJsonData, fromJsonData and getResultList. The Parcel form also
 * carries originPath and mAdapterPos, which the JSON form leaves out. Neither form carries the two
 * bitmaps.
 */
package com.taobao.android.publisher.publish.model;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.taobao.android.label.LabelData;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class TMFunFilterResultData implements Parcelable, Serializable {
    private static final long serialVersionUID = -4316187450833974721L;

    public Bitmap mFilter;
    public Bitmap mOrigin;

    public ArrayList<LabelData> mLabelMarkList;

    /**
     * Slots in filterInfo: 0 is the filter index and 1 is its strength. INFO_LEN (2) is the array
     * length used both for parceling and for the JSON length check.
     */
    public final static int INFO_FILTER_INDEX = 0;
    public final static int INFO_FILTER_STRENGTH = INFO_FILTER_INDEX + 1;
    public final static int INFO_LEN = INFO_FILTER_STRENGTH + 1;
    public final int[] filterInfo = new int[INFO_LEN];
    public int mAdapterPos;

    public String filePath;
    public String resultPath;

    public String originPath;

    public int width;
    public int height;
    public String taskId;

    /**
     * The defaults mean no filter is chosen (index -1) at full strength (100). fromJsonData keeps
     * these unless the JSON holds a filterInfo array of exactly two entries.
     */
    public TMFunFilterResultData() {
        filterInfo[INFO_FILTER_INDEX] = -1;
        filterInfo[INFO_FILTER_STRENGTH] = 100;
    }

    /**
     * Reads fields in the exact order writeToParcel writes them; changing one side without the
     * other shifts every later value. readIntArray fills the existing filterInfo, so the written
     * array must stay INFO_LEN long.
     */
    protected TMFunFilterResultData(Parcel in) {
        mAdapterPos = in.readInt();
        in.readIntArray(filterInfo);
        filePath = in.readString();
        resultPath = in.readString();
        originPath = in.readString();
        mLabelMarkList = in.createTypedArrayList(LabelData.CREATOR);
        width = in.readInt();
        height = in.readInt();
    }

    public static final Creator<TMFunFilterResultData> CREATOR = new Creator<TMFunFilterResultData>() {
        @Override
        public TMFunFilterResultData createFromParcel(Parcel in) {
            return new TMFunFilterResultData(in);
        }

        @Override
        public TMFunFilterResultData[] newArray(int size) {
            return new TMFunFilterResultData[size];
        }
    };

    /**
     * Builds the JSON form; for filterInfo [3, 80] the result holds "filterInfo":[3,80] beside the
     * paths and size. Null labels are skipped, and the "array" key appears only when the list has
     * entries. Any exception is printed and the partly filled object is still returned.
     */
    public JSONObject toJsonData() {
        JSONObject ret = new JSONObject();
        try {

            ret.put("filterInfo", new JSONArray().put(INFO_FILTER_INDEX, filterInfo[INFO_FILTER_INDEX]).put(INFO_FILTER_STRENGTH, filterInfo[INFO_FILTER_STRENGTH]));
            ret.put("filePath", filePath);
            ret.put("resultPath", resultPath);
            ret.put("width", width);
            ret.put("height", height);
            if (mLabelMarkList != null && mLabelMarkList.size() > 0) {
                int size = mLabelMarkList.size();
                JSONArray array = new JSONArray();
                for (int i = 0; i < size; i++) {
                    LabelData label = mLabelMarkList.get(i);
                    if (label == null)
                        continue;
                    array.put(label.toJsonData());
                }
                ret.put("array", array);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Missing keys fall back to the optString and optInt defaults. A label list is created only
     * when "array" is present and non-empty, so otherwise mLabelMarkList stays null, which matches
     * what toJsonData writes.
     */
    public static TMFunFilterResultData fromJsonData(JSONObject obj) {
        TMFunFilterResultData result = new TMFunFilterResultData();
        result.resultPath = obj.optString("resultPath");
        result.filePath = obj.optString("filePath");
        result.width = obj.optInt("width");
        result.height = obj.optInt("height");
        JSONArray filter = obj.optJSONArray("filterInfo");
        if (filter != null && filter.length() == INFO_LEN) {
            result.filterInfo[INFO_FILTER_INDEX] = filter.optInt(INFO_FILTER_INDEX);
            result.filterInfo[INFO_FILTER_STRENGTH] = filter.optInt(INFO_FILTER_STRENGTH);
        }
        JSONArray labels = obj.optJSONArray("array");
        if (labels == null || labels.length() == 0) {
            return result;
        }
        result.mLabelMarkList = new ArrayList<LabelData>();
        int length = labels.length();
        for (int i = 0; i < length; i++) {
            JSONObject json = labels.optJSONObject(i);
            LabelData label = LabelData.fromJsonObject(json);
            result.mLabelMarkList.add(label);
        }
        return result;
    }

    /**
     * Returns null, not an empty list, when the array is null or empty; each element goes through
     * fromJsonData.
     */
    public static ArrayList<TMFunFilterResultData> getResultList(JSONArray array) {
        ArrayList<TMFunFilterResultData> results = null;
        if (array != null && array.length() > 0) {
            results = new ArrayList<TMFunFilterResultData>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.optJSONObject(i);
                TMFunFilterResultData result = fromJsonData(object);
                results.add(result);
            }
        }
        return results;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        dest.writeInt(mAdapterPos);
        dest.writeIntArray(filterInfo);

        dest.writeString(filePath);
        dest.writeString(resultPath);
        dest.writeString(originPath);
        dest.writeTypedList(mLabelMarkList);
        dest.writeInt(width);
        dest.writeInt(height);
    }
}
