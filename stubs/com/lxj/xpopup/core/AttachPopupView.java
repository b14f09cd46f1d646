/** Stand-in for XPopup's AttachPopupView: a popup whose content opens beside an anchor view (below it, or above when asked or short of room). */
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.enums.PopupPosition;

public abstract class AttachPopupView extends BasePopupView {

    protected FrameLayout attachPopupContainer;
    protected int defaultOffsetY = 0;
    protected int defaultOffsetX = 0;
    /** Whether the content opened above its anchor. */
    public boolean isShowUp;

    public AttachPopupView(@NonNull Context context) {
        super(context);
        attachPopupContainer = new FrameLayout(context);
        addView(attachPopupContainer, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addInnerContent();
    }

    @Override
    protected void addInnerContent() {
        if (getImplLayoutId() != 0) {
            View contentView = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), attachPopupContainer, false);
            attachPopupContainer.addView(contentView);
        }
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        doAttach();
    }

    /** Puts the content next to the anchor, within the window. */
    protected void doAttach() {
        View content = getPopupContentView();
        Rect anchor = anchorRect();
        if (content == null) {
            return;
        }
        // With neither atView nor a touch point, this stub centers the content, whereas XPopup's
        // AttachPopupView throws an IllegalArgumentException before showing.
        if (anchor == null) {
            centerContent(content);
            return;
        }
        int[] self = new int[2];
        getLocationOnScreen(self);
        int width = content.getMeasuredWidth();
        int height = content.getMeasuredHeight();
        int offsetX = defaultOffsetX + popupInfo.offsetX;
        int offsetY = defaultOffsetY + popupInfo.offsetY;
        if (popupInfo.popupPosition == PopupPosition.Top) {
            isShowUp = true;
        } else if (popupInfo.popupPosition == PopupPosition.Bottom) {
            isShowUp = false;
        } else {
            isShowUp = anchor.bottom + height + offsetY > self[1] + getHeight() && anchor.top - height - offsetY >= self[1];
        }
        float x;
        float y;
        if (popupInfo.popupPosition == PopupPosition.Left) {
            x = anchor.left - width - offsetX;
            y = anchor.centerY() - height / 2f;
        } else if (popupInfo.popupPosition == PopupPosition.Right) {
            x = anchor.right + offsetX;
            y = anchor.centerY() - height / 2f;
        } else {
            x = anchor.centerX() - width / 2f + offsetX;
            y = isShowUp ? anchor.top - height - offsetY : anchor.bottom + offsetY;
        }
        x = Math.max(0, Math.min(x - self[0], getWidth() - width));
        y = Math.max(0, Math.min(y - self[1], getHeight() - height));
        content.setTranslationX(x);
        content.setTranslationY(y);
    }
}
