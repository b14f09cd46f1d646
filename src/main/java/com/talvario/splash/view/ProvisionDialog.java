/*
 * Shows a user agreement dialog that cannot be cancelled, with the policy text and links, and
 * passes agree and disagree clicks on to listeners the caller supplies. onCreate inflates the
 * layout, sizes the window, looks up the views via initView, then fills the two text views. The
 * listener fields are read at click time, so a listener set at any point before a click is used.
 * Declining goes through two confirmation dialogs before the disagree listener runs.
 */
package com.talvario.splash.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talvario.splash.R;
import com.talvario.utils.DialogUtils;
import com.taobao.android.nav.Nav;

/**
 * Description: 用户协议弹窗
 */
public class ProvisionDialog extends Dialog {
    /**
     * Called when the agree view is clicked; if it is null, agree clicks do nothing.
     */
    public View.OnClickListener onClickAgreeListener;
    /**
     * Called only after the user refuses in both confirmation dialogs; it receives vDisagree as
     * its view.
     */
    public View.OnClickListener onClickDisagreeListener;
    /**
     * The four view fields stay null until initView runs inside onCreate.
     */
    public View vAgree;
    public View vDisagree;
    public TextView tvDetailLink;
    public TextView tvDesc;

    public ProvisionDialog(Context context) {
        this(context, R.style.Theme_BaseDialog);
    }

    public ProvisionDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.provison_dialog);

        // Neither an outside touch nor the back key closes the dialog, so the user has to choose
        // agree or disagree.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        Window window = getWindow();
        if (window != null) {
            // Full width, content height, centered, with the content behind dimmed by 0.6.
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.dimAmount = 0.6f;
            params.gravity = Gravity.CENTER;

            window.setAttributes(params);
        }

        // Must run before the lines below, which use the views it assigns.
        initView();

        tvDesc.setMovementMethod(LinkMovementMethod.getInstance());
        tvDesc.setText(getProvisionDescText());

        // LinkMovementMethod passes taps to the ClickableSpans in the text; without it the policy
        // links would not respond.
        tvDetailLink.setMovementMethod(LinkMovementMethod.getInstance());
        tvDetailLink.setText(getProvisionDetailLinkText());

        // The field is read on each click rather than captured, so a listener set after onCreate
        // still takes effect.
        vAgree.setOnClickListener(v -> {
            if (onClickAgreeListener != null) {
                onClickAgreeListener.onClick(v);
            }
        });

        // The first listener of this confirmation only dismisses it, leaving the agreement dialog
        // open. The second dismisses it and opens a second confirmation, where again the first
        // listener only dismisses.
        vDisagree.setOnClickListener(v -> DialogUtils.createAndShowDialog(getContext(),
                "您需要同意本隐私权政策才能继续使用每平每屋设计师版",
                "若您不同意本隐私权政策，很遗憾我们无法为您提供服务",
                "查看协议", "仍不同意",
                (dialog1, which) -> dialog1.dismiss(),
                (dialog1, which) -> {
                    dialog1.dismiss();
                    DialogUtils.createAndShowDialog(getContext(),"亲，要不要再想想",null,"再次查看", "退出应用",
                            (dialog2, which2) -> dialog2.dismiss(),
                            (dialog2, which2) -> {
                                // This branch dismisses neither the confirmation nor the agreement
                                // dialog; what happens next is left to the listener.
                                if (onClickDisagreeListener != null) {
                                    onClickDisagreeListener.onClick(vDisagree);
                                }
                            });
                }));
    }

    /**
     * Valid only after setContentView, because the views are looked up in the inflated layout.
     */
    public final void initView() {
        vAgree = findViewById(R.id.tvProvisionAgree);
        vDisagree = findViewById(R.id.tvProvisionDisagree);
        tvDetailLink = findViewById(R.id.tvProvisionDetailLink);
        tvDesc = findViewById(R.id.tvProvisionDesc);
    }

    public void setOnClickAgreeListener(View.OnClickListener onClickAgreeListener) {
        this.onClickAgreeListener = onClickAgreeListener;
    }

    public void setOnClickDisagreeListener(View.OnClickListener onClickDisagreeListener) {
        this.onClickDisagreeListener = onClickDisagreeListener;
    }


    /**
     * Builds plain text with no spans, so the movement method on tvDesc has no links to act on.
     */
    public static CharSequence getProvisionDescText() {
        String tmpStr = "亲，感谢您信任并使用每平每屋设计师版产品和服务。"
                +"\n我们依据最新的监管要求更新了《隐私权政策》和《平台用户协议》，"
                +"\n特向您说明如下：";

        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        stringBuilder.append(tmpStr)
                .append("\n")
                .append("\n1.我们会采取业界先进的安全措施保护您的信息安全；")
                .append("\n2.未经您的同意，我们不会从第三方处获取、共享或向其提供您的信息；")
                .append("\n3.您可以查询、更正、删除您的个人信息，我们也提供账户注销的渠道；")
                .append("\n4.为向您提供选品相关的基本功能，我们会收集、使用必要的信息；")
                .append("\n5.基于您的明示授权，在使用APP过程中，我们会向您索要以下权限以满足特定场景需求：")
                .append("\n（1）设备信息：适配您的设备，保障浏览内容流畅和账号安全；")
                .append("\n（2）消息通知：为了向您推送平台消息；")
                .append("\n（3）相册：为了方便您保存生成的画报图片；")
                .append("\n您可以随时在手机设置中关闭已经开启的权限，但同时会影响相关功能的正常使用。");

        return stringBuilder;
    }

    public static CharSequence getProvisionDetailLinkText() {
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        // Each title gets its own URLTextViewSpan. The exclusive end flag keeps text appended
        // after a title out of that title's span, so the two links stay separate.
        stringBuilder.append("前往查看更完整的内容")
                .append("《隐私政策》", new URLTextViewSpan("https://terms.example/legal/privacy-policy.html"), Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                .append("《平台用户协议》", new URLTextViewSpan("https://terms.example/legal/user-agreement.html"), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        return stringBuilder;
    }

    /**
     * Link span that opens its URL through Nav when tapped.
     */
    public static class URLTextViewSpan extends ClickableSpan {

        public String url;

        public URLTextViewSpan(@NonNull String url) {
            this.url = url;
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // Opaque ARGB blue with the underline turned off, so the links stand out by color
            // alone.
            ds.setColor(0xff396efe);
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(@NonNull View widget) {
            // Routes to the stored URL using the context of the tapped view.
            Nav.from(widget.getContext()).toUri(url);
        }
    }
}
