/*
 * Builds a vertical title bar view from two inflated layouts: a top bar with left, right,
 * center-left, center and center-right panels, and a bottom bar beneath it. Every action placed in
 * these panels is kept in one list. Each add method inserts the action's view into its container
 * and stores a panel code in the action's a field, so each clear method can drop just that panel's
 * list entries. Title, logo, listener, background and style setters walk the list and reach the
 * actions that implement the matching interface. Visibility changes, plain or with a fade or
 * slide, also switch any ILoadingAction's loading state.
 */
package com.alibaba.triver.kit.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.triver.kit.R;
import com.alibaba.triver.kit.api.Page;
import com.alibaba.triver.kit.api.model.NavigatorBarAnimType;
import com.alibaba.triver.kit.api.proxy.IPageLoadProxy;
import com.alibaba.triver.kit.api.utils.CommonUtils;
import com.alibaba.triver.kit.api.widget.Action;
import com.alibaba.triver.kit.api.widget.ITitleView;
import com.alibaba.triver.kit.api.widget.action.IAppLogoAction;
import com.alibaba.triver.kit.api.widget.action.IAppNameAction;
import com.alibaba.triver.kit.api.widget.action.IBackableAction;
import com.alibaba.triver.kit.api.widget.action.IBackgroundAction;
import com.alibaba.triver.kit.api.widget.action.ICloseableAction;
import com.alibaba.triver.kit.api.widget.action.ILoadingAction;
import com.alibaba.triver.kit.api.widget.action.ITagAction;

import java.util.ArrayList;
import java.util.List;

public class TRiverTitleView extends LinearLayout implements ITitleView {

    private Context mContext;
    /**
     * Every action added through any add method, in insertion order; lookups and broadcasts walk
     * it front to back, so getAction returns the earliest match.
     */
    private List<Action> mActions;
    /**
     * Style remembered by setStyle and reapplied when an action is added and on onShow; while it
     * is empty or null, new actions are left unstyled.
     */
    protected String mTextStyle;
    /**
     * Background alpha in the 0 to 255 range of Drawable.setAlpha; it starts at 0, so a colour or
     * drawable set before any setTitleBarAlpha call is drawn fully transparent.
     */
    private int mAlpha;
    /**
     * Current bar background, kept so setTitleBarAlpha can change its alpha later and
     * getContentBgDrawable can return it.
     */
    private Drawable mBgDrawable;

    private ViewGroup mTitleBar;
    private LinearLayout mLeftPanel;
    private LinearLayout mRightPanel;
    private LinearLayout mCenterPanel;
    private LinearLayout mCenterLeftPanel;
    private LinearLayout mCenterRightPanel;
    private ViewGroup mNavigatorBarBottom;

    /**
     * All three constructors prepare the list and context the same way and then call init, so
     * every add and setter method is usable right after construction.
     */
    public TRiverTitleView(Context context) {
        super(context);
        mActions = new ArrayList<Action>();
        this.mContext = context;
        init();
    }

