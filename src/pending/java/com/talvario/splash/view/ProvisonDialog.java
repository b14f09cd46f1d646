/*
 * Shows a non-cancelable consent dialog whose title, body, link, cancel tip and link colour come
 * from string resources with built-in fallbacks. onCreate inflates the layout and records the
 * screen size. It then loads the strings before initData fills the views and initEvent wires the
 * buttons. show() stretches the window to the recorded size. A clickable span over part of the
 * body opens the link through Nav. Button labels and listeners come from the two setters, while
 * tapping no only shows a toast and leaves the dialog open.
 */
package com.talvario.splash.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.taobao.android.nav.Nav;
import com.taobao.ihomed.R;

public class ProvisonDialog extends Dialog {

    private TextView mTitle;
    private String title;//标题
    private TextView mDesc;
    private String desc;//描述
    private String yesStr, noStr;
    private Button yes;
    private Button no;
    /**
     * Filled from the default display in onCreate and applied as the window size in show(). Both
     * stay 0 until onCreate has run.
     */
    private int SCREENT_WIDTH = 0;
    private int SCREENT_HEIGHT = 0;
    private OnYesOnclickListener yesOnclickListener;
    private OnNoOnclickListener noOnclickListener;
    /**
     * Character offsets of the clickable span within desc, with the start inclusive and the end
     * exclusive.
     */
    private int link_first, link_end;
    private String link_url;
    private String mCancelTip;
    /**
     * A colour string such as the fallback one, parsed with Color.parseColor each time the span is
     * drawn.
     */
    private String mHighLightColor;

    public ProvisonDialog(Context context) {
        this(context, R.style.MyDialog);
    }

    public ProvisonDialog(Context context, int theme) {
        super(context, theme);
    }


    @Override
    public void show() {
        // super.show() runs onCreate on the first show, which records the screen size, so the
        // window attributes must be set after it.
        super.show();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.dimAmount = 0.6f; //正常状态下的了dim值
        lp.width = SCREENT_WIDTH;
        lp.height = SCREENT_HEIGHT;
        getWindow().setAttributes(lp);
    }

    /**
     * A null label keeps the previous one. The label must be set before the first show, because
     * initData reads it only in onCreate, while the listener is read at click time.
     */
    public void setNoOnclickListener(String noStr, OnNoOnclickListener onNoOnclickListener) {
        if (noStr != null) {
            this.noStr = noStr;
        }
        this.noOnclickListener = onNoOnclickListener;
    }

    /**
     * Follows the same rules as setNoOnclickListener for labels and listeners.
     */
    public void setYesOnclickListener(String yesStr, OnYesOnclickListener onYesOnclickListener) {
        if (yesStr != null) {
            this.yesStr = yesStr;
        }
        this.yesOnclickListener = onYesOnclickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewGroup view = (ViewGroup) LayoutInflater.from(getContext()).
                inflate(R.layout.provison_dialog, null);

        Display dp =
                getWindow().
                        getWindowManager()
                        .getDefaultDisplay();
        // These values are applied in show(). For example, a 1080 by 1920 display gives a 1080 by
        // 1920 window covering the whole screen.
        SCREENT_WIDTH = dp.getWidth();
        SCREENT_HEIGHT = dp.getHeight();

        setContentView(view);
        // With both flags off, neither a tap outside nor the back key closes the dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        // Must run after setContentView, since findViewById looks in the content just set.
        initView();

        // Each string resource falls back to a fixed text when it resolves to empty.
        title = getContext().getString(R.string.provision_title);
        if (TextUtils.isEmpty(title))
            title = "躺平隐私\n权限政策概要";
        desc = getContext().getString(R.string.provision_content);
        if (TextUtils.isEmpty(desc))
            desc = "尊敬的用户，本《隐私权政策》将向您说明：\n\n 1. 我们可能会根据您的授权获取您的位置等敏感信息，您有权拒绝或撤回授权；\n\n2. 我们会采取行业领先的安全措施保护您的个人信息安全。\n\n3. 未经您同意，我们不会从第三方处获取、共享或向其提供您的信息；\n\n4. 您可以查询、更正、删除您的个人信息的，我们也将提供注销、投诉的方式。\n\n前往查看我们的完整承诺《躺平隐私权政策》";

        link_url = getContext().getString(R.string.provision_link);
        if (TextUtils.isEmpty(link_url))
            link_url = "http://terms.alicdn.com/legal-agreement/terms/suit_bu1_taobao/suit_bu1_taobao201903231110_60239.html";

        mCancelTip = getContext().getString(R.string.provision_cancel_tip);
        if (TextUtils.isEmpty(mCancelTip))
            mCancelTip = "您需同意躺平隐私权政策才可使用本平台服务";

        String link_first_temp = getContext().getString(R.string.provision_link_first);
        if (!TextUtils.isEmpty(link_first_temp)) {
            // A non-numeric resource such as "abc" throws NumberFormatException and ends on the
            // same default as an empty one.
            try {
                link_first = Integer.parseInt(link_first_temp);
            } catch (Throwable e) {
                link_first = 177;
            }
        } else {
            link_first = 177;
        }

        String link_end_temp = getContext().getString(R.string.provision_link_end);
        if (!TextUtils.isEmpty(link_end_temp)) {
            try {
                link_end = Integer.parseInt(link_end_temp);
            } catch (Throwable e) {
                link_end = 186;
            }
        } else {
            link_end = 186;
        }

        mHighLightColor = getContext().getString(R.string.provision_link_highlight_color);
        if (TextUtils.isEmpty(mHighLightColor))
            mHighLightColor = "#3c3c3c";

        // initData needs the views from initView and the strings loaded above, so this order must
        // hold.
        initData();
        initEvent();
    }

