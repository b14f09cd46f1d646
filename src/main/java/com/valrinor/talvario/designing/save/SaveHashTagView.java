/*
 * Manages the hashtag part of the save screen: a wrapping list of chosen tags, a horizontal strip
 * of suggested tags, and an input box for typing a new tag. User actions go to
 * SaveDesignPresenter, which answers through the ISaveHashTagHandler callbacks here to swap
 * adapters, reset the input, show errors and retry dialogs, and update the tag count. A subclass
 * must call initPresenter, then initView, then initListener and initAdapter, and must supply
 * hideBottomBar. roomTypePosition is shared with the subclass and parsed as an integer whenever
 * suggestions are requested.
 */
package com.valrinor.talvario.designing.save;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrinex.valrinor.ValriNorApplication;
import com.evrinex.valrinor.util.ToastUtils;
import com.allemex.businessimpl.common.utils.EmojiInputFilter;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.valrinor.sdk.view.HSEditText;
import com.valrinor.sdk.view.HSLinearLayoutManager;
import com.valrinor.talvario.designing.hashtag.HashTagAdapter;
import com.valrinor.talvario.designing.hashtag.HashTagSocialItem;
import com.valrinor.talvario.designing.hashtag.ISaveHashTagHandler;
import com.valrinor.talvario.helpers.analytics.V1AnalyticsUtils;
import com.valrinor.talvario.helpers.device.DeviceHelper;
import com.talvario.android.designer.R;

import java.util.ArrayList;

public abstract class SaveHashTagView implements ISaveHashTagHandler {
    /**
     * SaveDesignView declares its own mContext field, which hides this one; this one is set in
     * initView and used by every method here.
     */
    public Activity mContext;
    public RecyclerView mRvHashTags;
    public TextView mTvAddHashTag;

    public ImageView mIvClose;

    public AppCompatImageView mIvAddTag;
    public RecyclerView mRvSuggestedHashTags;
    public HSEditText mEtHashTag;
    public RelativeLayout mRlInputBox;
    public LinearLayout mLlSuggestedTags;
    public ScrollView mViewScroll;

    public HashTagAdapter mHashTagAdapter;
    public HashTagAdapter mSuggestHashTagAdapter;

    public SaveDesignPresenter mSaveHashTagPresenter;
    public PopupWindow mErrorTipPopWindow;
    /**
     * A numeric string, with "0" meaning no room chosen; several methods call Integer.parseInt on
     * it, so it must always hold digits.
     */
    public String roomTypePosition = "0";

    /**
     * Registers this view as the presenter's handler, so presenter results come back through the
     * overrides below.
     */
    public void initPresenter() {
        mSaveHashTagPresenter = new SaveDesignPresenter();
        mSaveHashTagPresenter.setHandler(this);
    }

    public void initView(View root, Activity context) {
        mContext = context;
        mTvAddHashTag = root.findViewById(R.id.tv_add_hash_tag);
        mRvHashTags = root.findViewById(R.id.rv_hash_tags);
        mRvSuggestedHashTags = root.findViewById(R.id.rv_suggest_hash_tags);
        mLlSuggestedTags = root.findViewById(R.id.ll_suggested_tags);
        mRlInputBox = root.findViewById(R.id.rl_input_box);
        mEtHashTag = root.findViewById(R.id.et_hash_tag);
        mIvAddTag = root.findViewById(R.id.iv_add_tag);
        mViewScroll = root.findViewById(R.id.view_scroll);
        mIvClose = root.findViewById(R.id.iv_close);
    }

    /**
     * Chosen tags flow in rows that wrap, and suggestions scroll sideways; initHashTags runs only
     * after both layout managers are set, so adapters it installs can lay out.
     */
    public void initAdapter() {
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(mRvHashTags.getContext());
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        layoutManager.setAlignItems(AlignItems.STRETCH);
        mRvHashTags.setLayoutManager(layoutManager);

        LinearLayoutManager suggestedLayoutManager = new HSLinearLayoutManager(mRvHashTags.getContext());
        suggestedLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mRvSuggestedHashTags.setLayoutManager(suggestedLayoutManager);

        mSaveHashTagPresenter.initHashTags();
    }

