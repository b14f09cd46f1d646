/*
 * Manages the product tags laid over a pose photo by connecting a TagManager to the LabelGroup
 * view and keeping at most one placeholder tag (the default tag) until a real item takes its
 * place. When the user taps the label group, labelGroupCallback records the tap point and target
 * index and then opens an item picker page. A caller later passes the chosen name and item id to
 * addOrUpdateTag, which reads that recorded state. setPhotoRect must be called before
 * addDefaultTag or addOrUpdateTag, or they return without adding anything. saveJson strips the
 * placeholder before it serialises the tags.
 */
package com.taobao.taopai.business.pose.edit;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSONArray;
import com.taobao.android.nav.Nav;
import com.taobao.ihomed.R;
import com.taobao.orange.OrangeConfig;
import com.taobao.taopai.business.common.model.TaopaiParams;
import com.taobao.taopai.business.image.edit.tag.LabelGroup;
import com.taobao.taopai.business.image.edit.tag.Tag;
import com.taobao.taopai.business.image.edit.tag.TagManager;
import com.taobao.taopai.business.util.OrangeUtil;
import com.taobao.ugcvision.alipuzzle.IDrawableSupport;

import java.util.Map;

public class PosePhotoEditTagModule {
    public static final String DEFAULT_TAG_ITEM_ID = "-1";
    public static final int ADD_TAG_REQUEST_CODE = 0;
    public static final String DEFAULT_TAG_NAME = "点击图片可以标记商品哦";

    /**
     * Maps each tag index to its item id. performAddTag checks it so that a tap on a tag that
     * already carries a real item (anything other than "-1") does not reopen the picker.
     */
    private final Map<Integer, String> index2ItemId = new ArrayMap<>();

    private TaopaiParams taopaiParams;
    private Tag defaultTag;
    private LabelGroup labelGroup;

    private TagManager tagManager;
    private Rect photoRect;

    /**
     * -1 means the next addOrUpdateTag appends a new tag. Any other value is the index of a tag to
     * replace, and it is honoured only when it equals the default tag's index.
     */
    private int currentTagIndex;
    /**
     * The tap position in label group coordinates, saved by performAddTag and cleared once a new
     * tag has been placed with it.
     */
    private Point currentTagPoint;

    private Context context;

    public PosePhotoEditTagModule(Context context, View rootView, TaopaiParams taopaiParams) {
        this.context = context;
        this.taopaiParams = taopaiParams;
        initLabelGroup(rootView);
    }

    private void initLabelGroup(View rootView) {
        tagManager = new TagManager();
        labelGroup = (LabelGroup) rootView.findViewById(R.id.labelGroup);
        View vDeleteBtnAndText = rootView.findViewById(R.id.ll_delete_btn_and_text);
        labelGroup.setTagManager(tagManager);
        labelGroup.setLabelGroupCallback(labelGroupCallback);
        // The listener is created as an inner instance of this labelGroup, so changes reported by
        // the tag manager reach this same view.
        LabelGroup.TagChangedListener changedListener = labelGroup.new TagChangedListener();
        tagManager.setListener(changedListener);
        labelGroup.setDeleteButton(vDeleteBtnAndText);
    }

    public void addDefaultTag() {
        // Resets the pending state so the placeholder is appended as a new tag at the fallback
        // position rather than replacing a tag or using a stale tap point.
        currentTagIndex = -1;
        currentTagPoint = null;
        addOrUpdateTag(DEFAULT_TAG_NAME, DEFAULT_TAG_ITEM_ID, true);
    }

