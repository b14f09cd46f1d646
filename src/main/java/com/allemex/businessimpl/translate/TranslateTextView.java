/*
 * A text view that shows an origin string and, on a long press, opens a popup to translate or copy
 * it. What it displays follows a LiveData that TranslateTextManager keeps for each origin. The
 * observer switches between the plain origin, a translating hint, and the translation with a
 * clickable "show origin" label. Binding happens on attach or in setData, and clearTranslation
 * detaches from the previous origin's LiveData first. A shared movement method handles link taps
 * and passes other short taps to the parent view.
 */
package com.allemex.businessimpl.translate;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewTreeLifecycleOwner;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupPosition;
import com.taobao.hsresource.R;

public class TranslateTextView extends AppCompatTextView {

    /**
     * The untranslated text, also used as the key for the LiveData lookup; when empty, there is no
     * popup and no binding.
     */
    public String origin;
    /**
     * One observer per view, so removeObserver can find the exact instance that was registered.
     */
    public TextTranslationObserver textTranslationObserver = new TextTranslationObserver();
    public XPopup.Builder builder;

    /**
     * Fed from onTouchEvent; only the long-press gesture is used.
     */
    public GestureDetector gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener(){
        @Override
        public void onLongPress(MotionEvent e) {
            showPopWindow();
        }
    });

    public TranslateTextView(Context context) {
        super(context);
        init();
    }

    public TranslateTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TranslateTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Runs from every constructor. The movement method makes the ClickableSpan respond to taps,
     * and watchView ties the popup's position to this view.
     */
    public final void init(){
        setMovementMethod(MyMovementMethod.getInstance());
        builder = new XPopup.Builder(getContext()).watchView(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event, but its result is ignored, so super alone decides whether
        // the event is consumed.
        gestureDetector.onTouchEvent(event);
        return super.onTouchEvent(event);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Binding needs a lifecycle owner from the view tree, so it is redone here once the view
        // is attached.
        bindTranslation();
    }

    public void showPopWindow(){
        if (TextUtils.isEmpty(origin)){
            return;
        }
        TranslatePopWindow popWindow = new TranslatePopWindow(getContext());
        popWindow.setCallback(new TranslatePopWindow.TranslateCallback() {
            @Override
            public void onTranslate() {
                // The manager is asked to translate this origin; the result comes back through the
                // observer, not directly.
                TranslateTextManager.getInstance().showTranslation(origin);
                popWindow.dismiss();
            }

            @Override
            public void onCopy() {
                ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the text now shown, which after translation includes the translation and
                // the link label.
                ClipData clipData = ClipData.newPlainText("Label", getText().toString());
                cm.setPrimaryClip(clipData);
                popWindow.dismiss();
            }
        });
        builder.popupPosition(PopupPosition.Top)
                .hasShadowBg(false)
                .hasStatusBar(true)
                .asCustom(popWindow).show();
    }


    public void setData(String origin){
        // Must run before origin is replaced, because it uses the old origin to find the LiveData
        // to leave.
        clearTranslation();
        this.origin = origin;
        if(isAttachedToWindow()){
            bindTranslation();
        }
    }

    public final void clearTranslation(){
        if (!TextUtils.isEmpty(origin)){
            TranslateTextManager.getInstance().getTextTranslationModelLiveData(origin).removeObserver(textTranslationObserver);
            setText(null);
        }
    }

    public final void bindTranslation(){
        // Null when no owner is reachable; then nothing is bound until onAttachedToWindow.
        LifecycleOwner lifecycleOwner = ViewTreeLifecycleOwner.get(this);
        if (lifecycleOwner != null){
            if (!TextUtils.isEmpty(origin)){
                LiveData<TextTranslationModel> liveData = TranslateTextManager.getInstance().getTextTranslationModelLiveData(origin);
                // LiveData.observe throws if the same observer is added with a different owner, so
                // the old registration is removed first.
                liveData.removeObserver(textTranslationObserver);
                liveData.observe(lifecycleOwner, textTranslationObserver);
            }
        }
    }

    public final void showTranslateResult(String translate){
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // The result reads: origin, a newline, the translation, two spaces, then the clickable
        // show-origin label.
        spannableStringBuilder.append(origin)
                .append("\n")
                .append(translate)
                .append("  ")
                .append(getResources().getString(R.string.common_show_origin), new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        TranslateTextManager.getInstance().showOrigin(origin);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        // Overriding without calling super sets only the link colour, so the label
                        // is not underlined.
                        ds.setColor(ds.linkColor);
                    }
                }, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        setText(spannableStringBuilder);
    }

    public final void showOrigin(){
        setText(origin);
    }

    public final void showTranslating(){
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(origin)
                .append("\n")
                .append(getResources().getString(R.string.common_translating),new ForegroundColorSpan(getResources().getColor(com.allemex.businessimpl.R.color.hs_blue)), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        setText(spannableStringBuilder);
    }

    public class TextTranslationObserver implements Observer<TextTranslationModel>{

        @Override
        public void onChanged(TextTranslationModel textTranslationModel) {
            if(textTranslationModel!=null){
                // A null model, or any status other than these three, leaves the text unchanged.
                switch (textTranslationModel.getStatus()){
                    case ShowTranslation:
                        showTranslateResult(textTranslationModel.getTranslation());
                        break;
                    case Translating:
                        showTranslating();
                        break;
                    case ShowOrigin:
                        showOrigin();
                        break;

                }
            }
        }
    }


    /**
     * One instance is shared by every TranslateTextView, so downTime is also shared between them.
     */
    public static class MyMovementMethod extends LinkMovementMethod{

        public long downTime;
        public static MyMovementMethod sInstance;

        public static MyMovementMethod getInstance() {
            if (sInstance == null)
                sInstance = new MyMovementMethod();

            return sInstance;
        }

        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            // True when super handled the event, for example when a ClickableSpan was hit.
            boolean dispatch = super.onTouchEvent(widget, buffer, event);
            if(event.getAction() == MotionEvent.ACTION_DOWN){
                downTime = System.currentTimeMillis();
            }

            // a short tap not consumed by a link is passed on to the parent as a click
            if(!dispatch && event.getAction() == MotionEvent.ACTION_UP){
                // Example: with a 400 ms long-press timeout, a 150 ms tap forwards a click and a
                // 600 ms press does not.
                long upTime = System.currentTimeMillis();
                // Shorter than the system long-press timeout counts as a tap and forwards a click;
                // anything longer does not, leaving long presses to the popup.
                if(upTime - downTime < ViewConfiguration.getLongPressTimeout()){
                    // Clicks on the parent, so tapping the plain text acts like tapping its
                    // container.
                    ViewParent viewParent = widget.getParent();
                    if(viewParent instanceof ViewGroup){
                        ViewGroup view = (ViewGroup) viewParent;
                        view.performClick();
                    }
                }
            }
            return dispatch;
        }
    }
}