    public void initListener() {
        mIvClose.setOnClickListener(v -> mLlSuggestedTags.setVisibility(View.GONE));
        // The HSEditText key-down callback closes the input box.
        mEtHashTag.setKeyDownListener(() -> {
            mRlInputBox.setVisibility(View.GONE);
        });
        // Shows the suggestions panel, scrolls to the chosen-tag list and opens the input with the
        // keyboard.
        mTvAddHashTag.setOnClickListener(v -> {
            mLlSuggestedTags.setVisibility(View.VISIBLE);
            mViewScroll.scrollTo(0, mRvHashTags.getTop());
            showInputBox();
            V1AnalyticsUtils.trackEvent("Add_Hash_Tag_Click");
        });

        mIvAddTag.setOnClickListener(v -> {
            if (TextUtils.isEmpty(mEtHashTag.getText().toString())) {
                return;
            }
            // Spaces are removed before adding, so "living room" is added as "livingroom"; false
            // is passed on both add paths.
            mSaveHashTagPresenter.addHashTag(mEtHashTag.getText().toString().replace(" ", ""), false);
            V1AnalyticsUtils.trackEvent("Create_Hash_Tag_Click");
        });

        // Leaving the field closes both the input box and the suggestions panel.
        mEtHashTag.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                mRlInputBox.setVisibility(View.GONE);
                mLlSuggestedTags.setVisibility(View.GONE);
            }
        });

        mEtHashTag.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String input = mEtHashTag.getText().toString();
                // The add icon is active only when the text has a character other than a space; "
                // " shows the inactive icon.
                if (!TextUtils.isEmpty(input.replaceAll(" ", ""))) {
                    mIvAddTag.setImageResource(R.drawable.ic_add);
                } else {
                    mIvAddTag.setImageResource(R.drawable.ic_unadd);
                }
                // Every edit requests suggestions for the typed text, passing the stored room
                // number plus one; with the default "0" that is 1.
                mSaveHashTagPresenter.handleGetSuggestedHashTags(Integer.parseInt(roomTypePosition) + 1, input);
            }
        });

        final InputFilter emojiFilter = new EmojiInputFilter();
        mEtHashTag.setFilters(new InputFilter[]{emojiFilter});

        // Done adds the tag and consumes the action; Next hides the keyboard and the box but
        // returns false, so default handling still runs.
        mEtHashTag.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                mSaveHashTagPresenter.addHashTag(mEtHashTag.getText().toString().replaceAll(" ", ""), false);
                V1AnalyticsUtils.trackEvent("Create_Hash_Tag_Click");
                return true;
            } else if (actionId == EditorInfo.IME_ACTION_NEXT) {
                InputMethodManager manager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (manager != null) {
                    manager.hideSoftInputFromWindow(
                            mContext.getWindow().getDecorView().getWindowToken(), 0);
                }
                mRlInputBox.setVisibility(View.GONE);
            }
            return false;
        });
    }

    /**
     * Sets the add icon from the current text, then focuses the field and asks for the soft
     * keyboard before loading suggestions with an empty query.
     */
    public final void showInputBox() {
        if (TextUtils.isEmpty(mEtHashTag.getText().toString())) {
            mIvAddTag.setImageResource(R.drawable.ic_unadd);
        } else {
            mIvAddTag.setImageResource(R.drawable.ic_add);
        }
        mRlInputBox.setVisibility(View.VISIBLE);
        mEtHashTag.setFocusable(true);
        mEtHashTag.setFocusableInTouchMode(true);
        mEtHashTag.requestFocus();
        InputMethodManager manager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.showSoftInput(mEtHashTag, 0);
        }
        if (roomTypePosition != null) {
            mSaveHashTagPresenter.handleGetSuggestedHashTags(Integer.parseInt(roomTypePosition) + 1, "");
        }
        // A subclass hook; SaveDesignView leaves it empty.
        hideBottomBar();
    }

    @Override
    public void setAddClickable() {
    }

    @Override
    public void setDataForHashTagsAdapter(ArrayList<HashTagSocialItem> selectedHashTagItems) {
        // A new adapter replaces the old one on each call and is linked to the presenter, so taps
        // on items go back to it.
        mHashTagAdapter = new HashTagAdapter(selectedHashTagItems, true);
        mHashTagAdapter.setPresenter(mSaveHashTagPresenter);
        mRvHashTags.setAdapter(mHashTagAdapter);
    }

    @Override
    public void setDataForSuggestedHashTagsAdapter(ArrayList<HashTagSocialItem> hashTags) {
        // Posting to the view's queue defers the adapter swap to the main thread.
        mTvAddHashTag.post(() -> {
            mSuggestHashTagAdapter = new HashTagAdapter(hashTags, false);
            mSuggestHashTagAdapter.setPresenter(mSaveHashTagPresenter);
            mRvSuggestedHashTags.setAdapter(mSuggestHashTagAdapter);
            mSuggestHashTagAdapter.setClickable(true);
        });
    }

    @Override
    public void resetHashTagInputBox(boolean add) {
        InputMethodManager manager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(
                    mContext.getWindow().getDecorView().getWindowToken(), 0);
        }

        if (!add) {
            mEtHashTag.setText("");
            mIvAddTag.setImageResource(R.drawable.ic_unadd);
        }
        mRlInputBox.setVisibility(View.GONE);
    }

    @Override
    public void showErrorTip(String message) {
        // The tip popup is built once and reused; later calls only change its text.
        if (mErrorTipPopWindow == null) {
            FrameLayout root = (FrameLayout) LayoutInflater.from(mContext).inflate(R.layout.pop_text_tip,
                    null, false);
            mErrorTipPopWindow = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, false);
            ColorDrawable dw = new ColorDrawable(0);
            mErrorTipPopWindow.setBackgroundDrawable(dw);
            mErrorTipPopWindow.setOutsideTouchable(true);
            TextView mTextMsgView = root.findViewById(R.id.tv_error_tip);
            // limit the width on phones
            if (!DeviceHelper.isTablet(mContext)) {
                // On phones the tip is limited to 700 pixels wide.
                mTextMsgView.setMaxWidth(700);
            }
            mTextMsgView.setBackground(mContext.getResources().getDrawable(R.drawable.bg_error_tip_corner));
        }
        ((TextView) mErrorTipPopWindow.getContentView().findViewById(R.id.tv_error_tip)).setText(message);
        // Shown 200 pixels below the top of the window and dismissed two seconds later; each call
        // posts its own dismissal.
        mErrorTipPopWindow.showAtLocation(mContext.getWindow().getDecorView(), Gravity.TOP, 0, 200);
        mTvAddHashTag.postDelayed(() -> {
            mErrorTipPopWindow.dismiss();
        }, 2000);
    }

    @Override
    public void showDialog(String message, final String label) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage(message);
        builder.setNegativeButton(ValriNorApplication.getApp().getResources().getString(R.string.cancel),
                (dialogInterface, i) -> dialogInterface.dismiss());
        builder.setPositiveButton(ValriNorApplication.getApp().getResources().getString(
                R.string.general_retry), (dialogInterface, i) -> mSaveHashTagPresenter.addHashTag(label, false));
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public void showToast(String message) {
        ToastUtils.showToast(mContext, message);
    }

    @Override
    public Activity getActivity() {
        return mContext;
    }

    @Override
    public void refreshAdapter() {
        // setDataForHashTagsAdapter must have run first, or mHashTagAdapter is still null here.
        mHashTagAdapter.notifyDataSetChanged();
    }

    @Override
    public void refreshHashTagsCount(int newHashtagsCount) {
        // A count of 0 hides the chosen-tag list. At 15 or more, adding is shut off and
        // suggestions stop responding: 15 hides the add button, 14 shows it again.
        int visibility = newHashtagsCount == 0 ? View.GONE : View.VISIBLE;
        mRvHashTags.setVisibility(visibility);
        mHashTagAdapter.setHashTagsCount(newHashtagsCount);
        if (newHashtagsCount >= 15) {
            mIvAddTag.setImageResource(R.drawable.ic_unadd);
            mTvAddHashTag.setVisibility(View.GONE);
            if (null != mSuggestHashTagAdapter) {
                mSuggestHashTagAdapter.setClickable(false);
            }
        } else {
            if (!TextUtils.isEmpty(mEtHashTag.getText().toString())) {
                mIvAddTag.setImageResource(R.drawable.ic_add);
            }
            mTvAddHashTag.setVisibility(View.VISIBLE);
            if (null != mSuggestHashTagAdapter) {
                mSuggestHashTagAdapter.setClickable(true);
            }
        }
    }

    /**
     * Called at the end of showInputBox.
     */
    public abstract void hideBottomBar();

}
