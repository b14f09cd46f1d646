/*
 * A form item that shows one image, inflated from a view-binding layout that holds an image view
 * and a delete button. setPicFormItemContent stores the URL and then either shows the image with
 * the delete button visible, or shows an add-image drawable with the delete button hidden. Taps on
 * the image and on the delete button go to listeners read at click time. The view itself never
 * clears its URL, so a delete listener must call setPicFormItemContent for the picture to change.
 * A required item is complete only when it has a non-empty URL.
 */
package com.talvario.android.contribution.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.talvario.android.contribution.R;
import com.talvario.android.contribution.databinding.LayoutPicFormItemContentBinding;
import com.taobao.phenix.request.SchemeInfo;

/**
 * 图片表单项
 */
public class PicFormItemView extends BaseFormItemView {

    private String imageUrl;

    private LayoutPicFormItemContentBinding binding;

    /**
     * 监听器-图片点击
     */
    private View.OnClickListener onPicItemClickListener;

    private OnPicItemDeleteListener onPicItemDeleteListener;

    public PicFormItemView(Context context) {
        super(context);
    }

    public PicFormItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    protected View initContentView() {
        // The binding is created here, so setPicFormItemContent relies on initContentView having
        // run first.
        binding = LayoutPicFormItemContentBinding.inflate(LayoutInflater.from(getContext()));
        binding.ivPicFormItemImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onPicItemClickListener != null) {
                    onPicItemClickListener.onClick(v);
                }
            }
        });
        // Only notifies the listener. imageUrl and the shown picture stay as they are until
        // setPicFormItemContent is called.
        binding.ivPicFormItemDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onPicItemDeleteListener != null) {
                    onPicItemDeleteListener.onPicItemDelete();
                }
            }
        });
        return binding.getRoot();
    }

    @Override
    public boolean isFormItemComplete() {
        // Optional items always count as complete, even with no image.
        if (!isRequired) {
            return true;
        }
        // Both null and an empty URL make a required item incomplete.
        return !TextUtils.isEmpty(imageUrl);
    }

    /**
     * 设置图片点击监听器
     *
     * @param onPicItemClickListener 图片点击监听器
     */
    public void setOnPicItemClickListener(View.OnClickListener onPicItemClickListener) {
        this.onPicItemClickListener = onPicItemClickListener;
    }

    public void setOnPicItemDeleteListener(OnPicItemDeleteListener onPicItemDeleteListener) {
        this.onPicItemDeleteListener = onPicItemDeleteListener;
    }

    public void setPicFormItemContent(String url) {
        // The URL is stored before the views change, so getImageUrl and isFormItemComplete reflect
        // it at once.
        imageUrl = url;
        if (TextUtils.isEmpty(url)) {
            // An empty URL loads the add-image drawable through SchemeInfo.p, so the image becomes
            // an add button. The delete button is hidden because there is nothing to remove.
            binding.ivPicFormItemImage.setImageUrl(SchemeInfo.p(R.drawable.sjj_icon_image_add));
            binding.ivPicFormItemDelete.setVisibility(View.GONE);
        } else {
            binding.ivPicFormItemImage.setImageUrl(url);
            binding.ivPicFormItemDelete.setVisibility(View.VISIBLE);
        }
    }

    public interface OnPicItemDeleteListener {
        void onPicItemDelete();
    }
}
