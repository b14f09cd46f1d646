/*
 * Hosts a page header web view built from a serialized tab header model passed in the fragment
 * arguments. onCreate reads the model and page index and asks the global adapter's web view
 * factory for a web view, but only when the model has html or a url. onCreateView then creates the
 * view, sizes it from the model height scaled against a 750-unit screen width, and loads the html
 * or the url, otherwise returning an empty FrameLayout. Lifecycle callbacks forward resume, pause,
 * activity results and destroy to the web view and switch its visibility. The hide, show and
 * height methods change the view's visibility, alpha or height through one shared animator, and
 * each real height change is pushed to LazyPageFragment instances in the same fragment manager.
 */
package com.taobao.pha.core.phacontainer;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.taobao.pha.core.IDataCallback;

import java.util.List;

public class TabHeaderFragment extends AbstractPageFragment implements IPageFragment {

    /**
     * Stays null unless onCreate creates it, and is reset to null by destroy, so every use checks
     * it first.
     */
    private IWebView mTabHeaderWebView;
    private PHAContainerModel.TabHeader mTabHeaderModel;
    /**
     * Cached so that a re-created view reuses the same instance instead of building and loading a
     * new web view.
     */
    private View mRootView;
    /**
     * Set from the arguments or setPageIndex, and used only to build the default base URL;
     * getPageIndex does not return it.
     */
    private int mPageIndex = -1;
    private PHAContainerModel.Page mPageModel;
    /**
     * Shared by hide, show and setHeightWithAnimation; while it runs, hide and show report failure
     * instead of starting another animation.
     */
    private ValueAnimator animator;
    /**
     * Full header height in pixels, taken from the model in onCreateView and updated by
     * setHeightWithAnimation; show and the fade-out restore the header to it.
     */
    private int oldHeight = 0;

    public static final String TAG_FRAGMENT = "tag_tab_header_fragment";

    @Override
    protected void evaluateSourceCodeToPage(String sourceCode) {
        // Script is dropped without notice when no web view exists.
        if (null != mTabHeaderWebView) {
            mTabHeaderWebView.evaluateJavascript(sourceCode);
        }
    }

    @Override
    public void setPageIndex(int index) {
        mPageIndex = index;
    }

    @Override
    public void updatePageModel(PHAContainerModel.Page pageModel) {
        mPageModel = pageModel;
    }

    @Override
    public PHAContainerModel.Page getPageModel() {
        return mPageModel;
    }

    @Override
    public IWebView getWebView() {
        return mTabHeaderWebView;
    }

    @Override
    public int getPageIndex() {
        return -1;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // The page index is read only when the model key is present; otherwise it keeps -1 or the
        // value set through setPageIndex.
        if (args != null && args.containsKey("key_tab_header_model")) {
            mTabHeaderModel = (PHAContainerModel.TabHeader) args.getSerializable("key_tab_header_model");
            mPageIndex = args.getInt("key_tab_header_page_index", -1);
        }
        PHAContainerAdapter adapter = com.taobao.pha.core.PHAGlobal.instance().phaContainerAdapter();
        if (adapter != null) {
            IWebViewFactory webViewFactory = adapter.getWebViewFactory();
            // Without html or url no web view is created, so onCreateView falls through to the
            // empty FrameLayout.
            if (webViewFactory != null && mTabHeaderModel !=null && (!TextUtils.isEmpty(mTabHeaderModel.html) || !TextUtils.isEmpty(mTabHeaderModel.url))) {
                createTabHeaderWebView(webViewFactory);
            }
        }
    }

