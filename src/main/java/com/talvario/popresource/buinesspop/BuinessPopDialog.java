/*
 * Shows a business pop-up whose body is a dynamic layout rendered from popData.layoutData, inside
 * a centered, full-width, transparent dialog. On view creation it first tells the callback the
 * pop-up is shown, then binds the close button and builds the layout container. The size comes
 * from the entry's width and height when both are positive, otherwise from the screen width and an
 * aspect ratio, and the chosen size is pushed into every rendered item's fields. Any item click is
 * forwarded to the callback and then closes the dialog, as the close button does.
 */
package com.talvario.popresource.buinesspop;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvario.designerdxc.TalvarioLayoutContainer;
import com.talvario.designerdxc.core.TalvarioClickData;
import com.talvario.designerdxc.core.plugins.ITalvarioDxcModelPlugin;
import com.talvario.designerpopresource.R;
import com.talvario.popresource.pop.base.BasePopDialogFragment;
import com.talvario.popresource.pop.interfaces.IPopData;
import com.talvario.popresource.pop.interfaces.PopShowHelper;
import com.talvario.utils.DimensionUtil;
import com.taobao.android.dxcontainer.DXContainerModel;

public class BuinessPopDialog extends BasePopDialogFragment<BuinessPopEntry, BuinessPopCallback> {


    public ImageView iv_close; // 关闭按钮
    public FrameLayout fl_container; // 内容部分

    /**
     * Built once and reused when initLayoutContainer runs again.
     */
    private TalvarioLayoutContainer layoutContainer;

    /**
     * Pop-up size in dp, read by the item-show plugin each time an item appears.
     */
    private int width, height;

    public void initLayoutContainer() {

        // Without layout data there is nothing to render, so the container area stays empty.
        if (popData == null || popData.layoutData == null) return;
        // Both sides must be positive; a single positive value is ignored and the size is derived
        // instead.
        if (popData.height > 0 && popData.width > 0) {
            width = popData.width;
            height = popData.height;
        } else {
            int winWidth = DimensionUtil.getScreenSize().x;
            // Screen width minus 16 on each side, converted back with pxToDp.
            width = DimensionUtil.pxToDp(winWidth - DimensionUtil.dpToPx(16) * 2);
            BuinessPopEntry popData = this.popData;
            // A missing or negative ratio is replaced by 0.8, and that value is written back into
            // the entry.
            if (popData.aspectRatio <= 0) {
                popData.aspectRatio = 0.8f;
            }
            try {
                 // The cast truncates: width 328 with ratio 0.8 gives height 410, and with ratio
                 // 0.75 gives 437.
                 height = (int) (width / popData.aspectRatio);
            } catch (Exception e) {

            }
        }
        if (layoutContainer == null) {
            TalvarioLayoutContainer.Builder builder = new TalvarioLayoutContainer.Builder(getContext());
            // 不需要加载更多
            builder.setLoadMoreEnabled(false);
            builder.addPlugin(new ITalvarioDxcModelPlugin() {

                /**
                 * 点击回调
                 *
                 * @param view     点击的 view
                 * @param modelIds 点击参数
                 * @param data     点击数据
                 */
                @Override
                public void onClick(View view, Object[] modelIds, TalvarioClickData data) {
                    super.onClick(view, modelIds, data);
                    // The click is forwarded with the entry, and the dialog then closes even when
                    // no callback is set.
                    if (customCallback != null) {
                        customCallback.onItemClick(modelIds, data, popData);
                    }
                    dismissAllowingStateLoss();
                }

                @Override
                public void onItemShow(int index, DXContainerModel containerModel, View view, int itemType) {
                    super.onItemShow(index, containerModel, view, itemType);
                    // 传入弹窗尺寸
                    if (containerModel != null) {
                        // Passes the current size into each shown item's fields as width and
                        // height.
                        containerModel.getFields().put("width", width);
                        containerModel.getFields().put("height", height);
                    }


                }
            });
            layoutContainer = builder.build();
        }

        layoutContainer.setMainLoadMoreEnd();
        layoutContainer.setData(popData.layoutData);
        View containerView = layoutContainer.createContainerView();
        // The container fills the width and gets an explicit height of height dp, converted to
        // pixels.
        fl_container.addView(containerView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DimensionUtil.dpToPx(height)));
    }


    /**
     * Requires popData, because its closable flag decides whether the close button is shown or
     * removed from the layout.
     */
    public void initView(@NonNull View view) {
        iv_close = view.findViewById(R.id.iv_close);
        fl_container = view.findViewById(R.id.fl_container);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });

        iv_close.setVisibility(popData.closable ? View.VISIBLE : View.GONE);


    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // 去掉布局padding
                View decorView = window.getDecorView();
                decorView.setPadding(0, 0, 0, 0);
                // 窗口透明
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // Full width with content height, so the layout container's explicit height sets
                // the pop-up's vertical size.
                WindowManager.LayoutParams lp = window.getAttributes();
                // 窗口位置
                lp.gravity = Gravity.CENTER;
                // 窗口大小
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(lp);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_pop_dx_dialog, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The shown callback fires before the views are bound or the layout is built.
        if (customCallback != null) {
            customCallback.onPopShown(popData);
        }
        initView(view);
        initLayoutContainer();
    }

    @Override
    public void update(IPopData data) {
        PopShowHelper.bindShow(this, data);
    }


}
