/*
 * Wraps a RecyclerView item view so adapters can look up child views by id and fill them through
 * chained setters for text, color, visibility, selection, backgrounds, click handlers and network
 * images. Each setter resolves its child through getView, which stores what findViewById returns
 * in a SparseArray keyed by id, so rebinding a recycled holder skips the view-tree search. The URL
 * image setters act only on TUrlImageView children and request a URL resized by ImageStrategyUtil
 * to the view's layout-param width and height. The holder also keeps a caller-supplied tag and
 * BaseRender, which it stores and returns without reading.
 */
package com.talvario.designerrender.common;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.talvario.designerrender.render.BaseRender;
import com.talvario.utils.ImageStrategyUtil;
import com.taobao.phenix.intf.event.FailPhenixEvent;
import com.taobao.phenix.intf.event.IPhenixListener;
import com.taobao.uikit.extend.feature.features.PhenixOptions;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

public class CommonRecyclerViewHolder extends RecyclerView.ViewHolder implements CommonViewHolder {
    /**
     * Lazy id-to-view cache, filled by getView and kept for the holder's lifetime.
     */
    private final SparseArray<View> mViews = new SparseArray<View>();
    private Object mTag;
    private BaseRender render;

    public CommonRecyclerViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public View getItemView() {
        return itemView;
    }

    @Override
    public int getItemPosition() {
        return getLayoutPosition();
    }