    public PHAContainerModel.TabHeader getTabHeaderModel() {
        return mTabHeaderModel;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is reused on re-creation. A view can have only one parent, so it is taken from
        // its old parent first, and any pending removal transition is ended. Only this view is
        // removed; the other children of that parent stay.
        if (mRootView != null) {
            ViewParent parent = mRootView.getParent();
            if (parent instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) parent;
                group.endViewTransition(mRootView);
                group.removeView(mRootView);
            }
            return mRootView;
        }
        if (null != mTabHeaderWebView) {
            // The model key, not its url, is what instanceWebView receives as its url argument.
            String url = mTabHeaderModel != null ? mTabHeaderModel.key : null;
            View view = mTabHeaderWebView.instanceWebView(getContext(), null, url, "header", false);
            if (null != mTabHeaderModel) {
                //默认透明背景
                view.setBackgroundColor(0);
                if (!TextUtils.isEmpty(mTabHeaderModel.backgroundColor)) {
                    view.setBackgroundColor(com.taobao.pha.core.utils.CommonUtils.parseColor(mTabHeaderModel.backgroundColor));
                }
                // Model heights are in units of a 750-wide screen, for example on a
                // 1080-pixel-wide screen the ratio is 1.44, so a height of 100 becomes
                // Math.round(144.0) = 144 pixels.
                float innerRatio = com.taobao.pha.core.utils.CommonUtils.getScreenWidth() / 750.0F;
                // With a height of zero or less the layout params are left as they are and
                // oldHeight stays 0.
                if (mTabHeaderModel.height > 0) {
                    oldHeight = Math.round(mTabHeaderModel.height * innerRatio);
                    // The width is MATCH_PARENT. oldHeight keeps the full height so that show
                    // and hide can restore it.
                    ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, oldHeight);
                    view.setLayoutParams(lp);
                }
                // html takes precedence over url when both are set.
                if (!TextUtils.isEmpty(mTabHeaderModel.html)) {
                    String baseURL = mTabHeaderModel.name;
                    if (TextUtils.isEmpty(baseURL)) {
                        baseURL = "https://pha_pageheader_" + mPageIndex;
                    }
                    mTabHeaderWebView.loadDataWithBaseURL(baseURL, mTabHeaderModel.html);
                    mRootView = view;
                    return mRootView;
                } else if (!TextUtils.isEmpty(mTabHeaderModel.url)) {
                    mTabHeaderWebView.loadUrl(getContext(), mTabHeaderModel.url);
                    mRootView = view;
                    return mRootView;
                }
            }
        }
        // Fallback when there is no web view or no model; it is cached like the web view root.
        mRootView = new FrameLayout(getContext());
        return mRootView;
    }

    @Override
    public void onResume() {
        if (null != mTabHeaderWebView) {
            // Resume is forwarded before super.onResume, while pause below is forwarded in the
            // same order before super.onPause.
            mTabHeaderWebView.onResume();
        }
        super.onResume();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setWebViewVisible();
        } else {
            setWebViewInVisible();
        }
    }

    @Override
    public void onPause() {
        if (null != mTabHeaderWebView) {
            mTabHeaderWebView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onStart() {
        // Visibility follows start and stop as well as hidden changes, so a stopped header is
        // INVISIBLE unless it was hidden as GONE, which is kept.
        super.onStart();
        if (!isHeaderGone()) {
            setWebViewVisible();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (!isHeaderGone()) {
            setWebViewInVisible();
        }
    }

    /**
     * Within this class only hideHeaderWithAnimation sets GONE, so this reports a header hidden
     * through that method; it is false once the web view is destroyed.
     */
    private boolean isHeaderGone() {
        return mTabHeaderWebView != null && mTabHeaderWebView.getWebView() != null
                && mTabHeaderWebView.getWebView().getVisibility() == View.GONE;
    }

    @Override
    public void onDestroy() {
        // The web view is torn down before the fragment's own destruction runs.
        destroy();
        super.onDestroy();
        com.taobao.pha.core.utils.LogUtils.logi("Page Fragment destroy");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (null != mTabHeaderWebView) {
            mTabHeaderWebView.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Appear and disappear listeners are not stored or called by this fragment.
     */
    @Override
    public void registerPageAppearListener(OnPageAppearListener listener) {

    }

    @Override
    public void registerPageDisappearListener(OnPageDisappearListener listener) {

    }

    @Override
    public void destroy() {
        if (null != mTabHeaderWebView) {
            mTabHeaderWebView.onDestroy();
            // Clearing the field makes every later forwarding, visibility and animation call a
            // no-op or a failure.
            mTabHeaderWebView = null;
        }
    }

    @Override
    public void setWebViewVisible() {
        if (null != mTabHeaderWebView && null != mTabHeaderWebView.getWebView()) {
            mTabHeaderWebView.getWebView().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setWebViewInVisible() {
        if (null != mTabHeaderWebView && null != mTabHeaderWebView.getWebView()) {
            mTabHeaderWebView.getWebView().setVisibility(View.INVISIBLE);
        }
    }

    /**
     * create header webview
     */
    private void createTabHeaderWebView(IWebViewFactory factory) {
        // Passes whatever page model updatePageModel has set by this point; a null result from the
        // factory leaves the field null.
        IWebView webView = factory.newInstance(getPageModel());
        if (null != webView) {
            mTabHeaderWebView = webView;
        }
    }

    /**
     * type 0 hides at once, type 1 fades alpha to 0 and type 2 collapses height to 0, each ending
     * in GONE; success is reported as soon as an animation starts, not when it ends.
     */
    public void hideHeaderWithAnimation(int type, Integer duration, IDataCallback<String> cb) {
        if (mTabHeaderWebView == null || mTabHeaderWebView.getWebView() == null) {
            cb.onFail("");
            return;
        }

        // 正在执行动画
        if (animator != null && animator.isRunning()) {
            cb.onFail("");
            return;
        }

        final View tabView = mTabHeaderWebView.getWebView();
        // 已经隐藏完成
        if (tabView.getVisibility() == View.GONE) {
            cb.onSuccess("");
            return;
        }

        switch (type) {
            case 0:
                tabView.setVisibility(View.GONE);
                cb.onSuccess("");
                break;
            case 1:
                tabView.setVisibility(View.VISIBLE);
                // Restores the full height first, so the fade runs over a header at oldHeight even
                // after a shorter height was set.
                setHeight(tabView, oldHeight);
                // Starts from the current alpha, e.g. a header at 0.5 fades from 0.5 to 0 over the
                // whole duration.
                animator = ValueAnimator.ofFloat(tabView.getAlpha(), 0f);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float val = (float) animation.getAnimatedValue();
                        tabView.setAlpha(val);
                        // The last animation frame delivers exactly the end value 0, which is when
                        // the view turns GONE.
                        if (val == 0) {
                            tabView.setVisibility(View.GONE);
                        }
                    }
                });
                // A null duration falls back to 500 milliseconds.
                animator.setDuration(duration != null ? duration : 500);

                animator.start();
                cb.onSuccess("");
                break;
            case 2:

                tabView.setVisibility(View.VISIBLE);
                // Alpha is reset to 1 so the collapse is seen even if an earlier fade left the
                // view transparent.
                tabView.setAlpha(1f);
                // Starts from the laid-out height; oldHeight is left unchanged so a later show can
                // grow back to it.
                animator = ValueAnimator.ofInt(tabView.getHeight(), 0);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        int val = (int) animation.getAnimatedValue();

                        setHeight(tabView, val);
                        if (val == 0) {
                            tabView.setVisibility(View.GONE);
                        }
                    }
                });
                animator.setDuration(duration != null ? duration : 500);
                animator.start();
                cb.onSuccess("");
                break;
            default:
                break;
        }
    }

    /**
     * Mirrors the hide method: type 0 shows at once, type 1 fades in and type 2 grows from 0 to
     * oldHeight, with success reported as soon as an animation starts.
     */
    public void showHeaderWithAnimation(int type, Integer duration, IDataCallback<String> cb) {
        if (mTabHeaderWebView == null || mTabHeaderWebView.getWebView() == null) {
            cb.onFail("");
            return;
        }

        // 正在执行动画
        if (animator != null && animator.isRunning()) {
            cb.onFail("");
            return;
        }

        final View tabView = mTabHeaderWebView.getWebView();
        // 已经显示完成
        if (tabView.getVisibility() == View.VISIBLE) {
            cb.onSuccess("");
            return;
        }

        switch (type) {
            case 0:
                tabView.setVisibility(View.VISIBLE);
                tabView.setAlpha(1f);
                // A type 2 hide leaves the height at 0, so the full height is put back here.
                setHeight(tabView, oldHeight);
                cb.onSuccess("");
                break;
            case 1:
                tabView.setVisibility(View.VISIBLE);
                setHeight(tabView, oldHeight);
                // Always fades from 0 to 1 whatever the current alpha, since a type 1 hide left
                // alpha at 0.
                animator = ValueAnimator.ofFloat(0f, 1f);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float val = (float) animation.getAnimatedValue();
                        tabView.setAlpha(val);
                    }
                });
                animator.setDuration(duration != null ? duration : 500);

                animator.start();
                cb.onSuccess("");
                break;
            case 2:
                tabView.setVisibility(View.VISIBLE);
                tabView.setAlpha(1f);
                // Grows from 0 rather than the current height, e.g. with oldHeight 144 the header
                // expands from 0 to 144 pixels.
                animator = ValueAnimator.ofInt(0, oldHeight);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        int val = (int) animation.getAnimatedValue();
                        setHeight(tabView, val);

                    }
                });
                animator.setDuration(duration != null ? duration : 500);
                animator.start();
                cb.onSuccess("");
                break;
            default:
                break;
        }

    }

    /**
     * height uses the same 750-unit scale, e.g. 200 on a 1080-pixel-wide screen becomes 288
     * pixels; type "translate" animates to it and any other type sets it at once.
     */
    public void setHeightWithAnimation(String type, int height, Integer duration, IDataCallback<String> cb) {
        float ratio = com.taobao.pha.core.utils.CommonUtils.getScreenWidth() / 750.0F;
        int rpxHeight = Math.round(height * ratio);
        if (mTabHeaderWebView == null || mTabHeaderWebView.getWebView() == null) {
            cb.onFail("");
            // Without a web view the converted height is still kept, so a later show uses it.
            oldHeight = rpxHeight;
            return;
        }
        final View tabView = mTabHeaderWebView.getWebView();
        if ("translate".equals(type)) {
            // When the header already has the target height no animation starts, yet success is
            // still reported below.
            if (tabView.getHeight() != rpxHeight) {
                // The field animator is used, so hide and show see it running and do not start
                // over it.
                animator = ValueAnimator.ofInt(tabView.getHeight(), rpxHeight);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        int val = (int) animation.getAnimatedValue();
                        setHeight(tabView, val);

                    }
                });
                animator.setDuration(duration == null ? 500 : duration);
                animator.start();
            }

        } else {
            setHeight(tabView, rpxHeight);
        }
        cb.onSuccess("");
        // Stored after the change starts, so later show and fade calls restore the new height.
        oldHeight = rpxHeight;
    }

    /**
     * Compares with the laid-out height, not the layout params, and does nothing when they match,
     * so LazyPageFragment instances are notified only of real changes.
     */
    private void setHeight(View tabView, int height) {
        if (tabView == null) {
            return;
        }
        // This local shadows the field and holds the view's current laid-out height.
        int oldHeight = tabView.getHeight();
        if (oldHeight != height) {
            ViewGroup.LayoutParams layoutParams = tabView.getLayoutParams();
            layoutParams.height = height;
            // Setting the params height alone does not resize the view; requestLayout makes the
            // new height take effect.
            tabView.requestLayout();

            // Other fragments in the same manager are told the new height, each LazyPageFragment
            // receiving it converted through CommonUtils.dpToRpx.
            FragmentManager fm = getFragmentManager();
            if (fm == null) {
                return;
            }
            List<Fragment> list = fm.getFragments();
            if (list == null) {
                return;
            }
            for (Fragment f : list
            ) {
                if (f instanceof LazyPageFragment) {
                    ((LazyPageFragment) f).setTabHeaderHeight(com.taobao.pha.core.utils.CommonUtils.dpToRpx(height));
                }
            }
        }
    }
}
