package com.valrinor.talvario.document.views;

import android.widget.ImageView;

import com.evrinex.valrinor.util.parsedObjects.Item;
import com.valrinor.nativedata.HashTagData;
import com.valrinor.talvario.helpers.views.HSRecyclerViewItem;

import java.lang.ref.WeakReference;

public class HSDocumentDisplayItem extends HSRecyclerViewItem<Item> {

    /**
     * Weak so the item never keeps a view alive; it starts empty, so the getter returns null until
     * a view is stored.
     */
    public WeakReference<ImageView> mCachedImageView = new WeakReference<ImageView>(null);

    /**
     * 是否是社区
     */
    public boolean  isWeb  = false;

    /**
     * 是否是个人空间
     */
    public boolean  isLocal  = false;

    public HSDocumentDisplayItem(int id) {
        super(id);
    }

    /**
     * Get the title that will be displayed
     *
     * @return the title
     */
    public String getTitle() {
        return mData.getTitle();
    }

    /**
     * Get the url of the image that will be displayed
     *
     * @return the image url
     */
    public String getImageUrl() {
        return mData.getUrl();
    }

    public String getDescription() {return mData.getDescription();}

    /**
     * Only status 0 counts as private; any other status is treated as public.
     */
    public boolean isPrivate(){return mData.getStatus() == 0;}

    /**
     * return cached image view or null if not exists in cache
     */
    public ImageView getCachedImageView() {
        return mCachedImageView.get();
    }

    /**
     * Returned as is from the item data, with no copy made.
     */
    public HashTagData[] getHashTags(){
        return mData.getTags();
    }

    public int getRoomType(){
        return mData.getRoomType();
    }
}
