/*
 * Popup anchored to another view, offering translate and copy actions from the
 * layout_popup_translate layout. Taps on either action go to the TranslateCallback given through
 * setCallback; the popup does not dismiss itself, and TranslateTextView's callback closes it.
 */
package com.allemex.businessimpl.translate;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.allemex.businessimpl.R;
import com.lxj.xpopup.core.AttachPopupView;

public class TranslatePopWindow extends AttachPopupView {

    public TranslateCallback callback;

    public TranslatePopWindow(@NonNull Context context) {
        super(context);
    }

    public void setCallback(TranslateCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        TextView translate = findViewById(R.id.translate);
        // The callback field is read at tap time, so setCallback may be called before or after
        // onCreate; with no callback set, taps do nothing.
        translate.setOnClickListener(v -> {
            if (callback != null) {
                callback.onTranslate();
            }
        });
        TextView copy = findViewById(R.id.copy);
        copy.setOnClickListener(v -> {
            if (callback != null) {
                callback.onCopy();
            }
        });
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.layout_popup_translate;
    }

    public interface TranslateCallback{
        void onTranslate();
        void onCopy();
    }
}