    public void addOrUpdateTag(String name, String itemId, boolean isDefault) {
        if (tagManager == null) {
            return;
        }
        // Without a photo rect the tag cannot be positioned, so the request is dropped silently.
        if (photoRect == null) {
            return;
        }
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(itemId)) {
            return;
        }
        labelGroup.updateImageRect(photoRect);
        Tag tag = new Tag();
        tag.setTagName(name);
        tag.setItemId(itemId);
        if (-1 == currentTagIndex) {
            tag.setDirection("right");
            if (currentTagPoint != null) {
                Log.d("addTagAt", currentTagPoint.toString());
                // Converts the tap to coordinates relative to the photo's top-left corner, e.g. a
                // tap at (300, 500) with photoRect left 20 and top 100 gives (280, 400).
                tag.setRealX(currentTagPoint.x - photoRect.left);
                tag.setRealY(currentTagPoint.y - photoRect.top);
                currentTagPoint = null;
            } else {
                // With no tap point, the real coordinates are set to -1 and the fixed relative
                // position (0.3, 0.4) is used instead.
                tag.setRealX(-1);
                tag.setRealY(-1);
                tag.setPosX(0.3f);
                tag.setPosY(0.4f);
            }
            tagManager.addTag(null, tag);
            // Adding a real item as a new tag removes the placeholder so the two are not shown
            // together.
            if (!isDefault) {
                deleteTagIfNecessary();
            }
        } else if (defaultTag != null && currentTagIndex == defaultTag.getIndex()) {
            tag.setRealX(defaultTag.getRealX());
            tag.setRealY(defaultTag.getRealY());
            tag.setPosX(defaultTag.getPosX());
            tag.setPosY(defaultTag.getPosY());
            tag.setDirection(defaultTag.getDirection());
            tag.setIndex(currentTagIndex);
            defaultTag.setItemId(itemId);
            tag.setItemId(itemId);
            tagManager.updateTag(null, tag);
            defaultTag = null;
        }
        index2ItemId.put(tag.getIndex(), itemId);
        // Remembers the placeholder so that a later real item can replace it or remove it.
        if (isDefault) {
            defaultTag = tag;
        }
    }

    /**
     * Resizes the label group to the given photo size and reapplies the photo rect. It does
     * nothing when the view has no layout params, and it assumes the parent is a RelativeLayout.
     */
    public void changeSize(IDrawableSupport.Size size) {
        final RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) labelGroup.getLayoutParams();
        if (lp != null) {
            lp.width = size.width;
            lp.height = size.height;
            labelGroup.setLayoutParams(lp);
            labelGroup.updateImageRect(photoRect);
            labelGroup.requestLayout();
        }
    }

    public void setPhotoRect(Rect rect) {
        this.photoRect = rect;
    }

    /**
     * Returns null when there is no tag manager. Otherwise the placeholder is deleted first, so it
     * never appears in the saved JSON.
     */
    public JSONArray saveJson() {
        JSONArray json = null;
        if (tagManager != null) {
            deleteTagIfNecessary();
            json = tagManager.saveToJson();
        }
        return json;
    }

    private LabelGroup.LabelGroupCallback labelGroupCallback = new LabelGroup.LabelGroupCallback() {
        @Override
        public void performAddTag(int index, String tagName, int pointX, int pointY, boolean isLeft) {
            // only empty slots or the default placeholder tag open the item picker
            if (context == null || taopaiParams == null || index2ItemId.get(index) != null && !"-1".equals(index2ItemId.get(index))) {
                return;
            }
            currentTagPoint = new Point(pointX, pointY);
            // An index of 0 is treated as a tap on empty space, so the result is appended as a new
            // tag; any other index targets that existing tag.
            if (index == 0) {
                currentTagIndex = -1;
            } else {
                currentTagIndex = index;
            }
            // Builds the picker page URI from the configured item search url and the seller, ref
            // and store ids in taopaiParams.
            Uri.Builder builder = new Uri.Builder()
                    .scheme("http")
                    .authority("h5.app.example")
                    .path("/taopai/pose-weex.html")
                    .appendQueryParameter("url", OrangeUtil.getOnionFittingRoomItemSearchUrl(OrangeConfig.getInstance()));
            builder.appendQueryParameter("sellerId", taopaiParams.onionFittingSellId)
                    .appendQueryParameter("ref_id", taopaiParams.onionFittingRoomRefId)
                    .appendQueryParameter("storeId", taopaiParams.onionFittingRoomStoreId);
            // Opens the picker expecting a result under ADD_TAG_REQUEST_CODE.
            Nav.from(context)
                    .forResult(ADD_TAG_REQUEST_CODE)
                    .toUri(builder.build());
        }
    };

    /**
     * Deletes the placeholder by its index if one is recorded.
     */
    private void deleteTagIfNecessary() {
        if (defaultTag != null) {
            tagManager.delTag(null, defaultTag.getIndex());
        }
    }

}
