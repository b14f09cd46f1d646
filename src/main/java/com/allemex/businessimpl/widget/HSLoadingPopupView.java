/*
 * Center popup holding a white loading spinner and an optional title. The constructor sets the
 * layout id and adds the inner content. initPopupContent then finds the title view, adds the
 * spinner and calls setup, which shows the title and starts the spinner. setTitle may run before
 * or after that step, because setup skips whatever is not built yet.
 */
package com.allemex.businessimpl.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.transition.ChangeBounds;
import android.transition.TransitionManager;
import android.transition.TransitionSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.allemex.businessimpl.R;
import com.talvario.commonview.CommonWidgetManager;
import com.talvario.commonview.interf.ILoadingUIKit;
import com.talvario.commonview.xpopup.XPopup;
import com.talvario.commonview.xpopup.core.CenterPopupView;
import com.talvario.utils.DimensionUtil;

@SuppressLint("ViewConstructor")
public class HSLoadingPopupView extends CenterPopupView {

    public ILoadingUIKit loadingUIKit;
    public TextView tv_title;
    public CharSequence title;

    public HSLoadingPopupView(@NonNull Context context) {
        super(context);
        // The id is assigned before addInnerContent, since getImplLayoutId returns this field.
        bindLayoutId = R.layout.hs_xpopup_center_impl_loading;
        addInnerContent();
    }

    @Override
    public int getImplLayoutId() {
        return bindLayoutId;
    }

    @Override
    public void initPopupContent() {
        super.initPopupContent();
        tv_title = (TextView) contentView.findViewById(R.id.tv_title);
        initLoading();
        getPopupImplView().setElevation(10.0F);
        setup();
    }

    public void setup() {
        // tv_title is null before initPopupContent, so an early setTitle only stores the text, and
        // the title is applied when initPopupContent calls setup again.
        if (title != null && title.length() != 0 && tv_title != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    // The bounds transition runs only when the title already had text, so a first
                    // title appears directly and a later change resizes with the popup's animation
                    // duration.
                    if (tv_title.getText().length() != 0) {
                        TransitionSet set = new TransitionSet()
                                .setDuration(XPopup.getAnimationDuration()).addTransition(new ChangeBounds());
                        TransitionManager.beginDelayedTransition((ViewGroup) tv_title.getParent(), set);
                    }
                    tv_title.setVisibility(VISIBLE);
                    tv_title.setText(title);
                }
            });
        }
        // Null until initLoading, so a setTitle made before content setup does not start the
        // spinner.
        if (loadingUIKit != null) {
            loadingUIKit.startLoading();
        }
    }

    public final void initLoading() {
        FrameLayout loadingView = (FrameLayout) contentView.findViewById(R.id.hsFlPopupLoadingContainer);
        loadingUIKit = CommonWidgetManager.defaultLoadingKit(Color.WHITE);
        // 30 dp is converted to pixels for the device density and used for both width and height.
        int size = DimensionUtil.dip2px(30.0F);
        // WRAP_CONTENT for both width and height. The spinner view itself is 30 dp square.
        loadingView.addView(loadingUIKit.createSizedView(getContext(), size, size), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    }

    public HSLoadingPopupView setTitle(CharSequence title) {
        this.title = title;
        setup();
        return this;
    }


    @Override
    public boolean filterBack() {
        return true;
    }
}
