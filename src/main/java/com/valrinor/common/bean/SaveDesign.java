/*
 * Holds the data of one design save job and carries it between Android components as a Parcelable.
 * The long constructor fills it from the caller's values, stamps a time-based task number and the
 * current user id, and turns the tag list and tag array into JSON text. getTagIds reads the tag
 * list back from that text. writeToParcel and the Parcel constructor move every field in one fixed
 * order that both must keep.
 */
package com.valrinor.common.bean;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.valrinor.common.utils.JsonTools;
import com.valrinor.common.utils.UserHandler;
import com.valrinor.nativedata.HashTagData;

import java.util.Arrays;
import java.util.List;

public class SaveDesign implements Parcelable {
    /**
     * Set by the constructor from getTaskNum, so it records when the object was built.
     */
    public String task_num;
    public String user_id;
    public String design_exist_id;
    public String design_name;
    public String design_description;
    public String room_type;
    public String screen_shot;
    public String is_publish;
    public String parent_ada_Id;
    public String quality;
    public String hotspots_json;
    public String bg_path;
    public String design_json;
    /**
     * JSON text of the tag id list given to the constructor, which getTagIds parses back.
     */
    public String tag_ids;
    /**
     * JSON text of the HashTagData array given to the constructor.
     */
    public String tag_array;
    public String mask_url;
    public String product_list;
    /**
     * Sent through the parcel with writeParcelable, where null is allowed and reads back as null.
     */
    public Bitmap bg;
    public String origin_url;
    public String strBg;
    public String strCover;
    public String maskUrl;
    /**
     * Number of product models, which getProductNum also returns.
     */
    public int productModleSize;

    public String getTask_num() {
        return task_num;
    }

