/*
 * Holds one user post (text, update time, two picture lists, tags, selection items, circle,
 * location, extra map, draft and business ids) and lets it travel between Android components
 * either as a Parcelable or through Java serialization. writeToParcel writes the fields in a fixed
 * sequence, and the Parcel constructor, reached through CREATOR, reads them back in that same
 * sequence. A Parcel stores no field names, so the two methods must always change together.
 */
package com.taobao.android.publisher.base.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.taobao.android.publisher.base.data.TagModel;
import com.taobao.android.publisher.publish.model.SelectItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class UgcPost implements Parcelable, Serializable {

    private String content;

    private String updateTime;

    private ArrayList<UgcPic> picList;

    private ArrayList<UgcPic> picListFixed;

    private ArrayList<TagModel> tagList;

	/**
	 * Raw map that is parceled with writeSerializable, so every key and value put here must itself
	 * be Serializable or writing the parcel fails.
	 */
	private HashMap extra;

	private SelectItem spaceItem;

	private SelectItem emotionItem;

    private String circleId;

    private String circleName;

	private String locationId;

	private String locationName;

	private String bizId;

	private String draftId;

	public SelectItem getSpaceItem() {
		return spaceItem;
	}

	public void setSpaceItem(SelectItem spaceItem) {
		this.spaceItem = spaceItem;
	}

	public SelectItem getEmotionItem() {
		return emotionItem;
	}

	public void setEmotionItem(SelectItem emotionItem) {
		this.emotionItem = emotionItem;
	}

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public ArrayList<UgcPic> getPicList() {
        return picList;
    }

    public void setPicList(ArrayList<UgcPic> picList) {
        this.picList = picList;
    }

    public ArrayList<UgcPic> getPicListFixed() {
        return picListFixed;
    }

    public void setPicListFixed(ArrayList<UgcPic> picListFixed) {
        this.picListFixed = picListFixed;
    }

    public ArrayList<TagModel> getTagList() {
        return tagList;
    }

    public void setTagList(ArrayList<TagModel> tagList) {
        this.tagList = tagList;
    }

    public String getCircleId() {
        return circleId;
    }

    public void setCircleId(String circleId) {
        this.circleId = circleId;
    }

    public String getCircleName() {
        return circleName;
    }

    public void setCircleName(String circleName) {
        this.circleName = circleName;
    }

    public String getLocationId() {
        return locationId;
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

	public HashMap getExtra() {
		return extra;
	}

	public void setExtra(HashMap extra) {
		this.extra = extra;
	}

	public String getDraftId() {
		return draftId;
	}

	public void setDraftId(String draftId) {
		this.draftId = draftId;
	}

	public String getBizId() {
		return bizId;
	}

	public void setBizId(String bizId) {
		this.bizId = bizId;
	}

	@Override
	public int describeContents() {
		// Returns 0 because nothing written below is a file descriptor.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Each write here has a matching read in the Parcel constructor at the same position;
		// inserting, removing or reordering one shifts every later value.
		dest.writeString(this.content);
		dest.writeString(this.updateTime);
		// writeTypedList writes a null marker for a null list, and createTypedArrayList turns that
		// back into null, so a missing picture list stays null after the round trip.
		dest.writeTypedList(picList);
		dest.writeTypedList(picListFixed);
		// writeList tags each element with its type; on reading, a null tagList comes back as an
		// empty list, because the constructor always allocates one and readList adds nothing for
		// the null marker.
		dest.writeList(tagList);
		dest.writeString(this.circleId);
		dest.writeString(this.circleName);
		dest.writeString(this.locationId);
		dest.writeString(this.locationName);
		dest.writeSerializable(this.extra);
		dest.writeSerializable(this.spaceItem);
		dest.writeSerializable(this.emotionItem);
		dest.writeString(this.draftId);
		dest.writeString(this.bizId);
	}

	/**
	 * Used when a post is built in code; every field starts as null until its setter is called.
	 */
	public UgcPost() {
	}

	/**
	 * Only reached through CREATOR, and it reads in exactly the order used by writeToParcel.
	 */
	protected UgcPost(Parcel in) {
		this.content = in.readString();
		this.updateTime = in.readString();
		this.picList = in.createTypedArrayList(UgcPic.CREATOR);
		this.picListFixed = in.createTypedArrayList(UgcPic.CREATOR);
		// readList fills a list the caller supplies, so it is created first; TagModel's class
		// loader lets the elements be resolved.
		this.tagList = new ArrayList<TagModel>();
		in.readList(this.tagList, TagModel.class.getClassLoader());
		this.circleId = in.readString();
		this.circleName = in.readString();
		this.locationId = in.readString();
		this.locationName = in.readString();
		// These casts take back the objects written with writeSerializable, in the same order as
		// they were written.
		this.extra = (HashMap)in.readSerializable();
		this.spaceItem = (SelectItem)in.readSerializable();
		this.emotionItem = (SelectItem)in.readSerializable();
		this.draftId = in.readString();
		this.bizId = in.readString();
	}

	public static final Parcelable.Creator<UgcPost> CREATOR = new Parcelable.Creator<UgcPost>() {
		@Override
		public UgcPost createFromParcel(Parcel source) {
			return new UgcPost(source);
		}

		@Override
		public UgcPost[] newArray(int size) {
			// The array comes back filled with nulls; the framework fills it.
			return new UgcPost[size];
		}
	};
}
