/*
 * Builds and fills a feed card for one post: an image gallery pager with a dot indicator, text
 * content, an emotion icon, a tag chip and a like control. initializeView creates the view tree
 * and stores the pager's page-change listener as the pager's tag. setAttributes later binds each
 * part from the dataList JSON object in a fixed order. Taps on gallery pages, the tag and the like
 * control are posted as events on an EventCenter keyed by the namespace from the page context's
 * FeedItemData. An exception while binding is reported and skips the bindings that follow it.
 */
package com.taobao.homeai.myhome.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.taobao.android.bifrost.event.EventCenter;
import com.taobao.android.cmykit.component.BaseViewConstructor;
import com.taobao.android.community.like.component.LikeComponent;
import com.taobao.android.community.like.component.LikeStyleConfig;
import com.taobao.homeai.myhome.widgets.post.GalleryIndicator;
import com.taobao.homeai.myhome.widgets.post.GalleryItem;
import com.taobao.homeai.myhome.widgets.post.PostTagItem;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tb.FeedItemData;
import tb.PageContext;
import com.taobao.homeai.foundation.utils.DensityUtils;
import tb.JsonUtils;
import tb.ErrorReporter;

public class MyHomePostConstructor extends BaseViewConstructor {

    public static final float MIN_IMG_FACTOR = (float) 3 / 4;
    public static final float MAX_IMG_FACTOR = (float) 4 / 3;

    /**
     * Holds the selected gallery page; the page listener writes it and each gallery bind resets it
     * to 0.
     */
    private int mCurrentPage = 0;
    /**
     * Only the dataList key is checked against the list of changed attributes; the other keys are
     * read inside that object.
     */
    private static String KEY_DATA_LIST = "dataList";
    private static String KEY_PICS = "pics";
    private static String KEY_POST_TAG = "postTags";
    private static String KEY_EMOTION = "postEmotion";
    private static String KEY_CONTENT = "content";
    private static String KEY_LIKE = "like";
    private static String KEY_PRAISE_NUM = "praiseNum";