    public TRiverTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mActions = new ArrayList<Action>();
        this.mContext = context;
        init();
    }

    public TRiverTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mActions = new ArrayList<Action>();
        this.mContext = context;
        init();
    }

    private void init() {
        this.setId(R.id.triver_title_bar_view);
        setOrientation(VERTICAL);
        setBackgroundResource(android.R.color.white);
        // The navigation bar layout is inflated first and the bottom layout second, so with
        // vertical orientation the bottom bar sits under the title bar.
        View.inflate(getContext(), R.layout.triver_navigationbar, this);
        mTitleBar = (ViewGroup) this.findViewById(R.id.titlebar);
        View.inflate(getContext(), R.layout.triver_navigatorbar_bottom, this);
        mNavigatorBarBottom = (ViewGroup) this.findViewById(R.id.titleBarBottom);

        ViewGroup.LayoutParams layoutParams = mTitleBar.getLayoutParams();
        // Initial height comes from the page-load proxy with no app; attachPage recomputes it once
        // a page is known.
        layoutParams.height = RVProxy.get(IPageLoadProxy.class).getDefaultTitleBarHeight(getContext(), null);
        mTitleBar.setLayoutParams(layoutParams);

        // On KITKAT and above the top padding is CommonUtils.x(context), reduced by
        // CommonUtils.h(context, 3) when the system property ro.miui.notch reads "1"; below KITKAT
        // it is 0.
        int pTop;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            pTop = CommonUtils.x(getContext()) + 0;
            if ("1".equals(CommonUtils.k("ro.miui.notch"))) {
                pTop -= CommonUtils.h(getContext(), 3);
            }
        } else {
            pTop = 0;
        }

        // Left padding keeps its inflated value while right and bottom are forced to 0.
        mTitleBar.setPadding(mTitleBar.getPaddingLeft(), pTop, 0, 0);

        mRightPanel = (LinearLayout) findViewById(R.id.right_panel);
        mLeftPanel = (LinearLayout) findViewById(R.id.left_panel);
        mCenterPanel = (LinearLayout) findViewById(R.id.center_panel);
        mCenterLeftPanel = (LinearLayout) findViewById(R.id.center_left_panel);
        mCenterRightPanel = (LinearLayout) findViewById(R.id.center_right_panel);
    }

    public void addLeftAction(Action action) {
        if(action!=null) {
            // 0: left panel
            action.a = 0;
            mActions.add(action);
            // The view from t is appended after the existing children, so left actions keep the
            // order in which they were added.
            mLeftPanel.addView(action.t(getContext()));
            // Style is applied only after the view is in its panel; with an empty style the action
            // keeps its own look.
            if(!TextUtils.isEmpty(mTextStyle)){
                action.y(mTextStyle);
            }
        }
    }

    public void addRightAction(Action action) {
        if(action!=null) {
            mActions.add(action);
            // 1: right panel
            action.a = 1;
            // Index 0 puts each new right action ahead of those already in the right panel, so the
            // last one added comes first in child order.
            mRightPanel.addView(action.t(getContext()),0);
            if(!TextUtils.isEmpty(mTextStyle)){
                action.y(mTextStyle);
            }
        }
    }

    /**
     * Every IAppNameAction in the list receives the title, not only the first; an action added
     * later does not get an earlier title, and with none present the call does nothing.
     */
    @Override
    public void setTitle(String title) {
        for (Action action : mActions) {
            if (action instanceof IAppNameAction) {
                ((IAppNameAction)action).m(title);
            }
        }
    }

    @Override
    public void setLogo(String url) {
        for (Action action : mActions) {
            if (action instanceof IAppLogoAction) {
                ((IAppLogoAction)action).setLogo(url);
            }
        }
    }

    public void setLogo(Drawable drawable) {
        for (Action action : mActions) {
            if (action instanceof IAppLogoAction) {
                ((IAppLogoAction)action).setLogo(drawable);
            }
        }
    }
    public void removeAction(Action action){
        if(action == null){
            return;
        }
        // The panel code in a is not consulted here: the action leaves the list, and the view from
        // a fresh call to t is removed from each of the six containers in turn.
        mActions.remove(action);
        View view = action.t(getContext());
        mCenterLeftPanel.removeView(view);
        mCenterPanel.removeView(view);
        mCenterRightPanel.removeView(view);
        mLeftPanel.removeView(view);
        mRightPanel.removeView(view);
        mNavigatorBarBottom.removeView(view);
    }

    /**
     * Returns the first action, in insertion order, that is an instance of clazz (which may be an
     * interface); null when none matches, so callers must check.
     */
    @SuppressWarnings("unchecked")
    public <T> T getAction(Class<T> clazz) {
        for (Action action : mActions) {
            if (clazz.isInstance(action)) {
                return (T) action;
            }
        }
        return null;
    }

    public View getContentView() {
        return this;
    }

    public void onHide() {
        for (Action action : mActions) {
            action.w();
        }
    }

    /**
     * After x, each action is restyled with the remembered style whenever one is set.
     */
    public void onShow() {
        for (Action action : mActions) {
            action.x();
            if(!TextUtils.isEmpty(mTextStyle)){
                action.y(mTextStyle);
            }
        }
    }

    protected void setTag(String tag){
        for (Action action : mActions) {
            if (action instanceof ITagAction) {
                ((ITagAction)action).setTag(tag);
            }
        }
        // A non-empty tag grows the bar by CommonUtils.h(mContext, 16.5f) on top of its current
        // height. The growth adds up, so two calls with non-empty tags add it twice, while an
        // empty tag leaves the height alone.
        if(!TextUtils.isEmpty(tag)){
            this.setBarHeight(getBarHeight() + CommonUtils.h(mContext, 16.5f));
        }
    }

    /**
     * Only back actions already in the list get the listener, so this must run after the back
     * action is added.
     */
    public void setOnBackClickListener(OnClickListener clickListener) {
        for (Action action : mActions) {
            if (action instanceof IBackableAction) {
                ((IBackableAction)action).l(clickListener);
            }
        }
    }

    public void setOnCloseClickListener(OnClickListener clickListener) {
        for (Action action : mActions) {
            if (action instanceof ICloseableAction) {
                ((ICloseableAction)action).a(clickListener);
            }
        }
    }

    /**
     * Unlike the add methods, this calls y on every action even when style is empty or null.
     */
    public void setStyle(String style){
        mTextStyle = style;
        for (Action action : mActions) {
            action.y(mTextStyle);
        }
    }

    public void clearLeftActions() {
        mLeftPanel.removeAllViews();
        // Walking from the end keeps remove(i) from shifting entries not yet checked; for codes
        // [0, 1, 0], indexes 2 then 0 are removed, leaving [1].
        for (int i = mActions.size() - 1 ; i >= 0 ; i-- ) {
            if (mActions.get(i).a == 0) {
                mActions.remove(i);
            }
        }

    }

    public void clearRightActions() {
        mRightPanel.removeAllViews();

        // Same backward removal as clearLeftActions, matching code 1 after the right panel's views
        // are gone.
        for (int i = mActions.size() - 1 ; i >= 0 ; i-- ) {
            if (mActions.get(i).a == 1) {
                mActions.remove(i);
            }
        }
    }

    public void attachPage(Page page) {
        ViewGroup.LayoutParams layoutParams = mTitleBar.getLayoutParams();
        // page must not be null; the height is recomputed for page.getApp(), replacing the value
        // from init and any growth added by setTag.
        layoutParams.height = RVProxy.get(IPageLoadProxy.class).getDefaultTitleBarHeight(getContext(), page.getApp());
        mTitleBar.setLayoutParams(layoutParams);
    }

    public void setTitleBarBgColor(int color){
        ColorDrawable colorDrawable = new ColorDrawable(color);
        colorDrawable.setAlpha(mAlpha);
        this.mBgDrawable = colorDrawable;
        // setBackgroundDrawable is used below JELLY_BEAN because setBackground does not exist
        // there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            mTitleBar.setBackgroundDrawable(colorDrawable);
        } else {
            mTitleBar.setBackground(colorDrawable);
        }
        // Background actions receive the same drawable object that was set on the bar.
        for (Action action : mActions) {
            if (action instanceof IBackgroundAction) {
                ((IBackgroundAction)action).a(mBgDrawable);
            }
        }
    }

    public void setTitleBarBgDrawable(Drawable drawable) {
        // A null drawable skips the alpha step and clears the bar background; null is also passed
        // on to each IBackgroundAction.
        if (drawable != null) {
            drawable.setAlpha(mAlpha);
        }
        this.mBgDrawable = drawable;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            mTitleBar.setBackgroundDrawable(mBgDrawable);
        } else {
            mTitleBar.setBackground(mBgDrawable);
        }
        for (Action action : mActions) {
            if (action instanceof IBackgroundAction) {
                ((IBackgroundAction)action).a(mBgDrawable);
            }
        }
    }

    /**
     * Changes the current background in place; with no background yet, the value is only stored
     * for the next background setter.
     */
    public void setTitleBarAlpha(int alpha) {
        this.mAlpha = alpha;
        if (mBgDrawable != null) {
            mBgDrawable.setAlpha(alpha);
        }
    }

    public Drawable getContentBgDrawable() {
        return mBgDrawable;
    }

    /**
     * Reads the layout-param height, not the measured height, so it reflects the last value set by
     * init, attachPage or setBarHeight.
     */
    public int getBarHeight(){
        return mTitleBar.getLayoutParams().height;
    }

    public void setBarHeight(int height){
        ViewGroup.LayoutParams layoutParams = mTitleBar.getLayoutParams();
        layoutParams.height = height;
        mTitleBar.setLayoutParams(layoutParams);
    }

    /**
     * play in out animation for titlebar.
     */
    public void hideTitleBar(NavigatorBarAnimType navigatorBarAnimType) {
        // if current visibility if gone, then ignore follow actions.
        if (getVisibility() == View.GONE) {
            return;
        }
        // Only GONE stops a hide, so an INVISIBLE bar still animates; a null type matches no
        // branch and reaches the final else, hiding at once.
        if (NavigatorBarAnimType.NULL == navigatorBarAnimType) {
            setAlpha(1);
            setVisibility(View.GONE);
        } else if (NavigatorBarAnimType.ALPHA == navigatorBarAnimType) {
            // Alpha is reset to 1 and the bar made visible first, so the fade always starts fully
            // opaque; GONE is set only in onAnimationEnd, after 500 ms.
            setAlpha(1);
            setVisibility(View.VISIBLE);
            ValueAnimator va = ValueAnimator.ofFloat(1, 0);
            va.setDuration(500);
            // get the new value when data changed.
            va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float curAlpha = (float) animation.getAnimatedValue();
                    setAlpha(curAlpha);
                }
            });
            va.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    setVisibility(View.GONE);
                }
            });
            va.setInterpolator(new AccelerateDecelerateInterpolator());
            va.start();
        } else if (NavigatorBarAnimType.TRANS == navigatorBarAnimType) {
            // The slide moves the bar up by its current height, so a bar with height 0 does not
            // visibly move before going GONE; fill-after is off, so the moved position is not kept
            // after the end.
            TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, -getHeight());
            setAlpha(1);
            setVisibility(View.VISIBLE);
            translateAnimation.setDuration(500);
            translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            translateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
            translateAnimation.setFillAfter(false);
            startAnimation(translateAnimation);
        } else {
            setVisibility(View.GONE);
        }
    }


    /**
     * Let head container be invislbe and always vanish.
     */
    public void hideTitleContainer() {
        // Hides only the inner bar; the outer view and bottom bar keep their visibility, and this
        // view's setVisibility override is not involved, so any loading action is untouched.
        if (mTitleBar != null) {
            mTitleBar.setVisibility(View.GONE);
        }
    }

    /**
     * play in out animation for titlebar.
     */
    public void showTitleBar(NavigatorBarAnimType navigatorBarAnimType) {
        // Only VISIBLE stops a show; INVISIBLE and GONE bars both run the chosen animation.
        if (getVisibility() == View.VISIBLE) {
            return;
        }
        if (NavigatorBarAnimType.NULL == navigatorBarAnimType) {
            setAlpha(1);
            setVisibility(View.VISIBLE);
        } else if (NavigatorBarAnimType.ALPHA == navigatorBarAnimType) {
            // Alpha is set to 0 before the bar becomes visible, so the 500 ms fade from 0 to 1
            // does not flash at full opacity first.
            setAlpha(0);
            setVisibility(View.VISIBLE);
            ValueAnimator vf = ValueAnimator.ofFloat(0, 1);
            vf.setDuration(500);
            // get the new value when data changed.
            vf.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float curAlpha = (float) animation.getAnimatedValue();
                    setAlpha(curAlpha);
                }
            });
            vf.setInterpolator(new AccelerateDecelerateInterpolator());
            vf.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {

                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            vf.start();
        } else if (NavigatorBarAnimType.TRANS == navigatorBarAnimType) {
            // Slides down from one bar height above into place; visibility is already set before
            // the start, so the end callback has nothing to do.
            TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, -getHeight(), 0);
            setAlpha(1);
            setVisibility(View.VISIBLE);
            translateAnimation.setDuration(500);
            translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            translateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
            translateAnimation.setFillAfter(false);
            startAnimation(translateAnimation);
        } else {
            setVisibility(View.VISIBLE);
        }
    }

    /**
     * Every visibility change, including those made by the show and hide animations, also drives
     * the first ILoadingAction: VISIBLE shows its loading state, INVISIBLE and GONE hide it.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        ILoadingAction loadingAction = getAction(ILoadingAction.class);
        if (loadingAction != null) {
            if (visibility == View.VISIBLE) {
                loadingAction.showLoading();
            } else {
                loadingAction.hideLoading();
            }
        }
    }

    public void onDestroy() {
        for (Action action : mActions) {
            action.v();
        }
    }

    /**
     * With a leftRightType other than 0, 1 or 2 no view is added, but the action is still styled,
     * given code 2 and listed, so clearCenterActions and removeAction still reach it.
     */
    public void addCenterAction(Action action, int leftRightType) {
        // 0: center left, 1: center right, 2: center
        switch (leftRightType) {
            case 0:
                mCenterLeftPanel.addView(action.t(getContext()));
                break;
            case 1:
                mCenterRightPanel.addView(action.t(getContext()));
                break;
            case 2:
                mCenterPanel.addView(action.t(getContext()));
                break;
        }
        if(!TextUtils.isEmpty(mTextStyle)){
            action.y(mTextStyle);
        }
        // 2: center panels
        action.a = 2;
        mActions.add(action);
    }

    public void addBottomAction(Action action) {
        if(action!=null){
            // 3: bottom bar
            action.a = 3;
            // Bottom actions go into mNavigatorBarBottom under the title bar, in the order they
            // are added.
            mNavigatorBarBottom.addView(action.t(getContext()));
            mActions.add(action);
            if(!TextUtils.isEmpty(mTextStyle)){
                action.y(mTextStyle);
            }
        }
    }
    public void clearCenterActions() {
        // Entries with code 2 leave the list first, then all three center panels are emptied of
        // every child view.
        for (int i = mActions.size() - 1 ; i >= 0 ; i--) {
            if (mActions.get(i).a == 2) {
                mActions.remove(i);
            }
        }
        mCenterRightPanel.removeAllViews();
        mCenterLeftPanel.removeAllViews();
        mCenterPanel.removeAllViews();
    }

    public void clearBottomAction(){
        mNavigatorBarBottom.removeAllViews();
        for (int i = mActions.size() - 1 ; i >= 0 ; i--) {
            if (mActions.get(i).a == 3) {
                mActions.remove(i);
            }
        }
    }
    /**
     * Returns the list itself, not a copy; the add, remove and clear methods are what keep it and
     * the panels in step.
     */
    public List<Action> getActions() {
        return mActions;
    }
}