    public void setTask_num(String task_num) {
        this.task_num = task_num;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getDesign_exist_id() {
        return design_exist_id;
    }

    public void setDesign_exist_id(String design_exist_id) {
        this.design_exist_id = design_exist_id;
    }

    public String getDesign_name() {
        return design_name;
    }

    public void setDesign_name(String design_name) {
        this.design_name = design_name;
    }

    public String getDesign_description() {
        return design_description;
    }

    public void setDesign_description(String design_description) {
        this.design_description = design_description;
    }

    public String getRoom_type() {
        return room_type;
    }

    public void setRoom_type(String room_type) {
        this.room_type = room_type;
    }

    public String getScreen_shot() {
        return screen_shot;
    }

    public void setScreen_shot(String screen_shot) {
        this.screen_shot = screen_shot;
    }

    public String getIs_publish() {
        return is_publish;
    }

    public void setIs_publish(String is_publish) {
        this.is_publish = is_publish;
    }

    public String getParent_ada_Id() {
        return parent_ada_Id;
    }

    public void setParent_ada_Id(String parent_ada_Id) {
        this.parent_ada_Id = parent_ada_Id;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public void setHotspots_json(String hotspots_json) {
        this.hotspots_json = hotspots_json;
    }

    public String getBg_path() {
        return bg_path;
    }

    public void setBg_path(String bg_path) {
        this.bg_path = bg_path;
    }

    public String getDesign_json() {
        return design_json;
    }

    public void setDesign_json(String design_json) {
        this.design_json = design_json;
    }

    public String getTag_ids() {
        return tag_ids;
    }

    public void setTag_ids(String tag_ids) {
        this.tag_ids = tag_ids;
    }

    public void setTag_array(String tag_array) {
        this.tag_array = tag_array;
    }

    public String getMask_url() {
        return mask_url;
    }

    public void setProduct_list(String product_list) {
        this.product_list = product_list;
    }

    public void setBg(Bitmap bg) {
        this.bg = bg;
    }

    public String getOrigin_url() {
        return origin_url;
    }

    public void setOrigin_url(String origin_url) {
        this.origin_url = origin_url;
    }

    public String getMaskUrl() {
        return maskUrl;
    }

    public void setMaskUrl(String maskUrl) {
        this.maskUrl = maskUrl;
    }

    public int getProductModleSize() {
        return productModleSize;
    }

    public void setProductModleSize(int productModleSize) {
        this.productModleSize = productModleSize;
    }

    /**
     * Returns null when JsonTools gives no array. Otherwise Arrays.asList wraps the parsed array,
     * so the list is fixed-size and add or remove throw UnsupportedOperationException.
     */
    public List<Integer> getTagIds() {
        Integer[] tagsInt = (Integer[]) JsonTools.toObj(getTag_ids(), Integer[].class);
        if (tagsInt != null) {
            return Arrays.asList(tagsInt);
        }
        return null;
    }

    /**
     * Fills fields from the arguments, except task_num and user_id, which are computed here.
     * tag_ids and tag_array are stored as JSON text rather than as the given list and array.
     */
    public SaveDesign(String design_exist_id, String design_name, String design_description,
        String room_type,
            String is_publish, String parent_ada_Id, String quality, String hotspots_json, Bitmap bg, String design_json,
            List<Integer> tag_ids, HashTagData[] tag_array, Bitmap screenShot, String productList, Bitmap mask,
        String origin_url,
        int productModleSize, String maskUrl) {
        // getTaskNum is final, so calling it from the constructor cannot reach a subclass override
        // that would see a half-built object.
        setTask_num(getTaskNum());
        setUser_id(UserHandler.getUserId());
        setDesign_exist_id(design_exist_id);
        setDesign_name(design_name);
        setDesign_description(design_description);
        setRoom_type(room_type);
        setIs_publish(is_publish);
        setParent_ada_Id(parent_ada_Id);
        setQuality(quality);
        setHotspots_json(hotspots_json);
        setDesign_json(design_json);
        // Stored as JSON text so the tags pass through the parcel as a plain string.
        setTag_ids(JsonTools.toJson(tag_ids));
        setTag_array(JsonTools.toJson(tag_array));
        setMaskUrl(maskUrl);
        setProduct_list(productList);
        setBg(bg);
        setOrigin_url(origin_url);
        setProductModleSize(productModleSize);
    }
    /**
     * Built from the clock on each call, so calls a millisecond apart give different values; a
     * clock reading of 1234 ms gives save_design1234.
     */
    public final String getTaskNum() {
        return "save_design" + System.currentTimeMillis();
    }

    /**
     * Alias for getProductModleSize.
     */
    public int getProductNum() {
        return getProductModleSize();
    }

    /**
     * Android rebuilds instances from a parcel through this static CREATOR field, which calls the
     * Parcel constructor.
     */
    public static final Creator<SaveDesign> CREATOR = new Creator<SaveDesign>() {
        @Override
        public SaveDesign createFromParcel(Parcel in) {
            return new SaveDesign(in);
        }

        @Override
        public SaveDesign[] newArray(int size) {
            return new SaveDesign[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(task_num);
        dest.writeString(user_id);
        dest.writeString(design_exist_id);
        dest.writeString(design_name);
        dest.writeString(design_description);
        dest.writeString(room_type);
        dest.writeString(screen_shot);
        dest.writeString(is_publish);
        dest.writeString(parent_ada_Id);
        dest.writeString(quality);
        dest.writeString(hotspots_json);
        dest.writeString(bg_path);
        dest.writeString(design_json);
        dest.writeString(tag_ids);
        dest.writeString(tag_array);
        dest.writeString(mask_url);
        dest.writeString(product_list);

        // writeParcelable also records the class name, so readParcelable can rebuild the Bitmap,
        // or return null if bg was null.
        dest.writeParcelable(bg, flags);
        dest.writeString(origin_url);


        dest.writeString(strBg);
        dest.writeString(strCover);
        dest.writeString(maskUrl);
        dest.writeInt(productModleSize);
    }

    /**
     * Called from CREATOR; it reads in the same order writeToParcel wrote, so its sequence must
     * mirror that method line for line.
     */
    public SaveDesign(Parcel in) {
        task_num = in.readString();
        user_id = in.readString();
        design_exist_id = in.readString();
        design_name = in.readString();
        design_description = in.readString();
        room_type = in.readString();
        screen_shot = in.readString();
        is_publish = in.readString();
        parent_ada_Id = in.readString();
        quality = in.readString();
        hotspots_json = in.readString();
        bg_path = in.readString();
        design_json = in.readString();
        tag_ids = in.readString();
        tag_array = in.readString();
        mask_url = in.readString();
        product_list = in.readString();

        // Passing Bitmap's class loader lets readParcelable find the Bitmap class when
        // unparcelling.
        bg = in.readParcelable(Bitmap.class.getClassLoader());
        origin_url = in.readString();

        strBg = in.readString();
        strCover = in.readString();
        maskUrl = in.readString();
        productModleSize = in.readInt();
    }

    /**
     * Leaves every field null or zero, including task_num and user_id, which only the other two
     * constructors fill.
     */
    public SaveDesign() {
    }
}
