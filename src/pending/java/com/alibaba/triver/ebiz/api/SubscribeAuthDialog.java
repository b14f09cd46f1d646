/*
 * Shows a bottom-anchored, non-cancelable dialog that asks the user to grant subscription scopes
 * for one domain. Callers set the domain item and listeners, then call show(). Each resource item
 * becomes a toggle that starts accepted, and every tap writes straight back into the item's status
 * or the domain's keep-selection flag. Grant and close first dismiss the dialog and then fire
 * their listener, which can then read the user's final choices from the same models. Without a
 * domain item no dialog appears and cancel fires at once.
 */
package com.alibaba.triver.ebiz.api;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.triver.api.ebiz.R;
import com.alibaba.triver.kit.api.model.SubscribeDomainItemModel;
import com.alibaba.triver.kit.api.model.SubscribeResouceItemModel;
import com.alibaba.triver.kit.api.proxy.IAuthUIProxy;
import com.alibaba.triver.kit.api.proxy.IDarkModeProxy;
import com.alibaba.triver.utils.CommonUtils;
import com.taobao.uikit.extend.feature.view.TUrlImageView;
import com.taobao.uikit.feature.features.RoundFeature;

class SubscribeAuthDialog {

    private Context context;
    /**
     * Shown and changed by the dialog: show() resets every resource status to "accept", and later
     * taps update them.
     */
    private SubscribeDomainItemModel domainItem;
    /**
     * Fired after dismissal when close is tapped, or fired with a null view when show() has no
     * domain item.
     */
    private View.OnClickListener cancelListener;
    private View.OnClickListener grantListener;

    SubscribeAuthDialog(Context context) {
        this.context = context;
    }

    void setDomainItem(SubscribeDomainItemModel domainItem) {
        this.domainItem = domainItem;
    }

