/*
 * Feeds a ViewPager with one PageViewItemLayout page per JSONObject in a JSONArray, optionally
 * followed by a last view and then a loading view. getCount reports the data size plus one slot
 * for each of those extra views that is set. instantiateItem maps those trailing positions to the
 * extra views, and every other position builds a page from its JSON entry. Because getItemPosition
 * always answers POSITION_NONE, setData followed by notifyDataSetChanged makes the pager discard
 * and rebuild all pages.
 */
package com.taobao.android.miniimage.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.taobao.android.miniimage.ui.PageViewItemLayout;

public class SimpleImgPagerAdapter extends PagerAdapter {

    private Context context;
    private JSONArray data;
    private String pageName;
    /**
     * Starts at -1 so the first setPrimaryItem call always records a position.
     */
    private int currentPosition = -1;
    private View.OnClickListener itemClickListener;
    private PageViewItemLayout.TranslationListener translationListener;
    private View loadingView;
    private View lastView;


    public SimpleImgPagerAdapter(Context context, JSONArray data) {
        this.context = context;
        this.data = data;
    }

    private String getPageName() {
        // Falls back to Page_PicView when no page name is set or it is empty.
        return TextUtils.isEmpty(pageName) ? "Page_PicView" : pageName;
    }

    @NonNull
    private Object createPageView(ViewGroup container, int position) {
        Object object;
        JSONObject data = this.data.getJSONObject(position);
        // A null or empty entry produces no page view and null is returned. Otherwise the entry's
        // type string is passed to PageViewItemLayout along with the entry, its position and the
        // total count.
        if (data == null || data.isEmpty()) {
            return null;
        } else {
            object = data.getString("type");
        }

        PageViewItemLayout viewItemLayout = null;
        viewItemLayout = new PageViewItemLayout(context);
        viewItemLayout.setData(getPageName(), data, position, getCount(), (String) object, null);
        viewItemLayout.initView();
        viewItemLayout.setOnItemClickListener(itemClickListener);
        viewItemLayout.setTranslationListener(translationListener);
        View view = viewItemLayout.getView();
        container.addView(view);
        return view;
    }

    public int getDataCount() {
        return data != null ? data.size() : 0;
    }

    public int getTotalCount() {
        int count = 0;
        if (data != null) {
            // Example: five entries with both extra views give 7, with only one of them 6, and
            // with neither 5; a null array gives 0.
            if (lastView != null && loadingView != null) {
                count = data.size() + 2;
            } else if (lastView == null && loadingView == null) {
                count = data.size();
            } else {
                count = data.size() + 1;
            }
        }
        return count;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
    }

    public boolean hasLastView() {
        return lastView != null;
    }

    public boolean hasLoadingView() {
        return loadingView != null;
    }


    public void setData(JSONArray data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return getTotalCount();
    }

    public void setTranslationListener(PageViewItemLayout.TranslationListener translationListener) {
        this.translationListener = translationListener;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Position data.size() holds the last view when it is set, otherwise the loading view;
        // position data.size() + 1 holds the loading view only when both exist. Each extra view is
        // tagged LAST_VIEW or LOADING_VIEW before it is added.
        if (position == data.size()) {
            if (lastView != null) {
                lastView.setTag("LAST_VIEW");
                container.addView(lastView);
                return lastView;
            } else if (loadingView != null) {
                loadingView.setTag("LOADING_VIEW");
                container.addView(loadingView);
                return loadingView;
            }
        } else if (position == data.size() + 1) {
            if (loadingView != null && lastView != null) {
                loadingView.setTag("LOADING_VIEW");
                container.addView(loadingView);
                return loadingView;
            }
        }
        return createPageView(container, position);
    }


    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        if (this.currentPosition == position) {
            return;
        }
        this.currentPosition = position;
    }

    @Override
    public int getItemPosition(Object object) {
        //for notifyDataChange
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the added View itself, so an identity comparison is enough to
        // match a page to its key, and destroyItem can cast the key back to a View.
        return view == object;
    }
}
