/*
 * Shows one of three guide popups (a follow/favor guide, a simple favor guide or a simple share
 * guide) positioned from an anchor view's on-screen rectangle, and decides whether a new guide may
 * appear. The decision uses the static currentGuideType, which every instance shares. show()
 * checks canShow() and then dispatches on the type fixed at construction. Each show path inflates
 * a layout, measures it with UNSPECIFIED specs, computes an x/y position, records its type, shows
 * the popup and posts an automatic dismiss. Every dismiss path resets the shared type to -1, so
 * the next guide can appear. A static helper also renders a view region into a tinted bitmap.
 */
package com.alibaba.triver.kit.pub.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.triver.kit.api.TinyApp;
import com.alibaba.triver.kit.api.model.CheckFavorModel;
import com.alibaba.triver.kit.api.proxy.IImageProxy;
import com.alibaba.triver.kit.api.utils.CommonUtils;
import com.alibaba.triver.kit.api.utils.TriverToastUtils;
import com.alibaba.triver.kit.pub.R;
import com.alibaba.triver.kit.utils.KitUtils;

/**
 * @Classname AliCommonTipPopupWindow
 * @Description 引导popwindow，用于小程序分享、收藏的引导
 */
public class AliCommonTipPopupWindow {
    protected TinyApp app;
    protected Context context;
    /**
     * Favor-family types are FAVOR_GUIDE, FOLLOW_GUIDE_BAR_TYPE and
     * COLLECT_TRANSFER_FOLLOW_GUIDE_BAR_TYPE (see isFavorGuideType), and canShow() treats them as
     * mutually exclusive.
     */
    public static final int FAVOR_GUIDE = 9999;
    public static final int SIMPLE_FAVOR_GUIDE = 9998;
    public static final int SIMPLE_SHARE_GUIDE = 9997;
    public static final int FOLLOW_GUIDE_BAR_TYPE = 9996;
    public static final int COLLECT_TRANSFER_FOLLOW_GUIDE_BAR_TYPE = 9995;
    public static volatile boolean guideVisible = false;
    // 当前显示的类型
    protected static volatile int currentGuideType = -1;

    /**
     * Replaced by each show call, and read by the close button, the delayed auto-dismiss and
     * dismiss().
     */
    protected PopupWindow popupWindow;
    /**
     * Chooses the guide shown by show(). Only FAVOR_GUIDE, SIMPLE_FAVOR_GUIDE and
     * SIMPLE_SHARE_GUIDE have a display branch.
     */
    protected int type;
    private String guideText;
    private PopupWindow.OnDismissListener dismissListener;
    /**
     * Read only by showFavorGuide, so it must be set before show() to change the icon and text.
     */
    private boolean taskMode;

    public AliCommonTipPopupWindow(Context context, TinyApp app, int type) {
        new Handler(Looper.getMainLooper());
        this.context = context;
        this.app = app;
        this.type = type;
    }

