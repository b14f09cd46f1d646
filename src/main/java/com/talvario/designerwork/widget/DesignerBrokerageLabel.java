/*
 * Label that shows a model's rebate, or a login prompt when no session is valid. update decides
 * everything: the label stays hidden unless an entry with brokerage is set, and otherwise shows
 * rate and expected-rebate text with an info link when logged in, or a prompt that starts login
 * when tapped. While attached to a window it registers a login callback, so login success and
 * logout re-run update, and it removes that callback on detach.
 */
package com.talvario.designerwork.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.talvario.android.designerbusiness.login.DesignerLoginBusiness;
import com.talvario.designerlogin.DesignerLogin;
import com.talvario.designerlogin.interfaces.ILoginCallback;
import com.talvario.designerlogin.interfaces.LoginCallbackNotifier;
import com.talvario.designerwork.R;
import com.talvario.designerwork.databinding.WidgetBrokerageLabelBinding;
import com.talvario.designerwork.model.data.ModelDetailEntry;
import com.talvario.utils.ClickUtils;
import com.talvario.utils.DimensionUtil;
import com.taobao.android.nav.Nav;

public class DesignerBrokerageLabel extends FrameLayout {

    private WidgetBrokerageLabelBinding binding;

    /**
     * Null until setModelDetailEntry is called, which keeps the label hidden.
     */
    private ModelDetailEntry modelDetailEntry;

    /**
     * Non-null only between attach and detach.
     */
    private ILoginCallback loginChangeListener;

    public DesignerBrokerageLabel(Context context) {
        this(context, null);
    }

    public DesignerBrokerageLabel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public DesignerBrokerageLabel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        binding = WidgetBrokerageLabelBinding.inflate(inflater, this, true);
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.RECTANGLE);
        // Rounded rectangle with 3dp corners and a 0.5dp stroke, set behind the content area
        // rather than behind the whole view.
        background.setCornerRadius(DimensionUtil.dpToPx(3.0f));
        @ColorInt int color = 0xFFFDEEEC;
        int strokeWidth = DimensionUtil.dpToPx(0.5f);
        background.setStroke(strokeWidth, color);
        binding.brokerageContent.setBackground(background);
        // Runs before any entry is set, so a new label starts out GONE.
        update();
    }

    private void update() {
        // Both conditions must hold: an entry without brokerage hides the label just as a null
        // entry does.
        if (modelDetailEntry != null && modelDetailEntry.hasBrokerage()) {
            setVisibility(VISIBLE);
            // Login state is read at call time, so the shown branch only changes when update runs
            // again, such as from the login listener.
            if (DesignerLogin.getInstance().isSessionValid()) {
                // 返利
                binding.brokerageLabel.setText(getBrokerageText(modelDetailEntry));
                binding.brokerageIcon.setImageResource(R.drawable.ic_model_brokerage_label_info);
                // Each branch installs its own listener on the root view, so the whole label is
                // the tap target.
                ClickUtils.setThrottledClickListener(binding.getRoot(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Nav.f(v.getContext()).A("https://www.designsite.example/toutiao/34234.html");
                    }
                });
            } else {
                // 登陆查看
                binding.brokerageLabel.setText("登陆查看");
                binding.brokerageIcon.setImageResource(R.drawable.ic_model_brokerage_label_login);
                ClickUtils.setThrottledClickListener(binding.getRoot(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DesignerLogin.getInstance().login(true);
                    }
                });
            }
        } else {
            setVisibility(GONE);
        }
    }

    /**
     * Appends the rate, then the expected rebate, in the same color; for example, rate 5 and
     * rebate 12.5 give "5%丨预计12.5元".
     */
    private static CharSequence getBrokerageText(@NonNull ModelDetailEntry detailEntry) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        // With SPAN_INCLUSIVE_EXCLUSIVE, text inserted at the start of a span would take the
        // color, while text inserted at its end would not.
        text.append(detailEntry.getRebateRate() + "%",
                new ForegroundColorSpan(0xFFEB5D46), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        text.append("丨预计" + detailEntry.getRebate() + "元",
                new ForegroundColorSpan(0xFFEB5D46), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return text;
    }

    /**
     * Refreshes immediately; passing null hides the label.
     */
    public void setModelDetailEntry(ModelDetailEntry modelDetailEntry) {
        this.modelDetailEntry = modelDetailEntry;
        update();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A new listener is made on every attach, so re-attaching after a detach registers a fresh
        // one rather than reusing the removed one.
        loginChangeListener = new LoginChangeListener();
        DesignerLoginBusiness.getInstance().addHavanaLoginCallback(loginChangeListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The null check covers a detach with no matching attach, and clearing the field stops a
        // second removal.
        if (loginChangeListener != null) {
            DesignerLoginBusiness.getInstance().removeHavanaLoginCallback(loginChangeListener);
            loginChangeListener = null;
        }
    }

    /**
     * Only login success and logout refresh the label; every other event is forwarded to
     * LoginCallbackNotifier with this listener as its source.
     */
    private class LoginChangeListener implements ILoginCallback {

        @Override
        public void onLoginSuccess() {
            update();
        }

        @Override
        public void onLoginFailed() {
            LoginCallbackNotifier.notifyLoginFailed(this);
        }
        @Override
        public void onLoginCancel() {
            LoginCallbackNotifier.notifyLoginCancel(this);
        }

        @Override
        public void onRegisterSuccess() {
            LoginCallbackNotifier.notifyRegisterSuccess(this);
        }

        @Override
        public void onLogout() {
            update();
        }

        @Override
        public void onTrustLoginSuccess() {
            LoginCallbackNotifier.notifyTrustLoginSuccess(this);
        }

        @Override
        public void onTrustLoginFailed(String errorCode, int i, String errorMessage) {
            LoginCallbackNotifier.notifyTrustLoginFailed(this, errorCode, i, errorMessage);
        }
    }
}
