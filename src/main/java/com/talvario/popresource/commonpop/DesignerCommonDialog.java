/*
 * Renders a general-purpose confirm dialog from a CommonDialogEntry: an optional top image, a
 * title with icon, a scrollable description, a custom view and one or two buttons. View creation
 * runs in a fixed order: find the views, configure them from popData, notify the callback that the
 * dialog is shown, then apply the entry's cancelable flag to back press and outside touches. The
 * window is titleless, transparent, centered, sized to its content and has no animation. Button
 * clicks go to the entry's BaseDialogInterface callbacks with this dialog and the clicked view,
 * and every dismissal reports onCommonDialogClosed to the dialog callback.
 */
package com.talvario.popresource.commonpop;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvario.designerpopresource.R;
import com.talvario.popresource.commonpop.interfaces.ICommonDialogCallback;
import com.talvario.popresource.pop.base.BasePopDialogFragment;
import com.talvario.popresource.pop.interfaces.IPopData;
import com.talvario.popresource.pop.interfaces.PopShowHelper;
import com.talvario.utils.DimensionUtil;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

public class DesignerCommonDialog extends BasePopDialogFragment<CommonDialogEntry, ICommonDialogCallback> {
    TUrlImageView topImageView;
    LinearLayout ll_container;
    ConstraintLayout ll_top_title;
    TUrlImageView left_title_icon;
    TextView tv_title;
    FrameLayout container_customview;
    TextView tv_desc;
    FrameLayout fl_two_btn;
    TextView btn_two_left;
    TextView btn_two_right;
    TextView btn_one;


    /**
     * Must run after initView, since it writes to the found views; a null popData leaves the
     * layout as inflated.
     */
    public void configView() {
        if (popData == null) {
            return;
        }
        // 设置顶部图片
        if (TextUtils.isEmpty(popData.bigTopImageUrl) && popData.bigTopImageRes == 0) {
            // The large image wins over the small one: a non-empty bigTopImageUrl or non-zero
            // bigTopImageRes gives a 265dp image, otherwise a small url or resource gives 60dp,
            // otherwise the image is hidden.
            if (TextUtils.isEmpty(popData.topImageUrl) && popData.topImageRes == 0) {
                topImageView.setVisibility(View.GONE);

            } else {
                topImageView.setVisibility(View.VISIBLE);
                topImageView.getLayoutParams().height = DimensionUtil.dpToPx(60);
                ll_container.setBackgroundResource(R.drawable.shape_common_dialog_bg_else);
                // For the top image, the url is preferred over the resource id when both are set.
                if (!TextUtils.isEmpty(popData.topImageUrl)) {
                    topImageView.setImageUrl(popData.topImageUrl);
                } else {
                    topImageView.setImageResource(popData.topImageRes);

                }
            }
        } else {
            topImageView.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = topImageView.getLayoutParams();
            layoutParams.height = DimensionUtil.dpToPx(265);
            ll_container.setBackgroundResource(R.drawable.shape_common_dialog_bg_else);
            if (!TextUtils.isEmpty(popData.bigTopImageUrl)) {
                topImageView.setImageUrl(popData.bigTopImageUrl);
            } else {
                topImageView.setImageResource(popData.bigTopImageRes);

            }
        }
        // Two buttons appear only when both texts are non-empty. For example, confirm "OK" with no
        // cancel text shows one button reading OK, while cancel text alone shows one button left
        // as inflated.
        if (TextUtils.isEmpty(popData.confirmText) || TextUtils.isEmpty(popData.cancelText)) {
            fl_two_btn.setVisibility(View.GONE);
            btn_one.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(popData.confirmText)) {
                btn_one.setText(popData.confirmText);
                // A listener is attached only when both the confirm text and confirmCallback are
                // present.
                if (popData.confirmCallback != null) {
                    btn_one.setOnClickListener(v -> popData.confirmCallback.bindView(this, v));
                }
            }
        } else {
            // Two-button layout puts cancel on the left and confirm on the right, and left-aligns
            // both the title row and the description.
            fl_two_btn.setVisibility(View.VISIBLE);
            btn_one.setVisibility(View.GONE);
            btn_two_left.setText(popData.cancelText);
            btn_two_right.setText(popData.confirmText);
            if (popData.cancelCallback != null) {
                // Each callback receives this dialog and the clicked view, so the callback decides
                // whether to dismiss.
                btn_two_left.setOnClickListener(v -> popData.cancelCallback.bindView(this, v));
            }
            if (popData.confirmCallback != null) {
                btn_two_right.setOnClickListener(v -> popData.confirmCallback.bindView(this, v));
            }

            ((LinearLayout.LayoutParams) ll_top_title.getLayoutParams()).gravity = Gravity.LEFT;
            ((LinearLayout.LayoutParams) tv_desc.getLayoutParams()).gravity = Gravity.LEFT;
            tv_desc.setGravity(Gravity.LEFT);
        }


