/*
 * A bottom-anchored dialog for the privacy policy update. It shows a title with the app name in
 * bold, a body with two tappable agreement links followed by the pop's content or a built-in list
 * of points, and agree and disagree buttons. Agree calls onAgree on the callback and then
 * dismisses. Disagree opens a confirmation dialog handled by ReviewDialogListener and
 * DisagreeDialogListener. Back presses and outside touches cannot cancel it, so one of these
 * button paths has to close it.
 */
package com.talvario.tpdesigner.provision.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;

import com.talvario.appinfo.AppPackageInfo;
import com.talvario.popresource.commonpop.DesignerDialogBuilder;
import com.talvario.popresource.commonpop.DesignerDialogUtil;
import com.talvario.popresource.pop.base.BasePopDialogFragment;
import com.talvario.popresource.pop.interfaces.IPopData;
import com.talvario.popresource.pop.interfaces.PopShowHelper;
import com.talvario.tpdesigner.designerprovision.R;
import com.talvario.tpdesigner.provision.beans.IProvisionCallback;
import com.talvario.tpdesigner.provision.beans.ProvisionData;
import com.taobao.android.nav.Nav;

public class ProvisionDialogFragment extends BasePopDialogFragment<ProvisionData, IProvisionCallback> {
    private View vAgree, vDisagree;
    private AppCompatTextView tvTitle;
    private TextView tvDesc;

    /**
     * Each append with a span marks just the appended title, so only the bracketed agreement names
     * are clickable.
     */
    private CharSequence getProvisionDesc(){
        SpannableStringBuilder sb = new SpannableStringBuilder();
        sb.append("亲，感谢您信任并使用示例家居设计师版产品和服务。\n");
        sb.append("我们依据最新的监管要求更新了");
        sb.append("《隐私政策》", new AgreementLinkSpan("https://terms.example/privacy-policy.html?shareDisable=true&refreshDisable=true"), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        sb.append("和");
        sb.append("《平台用户协议》",new AgreementLinkSpan("https://terms.example/user-agreement.html?shareDisable=true&refreshDisable=true"), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        sb.append("，特向您说明如下：");
        sb.append("\n");
        // Non-empty content replaces the whole built-in list; null data or empty content falls
        // back to it. popData is read when the view is built.
        if (popData != null && !TextUtils.isEmpty(popData.content)) {
            sb.append("\n").append(popData.content);
        } else {
            sb.append("\n").append("1.我们会采取业界先进的安全措施保护您的信息安全；");
            sb.append("\n").append("2.未经您的同意，我们不会从第三方处获取、共享或向其提供您的信息；");
            sb.append("\n").append("3.您可以查询、更正、删除您的个人信息，我们也提供账户注销的渠道；");
            sb.append("\n").append("4.为向您提供选品相关的基本功能，我们会收集、使用必要的信息；");
            sb.append("\n").append("5.基于您的明示授权，在使用APP过程中，我们会向您索要以下权限以满足特定场景需求：");
            sb.append("\n").append("（1）设备信息：适配您的设备，保障浏览内容流畅和账号安全；");
            sb.append("\n").append("（2）消息通知：为了向您推送平台消息；");
            sb.append("\n").append("（3）相册：为了方便您保存生成的画报图片；");
            sb.append("\n").append("您可以随时在手机设置中关闭已经开启的权限，但同时会影响相关功能的正常使用。");
        }
        return sb;
    }

    private void initView(View view) {

        tvTitle = view.findViewById(R.id.tvProvisionTitle);
        vAgree = view.findViewById(R.id.tvProvisionAgree);
        vDisagree = view.findViewById(R.id.tvProvisionDisagree);
        tvDesc = view.findViewById(R.id.tvProvisionDesc);

        SpannableString spanTitle = new SpannableString(getString(R.string.provision_title, getString(R.string.app_name)));
        // 标题中的应用名加粗
        spanTitle.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 3, AppPackageInfo.getAppName().length() + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTitle.setText(spanTitle);
        // LinkMovementMethod is needed for the ClickableSpans in the body to receive taps.
        tvDesc.setMovementMethod(LinkMovementMethod.getInstance());
        tvDesc.setText(getProvisionDesc());

        // The agreement is recorded by the callback before the dialog closes; with no callback the
        // dialog still closes and nothing is recorded.
        vAgree.setOnClickListener(l -> {
            if (customCallback != null) {
                customCallback.onAgree();
            }
            dismissAllowingStateLoss();
        });

        // This dialog stays open; the confirmation dialog is shown over it.
        vDisagree.setOnClickListener(l -> {

            DesignerDialogBuilder dialogBuilder1 = new DesignerDialogBuilder();
            dialogBuilder1.setTitle("您需要同意本隐私权政策才能继续使用示例家居设计师版");
            dialogBuilder1.setDesc("若您不同意本隐私权政策，很遗憾我们无法为您提供服务");
            // Inside the lambda, this is the fragment, so both listeners can reach its callback.
            dialogBuilder1.setConfirmButton("返回查看", new ReviewDialogListener(this));
            dialogBuilder1.setCancelButton("仍不同意", new DisagreeDialogListener(this));
            DesignerDialogUtil.show(dialogBuilder1.build());
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Dialog dialog = getDialog();

        // Window styling runs here, after the dialog and its window exist; if either is null, the
        // default look is kept.
        if (dialog == null) {
            return;
        }
        final Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        // 自定义dialog背景
        window.setBackgroundDrawable(new ColorDrawable(0));
        // remove dialog paddings
        window.getDecorView().setPadding(0, 0, 0, 0);
        // The transparent background and zero decor padding let the layout reach the screen edges;
        // the window then sits at the bottom, full width and content height, with the bottom
        // animation style.
        WindowManager.LayoutParams lp = window.getAttributes();

        lp.gravity = Gravity.BOTTOM;
        //宽度撑满
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.windowAnimations = R.style.dialogBottomAnim;
        window.setAttributes(lp);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A theme of 0 keeps the default dialog theme and only removes the title.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        // Blocks back press and outside touch, so only the buttons can close the dialog.
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching, because the DialogFragment places the returned view in its
        // dialog itself.
        View dialogView = inflater.inflate(R.layout.provison_dialog_new, container, false);
        initView(dialogView);
        return dialogView;
    }

    /**
     * A clickable span that keeps the url given at construction; updateDrawState gives it a fixed
     * color and removes the underline.
     */
    static class AgreementLinkSpan extends ClickableSpan {
        String url;

        AgreementLinkSpan(String url) {
            super();
            this.url = url;
        }

        @Override
        public void onClick(@NonNull View widget) {
            Nav.f(widget.getContext()).A(url);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(0xFF396EFE);
            ds.setUnderlineText(false);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // On API 28 (P) and later, sets the window animations to -1 on stop, replacing the bottom
        // animation set in onActivityCreated.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (getDialog() != null && getDialog().getWindow() != null) {
                getDialog().getWindow().setWindowAnimations(-1);
            }
        }
    }

    @Override
    public void update(IPopData data) {
        PopShowHelper.bindShow(this, data);
    }
}