    @Override
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        // A null from findViewById is stored too, but SparseArray.get returns null for it, so a
        // missing id is searched again on every call.
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // Unchecked cast: the type at the call site decides T, so assigning a view to the wrong
        // class throws ClassCastException where the result is assigned, e.g. the TextView line in
        // setText.
        return (T) view;
    }

    @Override
    public CommonViewHolder setText(int viewId, CharSequence value) {
        TextView tv = getView(viewId);
        // A null or empty value leaves the old text in place, so a recycled row keeps the text of
        // the item it showed before.
        if (null != tv && !TextUtils.isEmpty(value)) {
            tv.setText(value);
        }
        return this;
    }

    @Override
    public CommonViewHolder setTextColor(int viewId, int color) {
        TextView tv = getView(viewId);
        if (null != tv) {
            tv.setTextColor(color);
        }
        return this;
    }

    @Override
    public CommonViewHolder setImageResource(int viewId, int resId) {
        ImageView iv = getView(viewId);
        if (null != iv) {
            iv.setImageResource(resId);
        }
        return this;
    }

    @Override
    public CommonViewHolder setImageByUrl(int viewId, String url) {
        View view = getView(viewId);
        if (view instanceof TUrlImageView) {
            TUrlImageView imageView = (TUrlImageView) view;
            imageView.setWhenNullClearImg(true);
            // Unlike the Context overloads, this one never calls setImageUrl(null) first, so an
            // empty url leaves the previously bound image visible.
            if (!TextUtils.isEmpty(url)) {

                // The sizes come from layout params, not measured sizes, so a view declared
                // match_parent passes -1 and wrap_content passes -2 to buildResizedUrl.
                imageView.setImageUrl(ImageStrategyUtil.buildResizedUrl(url, view.getLayoutParams().width, view.getLayoutParams().height));

            }
        }
        return this;
    }

    @Override
    public CommonViewHolder setImageByUrl(@Nullable Context context, int viewId, @Nullable String imageUrl) {
        View view = getView(viewId);
        if (view instanceof TUrlImageView) {
            TUrlImageView imageView = (TUrlImageView) view;
            imageView.setWhenNullClearImg(true);
            // Clearing first drops the image of the previously bound item, so a recycled row does
            // not show it while the new one loads or when imageUrl is empty.
            imageView.setImageUrl(null);
            if (!TextUtils.isEmpty(imageUrl)) {

                imageView.setImageUrl(ImageStrategyUtil.buildResizedUrl(imageUrl, view.getLayoutParams().width, view.getLayoutParams().height));

            }
        }
        return this;
    }

    @Override
    public CommonViewHolder setImageByUrl(@Nullable Context context, int viewId, @Nullable String imageUrl, Drawable drawable) {
        View view = getView(viewId);
        if (view instanceof TUrlImageView) {
            final TUrlImageView imageView = (TUrlImageView) view;
            imageView.setWhenNullClearImg(true);
            imageView.setImageUrl(null);
            imageView.setPlaceHoldForeground(drawable);
            // The listener captures this call's drawable and sets it as the view's background when
            // the load fails, while the same drawable is also the placeholder foreground.
            imageView.failListener(new IPhenixListener<FailPhenixEvent>() {
                @Override
                public boolean onHappen(FailPhenixEvent failPhenixEvent) {
                    imageView.setBackground(drawable);
                    return false;
                }
            });
            if (!TextUtils.isEmpty(imageUrl)) {
                imageView.setImageUrl(ImageStrategyUtil.buildResizedUrl(imageUrl, view.getLayoutParams().width, view.getLayoutParams().height));
            }
        }
        return this;
    }

    @Override
    public CommonViewHolder setImageByUrl(@Nullable Context context, int viewId, @Nullable String imageUrl, int drawableId) {
        View view = getView(viewId);
        if (view instanceof TUrlImageView) {
            TUrlImageView imageView = (TUrlImageView) view;
            imageView.setWhenNullClearImg(true);
            imageView.setImageUrl(null);
            // One resource serves as both the loading placeholder and the error image.
            imageView.setPlaceHoldImageResId(drawableId);
            imageView.setErrorImageResId(drawableId);
            if (!TextUtils.isEmpty(imageUrl)) {

                imageView.setImageUrl(ImageStrategyUtil.buildResizedUrl(imageUrl, view.getLayoutParams().width, view.getLayoutParams().height));

            }
        }
        return this;
    }

    @Override
    public CommonViewHolder setImageByUrl(Context context, int viewId, String imageUrl, PhenixOptions phenixOptions) {
        View view = getView(viewId);
        if (view instanceof TUrlImageView) {
            TUrlImageView imageView = (TUrlImageView) view;
            imageView.setWhenNullClearImg(true);
            imageView.setImageUrl(null);
            if (!TextUtils.isEmpty(imageUrl)) {

                // Same resize and clear steps as the other overloads, with the caller's
                // PhenixOptions handed to the load.
                imageView.setImageUrl(ImageStrategyUtil.buildResizedUrl(imageUrl, view.getLayoutParams().width, view.getLayoutParams().height), phenixOptions);

            }
        }
        return this;
    }

    @Override
    public int getLayoutId() {
        // Always 0; this holder carries no layout id of its own.
        return 0;
    }

    @Override
    public CommonViewHolder setVisibility(int viewId, int visibility) {
        View view = getView(viewId);
        // Calls setVisibility only when the state actually changes.
        if (null != view && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
        return this;
    }

    @Override
    public CommonViewHolder setSelected(int viewId, boolean selected) {
        View view = getView(viewId);
        if (null != view) {
            view.setSelected(selected);
        }
        return this;
    }

    @Override
    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = getView(viewId);
        if (view == null) {
            return;
        }
        view.setOnClickListener(listener);
    }

    @Override
    public void setOnLongClickListener(int viewId, View.OnLongClickListener listener) {
        View view = getView(viewId);
        if (view == null) {
            return;
        }
        view.setOnLongClickListener(listener);
    }

    @Nullable
    public Object getTag() {
        return this.mTag;
    }

    public void setTag(Object tag) {
        this.mTag = tag;
    }

    @Override
    public CommonViewHolder setBackgroundRes(int viewId, int resId) {
        // resId is passed to setBackgroundResource as a resource id; there is no null check on the
        // looked-up view here, unlike the other setters.
        getView(viewId).setBackgroundResource(resId);
        return this;
    }

    @Override
    public CommonViewHolder setBackground(int viewId, int resId) {
        View view = getView(viewId);
        if (null != view) {
            // Despite the parameter name, the int goes to setBackgroundColor as a color value, so
            // a caller holding an R.color id must resolve it to a color first.
            view.setBackgroundColor(resId);
        }
        return this;
    }

    @Override
    public CommonViewHolder setBackground(int viewId, @Nullable Drawable background) {
        View view = getView(viewId);
        if (null != view) {
            // View.setBackground exists from API 16 (JELLY_BEAN); older devices fall back to
            // setBackgroundDrawable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                view.setBackground(background);
            } else {
                view.setBackgroundDrawable(background);
            }
        }
        return this;
    }

    /**
     * Stored for callers only; no method in this class reads the render.
     */
    public BaseRender getRender() {
        return render;
    }

    public void setRender(BaseRender render) {
        this.render = render;
    }
}