        if (!TextUtils.isEmpty(popData.titleText)) {
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(popData.titleText);
        } else {
            tv_title.setVisibility(View.GONE);
        }

        // For the title icon, the resource id takes precedence over the url, the reverse of the
        // top image.
        if (TextUtils.isEmpty(popData.titleIconUrl) && popData.titleIconRes == 0) {
            left_title_icon.setVisibility(View.GONE);
        } else {
            left_title_icon.setVisibility(View.VISIBLE);
            if (popData.titleIconRes != 0) {
                left_title_icon.setImageResource(popData.titleIconRes);
            } else {
                left_title_icon.setImageUrl(popData.titleIconUrl);
            }

        }


        if (!TextUtils.isEmpty(popData.descText)) {
            tv_desc.setVisibility(View.VISIBLE);
            tv_desc.setText(popData.descText);
            // Scrolling movement lets a long description scroll inside the text view.
            tv_desc.setMovementMethod(ScrollingMovementMethod.getInstance());
        } else {
            tv_desc.setVisibility(View.GONE);
        }
        if (popData.customView != null) {
            container_customview.setVisibility(View.VISIBLE);
            // The custom view is added at full width and a fixed 100dp height; it must have no
            // parent yet, since addView rejects a view that is already attached elsewhere.
            container_customview.addView(popData.customView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DimensionUtil.dpToPx(100)));
        } else {
            container_customview.setVisibility(View.GONE);
        }


    }

    /**
     * Looks up every child view of the inflated layout; configView depends on these references.
     */
    public void initView(@NonNull View view) {
        topImageView = view.findViewById(R.id.topImage);
        ll_container = view.findViewById(R.id.ll_container);
        ll_top_title = view.findViewById(R.id.ll_top_title);
        left_title_icon = view.findViewById(R.id.left_title_icon);
        tv_title = view.findViewById(R.id.tv_title);
        container_customview = view.findViewById(R.id.container_customview);
        tv_desc = view.findViewById(R.id.tv_desc);
        fl_two_btn = view.findViewById(R.id.fl_two_btn);
        btn_two_left = view.findViewById(R.id.btn_two_left);
        btn_two_right = view.findViewById(R.id.btn_two_right);
        btn_one = view.findViewById(R.id.btn_one);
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
                WindowManager.LayoutParams lp = window.getAttributes();
                // 窗口位置
                lp.gravity = Gravity.CENTER;
                // 窗口大小
                lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                // Zero window animations, so the dialog appears and disappears without a
                // transition.
                lp.windowAnimations = 0;
                window.setAttributes(lp);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title bar; theme 0 lets the fragment pick its default theme for this style.
        setStyle(STYLE_NO_TITLE, 0);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_designer_common_dialog, container, false);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (customCallback != null) {
            // Runs for every dismissal, whether by button callback, back press or outside touch.
            customCallback.onCommonDialogClosed(this, popData);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        configView();
        if (customCallback != null) {
            customCallback.onCommonDialogShown(this, popData);
        }
        // Applied after configView; cancelable false blocks both back press and outside-touch
        // dismissal.
        getDialog().setCancelable(popData.cancelable);
        getDialog().setCanceledOnTouchOutside(popData.cancelable);
    }

    @Override
    public void update(IPopData data) {
        // Rebinding is delegated to PopShowHelper.bindShow with this dialog and the new data.
        PopShowHelper.bindShow(this, data);
    }
}
