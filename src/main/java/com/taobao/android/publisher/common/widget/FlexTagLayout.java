/*
 * Lays out tag chips in a wrapping flexbox and lets the user check or uncheck them. Each addTag
 * inflates one chip. Its starting checked state comes from matching its display name against the
 * list given to setHasSelectedTags. A click flips the chip and reports the change to the listener,
 * but it will not check a chip once that list holds ten or more entries. The list is shared by
 * reference with the caller, so the limit follows whatever the caller keeps in it.
 */
package com.taobao.android.publisher.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;
import com.taobao.android.publisher.base.data.TagModel;
import com.taobao.ihomed.R;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

import java.util.ArrayList;
import java.util.List;

public class FlexTagLayout extends FlexboxLayout {
    private OnTagCheckedListener onTagCheckedListener;
    /**
     * Starts empty, so until a list is set every chip starts unchecked and the ten-entry limit is
     * never reached.
     */
    private List<TagModel> selectTagList=new ArrayList<>();

    public interface OnTagCheckedListener {
        void onTagChecked(boolean isSelect, TagModel tagModel);
    }

    public FlexTagLayout(Context context) {
        super(context);
        // Each constructor turns on wrapping, so chips flow onto new lines instead of squeezing
        // into one row.
        setFlexWrap(FlexWrap.WRAP);
    }

    public FlexTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlexWrap(FlexWrap.WRAP);
    }

    public FlexTagLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFlexWrap(FlexWrap.WRAP);
    }

    public void setTagCheckedListener(OnTagCheckedListener onTagCheckedListener) {
        this.onTagCheckedListener = onTagCheckedListener;
    }

    /**
     * Keeps the caller's list itself, not a copy. Later changes the caller makes to it affect both
     * the starting state of chips added afterwards and the ten-entry limit check.
     */
    public void setHasSelectedTags(List<TagModel> selectTagList){
       this.selectTagList=selectTagList;
    }

    public void addTag(TagModel tagModel) {
        addView(createNewFlexItemTextView(tagModel));
    }

    /**
     * Builds one chip. The icon is hidden by default and shown only when the tag carries an image
     * URL, and the click handler captures this chip's views and tag.
     */
    private View createNewFlexItemTextView(final TagModel tagModel) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_tag_item, null);
        final TextView tagTv = (TextView) view.findViewById(R.id.tag_tv);
        TUrlImageView icon = (TUrlImageView) view.findViewById(R.id.iv_tag);
        final CheckableView container = (CheckableView) view.findViewById(R.id.tag_container);
        icon.setVisibility(GONE);
        container.setBackgroundDrawable(getResources().getDrawable(R.drawable.tag_item_bg));
        tagTv.setTextColor(getResources().getColor(R.color.black));
        // The checked state is set only once, when the chip is created. Calling setHasSelectedTags
        // later does not change chips already added.
        if(isInSelectList(tagModel)){
            container.setChecked(true);
            tagTv.setTextColor(Color.BLACK);
        }else {
            container.setChecked(false);
            tagTv.setTextColor(Color.BLACK);
        }
        container.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (container.isChecked()) {
                    container.setChecked(false);
                    tagTv.setTextColor(Color.BLACK);
                    if (onTagCheckedListener != null) {
                        onTagCheckedListener.onTagChecked(false, tagModel);
                    }
                } else {
                    // This counts entries in the shared list, not checked chips. With nine entries
                    // the chip checks and the listener hears true. With ten, a toast appears and
                    // the chip stays unchecked.
                    if(selectTagList.size()>=10){
                        Toast.makeText(getContext(),"最多选择10个标签",Toast.LENGTH_LONG).show();
                    }else {
                        container.setChecked(true);
                        tagTv.setTextColor(Color.BLACK);
                        if (onTagCheckedListener != null) {
                            onTagCheckedListener.onTagChecked(true, tagModel);
                        }

                    }
                }
            }
        });
        tagTv.setText(tagModel.displayName);
        // Each step of the chain is null-checked, so a tag without extra data, an item or an image
        // keeps its icon hidden.
        if (tagModel.extra != null && tagModel.extra.item != null && !TextUtils.isEmpty(tagModel.extra.item.image)) {
            icon.setVisibility(VISIBLE);
            icon.setImageUrl(tagModel.extra.item.image);
        }
        return view;
    }

    /**
     * Matches by display name through TextUtils.equals, so two null names count as equal. Returns
     * false when the list is empty.
     */
    public boolean isInSelectList(TagModel pointModule){
        for(TagModel tagModel:selectTagList){
            if(TextUtils.equals(tagModel.displayName,pointModule.displayName)){
                return true;
            }
        }
        return false;
    }
}
