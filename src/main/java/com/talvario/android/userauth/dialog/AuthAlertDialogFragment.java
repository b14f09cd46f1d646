/*
 * Shows an agreement consent dialog pinned to the bottom of the screen, hosted by the pop
 * framework and closable only through its buttons. The agreement text holds two clickable titles,
 * each opening its own agreement page. Agree closes the dialog at once and starts two requests in
 * a chain; only when both succeed does it track the click and broadcast a local
 * "action_auth_succeed" intent. Disagree tracks the click and opens a second dialog that either
 * closes both dialogs or returns to the agreement.
 */
package com.talvario.android.userauth.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.talvario.android.userauth.request.UserAuthFastRequest;
import com.talvario.android.userauth.request.UserAuthSubmitRequest;
import com.talvario.appinfo.AppGlobals;
import com.talvario.designerbrowser.BrowserActivity;
import com.talvario.designerbrowser.ext.BrowserUpperActivity;
import com.talvario.network.TalvarioMtopfit;
import com.talvario.network.interf.IMtopResponse;
import com.talvario.network.interf.IRequestCallback;
import com.talvario.popresource.commonpop.DesignerDialogBuilder;
import com.talvario.popresource.commonpop.DesignerDialogUtil;
import com.talvario.popresource.commonpop.interfaces.BaseDialogInterface;
import com.talvario.popresource.pop.base.BasePopDialogFragment;
import com.talvario.popresource.pop.interfaces.IPopData;
import com.talvario.popresource.pop.interfaces.PopShowHelper;
import com.talvario.utils.UTUtil;
import com.taobao.android.nav.Nav;
import com.taobao.ihomed.R;
import com.taobao.tphome.designeruserauth.databinding.LayoutDialogAuthConfirmBinding;

import java.util.HashMap;
import java.util.Map;

public class AuthAlertDialogFragment extends BasePopDialogFragment {
    /**
     * Set in onCreateView, so initView, which reads it, must not run before that; onViewCreated
     * keeps this order.
     */
    LayoutDialogAuthConfirmBinding binding;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getDialog returns null when the fragment is not shown as a dialog, so the window setup
        // is skipped then.
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // Clears the decor view's default padding so that the MATCH_PARENT width set below
                // reaches the screen edges.
                window.getDecorView().setPadding(0, 0, 0, 0);
                //获得窗口的属性
                WindowManager.LayoutParams lp = window.getAttributes();
                //设置窗口的对齐方式
                lp.gravity = Gravity.BOTTOM;
                //设置窗口的宽度
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                //设置窗口的高度
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                lp.windowAnimations = R.style.dialogBottomAnim;
                //将窗口属性设置到窗口
                window.setAttributes(lp);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Theme 0 keeps the default dialog theme and only drops the title bar.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = LayoutDialogAuthConfirmBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        // Back presses and outside touches no longer close the dialog, so the user has to pick one
        // of the two buttons.
        setCancelable(false);
    }

    @Override
    public void update(IPopData popData) {
        PopShowHelper.bindShow(this, popData);
    }

    public void initView() {
        // ClickableSpan.onClick only fires when the TextView uses LinkMovementMethod.
        binding.tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder();
        // Each span covers just its own title; the unspanned newline between them keeps the two
        // click areas apart. The context is captured now and kept by each span.
        spanBuilder.append("《示例家居平台服务协议》", new AgreementClickableSpan(getContext(), "https://terms.example/agreement/platform-service.html"), Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                .append("\n").append("《示例新商业系统推广服务协议》", new AgreementClickableSpan(getContext(), "https://terms.example/agreement/promotion-service.html"), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        binding.tvAgreement.setText(spanBuilder);
        binding.btnAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doUserAuthRequest();
                // The dialog closes right after the requests start, so their results arrive after
                // it is gone; the callbacks therefore use the application context rather than this
                // fragment.
                dismissAllowingStateLoss();
            }
        });
        binding.btnDisagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UTUtil.clickEventTrack("Page_quickapply", "agreementDisagreeClick", new HashMap<>());
                DesignerDialogBuilder builder = new DesignerDialogBuilder();
                builder.setTitle("您需要同意协议才能开始带货哦！");
                builder.setCancelButton("仍不同意", new BaseDialogInterface() {
                    @Override
                    public void bindView(DialogFragment dialog, View view) {
                        dialog.dismissAllowingStateLoss();
                        // This unqualified call runs on the enclosing fragment, so "仍不同意" closes
                        // both the prompt and the agreement dialog.
                        dismissAllowingStateLoss();
                    }
                });
                builder.setConfirmButton("返回查看",  new BaseDialogInterface() {
                    @Override
                    public void bindView(DialogFragment dialog, View view) {
                        // Closes only the prompt, leaving the agreement dialog open.
                        dialog.dismissAllowingStateLoss();
                    }
                });
                DesignerDialogUtil.show(builder.build());
            }
        });
    }

    /**
     * Sends the submit request, and the fast request only if the first response is non-null and
     * isApiSuccess; a null response counts as failure. Tracking and the broadcast happen only when
     * both calls succeed.
     */
    public void doUserAuthRequest() {
        TalvarioMtopfit.sendRawRequest(new UserAuthSubmitRequest(), new IRequestCallback<IMtopResponse>() {
            @Override
            public void onSuccess(IMtopResponse response) {
                if (response != null && response.isApiSuccess()) {
                    TalvarioMtopfit.sendRawRequest(new UserAuthFastRequest(), new IRequestCallback<IMtopResponse>() {
                        @Override
                        public void onSuccess(IMtopResponse successResponse) {
                            if (successResponse != null && successResponse.isApiSuccess()) {
                                Map<String, String> params = new HashMap<>();
                                params.put("entranceKey", "designerapp_normal");
                                UTUtil.clickEventTrack("Page_quickapply", "agreementAgreeClick", params);
                                // Uses the application context because the fragment may already be
                                // detached when this callback runs.
                                LocalBroadcastManager.getInstance(AppGlobals.getApplication()).sendBroadcast(new Intent("action_auth_succeed"));
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    });
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }


    /**
     * Static, so it holds no reference to the fragment, only the context and URL given at
     * creation.
     */
    static class AgreementClickableSpan extends ClickableSpan {
        String url;
        Context context;

        AgreementClickableSpan(Context context, String url) {
            this.url = url;
            this.context = context;

        }

        @Override
        public void onClick(@NonNull View widget) {
            // Inside a BrowserActivity the page opens in BrowserUpperActivity through an explicit
            // intent carrying the URL as data and the MORE_WINDOW category.
            if (context instanceof BrowserActivity) {
                Intent intent = new Intent();
                intent.setData(Uri.parse(url));
                intent.setClass(widget.getContext(), BrowserUpperActivity.class);
                intent.addCategory("com.taobao.intent.category.MORE_WINDOW");
                context.startActivity(intent);
            } else {
                // Any other context passes the URL to Nav instead.
                Nav.f(context).A(url);
            }
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // Since super is not called, ClickableSpan's default link color and underline are both
            // skipped, so the titles keep the TextView's own text color.
            ds.setUnderlineText(false);//下划线
        }
    }
}
