/*
 * Shows a pop entry's data in a centered, full-width dialog with a close button. onCreateView
 * inflates the layout, then onViewCreated binds the views and builds the container, sizing its
 * height from the screen width and the entry's aspect ratio. onActivityCreated makes the window
 * transparent and centered. Clicking any rendered item passes the inherited entry to the inherited
 * callback and dismisses the dialog.
 */
package com.talvario.android.designerbusiness.popresource.base;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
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

import com.taobao.ihomed.R;
import com.talvario.android.designerbusiness.popresource.entry.CustomPopEntry;
import com.talvario.android.designerbusiness.popresource.interfaces.PopDialogUpdater;
import com.talvario.designerdxc.TalvarioLayoutContainer;
import com.talvario.designerdxc.core.TalvarioClickData;
import com.talvario.designerdxc.core.plugins.ITalvarioDxcModelPlugin;
import com.talvario.utils.DimensionUtil;
import com.taobao.android.dxcontainer.DXContainerModel;

public class OpPopDialog extends BasePopDialogFragment {

    public ImageView iv_close;
    public FrameLayout fl_container;

    /**
     * Width and height are kept in dp and read by the plugin each time it binds a view.
     */
    private int width;
    private int height;

    private TalvarioLayoutContainer layoutContainer;

    public void initLayoutContainer() {
        if (entry == null || entry.data == null) {
            return;
        }
        // Screen width minus a 16dp margin on each side, converted back to dp.
        width = DimensionUtil.px2dp(DimensionUtil.getScreenSize().x - DimensionUtil.dp2px(16) * 2);
        // A missing ratio is written back into the entry, so later calls and updates see 0.8 too.
        if (TextUtils.isEmpty(entry.ratio)) {
            entry.ratio = "0.8";
        }
        // Height is width divided by ratio, so a width of 328 with ratio 0.8 gives 410. If the
        // ratio cannot be parsed, height keeps its previous value, which is 0 on the first call.
        try {
            float ratio = Float.valueOf(entry.ratio);
            height = (int) (width / ratio);
        } catch (Exception ignored) {
        }

        // The container is built once and reused, so repeated calls only reset and refill it.
        if (layoutContainer == null) {
            TalvarioLayoutContainer.Builder builder = new TalvarioLayoutContainer.Builder(getContext());
            builder.setEnableRefresh(false);
            builder.addPlugin(new ITalvarioDxcModelPlugin() {

                // Every item click confirms the whole entry, not the clicked item, and then closes
                // the dialog.
                @Override
                public void onItemClick(View view, Object[] args, TalvarioClickData data) {
                    super.onItemClick(view, args, data);
                    if (callback != null) {
                        callback.onConfirm(entry);
                    }
                    dismissAllowingStateLoss();
                }

                @Override
                public void onBindView(int index, DXContainerModel model, View view, int count) {
                    super.onBindView(index, model, view, count);
                    if (model != null) {
                        // Puts the current dp size into each bound model so the rendered template
                        // can use it.
                        model.f().put("width", width);
                        model.f().put("height", height);
                    }
                }
            });
            layoutContainer = builder.build();
        }
        // Clears the previous content before the new entry data is set.
        layoutContainer.reset();
        layoutContainer.setData(entry.data);
        // height is in dp, so it is converted to pixels for the layout height.
        fl_container.addView(layoutContainer.getContentView(), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimensionUtil.dp2px(height)));
    }

    /**
     * Must run before initLayoutContainer, which adds views to fl_container.
     */
    public void initView(View view) {
        iv_close = view.findViewById(R.id.iv_close);
        fl_container = view.findViewById(R.id.fl_container);

        iv_close.setOnClickListener(v -> {
            dismissAllowingStateLoss();
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The dialog and its window exist only after the super call, so the window is styled here.
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.getDecorView().setPadding(0, 0, 0, 0);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.gravity = Gravity.CENTER;
                attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
                attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(attributes);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_pop_dx_dialog, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view,
                              @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initLayoutContainer();
    }

    @Override
    public void update(CustomPopEntry entry) {
        PopDialogUpdater.applyUpdate(this, entry);
    }
}