    /**
     * Returns null for a null view or a non-positive size. A positive x or y draws the whole view
     * at its measured size and crops width by height from (x, y); Bitmap.createBitmap throws if
     * that region exceeds the view. A zero or negative offset draws straight into a
     * width-by-height bitmap from the top-left corner. Example: x=10, y=0, 50x20 crops columns 10
     * to 59 of the full render.
     */
    public static Bitmap captureViewBitmap(View view, int width, int height, int x, int y) {
        if (view == null || width <= 0 || height <= 0) {
            return null;
        }

        Bitmap bitmap = null;
        Canvas canvas;
        if (x > 0 || y > 0) {
            Bitmap viewCapture = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_4444);
            Canvas viewCaptureCanvas = new Canvas(viewCapture);
            view.draw(viewCaptureCanvas);
            bitmap = Bitmap.createBitmap(viewCapture, x, y, width, height);
            canvas = new Canvas(bitmap);
        } else {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
            canvas = new Canvas(bitmap);
            view.draw(canvas);
        }
        Paint paint = new Paint();
        // SRC_IN keeps only pixels where the bitmap already has alpha, so transparent areas stay
        // transparent while drawn pixels take the resource color from the filter.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        paint.setColorFilter(new PorterDuffColorFilter(view.getContext().getResources().getColor(R.color.triver_public_menu_item_new_bg), PorterDuff.Mode.SRC_OVER));
        canvas.drawBitmap(bitmap, 0F, 0F, paint);
        return bitmap;
    }

    public static void resetCurrentGuideType() {
        currentGuideType = -1;
    }


    /**
     * The anchor is the view to place under, and data may be null. Outside taskMode, the popup
     * shows the app logo plus guideTip or a formatted default. In taskMode, it shows taskTip with
     * the icon hidden, or a red-packet icon with default text when taskTip is empty.
     */
    private void showFavorGuide(final View parent, CheckFavorModel.IsFavoriteTip data) {
        View contentView = View.inflate(context, R.layout.triver_window_favor_guide, null);
        View closeBtn = contentView.findViewById(R.id.btnClose);
        ImageView ivIcon = contentView.findViewById(R.id.ivIcon);
        TextView tvContent = contentView.findViewById(R.id.tvContent);
        ivIcon.setVisibility(View.GONE);
        if (!taskMode) {
            ivIcon.setVisibility(View.VISIBLE);
            RVProxy.get(IImageProxy.class).setImageUrl(ivIcon, app.getAppLogo(), null);

            if (data != null && !TextUtils.isEmpty(data.guideTip)) {
                tvContent.setText(data.guideTip);
            } else {
                tvContent.setText(String.format(
                    context.getResources().getString(R.string.triver_subscribe_hint_v2),
                    KitUtils.getPubSubscribeString(), app.getAppName()));
            }
        } else if (data != null && !TextUtils.isEmpty(data.taskTip)) {
            tvContent.setText(data.taskTip);

        } else {
            ivIcon.setImageResource(R.drawable.triver_pub_bonus_red_package);
            ivIcon.setVisibility(View.VISIBLE);
            tvContent.setText("关注频道，领取专享福利");
        }
        popupWindow = new PopupWindow(context);
        popupWindow.setContentView(contentView);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        // Not outside-touchable and not focusable, so this guide closes only via the close button,
        // the 6-second timer or dismiss().
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(false);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        final Rect r = new Rect();
        parent.getGlobalVisibleRect(r);
        int x = 0;
        int y = r.bottom;
        try {
            int widthSpec = View.MeasureSpec
                .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(
                0, View.MeasureSpec.UNSPECIFIED);
            popupWindow.getContentView().measure(widthSpec, heightSpec);

            // Centres the popup horizontally under the anchor. Example: r.left=100, anchor width
            // 80, content width 200 gives x = 100 + 40 - 100 = 40. The popup then appears 3dp
            // below r.bottom.
            x = r.left + parent.getWidth() / 2
                - popupWindow.getContentView().getMeasuredWidth() / 2;
            // The cast requires context to be an Activity. A finishing Activity returns before the
            // type is recorded, so the shared state stays unchanged.
            if (context == null || ((Activity) context).isFinishing()) {
                return;
            }
            // Recorded before showAtLocation so the catch block can undo it if showing fails.
            currentGuideType = FAVOR_GUIDE;
            // Forwards to dismissListener when one is set, then frees the shared slot for the next
            // guide.
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override public void onDismiss() {
                    if (dismissListener != null) {
                        dismissListener.onDismiss();
                    }
                    resetCurrentGuideType();
                }
            });
            popupWindow.showAtLocation(parent, Gravity.TOP | Gravity.LEFT, x,
                y + CommonUtils.dip2px(context, 3));
            // Posted on the content view, so it runs on the UI thread after 6000 ms. It skips a
            // finishing Activity and popups that are already closed.
            contentView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (((Activity) context).isFinishing()) {
                        return;
                    }
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                }
            }, 6000);
        } catch (Exception e) {
            // Failures are logged and, if the popup is not showing, the tracked type is reset.
            // show() still reports true.
            RVLogger.e("AliCommonTipPopupWindow", "showAsDropDown: ", e);
            if (!popupWindow.isShowing()) {
                resetCurrentGuideType();
            }
        }

    }

    /**
     * Falls back to a fixed text when guideText is null. It auto-dismisses after 2500 ms and has
     * no exception handling, so a non-Activity context throws here.
     */
    private void showSimpleFavorGuide(final View parent) {
        if (((Activity) context).isFinishing()) {
            return;
        }
        View contentView = View.inflate(context, R.layout.triver_window_simple_favor_guide, null);
        View closeBtn = contentView.findViewById(R.id.btnClose);
        TextView tvContent = contentView.findViewById(R.id.tvContent);

        if (guideText == null) {
            tvContent.setText("关注频道，领取专属福利");
        } else {
            tvContent.setText(guideText);
        }
        popupWindow = new PopupWindow(context);
        popupWindow.setContentView(contentView);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        int widthSpec = View.MeasureSpec
            .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(
            0, View.MeasureSpec.UNSPECIFIED);
        popupWindow.getContentView().measure(widthSpec, heightSpec);
        // setWidth(WRAP_CONTENT) stores -2, so getWidth() is not positive and the measured content
        // width is used.
        int width = popupWindow.getWidth() > 0 ? popupWindow.getWidth() : popupWindow.getContentView().getMeasuredWidth();
        final Rect r = new Rect();
        parent.getGlobalVisibleRect(r);
        int y = r.bottom + CommonUtils.dip2px(context, 5);
        // Centres on the anchor's midpoint minus its left padding. Example: r.left=200, anchor
        // width 60, padding 10, popup 100 gives x = 200 + 30 - 10 - 50 = 170, and y sits 5dp below
        // the anchor.
        int x = r.left + parent.getWidth() / 2 - parent.getPaddingLeft() - width / 2;

        currentGuideType = SIMPLE_FAVOR_GUIDE;
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override public void onDismiss() {
                resetCurrentGuideType();
            }
        });
        popupWindow.showAtLocation(parent, Gravity.TOP | Gravity.LEFT, x, y);
        contentView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (((Activity) context).isFinishing()) {
                    return;
                }
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        }, 2500);
    }

    /**
     * Uses the same structure as showSimpleFavorGuide, but its popup is right-aligned to the
     * anchor's midpoint instead of centred.
     */
    private void showSimpleShareGuide(final View parent) {
        if (((Activity) context).isFinishing()) {
            return;
        }
        View contentView = View.inflate(context, R.layout.triver_window_simple_share_guide, null);
        View closeBtn = contentView.findViewById(R.id.btnClose);
        TextView tvContent = contentView.findViewById(R.id.tvContent);
        if (guideText == null) {
            tvContent.setText("在这里分享频道，领取专属福利");
        } else {
            tvContent.setText(guideText);
        }
        popupWindow = new PopupWindow(context);
        popupWindow.setContentView(contentView);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        int widthSpec = View.MeasureSpec
            .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(
            0, View.MeasureSpec.UNSPECIFIED);
        popupWindow.getContentView().measure(widthSpec, heightSpec);
        int width = popupWindow.getWidth() > 0 ? popupWindow.getWidth() : popupWindow.getContentView().getMeasuredWidth();
        final Rect r = new Rect();
        parent.getGlobalVisibleRect(r);
        int y = r.bottom;
        // Subtracting the full width puts the popup's right edge at the anchor's centre. Example:
        // r.left=300, anchor width 40, padding 0, popup 200 gives x = 100, then 12dp is added to x
        // and 8dp subtracted from y when shown.
        int x = r.left + parent.getWidth() / 2 - parent.getPaddingLeft() - width;
        currentGuideType = SIMPLE_SHARE_GUIDE;
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override public void onDismiss() {
                resetCurrentGuideType();
            }
        });
        popupWindow.showAtLocation(parent, Gravity.TOP | Gravity.LEFT, x + CommonUtils.dip2px(context, 12), y - CommonUtils.dip2px(context, 8));
        contentView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (((Activity) context).isFinishing()) {
                    return;
                }
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();

                }
            }
        }, 2500);
    }

    /**
     * Two favor-family guides never overlap. A favor-family guide already showing lets any other
     * type through. Otherwise only an empty slot (-1) or a follow-bar type is allowed. Examples:
     * current 9999 with 9999 gives false, 9999 with 9998 gives true, 9998 with 9997 gives false,
     * and 9998 with 9996 gives true.
     */
    protected boolean canShow(int currentType, int type) {
        if (isFavorGuideType(currentType) && isFavorGuideType(type)) {
            return false;
        }
        if (isFavorGuideType(currentType)) {
            return true;
        }

        return currentType == -1 || type == COLLECT_TRANSFER_FOLLOW_GUIDE_BAR_TYPE || type == FOLLOW_GUIDE_BAR_TYPE;
    }

    /**
     * Clears the shared type even when nothing is showing. Errors from closing the window are only
     * logged as warnings.
     */
    public void dismiss() {
        resetCurrentGuideType();
        if (popupWindow != null && popupWindow.isShowing()) {
            try {
                popupWindow.dismiss();
            } catch (Exception e) {
                RVLogger.w("AliCommonTipPopupWindow", e.getMessage());
            }
        }
    }

    public void setTaskMode(boolean taskMode) {
        this.taskMode = taskMode;
    }

    public boolean showAddFavorGuide(final View parent, CheckFavorModel.AddFavoriteTip data) {
        return show(parent, data, null);
    }

    /**
     * Returns false without showing when canShow() refuses. Types without a branch here, including
     * the follow-bar types that pass canShow(), show an error toast and return false. A true
     * result means a show method ran, even if it returned early or failed.
     */
    public boolean show(View parent, CheckFavorModel.AddFavoriteTip data, CheckFavorModel.IsFavoriteTip isFavoriteTip) {
        if (!canShow(currentGuideType, type)) {
            RVLogger.d("AliCommonTipPopupWindow", "showAsDropDown: returned " + currentGuideType);
            return false;
        }
        if (type == FAVOR_GUIDE) {
            showFavorGuide(parent, isFavoriteTip);
            return true;
        }
        if (type == SIMPLE_FAVOR_GUIDE) {
            showSimpleFavorGuide(parent);
            return true;
        }
        if (type == SIMPLE_SHARE_GUIDE) {
            showSimpleShareGuide(parent);
            return true;
        }
        TriverToastUtils.showToast(context, "参数错误，无法展示");
        return false;
    }

    /**
     * Passes only the IsFavoriteTip, which FAVOR_GUIDE uses for its text. The other types ignore
     * it.
     */
    public boolean showFavorTip(final View parent, CheckFavorModel.IsFavoriteTip data) {
        return show(parent, null, data);
    }

    private boolean isFavorGuideType(int type) {
        return type == FAVOR_GUIDE
            || type == FOLLOW_GUIDE_BAR_TYPE
            || type == COLLECT_TRANSFER_FOLLOW_GUIDE_BAR_TYPE;
    }
}
