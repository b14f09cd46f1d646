/*
 * An attached popup with translate and copy actions, inflated from layout_popup_translate. The
 * caller supplies a TranslateCallback through setCallback, and each tap forwards to onTranslate or
 * onCopy.
 */
package com.talvario.designerdxc.ext.translate;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talvario.commonview.xpopup.core.AttachPopupView;
import com.talvario.designerdxc.R;

/**
 * @description TranslatePopWindow
 */
public class TranslatePopWindow extends AttachPopupView {

    /**
     * May stay null, and clicks are then ignored. It is read at click time, so setting it after
     * the popup is created still works.
     */
    private TranslateCallback callback;

    public TranslatePopWindow(@NonNull Context context) {
        super(context);
    }

    public void setCallback(TranslateCallback callback) {
        this.callback = callback;
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_popup_translate;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView translate = findViewById(R.id.translate);
        translate.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
               if(callback != null){
                   callback.onTranslate();
               }
            }
        });


        TextView copy = findViewById(R.id.copy);
        copy.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(callback != null){
                    callback.onCopy();
                }
            }
        });

    }


    /**
     * Receives the two popup actions. Neither method gets arguments, so the caller must keep the
     * text it acts on.
     */
    public interface  TranslateCallback{
        void onTranslate();

        void onCopy();
    }
}
