/*
 * Holds one design item built from server JSON, or copied from another Item, for display and
 * caching. The private updateWith does the parsing. It reads several short and long key aliases
 * with fallbacks and stores the position in one of two fields. The JSON constructors call it
 * directly. The public updateWith also calls markImageDataChanged and markTextDataChanged, as
 * setImages does. The copy constructor duplicates most fields but shares several object references
 * with the source item.
 */
package com.evrinex.valrinor.util.parsedObjects;

import ColorerOpenCV.Hotspot;
import ColorerOpenCV.JNIHotspotResult;

import android.graphics.Bitmap;

import com.evrinex.valrinor.hotspots.HotspotImageData;
import com.evrinex.valrinor.util.GlobalProperties;
import com.valrinor.nativedata.HashTagData;
import com.valrinor.talvario.document.model.HSShoppingListProduct;
import com.valrinor.talvario.helpers.misc.HSData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Item extends HSData implements Serializable {

	private static final long serialVersionUID = 46547646L;
    /**
     * Stays at -1 until parsed; updateWith uses kStatusPublic when "status" is absent.
     */
    protected int mStatus = -1;
    public static final int kStatusPublic = 1;
    public static final int kStatusPrivate = 0;
    public static final int kStatusDeleted = 2;
    /**
     * Only isFeatured reads this value.
     */
    private static final int kStatusFeatured = 3;
    public static final int kStatusForbidden = 10;
	

	public int mShoppingListCount;
	protected long mModifiedTime;
	protected int mRoomType;
	protected HashTagData[] mTags;
	/**
	 * The item type is a string code; "1" is the default, and updateWith folds "4" into it.
	 */
	String mItemType = "1";

	protected int mLikeCount, mCommentCount, mRank;
	protected String mImageUrl;
	protected String mTitle;
	String mDescription;
	
	public static final String LOCAL_ITEM_ID = "-1";
	String mItemID = "";
	String mUserID;
	String mAvatar;
	String mAuthor;
	boolean mIsPro = false;
	protected String mContent;
	ArrayList<String> mAllImages = new ArrayList<String>();
	protected String mTypeName;
	protected String mAI;
	protected boolean isLikedOnUser = false;
	/**
	 * Filled from the JSON "isLiked" key, separately from isLikedOnUser, which only the copy
	 * constructor and setter set.
	 */
	private boolean isLiked;
	protected int designStreamPosition = 0;
	protected int relativePosition = 0;
	
	public HotspotImageData hotspotsImageData;
	
	public ColorerOpenCV.JNIHotspotResult hotspots;
	
	public boolean alreadyCheckedForHotspots = false;
	
	private String savedDesignDate;
	
	public boolean needsUpdate = false;
	
	private String er;

	private boolean local = false;

	public String redesignResponse = null;

    private String gallerySort = "";

    private Bitmap cover;
    /**
     * Used only by setRank and getRank; the parsed "rnk" value goes to mRank instead.
     */
    private int rank;

	public Item() {
	}

	// copy constructor
	public Item(Item item, boolean isLikedOnUser, int relativePosition, String itemID) {
		// Copies most fields but leaves mModifiedTime, mRoomType, mTags, isLiked, gallerySort,
		// designStreamPosition, cover, rank and er at their defaults. The last three arguments
		// replace the source's values.
		this.mItemType = item.mItemType;
		this.mLikeCount = item.mLikeCount;
		this.mCommentCount = item.mCommentCount;
		this.mRank = item.mRank;
		this.mImageUrl = item.mImageUrl;
		this.mTitle = item.mTitle;
		this.mDescription = item.mDescription;
		this.mIsPro = item.mIsPro;
		this.mUserID = item.mUserID;
		this.mAvatar = item.mAvatar;
		this.mAuthor = item.mAuthor;
		this.mContent = item.mContent;
		this.mTypeName = item.mTypeName;
		// A new list, so later adds or removes on either item's image list do not affect the
		// other; the strings themselves are shared.
		this.mAllImages = new ArrayList<String>(item.mAllImages.size());
		this.mAllImages.addAll(item.mAllImages);
		this.mStatus = item.mStatus;
		this.mAI = item.mAI;
		this.savedDesignDate = item.savedDesignDate;
		this.needsUpdate = item.needsUpdate;
		this.local = item.local;
        this.mShoppingListCount = item.mShoppingListCount;
        this.redesignResponse = item.redesignResponse;
        // Shares the same product list object with the source item, as hotspotsImageData does
        // below.
        this.shoppingListProducts = item.shoppingListProducts;        		
                		
        // copy hotspots:
        if (item.hotspots != null) {
			// Only the container is new; the same Hotspot objects are added, so changes to a
			// hotspot show in both items.
			this.hotspots = new JNIHotspotResult();
			for (int i = 0; i < item.hotspots.getHotspotList().size(); ++i) {
				this.hotspots.addHotspot((Hotspot) item.hotspots.getHotspotList().get(i));
			}
		}
        
        this.hotspotsImageData = item.hotspotsImageData;
        
        this.alreadyCheckedForHotspots = item.alreadyCheckedForHotspots;
        
        this.isLikedOnUser = isLikedOnUser;
        this.relativePosition = relativePosition;
        this.mItemID = itemID;
	}

	/**
	 * A non-empty itemType or itemID overrides the "tp" or "id" value from the JSON.
	 */
	public Item(JSONObject rawData, int relativePosition, String itemType, String itemID) {
		updateWith(rawData, relativePosition, itemType, itemID, false);
	}

	/**
	 * Delegates with forVertical false, so the position is stored in relativePosition, not
	 * designStreamPosition.
	 */
	public Item(JSONObject rawData, int designStreamPosition) {
		this(rawData, designStreamPosition, false);
	}
	
	/**
	 * With forVertical true the position becomes designStreamPosition; type and ID come from the
	 * JSON.
	 */
	public Item(JSONObject rawData, int designStreamPosition, boolean forVertical) {
		updateWith(rawData, designStreamPosition, "", "", forVertical);
	}

	/**
	 * Re-parses into this item, always as a relative position, then marks both image and text data
	 * as changed.
	 */
	public void updateWith(JSONObject rawData, int relativePosition) {
		updateWith(rawData, relativePosition, "", "", false);
		markImageDataChanged();
		markTextDataChanged();
	}
	
	/**
	 * Changes the caller's JSONObject in place. An exception stops parsing with the fields set so
	 * far kept; earlier fields are not rolled back.
	 */
	private void updateWith(JSONObject itemData, int position, String itemType, String itemID, boolean forVertical) {

		JSONObject jObject;
		try {
			jObject = itemData;
			Iterator<String> iter = jObject.keys();
			while (iter.hasNext()) {
				String key = (String) iter.next();
				String value = jObject.get(key).toString();
				// Same step as in the colour parser: string values holding object text are
				// replaced by parsed objects.
				if (value.startsWith("{")) {
					jObject.put(key, new JSONObject(value));
				}
			}
			
			if (forVertical) {
				this.designStreamPosition = position;
			} else {
				this.relativePosition = position;
			}
			
			if (itemType.isEmpty()) {
				this.mItemType = jObject.optString("tp", "1");
			} else {
				this.mItemType = itemType;
			}

			// Runs after the override, so a caller-passed "4" also becomes "1".
			if ("4".equals(mItemType)) {
				mItemType = "1";
			}
			
			if (itemID.isEmpty()) {
				this.mItemID = jObject.optString("id", "");
			} else {
				this.mItemID = itemID;
			}
			mModifiedTime = jObject.optLong("modified", 0);
			
			mLikeCount = jObject.optInt("lk", 0);
			mCommentCount = jObject.optInt("cmt", 0);
			mRoomType = jObject.optInt("rt", 0);
			mRank = jObject.optInt("rnk", 0);
			isLiked = jObject.optBoolean("isLiked", false);
			mImageUrl = jObject.optString("url", "");
			// Fallback order is "url", then "u", then the third element of "images". For example,
			// an images array of length 3 gives element 2, while a length of 2 leaves the URL
			// empty.
			if (mImageUrl.isEmpty()) {
				mImageUrl = jObject.optString("u", "");
			}
			if (mImageUrl.isEmpty()) {
				try {
					JSONArray imagesArray = jObject.getJSONArray("images");
					if( imagesArray.length() > 2)
						mImageUrl = (String) imagesArray.get(2);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			
			mTitle = jObject.optString("title", "");
			// Title falls back from "title" to "n" to "t".
			if (mTitle.isEmpty()) {
				mTitle = jObject.optString("n", "");
			}
            if (mTitle.isEmpty()) {
                mTitle = jObject.optString("t", "");
            }

            mDescription = jObject.optString("d", "");
			// Description falls back from "d" to "description" and is then trimmed.
			if (mDescription.isEmpty()) {
				mDescription = jObject.optString("description", "");
			}
            mDescription = mDescription.trim();

			mIsPro = jObject.optBoolean("pro", false);
			mUserID = jObject.optString("uid", "");
			mAvatar = jObject.optString("uthumb", "");
			mContent = jObject.optString("content", "");
			mTypeName = jObject.optString("typename", "");
            gallerySort = jObject.optString("gallerySort", "");
			// An explicit itemType of "3" takes "c", or "" if it is absent, over "content". A type
			// of "3" resolved from JSON takes "c" only when the key exists.
			if ("3".equals(itemType)) {
				mContent = jObject.optString("c", "");
			}
			if ("3".equals(mItemType) && jObject.has("c")) {
				mContent = jObject.getString("c");
			}

			mAI = jObject.optString("ai", "");
			mShoppingListCount = jObject.optInt("pcnt", 0);

			mAuthor = jObject.optString("author", "");
			if (mAuthor.isEmpty()) {
				mAuthor = jObject.optString("uname", "");
			}

			mStatus = jObject.optInt("status", kStatusPublic);

			// "tags" is required. Without it getJSONArray throws after every field above has been
			// set, and mTags keeps its old value.
			JSONArray tags = jObject.getJSONArray("tags");
			List<HashTagData> tmpTags = new ArrayList<HashTagData>();
			for (int i = 0; i < tags.length(); i++) {

				HashTagData tag = new HashTagData();
				tag.setTagId(tags.getJSONObject(i).getLong("tagId"));
				tag.setTagName(tags.getJSONObject(i).getString("tagName"));
				tag.setTagType(tags.getJSONObject(i).getInt("tagType"));
				tmpTags.add(tag);

			}

			// Replaces the tag array only after every tag parsed; a tag missing tagId, tagName or
			// tagType aborts the swap.
			mTags = (HashTagData[]) tmpTags.toArray(new HashTagData[tmpTags.size()]);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    /**
     * Looks up a cached item with this item's ID and copies this item's relativePosition onto it.
     * This item itself is not changed.
     */
    public void checkIfItemAllreadyExistInCache() {

        HashMap<String, Item> tmpItems = GlobalProperties.itemsHashHolder;
        if (tmpItems != null) {
            Item tmpItem = tmpItems.get(getItemID());
            if (tmpItem != null) {
                tmpItem.setRelativePosition(getRelativePosition());
            }
        }


    }
	
	/**
	 * cacheShoppingList replaces this reference with the caller's list and does not copy it.
	 */
	public ArrayList<HSShoppingListProduct> shoppingListProducts = new ArrayList<HSShoppingListProduct>();
	
	public ArrayList<HSShoppingListProduct> getShoppingList()
	{
		return shoppingListProducts;
	}
	
	public void cacheShoppingList(ArrayList<HSShoppingListProduct> shoppingListProducts)
	{
		this.shoppingListProducts = shoppingListProducts;
		
	}

	public String getDocumentType() {
		return mItemType;
	}

	public void setItemType(String mItemType) {
		this.mItemType = mItemType;
	}

	public int getLikes() {
		return mLikeCount;
	}

	public void setLikes(int mLikeCount) {
		this.mLikeCount = mLikeCount;
	}

	public int getComments() {
		return mCommentCount;
	}

	public void setComments(int mCommentCount) {
		this.mCommentCount = mCommentCount;
	}

	public String getUrl() {
		// With exactly three images the third one wins, so a list of a, b and c gives c. Any other
		// count falls back to mImageUrl.
		if (mAllImages.size() == 3) {
			return mAllImages.get(2);
		}
		return mImageUrl;
	}

	public void setUrl(String mImageUrl) {
		this.mImageUrl = mImageUrl;
	}
	
	public void setCover(Bitmap cover) {
	    this.cover = cover;
	}

	public String getTitle() {
		return mTitle;
	}

	public void setTitle(String title) {
		this.mTitle = title;
	}

	public String getDescription() {
		// The literal text "null", as well as a real null, is returned as "".
		if (mDescription != null && !"null".equals(mDescription)) {
			return mDescription;
		} else {
			return "";
		}
	}

	public void setDescription(String description) {
		this.mDescription = description;
	}

	public boolean isLikedOnUser() {
		return isLikedOnUser;
	}

	public void setLikedOnUser(boolean isLikedOnUser) {
		this.isLikedOnUser = isLikedOnUser;
	}

	public int getDesignStreamPosition() {
		return designStreamPosition;
	}

	public String getItemID() {
		return mItemID;
	}

	public void setItemID(String mItemID) {
		this.mItemID = mItemID;
	}
	
	public boolean isFeatured() {
        return mStatus == Item.kStatusFeatured;
    }
	
	public String getUserID() {
		return mUserID;
	}

	public void setUserID(String mUserID) {
		this.mUserID = mUserID;
	}

	public String getUserThumb() {
		return mAvatar;
	}

	public void setUserThumb(String avatar) {
		this.mAvatar = avatar;
	}
	
	public String getAuthor() {
		return mAuthor;
	}

	public void setAuthor(String mAuthor) {
		this.mAuthor = mAuthor;
	}
	
	public String getContent() {
		return mContent;
	}

	public void setContent(String mContent) {
		this.mContent = mContent;
	}
	
	public ArrayList<String> getImages() {
        return mAllImages;
    }

    /**
     * Stores the caller's list itself, not a copy, then marks image data as changed.
     */
    public void setImages(ArrayList<String> images) {
        this.mAllImages = images;
        markImageDataChanged();
    }

	public String getEr() {
		return er;
	}

	public void setEr(String er) {
		this.er = er;
	}

	public int getStatus() {
		return mStatus;
	}

	public void setStatus(int mStatus) {
		this.mStatus = mStatus;
	}

	public boolean isLocal() {
		return local;
	}

	public void setLocal(boolean local) {
		this.local = local;
	}

	public int getRelativePosition() {
		return relativePosition;
	}

	public void setRelativePosition(int relativePosition) {
		this.relativePosition = relativePosition;
	}

	public long getModifiedTime() {
		return mModifiedTime;
	}

	public void setModifiedTime(long mModifiedTime) {
		this.mModifiedTime = mModifiedTime;
	}

	public String getTypeName() {
		return mTypeName;
	}

	public void setTypeName(String mTypeName) {
		this.mTypeName = mTypeName;
	}
	
	public int getShoppingListCount() {
		return mShoppingListCount;
	}

	public void setShoppingListCount(int mShoppingListCount) {
		this.mShoppingListCount = mShoppingListCount;
	}
	
	public String getAI() {
		return mAI;
	}

	public void setAI(String mAI) {
		this.mAI = mAI;
	}

	public HashTagData[] getTags() {
		return mTags;
	}

	public void setTags(HashTagData[] mTags) {
		this.mTags = mTags;
	}

	public int getRoomType() {
		return mRoomType;
	}

	public void setRoomType(int mRoomType) {
		this.mRoomType = mRoomType;
	}

	public String getGallerySort() {
		return gallerySort;
	}

	public void setGallerySort(String gallerySort) {
		this.gallerySort = gallerySort;
	}

	public boolean isLiked() {
		return isLiked;
	}

	public void setLiked(boolean isLiked) {
		this.isLiked = isLiked;
	}

	/**
	 * Despite the parameter name, this writes rank, not gallerySort or mRank.
	 */
	public void setRank(int gallerySort) {
		rank = gallerySort;
	}
	
	public int getRank() {
		return rank;
	}

    public Bitmap getCover() {
        return cover;
    }

}
