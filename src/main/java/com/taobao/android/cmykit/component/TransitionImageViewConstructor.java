/*
 * Creates the same image view as TImageViewConstructor but tags it "TransitionImageView" when it
 * is created; setAttributes adds nothing to the parent's behavior.
 */
package com.taobao.android.cmykit.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.taobao.android.dinamic.model.DinamicParams;

import java.util.ArrayList;
import java.util.Map;

public class TransitionImageViewConstructor extends TImageViewConstructor {


    @Override
    public View initializeView(String name, Context context, AttributeSet attributeSet) {
        View view = super.initializeView(name, context, attributeSet);
        // setTag without a key sets the view's general tag, which is a separate slot from keyed
        // tags such as the parent's R.id.tag_url.
        view.setTag("TransitionImageView");
        return view;
    }

    @Override
    public void setAttributes(View view, Map<String, Object> attrs, ArrayList<String> changedKeys, DinamicParams dinamicParams) {
        super.setAttributes(view, attrs, changedKeys, dinamicParams);
    }
}