    @Override
    public View initializeView(String s, Context context, AttributeSet attributeSet) {
        // The inflated card is wrapped in a FrameLayout, and that outer view is returned and later
        // passed to setAttributes.
        FrameLayout realRoot = new FrameLayout(context, attributeSet);
        View root = LayoutInflater.from(context).inflate(com.taobao.ihomed.ResourceIds.layout.my_home_feeds_card, realRoot, false);
        realRoot.addView(root, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ViewPager viewPager = (ViewPager) root.findViewById(com.taobao.ihomed.ResourceIds.id.post_view_pager);
        ViewGroup.LayoutParams viewPagerParams = viewPager.getLayoutParams();
        // This default height of screen width minus 50dp is recomputed by bindGalleryData from
        // each post's first image.
        viewPagerParams.height = com.taobao.homeai.foundation.utils.DensityUtils.getScreenWidth()
                - DensityUtils.dpToPx(com.taobao.homeai.Globals.getApplication(), 50f);
        viewPager.setLayoutParams(viewPagerParams);
        MyHomePostConstructor.GalleryPagerAdapter adapter = new MyHomePostConstructor.GalleryPagerAdapter();
        viewPager.setAdapter(adapter);

        ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
            int currentPos = 0, lastPos = 0;

            @Override
            public void onPageSelected(int position) {
                lastPos = currentPos;
                currentPos = position;
                mCurrentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        };

        viewPager.addOnPageChangeListener(onPageChangeListener);
        // The tag lets the one-shot layout callback in bindGalleryData find this listener and
        // replay a selection of page 0. That callback casts the tag, so the tag must remain this
        // listener.
        viewPager.setTag(onPageChangeListener);

        GalleryIndicator indicator = (GalleryIndicator) root.findViewById(com.taobao.ihomed.ResourceIds.id.indicator);
        // Each dot is 5dp square with a 5dp gap, and setViewPager ties the indicator to the pager
        // created above.
        indicator.setSelectedResId(com.taobao.ihomed.ResourceIds.drawable.my_home_gallery_indicator_selected)
                .setNormalResId(com.taobao.ihomed.ResourceIds.drawable.my_home_gallery_indicator_unselected)
                .setIndicatorWidth(com.taobao.homeai.foundation.utils.DensityUtils.dpToPx(5f))
                .setIndicatorHeight(com.taobao.homeai.foundation.utils.DensityUtils.dpToPx(5f))
                .setIndicatorGap(com.taobao.homeai.foundation.utils.DensityUtils.dpToPx(5f))
                .setViewPager(viewPager);
        realRoot.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return realRoot;
    }

    @Override
    public void setAttributes(View view, Map<String, Object> map, ArrayList<String> arrayList, PageContext pageContext) {
        super.setAttributes(view, map, arrayList, pageContext);
        try {
            // Binding runs only when dataList is among the changed attribute names; otherwise the
            // view keeps what it showed before.
            if (arrayList.contains(KEY_DATA_LIST)) {
                JSONObject dataList = (JSONObject) map.get(KEY_DATA_LIST);
                if (dataList != null) {
                    JSONArray picArray = dataList.getJSONArray(KEY_PICS);
                    String postId = dataList.getString("postId");
                    bindGalleryData(picArray, view, pageContext, postId);
                    String content = dataList.getString(KEY_CONTENT);
                    bindContent(content, view);
                    JSONObject emotion = dataList.getJSONObject(KEY_EMOTION);
                    bindEmotionData(emotion, view);
                    JSONArray postTag = dataList.getJSONArray(KEY_POST_TAG);
                    bindPostTag(postTag, view, pageContext);
                    // fastjson's getIntValue and getBooleanValue yield 0 and false for a missing
                    // key, so such a post shows zero likes and the unliked state.
                    int praiseNum = dataList.getIntValue(KEY_PRAISE_NUM);
                    boolean praise = dataList.getBooleanValue(KEY_LIKE);
                    bindPraiseView(praiseNum, praise, postId, view, pageContext);
                }
            }
        } catch (Throwable e) {
            ErrorReporter.report(e);
        }
    }

    /**
     * 绑定图片数据
     *
     * @param picArray
     * @param view
     * @param pageContext
     */
    private void bindGalleryData(JSONArray picArray, View view, PageContext pageContext, String postId) {
        // With no pictures the method returns before touching the pager, so its items, height and
        // page stay as last set.
        if (picArray == null || picArray.size() == 0) {
            return;
        }
        List<GalleryItem> items = new ArrayList<>();
        if (picArray != null && picArray.size() > 0) {
            FeedItemData data = (FeedItemData) pageContext.getData();
            String nameSpace = null;
            // Without FeedItemData the items get a null namespace and post index 0, and these are
            // what their click events carry.
            int postIndex = 0;
            if (data != null) {
                nameSpace = data.nameSpace;
                postIndex = data.postIndex;
            }
            mCurrentPage = 0;
            for (int i = 0; i < picArray.size(); i++) {
                JSONObject obj = picArray.getJSONObject(i);
                // i is the item's position in the pics array and is later sent as the picture
                // index when the page is tapped.
                GalleryItem item = new GalleryItem(obj, postIndex, i, nameSpace, postId);
                items.add(item);
            }
            ViewPager pager = (ViewPager) view.findViewById(com.taobao.ihomed.ResourceIds.id.post_view_pager);
            MyHomePostConstructor.GalleryPagerAdapter adapter = (MyHomePostConstructor.GalleryPagerAdapter) pager.getAdapter();
            int viewPagerHeight = com.taobao.homeai.foundation.utils.DensityUtils.getScreenWidth()
                    - DensityUtils.dpToPx(com.taobao.homeai.Globals.getApplication(), 50f);
            if (items.size() > 0) {
                GalleryItem firstItem = items.get(0);
                // Height example: a base of 1030px and a 1200x800 first image give a factor of
                // 1.5, clamped to 4/3, so the pager is (int)(1030 / 1.3333) = 772px tall. A
                // 600x1200 image clamps 0.5 up to 0.75 and gives 1373px. An image without positive
                // dimensions keeps the base height.
                if (firstItem.width > 0 && firstItem.height > 0) {
                    float factor = firstItem.width / (float) firstItem.height;
                    viewPagerHeight = calculateHeight(viewPagerHeight, factor);
                }
                if (pager.getLayoutParams() != null)
                    pager.getLayoutParams().height = viewPagerHeight;
                // Returns to the first page so the pager does not stay on a page index from
                // earlier data.
                pager.setCurrentItem(0);
                // This callback removes itself on its first layout change. It then calls the
                // tagged listener with page 0 as selected and idle, which resets its position
                // tracking and mCurrentPage.
                pager.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        v.removeOnLayoutChangeListener(this);
                        ViewPager.OnPageChangeListener listener = (ViewPager.OnPageChangeListener) v.getTag();
                        listener.onPageSelected(0);
                        listener.onPageScrollStateChanged(0);
                    }
                });
                // setItems copies the list, and because getItemPosition returns POSITION_NONE,
                // notifyDataSetChanged makes the pager destroy and recreate every page.
                adapter.setItems(items);
            }
            adapter.notifyDataSetChanged();
        }
    }

    private void bindEmotionData(JSONObject emotion, View view) {
        // The emoji is shown only for a non-empty imageUrl; every other case sets it to GONE,
        // clearing a visibility left by an earlier bind.
        TUrlImageView emoji = (TUrlImageView) view.findViewById(com.taobao.ihomed.ResourceIds.id.emoji);
        if (emotion == null) {
            emoji.setVisibility(View.GONE);
        } else {
            String imgUrl = emotion.getString("imageUrl");
            if (TextUtils.isEmpty(imgUrl)) {
                emoji.setVisibility(View.GONE);
            } else {
                emoji.setVisibility(View.VISIBLE);
                emoji.setImageUrl(imgUrl);
            }
        }
    }

    private void bindPostTag(JSONArray postTag, View view, PageContext pageContext) {
        View tagContainer = view.findViewById(com.taobao.ihomed.ResourceIds.id.tag_container);
        if (postTag == null || postTag.size() == 0) {
            tagContainer.setVisibility(View.GONE);
        } else {
            // Only the first tag in the array is displayed.
            JSONObject postTagObj = postTag.getJSONObject(0);
            if (postTagObj == null) {
                tagContainer.setVisibility(View.GONE);
            } else {
                tagContainer.setVisibility(View.VISIBLE);
                // The tag is serialized and reparsed into PostTagItem; a tag without an icon hides
                // the container again right after it was made visible.
                final PostTagItem tagItem = JsonUtils.parseObject(postTagObj.toJSONString(), PostTagItem.class);
                if (TextUtils.isEmpty(tagItem.tagIcon)) {
                    tagContainer.setVisibility(View.GONE);
                } else {
                    TUrlImageView tagIcon = (TUrlImageView) view.findViewById(com.taobao.ihomed.ResourceIds.id.tag_icon);
                    tagIcon.setImageUrl(tagItem.tagIcon);
                    TextView tagText = (TextView) view.findViewById(com.taobao.ihomed.ResourceIds.id.tag_text);
                    tagText.setText(tagItem.tagName);
                    // The namespace from FeedItemData is the event channel, and a tap does nothing
                    // when it is null or empty.
                    FeedItemData data = (FeedItemData) pageContext.getData();
                    String userId = null;
                    if (data != null) {
                        userId = data.nameSpace;
                    }
                    final String finalUserId = userId;
                    tagContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!TextUtils.isEmpty(finalUserId)) {
                                sendBifrostTagClickEvent(finalUserId, tagItem.tagId);
                            }
                        }
                    });
                }
            }
        }
    }

    private void bindContent(String content, View view) {
        TextView contentView = (TextView) view.findViewById(com.taobao.ihomed.ResourceIds.id.content);
        if (TextUtils.isEmpty(content)) {
            contentView.setVisibility(View.GONE);
        } else {
            contentView.setVisibility(View.VISIBLE);
            contentView.setText(content);
        }
    }

    private void bindPraiseView(int praiseNum, boolean hasPraised, String postId, View view, PageContext pageContext) {
        final FeedItemData data = (FeedItemData) pageContext.getData();
        String userId = null;
        if (data != null) {
            userId = data.nameSpace;
        }
        final LikeComponent likeComponent = (LikeComponent) view.findViewById(com.taobao.ihomed.ResourceIds.id.praise);
        LikeStyleConfig likeStyleConfig = new LikeStyleConfig();
        // The style values are handed to the like component as plain numbers: text 11, a 16 by 16
        // icon, text offsets -13 and 10, non-bold text, one color for liked and one for normal,
        // anchored bottom-right.
        likeStyleConfig.textSize = 11;
        likeStyleConfig.iconWidth = 16;
        likeStyleConfig.iconHeight = 16;
        likeStyleConfig.textOffsetX = -13;
        likeStyleConfig.textOffsetY = 10;
        likeStyleConfig.textBold = false;
        likeStyleConfig.likedTextColor = Color.parseColor("#FF7B20");
        likeStyleConfig.normalTextColor = Color.parseColor("#9E9E9E");
        likeStyleConfig.anchorMode = LikeStyleConfig.AnchorMode.RIGHT_BOTTOM;
        likeComponent.setConfigStyle(likeStyleConfig);
        // These arguments travel with the like state and identify the resource by postId alongside
        // fixed app and name values.
        Map<String, String> utArgs = new HashMap<>();
        utArgs.put("resourceApp", "iHome");
        utArgs.put("resourceId", postId);
        utArgs.put("resourceName", "subject");

        likeComponent.setCurrentState(hasPraised, praiseNum, com.taobao.android.community.like.component.LikeTextFormatter.format(String.valueOf(praiseNum), ""), utArgs);
        final String finalNameSpace = userId;
        // A tap reports the new liked state and count. With FeedItemData present, a
        // PraiseClickEvent carrying the post index is posted to the namespace channel. The label
        // is animated to the new count in either case.
        likeComponent.setOnLikeClickListener(new LikeComponent.OnLikeClickListener() {
            @Override
            public void onLikeClick(boolean isLiked, int likeCount) {
                if (data != null) {
                    EventCenter.of(finalNameSpace).post(new PraiseClickEvent(data.postIndex, likeCount, isLiked));
                }
                likeComponent.updateStateWithAnimation(isLiked, com.taobao.android.community.like.component.LikeTextFormatter.format(String.valueOf(likeCount), ""));
            }
        });
    }


    private void sendBifrostTagClickEvent(String nameSpace, String tagId) {
        EventCenter.of(nameSpace).post(new TagClickEvent(tagId));
    }

    public static class GalleryPagerAdapter extends PagerAdapter {

        private final Drawable placeholderDrawable = new ColorDrawable(
                com.taobao.homeai.foundation.utils.ColorUtils.colorFromHex("#DEF2F2F2", 0));
        private List<GalleryItem> items = new ArrayList<>();

        /**
         * Copies into the adapter's own list, so later changes to the caller's list have no
         * effect; null clears all pages.
         */
        public void setItems(List<GalleryItem> galleryItems) {
            items.clear();
            if (galleryItems != null)
                items.addAll(galleryItems);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE for every page makes notifyDataSetChanged re-instantiate all
            // of them, so new images replace old ones at the same positions.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page's root view as its key, so an identity check
            // matches view to page.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page is a RelativeLayout with a center-cropped image filling it and one shared
            // placeholder; it is added to the container here and removed in destroyItem.
            final GalleryItem item = items.get(position);
            RelativeLayout root = new RelativeLayout(container.getContext());
            root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            TUrlImageView image = new TUrlImageView(container.getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            root.addView(image, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            image.setPlaceHoldForeground(placeholderDrawable);
            image.setAutoRelease(false);
            image.setImageUrl(item.imageUrl);
            container.addView(root);
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping a page posts its post index, picture index and postId on the item's
                    // namespace channel.
                    com.taobao.homeai.myhome.widgets.GalleryClickEvent clickEvent = new com.taobao.homeai.myhome.widgets.GalleryClickEvent(item.postIndex, item.picIndex);
                    clickEvent.postId = item.postId;
                    EventCenter.of(item.nameSpace).post(clickEvent);
                }
            });
            return root;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * 计算显示，最大4:3 最小3：4
     *
     * @param maxHeight
     * @param factor    比例 = 宽/高
     * @return
     */
    private int calculateHeight(int maxHeight, float factor) {
        int realHeight = maxHeight;
        // After clamping, landscape images shrink the height to no less than 3/4 of maxHeight and
        // portrait images raise it to no more than 4/3 of it.
        if (factor < MIN_IMG_FACTOR) {
            factor = MIN_IMG_FACTOR;
        } else if (factor > MAX_IMG_FACTOR) {
            factor = MAX_IMG_FACTOR;
        }
        realHeight = (int) (realHeight / factor);
        return realHeight;
    }

    /**
     * 格式化一个数这样用千，万等等来标识
     *
     * @param num
     * @param bigger 可以是1000,10000或其他值，其他值时结尾单位由unit参数来决定；num不小于bigger且bigger<=0时返回空串
     * @param unit   单位 可以是k,w 或者其他什么, null 为默认
     */
    public static String formatNumberHumanReadable(int num, int bigger, String unit) {
        // Example: 999 with a threshold of 1000 returns "999" unchanged.
        if (num < bigger) {
            return String.valueOf(num);
        }
        if (bigger <= 0) {
            return "";
        }
        // An empty or null unit defaults to k for 1000 and w for 10000; for other thresholds only
        // null is replaced, with an empty string.
        if (bigger == 1000) {
            if (TextUtils.isEmpty(unit)) {
                unit = "k";
            }
        } else if (bigger == 10000) {
            if (TextUtils.isEmpty(unit)) {
                unit = "w";
            }
        } else {
            if (unit == null) {
                unit = "";
            }
        }
        float value = (float) num / bigger;
        // The number is padded to width 4 with one decimal: 12345 with 10000 gives 1.2345, printed
        // as " 1.2w". The unit becomes part of the format string, and the default locale picks the
        // decimal separator.
        return String.format("%4.1f" + unit, value);
    }
}