    private void initEvent() {
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens if no yes listener was set.
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick();
                }
            }
        });

        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The no listener is only checked for presence and is never invoked. The tip toast
                // appears centred, and the dialog stays open.
                if (noOnclickListener != null) {
                    Toast toast = Toast.makeText(ProvisonDialog.this.getContext(), mCancelTip, Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            }
        });
    }

    private void initData() {
        // Null labels keep whatever text the layout defines.
        if (yesStr != null) {
            yes.setText(yesStr);
        }
        if (noStr != null) {
            no.setText(noStr);
        }

        mTitle.setText(title);
        setHighLightText();
    }

    private void initView() {
        yes = (Button) findViewById(R.id.yes);
        no = (Button) findViewById(R.id.no);
        mTitle = (TextView) findViewById(R.id.provision_title);
        mDesc = (TextView) findViewById(R.id.provision_desc);
    }


    /*
     *
     * 将textview中的部分字段滤色
     * */
    private void setHighLightText() {
        SpannableString sp = new SpannableString(desc);
        // link_first must lie between 0 and link_end, and link_end within desc's length, or
        // setSpan throws IndexOutOfBoundsException. A shorter resource text combined with the
        // default offsets would trigger this.
        sp.setSpan(new URLTextViewSpan(getContext()), link_first, link_end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod lets the span receive taps; without it, onClick never fires.
        mDesc.setMovementMethod(LinkMovementMethod.getInstance());
        mDesc.setText(sp);
        // The transparent highlight hides the tint normally drawn over a tapped span.
        mDesc.setHighlightColor(Color.TRANSPARENT);
    }

    /*
     * 设置点击事件，跳转到隐私政策
     *
     * */
    public class URLTextViewSpan extends ClickableSpan {
        private Context context;

        /**
         * As a non-static inner class, it reads the outer dialog's colour and link fields when
         * drawn and clicked.
         */
        public URLTextViewSpan(Context context) {
            super();
            this.context = context;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // An unparseable colour string makes parseColor throw IllegalArgumentException during
            // drawing.
            ds.setColor(Color.parseColor(mHighLightColor));
            ds.setFakeBoldText(true);
            // With the underline removed and bold faked, the link stands out by colour and weight
            // only.
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            // Opens link_url through Nav using the context given at construction, which is the
            // dialog's own context.
            Nav.from(context).toUri(link_url);
        }
    }


    /**
     * Declares no methods; an instance is only tested against null in initEvent.
     */
    public interface OnNoOnclickListener {
    }

    public interface OnYesOnclickListener {
        /**
         * Called on each tap of the yes button, and dismissing the dialog is left to the
         * implementer.
         */
        public void onYesClick();
    }
}
