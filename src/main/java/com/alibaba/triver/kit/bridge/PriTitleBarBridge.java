/*
 * Handles the showMenuTip bridge call, which pops up a tooltip below a page's custom right-hand
 * title bar button. Checks run in order and the first failure returns its error: the page must
 * have a TriverTitleBar, desc must be set, a PriRightTextAction must exist, the page must not have
 * shown a tip yet, an icon URL must pass the domain check when one is required, and the Activity
 * must be live. The tip is then inflated into a PopupWindow at the top-right. Once it is laid out,
 * the arrow is lined up with the button, the close button's touch area is enlarged and
 * addGaussianBlur is called. The tip closes on a close click or after four seconds.
 */
package com.alibaba.triver.kit.bridge;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Keep;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingApiContext;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingNode;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingParam;
import com.alibaba.ariver.engine.api.bridge.model.ApiContext;
import com.alibaba.ariver.kernel.api.annotation.ActionFilter;
import com.alibaba.ariver.kernel.api.annotation.AutoCallback;
import com.alibaba.ariver.kernel.api.annotation.ThreadType;
import com.alibaba.ariver.kernel.api.extension.bridge.BridgeExtension;
import com.alibaba.ariver.kernel.api.security.Permission;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.triver.content.TriverTitleBar;
import com.alibaba.triver.kit.R;
import com.alibaba.triver.kit.api.common.DomainNameController;
import com.alibaba.triver.kit.api.utils.CommonUtils;
import com.alibaba.triver.kit.api.utils.TRiverUtils;
import com.alibaba.triver.kit.api.widget.ITitleBar;
import com.alibaba.triver.kit.widget.action.PriRightTextAction;
import com.taobao.uikit.extend.feature.view.TUrlImageView;
import com.taobao.uikit.feature.features.RoundFeature;

/**
 * 私有的titleBar相关的接口支持
 *
 */
@Keep
public class PriTitleBarBridge implements BridgeExtension {
    /**
     * Its value matches the sceneParams key that marks a page as having shown its tip, though that
     * code writes the literal.
     */
    public static final String SHOW_MENU_TIP = "showMenuTip";

    @Override
    public Permission permit() {
        return null;
    }

    @Override
    public void onInitialized() {
    }

    @Override
    public void onFinalized() {
    }