    void setCancelListener(View.OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    void setGrantListener(View.OnClickListener grantListener) {
        this.grantListener = grantListener;
    }

    void show() {
        // A missing domain item is treated as a cancel. The listener receives null instead of a
        // view, so listeners must not rely on a non-null argument.
        if (null == domainItem) {
            if (null != cancelListener) {
                this.cancelListener.onClick(null);
            }
            return;
        }

        // The dialog is created empty; its content view is attached to the window only after
        // show() at the end.
        final AlertDialog dialog = new AlertDialog.Builder(context, R.style.triver_wopc_dialog).create();
        View view = View.inflate(context, R.layout.triver_dialog_auth_new, null);
        View closeView = view.findViewById(R.id.open_auth_btn_cancel);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (null != cancelListener) {
                    cancelListener.onClick(v);
                }
            }
        });

        final View grantView = view.findViewById(R.id.open_auth_btn_grant);
        grantView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (null != grantListener) {
                    grantListener.onClick(v);
                }
            }
        });
        // Dark mode is applied only when the proxy exists and reports dark mode on for this
        // context.
        if (RVProxy.get(IDarkModeProxy.class) != null && RVProxy.get(IDarkModeProxy.class).isDarkModeEnable(context)) {
            RVProxy.get(IDarkModeProxy.class).enableAutoDark(dialog);
        }
        // Starts from the default grant background. A drawable from the proxy replaces both the
        // button's background and this saved copy, so re-enabling the button later restores the
        // same look.
        Drawable drawable = context.getResources().getDrawable(R.drawable.triver_auth_grant_bg);
        IAuthUIProxy authUIProxy = RVProxy.get(IAuthUIProxy.class);
        if (authUIProxy != null) {
            Drawable grantBg = authUIProxy.getAuthGrantBgDrawable(context);
            if (grantBg != null) {
                grantView.setBackgroundDrawable(grantBg);
                drawable = grantBg;
            }
        }
        final Drawable bgDrawable = drawable;

        TUrlImageView urlImageView = (TUrlImageView) view.findViewById(R.id.open_auth_app_icon);
        urlImageView.addFeature(new RoundFeature());
        urlImageView.setImageUrl(domainItem.getAppLogo());

        TextView name = (TextView) view.findViewById(R.id.open_auth_grant_title);
        name.setText(domainItem.getAppName() + " " + domainItem.getDomainName());

        View more = view.findViewById(R.id.open_auth_see_more_btn);
        // INVISIBLE rather than GONE, so the button's space stays in the layout.
        more.setVisibility(View.INVISIBLE);

        ViewGroup descLayout = (ViewGroup) view.findViewById(R.id.open_auth_desc_layout);
        // With a null list no toggles are added, and grant stays enabled because only a toggle can
        // disable it.
        if (null != domainItem.getResourceItems()) {
            for (final SubscribeResouceItemModel model : domainItem.getResourceItems()) {
                final ViewGroup itemView = (ViewGroup) View.inflate(context, R.layout.triver_subscribe_authorize_item, null);
                TextView title = (TextView) itemView.findViewById(R.id.triver_scope_name);
                title.setText(model.getDesc());
                final ImageView switchView = (ImageView) itemView.findViewById(R.id.triver_switch_view);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping an accepted item rejects it and then scans all items. For
                        // example, with two accepted items, unchecking one leaves grant enabled,
                        // and unchecking the second disables it.
                        if ("accept".equalsIgnoreCase(model.getStatus())) {
                            switchView.setImageResource(R.drawable.triver_subscribe_auth_uncheck);
                            model.setStatus("reject");
                            // the grant button is disabled only once no item is accepted any more
                            boolean disabled = true;
                            for (SubscribeResouceItemModel item : domainItem.getResourceItems()) {
                                if ("accept".equalsIgnoreCase(item.getStatus())) {
                                    disabled = false;
                                    break;
                                }
                            }
                            if (disabled) {
                                grantView.setBackgroundResource(R.drawable.triver_auth_grant_bg_disable);
                                grantView.setEnabled(false);
                            }

                        } else {
                            // Re-accepting any single item re-enables grant and restores the saved
                            // background.
                            switchView.setImageResource(R.drawable.triver_subscribe_auth_check);
                            model.setStatus("accept");
                            grantView.setBackgroundDrawable(bgDrawable);
                            grantView.setEnabled(true);
                        }
                    }
                });
                // Every item is forced to "accept" when built, whatever status it arrived with.
                switchView.setImageResource(R.drawable.triver_subscribe_auth_check);
                model.setStatus("accept");
                // Each row is 143 dp wide, converted to pixels.
                descLayout.addView(itemView, new ViewGroup.LayoutParams(CommonUtils.dpToPx(143), ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }

        // The keep area is always made visible; when keep selection isn't offered, it is collapsed
        // by setting its height to 0.
        ViewGroup keepLayout = view.findViewById(R.id.open_auth_keep);
        keepLayout.setVisibility(View.VISIBLE);
        if (domainItem.isShowKeepSelection()) {
            final ViewGroup keepView = (ViewGroup) View.inflate(context, R.layout.triver_subscribe_authorize_item, null);
            TextView title = (TextView) keepView.findViewById(R.id.triver_scope_name);
            title.setText(R.string.triver_subscribe_keep);
            final ImageView switchView = (ImageView) keepView.findViewById(R.id.triver_switch_view);
            keepView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips the domain's keep flag on each tap. The switch's first image is not
                    // set here from the model; it comes from the item layout.
                    if (domainItem.isKeepSelection()) {
                        switchView.setImageResource(R.drawable.triver_subscribe_auth_uncheck);
                        domainItem.setKeepSelection(false);
                    } else {
                        switchView.setImageResource(R.drawable.triver_subscribe_auth_check);
                        domainItem.setKeepSelection(true);
                    }
                }
            });
            keepLayout.addView(keepView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            ViewGroup.LayoutParams layoutParams = keepLayout.getLayoutParams();
            layoutParams.height = 0;
        }

        try {
            // limit the list to 60% of the screen height minus the bottom area
            ScrollView scrollView = (ScrollView) view.findViewById(com.alibaba.triver.R.id.scrollView);
            // Zero specs mean UNSPECIFIED, so the scroll view measures to its full content height.
            scrollView.measure(0, 0);
            int obtrueHeight = scrollView.getMeasuredHeight();
            DisplayMetrics dm = new DisplayMetrics();
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            windowManager.getDefaultDisplay().getMetrics(dm);
            // For example, on a 2000 px screen where 52 dp converts to 156 px, the cap is 1200 −
            // 156 = 1044. A 1300 px list is cut to 1044 px, and an 800 px list keeps its height.
            double maxHeight = (dm.heightPixels * 0.6) - com.alibaba.triver.kit.api.utils.CommonUtils.dip2px(context, 52.0F);
            if (obtrueHeight > (int) maxHeight) {
                ViewGroup.LayoutParams layoutParams = scrollView.getLayoutParams();
                layoutParams.height = (int) maxHeight;
                scrollView.setLayoutParams(layoutParams);
            }
        } catch (Exception ex) {
            // A failed measurement is only logged; the dialog is still shown without a height cap.
            RVLogger.e("SubscribeAuthDialog", ex);
        }

        // The back key and taps outside the dialog do not close it; only the two buttons dismiss
        // it.
        dialog.setCancelable(false);
        dialog.show();

        if (dialog.getWindow() != null) {
            // The content is placed on the shown window, replacing the alert's default layout. The
            // window is then pinned to the bottom at full width with its own animation.
            dialog.getWindow().setContentView(view);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setWindowAnimations(com.alibaba.triver.R.style.triver_wopc_dialog_anim);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