    /**
     * 显示titleBar的提示文案
     */
    @ActionFilter
    @AutoCallback
    @ThreadType(ExecutorType.UI)
    public BridgeResponse showMenuTip(@BindingParam("icon") final String icon,
                                      @BindingParam("desc") final String desc,
                                      @BindingNode(Page.class) Page page,
                                      @BindingNode(App.class) App app,
                                      @BindingApiContext final ApiContext apiContext) {
        // Only a TriverTitleBar offers getTitleBar2, so any other title bar gets FORBIDDEN_ERROR.
        if (page == null || page.getPageContext() == null || !(page.getPageContext().getTitleBar() instanceof TriverTitleBar)) {
            return BridgeResponse.FORBIDDEN_ERROR;
        }
        ITitleBar titleBarView = ((TriverTitleBar) page.getPageContext().getTitleBar()).getTitleBar2();
        // When getTitleBar2 returns null, nothing is shown and SUCCESS is still returned.
        if (titleBarView != null) {
            if (TextUtils.isEmpty(desc)) {
                return BridgeResponse.newError(2, "参数错误：缺少desc");
            } else if (titleBarView.getAction(PriRightTextAction.class) == null) {
                return BridgeResponse.newError(101, "当前页面没有设置自定义按钮");
            } else if (page.getSceneParams() != null && page.getSceneParams().getBoolean("showMenuTip")) {
                return BridgeResponse.newError(102, "当前页面仅能显示一次Tip");
            } else if (!TextUtils.isEmpty(icon) && TRiverUtils.needCheckDomain(app) && !DomainNameController.isDomainAllowedForApp(icon, app, apiContext.getPluginId())) {
                return BridgeResponse.newError(4, "无权调用该接口：icon url 需使用可信域名");
            }
            // The inflate and showAtLocation below need a live, non-finishing Activity.
            if (apiContext.getActivity() == null || apiContext.getActivity().isFinishing()) {
                return BridgeResponse.newError(5, "no Activity Context");
            }
            final View contentView = View.inflate(apiContext.getActivity(), R.layout.triver_pri_show_menu_tip, null);
            final View triangle = contentView.findViewById(R.id.triangle);
            final View container = contentView.findViewById(R.id.container);
            final TUrlImageView iconView = contentView.findViewById(R.id.icon);
            TextView descView = contentView.findViewById(R.id.desc);
            final View exitView = contentView.findViewById(R.id.exit);
            if (!TextUtils.isEmpty(icon)) {
                iconView.setImageUrl(icon);
                iconView.addFeature(new RoundFeature());
            }
            descView.setText(desc);
            // Focusable with a background drawable lets the Back key close the tip; the
            // transparent drawable keeps the layout's own look.
            final PopupWindow window = new PopupWindow(apiContext.getActivity());
            window.setContentView(contentView);
            window.setOutsideTouchable(false);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setFocusable(true);
            window.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            final View anchor = titleBarView.getAction(PriRightTextAction.class).getMenuButton();
            // Measures the content at its natural size before it is placed.
            window.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            Rect location = new Rect();
            anchor.getGlobalVisibleRect(location);
            // y is 9dp below the button's visible bottom; with bottom 144px at density 3 that is
            // 144 + 27 = 171. With RIGHT gravity, x is a 9dp inset from the right edge.
            int y = location.bottom + CommonUtils.dip2px(apiContext.getAppContext(), 9);
            window.showAtLocation(anchor, Gravity.TOP | Gravity.RIGHT, CommonUtils.dip2px(apiContext.getAppContext(), 9), y);
            // Posted so it runs after the popup is laid out, when screen positions and widths are
            // real. leftMargin is set to the gap between the two centres: a button at 900px that
            // is 120 wide (centre 960) and an arrow at 1000px that is 30 wide (centre 1015) give
            // -55.
            contentView.post(new Runnable() {
                @Override
                public void run() {
                    int srcLocation[] = new int[2];
                    anchor.getLocationOnScreen(srcLocation);
                    int dstLocation[] = new int[2];
                    triangle.getLocationOnScreen(dstLocation);
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) triangle.getLayoutParams();
                    params.leftMargin = (srcLocation[0] + anchor.getWidth() / 2) - (dstLocation[0] + triangle.getWidth() / 2);
                    triangle.setLayoutParams(params);
                    // Called only here, once the container has its final size.
                    addGaussianBlur(apiContext.getActivity(), container);
                }
            });
            // The exit view's hit rect, in its parent's coordinates, is widened by 3dp on each
            // side; container forwards touches in that area to exitView.
            contentView.post(new Runnable() {
                @Override
                public void run() {
                    Rect rect = new Rect();
                    exitView.getHitRect(rect);
                    //设置关闭按钮的触摸代理
                    rect.bottom = rect.bottom + com.alibaba.triver.utils.CommonUtils.dpToPx(3);
                    rect.right = rect.right + com.alibaba.triver.utils.CommonUtils.dpToPx(3);
                    rect.left = rect.left - com.alibaba.triver.utils.CommonUtils.dpToPx(3);
                    rect.top = rect.top - com.alibaba.triver.utils.CommonUtils.dpToPx(3);
                    container.setTouchDelegate(new TouchDelegate(rect, exitView));
                }
            });
            exitView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Skips dismissing once the Activity is finishing.
                    if (apiContext != null && apiContext.getActivity().isFinishing()) {
                        return;
                    }
                    if (window.isShowing()) {
                        window.dismiss();
                    }
                }
            });
            // Closes the tip after 4000 ms; the isShowing check makes this do nothing if the user
            // already closed it.
            contentView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (apiContext != null && apiContext.getActivity().isFinishing()) {
                        return;
                    }
                    if (window.isShowing()) {
                        window.dismiss();
                    }
                }
            }, 4000);
            // Records that the tip was shown, which check 102 reads on later calls.
            if (page.getSceneParams() != null) {
                page.getSceneParams().putBoolean("showMenuTip", true);
            }
        }
        // Returned once the popup is shown, before it is closed.
        return BridgeResponse.SUCCESS;
    }

    /**
     * 子类可在此对提示背后的view做高斯模糊
     */
    protected void addGaussianBlur(Context context, View view) {
    }
}
